/*
 * An entry screen with four buttons. One opens seeSingingActivity at once, and one finishes the
 * screen. The other two show a non-cancelable dialog, load the question, sound and vocality
 * singletons on a background thread, and then let LoadHandler open earPracticeActivity or
 * singingListeningExam. onCreate stores the screen size and density in shared singletons and
 * prepares the dialog. onResume unpacks R.raw.singlisten into FloorData1 on external storage when
 * any of three folders is missing. The static unpacking flag stops a second unpack from starting
 * while one runs, and destroyed blocks navigation after onDestroy.
 */
package fxyy.fjnuit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.ds.MyProgressDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.Global.Constant;
import com.zenrorel.Global.PublicParameters;
import com.zenrorel.Global.resolution_ratio;
import com.zenrorel.Util.ZipUtil;

import java.io.File;

import xx.fjnuit.crash.MusicBookApplication;

//基础乐理入口之二的视唱入口
@SuppressLint("NewApi") public class singAndListenMain extends Activity implements View.OnClickListener
{
	private PianoKeySound pks;
	private ProgressDialog dialog;
	private Thread loadThread;
	/**
	 * The target page code, 2 or 3; the loader thread reads it only when it sends its message.
	 */
	private int which;
	private LoadHandler loadHandler;
	MyProgressDialog mPro = null;
	/**
	 * Static, so it is shared by every instance of this activity and a recreated screen does not
	 * start a second unpack.
	 */
	private static boolean unpacking = false;
	private boolean destroyed = false;

	public void set_resolution_ratio()
	{
		// 获取分辨率相关的参数
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);   
		int width = dm.widthPixels;  
		int height = dm.heightPixels;  
		// Pixel width and height of the default display go to the resolution_ratio singleton.
		resolution_ratio.getInstance().set_resolution_ratio(width, height);
	}


	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//创建主线程的消息处理者，加载完成后用于跳转页面
		loadHandler = new LoadHandler(getMainLooper());

		setContentView(R.layout.singandlisten_main);
		set_resolution_ratio();

		findViewById(R.id.ImageButton_sing).setOnClickListener(this);
		findViewById(R.id.ImageButton_listen).setOnClickListener(this);
		findViewById(R.id.ImageButton_exam).setOnClickListener(this);
		findViewById(R.id.ImageButton_back).setOnClickListener(this);

		com.zenrorel.Global.Constant.getInstance(this);
		// API levels above 20 get the Material dialog theme; older ones get Holo light.
		if(android.os.Build.VERSION.SDK_INT>20)
		{
			dialog = new ProgressDialog(singAndListenMain.this,android.R.style.Theme_Material_Light_Dialog_Alert);
		}else
		{
			dialog = new ProgressDialog(singAndListenMain.this,ProgressDialog.THEME_HOLO_LIGHT);
		}
		dialog.setMessage("音频加载中...");
		dialog.setCanceledOnTouchOutside(false);
		// Neither touch nor back dismisses it; only the destroy path or LoadHandler does.
		dialog.setCancelable(false);

		PublicParameters.dpi = getResources().getDisplayMetrics().density;

		// When MusicBookApplication.ENV is 1, the density view is hidden.
		if(MusicBookApplication.ENV == 1)
		{
			findViewById(R.id.density_display).setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化乐谱模板资源的函数，用于创建本地乐谱资源
	 */
	protected void onResume()
	{
		super.onResume();
		final String mainPath = Environment.getExternalStorageDirectory().getPath()+"/FloorData1";

		File seesingFile = new File(mainPath+"/SingListen/SeeSing");
		File rhythmFile = new File(mainPath+"/SingListen/Rhythm");
		File melodyFile = new File(mainPath+"/SingListen/Melody");
		// If only Melody is missing, the whole archive is still unpacked into mainPath.
		if(!unpacking && (!seesingFile.exists() || !rhythmFile.exists() || !melodyFile.exists()))
		{
			unpacking = true;
			mPro = new MyProgressDialog(singAndListenMain.this, "曲谱资源初始化...");	
			mPro.show();
			//在这里开始初始化资源
			new Thread(new Runnable() {
				public void run() {

					ZipUtil.uncompressZIP(singAndListenMain.this, R.raw.singlisten, mainPath);
					// The flag reset and the dismiss run on the main thread through loadHandler.
					loadHandler.post(new Runnable() {
						public void run() {
							unpacking = false;
							mPro.dismiss();
						}
					});
				}
			}).start();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.ImageButton_back:
			this.finish();
			break;	
		case R.id.ImageButton_sing:
			// This page opens without the loading step.
			mPageCut(seeSingingActivity.class);
			break;
		case R.id.ImageButton_listen:
			showLoadDialog(2);
			break;
		case R.id.ImageButton_exam:
			showLoadDialog(3);
			break;
		default:
			break;
		}

	}

	protected void mPageCut(Class<?> activity)
	{
		Intent intent = new Intent();
		intent.setClass(this, activity);
		this.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// destroyed is set before this, so a message the loader still sends leads to no
		// navigation.
		if(loadThread != null)
		{
			loadThread.interrupt();
			loadThread = null;
		}
		if(dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		if(pks != null)
		{
			pks.releasesound();
		}
	}

	//弹出风火轮加载
	public void showLoadDialog(int whichPage)
	{
		//加载风火轮
		dialog.show();
		//将要跳转的页面传进来
		which = whichPage;
		//加载线程
		if(loadThread == null)
		{
			// If a loader is already running, a call only shows the dialog again and updates
			// which, and the running loader uses that value when it sends.
			loadThread = new Thread()
			{
				public void run()
				{
					//加载视唱音频
					RandomQuestion.getInstance(singAndListenMain.this);
					//调用管理器得到单例音频管理器对象
					pks = PianoKeySound.getManager(singAndListenMain.this);
					//调用单例获取音频管理对象 兼初始化创建音轨属性
					VocalityManager.getInstance(singAndListenMain.this);
					// The message's what is the page code that handleMessage switches on.
					Message msg = loadHandler.obtainMessage(which);
					loadHandler.sendMessage(msg);
					//用完了销毁
					loadThread = null;
				}
			};
			loadThread.start();
		}
	}

	class LoadHandler extends Handler
	{
		/**
		 * Bound to the looper passed in, which onCreate gives as the main looper, so handleMessage
		 * runs on the UI thread.
		 */
		public LoadHandler(Looper looper) //仅引用当前线程即主线程的消息队列
		{
			super(looper);
		}

		public void handleMessage(Message msg) 
		{
			// The dialog is dismissed before the destroyed check, so it is closed even when no
			// page opens.
			if(dialog != null && dialog.isShowing())
			{
				dialog.dismiss();
			}
			if(destroyed)
			{
				return;
			}
			//根据what判断要跳转的页面
			switch(msg.what)
			{
			case 2:
			{
				mPageCut(earPracticeActivity.class);
				break;
			}
			case 3:
			{
				mPageCut(singingListeningExam.class);
				break;
			}
			default:
				break;
			}
		}
	}
}
