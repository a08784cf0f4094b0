package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlenor.constUtil.MySQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rankings of the horse game (piano.db) and of the balloon game (the records file). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameRankingTest {

	@Test
	public void horseRankingShowsBestSongFirst() {
		SQLiteDatabase db = new MySQLiteHelper(RuntimeEnvironment.getApplication(), "piano.db", null, 1)
				.getWritableDatabase();
		db.execSQL("insert into pianoBaby_info(musicname,playtime,rightprecent) values(?,?,?)",
				new Object[] { "小星星", "2014-07-28 10:00", 0.5f });
		db.execSQL("insert into pianoBaby_info(musicname,playtime,rightprecent) values(?,?,?)",
				new Object[] { "欢乐颂", "2014-07-28 11:00", 0.875f });
		db.close();
		paimingtActivity a = Robolectric.setupActivity(paimingtActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.pianobaby_paiming_list);
		assertEquals(2, lv.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) lv.getAdapter().getItem(0);
		assertEquals("欢乐颂", first.get("musicname"));
		assertEquals("87.5%", first.get("rightprecent"));
	}

	@Test
	public void balloonRankingListsRecordsFile() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "FloorData1");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "debatemusic.txt"));
		out.write("小明,95,2014年7月28日 ,57,2\nbad line\n".getBytes("UTF-8"));
		out.close();
		debatepaiming a = Robolectric.setupActivity(debatepaiming.class);
		ListView lv = (ListView) a.findViewById(R.id.debatemingcilistview);
		assertEquals(1, lv.getAdapter().getCount());
		Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(0);
		assertEquals("小明", row.get("name"));
		assertEquals("57", row.get("rights"));
	}
}
