/*
 * Shows a dialog listing patch files to choose from. On submit it stores a patch version in slot 0
 * of PublicParameters.getArrayList, appends each chosen name, and starts a loadprogress download
 * of the chosen files from loadurl into loadsdpath. loadprogress then posts 2 to handler_wsl,
 * which shows a waiting tip and posts 1. Case 1 runs a worker that unzips each chosen file,
 * applies its delete, update and insert text files to the database, and posts 0 on success or 3 on
 * failure. Case 0 rewrites the client version file from getArrayList.
 */
package xx.fjnuit.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.BatchOperation;

/**
 * @name updateTipDialog.java
 * @use 版本更新dialog
 * 
 */
public class updateTipDialog {

	Context context;
	List<String> xuanzhong=new ArrayList<String>();
	Dialog tipDialogdate = null;
	updateDialogAdatpter myAdapter =null;
	Pubicfunction pubicfunction;
	BatchOperation batchpperation;
	xx.fjnuit.Control.ReadWriteFile readwritefile;
	Dialog tipDialog = null;
	
	public updateTipDialog(Context context, List<String> shaixuan,final String loadurl,final String loadsdpath) {

		this.context = context;

		tipDialogdate = new Dialog(context, R.style.showdialog);
		tipDialogdate.setContentView(R.layout.is_not_updatedata);
		tipDialogdate.setCanceledOnTouchOutside(false);
		
		TextView TextView_title = (TextView) tipDialogdate.findViewById(R.id.updata_title);
		TextView_title.setBackgroundResource(R.drawable.musicpatche_title);
		
		ListView list = (ListView) tipDialogdate.findViewById(R.id.ListView_datapage);
		
		pubicfunction=new Pubicfunction();
		batchpperation=new BatchOperation();
		readwritefile=new xx.fjnuit.Control.ReadWriteFile();
		myAdapter = new updateDialogAdatpter(context, shaixuan);
		list.setAdapter(myAdapter);

		Button Button_submit = (Button) tipDialogdate.findViewById(R.id.Button_submit);
		Button_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				tipDialogdate.dismiss();
				
				// Takes the adapter's selection list, in which an empty entry marks an unselected
				// patch.
				xuanzhong = myAdapter.getxuanzhong();

				// 自主更新点击
				int k = 0;// 选中的数量
				int p = 0;// 未选中的数量
				// k counts selected and p unselected entries. With no patches both stay 0 and k
				// equals the size, so the empty case counts as a full update.
				for (int i = 0; i < xuanzhong.size(); i++) {
					if (!xuanzhong.get(i).toString().equals(""))
						k++;
					else if(xuanzhong.get(i).toString().equals(""))
						p++;
				}

				String isxuan = "0";// 0部分更新 1全部更新 -1全部不更新
				// When all patches are selected, slot 0 gets the server patch version; when none
				// or only some are selected, it keeps the client version. For example, 2 of 3
				// selected gives k=2, p=1 and isxuan "0".
				if (k == xuanzhong.size()) {
					isxuan = "1";

					PublicParameters.getArrayList.set(0, PublicParameters.servicePatchVersion);
				} else {

					if (p == xuanzhong.size()) {
						isxuan = "-1";

						PublicParameters.getArrayList.set(0, PublicParameters.clientPatchVersion);
					} else {
						isxuan = "0";

						PublicParameters.getArrayList.set(0, PublicParameters.clientPatchVersion);
					}

				}

				// Nothing is downloaded when every entry is unselected.
				if (!isxuan.equals("-1")) {

					
					
					ArrayList<String> loadurl1=new ArrayList<String>();
					for(int j=0;j<xuanzhong.size();j++)
					{
						if (!xuanzhong.get(j).toString().equals(""))
						{
							// 加入补丁文件名
							loadurl1.add(loadurl+"/"+xuanzhong.get(j).toString());
							PublicParameters.getArrayList.add(xuanzhong.get(j).toString());
						}

					}

					// The final argument 2 makes loadprogress post what=2 to handler_wsl once
					// every download ends, which starts configuration.
					new loadprogress(context, 100,
							loadurl1,loadsdpath,"曲谱补丁更新完成！", handler_wsl, 2);
				}
				// 不更新，不需操作
			}
		});

		Button Button_cancel = (Button) tipDialogdate.findViewById(R.id.Button_cancel);
		Button_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipDialogdate.dismiss();
				
			}
		});
		
		
		tipDialogdate.show();
	}
	
	
	/**
	 * Runs on the looper of the thread that builds this object. The zip work in case 1 moves to a
	 * new thread and reports back through sendMsg_wsl.
	 */
	private Handler handler_wsl = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:// 补丁配置完成
					
					if (tipDialog != null && tipDialog.isShowing())
						tipDialog.dismiss();
					// 更新完成
					pubicfunction.setToast(context, "曲谱补丁更新成功，请继续使用！");
					
					// 删除zip包
					readwritefile.deleteZip(clientVersionUrl());
					
					// 重新写入txt
					ReadWriteFile versionFile = new ReadWriteFile();
					
					// Writes each getArrayList entry, the version first and then the patch names,
					// followed by CRLF, to the client version file.
					for(int j=0;j<PublicParameters.getArrayList.size();j++)
					{
						versionFile.writeFile_txt(clientVersionUrl(), PublicParameters.getArrayList.get(j).toString()+"\r\n");
					}
					
					break;
				case 1:// 更新zip包
					new Thread(new Runnable() {

						@Override
						public void run() {
							boolean failed = false;
							// 首先解压zip包
							for (int i =xuanzhong.size()-1; i>=0; i--) {
								if(!xuanzhong.get(i).toString().equals("")){
									
									try 
									{
										Pubicfunction.readByApacheZipFile(Environment.getExternalStorageDirectory().getPath()+"/"+xuanzhong.get(i).toString(), Environment.getExternalStorageDirectory().getPath()+"");
										} catch (IOException e) {
											e.printStackTrace();
											failed = true;
									}
								}
							}

							// 其次根据zip中的文件更新数据库

							for (int i = xuanzhong.size()-1; i >= 0; i--) {
								if(!xuanzhong.get(i).toString().equals("")){
									
									String zipfilename="";
									try {
										
										// Drops the last four characters of the name, so p1.zip
										// gives the folder name p1.
										zipfilename=xuanzhong.get(i).toString().substring(0, xuanzhong.get(i).toString().length()-4);
										// Extracts the inner zip to unzipSdcardString, then
										// applies delete.txt, update.txt and insert.txt in that
										// order when each exists. insert.txt goes through
										// updateData only when setInsert returns false.
										Pubicfunction.readByApacheZipFile(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/"+xuanzhong.get(i).toString(), PublicParameters.unzipSdcardString);
										if(pubicfunction.fileExit(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/delete.txt"))
											batchpperation.updateData(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/delete.txt");
										if(pubicfunction.fileExit(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/update.txt"))
											batchpperation.updateData(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/update.txt");
										if(pubicfunction.fileExit(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/insert.txt"))
										{
											if(!batchpperation.setInsert(zipfilename))//批量执行
											batchpperation.updateData(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/insert.txt");
										
										}
										
										// Removes the extracted folder and the downloaded zip once
										// the files are applied. If an earlier step for that patch
										// threw, these deletions are skipped.
										readwritefile.delFolder(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+"/");
										readwritefile.deleteZip(Environment.getExternalStorageDirectory().getPath()+"/"+zipfilename+".zip");
									} catch (IOException e) {
										e.printStackTrace();
										failed = true;
									}
								}
								// The result is sent when the loop reaches index 0, which is after
								// every entry, so a failure on any patch turns the result into 3.
								if(i==0)
									sendMsg_wsl(failed ? 3 : 0);
							}
							
							
						}
					}).start();

					break;
				case 3:// 补丁配置失败
					if (tipDialog != null && tipDialog.isShowing())
						tipDialog.dismiss();
					pubicfunction.setToast(context, "曲谱补丁更新失败！");
					break;
				// Shows the tip dialog before starting the worker, so cases 0 and 3 have a dialog
				// to dismiss.
				case 2:
					tipDialog = createDialogFactory.showTipDialog_tip(context, "配置补丁包数据...");
					tipDialog.show();
					
					sendMsg_wsl(1);
					
					break;
					
				}
			}
		}
	};
	
	
	private void sendMsg_wsl(int flag) {
	Message msg = new Message();
	msg.what = flag;
	handler_wsl.sendMessage(msg);
	}
	
	
	
	/**
	 * Picks the version file path by music_cate: "1" gives the piano folder and "2" the e-piano
	 * folder. Any other value returns an empty string.
	 */
	public String clientVersionUrl() {
		String valueString = "";
		if (PublicParameters.music_cate.equals("1")) {
			valueString = PublicParameters.unzipSdcardString+ "/" + "database/piano/" + PublicParameters.clientversionname;

		} else {

			if (PublicParameters.music_cate.equals("2")) {
				valueString = PublicParameters.unzipSdcardString+ "/" + "database/e-piano/" + PublicParameters.clientversionname;

			}
		}
		return valueString;
	}
	


}
