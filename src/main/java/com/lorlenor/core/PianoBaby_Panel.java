/*
 * A View that shows a score as a bitmap and grades the notes the user plays against it. The
 * constructor parses the score into opern, builds the shared phrase list
 * global_PianoBaby.bidui_List_xiaojie (each phrase map holds a "section" list, each item of which
 * holds a "toneserial" list of notes), sizes the scoring tables, renders the bitmap and selects
 * the first repeat range. Input arrives through play and practice. Code 1 collects pitches until
 * danyin_duibi can grade an item, and code 2 runs duration checks and redraws. The position is the
 * pair global_PianoBaby.xiaojie_panduan (phrase) and count (item), which next, next_count,
 * next_xiaojie and huanhang advance past empty phrases, wrapping through the ranges in
 * List_fanfu_fangzi. Grades go to opern on worker threads, and onDraw draws the bitmap with
 * opern's overlay on top.
 */
package com.lorlenor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class PianoBaby_Panel  extends View implements interData,General_Panel{
	Context context;
	Handler mHandler1;
	/**
	 * Gate checked by play; huanhang clears it when a range that spans the whole list wraps, and
	 * after that all input is ignored.
	 */
	public boolean sleep_game=true;
	private SoundPool sndHigh;  
	/*高音SoundPool*/ 
	private int hitOfHigh;
	/**
	 * Pitches gathered for the current item. danyin_duibi clears it after grading, and practice
	 * restarts it when the gap before a note exceeds 30.
	 */
	public List<Integer> bidui_List_duixiang = new ArrayList<Integer>(); // 对比对象
	/**
	 * Event records of 10 floats each: practice stores pitch at [0] and time at [1]; the duration
	 * checks read [2] and [3] and write a status at [4] and the measured duration at [9].
	 */
	public List<float[]> bidui_List_duixiang_shichang = new ArrayList<float[]>(); // 对比对象
	opern_dispose_pianobaby opern;  //曲谱处理
	String text;
	float x1 =0;
	float x2=0;
	public List<Map<String, Object>> beat_Map_list;
	public List<Map<String, Object>> bidui_List_xiaojie1; //默认曲子
	public List<Map<String, Object>> bidui_List_xiaojie2;
	public String[] strings;
	public void set_bidui_List(int zhuangtai) {
	}
	final float guding=60f;
	final int GUANQIA=2;
	/**
	 * One flag per item across all phrases in order, indexed by get_weizhi and set when an item is
	 * fully correct.
	 */
	List<Boolean> sfze=new ArrayList<Boolean>();  //每个语句是否全部弹对
	/**
	 * Each entry holds a first and last phrase index, copied into tanzhou_top and tanzhou_end when
	 * selected.
	 */
	public List<Integer[]> List_fanfu_fangzi;
	public int sy_fanfu_fangzi=1;
	/**
	 * Last resolution rendered, so set_stave rebuilds only when the global value differs.
	 */
	float resolution=1.8f;
	/**
	 * Measured durations from automatic mode, grouped by get_shichang_zhi to find a reference
	 * duration.
	 */
	List<Float> shichang_list=new ArrayList<Float>();
	
	/**
	 * Loads the ranges for the given mode from opern and selects the first. set_fanfu then moves
	 * to its top and draws, so cans must already exist.
	 */
	public void chushihua_fanfu_fangzi(int sy_fanfu_fangzi){
		this.sy_fanfu_fangzi=sy_fanfu_fangzi;
		List_fanfu_fangzi =opern.get_fanfu_fangzi(sy_fanfu_fangzi);
		i_fanfu_fangzi=0;
		Integer[] fanfu=List_fanfu_fangzi.get(i_fanfu_fangzi);
		global_PianoBaby.tanzhou_top=fanfu[0];
		global_PianoBaby.tanzhou_end=fanfu[1];
		set_fanfu();
	}
	
	/**
	 * Returns kalan copies of strings[2] doubled; with kalan 3 and strings[2] "4" the result is
	 * [8, 8, 8].
	 */
	public ArrayList<Integer> get_date(){
			ArrayList<Integer> date=new ArrayList<Integer>();
			for (int i = 0; i < kalan; i++) {
					 int  sInteger=Integer.valueOf(strings[2].trim())*2;
					date.add(sInteger);
			}
			return date;
	}
	int geshu=0;     //求时长所需的样本个数
	
	/**
	 * get_sfzq:判断当前语句是否全部弹对
	 * @return Boolean
	 */
	 
	public boolean get_sfzq(){
		// Reaching the last item clears xiayishou, after which next returns the whole bar time.
		int weizhi=get_weizhi();
		boolean sf=sfze.get(weizhi);
		if(weizhi==sfze.size()-1)
			xiayishou=false;
		return sf;
	}
	public void name(){
		for (int i = 0; i < sfze.size(); i++) {
			System.out.println(sfze.get(i));
		}
	}
	/**
	 * get_weizhi:获取当段所在语句的位置
	 * @return int 语句位置
	 */
	public int get_weizhi(){
		// Flat item index: item counts of every earlier phrase plus count. With sections of 2 and
		// 3 items, phrase 2 and count 1 give 6.
		List<Map<String, Object>> list_maps;
		int a=0;
		for (int i = 0; i < global_PianoBaby.xiaojie_panduan; i++) {
			list_maps=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(i).get("section"));
			a=a+list_maps.size();
		}
		a=a+global_PianoBaby.count;
		return a;
	}
	/**
	 * get_correct:获取现有的音准
	 * @param kalan
	 * @return
	 */
	public float get_correct(int kalan){
		// kalan indexes the two-phrase slots built by chushihua, not a phrase.
		float correct=lFloats.get(kalan)[0];
		return correct;
	}
	/**
	 * set_correct:重置现有的音准
	 * @param xiaojie_panduan 该语句位置值(int/2=位数项)
	 * @param zhengque 现有的对的数量
	 */
	public void set_correct(int xiaojie_panduan,int zhengque){
		Float[] fs;
		// lFloats has one slot per two phrases, so phrase 5 scores into slot 2.
		int weizhi=xiaojie_panduan/2;
		fs=lFloats.get(weizhi);
		float floatValue = lFloats.get(weizhi)[0];
		// Adds the correct count as a share of the slot's note total, so 4 correct out of 8 adds
		// 0.5. fs is the stored array, so the slot updates in place.
		fs[0]=zhengque/lFloats.get(weizhi)[1]+floatValue;
	}
	public List<Integer[]> get_fanfu_fangzi(){
		return 	List_fanfu_fangzi;
	}
	public static int i_fanfu_fangzi=0;
	/**
	 * Replaces all ranges with the single given one, then selects it exactly as
	 * chushihua_fanfu_fangzi does.
	 */
	public void set_List_fanfu_fangzi(Integer[] jinruExerciseActivity){
		List_fanfu_fangzi.clear();
		List_fanfu_fangzi.add(jinruExerciseActivity);
		i_fanfu_fangzi=0;
		Integer[] fanfu=List_fanfu_fangzi.get(i_fanfu_fangzi);
		global_PianoBaby.tanzhou_top=fanfu[0];
		global_PianoBaby.tanzhou_end=fanfu[1];
		set_fanfu();
	}
	public void fanfu_fangzi_tostring(){
		for (int i = 0; i < List_fanfu_fangzi.size(); i++) {
			Integer[] ff=List_fanfu_fangzi.get(i);
			System.out.println(ff[0]+"*---*"+ff[1]);
		}
	}
	/**
	 * get_paishu:获取总拍数
	 * @return
	 */
	public int get_paishu(){
		int paishu=opern.jiepai;
		return paishu;
	}
	/**
	 * get_ticks:获取总小节数
	 * @return
	 */
	public int get_ticks(){
		int xiaojieshu=opern.ticks;
		return xiaojieshu;
	}
	public void qingkong(){         
		 System.gc();   
	}		
	public void set_stave(){
		// Rebuild order matters: the new resolution and an empty bitmap cache must be set before
		// data_processing and add_diaohao, and the bitmap is redrawn from their results.
		if(resolution!=global_PianoBaby.resolution ){
			opern.set_resolution(global_PianoBaby.resolution);
			opern.Bitmap_map=new HashMap<>();
			opern.beat_Map_list = opern.data_processing(new ArrayList<>());
			opern.add_diaohao();
			Canvas_image();
			invalidate();
			resolution=global_PianoBaby.resolution;
		}
	}
	/**
	 * Swaps in a new score. The first chushihua sizes the tables from the old phrase list, and the
	 * second rebuilds them after the new list has replaced it.
	 */
	public void tihuan(String text,int jinruExerciseActivity,int tanzou_leixing,String[] strings){
		this.shijian_zong=0;
		this.strings=strings;
		chushihua();
		opern.set_resolution(global_PianoBaby.resolution);
		opern.Bitmap_map=new HashMap<>();
		opern.beat_list=null;
		opern.set_beat_list(text);
		// Mode 2 takes the list-selection path; any other mode is built by tanzou_moshi with that
		// mode.
		if(tanzou_leixing==2){
			shuju_chuli_PianoBaby(jinruExerciseActivity);
		}else{
			tanzou_moshi(tanzou_leixing);
		}
		chuli_PianoBaby.chongxin();
		opern.beat_Map_list = opern.data_processing(new ArrayList<>());
		opern.add_diaohao();
		Canvas_image();
		// Range selection happens before the second chushihua, so the new tables are fresh when
		// play resumes.
		chushihua_fanfu_fangzi(1);
		chushihua();
		invalidate();
	}
	Bitmap bmp1;
	Canvas cans;
	Paint aPaint=new Paint();
	public void Canvas_image() { 
		// Clears the offscreen bitmap, fills it white, clips it to the score area with 19 extra
		// units of width, then lets opern draw the score into it.
		cans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		cans.drawColor(Color.WHITE);
		cans.clipRect(0f, 0f, global_PianoBaby.canvas_wide+19f,  global_PianoBaby.canvas_long);
		opern.drawnote_note_danhang(context, cans, 1);
	}
	public void tanzou_moshi(int leixing){
		chuli_PianoBaby chuli_PianoBaby1 = new chuli_PianoBaby();
		// Reads the score text from global_PianoBaby.lujing and expands it. If forbidden throws,
		// til stays null and is still passed to zuhe_shuju.
		String text=chuli_PianoBaby1.getstave(global_PianoBaby.lujing);
		mainData data=new mainData(text);
		ArrayList<ArrayList<float[]>> til=null;
		try {
			til=data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Map<String, Object>> l2 = chuli_PianoBaby1.zuhe_shuju(til,leixing);
		//原始点赋了第一个小节
		global_PianoBaby.bidui_List_xiaojie = l2;   
		
		// Starts at the range top and moves forward past phrases with empty sections. A null list
		// is replaced by an empty one so that later size calls work.
		global_PianoBaby.xiaojie_panduan=global_PianoBaby.tanzhou_top;
		global_PianoBaby.count=0;
		if (global_PianoBaby.bidui_List_xiaojie != null) {
			int size = global_PianoBaby.bidui_List_xiaojie.size();
			for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
				if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
					break;
			}
		} else {
			global_PianoBaby.bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
		}
		fangda();
	}
	public void shuju_chuli_PianoBaby(int jinruExerciseActivity) {
		chuli_PianoBaby chuli_PianoBaby1 = new chuli_PianoBaby();
		String text=chuli_PianoBaby1.getstave(global_PianoBaby.lujing);
		
		mainData data=new mainData(text);
		ArrayList<ArrayList<float[]>> til=null;
		try {
			til=data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// When music_cate is "2", two lists are built from the same parse and the second is
		// post-processed by hexuan_chuli. Value 0 selects the unprocessed list, and any other
		// value selects the processed one.
		List<Map<String, Object>> l2 = chuli_PianoBaby1.zuhe_shuju(til, opern);
		if(PublicParameters.music_cate.equals("2")){
			bidui_List_xiaojie1=l2;
			bidui_List_xiaojie2=chuli_PianoBaby1.zuhe_shuju(til, opern);
			chuli_PianoBaby1.hexuan_chuli(bidui_List_xiaojie2);
			if(jinruExerciseActivity==0){  //默认曲子
				global_PianoBaby.bidui_List_xiaojie=null;
				global_PianoBaby.bidui_List_xiaojie=bidui_List_xiaojie1;
			}else{                //演奏曲子
				global_PianoBaby.bidui_List_xiaojie=null;
				global_PianoBaby.bidui_List_xiaojie=bidui_List_xiaojie2;
			}
		}else{
			//原始点赋了第一个小节
			global_PianoBaby.bidui_List_xiaojie = l2;   
		}
		
		if (global_PianoBaby.bidui_List_xiaojie != null) {
			int size = global_PianoBaby.bidui_List_xiaojie.size();
			// The skip starts from the current xiaojie_panduan, not the range top as in
			// tanzou_moshi.
			for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
				if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
					break;
			}
		} else {
			global_PianoBaby.bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
		}
	}
	
	public void fangda()
	{
		 invalidate();
	}
	public void next_count(){
		// Steps to the next item. When count reaches the section size (item 3 of 3), it moves to
		// the next non-empty phrase at count 0 and lets huanhang handle range wrap and page turns.
		global_PianoBaby.count++;
		int geshu=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size();
		if(global_PianoBaby.count>=geshu){
			global_PianoBaby.xiaojie_panduan++;
			int size = global_PianoBaby.bidui_List_xiaojie.size();
			while(global_PianoBaby.xiaojie_panduan<size){
				if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
					break;
				global_PianoBaby.xiaojie_panduan++;
			}
			global_PianoBaby.count=0;
			huanhang(size);
		}
		fangda();
	}
	@Override
	public void play(int tone,int shijian,int panduan) {
		// Input is dropped while sleep_game is false.
		if(sleep_game)
		practice(tone,shijian,panduan);
	}
	/**
	 * practice:(练习)
	 * @param tone
	 * @param shijian
	 * @param panduan
	 */
	public void practice(int tone,int shijian,int panduan) {
		// In any duration mode, every event is logged with its pitch and time for the duration
		// checks.
		if (global_PianoBaby.tanzou_leixing!=0) {
			float[] floats = new float[] { tone, shijian, 0, 0, 1, 0, 0, 0, 0,
					0 };
			// 记录音和时间,供时长对比
			bidui_List_duixiang_shichang.add(floats);
		}
		// Code 1 grades pitches. Once the position has run past the last phrase, nothing is
		// collected.
		if (panduan == 1) {
			// Time gap limit: a note arriving more than 30 after the previous one starts a new
			// group.
			int zuida=30;
			if (global_PianoBaby.xiaojie_panduan == global_PianoBaby.bidui_List_xiaojie.size()) {
			} else { // 没结束继续判断
				int size = global_PianoBaby.bidui_List_xiaojie.size();
				for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
					if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(
							global_PianoBaby.xiaojie_panduan).get("section"))
							.size() != 0)
						break;
				}
				List<Map<String, Object>> maps = ((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie
						.get(global_PianoBaby.xiaojie_panduan).get("section"));// 所有该语句list
				List<Map<String, Object>> maps1 = (List<Map<String, Object>>) maps.get(
						global_PianoBaby.count).get("toneserial");
				// Notes are appended until the group is as large as the item's toneserial, and
				// then graded. A note within the gap limit that arrives when the group is already
				// full matches no branch and is dropped.
				if (bidui_List_duixiang.size() == 0) {
					bidui_List_duixiang.add(tone);
					if (bidui_List_duixiang.size() == maps1.size())
						danyin_duibi(bidui_List_duixiang, maps1);
				} else if (shijian <= zuida && bidui_List_duixiang.size() < maps1.size()) { // 在范围内
					bidui_List_duixiang.add(tone);
					if (bidui_List_duixiang.size() == maps1.size()) // 一語句结束
						danyin_duibi(bidui_List_duixiang, maps1);
				} else if (shijian > zuida && bidui_List_duixiang.size() < maps1.size()) { // 超出范围
					bidui_List_duixiang.clear();
					bidui_List_duixiang.add(tone);
					if (bidui_List_duixiang.size() == maps1.size()) // 一語句结束
						danyin_duibi(bidui_List_duixiang, maps1);
				} else if (shijian > zuida) { // 超出范围
					bidui_List_duixiang.clear();
					bidui_List_duixiang.add(tone);
					if (bidui_List_duixiang.size() == maps1.size()) // 一語句结束
						danyin_duibi(bidui_List_duixiang, maps1);
				}
			}
		} else if (panduan == 2) {
			// Code 2 runs the duration check for mode 1 or 2, then redraws at the end of the list
			// or at the start of the first range.
			if (global_PianoBaby.tanzou_leixing!=0) {
				if(global_PianoBaby.tanzou_leixing==1){
				shichang_bidui();
				}else if(global_PianoBaby.tanzou_leixing==2){
					shichang_bidui_zidong();
				}
			}
			if(global_PianoBaby.xiaojie_panduan==global_PianoBaby.bidui_List_xiaojie.size()){
				global_PianoBaby.hang=0;
				Canvas_image();	
			}else if(global_PianoBaby.xiaojie_panduan==global_PianoBaby.tanzhou_top
					&& global_PianoBaby.count == 0
					&& i_fanfu_fangzi == 0){
				Canvas_image();
			}
		}
	}		
	float shichang_zhi=-1f;
	/**
	 * Takes the newest event and walks back, summing the times of events with other pitches, until
	 * it reaches the previous event with the same pitch; that span is the held duration.
	 */
	public void shichang_bidui(){
		float shijian = 0;
		int shumu = bidui_List_duixiang_shichang.size();
		float[] floatz = bidui_List_duixiang_shichang.get(shumu - 1);
		shijian = floatz[1];
		for (int i = shumu - 2; i >= 0; i--) {
			float[] floatz1 = bidui_List_duixiang_shichang.get(i);
			if (floatz[0] == floatz1[0]) { // 同一个音
				if (floatz1[2] == 1) { // 该音符是对
						// The measured value is compared to global_PianoBaby.shichang_zhi as
						// larger over smaller: 120 against 100 gives 1.2, which is status 2 if it
						// is within shichang_fanwei_max and status 1 otherwise.
						float sd_zhi = floatz1[3] * shijian * global_PianoBaby.tige;
						float bili;
						if (global_PianoBaby.shichang_zhi > sd_zhi) {
							bili = global_PianoBaby.shichang_zhi / sd_zhi;
						} else {
							bili = sd_zhi / global_PianoBaby.shichang_zhi;
						}
						if (bili <= global_PianoBaby.shichang_fanwei_max)
							bidui_List_duixiang_shichang.get(i)[4] = 2;
						else
							bidui_List_duixiang_shichang.get(i)[4] = 1;
					// 插入
					bidui_List_duixiang_shichang.get(i)[9] = floatz1[3] * shijian;
					new MyThread_beat_Map_list1(floatz1).start();
				}
				break;
			} else { // 不是同一个音
				shijian += floatz1[1];
			}
		}
		// 减小空间
		if(bidui_List_duixiang_shichang.size()>60){
			for (int i = 0; i < 10; i++) {
				 bidui_List_duixiang_shichang.remove(0);
			}	
		}
		
	}
	/**
	 * Same backward walk as shichang_bidui, but without tige, and the reference comes from the
	 * user's own durations. While no reference exists (-1), the ratio is 1 and the status is 2.
	 */
	public void shichang_bidui_zidong(){
		float shichang_yuanshi=get_shichang_zhi();
		float shijian = 0;
		int shumu = bidui_List_duixiang_shichang.size();
		float[] floatz = bidui_List_duixiang_shichang.get(shumu - 1);
		shijian = floatz[1];
		for (int i = shumu - 2; i >= 0; i--) {
			float[] floatz1 = bidui_List_duixiang_shichang.get(i);
			if (floatz[0] == floatz1[0]) { // 同一个音
				if (floatz1[2] == 1) { // 该音符是对
						float sd_zhi = shijian * floatz1[3];
						float bili;
						if(shichang_yuanshi==-1) {
							bili = 1;
						} else if (shichang_yuanshi > sd_zhi) {
							bili = shichang_yuanshi / sd_zhi;
						} else {
							bili = sd_zhi / shichang_yuanshi;
						}
						if (bili <= global_PianoBaby.shichang_fanwei_max)
							bidui_List_duixiang_shichang.get(i)[4] = 2;
						else
							bidui_List_duixiang_shichang.get(i)[4] = 1;
						// Each measured duration joins the sample pool used to derive the
						// reference.
						shichang_list.add(sd_zhi);
					// 插入
						bidui_List_duixiang_shichang.get(i)[9] = floatz1[3] * shijian;
						new MyThread_beat_Map_list1(floatz1).start();
					
				}
				break;
			} else { // 不是同一个音
				shijian += floatz1[1];
			}
		}
		// 减小空间
		if(bidui_List_duixiang_shichang.size()>60){
			for (int i = 0; i < 10; i++) {
				 bidui_List_duixiang_shichang.remove(0);
			}	
		}
	}
	/**
	 * Returns -1 until at least geshu samples exist. After that it groups the samples, averages
	 * the largest group and caches the result until chongxing resets it. Samples 100, 95 and 200
	 * group as {100, 95} and {200}, giving 97.5.
	 */
	public float get_shichang_zhi(){
		float f=-1;
		int shumu=shichang_list.size();
		get_size();
		if(shumu>=geshu){
			if(shichang_zhi==-1){
				ArrayList<ArrayList<Float>> fList=new ArrayList<ArrayList<Float>>();
				for (int i = 0; i < shichang_list.size(); i++) {
					set_list(fList, shichang_list.get(i));
				}
				shichang_zhi = get_zuiduo(fList);
			}
			f=shichang_zhi;
		}
		return f;
	}
	/**
	 * Computes geshu once by adding the entry count of each phrase map, stopping once the index is
	 * past 2 and the sum exceeds 3.
	 */
	public void get_size(){
		if(geshu==0){
			for (int i = 0; i < global_PianoBaby.bidui_List_xiaojie.size(); i++) {
				geshu=geshu+global_PianoBaby.bidui_List_xiaojie.get(i).size();
				if(i>2&&geshu>3)
					return;
			}
		}
	}
	/**
	 * 取个数最多的一组的平均值
	 * @param fList 分好组的数据
	 */
	public float get_zuiduo(ArrayList<ArrayList<Float>> fList){
		ArrayList<Float> fList1;
		float shuzhi;
		int max=0;
		int position=0;
		for (int i = 0; i < fList.size(); i++) {
			int size=fList.get(i).size();
			if(max<size){
				max=size;
				position=i;
			}
		}
		shuzhi=0;
		fList1=fList.get(position);
		for (int i = 0; i < fList1.size(); i++) {
			shuzhi=shuzhi+fList1.get(i);
		}
		shuzhi=shuzhi/fList1.size();
		return shuzhi;
	}
	/**
	 * 按比值把数据加入相近的一组,没有就新建一组
	 * @param shijian 
	 */
	public void set_list(ArrayList<ArrayList<Float>> fList,float shijian) {
		ArrayList<Float> floats1;
		float zhi;
		int wei=-1;
		for (int i = 0; i < fList.size(); i++) {
			// A value joins the first group whose first value divided by it lies between 1/1.1 and
			// 1.1. With a group starting at 100, 95 (1.05) joins, while 80 (1.25) and 300 (0.33)
			// start new groups.
			zhi=fList.get(i).get(0)/shijian;
			if(zhi>1/1.1f&&zhi<1.1){
				wei=i;
				break;
			}
		}
		// If no group matched, the value starts its own group.
		if(wei==-1){
			floats1=new ArrayList<Float>();
			floats1.add(shijian);
			fList.add(floats1);
		}else{
			fList.get(wei).add(shijian);
		}
	}
	/**
	 * 执行多线程 beat_Map_list1 储存->点
	 *
	 */
	
	class MyThread_beat_Map_list1 extends Thread {
		float[] fl;
		public MyThread_beat_Map_list1(float[] fl) {
			this.fl = fl;
		}
		@Override
		public void run() {
			List<Map<String, Object>>bidui_List_malodys=opern.getList();
			opern.data_processing(fl,global_PianoBaby.bidui_List_xiaojie,bidui_List_malodys);
		}
	}
	/**
	 * 定位指定 xiaojie 
	 * @param xiaojie 语句
	 */
	public void  tiaozhuan_xiaojie(int xiaojie){
		// Sets the displayed row from opern for the given phrase and redraws.
		global_PianoBaby.hang =opern.get_hang(xiaojie);
		this.Canvas_image();
		this.fangda();
	}
	/**
	 * Joins the first element of each note's "tone" array, with a trailing comma, for example
	 * "60,62,".
	 */
	public String list_zhuang_String(List<Map<String, Object>> list1){
		String str="";
		int[] ints;
		for (int i = 0; i < list1.size(); i++) {
			Map<String,Object> map=list1.get(i);
			ints=(int[]) map.get("tone");
			str=str+(ints[0]+",");
		}
		return str;
	}
	/**
	 * 对比list1,list2都是音符,list1是弹出的,list2为标准音 <br>
	 * 方法：1.排序 2.写图层
	 * 
	 * @param list1
	 * @param list2
	 */
	
	public void danyin_duibi(List<Integer> list1, List<Map<String, Object>> list2) {
		// Copies the played pitches, inserting each one before the last element larger than it (or
		// at the end if none is), then checks each expected note for a matching pitch in that
		// copy.
		int zhengque=0;
		List<Integer> duixiang_list1 = new ArrayList<Integer>(); // 对执行堆象
		/***************** 排序 *****************/
		for (int i = 0; i < list1.size(); i++) {
			int number = list1.get(i);
			int lType = -1; // 插入位置
			for (int j = 0; j < duixiang_list1.size(); j++) {
				int numberL = duixiang_list1.get(j);
				if (number < numberL) {
					lType = j;
				}
			}
			if (-1 == lType) {
				duixiang_list1.add(number);
			} else {
				duixiang_list1.add(lType, number);
			}
		}
		//画数据
		float num1[];
		int ge=-1;
		float[] floats;
		for (int i = 0; i < list2.size(); i++) {
			ge = -1;
			num1=(float[]) list2.get(i).get("tone");
			for (int j = 0; j < duixiang_list1.size(); j++) {
				int number = duixiang_list1.get(j);
				if (num1[0] == number) {
					zhengque++;
					ge = j;
					break;
				}
			}
			// Record layout: pitch, unused, match flag, unused, status (1 matched, 3 missed),
			// phrase, item, note index, the note's tone[4], unused.
			floats = new float[] { num1[0], 0, 0, 0, 1,global_PianoBaby.xiaojie_panduan,global_PianoBaby.count,i,num1[4],0 };
			if(ge!=-1){
				floats[2]=1;
				floats[4]=1;
			}else{
				floats[2]=0; 
				floats[4]=3;
			}
			new MyThread_beat_Map_list1(floats).start();
		}
		//判断正确数量 
		set_correct(global_PianoBaby.xiaojie_panduan,zhengque);
		// The item counts as fully correct only if the number of matches equals the number of
		// notes played. For played [62, 60] against expected 60 and 64 there is one match, so the
		// flag stays false.
		if (zhengque == list1.size())   // 正确
			sfze.set(get_weizhi(), true);
		list1.clear();   //清空
	}
	public boolean sy=true;
	float shijian_zong=0;
	public boolean xiayishou=true;
	/**
	 * 下一拍 
	 * @return 拍的时间
	 */
	public float next(){
		float shijian=0;
		if(xiayishou){
			int xiaojie_panduan=global_PianoBaby.xiaojie_panduan;
			List<Map<String, Object>> attribute;
			List<Map<String, Object>> listSub;
			float a,b;
			int length;
			a=Float.valueOf(strings[2]);
			b=Float.valueOf(strings[1].split(",")[0]);
			float biaozhun_jiepai_time=a/b;  //标准节拍时间
			float fenmu=Float.valueOf(strings[1].split(",")[1]);
			// The first call leaves count alone, so the current item is timed before any advance.
			if(!sy)
				global_PianoBaby.count++;
			int geshu=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size();
			if(geshu<=global_PianoBaby.count){
			global_PianoBaby.xiaojie_panduan++;
				int size = global_PianoBaby.bidui_List_xiaojie.size();
			while(global_PianoBaby.xiaojie_panduan<size){
				if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
					break;
				global_PianoBaby.xiaojie_panduan++;
				System.out.println("***llll*****");
			}
	          global_PianoBaby.count=0;
	          huanhang(size);
			}
			fangda();
			listSub = ((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section"));
			System.out.println("list:"+listSub.size());
			attribute = (List<Map<String, Object>>) listSub.get(global_PianoBaby.count).get("toneserial");
			shijian=0f;
			for (int i = 0; i < attribute.size(); i++) {
				float[] c = (float[]) attribute.get(i).get("tone");
				if (shijian < c[1])
					shijian = c[1];
			}
			System.out.println("num1   "+shijian);
			// Item time is beat time times unit over the largest tone[1] among its notes: 500*4/8
			// = 250.
			shijian=(biaozhun_jiepai_time*fenmu)/shijian;
			System.out.println("shijian"+shijian);
			sy=false;
			shijian_zong=shijian+shijian_zong;
			length=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size()-1;
			// The phrase's last item absorbs the remainder, so the items add up to the bar time.
			// If earlier items total 1500 and this one is 250, it returns 500.
			if(length==global_PianoBaby.count){
				System.out.println("ssssssssssssssssss"+(Float.valueOf(strings[2])-shijian_zong));
			shijian=(Float.valueOf(strings[2])-shijian_zong)+shijian;
			shijian_zong=0;
			}
			return shijian;
		}
		shijian=Float.valueOf(strings[2]);
		return shijian;
	}
	/**
	 * 超出弹奏范围时切到下一个复放范围,否则按需翻行
	 * @param xiaojie 小节总数
	 */
	public void huanhang(int xiaojie){
		// Past the range end, the next range is selected cyclically, and play moves to its first
		// non-empty phrase and row. When the range spans the whole list, play stops.
		if (global_PianoBaby.xiaojie_panduan > global_PianoBaby.tanzhou_end) {
			i_fanfu_fangzi++;
			if(i_fanfu_fangzi>=List_fanfu_fangzi.size())
				i_fanfu_fangzi=0;
			Integer[] fanfu=List_fanfu_fangzi.get(i_fanfu_fangzi);
			global_PianoBaby.tanzhou_top=fanfu[0];
			global_PianoBaby.tanzhou_end=fanfu[1];
			global_PianoBaby.xiaojie_panduan = global_PianoBaby.tanzhou_top; 
			for (; global_PianoBaby.xiaojie_panduan < xiaojie; global_PianoBaby.xiaojie_panduan++) {
				if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
					break;
			}
			global_PianoBaby.hang=opern.get_hang(global_PianoBaby.tanzhou_top);
			Canvas_image();
			if (global_PianoBaby.tanzhou_end ==global_PianoBaby.bidui_List_xiaojie.size()-1 
					&& global_PianoBaby.tanzhou_top == 0) {
				sleep_game=false;
			}
		}else if (global_PianoBaby.xiaojie_panduan >= global_PianoBaby.fanye + 1 && global_PianoBaby.hang <global_PianoBaby.zong_hang) {
			global_PianoBaby.hang = global_PianoBaby.hang + global_PianoBaby.huizhi_hang + 1;
			Canvas_image();
		}
	}
	/***
	 * 滑动翻页 Down:x1 up:x2
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A horizontal swipe of more than 60 turns a page: rightward goes back unless already at
		// row 0, and leftward goes forward unless chuli_PianoBaby reports the last page.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			if (x2 - x1 > 60 ) {   //上翻页
				if (global_PianoBaby.hang == 0)
					Toast.makeText(context, "已经到顶页了", Toast.LENGTH_SHORT)
							.show();
				else {
					chuli_PianoBaby.fanye(false);
					Canvas_image();
					fangda();
				}
			} else if (x1 - x2 > 60 ) {     //下翻页
				if (chuli_PianoBaby.moye_panduan())
					Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT)
							.show();
				else {
					chuli_PianoBaby.fanye(true);
					Canvas_image();
					fangda();
				}
				
			}
		}
		// Returning true consumes ACTION_DOWN, which Android requires for this view to receive the
		// matching ACTION_UP.
		return true;
	}
	public PianoBaby_Panel(Context context) {
		// Leaves opern, cans and strings unset, so methods that use them need the full
		// constructor.
		super(context);
	}
	public void set_fanfu(){
		// Resets to the first non-empty phrase of the selected range, with the display row from
		// opern.
		global_PianoBaby.count=0;
		global_PianoBaby.xiaojie_panduan = global_PianoBaby.tanzhou_top; 
		int size = global_PianoBaby.bidui_List_xiaojie.size();
		for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
			if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
				break;
		}
		global_PianoBaby.hang=opern.get_hang(global_PianoBaby.tanzhou_top);
		Canvas_image();
		fangda();
	}
	/**
	 * Jumps to the next non-empty phrase with the same page-turn rule as huanhang, but without
	 * wrapping ranges.
	 */
	public void next_xiaojie(){
		global_PianoBaby.xiaojie_panduan++;
		int size = global_PianoBaby.bidui_List_xiaojie.size();
		for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
			if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
				break;
		}
		global_PianoBaby.count=0;
		if (global_PianoBaby.xiaojie_panduan >= global_PianoBaby.fanye + 1 && global_PianoBaby.hang <global_PianoBaby.zong_hang) {
			global_PianoBaby.hang = global_PianoBaby.hang + global_PianoBaby.huizhi_hang + 1;
			Canvas_image();
		}
		fangda();
	}
	public void next_xiaojie(int xiaojie){
		// Jumps to the given phrase, or to the next non-empty one after it.
		global_PianoBaby.xiaojie_panduan = xiaojie;
		int size = global_PianoBaby.bidui_List_xiaojie.size();
		for (; global_PianoBaby.xiaojie_panduan < size; global_PianoBaby.xiaojie_panduan++) {
			if (((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(global_PianoBaby.xiaojie_panduan).get("section")).size() != 0)
				break;
		}
		global_PianoBaby.count=0;
		if (global_PianoBaby.xiaojie_panduan >= global_PianoBaby.fanye + 1 && global_PianoBaby.hang <global_PianoBaby.zong_hang) {
			global_PianoBaby.hang = global_PianoBaby.hang + global_PianoBaby.huizhi_hang + 1;
			Canvas_image();
		}
		fangda();
	}
	/**
	 * PianoBaby_Panel:初始化曲谱和画布
	 * @param context
	 * @param text 曲谱
	 * @param mHandler1
	 * @param jinruExerciseActivity
	 * @param strings
	 */
	public PianoBaby_Panel(Context context,String text,Handler mHandler1,int jinruExerciseActivity,String[] strings){
		// Order matters: opern must hold the beat list before the phrase list is built. The tables
		// and tanzhou_end need that list. The bitmap size comes from data_processing. cans must
		// exist before chushihua_fanfu_fangzi draws.
		super(context);
		System.gc();
		this.strings=strings;
		this.context=context;
		this. text=text;
		this.mHandler1=mHandler1;
		//1.初始化opern
		opern=new opern_dispose_pianobaby(global_PianoBaby.resolution);
		this.resolution=global_PianoBaby.resolution;
		sndHigh = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		hitOfHigh = sndHigh.load(context, R.raw.high, 0);
		//2.设置曲谱
		opern.set_beat_list(text);
		//3.设置 匹配挑选->转换文->数据处理
		shuju_chuli_PianoBaby(jinruExerciseActivity);
		//4.初始化
		chushihua();
		global_PianoBaby.tanzhou_top=0;
		global_PianoBaby.tanzhou_end=global_PianoBaby.bidui_List_xiaojie.size()-1;
		//6.重新
		chuli_PianoBaby.chongxin();
		//7.设置
		opern.beat_Map_list = opern.data_processing(new ArrayList<>());
		opern.add_diaohao();
		beat_Map_list = opern.getList();
		// The width adds 19 units scaled by the screen percentage, matching the extra width
		// clipped in Canvas_image.
		bmp1 = Bitmap.createBitmap( (int)opern.canvas_wide+ (int)(19f*resolution_ratio.getInstance().Percentage) ,(int)  opern.canvas_long, Bitmap.Config.ARGB_8888);
		cans = new Canvas(bmp1);
		chushihua_fanfu_fangzi(1);
		Canvas_image();
	}
	/**
	 * 初始化
	 */
	int kalan=0;
	public List<Float[]> lFloats;
	/**
	 * Builds one slot per two phrases, rounding up (5 phrases give 3 slots): [0] is the score so
	 * far and [1] is the note count of its phrases. It also adds one false flag per item.
	 */
	public void chushihua(){
		this.lFloats=new ArrayList<Float[]>();
		this.kalan=0;
		int le=global_PianoBaby.bidui_List_xiaojie.size();
		this.kalan=le/2;
		int yushu=le%2;
		if(yushu!=0){
			kalan=kalan+1;
		}
		Float[] floats;
		int afterdian;
		float dian;
		for (int i = 0; i < kalan; i++) {
			floats=new Float[2];
			floats[0]=0f;
			dian=0;
			afterdian=(i+1)*2;
			if(global_PianoBaby.bidui_List_xiaojie.size()<afterdian)
				afterdian=global_PianoBaby.bidui_List_xiaojie.size();
			for (int j = i*2; j < afterdian; j++) {
				List<Map<String, Object>> l1;
				List<Map<String, Object>> l2;
				l1=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(j).get("section"));
				for (int j2 = 0; j2 < l1.size(); j2++) {
					l2=(List<Map<String, Object>>) l1.get(j2).get("toneserial");
					dian=dian+l2.size();
				}
			}
			floats[1]=dian;
			lFloats.add(floats);
		}
		this.sfze=new ArrayList<Boolean>();
		for (int i = 0; i < global_PianoBaby.bidui_List_xiaojie.size(); i++) {
			List<Map<String, Object>> l1;
			l1=((List<Map<String, Object>>) global_PianoBaby.bidui_List_xiaojie.get(i).get("section"));
			for (int j2 = 0; j2 < l1.size(); j2++) {
				sfze.add(false);
			}
		}
		this.xiayishou=true;
	}
	@Override
	public  synchronized void  onDraw(Canvas canvas) {
		canvas.clipRect(0f, 0f, (global_PianoBaby.canvas_wide+19f),  global_PianoBaby.canvas_long);
		canvas.drawBitmap(bmp1, 0, 0, aPaint);
		opern.chonghui_xiaojie(canvas);  //绘制
	}
	/**
	 * Returns whether tone occurs in list1.
	 */
	public boolean  bidui(List<Integer> list1,int tone){
		boolean sy=false;
		for (int j = 0; j < list1.size(); j++) {
			int b=list1.get(j);
			if(tone==b){
				sy=true;
				break;
			}
		}
		return sy;
	}
	/**
	 * Clears the duration state so the reference is derived again. In mode 0, the first range's
	 * bounds are restored.
	 */
	public void chongxing(){
		if(global_PianoBaby.tanzou_leixing!=0){
			bidui_List_duixiang_shichang.clear();
			shichang_list=new ArrayList<Float>();
			geshu=0;
			shichang_zhi=-1f;
		}
		if(sy_fanfu_fangzi==0){
			Integer[] fanfu=List_fanfu_fangzi.get(0);
			global_PianoBaby.tanzhou_top=fanfu[0];
			global_PianoBaby.tanzhou_end=fanfu[1];
		}
	}
}
