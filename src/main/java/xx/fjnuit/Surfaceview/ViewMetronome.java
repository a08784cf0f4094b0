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

/**
 * The needle of the full-screen metronome page (metronome_view). Like ExamMetronome and
 * PracticeExamMetronome its drawing loop and angles are static; BeatMusic.beat with type 3 swings
 * the needle and plays the beat sounds by PublicParameters.tag (beats per bar).
 */
public class ViewMetronome extends SurfaceView implements
		SurfaceHolder.Callback {

	static SurfaceHolder mSurfaceHolder;
	static BeatMusic beatMusic;
	public static boolean mLoop = false;
	static Bitmap bitmap;
	static Canvas canvas;
	public static float degree = 0f;// 节拍器始终旋转角度
	public static float currentdegree = 0f;// 存储旋转角度
	public static float changedegree = 7.5f;// 节拍器绘制用角度
	static int width;
	static int height;

	private static long curtime1;
	private static long curtime2;
	private static volatile Thread loopThread;

	public static Runnable r = new Runnable() {
		public void run() {
			mLoop = true;
			curtime1 = System.currentTimeMillis();
			while (mLoop && Thread.currentThread() == loopThread) {
				curtime2 = System.currentTimeMillis();
				if (curtime2 - curtime1 >= PublicParameters.metronome_changemillionsecond) {
					curtime1 = curtime2;
					draw();
				} else {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						mLoop = false;
					}
				}
			}
		}
	};

	/**
	 * Starts the loop from the centre, with the accent on the first beat.
	 */
	public static void start() {
		degree = 0;
		currentdegree = 0;
		PublicParameters.pp = 1;
		if (!mLoop) {
			loopThread = new Thread(r);
			loopThread.start();
		}
	}

	/**
	 * Ends the loop and clears the needle; nothing is cleared while no view was made.
	 */
	public static void stop() {
		mLoop = false;
		if (mSurfaceHolder != null && width > 0) {
			beatMusic.cleanCanvas(canvas, new Rect(0, 0, width, height), mSurfaceHolder);
		}
		degree = 0;
		currentdegree = 0;
	}

	public ViewMetronome(Context context, AttributeSet attrs) {
		super(context, attrs);
		beatMusic = new BeatMusic(context);
		PublicParameters.metronome_count = 0;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.metronome_tick);

		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);

		requestFocus();
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w,
			int h) {
		width = w;
		height = h;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		mLoop = false;
		width = 0;
	}

	/**
	 * The needle turns about the bottom centre of the view; nothing is drawn before the surface
	 * has a size.
	 */
	private static void draw() {
		if (mSurfaceHolder == null || width <= 0) {
			return;
		}
		beatMusic.beat(canvas, new Rect(0, 0, width, height), mSurfaceHolder,
				currentdegree, changedegree, degree, bitmap, width / 2, height,
				width / 2 - bitmap.getWidth() / 2, height - bitmap.getHeight(), 3);
	}
}
