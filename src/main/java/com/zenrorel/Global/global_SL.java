/*
 * Static state shared by the score panels: file paths, resolution, a canvas size that
 * resolution_ratio may scale in place, and row and bar counters.
 */
package com.zenrorel.Global;

import android.os.Environment;

/**
 * 控制音乐的面板
 * seeSing
 * listenSing
 */

public class global_SL {
	/**
	 * get_lujing in seeSinging_Panel strips this name's length (7 characters) from the end of a
	 * path.
	 */
	public final static String qupuname="qupu.en";
	
	/**
	 * Read by shuju_chuli and getmidi as the stave file.
	 */
	public static String lujing=Environment.getExternalStorageDirectory().getPath(
			)+"/FloorData1/SingListen/SeeSing/qupu.txt";
	/**
	 * Ends in a slash, so "qupu.mid" is appended directly.
	 */
	public static String midilujing= Environment.getExternalStorageDirectory().getPath(
			)+"/FloorData1/SingListen/";
	/**
	 * 分辨率(高度一定，通过分辨率调整高与宽的大小)
	 */
	public static float resolution =1.8f;
	public static  int hang=0;
	/**	
	 * 绘制音乐的画布的高度
	 */
	public static float canvas_height=700;
	/** 画布的宽度 */
	public static float canvas_width=970;
	/**
	 * 组合起来，总的小节数
	 * 指所有小节数的总和（各小节所有音调的总个数）
	 */
	public static int zong_xiaojie=0;	
	/**
	 * 总的行数
	 */
	public static int zong_hang=0;	
	/**
	 * 在重绘里面的毫秒数执行次数
	 */
	public static int huizhi_hang=0;
	/**
	 * 小节循环利用的时候再利用
	 */
	public static int xiaojie_panduan=0;
	/**
	 * 有多少个反复房子
	 */
	public static int fanye=0;
	/**
	 * 是第几页
	 */
	public static int hangtou=0;
	
}
