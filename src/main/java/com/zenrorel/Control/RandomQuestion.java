package com.zenrorel.Control;

import android.content.Context;

import com.zenrorel.customview.TestStandardView;
import com.zenrorel.model.ChordModel;
import com.zenrorel.model.ConnModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

/**
 * 听辨题库: makes the questions of the ear-training screens and of the listening test.
 * <p>
 * A note is a flag (0 natural, 1 sharp, -1 flat) plus temp, the MIDI number of its white key
 * (48..83 on the on-screen piano). flag + temp is the key that sounds and that answers are
 * compared with; the piano enters a black key as the white key below it plus flag 1.
 */
public class RandomQuestion {
	private static RandomQuestion rq;
	private Random rd = new Random();

	/** lowest and highest key of the on-screen piano */
	private static final int LOW = 48, HIGH = 83;
	/** semitones of the white keys C D E F G A B above C */
	private static final int[] WHITE = { 0, 2, 4, 5, 7, 9, 11 };
	/** black keys 0..4 = C#, D#, F#, G#, A#: the white key (letter) each raises */
	private static final int[] BLACK_LETTER = { 0, 1, 3, 4, 5 };

	public static final String[] INTERVAL_NAMES = { "纯一度", "大二度", "小二度",
			"大三度", "小三度", "纯四度", "增四度", "减五度", "纯五度", "小六度", "大六度",
			"小七度", "大七度", "纯八度" };
	/** letter steps and semitones of each name in INTERVAL_NAMES */
	private static final int[][] INTERVAL_SHAPE = { { 0, 0 }, { 1, 2 },
			{ 1, 1 }, { 2, 4 }, { 2, 3 }, { 3, 5 }, { 3, 6 }, { 4, 6 },
			{ 4, 7 }, { 5, 8 }, { 5, 9 }, { 6, 10 }, { 6, 11 }, { 7, 12 } };

	public static final String[] CHORD3_NAMES = { "大三和弦", "大六和弦", "大四六和弦",
			"小三和弦", "小六和弦", "小四六和弦" };
	public static final String[] CHORD7_NAMES = { "大七和弦", "大五六和弦", "大三四和弦",
			"大二和弦", "小七和弦", "小五六和弦", "小三四和弦", "小二和弦", "大小七和弦",
			"大小五六和弦", "大小三四和弦", "大小二和弦", "小大七和弦", "小大五六和弦", "小大三四和弦",
			"小大二和弦" };
	/** letter steps above the bass, and semitones above the bass, per chord name */
	private static final int[][][] CHORD3_SHAPE = {
			{ { 0, 2, 4 }, { 0, 4, 7 } }, { { 0, 2, 5 }, { 0, 3, 8 } },
			{ { 0, 3, 5 }, { 0, 5, 9 } }, { { 0, 2, 4 }, { 0, 3, 7 } },
			{ { 0, 2, 5 }, { 0, 4, 9 } }, { { 0, 3, 5 }, { 0, 5, 8 } } };
	private static final int[][] INV7_STEPS = { { 0, 2, 4, 6 }, { 0, 2, 4, 5 },
			{ 0, 2, 3, 5 }, { 0, 1, 3, 5 } };
	private static final int[][] CHORD7_SEMIS = { { 0, 4, 7, 11 },
			{ 0, 3, 7, 8 }, { 0, 4, 5, 9 }, { 0, 1, 5, 8 }, { 0, 3, 7, 10 },
			{ 0, 4, 7, 9 }, { 0, 3, 5, 8 }, { 0, 2, 5, 9 }, { 0, 4, 7, 10 },
			{ 0, 3, 6, 8 }, { 0, 3, 5, 9 }, { 0, 2, 6, 9 }, { 0, 3, 7, 11 },
			{ 0, 4, 8, 9 }, { 0, 4, 5, 8 }, { 0, 1, 4, 8 } };
	/** major scale degrees of the progressions; I ii iii IV V vi */
	private static final String[] DEGREE_NAMES = { "I", "II", "III", "IV", "V",
			"VI", "VII" };

