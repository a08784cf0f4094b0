/*
 * Checks that Thread_date_pj_V10 stores a play record locally with upload set to 0, then sends it
 * and sets upload to 1. StubServer starts once for the class. The test polls the local
 * StatisticsInfo table while idling the main looper, then reads the sent record back through
 * WSL_WebService.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.pingjia.frame.WSL_WebService;

/** After a play (practice_Panel, exam_Panel): the record is stored with upload=0, sent, and marked uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * Runs up to 500 rounds of about 20 ms, roughly ten seconds, idling the main looper each
	 * round; the final assert fails if the condition never held.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Reads the upload flag of the record keyed by student id and time, or null when no row
	 * matches.
	 */
	private static String upload(String stuId, String time) {
		Cursor c = MyDataBaseAdapter.open().rawQuery(
				"select upload from StatisticsInfo where stuId = ? and YMDTime = ?", new String[] { stuId, time });
		String upload = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return upload;
	}

	@Test
	public void aPlayRecordIsUploadedAndMarked() throws Exception {
		// Created before MyDataBaseAdapter.open() is used in upload.
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		PublicParameters.music_cate = "1";
		// The suffix taken from nanoTime gives each run a different login.
		final String stuId = webservice.web.AddStudentWithLoginName("up" + System.nanoTime() % 1000000, "1", "小鹏", "");
		final String time = "2014-07-30 19:05:00";
		new Thread_date_pj_V10().Thread_date_pj_V10("1", "小星星", "12", "3", "0.85", "5", "0", "h@k,300@k,600",
				"0,0,0,2", "1", "85", "", stuId, time, "0", "入门", "", RuntimeEnvironment.getApplication(), 30,
				"2014-07");
		// Right after the call returns, the row exists with 0, before the send has finished.
		assertEquals("0", upload(stuId, time));
		waitFor(() -> "1".equals(upload(stuId, time)));
		// The server is queried with the unpadded date 2014-7-30 for the time 2014-07-30 19:05:00.
		HashMap<String, Object> sent = new WSL_WebService().QueryStatisticsInfo(stuId, "2014-7-30").get(0);
		assertEquals("小星星", sent.get("MusicName"));
		assertEquals("85", sent.get("score"));
	}
}
