/*
 * Runs updateTaskDay.updataTempTask against a fresh copy of the bundled musicbook_backup database
 * and reads back the TempTask rows it writes, keyed by Type. The asserts expect Type "0" for a new
 * piece, "1" for a review and "2" for an etude. Each test copies the file into a temporary folder,
 * so writes never reach the resource. PublicParameters supplies the user id, music category and
 * level before each run. The seeded PrimaryTaskRecord row marks music 4 as already played.
 */
package xx.fjnuit.Core;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xx.fjnuit.Global.PublicParameters;

/** Daily tasks: updateTaskDay puts a new, a review and an etude piece into TempTask once a day and level. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTaskDayTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		File file = tmp.newFile("musicbook_backup");
		// REPLACE_EXISTING is needed because newFile has already created an empty file at this
		// path.
		Files.copy(new File("src/main/res/raw/musicbook_backup").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		PublicParameters.userid = "1";
		PublicParameters.music_cate = "1";
		PublicParameters.userlevel = "幼儿园";
		// 茉莉花 (入门前) was played as a daily task before, so it is the one to review
		db.execSQL("insert into PrimaryTaskRecord (User_id, Task_id, Music_id, IsComplete, comeFromDay, MusicType_id) values (1, 0, 4, 1, '1', 1)");
	}

	@After
	public void tearDown() {
		db.close();
	}

	/**
	 * A later row of the same Type overwrites an earlier one in the map, so the size counts
	 * distinct types, not rows.
	 */
	Map<String, Integer> tempTasks() {
		Map<String, Integer> byType = new HashMap<String, Integer>();
		Cursor c = db.rawQuery("select Type, Music_id from TempTask where User_id = 1 and MusicType_id = 1", null);
		while (c.moveToNext()) {
			byType.put(c.getString(0), c.getInt(1));
		}
		c.close();
		return byType;
	}

	@Test
	public void makesNewReviewAndEtudeOnceADayAndAgainOnANewLevel() {
		db.execSQL("insert into MusicInfo (Music_id, MusicName, MusicLevel, FiveAddress, MusicType_id, IsPrimaryNecessary) values (7, '车尔尼599第1首', '练习曲', '/FloorData/music/piano/etude', 1, '0')");
		new updateTaskDay().updataTempTask(db);
		Map<String, Integer> tasks = tempTasks();
		assertEquals(3, tasks.size());
		assertEquals(3, (int) tasks.get("0")); // 两只老虎: first unplayed piece of 入门前
		assertEquals(4, (int) tasks.get("1")); // 茉莉花: the one played before
		assertEquals(7, (int) tasks.get("2")); // the only etude
		Cursor record = db.rawQuery("select leve from UpdataRecord where User_id = 1 and MusicType_id = 1", null);
		record.moveToNext();
		assertEquals("幼儿园", record.getString(0));
		record.close();

		// TempTask is cleared but UpdataRecord is kept, so the second call on the same day and
		// level must write nothing.
		db.execSQL("delete from TempTask");
		new updateTaskDay().updataTempTask(db);
		assertEquals(0, tempTasks().size());

		// A new level makes the next call write tasks again. UpdataRecord still holds a single row
		// afterwards, so the record is changed, not added to.
		PublicParameters.userlevel = "小学二年"; // 初级1
		new updateTaskDay().updataTempTask(db);
		assertEquals(5, (int) tempTasks().get("0"));
		assertEquals(1, count("UpdataRecord"));
	}

	@Test
	public void withoutEtudesTheOtherTasksAreStillMade() {
		// No etude is inserted into MusicInfo here, so only Types "0" and "1" are expected.
		new updateTaskDay().updataTempTask(db);
		Map<String, Integer> tasks = tempTasks();
		assertEquals(2, tasks.size());
		assertEquals(3, (int) tasks.get("0"));
		assertEquals(4, (int) tasks.get("1"));
	}

	int count(String table) {
		// The table name is joined into the SQL text, so callers pass only fixed table names.
		Cursor c = db.rawQuery("select count(*) from " + table, null);
		c.moveToNext();
		int n = c.getInt(0);
		c.close();
		return n;
	}
}
