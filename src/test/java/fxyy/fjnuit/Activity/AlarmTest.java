/*
 * Each test first resets the first alarm-clock row to off, with no loop and a time of zero. It
 * then drives the screens or calls the receiver and helper directly. It checks two things: the
 * strings written to that row (switch, loop, time) and the next alarm held by Robolectric's shadow
 * AlarmManager. Taps go through AppTestSupport, so a control that is hidden or has no size fails
 * the test instead of being clicked unseen.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Eye-protection alarm: ClockMain saves and arms it, CallAlarm fires AlarmAlert, a loop re-arms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	Context context;
	MyDataBaseAdapter db;
	AlarmManager alarmManager;

	@Before
	public void setUp() {
		// The arguments to updateAlarmClock are switch, loop, then minutes, as the tests below use
		// them; resetting here keeps one test's saved alarm out of the next.
		context = RuntimeEnvironment.getApplication();
		db = new MyDataBaseAdapter(context);
		db.updateAlarmClock("0", "0", 0);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Reads the row again on every call, so assertions see what the screen has just written.
	 */
	HashMap<String, Object> row() {
		return db.getAlarmClock().get(0);
	}

	@Test
	public void clockMainSavesTheAlarmAndArmsIt() {
		ClockMain clock = Robolectric.buildActivity(ClockMain.class).setup().get();
		AppTestSupport.tap(clock.findViewById(R.id.wiperSwitch1));
		AppTestSupport.tap(clock.findViewById(R.id.RadioButton_two));
		Spinner spinner = (Spinner) clock.findViewById(R.id.Spinner_alarm);
		// Spinner position 2 is stored as a time of "10", which the assertion below expects.
		AppTestSupport.shown(spinner).setSelection(2);
		// Idles the main looper so the spinner's selection listener runs before submit reads it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AppTestSupport.tap(clock.findViewById(R.id.button_submit_alarm));

		assertEquals("1", row().get("switch"));
		assertEquals("1", row().get("loop"));
		assertEquals("10", row().get("time"));
		assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
		// The alarm was scheduled shortly before this line runs, so the gap is just under ten
		// minutes: for example 600000 minus 30 ms of elapsed time is 599970. That falls inside the
		// window (540000, 600000].
		long in = shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		assertTrue(in > 9 * 60_000L && in <= 10 * 60_000L);
		assertTrue(clock.isFinishing());

		// reopened, switched off and left with 取消: it still shows on, and the alarm still rings
		clock = Robolectric.buildActivity(ClockMain.class).setup().get();
		// Toggling the switch and then cancelling must leave both the stored row and the armed
		// alarm unchanged.
		AppTestSupport.tap(clock.findViewById(R.id.wiperSwitch1));
		AppTestSupport.tap(clock.findViewById(R.id.button_cancel_alarm));
		assertEquals("1", row().get("switch"));
		assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
	}

	@Test
	public void callAlarmOpensTheAlertOnlyWhenSwitchedOn() {
		db.updateAlarmClock("0", "0", 5);
		// Calls onReceive directly rather than broadcasting; with switch "0", no activity may be
		// started.
		new CallAlarm().onReceive(context, new Intent(context, CallAlarm.class));
		assertNull(shadowOf((android.app.Application) context).getNextStartedActivity());

		db.updateAlarmClock("1", "0", 5);
		new CallAlarm().onReceive(context, new Intent(context, CallAlarm.class));
		assertEquals(AlarmAlert.class.getName(),
				shadowOf((android.app.Application) context).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alertReArmsALoopAndSwitchesOffAOneShot() {
		db.updateAlarmClock("1", "1", 15);
		Robolectric.buildActivity(AlarmAlert.class).setup();
		// With loop "1", this button on the alert's dialog re-arms the alarm and keeps the switch
		// on.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_clock_wsl));
		assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
		assertEquals("1", row().get("switch"));

		// Clears the alarm re-armed above, so the null check below sees only what the one-shot
		// alert did.
		new AlarmHelper(context).closeAlarm();
		db.updateAlarmClock("1", "0", 15);
		Robolectric.buildActivity(AlarmAlert.class).setup();
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_clock_wsl));
		assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
		assertEquals("0", row().get("switch"));
	}

	@Test
	public void closingAnAlarmFromANewHelperCancelsTheArmedOne() {
		// Two separate helper instances: the second one's cancel has to match the alarm set by the
		// first.
		new AlarmHelper(context).setAlarm(5);
		new AlarmHelper(context).closeAlarm();
		assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
	}
}
