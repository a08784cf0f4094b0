/*
 * Exercises the role screens against a User table holding only two roles: amy, and bob, who is
 * selected and current. The tests cover picking, deleting, creating, comparing, the level-exam
 * prompt and the userManaging role card with its tabs, binding and login. Several tests start a
 * local web server, log in through webservice.web and bind a role by writing the returned uid into
 * its stuid column. The static helpers role, tap and text are also used by other test classes.
 * Because the screens keep their current role in static PublicParameters and config fields, setUp
 * and tearDown reset those fields around every test.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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
import xx.fjnuit.pingjia.frame.BuplicParameter;
import xx.fjnuit.pingjia.frame.Message_Main;
import xx.fjnuit.pingjia.frame.WSL_WebService;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** The role screens: juesezhujiemian (pick, delete, compare -> jueseduibi) and userManaging's role card. */
@RunWith(RobolectricTestRunner.class)
public class RoleScreensTest {

	@Before
	public void setUp() throws Exception {
		LibraryData.activityGroups();
		// An adapter is built on the application before the static open() is used. The delete on
		// the next line then empties User so only the roles inserted below exist.
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		MyDataBaseAdapter.open().execSQL("delete from User");
		// music_cate is fixed at "1"; the game4data keys in the delete test are built from it.
		PublicParameters.music_cate = "1";
		// Clears any logged-in account so no stuid binding carries into the test.
		config.user_id = null;
		// The screens later show amy's Looks as gril_2 and bob's as boy_8.
		role("amy@1", "amy", "女", "小学一年", 120, "381", "2024-01-01 10:00:00", "false");
		role("bob@1", "bob", "男", "幼儿园", 10, "507", "2024-02-01 10:00:00", "true");
		// The in-memory current role matches bob's isSelect "true" row.
		PublicParameters.userid = "bob@1";
		PublicParameters.username = "bob";
	}

	@After
	public void tearDown() {
		PublicParameters.userid = "0";
		config.user_id = null;
		// Chained assignment: both flags are set to false.
		PublicParameters.isOpenPopWindow = PublicParameters.isCJsend = false;
	}

	/**
	 * Inserts one User row that is unbound (stuid "0"), not deleted, and in user_cate "1".
	 * selected is stored as the text "true" or "false" in isSelect.
	 */
	static void role(String id, String name, String sex, String level, int score, String looks, String login,
			String selected) {
		ContentValues v = new ContentValues();
		v.put("User_id", id);
		v.put("UserName", name);
		v.put("Sex", sex);
		v.put("Level", level);
		v.put("Score", score);
		v.put("Looks", looks);
		v.put("Designation", "初学乍练");
		v.put("logindata", login);
		v.put("isSelect", selected);
		v.put("user_cate", "1");
		v.put("stuid", "0");
		v.put("IsDeleted", 0);
		MyDataBaseAdapter.open().insert("User", null, v);
	}

	/** Taps the role's radio button in the grid. */
	static void tap(juesezhujiemian screen, String name) {
		GridView grid = (GridView) screen.findViewById(R.id.GridView_juese);
		// Idles the main looper so the grid has laid out its children before they are scanned.
		// Only cells that are currently children can be found.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each grid cell is a ViewGroup whose first child is the role's radio button, matched
			// by its text.
			RadioButton radio = (RadioButton) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
			if (radio.getText().toString().equals(name)) {
				AppTestSupport.tap(radio);
				return;
			}
		}
		throw new AssertionError("no role " + name);
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theRoleScreenPicksAndDeletesRoles() {
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		assertEquals("bob", text(screen, R.id.TextView_xingming));
		assertEquals(R.drawable.boy_8, shadowOf(screen.findViewById(R.id.ImageView_userIma).getBackground()).getCreatedFromResId());

		tap(screen, "amy");
		assertEquals("amy@1", PublicParameters.userid);
		assertEquals("amy", text(screen, R.id.TextView_xingming));
		assertEquals("小学一年", text(screen, R.id.TextView_dengji));
		// Picking a role also stores its id in the "action" preferences under "username".
		assertEquals("amy@1", screen.getSharedPreferences("action", 0).getString("username", ""));

		// Seeds a gamer row, coins, props and a note under amy's name and id, so the delete below
		// must remove each kind of record.
		MyDataBaseAdapter.open().execSQL("insert into gamer (name, music_cate, coin) values ('amy', '1', 50)");
		screen.getSharedPreferences("game4data", 0).edit().putInt("amy_" + PublicParameters.music_cate + "_coin", 7)
				.putStringSet("amy_" + PublicParameters.music_cate + "_props", java.util.Collections.singleton("复活#2")).commit(); // as 音乐气球 and the store keep them
		new MyDataBaseAdapter(screen).addnote("amy's note", "amy@1");
		AppTestSupport.tap(screen.findViewById(R.id.shanchujuese));
		// The delete only happens once the confirmation dialog's submit is tapped.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit));
		assertEquals(0, RolesTest.count("select count(*) from User where User_id = 'amy@1'"));
		// her records go with her, as with the picker's delete: a new amy starts without her coins and props
		assertEquals(0, RolesTest.count("select count(*) from gamer where name = 'amy'"));
		assertFalse(screen.getSharedPreferences("game4data", 0).contains("amy_" + PublicParameters.music_cate + "_coin"));
		assertFalse(screen.getSharedPreferences("game4data", 0).contains("amy_" + PublicParameters.music_cate + "_props"));
		assertEquals(0, RolesTest.count("select count(*) from NoteManager where User_id = 'amy@1'"));
		// With the current role deleted, the screen falls back to the remaining role, bob.
		assertEquals("bob", text(screen, R.id.TextView_xingming));
	}

