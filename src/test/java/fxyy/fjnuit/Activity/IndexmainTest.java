/*
 * Drives the home screen activity under Robolectric. Before each test the menu and User tables are
 * emptied, the user globals and config.imageMap are reset and the services are bound, so start()
 * always begins from a known state. Helpers tap settings-panel items, read the next started
 * screen, count a role's rows in the backed-up tables and log in through OnlineAuthActivity,
 * handing its result back to the home screen. The tests cover the buttons, the panel, backup and
 * restore, server sync and patch updates against WebTestSupport's server, shortcuts, the Bluetooth
 * icon and debug box with a fake keyboard, and widget forwarding.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTProfile;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Sqlite.TaskDAO;

/** The home screen: its buttons, panel, shortcuts, Bluetooth icon, widget forwarding and start-up duties. */
@RunWith(RobolectricTestRunner.class)
public class IndexmainTest {
	/**
	 * Used for its instance helpers such as addUserInfo and deleteUserId; raw SQL goes through the
	 * static MyDataBaseAdapter.open().
	 */
	MyDataBaseAdapter db;
	/**
	 * Tests that need the service over the keyboard's Bluetooth destroy this one and bind again,
	 * so tearDown always destroys the one that is current.
	 */
	BTAutoConnService service;

	@Before
	public void setUp() {
		db = new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		// With no saved shortcut and no role left from another test, shortcut counts and the role
		// that start-up picks depend only on the test itself.
		MyDataBaseAdapter.open().execSQL("delete from menu");
		MyDataBaseAdapter.open().execSQL("delete from User");
		PublicParameters.userid = "0";
		PublicParameters.userlevel = "0";
		// The flag is set to 0 so that start-up does not forward to another screen;
		// aWidgetTapForwardsToTheTasks sets it to 1.
		PublicParameters.activityForwardFlag = 0;
		// Null here means any filled map seen after start() was filled by this test's start-up.
		config.imageMap = null;
		service = AppTestSupport.bindServices();
	}

	@After
	public void tearDown() {
		service.onDestroy();
		config.initParam(); // logged out
	}

	indexmain start() {
		// setup() runs create, start and resume, so the start-up duties have already run when the
		// activity comes back.
		return Robolectric.buildActivity(indexmain.class).setup().get();
	}

	/** Taps an item of the settings and help panel. */
	static void panel(indexmain home, int id) {
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
		// The item can only be found in the popup's content view, which exists after the settings
		// button has been tapped.
		AppTestSupport.tap(home.sethelpPopupWindow.getContentView().findViewById(id));
	}

