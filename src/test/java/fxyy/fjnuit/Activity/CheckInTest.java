/*
 * Seeds the app's SQLite database with one practice record and checks the check-in calendar
 * against it. setUp picks a day of the current month, inserts a piece into MusicInfo and a
 * matching StatisticsInfo row for user "amy@1", then sets the user id and music category in
 * PublicParameters. The first test reaches the calendar from the account screen through its host
 * activity, checks that the seeded day's cell is marked, and opens its dialog. The second moves
 * the shown month, switches role and checks that the grid was rebuilt for that month.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Check-in calendar: zhanghaoguanli_main opens qiandaomain, which hosts qiandao_content; practice days are marked and list their pieces. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
	/**
	 * The seeded practice day: 3, or 4 when today is the 3rd, so it is never today's date and
	 * exists in every month.
	 */
	int day;

	@Before
	public void setUp() throws Exception {
		LibraryData.activityGroups();
		Calendar now = Calendar.getInstance();
		day = now.get(Calendar.DATE) == 3 ? 4 : 3;
		// Calendar.MONTH counts from 0, hence the +1; no zero padding, so March 2024 gives
		// "2024-3" and YMDTime becomes "2024-3-3 10:00:00".
		String yearMonth = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
		// An adapter is constructed with the application context before the static open() is used.
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = MyDataBaseAdapter.open();
		// Both deletes run before the inserts so a rerun leaves exactly one statistics row and no
		// second piece with Music_id 9101.
		db.execSQL("delete from StatisticsInfo");
		db.execSQL("delete from MusicInfo where Music_id = 9101");
		db.execSQL("insert into MusicInfo (Music_id, MusicName, MusicType_id) values (9101, '小星星', 1)");
		// The three bound values fill YearMonth, Day and YMDTime in that order.
		db.execSQL("insert into StatisticsInfo (User_id, MusicName, Music_id, YearMonth, Day, YMDTime, MusicType_id,"
				+ " examorpratices, midi, Accuracy, score, ErrorCount, MaxCombo) values"
				+ " ('amy@1', '小星星', 9101, ?, ?, ?, 1, '练习模式', '', 90, '90', 1, 5)",
				new Object[] { yearMonth, String.valueOf(day), yearMonth + "-" + day + " 10:00:00" });
		db.close();
		// Must equal the User_id of the seeded row.
		PublicParameters.userid = "amy@1";
		PublicParameters.music_cate = "1";
	}

	@Test
	public void aPracticeDayIsMarkedAndListsItsPieces() {
		zhanghaoguanli_main steward = Robolectric.buildActivity(zhanghaoguanli_main.class).setup().get();
		AppTestSupport.tap(steward.findViewById(R.id.Button_chengjiulicheng));
		Intent next = shadowOf(steward).getNextStartedActivity();
		assertEquals(qiandaomain.class.getName(), next.getComponent().getClassName());
		qiandaomain host = Robolectric.buildActivity(qiandaomain.class, next).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The calendar runs as an embedded activity registered under "subActivity" in the host's
		// LocalActivityManager.
		qiandao_content calendar = (qiandao_content) host.getLocalActivityManager().getActivity("subActivity");
		GridView grid = (GridView) calendar.findViewById(R.id.GridView_shouchang);
		// Grid position is baocunvalues + day - 1, baocunvalues being the cells before the 1st
		// (the second test asserts the count is baocunvalues plus the month's days); with
		// baocunvalues 5 and day 3 that is position 7, also the id of the cell's TextView.
		TextView cell = (TextView) grid.getChildAt(calendar.baocunvalues + day - 1 - grid.getFirstVisiblePosition())
				.findViewById(calendar.baocunvalues + day - 1);
		assertEquals(String.valueOf(day), cell.getText().toString());
		assertEquals(R.drawable.body_press, shadowOf(cell.getBackground()).getCreatedFromResId());

		AppTestSupport.tap(cell);
		Spinner pieces = (Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.Spinner_kaoqin_title);
		// One entry, since only one piece was seeded for that day.
		assertEquals(1, pieces.getAdapter().getCount());
		assertEquals("小星星", pieces.getAdapter().getItem(0));
	}

	@Test
	public void aRoleSwitchRedrawsTheShownMonthWithItsOwnDays() {
		RoleScreensTest.role("amy@1", "amy", "女", "小学一年", 0, "381", "2024-01-01 10:00:00", "true");
		userManaging card = Robolectric.buildActivity(userManaging.class).setup().get();
		AppTestSupport.runUntil(() -> RoleScreensTest.text(card, R.id.TextView_username).equals("amy"), 5000);
		qiandao_content calendar = (qiandao_content) card.getLocalActivityManager().getCurrentActivity();
		// Length of the month shown now; the loop below taps back until a month of another length
		// shows, e.g. from August (31) past July (31) to June (30).
		int days = qiandao_content.judgeMonth(qiandao_content.baocunYear, qiandao_content.baocunMonth);
		do // back to a month of another length
			AppTestSupport.tap(calendar.findViewById(R.id.Button_left_rili));
		while (qiandao_content.judgeMonth(qiandao_content.baocunYear, qiandao_content.baocunMonth) == days);
		GridView grid = (GridView) calendar.findViewById(R.id.GridView_shouchang);
		// Kept to detect that the grid got a new adapter.
		Object before = grid.getAdapter();
		AppTestSupport.tap(card.findViewById(R.id.TextView_username)); // a role picked: the calendar is redrawn
		// Feeds result code 5 back for the activity the tap started for a result, as if a role had
		// been picked.
		shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, 5, null);
		AppTestSupport.runUntil(() -> grid.getAdapter() != before, 5000);
		// The rebuilt grid holds the leading cells plus the shown month's own day count.
		assertEquals(calendar.baocunvalues + qiandao_content.judgeMonth(qiandao_content.baocunYear,
				qiandao_content.baocunMonth), grid.getAdapter().getCount());
	}
}
