/*
 * Splash screen that checks network, app authorization and local data before opening indexmain. On
 * resume with a network connection, it fetches a WAN address on a new thread with a 2-second
 * timeout; whether that succeeds or fails, another thread runs updateFloorData and then checkSer.
 * checkSer uses the cached "app_enabled" preference, or else asks WebServiceHelper. Background
 * code never touches views directly: it posts integer codes through sendMsg to the handler, which
 * shows toasts and the progress dialog on the main thread. onCreate must build checkSerDialog and
 * spf before onResume starts this chain.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.ds.ToastRectView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

import pingjia.feixiang.wsl.activity.Util;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class SplashActivity extends Activity {
	final String TAG = "SplashActivity";
	Handler handler;

	Disposable disposable;
	Bundle bundleWidget;
	ProgressDialog checkSerDialog;
	SharedPreferences spf;
	public SplashActivity() {
		super();
		// The no-argument Handler binds to the looper of the thread constructing the activity,
		// normally the main thread. Codes: 9 is a storage failure toast, 10 shows the dialog, 11
		// dismisses it, 12 shows msg.obj as text.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

					case 12:
						// msg.obj must be non-null here; every code-12 call shown passes a message
						// string.
						new ToastRectView(SplashActivity.this,msg.obj.toString()).show();
						break;

					case 9:

						Toast.makeText(SplashActivity.this, "SD卡加载失败,请重启平板刚能启动琴精灵！", Toast.LENGTH_LONG).show();

						break;
					case 10:
						/**
						 * 开启的时候加载
						 */
						if (!isFinishing())
							checkSerDialog.show();
						break;
					case 11:
						/**
						 * 关闭加载进度条
						 */
						if (checkSerDialog != null && checkSerDialog.isShowing())
							checkSerDialog.dismiss();
						break;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
			checkSerDialog = new ProgressDialog(this,(android.R.style.Theme_Material_Light_Dialog_Alert));
		}else {
			checkSerDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		}
		checkSerDialog.setMessage("   App 认证中...  ");
		checkSerDialog.setCancelable(false);
		checkSerDialog.setCanceledOnTouchOutside(false);
		// Mode 0 is MODE_PRIVATE; this file holds the cached "app_enabled" flag across launches.
		spf = getSharedPreferences("action", 0);
		if (getIntent() != null) {
			// Non-null extras mark a launch carrying data, such as from a widget; checkSer then
			// sets activityForwardFlag to 1 before opening indexmain.
			bundleWidget = getIntent().getExtras();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * 1、判断网络连接情况
		 * 2、获取 外网ip
		 * 3、不为空时将该变量 赋予到 全局变量里面
		 */

		if (Util.netWorkConnect(this)) {
            // Runs on every resume, so returning from Wi-Fi settings retries the whole chain and
            // replaces the previous disposable.
            disposable = Single.just(1)
								   .map(new Function<Integer, String>() {
                                       @Override
                                       public String apply(Integer integer) throws Exception {
                                           String string = Util.fetchWAN(SplashActivity.this);
                                           if(!TextUtils.isEmpty(string))
                                           	PublicParameters.ip = string;
										   return string;
                                       }
                                   })
								   .timeout(2,TimeUnit.SECONDS)
								   .subscribeOn(Schedulers.newThread())
								   .observeOn(AndroidSchedulers.mainThread())
								   .subscribe(new BiConsumer<String, Throwable>() {
                                       @Override
                                       public void accept(String string, Throwable throwable) throws Exception {
                                           ELFLog.i(TAG,string+","+throwable);
										   // Disk migration and the web service call block, so
										   // they run off the main thread; disposing the
										   // subscription does not stop this thread.
										   new Thread(new Runnable() {
											   @Override
											   public void run() {
												   /**
												    * 更新本地数据后进行认证
												    */
													updateFloorData();
												   checkSer();
											   }
										   }).start();
                                       }
                                   });

		} else {
			// Without a connection nothing is checked; the Wi-Fi settings screen opens instead.
			new ToastRectView(this,R.string.authenticationNeedWifi).show();
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(disposable!=null){
			disposable.dispose();
		}
	}

	public void checkSer() {
		// A stored true skips the network call entirely; a stored false equals the default, so the
		// service is asked again on each resume.
		if (spf.getBoolean("app_enabled", false)) {
			if (bundleWidget != null) {
				PublicParameters.activityForwardFlag = 1;//跳转标识
			}
			startActivity(new Intent(SplashActivity.this, indexmain.class));
			finish();
		} else {
			// Code 11 is sent after the call and again in finally; the second dismiss does nothing
			// because the handler checks isShowing.
			sendMsg(10);
			try {
				boolean app_enable = new WebServiceHelper()
						.isAppEnabled();
				spf.edit().putBoolean("app_enabled", app_enable).apply();

				sendMsg(11);
				if (app_enable) {
					if (bundleWidget != null) {
						PublicParameters.activityForwardFlag = 1;
					}
					startActivity(new Intent(SplashActivity.this, indexmain.class));
					finish();
				}else {
					sendMsg(12,"App被限制使用,请联系售后处理");
				}
			} catch (XmlPullParserException e) {
				ELFLog.i(TAG, e.toString());
				sendMsg(12,"服务异常!");
			} catch (ClassCastException e) {
				sendMsg(12,"认证服务异常!");
				ELFLog.i(TAG, e.toString());
			} catch (IOException e) {
				ELFLog.i(TAG, e.toString());
				sendMsg(12,"网络连接异常!");
			} catch (Exception e) {
				ELFLog.i(TAG, e.toString());
				sendMsg(12,"联网认证失败!(稍后再试)");
			} finally {
				sendMsg(11);
			}
		}
	}

	public void sendMsg(int what) {
		sendMsg(what, null);
	}

	public void sendMsg(int what, String obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);

	}

	public void updateFloorData() {
		// Migration and column checks only run when the external storage directory exists.
		if(Environment.getExternalStorageDirectory().exists()) {
			AlterFloorDataFolder();//更新钢琴数据源
			MyDataBaseAdapter db = new MyDataBaseAdapter(SplashActivity.this);
			if (db == null) {
				db = new MyDataBaseAdapter(SplashActivity.this);
			}

			try {
				// Each call names a table, column and SQL type. Only
				// SQLiteCantOpenDatabaseException is caught, and it becomes code 9.
				db.checkColumnExist("User","logindata","datetime","");
				db.checkColumnExist("StatisticsInfo","playtime","varchar(50)","");
				db.checkColumnExist("StatisticsInfo","upload","int","");
				db.checkColumnExist("StatisticsInfo","bookName","varchar(50)","");
				db.checkColumnExist("StatisticsInfo", "stuId", "varchar(100)", "");
				db.checkColumnExist("StatisticsInfo", "sType", "int", "");
				db.checkColumnExist("User","stuid","varchar(100) default 0","");
				db.checkColumnExist("User","IsDeleted","int default 0","");

			}catch (SQLiteCantOpenDatabaseException e){
				sendMsg(9);
			}
		}
	}

	public void AlterFloorDataFolder() {
			ReadWriteFile readWriteFile = new ReadWriteFile();
			RenameDir(PublicParameters.unzipSdcardString1, PublicParameters.OldunzipSdcardString);
			// Only the values "1" and "2" select a data folder; any other value performs just the
			// first rename.
			if (PublicParameters.music_cate.equals("1")) {

				File oldf = new File(PublicParameters.pianoDatabaseDir1);
				if (oldf.exists() && oldf.isDirectory()) {
					File f = new File(PublicParameters.pianoDatabaseDir);
					// When both directories exist, the current one is deleted so RenameDir can
					// move the ...Dir1 folder into its place. If the current one is absent,
					// nothing moves.
					if (f.exists() && f.isDirectory()) {
						readWriteFile.delFolder(PublicParameters.pianoDatabaseDir);
						RenameDir(PublicParameters.pianoDatabaseDir, PublicParameters.pianoDatabaseDir1);
					}
				}
			}else if (PublicParameters.music_cate.equals("2")) {
				File oldf = new File(PublicParameters.eleDatabasepianoDir1);
				if (oldf.exists() && oldf.isDirectory()) {
					File f = new File(PublicParameters.eleDatabasepianoDir);
					if (f.exists() && f.isDirectory()) {
						readWriteFile.delFolder(PublicParameters.eleDatabasepianoDir);
						RenameDir(PublicParameters.eleDatabasepianoDir, PublicParameters.eleDatabasepianoDir1);
					}
				}

			}

		}
	/**
	 *
	 * @param toRenameDir  要修改成的文件名
	 * @param oldDirPath 原始文件的绝对路径
	 */
	public static void RenameDir(String toRenameDir, String oldDirPath) {
		// Moves oldDirPath to toRenameDir only if the target is missing and the source exists. For
		// example, if both exist, nothing changes. The renameTo result is not checked.
		File f = new File(toRenameDir);
		if (!f.exists()) {
			File oldf = new File(oldDirPath);
			if (oldf.exists())
				oldf.renameTo(f);
		}
	}
}
