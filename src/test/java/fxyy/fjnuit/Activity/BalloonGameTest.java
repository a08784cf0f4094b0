package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.Surfaceview.Timer;
import xx.fjnuit.communicate.UIGame;

/** The balloon note game: a played note hits the balloon carrying it, a wrong one costs a life. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BalloonGameTest {

	@After
	public void stop() throws Exception {
		PublicParameters.noteistrue = false;
		GameNoteSurfaceView.mLoop = false;
		// a game left open ends its result-watching thread, so the next case's game end is seen by its own game
		ReflectionHelpers.setStaticField(game_note.class, "isOver", false);
		Thread.sleep(250);
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
	}

	/** The host gives surface views no surface: the holder in this field hands out a canvas over a bitmap. */
	static Bitmap onABitmap(Object owner, String field) {
		Bitmap screen = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
		ReflectionHelpers.setField(owner, field, java.lang.reflect.Proxy.newProxyInstance(
				SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
				(p, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(screen) : null));
		return screen;
	}

	@Test
	public void playedNoteBurstsTheBalloonAndAWrongNoteCostsALife() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameNoteSurfaceView.moshi = 2;
		game_note a = Robolectric.setupActivity(game_note.class);
		GameNoteSurfaceView view = (GameNoteSurfaceView) a.findViewById(R.id.SurfaceView);
		int lives = GameNoteSurfaceView.noeats;
		int note = GameNoteSurfaceView.arrayList_note.get(0);
		PublicParameters.noteistrue = true;
		GameNoteSurfaceView.mLoop = true;
		Thread game = new Thread(view);
		game.start();

		// the keyboard's key for the balloon's note is taken as a hit (the burst itself is drawn on
		// the surface, which the host has none of)
		UIGame.gamenoteScore = note;
		waitFor(() -> UIGame.gamenoteScore == 89);
		assertEquals(89, UIGame.gamenoteScore);
		assertEquals(0, GameNoteSurfaceView.errors);

		UIGame.gamenoteScore = note + 40; // a key no balloon carries
		waitFor(() -> GameNoteSurfaceView.errors == 1);
		assertEquals(1, GameNoteSurfaceView.errors);
		assertEquals(lives - 1, GameNoteSurfaceView.noeats);
		PublicParameters.noteistrue = false;
		game.join(2000);
	}

	/** Ends the game on this view: its thread stops, then its surface goes. */
	private static void endGame(GameNoteSurfaceView view) throws InterruptedException {
		PublicParameters.noteistrue = false;
		view.gamethread.join(2000);
		view.surfaceDestroyed(view.getHolder());
	}

	/** 开始 on the 音乐气球 menu, then 乐器模式: the balloon game it opens. */
	static ActivityController<game_note> instrumentMode(debateMusicGame menu) {
		AppTestSupport.tap(menu.findViewById(R.id.debatestart));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.change));
		return Robolectric.buildActivity(game_note.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	/** A 乐器模式 game from the menu that ends (its lives gone) with these hits and coins; returns once its result opens. */
	static void playToTheEnd(debateMusicGame menu, int hits, int coins) {
		ActivityController<game_note> c = instrumentMode(menu);
		GameNoteSurfaceView.rightCount = hits;
		GameNoteSurfaceView.golds = coins;
		GameNoteSurfaceView.noeats = 0;
		game_note.isEnd = true; // what the game's view sets when the lives are gone
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 5000));
		assertEquals(game_result.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().destroy();
	}

	/**
	 * Opened from 音乐气球 with the game centre never opened, the view has its balloon images, and
	 * the menu's own options (background music off) hold in the game.
	 */
	@Test
	public void fromTheBalloonMenuBalloonsMoveAndAKeyInReachBurstsOne() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		AppTestSupport.tap(menu.findViewById(R.id.debatesoperate));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bgmusic));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.debateook1));
		game_note a = instrumentMode(menu).get();
		GameNoteSurfaceView view = (GameNoteSurfaceView) a.findViewById(R.id.SurfaceView);
		Bitmap screen = onABitmap(view, "mSurfaceHolder");
		view.surfaceCreated(view.getHolder()); // countdown, then play
		List<Integer> x = ReflectionHelpers.getStaticField(GameNoteSurfaceView.class, "arrayList_time");
		assertTrue(AppTestSupport.runUntil(() -> x.get(0) < 540 * GameNoteSurfaceView.scale, 20000));
		new UIGame().postInt(59 + GameNoteSurfaceView.arrayList_note.get(0), 0); // its key on the keyboard
		assertTrue(AppTestSupport.runUntil(() -> GameNoteSurfaceView.rightCount == 1, 2000));
		PublicParameters.noteistrue = false;
		view.gamethread.join(2000);
		assertTrue(screen.getPixel(810, 550) != 0); // the lives drawn in the last frame
		assertFalse(GameNoteSurfaceView.mMediaPlayer.isPlaying()); // no music after the countdown
		view.surfaceDestroyed(view.getHolder());
	}

	/**
	 * The home screen's shortcut to the game (a long press on the game menu's game centre) opens it
	 * in instrument mode, as 音乐气球 does: at a start, or after a game ended, balloons move and a
	 * key bursts one.
	 */
	@Test
	public void theHomeShortcutOpensAGameThatPlays() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		UIGame.isGameNote = false; // as at a start (a game that ended left noteistrue false)
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		StudyTestSupport.sql("delete from menu"); // no other shortcuts
		AppTestSupport.bindServices();
		ActivityController<indexmain> home = Robolectric.buildActivity(indexmain.class).setup();
		game_menu menu = StudyTestSupport.open(home.get(), R.id.ImageButton_index_game, game_menu.class).get();
		AppTestSupport.longPress(menu.findViewById(R.id.ImageButton_gameMenu2));
		home.pause().resume();
		AppTestSupport.tap(((android.view.ViewGroup) home.get().findViewById(R.id.LinearLayout_shortcut)).getChildAt(0));
		game_note a = Robolectric.buildActivity(game_note.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		GameNoteSurfaceView view = (GameNoteSurfaceView) a.findViewById(R.id.SurfaceView);
		onABitmap(view, "mSurfaceHolder");
		view.surfaceCreated(view.getHolder());
		List<Integer> x = ReflectionHelpers.getStaticField(GameNoteSurfaceView.class, "arrayList_time");
		assertTrue(AppTestSupport.runUntil(() -> x.get(0) < 540 * GameNoteSurfaceView.scale, 20000));
		new UIGame().postInt(59 + GameNoteSurfaceView.arrayList_note.get(0), 0);
		assertTrue(AppTestSupport.runUntil(() -> GameNoteSurfaceView.rightCount == 1, 2000));
		endGame(view);
	}

	/** Paused and continued, the game clock runs on (before, its thread never saw the pause end). */
	@Test
	public void afterAPauseTheGameClockRunsOn() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		ActivityController<game_note> c = instrumentMode(menu);
		GameNoteSurfaceView view = (GameNoteSurfaceView) c.get().findViewById(R.id.SurfaceView);
		onABitmap(view, "mSurfaceHolder");
		view.surfaceCreated(view.getHolder());
		assertTrue(AppTestSupport.runUntil(() -> GameNoteSurfaceView.mLoop, 8000));
		AppTestSupport.tap(c.get().findViewById(R.id.ImageButton_gamenote_pause));
		c.pause();
		game_note_pause pause = Robolectric.buildActivity(game_note_pause.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
		Thread.sleep(1500);
		int paused = Timer.leftSecond;
		AppTestSupport.tap(pause.findViewById(R.id.ImageButton_dialog_gameNotePause01)); // 继续
		c.resume();
		assertTrue(AppTestSupport.runUntil(() -> Timer.leftSecond >= paused + 2, 4000));
		endGame(view);
	}

	/** Its surface made again (the app back from the background), the game counts down and plays on (before, it crashed). */
	@Test
	public void aSurfaceMadeAgainCountsDownAndPlays() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		GameNoteSurfaceView view = (GameNoteSurfaceView) instrumentMode(menu).get().findViewById(R.id.SurfaceView);
		onABitmap(view, "mSurfaceHolder");
		view.surfaceCreated(view.getHolder());
		view.surfaceDestroyed(view.getHolder());
		view.surfaceCreated(view.getHolder());
		assertTrue(AppTestSupport.runUntil(() -> GameNoteSurfaceView.mLoop, 8000));
		endGame(view);
	}

	/** A clear ball empties the sky but keeps the wrong notes and key presses counted so far. */
	@Test
	public void aClearBallKeepsTheWrongNotesCounted() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameNoteSurfaceView.moshi = 2;
		game_note a = Robolectric.setupActivity(game_note.class);
		GameNoteSurfaceView view = (GameNoteSurfaceView) a.findViewById(R.id.SurfaceView);
		GameNoteSurfaceView.errors = 2;
		UIGame.countTotal = 5;
		view.effectBall(4); // the clear ball hit
		assertEquals(2, GameNoteSurfaceView.errors);
		assertEquals(5, UIGame.countTotal);
	}

	@Test
	public void finishedGameIsSavedWithTheChallengeRecordsAndPaysCoins() throws Exception {
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		String name = PublicParameters.username;
		PublicParameters.username = "小明";
		try {
			ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			MyDataBaseAdapter.open().execSQL("delete from gamer");
			MyDataBaseAdapter.open().execSQL("insert into gamer(name, music_cate, coin) values(?, ?, 10)",
					new Object[] { "小明", PublicParameters.music_cate });
			GameNoteSurfaceView.moshi = 2;
			game_note a = Robolectric.setupActivity(game_note.class);
			a.save2Database(35, 7, "1,0,0,0,0,7,0,35,0,2014年7月28日 ");
			Cursor c = MyDataBaseAdapter.open().rawQuery(
					"select myname, myscore from gamedata_challenge order by longdate desc", null);
			assertTrue(c.moveToFirst());
			assertEquals("小明", c.getString(0));
			assertEquals(35, c.getInt(1));
			c = MyDataBaseAdapter.open().rawQuery("select coin from gamer", null);
			c.moveToFirst();
			assertEquals(17, c.getInt(0));
		} finally {
			PublicParameters.username = name;
		}
	}

	/**
	 * A new role's coins won in 音乐气球 before the game centre was ever opened show there on its
	 * first opening (before, they were lost); a later game adds its coins once; so do a role's added
	 * after the centre's tables were built.
	 */
	@Test
	public void coinsWonBeforeTheCentresFirstOpeningShowThere() throws Exception {
		String name = PublicParameters.username;
		try {
			debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
			PublicParameters.username = "小红";
			MyDataBaseAdapter.open().execSQL("insert into User(User_id, UserName, user_cate) values('2', ?, ?)",
					new Object[] { "小红", PublicParameters.music_cate });
			ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			playToTheEnd(menu, 20, 7);
			ActivityController<GameCenterMain> centre = GameCenterTest.openCentre();
			assertEquals("7", ((TextView) centre.get().findViewById(R.id.tv_character_money)).getText().toString());
			centre.pause().stop().destroy();
			playToTheEnd(menu, 20, 5);
			centre = GameCenterTest.openCentre();
			assertEquals("12", ((TextView) centre.get().findViewById(R.id.tv_character_money)).getText().toString());
			centre.pause().stop().destroy();
			PublicParameters.username = "小刚";
			MyDataBaseAdapter.open().execSQL("insert into User(User_id, UserName, user_cate) values('3', ?, ?)",
					new Object[] { "小刚", PublicParameters.music_cate });
			playToTheEnd(menu, 20, 3);
			centre = GameCenterTest.openCentre();
			assertEquals("3", ((TextView) centre.get().findViewById(R.id.tv_character_money)).getText().toString());
		} finally {
			PublicParameters.username = name;
		}
	}
}
