package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import xx.fjnuit.Surfaceview.GameBeatSurfaceView;
import xx.fjnuit.communicate.UIGame;

/** The beat game: a key from the keyboard counts when it is the note now due. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeatGameTest {

	@Test
	public void keyOfTheDueNoteIsTakenOthersAreNot() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		UIGame.isGameNote = true; // as the game centre leaves it
		GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class);
		GameBeatSurfaceView.arrayList_notevalue.clear();
		GameBeatSurfaceView.arrayList_notevalue.add(5); // E4 is due
		new UIGame().postInt(65, 0); // F4
		assertFalse(UIGame.gamebeat_btnClick);
		new UIGame().postInt(64, 0); // E4
		assertTrue(UIGame.gamebeat_btnClick);
	}

	@Test
	public void endOfTheGameOpensTheResult() throws Exception {
		game_beat a = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class);
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_gamebeat_reset)); // start
		Thread.sleep(500); // the result watcher is spinning
		// the beat view flags the end (after 21 notes) from its own thread
		Thread view = new Thread(() -> game_beat.isEnd = true);
		view.start();
		view.join();
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 2000));
		assertEquals(game_result.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
