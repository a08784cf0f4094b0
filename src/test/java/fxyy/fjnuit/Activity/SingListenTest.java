package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenrorel.Core.chuli;
import com.zenrorel.Global.PublicParameters;
import com.zenrorel.Global.global_SL;
import com.zenrorel.Util.ZipUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import xx.fjnuit.main.mainData;

/** The sight-singing and listening hub, sight-singing, melody dictation and rhythm tapping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h720dp")
public class SingListenTest {
	/** the emulated SD card is new for every test */
	static File sl() {
		return new File(Environment.getExternalStorageDirectory(), "FloorData1/SingListen");
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static void staves() {
		ZipUtil.uncompressZIP(RuntimeEnvironment.getApplication(), R.raw.singlisten,
				sl().getParent());
	}

	@Test
	public void hubUnzipsTheStavesAndOpensTheDrills() throws Exception {
		singAndListenMain a = Robolectric.buildActivity(singAndListenMain.class).setup().get();
		waitFor(() -> new File(sl(), "Rhythm/42/1.en").exists());
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_sing));
		assertEquals(seeSingingActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_listen));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		android.content.Intent listen = shadowOf(a).getNextStartedActivity();
		assertEquals(earPracticeActivity.class.getName(), listen.getComponent().getClassName());

		earPracticeActivity hub = Robolectric.buildActivity(earPracticeActivity.class, listen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int[] buttons = { R.id.ImageButton_ear_singel, R.id.ImageButton_ear_double, R.id.ImageButton_ear_chord,
				R.id.ImageButton_ear_melody, R.id.ImageButton_ear_rhythm, R.id.ImageButton_ear_practice_back };
		Class<?>[] drills = { earSingle.class, earDouble.class, earChord.class, earMelody.class, earRhythm.class };
		for (int i = 0; i < buttons.length; i++) {
			View b = hub.findViewById(buttons[i]);
			// a user can tap only a control that is shown with a size
			assertTrue(i + ": " + b.getWidth() + "x" + b.getHeight(), b.isShown() && b.getWidth() > 0 && b.getHeight() > 0);
			AppTestSupport.tap(b);
			if (i < drills.length)
				assertEquals(drills[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(hub.isFinishing());
	}

	@Test
	public void sightSingingDrawsPiecesOfTheLevelWithoutRepeatsAndPlaysThem() throws Exception {
		staves();
		seeSingingActivity a = Robolectric.buildActivity(seeSingingActivity.class).setup().get();
		String first = global_SL.lujing;
		assertTrue(first, first.contains("/SeeSing/easy/"));
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_next));
		assertTrue(global_SL.lujing.contains("/SeeSing/easy/"));
		assertNotEquals(first, global_SL.lujing);
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_realmusic));
		assertTrue((Boolean) ReflectionHelpers.getField(a, "isMiDiPlaying"));
		// every MIDI note lasts as long as the stave's note: length times note value is one number
		java.util.Set<Long> lengthTimesValue = new java.util.HashSet<Long>();
		javax.sound.midi.Track track = javax.sound.midi.MidiSystem
				.getSequence(new File(global_SL.midilujing, "qupu.mid")).getTracks()[0];
		java.util.List<float[]> tones = new mainData(new chuli().getstave(global_SL.lujing))
				.forbidden(2, 7, 8, 9, 10).get(0);
		long on = -1;
		for (int i = 0, n = 0; i < track.size(); i++) {
			if (!(track.get(i).getMessage() instanceof javax.sound.midi.ShortMessage)) continue;
			javax.sound.midi.ShortMessage m = (javax.sound.midi.ShortMessage) track.get(i).getMessage();
			if (m.getCommand() == javax.sound.midi.ShortMessage.NOTE_ON && m.getData2() > 0) on = track.get(i).getTick();
			else if (on >= 0) {
				lengthTimesValue.add((long) ((track.get(i).getTick() - on) * tones.get(n++)[1]));
				on = -1;
			}
		}
		assertEquals(1, lengthTimesValue.size());
		// the difficulty dialog: 中级 draws from the normal pieces
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_setting));
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.rg_choice_middle));
		AppTestSupport.tap(d.findViewById(R.id.singsing_set_confirm));
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/SeeSing/normal/"));
	}

	@Test
	public void sightSingingNextStopsTheRecordingBeingPlayedBack() {
		staves();
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
		seeSingingActivity a = Robolectric.buildActivity(seeSingingActivity.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_record));
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_record));
		View play = a.findViewById(R.id.ImageButton_raido_play);
		AppTestSupport.tap(play);
		assertTrue((Boolean) ReflectionHelpers.getField(a, "isPlaying"));
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_next));
		// the play button shows play again, and the MIDI button is no longer ignored
		assertEquals(R.drawable.eardouble_playrecord_start, shadowOf(play.getBackground()).getCreatedFromResId());
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_seesinging_realmusic));
		assertTrue((Boolean) ReflectionHelpers.getField(a, "isMiDiPlaying"));
	}

	@Test
	public void sightSingingPausedEndsRecordingAndPlaybackSoTheOtherButtonWorks() {
		staves();
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
		org.robolectric.android.controller.ActivityController<seeSingingActivity> c =
				Robolectric.buildActivity(seeSingingActivity.class).setup();
		seeSingingActivity a = c.get();
		View record = a.findViewById(R.id.ImageButton_seesinging_record);
		AppTestSupport.tap(record);
		c.pause().resume();
		// the record button shows record again, and the play button is no longer ignored
		assertEquals(R.drawable.eardouble_record_start, shadowOf(record.getBackground()).getCreatedFromResId());
		View play = a.findViewById(R.id.ImageButton_raido_play);
		AppTestSupport.tap(play);
		assertTrue((Boolean) ReflectionHelpers.getField(a, "isPlaying"));
		// paused while playing back: play shows play again, and recording is no longer ignored
		c.pause().resume();
		assertEquals(R.drawable.eardouble_playrecord_start, shadowOf(play.getBackground()).getCreatedFromResId());
		AppTestSupport.tap(record);
		assertTrue((Boolean) ReflectionHelpers.getField(a, "isRadioing"));
	}

	@Test
	public void sightSingingDrawsItsNotesAfterTheScoreViewerTurnedAPage() throws Exception {
		LibraryData.setUp();
		try {
			xx.fjnuit.Global.global.lujing = LibraryData.score("kaoji1", "小星星");
			xx.fjnuit.Core.stave_Panel.setFilePath();
			chakanyuepu viewer = Robolectric.buildActivity(chakanyuepu.class,
					new android.content.Intent().putExtra("musicid", "1")).setup().get();
			LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_fanye));
			AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_xiaye));
			shadowOf(Looper.getMainLooper()).idle();
			AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_fanhui));
		} finally {
			LibraryData.tearDown();
		}
		staves();
		seeSingingActivity a = Robolectric.buildActivity(seeSingingActivity.class).setup().get();
		a.mv.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1024, 720,
				android.graphics.Bitmap.Config.ARGB_8888)));
		// the first bar's first note is drawn (a stave from the viewer's page on drew none)
		assertTrue(a.mv.opern.get_x(0, 1) > 0);
	}

	@Test
	public void melodyDictationPlaysTheMelodyAndFlipsToIt() {
		staves();
		new File(global_SL.midilujing, "qupu.mid").delete();
		earMelody a = Robolectric.buildActivity(earMelody.class).setup().get();
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Melody/42/zero/"));
		AppTestSupport.tap(a.findViewById(R.id.em_play));
		assertTrue(new File(global_SL.midilujing, "qupu.mid").length() > 0);
		ViewFlipper flipper = a.findViewById(R.id.flipper);
		assertEquals(0, flipper.getDisplayedChild());
		AppTestSupport.tap(a.findViewById(R.id.em_result));
		assertEquals(1, flipper.getDisplayedChild());
	}

	@Test
	public void melodySettingsPutTheChosenMeterAndKeyIntoTheQuestions() throws Exception {
		staves();
		earMelody a = Robolectric.buildActivity(earMelody.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.em_hardSetting));
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// 6/8 instead of 2/4 on the meter tab, then the key tab
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_up_single));
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_down_double));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_tonality));
		// the drill's own key, none, is ticked; one sharp instead
		android.widget.CheckBox none = d.findViewById(R.id.cb_tonality_Null);
		assertTrue(none.isChecked());
		AppTestSupport.tap(none);
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_up_single));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		assertFalse(d.isShowing());
		AppTestSupport.tap(a.findViewById(R.id.em_next));
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Melody/86/one/"));
		// a new visit draws by the settings its dialog first shows: 2/4, no sharps or flats
		a.finish();
		Robolectric.buildActivity(earMelody.class).setup();
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Melody/42/zero/"));
	}

	@Test
	public void rhythmSettingsOtherMeterLoadsAStaveOfThatMeter() {
		staves();
		earRhythm a = Robolectric.buildActivity(earRhythm.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.er_hardSetting));
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_up_single));
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_down_single)); // 3/8 instead of 2/4
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		AppTestSupport.tap(a.findViewById(R.id.er_next));
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Rhythm/83/"));
		assertEquals(8, PublicParameters.denominator);
		// the panel times the 3/8 stave's notes: three eighths, a quarter and an eighth
		java.util.List<Float> times = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mv"), "listT");
		assertEquals(5, times.size());
		// a new visit draws by the settings its dialog first shows: 2/4
		Object[] pools = { metronomePool("sndHigh"), metronomePool("sndLow") };
		a.finish();
		Robolectric.buildActivity(earRhythm.class).setup();
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Rhythm/42/"));
		// the finished screen's metronome sounds are released (player state 0), the new screen's are not
		for (Object pool : pools) assertEquals(0, (int) ReflectionHelpers.getField(pool, "mState"));
		assertNotEquals(0, (int) ReflectionHelpers.getField(metronomePool("sndHigh"), "mState"));
	}

	static Object metronomePool(String name) {
		return ReflectionHelpers.getStaticField(com.zenrorel.customview.Metronome.class, name);
	}

	/** Opens the metronome volume pop-up of a drill screen and reads the volume it shows. */
	static String volumeShown(android.app.Activity a) {
		AppTestSupport.tap(a.findViewById(R.id.ImageButton_metro_sound));
		android.widget.PopupWindow pop = ReflectionHelpers.getField(a, "popupWindowSound");
		return ((android.widget.TextView) pop.getContentView().findViewById(R.id.TextView_seekbar_sound)).getText().toString().trim();
	}

	/** Drags the bar of an open metronome pop-up with a finger from its middle to its top; returns what the pop-up shows. */
	static String draggedToTop(android.widget.PopupWindow pop, int label) {
		View bar = AppTestSupport.shown(pop.getContentView().findViewById(R.id.SeekBar_metronome));
		int x = bar.getWidth() / 2;
		AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
		return ((android.widget.TextView) pop.getContentView().findViewById(label)).getText().toString().trim();
	}

	/** Moves a finger on a bar being dragged to y; checks that the drawn fill ends there and returns the volume shown. */
	static int fingerAt(android.widget.PopupWindow pop, float y) {
		android.widget.SeekBar bar = pop.getContentView().findViewById(R.id.SeekBar_metronome);
		AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() / 2, y, 0));
		float fillEnd = bar.getHeight() - bar.getPaddingLeft()
				- bar.getProgressDrawable().getBounds().width() * bar.getProgress() / (float) bar.getMax();
		assertEquals(y, fillEnd, 1.5f);
		return Integer.parseInt(((android.widget.TextView) pop.getContentView().findViewById(R.id.TextView_seekbar_sound)).getText().toString().trim());
	}

	@Test
	public void metronomeVolumePopUpsShowTheVolumeInForce() {
		staves();
		android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.AUDIO_SERVICE);
		for (Class<? extends android.app.Activity> drill : java.util.Arrays.asList(seeSingingActivity.class, earRhythm.class, earMelody.class)) {
			audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 9, 0);
			android.app.Activity a = Robolectric.buildActivity(drill).setup().get(); // the metronome starts at the media volume: 60
			audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 12, 0); // then raised from the system's volume panel
			assertEquals(drill.getSimpleName(), "60", volumeShown(a));
			assertEquals(0.6f, PublicParameters.soundValue, 0.001f);
			// a finger pushes each pop-up's bar to the top: full volume, then the fastest beat
			assertEquals(drill.getSimpleName(), "100", draggedToTop(ReflectionHelpers.getField(a, "popupWindowSound"), R.id.TextView_seekbar_sound));
			assertEquals(1f, PublicParameters.soundValue, 0.001f);
			// the drawn track, padded while dragging: its top sets 100, its middle 50, its bottom about 0
			android.widget.PopupWindow sound = ReflectionHelpers.getField(a, "popupWindowSound");
			View bar = sound.getContentView().findViewById(R.id.SeekBar_metronome);
			AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, bar.getHeight() / 2, 0));
			int top = bar.getPaddingRight(), bottom = bar.getHeight() - bar.getPaddingLeft();
			assertEquals(drill.getSimpleName(), 100, fingerAt(sound, top));
			assertEquals(drill.getSimpleName(), 50, fingerAt(sound, (top + bottom) / 2f), 1);
			assertTrue(drill.getSimpleName(), fingerAt(sound, bottom - 1) <= 2);
			AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2, bottom - 1, 0));
			AppTestSupport.tap(a.findViewById(R.id.ImageButton_metro_speed));
			assertEquals(drill.getSimpleName(), "208", draggedToTop(ReflectionHelpers.getField(a, "popupWindowSpeed"), R.id.TextView_seekbar_speed));
			assertEquals(208, PublicParameters.metro_speed);
			a.finish();
		}
	}

	@Test
	public void rhythmSettingsReopenedTickAllWhenEveryMeterIs() {
		staves();
		earRhythm a = Robolectric.buildActivity(earRhythm.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.er_hardSetting));
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_up_double)); // 2/4 and 3/4
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		AppTestSupport.tap(a.findViewById(R.id.er_hardSetting));
		android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d2.findViewById(R.id.cb_tonality_up_triple));
		AppTestSupport.tap(d2.findViewById(R.id.cb_tonality_down_single));
		AppTestSupport.tap(d2.findViewById(R.id.cb_tonality_down_double));
		assertTrue(((android.widget.CheckBox) d2.findViewById(R.id.cb_tonality_AllChoice)).isChecked());
	}

	@Test
	public void rhythmAndMelodyLeaveWithANoteWhenTheMetersPiecesAreGone() {
		staves();
		// the pieces of 2/4 (no key) deleted while the screen is open, then their folder too
		earRhythm r = Robolectric.buildActivity(earRhythm.class).setup().get();
		for (File f : new File(sl(), "Rhythm/42").listFiles()) f.delete();
		AppTestSupport.tap(r.findViewById(R.id.er_next));
		assertTrue(r.isFinishing());
		assertEquals("曲谱文件丢失", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		earMelody m = Robolectric.buildActivity(earMelody.class).setup().get();
		for (File f : new File(sl(), "Melody/42/zero").listFiles()) f.delete();
		AppTestSupport.tap(m.findViewById(R.id.em_next));
		assertTrue(m.isFinishing());
		new File(sl(), "Rhythm/42").delete();
		new File(sl(), "Melody/42/zero").delete();
		assertTrue(Robolectric.buildActivity(earRhythm.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(earMelody.class).setup().get().isFinishing());
	}

	@Test
	public void rhythmTapsStartTheBeatAndAreGraded() throws Exception {
		staves();
		earRhythm a = Robolectric.buildActivity(earRhythm.class).setup().get();
		assertTrue(global_SL.lujing, global_SL.lujing.contains("/Rhythm/42/"));
		View pad = a.findViewById(R.id.Button_clickpad);
		AppTestSupport.touch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Object panel = ReflectionHelpers.getField(a, "mv");
		android.util.SparseBooleanArray hits = ReflectionHelpers.getField(panel, "sba");
		assertTrue(hits.get(0));
		assertTrue(EarTrainingTest.cues().wasResourcePlayed(R.raw.rhythm_beat));
		// the stave's own onsets: each note lasts denominator/value beats at the metronome's speed
		java.util.List<Float> onsets = new java.util.ArrayList<Float>(java.util.Arrays.asList(0f));
		for (float[] t : new mainData(new chuli().getstave(global_SL.lujing)).forbidden(2, 7, 8, 9, 10).get(0))
			onsets.add(onsets.get(onsets.size() - 1)
					+ PublicParameters.denominator / t[1] * 60f / PublicParameters.metro_speed);
		// the panel times taps with System.currentTimeMillis() against its start (currtime2),
		// which Robolectric's clock does not move: each tap is placed by moving that start back
		float[] at = {0f, 0.3f, 0.5f}; // after the note's onset, in parts of its length: on time, late, far off
		for (int i = 1; i <= 3; i++) {
			final int n = i;
			waitFor(() -> (Integer) ReflectionHelpers.getField(panel, "beatIndex_standard") >= n);
			ReflectionHelpers.setField(panel, "currtime2", System.currentTimeMillis()
					- (long) ((onsets.get(i) + at[i - 1] * (onsets.get(i + 1) - onsets.get(i))) * 1000));
			AppTestSupport.touch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		}
		// more taps than notes end the exercise: the onsets never tapped are marked red
		int notes = hits.size();
		for (int i = 4; i <= notes; i++)
			AppTestSupport.touch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// green for the first two, yellow (late), red (far off), then red for each missed onset
		StringBuilder expected = new StringBuilder("right right before wrong");
		for (int i = 4; i < notes; i++) expected.append(" wrong");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("rhythm_(\\w+)").matcher(
				shadowOf((android.graphics.Bitmap) ReflectionHelpers.getField(panel, "bmp1")).getDescription());
		StringBuilder marks = new StringBuilder();
		while (m.find()) marks.append(marks.length() > 0 ? " " : "").append(m.group(1));
		assertEquals(expected.toString(), marks.toString());
	}
}
