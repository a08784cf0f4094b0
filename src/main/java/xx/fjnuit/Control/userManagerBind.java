/*
 * Keeps a student's roles in step between the local database and the web service, and turns the
 * outcome into screens. Start saves the context, student id and adapter in fields and hands the
 * handler to NetworkReal with code 1. The handler's case 1 may launch deleteUser and always
 * launches userManegerService, each on its own thread. Those threads report back to the same
 * handler with code 2, 3 or 4, which open role creation, role binding or the retry dialog. Start
 * must run first, since the later steps read its fields.
 */
package xx.fjnuit.Control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.chuangjianjuese;
import fxyy.fjnuit.Activity.userManaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pingjia.feixiang.wsl.activity.Util;
import pingjia.fjfxyy.wjg.client.Controller.webservice;

import xx.fjnuit.Global.NetworkReal;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 用户管理底层逻辑类 
 */
public class userManagerBind {
	
	/**
	 * Static, so the bind-role prompt (code 3) goes out at most once per process across all
	 * instances; this class never sets it back to true.
	 */
	public static boolean isTrue=true;
	/**
	 * Static single dialog: Dialog builds one only while this is null, and each dismissal resets
	 * it so that a later code 4 can open another.
	 */
	static Dialog lDialog=null;
	
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * this object; the worker threads send their codes here so that toasts, activities and the
	 * dialog are handled on that thread.
	 */
	Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				 Dialog(mcContext);
				break;
			// msg.obj is read as text, and only "true" in any letter case starts the deletion
			// thread; the sync thread starts either way, so both may run at once.
			case 1:
				if (Boolean.valueOf(msg.obj.toString())) {
					/**删除角色，线程运行*/
					new Thread(new Runnable(){
						@Override
						public void run() {
							
							if(Util.netWorkConnect(mcContext)){
								deleteUser(stuid,myDataBaseAdapter);
							}
							
						}
					}).start();
				}
				/**角色同步*/
				new Thread(new Runnable() {
					@Override
					public void run() {
						userManegerService(mcContext,stuid, myDataBaseAdapter);
						
					}
				}).start();
				break;
			case 3:
				/**绑定角色*/
				Toast.makeText(mcContext, "当前账号没角色，请绑定角色", Toast.LENGTH_LONG).show();
				PublicParameters.uploadUser=1;
				Intent intent=new Intent(mcContext,userManaging.class);
				mcContext.startActivity(intent);
				break;
			case 2:
				/*创建角色*/
				Toast.makeText(mcContext, "当前账号没角色，请创建角色", Toast.LENGTH_LONG).show();
				Intent intent1=new Intent(mcContext,chuangjianjuese.class);
				mcContext.startActivity(intent1);
				break;
				
			}
			
			
			
		}};
	
	Context mcContext=null;
	MyDataBaseAdapter myDataBaseAdapter=null;
	String stuid=null;
	public  void Start(Context conte,String mstuid,MyDataBaseAdapter mmyDataBaseAdapter){
		this.mcContext=conte;
		this.myDataBaseAdapter=mmyDataBaseAdapter;
		this.stuid=mstuid;
		
		// Tests the field just assigned, so a null adapter argument is replaced by one built on
		// the given context.
		if(myDataBaseAdapter==null){
			myDataBaseAdapter=new MyDataBaseAdapter(conte);
		}
		// A null context or student id starts nothing: no sync and no deletion.
		if(mcContext!=null&&myDataBaseAdapter!=null&&stuid!=null){
			NetworkReal.isopen_net=false;
			NetworkReal.outTime(handler, 1);
		}
		
	}
	
	
	
	
	/**角色同步服务方法*/
	public  void userManegerService(Context conte,String stuid,MyDataBaseAdapter myDataBaseAdapter)
	{
		if(stuid!=null){
		List<HashMap<String, Object>>listUserInfoHashMaps=myDataBaseAdapter.user_SetStuid_GetUserInfo_noDelete(stuid);
		
		// The text "[]" marks an empty list. With no local, non-deleted role for this student,
		// roles are pulled from the server; otherwise the else branch pushes the local roles up.
		if (listUserInfoHashMaps.toString().equals("[]")){
			
			if (Util.netWorkConnect(conte)) {
				System.out.println("******************访问服务器**********************88");
				ArrayList<HashMap<Object, Object>>listHashMaps=webservice.web.GetQJLRoles(stuid);
				// For an empty server answer, code 2 (create a role) is sent when the local table
				// holds no roles at all, else code 3 (bind one). A null answer goes to the else
				// branch, whose null check makes it do nothing.
				if (listHashMaps != null&&listHashMaps.toString().equals("[]")) {
					
					List<HashMap<String, Object>>listHashMaps3=myDataBaseAdapter.user_GetUserInfo();
					if(listHashMaps3.toString().equals("[]")){
						Util.Handler_Present(handler, 2, "",0, 0);
					}else {
						
						if (isTrue) {
							Util.Handler_Present(handler, 3, "",0, 0);
							isTrue=false;
						}
						
						
					}

				} else {
					
					// Each server row is stored locally under this student id, then the newest
					// local role is marked selected; a row missing any key makes toString throw,
					// and nothing here catches it.
					if (listHashMaps != null) {
						for (int i = 0; i < listHashMaps.size(); i++) {
							String userid = listHashMaps.get(i).get("User_id").toString();
							String username = listHashMaps.get(i).get("UserName").toString();
							String sex = listHashMaps.get(i).get("Sex").toString();
							String level = listHashMaps.get(i).get("Level").toString();
							String designation = listHashMaps.get(i).get("Designation").toString();
							String primaryid = listHashMaps.get(i).get("PrimaryTask_id").toString();
							String looks = listHashMaps.get(i).get("Looks").toString();
							String logindata = listHashMaps.get(i).get("logindata").toString();
							String Score = listHashMaps.get(i).get("Score").toString();
							//向本地数据库添加用户信息
							myDataBaseAdapter.addUserInfoV10(userid, username, sex, level, designation, primaryid, logindata,stuid,looks,Score);
						}
						  myDataBaseAdapter.updateUserIsSelect(myDataBaseAdapter.getLatestUser()); // 复制来的最近角色即当前角色，如选中角色一样记下
					}
					
				   
				}
				
			} else {
				 // With no network, code 4 opens the retry dialog, whose submit button reruns this
				 // method.
				 Util.Handler_Present(handler, 4, "",0, 0);
				 
			}
		}else {
			 // Uploads every local role with the last flag false; Looks, Score and PrimaryTask_id
			 // must hold numeric text or Integer.valueOf throws.
			 for (int i=0;i<listUserInfoHashMaps.size();i++) {
				 String Username=listUserInfoHashMaps.get(i).get("UserName").toString();
	    		 String User_id=listUserInfoHashMaps.get(i).get("User_id").toString();
	    		 String userStuid=listUserInfoHashMaps.get(i).get("stuid").toString();
	    		 String Sex=listUserInfoHashMaps.get(i).get("Sex").toString();
	    		 int Looks=Integer.valueOf(listUserInfoHashMaps.get(i).get("Looks").toString());
	    		 String Level=listUserInfoHashMaps.get(i).get("Level").toString();
	    		 String Designation=listUserInfoHashMaps.get(i).get("Designation").toString();
	    		 int Score=Integer.valueOf(listUserInfoHashMaps.get(i).get("Score").toString());
	    		 int PrimaryTask_id=Integer.valueOf(listUserInfoHashMaps.get(i).get("PrimaryTask_id").toString());
	    		 String logindata= listUserInfoHashMaps.get(i).get("logindata").toString();
	    		 webservice.web.AddOrUpdateQJLRoles(User_id,Username, Sex, Looks, Level, Designation, Score,0, PrimaryTask_id, false,PublicParameters.music_cate,logindata,userStuid,false);
			}
			
		}
		  
		}
		
	}
	/**删除角色*/
	public void deleteUser(String stuid,MyDataBaseAdapter myDataBaseAdapter){
		// Takes only the rows the adapter marks as deleted for this student and sends each one
		// through the same service call as the sync, with the last flag true.
		List<HashMap<String, Object>>listUserInfoHashMaps=myDataBaseAdapter.user_SetStuid_GetUserInfo_Delete(stuid);
		
		 for (int i=0;i<listUserInfoHashMaps.size();i++) {
			 String Username=listUserInfoHashMaps.get(i).get("UserName").toString();
    		 String User_id=listUserInfoHashMaps.get(i).get("User_id").toString();
    		 String userStuid=listUserInfoHashMaps.get(i).get("stuid").toString();
    		 String Sex=listUserInfoHashMaps.get(i).get("Sex").toString();
    		 int Looks=Integer.valueOf(listUserInfoHashMaps.get(i).get("Looks").toString());
    		 String Level=listUserInfoHashMaps.get(i).get("Level").toString();
    		 String Designation=listUserInfoHashMaps.get(i).get("Designation").toString();
    		 int Score=Integer.valueOf(listUserInfoHashMaps.get(i).get("Score").toString());
    		 int PrimaryTask_id=Integer.valueOf(listUserInfoHashMaps.get(i).get("PrimaryTask_id").toString());
    		 String logindata= listUserInfoHashMaps.get(i).get("logindata").toString();
    		
    		 int serive=webservice.web.AddOrUpdateQJLRoles(User_id,Username, Sex, Looks, Level, Designation, Score, 0,PrimaryTask_id, false,PublicParameters.music_cate,logindata,userStuid,true);
    		// 服务器删除成功后再删除本地记录
    		if (serive==1) {
    			 myDataBaseAdapter.deleteUserId(User_id,userStuid);
			}
    		 
		}
		
	}
	public void uploadUserData(){
		
		
	}
	/**
	 * Shows a non-cancellable dialog with back and submit buttons; while one is open, further
	 * calls do nothing.
	 */
	public void Dialog(final Context context){
		
		if (lDialog==null) {
			
			lDialog=new Dialog(context, R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			lDialog.setContentView(R.layout.user_service_dialog);
			lDialog.setCancelable(false);
			lDialog.setCanceledOnTouchOutside(false);
			((Button)lDialog.findViewById(R.id.Button_back)).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
					lDialog=null;
				}
			});
			
			((Button)lDialog.findViewById(R.id.Button_submit)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					
					// Without a network the dialog stays open and only a toast is shown, so the
					// user can try again.
					if (Util.netWorkConnect(context)) {
						// This runs the whole synchronisation, including its web service calls, on
						// a background thread.
						lDialog.dismiss();
						lDialog=null;
						new Thread(new Runnable() {
							@Override
							public void run() {
								userManegerService(mcContext, stuid, myDataBaseAdapter);
							}
						}).start();
					}else {
						Toast.makeText(context, "没网络，请连接网络！", Toast.LENGTH_LONG).show();
					
					}
					
				}
			});
			
			lDialog.show();
			
		}
		
	}
	
}
