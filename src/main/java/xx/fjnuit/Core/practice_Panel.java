/*
 * A custom Android View for piano practice. It draws a score, held by an opern_dispose, onto an
 * off-screen bitmap and checks each incoming note against per-measure answer data kept in
 * global.bidui_List_xiaojie. The play cursor is shared static state in global: xiaojie_panduan is
 * the current measure and count is the note group inside that measure's "section" list, and nearly
 * every method skips forward past measures whose section is empty before reading one. practice()
 * buffers notes, danyin_duibi compares a full buffer with the expected group and advances the
 * cursor, and huanhang carries the cursor through the repeat ranges in List_fanfu_fangzi,
 * uploading a result after each full pass. Redrawing is split between Canvas_image, which repaints
 * the cached staff bitmap, and onDraw, which copies that bitmap and lets opern draw its measure
 * overlay on top.
 */
package xx.fjnuit.Core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.OnlineAuthActivity;
import fxyy.fjnuit.Activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pingjia.fjfxyy.wjg.client.Controller.Thread_date_pj_V10;
import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Sqlite.TaskDAO;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class practice_Panel extends View implements interData{
	final String TAG="practice_Panel"; 
	Paint aPaint = new Paint();
	String text;
	Handler mHandler1; 
	/**
	 * Notes buffered for the group now being played. practice() fills it from type-1 events, and
	 * danyin_duibi empties it once it holds as many notes as the expected group.
	 */
	public List<float[]> bidui_List_duixiang = new ArrayList<float[]>();
	/**
	 * Every note event in arrival order, as an 11-value array. Indexes 0, 1 and 10 hold the note
	 * value, the time and the serial. Index 2 becomes 1 when the note is matched, and indexes 3
	 * and 5 to 8 are filled by danyin_duibi. Index 4 holds the duration verdict (2 pass, 1 fail)
	 * and index 9 holds the product written by the duration checks.
	 */
	public List<float[]> bidui_List_duixiang_shichang = new ArrayList<float[]>();
	/**
	 * Each entry is a {top, end} pair of measure indexes that is copied into global.tanzhou_top
	 * and tanzhou_end; it must hold at least one pair before chushihua_fanfu_fangzi, chongxing or
	 * huanhang read entry 0.
	 */
	public List<Integer[]> List_fanfu_fangzi;                                             //反复范围
	/**
	 * Index of the active range. It is static, so every instance shares it, and huanhang treats a
	 * wrap back to 0 as a completed pass.
	 */
	public static int i_fanfu_fangzi=0;
	/**
	 * Repeat setting passed to opern.get_fanfu_fangzi; with a value of 0, chongxing restores the
	 * first range.
	 */
	public int sy_fanfu_fangzi=1;
	opern_dispose opern; 
	Canvas cans; 
    Context context;
    public List<Map<String, Object>> beat_Map_list;
    public List<Map<String, Object>> bidui_List_xiaojie1;                               //弹奏 小结比对数据（赛马模式单音弹奏）
    public List<Map<String, Object>> bidui_List_xiaojie2;                               //弹奏 小结比对数据（赛马模式和弦弹奏）
	/**
	 * Plays the error sound. It is released and set to null on detach, so every play is guarded by
	 * a null check.
	 */
	private SoundPool sndHigh; 
final float guding=60; 
    private int hitOfHigh; 
    /**
     * Mode passed to tihuan: 2 builds the answer data through shuju_chuli, and any other value
     * builds it through tanzou_moshi.
     */
    int tanzou_moshi=2;
    Bitmap bmp1; 
    long interval;
    /**
     * Resolution the bitmap was last built for; set_stave rebuilds only when global.resolution
     * differs from it.
     */
    float resolution=1.8f;
    /**
     * Serial stamped into index 10 of each input array; shichang_bidui_zidong uses it to find the
     * entry just added.
     */
    int yinfu_bianhao=0;
    /**
     * Reference elapsed time for each b_daan[1] value, keyed by that value's string form and
     * stored the first time the value is checked in automatic mode.
     */
    HashMap<String,Float > hMap_date=new HashMap<String, Float>();
    List<Float> shichang_list=new ArrayList<Float>();                          //记录时长
    /**
     * geshu is the sample count get_shichang_zhi waits for, with 0 meaning not yet computed;
     * shichang_zhi caches that method's result, with -1 meaning not yet computed.
     */
    int geshu=0;
    float shichang_zhi=-1;
	/**
	 * One "note,time,type" string per event; save_midi joins them into the uploaded MIDI text.
	 */
	List<String> midi_list=new ArrayList<String>();
	/**
	 * Score that starts at 100 and loses one point per error; it is clamped to 0 and reset to 100
	 * after each upload.
	 */
	int chengji=100;
	/**
	 * Upload fields from here down to midiText are filled by lianxi_tanzou and kept so that
	 * exitPrograme can send them again.
	 */
	MyDataBaseAdapter mydate = null;
	String User_id= null;
	String MusicName = null;
	String MaxCombo = null;
	String ErrorCount = null;
	String Accuracy = null;
	Calendar cal = null;
	int year = 0;
	int month = 0;
	int day = 0;
	int HOUR = 0;
	int MINUTE = 0;
	String YMDTime = null;
	String YearMonth = null;
	int Day = 0;
	String Music_id = null;
	String evaParamString = null;
	String midiText = null;
	DuibiListener mDuibiListener;
	SparseIntArray beforeYinzu;//上一组音
	/**
	 * Note values of the group now expected, keyed 0..n-1; list_each moves them into beforeYinzu
	 * before refilling. Only setonDuibiListener creates either array.
	 */
	SparseIntArray afterYinzu;
	/**
	 * When true, fangda and shuju_chuli announce each new group through list_each, which requires
	 * setonDuibiListener to have run first.
	 */
	public boolean isPrompt;
	
	/**
	 * Order matters here. The beat list is set before shuju_chuli, which hands opern to
	 * chuli.zuhe_shuju. The bitmap is allocated last, from opern.canvas_wide and canvas_long after
	 * data_processing and add_diaohao, and is painted once by Canvas_image.
	 */
	public practice_Panel(Context context,String text,Handler mHandler,int t_top){
		super(context); 
  System.gc();
    this.context=context;
    this.text=text;
    this.mHandler1=mHandler;
  opern=new opern_dispose(global.resolution); 
resolution= global.resolution;
    sndHigh=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
    hitOfHigh=sndHigh.load(context, R.raw.error, 0);// 把你的音频文件装入流中
  opern.set_beat_list(text);
  
  // 上一首曲目停下的小节、音组不带入本曲（shuju_chuli按它取小节）
  global.xiaojie_panduan=0;
  global.count=0;
  shuju_chuli(t_top); 
  
    // The practice range starts out spanning every measure of the answer list.
    global.tanzhou_top=0; 
    global.tanzhou_end=global.bidui_List_xiaojie.size()-1;
   
	 
  chuli.chongxin(); 
 
  opern.beat_Map_list= opern.data_processing(new ArrayList<Map<String, Object>>());
 
  opern.add_diaohao(); 
 
  beat_Map_list=opern.getList(); 
  
  
  bmp1 = Bitmap.createBitmap(  (int)opern.canvas_wide,(int) opern.canvas_long, Bitmap.Config.ARGB_8888);
   
   cans = new Canvas(bmp1); 
    
   
   Canvas_image();
   
}

	public void set_bidui_List(int zhuangtai){

	}

	//初始化反复范围
	public void chushihua_fanfu_fangzi(int sy_fanfu_fangzi){

		// Loads the ranges for the given setting and starts on the first one; get(0) is read
		// unconditionally, so the list must not be empty.
		this.sy_fanfu_fangzi=sy_fanfu_fangzi;
		List_fanfu_fangzi=opern.get_fanfu_fangzi(sy_fanfu_fangzi);
		i_fanfu_fangzi=0;
		Integer[] ins=List_fanfu_fangzi.get(0);
		global.tanzhou_top=ins[0];
		global.tanzhou_end=ins[1];
		set_fanfu();
	}

	public List<Integer[]> get_fanfu_fangzi(){
		return List_fanfu_fangzi;
	}
	
	/**
	 * Replaces all ranges with the single {top, end} pair in and restarts the range index at 0.
	 */
	public void set_List_fanfu_fangzi(Integer[] in){
		
		List_fanfu_fangzi.clear();
		List_fanfu_fangzi.add(in);
		i_fanfu_fangzi=0;
		Integer[] ins=List_fanfu_fangzi.get(0);
		global.tanzhou_top=ins[0];
		global.tanzhou_end=ins[1];
		set_fanfu();
	}

	/**
	 * Moves the cursor to the first measure with a non-empty section at or after tanzhou_top, then
	 * scrolls to that measure's line and redraws. If every remaining section is empty, the cursor
	 * ends equal to the list size, which fangda then leaves unread.
	 */
	public void set_fanfu() {
		global.count = 0;
		global.xiaojie_panduan = global.tanzhou_top;
		int jiesu = global.bidui_List_xiaojie.size();
		while (global.xiaojie_panduan < jiesu) {
			List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
					.get(global.xiaojie_panduan).get("section");
			if (zhiling_list2.size() == 0) {
				global.xiaojie_panduan++;
			} else {
				break;
			}
		}
		global.hang = opern.get_hang(global.tanzhou_top);
		this.Canvas_image();
		fangda();
	}


	public void fanfu_fangzi_tostring(){
		Integer[] in;
		for(int i=0;i<List_fanfu_fangzi.size();i++){
			in=List_fanfu_fangzi.get(i);
		}
		 
	}
	
	public int get_paishu(){
		
		return opern.jiepai;
	}
	public int get_ticks(){
		
		return opern.ticks;
	}

	public void qingkong(){
		System.gc();
	}

	public void set_stave(){
		
		// Nothing is rebuilt while the resolution is unchanged. Otherwise opern's cached bitmaps
		// are dropped, the notation is reprocessed, and a new bitmap and canvas are allocated at
		// opern's canvas size.
		if(resolution!=global.resolution){
			opern.set_resolution(global.resolution);
			opern.Bitmap_map=new HashMap<>(); 
			  opern.beat_Map_list= opern.data_processing(new ArrayList<Map<String, Object>>());
			  opern.add_diaohao(); 
			  bmp1 = Bitmap.createBitmap(  (int)opern.canvas_wide,(int) opern.canvas_long, Bitmap.Config.ARGB_8888);
			  cans = new Canvas(bmp1);
			  Canvas_image();
			  invalidate();
			// Recorded last, so a later call at the same resolution does nothing.
			resolution= global.resolution;
		}
		 
	}

	/**
	 * Loads new score text in place. The cached bitmaps and the beat list are dropped before
	 * set_beat_list, the answer data is rebuilt for the mode, and the notation is reprocessed and
	 * redrawn. The existing bitmap is reused rather than reallocated.
	 */
	public void tihuan(String text,int t_top,int tanzou_moshi ){
		this.tanzou_moshi=tanzou_moshi;
		opern.set_resolution(global.resolution);
	opern.Bitmap_map=new HashMap<>();
	opern.beat_list=null;
	opern.set_beat_list(text);
	// Mode 2 restarts the cursor at measure 0; other modes start it at tanzhou_top inside
	// tanzou_moshi.
	if(tanzou_moshi==2){
		global.xiaojie_panduan=0;
		global.count=0;
		shuju_chuli(t_top); 
	}else{
		tanzou_moshi(tanzou_moshi);
	}
	
	chuli.chongxin();
	opern.beat_Map_list=opern.data_processing(new ArrayList<Map<String, Object>>());
 
	opern.add_diaohao();
	Canvas_image();
	fangda();
	}
	public void Canvas_image(){//画谱表
		// PorterDuff CLEAR wipes the previous frame to fully transparent before the staff is
		// redrawn onto the same bitmap.
		cans.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		cans.clipRect(0, 0, global.canvas_wide, global.canvas_long);
		opern.drawnote_note_danhang(context,cans,1);
	}
   
	/**
	 * Rebuilds the answer list with chuli.zuhe_shuju for the given mode, replaces
	 * global.bidui_List_xiaojie and puts the cursor on the first non-empty measure from
	 * tanzhou_top. Any exception from forbidden is rethrown as a RuntimeException.
	 */
	public void tanzou_moshi(int tanzou_moshi){
	this.tanzou_moshi=tanzou_moshi;
	     chuli pqz=new chuli();
	     String str_moshi=pqz.getstave(global.lujing);//获取数据
		String stave= str_moshi;
		mainData data=new mainData(stave);
		ArrayList<ArrayList<float[]>> Yindao = null;
		try {
			Yindao = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		  List<Map<String, Object>>list=pqz.zuhe_shuju(Yindao,tanzou_moshi);
		  global.bidui_List_xiaojie=list;
		 
		  global.xiaojie_panduan=global.tanzhou_top; 
			global.count=0;
			 
		if(global.bidui_List_xiaojie!=null){
			int size=global.bidui_List_xiaojie.size();
			while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
				global.xiaojie_panduan++;
			}
		}else{
			// A null result is replaced by an empty list, so later size() calls still work.
			global.bidui_List_xiaojie=new ArrayList<Map<String, Object>>();
		}
		
		fangda();
	}
	//弹奏模式选择（单音或和弦）
	public void set_hexuan(int sy){
		// Only category "2" keeps two prebuilt lists: 0 selects the single-note list and any other
		// value selects the chord list. The cursor keeps its index and only moves forward past
		// empty measures. Both lists must already have been built by shuju_chuli.
		if(PublicParameters.music_cate.equals("2")){
			if(sy==0){
				global.bidui_List_xiaojie=null;
				global.bidui_List_xiaojie=bidui_List_xiaojie1;
			}else{
				global.bidui_List_xiaojie=null;
				global.bidui_List_xiaojie=bidui_List_xiaojie2;
			}
			int size=global.bidui_List_xiaojie.size();
			while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
				global.xiaojie_panduan++;
			}
			fangda();
		}
	}
	
	// 生成小节比对数据
		public void shuju_chuli(int t_top){
			  chuli pqz=new chuli(); 
			  String str_moshi= pqz.getstave(global.lujing);//获取数据
			  String stave= str_moshi;
			  mainData data=new mainData(stave);
			  ArrayList<ArrayList<float[]>> Yindao = null; 
				try {
					Yindao = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL); 
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
				
				 List<Map<String, Object>>list=pqz.zuhe_shuju(Yindao, opern,data.get_tiaoyinList());
				 if(PublicParameters.music_cate.equals("2")){
					 bidui_List_xiaojie1=list;
					 bidui_List_xiaojie2=pqz.zuhe_shuju(Yindao, opern,data.get_tiaoyinList());
					 pqz.hexuan_chuli(bidui_List_xiaojie2);
					
					 //加入标准和弦
					 
					 if(t_top==0){
							global.bidui_List_xiaojie=null;
							global.bidui_List_xiaojie=bidui_List_xiaojie1;
						}else{
							global.bidui_List_xiaojie=null;
							global.bidui_List_xiaojie=bidui_List_xiaojie2;
						}
				 }else {

					 global.bidui_List_xiaojie=list; 
				 }
				
				if(global.bidui_List_xiaojie!=null){
					int size=global.bidui_List_xiaojie.size();
					while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
						global.xiaojie_panduan++;
					}
				}else{
					global.bidui_List_xiaojie=new ArrayList<Map<String, Object>>();
				}
				
			// The section at the cursor is read without a bounds check, so at least one non-empty
			// section must lie at or after the cursor.
			list_each((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section"), global.count);
		}
	/**
	 * Requests a redraw and, while the cursor is still inside the list, announces the current
	 * group through list_each.
	 */
	public void fangda(){
		 
		invalidate();
		
		 
		if(global.xiaojie_panduan<global.bidui_List_xiaojie.size()){
			list_each((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section"), global.count);
		}
	}
	/**
	 * Steps to the next group. Past the last group of a measure, it moves to the next non-empty
	 * measure with count 0 and lets huanhang handle the end of a range or paging.
	 */
	public void next_count(){
		global.count++;
		if(((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()<=global.count){
			global.xiaojie_panduan++;
			 
			int size=global.bidui_List_xiaojie.size();
			while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
				global.xiaojie_panduan++;
			}
			global.count=0;
			huanhang(size);
		}
		fangda();

	}
	/**
	 * Entry point for each note event: yinse is the note value, time is the event's time field and
	 * leixing is 1 or 2. Every event is logged to midi_list and to the duration history before it
	 * is dispatched by type.
	 */
	public void practice(int yinse,int time,int leixing){
		add_midi(yinse+","+time+","+leixing);
		float[] input=new float[]{yinse,time,0,0,1,0,0,0,0,0,yinfu_bianhao++};//11 yinse shijian jiedian zuzhi shici  kuodiao
		bidui_List_duixiang_shichang.add(input);
		if(leixing==1){
			// Type-1 events split into groups by time: after the first event, an event joins the
			// buffer only if its time is at most 30.
			int zuida=30;

			// Nothing is compared once the cursor has passed the last measure.
			if(global.bidui_List_xiaojie!=null&&global.xiaojie_panduan==global.bidui_List_xiaojie.size()){
					return;
				}
			int size=global.bidui_List_xiaojie.size();
			 while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
			 global.xiaojie_panduan++;
		     }
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> flotelist=(List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> flotelist_daan=(List<Map<String, Object>>) flotelist.get(global.count).get("toneserial");
			// Example for an expected group of three tones: events with times 0, 10 and 20 fill
			// the buffer, and the third one triggers danyin_duibi. A second event with time 45
			// instead clears the buffer, costs one point and starts a new buffer with itself.
			if(bidui_List_duixiang.size()==0){
				bidui_List_duixiang.add(input);
				if(bidui_List_duixiang.size()==flotelist_daan.size()){
					danyin_duibi(bidui_List_duixiang,flotelist_daan);
				}
			}else if(time<=zuida&&bidui_List_duixiang.size()<flotelist_daan.size()){
				bidui_List_duixiang.add(input);
				if(bidui_List_duixiang.size()==flotelist_daan.size()){
					danyin_duibi(bidui_List_duixiang,flotelist_daan);
				}
			}else if(time>zuida&&bidui_List_duixiang.size()<flotelist_daan.size()){
				 bidui_List_duixiang.clear();
				chengji--; 
				bidui_List_duixiang.add(input);
				if(bidui_List_duixiang.size()==flotelist_daan.size()){
					danyin_duibi(bidui_List_duixiang,flotelist_daan);
				}
			}else if(time>zuida){ 
				bidui_List_duixiang.clear();
				chengji--;
				bidui_List_duixiang.add(input);
				if(bidui_List_duixiang.size()==flotelist_daan.size()){
					danyin_duibi(bidui_List_duixiang,flotelist_daan);
				}
			}
		}else if(leixing==2){

			// Type-2 events run the duration check selected by global.tanzou_leixing: 0 runs none,
			// 1 checks against the global reference, and 2 checks against per-length references.
			if(global.tanzou_leixing==0){

			}else if(global.tanzou_leixing==1){
				shichang_bidui();
			}else if(global.tanzou_leixing==2){
				shichang_bidui_zidong(input);
			}
			
				
			if(global.xiaojie_panduan==global.bidui_List_xiaojie.size()){ /* 全部小节弹奏完成*/

				global.hang=0;
 
			    Canvas_image();
			    fangda();
			}else{
				
              // At the first group of the first range, the staff bitmap is repainted for the new
              // pass.
              if((global.xiaojie_panduan==global.tanzhou_top)&&(global.count==0)&&i_fanfu_fangzi==0){
            	  
				Canvas_image();
				fangda();
              }
			}
		}
		 
	}
	
	/**
	 * Judges the time between the newest event and the previous event with the same note value,
	 * summing the newest event's time field and those of every entry in between. Only the nearest
	 * same-value entry is examined, and only if danyin_duibi matched it (index 2 equals 1). If
	 * none is found, one point is lost.
	 */
	public void shichang_bidui(){
		
		int size1=bidui_List_duixiang_shichang.size( );
		float[] input=bidui_List_duixiang_shichang.get(size1-1);                   // 输入键的数据
		float shijian=input[1];
		int panduan=0;
		for(int i=size1-2;i>=0;i--){
			float[] flt=bidui_List_duixiang_shichang.get(i);                       // 之前输入的一个音
			if(!(input[0]==flt[0])){
				 shijian+=flt[1];
				continue;
			}
			
			if(flt[2]==1){
				
				// ts is compared with global.shichang_zhi as a larger-over-smaller ratio. For
				// example, a shichang_zhi of 250 and a ts of 200 give 1.25, which passes when
				// shichang_fanwei_max is 1.5.
				float ts = flt[3] * shijian * global.tige;
				float shichang;
				if(global.shichang_zhi>ts){
					shichang=global.shichang_zhi/ts;
				}else{
					shichang=ts/global.shichang_zhi;
				}
				if(shichang<=global.shichang_fanwei_max){
				   bidui_List_duixiang_shichang.get(i)[4]=2;               // 正确
				}else{
				   bidui_List_duixiang_shichang.get(i)[4]=1;               // 错误
				}
			    bidui_List_duixiang_shichang.get(i)[9]=shijian * flt[3];          // 音弹奏发指数；
				new MyThread_beat_Map_list1(flt).start();                   // 绘制音符
				
				panduan=1;  
			 
			}
			 break;
		}
		
		if(panduan==0){
			chengji--;  
		}
		
		// Keeps the history bounded: above 60 entries, the 10 oldest are dropped.
		if(bidui_List_duixiang_shichang.size()>60){                        // 记录多或者清理过
			for(int i=0;i<10;i++){
				bidui_List_duixiang_shichang.remove(0);
			}
		}
		
	}
	
	
   /**
    * Automatic variant. It first walks back to the entry whose serial matches input's, then to the
    * nearest earlier entry with the same note value, summing the time fields between them. The
    * first time a given flt[3] value is checked, its elapsed time is stored in hMap_date and
    * passes with a ratio of 1. Later checks compare against that stored time, so a stored 300 and
    * an elapsed 360 give 1.2.
    */
   public void shichang_bidui_zidong(float[] input){
		int size1=bidui_List_duixiang_shichang.size( );
		
		float shijian=input[1];
		int panduan=0;
		boolean sy=false;
		
		for(int i=size1-1;i>=0;i--){
			float[] flt=bidui_List_duixiang_shichang.get(i);  
			if(sy){
				if(input[0]==flt[0]){
					if(flt[2]==1){
						float ts=-1;
						if(hMap_date.get(flt[3]+"")==null){
							hMap_date.put(flt[3]+"", shijian);
						}else{
							ts=(float) hMap_date.get(flt[3]+"");
						}
						
						float shichang;
						if(ts==-1){
							shichang=1f;
						}else if(ts>shijian){
							shichang=ts/shijian;
						}else{
							shichang=shijian/ts;
						}
						
						if(shichang<=global.shichang_fanwei_max){
						   bidui_List_duixiang_shichang.get(i)[4]=2;               // 正确
						}else{
						   bidui_List_duixiang_shichang.get(i)[4]=1;               // 错误
						}

						bidui_List_duixiang_shichang.get(i)[9]=shijian * flt[3];          // 音弹奏发指数；
						new MyThread_beat_Map_list1(flt).start();                   // 绘制音符
						
						panduan=1;  
					}
				break;
				}else{
					shijian+=flt[1];
					continue;
				}
			}else{
				if(flt[10]==input[10]){
					sy=true;
				}
				continue;
			}
		}
		
		
		
		if(bidui_List_duixiang_shichang.size()>60){                        // 记录多或者清理过
			for(int i=0;i<10;i++){
				bidui_List_duixiang_shichang.remove(0);
			}
		}
		
		// A point is lost when no matched same-value entry was found.
		if(panduan==0){
			chengji--;  
		} 
		
	}

    /**
     * Returns -1 until shichang_list holds at least geshu samples. After that it clusters the
     * samples once with set_list, caches the average of the largest cluster in the field, and
     * returns that cached value on every later call even as the list grows. The local variable
     * shadows the field.
     */
    public float get_shichang_zhi(){
		float shichang_zhi=-1f;
		int shumu=shichang_list.size();
		get_size();
		if(shumu>=geshu){
			
			if(this.shichang_zhi==-1){
				ArrayList<ArrayList<Float>> al_al=new ArrayList<ArrayList<Float>>();
				for(int i=0;i<shichang_list.size();i++){
					set_list(al_al, shichang_list.get(i));
				}
				this.shichang_zhi=get_zuiduo(al_al);
			}
			shichang_zhi=this.shichang_zhi;
			
		}
		return shichang_zhi;
	}
	
	/**
	 * Picks the cluster with the most values (the earliest one on a tie, since the comparison is
	 * strict) and returns its mean; for clusters [100, 95] and [200] it returns 97.5. Cluster 0 is
	 * always read, so al_al must not be empty.
	 */
	public float get_zuiduo(ArrayList<ArrayList<Float>> al_al){
		int shumu=0;
		int sy=0;
		for(int i=0;i<al_al.size();i++){
			int shu=al_al.get(i).size();
			if(shumu<shu){
				shumu=shu;
				sy=i;
			}
		}
		ArrayList<Float> in=al_al.get(sy);
		float shichang=0;
		for(int i=0;i<in.size();i++){
			shichang+=in.get(i);
		}
		shichang=shichang/in.size();
		return shichang;
	}

	/**
	 * A value joins the first cluster whose first value divided by it lies strictly between 1/1.1
	 * and 1.1. With a first value of 100, 95 joins (1.05), while 80 (1.25) and 200 (0.5) start new
	 * clusters.
	 */
	public void set_list(ArrayList<ArrayList<Float>> al_al,float shichang){
		int panduan=-1;
		for(int i=0;i<al_al.size();i++){
			float sb1=al_al.get(i).get(0);
			float shb=sb1/shichang;
			if(shb>1/1.1f&&shb<1.1){
				panduan=i;
				break;
			}
		}
		
		if(panduan==-1){
			ArrayList<Float> in=new ArrayList<Float>();
			in.add(shichang);
			al_al.add(in);
		}else{
			ArrayList<Float> in=al_al.get(panduan);
			in.add(shichang);
		}
	}
	
	/**
	 * Sets geshu only while it is still 0, adding up the size of each entry's map and stopping at
	 * the first index above 2 where the total exceeds 3.
	 */
	public void get_size(){
		
		if(geshu==0){

				for(int i=0;i<global.bidui_List_xiaojie.size();i++){

					geshu=geshu+global.bidui_List_xiaojie.get(i).size();
					if(i>2&&geshu>3){
						break;
					}
				}
			
			 
		}
	}
	
	/**
	 * Scrolls the view to the line holding the given measure without moving the cursor.
	 */
	public void tiaozhuan_xiaojie(int hang){
		
		global.hang=opern.get_hang(hang);
		Canvas_image();
		fangda();
	}
	/**
	 * Joins the first value of each "tone" array, each followed by a comma, so tones 60 and 62
	 * give "60,62,".
	 */
	public String list_zhuang_String(List<Map<String, Object>> flotelist){
        int[] ins;
        String str="";
        for(int i=0;i<flotelist.size();i++){
        	ins=(int[]) flotelist.get(i).get("tone");
        	str=str+ins[0]+",";
        }
        return str;
	}
	/**
	 * Compares a full buffer with the expected group. Each expected tone is matched to the first
	 * buffered event with the same note value, which is then stamped with the answer data and its
	 * index 2 set to 1; one buffered event can match several expected tones. The branch is chosen
	 * by PublicParameters.lianxi_bidui and then by global.yingao_nandu, and other yingao_nandu
	 * values do nothing.
	 */
	public void danyin_duibi(List<float[]> flotelist,List<Map<String, Object>> flotelist_daan){ 

		 
        // With lianxi_bidui non-zero, the cursor always advances, and each unmatched expected tone
        // starts a MyThread_beat_Map_list2.
        if(PublicParameters.lianxi_bidui!=0){
        	boolean panduan=true;
        	int zhengque=0;     			// 正确次数
 
			for(int j=0;j<flotelist_daan.size();j++){

				float[] b_daan = (float[]) flotelist_daan.get(j).get(
						"tone");
				panduan = true;
				for (int i = 0; i < flotelist.size(); i++) {
					 
					float ygy = flotelist.get(i)[0];
					if (ygy == b_daan[0]) {
                        zhengque=zhengque+1;
						panduan = false;

						if (global.tanzou_leixing != 0)// 0：原始 1：时长判断
						 {              // 2：自动分割对比
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                           // 点位将
							flotelist.get(i)[8] = b_daan[4];              // 正确音组数据；
							flotelist.get(i)[2]=1;
						} else {                             // 原始（全对，程序往前寻找）
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                            // 点位将
							flotelist.get(i)[8] = b_daan[4]; // 正确音组数据；
							flotelist.get(i)[2]=1;
							// Only the original mode (tanzou_leixing 0) starts
							// MyThread_beat_Map_list3 for a match; the duration modes instead get
							// MyThread_beat_Map_list1 later from the type-2 check.
							new MyThread_beat_Map_list3(b_daan).start();
						}
						break;
					}
				}
				if (panduan) {
					new MyThread_beat_Map_list2(b_daan).start();

				}
			}
			// The buffer is emptied in every branch, so the next group starts fresh.
			flotelist.clear();

			
			global.count = global.count + 1;
			if (((List<Map<String, Object>>) global.bidui_List_xiaojie.get(
					global.xiaojie_panduan).get("section")).size() <= global.count) {

				global.xiaojie_panduan = global.xiaojie_panduan + 1;
				int size = global.bidui_List_xiaojie.size();
				while (global.xiaojie_panduan < size
						&& ((List<Map<String, Object>>) global.bidui_List_xiaojie
								.get(global.xiaojie_panduan).get("section"))
								.size() == 0) {
					global.xiaojie_panduan++;
				}
				global.count = 0;
				huanhang(size);
			}
			fangda();
        	return;
        }
		
		// Difficulty 0 advances the cursor only when every expected tone was matched. Otherwise
		// the error sound plays, a point is lost and the same group must be played again.
		if(global.yingao_nandu==0){
			
			boolean panduan=false;
			int zhengque=0;     			// 正确次数
        float[] b_daan;
			for(int j=0;j<flotelist_daan.size();j++){

				b_daan = (float[]) flotelist_daan.get(j).get(
						"tone");
			panduan = false;           						// 记录是否清空几个数值
				for (int i = 0; i < flotelist.size(); i++) {
					 
					float ygy = flotelist.get(i)[0];
					if (ygy == b_daan[0]) {
						zhengque = zhengque + 1;

						if (global.tanzou_leixing != 0)// 0：原始 1：时长判断
						 {              // 2：自动分割对比
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                           // 点位将
							flotelist.get(i)[8] = b_daan[4];              // 正确音组数据；
							flotelist.get(i)[2]=1;
						} else {                             // 原始（全对，程序往前寻找）
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                            // 点位将
							flotelist.get(i)[8] = b_daan[4]; // 正确音组数据；
							flotelist.get(i)[2]=1;
							new MyThread_beat_Map_list3(b_daan).start();

						}
						break;
					}
				}
				
			}
			flotelist.clear();
				if(zhengque==flotelist_daan.size()){
					  global.count=global.count+1;
						if(((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()<=global.count){
							
							
							 global.xiaojie_panduan=global.xiaojie_panduan+1;
							 
							int size=global.bidui_List_xiaojie.size();
							while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
								global.xiaojie_panduan++;
							}
							global.count=0;
							huanhang(size);
						}
						fangda();
				}else{
                    if(panduan){
                    	
                    }else{                                  																// 错音
                    if(sndHigh!=null) sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    chengji--;
                    }

				}
		return;	
		}
		
		// Difficulty 1 runs the same steps as difficulty 0.
		if(global.yingao_nandu==1){
			
			boolean panduan=false;
			int zhengque=0;     			// 正确次数
        float[] b_daan;
			for(int j=0;j<flotelist_daan.size();j++){

				b_daan = (float[]) flotelist_daan.get(j).get(
						"tone");
			panduan = false;           						// 记录是否清空几个数值
				for (int i = 0; i < flotelist.size(); i++) {
					 
					float ygy = flotelist.get(i)[0];
					if (ygy == b_daan[0]) {
						zhengque = zhengque + 1;

						if (global.tanzou_leixing != 0)// 0：原始 1：时长判断
						 {              // 2：自动分割对比
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                           // 点位将
							flotelist.get(i)[8] = b_daan[4];              // 正确音组数据；
							flotelist.get(i)[2]=1;
						} else {                             // 原始（全对，程序往前寻找）
							flotelist.get(i)[3] = b_daan[1];
							flotelist.get(i)[5] = global.xiaojie_panduan;      // 小节
							flotelist.get(i)[6] = global.count;                // 数量
							flotelist.get(i)[7] = j;                            // 点位将
							flotelist.get(i)[8] = b_daan[4]; // 正确音组数据；
							flotelist.get(i)[2]=1;
							new MyThread_beat_Map_list3(b_daan).start();
						}
						break;
					}
				}
				
			}
			flotelist.clear();
				if(zhengque==flotelist_daan.size()){
					  global.count=global.count+1;
						if(((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()<=global.count){
							
							
							 global.xiaojie_panduan=global.xiaojie_panduan+1;
							 
							int size=global.bidui_List_xiaojie.size();
							while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
								global.xiaojie_panduan++;
							}
							global.count=0;
							huanhang(size);
						}
						fangda();
				}else{
                    if(panduan){
                    	
                    }else{                                  																// 错音
                    if(sndHigh!=null) sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    chengji--;
                    }

				}
		return;	
		}
		
	}

	/**
	 * Receives the previous group's and the newly expected group's note values, each keyed by
	 * position.
	 */
	public interface DuibiListener{
		void onbidui(SparseIntArray intList,SparseIntArray intList_after);
	}

    public void setonDuibiListener(DuibiListener dl){
		mDuibiListener=dl;
        if(beforeYinzu==null){
			beforeYinzu=new SparseIntArray();
		}
		if(afterYinzu==null){
			afterYinzu=new SparseIntArray();
		}
	}
	/**
	 * Announces group s of the given section: the old expected values move to beforeYinzu,
	 * afterYinzu is refilled from each tone's first value, and the listener receives both. s must
	 * be a valid index into flotelist.
	 */
	public void list_each(List<Map<String, Object>> flotelist,int s){
		
		if(isPrompt){
			List<Map<String, Object>>  flotelist_daan= (List<Map<String, Object>>) flotelist.get(s).get("toneserial");
			beforeYinzu.clear();

			for (int i = 0; i < afterYinzu.size(); i++) {
				beforeYinzu.put(i, afterYinzu.get(i));
			}
			afterYinzu.clear();
			for(int l=0;l<flotelist_daan.size();l++){
				float[] b_daan=(float[]) flotelist_daan.get(l).get("tone");
				ELFLog.i(TAG, "音："+b_daan[0]+"  时："+b_daan[1]+"  ："+b_daan[4]+"   节："+b_daan[2]+"   ");
				afterYinzu.put(l, (int)b_daan[0]);
			}
			if(mDuibiListener!=null){
				mDuibiListener.onbidui(beforeYinzu,afterYinzu);
			}
		}
		
	}
	public void huanhang(int size){
		
		if(global.xiaojie_panduan>global.tanzhou_end){

				i_fanfu_fangzi=i_fanfu_fangzi+1;
				 if(i_fanfu_fangzi>=List_fanfu_fangzi.size()){
					 i_fanfu_fangzi=0;
				 }
				 
				 Integer[] ins=List_fanfu_fangzi.get(i_fanfu_fangzi);
				 global.tanzhou_top=ins[0];
				 global.tanzhou_end=ins[1];
				 global.xiaojie_panduan=global.tanzhou_top;
				
				 while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
					 global.xiaojie_panduan++;
				}
				global.hang=opern.get_hang(global.tanzhou_top);
				Canvas_image();
				
				if(i_fanfu_fangzi==0){//一遍练习模式完成
					this.lianxi_tanzou();
				// Homework bookkeeping runs only when lianxi_bidui is 0 and the piece was opened
				// as homework (ishome equals 1).
				if(PublicParameters.lianxi_bidui==0){
				    System.out.println("一首练习模式完成的曲目-->taskid:"+global.task_id+","+global.music_id+","+global.ishome);
				TaskDAO dt=new TaskDAO(context);
				if(global.ishome==1){
					SQLiteDatabase mDb = MyDataBaseAdapter.open();
					/*用以完成家庭作业*/
					//获取当前所需的作业题目的的要求
					Cursor cursor = mDb.query("Task", new String[] {"PlayTime","PlayCount","Accuracy"}, "Task_id = ?", new String[] {global.task_real_id}, null, null, null);
					cursor.moveToNext();					
					//得到当前整个任务的时间要求以及准确率的要求
					String todate = dt.getTodaydate();//获取表示今天的字符串
					// Only the date part of PlayTime, before the first space, is compared with
					// today's date string.
					String date = cursor.getString(0).split(" ")[0];
					// For example, a stored 85 becomes "0.85".
					String accu = ""+cursor.getInt(2)/100f;//目标准确率
					String begintime;
					if(todate.equals(date))//该作业是今天的，那么直接使用该作业的开始时间即可，即DB中的PlayTime字段
						begintime = cursor.getString(0);
					else
						begintime = todate+" 00:00";//不是今天的话就从今天0点开始
					String endtime = todate+" 23:59";//作业进行到的结束的时间，当天全天时间
					// global.accuracy is scaled by 100 in the same way before isDailyComplete
					// checks the day's results against the required play count.
					boolean over = dt.isDailyComplete(begintime,endtime,(""+global.accuracy/100.0),global.music_id,cursor.getInt(1),mDb,1);
					if(over)
						global.task_id="-1";//当天已完成时将task_id置为-1
					cursor.close();
					mDb.close();
					
					//完成后更新作业表
					dt.completeHomeTask(global.task_id,global.music_id,accu);

					if(dt.getToastText()!=null)
						Toast.makeText(context, dt.getToastText(), Toast.LENGTH_SHORT).show();
					else{
							System.out.println("practice_Panel-->huanhang()-->toast 输出语句错误");
							} 
							}
				}
				}
		}else if((global.xiaojie_panduan>=(global.fanye+1))&&global.hang<global.zong_hang){

			global.hang=global.hang+global.huizhi_hang+1;

			Canvas_image();
		}
	}
	public void clear_midi(){
        midi_list.clear();
	}
	/**
	 * Joins the events with @ and no trailing separator: "60,12,1" and "60,80,2" give
	 * "60,12,1@60,80,2", and an empty log gives an empty string.
	 */
	public String save_midi(){
		String str="";
		if(midi_list.size()!=0){
			for(int i=0;i<midi_list.size()-1;i++){
				str=str+midi_list.get(i)+"@";
			}
			str=str+midi_list.get(midi_list.size()-1);
		}
		return str;
	}
	public void add_midi(String data){
        midi_list.add(data);
	}
	
	/**
	 * Collects one pass's result into the upload fields and hands them to Thread_date_pj_V10, then
	 * resets the score and the MIDI log for the next pass. Accuracy is always sent as "1.0", and
	 * evaParamString lists the comparison settings in a fixed order, separated by commas.
	 */
	public void lianxi_tanzou(){
		mydate = new MyDataBaseAdapter(context);
		User_id = PublicParameters.userid+"";
		MusicName = global.getyuepuname;
		MaxCombo = global.yin_lianji+"";
		ErrorCount = global.yin_geshu+"";
		Accuracy = 1.0+"";
		cal = Calendar.getInstance();// 获取系统日历
		year = cal.get(Calendar.YEAR);// 获取年份
		month = cal.get(Calendar.MONTH) + 1;// 获取月份
		day = cal.get(Calendar.DAY_OF_MONTH);// 获取日
		HOUR = cal.get(Calendar.HOUR_OF_DAY);// 小时
		MINUTE = cal.get(Calendar.MINUTE);// 分
		YMDTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		YearMonth = year + "-" + month;
		Day = day;
		Music_id = global.music_id;
		evaParamString = PublicParameters.lianxi_bidui + ","+ global.yingao_nandu + ","+ global.tanzou_leixing + ","+global.tige+","+global.shichang_fanwei_max+","+tanzou_moshi+","+sy_fanfu_fangzi;
		midiText = save_midi();
		// Repeated errors can push the score below 0, so it is clamped before sending.
		if (chengji < 0) {
			chengji = 0;
		}
		Thread_date_pj_V10 tre = new Thread_date_pj_V10();
		tre.Thread_date_pj_V10(
				User_id,//学生号ID 
				MusicName,//歌单Url 或是 曲目名称
				MaxCombo,//最大连击
				ErrorCount,//失误数目
				Accuracy,//准确率
				Music_id, //曲目ID
				"false",	//是否是综合测评
				midiText,//midi弹奏文件弹奏文件
				evaParamString,//评价的参数
				PublicParameters.music_cate,//钢琴练习的类型{"1","2"} 1:立体 2：动画
				chengji+"",//成绩，随着点击行为改变
				PublicParameters.mac,//网卡地址
				config.user_id,//班级ID 
			    YMDTime, //日期 包括小时 分钟
			    "0",//印章
			    PublicParameters.OrganizationName, //机构名
			    PublicParameters.ip, //服务器IP
			    context, //上下文
			    Day,//日
			    YearMonth//年、月
				);
		chengji=100;
		clear_midi();
	}
	
	/**
	 * Shows a dialog that cannot be cancelled or dismissed by an outside touch. Confirming while
	 * online with an empty user name and no class id opens the login activity and leaves the
	 * dialog open. Otherwise it resends the fields last set by lianxi_tanzou, resets the score and
	 * log, and closes.
	 */
	private void exitPrograme(String text) {
		final Dialog lDialog = new Dialog(context,
				R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setCanceledOnTouchOutside(false);
		lDialog.setCancelable(false);
		lDialog.setContentView(R.layout.dialog_task_primary);
		TextView tv = (TextView) lDialog
				.findViewById(R.id.TextView_dialog_primary);
		tv.setText(text);// 设置对话框内容
		// 确定
		ImageButton imgbtyes = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_yes);
		imgbtyes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View iv) {
				// 刷新上传
				if (Pubicfunction.netWorkConnectV10(context)&&config.user_name.equals("")&&config.user_id==null) {// 已联网但未登录,跳转登录界面
						Intent it = new Intent(context,
								OnlineAuthActivity.class);
						context.startActivity(it);
					} else {

						Thread_date_pj_V10 tre = new Thread_date_pj_V10();
						tre.Thread_date_pj_V10(
								User_id,//学生号ID 
								MusicName,//歌单Url 或是 曲目名称
								MaxCombo,//最大连击
								ErrorCount,//失误数目
								Accuracy,//准确率
								Music_id, //曲目ID
								"false",	//是否是综合测评
								midiText,//midi弹奏文件弹奏文件
								evaParamString,//评价的参数
								PublicParameters.music_cate,//钢琴练习的类型{"1","2"} 1:立体 2：动画
								chengji+"",//成绩，随着点击行为改变
								PublicParameters.mac,//网卡地址
								config.user_id,//班级ID 
							    YMDTime, //日期 包括小时 分钟
							    "0",//印章
							    PublicParameters.OrganizationName, //机构名
							    PublicParameters.ip, //服务器IP
							    context, //上下文
							    Day,//日
							    YearMonth//年、月
								);
						chengji = 100;
						clear_midi();

						lDialog.dismiss();
					}
			}
		});

		// 取消
		ImageButton imgbtno = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_no);
		imgbtno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View iv) {
				lDialog.dismiss();
			}
		});
		lDialog.show();
	}
	/**
	 * Zero-pads month, day, hour and minute to give year-MM-dd HH:mm, with the month made 1-based
	 * by adding 1 to Calendar.MONTH.
	 */
	private String ChangeDateStyle(Calendar cal) {
		String dateString;
		int year = cal.get(Calendar.YEAR);// 获取年份
		int month = cal.get(Calendar.MONTH) + 1;// 获取月份
		int day = cal.get(Calendar.DAY_OF_MONTH);// 获取日
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 小时
		int minutes = cal.get(Calendar.MINUTE);// 分
		if (month < 10) {
			dateString = year + "-" + "0" + month + "-";
		} else {
			dateString = year + "-" + month + "-";
		}
		if (day < 10) {
			dateString += "0" + day + " ";
		} else {
			dateString += day + " ";
		}
		if (hour < 10) {
			dateString += "0" + hour + ":";
		} else {
			dateString += hour + ":";
		}
		if (minutes < 10) {
			dateString += "0" + minutes;
		} else {
			dateString += minutes;
		}
		return dateString;
	}
	/**
	 * Two-digit form for values below 10: 7 gives "07", and 12 gives "12".
	 */
	public String setDay(int d){
		if(d < 10){
			return "0" + d;
		}
		return "" + d;
	}
	/**
	 * Touch-down and touch-up x positions of one gesture.
	 */
	float x1 = 0;
	float x2 = 0;
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			if(x2 - x1 > 60) {
				if(global.hang==0){
					Toast.makeText(context, "已经到顶页了", Toast.LENGTH_SHORT).show();
	            }else{
	            	chuli.fanye(false);
	    			Canvas_image();
	    			fangda();
	            }
				
			} else if(x1 - x2 > 60) {
				if(chuli.moye_panduan()){
					Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT).show();
	            }else{
	            	chuli.fanye(true);
		    		Canvas_image();
		    		fangda();
	            }
			} else {
				// Each coordinate entry is {x, y, measure} for the start of a measure. A measure's
				// area runs to the next entry's x, or to the right margin for the last entry, and
				// down 20 line gaps from y.
				List<String[]> zbz=opern.getlist_zuobiao();
				String[] str;
				float x11;
				float y11;
				int hao;
				float x22;
				float y22;
				for(int i=0;i<zbz.size();i++){
					if(i==zbz.size()-1){
						 str=zbz.get(i);
						x11=Float.valueOf(str[0]);
						y11=Float.valueOf(str[1]);
						hao=Integer.valueOf(str[2]);
						x22=(opern.canvas_wide-opern.left_frame_gap);
					}else{
						 str=zbz.get(i);
						 String[] str_re=zbz.get(i+1);
						x11=Float.valueOf(str[0]);
						y11=Float.valueOf(str[1]);
						hao=Integer.valueOf(str[2]);
						x22=Float.valueOf(str_re[0]);
						y22=Float.valueOf(str_re[1]);
					}
					
					float x=event.getX();
					float y=event.getY();
					// x22 < x11 means the next measure starts a new line, so the area then extends
					// to the right with no limit.
					if(x11<x&&(x<x22||x22<x11)&&y11<y&&y<(y11+opern.line_gap*20)){
						// A tap moves the cursor to the first group of that measure, skipping
						// forward past empty sections, without repainting the staff.
						global.xiaojie_panduan=hao;
						global.count=0;
						int size=global.bidui_List_xiaojie.size();
                        while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
                            	global.xiaojie_panduan++;
                        }
						fangda();
						return true;
					}
				}
			}
		}
		return true; 
	}
	/**
	 * Each of these helpers starts a new thread that passes one tone array, the answer list and
	 * opern's note list to an opern method. This one is started for matched tones, list2 for
	 * unmatched ones and list1 after a duration verdict.
	 */
	class MyThread_beat_Map_list3 extends Thread {
		float[] fl;

		public MyThread_beat_Map_list3(float[] fl) {
			this.fl = fl;
		}

		@Override
		public void run() {
			List<Map<String, Object>> list4 = opern.getList();
			opern.data_processing_zhengque_h(fl,
					global.bidui_List_xiaojie, list4);
		}

	}

	class MyThread_beat_Map_list2 extends Thread {
		float[] fl;

		public MyThread_beat_Map_list2(float[] fl) {
			this.fl = fl;
		}

		@Override
		public void run() {
			List<Map<String, Object>> list4 = opern.getList();
			opern.data_processing_cuowu(fl,
					global.bidui_List_xiaojie, list4);
		}

	}

	class MyThread_beat_Map_list1 extends Thread {
		float[] fl;

		public MyThread_beat_Map_list1(float[] fl) {
			this.fl = fl;
		}

		@Override
		public void run() {
			List<Map<String, Object>> list4 = opern.getList();
			opern.data_processing(fl,
					global.bidui_List_xiaojie, list4);
		}

	}
	/**
	 * Skips to the next non-empty measure and restarts at its first group. Unlike next_count, it
	 * never calls huanhang, so repeat ranges are not applied, only paging.
	 */
	public void next_xiaojie(){
		
	global.xiaojie_panduan=global.xiaojie_panduan+1;
	int size=global.bidui_List_xiaojie.size();
	 while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
		 global.xiaojie_panduan++;
	 }
	 
	 global.count=0;
		if((global.xiaojie_panduan>=(global.fanye+1))&&global.hang<global.zong_hang){
			global.hang=global.hang+global.huizhi_hang+1;
			Canvas_image();
		}
		fangda();
	}
   
	/**
	 * Same as next_xiaojie(), except that it first jumps to the given measure.
	 */
	public void next_xiaojie(int t_xiaojie){
		
		global.xiaojie_panduan=t_xiaojie;
		int size=global.bidui_List_xiaojie.size();
		 while(global.xiaojie_panduan<size&&((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0){
			 global.xiaojie_panduan++;
		 }
		 global.count=0;
			if((global.xiaojie_panduan>=(global.fanye+1))&&global.hang<global.zong_hang){
				global.hang=global.hang+global.huizhi_hang+1;
				Canvas_image();
			}
			fangda();
	}
	/**
	 * True when any element of tel unboxes to b; false for an empty list.
	 */
	public boolean bidui(List<Integer> tel,int b){

		boolean panduan=false;
		for(int i=0;i<tel.size();i++){
             if(b==tel.get(i)){
            	panduan=true;
            	break;
             }
		}
		return panduan;
	}
 
	/**
	 * Starts a new pass. It resets the score and the MIDI log, clears the duration state in the
	 * duration modes so the reference is learned again, and restores the first range when the
	 * repeat setting is 0.
	 */
	public void chongxing(){
		chengji=100;//成绩、弹奏记录重新计（同一遍完成后）
		clear_midi();
		if(global.tanzou_leixing!=0){
			 bidui_List_duixiang_shichang.clear();;
			 shichang_list=new ArrayList<Float>();                          //记录时长
			 geshu=0;
			 shichang_zhi=-1;
		}
		
		if(sy_fanfu_fangzi==0){
			Integer[] in=List_fanfu_fangzi.get(0);
			global.tanzhou_top=in[0];
			global.tanzhou_end=in[1];
		 
		}
		
	}
	
	/**
	 * Rebuilds the SoundPool that onDetachedFromWindow released, so the error sound works again
	 * after reattaching.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(sndHigh==null){
			sndHigh=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			hitOfHigh=sndHigh.load(context, R.raw.error, 0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(sndHigh!=null){
			sndHigh.release();
			sndHigh=null;
		}
	}

	/**
	 * Clips to the global canvas size, copies the cached staff bitmap, and then lets opern draw
	 * its measure overlay straight onto the screen canvas in every frame.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) { 

		canvas.clipRect(0, 0, global.canvas_wide, global.canvas_long); 
		canvas.drawBitmap(bmp1, 0, 0, aPaint);
		opern.chonghui_xiaojie(canvas);
	
	}
 
}
