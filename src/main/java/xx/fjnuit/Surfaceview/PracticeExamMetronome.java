/*
 * Draws a metronome tick on a transparent top surface from a background thread, timed by
 * PublicParameters.metronome_changemillionsecond. The constructor sets the static drawer, bitmap
 * and holder, so it must run before start() or stop(). Each run of r takes a new token in
 * sCurrentRun, so a later start() ends any loop still running and only the newest thread draws.
 * stop() clears both layout areas whatever hs_ping is, then clears mLoop.
 */
package xx.fjnuit.Surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import fxyy.fjnuit.Activity.R;

import xx.fjnuit.Global.BeatMusic;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

public class PracticeExamMetronome extends SurfaceView implements
		SurfaceHolder.Callback {

	static SurfaceHolder mSurfaceHolder;
	static BeatMusic beatMusic;
	public static volatile boolean mLoop = false;
	static Bitmap bitmap;
	static Canvas canvas;
	public static float degree = 0f;// 节拍器始终旋转角度
	public static float currentdegree = 0f;// 存储旋转角度
	public static float changedegree = 7.5f;// 节拍器绘制用角度

	private static long curtime1;
	private static long curtime2;
	/**
	 * Holds the token of the newest run; volatile so that older loops see the change.
	 */
	private static volatile Object sCurrentRun;

	public static Runnable r = new Runnable() {
		public void run() {
			// Every run compares against its own token, so an older loop ends on its next check
			// once a newer run takes over.
			final Object token = new Object();
			sCurrentRun = token;
			mLoop = true;
			curtime1 = System.currentTimeMillis();
			while (mLoop && sCurrentRun == token) {
				curtime2 = System.currentTimeMillis();
				// Draws first and then resets curtime1, so ticks are spaced from the start of the
				// last draw.
				if (curtime2 - curtime1 >= PublicParameters.metronome_changemillionsecond) {
					draw();
					curtime1 = curtime2;
				}
			}
		}
	};

	public static void start() {
		// Resets the BeatMusic clean flag before a new loop starts; stop() does not set it back.
		beatMusic.clean = false;
		new Thread(r).start();
	}

	/**
	 * Both areas are cleared whatever hs_ping is, so both layouts are covered.
	 */
	public static void stop() {
		beatMusic.cleanCanvas(canvas,
				new Rect(500, 450, 1024, 768), mSurfaceHolder);
		beatMusic.cleanCanvas(canvas,new Rect(244, 706, 768, 1024), mSurfaceHolder);
		mLoop = false;
	}

	/**
	 * attrs is not used. Storing the holder statically lets the static draw() lock this surface.
	 */
	public PracticeExamMetronome(Context context, AttributeSet attrs) {
		super(context);
		beatMusic = new BeatMusic(context);
		PublicParameters.metronome_count = 0;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.metronome_view_tick_small);

		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);

		requestFocus();
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		mLoop = false;
	}

	/**
	 * hs_ping 0 and 1 each have their own area and coordinates; any other value draws nothing.
	 */
	private static void draw() {
		if (global.hs_ping == 0){
		beatMusic.beat(canvas, new Rect(500, 450, 1024, 768),mSurfaceHolder, currentdegree, changedegree, degree,bitmap, 803, 681, 769, 612, 2);
		}
		if (global.hs_ping == 1){
			beatMusic.beat(canvas, new Rect(244, 706, 768, 1024),mSurfaceHolder, currentdegree, changedegree, degree,bitmap, 668, 937, 635, 867, 2);
			}
	}
}
