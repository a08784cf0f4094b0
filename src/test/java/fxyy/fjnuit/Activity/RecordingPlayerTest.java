/*
 * Drives the audio player through a whole round. A one-byte wav is written under luyin on external
 * storage, and midiyinpin is opened from the library. Pressing play before any pick shows a
 * prompt. Button05 then starts filemanager, where tapping the folder and then the file finishes
 * the picker. The picker hands its choice back through the static PublicParameters.sdcardpath and
 * isvideo, which the resumed player reads when play is tapped. Because that state is static, it is
 * put back after the test.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import xx.fjnuit.Global.PublicParameters;

/** midiyinpin opens the file picker, a recording picked from the SD card comes back and plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordingPlayerTest {

	/**
	 * Captured when the test instance is built, so restore can put back whatever sdcardpath held
	 * before the test changed it.
	 */
	final String path = PublicParameters.sdcardpath;

	@After
	public void restore() {
		PublicParameters.sdcardpath = path;
		// Unlike sdcardpath, these two are reset to fixed values rather than to saved ones.
		PublicParameters.resuBoolean = false;
		PublicParameters.isvideo = "";
	}

	/**
	 * Finds an entry by the "name" key of the list's item maps. The AssertionError carries the
	 * missing name so a failure shows which entry was absent.
	 */
	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((java.util.Map<?, ?>) list.getItemAtPosition(i)).get("name"))) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void pickedRecordingComesBackAndPlays() throws Exception {
		File song = new File(Environment.getExternalStorageDirectory(), "luyin/song.wav");
		song.getParentFile().mkdirs();
		// One byte is enough: playback goes through ShadowMediaPlayer, whose duration is supplied
		// at the addMediaInfo call below.
		Files.write(song.toPath(), new byte[] { 1 });
		ActivityController<midiyinpin> screen = LibraryBrowseTest.fromLibrary(R.id.Button_yinpin, midiyinpin.class);
		midiyinpin player = screen.get();

		AppTestSupport.tap(player.findViewById(R.id.Button03));
		assertEquals("请添加您要看的视频", ShadowToast.getTextOfLatestToast());

		AppTestSupport.tap(player.findViewById(R.id.Button05));
		Intent open = shadowOf(player).getNextStartedActivity();
		assertEquals(filemanager.class.getName(), open.getComponent().getClassName());
		// The player is paused while the picker runs and resumed afterwards, as when another
		// activity covers it.
		screen.pause();
		filemanager picker = Robolectric.buildActivity(filemanager.class, open).setup().get();
		ListView list = picker.getListView();
		AppTestSupport.tapItem(list, row(list, "luyin"));
		AppTestSupport.tapItem(list, row(list, "song.wav"));
		assertTrue(picker.isFinishing());
		assertEquals(song.getPath(), PublicParameters.sdcardpath);
		assertEquals("audio", PublicParameters.isvideo);

		screen.resume();
		// Registers this path as a known data source, lasting 1000 ms, with the shadow player so
		// it can be played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player, Uri.parse(song.getPath())),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppTestSupport.tap(player.findViewById(R.id.Button03));
		assertEquals(song.getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(player.isplay);
		// Playing consumes the picked type: isvideo goes back to empty.
		assertEquals("", PublicParameters.isvideo);
	}
}
