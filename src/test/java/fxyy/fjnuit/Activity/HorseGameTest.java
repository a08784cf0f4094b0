package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.lorlenor.Entity.Hurdles;
import com.lorlenor.gameControl.GameView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The horse race: track list, loading a track into the race, hurdles from its notes, best result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HorseGameTest {

	@Test
	public void pickedTrackBecomesARaceAndTheBestResultIsKept() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File dir = new File(Environment.getExternalStorageDirectory(), "FloorData1/PianoBaby/小星星");
		dir.mkdirs();
		Files.copy(new File("stubs/sdcard/FloorData1/PianoBaby/小星星/qupu.en").toPath(),
				new File(dir, "qupu.en").toPath(), StandardCopyOption.REPLACE_EXISTING);
		FileOutputStream set = new FileOutputStream(new File(dir.getParentFile(), "PianoBaby_set.txt"));
		set.write((dir.getPath() + "@初级@500@莫扎特").getBytes("GBK"));
		set.close();

		PianoBabyActivity game = Robolectric.setupActivity(PianoBabyActivity.class);
		game.findViewById(R.id.star1).performClick();
		Intent pick = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(directoryActivity.class.getName(), pick.getComponent().getClassName());
		directoryActivity list = Robolectric.buildActivity(directoryActivity.class, pick).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		assertEquals("小星星", lv.getAdapter().getItem(0));
		lv.performItemClick(null, 0, 0);
		shadowOf(game).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());

		for (int i = 0; i < 100 && game.gv == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		GameView gv = game.gv;
		assertNotNull(gv);
		// one hurdle per lane for every note but the last, entering before its note is due
		assertEquals(gv.pianoMusicTimes.size() - 1, gv.arrhur1.size());
		assertEquals(gv.pianoMusicTimes.size() - 1, gv.arrhur2.size());
		Hurdles first = gv.arrhur1.get(0), second = gv.arrhur1.get(1);
		assertTrue(first.touchPoint <= second.touchPoint);
		assertEquals(Math.max(0.1f, gv.changeNumber(gv.pianoMusicTimes.get(1) - gv.hhtime)), second.touchPoint, 0.001f);

		gv.insertAndUpdateData(gv.myHelper, "小星星", "2014-07-28 10:00", 0.8f);
		gv.insertAndUpdateData(gv.myHelper, "小星星", "2014-07-28 10:05", 0.5f);
		Cursor c = gv.myHelper.getReadableDatabase().rawQuery("select rightprecent, playtime from pianoBaby_info", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(0.8f, c.getFloat(0), 0.001f);
		assertEquals("2014-07-28 10:00", c.getString(1));
	}
}
