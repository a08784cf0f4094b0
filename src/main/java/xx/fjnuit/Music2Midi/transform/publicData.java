/*
 * Groups fixed integer and float tables as public static final arrays, so other classes can read
 * them without creating an instance.
 */
package xx.fjnuit.Music2Midi.transform;

/**
 * 存放一些转换过程中的公用数据
 * 
 */
public class publicData {
	public static final int[] RISE = { 4, 1, 5, 2, 6, 3, 7 };
	public static final int[] DROP = { 7, 3, 6, 2, 5, 1, 4 };
	public static final int[] MIDDLE = { 7, 13, 19 };
	public static final int[] ADD_NOTE = { 2, 4, 5, 7, 9, 11, 12 };
	public static final int[] LES_NOTE = { 1, 3, 5, 7, 8, 10, 12 };	
	public static final int[] YES_NOTE={0,2,4,5,7,9,11
		};	
	public static final int[] NO_NOTE={0,1,3,5,7,8,10
		};	
	// 速度
	public static final float[] SPEED_NOTE={1,1,0, 0,0,0, 0,0,0
		};	
	
}
