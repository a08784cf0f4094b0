/*
 * Drives taskActivity under Robolectric, opening it from the home screen and reading whichever
 * embedded page its LocalActivityManager shows at the moment. Each test seeds data for the user
 * that freshPhone creates, either as sdcard score files or as rows written with sql, then taps tab
 * buttons, list rows and dialog buttons. It checks list adapters, the next started activity and
 * the Task, StatisticsInfo and TaskFinish tables. Choices travel between screens through static
 * fields in PublicParameters and global, so a test sets them before a tap and reads them
 * afterwards. setUp must run first so that the time zone and the clock agree with the dates the
 * tests build.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.StudyTestSupport.one;
import static fxyy.fjnuit.Activity.StudyTestSupport.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fxyy.fjnuit.stubs.FakePianoKeyboard;
import xx.fjnuit.Adapter.WheelView;
import xx.fjnuit.Control.DatePicker;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/** Tasks (taskActivity): daily tasks, homework made with the wheel pickers, the grade-exam task and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class TasksTest {
	/**
	 * Weekday names as the Repeat column stores them, ordered so that Calendar.DAY_OF_WEEK minus
	 * one picks today's name; on a Sunday DAY_OF_WEEK is 1, which gives index 0.
	 */
	static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	/**
	 * Id from freshPhone, bound into most of the SQL below so that only this user's rows are
	 * counted.
	 */
	String user;
	/**
	 * Kept beside host so that a test can run lifecycle steps, such as pause().resume() in the
	 * homework test.
	 */
	ActivityController<taskActivity> controller;
	taskActivity host;

	@Before
	public void setUp() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the phone's zone, as task_day assumes
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the phone's clock shows today
		// Runs before any activity opens, so each test works on the user created here.
		user = StudyTestSupport.freshPhone();
		StudyTestSupport.embeddedPagesWork();
	}

	/**
	 * Opens taskActivity by tapping the task button on the home screen, then keeps both the
	 * controller and the activity.
	 */
	void openTasks() {
		controller = StudyTestSupport.open(StudyTestSupport.home(), R.id.ImageButton_index_task, taskActivity.class);
		host = controller.get();
	}

	/**
	 * Changes after every tab tap, so callers fetch it again rather than holding an older page.
	 */
	Activity page() {
		return host.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Turns each adapter HashMap into its two text fields joined by a space; string concatenation
	 * turns a missing field into the word null.
	 */
	List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> row = (HashMap<String, Object>) a.getItem(i);
			out.add(row.get("TextView_taskdayListview") + " " + row.get("TextView_taskdayListview21"));
		}
		return out;
	}

	/** The score file the app plays for a piece of the sample data. */
	static void scoreFile(String fiveAddress, String name) throws Exception {
		// Moves the sample path into the FloorData1 tree, so /FloorData/music/piano/ertong with
		// 两只老虎 becomes /FloorData1/music/piano/ertong/两只老虎/qupu.en under the sdcard root; the file
		// is created empty.
		File f = AppTestSupport.sdcard(fiveAddress.replace("FloorData", "FloorData1") + "/" + name + "/qupu.en");
		// createNewFile throws an IOException when the parent folder is missing, so the folders
		// are made first.
		f.getParentFile().mkdirs();
		f.createNewFile();
	}

	/**
	 * Formats the date in the default zone that setUp sets, as yyyy-MM-dd, which matches the
	 * TaskDes and PlayTime values the homework rows store.
	 */
	String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
	}

	@Test
	public void dailyTasksAreListedAndOpenTheExam() throws Exception {
		scoreFile("/FloorData/music/piano/ertong", "两只老虎");
		openTasks();
		assertTrue(page() instanceof task_day);
		ListView list = (ListView) page().findViewById(R.id.ListView_taskday01);
		// Expects exactly one row, so any homework row or extra daily task would fail this check.
		assertEquals(List.of("新曲任务 曲谱：两只老虎"), rows(list));

		AppTestSupport.tapItem(list, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.TextView_dialog_taskday)).getText().toString().contains("两只老虎"));
		// A different level is set first so that the check below proves the exam's start overwrote
		// it.
		PublicParameters.museiclevel_wsl = "初级1"; // left by a piece opened before
		AppTestSupport.tap(dialog.findViewById(R.id.ImageButton_dialogtaskday_yes));
		// getNextStartedActivity removes the intent from Robolectric's queue, so each started
		// activity can be read only once.
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, PublicParameters.moshi); // exam
		assertEquals("入门前", PublicParameters.museiclevel_wsl); // the exam card names the piece's level
		assertEquals(60, global.accuracy, 0);
		assertTrue(global.lujing.endsWith("FloorData1/music/piano/ertong/两只老虎/qupu.en"));
	}

	@Test
	public void dailyTaskPassedInItsExamIsListedAsFinished() throws Exception {
		File score = AppTestSupport.sdcard("FloorData1/music/piano/ertong/两只老虎/qupu.en");
		score.getParentFile().mkdirs();
		// Copies a real score rather than the empty file from scoreFile, because this test plays
		// the piece and has it graded.
		java.nio.file.Files.copy(new File("stubs/sdcard/FloorData1/music/piano/ertong/两只老虎/qupu.en").toPath(), score.toPath());
		// Every MediaPlayer source reports a duration of 1000 ms and no preparation delay, so
		// playback can go on under Robolectric.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		openTasks();
		AppTestSupport.tapItem((ListView) page().findViewById(R.id.ListView_taskday01), 0);
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_yes));
		// Each activity is built from the intent the one before it started: the tasks page, then
		// LoadingActivity, then exam_stave.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		exam_stave exam = Robolectric.buildActivity(exam_stave.class, shadowOf(loading).getNextStartedActivity()).setup().get();
		FakePianoKeyboard keyboard = new FakePianoKeyboard();
		// The keyboard is closed in finally, so a failed step does not leave it open.
		try {
			// The connection must start on the fake keyboard's USB driver before any notes are
			// sent.
			assertTrue(exam.conn.start(keyboard.usbDriver()));
			LibraryBrowseTest.slideDrawer(exam.findViewById(R.id.SlidingDrawer_tanzou));
			AppTestSupport.tap(exam.findViewById(R.id.ImageButton_kaishi));
			// Plays every bar of the comparison list, so the grade comes out above zero.
			ExamStaveTest.playWhole(keyboard, exam, exam.mv.bidui_List_xiaojie);
			AppTestSupport.tap(exam.findViewById(R.id.ImageButton_kaishi)); // stop: graded
			// Runs the main-looper work that the stop tap posted, so the result is stored before
			// the history is read.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			keyboard.close();
		}

		AppTestSupport.tap(host.findViewById(R.id.ImageButton_finishtask));
		ListView history = (ListView) page().findViewById(R.id.ListView_taskfinish01);
		assertEquals(1, history.getAdapter().getCount());
		@SuppressWarnings("unchecked")
		HashMap<String, Object> done = (HashMap<String, Object>) history.getAdapter().getItem(0);
		// The three fields joined by spaces are the task type, the schedule and the piece; a task
		// taken from the day list shows 每日 in the middle.
		assertEquals("新曲任务 每日 两只老虎", done.get("TextView_taskfinish1") + " " + done.get("TextView_taskfinish2") + " " + done.get("TextView_taskfinish3"));
		// The pattern needs a first digit from 1 to 9 and a .0% ending, so 85.0% matches while
		// 0.0% and 85.5% do not.
		assertTrue(done.get("accuracy").toString().matches("[1-9]\\d*\\.0%")); // the take's accuracy, as a homework row keeps it
	}

	@Test
	public void homeworkIsMadeWithThePickersListedOnItsDayAndDeleted() throws Exception {
		openTasks();
		AppTestSupport.tap(host.findViewById(R.id.ImageButton_hometask));
		task_home home = (task_home) page();

		// pick a piece in the score library, which hands it back through PublicParameters
		AppTestSupport.tap(home.findViewById(R.id.selectbutton_task_home02));
		// The library screen is only started, never run; the test then fills
		// PublicParameters.arrayList as the library would hand it back.
		assertEquals(yuepuguanliMain.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertTrue(PublicParameters.isCJsend);
		HashMap<String, Object> piece = new HashMap<String, Object>();
		piece.put("musicid", 1);
		piece.put("musicname", "小星星");
		// The musicid and musicname keys carry the piece; its id later appears as Music_id 1 and
		// its name as 曲谱：小星星.
		PublicParameters.arrayList.add(piece);
		PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 1;
		// The pause and resume cycle makes the page take up the handed-back piece; without it the
		// saved Task row would not have Music_id 1.
		controller.pause().resume();

		// start now (the wheels start at the current time), end a year later at 23:59
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_starttime));
		// Confirming the dialog unchanged keeps the current time as the start.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_affirm));
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_endtime));
		Dialog end = ShadowDialog.getLatestDialog();
		DatePicker date = (DatePicker) end.findViewById(R.id.DatePicker_dialogtaskhome04);
		// The date picker's first child is the year wheel; one item further sets the end one year
		// on.
		WheelView years = (WheelView) ((ViewGroup) date).getChildAt(0);
		AppTestSupport.shown(years).setCurrentItem(years.getCurrentItem() + 1);
		AppTestSupport.tap(end.findViewById(R.id.ImageButton_dialogtaskday_affirm));
		TextView endText = (TextView) home.findViewById(R.id.endtime);
		// The date alone changed, yet the end keeps 23:59 as its time.
		assertTrue(endText.getText().toString().endsWith(" 23:59"));
		assertEquals("重复间隔:无", ((TextView) home.findViewById(R.id.chongfujiange)).getText().toString());

		// 5 plays a day: the dialog reopens at 5, and its box takes no typing (only the buttons step it)
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_tanzoucishu));
		// Four steps up end at 5, so the count starts at 1.
		for (int i = 0; i < 4; i++) {
			AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskhome03_up));
		}
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_affirm));
		// Reopened to show that the confirmed count is kept.
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_tanzoucishu));
		Dialog count = ShadowDialog.getLatestDialog();
		TextView box = (TextView) count.findViewById(R.id.EditText_dialogtaskhome03_value);
		assertEquals("5", box.getText().toString());
		// A real down and up pair on the box; an editable box would take focus, so the false focus
		// check shows that only the buttons change the count.
		long now = android.os.SystemClock.uptimeMillis();
		AppTestSupport.touch(box, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0),
				android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(box.isFocused());
		AppTestSupport.tap(count.findViewById(R.id.ImageButton_dialogtaskday_affirm));

		// repeat on today's weekday: the list starts at the start day
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_chongfujiange));
		Dialog repeat = ShadowDialog.getLatestDialog();
		ListView days = (ListView) repeat.findViewById(R.id.ListView_taskhomelistview02);
		assertEquals(7, days.getAdapter().getCount());
		// Each tap toggles a row's tick.
		AppTestSupport.tapItem(days, 0);
		AppTestSupport.tapItem(days, 2);
		// ticked reads drawn child views, so these rows must already be laid out.
		assertTrue(ticked(days, 0) && ticked(days, 2));
		AppTestSupport.tapItem(days, 2); // again: unticked
		assertTrue(ticked(days, 0) && !ticked(days, 2) && !ticked(days, 1));
		AppTestSupport.tap(repeat.findViewById(R.id.ImageButton_dialogtaskday_affirm));
		// Row 0 was today's weekday, so both the label and the Repeat column hold that single
		// name.
		String weekday = WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
		assertEquals("重复间隔:" + weekday, ((TextView) home.findViewById(R.id.chongfujiange)).getText().toString());

		AppTestSupport.tap(home.findViewById(R.id.ImageButton_taskhome_affirm));
		// one returns the first column of the first row as a string; the delete check at the end
		// expects null once the row is gone.
		assertEquals("家庭作业", one("select TaskName from Task where User_id = ? and Music_id = 1", user));
		assertEquals(weekday, one("select Repeat from Task where User_id = ?", user));
		assertEquals("5", one("select PlayCount from Task where User_id = ?", user));
		ListView drawer = (ListView) home.findViewById(R.id.ListView_task_home05);
		// The home page's drawer lists the homework that was just saved.
		assertEquals(1, drawer.getAdapter().getCount());

		// today the day tab lists it first
		AppTestSupport.tap(host.findViewById(R.id.ImageButton_daytask));
		ListView list = (ListView) page().findViewById(R.id.ListView_taskday01);
		assertEquals("家庭作业 曲谱：小星星", rows(list).get(0));

		// deleted from the drawer of the home tab
		AppTestSupport.tap(host.findViewById(R.id.ImageButton_hometask));
		// Fetched again because the tab tap replaced the page.
		drawer = (ListView) page().findViewById(R.id.ListView_task_home05);
		AppTestSupport.tapItem(drawer, 0);
		// Confirming the dialog deletes the Task row, not just the list item.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_affirm));
		assertNull(one("select Task_id from Task where User_id = ?", user));
	}

	/** Whether the drawn row of a repeat-day list shows its tick. */
	static boolean ticked(ListView days, int row) {
		// getChildAt counts only the rows currently drawn, so the row index must be on screen.
		return ((android.widget.CheckBox) days.getChildAt(row).findViewById(R.id.CheckBox_taskhome_repeat)).isChecked();
	}

	/** Sets a time dialog of the home tab to next year's 10+shift January (and hour:00 if given) and confirms it. */
	static void pickDay(Dialog dialog, int shift, int hour) {
		ViewGroup date = (ViewGroup) dialog.findViewById(R.id.DatePicker_dialogtaskhome04);
		// Year item 1 is next year, month item 0 is January, and day items count from day 1, so
		// item 9 plus shift is day 10 plus shift.
		AppTestSupport.shown((WheelView) date.getChildAt(0)).setCurrentItem(1);
		((WheelView) date.getChildAt(1)).setCurrentItem(0);
		((WheelView) date.getChildAt(2)).setCurrentItem(9 + shift);
		// A negative hour leaves the time wheels as they are, which is how the end dialog keeps
		// 23:59.
		if (hour >= 0) {
			xx.fjnuit.Control.TimePicker time = (xx.fjnuit.Control.TimePicker) dialog.findViewById(R.id.TimePicker1_dialogtaskhome04);
			time.reInitTime(hour, 0);
		}
		AppTestSupport.tap(dialog.findViewById(R.id.ImageButton_dialogtaskday_affirm));
	}

	@Test
	public void homeworkRepeatOffersTheDaysFromStartToEnd() {
		openTasks();
		AppTestSupport.tap(host.findViewById(R.id.ImageButton_hometask));
		task_home home = (task_home) page();
		// 10 January 07:00 (before 8:00 in Beijing, still the 9th in UTC) to 12 January 23:59; the end
		// first, as a start must come before the end set
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_endtime));
		// A shift of 2 sets 12 January of next year.
		pickDay(ShadowDialog.getLatestDialog(), 2, -1);
		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_starttime));
		// A shift of 0 and hour 7 set 10 January at 07:00.
		pickDay(ShadowDialog.getLatestDialog(), 0, 7);
		assertTrue(((TextView) home.findViewById(R.id.starttime)).getText().toString().endsWith("-01-10 07:00"));

		AppTestSupport.tap(home.findViewById(R.id.LinearLayout_chongfujiange));
		ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView_taskhomelistview02);
		assertEquals(3, days.getAdapter().getCount()); // the 10th, 11th and 12th
	}

	/**
	 * Inserts an active homework row for this user with an accuracy of 60, starting today at 00:00
	 * and ending at 23:59 on the same date next year; substring(0, 4) of today() is the year,
	 * which gets one added, and substring(4) keeps the -MM-dd part.
	 */
	void homework(int music, String repeat, int playCount) {
		sql("insert into Task (User_id, TaskName, TaskDes, TaskState, PlayTime, PlayTime2, Accuracy, Repeat, Music_id,"
				+ " PlayCount, IsMain, Task, Active, MusicType_id) values (?, '家庭作业', ?, 0, ?, ?, 60, ?, ?, ?, 0, 0, 0, 1)",
				user, today(), today() + " 00:00", (Integer.parseInt(today().substring(0, 4)) + 1) + today().substring(4) + " 23:59",
				repeat, music, playCount);
	}

	@Test
	public void homeworkIsListedOnlyOnItsRepeatDaysWhilePlaysAreLeft() {
		// Today's index into WEEK, used to build Repeat values that do or do not include today.
		int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		homework(1, WEEK[dow], 1); // today
		homework(2, WEEK[(dow + 1) % 7], 1); // another day
		// Today comes last in the comma list, so a match must be found past the first item.
		homework(5, WEEK[(dow + 3) % 7] + "," + WEEK[(dow + 4) % 7] + "," + WEEK[dow], 1); // several days, today last
		homework(6, WEEK[dow], 1); // today, but already played today
		// Music_id 6 belongs to one row only, so this returns the task that the record below is
		// tied to.
		String taskId = one("select Task_id from Task where Music_id = 6");
		// A play at 00:30 today, tied to that task, uses up its single play, so music 6 should not
		// be listed.
		sql("insert into StatisticsInfo (User_id, MusicName, Accuracy, YMDTime, Music_id, Task_id, examorpratices, MusicType_id)"
				+ " values (?, '玛丽有只小羊', 0.9, ?, 6, ?, 'true', 1)", user, today() + " 00:30", taskId);
		openTasks();
		List<String> listed = rows((ListView) page().findViewById(R.id.ListView_taskday01));
		// Insertion order holds: music 1, then music 5; music 2 falls on another weekday and music
		// 6 has no plays left.
		assertEquals(List.of("家庭作业 曲谱：小星星", "家庭作业 曲谱：铃儿响叮当"), listed.subList(0, 2));
		// Exactly two homework rows, whatever daily-task rows follow them.
		assertEquals(2, listed.stream().filter(r -> r.startsWith("家庭作业")).count());
	}

	@Test
	public void homeworkWithNoPieceIsListedAndOpensNone() {
		int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		homework(0, WEEK[dow], 1); // Music_id 0: no piece linked
		homework(1, WEEK[dow], 1);
		openTasks();
		ListView list = (ListView) page().findViewById(R.id.ListView_taskday01);
		// The row with no piece shows nothing after 曲谱： and still comes first, since it was
		// inserted first.
		assertEquals(List.of("家庭作业 曲谱：", "家庭作业 曲谱：小星星"), rows(list).subList(0, 2));
		AppTestSupport.tapItem(list, 0);
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_yes));
		assertNull(shadowOf(host).getNextStartedActivity()); // no score to play, and no crash
	}

	@Test
	public void gradeExamTaskAndFinishedHistory() throws Exception {
		scoreFile("/FloorData/music/piano/kaoji1", "欢乐颂");
		// Points the user at grade task 50, which is inserted next.
		sql("update User set Level = '小学一年', PrimaryTask_id = 50 where User_id = ?", user);
		// Task 50 asks for an accuracy of 80 at level 入门, the values later read from
		// global.accuracy and museiclevel_wsl.
		sql("insert into Task (Task_id, User_id, TaskName, TaskLevel, Accuracy, IsMain, MusicType_id) values (50, 0, '入门考级', '入门', 80, 1, 1)");
		// One finished piece for task 50, which the summary shows as 完 成 数 量 :1首.
		sql("insert into PrimaryTaskRecord (User_id, Task_id, Music_id, IsComplete, comeFromDay, MusicType_id) values (?, 50, 1, 1, '0', 1)", user);
		// The only history row, for music 3 with Task_id -1; the reset at the end must delete it.
		sql("insert into TaskFinish (User_id, Task_id, FinishTime, music_id, task_type, accuracy, MusicType_id) values (?, -1, '2024-05-01 10:00', 3, '新曲任务', 0.8, 1)", user);
		openTasks();

		AppTestSupport.tap(host.findViewById(R.id.ImageButton_primarytask));
		Activity primary = page();
		assertTrue(primary instanceof task_primary);
		TextView taskName = (TextView) primary.findViewById(R.id.TextView_taskPrimary_taskName);
		assertTrue(AppTestSupport.runUntil(() -> taskName.getText().length() > 0, 5000)); // loaded by a worker
		assertEquals("入门考级", taskName.getText().toString());
		String summary = ((TextView) primary.findViewById(R.id.TextView_taskPrimary_accuracy)).getText().toString();
		assertTrue(summary, summary.contains("达 成 数 量 :2首") && summary.contains("完 成 数 量 :1首"));
		android.widget.GridView pieces = (android.widget.GridView) primary.findViewById(R.id.GridView_primatyTask);
		// Lets the grid lay out its cells before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		// The second cell is the kaoji1 piece whose score file was made at the start of this test.
		TextView second = (TextView) pieces.getChildAt(1).findViewById(1);
		assertEquals("欢乐颂", second.getText().toString());
		AppTestSupport.tap(second);
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_yes));
		assertEquals(LoadingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// isPrimary marks the run that follows as the grade exam.
		assertTrue(global.isPrimary);
		assertEquals(80, global.accuracy, 0);
		assertEquals("入门", PublicParameters.museiclevel_wsl); // the exam card names the piece's level, not the role's grade

		AppTestSupport.tap(host.findViewById(R.id.ImageButton_finishtask));
		ListView history = (ListView) page().findViewById(R.id.ListView_taskfinish01);
		assertEquals(1, history.getAdapter().getCount());
		@SuppressWarnings("unchecked")
		HashMap<String, Object> done = (HashMap<String, Object>) history.getAdapter().getItem(0);
		assertEquals("新曲任务", done.get("TextView_taskfinish1"));
		assertEquals("两只老虎", done.get("TextView_taskfinish3"));
		AppTestSupport.tap(page().findViewById(R.id.ImageButton_taskfinish_reset));
		// Confirms the reset, and the idle below lets the delete finish before the table is read.
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_yes));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(one("select FinishTime from TaskFinish where User_id = ?", user));
	}
}
