package xx.fjnuit.toMIDI.transform;

/*
 * 钢琴键码
 */
public class pianoData {
	// 高音1
	public static final int HIGH_C1_WHITE_C = 72;//C
	/**
	 * Values are MIDI note numbers. The same letter one group higher is always 12 more, e.g. C is
	 * 60 in 中音, 72 in 高音1 and 84 in 高音2.
	 */
	public static final int HIGH_C1_WHITE_D = 74;//D
	public static final int HIGH_C1_WHITE_E = 76;//E
	public static final int HIGH_C1_WHITE_F = 77;//F
	public static final int HIGH_C1_WHITE_G = 79;//G
	public static final int HIGH_C1_WHITE_A = 81;//A
	public static final int HIGH_C1_WHITE_B = 83;//B
	/**
	 * Each BLACK_x is white x plus 1, labelled with the flat of the next letter: 73 = 72 + 1 lies
	 * between C 72 and D 74. There is no BLACK_E or BLACK_B because E to F and B to C are already
	 * one step apart.
	 */
	public static final int HIGH_C1_BLACK_C = 73;//降D
	public static final int HIGH_C1_BLACK_D = 75;//降E
	public static final int HIGH_C1_BLACK_F = 78;//降G
	public static final int HIGH_C1_BLACK_G = 80;//降A
	public static final int HIGH_C1_BLACK_A = 82;//降B
	
	// 高音2
	public static final int HIGH_C2_WHITE_C = 84;//C
	public static final int HIGH_C2_WHITE_D = 86;//D
	public static final int HIGH_C2_WHITE_E = 88;//E
	public static final int HIGH_C2_WHITE_F = 89;//F
	public static final int HIGH_C2_WHITE_G = 91;//G
	public static final int HIGH_C2_WHITE_A = 93;//A
	public static final int HIGH_C2_WHITE_B = 95;//B
	public static final int HIGH_C2_BLACK_C = 85;//降D
	public static final int HIGH_C2_BLACK_D = 87;//降E
	public static final int HIGH_C2_BLACK_F = 90;//降G
	public static final int HIGH_C2_BLACK_G = 92;//降A
	public static final int HIGH_C2_BLACK_A = 94;//降B
	
	// 高音3
	public static final int HIGH_C3_WHITE_C = 96;//C
	public static final int HIGH_C3_WHITE_D = 98;//D
	public static final int HIGH_C3_WHITE_E = 100;//E
	public static final int HIGH_C3_WHITE_F = 101;//F
	public static final int HIGH_C3_WHITE_G = 103;//G
	public static final int HIGH_C3_WHITE_A = 105;//A
	public static final int HIGH_C3_WHITE_B = 107;//B
	public static final int HIGH_C3_BLACK_C = 97;//降D
	public static final int HIGH_C3_BLACK_D = 99;//降E
	public static final int HIGH_C3_BLACK_F = 102;//降G
	public static final int HIGH_C3_BLACK_G = 104;//降A
	public static final int HIGH_C3_BLACK_A = 106;//降B
	
	// 高音4
	public static final int HIGH_C4_WHITE_C = 108;//C
	
	// 中音
	public static final int CENTER_C_WHITE_C = 60;//C
	/**
	 * Middle C is note 60; the LOW groups count down from it and the HIGH groups count up.
	 */
	public static final int CENTER_C_WHITE_D = 62;//D
	public static final int CENTER_C_WHITE_E = 64;//E
	public static final int CENTER_C_WHITE_F = 65;//F
	public static final int CENTER_C_WHITE_G = 67;//G
	public static final int CENTER_C_WHITE_A = 69;//A
	public static final int CENTER_C_WHITE_B = 71;//B
	public static final int CENTER_C_BLACK_C = 61;//降D
	public static final int CENTER_C_BLACK_D = 63;//降E
	public static final int CENTER_C_BLACK_F = 66;//降G
	public static final int CENTER_C_BLACK_G = 68;//降A
	public static final int CENTER_C_BLACK_A = 70;//降B
	
	// 低音1
	public static final int LOW_C1_WHITE_C = 48;//C
	public static final int LOW_C1_WHITE_D = 50;//D
	public static final int LOW_C1_WHITE_E = 52;//E
	public static final int LOW_C1_WHITE_F = 53;//F
	public static final int LOW_C1_WHITE_G = 55;//G
	public static final int LOW_C1_WHITE_A = 57;//A
	public static final int LOW_C1_WHITE_B = 59;//B
	public static final int LOW_C1_BLACK_C = 49;//降D
	public static final int LOW_C1_BLACK_D = 51;//降E
	public static final int LOW_C1_BLACK_F = 54;//降G
	public static final int LOW_C1_BLACK_G = 56;//降A
	public static final int LOW_C1_BLACK_A = 58;//降B
	
	// 低音2
	public static final int LOW_C2_WHITE_C = 36;//C
	public static final int LOW_C2_WHITE_D = 38;//D
	public static final int LOW_C2_WHITE_E = 40;//E
	public static final int LOW_C2_WHITE_F = 41;//F
	public static final int LOW_C2_WHITE_G = 43;//G
	public static final int LOW_C2_WHITE_A = 45;//A
	public static final int LOW_C2_WHITE_B = 47;//B
	public static final int LOW_C2_BLACK_C = 37;//降D
	public static final int LOW_C2_BLACK_D = 39;//降E
	public static final int LOW_C2_BLACK_F = 42;//降G
	public static final int LOW_C2_BLACK_G = 44;//降A
	public static final int LOW_C2_BLACK_A = 46;//降B
	
	// 低音3
	public static final int LOW_C3_WHITE_C = 24;//C
	public static final int LOW_C3_WHITE_D = 26;//D
	public static final int LOW_C3_WHITE_E = 28;//E
	public static final int LOW_C3_WHITE_F = 29;//F
	public static final int LOW_C3_WHITE_G = 31;//G
	public static final int LOW_C3_WHITE_A = 33;//A
	public static final int LOW_C3_WHITE_B = 35;//B
	public static final int LOW_C3_BLACK_C = 25;//降D
	public static final int LOW_C3_BLACK_D = 27;//降E
	public static final int LOW_C3_BLACK_F = 30;//降G
	public static final int LOW_C3_BLACK_G = 32;//降A
	public static final int LOW_C3_BLACK_A = 34;//降B
	
	// 低音4
	public static final int LOW_C4_WHITE_A = 21;//A
	/**
	 * This group holds only A, B flat and B, and 高音4 holds only C 108, because an 88-key piano
	 * spans notes 21 to 108.
	 */
	public static final int LOW_C4_WHITE_B = 23;//B
	public static final int LOW_C4_BLACK_A = 22;//降B
	
}
