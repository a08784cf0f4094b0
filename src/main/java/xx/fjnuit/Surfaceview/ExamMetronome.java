/*
 * Draws a ticking metronome on a transparent surface layered over the rest of the screen, from a
 * background thread. The constructor stores the BeatMusic drawer, tick bitmap and surface holder
 * in static fields, so an instance must be built before start() is called. start() resets the
 * angles and runs r, which polls the clock and calls draw() each time
 * PublicParameters.metronome_changemillionsecond milliseconds have passed. draw() picks one of two
 * fixed areas by global.hs_ping and passes it to BeatMusic.beat. stop() or surfaceDestroyed clears
 * mLoop, which ends the loop.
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

public class ExamMetronome extends SurfaceView implements
		SurfaceHolder.Callback {

	static SurfaceHolder mSurfaceHolder;
	static BeatMusic beatMusic;
	public static volatile boolean mLoop = false;
	static Bitmap bitmap;
	static Canvas canvas;
	public static float degree = 0f;// 节拍器始终旋转角度
	public static float currentdegree = 0f;// 存储旋转角度
	public static float changedegree = 7.5f;// 节拍器绘制用角度

	public static long curtime1;
	public static long curtime2;

	/**
	 * Polls the clock without sleeping; curtime1 moves to the time of the last draw, so ticks are
	 * spaced from one draw to the next. With an interval of 500/3 ms, a tick is drawn about every
	 * 167 ms.
	 */
	public static Runnable r = new Runnable() {
		public void run() {
			mLoop = true;
			curtime1 = System.currentTimeMillis();
			while (mLoop) {
				curtime2 = System.currentTimeMillis();
				if (curtime2 - curtime1 >= PublicParameters.metronome_changemillionsecond) {
					curtime1 = curtime2;
					draw();
				}
			}
		}
	};

	/**
	 * The angles are reset before the thread starts, so the first tick is drawn from zero.
	 */
	public static void start() {
		degree = 0;// 节拍器始终旋转角度
		currentdegree = 0;// 存储旋转角度
		new Thread(r).start();
	}

	/**
	 * Ends the loop and clears both layout areas, one per hs_ping value; nothing is cleared or
	 * reset while the holder is null.
	 */
	public static void stop() {
		// Cleared first so the drawing loop ends on its next check.
		mLoop = false;
		if (beatMusic != null) {
			if (mSurfaceHolder != null) {
				beatMusic.cleanCanvas(canvas,
						new Rect(500, 450, 1024, 768), mSurfaceHolder);
				beatMusic.cleanCanvas(canvas,
						new Rect(244, 706, 768, 1024), mSurfaceHolder);
				degree = 0;// 节拍器始终旋转角度
				currentdegree = 0;// 存储旋转角度
			}
		}

	}

	/**
	 * Only the context reaches the superclass; attrs is not used. Storing the holder statically
	 * lets the static draw() lock this surface.
	 */
	public ExamMetronome(Context context, AttributeSet attrs) {
		super(context);
		beatMusic = new BeatMusic(context);
		PublicParameters.metronome_count = 0;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.metronome_view_tick_small);

		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);

		requestFocus();
		// Keeping the surface on top with a translucent format lets the views below show through
		// the parts that are not drawn.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * Only stops the loop; nothing is cleared here.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		mLoop = false;
	}

	/**
	 * hs_ping 0 uses the area (500,450)-(1024,768) and hs_ping 1 uses (244,706)-(768,1024), each
	 * with its own coordinates; any other value draws nothing.
	 */
	private static void draw() {
		if (global.hs_ping == 0){
		beatMusic.beat(canvas, new Rect(500, 450, 1024, 768),
				mSurfaceHolder, currentdegree, changedegree, degree, bitmap,
				826, 689, 793, 615, 4);
		}
		if (global.hs_ping == 1){
			beatMusic.beat(canvas, new Rect(244, 706, 768, 1024),
					mSurfaceHolder, currentdegree, changedegree, degree, bitmap,
					668, 940, 635, 870, 4);
			}
	}

}
