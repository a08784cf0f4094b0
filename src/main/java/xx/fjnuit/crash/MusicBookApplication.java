/*
 * Application entry point that starts crash handling and crash reporting and records the version
 * name. In development mode it also switches on logging and the beta config file. It then checks a
 * crash marker file: a missing file is created empty, while one longer than two bytes is deleted
 * and the splash screen launched.
 */
package xx.fjnuit.crash;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.zennotec.conn.common.BTLog;

import fxyy.fjnuit.Activity.SplashActivity;

import java.io.File;
import java.io.IOException;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;

/**
 * application的生命周期要比任何一个Activity，Service长。这样我们可以在里面实现一些创建全局对象的操作
 * 
 */

public class MusicBookApplication extends Application {

	static final int USB_MODE = 0;
	static final int BLUETOOTH_MODE = 1;
    public static final String KEY_LINK_MODE = "link_mode";
    public static final String KEY_HARDWARE_BANLV_VERSION = "hardware_banlv_version";
    
	/**
	 * Development is 16 and Production is 1, so the development branches below run only when ENV
	 * is set to Development.
	 */
	private static final int Development=(1<<4);//开发模式
	public static final int Production=(1<<0);//发布模式
	public static int ENV=Production;//当前使用环境
	ComponentName comp;
	ReadWriteFile readwir=new ReadWriteFile();

	/*
	 * 一定要在android manifest注册，否则报错
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(getApplicationContext());
		
		BuglyWrapper.initialize(this,ENV==Development);
		
		PublicParameters.VERSIONS=Pubicfunction.getVersionName(this);
		
		if(ENV == Development){
			
			BTLog.setEnabled(true);
			ELFLog.setEnabled(true);
			PublicParameters.VERconfigLoadUrl="APK_config_beta.txt";//修改为测试配置文件
			
		}
		
		File file = new File(PublicParameters.carchFilePath);
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(file.length()>2){
	    	if(file.exists()){
	    		file.delete();
	    	}
	    	
	    	Intent intent = new Intent();
			intent.setAction("android.intent.action.MAIN");
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(getApplicationContext(), SplashActivity.class);
			getApplicationContext().startActivity(intent);
	    }
		
		
	}

}
