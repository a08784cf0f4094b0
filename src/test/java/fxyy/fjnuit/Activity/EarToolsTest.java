/*
 * Exercises the music tools screens under Robolectric, mostly by tapping views and then reading
 * app statics (PublicParameters, ViewMetronome, GameBeatSurfaceView, UIGame) or private fields
 * through ReflectionHelpers. Several tests follow the intents one activity started into the next,
 * as the app chains its screens. Where the code under test works on its own threads, the tests
 * start threads, sleep or poll with runUntil. Statics persist across tests in one run, so tests
 * set the ones they rely on and reset some afterwards. Recorder tests write AMR-headed bytes into
 * the segment files AudioMain names and read the merged file from its static folder path.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameBeatSurfaceView;
import xx.fjnuit.Surfaceview.ViewMetronome;

/** The music tools: menu and shortcuts, dictionary, metronomes, reference pitches, recorder. */
@RunWith(RobolectricTestRunner.class)
public class EarToolsTest {

	@Test
	public void toolsMenuOpensATool_andLongPressStoresAShortcut() {
		// The music button starts DictionaryActivity; a long press on the metronome button must
		// return true and store a shortcut row.
		toolsActivity a = Robolectric.buildActivity(toolsActivity.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.tools_button_music));
		assertEquals(DictionaryActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppTestSupport.longPress(a.findViewById(R.id.tools_button_metronome)));
		boolean found = false;
		// Each shortcut row is a map; the test passes if any row holds the value "metronome_view".
		for (HashMap<String, Object> row : new MyDataBaseAdapter(a).getMusicShortCut())
			found |= row.containsValue("metronome_view");
		assertTrue(found);
	}

	@Test
	public void beatGameOpensFromToolsAndShowsItsResult() {
		GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class).finish(); // the beat game opened and left first
		game_menu menu = Robolectric.setupActivity(game_menu.class);
		AppTestSupport.tap(menu.findViewById(R.id.ImageButton_gameMenu2)); // then the game centre
		// Takes the game centre's intent off the queue; only the tools screen's intent is
		// followed.
		shadowOf(menu).getNextStartedActivity();
		toolsActivity tools = Robolectric.buildActivity(toolsActivity.class).setup().get();
		AppTestSupport.tap(tools.findViewById(R.id.tools_button_beat));
		ActivityController<instrument_beat> c = Robolectric.buildActivity(instrument_beat.class,
				shadowOf(tools).getNextStartedActivity()).setup();
		AppTestSupport.tap(c.get().findViewById(R.id.ImageButton_gamebeat_reset)); // start
		// Inserted at index 0 so note 5 is the one due; removed again after the key so the list is
		// as it was.
		GameBeatSurfaceView.arrayList_notevalue.add(0, 5); // E4 is due: the key from the keyboard counts
		new xx.fjnuit.communicate.UIGame().postInt(64, 0);
		assertTrue(xx.fjnuit.communicate.UIGame.gamebeat_btnClick);
		GameBeatSurfaceView.arrayList_notevalue.remove(0);
		// the beat view's note loop flags the end of the game (after 21 notes) in game_beat.isEnd
		// (its metronome thread is not started: it has no surface to draw on here)
		GameBeatSurfaceView.rightNoteCount = 7;
		// 7 right notes of 10 counted give the "70分" asserted below.
		xx.fjnuit.communicate.UIGame.countTotal = 10;
		android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		GameBeatSurfaceView view = (GameBeatSurfaceView) screen.getChildAt(screen.getChildCount() - 1);
		// A private static, set by reflection to 21, the count at which the loop flags the end.
		ReflectionHelpers.setStaticField(GameBeatSurfaceView.class, "count_total", 21);
		// The view's run loop is run on a new thread; runUntil then polls up to 2 s for
		// game_result to be started.
		new Thread(view).start();
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 2000));
		android.content.Intent result = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(game_result.class.getName(), result.getComponent().getClassName());
		assertTrue(result.getStringExtra("result"), result.getStringExtra("result").contains("70分"));
		// 重新开始 on the result: the game restarts
		game_result r = Robolectric.buildActivity(game_result.class, result).setup().get();
		AppTestSupport.tap(r.findViewById(R.id.ImageButton_dialog_gameNotePause01));
		assertTrue(r.isFinishing());
		// Pausing and resuming the game after the restart must leave gamebeat_pause at 0.
		c.pause().resume();
		assertEquals(0, xx.fjnuit.Global.PublicParameters.gamebeat_pause);
		c.get().finish();
	}

	@Test
	public void metronomeStartsAndStopsThePendulum() {
		metronome_view a = Robolectric.buildActivity(metronome_view.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
		// mLoop is the static flag of the pendulum loop: true after the first tap, false after the
		// second.
		assertTrue(ViewMetronome.mLoop);
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
		assertFalse(ViewMetronome.mLoop);
		// holding + steps the tempo the screen starts with (60) up
		android.view.View add = a.findViewById(R.id.Button_metro_add);
		TextView tempo = a.findViewById(R.id.TextView_metronomeView_seekbartext);
		// Only ACTION_DOWN is sent: the tempo keeps stepping while held, so the test waits for
		// "61", then sends ACTION_UP to stop it.
		AppTestSupport.touch(add, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(AppTestSupport.runUntil(() -> tempo.getText().toString().equals("61"), 2000));
		AppTestSupport.touch(add, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Stopped mid-swing and started again at once, the pendulum swings on one loop (before, the old loop swung on beside the new). */
	@Test
	public void metronomeStartedAgainAtOnceSwingsOnOneLoop() throws Exception {
		metronome_view a = Robolectric.buildActivity(metronome_view.class).setup().get();
		android.view.View start = a.findViewById(R.id.ImageButton_metronomeView_start);
		// Captured so the proxy can tell the pendulum loop's lockCanvas calls from any made on the
		// test thread.
		Thread main = Thread.currentThread();
		// swinging opens once a loop thread first locks the canvas; go holds that thread until the
		// test releases it.
		java.util.concurrent.CountDownLatch swinging = new java.util.concurrent.CountDownLatch(1), go = new java.util.concurrent.CountDownLatch(1);
		// A concurrent set, since loop threads add to it while the test reads it.
		java.util.Set<Thread> loops = java.util.concurrent.ConcurrentHashMap.newKeySet();
		android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
		// the host gives the view no surface: this holder draws on a bitmap, holding the first swing until go
		ReflectionHelpers.setStaticField(ViewMetronome.class, "mSurfaceHolder", java.lang.reflect.Proxy.newProxyInstance(
				android.view.SurfaceHolder.class.getClassLoader(), new Class<?>[] { android.view.SurfaceHolder.class }, (p, m, args) -> {
					// Only lockCanvas is answered; every other SurfaceHolder method returns null.
					if (!m.getName().equals("lockCanvas")) return null;
					if (Thread.currentThread() != main) {
						loops.add(Thread.currentThread());
						swinging.countDown();
						go.await();
					}
					return new android.graphics.Canvas(screen);
				}));
		// Given a size, since the view reads width and height to draw.
		ReflectionHelpers.setStaticField(ViewMetronome.class, "width", 300);
		ReflectionHelpers.setStaticField(ViewMetronome.class, "height", 300);
		try {
			AppTestSupport.tap(start);
			// Waits up to 2 s until the first loop is blocked inside lockCanvas.
			assertTrue(swinging.await(2, java.util.concurrent.TimeUnit.SECONDS));
			// Stop and start happen while the first loop is still held at go.
			AppTestSupport.tap(start); // stop
			AppTestSupport.tap(start); // start again
			assertTrue(AppTestSupport.runUntil(() -> ViewMetronome.mLoop, 2000));
			// Cleared so only threads that draw after the release are counted; one second later
			// exactly one must have drawn.
			loops.clear();
			go.countDown();
			Thread.sleep(1000);
			assertEquals(1, loops.size());
		} finally {
			// Releasing again is harmless if already released; the pendulum is stopped and width
			// reset to 0 so the static does not carry into other tests.
			go.countDown();
			AppTestSupport.tap(start);
			ReflectionHelpers.setStaticField(ViewMetronome.class, "width", 0);
		}
	}

	@Test
	public void metronomeFromHomeBeatsAtItsShownTempoAfterTheBeatGameSetAnother() {
		game_beat game = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_beat, game_beat.class);
		android.widget.SeekBar bar = game.findViewById(R.id.SeekBar_gamebeat);
		// x for progress 120: left padding plus the track width times 120/max; e.g. padding 0,
		// width 480 and max 240 give x = 240.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 120f / bar.getMax();
		AppTestSupport.touch(bar, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0),
				android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		game.finish(); // the game at about 120 beats a minute, left
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_Metronome));
		metronome_view a = Robolectric.buildActivity(metronome_view.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
		// the pendulum steps every 10000/tempo ms at the tempo the screen shows
		int shown = Integer.parseInt(((TextView) a.findViewById(R.id.TextView_metronomeView_seekbartext)).getText().toString());
		// With 60 shown the step is 10000/60 ≈ 166.67 ms.
		assertEquals(10000f / shown, PublicParameters.metronome_changemillionsecond, 0.01f);
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
	}

	@Test
	public void metronomeStartsItsBarOnTheAccent() {
		AppTestSupport.bindServices();
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_Metronome));
		metronome_view a = Robolectric.buildActivity(metronome_view.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_four_voice));
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
		// Set to 3 by hand; restarting must bring it back to 1.
		PublicParameters.pp = 3; // two beats of the bar swung (the pendulum has no surface to swing on here)
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start)); // stop
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start)); // start again
		assertEquals(1, PublicParameters.pp); // the first beat heard is the bar's high one
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metronomeView_start));
		// left and opened again: the four beats still in force show chosen
		a.finish();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_Metronome));
		a = Robolectric.buildActivity(metronome_view.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The four-beat button's background comes from the pressed drawable after reopening.
		assertEquals(R.drawable.metronome_view_four_voice_press,
				shadowOf(a.findViewById(R.id.ImageButton_metronomeView_four_voice).getBackground()).getCreatedFromResId());
	}

	@Test
	public void dictionarySuggestsAndLooksUpTerms() {
		toolsActivity tools = Robolectric.buildActivity(toolsActivity.class).setup().get();
		AppTestSupport.tap(tools.findViewById(R.id.tools_button_music));
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class,
				shadowOf(tools).getNextStartedActivity()).setup().get();
		AutoCompleteTextView input = a.findViewById(R.id.autoedit);
		input.setText("alle");
		// Main-looper time is advanced 400 ms before the suggestions are read from the private
		// field "list".
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
		ArrayList<String> suggested = ReflectionHelpers.getField(a, "list");
		// Two suggestions, the two terms starting with "alle" found by the search below.
		assertEquals(2, suggested.size());
		AppTestSupport.tap(a.findViewById(R.id.dic_search));
		String result = ((TextView) a.findViewById(R.id.dic_result)).getText().toString();
		assertTrue(result, result.contains("allegro:快板"));
		assertTrue(result, result.contains("allegretto:小快板"));
	}

	@Test
	public void metronomeSettingsConfirmSavesSpeedAndVolume() {
		ActivityController<metronome_setting_view> c = Robolectric
				.buildActivity(metronome_setting_view.class).setup();
		metronome_setting_view a = c.get();
		AppTestSupport.tap(a.findViewById(R.id.settting_confirm));
		SharedPreferences sp = a.getSharedPreferences("config4setting",
				Context.MODE_PRIVATE);
		// Confirm writes PublicParameters.speed and exercise_c2 under these keys; the -1 default
		// makes a missing key fail.
		assertEquals(PublicParameters.speed,
				sp.getInt("practive&exam_stave_metronomeset_speed", -1));
		assertEquals(PublicParameters.exercise_c2,
				sp.getInt("practive&exam_stave_metronomeset_volume", -1));
		assertTrue(a.isFinishing());

		// after a restart (60 and 50 again in force until the screen loads) with 100 and 80 saved: 取消 keeps what it shows
		sp.edit().putInt("practive&exam_stave_metronomeset_speed", 100).putInt("practive&exam_stave_metronomeset_volume", 80).commit();
		// Both pairs of statics set to 60 and 50, as after a restart, so only the saved 100 and 80
		// can produce the values asserted.
		PublicParameters.speed = PublicParameters.speed2 = 60;
		PublicParameters.exercise_c2 = PublicParameters.exercise_c3 = 50;
		a = Robolectric.buildActivity(metronome_setting_view.class).setup().get();
		android.widget.EditText speed = a.findViewById(R.id.settting_speed_ediText);
		assertEquals("100", speed.getText().toString());
		AppTestSupport.tap(a.findViewById(R.id.settting_cancel));
		assertEquals(100, PublicParameters.speed);
		// 80 saved as volume shows up as 80/100 = 0.8.
		assertEquals(0.8f, PublicParameters.soundValue, 0.001f);
	}

	@Test
	public void referencePitchPlayerPlaysAndPausesTheTone() {
		// every tone "plays" for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		turnnerActivity a = Robolectric.buildActivity(turnnerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AppTestSupport.tap(a.findViewById(R.id.home_button));
		// The private player field, checked for playing after one tap and paused after the next.
		android.media.MediaPlayer player = ReflectionHelpers.getField(a, "mPlayer");
		assertTrue(player.isPlaying());
		AppTestSupport.tap(a.findViewById(R.id.home_button));
		assertFalse(player.isPlaying());
	}

	@Test
	public void recorderMergesItsSegmentsIntoOneAmr() throws Exception {
		AudioMain a = Robolectric.buildActivity(AudioMain.class).setup().get();
		File dir = recordings(); // may hold another test's recordings
		// Counted first so later assertions are relative to what the folder already held.
		int before = dir.list().length;
		// The activity's list of segment files; the test writes each one itself after the start or
		// resume that names it.
		List<File> segments = ReflectionHelpers.getField(a, "mTmpFile");
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // start
		// Merging keeps one header and appends the later segment without its own: "#!AMR\nAAAA"
		// and "#!AMR\nBBBB" give "#!AMR\nAAAABBBB".
		write(segments.get(0), "#!AMR\nAAAA");
		// Over a second passes, so the next segment's name, read from the clock by the second,
		// differs.
		Thread.sleep(1100);
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // pause
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // resume: a new segment
		write(segments.get(1), "#!AMR\nBBBB");
		Thread.sleep(1100);
		AppTestSupport.tap(a.findViewById(R.id.Button_stop));
		String name = ReflectionHelpers.getField(a, "stopFilePath");
		assertEquals("#!AMR\nAAAABBBB", new String(Files.readAllBytes(new File(dir, name).toPath())));
		// One new file only: the segments are not left in the folder.
		assertEquals(before + 1, dir.list().length);
		// stopped within the second the last segment began (both are named by the second)
		Thread.sleep(1100);
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // start
		write(segments.get(0), "#!AMR\nCCCC");
		Thread.sleep(1100);
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // pause
		while (new java.util.Date().getTime() % 1000 > 400) Thread.sleep(10); // the clock the names are read from
		AppTestSupport.tap(a.findViewById(R.id.Button_start_pause)); // resume
		write(segments.get(1), "#!AMR\nDDDD");
		AppTestSupport.tap(a.findViewById(R.id.Button_stop));
		name = ReflectionHelpers.getField(a, "stopFilePath");
		assertEquals("#!AMR\nCCCCDDDD", new String(Files.readAllBytes(new File(dir, name).toPath())));
		assertEquals(before + 2, dir.list().length);
	}

	@Test
	public void recorderRenameKeepsTheRecordingOfTheOtherName() throws Exception {
		File dir = recordings();
		// Emptied so the folder holds only a.amr and b.amr.
		dir.mkdirs();
		for (File f : dir.listFiles())
			f.delete();
		write(new File(dir, "a.amr"), "#!AMR\nA");
		write(new File(dir, "b.amr"), "#!AMR\nB");
		AudioMain a = Robolectric.buildActivity(AudioMain.class).setup().get();
		android.widget.CheckBox first = box((android.widget.ListView) a.findViewById(R.id.ListView_content), 0);
		String picked = ((TextView) ((android.view.View) first.getParent()).findViewById(R.id.TextView_listitem)).getText().toString();
		// The name of whichever recording is not in the first row.
		String other = picked.equals("a.amr") ? "b" : "a";
		AppTestSupport.tap(first); // a row ticked: the popup opens
		AppTestSupport.tap(a.mPop.getContentView().findViewById(R.id.Button_resetname));
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.EditText) d.findViewById(R.id.EditText_notename)).setText(other); // the other recording's name
		AppTestSupport.tap(d.findViewById(R.id.Button_submit));
		// The other recording keeps its own bytes ("#!AMR\nB" when other is "b"), and the picked
		// file still exists under its name.
		assertEquals("#!AMR\n" + other.toUpperCase(), new String(Files.readAllBytes(new File(dir, other + ".amr").toPath())));
		assertTrue(new File(dir, picked).exists());
	}

	@Test
	public void recorderDeletesTheRowsLeftTickedAfterSelectAll() throws Exception {
		File dir = recordings();
		dir.mkdirs();
		write(new File(dir, "a.amr"), "#!AMR\n");
		write(new File(dir, "b.amr"), "#!AMR\n");
		AppTestSupport.bindServices();
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_recorder));
		AudioMain a = Robolectric.buildActivity(AudioMain.class, shadowOf(home).getNextStartedActivity()).setup().get();
		android.widget.ListView list = a.findViewById(R.id.ListView_content);
		AppTestSupport.tap(box(list, 0)); // a row ticked: the popup opens
		// Select all ticks every row; the first row is then unticked, and only its file must
		// survive the confirmed delete.
		AppTestSupport.tap(a.mPop.getContentView().findViewById(R.id.Button_checkall)); // 全选
		android.widget.CheckBox first = box(list, 0);
		String kept = ((TextView) ((android.view.View) first.getParent()).findViewById(R.id.TextView_listitem)).getText().toString();
		AppTestSupport.tap(first); // one row unticked again
		AppTestSupport.tap(a.mPop.getContentView().findViewById(R.id.Button_delete));
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.Arrays.asList(kept), java.util.Arrays.asList(dir.list()));
	}

	/** The recorder's folder: AudioMain keeps the path of the first test's SD card in a static. */
	private static File recordings() {
		// Read from AudioMain's static path, so it is the same folder for every test in the run.
		return new File((String) ReflectionHelpers.getStaticField(AudioMain.class, "findFilePath"));
	}

	private static android.widget.CheckBox box(android.widget.ListView list, int row) {
		// Idled so the list has created its row views; the row's first CheckBox child is returned.
		shadowOf(Looper.getMainLooper()).idle();
		android.view.ViewGroup v = (android.view.ViewGroup) list.getChildAt(row);
		for (int i = 0; ; i++)
			if (v.getChildAt(i) instanceof android.widget.CheckBox) // its id is set to the row's position
				return (android.widget.CheckBox) v.getChildAt(i);
	}

	private static void write(File f, String s) throws Exception {
		// Overwrites the file with the UTF-8 bytes of s.
		FileOutputStream out = new FileOutputStream(f);
		out.write(s.getBytes("UTF-8"));
		out.close();
	}
}
