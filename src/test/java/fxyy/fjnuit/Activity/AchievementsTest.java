/*
 * Tests the achievements screens under Robolectric on a fresh user from
 * StudyTestSupport.freshPhone. Rows are written straight into StatisticsInfo (and into MusicInfo
 * for extra pieces) with sql, and then the level bars (chengjiuzhanxian, chengjiuguanli_content),
 * a level's piece grid (chengji_Dialog) and a piece's record list (chengjiuchakan) are opened and
 * read. The bars load later, so tests poll them with runUntil; spinner changes take effect only
 * after the main looper is idled. The helpers read grid rows through the adapter's getView, follow
 * the activity a tap started, and open chengji_Dialog on a chosen date in time search.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.StudyTestSupport.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/** Achievements: level bars from the records, a level's piece grid with filters and search, a piece's records. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	String user;

	@Before
	public void setUp() throws Exception {
		// Each test starts from a new user and fresh data, so rows left by earlier tests do not
		// change the counts.
		user = StudyTestSupport.freshPhone();
	}

	/** A StatisticsInfo record of this user, daysAgo days back; exam or practice. */
	void record(int music, String name, float accuracy, int daysAgo, boolean exam) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysAgo);
		// The timestamp has the form yyyy-MM-dd 10:00:00; YearMonth takes its first 7 characters
		// and Day the two-digit day at 8..9.
		String time = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 10:00:00";
		sql("insert into StatisticsInfo (User_id, MusicName, MaxCombo, ErrorCount, Accuracy, YMDTime, YearMonth, Day,"
				+ " Music_id, midi, examorpratices, score, MusicType_id) values (?, ?, 12, 3, ?, ?, ?, ?, ?, ?, ?, '80', 1)",
				user, name, accuracy, time, time.substring(0, 7), time.substring(8, 10), music,
				exam ? "" : "60,480,1@62,480,1", exam ? "true" : "false");
	}

	<T extends android.app.Activity> T started(android.app.Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// The activity is built from the very intent that was started, so it sees that intent's
		// extras.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	List<String> pieces(GridView grid) {
		List<String> names = new ArrayList<String>();
		ListAdapter a = grid.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Each row is built fresh with getView, so the grid does not need to be laid out.
			names.add(((TextView) a.getView(i, null, grid).findViewById(R.id.TextView_listview)).getText().toString());
		}
		// Sorted so the checks do not depend on the grid's order.
		Collections.sort(names);
		return names;
	}

	/** The star (the rating field's background) of a piece in the grid. */
	Drawable star(GridView grid, String piece) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			if (((TextView) row.findViewById(R.id.TextView_listview)).getText().toString().equals(piece)) {
				// The star is the background of the rating field; a piece that is not in the grid
				// gives null.
				return row.findViewById(R.id.TextView_ratingBar).getBackground();
			}
		}
		return null;
	}

	@Test
	public void levelBarsPieceGridAndRecords() {
		record(1, "小星星", 0.85f, 0, true); // 入门: exam passed
		record(3, "两只老虎", 0.5f, 0, false); // 入门前 (counted with 入门): practised
		record(5, "铃儿响叮当", 0.7f, 0, true); // 初级1
		zhanghaoguanli_main account = StudyTestSupport.open(StudyTestSupport.home(), R.id.ImageButton_index_steward,
				zhanghaoguanli_main.class).get();
		chengjiuzhanxian bars = StudyTestSupport.open(account, R.id.Button_chengjiuguanli, chengjiuzhanxian.class).get();
		ProgressBar rumen = (ProgressBar) bars.findViewById(R.id.ProgressBar_rumenprogressBar);
		// The bars fill in later, so the test polls for up to 5000 ms before reading them.
		assertTrue(AppTestSupport.runUntil(() -> rumen.getProgress() > 0, 5000));
		// The bars count in thousandths: 1 of 4 pieces is 1000/4 = 250.
		assertEquals(250, rumen.getProgress()); // 1 of 4 pieces passed
		// The secondary bar adds the practised piece: 2 of 4 is 500.
		assertEquals(500, rumen.getSecondaryProgress()); // plus 1 of 4 practised
		assertEquals(500, ((ProgressBar) bars.findViewById(R.id.ProgressBar_chujiyiprogressBar)).getProgress());

		AppTestSupport.tap(bars.findViewById(R.id.Button_rumen));
		// Tapping a level stores its name in PublicParameters before chengji_Dialog starts.
		assertEquals("入门", PublicParameters.chengjiuguanli_musiclevel);
		chengji_Dialog level = started(bars, chengji_Dialog.class);
		GridView grid = (GridView) level.findViewById(R.id.GridView_mulu);
		// 入门 shows four pieces; the two without records appear too.
		assertEquals(List.of("两只老虎", "小星星", "欢乐颂", "茉莉花"), pieces(grid));
		// the star follows the accuracy, and the stars look different
		Drawable high = star(grid, "小星星"), low = star(grid, "两只老虎");
		assertEquals(R.drawable.xingxing_9, shadowOf(high).getCreatedFromResId()); // 0.85
		assertEquals(R.drawable.xingxing_6, shadowOf(low).getCreatedFromResId()); // 0.5
		// Comparing pixels shows that the two stars differ in image, not only in resource id.
		assertNotEquals(((BitmapDrawable) high).getBitmap().getPixel(0, 0), ((BitmapDrawable) low).getBitmap().getPixel(0, 0));

		Spinner progress = (Spinner) level.findViewById(R.id.Spinner_chengjiumoshi);
		AppTestSupport.shown(progress).setSelection(1); // 考试通过
		// Idling runs the spinner's selection listener, which filters the grid.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("小星星"), pieces(grid));
		progress.setSelection(2); // 练习过
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("两只老虎"), pieces(grid));
		progress.setSelection(3); // 未尝试
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("欢乐颂", "茉莉花"), pieces(grid));

		progress.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) level.findViewById(R.id.EditText_suosou)).setText("星");
		AppTestSupport.tap(level.findViewById(R.id.Button_sousuo));
		// The search matches the piece whose name contains 星.
		assertEquals(List.of("小星星"), pieces(grid));

		// a piece with records opens them
		shadowOf(Looper.getMainLooper()).idle();
		// Idling first lays out the grid so that child 0 exists to be tapped.
		AppTestSupport.tap(grid.getChildAt(0).findViewById(R.id.TextView_listview));
		chengjiuchakan records = started(level, chengjiuchakan.class);
		assertEquals("小星星", ((TextView) records.findViewById(R.id.TextView_title)).getText().toString());
	}

	@Test
	public void aWeekSearchReachesBackOverTheTenthOfTheMonth() {
		Calendar twelfth = Calendar.getInstance();
		twelfth.set(Calendar.DATE, 12);
		// Month and day are written unpadded, as the app stores them.
		String yearMonth = twelfth.get(Calendar.YEAR) + "-" + (twelfth.get(Calendar.MONTH) + 1);
		for (Object[] r : new Object[][] { { 1, "小星星", 6 }, { 3, "两只老虎", 11 } }) { // days as the app stores them
			sql("insert into StatisticsInfo (User_id, MusicName, Accuracy, YearMonth, Day, Music_id, examorpratices, MusicType_id)"
					+ " values (?, ?, 0.8, ?, ?, ?, 'false', 1)", user, r[1], yearMonth, r[2], r[0]);
		}
		chengji_Dialog level = timeSearchOn(twelfth);
		Spinner days = AppTestSupport.shown((Spinner) level.findViewById(R.id.Spinner1_suosou));
		// From day 12, the week reaches back to day 6, so days 6 and 11 both match.
		days.setSelection(6); // 一周内: days 6 to 12
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) level.findViewById(R.id.GridView_mulu);
		assertEquals(List.of("两只老虎", "小星星"), pieces(grid));

		// 三天内 picked while 未尝试 (which has no time search) is the range 全部数据查看 then shows
		Spinner progress = (Spinner) level.findViewById(R.id.Spinner_chengjiumoshi);
		progress.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		days.setSelection(2); // 三天内: days 10 to 12
		shadowOf(Looper.getMainLooper()).idle();
		progress.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Only day 11 lies in 10..12, so only 两只老虎 remains once progress is back on 全部数据查看.
		assertEquals(List.of("两只老虎"), pieces(grid));
	}

	/** 一周内 on the 3rd reaches the last day of the month before (a record as the app stores it). */
	@Test
	public void aWeekSearchEarlyInAMonthReachesIntoTheMonthBefore() {
		Calendar third = Calendar.getInstance();
		third.set(Calendar.DATE, 3);
		Calendar lastDayBefore = (Calendar) third.clone();
		// Three days before the 3rd is day 0, which Calendar rolls to the last day of the month
		// before.
		lastDayBefore.add(Calendar.DATE, -3);
		sql("insert into StatisticsInfo (User_id, MusicName, Accuracy, YearMonth, Day, Music_id, examorpratices, MusicType_id)"
				+ " values (?, '小星星', 0.8, ?, ?, 1, 'false', 1)", user,
				lastDayBefore.get(Calendar.YEAR) + "-" + (lastDayBefore.get(Calendar.MONTH) + 1), lastDayBefore.get(Calendar.DATE));
		chengji_Dialog level = timeSearchOn(third);
		AppTestSupport.shown((Spinner) level.findViewById(R.id.Spinner1_suosou)).setSelection(6); // 一周内
		shadowOf(Looper.getMainLooper()).idle();
		// The week from the 3rd spans the month boundary and finds the row dated the month before.
		assertEquals(List.of("小星星"), pieces((GridView) level.findViewById(R.id.GridView_mulu)));
	}

	/** 入门's pieces from 成就管理, the phone's date being today, in 时间搜索. */
	chengji_Dialog timeSearchOn(Calendar today) {
		chengjiuzhanxian bars = Robolectric.buildActivity(chengjiuzhanxian.class).setup().get();
		AppTestSupport.tap(bars.findViewById(R.id.Button_rumen));
		org.robolectric.android.controller.ActivityController<chengji_Dialog> opened = Robolectric.buildActivity(
				chengji_Dialog.class, shadowOf(bars).getNextStartedActivity());
		// Set before setup so that the activity's creation already treats this date as today.
		org.robolectric.util.ReflectionHelpers.setField(opened.get(), "calSelected", today);
		chengji_Dialog level = opened.setup().get();
		// Selection 1 switches the search mode to time search, which enables the day-range
		// spinner.
		AppTestSupport.shown((Spinner) level.findViewById(R.id.Spinner_suosou)).setSelection(1); // 时间搜索
		shadowOf(Looper.getMainLooper()).idle();
		return level;
	}

	/** A load that fails (a table missing) closes its loading dialog and its database. */
	@Test
	public void aFailedLoadOfTheBarsClosesItsDialogAndDatabase() {
		// With the table gone, the bar page's load fails.
		sql("drop table StatisticsInfo");
		chengjiuguanli_content page = Robolectric.buildActivity(chengjiuguanli_content.class).setup().get();
		android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(AppTestSupport.runUntil(() -> !loading.isShowing(), 5000));
		// The database handle is closed even though the load failed.
		assertTrue(!page.openData.isOpen());
	}

	@Test
	public void recordsOfTheLastDaysOpenTheirResult() {
		record(1, "小星星", 0.85f, 0, true);
		// One record today (an exam) and one five days ago (a practice) fall into different day
		// groups.
		record(1, "小星星", 0.6f, 5, false);
		// chengjiuchakan takes its piece from these globals, not from an intent.
		global.getyuepuname = "小星星";
		global.music_id = "1";
		PublicParameters.chengjiuguanli_musicid = "1";
		chengjiuchakan records = Robolectric.buildActivity(chengjiuchakan.class).setup().get();
		ExpandableListView list = (ExpandableListView) records.findViewById(R.id.ecpandable);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		assertEquals("三天内", groups.getGroup(0));
		assertEquals(1, groups.getChildrenCount(0)); // today's exam
		assertEquals("一周内", groups.getGroup(1));
		// The week group also holds today's exam, so its count is 2.
		assertEquals(2, groups.getChildrenCount(1)); // and the practice 5 days ago

		shadowOf(Looper.getMainLooper()).idle();
		AppTestSupport.tap(list.getChildAt(1).findViewById(R.id.TextView_chengjiuchakan_pingcexixin)); // group 0 is open: its record's 评测信息
		assertEquals(exam_stave_result.class.getName(),
				shadowOf(records).getNextStartedActivity().getComponent().getClassName());
		// Rows are group 0, its child, then group 1, so position 2 is group 1's header.
		AppTestSupport.tapItem(list, 2); // opening group 1 closes group 0
		shadowOf(Looper.getMainLooper()).idle();
		// With group 0 closed, row 2 is group 1's first record.
		AppTestSupport.tap(list.getChildAt(2).findViewById(R.id.expLinearLayout)); // newest record first
		assertEquals(practice_stave_result.class.getName(),
				shadowOf(records).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRecordShowsItsOwnEvaluationLabel() {
		record(1, "小星星", 0.7f, 0, false);
		// The update clears midi on every row, so it runs while the practice is the only row and
		// before the exam is inserted.
		sql("update StatisticsInfo set midi = ''"); // a practice with nothing to evaluate
		record(1, "小星星", 0.85f, 5, true);
		global.getyuepuname = "小星星";
		global.music_id = "1";
		chengjiuchakan records = Robolectric.buildActivity(chengjiuchakan.class).setup().get();
		ExpandableListView list = (ExpandableListView) records.findViewById(R.id.ecpandable);
		shadowOf(Looper.getMainLooper()).idle();
		// The practice with an empty midi is labelled 没有评测信息.
		assertEquals("没有评测信息", ((TextView) list.getChildAt(1).findViewById(R.id.TextView_chengjiuchakan_pingcexixin)).getText().toString());
		AppTestSupport.tapItem(list, 2); // 一周内: the exam first, in the row the practice had
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("评测信息", ((TextView) list.getChildAt(2).findViewById(R.id.TextView_chengjiuchakan_pingcexixin)).getText().toString());
	}

	@Test
	public void aBarShowsTheShareAndAtLeastAMinimum() {
		// 中级1: 12 pieces, 10 passed; 中级2: 40 pieces, 1 passed
		for (int i = 0; i < 52; i++) {
			String level = i < 12 ? "中级1" : "中级2";
			sql("insert into MusicInfo (Music_id, MusicName, MusicLevel, MusicType_id, IsPrimaryNecessary) values (?, ?, ?, 1, '0')",
					100 + i, "曲" + i, level);
			// Passed exams go to ids 100..109 (10 of 中级1's 12 pieces) and id 112 (the first of
			// 中级2's 40).
			if (i < 10 || i == 12) {
				record(100 + i, "曲" + i, 0.9f, 1, true);
			}
		}
		chengjiuzhanxian bars = Robolectric.buildActivity(chengjiuzhanxian.class).setup().get();
		ProgressBar zhongji1 = (ProgressBar) bars.findViewById(R.id.ProgressBar_zhongjiyiprogressBar);
		ProgressBar zhongji2 = (ProgressBar) bars.findViewById(R.id.ProgressBar_zhongjierprogressBar);
		assertTrue(AppTestSupport.runUntil(() -> zhongji1.getProgress() > 0, 5000));
		// 10 of 12 is 10000/12 = 833 after truncation.
		assertEquals(833, zhongji1.getProgress());
		assertEquals(30, zhongji2.getProgress()); // 1 of 40 is 25, raised to 30
		// 高级1 has no passed pieces and stays at 0, so the minimum of 30 is applied only above
		// zero.
		assertEquals(0, ((ProgressBar) bars.findViewById(R.id.ProgressBar_gaojiyiprogressBar)).getProgress());

		// the achievements page of the role screen (chengjiuguanli_content) draws the same bars
		chengjiuguanli_content page = Robolectric.buildActivity(chengjiuguanli_content.class).setup().get();
		ProgressBar pageZhongji2 = (ProgressBar) page.findViewById(R.id.ProgressBar_zhongjierprogressBar);
		assertTrue(AppTestSupport.runUntil(() -> pageZhongji2.getProgress() > 0, 5000));
		// chengjiuguanli_content computes the same 30 and 833 for these rows.
		assertEquals(30, pageZhongji2.getProgress());
		assertEquals(833, ((ProgressBar) page.findViewById(R.id.ProgressBar_zhongjiyiprogressBar)).getProgress());
	}
}