	static String opened(indexmain home) {
		// getNextStartedActivity takes the intent off the queue, so each call reports only what
		// started since the last call, or null if nothing did.
		Intent next = shadowOf(home).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void everyModuleAndToolButtonOpensItsScreen() {
		indexmain home = start();
		// PAGE_IDS and PAGE_CLASSES run in parallel: the i-th button must open the i-th class of
		// the fxyy.fjnuit.Activity package.
		for (int i = 0; i < indexmain.PAGE_IDS.length; i++) {
			AppTestSupport.tap(home.findViewById(indexmain.PAGE_IDS[i]));
			assertEquals("fxyy.fjnuit.Activity." + indexmain.PAGE_CLASSES[i], opened(home));
		}
		AppTestSupport.tap(home.findViewById(R.id.Button_message));
		assertEquals("xx.fjnuit.pingjia.frame.Message_Main", opened(home));
		AppTestSupport.tap(home.findViewById(R.id.Button_denglu));
		// The login screen is started for a result with request code 101, the request that logIn
		// answers later.
		assertEquals(101, shadowOf(home).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void settingsPanelItemsOpenTheirScreens() {
		indexmain home = start();
		int[] ids = { R.id.Button_huyang_alarmclock, R.id.Button_bangzhupingmu, R.id.Button_userinfo,
				R.id.Button_OfficerNetwork, R.id.Button_FeedBack, R.id.Button_UpdateTheme, R.id.Button_SetBackground };
		String[] screens = { "ClockMain", "flash", "UserRegActivity", "guanwang", "xinxifankui",
				"genghuanzhuti", "beijingshezhi" };
		// ids and screens run in parallel. The popup is opened on each round because an item's tap
		// closes it, as the two isShowing checks confirm.
		for (int i = 0; i < ids.length; i++) {
			AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
			assertTrue(home.sethelpPopupWindow.isShowing());
			AppTestSupport.tap(home.sethelpPopupWindow.getContentView().findViewById(ids[i]));
			assertFalse(home.sethelpPopupWindow.isShowing());
			assertEquals("fxyy.fjnuit.Activity." + screens[i], opened(home));
		}
		// data transfer switches between Bluetooth (1) and USB (0)
		int before = home.getLinkMode();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
		AppTestSupport.tap(home.sethelpPopupWindow.getContentView().findViewById(R.id.Button_datarecv_switcher));
		// The switch stores the other mode, so 1 - before holds from either start: 1 becomes 0 and
		// 0 becomes 1.
		assertEquals(1 - before, BTProfile.getInstance(home).getShared().getInt("link_mode", 1));
	}

	@Test
	public void theHelpVideosListTheSwfFilesOfTheExternalStorage() throws Exception {
		// One empty help.swf file is enough, since the help screen lists it by file name under the
		// OrganizationName key.
		File video = AppTestSupport.sdcard("help.swf");
		video.getParentFile().mkdirs();
		video.createNewFile();
		indexmain home = start();
		panel(home, R.id.Button_bangzhupingmu);
		flash help = Robolectric.buildActivity(flash.class, shadowOf(home).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) help.findViewById(R.id.ListView_contentApps);
		assertEquals("help.swf", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("OrganizationName"));
		// Idling lets the grid lay out its first cell before the tap; the dialog's WebView must
		// then have loaded a file URL built from the video's path.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AppTestSupport.tap(((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0)); // plays it
		assertEquals("file://" + video.getPath(), shadowOf((android.webkit.WebView) help.dialog.findViewById(R.id.wbShow)).getLastLoadedUrl());
	}

	/** The role's rows in every table the panel backs up (gamer is keyed by the role's name). */
	static String rowsOf(String user) {
		// Builds one "table=count " entry for each backed-up table, so a single assertEquals
		// compares every count. gamer rows are matched by the fixed role name, the others by the
		// user id.
		String rows = "";
		for (String table : indexmain.BACKUP_TABLES)
			rows += table + "=" + RolesTest.count("select count(*) from " + table + " where "
					+ (table.equals("gamer") ? "name" : "User_id") + " = ?", table.equals("gamer") ? "amy" : user) + " ";
		return rows;
	}

	@Test
	public void aRestoreBringsBackTheBackedUpRoleAndItsRecords() {
		db.addUserInfo("amy", "女", "幼儿园", "初学乍练", "0", "2024-01-02 10:00:00", "0");
		indexmain home = start();
		// Start-up makes the only role current, so its id can be read from PublicParameters.
		String amy = PublicParameters.userid;
		SQLiteDatabase data = MyDataBaseAdapter.open();
		// A score of 120 shows whether a restore adds to it rather than leaving it as it is.
		data.execSQL("update User set Score = 120 where User_id = ?", new Object[] { amy }); // its experience
		data.execSQL("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '音阶', 'C D E F G')",
				new Object[] { amy });
		// addnote leaves NoteContent null, and the later query checks that it comes back null and
		// not as text.
		db.addnote("琶音", amy); // as the notes screen adds a note: no text yet
		data.execSQL("insert into UpdataRecord (User_id, year, month, day, leve, musicType_id) values (?, 2024, 1, 2, '幼儿园', 1)",
				new Object[] { amy });
		// a role that has practised, taken an exam, done tasks and played a game
		db.addPianoRecord(amy, "1", "1", "考级", "小星星", "/FloorData1/music/piano/kaoji1");
		db.addStatisticsInfo(amy, "小星星", "12", "1", "0.9", "2024-01-02 10:05", "2024-01", 2, "1", "", "false", "",
				"90", "0", "", "", "", 0, 30f, "0");
		db.add_Statis_exam(0.85f, 1, amy);
		db.getUser_getMusicID(amy, "1");
		data.execSQL("insert into Task (MusicKnowed_id, SpecialType_id, Music_id, PlayCount, Accuracy, PlayTime, PlayTime2, Repeat,"
				+ " MusicCount, IsMain, Task, TaskState, User_id, TaskName, TaskDes, Clips_id, MusicType_id) values (0, 0, 1, 2, 60,"
				+ " '2024-01-02 00:00', '2024-01-09 23:59', '星期一,星期三', 0, 0, 0, 0, ?, '家庭作业', '2024-01-02', 0, 1)",
				new Object[] { amy }); // as task_home adds a homework task
		new TaskDAO(home).completePrimaryMusicTask("50", "1", 1);
		new TaskDAO(home).completeHomeTask("-1", "1", "0.9");
		data.execSQL("insert into gamer (name, music_cate, coin, manifesto, highestscore_challenge) values ('amy', '1', 10, '', 120)");
		// The counts taken before the backup: each restore after it must give back exactly these.
		String before = rowsOf(amy);
		panel(home, R.id.Button_beifen);
		// Restoring over rows that are all still there must add nothing.
		panel(home, R.id.Button_huanyuan); // nothing deleted: nothing added
		assertEquals(before, rowsOf(amy));
		assertEquals(120, RolesTest.count("select Score from User where User_id = ?", amy)); // not added twice

		// the role deleted with its records, as the role picker deletes it
		db.deleteUserId(amy);
		db.deletePianoRecord(amy, "1");
		db.deleteTask(amy, "1");
		db.deleteMusicCollection(amy, "1");
		db.deleteNoteManager(amy);
		db.deleteGamer("amy");
		db.deleteStatis(amy, "1");
		panel(home, R.id.Button_huanyuan);
		assertEquals(before, rowsOf(amy));
		assertEquals(1, RolesTest.count("select count(*) from NoteManager where NoteTitle = '琶音' and NoteContent is null"));
		// A second restore over restored data must keep the counts, and it must keep both 120
		// values from doubling.
		panel(home, R.id.Button_huanyuan); // what is already there is not added twice
		assertEquals(before, rowsOf(amy));
		assertEquals(120, RolesTest.count("select highestscore_challenge from gamer where name = 'amy'"));
		assertEquals(120, RolesTest.count("select Score from User where User_id = ?", amy));
	}

	@Test
	public void aRoleWithAnApostropheInItsNameIsRestored() {
		// The name and the manifesto hold single quotes (written as '' in the SQL literal); the
		// restore must bring back the same strings, with the role count neither lower nor higher
		// than before.
		db.addUserInfo("Ann's", "女", "幼儿园", "初学乍练", "0", "2024-01-02 10:00:00", "0");
		indexmain home = start();
		MyDataBaseAdapter.open().execSQL("insert into gamer (name, music_cate, coin, manifesto, highestscore_challenge)"
				+ " values ('Ann''s', '1', 10, 'I''m in', 80)");
		int roles = RolesTest.count("select count(*) from User where UserName = ?", "Ann's");
		panel(home, R.id.Button_beifen);
		panel(home, R.id.Button_huanyuan); // the role and its game record are already there
		// The role's id is made at start-up, so it is read from PublicParameters rather than
		// written out.
		db.deleteUserId(PublicParameters.userid);
		db.deleteGamer("Ann's");
		panel(home, R.id.Button_huanyuan);
		assertEquals(roles, RolesTest.count("select count(*) from User where UserName = ?", "Ann's"));
		assertEquals(1, RolesTest.count("select count(*) from gamer where name = ? and manifesto = ?", "Ann's", "I'm in"));
	}

	@Test
	public void aNoteOfSeveralLinesIsRestored() {
		db.addUserInfo("amy", "女", "幼儿园", "初学乍练", "0", "2024-01-02 10:00:00", "0");
		indexmain home = start();
		// The content has inner and trailing line breaks. After two restores exactly one row must
		// match it as stored, so the breaks survive and the second restore adds no copy.
		MyDataBaseAdapter.open().execSQL("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '音阶', ?)",
				new Object[] { PublicParameters.userid, "C D E\nF G\n" });
		panel(home, R.id.Button_beifen);
		db.deleteNoteManager(PublicParameters.userid);
		panel(home, R.id.Button_huanyuan);
		panel(home, R.id.Button_huanyuan);
		assertEquals(1, RolesTest.count("select count(*) from NoteManager where NoteContent = ?", "C D E\nF G\n"));
	}

	/** Logs in from the home screen's login button; the login screen's result reaches the home screen. */
	static void logIn(indexmain home) {
		AppTestSupport.tap(home.findViewById(R.id.Button_denglu));
		IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		OnlineAuthActivity auth = Robolectric.buildActivity(OnlineAuthActivity.class, login.intent).setup().get();
		((EditText) auth.findViewById(R.id.editText1)).setText("student");
		((EditText) auth.findViewById(R.id.editText2)).setText("123456");
		AppTestSupport.tap(auth.findViewById(R.id.onlineauth_signin));
		// The sign-in talks to the test server off the main thread, so waitFor polls until the
		// login screen finishes.
		WebTestSupport.waitFor(auth::isFinishing);
		// The original intent and the login screen's result code are handed back, as Android would
		// do for request 101.
		shadowOf(home).receiveResult(login.intent, shadowOf(auth).getResultCode(), null);
	}

	@Test
	public void aLoginBacksUpTheAccountsRolesToTheServerAndRestoresThem() {
		WebTestSupport.startServer();
		PublicParameters.loginName = "";
		indexmain home = start();
		// The remainder of System.nanoTime() by 100000 gives the name a number, so a role that an
		// earlier run left on the server cannot pass the checks; a remainder of 4321 gives 琴童4321.
		String name = "琴童" + System.nanoTime() % 100000;
		String uid = webservice.web.loginValidate_Bind("student", "123456", "UserLogin");
		// The role is stored under the account's uid from the server, so a login as that account
		// can back it up.
		db.addUserInfoV10(name + "@1", name, "男", "幼儿园", "初学乍练", "0", "2024-01-02 10:00:00", uid, "0", "0");
		logIn(home);
		assertEquals("student", PublicParameters.loginName);
		WebTestSupport.waitFor(() -> webservice.web.GetQJLRoles(uid).stream().anyMatch(r -> name.equals(r.get("UserName"))));

		// With the local roles gone, the next login must bring the role back from the server.
		MyDataBaseAdapter.open().execSQL("delete from User");
		logIn(home);
		WebTestSupport.waitFor(() -> RolesTest.count("select count(*) from User where UserName = ?", name) > 0);

		// the network drops before the roles are synchronised: the dialog offers to sync again
		MyDataBaseAdapter.open().execSQL("delete from User");
		logIn(home);
		ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// The network is dropped so the sync cannot run and the dialog with the submit button
		// appears. It is brought back before the tap, so the retried sync succeeds.
		shadowOf(network).setActiveNetworkInfo(null);
		WebTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit) != null);
		shadowOf(network).setActiveNetworkInfo(online);
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit)); // 同步
		WebTestSupport.waitFor(() -> RolesTest.count("select count(*) from User where UserName = ?", name) > 0);
	}

	@Test
	public void theScoreUpdateInstallsThePatchTheServerOffers() {
		WebTestSupport.startServer();
		indexmain home = start();
		// The server offers one patch. Submitting it must add a MusicInfo row under
		// Organization_id 2 and unpack qupu.en under the unzip path; the row is deleted again
		// afterwards.
		panel(home, R.id.Button_shujigengxin);
		WebTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		ListView patches = (ListView) offer.findViewById(R.id.ListView_datapage);
		assertEquals("粉刷匠.zip", ((TextView) patches.getAdapter().getView(0, null, patches)
				.findViewById(R.id.TextView_name)).getText().toString());
		AppTestSupport.tap(offer.findViewById(R.id.Button_submit));
		WebTestSupport.waitFor(() -> "曲谱补丁更新成功，请继续使用！".equals(AppTestSupport.toastText()));
		assertEquals(1, RolesTest.count("select count(*) from MusicInfo where MusicName = '粉刷匠' and Organization_id = 2"));
		assertTrue(new File(PublicParameters.unzipSdcardString + "/music/piano/ertong/粉刷匠/qupu.en").isFile());
		MyDataBaseAdapter.open().execSQL("delete from MusicInfo where MusicName = '粉刷匠'");
	}

	@Test
	public void aScorePatchThatCannotBeSavedIsReportedAndNotRecorded() {
		WebTestSupport.startServer();
		// The version file is deleted so the patch is offered. Its length is 0 after a failure,
		// meaning it is absent or empty: no version was recorded.
		File versions = new File(PublicParameters.unzipSdcardString + "/database/piano/" + PublicParameters.clientversionname);
		versions.delete();
		File taken = new File(android.os.Environment.getExternalStorageDirectory(), "粉刷匠.zip");
		// A folder sits where the archive would be saved, so the download fails.
		taken.mkdirs(); // a folder holds the archive's name, so the download has nowhere to go
		try {
			indexmain home = start();
			panel(home, R.id.Button_shujigengxin);
			WebTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
			AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit));
			WebTestSupport.waitFor(() -> "曲谱补丁更新失败！".equals(AppTestSupport.toastText()));
			assertEquals(0, RolesTest.count("select count(*) from MusicInfo where MusicName = '粉刷匠'"));
			assertEquals(0, versions.length()); // the patch is offered again next time
		} finally {
			// The folder and the version file are removed even when an assertion fails, so later
			// tests can download the patch.
			taken.delete();
			versions.delete();
		}
	}

	@Test
	public void theVersionUpdateTellsTheServersLatestVersion() {
		WebTestSupport.startServer();
		panel(start(), R.id.Button_VersionUpdate);
		// Polls for up to 10000 ms for a toast that names PublicParameters.VERSIONS.
		assertTrue(AppTestSupport.runUntil(() -> ("已是最新版本 " + PublicParameters.VERSIONS)
				.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
	}

	@Test
	public void aShortcutSavedElsewhereShowsOpensAndIsRemovedByLongPress() {
		// The saved menu row holds the activity's class name. Start-up turns it into one button
		// labelled 节拍器 that opens the class of that name.
		db.insertMenu("metronome_view");
		indexmain home = start();
		LinearLayout shortcuts = (LinearLayout) home.findViewById(R.id.LinearLayout_shortcut);
		assertEquals(1, shortcuts.getChildCount());
		Button shortcut = (Button) shortcuts.getChildAt(0);
		assertEquals("节拍器", shortcut.getText().toString());
		AppTestSupport.tap(shortcut);
		assertEquals("fxyy.fjnuit.Activity.metronome_view", opened(home));

		// A long press must remove both the button and the saved menu row.
		AppTestSupport.longPress(shortcut);
		assertEquals(0, shortcuts.getChildCount());
		assertTrue(db.getMusicShortCut().isEmpty());
	}

	@Test
	public void itStartsTheAutoConnectServiceWhoseEventsDriveTheIcon() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FakePianoKeyboard keyboard = KeyboardRig.keyboard(app);
		try {
			KeyboardRig.remember(app);
			// Link mode 1 is saved before the service is bound again, so the new service links
			// over Bluetooth.
			BTProfile.getInstance(app).save("link_mode", 1);
			service.onDestroy(); // bound again, now over the keyboard's Bluetooth
			service = AppTestSupport.bindServices();
			indexmain home = start();
			// Start-up must have started BTAutoConnService and left the adapter discovering.
			assertTrue(shadowOf(app).getAllStartedServices().stream()
					.anyMatch(i -> i.getComponent().getClassName().equals(BTAutoConnService.class.getName())));
			assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering()); // startupFinder

			KeyboardRig.found(app);
			// accessMode turns true once the found keyboard is linked. Only then does the icon
			// change, and its drawable is checked by resource id.
			KeyboardRig.waitFor(() -> BTAutoConnService.accessMode);
			View icon = home.findViewById(R.id.Button_lanya);
			KeyboardRig.waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.indexmain_lanyalj);
			// a home screen opened while the link stays shows it
			View again = start().findViewById(R.id.Button_lanya);
			assertEquals(R.drawable.indexmain_lanyalj, shadowOf(again.getBackground()).getCreatedFromResId());

			// tapping the icon switches the link off
			AppTestSupport.tap(icon);
			KeyboardRig.waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.indexmain_lanyadk);
			assertEquals(R.drawable.indexmain_lanyadk, shadowOf(again.getBackground()).getCreatedFromResId());
		} finally {
			KeyboardRig.release(keyboard);
		}
	}

	/** 蓝牙调试 ticked in the panel: the bytes the connected keyboard sends are shown. */
	@Test
	public void theBluetoothDebugBoxShowsTheKeyboardsBytes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FakePianoKeyboard keyboard = KeyboardRig.keyboard(app);
		try {
			KeyboardRig.remember(app);
			service.onDestroy();
			service = AppTestSupport.bindServices();
			indexmain home = start();
			KeyboardRig.found(app);
			KeyboardRig.waitFor(() -> BTAutoConnService.accessMode);
			AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
			AppTestSupport.tap(home.sethelpPopupWindow.getContentView().findViewById(R.id.CheckBox_bt_debug));
			keyboard.press(60);
			// Ticking the box and pressing key 60 must show the bytes in a toast.
			KeyboardRig.waitFor(() -> " A8 ".equals(AppTestSupport.toastText()));

			// after a restart the box shows ticked, as saved, and the bytes still show; unticked, it is saved off
			com.zennotec.conn.common.BTLog.setEnabled(false); // as in a new process
			home = start();
			AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_sethelp));
			CheckBox box = home.sethelpPopupWindow.getContentView().findViewById(R.id.CheckBox_bt_debug);
			assertTrue(box.isChecked());
			// Clearing the last toast means the wait below can only pass on a new one.
			com.ds.ToastRectView.toast = null;
			keyboard.release(60);
			KeyboardRig.waitFor(() -> AppTestSupport.toastText() != null);
			AppTestSupport.tap(box);
			// The default is true, so only a stored false passes.
			assertFalse(app.getSharedPreferences("action", Context.MODE_PRIVATE).getBoolean("debug_bt", true));
		} finally {
			KeyboardRig.release(keyboard);
		}
	}

	@Test
	public void aWidgetTapForwardsToTheTasks() {
		PublicParameters.activityForwardFlag = 1;
		// With the flag at 1, start-up itself opens taskActivity.
		assertEquals("fxyy.fjnuit.Activity.taskActivity", opened(start()));
	}

	@Test
	public void startUpLoadsHeadsMacAndTheLatestRoleWithItsLevel() {
		// Start-up must fill imageMap and mac and make this role current: userid starts with its
		// name and @, and username and userlevel come from its row.
		db.addUserInfo("amy", "女", "小学一年", "初出茅庐", "0", "2024-01-02 10:00:00", "0");
		start();
		assertNotNull(config.imageMap);
		assertFalse(config.imageMap.isEmpty());
		assertNotNull(PublicParameters.mac);
		assertTrue(PublicParameters.userid.startsWith("amy@"));
		assertEquals("amy", PublicParameters.username);
		assertEquals("小学一年", PublicParameters.userlevel);
	}
}
