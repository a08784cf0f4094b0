package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** A stored practice run (StatisticsInfo midi and param) is replayed on its score. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PracticeReplayTest {

	@Before
	public void data() throws Exception {
		LibraryData.setUp();
		global.lujing = LibraryData.score("ertong", "两只老虎");
		global.getyuepuname = "两只老虎";
		global.xiaojie_panduan = 0;
		global.count = 0;
	}

	@Test
	public void replaysStoredPracticeAndMarksPlayedNotes() throws Exception {
		// C D E C of bar 1, then D of bar 2 (wrong: C expected); pitch,ticks,press
		practice_stave_result screen = replay("0,0,0,1,1.5,2,1");
		assertEquals("两只老虎", ((TextView) screen.findViewById(R.id.TextView_text)).getText().toString());
		// bar 1 played right: on to bar 2, whose first group is still waiting for C
		assertEquals(1, global.xiaojie_panduan);
		assertEquals(0, global.count);
		assertEquals("1", firstNoteMark(screen.mv.beat_Map_list));
	}

	/** A run stored without comparing (lianxi_bidui 1), bar 1 played right: its notes are replayed as right, not as wrong. */
	@Test
	public void replayOfARunWithoutComparingMarksRightNotesRight() throws Exception {
		practice_stave_result screen = replay("1,0,0,1,1.5,2,1");
		assertEquals(1, global.xiaojie_panduan);
		assertEquals("1", firstNoteMark(screen.mv.beat_Map_list));
	}

	/** Stores a run of C D E C, D with the given param and replays it until bar 1 is passed. */
	private static practice_stave_result replay(String param) throws Exception {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues row = new ContentValues();
		row.put("User_id", "u1");
		row.put("MusicName", "两只老虎");
		row.put("midi", "60,0,1@62,40,1@64,40,1@60,40,1@62,40,1");
		row.put("param", param);
		row.put("sType", "0");
		long id = db.insert("StatisticsInfo", null, row);
		db.close();
		PublicParameters.statistics_id = String.valueOf(id);

		practice_stave_result screen = Robolectric.buildActivity(practice_stave_result.class).setup().get();
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_midi));
		long end = System.currentTimeMillis() + 5000;
		while (global.xiaojie_panduan == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** liehao[13] of the first note of bar 1: "1" right, "3" wrong. */
	@SuppressWarnings("unchecked")
	private static String firstNoteMark(List<Map<String, Object>> beatMap) {
		List<Map<String, Object>> guidao = (List<Map<String, Object>>) beatMap.get(0).get("guidao");
		List<Map<String, Object>> bar = (List<Map<String, Object>>) guidao.get(0).get("xiaojie");
		for (Map<String, Object> symbol : bar) {
			String[] liehao = (String[]) symbol.get("liehao");
			if (liehao[0].trim().equals("11")) {
				return liehao[13];
			}
		}
		return null;
	}
}
