/*
 * Stores the reported screen size and sets Percentage from it, scaling global_SL's 970x700 canvas
 * in place by the same factor. The instance is created eagerly and shared through getInstance.
 */
package com.zenrorel.Global;

import xx.fjnuit.Control.ELFLog;

/**
 * 分辨Ratio: 按照什么比例和分辨率，去计算（把标准分辨率的200按照分辨率高短）去算出新的
 *
 */
public class resolution_ratio {	
	private static resolution_ratio instance=new resolution_ratio();
	public  int width;
	public  int height;
	//后续需要去设置
	public float Percentage=1.0f;
	/**
	 * Guards only the last branch; the named sizes rely on their own check to avoid scaling twice.
	 */
	private boolean width_scaled=false;
	public final String TAG="com.zenrorel.Global.resolution_ratio";
	private resolution_ratio() {
	}
	public void set_resolution_ratio(int width,int height){
		ELFLog.i(TAG, width+"x"+height);
		this.width=width;
		this.height=height;
		if (width==1024&&height==720) {//1024x720
			Percentage=1.0f;
		}else if (width==2048&&height==1440) {//2048x1440
			//设置分辨率
			Percentage=(width-100)/1024.0f;
			//只是对（宽度）进行处理,对高度进行比例处理
			if (global_SL.canvas_width<width/Percentage) {
				// For 2048x1440, Percentage = 1948/1024 = 1.90234375, and 2048/1.90234375 ≈ 1076.6
				// exceeds 970, so the canvas becomes about 1845.3x1331.6; a second call finds
				// 1845.3 and leaves it.
				global_SL.canvas_height*=Percentage;
				global_SL.canvas_width*=Percentage;
			}
		}else if (width==1830&&height==1200) {//1830x1200
			Percentage=(width-100)/1024.0f;
			if (global_SL.canvas_width<width/Percentage) {
				global_SL.canvas_height*=Percentage;
				global_SL.canvas_width*=Percentage;
			}
		}else if (width==1280&&height==752) {
			Percentage=(width-100)/1024.0f;
			if (global_SL.canvas_width<width/Percentage) {
				global_SL.canvas_height*=Percentage;
				global_SL.canvas_width*=Percentage;
			}
		}else {
			// Here width/Percentage is always 1024, so any canvas_width below 1024 would pass
			// every time; width_scaled stops repeated shrinking. For example, 800 wide gives
			// 0.78125 and a canvas of 757.8x546.9, applied once.
			Percentage=width/1024f;
			if (!width_scaled&&global_SL.canvas_width<width/Percentage) {
				width_scaled=true;
				global_SL.canvas_height*=Percentage;
				global_SL.canvas_width*=Percentage;
			}
		}
	}	
	public static resolution_ratio getInstance() {
		return instance;
	}
}
