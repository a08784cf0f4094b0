package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ds.service.BTAutoConnService;
import com.lorlenor.Entity.Hurdles;
import com.lorlenor.Entity.JumpBar;
import com.lorlenor.core.PianoBaby_Panel;
import com.lorlenor.core.global_PianoBaby;
import com.lorlenor.gameControl.GameView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The horse race: track list, loading a track into the race, hurdles from its notes, keys played, best result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the race draws partly off its canvas, which only native graphics take
public class HorseGameTest {

	@Test
	public void pickedTrackBecomesARaceAndTheBestResultIsKept() throws Exception {
		GameView gv = race().gv;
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

	/** Right keys on the keyboard widen the jump bar the player's horse needs; a wrong key narrows it. */
	@Test
	public void rightNotesLetThePlayersHorseJump() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FakePianoKeyboard keyboard = KeyboardRig.keyboard(app);
		KeyboardRig.remember(app);
		PianoBabyActivity game = race(); // the home screen on the way starts the keyboard's finder
		KeyboardRig.found(app);
		KeyboardRig.waitFor(() -> BTAutoConnService.accessMode);
		// loading is full: ProcessView's thread (its surface never comes up here) would post message 4
		KeyboardRig.waitFor(() -> game.processView.process >= 100);
		game.myHandler.sendEmptyMessage(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(game.conn);
		PianoBaby_Panel panel = game.panel;
		JumpBar bar = game.gv.jumpBar;
		// the countdown's end, as GameView draws it: keys count, the bar is fixed, listening starts
		panel.sleep_game = true;
		bar.standardWidth = bar.currWidth;
		game.myHandler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
		float start = bar.currWidth, correct = panel.get_correct(0);
		for (int i = 0; i < 2; i++) {
			play(keyboard, panel, game, expectedNote());
		}
		assertTrue(panel.get_correct(0) > correct);
		assertTrue(bar.currWidth > start);
		game.gv.moveThread.playHorseJump(1f);
		assertTrue(game.gv.Playhorse.jumpflag);

		float right = bar.currWidth;
		correct = panel.get_correct(0);
		play(keyboard, panel, game, expectedNote() + 1);
		assertEquals(correct, panel.get_correct(0), 0f);
		assertTrue(bar.currWidth < right);
		game.conn.destrory();
		KeyboardRig.release(keyboard);
		KeyboardRig.clearLinks();
	}

	/** A race again after one where one right note was played: the jump bar widens after two right notes, not one (before, the count went on from the first race). */
	@Test
	public void raceAgainCountsRightNotesAfresh() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FakePianoKeyboard keyboard = KeyboardRig.keyboard(app);
		KeyboardRig.remember(app);
		PianoBabyActivity game = race();
		KeyboardRig.found(app);
		KeyboardRig.waitFor(() -> BTAutoConnService.accessMode);
		for (int visit = 1; visit <= 2; visit++) {
			KeyboardRig.waitFor(() -> game.processView.process >= 100);
			game.myHandler.sendEmptyMessage(4);
			shadowOf(Looper.getMainLooper()).idle();
			game.panel.sleep_game = true;
			float start = game.gv.jumpBar.currWidth;
			play(keyboard, game.panel, game, expectedNote()); // one right note
			assertEquals("race " + visit, start, game.gv.jumpBar.currWidth, 0f);
			if (visit == 1) { // the race's end: 再来一次 in the game-over dialog
				game.myHandler.sendEmptyMessage(1);
				shadowOf(Looper.getMainLooper()).idle();
				GameView first = game.gv;
				AppTestSupport.tap(game.dlg1.getWindow().findViewById(R.id.again));
				KeyboardRig.waitFor(() -> game.gv != null && game.gv != first);
			}
		}
		game.conn.destrory();
		KeyboardRig.release(keyboard);
		KeyboardRig.clearLinks();
	}

