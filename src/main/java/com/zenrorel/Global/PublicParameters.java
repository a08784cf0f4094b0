/*
 * Holds static playback settings: storage folder, progress bar values, metronome values and
 * volume. The three bar lengths are 125 times resolution_ratio's Percentage, read once when the
 * class is initialized. At 1.0 they are 125; if set_resolution_ratio has already run for 2048x1440
 * (1.90234375), they are 237. A later call does not update them. seeSinging_Panel.bofaqi turns
 * metro_speed 40 into a MIDI tempo of 240-40 = 200.
 */
package com.zenrorel.Global;

import android.os.Environment;

/**
 * 播放音乐相关的
 *
 */
public class PublicParameters {
    /** 路径 */
    public static String FileDir = Environment.getExternalStorageDirectory().getPath() + "/FloorData1/SingListen/";
    /** 分辨率的差距大小 */
    private static float ratio=resolution_ratio.getInstance().Percentage;
    /** 看唱：曲名进度条 */	
    public static int mProcessTempSpeed = 40;
    public static int mTemp_seesing=25;
    /** 看唱：中间伴奏进度条*/
    public static int mProcessTempSound = 50; 
    /**看唱：左右进度条（总长度）*/
    public static int mProcessHeightSound=(int)(125*ratio);

	/** 节奏：曲名进度条 */	
    public static int mProcessTempSpeed_rhythm = 40;
    /** 节奏：中间伴奏进度条*/
    public static int mProcessTempSound_rhythm = 50; 
    /**节奏：左右进度条（总长度）*/
    public static int mProcessHeightSound_rhythm=(int)(125*ratio);
    /**
     * Kept as a string, unlike numerator and denominator below.
     */
    public static String rhythmpaisu="42";//节奏的中间进度条拍数
	/** 节奏：怕唱时间*/	
    public static int mTemp_rhythm = 25;
    
	/** 旋律：曲名进度条 */	
    public static int mProcessTempSpeed_melody = 40;
    /**旋律：左右进度条（总长度）*/
    public static int mProcessHeightSound_melody=(int)(125*ratio);
    public static String melodypaihao="42";
    public static int melodydiaohao=0;
    
    /*节拍器的调控*/
    /** 节拍器的速度 */
    public static int metro_speed=40;	
    /**节拍器的强拍*/
    public static int numerator=2;
    /**低拍*/
    public static int denominator=4;
    
    public static float soundValue = 0.5f;
    /**
     * 钢琴左右方向滑动用到的宽度转换
     */
    public static float dpi=1.0f;
}
