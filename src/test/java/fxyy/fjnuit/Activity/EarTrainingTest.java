/*
 * Drives the ear-training screens under Robolectric at 1024x720dp by tapping their real views, and
 * reads the expected answers from the RandomQuestion instance or from the activities' private
 * fields through reflection. press turns a MIDI key number into the id of an on-screen key. judged
 * reads the outcome of a submit or option tap from the sound pool held in PianoKeySound's static
 * field, clearing the pool's record first so only that tap's cue counts. Each test builds its
 * activity fresh with setup(), often opens a settings dialog and confirms it, then checks the
 * questions generated afterwards.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.model.ChordModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Ear training: note, interval and chord dictation, and the listening test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h720dp")
public class EarTrainingTest {

	/** taps the on-screen piano key that sounds the MIDI key */
	static void press(Activity a, int key) {
		// Pitch classes 1, 3, 6, 8 and 10 are the black keys; for example 61 % 12 = 1 gives the
		// field name black61, while 60 gives white60.
		boolean black = Arrays.asList(1, 3, 6, 8, 10).contains(key % 12);
		// The id is looked up by field name in the generated R.id class, so a key with no such
		// field fails here instead of pressing some other key.
		int id = ReflectionHelpers.getStaticField(R.id.class, (black ? "black" : "white") + key);
		View v = a.findViewById(id);
		// A down event followed by an up event at zero coordinates gives the key's touch handling
		// a complete press and release.
		AppTestSupport.touch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static ShadowSoundPool cues() {
		// The pool is fetched from the static field on every call rather than kept, so the pool
		// the running activity set up is the one inspected.
		SoundPool sp = ReflectionHelpers.getStaticField(PianoKeySound.class, "sp");
		return shadowOf(sp);
	}

	/** clears the cues, clicks, and tells whether the right (true) or error cue sounded */
	static boolean judged(View v) {
		// Clearing first keeps a cue sounded by earlier key presses from being read as the result
		// of this tap.
		cues().clearPlayed();
		AppTestSupport.tap(v);
		// Exactly one of the two cues must have played; both or neither fails the test before any
		// result is returned.
		assertTrue(cues().wasResourcePlayed(R.raw.right) != cues().wasResourcePlayed(R.raw.error));
		return cues().wasResourcePlayed(R.raw.right);
	}

	/** taps a button whose whole art shows (a squeezed row cuts its word) */
	static void tapWhole(View v) {
		// A button narrower than its drawable's intrinsic width fails here, which catches a layout
		// that squeezes the button's art.
		assertTrue(v.getWidth() >= ((android.widget.ImageButton) v).getDrawable().getIntrinsicWidth());
		AppTestSupport.tap(v);
	}

	/** whether the keys hold a white key C, D, F, G or A and the black key above it */
	static boolean whiteAndBlackAbove(ArrayList<Byte> keys) {
		// Takes each key k, looks for k+1, and accepts k only on pitch classes 0, 2, 5, 7 or 9,
		// since E and B have a white key above them. For example, 65 (65 % 12 = 5) together with
		// 66 returns true.
		for (Byte k : keys)
			if (keys.contains((byte) (k + 1)) && Arrays.asList(0, 2, 5, 7, 9).contains(k % 12))
				return true;
		// An empty list, or one without such a pair, gives false.
		return false;
	}

	@Test
	public void noteDictationGradesTheEnteredNotes() {
		earSingle a = Robolectric.buildActivity(earSingle.class).setup().get();
		// settings: three notes per question
		AppTestSupport.tap(a.findViewById(R.id.earsingle_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		android.widget.SeekBar bar = d.findViewById(R.id.earsingle_setting_seekBar);
		// The seek bar is only found once its section of the dialog is open, so when the first
		// lookup gives null the section button is tapped and the lookup repeated.
		if (bar == null) {
			AppTestSupport.tap(d.findViewById(R.id.ess_set_number));
			bar = d.findViewById(R.id.earsingle_setting_seekBar);
		}
		// The usable track width leaves out both paddings, so a fraction of it maps straight onto
		// a seek bar step.
		int w = AppTestSupport.shown(bar).getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		// With a max of 9 and a track 900 px wide, step 2 falls at paddingLeft + 200; the touch
		// goes through the middle of the bar's height.
		float x = bar.getPaddingLeft() + w * 2f / bar.getMax(); // step 2 of 0..9: three notes
		AppTestSupport.touch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		// The expected notes are copied into a new list, so the expectation stays the same if the
		// generator's own list is later replaced or changed.
		ArrayList<Byte> answer = new ArrayList<Byte>(RandomQuestion.getInstance(a).getListResults());
		assertEquals(3, answer.size());

		press(a, answer.get(0));
		press(a, answer.get(1));
		// Only two of the three notes have been entered, yet the right cue must sound, so a
		// correct beginning of the answer is graded right.
		assertTrue(judged(a.findViewById(R.id.earsingle_submit)));
		// The wrong note is 60 unless the expected note is 60, in which case it is 62, so it
		// always differs from the answer.
		press(a, answer.get(2) == 60 ? 62 : 60);
		assertFalse(judged(a.findViewById(R.id.earsingle_submit)));
		// Clear must remove only the wrong third note: after one correct press, userAnswer has to
		// equal all three notes, as the final assertion checks.
		AppTestSupport.tap(a.findViewById(R.id.earsingle_clear));
		press(a, answer.get(2));
		assertTrue(judged(a.findViewById(R.id.earsingle_submit)));
		assertEquals(answer, a.userAnswer);
	}

	@Test
	public void intervalDrillsGradeDictationSizeAndQuality() {
		earDouble a = Robolectric.buildActivity(earDouble.class).setup().get();
		RandomQuestion rq = RandomQuestion.getInstance(a);
		ArrayList<Byte> answer = new ArrayList<Byte>(rq.getListResults());
		// dictation: a pair counts in either order
		press(a, answer.get(1));
		press(a, answer.get(0));
		assertTrue(judged(a.findViewById(R.id.eardouble_submit)));

		// which interval is larger or smaller: the option the generator marks right
		AppTestSupport.tap(a.findViewById(R.id.eardouble_record)); // recording, ended by the tab
		// Switching tabs is what ends the recording that was started just before.
		AppTestSupport.tap(a.findViewById(R.id.eardouble_tab_size));
		// whatSize is the index, 0 or 1, of the option the activity counts as right.
		int right = ReflectionHelpers.getField(a, "whatSize");
		TextView[] size = { a.findViewById(R.id.eardouble_tab2_choice_A),
				a.findViewById(R.id.eardouble_tab2_choice_B) };
		// A panel title containing 大 is read as asking for the larger interval.
		boolean larger = ((TextView) a.findViewById(R.id.eardouble_panel_musicalsize_title)).getText()
				.toString().contains("大");
		ArrayList<Byte> r = rq.getListResults();
		// Each pair of keys is one interval, sized by its difference; for example 60,64 and 62,69
		// give 4 and 7.
		int first = r.get(1) - r.get(0), second = r.get(3) - r.get(2);
		// With those numbers and a "larger" question, second > first holds, so index 1 is
		// expected; a "smaller" question flips this to 0.
		assertEquals(larger == second > first ? 1 : 0, right);
		assertTrue(judged(size[right]));

		// interval quality: the option showing the generator's name
		AppTestSupport.tap(a.findViewById(R.id.eardouble_tab_property));
		int[] ids = { R.id.eardouble_tab3_choice_A, R.id.eardouble_tab3_choice_B,
				R.id.eardouble_tab3_choice_C, R.id.eardouble_tab3_choice_D };
		for (int id : ids) {
			TextView tv = a.findViewById(id);
			// Only the option whose text equals result_property is judged; if no option matches,
			// the loop asserts nothing.
			if (tv.getText().toString().equals(rq.result_property)) {
				assertTrue(judged(tv));
			}
		}
		// back on dictation the other tabs' options are hidden with their panels
		AppTestSupport.tap(a.findViewById(R.id.eardouble_tab_dictation));
		assertFalse(a.findViewById(R.id.eardouble_tab2_choice_A).isShown());
		assertFalse(a.findViewById(R.id.eardouble_tab3_choice_A).isShown());
		// The settings button is enabled again once the dictation tab is back.
		assertTrue(a.findViewById(R.id.eardouble_setting).isEnabled());
	}

	@Test
	public void intervalSettingsPutTheChosenDegreesIntoTheQuestions() {
		earDouble a = Robolectric.buildActivity(earDouble.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.eardouble_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.ess_set_range));
		// the drill's own degree, a third, is ticked; octaves instead
		android.widget.CheckBox third = d.findViewById(R.id.cb_three_degree);
		// The third is already ticked, so the tap that follows unticks it and leaves octaves as
		// the only degree.
		assertTrue(third.isChecked());
		AppTestSupport.tap(third);
		AppTestSupport.tap(d.findViewById(R.id.cb_eight_degree));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		// Confirming closes the dialog and regenerates the questions that are checked next.
		assertFalse(d.isShowing());
		ArrayList<Byte> r = RandomQuestion.getInstance(a).getListResults();
		// Every pair in the new questions must span 12 semitones, for example 60 and 72.
		for (int i = 0; i < r.size(); i += 2)
			assertEquals(12, r.get(i + 1) - r.get(i));
	}

	@Test
	public void intervalSettingsWithNoDegreeTickedSayWhatToDo() {
		earDouble a = Robolectric.buildActivity(earDouble.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.eardouble_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView notice = d.findViewById(R.id.musicintervalset_tv_notice);
		// The notice stays hidden until a confirm with nothing ticked.
		assertFalse(notice.isShown());
		AppTestSupport.tap(d.findViewById(R.id.cb_eight_degree));
		// The first select-all tap ticks all eight degrees; the second clears them all, including
		// the octave ticked just before.
		AppTestSupport.tap(d.findViewById(R.id.cb_allChoice)); // all eight
		AppTestSupport.tap(d.findViewById(R.id.cb_allChoice)); // none
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		// With no degree ticked, confirm leaves the dialog open and shows the notice instead.
		assertTrue(d.isShowing());
		assertTrue(notice.isShown());
		assertEquals("请至少选择一个音程", notice.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void chordDrillsGradeDictationPropertyAndProgression() {
		earChord a = Robolectric.buildActivity(earChord.class).setup().get();
		RandomQuestion rq = RandomQuestion.getInstance(a);
		// The first chord of the generator's results is the answer for chord dictation.
		ChordModel chord = rq.getLib_result().get(0);
		for (Byte k : chord.getResults())
			press(a, k);
		// Pressing every key of the chord adds a single entry to userAnswer, not one entry per
		// key.
		assertEquals(1, a.userAnswer.size());
		assertTrue(judged(a.findViewById(R.id.earchord_submit)));

		AppTestSupport.tap(a.findViewById(R.id.earchord_record)); // recording, ended by the tab
		AppTestSupport.tap(a.findViewById(R.id.earchord_r1_property));
		assertTrue(a.findViewById(R.id.earchord_setting).isEnabled());
		// tab2_option is the index, out of four, of the option holding the right chord property.
		int right = ReflectionHelpers.getField(a, "tab2_option");
		int[] ids = { R.id.earchord_tab2_choice_A, R.id.earchord_tab2_choice_B,
				R.id.earchord_tab2_choice_C, R.id.earchord_tab2_choice_D };
		// The right option must show the name of the chord at that same index in lib_result.
		assertEquals(rq.getLib_result().get(right).getName(),
				((TextView) a.findViewById(ids[right])).getText().toString());
		// (right + 1) % 4 always picks another option, wrapping from 3 to 0, and that option must
		// sound the error cue.
		assertFalse(judged(a.findViewById(ids[(right + 1) % 4])));

		AppTestSupport.tap(a.findViewById(R.id.earchord_r2_conn));
		int conn = ReflectionHelpers.getField(a, "tab3_conn_option");
		// With default settings the progression tab asks for three chords.
		assertEquals(3, rq.getLib_result().size());
		int[] options = { R.id.earchord_tab3_2choice_A, R.id.earchord_tab3_2choice_B };
		assertTrue(judged(a.findViewById(options[conn])));
		// the property options are hidden with their panel
		assertFalse(a.findViewById(ids[right]).isShown());

		// progression settings: four chords, three options; they hold when the tab opens again
		AppTestSupport.tap(a.findViewById(R.id.earchord_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.ess_set_connnum));
		AppTestSupport.tap(d.findViewById(R.id.radio_conn4));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_choicenum));
		AppTestSupport.tap(d.findViewById(R.id.radio_3choice1));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		AppTestSupport.tap(a.findViewById(R.id.earchord_r2_conn));
		// After the settings change, reopening the tab builds four chords with three options, so
		// the settings carry over to the new question.
		assertEquals(4, rq.getLib_result().size());
		assertEquals(3, rq.getChordConnList().size());

		// the next question asked while this one plays: the recording can be played again
		AppTestSupport.tap(a.findViewById(R.id.earchord_play_mixed));
		AppTestSupport.tap(a.findViewById(R.id.earchord_next));
		// Asking for the next question while mixed playback runs must still leave the recording
		// available to play.
		assertTrue(a.findViewById(R.id.earchord_play_record).isEnabled());
		// the user's own voice: record, then play it back
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppTestSupport.tap(a.findViewById(R.id.earchord_record));
		// The second tap on record stops the recording that the first tap started.
		AppTestSupport.tap(a.findViewById(R.id.earchord_record));
		tapWhole(a.findViewById(R.id.earchord_play_record));
		// While the user's recording plays back, the record button is disabled.
		assertFalse(a.findViewById(R.id.earchord_record).isEnabled());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void chordDictationAsksTheChordsItsSettingsShow() {
		earChord a = Robolectric.buildActivity(earChord.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.earchord_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// major triads ticked, minor ones not
		assertTrue(((android.widget.CheckBox) d.findViewById(R.id.cb_major_third_chord)).isChecked());
		assertFalse(((android.widget.CheckBox) d.findViewById(R.id.cb_minor_third_chord)).isChecked());
		// Cancelling keeps the default chord types for the questions that follow.
		AppTestSupport.tap(d.findViewById(R.id.ess_set_cancal));
		// Each of thirty questions must be named with 大, the major triad; the name is passed as
		// the failure message.
		for (int i = 0; i < 30; i++) {
			String name = RandomQuestion.getInstance(a).getLib_result().get(0).getName();
			assertTrue(name, name.startsWith("大"));
			AppTestSupport.tap(a.findViewById(R.id.earchord_next));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void chordProgressionOnANewVisitShowsTheOptionsItsSettingsShow() {
		earChord a = Robolectric.buildActivity(earChord.class).setup().get();
		// The progression tab is opened first, so the settings dialog shows its progression
		// options.
		AppTestSupport.tap(a.findViewById(R.id.earchord_r2_conn));
		AppTestSupport.tap(a.findViewById(R.id.earchord_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.ess_set_choicenum));
		AppTestSupport.tap(d.findViewById(R.id.radio_3choice1));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		// Going back leaves the first activity with three options chosen.
		AppTestSupport.tap(a.findViewById(R.id.earchord_back));
		// the drill opened again starts afresh: its settings show two options, and two are shown
		earChord b = Robolectric.buildActivity(earChord.class).setup().get();
		AppTestSupport.tap(b.findViewById(R.id.earchord_r2_conn));
		AppTestSupport.tap(b.findViewById(R.id.earchord_setting));
		AlertDialog d2 = (AlertDialog) ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d2.findViewById(R.id.ess_set_choicenum));
		// A freshly built activity shows the default of two options ticked, so the earlier choice
		// does not carry over.
		assertTrue(((android.widget.RadioButton) d2.findViewById(R.id.radio_2choice1)).isChecked());
		// The options in its question match that default of two.
		assertEquals(2, RandomQuestion.getInstance(b).getChordConnList().size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void chordDictationTakesAWhiteKeyAndTheBlackKeyAboveIt() {
		earChord a = Robolectric.buildActivity(earChord.class).setup().get();
		// settings: major seventh chords too, in every key signature
		AppTestSupport.tap(a.findViewById(R.id.earchord_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		AppTestSupport.tap(d.findViewById(R.id.ess_set_7chord));
		AppTestSupport.tap(d.findViewById(R.id.cb_major_seventh_chord));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_tonality));
		AppTestSupport.tap(d.findViewById(R.id.cb_tonality_AllChoice));
		AppTestSupport.tap(d.findViewById(R.id.ess_set_confirm));
		// The settings take time to apply, so the check waits for the dialog to close within
		// runUntil's 3000 limit.
		assertTrue(AppTestSupport.runUntil(() -> !d.isShowing(), 3000));
		RandomQuestion rq = RandomQuestion.getInstance(a);
		// a chord such as C# F F# A#, whose F# is keyed as F's key plus the sharp
		while (!whiteAndBlackAbove(rq.getLib_result().get(0).getResults()))
			AppTestSupport.tap(a.findViewById(R.id.earchord_next));
		// next has been tapped until the first chord holds such a pair; every key of that chord is
		// then entered and must be graded right.
		for (Byte k : rq.getLib_result().get(0).getResults())
			press(a, k);
		assertTrue(judged(a.findViewById(R.id.earchord_submit)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void listeningTestTakesAChordWithAWhiteKeyAndTheBlackKeyAboveIt() {
		singingListeningExam a = Robolectric.buildActivity(singingListeningExam.class).setup().get();
		ArrayList<ChordModel> chords;
		// Each confirm of the test settings builds a new test, whose chord answers are read back
		// from list_answer_chord.
		do { // a new test until one of its chords holds such a pair
			AppTestSupport.tap(a.findViewById(R.id.test_setting));
			AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sas_set_confirm));
			chords = ReflectionHelpers.getField(a, "list_answer_chord");
		} while (!chords.stream().anyMatch(c -> whiteAndBlackAbove(c.getResults())));
		// The test is paged forward twice before play starts.
		AppTestSupport.tap(a.findViewById(R.id.test_page_down));
		AppTestSupport.tap(a.findViewById(R.id.test_page_down));
		AppTestSupport.tap(a.findViewById(R.id.test_play));
		for (ChordModel c : chords) {
			for (Byte k : c.getResults())
				press(a, k);
			// A chord of type 3 is followed by a tap on next before the keys of the following
			// chord are entered.
			if (c.getType() == 3)
				AppTestSupport.tap(a.findViewById(R.id.test_next));
		}
		AppTestSupport.tap(a.findViewById(R.id.test_commit));
		// All four chord answers must be marked ok.
		assertEquals(Arrays.asList("ok", "ok", "ok", "ok"), ReflectionHelpers.getField(a, "signList_chord"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // sizes as on the device
	public void listeningTestScoresTheAnswers() {
		singingListeningExam a = Robolectric.buildActivity(singingListeningExam.class).setup().get();
		AppTestSupport.tap(a.findViewById(R.id.test_setting));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// By default the test has 3 single notes and a total of 115 points.
		assertEquals("3", ((TextView) d.findViewById(R.id.sas_tv_single)).getText().toString());
		assertEquals("总分值:115分", ((TextView) d.findViewById(R.id.textView2)).getText().toString());
		AppTestSupport.tap(d.findViewById(R.id.sas_set_confirm));
		RandomQuestion rq = RandomQuestion.getInstance(a);
		// 3*5 + 3*10 + 2*15 + 2*20 = 15 + 30 + 30 + 40 = 115, matching the dialog's total; the
		// tolerance of 0 requires an exact match.
		assertEquals(3 * 5 + 3 * 10 + 2 * 15 + 2 * 20, rq.score_total, 0);

		AppTestSupport.tap(a.findViewById(R.id.test_play));
		ArrayList<Byte> singles = ReflectionHelpers.getField(a, "list_answer_single");
		// two of the three single notes right, one wrong
		press(a, singles.get(0));
		press(a, singles.get(1));
		press(a, singles.get(2) == 60 ? 62 : 60);
		AppTestSupport.tap(a.findViewById(R.id.test_commit));
		// Two right single notes score 10.0, that is 5 each, the same weight as the 3*5 term of
		// the total.
		assertEquals("10.0分", ((TextView) a.findViewById(R.id.test_timer)).getText().toString());
		ArrayList<String> marks = ReflectionHelpers.getField(a, "signList_single");
		assertEquals(Arrays.asList("ok", "ok", "error"), marks);
		tapWhole(a.findViewById(R.id.test_repeatTest)); // the same test again, unanswered
		// marks is the list fetched before the repeat, so the activity must empty that same list
		// in place; a new list assigned to the field would leave the old marks here.
		assertTrue(marks.isEmpty());
	}
}
