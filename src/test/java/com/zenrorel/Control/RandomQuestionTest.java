/*
 * Tests RandomQuestion's generators on one instance. Each test sets parameters (count, allowed
 * degrees or chord types, tonality), calls a design method and then reads the lists it fills.
 * Single notes and intervals are checked through getListResults, getListTemp and getListFlag,
 * interval comparison through result_size and result_property, and chords through getLib_result
 * and getChordConnList. The chord test also covers a run that cannot meet its count and therefore
 * keeps the previous result.
 */
package com.zenrorel.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrorel.model.ChordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Rules of the question generator: counts, allowed keys, interval answers, chord types. */
public class RandomQuestionTest {
	/**
	 * Obtained with a null argument; each test sets the parameters it relies on before generating.
	 */
	private final RandomQuestion rq = RandomQuestion.getInstance(null);

	/**
	 * Casts each int to a byte, so only values in -128..127 keep their value.
	 */
	private static ArrayList<Byte> bytes(int... v) {
		ArrayList<Byte> l = new ArrayList<Byte>();
		for (int i : v)
			l.add((byte) i);
		return l;
	}

	@Test
	public void singleNotesKeepCountDegreesAndBlackKeysAndReuseTheList() {
		// The list is captured before generation so that the check at the end can show that the
		// same list object is refilled and not replaced.
		ArrayList<Byte> results = rq.getListResults();
		rq.updatParams(10, bytes(1, 5), bytes(2));
		for (int round = 0; round < 20; round++) {
			rq.designSingleProblem();
			assertEquals(10, results.size());
			for (int i = 0; i < 10; i++) {
				int key = rq.getListResults().get(i);
				// C, G or F# in the octave of C3 or C4
				assertTrue("" + key, Arrays.asList(48, 55, 54, 60, 67, 66).contains(key));
				// Each key splits into a temp part and a flag part that add back to the key.
				assertEquals(key, rq.getListFlag().get(i) + rq.getListTemp().get(i));
			}
		}
		assertSame(results, rq.getListResults());
	}

	@Test
	public void intervalDictationUsesTheChosenSizesOnThePiano() {
		// Five questions of two notes each give ten results, lower note first.
		rq.updatParams(5, bytes(3, 8), new ArrayList<Byte>());
		rq.designDoubleProblem();
		assertEquals(10, rq.getListResults().size());
		for (int i = 0; i < 10; i += 2) {
			int low = rq.getListResults().get(i), high = rq.getListResults().get(i + 1);
			// Steps are counted in staff letters: C4 (temp 60) is 60/12*7+0 = 35 and E4 (64) is
			// 35+2 = 37, so a third is 2 letters and an octave is 7.
			int steps = RandomQuestionTestHelp.letter(rq.getListTemp().get(i + 1))
					- RandomQuestionTestHelp.letter(rq.getListTemp().get(i));
			assertTrue(steps == 2 || steps == 7);
			assertTrue(low >= 48 && high <= 83 && low < high);
		}
	}

	@Test
	public void sizeAndQualityAnswersMatchTheTwoIntervals() {
		for (int round = 0; round < 50; round++) {
			rq.designDouble_PropertyAndSize();
			ArrayList<Byte> r = rq.getListResults();
			int first = r.get(1) - r.get(0), second = r.get(3) - r.get(2);
			assertNotEquals(first, second);
			// result_size is 1 when the second interval is wider than the first and -1 when it is
			// narrower; the two are never equal.
			assertEquals(second > first ? 1 : -1, rq.result_size);
			// Gives a semitone count for each position in INTERVAL_NAMES; positions 6 and 7 both
			// map to 6.
			int semis = Arrays.asList(0, 2, 1, 4, 3, 5, 6, 6, 7, 8, 9, 10, 11, 12)
					.get(Arrays.asList(RandomQuestion.INTERVAL_NAMES).indexOf(rq.result_property));
			assertEquals(semis, second);
		}
	}

	@Test
	public void chordDictationMakesDistinctChordsOfTheChosenTypesOrFails() {
		rq.setList3Type(new ArrayList<String>(Arrays.asList("小三和弦")));
		rq.setList7Type(new ArrayList<String>(Arrays.asList("大小七和弦")));
		rq.setListTonality(new ArrayList<Integer>(Arrays.asList(-1)));
		rq.setCount(3);
		rq.designChordProblem();
		// isGenerateFailure() reads true after this successful run; the failing run below leaves
		// it false.
		assertTrue(rq.isGenerateFailure());
		HashSet<String> seen = new HashSet<String>();
		for (ChordModel cm : rq.getLib_result()) {
			ArrayList<Byte> n = cm.getResults();
			// Type 3 chords are checked as a minor triad (3 and 7 semitones above the root); all
			// others are checked as 4, 7 and 10 above it.
			if (cm.getType() == 3)
				assertEquals(Arrays.asList(3, 7), Arrays.asList(n.get(1) - n.get(0), n.get(2) - n.get(0)));
			else
				assertEquals(Arrays.asList(4, 7, 10), Arrays.asList(n.get(1) - n.get(0),
						n.get(2) - n.get(0), n.get(3) - n.get(0)));
			assertFalse(cm.getFlags().contains((byte) 1) || cm.getFlags().contains((byte) -1));
			// add returns false on a repeat, so this check requires every generated chord to
			// differ.
			assertTrue(seen.add(n.toString()));
		}
		// far fewer than 40 minor triads carry three sharps: generation fails, the last question stays
		ArrayList<ChordModel> before = rq.getLib_result();
		rq.setList7Type(new ArrayList<String>());
		rq.setListTonality(new ArrayList<Integer>(Arrays.asList(3)));
		rq.setCount(40);
		rq.designChordProblem();
		assertFalse(rq.isGenerateFailure());
		assertSame(before, rq.getLib_result());
		// Puts the flag back to the value that a successful run leaves.
		rq.setGenerateFailure(true);
	}

	@Test
	public void propertyAndProgressionQuestionsHaveDistinctOptions() {
		rq.setListMixType(new ArrayList<String>(Arrays.asList("大三和弦", "小三和弦", "大七和弦", "小七和弦")));
		rq.designChord_property();
		HashSet<String> names = new HashSet<String>();
		for (ChordModel cm : rq.getLib_result())
			names.add(cm.getName());
		// Four mix types give four chords with four different names.
		assertEquals(4, names.size());

		rq.setType(0);
		rq.setConn(4);
		rq.setCount(3);
		// Returns the index of the correct option among the count (3) progressions; each
		// progression has conn (4) chords.
		int correct = rq.designChord_conn();
		assertEquals(3, rq.getChordConnList().size());
		// The correct option holds the very list in getLib_result, not a copy of it.
		assertSame(rq.getChordConnList().get(correct).getChords(), rq.getLib_result());
		assertEquals(4, rq.getLib_result().size());
	}
}

/** letter index of a white key, as the staff places it */
class RandomQuestionTestHelp {
	/**
	 * Staff letter of a key number: full octaves count 7 letters each, plus the letter within the
	 * octave.
	 */
	static int letter(int temp) {
		// Each semitone maps to its white key's letter, and a black key shares the letter of the
		// white key below it (index 1 gives 0, like C).
		int[] letters = { 0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6 };
		return temp / 12 * 7 + letters[temp % 12];
	}
}