	/** Paused with the race's pause button and started again, the race goes on (before, its threads never saw the pause end). */
	@Test
	public void pausedRaceGoesOnWhenStartedAgain() throws Exception {
		PianoBabyActivity game = race();
		assertTrue(AppTestSupport.runUntil(() -> game.processView.process >= 100, 5000));
		game.myHandler.sendEmptyMessage(4);
		shadowOf(Looper.getMainLooper()).idle();
		GameView gv = game.gv;
		BalloonGameTest.onABitmap(gv.thread, "surfaceHolder");
		gv.surfaceCreated(gv.getHolder()); // countdown, then the race
		assertTrue(AppTestSupport.runUntil(() -> gv.timecount == 4 && gv.qidianix < 0, 10000));
		AppTestSupport.touch(gv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 980, 20, 0)); // pause
		Thread.sleep(300);
		int paused = gv.qidianix;
		Thread.sleep(500);
		assertEquals(paused, gv.qidianix);
		AppTestSupport.touch(gv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 980, 20, 0)); // start again
		assertTrue(AppTestSupport.runUntil(() -> gv.qidianix < paused, 10000)); // after the countdown
		gv.thread.flag = gv.gameThread.flag = gv.moveThread.flag = gv.jumpThread.flag = gv.hurthread.flag = gv.cutdownTimeThread.flag = false;
	}

	/** On a screen of density 0.75, the player's horse stopped by a hurdle slows the ground to 4 dp a tick (before, 4 dp was converted twice: 2 px, not 3). */
	@Test
	@Config(qualifiers = "ldpi") // the art here is cut for density 1, so a denser screen can't build the race
	public void stoppedHorseSlowsTheGroundToFourDp() throws Exception {
		GameView gv = race().gv;
		gv.gameThread.moving(gv, true); // as MoveThread does each tick while a hurdle holds the player's horse
		assertEquals(gv.dp2px(4), gv.gameThread.getSpan());
	}

	/** With no tracks the track chooser closes without a throw (before, onDestroy looked for a row layout's id). */
	@Test
	public void trackChooserClosesWithNoTracks() throws Exception {
		PianoBabyActivity.dateList = new java.util.ArrayList<String[]>(); // the horse game's track list, empty
		ActivityController<directoryActivity> list = Robolectric.buildActivity(directoryActivity.class).setup();
		assertEquals(0, ((ListView) list.get().findViewById(R.id.listview)).getAdapter().getCount());
		list.pause().stop().destroy();
	}

	/** The note the score expects next. */
	@SuppressWarnings("unchecked")
	static int expectedNote() {
		List<Map<String, Object>> section = (List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie
				.get(global_PianoBaby.xiaojie_panduan).get("section");
		List<Map<String, Object>> tones = (List<Map<String, Object>>) section.get(global_PianoBaby.count).get("toneserial");
		return (int) ((float[]) tones.get(0).get("tone"))[0];
	}

	/** Presses and lets go of a key, then the note's time comes (HurdlesThread's message 6). */
	static void play(FakePianoKeyboard keyboard, PianoBaby_Panel panel, PianoBabyActivity game, int note) throws Exception {
		int events = panel.bidui_List_duixiang_shichang.size();
		keyboard.press(note);
		keyboard.release(note);
		KeyboardRig.waitFor(() -> panel.bidui_List_duixiang_shichang.size() == events + 2);
		game.myHandler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the game, picks the one track and waits for the race to be built. */
	static PianoBabyActivity race() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File dir = new File(Environment.getExternalStorageDirectory(), "FloorData1/PianoBaby/小星星");
		dir.mkdirs();
		Files.copy(new File("stubs/sdcard/FloorData1/PianoBaby/小星星/qupu.en").toPath(),
				new File(dir, "qupu.en").toPath(), StandardCopyOption.REPLACE_EXISTING);
		FileOutputStream set = new FileOutputStream(new File(dir.getParentFile(), "PianoBaby_set.txt"));
		set.write((dir.getPath() + "@4,4@500@莫扎特").getBytes("GBK"));
		set.close();

		PianoBabyActivity game = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_horse, PianoBabyActivity.class);
		AppTestSupport.tap(game.findViewById(R.id.star1));
		Intent pick = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(directoryActivity.class.getName(), pick.getComponent().getClassName());
		directoryActivity list = Robolectric.buildActivity(directoryActivity.class, pick).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		assertEquals("小星星", lv.getAdapter().getItem(0));
		// a touch on the row's song name picks the track
		View row = AppTestSupport.shown(lv.getChildAt(0)), name = row.findViewById(R.id.item_text);
		float x = row.getLeft() + name.getLeft() + name.getWidth() / 2f, y = row.getTop() + name.getTop() + name.getHeight() / 2f;
		AppTestSupport.touch(lv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(list.isFinishing());
		shadowOf(game).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());

		for (int i = 0; i < 100 && game.gv == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(game.gv);
		return game;
	}
}
