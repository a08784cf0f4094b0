/*
 * Runs a note-reading game on a transparent SurfaceView: balloons, each carrying a note image,
 * enter at x = width and drift left, and the player must press the matching key before a balloon
 * passes the left limit. A static set of parallel lists holds one entry per balloon (image, x, y,
 * note image, note x and y, expected key value and, outside mode 1, the prop type); entries are
 * added at the tail and removed at the head. The constructor loads images and the first note, then
 * calls init(); surfaceCreated starts this Runnable and the TimeRunningThread. run() shows the
 * countdown until debatecutdown() sets mLoop, then each frame reads the key value in UIGame, calls
 * addRemove() to spawn or drop balloons and draw() to paint, animate hits and move everything
 * left. Mode 1 (moshi == 1) uses notes from debateselectMusic.myselect and ends after 60 spawns;
 * other modes use the built-in pool, props, health and the Timer and end at zero health.
 */
package xx.fjnuit.Surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.debateselectMusic;
import fxyy.fjnuit.Activity.game_note;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.communicate.UIGame;

/**
 * Acts both as the drawing loop (run on gamethread) and as the surface callback, so the loop is
 * started from surfaceCreated and the audio objects are released in surfaceDestroyed.
 */
public class GameNoteSurfaceView extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	// Surface控件相关对象
	SurfaceHolder mSurfaceHolder;
	/**
	 * Canvas locked for the current frame, used by run() and draw() on the game thread; it is set
	 * to null before each lock so the finally blocks post only a canvas that was actually
	 * obtained.
	 */
	private Canvas canvas = null;
	Context context = null;
	public Thread gamethread = null;
	/**
	 * Level passed to Game_Effect.get_texiao() when a new balloon's prop type is drawn; a full
	 * reset in init() sets it to 1.
	 */
	public static int difficulty = 0;
	// --------------------------声音相关--------------------
	public int cutdown = 3;
	/**
	 * When 1 (set by the repeat prop in effectBall), addRemove() spawns every new balloon with
	 * effectDebateMusic instead of a random pool note.
	 */
	public int repeatflag = 0;
	private SoundPool soundPool;
	/**
	 * Static, so one background player is shared by all instances; it is created only when null
	 * and is released and nulled in surfaceDestroyed().
	 */
	public static MediaPlayer mMediaPlayer;
	/**
	 * Maps the game's sound key (only 1 is loaded) to the sample id returned by soundPool.load();
	 * such ids are only valid for the pool that loaded them.
	 */
	private HashMap<Integer, Integer> soundPoolMap;

	// --------------------------------------------------

	// -------------------初始化---------------------------
	public static int scale = (int) resolution_ratio.getInstance().Percentage;
	public Bitmap[] cutdownbitmaps;
	private Bitmap[] numberBitmaps;
	private Bitmap bloodhalf, bloodfill, bloodempty;
	private static Bitmap bitmap, bitmap2, bitmap2_1, bitmap2_2, bitmap3,
			bitmap4, bitmap4_1, bitmap4_2, bitmap5, bitmap5_1, bitmap5_2,
			bitmap6, bitmap6_1, bitmap6_2, ballslowBitmap, ballquickBitmap,
			ballrepeatBitmap, ballclearBitmap, ballrandomBitmap, ballgoldBitmap;
	private Bitmap breakMarkBitmap;
	/**
	 * Parallel per-balloon lists: index i in each of them describes the same balloon, index 0
	 * being the oldest and leftmost. arrayList_item, _time and _valueY hold the balloon image, x
	 * and y; the lists ending in 2 hold the note image, x and y drawn over it.
	 */
	private static ArrayList<Bitmap> arrayList_item = new ArrayList<Bitmap>();
	private static ArrayList<Integer> arrayList_time = new ArrayList<Integer>();
	private static ArrayList<Integer> arrayList_valueY = new ArrayList<Integer>();
	private static ArrayList<Bitmap> arrayList_item2 = new ArrayList<Bitmap>();
	private static ArrayList<Integer> arrayList_time2 = new ArrayList<Integer>();
	private static ArrayList<Integer> arrayList_valueY2 = new ArrayList<Integer>();
	/**
	 * Key value expected for each balloon; run() compares only the head entry with
	 * UIGame.gamenoteScore.
	 */
	public static ArrayList<Integer> arrayList_note = new ArrayList<Integer>();
	/**
	 * Prop type (1 to 7) per balloon, filled by changeballoon() and used only outside mode 1.
	 */
	public static ArrayList<Integer> arrayList_ball = new ArrayList<Integer>();
	/**
	 * Base y for balloons and notes; the actual y is this minus randomValue * scale, plus
	 * global.gamenote_1 for high notes.
	 */
	private static final int defaultY = global.gamenote_defaultY;
	private static final int defaultY2 = global.gamenote_defaultY2;
	/**
	 * Start x of every new balloon and note; x then falls by speed * scale each frame.
	 */
	private static final int width = global.gamenote_width;
	static int spareCounter;
	private static int noteValue = -1; // 音符的本位和变音
	private static int noteMark = 0; // 升降号
	private static int highOrLow = 0; // 高低音
	/**
	 * Index into arrayList_point for the explosion animation: it runs 4 down to -1, one point per
	 * frame, and is set back to 4 once the hit balloon is removed.
	 */
	private static int count = 4;
	/**
	 * Frame-based clock: run() adds 0.035 per frame, and addRemove() spawns a balloon each time
	 * its integer part equals countFloatAInt.
	 */
	private static float countTime = 0f;
	/**
	 * Next spawn tick; raised by 1 after a spawn when speed >= 6, else by 2, so spawns come about
	 * every 29 or 57 frames (1 / 0.035 ≈ 28.6).
	 */
	private static int countFloatAInt = 1;
	/**
	 * Vertical offset derived as (noteValue - 3) * 5; noteValue 0 gives -15, placing the balloon
	 * 15 * scale below the base y, while noteValue 12 gives 45, placing it 45 * scale above.
	 */
	private static int randomValue = 0;
	public static int rightCount = 0; // 杀死敌人的个数
	/**
	 * Counted in half-hearts from 0 to 6; drawblood() shows it as three hearts, and outside mode 1
	 * reaching 0 ends the game.
	 */
	public static int noeats = 6; // 角色的生命值
	private static Random myrandom = new Random();
	private static Random ranballtype = new Random();
	public static int yfs = 3;
	/**
	 * Step each balloon moves left per frame before scaling; it starts at 3, the slow prop resets
	 * it to 3 and the quick prop adds 3 up to 9.
	 */
	public static int speed = 3;
	/**
	 * Number of balloons spawned in mode 1; at 60 run() flags the end of the game.
	 */
	public static int sumCount = 0;
	/**
	 * False during the countdown, so run() only draws the countdown; debatecutdown() sets it true
	 * to begin play.
	 */
	public static boolean mLoop = false;
	/**
	 * Game mode; 1 means the player's chosen notes with no prop list, health display, digits or
	 * Timer, any other value the built-in pool with props.
	 */
	public static int moshi = 0;
	public static boolean bgeffect = true;
	public static boolean voiceflag = true;
	private debateMusic debateMusic57, debateMusic59, debateMusic60,
			debateMusic62, debateMusic64;
	public ArrayList<debateMusic> notearr = null;
	private static int continuations = 0; // 打击气球成功的连击数
	// -----------------------------------------------------

	// -----------------------------控件---------------------
	public Timer timer;
	public TimeRunningThread timeRunningThread;
	int numberWidth = 0;

	// --------------------------------------------------------

	// ------------------道具相应属性和变量--------
	public static Game_Effect gameeffect = null;
	public int balltype = 0;
	public static int slows = 0; // 音符变慢的个数
	public static int quicks = 0; // 变快的次数
	public static int repeats = 0;
	public static int randomss = 0;
	public static int golds = 0;
	public static int clears = 0;
	public static int simples = 0;
	public static int errors=0; //击中错音的数量
	public static int moshi1errors=0;
	/**
	 * 1 makes init() perform a full reset of counters, health, speed and spawn clock; effectBall()
	 * sets it to 0 around init() for the clear prop so only the balloons are rebuilt.
	 */
	public static int clearball = 1;

	// ------------------------------------------------

	public GameNoteSurfaceView(Context context, AttributeSet attrs) {
		// Resets health and the error count, then copies the sound switches: bgeffect gates the
		// hit sound and voiceflag decides whether the background music starts when the countdown
		// ends.
		super(context, attrs);
		this.context = context;
		noeats = 6;
		errors=0;
		bgeffect = GameCenterMain.effectmusic;
		voiceflag = GameCenterMain.bgmusic;
		// 图片加载的地方
		cutdownbitmaps = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(),
						R.drawable.debatego),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.debatecd1),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.debatecd2),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.debatecd3) };
		// Mode 1 takes its first note from the player's selection; other modes build the pool
		// first. For a note whose octave may vary (istwo), a coin flip picks it and a high pick
		// adds 12 to noteValue, which later selects the high image, y and key table.
		if (moshi == 1) {
			noteValue = debateselectMusic.myselect.get(0).getNotevalue();
			mark = debateselectMusic.myselect.get(0).getNoteMark();
			istwo = debateselectMusic.myselect.get(0).istwo;
			if (debateselectMusic.myselect.get(0).istwo) {
				highOrLow = highLow.nextInt(2);
				if (highOrLow == 1) {
					noteValue += 12;
				}
			} else
				highOrLow = debateselectMusic.myselect.get(0).getHightorlow();
		} else {
			addnote(); // 初始化音符池
			gameeffect = new Game_Effect(); // 初始化变身选择类
			noteValue = notearr.get(0).getNotevalue(); // 设置音符本位和变音
			mark = notearr.get(0).getNoteMark(); // 设置音符变音参数
			istwo = notearr.get(0).istwo;
			if (notearr.get(0).istwo) {
				highOrLow = highLow.nextInt(2);
				if (highOrLow == 1) {
					noteValue += 12;
				}
			} else
				highOrLow = notearr.get(0).getHightorlow();
			// The digit images and the Timer exist only outside mode 1, which is why draw()
			// touches them only when moshi != 1. Index 10 repeats the zero image; drawnumber()
			// only reaches indexes 0 to 9.
			numberBitmaps = new Bitmap[] {
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber0),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber1),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber2),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber3),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber4),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber5),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber6),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber7),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber8),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber9),
					BitmapFactory.decodeResource(getResources(),
							R.drawable.debatenumber0) };
			Bitmap breakMarkBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.breakmark);
			timer = new Timer(this, breakMarkBitmap, numberBitmaps);
			// Width of one digit image, used by drawnumber() to step digits leftward from the
			// right edge.
			numberWidth = numberBitmaps[0].getWidth();
		}
		// 设置音符高度,根据音符的变化来设置
		randomValue = (noteValue - 3) * 5;
		// 气球图片
		bitmap = GameCenterMain.bitmap;
		bitmap2 = GameCenterMain.bitmap2;
		
		ballslowBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballslow);
		ballquickBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballquick);
		ballrepeatBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballrepeat);

		ballclearBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballclear);
		ballgoldBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballgold);
		ballrandomBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ballrandom);

		// 音符图片
		bitmap2_1 = GameCenterMain.bitmap2_1;
		bitmap2_2 = GameCenterMain.bitmap2_2;

		bitmap3 = GameCenterMain.bitmap3; // 爆炸动画
		bitmap4 = GameCenterMain.bitmap4;
		bitmap4_1 = GameCenterMain.bitmap4_1;
		bitmap4_2 = GameCenterMain.bitmap4_2;
		bitmap5 = GameCenterMain.bitmap5;
		bitmap5_1 = GameCenterMain.bitmap5_1;
		bitmap5_2 = GameCenterMain.bitmap5_2;
		bitmap6 = GameCenterMain.bitmap6;
		bitmap6_1 = GameCenterMain.bitmap6_1;
		bitmap6_2 = GameCenterMain.bitmap6_2;

		bloodempty = BitmapFactory.decodeResource(getResources(),
				R.drawable.bloodempty);
		bloodfill = BitmapFactory.decodeResource(getResources(),
				R.drawable.bloodfill);
		bloodhalf = BitmapFactory.decodeResource(getResources(),
				R.drawable.bloodhalf);
		
		// Must run after randomValue, noteValue and every balloon and note image are set, because
		// it builds the first balloon from them.
		init(); // 初始化气球和音符集合

		initSounds();

		// Creates the looping background player only if no earlier instance left one; it is
		// started later, from debatecutdown() through openBgmusic().
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(context, R.raw.gamestart);// 创建MediaPlayer对象
			mMediaPlayer.setLooping(true);// 设置加载的音乐是否可以重复播放
			mMediaPlayer.setVolume((float) 0.3, (float) 0.3);// 设置音乐的音量
																// ,参数分别是左右声道音量

		}

		mSurfaceHolder = this.getHolder();
		mSurfaceHolder.addCallback(this);
		requestFocus();
		// Places the surface above the window with a translucent format, which is why each frame
		// clears the canvas with PorterDuff CLEAR instead of painting a background.
		setZOrderOnTop(true);// 设置画布 背景透明
		getHolder().setFormat(PixelFormat.TRANSLUCENT);

	}

	/**
	 * Called from the constructor and again from surfaceCreated(), because surfaceDestroyed()
	 * releases and nulls the pool.
	 */
	public void initSounds() {
		if (null == soundPool) {
			// The pool plays one stream at a time.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
			// A new pool makes the old sample ids meaningless, so the map is dropped to force the
			// reload below.
			soundPoolMap = null;
		}
		if (null == soundPoolMap) {
			soundPoolMap = new HashMap<Integer, Integer>();
			soundPoolMap.put(1,
					soundPool.load(getContext(), R.raw.bulletsound1, 1));
		}
	}

	/**
	 * Plays the sample stored under key sound at full left and right volume, priority 1 and normal
	 * rate; run() passes loop 0, so the hit sound plays once.
	 */
	public void playSound(int sound, int loop) {
		AudioManager mgr = (AudioManager) getContext().getSystemService(
				getContext().AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		System.out.println("volume" + volume);
		soundPool.play(soundPoolMap.get(sound), 1, 1, 1, loop, 1);
	}

	/**
	 * Pauses the shared player only when background music is enabled in GameCenterMain and it is
	 * currently playing.
	 */
	public static void closeBgmusic() {
		if (GameCenterMain.bgmusic) {
			if (mMediaPlayer.isPlaying())
				mMediaPlayer.pause();
		}
	}

	/**
	 * Starts or resumes the player when music is enabled, the player exists and it is not already
	 * playing; it is null between surfaceDestroyed() and the next surfaceCreated().
	 */
	public static void openBgmusic() {
		if (GameCenterMain.bgmusic) {
			if (mMediaPlayer != null
					&& !mMediaPlayer.isPlaying())
				mMediaPlayer.start();
		}
	}

	/**
	 * 从新播放
	 */
	public static void restartBgmusic() {
		// Rewinds to the start without changing whether the player is playing.
		if (GameCenterMain.bgmusic) {
			mMediaPlayer.seekTo(0);
		}
	}

	// 根据本位将音符池构建出来
	public void addnote() {
		// Builds a five-note pool, reusing the debateMusic objects across calls and overwriting
		// their fields each time. Values 0, 1 and 2 are istwo notes whose octave is picked on each
		// spawn; values 11 and 10 are fixed with hightorlow 1 and keep their noteValue.
		notearr = new ArrayList<debateMusic>();
		if (debateMusic60 == null)
			debateMusic60 = new debateMusic();
		debateMusic60.setNotevalue(0);
		debateMusic60.setNoteMark(0);
		debateMusic60.setIstwo(true);
		notearr.add(debateMusic60);

		if (debateMusic62 == null)
			debateMusic62 = new debateMusic();
		debateMusic62.setNotevalue(1);
		debateMusic62.setNoteMark(0);
		debateMusic62.setIstwo(true);
		notearr.add(debateMusic62);

		if (debateMusic64 == null)
			debateMusic64 = new debateMusic();
		debateMusic64.setNotevalue(2);
		debateMusic64.setNoteMark(0);
		debateMusic64.setIstwo(true);
		notearr.add(debateMusic64);

		if (debateMusic59 == null)
			debateMusic59 = new debateMusic();
		debateMusic59.setNotevalue(11);
		debateMusic59.setNoteMark(0);
		debateMusic59.setHightorlow(1);
		notearr.add(debateMusic59);

		if (debateMusic57 == null)
			debateMusic57 = new debateMusic();
		debateMusic57.setNotevalue(10);
		debateMusic57.setNoteMark(0);
		debateMusic57.setHightorlow(1);
		notearr.add(debateMusic57);
	}

	/**
	 * 初始化气球和音符集合
	 */
	public static void init() {
		// Clears any pending key value to 89, the no-key value that run() tests for.
		UIGame.gamenoteScore = 89; // 游戏分数变0
		if (clearball == 1)
			errors=0; //错音初始为0
		// New lists on every call, so the clear prop drops every balloon on screen; each list then
		// gets a single entry for the current noteValue.
		arrayList_item = new ArrayList<Bitmap>(); // 初始化气球list
		arrayList_time = new ArrayList<Integer>();
		arrayList_valueY = new ArrayList<Integer>();
		arrayList_item2 = new ArrayList<Bitmap>(); // 初始化音符list
		arrayList_time2 = new ArrayList<Integer>();
		arrayList_valueY2 = new ArrayList<Integer>();
		arrayList_note = new ArrayList<Integer>();
		if (clearball == 1)
			UIGame.countTotal = 0;
		// Mode 1 never uses the prop list and always resets the Timer seconds, health and combo;
		// other modes reset those, difficulty and the prop counters only on a full reset
		// (clearball == 1).
		if (moshi == 1) {
			Timer.leftSecond = 0;
			noeats = 6;
			continuations = 0;
			arrayList_item.add(bitmap); // 加入第一个气球
		} else {
			arrayList_ball = new ArrayList<Integer>();
			//多功能球初始化值
			if (clearball == 1) {
				Timer.leftSecond = 0;
				noeats = 6;
				continuations = 0;
				difficulty=1;
				rightCount = 0;
				clears = 0;
				golds = 0;
				slows = 0;
				quicks = 0;
				repeats = 0;
				randomss = 0;
				simples = 0;
			}
			// Outside mode 1 the first balloon is always the plain type 7.
			changeballoon(7); // 加入普通气球
		}
		arrayList_time.add(width);
		// Chooses the note image from noteValue and mark: mark 1 picks the _1 variant, -1 the _2
		// variant, anything else the plain one. Values 1 and 2 switch family only when highOrLow
		// is 1, and any value not listed uses the bitmap2 family.
		switch (noteValue) {
		case 0:
		case 12: { // 12代表高音1
			if (mark == 1) {
				arrayList_item2.add(bitmap4_1);
			} else if (mark == -1) {
				arrayList_item2.add(bitmap4_2);
			} else {
				arrayList_item2.add(bitmap4);
			}
			break;
		}
		case 14: {
			if (mark == 1) {
				arrayList_item2.add(bitmap5_1);
			} else if (mark == -1) {
				arrayList_item2.add(bitmap5_2);
			} else {
				arrayList_item2.add(bitmap5);
			}
			break;
		}
		case 13: {
			if (mark == 1) {
				arrayList_item2.add(bitmap6_1);
			} else if (mark == -1) {
				arrayList_item2.add(bitmap6_2);
			} else {
				arrayList_item2.add(bitmap6);
			}
			break;
		}
		case 2: {
			if (mark == 1) {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2_1);
				else
					arrayList_item2.add(bitmap5_1);
			} else if (mark == -1) {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2_2);
				else
					arrayList_item2.add(bitmap5_2);
			} else {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2);
				else
					arrayList_item2.add(bitmap5);
			}
			break;
		}
		case 1: {
			if (mark == 1) {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2_1);
				else
					arrayList_item2.add(bitmap6_1);
			} else if (mark == -1) {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2_2);
				else
					arrayList_item2.add(bitmap6_2);
			} else {
				if (highOrLow == 0)
					arrayList_item2.add(bitmap2);
				else
					arrayList_item2.add(bitmap6);
			}
			break;
		}
		default:
			if (mark == 1)
				arrayList_item2.add(bitmap2_1);
			else if (mark == -1)
				arrayList_item2.add(bitmap2_2);
			else
				arrayList_item2.add(bitmap2);
		}
		arrayList_time2.add(width);
		// Converts noteValue into the key value the player must press, shifted by mark. In the low
		// table noteValue 2 with mark 0 hits case 3 and yields 5. The high table is indexed after
		// the +12 shift, so noteValue 0 picked high becomes 12, hits case 13 and yields 1 + mark,
		// the same value as its low form. Values outside 1 to 15 add nothing.
		if (highOrLow == 0) {
			switch (noteValue + 1) {
			case 1:
				arrayList_note.add(1 + mark);
				break;
			case 2:
				arrayList_note.add(3 + mark);
				break;
			case 3:
				arrayList_note.add(5 + mark);
				break;
			case 4:
				arrayList_note.add(6 + mark);
				break;
			case 5:
				arrayList_note.add(8 + mark);
				break;
			case 6:
				arrayList_note.add(10 + mark);
				break;
			case 7:
				arrayList_note.add(12 + mark);
				break;
			case 8:
				arrayList_note.add(13 + mark);
				break;
			case 9:
				arrayList_note.add(15 + mark);
				break;
			case 10:
				arrayList_note.add(17 + mark);
				break;
			case 11:
				arrayList_note.add(18 + mark);
				break;
			case 12:
				arrayList_note.add(20 + mark);
				break;
			case 13:
				arrayList_note.add(22 + mark);
				break;
			case 14:
				arrayList_note.add(24 + mark);
				break;
			case 15:
				arrayList_note.add(25 + mark);
				break;
			default:
				break;
			}
		} else if (highOrLow == 1) {
			switch (noteValue + 1) {
			case 1:
				arrayList_note.add(-19 + mark);
				break;
			case 2:
				arrayList_note.add(-18 + mark);
				break;
			case 3:
				arrayList_note.add(-16 + mark);
				break;
			case 4:
				arrayList_note.add(-14 + mark);
				break;
			case 5:
				arrayList_note.add(-12 + mark);
				break;
			case 6:
				arrayList_note.add(-11 + mark);
				break;
			case 7:
				arrayList_note.add(-9 + mark);
				break;
			case 8:
				arrayList_note.add(-7 + mark);
				break;
			case 9:
				arrayList_note.add(-6 + mark);
				break;
			case 10:
				arrayList_note.add(-4 + mark);
				break;
			case 11:
				arrayList_note.add(-2 + mark);
				break;
			case 12:
				arrayList_note.add(mark);
				break;
			case 13:
				arrayList_note.add(1 + mark);
				break;
			case 14:
				arrayList_note.add(3 + mark);
				break;
			case 15:
				arrayList_note.add(5 + mark);
				break;
			default:
				break;
			}
		}

		// Sets y for balloon and note; each branch uses the base y minus randomValue * scale, and
		// high notes add global.gamenote_1. Example: noteValue 11 high gives randomValue 40, so
		// the balloon y is defaultY - 40 * scale + global.gamenote_1.
		if (highOrLow == 0) {
			arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
			arrayList_valueY
					.add(defaultY - randomValue * scale);// 设置气球的随机高度
		} else if (istwo && highOrLow == 0) {
			arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
			arrayList_valueY
					.add(defaultY - randomValue * scale);// 设置气球的随机高度
		} else if (istwo && highOrLow == 1) {
			arrayList_valueY.add(defaultY - randomValue * scale
					+ global.gamenote_1); // 设置气球的随机高度
			arrayList_valueY2.add(defaultY2 - randomValue * scale
					+ global.gamenote_1);// 设置音符随机高度
		} else if (!istwo && highOrLow == 1) {
			arrayList_valueY.add(defaultY - randomValue * scale
					+ global.gamenote_1); // 设置气球的随机高度
			arrayList_valueY2.add(defaultY2 - randomValue * scale
					+ global.gamenote_1);// 设置音符随机高度
		} else if (!istwo && highOrLow == 0) {
			arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
			arrayList_valueY
					.add(defaultY - randomValue * scale);// 设置气球的随机高度
		} else {
			arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
			arrayList_valueY
					.add(defaultY - randomValue * scale);// 设置气球的随机高度
		}
		// A full reset also restores speed, the explosion index and the spawn clock, so the next
		// spawn happens when countTime reaches 1.
		if (clearball == 1) {
			sumCount = 0;
			speed = 3;
			count = 4;
			countTime = 0f;
			countFloatAInt = 1;
		}
	}

	/**
	 * Size changes need no handling here; layout uses scale and fixed constants.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	// 在这里创建出来后要立刻开启线程
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated");
		// Starts a new game thread only when none is alive, so a recreated surface does not get a
		// second drawing loop.
		if (gamethread == null || !gamethread.isAlive()) {
			gamethread = new Thread(this);
			gamethread.start();
		}
		// Rebuilds the sound pool and the player that surfaceDestroyed() released.
		initSounds();

		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(context, R.raw.gamestart);// 创建MediaPlayer对象
			mMediaPlayer.setLooping(true);// 设置加载的音乐是否可以重复播放
			mMediaPlayer.setVolume((float) 0.3, (float) 0.3);// 设置音乐的音量
																// ,参数分别是左右声道音量

		}
		// A finished Thread cannot be started again, so a dead time thread is replaced before it
		// is started.
		if (timeRunningThread == null || !timeRunningThread.isAlive())
			timeRunningThread = new TimeRunningThread(this);
		if (timeRunningThread != null) {
			// Re-enables counting and the thread's flag whether the thread is new or still
			// running.
			TimeRunningThread.iscount = true;
			timeRunningThread.setFlag(true);
			if (!timeRunningThread.isAlive())
				timeRunningThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the time thread through its flag, frees both audio objects and nulls them so
		// surfaceCreated() rebuilds them, then sets PublicParameters.gamenote_pause to 2. The game
		// thread keeps its own loop condition, PublicParameters.noteistrue.
		if (timeRunningThread != null) {
			timeRunningThread.setFlag(false);
		}
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		PublicParameters.gamenote_pause = 2;
	}

	// 倒计时总控制器
	public void debatecutdown(int time) {
		// Each call lowers cutdown by time until a call finds it at exactly 0, and that call
		// starts play. With cutdown 3 and time 1 the fourth call starts play, after images 3, 2, 1
		// and 0 have been shown. A step that jumps past 0 never reaches this branch.
		if (cutdown == 0) {
			mLoop = true;
			// Outside mode 1 the time thread's isgo flag is cleared; in mode 1 the static iscount
			// flag is cleared instead.
			if(moshi!=1){
				timeRunningThread.isgo = false;
			}else{
				TimeRunningThread.iscount = false;
			}
			
			// Below zero, so drawcutdown() stops drawing and later calls only lower it further
			// without coming back here.
			cutdown = -1;
			if (voiceflag) {
				openBgmusic();
			} else
				closeBgmusic();
		} else
			cutdown -= time;
	}

	/**
	 * Draws the image for the current cutdown, positioned from Constant.SCREEN_WIDTH and
	 * SCREEN_HEIGHT with fixed scaled offsets; index 0 uses its own size and offsets, while 1 to 3
	 * share the size of index 1.
	 */
	public void drawcutdown(Canvas canvas) {
		if (cutdown >= 0) {
			if (cutdown == 0) {
				canvas.drawBitmap(cutdownbitmaps[cutdown], Constant.SCREEN_WIDTH
						/ 2 - cutdownbitmaps[0].getWidth() / 2 + scale * 30,
						Constant.SCREEN_HEIGHT / 2
								- cutdownbitmaps[0].getHeight() + scale * 15,
						null);
			} else
				canvas.drawBitmap(cutdownbitmaps[cutdown], Constant.SCREEN_WIDTH
						/ 2 - cutdownbitmaps[1].getWidth() + scale * 50,
						Constant.SCREEN_HEIGHT / 2
								- cutdownbitmaps[1].getHeight() + scale * 5,
						null);
		}
	}

	/**
	 * Right-aligns number at endX, padded to at least two digits: digit i goes at endX -
	 * numberWidth * (length - i), and c - 48 turns the character digit into an index. For 7 the
	 * string is "07", so 0 lands at endX - 2w and 7 at endX - w.
	 */
	private void drawnumber(int number, Bitmap[] numberBitmaps, float endX,
			float endY, Canvas canvas, Paint paint) {
		String numberStr = number + "";
		if (number < 10)
			numberStr = "0" + numberStr;
		for (int i = 0; i < numberStr.length(); i++) {
			char c = numberStr.charAt(i);
			canvas.drawBitmap(numberBitmaps[c - 48],
					endX - numberWidth * (numberStr.length() - i), endY, paint);
		}
	}

	@Override
	public void run() {

		// Loops until PublicParameters.noteistrue is cleared; until the countdown ends it only
		// draws the countdown.
		while (PublicParameters.noteistrue) {
			if (mLoop) {
				// End conditions only set game_note.isEnd and the loop keeps running: mode 1 ends
				// after 60 spawns, other modes when health reaches 0.
				if (moshi == 1) {
					if (sumCount >= 60) {
						game_note.isEnd = true;
					}
						
				} else
					if (noeats == 0) {
						game_note.isEnd = true;
					}
						
				// Any exception in the frame is caught and dropped, skipping the rest of that
				// frame while the loop continues.
				try {
					// A key played on the keyboard (UIGame.postInt stores its value; 89 means
					// none) hits the head balloon when it is that balloon's note; any other key
					// is a wrong note (-1).
					if (UIGame.gamenoteScore != 89 && UIGame.gamenoteScore != -1) {
						// Only index 0 is compared, so a key matching a later balloon still counts
						// as wrong.
						if (arrayList_note.size() > 0 && UIGame.gamenoteScore == arrayList_note.get(0)) {
							UIGame.gamenote_btnClick = true;
							UIGame.gamenoteScore = 89;
						} else
							UIGame.gamenoteScore = -1;
					}
					if (UIGame.gamenote_btnClick) {
						// A hit registers only while the head balloon's x is below 540 * scale.
						// Five explosion points are then laid from 100 * scale left of the
						// balloon, each step one fifth of the gap to fixed scaled targets. With
						// scale 1, x 400 and y 300 both steps are 50, giving (300,300) up to
						// (500,500).
						if (arrayList_time.get(0) < 540 * scale) {
							int x = (750 * scale - arrayList_time.get(0) - 100
									* scale)
									/ 5;
							int y = (550 * scale - arrayList_valueY.get(0)) / 5;
							int point_x = arrayList_time.get(0) - 100 * scale;
							int point_y = arrayList_valueY.get(0);
							for (int i = 0; i < 5; i++) {
								Point pointn = new Point();
								if (i == 0) {

								} else {
									point_x += x;
									point_y += y;
								}
								pointn.set(point_x, point_y);
								arrayList_point.add(pointn);
							}
							isEat = true;
						}

						if (isEat) {
							// Ten hits raise continuations from 0 to 10, and the eleventh restores
							// one half-heart (capped at 6, and none when health is already 0) and
							// restarts the count. Each hit plays sound 1 when bgeffect is set.
							if (continuations >= 10) {
								continuations = 0;
								if (noeats >= 6)
									noeats = 6;
								else {
									if (noeats <= 0)
										noeats = 0;
									else
										++noeats;
								}
							} else
								++continuations;
							if (bgeffect)
								playSound(1, 0);
						}
						// Cleared so one key press is handled once.
						UIGame.gamenote_btnClick = false;
					}
					addRemove();
					draw();
					// Each frame sleeps about 10 ms plus drawing time, yet countTime advances a
					// fixed 0.035 per frame.
					Thread.sleep(10);
					countTime += 0.035f;

				} catch (Exception e) {
				}
			} else {
				// Countdown branch: lockCanvas() can return null while the surface is not ready,
				// so drawing and posting are both guarded.
				canvas = null;
				try {
					canvas = mSurfaceHolder.lockCanvas();
					if (canvas != null) {
						synchronized (mSurfaceHolder) {
							canvas.drawColor(Color.TRANSPARENT,
									PorterDuff.Mode.CLEAR);
							drawcutdown(canvas);
						}
					}
				} finally {
					if (canvas != null)
						mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * 增加和删除气球、音符
	 */
	private void addRemove() {
		// 跟时间相关，每隔一段时间就加一个新的气球
		if ((int) countTime == countFloatAInt) {
			// Picks the next note: mode 1 draws at random from the player's selection and counts
			// the spawn, other modes draw from notearr, and while repeatflag is 1 the repeat
			// prop's note is reused, always taken low without the +12 shift when it is istwo.
			if (moshi == 1) {
				sumCount++;
				int ms = myrandom.nextInt(debateselectMusic.myselect.size());
				noteValue = debateselectMusic.myselect.get(ms).getNotevalue();
				mark = debateselectMusic.myselect.get(ms).getNoteMark();
				istwo = debateselectMusic.myselect.get(ms).istwo;
				if (debateselectMusic.myselect.get(ms).istwo) {
					highOrLow = highLow.nextInt(2);
					if (highOrLow == 1) {
						noteValue += 12;
					}
				} else
					highOrLow = debateselectMusic.myselect.get(ms).getHightorlow();
			} else if (repeatflag == 0) {
				int ms = myrandom.nextInt(notearr.size());
				noteValue = notearr.get(ms).getNotevalue();
				mark = notearr.get(ms).getNoteMark();
				istwo = notearr.get(ms).istwo;
				if (notearr.get(ms).istwo) {
					highOrLow = highLow.nextInt(2);
					if (highOrLow == 1) {
						noteValue += 12;
					}
				} else
					highOrLow = notearr.get(ms).getHightorlow();
			} else {
				noteValue = effectDebateMusic.getNotevalue();
				mark = effectDebateMusic.getNoteMark();
				istwo = effectDebateMusic.istwo;
				if (istwo)
					highOrLow = 0;
				else
					highOrLow = effectDebateMusic.getHightorlow();
			}
			// Must follow the note choice because the y values below depend on it.
			randomValue = (noteValue - 3) * 5;
			if (moshi == 1) {
				arrayList_item.add(bitmap); // 每次加入气球
			} else {
				// Outside mode 1 the prop type comes from Game_Effect for the current difficulty,
				// and changeballoon() appends both the image and the type.
				int effectType = gameeffect.get_texiao(difficulty);
				changeballoon(effectType);
			}

			arrayList_time.add(width);
			// 添加音符
			switch (noteValue) {
			case 0: // 低音1
			case 12: { // 12代表高音1
				if (mark == 1) {
					arrayList_item2.add(bitmap4_1);
				} else if (mark == -1) {
					arrayList_item2.add(bitmap4_2);
				} else {
					arrayList_item2.add(bitmap4);
				}
				break;
			}
			case 14: {
				if (mark == 1) {
					arrayList_item2.add(bitmap5_1);
				} else if (mark == -1) {
					arrayList_item2.add(bitmap5_2);
				} else {
					arrayList_item2.add(bitmap5);
				}
				break;
			}
			case 13: {
				if (mark == 1) {
					arrayList_item2.add(bitmap6_1);
				} else if (mark == -1) {
					arrayList_item2.add(bitmap6_2);
				} else {
					arrayList_item2.add(bitmap6);
				}
				break;
			}
			case 2: {
				if (mark == 1) {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2_1);
					} else {
						arrayList_item2.add(bitmap5_1);
					}
				} else if (mark == -1) {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2_2);
					} else {
						arrayList_item2.add(bitmap5_2);
					}
				} else {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2);
					} else {
						arrayList_item2.add(bitmap5);
					}
				}
				break;
			}
			case 1: {
				if (mark == 1) {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2_1);
					} else {
						arrayList_item2.add(bitmap6_1);
					}
				} else if (mark == -1) {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2_2);
					} else {
						arrayList_item2.add(bitmap6_2);
					}
				} else {
					if (highOrLow == 0) {
						arrayList_item2.add(bitmap2);
					} else {
						arrayList_item2.add(bitmap6);
					}
				}
				break;
			}
			default:
				if (mark == 1) {
					arrayList_item2.add(bitmap2_1);
				} else if (mark == -1) {
					arrayList_item2.add(bitmap2_2);
				} else {
					arrayList_item2.add(bitmap2);
				}
			}
			arrayList_time2.add(width);
			// Same y and key-value rules as init(); every per-balloon list grows here so the
			// indexes stay aligned.
			if (highOrLow == 0) {
				arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
				arrayList_valueY.add(defaultY - randomValue * scale);// 设置气球的随机高度
			} else if (istwo && highOrLow == 0) {
				arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
				arrayList_valueY.add(defaultY - randomValue * scale);// 设置气球的随机高度
			} else if (highOrLow == 1) {
				arrayList_valueY.add(defaultY - randomValue * scale
						+ global.gamenote_1); // 设置气球的随机高度
				arrayList_valueY2.add(defaultY2 - randomValue * scale
						+ global.gamenote_1);// 设置音符随机高度
			} else if (!istwo && highOrLow == 0) {
				arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
				arrayList_valueY.add(defaultY - randomValue * scale);// 设置气球的随机高度
			} else {
				arrayList_valueY2.add(defaultY2 - randomValue * scale); // 设置音符随机高度
				arrayList_valueY.add(defaultY - randomValue * scale);// 设置气球的随机高度
			}
			if (highOrLow == 0) {
				switch (noteValue + 1) {
				case 1:
					arrayList_note.add(1 + mark);
					break;
				case 2:
					arrayList_note.add(3 + mark);
					break;
				case 3:
					arrayList_note.add(5 + mark);
					break;
				case 4:
					arrayList_note.add(6 + mark);
					break;
				case 5:
					arrayList_note.add(8 + mark);
					break;
				case 6:
					arrayList_note.add(10 + mark);
					break;
				case 7:
					arrayList_note.add(12 + mark);
					break;
				case 8:
					arrayList_note.add(13 + mark);
					break;
				case 9:
					arrayList_note.add(15 + mark);
					break;
				case 10:
					arrayList_note.add(17 + mark);
					break;
				case 11:
					arrayList_note.add(18 + mark);
					break;
				case 12:
					arrayList_note.add(20 + mark);
					break;
				case 13:
					arrayList_note.add(22 + mark);
					break;
				case 14:
					arrayList_note.add(24 + mark);
					break;
				case 15:
					arrayList_note.add(25 + mark);
					break;
				default:
					break;
				}
			} else if (highOrLow == 1) {
				switch (noteValue + 1) {
				case 1:
					arrayList_note.add(-19 + mark);
					break;
				case 2:
					arrayList_note.add(-18 + mark);
					break;
				case 3:
					arrayList_note.add(-16 + mark);
					break;
				case 4:
					arrayList_note.add(-14 + mark);
					break;
				case 5:
					arrayList_note.add(-12 + mark);
					break;
				case 6:
					arrayList_note.add(-11 + mark);
					break;
				case 7:
					arrayList_note.add(-9 + mark);
					break;
				case 8:
					arrayList_note.add(-7 + mark);
					break;
				case 9:
					arrayList_note.add(-6 + mark);
					break;
				case 10:
					arrayList_note.add(-4 + mark);
					break;
				case 11:
					arrayList_note.add(-2 + mark);
					break;
				case 12:
					arrayList_note.add(mark);
					break;
				case 13:
					arrayList_note.add(1 + mark);
					break;
				case 14:
					arrayList_note.add(3 + mark);
					break;
				case 15:
					arrayList_note.add(5 + mark);
					break;
				default:
					break;
				}
			}
			// Faster play spawns more often: every integer tick at speed 6 or 9, every second tick
			// at speed 3.
			if (speed >= 6)
				countFloatAInt++;
			else
				countFloatAInt += 2;
		}

		// A score of -1 is taken as a wrong-note signal. It costs one half-heart and one error,
		// then is reset to 89 (no key) so it is counted once.
		if (UIGame.gamenoteScore == -1) {
			if (noeats > 0)
				--noeats;
			errors++;
			UIGame.gamenoteScore = 89;
		}
		// A miss is only checked while no hit animation is running; a head balloon at or left of
		// 140 * scale costs a half-heart and an error, breaks the combo and is removed from every
		// list.
		if (!isEat) {
			if (arrayList_time.get(0) <= 140 * scale) {
				continuations = 0;
				if (noeats > 0)
					--noeats;
				errors++;
				if (arrayList_item.size() > 0 && arrayList_time.size() > 0
						&& arrayList_valueY.size() > 0) {
					arrayList_item.remove(0);
					arrayList_time.remove(0);
					arrayList_valueY.remove(0);
				}
				// The note lists are trimmed in their own step; the prop list is trimmed only
				// outside mode 1.
				if (arrayList_note.size() > 0 && arrayList_item2.size() > 0
						&& arrayList_time2.size() > 0
						&& arrayList_valueY2.size() > 0) {
					arrayList_item2.remove(0);
					arrayList_time2.remove(0);
					arrayList_valueY2.remove(0);
					arrayList_note.remove(0);
					if(moshi!=1)
						arrayList_ball.remove(0);
				}
			}
		}
	}

	/**
	 * Appends the image for prop type 1 to 6, or the plain balloon for 7, to arrayList_item and
	 * the type to arrayList_ball; any other value appends nothing.
	 */
	public static void changeballoon(int balltype) {
		switch (balltype) {
		case 1:
			arrayList_item.add(ballslowBitmap);
			arrayList_ball.add(1);
			break;
		case 2:
			arrayList_item.add(ballquickBitmap);
			arrayList_ball.add(2);
			break;
		case 3:
			arrayList_item.add(ballrepeatBitmap);
			arrayList_ball.add(3);
			break;
		case 4:
			arrayList_item.add(ballclearBitmap);
			arrayList_ball.add(4);
			break;
		case 5:
			arrayList_item.add(ballrandomBitmap);
			arrayList_ball.add(5);
			break;
		case 6:
			arrayList_item.add(ballgoldBitmap);
			arrayList_ball.add(6);
			break;
		case 7:
			arrayList_item.add(bitmap);
			arrayList_ball.add(7);
			break;
		}

	}

	/**
	 * Returns a random entry of notearr for the repeat prop.
	 */
	public debateMusic repeatball() {
		debateMusic dm = notearr.get(ranballtype.nextInt(notearr.size()));
		return dm;
	}

	// 道具的效果实现
	public void effectBall(int ball2) {
		// Applies a hit balloon's prop. 1 sets speed back to 3 and 2 adds 3 up to 9 (3, 6, 9, 9);
		// 1 to 3 restart the Timer's effect through effectball, typeeffect and effectcount. 3
		// picks the note used while repeatflag is 1. 4 rebuilds the balloon lists. 5 to 7 only
		// count.
		switch (ball2) {
		case 1:
			timer.effectball = true;
			timer.typeeffect = 1;
			speed = 3;
			timer.effectcount = 0;
			slows++;
			break;
		case 2:

			timer.typeeffect = 2;
			timer.effectball = true;
			if (speed + 3 > 9)
				speed = 9;
			else
				speed += 3;
			timer.effectcount = 0;
			quicks++;
			break;
		case 3:
			timer.typeeffect = 3;
			effectDebateMusic = repeatball();
			timer.effectball = true;
			repeatflag = 1;
			timer.effectcount = 0;
			repeats++;
			break;
		case 4:
			// clearball 0 makes init() keep health, counters, speed and the spawn clock; it goes
			// back to 1 so later calls to init() do a full reset.
			clearball = 0;
			init();
			clearball = 1;
			clears++;
			break;
		case 5:
			randomss++;
			break;
		case 6:
			golds++;
			break;
		case 7:
			simples++;
			break;
		default:
			break;
		}
	}

	// 绘制血量
	public void drawblood(Canvas canvas, int bloods) {

		// Shows bloods half-hearts as three hearts spaced 65 * scale from x 800 * scale, a full
		// heart being 2 and a half heart 1. For 3 it draws full, half, empty; 0 or any value
		// outside 1 to 6 draws three empty hearts.
		switch (bloods) {
		case 1:
			canvas.drawBitmap(bloodhalf, 800 * scale, 540 * scale, null);
			for (int i = 1; i < 3; i++) {
				canvas.drawBitmap(bloodempty, (800 + i * 65) * scale,
						540 * scale, null);
			}
			break;
		case 2:
			canvas.drawBitmap(bloodfill, 800 * scale, 540 * scale, null);
			for (int i = 1; i < 3; i++) {
				canvas.drawBitmap(bloodempty, (800 + i * 65) * scale,
						540 * scale, null);
			}
			break;
		case 3:
			canvas.drawBitmap(bloodfill, 800 * scale, 540 * scale, null);
			for (int i = 1; i < 3; i++) {
				if (i == 1)
					canvas.drawBitmap(bloodhalf, (800 + i * 65) * scale,
							540 * scale, null);
				else
					canvas.drawBitmap(bloodempty, (800 + i * 65) * scale,
							540 * scale, null);
			}
			break;
		case 4:
			canvas.drawBitmap(bloodfill, 800 * scale, 540 * scale, null);
			for (int i = 1; i < 3; i++) {
				if (i == 1)
					canvas.drawBitmap(bloodfill, (800 + i * 65) * scale,
							540 * scale, null);
				else
					canvas.drawBitmap(bloodempty, (800 + i * 65) * scale,
							540 * scale, null);
			}
			break;
		case 5:
			canvas.drawBitmap(bloodfill, 800 * scale, 540 * scale, null);
			for (int i = 1; i < 3; i++) {
				if (i == 1)
					canvas.drawBitmap(bloodfill, (800 + i * 65) * scale,
							540 * scale, null);
				else
					canvas.drawBitmap(bloodhalf, (800 + i * 65) * scale,
							540 * scale, null);
			}
			break;
		case 6:
			for (int i = 0; i < 3; i++) {
				canvas.drawBitmap(bloodfill, (800 + i * 65) * scale, 540
						* scale, null);
			}
			break;
		default:
			for (int i = 0; i < 3; i++) {
				canvas.drawBitmap(bloodempty, (800 + i * 65) * scale, 540
						* scale, null);
			}
			break;
		}
	}

	/**
	 * Explosion positions filled on a hit in run(); draw() reads them from index 4 down to 0 and
	 * replaces the list once the balloon is gone.
	 */
	private ArrayList<Point> arrayList_point = new ArrayList<Point>();
	private Random randomY = new Random();
	private Random random = new Random();
	private Random highLow = new Random();
	/**
	 * Accidental of the current note: 1 and -1 choose the _1 and _2 images and shift the key value
	 * by one; 0 leaves both unchanged.
	 */
	private static int mark = 0;
	/**
	 * True when the current note's octave is chosen at random.
	 */
	public static boolean istwo;
	/**
	 * True from a registered hit until draw() removes the hit balloon; while set, misses are not
	 * checked and note positions are not shifted.
	 */
	boolean isEat = false;
	boolean isLock = false;
	/**
	 * Set when the explosion has used its last point; on the next frame draw() hides the head
	 * balloon, removes it and applies its prop.
	 */
	boolean isBoom = false;
	int bombNumber = 0;
	private float mx, my;

	/**
	 * Note reused for every spawn while repeatflag is 1.
	 */
	public debateMusic effectDebateMusic = null;

	/**
	 * Paints one frame, then advances positions: outside mode 1 the score, health, Timer and gold
	 * count, then every balloon with its note, the head balloon's explosion after a hit, and
	 * finally each balloon moved left by speed * scale.
	 */
	private void draw() {
		canvas = null;

		try {
			canvas = mSurfaceHolder.lockCanvas();
			// 画布透明，每次画完要清除
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// 消灭的敌人
			if (moshi != 1) {
				drawnumber(rightCount, numberBitmaps, 228 * scale, 650 * scale,
						canvas, null);
				drawblood(canvas, noeats);
				timer.drawSelf(canvas, null);
				drawnumber(golds, numberBitmaps, 443 * scale, 650 * scale,
						canvas, null);
			}
			// Walks all balloons by index, relying on the parallel lists having equal length.
			for (int i = 0; i < arrayList_item.size(); i++) {
				Bitmap bitmap_item = arrayList_item.get(i); // 气球图片
				Bitmap bitmap_item2 = arrayList_item2.get(i);
				// 添加道具效果
				if (moshi != 1)
					balltype = arrayList_ball.get(i);
				int run_x = arrayList_time.get(i);
				if (isBoom && i == 0) {
				} else
					canvas.drawBitmap(bitmap_item, run_x,
							arrayList_valueY.get(i), null); // 气球起点位

				if (isEat) { // 射出子弹后
					// Head balloon after a hit: while isBoom is false one explosion image is drawn
					// per frame at arrayList_point[count], count falling 4 to 0, and when it
					// reaches -1 isBoom is set. The next frame drops the note by 35, removes
					// balloon and note, adds to rightCount, applies the prop and clears the hit
					// state.
					if (i == 0) { // 对第一个气球爆炸的处理
						if (isBoom) {
							int ii = 35;
							// Replaces element 0 with its value plus 35 by inserting the new value
							// and deleting the old one, now at index 1.
							arrayList_valueY2.add(0,
									arrayList_valueY2.get(0) + ii);
							arrayList_valueY2.remove(1);
							canvas.drawBitmap(bitmap_item2, run_x,
									arrayList_valueY2.get(0), null); // 气球起点位置跟数组有关

							if (count == -1) {
								// 要确保所有的数组的数长度是一致的
								if (arrayList_item.size() > 0) {
									if(moshi!=1)
										arrayList_ball.remove(0);
									arrayList_item.remove(0);
									arrayList_time.remove(0);
									arrayList_valueY.remove(0);
								}
								rightCount++;
								count = 4;
							}
							if (arrayList_note.size() > 0
									&& arrayList_item2.size() > 0
									&& arrayList_time2.size() > 0
									&& arrayList_valueY2.size() > 0) {
								arrayList_item2.remove(0);
								arrayList_time2.remove(0);
								arrayList_valueY2.remove(0);
								arrayList_note.remove(0);
							}

							if (moshi != 1) {
								// A random prop (5) becomes another type: nextInt(8) gives 0 to 7,
								// and 0 or 5 turn into 7, so the result is 1 to 4, 6 or 7.
								if (balltype == 5) {
									randomss++;
									int ran = randomY.nextInt(8);
									if (ran == 5 || ran == 0)
										ran = 7;
									balltype = ran;
								}
								effectBall(balltype);
							}

							isEat = false;
							isBoom = false;
							arrayList_point = new ArrayList<Point>();
						} else {
							Point point = new Point();
							point = arrayList_point.get(count--);
							canvas.drawBitmap(bitmap3, point.x, point.y, null); // 画出爆炸形状
							canvas.drawBitmap(bitmap_item2, run_x,
									arrayList_valueY2.get(0), null); // 气球起点位置跟数组有关

							if (count == -1) {
								isBoom = true;
							}
						}
					} else {
						canvas.drawBitmap(bitmap_item2, run_x,
								arrayList_valueY2.get(i), null);
					}
				} else {
					canvas.drawBitmap(bitmap_item2, run_x,
							arrayList_valueY2.get(i), null); // 气球起点位置跟数组有关
				}
			}

			// 气球、音符运动
			if (arrayList_time.size() > 0) {
				// Moves balloons by rotation: each pass takes the head x, subtracts speed * scale
				// and appends it, so after size passes the order is unchanged. With [800, 600] and
				// step 3 the list becomes [600, 797], then [797, 597]. Note x follows balloon x
				// but is frozen while isEat.
				for (int i = 0; i < arrayList_time.size(); i++) {
					int run_x = arrayList_time.get(0);
					run_x -= speed * scale;
					arrayList_time.add(run_x); // 使气球移动的核心代码
					arrayList_time.remove(0); // 删除旧位置
					arrayList_valueY.add(arrayList_valueY.get(0));
					arrayList_valueY.remove(0);
					if (!isEat) {
						arrayList_time2.add(run_x);
						arrayList_time2.remove(0);
						arrayList_valueY2.add(arrayList_valueY2.get(0));
						arrayList_valueY2.remove(0);
					}

				}

			}

		} finally {
			// Posts only a canvas that was locked.
			if (canvas != null) {
				mSurfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Multiplies by the integer scale and truncates; 10.6 with scale 2 gives 21.
	 */
	public int px2dp(float pxvalue) {
		return (int) (scale * pxvalue);
	}

}
