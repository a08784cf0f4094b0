/*
 * Decodes nine note, flag and clef drawables into public static bitmaps the first time getInstance
 * runs. Before that, it derives integer scale factors from the Activity's display size against a
 * 1024x720 base. The first context passed to getInstance fixes those bitmaps and ratios; later
 * calls return the same instance and ignore their context. The target sizes computed from the
 * ratios are passed to zoomBitmap, which returns each resource as decoded, so they do not change
 * the bitmaps.
 */
package com.zenrorel.Global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import fxyy.fjnuit.Activity.R;

import java.util.HashMap;

import xx.fjnuit.Control.ELFLog;

public class Constant {
	HashMap<String, Bitmap> bitmapHashMap=new HashMap<String, Bitmap>();
	public static Bitmap blackNote,blackStaff,black_flag_up,black_flag_down,question_tips,
	greenNote,green_flag_up,green_flag_down,redStaff;
	private Matrix matrix=new Matrix();
	private DisplayMetrics dm=new DisplayMetrics();
	public static int ratio_x;
	public static int ratio_y;
	/**
	 * getInstance is unsynchronized, so two threads arriving before the first instance exists can
	 * each run the constructor.
	 */
	private static Constant constant;
	private static final String TAG="Constant";
	/**
	 * @param context
	 */
	private Constant(Context context){	
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth=dm.widthPixels;
		int screenHeight=dm.heightPixels;
		//以1024x720为基准分辨率
		if (screenWidth==1024&&screenHeight==720) {
			System.out.println("使用默认分辨率");
			ratio_x=1;
			ratio_y=1;
		}else {
			System.out.println("修改最新的分辨率");
			// Integer division: 2048x1440 gives 2 and 2, 1280x752 gives 1 and 1, and a screen
			// narrower than 1024 gives ratio_x 0.
			int ratio_x_temp=screenWidth/1024;
			int ratio_y_temp=screenHeight/720;
			ratio_x=ratio_x_temp;
			ratio_y=ratio_y_temp;
		}
		ELFLog.i(TAG, "Constant(context):"+ratio_x+","+ratio_y);
		blackNote=zoomBitmap(context, R.drawable.note_black, ratio_x*18, ratio_y*10);
		// Logs the decoded bitmap's own size, since zoomBitmap ignores the 18x10 request.
		ELFLog.i(TAG, blackNote.getWidth()+","+blackNote.getHeight());
		blackStaff=zoomBitmap(context, R.drawable.g_clef, ratio_x*28, ratio_y*73);
		black_flag_up =zoomBitmap(context, R.drawable.note_flag_up_black, ratio_x*18, ratio_y*23);
		black_flag_down =zoomBitmap(context, R.drawable.note_flag_down_black, ratio_x*18, ratio_y*23);		
		greenNote=zoomBitmap(context, R.drawable.note_green, ratio_x*18, ratio_y*10);
		green_flag_up =zoomBitmap(context, R.drawable.note_flag_up_green, ratio_x*18, ratio_y*23);
		green_flag_down =zoomBitmap(context, R.drawable.note_flag_down_green, ratio_x*18, ratio_y*23);
		redStaff=zoomBitmap(context, R.drawable.g_clef_red, ratio_x*28, ratio_y*73);
		//听辨题的图片
		question_tips=zoomBitmap(context, R.drawable.seeandlisten_tips, ratio_x*32, ratio_y*33);
	}
	/**
	 * 解码图片资源（不做缩放，指定的宽高未使用）
	 * @param context
	 * @param ResouseId 图片资源
	 * @param width 指定的宽度
	 * @param height 指定的高度
	 */
    public Bitmap zoomBitmap(Context context,int ResouseId, int width, int height){
    	return BitmapFactory.decodeResource(context.getResources(), ResouseId);
    }
    public static Constant getInstance(Context context) {
		if (constant==null) {
			constant=new Constant(context);
		}
	return constant;
	}
}
