package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

public class opern_dispose  implements interData  {
	 public List<Map<String, Object>> beat_Map_list;//存放节信息
	 public List<Map<String, Object>> lianyin_list;//存放滑奏先关信息
	 public List<Map<String, Object>> yuanhua_list;//存放圆滑线信息
	 public List<Map<String, Object>> yanyin_list;//存放延音线信息
	 public List<String[]> list_zuobiao;//存放小节的坐标信息
	 public List<Map<String, Object>> jianqiang_List;//存放渐强信息
	 public List<Map<String, Object>> fangzi_List;//存放方子信息
	 public List<Map<String, Object>> shengba_List;//存放升八度信息
	 public List<Map<String, Object>> liehao_list;//存放音符排列信息
	 
	 ArrayList<Float> canzao_List_1;
	 ArrayList<Float> max_List_1;
	 ArrayList<Integer> yinfushu1_list;
	 HashMap<String, Integer> map;
	 
	 public float line_gap;
	 public float up_frame_gap;
	 public float left_frame_gap;
	 public float note;
	 public float diaohao;
	 public float diaohao_s;
	 public float resolution;
	 public int hang_zong=0;//总行数
	 public float yinfu_canzao=4;
	 int hangtou_yn=1;//0：否1：是
	 int yinfushu1=0;
	 
	 Paint paint_quanju=null;

	 
	
