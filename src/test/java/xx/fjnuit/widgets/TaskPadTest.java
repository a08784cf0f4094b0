/*
 * Tests the home-screen task widget against the app's SQLite database, seeded in setUp with four
 * MusicInfo and Task rows for user amy@1, of which only one is for today with Active 0 and
 * TaskState 0. setUp empties the Task and User tables and both preference files so every test
 * starts from the same rows, and tearDown deletes the tasks again. The tests call
 * TaskPad.getHomeWork directly, drive UpdateService's RemoteViewsFactory through onCreate and
 * onDataSetChanged, and run the configuration activity through Robolectric's widget and broadcast
 * shadows.
 */
package xx.fjnuit.widgets;

import fxyy.fjnuit.Activity.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** The home-screen widget: today's tasks of the picked user, listed through UpdateService. */
@RunWith(RobolectricTestRunner.class)
public class TaskPadTest {
	Application app;
	String today;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The weekday comes from TaskPad itself, so the seeded rows match whatever day the widget
		// computes; other is always a different weekday name, so row 9002 never matches today.
		today = new TaskPad().getWeekDay();
		String other = "星期一".equals(today) ? "星期二" : "星期一";
		new MyDataBaseAdapter(app);
		SQLiteDatabase db = MyDataBaseAdapter.open();
		db.execSQL("delete from Task");
		db.execSQL("delete from User");
		// Ids 9001 and up belong to this test, so rows left by an earlier run are removed before
		// they are inserted again.
		db.execSQL("delete from MusicInfo where Music_id >= 9001");
		// Each row is id, name, weekday, Active, TaskState; 9001 is the only one that should be
		// listed, while 9002 differs by weekday, 9003 by Active and 9004 by TaskState.
		Object[][] rows = { { 9001, "今天的曲子", today, 0, 0 }, { 9002, "别天的曲子", other, 0, 0 },
				{ 9003, "已停的曲子", today, 1, 0 }, { 9004, "已完成的曲子", today, 0, 1 } };
		for (Object[] r : rows) {
			db.execSQL("insert into MusicInfo (Music_id, MusicName, MusicType_id) values (?, ?, 1)",
					new Object[] { r[0], r[1] });
			// Repeat gets the weekday followed by a comma.
			db.execSQL("insert into Task (User_id, Music_id, Repeat, Active, TaskState) values ('amy@1', ?, ?, ?, ?)",
					new Object[] { r[0], r[2] + ",", r[3], r[4] });
		}
		db.execSQL("insert into User (User_id, UserName, user_cate) values ('amy@1', 'amy', '1')");
		db.close();
		// Both preference files hold a picked user name, so clearing them keeps a name set by one
		// test from reaching the next.
		app.getSharedPreferences(ExampleAppWidgetConfigure.PREFS_NAME, 0).edit().clear().commit();
		app.getSharedPreferences("action", 0).edit().clear().commit();
	}

	/** The partial task rows stay out of later tests (a backup/restore of them fails). */
	@After
	public void tearDown() {
		MyDataBaseAdapter.open().execSQL("delete from Task");
	}

	@Test
	public void onlyTodaysActiveUnfinishedTasksAreListed() {
		assertEquals(Arrays.asList("今天的曲子"), new TaskPad().getHomeWork("amy@1"));
		// A user with no tasks gives an empty list rather than null.
		assertTrue(new TaskPad().getHomeWork("bob@1").isEmpty());
	}

	@Test
	public void aRefreshReadsTodaysTasksAgainForTheCurrentRole() {
		// The factory's intent carries no extra here, so the user comes from the "action"
		// preferences.
		app.getSharedPreferences("action", 0).edit().putString("username", "amy@1").commit();
		android.widget.RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(UpdateService.class)
				.onGetViewFactory(new Intent());
		factory.onCreate();
		assertEquals(1, factory.getCount());

		String task = "insert into Task (User_id, Music_id, Repeat, Active, TaskState) values (?, ?, ?, 0, 0)";
		// Row 9002 is reused with today's weekday, so the count goes from 1 to 2 once
		// onDataSetChanged reads the tasks again.
		MyDataBaseAdapter.open().execSQL(task, new Object[] { "amy@1", 9002, today + "," });
		factory.onDataSetChanged(); // a new task for today
		assertEquals(2, factory.getCount());

		// Bob's copy of 9003 has Active 0, so it is listed even though amy's 9003 row is stopped;
		// after the name switch only bob's single task remains.
		MyDataBaseAdapter.open().execSQL(task, new Object[] { "bob@1", 9003, today + "," });
		app.getSharedPreferences("action", 0).edit().putString("username", "bob@1").commit();
		factory.onDataSetChanged(); // a role switch
		// apply inflates the RemoteViews into a real TextView so its text can be checked.
		assertEquals("已停的曲子", ((TextView) factory.getViewAt(0).apply(app, null)).getText().toString());
		assertEquals(1, factory.getCount());
	}

	@Test
	public void theWidgetListsThePickedUsersTasksThroughUpdateService() {
		// place the widget, then pick the user in its configuration screen
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = widgets.createWidget(TaskPad.class, R.layout.widget_layout);
		Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		ExampleAppWidgetConfigure picker = Robolectric.buildActivity(ExampleAppWidgetConfigure.class, configure)
				.setup().get();
		// Position 0 is amy@1, the only User row.
		AppTestSupport.shown((Spinner) picker.findViewById(R.id.spinner1)).setSelection(0);
		AppTestSupport.tap(picker.findViewById(R.id.button1));
		assertEquals("amy@1", app.getSharedPreferences(ExampleAppWidgetConfigure.PREFS_NAME, 0).getString("name", ""));
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The update broadcast is handed to a new TaskPad by hand.
		Intent update = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
		new TaskPad().onReceive(app, update);

		// the update it sends lists the picked user's tasks through UpdateService
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Idling the main looper first lets the work posted by onReceive fill the static list.
		List<String> list = TaskPad.getList();
		assertEquals(Arrays.asList("今天的曲子"), list);

		UpdateService service = Robolectric.setupService(UpdateService.class);
		android.widget.RemoteViewsService.RemoteViewsFactory factory = service
				.onGetViewFactory(new Intent().putExtra("username", "amy@1"));
		factory.onCreate();
		assertEquals(1, factory.getCount());
		TextView item = (TextView) factory.getViewAt(0).apply(app, null);
		assertEquals("今天的曲子", item.getText().toString());
	}

	@Test
	public void theWidgetIsPlacedBeforeAnyRoleExists() {
		// With no User rows the spinner has nothing to pick, yet tapping the button must still
		// return RESULT_OK and finish.
		MyDataBaseAdapter.open().execSQL("delete from User");
		int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(TaskPad.class, R.layout.widget_layout);
		Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		ExampleAppWidgetConfigure picker = Robolectric.buildActivity(ExampleAppWidgetConfigure.class, configure)
				.setup().get();
		AppTestSupport.tap(picker.findViewById(R.id.button1));
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}
}
