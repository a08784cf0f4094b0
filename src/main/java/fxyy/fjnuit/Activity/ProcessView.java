/*
 * Draws a loading screen on a SurfaceView: a frame bitmap, a fill bar whose length follows process
 * from 0 to 100, a horse image at the end of the fill and a loading caption whose dots cycle
 * through four frames. A TutorialThread redraws it every 400 ms while its flag is set, and surface
 * creation and destruction switch that flag. The owning activity raises process. When it reaches
 * 100 and the view was built with type 2, the thread sets pf to 1 and posts message 4 to the
 * activity's handler, so the game layout replaces this view.
 */
package fxyy.fjnuit.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;

public class ProcessView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Percentage from 0 to 100 that the activity adds to directly.
	 */
	public int process = 0;
	Bitmap processrect;
	Paint paint;
	Rect s;
	// 加载
	Bitmap shorseBitmap;
	// 加载条
	Bitmap processBitmap;
	Rect decrect;
	PianoBabyActivity pbActivity;
	int type;
	/**
	 * Becomes 1 when loading finishes for type 2; the activity's back-key handling reads it.
	 */
	public int pf = 0;
	public TutorialThread thread;
	/**
	 * Top-left offsets computed once when the view is created, from the activity's statics, so
	 * readScreenSizes must have run before then.
	 */
	int startx = PianoBabyActivity.screenWidth / 2 - PianoBabyActivity.processviewx;
	int startY = PianoBabyActivity.screenHeight / 2 - PianoBabyActivity.processviewy;

	public ProcessView(PianoBabyActivity pbActivity, int type)
	{
		super(pbActivity);
		this.pbActivity = pbActivity;
		getHolder().addCallback(this);
		thread = new TutorialThread(getHolder(), this);
		this.type = type;
		initBitmap();
	}
	
	/**
	 * Decodes a raw resource as RGB_565, which uses two bytes per pixel, with the purgeable
	 * options set, and closes the stream even if decoding fails.
	 */
	public Bitmap readBitmap(Context context, int id){
		BitmapFactory.Options opt=new BitmapFactory.Options();
		opt.inPreferredConfig=Bitmap.Config.RGB_565;
		opt.inInputShareable=true;
		opt.inPurgeable=true;
		InputStream is = context.getResources().openRawResource(id);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try { is.close(); } catch (IOException e) { }
		}
	}
	
	public void initBitmap()
	{
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(10);
		paint.setTextSize(dp2px(pbActivity, 15));
		// 加载矩形
		processrect = readBitmap(pbActivity,
		R.drawable.progress1);
		// 加载马
		shorseBitmap =readBitmap(pbActivity, R.drawable.shorse);
		// 后面红色的线
		processBitmap =readBitmap(pbActivity, R.drawable.progress);
	}

	public static int dp2px(Context context, float pxvalue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxvalue * scale);
	}

	/** 加载文字的动画帧 */
	int k = 0;

	public void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.BLACK); // 清除背景
		// 加载条矩形
		s = new Rect(startx, startY, processrect.getWidth() + startx
				- dp2px(pbActivity, 16), startY + +processrect.getHeight());
		canvas.drawBitmap(processrect, null, s, paint);
		// 加载条
		decrect = new Rect(startx + dp2px(pbActivity, 6),startY + dp2px(pbActivity, 5),
				process * processrect.getWidth() / 100 + startx,
				startY + processBitmap.getHeight());
		canvas.drawBitmap(processBitmap, null, decrect, paint);
		// 加载马
		canvas.drawBitmap(shorseBitmap, process * processrect.getWidth() / 100
				+ startx - shorseBitmap.getWidth() + 10, startY
				- shorseBitmap.getHeight() - 5, paint);
		if (k == 0)
		{
			canvas.drawText("加载中",
					startx + processBitmap.getWidth() / 2+ dp2px(pbActivity, 50), startY
							+ processBitmap.getHeight() + dp2px(pbActivity, 20), paint);
		}
		else if (k == 1)
		{
			canvas.drawText(
							"加载中.",
									startx+ processBitmap.getWidth() / 2+ dp2px(pbActivity, 50),
									startY + processBitmap.getHeight()+ dp2px(pbActivity, 20), paint);
		}
		else if (k == 2)
		{
			canvas.drawText(
					"加载中..",
							startx+ processBitmap.getWidth() / 2+ dp2px(pbActivity, 50),
							startY+ processBitmap.getHeight()+ dp2px(pbActivity, 20), paint);
		}
		else
		{
			canvas.drawText(
					"加载中...",
					startx+ processBitmap.getWidth() / 2+ dp2px(pbActivity, 50),
					startY+ processBitmap.getHeight()+ dp2px(pbActivity, 20), paint);
		}
		// Steps k through 0, 1, 2 and 3 so that each frame adds one dot, then starts over.
		k = (k + 1) % 4;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public boolean processflag = true;

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		System.out.println("processflag" + processflag);
		// A Thread can be started only once, so when processflag is false only the flag is set.
		if(processflag){
			thread.setFlag(true);
			thread.start();
		}else{
			thread.setFlag(true);
		}	
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops the loop and waits for the thread, retrying the join after an interrupt, so that
		// no draw runs on a surface that has been destroyed.
		boolean retry = true;
		thread.setFlag(false);
		while (retry)
		{
			try
			{
				thread.join();
				retry = false;
			} catch (InterruptedException e)
			{
			}
		}
	}

	// 一个多线程不断更新canvas
	public class TutorialThread extends Thread
	{
		public boolean drawFlag = true;
		private SurfaceHolder surfaceHolder;
		private ProcessView processView;
		private int span = 400;
		private boolean flag = false;

		public void setFlag(boolean flag)
		{
			this.flag = flag;
		}

		public TutorialThread(SurfaceHolder surfaceHolder, ProcessView processView)
		{
			this.surfaceHolder = surfaceHolder;
			this.processView = processView;
		}

		public void run()
		{
			while (flag)
			{
				Canvas c = null;
				try
				{
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder)
					{
						processView.onDraw(c);
					}
				} finally
				{
					// Posts the canvas back only if one was actually locked.
					if (c != null)
					{
						surfaceHolder.unlockCanvasAndPost(c);
					}

				}
				if (drawFlag)
				{
					if (processView.process >= 100)
					{
						if (processView.type != 1)
						{
							if (processView.type == 2)
							{
								// Sets the outer view's pf; message 4 is sent again on each pass
								// for as long as drawFlag is true and process stays at 100 or
								// more.
								pf = 1;
								processView.pbActivity.myHandler
										.sendEmptyMessage(4);
							}
						}
					}
				}

				try
				{
					Thread.sleep(span);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
