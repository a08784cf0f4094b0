/*
 * Tests two ranking screens, each fed directly from its own store: the horse game's list from the
 * pianoBaby_info table in piano.db, the balloon game's list from FloorData1/debatemusic.txt on
 * external storage. Two tests write the store and open the screen; the third plays two balloon
 * games from the game menu and checks the rows they add. Rows are read from the list adapter's
 * maps or from each row's shown TextViews.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlenor.constUtil.MySQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import xx.fjnuit.Surfaceview.debateMusicWRFile;

/** The rankings of the horse game (piano.db) and of the balloon game (the records file). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameRankingTest {

	@Test
	public void horseRankingShowsBestSongFirst() {
		// Opening piano.db at version 1 creates pianoBaby_info if needed, so rows can be written
		// before the screen reads them.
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
		// The 0.875 record is first, ahead of the 0.5 one, and its ratio is shown as 87.5%.
		assertEquals("欢乐颂", first.get("musicname"));
		assertEquals("87.5%", first.get("rightprecent"));
	}

	@Test
	public void balloonRankingListsRecordsFile() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "FloorData1");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "debatemusic.txt"));
		// Fields are comma-separated in the order name, right percent, date, hits, difficulty; the
		// second line has no fields and must be skipped.
		out.write("小明,95,2014年7月28日 ,57,2\nbad line\n".getBytes("UTF-8"));
		out.close();
		debatepaiming a = Robolectric.setupActivity(debatepaiming.class);
		ListView lv = (ListView) a.findViewById(R.id.debatemingcilistview);
		// Only the well-formed line becomes a row.
		assertEquals(1, lv.getAdapter().getCount());
		Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(0);
		assertEquals("小明", row.get("name"));
		assertEquals("57", row.get("rights"));
	}

	/** 排行榜 from the 音乐气球 menu, opened. */
	private static ActivityController<debatepaiming> ranking(debateMusicGame menu) {
		AppTestSupport.tap(menu.findViewById(R.id.debatespaiming));
		// The ranking is built from the intent the menu's button started, so it opens as it would
		// from the menu.
		return Robolectric.buildActivity(debatepaiming.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	private static List<String> row(ListView lv, int position) {
		// Idles first so the rows are laid out before their views are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> texts = new ArrayList<String>();
		for (int id : new int[] { R.id.textdebatename, R.id.textdebaterightprecent, R.id.textdebateplaytime,
				R.id.textdebaterights, R.id.textdebatedifficulty }) {
			// The five texts are read in the order name, right percent, date, hits, difficulty.
			texts.add(((TextView) AppTestSupport.shown(lv.getChildAt(position).findViewById(id))).getText().toString());
		}
		return texts;
	}

	/**
	 * Two finished balloon games are ranked with their player, right percent, date, hits and
	 * difficulty; the ranking closes with no records and with records (before, it threw with none,
	 * its rows were blank and no game added one).
	 */
	@Test
	public void finishedBalloonGamesAreRankedAndTheRankingCloses() throws Exception {
		// Deleting the records file makes the first ranking open with no records.
		new File(Environment.getExternalStorageDirectory(), "FloorData1/debatemusic.txt").delete();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		// The empty ranking must get through pause, stop and destroy.
		ranking(menu).pause().stop().destroy();
		AppTestSupport.tap(menu.findViewById(R.id.debatesoperate));
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.options_username_edittext)).setText("小明");
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.debateook1));
		// Two games played to the end with 45 and then 30 hits; they appear as 75 and 50 in the
		// right-percent column.
		BalloonGameTest.playToTheEnd(menu, 45, 0);
		BalloonGameTest.playToTheEnd(menu, 30, 0);
		ActivityController<debatepaiming> r = ranking(menu);
		ListView lv = (ListView) r.get().findViewById(R.id.debatemingcilistview);
		assertEquals(2, lv.getAdapter().getCount());
		// The expected date comes from the same getxttime call, so it matches the day the test
		// runs.
		String date = debateMusicWRFile.getxttime();
		assertEquals(Arrays.asList("小明", "75", date, "45", "1"), row(lv, 0));
		assertEquals(Arrays.asList("小明", "50", date, "30", "1"), row(lv, 1));
		r.pause().stop().destroy();
	}
}
