package xx.fjnuit.Music2Midi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

/** The notes ReadMusic reads from a score text: pitch from clef, key and accidentals; values; rests; staves. */
public class ReadMusicTest {

	static String score(String... records) {
		StringBuilder b = new StringBuilder("********************\r\nt\r\na\r\n1000,0,0,0,120,33,2,1,1\r\n1001,2\r\n1,11\r\n2,21\r\n1002,0\r\n");
		for (String r : records) {
			b.append(r).append("\r\n");
		}
		return b.toString();
	}

	@Test
	public void pitchFollowsClefKeySignatureAndAccidentalsOfTheBar() throws Exception {
		ArrayList<ArrayList<float[]>> staves = new ReadMusic(new int[] { 2, 7, 8 }).readFile(score(
				"1,11,1,0,1,4,4,0", // treble clef, G major (F sharp)
				"2,21,1,0,0,4,4,0", // bass clef
				"11,11,1,1,7,4,0,0,0,0,0,0,0,0", // middle C
				"11,11,1,2,10,4,0,0,0,0,0,0,0,0", // F -> F sharp by the key
				"11,11,1,3,10,4,0,0,5,0,0,0,0,0", // natural F
				"11,11,1,4,10,4,0,0,0,0,0,0,0,0", // natural holds to the end of the bar
				"12,11,2,1,13,2,0,0,0,0,0,0,0,0", // half rest
				"11,11,2,2,14,4,0,0,0,0,0,1,0,0", // dotted quarter C5
				"11,21,1,1,13,1,0,0,0,0,0,0,0,0", // bass middle C, whole note
				"11,21,1,1,12,1,0,0,2,0,0,0,0,0", // B flat below in the same column
				"41,11,1,5,0,0,0,0"));
		assertEquals(2, staves.size());
		float[] pitches = new float[6];
		for (int i = 0; i < 6; i++) {
			pitches[i] = staves.get(0).get(i)[0];
		}
		assertArrayEquals(new float[] { 60, 66, 65, 65, -1, 72 }, pitches, 0);
		assertEquals(8f / 3, staves.get(0).get(5)[1], 0.001);
		assertArrayEquals(new float[] { 72, 8f / 3, 2, 2, 1, 14, 4, 0 }, staves.get(0).get(5), 0.001f);
		assertEquals(60, staves.get(1).get(0)[0], 0);
		assertEquals(58, staves.get(1).get(1)[0], 0);
		assertEquals(2, staves.get(1).get(1)[4], 0);
	}

	@Test
	public void staccatoMarksAreListedAndAHeaderlessTextGivesNoNotes() throws Exception {
		ReadMusic music = new ReadMusic();
		music.readFile(score("1,11,1,0,0,4,4,0", "11,11,1,1,7,8,0,0,0,0,0,0,0,0", "101,11,1,1,0,0,0,0"));
		assertEquals(1, music.list_tiaoyin.size());
		assertArrayEquals(new String[] { "1", "1", "1" }, music.list_tiaoyin.get(0));
		assertEquals(0, new ReadMusic(2).readFile("not a score\r\n").size());
	}
}
