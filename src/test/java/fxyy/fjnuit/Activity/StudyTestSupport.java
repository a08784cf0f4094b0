package fxyy.fjnuit.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
		user.put("UserName", "小明");
		user.put("Level", "幼儿园");
		user.put("user_cate", "1");
		user.put("isSelect", "1");
		user.put("logindata", "2024-01-01 08:00:00");
		String id = String.valueOf(db.insert("User", null, user));
		db.close();
		PublicParameters.userid = id;
		PublicParameters.username = "小明";
		PublicParameters.userlevel = "幼儿园";
		context().getSharedPreferences("action", Context.MODE_PRIVATE).edit().putString("username", id).commit();
		return id;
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

	/** Lays the sample data pack stubs/sdcard onto this test's SD card. */
	static void sampleData() throws Exception {
		java.nio.file.Path from = java.nio.file.Paths.get("stubs", "sdcard");
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
			for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator) {
				java.nio.file.Path to = sd(from.relativize(p).toString()).toPath();
				if (java.nio.file.Files.isDirectory(p)) {
					java.nio.file.Files.createDirectories(to);
				} else {
					java.nio.file.Files.copy(p, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Runs the main looper, letting worker threads post to it, until the condition holds or the time is up. */
	static boolean runUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	static File sd(String relative) {
		return new File(Environment.getExternalStorageDirectory(), relative);
	}
}
