package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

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

	/** The speed bar: a touch at three quarters of it sets a tempo that fast, shown beside it. */
	@Test
	public void speedBarSetsTheTempo() {
		game_beat a = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class);
		SeekBar bar = a.findViewById(R.id.SeekBar_gamebeat);
		float x = bar.getWidth() * 0.75f;
		AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
		assertTrue(bar.getProgress() > 120);
		assertEquals("当前值:" + bar.getProgress(),
				((TextView) a.findViewById(R.id.TextView_gamebeat_seekbartext)).getText().toString());
		a.finish();
	}

	/**
	 * Played, left and opened again, the game plays and ends in its result the second time too;
	 * with every key right the result scores 100 (before, two right keys of two scored 200).
	 */
	@Test
	public void endOfTheGameOpensTheResult() throws Exception {
		for (int visit = 1; visit <= 2; visit++) {
			game_beat a = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class);
			AppTestSupport.tap(a.findViewById(R.id.ImageButton_gamebeat_reset)); // start
			Thread.sleep(500); // the result watcher is spinning
			// the game view's surface comes up; its loop flags the end after 21 notes
			android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			GameBeatSurfaceView view = (GameBeatSurfaceView) screen.getChildAt(screen.getChildCount() - 1);
			org.robolectric.util.ReflectionHelpers.setStaticField(GameBeatSurfaceView.class, "count_total", 21);
			new UIGame().postInt(64, 0);
			new UIGame().postInt(64, 0);
			GameBeatSurfaceView.rightNoteCount = 2; // both taken (the view takes them on the metronome's swing, not drawn here)
			view.surfaceCreated(view.getHolder());
			assertTrue("visit " + visit, AppTestSupport.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 2000));
			android.content.Intent result = shadowOf(a).getNextStartedActivity();
			assertEquals(game_result.class.getName(), result.getComponent().getClassName());
			assertTrue(result.getStringExtra("result"), result.getStringExtra("result").endsWith(":100分"));
			a.finish(); // leaves the game: ends the view's loops
		}
	}
}
