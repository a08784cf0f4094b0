package fxyy.fjnuit.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Library test data: lays the sample data pack (stubs/sdcard) onto the emulated SD card, where the
 * app's static paths point (they keep the first test's card), starts from the shipped database
 * and selects a role.
 */
class LibraryData {

	static File sdcard() {
		return new File(PublicParameters.unzipSdcardString1).getParentFile();
	}

	/** The pack on the card, a fresh copy of the shipped database, and role "u1" selected. */
	static void setUp() throws Exception {
		for (File card : new File[] { sdcard(), Environment.getExternalStorageDirectory() }) {
			Path from = Paths.get("stubs/sdcard/FloorData1");
			Path to = card.toPath().resolve("FloorData1");
			try (Stream<Path> walk = Files.walk(from)) {
				for (Path p : (Iterable<Path>) walk::iterator) {
					Path t = to.resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) {
						Files.createDirectories(t);
					} else {
						Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		PublicParameters.music_cate = "1";
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		new File(PublicParameters.unzipSdcardString1 + "/database/piano/musicbook_backup").delete();
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues user = new ContentValues();
		user.put("User_id", "u1");
		user.put("UserName", "小明");
		user.put("Sex", "男");
		user.put("Looks", "1");
		user.put("Level", "幼儿园");
		user.put("Score", 0);
		user.put("user_cate", "1");
		user.put("isSelect", "1");
		user.put("logindata", "2026-01-01 08:00:00");
		user.put("stuid", "0");
		db.insert("User", null, user);
		db.close();
		PublicParameters.userid = "u1";
		global.hang = 0;
		activityGroups();
	}

	/**
	 * ActivityGroup pages (LocalActivityManager.startActivity) ask the main thread's system
	 * context for the SDK sandbox package: Robolectric leaves that context unset and its package
	 * manager service does not answer the question, so both are given here.
	 */
	static void activityGroups() throws Exception {
		Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"),
				"currentActivityThread");
		Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		ReflectionHelpers.setField(thread, "mSystemContext", base);
		Object pm = base.getPackageManager();
		final Object service = ReflectionHelpers.getField(pm, "mPM");
		if (Proxy.isProxyClass(service.getClass()) && !(Proxy.getInvocationHandler(service) instanceof SandboxName)) {
			Class<?> type = Class.forName("android.content.pm.IPackageManager");
			ReflectionHelpers.setField(pm, "mPM", Proxy.newProxyInstance(type.getClassLoader(),
					new Class<?>[] { type }, new SandboxName(service)));
		}
	}

	static class SandboxName implements InvocationHandler {
		final Object service;

		SandboxName(Object service) {
			this.service = service;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getName().equals("getSdkSandboxPackageName")) {
				return "com.android.sdksandbox";
			}
			return method.invoke(service, args);
		}
	}

	/** Puts back the shared settings the library tests change. */
	static void tearDown() {
		PublicParameters.userid = "0";
		PublicParameters.music_cate = "1";
		PublicParameters.diy_exam = 0;
		PublicParameters.isCJsend = false;
		PublicParameters.arrayList.clear();
	}

	/** Path of a sample piece's score, as the library builds it. */
	static String score(String book, String name) {
		return sdcard() + "/FloorData1/music/piano/" + book + "/" + name + "/qupu.en";
	}

	static long count(String sql, String... args) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		try {
			return android.database.DatabaseUtils.longForQuery(db, sql, args);
		} finally {
			db.close();
		}
	}
}
