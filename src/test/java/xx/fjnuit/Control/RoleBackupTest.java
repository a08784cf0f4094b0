/*
 * Checks that userManagerBind.Start uploads a local role to the server and, once the local row is
 * deleted, brings it back from the server. A student is registered through webservice.web, and a
 * User row for that student id is written with addUserInfoV10. Start finishes asynchronously, so
 * waitFor polls the server or the local User table while idling the main looper. StubServer is
 * started once before the class and answers every web call.
 */
package xx.fjnuit.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pingjia.fjfxyy.wjg.client.Controller.webservice;
import stubserver.StubServer;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** userManagerBind: an account's roles are backed up to the server, and restored on a device that has none. */
@RunWith(RobolectricTestRunner.class)
public class RoleBackupTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * Polls up to 500 times, idling the main looper and sleeping 20 ms between checks, about 10 s
	 * in all; the closing assertTrue fails the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String localRole(String stuId) {
		// Gives null when no User row has this stuid, so the waitFor lambda stays false instead of
		// throwing.
		Cursor c = MyDataBaseAdapter.open().rawQuery("select UserName from User where stuid = ?", new String[] { stuId });
		String name = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return name;
	}

	@Test
	public void rolesAreBackedUpThenRestored() throws Exception {
		MyDataBaseAdapter db = new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		PublicParameters.music_cate = "1";
		// The nanoTime mod 1000000 suffix makes a new login name on each run, so the server never
		// sees an existing account.
		final String stuId = webservice.web.AddStudentWithLoginName("role" + System.nanoTime() % 1000000, "1", "小军", "");
		db.addUserInfoV10("7", "琴童", "男", "幼儿园", "初学乍练", "1", "2014-07-30 10:00:00", stuId, "3", "120");

		new userManagerBind().Start(RuntimeEnvironment.getApplication(), stuId, db);
		waitFor(() -> webservice.web.GetQJLRoles(stuId).size() == 1);
		assertEquals("琴童", webservice.web.GetQJLRoles(stuId).get(0).get("UserName"));
		assertEquals("120", webservice.web.GetQJLRoles(stuId).get(0).get("Score"));

		// Only the local row is deleted and the server copy is kept, so the second Start has to
		// restore from the server.
		MyDataBaseAdapter.open().execSQL("delete from User where stuid = ?", new Object[] { stuId });
		new userManagerBind().Start(RuntimeEnvironment.getApplication(), stuId, db);
		waitFor(() -> "琴童".equals(localRole(stuId)));
	}
}
