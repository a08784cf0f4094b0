package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class opern_dispose implements interData{
	
	public float  line_gap ;
	public float left_frame_gap; 
	public float resolution ;
	public float up_frame_gap ;
	/**
	 * Reassigned per measure from canzao_List_1 in chonghui_xiaojie. 4 is only the starting value.
	 */
	public float yinfu_canzao=4;
	public List<Map<String, Object>> beat_Map_list;
	public List<String[]> list_zuobiao;
	ArrayList<Float> canzao_List_1 ;
	
	/**
	 * Plain variants draw the bars over 17 line gaps, and the _1 variants over 4. The text sits
	 * one gap below the bar end plus 7.2/resolution.
	 */
	public void drawnote47(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		// The x-4 and x+1 offsets and the stroke widths are raw pixels that do not scale with
		// resolution, unlike the text offset.
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("FINE",  x-36/resolution, y+18*line_gap+7.2f/resolution, paint);
	}
	
	public void drawnote47_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 4*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("FINE",  x-36/resolution, y+5*line_gap+7.2f/resolution, paint);
	}
	
	public void drawnote48(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("D.C.",  x-14.4f/resolution, y+18*line_gap+7.2f/resolution, paint);
	}
	


	public void drawnote48_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 4*line_gap, paint);
		paint.setTextSize(16);
		canvas.drawText("D.C.",  x-14.4f/resolution, y+5*line_gap+7.2f/resolution, paint);
	}
	public void drawnote49(Context context, Canvas canvas, float x, float y) {
		 Paint paint = new Paint();
		// Draws the 50x50 staff_49 image (scaled by resolution) centred on x and ending at y,
		// above the two thin lines 3 px apart.
		drawnote(context, canvas, x -25/resolution, y-50/resolution, null, R.drawable.staff_49, 50/resolution, 50/resolution);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x, y , x, y + 17*line_gap, paint);
		canvas.drawLine( x+3, y , x+3, y + 17*line_gap, paint);
	}
	
	public void drawnote49_1(Context context, Canvas canvas, float x, float y) {
		 Paint paint = new Paint();
		drawnote(context, canvas, x -25/resolution, y-50/resolution, null, R.drawable.staff_49, 50/resolution, 50/resolution);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x, y , x, y + 4*line_gap, paint);
		canvas.drawLine( x+3, y , x+3, y + 4*line_gap, paint);
	}
	
	public void drawnote50(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(4); // 设置线宽
		// A thick line on the left and a thin one on the right, the reverse of drawnote51.
		canvas.drawLine( x-1, y , x-1, y + 17*line_gap, paint);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine(  x+3, y , x+3, y + 17*line_gap, paint);
	}
	
	public void drawnote50_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(4); // 设置线宽
		canvas.drawLine( x-1, y , x-1, y + 4*line_gap, paint);
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine(  x+3, y , x+3, y + 4*line_gap, paint);
	}
	
	
	public void drawnote51(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y , x-4, y + 17*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y , x+1, y + 17*line_gap, paint);
	}
	
	public void drawnote51_1(Context context, Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setStrokeWidth(1); // 设置线宽
		canvas.drawLine( x-4, y-0 , x-4, y + 4*line_gap, paint);
		paint.setStrokeWidth(4); 
		canvas.drawLine(  x+1, y-0 , x+1, y + 4*line_gap, paint);
	}
	
	public void huizhi_kuangti(Canvas canvas, float dangqian_x, float dangqian_y, float length,int measurenumber){

	}
	
	/**
	 * If forbidden throws or returns null, the comparison data in global is left untouched and
	 * nothing is skipped.
	 */
	public void shuju_chuli() {
		chuli dt_process_1 = new chuli();
		mainData  notedata_1 = new mainData ( dt_process_1.getstave(global.lujing) );
		ArrayList<ArrayList<float[]>>  totalList_new=null;
		try {
			totalList_new = notedata_1.forbidden(2, 7, 8,9,10,3,6);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (totalList_new == null){                       
			totalList_new = new ArrayList<ArrayList<float[]>>();
		}
		else{
			global.bidui_List_xiaojie                          =   dt_process_1.zuhe_shuju(totalList_new,notedata_1.get_tiaoyinList());
			// Starts at tanzhou_top and moves past measures with no sections. If all remaining
			// ones are empty, xiaojie_panduan ends equal to the size. The drawing methods guard
			// against that with their "< size" check.
			global.xiaojie_panduan                             =   global.tanzhou_top;

			if(global.bidui_List_xiaojie != null){
				int bidui_List_xiaojie_size                        =   global.bidui_List_xiaojie.size();
				// 跳过没有内容的小节
				while(global.xiaojie_panduan < bidui_List_xiaojie_size
						&& (((List) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size() == 0)){
					global.xiaojie_panduan++;
				}
			}	
		}
	}
	

	public void huizhi_sanjiaoxing(Canvas canvas, float dangqian_x, float dangqian_y){

	}
	
	/**
	 * Each list_zuobiao entry is {x, y, measure number}. Indexing by the distance from the first
	 * entry's measure only works if the entries are consecutive measures. An empty list throws on
	 * get(0).
	 */
	public void chonghui_xiaojie(Canvas canvas){
		String[] kaishi_zuobiao          =   list_zuobiao.get(0);
		String[] jieshu_zuobiao          =   list_zuobiao.get(list_zuobiao.size() - 1);
		if ((Integer.valueOf(kaishi_zuobiao[2]) <= global.xiaojie_panduan)
				&&(Integer.valueOf(jieshu_zuobiao[2]) >= global.xiaojie_panduan)){
			String[] dangqian_zuobiao        =   list_zuobiao.get(global.xiaojie_panduan -  Integer.valueOf(kaishi_zuobiao[2]));
			// canzao_List_1 is indexed by the absolute measure number, not by the position in
			// list_zuobiao.
			yinfu_canzao                     =   canzao_List_1.get(global.xiaojie_panduan);
			// The colour is opaque blue, but the fill method forces alpha to 40.
			huizhi_zhengfangxing(canvas, Float.valueOf(dangqian_zuobiao[0])-left_frame_gap - 0, Float.valueOf(dangqian_zuobiao[1])-up_frame_gap, 0xFF0000FF);
		}
	}
	
	public void huizhi_zhengfangxing(Canvas canvas, float dangqian_x, float dangqian_y, int colour){
		Paint paint                                                    =   new Paint();
		paint.setColor(colour);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(40);

		// One path collects every matched rectangle, so each drawPath repaints all rectangles
		// added so far.
		Path path                                                      =   new Path();
		if(global.xiaojie_panduan < global.bidui_List_xiaojie.size()){
			List<Map<String, Object>> section_list1                    =   (List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
			if((section_list1 == null) || (section_list1.size() == 0)){return;}
			// global.count picks the section inside the current measure and must be below
			// section_list1's size.
			List<Map<String, Object>> toneserial_list1                 =   (List<Map<String, Object>>) section_list1.get(global.count).get("toneserial");
				//遍历音流条
			for(int j = 0; j < toneserial_list1.size(); j++){
				float[] tone                                           =   (float[]) toneserial_list1.get(j).get("tone");
				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get((int)tone[4] - 1).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)tone[2] - 1).get("xiaojie"); 
					//查找音符坐标
					for(int l = 0; l < xiaojie_list.size(); l++){
						String[] liehao_list                           =   (String[])xiaojie_list.get(l).get("liehao");		
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)tone[3]))
								&&(liehao_list[4].trim().equals(""+(int)tone[5]))){//找到音符
							float dx                                   =   0;
							// Vertical offset from the frame top. tone[5] moves the box up half a
							// gap per step from a base of 7.5 gaps. Example with line_gap 10 and
							// tone[5] 3: -15 + 70 + 5 = 60.
							dx += - 0.5f * line_gap * (int)tone[5] + 3.5f * 2 * line_gap + 0.5f * line_gap;
							// A column-1 value starting with "2" pushes the box down a further 13
							// gaps (130 px at line_gap 10).
							if(liehao_list[1].trim().substring(0,1).equals("2")){
								dx                                     +=   6.5f * 2 * line_gap;
							}
							float wucha_x                              =   44/resolution;
							float wucha_y                              =   38/resolution;
							float x                                    =   left_frame_gap;
							// The horizontal offset covers the matched element and everything
							// before it.
							x += calculate_length2(xiaojie_list.subList(0, l  + 1));	
							path.moveTo(dangqian_x + x, dangqian_y + dx + up_frame_gap);
							path.lineTo(dangqian_x + x, dangqian_y + dx + up_frame_gap + wucha_y);
							path.lineTo(dangqian_x + x + wucha_x, dangqian_y + dx + up_frame_gap + wucha_y);
							path.lineTo(dangqian_x + x + wucha_x, dangqian_y + dx + up_frame_gap);
							canvas.drawPath(path, paint);
						}
				}
			}
		}
	
		
	}
	
	public void huizhi_kuangti_2(Canvas canvas, float dangqian_x, float dangqian_y, float length,int measurenumber , int colour){
		// Measure type 3 extends the box to 36 gaps below the frame top instead of 22. Example
		// with line_gap 10, up_frame_gap 20 and y 0: top -40, bottom 380 (or 240 otherwise).
		if(measurenumber == 3){
			Paint paint                                                =   new Paint();
			paint.setColor(colour);
			paint.setStyle(Paint.Style.STROKE);
			float a,b,c,d;
			a                                                          =   dangqian_x - 5/resolution + left_frame_gap - 0;
			b                                                          =   dangqian_y + up_frame_gap - 6 * line_gap - 0;
			// The right edge adds a raw 5 px plus one line gap, while the left edge subtracts
			// 5/resolution.
			c                                                          =   dangqian_x + length + 5 + left_frame_gap;
			d                                                          =   dangqian_y + up_frame_gap + 36 * line_gap;
			canvas.drawRect(a,  b,  c + line_gap,  d,  paint);	
		}

		else{
			Paint paint                                                =   new Paint();
			paint.setColor(colour);
			paint.setStyle(Paint.Style.STROKE);
			float a,b,c,d;
			a                                                          =   dangqian_x - 5/resolution + left_frame_gap - 0;
			b                                                          =   dangqian_y + up_frame_gap - 6 * line_gap - 0;
			c                                                          =   dangqian_x + length + 5 + left_frame_gap;
			d                                                          =   dangqian_y + up_frame_gap + 22 * line_gap;
			canvas.drawRect(a,  b,  c + line_gap,  d,  paint);	
		}
		
	}
	

	public void huizhi_sanjiaoxing_2(Canvas canvas, float dangqian_x, float dangqian_y, int colour){
		Paint paint                                                    =   new Paint();
		paint.setColor(colour);
		paint.setStyle(Paint.Style.FILL);
		Path path                                                      =   new Path();
		if(global.xiaojie_panduan < global.bidui_List_xiaojie.size()){
			List<Map<String, Object>> section_list1                    =   (List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
			if((section_list1 == null) || (section_list1.size() == 0)){return;}
			List<Map<String, Object>> toneserial_list1                 =   (List<Map<String, Object>>) section_list1.get(global.count).get("toneserial");
			float[] num1                                               =   null;
			boolean flag1                                              =   false;
			boolean flag2                                              =   false;
			float weizhi1                                              =   -1;
			float weizhi2                                              =   -1;
			float xiaojie1,xiaojie2;
			xiaojie1                                                   =   -1;
			xiaojie2                                                   =   -1;
			// Only the last tone of each track in the section is kept, because later matches
			// overwrite the earlier ones.
			for(int j = 0; j < toneserial_list1.size(); j++){
				num1                                                   =   (float[]) toneserial_list1.get(j).get("tone");
				if(num1[4] == 1){
					flag1                                              =   true;
					weizhi1                                            =  num1[3];
					xiaojie1                                           =  num1[2];
				}
				else if(num1[4] == 2){
					flag2                                              =   true;
					weizhi2                                            =   num1[3];
					xiaojie2                                           =   num1[2];
				}
			}
			float a,b,c;
			float X;
			float wucha_y;
			wucha_y                                                    =   18/resolution;
			// Track 1 gets a downward-pointing triangle 6 gaps above the frame top. Track 2 gets
			// an upward-pointing one 22 gaps below it. Both are 54/resolution wide with the apex
			// centred at 27/resolution and 18/resolution tall.
			if(flag1 == true){

				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)xiaojie1 - 1).get("xiaojie"); // 找到当前小节
	        	// If no element matches, X stays at left_frame_gap and the triangle sits at the
	        	// measure start.
	        	X                                                      =   left_frame_gap;
				for(int l = 0; l < xiaojie_list.size(); l++){
					String[] liehao_list                               =   (String[])xiaojie_list.get(l).get("liehao");
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)weizhi1))){//找到音符
							X                                          +=   calculate_length2(xiaojie_list.subList(0, l + 1));	
							break;
						}
				}
				a 													   =   dangqian_x + X;
				b	                                                   =   dangqian_y;
				c 													   =   dangqian_x + X + 54/resolution;
				path.moveTo(a, b + up_frame_gap - 6*line_gap);
				path.lineTo(c, b + up_frame_gap - 6*line_gap);
				path.lineTo(a + 27/resolution, b + up_frame_gap - 6*line_gap + wucha_y);
				canvas.drawPath(path, paint);
			}
			if(flag2 == true){//若有底侧音
				List<Map<String, Object>> guidao_list                  =   (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
				List<Map<String, Object>> xiaojie_list                 =   (List<Map<String, Object>>) guidao_list.get((int)xiaojie2 - 1).get("xiaojie"); // 找到当前小节
	        	X                                                      =   left_frame_gap;
	        	for(int l = 0; l < xiaojie_list.size(); l++){
	        		String[] liehao_list                               =   (String[])xiaojie_list.get(l).get("liehao");
					if((liehao_list[0].trim().equals("11"))
							&&(liehao_list[3].trim().equals(""+(int)weizhi2))){//找到音符
						X                                              +=   calculate_length2(xiaojie_list.subList(0, l + 1));	
						break;
					}
	        	}
				a 													   =   dangqian_x + X;	
				b	                                                   =   dangqian_y;
				c 													   =   dangqian_x + X + 54/resolution;
				path.moveTo(a, b + up_frame_gap + 22 * line_gap);
				path.lineTo(c, b + up_frame_gap + 22 * line_gap);
				path.lineTo(a + 27/resolution, b + up_frame_gap + 22 * line_gap - wucha_y);
				canvas.drawPath(path, paint);	
			}

		}
	}
	
	
	public void bianli(List<Map<String, Object>> guidao_list){
		
		for(int i = 0 ; i < guidao_list.size() ; i ++ ){
			List<Map<String, Object>> xiaojie_list                =      (List<Map<String, Object>>) guidao_list.get(i).get("xiaojie");
			
				for (int l = 0; l < xiaojie_list.size(); l++) {
					String[] liehao_list = (String[]) xiaojie_list.get(l).get("liehao");
					if (liehao_list[0].trim().equals("11")) {
						((String[]) xiaojie_list.get(l).get("liehao"))[liehao_list.length - 1] = "3";
					}
				}
		}
	}
	
	
	/**
	 * Marks every note in both tracks with a state code in its "liehao" array. The order is fixed:
	 * bianli first writes the default "3" into each note, then the list_2 ranges write "1", then
	 * double_voice_dd writes "2" or "1", so a later step wins over an earlier one.
	 */
	public void processing_yingao_zq(List<Map<String, Integer>> list_2,
			List<Map<String, Object>> bidui_List_xiaojie, List<float[]> double_voice_dd){
		
       List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		
	    List<Map<String, Object>> guidao_list1;
		guidao_list1 = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
		
	    bianli(guidao_list);
	    // Only a null "guidao" is tolerated for the second track. beat_Map_list must still hold at
	    // least two entries, or get(1) throws.
	    if(guidao_list1 != null) {
	    
	    bianli(guidao_list1);
	    }
		
	    for(int i = 0 ;  i < list_2.size()   ;  i ++  ) { 
	    	Map<String, Integer> tmpMap  =   list_2.get(i);//得到索引
	    	// "section" indexes bidui_List_xiaojie. "sectionStart" and "sectionEnd" are both
	    	// inclusive, hence the +1 for subList's exclusive end. For example, 2 and 4 select
	    	// three sections.
	    	List<Map<String, Object>> twinbar_List = (List<Map<String, Object>>) bidui_List_xiaojie.get((int) tmpMap.get("section")).get("section");
	    	//取得起止范围内的小节
	    	List<Map<String, Object>> section_List
	    				  = twinbar_List.subList(tmpMap.get("sectionStart"), tmpMap.get("sectionEnd") + 1);
	    	for(int j  =  0  ;  j  <  section_List.size() ;  j ++  ) {
	    		List<Map<String, Object>> toneserial_list = (List<Map<String, Object>>) section_List.get(j).get("toneserial");
	    		for(int k  =  0  ;  k  <  toneserial_list.size() ;  k ++  ) {
				float[] tmpToneTime = (float[]) toneserial_list.get(k).get("tone");
				
				// tone[4] is the 1-based track and tone[2] the 1-based measure. A note matches
				// when column 3 equals tone[3] and column 4 equals tone[5]. Only the first match
				// in a measure is marked.
				List<Map<String, Object>> guidao_tone = (List<Map<String, Object>>) beat_Map_list.get((int) tmpToneTime[4] - 1).get("guidao");
				List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_tone
						    .get((int)tmpToneTime[2] - 1).get("xiaojie");
					int l = 0;
					while(l < xiaojie_list.size()){
						String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
						if((liehao_list[0].trim().equals("11"))
								&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[3]))
								&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
									((String[])xiaojie_list.get(l).get("liehao"))[13] = "1";
									break;
							}
						
						else{
							l++;
						}
						
					}
				
					int n  = 0;
		    		// From index 8 on, the tone array holds (measure, position) pairs for further
		    		// notes of the same track, read two at a time. For example, length 12 gives
		    		// pairs at 8/9 and 10/11. An odd count after index 8 makes tmpToneTime[n+1]
		    		// run past the end.
		    		for(n  =  4*2  ;  n  <  tmpToneTime.length  ; n = n + 2  ) {
		    			xiaojie_list = (List<Map<String, Object>>) guidao_tone
				    			    .get((int)tmpToneTime[n] - 1).get("xiaojie");
						l = 0;
								while(l < xiaojie_list.size()){
									String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
									if((liehao_list[0].trim().equals("11"))
											&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[n+1]))
											&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
												((String[])xiaojie_list.get(l).get("liehao"))[13] = "1";
												break;
										}
									
									else{
										l++;
									}
									
								}
		    		}
	    		}
	    	}
	    }
	    
	    //处理确保列表双音的音高和音时
	    for(int j  =  0  ;  j  <  double_voice_dd.size() ;  j ++  ) {
	    	
	    	float[] tmpToneTime1 = double_voice_dd.get(j);
	    	// In a double_voice_dd entry, [3] is the bidui_List_xiaojie index, [4] the section
	    	// within it and [8] the tone within that section. [7] == 0 marks the notes "2"; any
	    	// other value marks them "1".
	    	List<Map<String, Object>> section_list = (List<Map<String, Object>>) bidui_List_xiaojie.get((int) tmpToneTime1[3]).get("section");
	    	List<Map<String, Object>> toneserial_list = (List<Map<String, Object>>) section_list.get((int) tmpToneTime1[4]).get("toneserial");
	    	
	    	float[] tmpToneTime = (float[]) toneserial_list.get((int) tmpToneTime1[8]).get("tone");
			
			List<Map<String, Object>> guidao_tone = (List<Map<String, Object>>) beat_Map_list.get((int) tmpToneTime[4] - 1).get("guidao");
			List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_tone
					    .get((int)tmpToneTime[2] - 1).get("xiaojie");
				int l = 0;
				while(l < xiaojie_list.size()){
					String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
					if((liehao_list[0].trim().equals("11"))
							&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[3]))
							&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
								String a = ( tmpToneTime1[7] == 0 )?"2":"1";
								((String[])xiaojie_list.get(l).get("liehao"))[13] = a;
								break;
						}
					
					else{
						l++;
					}
					
				}
			
				int n  = 0;
	    		for(n  =  4*2  ;  n  <  tmpToneTime.length  ; n = n + 2  ) {
	    			xiaojie_list = (List<Map<String, Object>>) guidao_tone
			    			    .get((int)tmpToneTime[n] - 1).get("xiaojie");
					l = 0;
							while(l < xiaojie_list.size()){
								String[] liehao_list = (String[])xiaojie_list.get(l).get("liehao");		
								if((liehao_list[0].trim().equals("11"))
										&&(liehao_list[3].trim().equals(""+(int)tmpToneTime[n+1]))
										&&(liehao_list[4].trim().equals(""+(int)tmpToneTime[5]))){//找到音符
											String a = ( tmpToneTime1[7] == 0 )?"2":"1";
											((String[])xiaojie_list.get(l).get("liehao"))[13] = a;
											break;
									}
								
								else{
									l++;
								}
								
							}
	    		}
		
	    }
	    
	}
}
