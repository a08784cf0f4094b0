/*
 * Checks a remote server for music-file patches for the current instrument category and passes any
 * that apply to an update dialog. The constructor picks the remote version-file address and calls
 * Init, whose background thread downloads the server version file, compares it with the local
 * version file and then downloads the server config list. With no local version file it creates
 * one and posts 0; when the server is newer and matching against local records leaves entries it
 * posts 1. The Handler then fills PublicParameters.getArrayList and opens updateTipDialog from
 * lists the worker thread filled before posting.
 */
package xx.fjnuit.Global;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Dialog.updateTipDialog;

public class MusicFilePatch {
	String loadversion="";//远程版本号文件地址
	ArrayList<String> getcliet=new ArrayList<String>();//存放本地配置数据
	String versionname="patchversion.txt";
	String configname="patchconfig.txt";
	ArrayList<String> getpatch=new ArrayList<String>();
	Context context;
	Pubicfunction pubicfunction=new Pubicfunction();
	ReadWriteFile readwritefile=new ReadWriteFile();
	ArrayList<String> serviceversion=new ArrayList<String>();//存放服务端版本号
	ArrayList<String> serviceconfig=new ArrayList<String>();//存放服务器配置表
	ArrayList<String> clentconfig=new ArrayList<String>();//存放本地配置表
	ArrayList<String> patchArrayList =new ArrayList<String>();
	String clientversion="0";//存放本地版本号
	ArrayList<HashMap<String, String>> service_config=new ArrayList<HashMap<String,String>>();
	ArrayList<HashMap<String, String>> client_config=new ArrayList<HashMap<String,String>>();
	public MusicFilePatch(Context context){
		this.context=context;
		// Gets an empty string when PublicParameters.music_cate is neither "1" nor "2", so
		// music_cate has to be set before this object is built.
		this.loadversion=getVersionUrl();
		this.clientversion="0";
		try {
			Init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}		
	public void Init() throws IOException{
		new Thread(new Runnable() {
			@Override
			public void run() {
				 try {
					pubicfunction.down_file(loadversion, Environment.getExternalStorageDirectory().getPath()+"");//服务器版本号
				} catch (IOException e) {
					e.printStackTrace();
				}
				 // If the download left no version file in the storage root, the thread ends here
				 // and no message is posted.
				 if(pubicfunction.fileExit(Environment.getExternalStorageDirectory().getPath()+"/"+versionname)){
					 serviceversion=readwritefile.readFileData_GBK(Environment.getExternalStorageDirectory().getPath()+"/"+versionname);//服务器版本号
					 PublicParameters.servicePatchVersion=serviceversion.get(0).toString();
					 readwritefile.deleteZip(Environment.getExternalStorageDirectory().getPath()+"/"+versionname);
					 if(pubicfunction.fileExit(clientVersionUrl()+PublicParameters.clientversionname)){
						 clientversion=readwritefile.readFileData_GBK_top(clientVersionUrl()+PublicParameters.clientversionname);//客户端版本号
						 float client=0;
						 try {
								// client stays 0 when the local text is not a number, so any
								// positive server version then counts as newer.
								client=Float.parseFloat(clientversion.trim().toString());
						} catch (Exception e) {
							// 本地版本号无法解析时重写为1.0
							File newTxtFile = new File(clientVersionUrl()+PublicParameters.clientversionname);
							RandomAccessFile rFile; //创建随机写入文件流

							try {
								rFile = new RandomAccessFile(newTxtFile, "rw");
								try {
									rFile.seek(0); //将写文件指针移到文件头。				
								} catch (IOException e1) {
									e1.printStackTrace();
								} 
								String content = "1.0";//存放数据
								try {
									rFile.readLine(); //其后各行的补丁记录保留
									byte[] rest = new byte[(int) (rFile.length() - rFile.getFilePointer())];
									rFile.readFully(rest);
									rFile.seek(0);
									rFile.writeBytes(content + "\r\n"); //将字符串写入文本文件
									rFile.write(rest);
									// Truncating drops leftover bytes when the old first line was
									// longer: an 8-byte first line with its line break, replaced
									// by 1.0 plus a 2-byte line break (5 bytes), would otherwise
									// leave 3 stale bytes at the end.
									rFile.setLength(rFile.getFilePointer());
								} catch (IOException e1) {
									e1.printStackTrace();
								} 
								try {
									rFile.close();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							} catch (FileNotFoundException e1) {
								e1.printStackTrace();
							}
						}
						float serviceVersion=Float.parseFloat(serviceversion.get(0).toString());
						if(!clientversion.equals(serviceversion.get(0).toString())){
							// Different text but an equal or higher local number stops here, e.g.
							// local 1.10 against server 1.1, or local 2.0 against server 1.5.
							if(!(client<serviceVersion)){
								return;
							}
							try {
								pubicfunction.down_file(serviceversion.get(1).toString(), Environment.getExternalStorageDirectory().getPath()+"");
								} catch (IOException e) {
								e.printStackTrace();
								}
								serviceconfig=readwritefile.readFileData_GBK(Environment.getExternalStorageDirectory().getPath()+"/"+configname);
								for(int i=1;i<serviceconfig.size();i++){
									patchArrayList.add(serviceconfig.get(i).toString());
								}
								readwritefile.deleteZip(Environment.getExternalStorageDirectory().getPath()+"/"+configname);
								getcliet=readwritefile.readFileData_UTF(clientVersionUrl()+PublicParameters.clientversionname);
								ArrayList<String> client_values=new ArrayList<String>();
								for(int i=1;i<getcliet.size();i++){//去除第一行的版本号
									client_values.add(getcliet.get(i).toString());
								}
								if(!getcliet.toString().equals("[]")){
									PublicParameters.clientPatchVersion=getcliet.get(0).toString();		
								}				
								client_config=pubicfunction.setPatchConfig(getcliet,1);//包信息
								// Only the entries returned here reach the dialog in case 1; an
								// empty result posts nothing.
								getpatch=pubicfunction.setPatchePipei(patchArrayList, client_values);
								if(!getpatch.toString().equals("[]")){
									setflag(1);
								}
							}
						
							
						}else{
							try {
								readwritefile.creatTxtFile(clientVersionUrl()+PublicParameters.clientversionname);
								pubicfunction.down_file(serviceversion.get(1).toString(), Environment.getExternalStorageDirectory().getPath()+"");
								} catch (IOException e) {
								e.printStackTrace();
								}
								serviceconfig=readwritefile.readFileData_GBK(Environment.getExternalStorageDirectory().getPath()+"/"+configname);
								for(int i=1;i<serviceconfig.size();i++){
									patchArrayList.add(serviceconfig.get(i).toString());
								}
								if(!serviceconfig.toString().equals("[]")){
									readwritefile.deleteZip(Environment.getExternalStorageDirectory().getPath()+"/"+configname);
									setflag(0);
								}
						}				 					 
				}			 		 
			}
		}).start();
			}
	public String getVersionUrl() {
		String valueString = "";
		if (PublicParameters.music_cate.equals("1")){
			valueString =
					"http://www.musicpatch.example/app/LatestVersion/musicFilePatch/piano/patchversion.txt";

		} 
		else if (PublicParameters.music_cate.equals("2")){
			valueString =
					"http://www.musicpatch.example/app/LatestVersion/musicFilePatch/e-piano/patchversion.txt";

		}
		return valueString;
	}
	/**
	 * Local directory for the category's version file, ending in a slash so clientversionname can
	 * be appended directly; empty when music_cate is neither "1" nor "2".
	 */
	public String clientVersionUrl() {
		String valueString = "";
		if (PublicParameters.music_cate.equals("1")){
			valueString =
					PublicParameters.unzipSdcardString+"/"+"database/piano/";

		} 
		else if (PublicParameters.music_cate.equals("2")){
			valueString =
					PublicParameters.unzipSdcardString+"/"+"database/e-piano/";

		}
		return valueString;
	}
	/**
	 * Posting through the Handler moves dialog creation off the worker thread onto the Looper of
	 * the thread that built this object.
	 */
	public void setflag(int flag){
		 Message msg=new Message();  
         msg.what = flag;      
         handler.sendMessage(msg);  
	}
	// 声明一个拥有消息处理机制的对象，该对象内部成员实现了Handler  
   Handler handler =new Handler(){  
           @Override  
           public void handleMessage(Message msg) {  
                   super.handleMessage(msg);               
                   // 0 follows the no-local-file branch and shows all of patchArrayList; 1 follows
                   // the newer-server branch and shows getpatch; other values do nothing.
                   switch (msg.what) {  
                           case 0: {  
                        	   clientMusicFilePatch();	
                        	   new updateTipDialog(context,patchArrayList,serviceconfig.get(0).toString(),Environment.getExternalStorageDirectory().getPath()+""); 	
                        	   break;  
                           }  
                           case 1: {  
                           	//与客户端数据进行合并
                        	   clientMusicFilePatch();	
                        	   new updateTipDialog(context,getpatch,serviceconfig.get(0).toString(),Environment.getExternalStorageDirectory().getPath()+""); 	
                        	   break;  
                           }                                  
                   }  
           }  
   };
   public void clientMusicFilePatch(){
	PublicParameters.getArrayList.add(serviceversion.get(0).toString());
	for(int j=1;j<getcliet.size();j++){
		PublicParameters.getArrayList.add(getcliet.get(j).toString());
	}
   }
}