	/** The role screen left with bob, the second role, current; amy deleted on the card's picker: the screen opens again on bob. */
	@Test
	public void theRoleScreenOpensAgainAfterARoleWasDeletedOnThePicker() throws Exception {
		// The screen is shown once and finished while bob is current, before amy is deleted
		// elsewhere.
		Robolectric.buildActivity(juesezhujiemian.class).setup().get().finish();
		shadowOf(Looper.getMainLooper()).idle();
		userTopLeftDialog picker = Robolectric.buildActivity(userTopLeftDialog.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View amy = ((android.widget.ListView) picker.findViewById(R.id.user_listview_item)).getChildAt(0).findViewById(R.id.linearlayout_spinner);
		// The long press is simulated with a DOWN event, a one-second idle of the looper, and an
		// UP event whose event time is 1000 ms later.
		AppTestSupport.touch(amy, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0)); // a long press
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		AppTestSupport.touch(amy, android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit));
		// The picker deletes on its own schedule, so the test waits until it has finished before
		// reopening the role screen.
		RolesTest.waitFinished(picker);
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		assertEquals("bob", text(screen, R.id.TextView_xingming));
	}

	/** A role made with the role screen's 创建角色 is the current one when the screen comes back: shown, ticked and used. */
	@Test
	public void aRoleCreatedOnTheRoleScreenBecomesTheCurrentOne() {
		org.robolectric.android.controller.ActivityController<juesezhujiemian> shown = Robolectric.buildActivity(juesezhujiemian.class).setup();
		AppTestSupport.tap(shown.get().findViewById(R.id.Button_tianjiajuese));
		chuangjianjuese create = Robolectric.buildActivity(chuangjianjuese.class, shadowOf(shown.get()).getNextStartedActivity()).setup().get();
		((EditText) create.findViewById(R.id.EditText_juesexingming)).setText("cat");
		AppTestSupport.tap(create.findViewById(R.id.Button_queding));
		// Pausing and resuming the same screen stands for coming back from chuangjianjuese; the
		// refresh happens on resume.
		juesezhujiemian screen = shown.pause().resume().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cat", text(screen, R.id.TextView_xingming));
		// The message shows the actual userid if the new role did not become current.
		assertTrue(PublicParameters.userid, PublicParameters.userid.startsWith("cat@")); // not bob's, ticked before
	}

	/** A login on the home screen makes the account's latest role (amy, bound to it) current: the role screen ticks and uses her. */
	@Test
	public void theRoleALoginMakesCurrentIsTheOneTheRoleScreenTicks() {
		WebTestSupport.startServer();
		// Logs in on the local server to obtain the account's uid. Writing it into amy's stuid
		// binds her to that account.
		String uid = webservice.web.loginValidate_Bind("student", "123456", "UserLogin");
		MyDataBaseAdapter.open().execSQL("update User set stuid = ? where User_id = 'amy@1'", new Object[] { uid });
		IndexmainTest.logIn(StudyTestSupport.home());
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("amy", text(screen, R.id.TextView_xingming));
		assertEquals("amy@1", PublicParameters.userid); // not bob, ticked before
	}

	/** bob's avatar shown, then a login makes amy current: the game centre shows hers, not his. */
	@Test
	public void theGameCentreShowsTheAvatarOfTheRoleALoginMakesCurrent() throws Exception {
		WebTestSupport.startServer();
		String uid = webservice.web.loginValidate_Bind("student", "123456", "UserLogin");
		MyDataBaseAdapter.open().execSQL("update User set stuid = ? where User_id = 'amy@1'", new Object[] { uid });
		Robolectric.buildActivity(juesezhujiemian.class).setup();
		IndexmainTest.logIn(StudyTestSupport.home());
		GameCenterMain centre = GameCenterTest.openCentre().get();
		// gril_2 is amy's look, so the centre reflects the role the login made current, not bob,
		// whose screen was built earlier.
		assertEquals(R.drawable.gril_2, shadowOf(centre.findViewById(R.id.iv_character).getBackground()).getCreatedFromResId());
	}

	/** The account has no role here: the login copies its role (cat) from the server, and that one is current and ticked. */
	@Test
	public void theRoleALoginCopiesFromTheServerIsTheOneTheRoleScreenTicks() {
		WebTestSupport.startServer();
		String uid = webservice.web.loginValidate_Bind("student", "123456", "UserLogin");
		// The role is created only on the server, with a logindata later than any local role, so
		// it is the account's latest.
		webservice.web.AddOrUpdateQJLRoles("cat@1", "cat", "女", 381, "幼儿园", "初学乍练", 0, 0, 0, false, "1",
				"2099-01-01 10:00:00", uid, false); // the latest of the account's roles there
		IndexmainTest.logIn(StudyTestSupport.home());
		// The copy from the server is not immediate, so the test waits until exactly one selected
		// cat row exists.
		WebTestSupport.waitFor(() -> RolesTest.count("select count(*) from User where User_id = 'cat@1' and isSelect = 'true'") == 1);
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cat", text(screen, R.id.TextView_xingming));
		assertEquals("cat@1", PublicParameters.userid);
	}

	@Test
	public void aBoundRoleThePickerDeletedIsNoLongerListed() {
		role("cat@1", "cat", "女", "幼儿园", 0, "381", "2024-03-01 10:00:00", "false");
		// Bound and flagged deleted, cat must be left out. The grid then holds only amy and bob,
		// hence two children.
		MyDataBaseAdapter.open().execSQL("update User set stuid = '7', IsDeleted = 1 where User_id = 'cat@1'"); // as the picker leaves it
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.GridView_juese);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, grid.getChildCount());
		assertTrue(AppTestSupport.visibleTexts(grid).toString(), !AppTestSupport.visibleTexts(grid).toString().contains("cat"));
	}

	@Test
	public void compareModeShowsTheCurrentAndTheTappedRoleSideBySide() {
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		// After amy is picked, compare mode lets bob be tapped. Tapping him starts jueseduibi with
		// the current role on the left and the tapped one on the right.
		tap(screen, "amy"); // amy becomes the current role; bob, picked before, can be tapped again
		AppTestSupport.tap(screen.findViewById(R.id.Button_jueseduibi));
		tap(screen, "bob");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(jueseduibi.class.getName(), next.getComponent().getClassName());

		jueseduibi compare = Robolectric.buildActivity(jueseduibi.class, next).setup().get();
		assertEquals("amy", text(compare, R.id.TextView_name));
		assertEquals("小学一年", text(compare, R.id.TextView_nowGrade));
		assertEquals("bob", text(compare, R.id.TextView_vsname));
		assertEquals("幼儿园", text(compare, R.id.TextView_contrastGrade));
		assertEquals(R.drawable.boy_8, shadowOf(compare.findViewById(R.id.ImageView_contrastUserImv).getBackground())
				.getCreatedFromResId());
	}

	@Test
	public void aFullScoreOffersTheLevelExamWithItsMessage() {
		// A Score of 300 counts as full, so tapping the percentage opens the exam prompt instead
		// of doing nothing.
		MyDataBaseAdapter.open().execSQL("update User set Score = 300 where User_id = 'bob@1'");
		juesezhujiemian screen = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		AppTestSupport.tap(screen.findViewById(R.id.TextView_baifubi));
		android.app.Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(AppTestSupport.visibleTexts(prompt.getWindow().getDecorView()).contains(
				"TextView: 积分已满，可以参加升级考试了。现在去考试吗？"));
		AppTestSupport.tap(prompt.findViewById(R.id.Button_submit));
		assertEquals(yuepuguanliMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** The role card's 升级考试 opens the library, not a homework's piece picker that was left with Back. */
	@Test
	public void theRoleCardsLevelExamOpensTheLibraryNotALeftPicker() throws Exception {
		LibraryData.setUp(); // the sample books, role u1
		StudyTestSupport.sql("update User set Score = 300 where User_id = 'u1'");
		indexmain home = StudyTestSupport.home();
		taskActivity tasks = StudyTestSupport.open(home, R.id.ImageButton_index_task, taskActivity.class).get();
		AppTestSupport.tap(tasks.findViewById(R.id.ImageButton_hometask));
		AppTestSupport.tap(tasks.getLocalActivityManager().getCurrentActivity().findViewById(R.id.selectbutton_task_home02));
		// The homework picker's intent is taken but never built, standing for a picker left with
		// Back.
		shadowOf(tasks).getNextStartedActivity(); // the picker, left with Back
		zhanghaoguanli_main steward = StudyTestSupport.open(home, R.id.ImageButton_index_steward, zhanghaoguanli_main.class).get();
		userManaging card = StudyTestSupport.open(steward, R.id.Button_jueseguanli, userManaging.class).get();
		// The card fills in asynchronously, so the test polls up to 5000 ms before tapping the
		// percentage.
		assertTrue(AppTestSupport.runUntil(() -> card.findViewById(R.id.TextView_baifubi).isShown(), 5000));
		AppTestSupport.tap(card.findViewById(R.id.TextView_baifubi));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit));
		yuepuguanliMain main = Robolectric.buildActivity(yuepuguanliMain.class, shadowOf(card).getNextStartedActivity()).setup().get();
		android.app.Activity tab = main.getLocalActivityManager().getCurrentActivity();
		yuepuchaxunmulu list = LibraryBrowseTest.firstBook(tab);
		LibraryBrowseTest.row(list.findViewById(R.id.GridView_mulu), 0);
		// 清空 is visible only in the plain library, so this shows the exam opened the library
		// rather than the picker.
		assertEquals(View.VISIBLE, list.findViewById(R.id.Button_cancelall).getVisibility()); // 清空, which the picker hides
	}

	@Test
	public void theRoleCardShowsTheRoleAndHostsItsTabs() {
		PublicParameters.userid = "amy@1";
		PublicParameters.username = "amy";
		zhanghaoguanli_main steward = Robolectric.buildActivity(zhanghaoguanli_main.class).setup().get();
		AppTestSupport.tap(steward.findViewById(R.id.Button_jueseguanli));
		Intent opened = shadowOf(steward).getNextStartedActivity();
		assertEquals(userManaging.class.getName(), opened.getComponent().getClassName());
		userManaging card = Robolectric.buildActivity(userManaging.class, opened).setup().get();
		// Polls on the grade text, because the role's details appear asynchronously.
		assertTrue(AppTestSupport.runUntil(() -> text(card, R.id.TextView_nowGrade).equals("小学一年"), 5000));
		assertEquals("amy", text(card, R.id.TextView_username));
		assertEquals("女", text(card, R.id.TextView_name));
		assertTrue(text(card, R.id.TextView_defen).startsWith("120/"));
		assertEquals(R.drawable.gril_2, shadowOf(card.findViewById(R.id.ImageView_renwu).getBackground())
				.getCreatedFromResId());
		assertEquals(View.VISIBLE, card.findViewById(R.id.TextView_bangding).getVisibility());

		// the embedded tabs: practice calendar first, then achievements
		assertTrue(card.getLocalActivityManager().getCurrentActivity() instanceof qiandao_content);
		AppTestSupport.tap(card.findViewById(R.id.Button_chengjiuguanli));
		chengjiuguanli_content achievements = (chengjiuguanli_content) card.getLocalActivityManager().getCurrentActivity();
		// A null loadingDialog marks the achievements tab as loaded.
		assertTrue(AppTestSupport.runUntil(() -> achievements.loadingDialog == null, 5000)); // loaded

		AppTestSupport.tap(card.findViewById(R.id.TextView_username));
		IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
		assertEquals(userTopLeftDialog.class.getName(), pick.intent.getComponent().getClassName());
		// Request codes 5 and 6 let the card tell a picked role from a created one when the result
		// comes back.
		assertEquals(5, pick.requestCode);
		AppTestSupport.tap(card.findViewById(R.id.Button_queding));
		IntentForResult create = shadowOf(card).getNextStartedActivityForResult();
		assertEquals(chuangjianjuese.class.getName(), create.intent.getComponent().getClassName());
		assertEquals(6, create.requestCode);
	}

	@Test
	public void bindingToAnotherAccountKeepsItsUidAndTheCurrentRole() {
		WebTestSupport.startServer();
		PublicParameters.userid = "amy@1";
		PublicParameters.username = "amy";
		userManaging card = Robolectric.buildActivity(userManaging.class).setup().get();
		AppTestSupport.tap(card.findViewById(R.id.TextView_bangding));
		android.app.Dialog bind = ShadowDialog.getLatestDialog();
		// The bind dialog opens with its login fields hidden. 绑定其他账号 reveals them, and they start
		// empty.
		assertEquals(View.GONE, bind.findViewById(R.id.LinearLayout_login).getVisibility());
		AppTestSupport.tap(bind.findViewById(R.id.TextView_bind_other));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.LinearLayout_login).getVisibility());
		assertEquals("", ((EditText) bind.findViewById(R.id.editText1)).getText().toString());
		((EditText) bind.findViewById(R.id.editText1)).setText("student");
		((EditText) bind.findViewById(R.id.editText2)).setText("123456");
		// Submitting runs the web calls off the UI thread, so the test waits until the dialog is
		// dismissed.
		AppTestSupport.tap(bind.findViewById(R.id.Button_submit)); // the web calls leave the UI thread
		WebTestSupport.waitFor(() -> !bind.isShowing());

		String uid = pingjia.fjfxyy.wjg.client.Controller.webservice.web.loginValidate_Bind("student", "123456",
				"UserLogin");
		// Binding gives the current role a new id prefixed with "amy@1@". That row carries the uid
		// of the account just logged into.
		assertTrue(PublicParameters.userid.startsWith("amy@1@"));
		assertEquals(1, RolesTest.count("select count(*) from User where User_id = ? and stuid = ?",
				PublicParameters.userid, uid));
	}

	@Test
	public void aLoginTakenBackOnTheRoleCardIsTheOneTheMessagesShow() {
		WebTestSupport.startServer();
		// A name that varies with each run keeps AddStudentWithLoginName from meeting an account
		// created by an earlier run.
		String name = "back" + System.nanoTime() % 1000000;
		String stuId = webservice.web.AddStudentWithLoginName(name, "123456", "小回", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		// A class reply from a teacher gives this student messages that Message_Main can list.
		assertTrue(new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "音阶很准", false, "", "", false, "", "第一课"));
		OnlineAuthActivity auth = Robolectric.setupActivity(OnlineAuthActivity.class);
		((EditText) auth.findViewById(R.id.editText1)).setText(name);
		((EditText) auth.findViewById(R.id.editText2)).setText("123456");
		AppTestSupport.tap(auth.findViewById(R.id.onlineauth_signin));
		WebTestSupport.waitFor(auth::isFinishing);
		// the app starts again: no one logged in; the role card's bind asks for a login, which is left
		config.initParam();
		// Together with config.initParam, these resets stand for a fresh app start with no one
		// logged in.
		BuplicParameter.stuID = BuplicParameter.stuUID = "";
		PublicParameters.userid = "amy@1";
		userManaging card = Robolectric.buildActivity(userManaging.class).setup().get();
		AppTestSupport.tap(card.findViewById(R.id.TextView_bangding));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.TextView_bind_dangqian));
		IntentForResult login = shadowOf(card).getNextStartedActivityForResult();
		// Cancelling the login screen makes the card fall back to the saved login, whose uid is
		// asserted next.
		shadowOf(card).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
		assertEquals(stuId, config.user_uid); // the card takes the saved login back

		ListView course = (ListView) Robolectric.setupActivity(Message_Main.class).findViewById(R.id.ListView_frame_1);
		// Waits until the course list holds three entries, read for the taken-back login.
		WebTestSupport.waitFor(() -> course.getAdapter() != null && course.getAdapter().getCount() == 3);
	}
}
