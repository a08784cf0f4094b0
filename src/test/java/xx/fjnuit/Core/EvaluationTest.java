package xx.fjnuit.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xx.fjnuit.communicate.Classification;
import xx.fjnuit.communicate.DataOut;

/**
 * Grading rules of the exam: DataOut turns the recorded MIDI stream into notes, Classification
 * groups notes struck together, Evaluation aligns the groups with the score slots (80 % pitch,
 * 20 % timing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvaluationTest {

	/** One bar whose slots hold the given pitches (chords as arrays), all quarter notes. */
	private static List<Map<String, Object>> score(int[]... slots) {
		List<Map<String, Object>> section = new ArrayList<Map<String, Object>>();
		for (int[] slot : slots) {
			List<Map<String, Object>> toneserial = new ArrayList<Map<String, Object>>();
			for (int pitch : slot) {
				Map<String, Object> tone = new HashMap<String, Object>();
				tone.put("tone", new float[] { pitch, 4, 1, 0, 1, 0, 0, 0 });
				toneserial.add(tone);
			}
			Map<String, Object> group = new HashMap<String, Object>();
			group.put("toneserial", toneserial);
			section.add(group);
		}
		Map<String, Object> bar = new HashMap<String, Object>();
		bar.put("section", section);
		List<Map<String, Object>> bars = new ArrayList<Map<String, Object>>();
		bars.add(bar);
		return bars;
	}

	/** A recorded take: header entries, then {delta, status, note, velocity} events. */
	private static Vector<byte[]> take(int[]... events) {
		Vector<byte[]> bytes = new Vector<byte[]>();
		bytes.add(new byte[] { 0x4D, 0x54, 0x68, 0x64 });
		bytes.add(new byte[] { 0 });
		bytes.add(new byte[] { 0 });
		for (int[] e : events) {
			bytes.add(new byte[] { (byte) e[0], (byte) e[1], (byte) e[2], (byte) e[3] });
		}
		return bytes;
	}

	/** Presses each pitch (a chord when several share a step) and releases it after len ticks. */
	private static Vector<ArrayList<int[]>> play(int len, int[]... chords) {
		List<int[]> events = new ArrayList<int[]>();
		for (int[] chord : chords) {
			for (int i = 0; i < chord.length; i++) {
				events.add(new int[] { i == 0 ? 5 : 2, 0x90, chord[i], 50 });
			}
			for (int i = 0; i < chord.length; i++) {
				events.add(new int[] { i == 0 ? len : 0, 0x80, chord[i], 0 });
			}
		}
		// The last event never starts a group, so the take ends with a release.
		return new Classification(new DataOut().getData(take(events.toArray(new int[0][])))).choose();
	}

	private static Evaluation grade(List<Map<String, Object>> score, Vector<ArrayList<int[]>> played) {
		Evaluation evaluation = new Evaluation();
		evaluation.doEvaluation(score, played);
		return evaluation;
	}

	@Test
	public void classificationGroupsNotesStruckTogetherAndDataOutMeasuresHeldTicks() {
		Vector<ArrayList<int[]>> groups = play(40, new int[] { 60, 64, 67 }, new int[] { 62 });
		assertEquals(2, groups.size());
		assertEquals(3, groups.get(0).size());
		assertEquals(62, groups.get(1).get(0)[2]);
		assertEquals(40, groups.get(1).get(0)[4]);
		// a note-off that carries a release velocity, as USB-MIDI keyboards send it, ends the note too
		Vector<int[]> notes = new DataOut().getData(take(new int[] { 5, 0x90, 60, 50 }, new int[] { 40, 0x80, 60, 64 }));
		assertEquals(40, notes.get(0)[4]);
	}

	@Test
	public void rightNotesScoreFull() {
		Evaluation e = grade(score(new int[] { 60 }, new int[] { 62, 65 }, new int[] { 64 }),
				play(30, new int[] { 60 }, new int[] { 65, 62 }, new int[] { 64 }));
		assertEquals(3, e.getRightToneNum());
		assertEquals(100.0, e.getScore(), 0.001);
		assertTrue(e.getWrongCheckHint().isEmpty());
	}

	@Test
	public void wrongMissingAndExtraNotes() {
		List<Map<String, Object>> score = score(new int[] { 60 }, new int[] { 62 }, new int[] { 64 }, new int[] { 65 });
		// wrong: 61 for 62 costs that slot and is reported as a hint over slot 1
		Evaluation wrong = grade(score, play(30, new int[] { 60 }, new int[] { 61 }, new int[] { 64 }, new int[] { 65 }));
		assertEquals(3, wrong.getRightToneNum());
		assertEquals(0.75 * 80 + 20, wrong.getScore(), 0.001);
		assertEquals(1, wrong.getWrongCheckHint().size());
		Map<String, Object> hint = (Map<String, Object>) ((List<?>) wrong.getWrongCheckHint().get(0).get("wMusic")).get(0);
		assertEquals(1, hint.get("sectionStart"));
		assertEquals(1, ((Vector<?>) wrong.getWrongCheckHint().get(0).get("wMidi")).size());
		// missing: 62 left out
		Evaluation missing = grade(score, play(30, new int[] { 60 }, new int[] { 64 }, new int[] { 65 }));
		assertEquals(3, missing.getRightToneNum());
		assertEquals(1, missing.getWrongCheckHint().size());
		// extra: a stray 70 does not cost a slot
		Evaluation extra = grade(score, play(30, new int[] { 60 }, new int[] { 70 }, new int[] { 62 }, new int[] { 64 }, new int[] { 65 }));
		assertEquals(4, extra.getRightToneNum());
		assertEquals(100.0, extra.getScore(), 0.001);
	}

	@Test
	public void timingIsTwentyPercent() {
		List<Map<String, Object>> score = score(new int[] { 60 }, new int[] { 62 }, new int[] { 64 }, new int[] { 65 });
		Vector<ArrayList<int[]>> played = play(30, new int[] { 60 }, new int[] { 62 }, new int[] { 64 }, new int[] { 65 });
		// the last note held three times as long is out of time
		played.get(3).get(0)[4] = 90;
		Evaluation e = grade(score, played);
		assertEquals(4, e.getRightToneNum());
		assertEquals(80 + 0.75 * 20, e.getScore(), 0.001);
	}
}
