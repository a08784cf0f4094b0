/*
 * Runs a note game next to a metronome on one transparent surface. Four parallel static lists
 * (bitmap, x, y, note value) form a queue of notes whose front is index 0. surfaceCreated starts
 * two threads: this view's run(), which moves and draws the notes and handles the confirm flag
 * UIGame.gamebeat_btnClick, and an Innerclass loop, which redraws the metronome every
 * PublicParameters.metronome_changemillionsecond ms. Both threads spin while
 * PublicParameters.beatistrue is true and only do work while mLoop is true. Whenever the queue
 * empties a random note is added, and after 21 of these game_beat.isEnd is set.
 */
package xx.fjnuit.Surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.game_beat;

import java.util.ArrayList;
import java.util.Random;

import xx.fjnuit.Global.BeatMusic;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.communicate.UIGame;

public class GameBeatSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	// 此变量用于控制当前程序用于在哪种手机分辨率下使用
	static int scale = (int) resolution_ratio.getInstance().Percentage;
	// 用于存储Bitmap对象
	private static ArrayList<Bitmap> arrayList_note = new ArrayList<Bitmap>();
	// 用于存储Bitmap对象绘制需要的横坐标位置
	private static ArrayList<Integer> arrayList_where = new ArrayList<Integer>();
	// 用于存储Bitmap对象绘制所在的Y轴位置
	private static ArrayList<Integer> arrayList_valueY = new ArrayList<Integer>();
	// 用于存储Bitmap对象音符的值，对应着1~7个音符
	public static ArrayList<Integer> arrayList_notevalue = new ArrayList<Integer>();
	// 记录当前音符的唱音的值
	private static int noteValue = -1;
	// 用于改变当前速度的变量
	public static float countIncrease = 0.0036f;
	// 当音符到达画面中的某一边界值时，开始添加新的音符的界面基准值
	public static float createNewNoteTime = 0.2f;
	// 音符线位图
	static Bitmap bitmap2;
	// 每生成一组新音符计数一次，达到21次后结束
	static int count_total = 0;
	/**
	 * Grows by 0.05 each frame in run() and is reset to 0 by init().
	 */
	static float count_time = 0;
	// 指针旋转的角度，用于绘制函数时使用
	public static float degree = 0f;
	// 上一次指针旋转的角度值，用于绘制函数时使用
	public static float currentdegree = 0f;
	// 指针旋转改变的角度值，用于绘制函数时使用
	public static float changedegree = 7.5f;
	/**
	 * The distance, before multiplying by scale, that every note moves left each frame; with scale
	 * 1, a note at x 900 is at 895 after one frame.
	 */
	public static float changewhere = 5f;
	// 用来指示是否开始启动绘制线程，初始值为false，当某一事件发生时，变为true
	public static volatile boolean mLoop = false;
	// 用于标记用户所点击的音符是正确的
	public static int rightNoteCount = 0;
	/**
	 * Shared by both threads: draw() locks the note area and drawmetronome() passes it to
	 * BeatMusic.
	 */
	SurfaceHolder mSurfaceHolder;
	Bitmap bitmap;
	// 创建用于绘制音符Bitmap对象的画布
	Canvas canvas = new Canvas();
	SurfaceHolder mSurfaceHolder2;
	/**
	 * Read and written only by Innerclass.run, which uses them to time metronome ticks.
	 */
	long curtime1;
	long curtime2;

	/**
	 * 节拍器绘制类
	 */
	BeatMusic beatMusic;

	/**
	 * defaultY and randomY are field initializers, so they are ready before this body runs. The
	 * first noteValue is 0..6, which gives a randomValue from -30*scale to 30*scale.
	 */
	public GameBeatSurfaceView(Context context, AttributeSet attrs) {
		super(context);
		this.context = context;
		PublicParameters.metronome_count = 0;
		beatMusic = new BeatMusic(context);
		noteValue = randomY.nextInt(7);
		randomValue = (noteValue - 3) * 10 * scale;
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.metronome_tick);
		bitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.gamebeat_line);
		// Must come after bitmap2 is decoded, because init() puts bitmap2 at the front of the note
		// list.
		init();
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		requestFocus();
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * Fills each queue with a single placeholder, the line bitmap with note value 0. A value of 0
	 * never counts as a hit, and addRemove drops it once its x is below 825*scale. Also resets the
	 * counters and angles and sets the metronome interval to 500/3 ms, about 167 ms.
	 */
	public static void init() {
		arrayList_note = new ArrayList<Bitmap>();
		arrayList_note.add(bitmap2);
		arrayList_where = new ArrayList<Integer>();
		arrayList_where.add(global.gamebeat_arrayList_where);
		arrayList_valueY = new ArrayList<Integer>();
		arrayList_valueY.add(global.gamebeat_arrayList_valueY);
		arrayList_notevalue = new ArrayList<Integer>();
		arrayList_notevalue.add(0);

		count_total = 0;
		count_time = 0;

		degree = 0f;
		currentdegree = 0f;
		changedegree = 7.5f;
		changewhere = 5f;
		PublicParameters.metronome_changemillionsecond = 500f / 3;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * Starts the note loop on this view and the metronome loop in Innerclass, unless they are
	 * still running. Both only do work while mLoop is true, and both end when beatistrue turns false.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// The isAlive checks keep a recreated surface from starting a second copy of a loop that
		// is still running.
		if (innerThread == null || !innerThread.isAlive()) {
			// Only Innerclass.run is used here: the instance goes straight to a Thread and is
			// never attached to a window.
			Innerclass innerclass = new Innerclass(context);
			innerThread = new Thread(innerclass);
			innerThread.start();
		}
		if (t1 == null || !t1.isAlive()) {
			t1 = new Thread(this);
			t1.start();
		}
	}

	/**
	 * Kept so that surfaceCreated can tell whether each loop is still alive.
	 */
	Thread t1;
	Thread innerThread;

	/**
	 * The two loops keep spinning idle until PublicParameters.beatistrue becomes false.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		mLoop = false;
	}

	/*
	 * 节拍器改变内部类
	 */
	public class Innerclass extends SurfaceView implements
			SurfaceHolder.Callback, Runnable {

		/**
		 * Gives the outer view's metronome drawing a Runnable of its own, so it can tick on a
		 * separate thread from the note loop.
		 */
		public Innerclass(Context context) {
			super(context);
		}

		/**
		 * Starts another run() thread if this surface is ever created.
		 */
		public void surfaceCreated(SurfaceHolder holder) {
			Thread t2 = new Thread(this);
			t2.start();

		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		public void surfaceDestroyed(SurfaceHolder holder) {

		}

		/**
		 * Ticks by the outer view's curtime fields. If mLoop is false, no draws happen, but
		 * curtime1 is not moved either.
		 */
		public void run() {
			curtime1 = System.currentTimeMillis();
			while (PublicParameters.beatistrue) {
				if (mLoop) {
					curtime2 = System.currentTimeMillis();
					if (curtime2
							- curtime1 >= PublicParameters.metronome_changemillionsecond) {
						curtime1 = curtime2;
						drawmetronome();
					}
				}
			}
		}

	}

	/**
	 * Each pass with mLoop set either handles a confirm press or moves the queue along, then draws
	 * one frame.
	 */
	@Override
	public void run() {
		while (PublicParameters.beatistrue) {
			if (mLoop) {

				// Setting isEnd does not stop this loop; the loop still runs until beatistrue is
				// false.
				if (count_total >= 21) {
					game_beat.isEnd = true;
				}

				// Any exception in a frame is swallowed and the loop goes on with the next frame.
				try {
					// 当用户点击了'√'按钮后
					if (UIGame.gamebeat_btnClick) {
						// ----------------------判断误差值，即还有一定的半径才算是正确的数据-------------------------------
						//音符的误差判断
						if (arrayList_where.get(0) < (scale * 925)
								&&((currentdegree >= 15f||currentdegree <= - 15 ))
								&& arrayList_notevalue.get(0) != 0) {
							// 移除队列，count
							arrayList_note.remove(0);
							// A hit needs the front note left of 925*scale, the pointer at least
							// 15 degrees to either side, and a note value other than the
							// placeholder 0. The same index is removed from all four lists so that
							// they stay aligned.
							arrayList_where.remove(0);
							arrayList_valueY.remove(0);
							// ------------此处备注当前小节完成多少个音符的录入------------------
							arrayList_notevalue.remove(0);
							// Counted only for hits; notes that scroll off in addRemove are not
							// counted.
							rightNoteCount++;
						}
						// 当界面上所有音符都消失之后，我们需要用到循环配置随机变量来配置下一小节中的音符初始值了
						UIGame.gamebeat_btnClick = false;
						int y = global.gamebeat_arrayList_valueY;
						// A new note is only made when the hit emptied the queue; a press that
						// misses leaves the queue as it was, and addRemove is skipped for this
						// frame.
						if (arrayList_note.isEmpty()) {
							count_total++;

							noteValue = randomY.nextInt(7);
							// noteValue 0 gives randomValue -30*scale, so y2 = defaultY +
							// 30*scale; noteValue 6 gives y2 = defaultY - 30*scale. Each step is
							// 10*scale.
							randomValue = (noteValue - 3) * 10 * scale;
							int y2 = defaultY - randomValue;
							Bitmap bitmap_; // 音符图片
							// Only the lowest of the seven positions, noteValue 0, uses the other
							// note image.
							if (noteValue == 0) {
								bitmap_ = BitmapFactory.decodeResource(
										getResources(),
										R.drawable.gamebeat_note_2);
							} else {
								bitmap_ = BitmapFactory.decodeResource(
										getResources(),
										R.drawable.gamebeat_note);
							}
							arrayList_note.add(bitmap_);

							arrayList_where
									.add(global.gamebeat_arrayList_where);
							arrayList_valueY.add(y2);
							// Maps positions 1..7 to 1, 3, 5, 6, 8, 10, 12, whose steps are 2, 2,
							// 1, 2, 2, 2. None of these is 0, so a new note is never taken for the
							// placeholder.
							switch (noteValue + 1) {
							case 1:
								arrayList_notevalue.add(1);
								break;

							case 2:
								arrayList_notevalue.add(3);
								break;

							case 3:
								arrayList_notevalue.add(5);
								break;

							case 4:
								arrayList_notevalue.add(6);
								break;

							case 5:
								arrayList_notevalue.add(8);
								break;

							case 6:
								arrayList_notevalue.add(10);
								break;

							case 7:
								arrayList_notevalue.add(12);
								break;

							}
						}
					} else {

						// With no press, notes past their limits are dropped and the queue is
						// refilled when empty.
						addRemove();
					}

					// A frame is drawn whether or not the button was pressed.
					draw();
					count_time += 0.05f;
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * DO RE MI FA SO LA XI
	 */
	private int defaultY = (int) getResources().getDimension(
			R.dimen.gamebeat_defaultY);
	/**
	 * The vertical offset of the newest note from defaultY, equal to (noteValue - 3) * 10 * scale.
	 */
	private int randomValue = 0;
	private Random randomY = new Random();
	/**
	 * Set in the constructor so that surfaceCreated can build the Innerclass.
	 */
	Context context;

	/**
	 * Every size and coordinate comes from dimension resources, so screen fitting happens in
	 * resources and not here; the rectangle starts at x 0.
	 */
	private void drawmetronome() {

		beatMusic.beat(
				canvas,
				new Rect(0,
						(int) getResources().getDimension(
								R.dimen.gamebeat_Rect2), (int) getResources()
								.getDimension(R.dimen.gamebeat_Rect3),
						(int) getResources().getDimension(R.dimen.gamebeat_Rect4)),
				mSurfaceHolder, currentdegree, changedegree, degree, bitmap,
				(int) getResources().getDimension(R.dimen.gamebeat_width_1),
				(int) getResources().getDimension(R.dimen.gamebeat_long_1),
				(int) getResources().getDimension(R.dimen.gamebeat_width_2),
				(int) getResources().getDimension(R.dimen.gamebeat_long_2), 1);
	}

	/**
	 * 绘制音符，然后将所有音符向左移动
	 */
	private void draw() {
		// Only the note area is locked, which leaves the rest of the surface to the metronome.
		Canvas canvas2 = mSurfaceHolder.lockCanvas(new Rect((int) getResources()
				.getDimension(R.dimen.gamebeat_Rect_1), 0, (int) getResources()
				.getDimension(R.dimen.gamebeat_Rect_3),
				(int) getResources().getDimension(R.dimen.gamebeat_Rect_4)));
		// The surface is translucent, so the area is cleared to transparent; without this, notes
		// from earlier frames would stay on screen.
		canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (int i = 0; i < arrayList_note.size(); i++) {
			Bitmap bitmap_note = arrayList_note.get(i);
			int x = arrayList_where.get(i);
			int y = arrayList_valueY.get(i);
			canvas2.drawBitmap(bitmap_note, x, y, null);
		}
		// Posting before the shift means each frame shows the positions from before this frame's
		// move.
		mSurfaceHolder.unlockCanvasAndPost(canvas2);
		// 依次取出队首的横坐标，左移后放回队尾
		for (int i = 0; i < arrayList_where.size(); i++) {
			// After size() turns, every x is back in its first order, each lowered by
			// changewhere*scale. With scale 1, [900, 1000] becomes [895, 995]. The compound
			// subtraction truncates the float result back to int.
			int value = arrayList_where.get(0);
			value -= changewhere * scale;
			arrayList_where.add(value);
			arrayList_where.remove(0);
		}

	}

	/**
	 * 改变音符位置，添加或者移除多余的音符
	 */
	private void addRemove() {
		int y = global.gamebeat_arrayList_valueY;
		// Left at -1 unless a new note is made in this call.
		noteValue = -1;

		// Only the front note can be dropped in one call: the placeholder once x < 825*scale, and
		// any note once x < 80*scale, which is a miss and adds nothing to rightNoteCount.
		if ((arrayList_notevalue.get(0) == 0 && arrayList_where.get(0) < (scale * 825))
				|| arrayList_where.get(0) < (scale * 80)) {
			// 移除队列
			arrayList_note.remove(0);
			arrayList_where.remove(0);
			arrayList_valueY.remove(0);
			arrayList_notevalue.remove(0);
		}

		// Refills the queue the same way as the confirm branch in run(), including the count
		// toward the 21-note end.
		if (arrayList_note.isEmpty()) {
			count_total++;
			noteValue = randomY.nextInt(7);
			randomValue = (noteValue - 3) * 10 * scale;
			int y2 = defaultY - randomValue;
			Bitmap bitmap_; // 音符图片
			if (noteValue == 0) {
				bitmap_ = BitmapFactory.decodeResource(getResources(),
						R.drawable.gamebeat_note_2);
			} else {
				bitmap_ = BitmapFactory.decodeResource(getResources(),
						R.drawable.gamebeat_note);
			}
			arrayList_note.add(bitmap_);
			arrayList_where.add(global.gamebeat_arrayList_where);
			arrayList_valueY.add(y2);
			switch (noteValue + 1) {
			case 1:
				arrayList_notevalue.add(1);
				break;

			case 2:
				arrayList_notevalue.add(3);
				break;

			case 3:
				arrayList_notevalue.add(5);
				break;

			case 4:
				arrayList_notevalue.add(6);
				break;

			case 5:
				arrayList_notevalue.add(8);
				break;

			case 6:
				arrayList_notevalue.add(10);
				break;

			case 7:
				arrayList_notevalue.add(12);
				break;

			}
		}
	}

}
