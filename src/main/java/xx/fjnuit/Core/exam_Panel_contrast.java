/*
 * Shows two lists of measures next to a vector of int-array lists, and pages through them with two
 * separate counters, count and count1. A caller passes in the data through the five-argument
 * fangda, which resets both counters and asks for a redraw. onDraw then hands the data and both
 * counters to opern_dispose for drawing. Taps in four fixed bands at the right edge move a counter
 * back or forward, between zero and the static hangzong or hangzong1. The constructor picks the
 * shared canvas size in global from hs_ping before it builds the drawer.
 */
package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.global;
import xx.fjnuit.Global.resolution_ratio;

public class exam_Panel_contrast extends View{
	float x;
	float y;
	float pageOffsetX = 0;
	float pageOffsetY = 0;
	float pageSpacing = 0;
	float pageScale = 0;
	public int caozuo;	
	Context context;
	ViewFlipper viewFlipper1;
	public List<Map<String,Object>> beat_Map_list;//元数据
	public List<Map<String,Object>> bidui_List_xiaojie;
	/**
	 * Upper bound for count, reached inclusively; it is static, so it is shared by every instance
	 * and is set outside this class.
	 */
	public  static int hangzong=0;
	public static int hangzong1=0;
	int count = 0;
	int count1 = 0;
    float touchDownX;
	float touchDownY;
	   Vector<ArrayList<int[]>> tmpList;
	   int xiaojie;
	   double biaozhun;
	   List<Map<String,Object>> xiaojie_list1;
	   List<Map<String,Object>> xiaojie_list2;
	opern_dispose opern;
	final String TAG = "exam_Panel_contrast";
		
	public exam_Panel_contrast(Context context) {
		super(context);
		this.context = context;
		// Copies one of two size pairs into global; onTouchEvent measures its hit bands from
		// global.canvas_wide, so this choice moves the buttons.
		if(global.hs_ping==1)
		{global.canvas_long = global.canvas_long_2;
		global.canvas_wide = global.canvas_wide_2;}
		else
		{global.canvas_long = global.canvas_long_1;
		global.canvas_wide = global.canvas_wide_1;}
		opern = new opern_dispose(global.resolution);
		// Scales a fixed gap by resolution over Percentage; when the two are equal the gap is
		// exactly 111.666.
		opern.up_frame_gap = 111.666f/(global.resolution/resolution_ratio.getInstance().Percentage);

	}
	public void chuangjian(){
	}
	public void qingkong(){

		System.gc(); 
	}
	public void fangda(){
		invalidate();
	}
	public void fangda(List<Map<String,Object>> xiaojie_list1,List<Map<String,Object>> xiaojie_list2,
			Vector<ArrayList<int[]>> tmpList,int xiaojie,double biaozhun){
		
		this.xiaojie_list1 = xiaojie_list1;
		this.xiaojie_list2 = xiaojie_list2;
		this.tmpList = tmpList;
		this.xiaojie = xiaojie;
		this.biaozhun = biaozhun;
		// Resets both page counters so that newly supplied data always opens on the first page.
		count = 0;count1 = 0;
		fangda();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		
			switch (event.getAction()) 
			{
				case MotionEvent.ACTION_DOWN: 

					break; 
				case MotionEvent.ACTION_UP: 
					// The first button pair spans x from canvas_wide-58 to canvas_wide: "previous"
					// covers y 66.6–166.6 and "next" covers 166.6–266.6.
					float x = 10;
					float y = 66.6f;
					float x1 = 10;
					// The second pair uses the same horizontal band: "previous" covers 376.6–476.6
					// and "next" covers 476.6–576.6.
					float y1 = 376.6f;
						  if((global.canvas_wide-x-48 <= event.getX() && event.getX() <= global.canvas_wide)&&(y <= event.getY() && event.getY() <= y+100)){
							  
							    // A tap exactly on a shared edge, such as y = 166.6, matches the
							    // earlier branch because the else-if chain tests "previous" first.
							    if(count>0){
									  count--;
									  fangda();
								  }else{
									  Toast.makeText(context , "已经最前了", Toast.LENGTH_SHORT).show();
								  }
						  }else
						  if((global.canvas_wide-x-48 <= event.getX() && event.getX() <= global.canvas_wide)&&(y+100 <= event.getY() && event.getY() <= y+200)){
							  
							  if(count<hangzong){
								  count++;
								  fangda();
							  }else{
								  Toast.makeText(context , "已经尾页了", Toast.LENGTH_SHORT).show();
							  }
						  }else if((global.canvas_wide-x1-48 <= event.getX() && event.getX() <= global.canvas_wide)&&(y1 <= event.getY() && event.getY() <= y1+100)){
							  
							    if(count1>0){
									  count1--;
									  fangda();
								  }else{
									  Toast.makeText(context , "已经最前了", Toast.LENGTH_SHORT).show();
								  }
						  }else
						  if((global.canvas_wide-x1-48 <= event.getX() && event.getX() <= global.canvas_wide)&&(y1+100 <= event.getY() && event.getY() <= y1+200)){
							  
							  if(count1<hangzong1){
								  count1++;
								  fangda();
							  }else{
								  Toast.makeText(context , "已经尾页了", Toast.LENGTH_SHORT).show();
								 
							  }
						  }
						break; 
				} 
			// Returning true for every action, ACTION_DOWN included, keeps this view receiving the
			// ACTION_UP that does the paging.
			return true;
	}
	@Override
	public synchronized void onDraw(Canvas canvas) {
		
		// Until the five-argument fangda has run, both lists and tmpList are still null and are
		// passed on as they are.
		opern.drawnote_note_bidui( context,  canvas , xiaojie_list1,xiaojie_list2,tmpList,xiaojie,biaozhun,count,count1);
		opern.drawnote_button1( context,  canvas );
		
	}
	@Override
	protected void onSizeChanged(int w,int h,int oldW,int oldH){    
	super.onSizeChanged(w, h, oldW, oldH);   
	ELFLog.i(TAG,w+"-"+h+"-"+oldW+"-"+oldH);
	 
	 }

}