	// ---------------- single notes and intervals ----------------
	private int count;
	private ArrayList<Byte> listRange = new ArrayList<Byte>();
	private ArrayList<Byte> listChange = new ArrayList<Byte>();
	private final ArrayList<Byte> listFlag = new ArrayList<Byte>();
	private final ArrayList<Byte> listTemp = new ArrayList<Byte>();
	/** flag + temp of every note; the same list is refilled for each question */
	private final ArrayList<Byte> listResults = new ArrayList<Byte>();
	/** 1: the second interval is larger, -1: the first one is */
	public int result_size;
	/** name of the interval of notes 2 and 3 */
	public String result_property;

	// ---------------- chords ----------------
	private ArrayList<String> list3Type = new ArrayList<String>();
	private ArrayList<String> list7Type = new ArrayList<String>();
	/** 1..3: that many sharps, 4..6: 1..3 flats, -1: no accidental */
	private ArrayList<Integer> listTonality = new ArrayList<Integer>();
	private ArrayList<String> listMixType = new ArrayList<String>();
	private ArrayList<ChordModel> lib_result = new ArrayList<ChordModel>();
	/** false once a chord dictation could not be made with the settings */
	private boolean generateFailure = true;
	/** 3: triads only, 0: triads and seventh chords */
	private int type = 3;
	/** chords in one progression */
	private int conn = 3;
	private ArrayList<ConnModel> chordConnList = new ArrayList<ConnModel>();

	// ---------------- test ----------------
	public float score_singleNote, score_doubleNote, score_3chord, score_7chord;
	public float score_total;
	/** seconds the test may last */
	public int totalTimes;
	private int test_single, test_double, test_3chord, test_7chord;

	private RandomQuestion(Context context) {
		initParams_single();
		InitParams_chord_dictation();
	}

	public static synchronized RandomQuestion getInstance(Context context) {
		if (rq == null) {
			rq = new RandomQuestion(context);
		}
		return rq;
	}

	// ======================= helpers =======================

	/** MIDI number of the white key with absolute letter index (C3 = 28) */
	static int whiteMidi(int letter) {
		return 12 * (letter / 7) + WHITE[letter % 7];
	}

	/**
	 * Spells notes from a bass letter and flag: each note lies letterSteps letters and semis
	 * semitones above the bass. Returns {flags, temps} or null when a note would need a double
	 * accidental or leaves the piano.
	 */
	private byte[][] spell(int bassLetter, int bassFlag, int[] letterSteps,
			int[] semis) {
		int n = letterSteps.length;
		byte[][] ft = new byte[2][n];
		int bass = whiteMidi(bassLetter) + bassFlag;
		for (int i = 0; i < n; i++) {
			int white = whiteMidi(bassLetter + letterSteps[i]);
			int midi = bass + semis[i];
			int flag = midi - white;
			if (flag < -1 || flag > 1 || midi < LOW || midi > HIGH
					|| white < LOW || white > HIGH)
				return null;
			ft[0][i] = (byte) flag;
			ft[1][i] = (byte) white;
		}
		return ft;
	}

	/** tonality code of a chord: count of sharps 1..3, 3 + count of flats, -1 for none, 0 mixed, 7 for more than three */
	static int tonalityOf(byte[] flags) {
		int up = 0, down = 0;
		for (byte f : flags) {
			if (f > 0)
				up++;
			else if (f < 0)
				down++;
		}
		if (up == 0 && down == 0)
			return -1;
		if (up > 0 && down > 0)
			return 0;
		if (up > 3 || down > 3)
			return 7;
		return up > 0 ? up : 3 + down;
	}

	private int randomLetter(int maxLetter) {
		// letters from C3 (28) up to maxLetter
		return 28 + rd.nextInt(maxLetter - 28 + 1);
	}

	private void addNote(int flag, int temp) {
		listFlag.add((byte) flag);
		listTemp.add((byte) temp);
		listResults.add((byte) (flag + temp));
	}

	private void clearNotes() {
		listFlag.clear();
		listTemp.clear();
		listResults.clear();
	}

	// ======================= single notes =======================

	public void initParams_single() {
		count = 1;
		listRange = new ArrayList<Byte>();
		for (byte i = 1; i <= 8; i++)
			listRange.add(i);
		listChange = new ArrayList<Byte>();
	}

