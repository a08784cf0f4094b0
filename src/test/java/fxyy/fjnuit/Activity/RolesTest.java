/*
 * Robolectric tests for roles: creating one through chuangjianjuese, refusing a name already in
 * use, picking and deleting roles in userTopLeftDialog, keeping a picked role current after a
 * simulated restart, and saving the score settings in user_setting_view. Each test starts from an
 * empty User table with PublicParameters.userid "0" and music_cate "1". Results are read back
 * through the static PublicParameters.userid, SQL counts on the shared database, activity result
 * codes and shared preferences. createRole and pickOnTheCard drive the screens as a user would,
 * and waitFinished pumps the main looper until an activity finishes.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Roles: create one (one User row per music type), pick and delete roles, score settings. */
@RunWith(RobolectricTestRunner.class)
public class RolesTest {
	/**
	 * Used for addUserInfo and getLatestUser; raw SQL goes through the static
	 * MyDataBaseAdapter.open() instead.
	 */
	MyDataBaseAdapter db;

	@Before
	public void setUp() {
		db = new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		// Emptying User lets every count below start from zero, and resetting the statics matters
		// because the screens read them and the tests assert on them.
		MyDataBaseAdapter.open().execSQL("delete from User");
		PublicParameters.userid = "0";
		PublicParameters.music_cate = "1";
	}

