/*
 * Tests the game centre and the screens around it under Robolectric, against a seeded SQLite
 * database, the game4data preferences and a stub server. oldPlayer gives every test the same
 * state: one user 小明 with one current-week gamedata record, and coins, best score and manifesto
 * held only in preferences. openCentre then waits for the first-run build to set its flag in those
 * preferences, and each test checks the migrated tables, the shown views or static flags.
 * PublicParameters fields are snapshotted when the instance is built and restored after each test,
 * because oldPlayer overwrites them. openCentre and fromGameMenu are static and used by other test
 * classes.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.sydelor.Data.GameStaticFunc;

import stubserver.StubServer;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** The game centre: first-run table build and migration, profile, the prop store, the records list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameCenterTest {

	private final String[] saved = { PublicParameters.username, PublicParameters.music_cate, PublicParameters.userlooks };

	@After
	public void restore() {
		PublicParameters.username = saved[0];
		PublicParameters.music_cate = saved[1];
		PublicParameters.userlooks = saved[2];
	}

	/**
	 * Started once for the class, before any instance; the grade page, PK entry and school search
	 * tests wait on screens that depend on its replies.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void oldPlayer() {
		Context app = RuntimeEnvironment.getApplication();
		// The adapter is built with the application context before the static open() calls below;
		// the instance itself is not kept.
		new MyDataBaseAdapter(app);
		// Every data source reports a 1000 ms duration with no preparation delay, so MediaPlayer
		// code in these screens can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		PublicParameters.username = "小明";
		PublicParameters.music_cate = "1";
		PublicParameters.userlooks = "1";
		// User and gamer are emptied so that the gamer row the tests read back can only have come
		// from the first-run migration.
		SQLiteDatabase db = MyDataBaseAdapter.open();
		db.delete("User", null, null);
		db.delete("gamer", null, null);
		db.execSQL("insert into User(User_id, UserName, Looks, user_cate) values('1', ?, '1', '1')", new Object[] { "小明" }); // a role has its looks, as userlooks above
		ContentValues old = new ContentValues();
		old.put("username", "小明");
		java.util.Calendar now = java.util.Calendar.getInstance();
		// One second in the past, so the record is never dated after the migration runs.
		old.put("time", now.getTimeInMillis() - 1000);
		old.put("time_show", "01-01 08:00");
		// this week's record (older weeks are purged when the records page loads)
		old.put("week_of_month", now.get(java.util.Calendar.MONTH) + "" + now.get(java.util.Calendar.WEEK_OF_MONTH));
		old.put("score", 99);
		old.put("music_cate", "1");
		// The old-style table: the first-run test expects it to be gone and this row to reappear
		// in gamedata_challenge with gameresult 0.
		db.insert("gamedata", null, old);
		// The preference keys below follow username_music_cate_field, matching 小明 and music_cate
		// "1" set above.
		db.close();
		// what the older version kept in preferences
		app.getSharedPreferences("game4data", Context.MODE_PRIVATE).edit()
				.putInt("小明_1_coin", 80).putInt("小明_1_challenge_his_score", 150)
				.putString("小明_1_description", "加油").commit();
	}

	/**
	 * Kept so a test can drive the centre through pause, stop and destroy, which the grade test
	 * needs before reading the saved gamer row.
	 */
	private ActivityController<GameCenterMain> c;

	private GameCenterMain startConfigured() throws Exception {
		c = openCentre();
		return c.get();
	}

	/** Opens the game centre and waits for its first-run build (if any) to finish. */
	static ActivityController<GameCenterMain> openCentre() throws Exception {
		// setup() runs create, start and resume, so the first-run build begins inside this call.
		ActivityController<GameCenterMain> c = Robolectric.buildActivity(GameCenterMain.class).setup();
		SharedPreferences spf = RuntimeEnvironment.getApplication().getSharedPreferences("game4data", 0);
		// Polls at most 200 times at 50 ms (about 10 s) until the build flag is non-zero, idling
		// the main looper each time so posts from the build thread are run.
		for (int i = 0; i < 200 && spf.getInt("dbbuild2014728", 0) == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more pause and idle so work posted after the flag was set, such as showing the
		// coins, is done before the caller asserts.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/** From the home screen's game button through the game menu's button to the game it opens. */
	static <T extends android.app.Activity> T fromGameMenu(int button, Class<T> game) {
		AppTestSupport.bindServices();
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_game));
		// The menu is built from the intent the home screen actually started, so it sees whatever
		// extras the home tap put there.
		game_menu menu = Robolectric.buildActivity(game_menu.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(menu.findViewById(button));
		Intent open = shadowOf(menu).getNextStartedActivity();
		// Fails early if the button opened a different screen, before building an activity of the
		// wrong class from that intent.
		assertEquals(game.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(game, open).setup().get();
	}

	@Test
	public void gameMenuOpensTheCentreAndALongPressAddsTheShortcut() {
		game_menu menu = Robolectric.setupActivity(game_menu.class);
		AppTestSupport.tap(menu.findViewById(R.id.ImageButton_gameMenu2));
		// A plain tap only starts the centre; the long press below must add exactly one menu row
		// named game_note.
		assertEquals(GameCenterMain.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		AppTestSupport.longPress(menu.findViewById(R.id.ImageButton_gameMenu2));
		Cursor c = MyDataBaseAdapter.open().rawQuery("select count(*) from menu where name = 'game_note'", null);
		c.moveToFirst();
		assertEquals(1, c.getInt(0));
	}

	@Test
	public void firstRunBuildsTablesMovesOldRecordsAndShowsProfile() throws Exception {
		GameCenterMain a = startConfigured();
		SQLiteDatabase db = MyDataBaseAdapter.open();
		// After migration the old gamedata table must no longer exist.
		assertFalse(a.tableExist("gamedata", db));
		Cursor c = db.rawQuery("select myname, myscore, gameresult from gamedata_challenge", null);
		c.moveToFirst();
		assertEquals("小明", c.getString(0));
		assertEquals(99, c.getInt(1));
		assertEquals(0, c.getInt(2));
		// Coins, best challenge score and manifesto come from the 80, 150 and 加油 written to
		// preferences in oldPlayer.
		c = db.rawQuery("select coin, highestscore_challenge, manifesto from gamer", null);
		c.moveToFirst();
		assertEquals(80, c.getInt(0));
		assertEquals(150, c.getInt(1));
		assertEquals("加油", c.getString(2));
		db.close();
		assertEquals("80", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		assertEquals("小明", ((TextView) a.findViewById(R.id.tv_character_name)).getText().toString());
	}

	@Test
	public void storeSellsPropsForCoinsAndKeepsThemOnPause() throws Exception {
		GameCenterMain a = startConfigured();
		HashMap<String, Object> prop = new HashMap<String, Object>();
		prop.put("name", "得分Up");
		prop.put("price", "40");
		// The prop carries its current stock, read from the centre's stocks map, where counts are
		// held as strings.
		prop.put("count", a.stocks.get("得分Up"));
		// With 80 coins and a price of 40, the first two buys leave 40 and then 0 coins.
		a.updateWealthAndStock(prop);
		a.updateWealthAndStock(prop);
		a.updateWealthAndStock(prop); // 0 coins left: refused
		assertEquals("0", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		assertEquals("2", a.stocks.get("得分Up"));
		// onPause must write both the coins and the stock, which are then read back from the
		// database and through loadOrSaveStock.
		a.onPause();
		Cursor c = MyDataBaseAdapter.open().rawQuery("select coin from gamer", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		assertEquals("2", a.loadOrSaveStock(0).get("得分Up"));
	}

	/** The store's rows: a row's buy button reads 购买 (its placeholder carries the word) and buys the row's prop; a tap on a row itself opens no record (it threw past the one local record). */
	@Test
	public void storeRowsBuyButtonReadsBuyAndBuysItsProp() throws Exception {
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_challengemode));
		AppTestSupport.tap(a.findViewById(R.id.btn_gamestore));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = a.findViewById(R.id.lv_ranking);
		android.view.View buy = list.getChildAt(1).findViewById(R.id.button1);
		assertEquals("购买", buy.getContentDescription());
		AppTestSupport.tap(buy);
		// One buy takes 80 coins down to 65, so that row's prop costs 15.
		assertEquals("65", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		// The dialog shown after the buy is captured; tapping rows 1 and 3 must leave it as the
		// latest dialog, so a row tap opens none.
		Dialog shown = ShadowDialog.getLatestDialog();
		AppTestSupport.tapItem(list, 1);
		AppTestSupport.tapItem(list, 3);
		assertEquals(shown, ShadowDialog.getLatestDialog());
	}

	/** 自由模式's key picker: each of the three highest black keys gives the ball game its own note (they gave the note a key below). */
	@Test
	public void freeModeHighBlackKeysAskTheirOwnNotes() throws Exception {
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_freemode));
		// The free-mode button opens the key picker as a dialog, whose key views are found below
		// by id.
		Dialog keys = ShadowDialog.getLatestDialog();
		// Built with nulls only to reach updateNoteValue, which turns a note's height, value and
		// mark into a number.
		com.obbevel.main.World world = new com.obbevel.main.World(null, null);
		for (int key : new int[] { 78, 80, 82 }) {
			// Key views are looked up by resource name, black78, black80 and black82.
			AppTestSupport.tap(keys.findViewById(a.getResources().getIdentifier("black" + key, "id", a.getPackageName())));
			// The tap appends the chosen note to myselect, so the last entry is the one this key
			// produced.
			xx.fjnuit.Surfaceview.debateMusic note = debateselectMusic.myselect.get(debateselectMusic.myselect.size() - 1);
			// For key 78, the note must map to 19, since 59 + 19 = 78.
			assertEquals(key, 59 + world.updateNoteValue(note.getHightorlow(), note.getNotevalue(), note.getNoteMark()));
		}
	}

	/** Home pressed while the first visit still builds the tables (no coins shown yet): the centre pauses, shows the coins on coming back, and the next visit shows them carried over. */
	@Test
	public void leavingDuringTheFirstBuildKeepsTheCoins() throws Exception {
		// Unlike startConfigured, this route does not wait for the build, so the coin field is
		// still empty when checked.
		GameCenterMain a = fromGameMenu(R.id.ImageButton_gameMenu2, GameCenterMain.class);
		assertEquals("", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		a.onPause();
		// Waiting for the build thread makes sure its last posts are queued before the looper is
		// idled.
		a.configThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("80", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		// A second visit through startConfigured must show the same 80, so the interrupted build
		// kept the coins.
		assertEquals("80", ((TextView) startConfigured().findViewById(R.id.tv_character_money)).getText().toString());
	}

	/** Brightness of a colour, 0 to 255. */
	static double brightness(int c) {
		// Uses the standard luma weights, so white gives 255 and black gives 0.
		return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
	}

	/** Two ball-game results come back to the centre: its records tab lists them, under their headings and legibly. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
	public void ballGameResultsAreListedLegiblyInTheRecordsTab() throws Exception {
		// NATIVE graphics mode makes the draw below produce real pixels, in a fixed landscape
		// 1024x600 mdpi window.
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_challengemode));
		for (int score : new int[] { 120, 130 }) {
			// Each start opens the ball game for a result; the test writes that game's offline
			// record itself and returns the result code, as a finished game would.
			AppTestSupport.tap(a.findViewById(R.id.btn_startgame_single));
			Intent game = shadowOf(a).getNextStartedActivityForResult().intent;
			// The fourth argument is the score, 120 on the first pass and 130 on the second.
			GameStaticFunc.SaveChallengeOfflineData(3, "60", 10, score, 0, 0, 0, 0, 0, 0, 0, 0, "");
			shadowOf(a).receiveResult(game, GameCenterMain.BACK_CHALLENGE_OFFLINE, null);
		}
		AppTestSupport.tap(a.findViewById(R.id.btn_ranking_local));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = a.findViewById(R.id.lv_ranking);
		assertEquals(1 + 3, list.getChildCount()); // the pull header, the old record and the two new ones
		// Child 3 is the last row, and it holds the 130 record, the newest one.
		TextView score = list.getChildAt(3).findViewById(R.id.textView2);
		assertEquals("130", score.getText().toString());
		// The first child of the top bar holds the column headings, and heading 1 (得分) must start
		// at the same x as the score text.
		android.view.ViewGroup head = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.topbar_linearlayout)).getChildAt(0);
		assertEquals("得分", ((TextView) head.getChildAt(1)).getText().toString());
		assertEquals(score.getLeft(), head.getChildAt(1).getLeft());

		android.view.View root = a.getWindow().getDecorView();
		// The whole window is drawn into a bitmap so the pixel colour around the score can be
		// sampled.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		int[] at = new int[2];
		score.getLocationInWindow(at);
		// Samples 2 px inside the score view's right edge at half its height, and expects more
		// than 100 of 255 brightness between text colour and that pixel.
		int behind = shot.getPixel(at[0] + score.getWidth() - 2, at[1] + score.getHeight() / 2);
		assertTrue(Math.abs(brightness(score.getCurrentTextColor()) - brightness(behind)) > 100);

		// its detail marks each prop left unused (props 2 to 8 here) on that prop's own icon
		AppTestSupport.tapItem(list, 3);
		android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		android.view.ViewGroup props = detail.findViewById(R.id.rlayout9);
		// The group holds 8 views plus one mark for each of props 2 to 8, so 7 marks.
		assertEquals(8 + 7, props.getChildCount());
		// The last mark must sit at imageView8's left edge, and that edge must be past 0, so the
		// mark is really laid out.
		assertEquals(detail.findViewById(R.id.imageView8).getLeft(), props.getChildAt(8 + 6).getLeft());
		assertTrue(props.getChildAt(8 + 6).getLeft() > 0);
	}

	/** A school picked in a record's upload dialog is the one the ranking bar shows and searches. */
	@Test
	public void aSchoolPickedForAnUploadShowsOnTheRankingBar() throws Exception {
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_challengemode));
		AppTestSupport.tap(a.findViewById(R.id.btn_ranking_local));
		ListView list = a.findViewById(R.id.lv_ranking);
		shadowOf(Looper.getMainLooper()).idle();
		android.view.View row = AppTestSupport.shown(list.getChildAt(1)); // the old record
		// A long press is built by hand: down at the row's centre, the looper advanced a second,
		// then up at 1000 ms at the same point.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		AppTestSupport.touch(list, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		AppTestSupport.touch(list, android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
		// The upload dialog's school button opens the search dialog used below.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.msgdial_diction));
		Dialog search = ShadowDialog.getLatestDialog();
		((android.widget.EditText) search.findViewById(R.id.editText1)).setText("1001");
		AppTestSupport.tap(search.findViewById(R.id.imageButton1));
		ListView schools = search.findViewById(R.id.listView1);
		// The first search, for 1001, must list at least one school before one is picked.
		LibraryBrowseTest.waitFor(() -> schools.getAdapter().getCount() > 0);
		// picked while a second check still runs: that check's late answer finds no dialog (it threw)
		((android.widget.EditText) search.findViewById(R.id.editText1)).setText("1002");
		// A second search is sent, and the first result of the earlier list is picked while that
		// search is still pending.
		AppTestSupport.tap(search.findViewById(R.id.imageButton1));
		AppTestSupport.tapItem(schools, 0);
		// Runs pending work, including the late reply to the second search, before the ranking bar
		// is checked.
		AppTestSupport.runUntil(() -> false, 1000);
		AppTestSupport.tap(a.findViewById(R.id.btn_ranking_world_score));
		// The world score tab's bar must show the school picked in the upload dialog.
		assertEquals("福建师范大学附属小学",
				((TextView) AppTestSupport.shown(a.findViewById(R.id.tv_rank_diction_show))).getText().toString());
	}

	/**
	 * Depth-first search for the first view, in child order, whose tag equals the given text; it
	 * returns null if there is none. A view with no tag never matches, since equals(null) is
	 * false.
	 */
	private static android.view.View tagged(android.view.View v, String tag) {
		if (tag.equals(v.getTag())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View f = tagged(((android.view.ViewGroup) v).getChildAt(i), tag);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps a PK start, pays the 20-coin fee and waits for the screen the competitor call opens. */
	private static Intent paidPk(GameCenterMain a, android.view.View start) throws Exception {
		AppTestSupport.tap(start);
		// The fee choice in the dialog is found by its tag "20" rather than by id.
		AppTestSupport.tap(tagged(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20"));
		Intent next = null;
		// Polls up to 100 times at 50 ms; returns null if nothing was started in that time.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(a).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void pkEntryPaysTheFeeAndStartsTheBallGameAgainstACompetitor() throws Exception {
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_challengemode));
		Intent next = paidPk(a, a.findViewById(R.id.btn_startgame_multi));
		assertEquals(com.obbevel.main.ballMain.class.getName(), next.getComponent().getClassName());
		// 80 coins less the 20-coin fee leaves 60.
		assertEquals("60", ((TextView) a.findViewById(R.id.tv_character_money)).getText().toString());
		// These static flags stay set for the ball game to read once it starts.
		assertTrue(com.obbevel.asset.StaticData.isPKModel);
		assertEquals(20, com.sydelor.Data.AssetManagerData.entranceFeePK);
		assertEquals(1, com.sydelor.Data.AssetManagerData.cRankId);
	}

	/** The checkpoint PK's song chooser left with back: a single challenge after it is not a PK game for its result screen. */
	@Test
	public void aSingleChallengeAfterAnAbandonedCheckpointPkIsNoPk() throws Exception {
		GameCenterMain a = startConfigured();
		// Page 1 of the flipper is the checkpoint mode and page 0 the challenge mode, each with
		// its own start buttons.
		android.widget.ViewFlipper pages = a.findViewById(R.id.viewflipper);
		AppTestSupport.tap(a.findViewById(R.id.btn_checkpointmode));
		Intent next = paidPk(a, pages.getChildAt(1).findViewById(R.id.btn_startgame_multi));
		assertEquals(GameChooseMusicActivity.class.getName(), next.getComponent().getClassName());
		GameChooseMusicActivity chooser = Robolectric.buildActivity(GameChooseMusicActivity.class, next).setup().get();
		chooser.onBackPressed();
		// The chooser's result code after back is handed to the centre as its activity result.
		shadowOf(a).receiveResult(next, shadowOf(chooser).getResultCode(), null);

		AppTestSupport.tap(a.findViewById(R.id.btn_challengemode));
		AppTestSupport.tap(pages.getChildAt(0).findViewById(R.id.btn_startgame_single));
		assertEquals(com.obbevel.main.ballMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Neither static PK flag may still be set for the single game.
		assertFalse(com.sydelor.Data.AssetManagerData.isPKModel || com.obbevel.asset.StaticData.isPKModel);
	}

	/**
	 * True if the view or any descendant is a TextView whose whole text equals the given text.
	 */
	private static boolean shows(android.view.View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (shows(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void gradePageTakesTheRankFromTheGameServerAndKeepsIt() throws Exception {
		GameCenterMain a = startConfigured();
		AppTestSupport.tap(a.findViewById(R.id.btn_grade));
		android.view.View root = a.getWindow().getDecorView();
		// Polls up to 100 times at 50 ms for the rank text to appear on the grade page.
		for (int i = 0; i < 100 && !shows(root, "雏莺初鸣V级"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shows(root, "雏莺初鸣V级"));
		// Ending the lifecycle makes the centre save the player; the rank must then be stored for
		// both modes, with 0 for vp_challenge.
		c.pause().stop().destroy();
		Cursor g = MyDataBaseAdapter.open().rawQuery("select lv_challenge, vp_challenge, lv_checkpoint from gamer", null);
		g.moveToFirst();
		assertEquals("雏莺初鸣V级", g.getString(0));
		assertEquals(0, g.getInt(1));
		assertEquals("雏莺初鸣V级", g.getString(2));
	}
}
