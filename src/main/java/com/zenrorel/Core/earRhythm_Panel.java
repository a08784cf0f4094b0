/*
 * Renders a score string into the off-screen bitmap bmp1 and lets a learner tap along, stamping
 * green, yellow or red marks onto that bitmap, which onDraw copies to the screen. initCompareData
 * turns the parsed bars in bidui_List_xiaojie into per-note durations, start times and x
 * positions. The first tap in next(int) starts the metronome and a MyThread that sleeps through
 * each duration and posts to MyHandler, which advances beatIndex_standard while later taps are
 * graded against it. shuju_chuli must run before initCompareData, and each new run needs a fresh
 * MyThread from initCompareData(1), because a Java thread can be started only once.
 */
package com.zenrorel.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.zenrorel.Control.ToastShow;
import com.zenrorel.Global.PublicParameters;
import com.zenrorel.Global.global_SL;
import xx.fjnuit.Global.global;
import com.zenrorel.Global.resolution_ratio;
import com.zenrorel.customview.Metronome;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;
import xx.fjnuit.musicMIDI.CreateMIDI;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earRhythm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class earRhythm_Panel extends General_Panel implements interData {
	Paint paint = new Paint();
	Bitmap bmp1;// 绘制旋律图位图
	Canvas tempCanvas = null;// 缓冲Canvas 
	/**
	 * Both offsets scale with the screen ratio, so at a ratio of 1.0 user marks sit 160 px down
	 * and played-beat marks 200 px down, keeping the two rows apart.
	 */
	final int DRAW_OFFSET = (int)(resolution_ratio.getInstance().Percentage*160);//用户节奏打点及漏打标记绘制的纵向偏移
	final int DRAW_OFFSET_1=(int)(resolution_ratio.getInstance().Percentage*200);//标准节奏打点异步绘制的纵向偏移
/****************************标准节奏时间序列***********************************/
	ArrayList<Float> listT=null;//标准节奏时间序列
	/**
	 * Entry k is the start time in seconds of note k: entry 0 is 0 and each later entry adds one
	 * duration from listT, so this list has one more entry than listT.
	 */
	ArrayList<Float> listT2=null;//标准节奏发声时刻时间序列
	ArrayList<Float> list_tone_loc=null;//音符横坐标位置序列
	/**
	 * Entry k is the x distance from note k to note k+1; divided by listT(k) it gives pixels per
	 * second for placing early or late marks.
	 */
	ArrayList<Float> list1=null;//相邻音符横坐标之差
	/**
	 * Keyed by note index and set true once a mark is drawn for that note, so a second tap on it
	 * draws nothing and the end-of-run pass paints red only over notes still false.
	 */
	SparseBooleanArray sba=null;///标记标准节奏时间序列中，当前音符是否已经录入（针对异步串行数据效果更理想）
/*****************************异步串行测试所需参数********************************/
	MyHandler myHandler=new MyHandler();//用于分发异步线程绘图任务
	public MyThread myThread=null;//发送异步绘图消息的线程
    Canvas myCanvas=new Canvas();//用于把精度显示图绘制到self.bmp中
/*****************************class实体********************************/
	public List<Integer[]> List_fanfu_fangzi;
	public List<Map<String, Object>> bidui_List_xiaojie;
	opern_dispose_SL opern;// 处理曲谱信息的类
	private float screensize;//屏幕尺寸（用于调节节奏音符绘制位置）
    Context context;
    ToastShow ts;
    private Metronome metronome;

	public earRhythm_Panel(Context context,String qupu,Metronome metronome){
		super(context);
		System.gc();
		/***吐丝提示对象**/
		this.ts = ToastShow.getInstance(context);
		this.metronome=metronome;		
		this.context=context;
		global_SL.huizhi_hang = 0;		
		// Other row counters are reset the same way, so a new panel always starts from the first
		// row.
		global.hang = 0;// opern_dispose draws from global.hang, the score viewer's page, on: back to row 0
		// 处理用户自定义质量屏幕取代分辨率
		screensize = resolution_ratio.getInstance().Percentage;
		/*************谱面字符串传入***********************/
        opern = new opern_dispose_SL(global_SL.resolution);
		opern.set_beat_list(qupu);//获得谱面字符串
		opern.beat_Map_list = opern.data_processing(new ArrayList<Map<String, Object>>());
		/******************************************/
		opern.add_diaohao();
		// Fills bidui_List_xiaojie, which initCompareData reads further down, so this call must
		// come first.
		shuju_chuli();// 处理数据
		// The bitmap is sized from opern's canvas dimensions, which are set by the score
		// processing above.
		bmp1 = Bitmap.createBitmap((int) opern.canvas_wide,
				(int) opern.canvas_long, Bitmap.Config.ARGB_8888);
		tempCanvas = new Canvas(bmp1);
		Canvas_img();// 绘制
		initCompareData(1);//初始化所需数据信息	
		// 节奏精度标记图样
		RhyRed = BitmapFactory.decodeResource(context.getResources(), R.drawable.rhythm_wrong);
		RhyGreen = BitmapFactory.decodeResource(context.getResources(), R.drawable.rhythm_right);
		RhyYellow = BitmapFactory.decodeResource(context.getResources(), R.drawable.rhythm_before);
	}
	/**
	 * Values for msg.what: 0 when a thread slept through every note, 1 once per note, and -1 when
	 * a thread was interrupted.
	 */
	static final int RHYTHM_SUCESS=0,RHYTHM_THREAD=1,RHYTHM_EXIT=-1;
	/***********异步线程统一用户交互的提示打点绘制逻辑***********************/
    class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {		
               switch (msg.what) {  
               //正常结束打点绘制时
               case RHYTHM_SUCESS:
		    		   // Paints red at every note index whose sba entry is still false, then
		    		   // repaints and stops the metronome.
		    		   for(int i=0;i<sba.size();i++){         
		    			   if(!sba.get(i)){//当前音符漏打了             
		    				   myCanvas.setBitmap(bmp1);
		    					myCanvas.drawBitmap(RhyRed, list_tone_loc.get(i), DRAW_OFFSET,null);
		    			   }
		    		   }
						/******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
		    		   invalidate();
						//停止播音
						metronome.stop();
      	               break;
      	               //逐个打点绘制时
      	             case RHYTHM_THREAD:
      	            	 // Messages from an older thread that initCompareData(1) replaced carry
      	            	 // that thread as obj and are dropped, so they cannot advance the current
      	            	 // run.
      	            	 if(msg.obj!=myThread) break;
      	            	 // Incremented before drawing, so after the k-th sleep the index names
      	            	 // note k; after listT(0) seconds it is 1, the start of the second note.
      	            	 beatIndex_standard++;//标准节奏时间序列中当前播放的音符位置
      	 				// The context must be an earRhythm; its show flag gates only the drawing,
      	 				// and the index advances either way.
      	 				if(((earRhythm) context).show)
   	 				{
	  	            	 // The final message pushes the index to listT.size(), which this bound
	  	            	 // keeps from being read.
	  	            	 if(beatIndex_standard<listT.size()){
	  	            		myCanvas.setBitmap(bmp1);
	  	            		 myCanvas.drawBitmap(RhyGreen, list_tone_loc.get(beatIndex_standard), DRAW_OFFSET_1, null);
	  						/******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
	  	            		 invalidate();
						}	
   	 				}
      	            	 break;
		//停止时
      	  case RHYTHM_EXIT:
				//停止播音
				metronome.stop();
      	               break;
	      }  
               
        } 	
    }   

    /*****************click节奏算法***********************/
	public  void next(int test) {		
		System.out.println("listT:" + (listT == null));

		// The run is over once the user has tapped at least once per note and the played index
		// lags behind; missed notes from index 1 on are painted red and no new mark is drawn.
		if(beatIndex_user>=listT.size() && beatIndex_standard<beatIndex_user)
		{
		   tempCanvas.setBitmap(bmp1);
			for(int i=1;i<sba.size();i++)
			{
				if(!sba.get(i))//当前音符漏打了
			   {
					tempCanvas.drawBitmap(RhyRed, list_tone_loc.get(i), DRAW_OFFSET,null);
				}

			}
			/******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
			invalidate();
			return ;
		}//整体节奏练习结束标记
		
		// Tap times are measured against currtime2, the first tap, which counts as second 0 of
		// listT2.
		currtime1=System.currentTimeMillis();//新的绘图时刻
		Bitmap bitmap_note=null;//安卓音符位图
		// The metronome and thread start together with the first tap, so the thread's sleeps line
		// up with currtime2; note 0 is always marked green.
		if(isFirstNote)//Click该段节奏首次击打
		{
			currtime2=currtime1;//用户记录标准音符发声时刻
			RhyX0=list_tone_loc.get(0);//更新音符位置坐标
			isFirstNote=false;
			/***************************开启播音*******************************/
			metronome.start();
			/******************开启异步线程******************************/
			myThread.start();	
			/**************************标准发音误差时间容入表**************************/
			sba.put(0, true);
			bitmap_note=RhyGreen;//更新音符图样		
		}else{
		   /**click的异步效果实现**/
			if(beatIndex_standard>=listT.size()){
				ts.show("节奏练习已经结束,请选择重新练习或再随机一题");

			}else{
				// Graded against the note the thread currently marks; null comes back when that
				// note was already marked.
				bitmap_note=compareRhythmAccracy(beatIndex_standard);

			}
			
		}
		
		beatIndex_user++;//user play时音符位置坐标
		//依据反馈布尔标识位置，打点绘制
		if(bitmap_note!=null){
		    tempCanvas.drawBitmap(bitmap_note, RhyX0,DRAW_OFFSET , null);
		    /******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
		    invalidate();
		}
					
	}
	/**********时时的界面绘制(click模式使用)********/
	public  void next() {		
		currtime1=System.currentTimeMillis();//新的绘图时刻
		Bitmap bitmap_note=null;//安卓音符位图		
		tempCanvas.setBitmap(bmp1);//换上背景图
		if(isFirstNote)//开始播放该段节奏
		{
			currtime2=currtime1;
			RhyX0=list_tone_loc.get(0);//音符坐标定位			
			isFirstNote=false;
         	bitmap_note=RhyGreen;		
		}else//非首次
		{  
		    float currDisCompareStandard=(currtime1-currtime2)/1000.0f;
		    /*************根据点击状态设置课件标志*************/
			//播放完，之前有漏击&&乱击
		    if(currDisCompareStandard>listT2.get(listT2.size()-2)){
		    	int index=list_tone_loc.size()-1;
		    	// With the last two notes at x 300 and 360, a 0.5 s second-to-last note and a tap
		    	// 0.25 s after the last start, the offset is 30 and the mark lands at 330.
		    	float offset = (list_tone_loc.get(index)-list_tone_loc.get(index-1))*(currDisCompareStandard-listT2.get(index))/listT.get(index-1);
				RhyX0=list_tone_loc.get(index)+offset;
		    	if(currDisCompareStandard-listT2.get(index)>=timeDec){
		    		bitmap_note=RhyRed;
		    	}else if(currDisCompareStandard-listT2.get(index)>=0.5*timeDec){
		    		bitmap_note=RhyYellow;
		    	}else{
		    		bitmap_note=RhyGreen;
		    	}
		    }else{
		        /*************确保课件运行中音符绘制位置和时值的严格协调性**************/
			    for(int i=1;i<listT.size();i++)
			    {   
				   // The first i whose start time is not before the tap puts the tap between notes
				   // i-1 and i.
				   if(currDisCompareStandard<=listT2.get(i))
				   {
					   // Linear interpolation: from x 100 to 160 over a 0.5 s note, a tap 0.25 s
					   // after that note's start lands at 130.
					   float offset = (list_tone_loc.get(i)-list_tone_loc.get(i-1))*(currDisCompareStandard-listT2.get(i-1))/listT.get(i-1);
					   RhyX0=list_tone_loc.get(i-1)+offset;
					   
					   // Red only when the tap is at least timeDec from both neighbouring starts,
					   // yellow at half that, otherwise green; with timeDec 0.1 s, a tap 0.25 s
					   // into a 0.5 s note is red.
					   if(currDisCompareStandard-listT2.get(i-1)>=timeDec&&listT2.get(i)-currDisCompareStandard>=timeDec){
				    		bitmap_note=RhyRed;
				    	}else if(currDisCompareStandard-listT2.get(i-1)>=0.5*timeDec&&listT2.get(i)-currDisCompareStandard>=0.5*timeDec){
				    		bitmap_note=RhyYellow;
				    	}else{
				    		bitmap_note=RhyGreen;
				    	}
					   break;
				   }
			    }		     
		    }	      		
		}
		if(bitmap_note!=null){
		    tempCanvas.drawBitmap(bitmap_note, RhyX0,DRAW_OFFSET , null);
		    /******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
		    invalidate();
		}
		// In this mode beatIndex_standard simply counts taps.
		beatIndex_standard++;//当前正在播放第几个音符
	}
	/*******************时时的界面绘制*************************/
	@SuppressWarnings("unchecked")
	public  void next(float text) {		
		listT=new  ArrayList<Float>();//标准节奏时间序列
		listT2=new  ArrayList<Float>();//标准节奏发声时刻时间序列
		ArrayList<Float> listS=new ArrayList<Float>();//音符横坐标位置序列
		float timetotal = 0;//累积时间（主要是动态生成时间序列参数listt2）
		float s;//时间
		listT2.add(timetotal);//口拍节奏的动态生成
        float[] style;
		for(int i=0;i<bidui_List_xiaojie.size();i++)//每一小节
		{  
			/***************一个小节有多个音序列*********************/
			List<Map<String, Object>> bidui_List_yinfu= (List<Map<String, Object>>) bidui_List_xiaojie.get(i).get("section");
			for(int j=0;j<bidui_List_yinfu.size();j++)//每一个音序列
			{  
				/***************一个音序有多个音符*********************/
				List<Map<String, Object>> bidui_List_yinfuxulie=(List<Map<String, Object>>) bidui_List_yinfu.get(j).get("toneserial");
					style=(float[])bidui_List_yinfuxulie.get(0).get("tone");
				//口拍平均时值
					s=PublicParameters.denominator/style[1]*60.0f/PublicParameters.metro_speed;
					listT.add(s);
					timetotal+=s;
					listT2.add(timetotal);
					RhyX0=opern.get_x(i,(int) style[3]);
					listS.add(RhyX0);
			}
		}
		// With denominator 4 and speed 120, this is 0.8 × 0.25 × 0.5 = 0.1 s.
		float timeDec=0.8f*PublicParameters.denominator/16.0f*60.0f/PublicParameters.metro_speed;//本次计算使用的时值容错率
	
		currtime1=System.currentTimeMillis();//新的绘图时刻
		Canvas canvas = new Canvas(bmp1);// 初始化Canvas
		Bitmap bitmap_note=BitmapFactory.decodeResource(getResources(), R.drawable.rhythm_right);//安卓音符位图
		if(!isFirstNote)//非第一个音符
		{
		    float currDisCompareStandard=(currtime1-currtime2)/1000.0f;
		
		    /*************播放完之后，硬的设置音符位置*************/
		    if(currDisCompareStandard>=listT2.get(listT2.size()-2)){
		    	float offset = (listS.get(listS.size()-1)-listS.get(listS.size()-2))*(currDisCompareStandard-listT2.get(listT2.size()-2))/listT.get(listT.size()-2);
		    	RhyX0=listS.get(listS.size()-1)+offset;
		    	if(currDisCompareStandard-listT2.get(listT2.size()-2)>=1.3*timeDec){
		    		bitmap_note=RhyRed;
		    	}else if(currDisCompareStandard-listT2.get(listT2.size()-2)>=0.7*timeDec){
		    		bitmap_note=RhyYellow;
		    	}else{
		    		bitmap_note=RhyGreen;		    		
		    	}
		    }
		        /*************确保课件运行中音符绘制位置和时值的严格协调性**************/
			    for(int i=0;i<listT.size();i++)
			    {   
				   if(currDisCompareStandard<=listT2.get(i))
				   {
					   float offset = (listS.get(i)-listS.get(i-1))*(currDisCompareStandard-listT2.get(i-1))/listT.get(i-1);
					   RhyX0=listS.get(i-1)+offset;
					   if(currDisCompareStandard-listT2.get(i-1)>=timeDec&&listT2.get(i)-currDisCompareStandard>=timeDec){
				    		bitmap_note=RhyRed;
				    	}else if(currDisCompareStandard-listT2.get(i-1)>=0.5*timeDec&&listT2.get(i)-currDisCompareStandard>=0.5*timeDec){
				    		bitmap_note=RhyYellow;
				    	}else{
				    		bitmap_note=RhyGreen;
				    	}
					   break;
				   }
			    }		     
		}else{
			// The first call only records the start time; it keeps the rhythm_right bitmap decoded
			// above.
			currtime2=currtime1;
			RhyX0=listS.get(0);
			isFirstNote=false;
		}
		
        
		// The same 160-unit scaled offset as DRAW_OFFSET.
		canvas.drawBitmap(bitmap_note, RhyX0, 160*resolution_ratio.getInstance().Percentage, null);
		/******************Mode:注意重绘函数置放的先后位置,否则UI绘制部分会出现异常**************************/
		invalidate();//刷新一下，自动调用ondraw（）方法
		
	}
	/**
	 * RhyX0 is the x of the next mark and is overwritten by whichever of the next methods or
	 * compareRhythmAccracy ran last.
	 */
	float RhyX0;float RhyX1; float RhyVelocity;float RhyDistance;
	Bitmap RhyRed,RhyGreen,RhyYellow;
    boolean isFirstNote;
    /**
     * Milliseconds: currtime1 is the latest tap, currtime2 the first tap of the run.
     */
    long currtime1,currtime2;
    int beatIndex_standard=0;//节奏练习正确打点音符位置（标准节奏时间序列中）
	int beatIndex_user=0;//节奏练习用户打点音符位置（标准节奏时间序列中）

	/*******************初始化用户交互功能所需数据***************************/
	@SuppressWarnings("unchecked")
	public void initCompareData(int flag){	
		/*************************重新生成标准节奏相关时间序列*************************/
		if(listT==null){
			System.out.println("initCompareData()更新一次数据");
			listT=new  ArrayList<Float>();
		}else{
			listT.clear();
		}
		if(listT2==null){
			listT2=new  ArrayList<Float>();
		}else{
			listT2.clear();
		}
		if(list_tone_loc==null){
			list_tone_loc=new  ArrayList<Float>();
		}else{
			list_tone_loc.clear();
		}
		if(list1==null){
			list1=new  ArrayList<Float>();
		}else{
			list1.clear();
		}
		
		float s;//时间
		float timetotal = 0;//累积时间（主要是动态生成时间序列参数listt2）
		listT2.add(timetotal);//口拍节奏的动态生成
	    for(int i=0;i<bidui_List_xiaojie.size();i++)//每一小节
		{  
			/***************一个小节有多个音序列*********************/
			List<Map<String, Object>> bidui_List_yinfu= (List<Map<String, Object>>) bidui_List_xiaojie.get(i).get("section");
			for(int j=0;j<bidui_List_yinfu.size();j++)//每一个音序列
			{  
				List<Map<String, Object>> bidui_List_yinfuxulie=(List<Map<String, Object>>) bidui_List_yinfu.get(j).get("toneserial");
				float[] style=(float[])bidui_List_yinfuxulie.get(0).get("tone");
               //时值
				s=(PublicParameters.denominator/style[1])*(60.0f/PublicParameters.metro_speed);
		    	listT.add(s);
		    	timetotal+=s;
		    	listT2.add(timetotal);
				//x坐标定位
				RhyX0=opern.get_x(i,(int) style[3])-10f*screensize;//相对于bitmap的坐标
				list_tone_loc.add(RhyX0);
			}
		}
        //点击误差容忍系数
	    timeDec=0.8f*(PublicParameters.denominator/16f)*(60.0f/PublicParameters.metro_speed);

		// Produces one fewer entry than list_tone_loc; for x values 100, 160, 200 it holds 60 and
		// 40.
		for(int i=1,j=0;i<list_tone_loc.size();j++,i++){
		    list1.add(list_tone_loc.get(i)-list_tone_loc.get(j));
		}
       /******************用户发生异常模式重新清空的的初始化**********************************/
        sba=new SparseBooleanArray();
      	for(int i=0;i<listT.size();i++){         
			sba.append(i,false);
	    }
	    // Only flag 1 resets the run state; other values rebuild the lists alone.
	    if(flag==1){//开始节奏练习
	    	     isFirstNote=true;
	        	 beatIndex_standard=0;
	     	    beatIndex_user=0;
				//停止播音
				if(myThread!=null){
	        	if(myThread.isAlive()){
	        		// The interrupt makes the old thread's sleep throw, so it posts RHYTHM_EXIT,
	        		// which stops the metronome.
	        		myThread.interrupt();
	        	}}
		        // The thread gets its own copy of listT, so later clears of the field leave its
		        // schedule intact.
		        myThread=new MyThread(new ArrayList<Float>(listT));	
	        }
	}
    float timeDec;//click时值容错率
    float t25pOffset_before,t25pOffset_after,t35pOffset_before,t35pOffset_after;
    /*****************精度提示模块，返回学生节奏练习是否发生误差**************************/
	public Bitmap compareRhythmAccracy(int i){
		    float currDisCompareStandard=(currtime1-currtime2)/1000.0f;//用户基于标准音符出发点的click时刻
		    // listT2(i) is note i's start, and the windows are ±25% and ±35% of note i's own
		    // duration. For a start of 1.0 s and a duration of 0.5 s: green strictly between 0.875
		    // and 1.125, early yellow between 0.825 and 0.875, late yellow between 1.125 and
		    // 1.175, and red otherwise, including the exact boundaries.
		    t25pOffset_before=listT2.get(i)-listT.get(i)*0.25f;
			t35pOffset_before=listT2.get(i)-listT.get(i)*0.35f;
		    t25pOffset_after=listT2.get(i)+listT.get(i)*0.25f;
			t35pOffset_after=listT2.get(i)+listT.get(i)*0.35f;
			Bitmap rhy_acc_sign;//click节奏精度打点
		    if(currDisCompareStandard>t25pOffset_before&&currDisCompareStandard<t25pOffset_after)//正确alignment
		    {   
		    	rhy_acc_sign=RhyGreen;
		    	RhyX0=list_tone_loc.get(i);
		    }else if(currDisCompareStandard>t35pOffset_before&&currDisCompareStandard<t25pOffset_before){//过早出现
		    	rhy_acc_sign=RhyYellow;
		    	//更新音符位置坐标			    		
		    	float velocity=list1.get(i-1)/listT.get(i-1);
		    	// An early mark is placed back inside the previous note's segment at that
		    	// segment's speed.
		    	RhyX0=list_tone_loc.get(i-1)+velocity*(currDisCompareStandard-listT2.get(i-1));
		    	
		    }else if(currDisCompareStandard>t25pOffset_after&&currDisCompareStandard<t35pOffset_after){//过迟出现
		    	rhy_acc_sign=RhyYellow;
		    	//更新音符位置坐标	
		    	if(i==listT.size()-1){
		    		RhyX0=list_tone_loc.get(i)+10.0f;
		    	}else{
		    		float velocity=list1.get(i)/listT.get(i);
			    	RhyX0=list_tone_loc.get(i)+velocity*(currDisCompareStandard-listT2.get(i));
		    	}
		    	
		    }else{
		    	rhy_acc_sign=RhyRed;
		    	RhyX0=list_tone_loc.get(i);
		    }
		    
	      //防止前面出现漏打情况,用click节奏练习异步交互结果需要用到
	    	if(!sba.get(i)){
	    		sba.put(i, true);
	    	}else{
	    		rhy_acc_sign=null;
	    	}
	    	return rhy_acc_sign;
	}
	/**********异步线程精度显示********************/
	public class MyThread extends Thread{
        ArrayList<Float> sleepTimeList;
        public MyThread(ArrayList<Float> sleepTimeList){
        	this.sleepTimeList=sleepTimeList;
        }
        Message msg=null;
        @Override
        public void run(){
        	int i=0;
        	for(;i<sleepTimeList.size();i++){
        		try {
       			   //每一个音符sleep()相应的微小时间片段后再进行绘图
					Thread.sleep((long)(sleepTimeList.get(i)*1000));
					msg=myHandler.obtainMessage(RHYTHM_THREAD, this);
				 	myHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					// An interrupt ends the loop early, leaving i below the list size.
					break;
				}
        	}
			// The loop reaches the list size only if every sleep completed.
			if(i==sleepTimeList.size()){
				msg=myHandler.obtainMessage(RHYTHM_SUCESS);
			}else{
				msg=myHandler.obtainMessage(RHYTHM_EXIT);
			}
        	myHandler.sendMessage(msg);
        }
	}
	/**********************************************************/
	int mWhere=0;
	public int switchCode=0;
	int RhythmSection=0;
	int RhythmNote=0;
	int RhythmNoteNext=0;
	/***** 开放接口*********/
	@Override
	public void fangda() {
		// Simply schedules a redraw of bmp1.
		invalidate();
	}

	public void shuju_chuli() {
		String date;
		chuli chuli1 = new chuli();
		date = chuli1.getstave(global_SL.lujing);// 获取文字频谱图
		mainData data = new mainData(date);

		ArrayList<ArrayList<float[]>> list = null;
		try {
			// On an exception the stack trace is printed and list stays null, which the branch
			// below handles.
			list = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure bidui_List_xiaojie is replaced by an empty list.
		if (list == null) {
            ts.show("谱文件错误，该曲无法正常弹奏！\n" + global_SL.lujing);
			list = new ArrayList<ArrayList<float[]>>();
			bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
		} else {
			// The old list is cleared before being replaced by the newly combined bars.
			if(bidui_List_xiaojie!=null){
				bidui_List_xiaojie.clear();
			}
			bidui_List_xiaojie = chuli1.zuhe_shuju(list,opern);
		}
	}

	public String bofaqi(String path) {// 获得文件名的路径(path),并进行拼接
		// Regenerates the MIDI file at the current metronome speed before returning its path.
		// A failed parse writes nothing, so the previous score's qupu.mid is removed first.
		new File(global_SL.midilujing+"qupu.mid").delete();
		getmidi(PublicParameters.metro_speed, 0, 0, 0, 100, 100);
		String lu = global_SL.midilujing;
		String str = lu + path;
		return str;
	}

	/**
	 * 生成MIDI文件
	 * */
	public void getmidi(int changdu, int tiaotiao, int qidong, int saidong,int qidong_vol,int saidong_vol) {
		// With a metronome speed of 120 this passes 120; with 90, it passes 150.
		int sudu=240-changdu;
		String date;
		chuli_midi chuli = new chuli_midi();
		date = chuli.getstave(global_SL.lujing);// 获取数字简谱
		String lu = global_SL.midilujing;

		mainData data = new mainData(date);
		ArrayList<ArrayList<float[]>> list = null;
		try {
			// Called with fewer flags than in shuju_chuli, so the MIDI is built from a differently
			// filtered parse.
			list =data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//谱文件出错
		if (list == null||list.size()==0)
			return;
		// This local list shadows the field, so the panel's bars are untouched.
		List<Map<String, Object>> bidui_List_xiaojie = chuli
				.zuhe_shuju(list);
		CreateMIDI midi = new CreateMIDI();
		midi.createCanMIDI(bidui_List_xiaojie, sudu, lu
				+ "qupu.mid",tiaotiao,qidong, saidong,qidong_vol,saidong_vol,get_fanfu_fangzi());
	}

	/*****************************************/
	/**
	 * 获得反复房子的list
	 * **/
	public List<Integer[]> get_fanfu_fangzi() {
		// The list is also cached in the field List_fanfu_fangzi.
		List_fanfu_fangzi = opern.get_fanfu_fangzi(0);
		return List_fanfu_fangzi;
	}

	public String get_lujing(String path) {
		// Strips the trailing name length: "/sd/song/qupu.en" becomes "/sd/song/"; a path shorter
		// than seven characters throws StringIndexOutOfBoundsException.
		path = path.substring(0, path.length() - "qupu.en".length());
		return path;
	}

	/**
	 * Reloads the score, redraws it, and restarts the run state; Canvas_img wipes all earlier
	 * marks.
	 */
	public void tihuan(String qupu) {// 根据quju_str

		opern.set_resolution(global_SL.resolution);// 重新设置分辨率
		opern.beat_list=null;
		opern.set_beat_list(qupu);
		shuju_chuli();	
		opern.beat_Map_list = opern.data_processing(new ArrayList<Map<String, Object>>());		
		opern.add_diaohao();
		Canvas_img();// 绘制
		fangda();
		initCompareData(1);//节奏异步精度练习
	}

	public void Canvas_img() {
		Canvas canvas = new Canvas(bmp1);// 初始化Canvas
		// Clearing with color 0 makes the whole bitmap transparent, erasing every rhythm mark
		// before the score is redrawn.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);// 设置画布背景颜色
		// Drawing is limited to the global canvas size, which can be smaller than bmp1.
		canvas.clipRect(0, 0, global_SL.canvas_width, global_SL.canvas_height);//限制绘制区域
		opern.drawnote_note_danhang(context, canvas, 1);// 绘制五线谱
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp1, 0, 0, paint);// 在画布上用画笔绘制bitmap
	}

	public void saveBitmap() {
		String rhythmName;
		FileOutputStream fos = null;
		// 输出流，用来写入要保存的文件
		float width = global_SL.canvas_width;
		float high = global_SL.canvas_height;
		Bitmap bitmap = Bitmap.createBitmap((int) width, (int) high,
				Bitmap.Config.ARGB_8888);// 创建位图
		Canvas canvas = new Canvas(bitmap);// 初始化Canvas
		// The view is drawn into this bitmap, which supplies only the file name below.
		this.draw(canvas);
		rhythmName = "rhythm" + bitmap.toString().trim() + ".png";
		File fileFolder = null;

		fileFolder = new File(
                Environment.getExternalStorageDirectory() + "/seesingbitmap/");
		if (!fileFolder.exists()) {
			// mkdir creates only the last folder, and it is created under the external storage
			// root.
			fileFolder.mkdir();
		}
		File fjpgfile = new File(fileFolder, rhythmName);

		try {
			fos = new FileOutputStream(fjpgfile);
			// The file content is bmp1; PNG is lossless, so the quality value of 100 has no
			// effect.
			bmp1.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