	/**
	 * Reads the int in the first column of the first row; the query must return a row, which a
	 * count(*) always does.
	 */
	static int count(String sql, String... args) {
		Cursor c = MyDataBaseAdapter.open().rawQuery(sql, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	static void waitFinished(Activity a) throws InterruptedException {
		// Polls at most 200 times at 10 ms, about 2 s, idling the main looper so posted work runs;
		// if the activity never finishes it returns quietly and the asserts that follow fail
		// instead.
		for (int i = 0; i < 200 && !a.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Types the name, taps confirm, requires result code 6 and returns the id the screen stored in
	 * PublicParameters.userid.
	 */
	String createRole(String name) {
		chuangjianjuese create = Robolectric.buildActivity(chuangjianjuese.class).setup().get();
		((EditText) create.findViewById(R.id.EditText_juesexingming)).setText(name);
		AppTestSupport.tap(create.findViewById(R.id.Button_queding));
		assertEquals(6, shadowOf(create).getResultCode());
		return PublicParameters.userid;
	}

	@Test
	public void creatingARoleAddsOneUserRowPerMusicTypeAndMakesItCurrent() {
		String id = createRole("amy");
		// The new id is the name followed by "@" and more.
		assertTrue(id.startsWith("amy@"));
		// Music type 0 gets no row, so "amy" has one row per remaining type.
		assertEquals(count("select count(*) from MusicType where MusicType_id != 0"),
				count("select count(*) from User where UserName = 'amy'"));
		// The same id is also saved under "username" in the "action" preferences.
		assertEquals(id, RuntimeEnvironment.getApplication().getSharedPreferences("action", 0)
				.getString("username", ""));
	}

	@Test
	public void aNameInUseIsRefused() {
		createRole("amy");
		chuangjianjuese again = Robolectric.buildActivity(chuangjianjuese.class).setup().get();
		EditText name = (EditText) again.findViewById(R.id.EditText_juesexingming);
		name.setText("amy");
		AppTestSupport.tap(again.findViewById(R.id.Button_queding));
		assertEquals("用户名已被注册", name.getError().toString());
		// The refused attempt adds nothing, so amy keeps the 2 rows her first creation made.
		assertEquals(2, count("select count(*) from User where UserName = 'amy'"));
		// the name is checked and saved without the spaces around it
		name.setText(" amy ");
		AppTestSupport.tap(again.findViewById(R.id.Button_queding));
		assertEquals(0, count("select count(*) from User where UserName != trim(UserName)"));
	}

	@Test
	public void theRolePickerPicksAndDeletesRoles() throws InterruptedException {
		// amy is inserted directly; bob, created through the screen afterwards, is the current
		// role.
		db.addUserInfo("amy", "女", "幼儿园", "初学乍练", "0", "2020-01-01 10:00:00", "0");
		String bob = createRole("bob");
		Cursor c = MyDataBaseAdapter.open().rawQuery("select User_id from User where UserName = 'amy'", null);
		c.moveToFirst();
		String amy = c.getString(0);
		c.close();
		// the list leaves out the current role (bob)
		userTopLeftDialog picker = Robolectric.buildActivity(userTopLeftDialog.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.user_listview_item);
		// Only amy is listed, since the current role bob is left out.
		assertEquals(1, list.getAdapter().getCount());
		// Lets the ListView lay out its rows before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(0);
		assertEquals(Arrays.asList("TextView: amy", "TextView: 未绑定"), AppTestSupport.visibleTexts(row));
		AppTestSupport.tap(row.findViewById(R.id.linearlayout_spinner));
		waitFinished(picker);
		assertEquals(amy, PublicParameters.userid);
		// Result code 5 marks a pick.
		assertEquals(5, shadowOf(picker).getResultCode());

		// long press on bob deletes him
		picker = Robolectric.buildActivity(userTopLeftDialog.class).setup().get();
		list = (ListView) picker.findViewById(R.id.user_listview_item);
		shadowOf(Looper.getMainLooper()).idle();
		// amy is current now, so the only row left is bob's.
		View bobRow = list.getChildAt(0).findViewById(R.id.linearlayout_spinner);
		// The touch is held from time 0 to 1000 ms while the looper advances a full second, which
		// is long enough to count as a long press.
		AppTestSupport.touch(bobRow, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // a long press
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppTestSupport.touch(bobRow, MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		// Confirms the deletion in the dialog the long press opened.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit));
		waitFinished(picker);
		assertEquals(amy, PublicParameters.userid); // the press picked no one
		assertEquals(0, count("select count(*) from User where User_id = ? and user_cate = '1'", bob));
		assertEquals(1, count("select count(*) from User where User_id = ? and user_cate = '1'", amy));
	}

	@Test
	public void aRolePickedOnTheRoleScreenIsStillCurrentAfterARestart() {
		// The dates run 01-01 to 01-03 in list order, so zoe is the newest.
		String[] names = { "lily", "tom", "zoe" }; // zoe is created last
		for (int i = 0; i < names.length; i++)
			db.addUserInfo(names[i], "女", "幼儿园", "初学乍练", "0", "2020-01-0" + (i + 1) + " 10:00:00", "0");
		RoleScreensTest.tap(Robolectric.buildActivity(juesezhujiemian.class).setup().get(), "lily");
		PublicParameters.userid = "0"; // restarted
		juesezhujiemian again = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		// After the restart lily is shown, not zoe, the newest role.
		assertEquals("lily", RoleScreensTest.text(again, R.id.TextView_xingming));
		assertTrue(PublicParameters.userid.startsWith("lily@"));
	}

	/** Opens the picker from the role card's name and picks the role named. */
	static void pickOnTheCard(String name) throws InterruptedException {
		userManaging card = Robolectric.buildActivity(userManaging.class).setup().get();
		AppTestSupport.tap(card.findViewById(R.id.TextView_username));
		// The picker is built from the intent the card started, so it gets the same extras.
		userTopLeftDialog picker = Robolectric.buildActivity(userTopLeftDialog.class,
				shadowOf(card).getNextStartedActivity()).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.user_listview_item);
		shadowOf(Looper.getMainLooper()).idle();
		// Taps the row whose texts contain the name; if no row matches, nothing is tapped and
		// waitFinished simply times out.
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppTestSupport.visibleTexts(list.getChildAt(i)).contains("TextView: " + name))
				AppTestSupport.tap(list.getChildAt(i).findViewById(R.id.linearlayout_spinner));
		waitFinished(picker);
	}

	@Test
	public void aPickOnTheRoleCardLeavesOnlyThatRoleSelected() throws Exception {
		LibraryData.activityGroups();
		db.addUserInfo("tom", "男", "幼儿园", "初学乍练", "0", "2020-01-01 10:00:00", "0");
		db.addUserInfo("lily", "女", "幼儿园", "初学乍练", "0", "2020-01-02 10:00:00", "7"); // bound to an account, not logged in now
		pickOnTheCard("tom");
		Thread.sleep(1000); // logindata counts seconds
		pickOnTheCard("lily");
		// After two picks, only one role of music type 1 is marked selected.
		assertEquals(1, count("select count(*) from User where isSelect = 'true' and user_cate = '1'"));
		juesezhujiemian list = Robolectric.buildActivity(juesezhujiemian.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("lily", RoleScreensTest.text(list, R.id.TextView_xingming));
		assertTrue(PublicParameters.userid.startsWith("lily@"));
		PublicParameters.userid = "0"; // restarted
		// With userid cleared, the database itself still reports lily as the latest user.
		assertTrue(db.getLatestUser().startsWith("lily@"));
	}

	@Test
	public void userSettingsAreSavedAndReadBack() {
		user_setting_view settings = Robolectric.buildActivity(user_setting_view.class).setup().get();
		AppTestSupport.tap(settings.findViewById(R.id.RadioButton_gaoji3));
		AppTestSupport.tap(settings.findViewById(R.id.RadioButton_dashi1));
		// Confirming saves the choices; reopening the screen below must show them checked again.
		AppTestSupport.tap(settings.findViewById(R.id.user_settting_confirm));

		settings = Robolectric.buildActivity(user_setting_view.class).setup().get();
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioButton_gaoji3)).isChecked());
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioButton_dashi1)).isChecked());
		assertFalse(((RadioButton) settings.findViewById(R.id.RadioButton_putong1)).isChecked());
	}
}
