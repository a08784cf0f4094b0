/*
 * Checks that the two practice settings screens store the user's choice for role u1 and show it
 * again. Each test taps two radio buttons in a row. It then asserts the in-memory value, that
 * SystemSet still holds exactly one row for u1, and that a freshly built screen comes up with the
 * saved button ticked. The first test also restarts through indexmain and picks a second role.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.CheckBox;

import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** The practice settings screens lianximoshi (level) and lianxishezhi (repeat mode) write SystemSet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PracticeSettingsTest {

	/**
	 * Runs before each test. The assertions below rely on the data it provides, with u1 as the
	 * user the screens write for.
	 */
	@Before
	public void data() throws Exception {
		LibraryData.setUp();
	}


	@After
	public void restore() {
		// Runs after every test, pairing the LibraryData.setUp above with its tearDown.
		LibraryData.tearDown();
	}
	@Test
	public void practiceLevelIsSavedInOneSystemSetRow() {
		lianximoshi screen = LibraryBrowseTest.fromLibrary(R.id.Button_lianximoshi, lianximoshi.class).get();
		AppTestSupport.tap(screen.findViewById(R.id.RadioButton_gaoji));
		// The second tap replaces the first choice. The row count on the next lines shows that it
		// updated the one row instead of adding a second.
		AppTestSupport.tap(screen.findViewById(R.id.RadioButton_dashi));
		assertEquals(2, global.tanzou_leixing);
		assertEquals(1, LibraryData.count("select count(*) from SystemSet where User_id=?", "u1"));
		MyDataBaseAdapter db = new MyDataBaseAdapter(screen);
		// The level is kept as "3" in SystemSet while global.tanzou_leixing holds 2, so the stored
		// code and the in-memory value differ.
		assertEquals("3", db.getUserSet("u1", "Exercise"));

		lianximoshi again = Robolectric.buildActivity(lianximoshi.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.RadioButton_dashi)).isChecked());

		// 普通 is graded by after a restart too; a role picked then, with no level saved, by the default 大师
		AppTestSupport.tap(again.findViewById(R.id.RadioButton_putong));
		// Setting 2 again means the 0 asserted below can only come from indexmain reloading the
		// saved 普通 choice.
		global.tanzou_leixing = 2; // as in a new process
		Robolectric.buildActivity(indexmain.class).setup();
		assertEquals(0, global.tanzou_leixing);
		// u2 has no SystemSet row, so picking it must fall back to the default level, 2.
		RoleScreensTest.role("u2", "小红", "女", "幼儿园", 0, "2", "2026-01-01 07:00:00", "false");
		RoleScreensTest.tap(Robolectric.buildActivity(juesezhujiemian.class).setup().get(), "小红");
		assertEquals(2, global.tanzou_leixing);
	}

	@Test
	public void repeatModeIsSavedAndShownAgain() {
		lianxishezhi screen = Robolectric.buildActivity(lianxishezhi.class).setup().get();
		AppTestSupport.tap(screen.findViewById(R.id.RadioButton_guadufanfu));
		AppTestSupport.tap(screen.findViewById(R.id.RadioButton_fanfu));
		assertEquals(1, LibraryData.count("select count(*) from SystemSet where User_id=?", "u1"));
		assertEquals("反复", new MyDataBaseAdapter(screen).getUserSet("u1", "ExercisePlaySet"));
		AppTestSupport.tap(screen.findViewById(R.id.Button_close));
		assertTrue(screen.isFinishing());

		lianxishezhi again = Robolectric.buildActivity(lianxishezhi.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.RadioButton_fanfu)).isChecked());
	}
}