	/** degrees 1..8 of the octave from C, interval sizes for intervals; black keys 0..4 */
	public void updatParams(int count, ArrayList<Byte> listRange,
			ArrayList<Byte> listChange) {
		this.count = count;
		this.listRange = new ArrayList<Byte>(listRange);
		this.listChange = new ArrayList<Byte>(listChange);
	}

	/** count notes drawn from the chosen degrees and black keys of the octave above C3 or C4 */
	public void designSingleProblem() {
		clearNotes();
		ArrayList<int[]> pool = new ArrayList<int[]>();
		for (Byte d : listRange)
			pool.add(new int[] { 0, d - 1 });
		for (Byte b : listChange)
			pool.add(new int[] { 1, BLACK_LETTER[b] });
		if (pool.isEmpty())
			pool.add(new int[] { 0, 0 });
		for (int i = 0; i < count; i++) {
			int[] p = pool.get(rd.nextInt(pool.size()));
			int octave = 28 + 7 * rd.nextInt(2);
			addNote(p[0], whiteMidi(octave + p[1]));
		}
	}

	// ======================= intervals =======================

	public void initParams_double() {
		count = 1;
		listRange = new ArrayList<Byte>();
		listRange.add((byte) 3);
		listChange = new ArrayList<Byte>();
	}

	/**
	 * count intervals whose size (1 unison .. 8 octave) is one of the chosen degrees; a note may
	 * be one of the chosen black keys. Two results per interval, lower note first.
	 */
	public void designDoubleProblem() {
		clearNotes();
		ArrayList<Byte> degrees = listRange.isEmpty() ? new ArrayList<Byte>(
				Arrays.asList((byte) 3)) : listRange;
		for (int i = 0; i < count; i++) {
			int degree = degrees.get(rd.nextInt(degrees.size()));
			int low = randomLetter(28 + 20 - 7);
			int high = low + degree - 1;
			addNote(blackFlag(low), whiteMidi(low));
			addNote(blackFlag(high), whiteMidi(high));
		}
	}

	/** 1 if the sharp of this letter is an allowed black key and is chosen, else 0 */
	private int blackFlag(int letter) {
		for (Byte b : listChange) {
			if (BLACK_LETTER[b] == letter % 7)
				return rd.nextInt(2);
		}
		return 0;
	}

	private int[] randomInterval(int nameIndex) {
		int[] shape = INTERVAL_SHAPE[nameIndex];
		while (true) {
			int low = randomLetter(28 + 20 - 7);
			byte[][] ft = spell(low, rd.nextInt(3) - 1, new int[] { 0, shape[0] },
					new int[] { 0, shape[1] });
			if (ft != null)
				return new int[] { ft[0][0], ft[1][0], ft[0][1], ft[1][1] };
		}
	}

	/**
	 * Two intervals (notes 0-1 and 2-3) of different sizes. result_size tells which is larger,
	 * result_property names the second.
	 */
	public void designDouble_PropertyAndSize() {
		int first = rd.nextInt(INTERVAL_NAMES.length);
		int second;
		do {
			second = rd.nextInt(INTERVAL_NAMES.length);
		} while (INTERVAL_SHAPE[second][1] == INTERVAL_SHAPE[first][1]);
		int[] a = randomInterval(first);
		int[] b = randomInterval(second);
		clearNotes();
		addNote(a[0], a[1]);
		addNote(a[2], a[3]);
		addNote(b[0], b[1]);
		addNote(b[2], b[3]);
		result_size = INTERVAL_SHAPE[second][1] > INTERVAL_SHAPE[first][1] ? 1
				: -1;
		result_property = INTERVAL_NAMES[second];
	}

	public ArrayList<Byte> getListFlag() {
		return listFlag;
	}

	public ArrayList<Byte> getListTemp() {
		return listTemp;
	}

