/*
 * Exercises the ball game's record saving through GameStaticFunc and ChallengePackage, using the
 * app database opened by MyDataBaseAdapter. Before each test, gamedata_challenge is rebuilt from
 * the asset's create statement and both tables are emptied. One gamer row is then inserted for the
 * current user and category, with 100 coins and a best score of 50. The tests read the rows back,
 * and the PublicParameters fields changed here are restored after each test.
 */
package xx.fjnuit.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydelor.Data.GameStaticFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Record saving of the ball game (gamedata_challenge), coins and the best score (gamer). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChallengePackageTest {

	/**
	 * Captured when the test instance is built, before gamer() overwrites the fields, so restore
	 * can put the earlier values back.
	 */
	private final String[] saved = { PublicParameters.username, PublicParameters.music_cate, PublicParameters.userlooks };

	@After
	public void restore() {
		PublicParameters.username = saved[0];
		PublicParameters.music_cate = saved[1];
		PublicParameters.userlooks = saved[2];
	}

	@Before
	public void gamer() throws Exception {
		// The adapter is built only for its side effect; the instance is not kept, and every later
		// access goes through the static open().
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		PublicParameters.username = "小明";
		PublicParameters.music_cate = "1";
		SQLiteDatabase db = MyDataBaseAdapter.open();
		// the table as the game centre builds it from its asset on first run
		try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("dbbuild2014728.txt"), "UTF-8"))) {
			for (String line; (line = r.readLine()) != null;) {
				// Each asset line holds a table name and a statement split by "#". Only the
				// gamedata_challenge line is used, and the old table is dropped first so its
				// columns match the asset.
				if (line.startsWith("gamedata_challenge#")) {
					db.execSQL("drop table if exists gamedata_challenge");
					db.execSQL(line.split("#")[1]);
				}
			}
		}
		db.delete("gamedata_challenge", null, null);
		db.delete("gamer", null, null);
		ContentValues cv = new ContentValues();
		cv.put("name", "小明");
		cv.put("music_cate", "1");
		cv.put("coin", 100);
		cv.put("highestscore_challenge", 50);
		db.insert("gamer", null, cv);
		// The handle is closed here; each later query opens the database again through open().
		db.close();
	}

	/**
	 * Moves to the first row so callers can read columns at once; the caller owns the cursor,
	 * which is not closed here.
	 */
	private Cursor query(String sql) {
		Cursor c = MyDataBaseAdapter.open().rawQuery(sql, null);
		c.moveToFirst();
		return c;
	}

	@Test
	public void offlineGameIsSavedAndRaisesTheBestScore() {
		GameStaticFunc.SaveChallengeOfflineData(30, "01:20", 12, 80, 1, 0, 0, 0, 0, 0, 0, 1, "rec");
		Cursor c = query("select myname, ballon, timelen, money, myscore, prop1, prop8, encrypt, type from gamedata_challenge");
		assertEquals("小明", c.getString(0));
		assertEquals(30, c.getInt(1));
		assertEquals("01:20", c.getString(2));
		assertEquals(12, c.getInt(3));
		assertEquals(80, c.getInt(4));
		assertEquals(1, c.getInt(5));
		assertEquals(1, c.getInt(6));
		assertEquals("rec", c.getString(7));
		// lastHighestScore keeps the best score from before this save (50), while get_highestScore
		// reads the new best of 80.
		assertEquals(50, GameStaticFunc.lastHighestScore);
		assertEquals(80, GameStaticFunc.get_highestScore());
	}

	@Test
	public void lowerScoreKeepsTheBestAndAnOlderRecordIsRefused() {
		long now = System.currentTimeMillis();
		// Both packages carry the same time value. save2database returns false for the second,
		// even though its score of 45 is higher.
		assertTrue(new ChallengePackage("小明", "", now, 1, "1", 0, 0, 40, -1, 0, 0, 0, 0, 0, 0, 0, 0,
				"a", 1, 0).save2database());
		assertFalse(new ChallengePackage("小明", "", now, 1, "1", 0, 0, 45, -1, 0, 0, 0, 0, 0, 0, 0, 0,
				"b", 1, 0).save2database());
		// An offline score of 45 is below the best of 50 and is still stored as a row. The total
		// is two rows because the refused package was never written.
		GameStaticFunc.SaveChallengeOfflineData(1, "1", 0, 45, 0, 0, 0, 0, 0, 0, 0, 0, "c");
		assertEquals(50, GameStaticFunc.get_highestScore());
		assertEquals(2, query("select count(*) from gamedata_challenge").getInt(0));
	}

	@Test
	public void onlineGameIsBrokenUntilTheResultArrives() {
		// Step 1 stores the row with gameresult -1 until step 3 writes the result; the returned
		// row id links the later steps to that row.
		long rowid = GameStaticFunc.SaveChallengeOnlineDataStep1("小红", 0, 1, 0, 0, 0, 0, 0, 0);
		Cursor c = query("select othername, gameresult, prop2 from gamedata_challenge");
		assertEquals("小红", c.getString(0));
		assertEquals(-1, c.getInt(1));
		assertEquals(1, c.getInt(2));
		GameStaticFunc.SaveChallengeOnlineDataStep2((int) rowid, 20, 5, "00:50", 120, "enc");
		GameStaticFunc.SaveChallengeOnlineDataStep3((int) rowid, 100, 2);
		c = query("select ballon, money, myscore, otherscore, gameresult, encrypt from gamedata_challenge");
		assertEquals(20, c.getInt(0));
		assertEquals(5, c.getInt(1));
		assertEquals(120, c.getInt(2));
		assertEquals(100, c.getInt(3));
		assertEquals(2, c.getInt(4));
		assertEquals("enc", c.getString(5));
		assertEquals(120, GameStaticFunc.get_highestScore());
	}

	@Test
	public void coinsAreAddedAndTakenFromTheGamer() {
		GameStaticFunc.updateUserGameCoin(20);
		// 100 + 20 − 70 = 50 coins left on the single gamer row.
		GameStaticFunc.updateUserGameCoin(-70);
		assertEquals(50, query("select coin from gamer").getInt(0));
	}
}
