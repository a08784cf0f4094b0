package fxyy.fjnuit.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * A fresh phone for each study test: Robolectric gives every test a new SD card, but the app's
 * static paths keep the first test's, so they are pointed at the current card; the database is
 * then copied anew from the bundled one, and one user (the chosen one) is made.
 */
final class StudyTestSupport {
	private StudyTestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Points the SD card paths at this test's card and makes user 小明 (幼儿园, piano); returns its id. */
	static String freshPhone() throws Exception {
		String sd = Environment.getExternalStorageDirectory().getPath();
		String old = PublicParameters.unzipSdcardString.substring(0,
				PublicParameters.unzipSdcardString.length() - "/FloorData1".length());
		for (Class<?> c : new Class<?>[] { PublicParameters.class, MyDataBaseAdapter.class }) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() == String.class) {
					f.setAccessible(true);
					String v = (String) f.get(null);
					if (v != null && v.startsWith(old)) {
						f.set(null, sd + v.substring(old.length()));
					}
				}
			}
		}
		PublicParameters.music_cate = "1";
		new MyDataBaseAdapter(context());
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues user = new ContentValues();
		user.put("User_id", "7");
		user.put("UserName", "小明");
		user.put("Level", "幼儿园");
		user.put("user_cate", "1");
		user.put("isSelect", "1");
		user.put("logindata", "2024-01-01 08:00:00");
		db.insert("User", null, user);
		String id = "7";
		db.close();
		PublicParameters.userid = id;
		PublicParameters.username = "小明";
		PublicParameters.userlevel = "幼儿园";
		context().getSharedPreferences("action", Context.MODE_PRIVATE).edit().putString("username", id).commit();
		return id;
	}

	/**
	 * Lets an ActivityGroup embed its pages (LocalActivityManager): Robolectric's ActivityThread
	 * has no system context, which launching an embedded activity asks for.
	 */
	static void embeddedPagesWork() {
		Object thread = org.robolectric.util.ReflectionHelpers.callStaticMethod(
				android.app.ActivityThread.class, "currentActivityThread");
		org.robolectric.util.ReflectionHelpers.setField(thread, "mSystemContext",
				((android.app.Application) context()).getBaseContext());
	}

	/** Clicks a button of a screen and starts the screen it asked for, as the system would. */
	static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(
			android.app.Activity from, int button, Class<T> expected) {
		AppTestSupport.tap(from.findViewById(button));
		android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		return org.robolectric.Robolectric.buildActivity(expected, next).setup();
	}

	/** The home screen, as the launcher (behind the licence check) shows it. */
	static indexmain home() {
		AppTestSupport.bindServices();
		return org.robolectric.Robolectric.buildActivity(indexmain.class).setup().get();
	}

	static void sql(String sql, Object... args) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		db.execSQL(sql, args);
		db.close();
	}

	static String one(String sql, String... args) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		android.database.Cursor c = db.rawQuery(sql, args);
		String v = c.moveToNext() ? c.getString(0) : null;
		c.close();
		db.close();
		return v;
	}

}
