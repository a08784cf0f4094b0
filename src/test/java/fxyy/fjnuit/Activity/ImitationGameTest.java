/*
 * Copies the qupu1 stub files into external storage, opens the imitation game's song chooser and
 * checks that it lists two songs, that tapping the second sets AssetManagerData.midiFile and
 * starts GameimitationMainActivity for a result. It then sets a record on that song's model, has
 * GameImitationResultScreen write its result XML and reloads the chooser, so only the second row's
 * max changes. Last, a result from the game must pass through the chooser as its own result.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.sydelor.Data.AssetManagerData;
import com.sydelor.Screen.GameImitationResultScreen;
import com.sydelor.Xml.Model.XMLMusicModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The imitation game's song chooser over qupu1/config.xml, and the best score written back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImitationGameTest {

	@Test
	public void songsAreChosenFromConfigAndTheBestScoreIsWrittenBack() throws Exception {
		File qupu1 = new File(Environment.getExternalStorageDirectory(), "FloorData1/qupu1");
		qupu1.mkdirs();
		// Every stub file is copied and an existing copy is overwritten, so the chooser reads the
		// same config.xml on each run.
		for (File f : new File("stubs/sdcard/FloorData1/qupu1").listFiles()) {
			Files.copy(f.toPath(), new File(qupu1, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		GameChooseMusicActivity chooser = Robolectric.setupActivity(GameChooseMusicActivity.class);
		ListView lv = (ListView) chooser.findViewById(R.id.gamechoosemusic_list);
		assertEquals(2, lv.getAdapter().getCount());
		AppTestSupport.tapItem(lv, 1);
		assertEquals("02_欢乐颂", AssetManagerData.midiFile);
		Intent game = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(GameimitationMainActivity.class.getName(), game.getComponent().getClassName());

		// a new record on 欢乐颂, as the result screen keeps it
		XMLMusicModel song = AssetManagerData.musicsList.get(1);
		// The record is set on the model in musicsList first; GameResultXML then writes it, and
		// readSongs reloads the list that the adapter shows.
		song.setMax(321);
		new GameImitationResultScreen(chooser, 10, 2, 1, 321, 5, null).GameResultXML();
		chooser.readSongs();
		assertEquals(321, ((Map<?, ?>) lv.getAdapter().getItem(1)).get("max"));
		assertEquals(0, ((Map<?, ?>) lv.getAdapter().getItem(0)).get("max"));

		// The game's result code 1 must become the chooser's own result code.
		shadowOf(chooser).receiveResult(game, 1, null);
		assertEquals(1, shadowOf(chooser).getResultCode());
	}
}