	public ArrayList<Byte> getListResults() {
		return listResults;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	// ======================= chords =======================

	/** a chord of the given name in root position or inversion, spelled from a random bass */
	ChordModel randomChord(String name, ArrayList<Integer> tonality) {
		int[] steps, semis;
		int i3 = Arrays.asList(CHORD3_NAMES).indexOf(name);
		if (i3 >= 0) {
			steps = CHORD3_SHAPE[i3][0];
			semis = CHORD3_SHAPE[i3][1];
		} else {
			int i7 = Arrays.asList(CHORD7_NAMES).indexOf(name);
			if (i7 < 0)
				return null;
			steps = INV7_STEPS[i7 % 4];
			semis = CHORD7_SEMIS[i7];
		}
		for (int tries = 0; tries < 200; tries++) {
			byte[][] ft = spell(randomLetter(28 + 13), rd.nextInt(3) - 1,
					steps, semis);
			if (ft == null)
				continue;
			int code = tonalityOf(ft[0]);
			if (tonality == null ? code != 0 : tonality.contains(code))
				return new ChordModel(name, ft[0], ft[1]);
		}
		return null;
	}

	public void InitParams_chord_dictation() {
		count = 1;
		list3Type = new ArrayList<String>(Arrays.asList("大三和弦", "大六和弦",
				"大四六和弦"));
		list7Type = new ArrayList<String>();
		listTonality = new ArrayList<Integer>();
		listTonality.add(-1);
	}

	/**
	 * count different chords of the chosen types and tonality codes. When that many cannot be
	 * made, the last question stays and isGenerateFailure() turns false.
	 */
	public void designChordProblem() {
		ArrayList<String> names = new ArrayList<String>(list3Type);
		names.addAll(list7Type);
		ArrayList<ChordModel> list = new ArrayList<ChordModel>();
		HashSet<String> seen = new HashSet<String>();
		for (int tries = 0; tries < 500 && list.size() < count
				&& !names.isEmpty(); tries++) {
			ChordModel cm = randomChord(names.get(rd.nextInt(names.size())),
					listTonality);
			if (cm != null && seen.add(cm.getResults().toString()))
				list.add(cm);
		}
		if (list.size() < count || count == 0) {
			generateFailure = false;
			return;
		}
		generateFailure = true;
		lib_result = list;
	}

	public boolean isGenerateFailure() {
		return generateFailure;
	}

	public void setGenerateFailure(boolean generateFailure) {
		this.generateFailure = generateFailure;
	}

	public ArrayList<String> getList3Type() {
		return list3Type;
	}

	public void setList3Type(ArrayList<String> list3Type) {
		this.list3Type = new ArrayList<String>(list3Type);
	}

	public ArrayList<String> getList7Type() {
		return list7Type;
	}

	public void setList7Type(ArrayList<String> list7Type) {
		this.list7Type = new ArrayList<String>(list7Type);
	}

	public ArrayList<Integer> getListTonality() {
		return listTonality;
	}

	public void setListTonality(ArrayList<Integer> listTonality) {
		this.listTonality = new ArrayList<Integer>(listTonality);
	}

	public ArrayList<ChordModel> getLib_result() {
		return lib_result;
	}

	/** chord names the property drill picks from (at least four) */
	public void setListMixType(ArrayList<String> listMixType) {
		this.listMixType = new ArrayList<String>(listMixType);
	}

	/** four chords of four different names of listMixType */
	public void designChord_property() {
		ArrayList<String> names = new ArrayList<String>(listMixType);
		for (String n : CHORD3_NAMES)
			if (names.size() < 4 && !names.contains(n))
				names.add(n);
		ArrayList<ChordModel> list = new ArrayList<ChordModel>();
		while (list.size() < 4) {
			ChordModel cm = randomChord(names.remove(rd.nextInt(names.size())),
					null);
			if (cm != null)
				list.add(cm);
		}
		lib_result = list;
	}

	// ======================= chord connection =======================

	public void setType(int type) {
		this.type = type;
	}

	public void setConn(int conn) {
		this.conn = conn;
	}

	public int getConn() {
		return conn;
	}

	/** the chord on scale degree d of the major key whose tonic is letter/flag, with seventh */
	private ChordModel degreeChord(int tonicLetter, int tonicFlag, int d,
			boolean seventh) {
		int n = seventh ? 4 : 3;
		byte[] flags = new byte[n];
		byte[] temps = new byte[n];
		int tonic = whiteMidi(tonicLetter) + tonicFlag;
		for (int k = 0; k < n; k++) {
			int s = d + 2 * k;
			int letter = tonicLetter + s;
			int midi = tonic + WHITE[s % 7] + 12 * (s / 7);
			temps[k] = (byte) whiteMidi(letter);
			flags[k] = (byte) (midi - temps[k]);
		}
		return new ChordModel(DEGREE_NAMES[d] + (seventh ? "7" : ""), flags,
				temps);
	}

	private int[] randomProgression() {
		int[] p = new int[conn];
		p[0] = 0;
		int[] pool = { 1, 3, 4, 5 };
		for (int i = 1; i < conn; i++) {
			do {
				p[i] = pool[rd.nextInt(pool.length)];
			} while (p[i] == p[i - 1]);
		}
		return p;
	}

	/**
	 * count options, each a progression of conn chords in one major key starting on I; one is the
	 * progression played (getLib_result). Returns the index of the correct option.
	 */
	public int designChord_conn() {
		int tonicLetter = 28 + new int[] { 0, 3, 4 }[rd.nextInt(3)];
		boolean mixed = type == 0;
		ArrayList<String> seen = new ArrayList<String>();
		chordConnList = new ArrayList<ConnModel>();
		while (chordConnList.size() < count) {
			int[] p = randomProgression();
			boolean[] sevenths = new boolean[conn];
			for (int i = 1; i < conn; i++)
				sevenths[i] = mixed && (p[i] == 4 || p[i] == 1) && rd.nextBoolean();
			String key = Arrays.toString(p) + Arrays.toString(sevenths);
			if (seen.contains(key))
				continue;
			seen.add(key);
			ArrayList<ChordModel> chords = new ArrayList<ChordModel>();
			for (int i = 0; i < conn; i++)
				chords.add(degreeChord(tonicLetter, 0, p[i], sevenths[i]));
			chordConnList.add(new ConnModel(chords));
		}
		int correct = rd.nextInt(count);
		lib_result = chordConnList.get(correct).getChords();
		return correct;
	}

	public ArrayList<ConnModel> getChordConnList() {
		return chordConnList;
	}

	// ======================= test =======================

	/**
	 * Makes the answer key of one part of the listening test and hands it to tsv: 1 count single
	 * notes, 2 count intervals, 3 count triads and count7 seventh chords.
	 */
	public void testHardConfig(int type, int count, int count7,
			TestStandardView tsv) {
		switch (type) {
		case 1:
			test_single = count;
			clearNotes();
			for (int i = 0; i < count; i++) {
				int letter = rd.nextInt(7);
				int flag = 0;
				for (int b : BLACK_LETTER)
					if (b == letter && rd.nextInt(3) == 0)
						flag = 1;
				addNote(flag, whiteMidi(35 + letter));
			}
			tsv.getParamsFromAnswer(1, listTemp, listFlag, null);
			break;
		case 2:
			test_double = count;
			clearNotes();
			for (int i = 0; i < count; i++) {
				int[] a = randomInterval(rd.nextInt(INTERVAL_NAMES.length));
				addNote(a[0], a[1]);
				addNote(a[2], a[3]);
			}
			tsv.getParamsFromAnswer(2, listTemp, listFlag, null);
			break;
		case 3:
			test_3chord = count;
			test_7chord = Math.max(count7, 0);
			ArrayList<ChordModel> chords = new ArrayList<ChordModel>();
			for (int i = 0; i < count; i++)
				chords.add(randomChord(CHORD3_NAMES[rd.nextInt(CHORD3_NAMES.length)], null));
			for (int i = 0; i < count7; i++)
				chords.add(randomChord(CHORD7_NAMES[rd.nextInt(CHORD7_NAMES.length)], null));
			lib_result = chords;
			tsv.getParamsFromAnswer(3, null, null, chords);
			break;
		}
	}

	/**
	 * Points per right answer (single 5, interval 10, triad 15, seventh chord 20, as the test
	 * dialog previews), the total, and the time allowed: 30 s per note or interval, 40 s per chord.
	 */
	public void calcScoreRatio() {
		score_singleNote = 5;
		score_doubleNote = 10;
		score_3chord = 15;
		score_7chord = 20;
		score_total = test_single * score_singleNote + test_double
				* score_doubleNote + test_3chord * score_3chord + test_7chord
				* score_7chord;
		totalTimes = 30 * (test_single + test_double) + 40
				* (test_3chord + test_7chord);
	}
}
