package xx.fjnuit.toMIDI.transform;

/*
 * 通用数据
 */
public class publicData {
	// 通用码值
	// 第7音阶截取
	public static final int[] RISE 		= {4,1,5,2,6,3,7};						// 升
	/**
	 * RISE lists scale degrees in the order sharps enter a key signature (4 comes first). DROP is
	 * the same list reversed, for flats.
	 */
	public static final int[] DROP 		= {7,3,6,2,5,1,4};						// 降
	public static final int[] MIDDLE	= {7,13,19};							// 中
	
	/**
	 * Each array lists that letter in every octave, 12 apart. DO, LA and SI have an eighth value
	 * because the keyboard ends at 108 and starts at 21 and 23.
	 */
	public static final int[] DO_ONE_C 		= {24,36,48,60,72,84,96,108};		//哆
	public static final int[] RI_TWO_D 		= {26,38,50,62,74,86,98};			//来
	public static final int[] MI_THREE_E 	= {28,40,52,64,76,88,100};			//咪
	public static final int[] FA_FOUR_F 	= {29,41,53,65,77,89,101};			//发
	public static final int[] SOL_FIVE_G 	= {31,43,55,67,79,91,103};			//嗦
	public static final int[] LA_SIX_A 		= {21,33,45,57,69,81,93,105};		//拉
	public static final int[] SI_SEVEN_B 	= {23,35,47,59,71,83,95,107};		//西
	
	// 音调码值
	public static final int[] LOW_C_THREE 	= {24,26,28,29,31,33,35};			//低C调3
	public static final int[] LOW_C_TWO 	= {36,38,40,41,43,45,47};			//低C调2
	public static final int[] LOW_C_ONE 	= {48,50,52,53,55,57,59};			//低C调1
	/**
	 * Each row holds one octave's white keys C to B, equal to its C plus YES_NOTE: MIDDLE_C[4] =
	 * 60 + 7 = 67.
	 */
	public static final int[] MIDDLE_C 		= {60,62,64,65,67,69,71};			//中C调
	public static final int[] HIGH_C_ONE 	= {72,74,76,77,79,81,83};			//高C调1
	public static final int[] HIGH_C_TWO 	= {84,86,88,89,91,93,95};			//高C调2
	public static final int[] HIGH_C_THREE 	= {96,98,100,101,103,105,107};		//高C调3
	/**
	 * -1 marks degrees with no key in this outermost range. Only C 108, A 21 and B 23 exist there.
	 */
	public static final int[] SPECIAL_C		= {108,-1,-1,-1,-1,21,23};			//特殊C调
	
	public static final int[] ADD_NOTE		= {2,4,5,7,9,11,12};					//加音符 (音符+上一个音阶码值)
	public static final int[] LES_NOTE		= {1,3,5,7,8,10,12};					//减音符 (音符+1-上一个音阶码值)
	public static final int[] YES_NOTE	= {0,2,4,5,7,9,11};						//大调    (音阶码值)
	public static final int[] NO_NOTE	= {0,1,3,5,7,8,10};						//小调	(音阶码值)
	
	// 常数码值
	public static final int PUSHDOWN 	= 144;									//按下码值
	public static final int yiyin		= 1;									//休止符
	public static final int MINVIGOR	= 0;									//最小力度
	public static final int MAXVIGOR	= 100;									//最大力度
	public static final int TIME		= 60000;								//音符持续时间
	public static final int TICK		= 120;									//乐曲基准节拍
	public static final int TICK_NUM	= 0;									//节拍偏移数
	public static final float[] SPEED_NOTE	= {1,1,0,0,0,0,0,0,0};				//指法 (加小数 + 迟)	
}
