/*
 * Shows a dialog that cannot be dismissed by touching outside it and that draws a progress bar on
 * a SurfaceView while several singletons are initialized in the background. When the surface is
 * created, one thread calls the getInstance/getManager methods of RandomQuestion, PianoKeySound,
 * VocalityManager and Constant. A second thread posts 100 progress messages at 50 ms intervals to
 * a Handler bound to the main looper. That handler paints the bar for each progress message and
 * dismisses the dialog on the final one. The close message follows the timer loop alone and does
 * not depend on the loading thread finishing.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.Global.Constant;

import fxyy.fjnuit.Activity.R;

/**
 * 用于开始时单例类初始化加载
 * */
public class LoadingDialog extends AlertDialog
{
	/**
	 * Created in surfaceCreated on the context's main looper, so paintLoadingBar and dismiss run
	 * on the UI thread even though the messages come from changeThread.
	 */
	private MyHandler mHandler;
	private Thread loadingThread,changeThread;
	private SurfaceView sfv;
	private SurfaceHolder sh;
	private Canvas c;
	private Context context;
	private Paint p2;
	
	/**
	 * Returns null until surfaceCreated has run, because the thread is only assigned there.
	 */
	public Thread getLoadingThread()
	{
		return loadingThread;
	}
	
	public Thread getChangeThread()
	{
		return changeThread;
	}
	
	public LoadingDialog(Context context) {
		super(context);
		this.context=context;
		// The paint starts at alpha 55, which is the base that paintLoadingBar adds the bar length
		// to.
		p2 = new Paint();
		p2.setStrokeWidth(1*Constant.ratio_x);
		p2.setAntiAlias(true);
		p2.setColor(Color.parseColor("#80ff00"));
		p2.setStyle(Paint.Style.FILL);
		p2.setAlpha(55);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.loadingview, null);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		sfv=(SurfaceView) view.findViewById(R.id.loading_surface);
		sh=sfv.getHolder();
		sh.addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				Rect rect= sfv.getHolder().getSurfaceFrame();
				System.out.println(rect.top+","+rect.left+","+rect.bottom+","+rect.right);
				mHandler= new MyHandler(context.getMainLooper());
				loadingThread =new Thread() {
					public void run() {
						System.out.println("*******1");
						RandomQuestion.getInstance(context);
						PianoKeySound.getManager(context);
						VocalityManager.getInstance(context);
						Constant.getInstance(context);
						
						System.out.println("单例类初始化完毕");
					};
				};
				loadingThread.start();
				
				changeThread = new Thread() {
					private Message msg=null;
					public void run() {
						// i runs 0, 2, …, 198, giving 100 messages about 5 seconds in total; each
						// value is both the bar width in pixels and the alpha offset.
						for(int i=0;i<200;i+=2)
						{
							try {
								msg= mHandler.obtainMessage(0, i);
								mHandler.sendMessage(msg);
								Thread.sleep(50);
								
							} catch (InterruptedException e) {
								// An interrupt ends the loop early, but the close message below is
								// still sent.
								break;
							}
						}
						System.out.println("加载完毕，关闭对话框");
						msg= mHandler.obtainMessage(1);
						mHandler.sendMessage(msg);
					};
				};
				changeThread.start();

			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				
			}
		});
	}
	/**
	 * 绘制进度条
	 * @param len
	 */
	public void paintLoadingBar(int len)
	{
		
		// lockCanvas returns null when the surface is not available, and that frame is then
		// skipped.
		c=sh.lockCanvas();
		if(c==null)
			return;
		// The bar grows more opaque as it grows; len 100 gives alpha 155, and the largest value
		// sent, 198, gives 253, which stays within 0–255.
		p2.setAlpha(len+55);
		c.drawColor(Color.BLACK);
		// The width is len raw pixels and the height is a fixed 100 pixels, neither scaled.
		c.drawRect(0,0,len,100,p2);
		sh.unlockCanvasAndPost(c);
		
	}
	
	public void closeDialog()
	{
		dismiss();
	}
	class MyHandler extends Handler
	{
		public MyHandler(Looper L) {
			super(L);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message with what 0 carries the boxed Integer width; any other what value closes
			// the dialog.
			if(msg.what==0)
			{
				int i = (Integer)msg.obj;
				paintLoadingBar(i);
			}
			else 
			{
				closeDialog();
			}
		};
	}

}