	 //绘制谱表1（直谱表）
	 public void huizhi_guidao1_2(Context context, Canvas canvas, String[] Array,float gaodu,int dandan){	
		//初始化变量
		float dangqiang_x=0;
		float dangqian_y=0;
		int dangqiang_h=0;


		
		//绘制谱表1（直谱表）
		drawnote_stave1(context, canvas, paint_quanju,up_frame_gap);
		
		// Only the first entry of beat_Map_list is drawn. Its "guidao" value must be a list of
		// maps, each holding a "xiaojie" list.
		List<Map<String, Object>> Sub_list = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		
		//取出小节数
		int xiaojieshu=Integer.valueOf(Array[6].trim());
		
		//计算参数
		jisuanchangdu(xiaojieshu,1);	
		
		//逐个小节绘制
		for(int i=0;i<xiaojieshu;i++){
					
			List<Map<String, Object>> xiaojie_list= (List<Map<String, Object>>) Sub_list.get(i).get("xiaojie");
			
			//取出该小节的参数
			yinfu_canzao=canzao_List_1.get(i);
			float max=max_List_1.get(i);					
			yinfushu1=yinfushu1_list.get(i);

			//判断行结束
			if (gaodu>=dangqiang_x+max){
				
				//画音符
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					
					//记录小结序号
						global.fanye=i;
						
						//记录坐标信息以备判断小节点击使用
						String array[] =new  String[3]; 
						// Each entry is {x, y, measure index} as strings, in draw order, for
						// hit-testing taps. Only measures in the visible rows are added.
						array[0]=""+(left_frame_gap+dangqiang_x);
						array[1]=""+(up_frame_gap+dangqian_y);
						array[2]=""+i;
						list_zuobiao.add(array);
						
						// With positive widths, x is 0 here only for the first measure, because
						// every later row start goes through the else branch.
						if (dangqiang_x==0){
							// drawnote_note gets mode 7 for the last measure at a row start and 2
							// for other row starts; mid-row it gets 6 and 4 for the same cases.
							// Row-start measures also get a left edge line 4 line gaps tall.
							if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,7,max);
							else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,2,max);
							drawnote41(context, canvas,left_frame_gap, up_frame_gap+dangqian_y, left_frame_gap, up_frame_gap+dangqian_y+line_gap*4);

						}
						else	{
							if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,6,max);
							else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,4,max);
						}
						//判断当前小节是否为断点小节
						if ((dandan==1)&&(global.xiaojie_panduan==i)){
							huizhi_kuangti(canvas, dangqiang_x, dangqian_y,max,2);
							huizhi_sanjiaoxing(canvas,dangqiang_x,dangqian_y);	 
						}
						
						// Marks the measure as not at a row head. It is set back to 1 when a new
						// row starts.
						hangtou_yn=0;
					}

			}
			else {
				// hang_zong is a field that this method never resets, so it keeps counting across
				// calls. global.zong_hang only gets the row index reached in this call.
				hang_zong++;//统计行数
				//画断音占位
				
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					String[] xiaojie_list_string= (String[]) xiaojie_list.get(0).get("liehao");
					// The closing barline of the full row comes from the measure that did not fit.
					// It is drawn at the right edge gaodu before y moves to the next row.
					huizhi_fenge_1(xiaojie_list_string,context,canvas,gaodu,dangqian_y);
					// The y offset only grows when the row being closed is inside the visible
					// window, so rows before global.hang all sit at y 0 and the first visible row
					// is drawn at up_frame_gap. Each row takes 26 line gaps; with line_gap 10 the
					// next row starts 260 lower.
					dangqian_y=dangqian_y+line_gap*26;//更新小结y坐标
					//绘制谱表（直谱表）
					if ((dangqiang_h>=global.hang)&&(dangqiang_h<global.hang+global.huizhi_hang)){
						drawnote_stave1(context, canvas, paint_quanju,up_frame_gap+dangqian_y);
		
					}
				}
				
				
				//画本次音符
				dangqiang_x=0;//初始化行头坐标
				dangqiang_h++;//行数加1
				
				//判断小结是否在循环范围内
				if ((dangqiang_h>=global.hang)&&(dangqiang_h<=global.hang+global.huizhi_hang)){
					
					//记录小结序号
					global.fanye=i;
					
					//记录行头小结序号
					if (dangqiang_h==global.hang)global.hangtou=i;
					
					hangtou_yn=1;
					//记录坐标信息以备判断小节点击使用
					String array_1[] =new  String[3]; 
					array_1[0]=""+(left_frame_gap+dangqiang_x);
					array_1[1]=""+(up_frame_gap+dangqian_y);
					array_1[2]=""+i;
					list_zuobiao.add(array_1);
					
					if (dangqiang_x==0){
						if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,7,max);
						else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x,up_frame_gap+dangqian_y,i,2,max);
						drawnote41(context, canvas,left_frame_gap, up_frame_gap+dangqian_y, left_frame_gap, up_frame_gap+dangqian_y+line_gap*4);
					}
					else	{
						if (i==xiaojieshu-1)drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x, up_frame_gap+dangqian_y,i,6,max);
						else drawnote_note(context,canvas,xiaojie_list,left_frame_gap+dangqiang_x, up_frame_gap+dangqian_y,i,4,max);
					}
					//判断当前小节是否为断点小节
					if ((dandan==1)&&(global.xiaojie_panduan==i)){
						huizhi_kuangti(canvas, dangqiang_x, dangqian_y,max,2);
						huizhi_sanjiaoxing(canvas,dangqiang_x,dangqian_y);						
					}
				}
			}
			// x advances after every measure, including the first one of a new row, whose x was
			// just reset to 0.
			dangqiang_x=dangqiang_x+max;
			
		}
		
		
		panduan_kuaxiaojie(canvas);
		global.zong_hang=dangqiang_h;		
		
	}
	 //取出调号
	 private float jisuan_diaohao(Map<String, Object> sub_Map) {
		float value;
		 String[] Array=(String[]) sub_Map.get("liehao");				  
		 // The value is trimmed before parsing; a non-numeric value still throws
		 // NumberFormatException.
		 int diaohao_duiying=Integer.valueOf(Array[4].trim());
		 // This is the width for the key signature: a base, plus five note widths, plus one step
		 // per count in Array[4], with the sign dropped. For example, diaohao 10, note 8,
		 // diaohao_s 6 and Array[4] "-3" give 10+40+18 = 68.
		 value=diaohao+5*note+diaohao_s*Math.abs( (diaohao_duiying) );
		return  value;
	}
	 //侯奏，圆滑，延音，都要进行跨小节处理     在此统一执行
	public void panduan_kuaxiaojie(Canvas canvas){
		//音符排列
		if (liehao_list.size()>0){
			huizhi_yinfu2(canvas, liehao_list);
			// Each list is drawn once and then replaced by a new empty list, so a later call does
			// not draw it again. The list that was passed to the drawer is left as it was. Later
			// groups paint over earlier ones on the canvas.
			liehao_list=new ArrayList<Map<String, Object>>();
		}
		if (lianyin_list.size()>0){
			chaifen_xian(canvas, lianyin_list);
			lianyin_list=new ArrayList<Map<String, Object>>();
		}
		if (yuanhua_list.size()>0){
			chaifen_xian(canvas, yuanhua_list);
			yuanhua_list=new ArrayList<Map<String, Object>>();
		}
		if (yanyin_list.size()>0){
			chaifen_xian(canvas, yanyin_list);
			yanyin_list=new ArrayList<Map<String, Object>>();
		}
		if (jianqiang_List.size()>0){
			chaifen_jianqiang(canvas, jianqiang_List);
			jianqiang_List=new ArrayList<Map<String, Object>>();
		}
		if (fangzi_List.size()>0){
			chaifen_fangzi(canvas, fangzi_List);
			fangzi_List=new ArrayList<Map<String, Object>>();
		}
		if (shengba_List.size()>0){
			chaifen_shengba(canvas, shengba_List);
			shengba_List=new ArrayList<Map<String, Object>>();
		}
		
	}
	//绘制不带声部的竖线问题
	public void huizhi_fenge(String[] Array,Context context,Canvas mCanvas,float gaodu,float xiaojie_y){		
		// Array[0] is not trimmed, so surrounding spaces throw NumberFormatException. Codes
		// outside 41 to 51 draw nothing. The x offsets pull the wider symbols left so they end
		// near gaodu.
		switch (Integer.valueOf(Array[0])){
		case 41:
			drawnote41(context, mCanvas, left_frame_gap+gaodu,up_frame_gap+xiaojie_y);			
			break;			
		case 42:
			drawnote42(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 43:
			drawnote43(context, mCanvas, left_frame_gap+gaodu-11,up_frame_gap+xiaojie_y);
			break;
		case 44:
			drawnote44(context, mCanvas, left_frame_gap+gaodu+(-8), up_frame_gap+xiaojie_y);
			break;	
		case 45:
			drawnote45(context, mCanvas, left_frame_gap+gaodu+(-11), up_frame_gap+xiaojie_y);
			break;
		case 46:
			drawnote46(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;
		case 47:
			drawnote47(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 48:
			drawnote48(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 49:
			drawnote49(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);
			break;	
		case 50:
			drawnote50(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 51:
			drawnote51(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);			
			break;	
		}
	}
	
	
	//绘制不带声部的竖线问题（直谱表）
	public void huizhi_fenge_1(String[] Array,Context context,Canvas mCanvas,float gaodu,float xiaojie_y){		
		// This uses the same codes as huizhi_fenge, but every symbol is 4 line gaps tall instead
		// of 17.
		switch (Integer.valueOf(Array[0])){
		case 41:
			drawnote41(context, mCanvas, left_frame_gap+gaodu,up_frame_gap+xiaojie_y,left_frame_gap+gaodu,up_frame_gap+xiaojie_y+(line_gap*4));			
			break;			
		case 42:
			drawnote42_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 43:
			drawnote43_1(context, mCanvas, left_frame_gap+gaodu-11,up_frame_gap+xiaojie_y);
			break;
		case 44:
			drawnote44_1(context, mCanvas, left_frame_gap+gaodu-8, up_frame_gap+xiaojie_y);
			break;	
		case 45:
			drawnote45_1(context, mCanvas, left_frame_gap+gaodu-11, up_frame_gap+xiaojie_y);
			break;
		case 46:
			drawnote46_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;
		case 47:
			drawnote47_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 48:
			drawnote48_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 49:
			drawnote49_1(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);
			break;	
		case 50:
			drawnote50_1(context, mCanvas, left_frame_gap+gaodu-3, up_frame_gap+xiaojie_y);
			break;	
		case 51:
			drawnote51_1(context, mCanvas, left_frame_gap+gaodu, up_frame_gap+xiaojie_y);			
			break;	
		}
	}
	
	//绘制按钮 
	public void drawnote_button(Context context,Canvas canvas){
	}
	
	//绘制按钮 
		public void drawnote_button1(Context context,Canvas canvas){
		}
	
	//绘制音符(标识带载声部)
	public void drawnote(Context context,Canvas canvas,float x,float y,String []guanli,int liehao,float kuzhi,float height){
		//图片放大
		Bitmap bitmap=zoomBitmap(context,liehao,kuzhi,height);
        canvas.drawBitmap(bitmap, x, y, paint_quanju);
        
	}
	
	//绘制没有声部的分割线 (单线)
	public void drawnote41(Context context,Canvas canvas,float x,float y){
		// A fresh Paint per call keeps stroke width and text size changes away from paint_quanju,
		// which the bitmaps share.
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x, y, x, y+line_gap*17, mPaint);	                    
	}
	
	//绘制行结束的分割线
	public void drawnote41(Context context,Canvas canvas,float x,float y,float x1,float y1){
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x, y, x1, y1, mPaint);	                    
	}
	
	//绘制没有声部的分割线画双竖线
		public void drawnote42(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制细线
			mPaint.setStrokeWidth(1);
		    canvas.drawLine(x, y, x, y+line_gap*17, mPaint);	                    
		    //绘制细线
		    canvas.drawLine(x+3, y, x+3, y+line_gap*17, mPaint);	
		}
		
		//绘制没有声部的分割线画双竖线 (直谱表)
			public void drawnote42_1(Context context,Canvas canvas,float x,float y){
				Paint mPaint = new Paint();
				//绘制细线
				mPaint.setStrokeWidth(1);
			    canvas.drawLine(x, y, x, y+line_gap*4, mPaint);	                    
			    //绘制细线
			    canvas.drawLine(x+3, y, x+3, y+line_gap*4, mPaint);	
			}
		
	
	//绘制没有声部的分割线画双竖线 (反复输几)
	public void drawnote43(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//小点
		mPaint.setTextSize(30);
		// Text y is the baseline. Dots sit at 1 and 3 line gaps, and again at 14 and 16 for the
		// lower part; with line_gap 10 that is y+10, y+30, y+140 and y+160.
		canvas.drawText(". ", x-2, line_gap*1+y, mPaint);	
		canvas.drawText(". ", x-2, line_gap*3+y, mPaint);	
		//绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+6, y, x+6, y+line_gap*17, mPaint);	                    
	    //绘制粗线
	    mPaint.setStrokeWidth(2);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*17, mPaint);	        
	    //绘制细线
	    mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+11, y, x+11, y+line_gap*17, mPaint);	
	    //小点
		canvas.drawText(". ", x+12, line_gap*1+y, mPaint);	
		canvas.drawText(". ", x+12, line_gap*3+y, mPaint);	
		
		//小点
		canvas.drawText(". ", x-1, line_gap*14+y, mPaint);	
		canvas.drawText(". ", x-1, line_gap*16+y, mPaint);	
		//小点
		canvas.drawText(". ", x+12, line_gap*14+y, mPaint);	
		canvas.drawText(". ", x+12, line_gap*16+y, mPaint);	
	}
	
	//绘制没有声部的分割线画双竖线 (反复输几)(直谱表)
		public void drawnote43_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//小点
			mPaint.setTextSize(30);
			canvas.drawText(". ", x, line_gap*1+y, mPaint);	
			canvas.drawText(". ", x, line_gap*3+y, mPaint);	
			//绘制细线
			mPaint.setStrokeWidth(1);
		    // Offsets divided by resolution shrink as resolution grows (7/2 = 3.5 at resolution
		    // 2), while the +10 and +12 lines stay fixed. The spacing between them therefore
		    // changes with resolution.
		    canvas.drawLine(x+7/resolution, y, x+7/resolution, y+line_gap*4, mPaint);	                    
		    //绘制粗线
		    mPaint.setStrokeWidth(2);
		    canvas.drawLine(x+10, y, x+10, y+line_gap*4, mPaint);	        
		    //绘制细线
		    mPaint.setStrokeWidth(1);
		    canvas.drawLine(x+12, y, x+12, y+line_gap*4, mPaint);	
		    //小点
			canvas.drawText(". ", 13/resolution+x, line_gap*1+y, mPaint);	
			canvas.drawText(". ", 13/resolution+x, line_gap*3+y, mPaint);		
		}
	//绘制没有声部的分割线画水线
	public void drawnote44(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x-3, y, x-3, y+line_gap*17, mPaint);	                    
	    
	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+5/resolution, y, x+5/resolution, y+line_gap*17, mPaint);	
	    
	    //附点的竖直偏移
	    float xiayi=-3.6f/resolution;
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi+12*line_gap, paint_quanju);
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi+13*line_gap, paint_quanju);
	}

	//绘制没有声部的分割线画水线(直谱)
		public void drawnote44_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制粗线
			mPaint.setStrokeWidth(4);
		    canvas.drawLine(x-3, y, x-3, y+line_gap*4, mPaint);	                    
		    
		    //绘制细线
			mPaint.setStrokeWidth(1);
		    canvas.drawLine(x+5/resolution, y, x+5/resolution, y+line_gap*4, mPaint);	
		    
		    //附点的竖直偏移
		    float xiayi=-3.6f/resolution;
		    
		    //绘制附点
		    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y-line_gap*1+xiayi, paint_quanju);

		    //绘制附点
		    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), 7.8f/resolution+x, y+xiayi, paint_quanju);
		}

	
	//加尾奏(成对出现)
	public void drawnote45(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		
		//附点的竖直偏移
		float xiayi=-3.6f/resolution;

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi+12*line_gap, paint_quanju);
	    
	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-3, y+xiayi+13*line_gap, paint_quanju);

	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+4, y, x+4, y+line_gap*17, mPaint);	
	    
	    //绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*17, mPaint);	  
	}
	
	//加尾奏(成对出现)(直谱)
	public void drawnote45_1(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		
		//附点的竖直偏移
		float xiayi=-3.6f/resolution;

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-2, y-line_gap*1+xiayi, paint_quanju);

	    //绘制附点
	    canvas.drawBitmap(zoomBitmap(context,R.drawable.staff_fudian1,100/resolution,100/resolution), x-2, y+xiayi, paint_quanju);

	    //绘制细线
		mPaint.setStrokeWidth(1);
	    canvas.drawLine(x+4, y, x+4, y+line_gap*4, mPaint);	
	    
	    //绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+9, y, x+9, y+line_gap*4, mPaint);	  
	}
	
	//绘制Ds.
	public void drawnote46(Context context,Canvas canvas,float x,float y){
		Paint mPaint = new Paint();
		//绘制细线
		mPaint.setStrokeWidth(1);
		canvas.drawLine(x-4, y, x-4, y+line_gap*17, mPaint);		
		//绘制粗线
		mPaint.setStrokeWidth(4);
	    canvas.drawLine(x+1, y, x+1, y+line_gap*17, mPaint);
	    //D.S.
	    mPaint.setTextSize(16);
	    // The label sits one line gap below the 17-gap barline and is shifted left by
	    // 18/resolution.
	    canvas.drawText("D.S.", x-18/resolution, line_gap*18+y+7.2f/resolution, mPaint);
	}

	//绘制Ds.(直谱)
		public void drawnote46_1(Context context,Canvas canvas,float x,float y){
			Paint mPaint = new Paint();
			//绘制细线
			mPaint.setStrokeWidth(1);
			canvas.drawLine(x-4, y, x-4, y+line_gap*4, mPaint);		
			//绘制粗线
			mPaint.setStrokeWidth(4);
		    canvas.drawLine(x+1, y, x+1, y+line_gap*4, mPaint);
		    //D.S.
		    mPaint.setTextSize(16);
		    // Here the label sits one line gap below the 4-gap stave.
		    canvas.drawText("D.S.", x-18/resolution, line_gap*5+y+7.2f/resolution, mPaint);
		}
	
}
