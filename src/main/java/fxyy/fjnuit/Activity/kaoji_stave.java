/*
 * Runs a multi-piece playing exam in one Activity. onCreate builds the score panel mv and its
 * contrast panel, parses the current piece at global.lujing and opens a Connection. kaishi then
 * toggles recording for the piece on screen, and a stop is accepted only once the Connection has
 * captured at least as much as mv holds. nextQupu loads the next row of global.list and rebuilds
 * the panel and Connection for it; when the rows run out, it (or the return button on index
 * kaoji-1) applies the pass rule, writes the outcome through MyDataBaseAdapter and hands the
 * scores to kaoji_stave_diy. Progress lives in shared static state in global and PublicParameters
 * (index, ispass, kaoji, saveMusicName and more), which the fields count_index and isIndex track
 * per piece and which ofinish and onDestroy reset. The public dialog methods near the end show
 * results, and each closes through ofinish.
 */
package fxyy.fjnuit.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ds.ToastRectView;

import java.io.File;
import java.util.ArrayList;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.exam_Panel_contrast;
import xx.fjnuit.Core.kaoji_stave_diy;
import xx.fjnuit.Core.updateTaskDay;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.ExamMetronome;
import xx.fjnuit.communicate.Connection;

/**
 * @description : 考级刷新调用方法
 */
public class kaoji_stave extends General_Stave{
	/**
	 * The score panel for the current piece. set_stave creates it and nextQupu reloads it with
	 * chongxinjiazai. rechushihua, kaishi, onPause, onResume and the paging buttons all read from
	 * it, so it must exist before any of them run.
	 */
	public exam_Panel mv;
	/**
	 * Created in onCreate if not yet set, and used by nextQupu to look up a custom exam piece's
	 * level; the result-writing branches build their own local adapter instead.
	 */
	MyDataBaseAdapter myDataBaseAdapter = null;
	/************************************** ↓新界面增加控件↓************************************************************/
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Fling limits used by MyGestureDetector. A fling that drifts more than 250 pixels vertically
	 * is ignored, and a horizontal one must cover more than 120 pixels at more than 200 pixels per
	 * second.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Assigned only in ffcehua, whose touch listener routes events on the side layout to
	 * MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper ViewFlipSper_ViewFlipper1;
	public exam_Panel_contrast exam_Panel_contrast;
	SlidingDrawer SlidingDrawer_fanye;
	/**
	 * The countdown toast shown 200 ms after a piece starts; it is kept so onDestroy can cancel it
	 * if it is still on screen.
	 */
	Toast countDownView;
	/**
	 * kaishi sets it to 1 after a successful start and back to 0 only when the recorded length is
	 * long enough, so a short take keeps the exam in the stopping state.
	 */
	private int kai_jie = 0;//kai_jie== 0 开始考级， kai_jie== 1 结束考级
	/**
	 * Passed to every Connection built in rechushihua; onDestroy drops its pending work.
	 */
	Handler mHandler = new Handler(); 
	/**
	 * Carries the paging actions and the delayed countdown, and is handed to exam_Panel in
	 * set_stave; onDestroy clears it so a queued countdown cannot fire after the Activity is gone.
	 */
	Handler mHandler1 = new Handler();
	kaoji_stave_diy kaoji_stave_diy_2 = null;
	
	/**
	 * Connection parameters: ticks stays 120, rechushihua replaces beat with the panel's beat
	 * count, and set_shizhi replaces speed.
	 */
	int ticks = 120;
	int beat = 4; //节拍
	int speed = 60;//速度
	/** The practice settings rechushihua overrides for the exam, given back in onDestroy. */
	int lianxi_leixing = global.tanzou_leixing;
	float lianxi_fanwei = global.shichang_fanwei_max;
	/**
	 * Index into PublicParameters.saveMusicName of the name the next started piece must match in
	 * kaishi. It advances at most once per piece, either on the first stop press in kaishi or in
	 * nextQupu.
	 */
	int count_index = 0;
	double values_wsl = 0;
	/**
	 * Set when kaishi has already advanced count_index for the current piece, so nextQupu skips
	 * its own increment; nextQupu clears it for the new piece.
	 */
	boolean isIndex = false;
	/************************************** ↑新界面增加控件↑************************************************************/
	SQLiteDatabase db = null;
	private TextView TextView_text = null;
	/**
	 * A value of 1 means the next onResume comes right after the panels were built or reloaded and
	 * must not redraw them; onResume turns it to 2, and later resumes redraw.
	 */
	int chushi = 1;
	private ImageButton ImageButton_fangda = null;
	private ImageButton ImageButton_suoxiao = null;


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An hs_ping of 1 selects the second canvas size and keeps the status bar. Any other value
		// selects the first size and goes full screen.
		if(global.hs_ping == 1){
			global.canvas_long = global.canvas_long_2;
			global.canvas_wide = global.canvas_wide_2;
		}else{
			global.canvas_long = global.canvas_long_1;
			global.canvas_wide = global.canvas_wide_1;
			// 设置全屏幕
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);     
		}
		// 设置窗口特征
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature has to run before this call, because Android rejects window
		// features once content has been set.
		setContentView(R.layout.kaoji_stave);
		
		// Resets shared progress for a fresh run. isNext 1 lets kaishi move to the next piece when
		// a piece is started twice, hang 0 puts the score at its first row, and kaoji_stave_wsl 0
		// is one of the pass conditions.
		PublicParameters.isNext = 1;
		if(myDataBaseAdapter == null){
			myDataBaseAdapter = new MyDataBaseAdapter(this);
		}
		kaoji_stave_diy_2 = new kaoji_stave_diy();
		global.hang = 0;//重置行号
		
		PublicParameters.kaoji_stave_wsl = 0;
		
		isIndex = false;
		
		/************************************** 初始化控件************************************************************/
		ffViewFlipper_ViewFlipper01();
		// Order matters here. viewFlipper1 (set just above) and exam_Panel_contrast (from
		// set_duibi) are passed into exam_Panel by set_stave, and rechushihua reads mv's beat
		// count and passes mv to the Connection. anniu_jihe must bind ImageButton_kaishi before
		// kaishi changes its background.
		ffViewFlipSper_ViewFlipper1();
		ffImageButton_cehua();
		ffSlidingDrawer();
		set_duibi();
		set_stave();
		rechushihua();
		ffTextView_text();
		anniu_jihe();
		/************************************** 结束初始化************************************************************/
		
		//连接
		if(!waitBTConnection()){
			// When waitBTConnection returns false the exam starts at once; otherwise kaishi is not
			// called here. activateBT below calls it on both of its outcomes, and the start button
			// can call it too.
			kaishi();
		}
	}
	
	/**
	 * Only request code 5 with returned data counts, and the result code is not checked. A missing
	 * score extra reaches mv.isShow2Exam as -1. nextQupu then moves on and sets chushi to 1, so
	 * the onResume that follows does not redraw the freshly loaded piece.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5 && data != null) {
			int score = data.getIntExtra("score", -1);
			mv.isShow2Exam(score);
			nextQupu();
		}
	}
	
	/**
	 * Closes the database and the Connection, empties the shared exam collections and counters,
	 * then finishes through the superclass. Every result dialog and exit confirmation ends here,
	 * and onDestroy repeats the same resets on the then-empty collections.
	 */
	public void ofinish(){
		if(db != null){
			db.close(); //关闭数据库
		}
		if(conn!=null){
			conn.destrory();
		}
		System.gc();//回收资源
		
		PublicParameters.diy_exam = 0;//自定义考级初始化
		PublicParameters.kaoji_result_wsl.clear();//清空钢琴乐曲考级考试成绩
		PublicParameters.diy_exam_count = -1;
		PublicParameters.map.clear();
		PublicParameters.arrayList.clear();
		PublicParameters.getCount.clear();
		super.finish();
	}
	
	/**
	 * Shows the current piece name from global.getyuepuname; nextQupu calls it again after
	 * switching pieces.
	 */
	private void ffTextView_text() {
		TextView_text = (TextView) findViewById(R.id.TextView_text);
		TextView_text.setText(global.getyuepuname);
	}
	
	/**
	 * Gives back the practice type and range captured by the field initializers, which ran before
	 * rechushihua replaced them with 2 and 1.7. It also drops both posting handlers' pending work
	 * before repeating ofinish's resets, and sets isNext back to 1.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();//释放所有
		global.tanzou_leixing = lianxi_leixing;
		global.shichang_fanwei_max = lianxi_fanwei;
		if(db != null){
			db.close(); //关闭数据库
		}
		if(conn!=null){
			conn.destrory();
		}
		if(countDownView != null){
			countDownView.cancel();
		}
		mHandler.removeCallbacksAndMessages(null);
		mHandler1.removeCallbacksAndMessages(null);
		System.gc();//回收资源
		PublicParameters.isNext = 1;
		PublicParameters.diy_exam = 0;//自定义考级初始化
		PublicParameters.kaoji_result_wsl.clear();//清空钢琴乐曲考级考试成绩
		PublicParameters.diy_exam_count = -1;
		PublicParameters.map.clear();
		PublicParameters.arrayList.clear();
		PublicParameters.getCount.clear();
	}	

	/**
	 * Turns a tempo in beats per minute into milliseconds per beat and multiplies that by mv's
	 * beat count into global.shichang_zhi: at 120 with 4 beats, 60000/120 = 500 and the value is
	 * 2000. A shijian of 0 throws ArithmeticException. A nonzero leixing also pushes the field
	 * beat, the new speed and ticks into the existing Connection and refreshes global.tige;
	 * rechushihua passes 0 because it builds a new Connection right afterwards.
	 */
	public void set_shizhi(int shijian, int leixing){
		speed = shijian;
		int shizhi = 60000/shijian;
		global.shichang_zhi = mv.get_paishu()*shizhi;
		if(leixing != 0){
			conn.setTittle(beat, speed, ticks);
			global.tige = conn.tickPertime;
		}
	}	
	
	/**
	 * Stops the exam metronome and clears both panels; onResume redraws them later unless chushi
	 * marks them as just built.
	 */
	protected void onPause() {
		super.onPause();
		ExamMetronome.stop();
		mv.qingkong();
		exam_Panel_contrast.qingkong();
	}
	
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate or nextQupu only flips chushi to 2, because the panels
		// are already current.
		if(chushi != 1 ){
			mv.fangda();
			exam_Panel_contrast.chuangjian();
		}else{
			chushi = 2;
		}
	}
	

	/*************************************** 开始 按钮集合*******************************************/
	private void anniu_jihe(){
		ffImageButton_fanhui();
		ffImageButton_shouye();
		ffImageButton_shangye();
		ffImageButton_xiaye();
		ffImageButton_moye();
		ffImageButton_kaishi();
		// ffImageButton_fangda and ffImageButton_suoxiao have empty bodies, so these two calls
		// bind no listeners.
		ffImageButton_fangda();
		ffImageButton_suoxiao();
	}
	/*************************************** 结束 按钮集合*******************************************/
	
	public static int getUserSkill(String music_level){
		// Maps a level name to its number: the ten listed names give 0 to 9 in order, and any
		// other text gives 10, which is the same number getUserSkill_no spells out. The result of
		// getMusicType is not used here, and a null name throws NullPointerException at equals.
		MyDataBaseAdapter.getMusicType();
		if(music_level.equals("幼儿园")){
			return 0;
		}else if(music_level.equals("小学一年")){
			return 1;
		}else if(music_level.equals("小学二年")){
			return 2;
		}else if(music_level.equals("小学三年")){
			return 3;
		}else if(music_level.equals("中学一年")){
			return 4;
		}else if(music_level.equals("中学二年")){
			return 5;
		}else if(music_level.equals("中学三年")){
			return 6;
		}else if(music_level.equals("大学一年")){
			return 7;
		}else if(music_level.equals("大学二年")){
			return 8;
		}else if(music_level.equals("大学三年")){
			return 9;
		}else{
			return 10;
		}
	}
	
	// 返回按钮
	private ImageButton ImageButton_fanhui = null;
	/**
	 * Return button. On any index other than kaoji-1 it asks before leaving, and a confirmed exit
	 * calls chongxin and finishes through ofinish, throwing the exam's progress away. On index
	 * kaoji-1 it runs the same scoring and database writes as nextQupu's final branch.
	 */
	private void ffImageButton_fanhui(){
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chuli.chongxin();
				try {
					if(global.index != PublicParameters.kaoji-1){
						final Dialog lDialog = new Dialog(kaoji_stave.this, R.style.showdialog);
						lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						lDialog.setContentView(R.layout.dialog_task_primary);
						
						TextView TextView_dialog_primary = (TextView) lDialog.findViewById(R.id.TextView_dialog_primary);
						TextView_dialog_primary.setText("您还有考试曲目没有弹奏，请点击下一首按钮继续弹奏！" +
								"如果您退出将要重新开始考试，是否退出?");
						
						ImageButton ImageButton_Submit = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_yes);
						ImageButton_Submit.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								chuli.chongxin();
								lDialog.dismiss();
								ofinish();
							}
						});
						
						ImageButton ImageButton_Cancel = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_no);
						ImageButton_Cancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								lDialog.dismiss();
							}
						});
						Window mwindow = lDialog.getWindow();
						WindowManager.LayoutParams lp = mwindow.getAttributes();
						mwindow.setAttributes(lp);
						lDialog.show();
					}else {
						ImageButton_fanhui.setEnabled(true);
						// A fresh adapter for the level and result writes below, separate from the
						// field of the same name.
						MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(kaoji_stave.this);
						// As in nextQupu: a pass takes the level above the one taken, which is
						// kept for the all-levels-passed check below.
						int kaoji_level = global.level;
						if (global.level!=10 && global.level > getUserSkill(PublicParameters.userlevel)) {
							global.level++;
						}
						// A custom exam skips the pass test and all level writes. Its scores go
						// straight to Piano_Kaoji_Result for music_cate "1" or
						// ElePiano_Kaoji_Result for "2", and any other category calls neither.
						if (PublicParameters.diy_exam == 1) {
							if (PublicParameters.music_cate.equals("1")) {
								kaoji_stave_diy_2
										.Piano_Kaoji_Result(kaoji_stave_diy.qupuChengji, kaoji_stave.this, true,true,PublicParameters.saveMusicName);
							} else if(PublicParameters.music_cate.equals("2")){
								kaoji_stave_diy_2
								.ElePiano_Kaoji_Result(kaoji_stave_diy.qupuChengji, kaoji_stave.this, true,true,PublicParameters.saveMusicName);
							}
						} else {
							// A pass requires ispass of at least kaoji, index at kaoji-1 (the
							// last piece, which this branch is reached on; nextQupu's copy sees
							// it pushed on to kaoji), kaoji_stave_wsl at 0, and an average above
							// 80 over kaoji-1 pieces.
							// For example, kaoji 4 and a total of 255 give 85, which passes.
							if (global.ispass >= PublicParameters.kaoji && global.index == PublicParameters.kaoji-1
									&&  PublicParameters.kaoji_stave_wsl == 0
									&& PublicParameters.kaoji_fenshu_jilu/(PublicParameters.kaoji-1) > 80
									&&  PublicParameters.kaoji_stave_wsl == 0) {
								// Only a pass takes the new level (its name, title and limit) for
								// the writes below; a failed exam leaves the role's own.
								if (global.level > getUserSkill(PublicParameters.userlevel)) {
									myDataBaseAdapter.setUserLevel(global.level);
								}
								// After a pass, the user's exam statistics are deleted before the
								// level is written.
								myDataBaseAdapter.deleteStatis_exam(PublicParameters.userid);
								// A nonzero tenLevel splits on the level taken. Below 10,
								// updateUserPianoPass records the raised level; at 10, the pass
								// goes through updateUserPianoNoPass with flag 1 and a
								// congratulation toast. A tenLevel of 0 runs the below-10 code
								// whatever the level.
								if(global.tenLevel != 0){
									if (kaoji_level != 10) {
										if (global.level > getUserSkill(PublicParameters.userlevel)) {
											// Written only when the raised level exceeds the
											// user's recorded one. The calling thread, here the UI
											// thread, then sleeps one second before the database
											// is opened again to update the temporary tasks.
											myDataBaseAdapter.updateUserPianoPass(
													PublicParameters.userid, PublicParameters.userdesignation , 0, PublicParameters.userlevel ,global.level);//更新本地级别数据
											try {
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											db = MyDataBaseAdapter.open();//打开本地数据库
											updateTaskDay utaskDay = new updateTaskDay();
											utaskDay.updataTempTask(db);
										}
									
										if (PublicParameters.music_cate.equals("1")) {
											if (PublicParameters.diy_exam == 1) {
												kaoji_stave_diy_2.Piano_Kaoji_Result(
														kaoji_stave_diy.qupuChengji,
														kaoji_stave.this, true,true,PublicParameters.saveMusicName);
											}else{
												kaoji_stave_diy_2.Piano_Kaoji_Result(
														kaoji_stave_diy.qupuChengji,
														kaoji_stave.this, true,false,PublicParameters.saveMusicName);
											}
											// After a piano result both result lists are emptied;
											// the ElePiano branch empties only kaoji_result_wsl.
											PublicParameters.kaoji_result_wsl.clear();
											kaoji_stave_diy.qupuChengji.clear();
										} else if(PublicParameters.music_cate.equals("2")){
											kaoji_stave_diy_2.ElePiano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, true,true,PublicParameters.saveMusicName);
											PublicParameters.kaoji_result_wsl.clear();
										}
									}else {//全部通过，大于10级通过
										if (global.level > getUserSkill(PublicParameters.userlevel)) {
											myDataBaseAdapter
													.updateUserPianoNoPass(
															PublicParameters.userid,
															PublicParameters.user_limit, 1);
											try {
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											db = MyDataBaseAdapter.open();//打开本地数据库
											updateTaskDay utaskDay = new updateTaskDay();
											utaskDay.updataTempTask(db);
										}
										if (PublicParameters.music_cate.equals("1")) {
											if (PublicParameters.diy_exam == 1) {
												kaoji_stave_diy_2.Piano_Kaoji_Result(
														kaoji_stave_diy.qupuChengji,
														kaoji_stave.this, true,true,PublicParameters.saveMusicName);
											}else{
												kaoji_stave_diy_2.Piano_Kaoji_Result(
														kaoji_stave_diy.qupuChengji,
														kaoji_stave.this, true,false,PublicParameters.saveMusicName);
											}
											PublicParameters.kaoji_result_wsl.clear();
											kaoji_stave_diy.qupuChengji.clear();
										} else if(PublicParameters.music_cate.equals("2")){
											kaoji_stave_diy_2.ElePiano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, true,true,PublicParameters.saveMusicName);
											PublicParameters.kaoji_result_wsl.clear();
										}
										Toast.makeText(getApplicationContext(), 
												"恭喜你已经通过全部钢琴考试", Toast.LENGTH_SHORT).show();
									}
								}else{
									if (global.level > getUserSkill(PublicParameters.userlevel)) {
										myDataBaseAdapter.updateUserPianoPass(
												PublicParameters.userid, PublicParameters.userdesignation , 0, PublicParameters.userlevel ,global.level);//更新本地级别数据
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										db = MyDataBaseAdapter.open();//打开本地数据库
										updateTaskDay utaskDay = new updateTaskDay();
										utaskDay.updataTempTask(db);
									}
									
									if (PublicParameters.music_cate.equals("1")) {
										if (PublicParameters.diy_exam == 1) {
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, true,true,PublicParameters.saveMusicName);
										}else{
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, true,false,PublicParameters.saveMusicName);
										}
										PublicParameters.kaoji_result_wsl.clear();
										kaoji_stave_diy.qupuChengji.clear();
									} else if(PublicParameters.music_cate.equals("2")){
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,true,PublicParameters.saveMusicName);
										PublicParameters.kaoji_result_wsl.clear();
									}
								}
							} else{
								// A failed exam also deletes the statistics. With tenLevel 1 the
								// stored pass score becomes 0; otherwise it is 80 percent of
								// user_limit, for example 0.8 × 150 = 120.0.
								myDataBaseAdapter.deleteStatis_exam(PublicParameters.userid);
								if(global.tenLevel != 0){
									float passScore = 0;
									if(global.tenLevel == 1){
										passScore = 0;
									}else{
										passScore = (PublicParameters.user_limit)*0.8f;
									}
									myDataBaseAdapter.updateUserPianoNoPass(
											PublicParameters.userid,
											passScore, 0);
									if (PublicParameters.music_cate.equals("1")) {
										if (PublicParameters.diy_exam == 1) {
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, false,true,PublicParameters.saveMusicName);
										}else{
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, false,false,PublicParameters.saveMusicName);
										}
										PublicParameters.kaoji_result_wsl.clear();
										kaoji_stave_diy.qupuChengji.clear();
									} else if(PublicParameters.music_cate.equals("2")){
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, false,false,PublicParameters.saveMusicName);
										PublicParameters.kaoji_result_wsl.clear();
									}
								}else {
									if (PublicParameters.music_cate.equals("1")) {
										if (PublicParameters.diy_exam == 1) {
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, false,true,PublicParameters.saveMusicName);
										}else{
											kaoji_stave_diy_2.Piano_Kaoji_Result(
													kaoji_stave_diy.qupuChengji,
													kaoji_stave.this, false,false,PublicParameters.saveMusicName);
										}
										PublicParameters.kaoji_result_wsl.clear();
										kaoji_stave_diy.qupuChengji.clear();
									} else if(PublicParameters.music_cate.equals("2")){
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, false,false,PublicParameters.saveMusicName);
										PublicParameters.kaoji_result_wsl.clear();
									}
								}
							}
						}
						// Whatever the outcome, index -1 and ispass 0 end the run, so a later
						// nextQupu call fails its index test and comes back to scoring. The
						// Connection is closed as well.
						global.index = -1;
						global.ispass = 0;
						chuli.chongxin();
						if(db != null){
							db.close(); //关闭数据库
						}
						if(conn!=null){
							conn.destrory();
						}
					}
				} catch (Exception e) {
					// Any exception only prints its trace; finally still closes the database,
					// which may already have been closed above.
					e.printStackTrace();
				} finally{
					if(db != null){
						db.close(); //关闭数据库
					}
				}
			}
		});
	}
	
	
	private ImageButton ImageButton_shouye = null;
	/**
	 * First-page button: resets the row to 0 and calls mv.fangda. The work is posted to mHandler1,
	 * so it runs after the click handler returns.
	 */
	private void ffImageButton_shouye(){
		ImageButton_shouye = (ImageButton) findViewById(R.id.ImageButton_shouye);
		ImageButton_shouye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mHandler1.post(new Runnable() {
					public void run() {
		        		global.hang = 0;//重置当前行数
		        		mv.fangda();
					}
				});
			}
		});		
	}
	
	private ImageButton ImageButton_shangye = null;
	/**
	 * Previous-page button: at row 0 it only shows a toast; otherwise chuli.fanye(false) moves
	 * back and mv.fangda follows.
	 */
	private void ffImageButton_shangye(){
		ImageButton_shangye = (ImageButton) findViewById(R.id.ImageButton_shangye);
		ImageButton_shangye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mHandler1.post(new Runnable() {
					public void run() {
						if(global.hang == 0){
							Toast.makeText(getApplicationContext(), 
									"已经到顶页了", Toast.LENGTH_SHORT).show();
						}
						else{
							chuli.fanye(false);
		        			mv.fangda();
	        			}
					}
				});
			}
		});		
	}
	
	private ImageButton ImageButton_xiaye = null;
	/**
	 * Next-page button: chuli.moye_panduan decides whether the last page is showing and, if so,
	 * only a toast appears; otherwise chuli.fanye(true) moves on.
	 */
	private void ffImageButton_xiaye(){
		ImageButton_xiaye = (ImageButton) findViewById(R.id.ImageButton_xiaye);
		ImageButton_xiaye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mHandler1.post(new Runnable() {
					public void run() {
						if (chuli.moye_panduan()) { // 最后一页
							Toast.makeText(getApplicationContext(), 
									"已经到尾页了", Toast.LENGTH_SHORT).show();
						}else {
							chuli.fanye(true);
		        			mv.fangda();
	        			}
					}
				});
			}
		});		
	}
	
	private ImageButton ImageButton_moye = null;
	/**
	 * Last-page button: calls chuli.moye and then mv.fangda, posted like the other paging buttons.
	 */
	private void ffImageButton_moye(){
		ImageButton_moye = (ImageButton) findViewById(R.id.ImageButton_moye);
		ImageButton_moye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mHandler1.post(new Runnable() {
					public void run() {
						chuli.moye();
						mv.fangda();
					}
				});
			}
		});		
	}
	/**
	 * Reports the connection outcome and starts the exam either way. When the link failed,
	 * kaishi's own clickStart result decides whether recording begins.
	 */
	@Override
	protected void activateBT(boolean bt_isenable) {
		super.activateBT(bt_isenable);
		if(bt_isenable){
			new ToastRectView(this, "蓝牙连接成功，可以进行考级").show();
		}else {
			new ToastRectView(this, "数据通信异常").show();
		}
		kaishi();
	}
	
	private ImageButton ImageButton_kaishi = null;
	/**
	 * The start button toggles through kaishi, the same entry point used after connecting.
	 */
	private void ffImageButton_kaishi(){
		ImageButton_kaishi = (ImageButton) findViewById(R.id.ImageButton_kaishi);
		ImageButton_kaishi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				kaishi();
			}
		});		
	}
	
	/**
	 * Toggles recording using kai_jie. In state 0 it clears and starts the Connection and, if the
	 * start succeeded, checks that saveMusicName[count_index] names the piece on screen. A match
	 * shows the countdown 200 ms later, swaps in the stop image, enters state 1 and calls
	 * mv.chongxin. A mismatch arises, for example, when the piece was already played, because its
	 * first stop press moved count_index to the next name. The Connection is then closed, and when
	 * isNext is not 0, nextQupu loads the following piece.
	 */
	public void kaishi(){
		if(kai_jie == 0){
			conn.clean();
			boolean sy = conn.clickStart();
			if(sy){
				// Guards the array access. When count_index has reached kaoji or the entry is
				// null, the connection just started is closed again and no message is shown.
				if(count_index < PublicParameters.kaoji && PublicParameters.saveMusicName[count_index] != null){
					if(PublicParameters.saveMusicName[count_index].toString().equals(global.getyuepuname)){
						mHandler1.postDelayed(new Runnable() {
							public void run() {
								countDownView = Pubicfunction.countDownView(kaoji_stave.this);
							}
						}, 200);
						ImageButton_kaishi.setBackgroundResource(R.drawable.stave_anniu_jieshu_new);
						kai_jie = 1;
						mv.chongxin();
					}else{
						conn.destrory();
						if(PublicParameters.isNext == 0){
							Toast.makeText(this, "一首曲谱不能进行多次考级", Toast.LENGTH_LONG).show();
						}else{
							nextQupu();
							Toast.makeText(this, "一首曲谱不能进行多次考级,直接跳转下一曲", Toast.LENGTH_LONG).show();
						}
					}
				}else{
					conn.destrory();
				}
			}
			else {
				new ToastRectView(this, "数据通信异常").show();
			}
		}
		else if(kai_jie == 1){
			// On the first stop press for a piece that is not the last, count_index moves to the
			// next name once, even if the length check below then fails. isIndex stops nextQupu
			// from adding a second step.
			if(global.index < PublicParameters.kaoji-1 && !isIndex){
				isIndex = true;
				count_index++;
			}
			// Stopping needs the captured MIDI stream to be at least as long as mv's data. For
			// example, 40 captured entries against 52 expected keeps kai_jie at 1 and only shows
			// the too-short toast, so the player must keep playing and press again.
			int changdu1 = conn.getMidiStreamSize();
			int changdu2 = mv.get_date_size();
			if(changdu1 >= changdu2){
				kai_jie = 0;
				conn.clickStop();
				Toast.makeText(this, "考试结束", Toast.LENGTH_SHORT).show();
				ImageButton_kaishi.setBackgroundResource(R.drawable.stave_anniu_kaishi_new);
			}else{
				Toast.makeText(this, "弹奏长度不够！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	/**
	 * Advances to the next piece while the run is within bounds, and otherwise scores the whole
	 * exam. Going forward, it reads name, level, path and id from global.list at the new index,
	 * reparses the score into mv, rebuilds the Connection for its beat count through rechushihua
	 * and relabels the title. With kaoji 3, the index goes from 0 to 1, then from 1 to 2, which is
	 * kaoji-1, so it is pushed to 3 and the return button is disabled. The next call fails index <
	 * kaoji and scores the exam.
	 */
	public void nextQupu() {
		try {
			if(count_index <= PublicParameters.kaoji && global.index < PublicParameters.kaoji && global.index!=-1){
				if(!isIndex){
					count_index++;
				}
				
				global.index++;
				isIndex = false;
				
				global.getyuepuname = global.list.get(global.index).get("music_name").toString();
				// A custom exam's rows hold -1 (their list's key) as level, so its piece's level is MusicInfo's.
				PublicParameters.museiclevel_wsl = PublicParameters.diy_exam == 1 ? myDataBaseAdapter.getmusic_level(global.list.get(global.index).get("music_id").toString())
						: global.list.get(global.index).get("music_level").toString();
				// The score path is the external storage root, then the row's music_path, the
				// piece name and qupu.en. If the file is missing, a warning is logged, a toast is
				// shown, and mv keeps the previous piece.
				global.lujing=Environment.getExternalStorageDirectory().getPath() + "/" + global.list.get(global.index).get("music_path").toString() + "/" + global.getyuepuname+"/qupu.en";
				global.music_id = global.list.get(global.index).get("music_id").toString();
				chushi = 1;
				
				if(PublicParameters.diy_exam !=1){
					global.rukou = 2;
				}
				global.task_id = "-1";
				
				chuli.chongxin();
				chuli chuli1 = new chuli();
				File myqupu = new File(global.lujing);
				if (myqupu.exists()) { 
					mv.chongxinjiazai(chuli1.getstave(global.lujing));
					rechushihua();
					ffTextView_text();
				} else {
					ELFLog.w(TAG , global.lujing + "not exist");
					Toast.makeText(getApplicationContext(), R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
				}
				
				// Pushing the index to kaoji is also what onBackPressed reads as the last piece
				// being loaded, which allows a plain back there.
				if(global.index == PublicParameters.kaoji-1){
					global.index++;
					ImageButton_fanhui.setEnabled(false);
				}
			}else{
				// The scoring branch, also reached after a run has ended with index -1; the return
				// button is enabled again.
				ImageButton_fanhui.setEnabled(true);
				MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
				// The level goes up by one only when it is below 10 and already above the user's
				// recorded level. The level taken is kept for the all-levels-passed check below.
				int kaoji_level = global.level;
				if (global.level!=10 && global.level > getUserSkill(PublicParameters.userlevel)) {
					global.level++;
				}
				if (PublicParameters.diy_exam == 1) {
					if (PublicParameters.music_cate.equals("1")) {
						kaoji_stave_diy_2
								.Piano_Kaoji_Result(kaoji_stave_diy.qupuChengji, kaoji_stave.this,true,true,PublicParameters.saveMusicName);
					} else if (PublicParameters.music_cate.equals("2")) {
						kaoji_stave_diy_2
								.ElePiano_Kaoji_Result(kaoji_stave_diy.qupuChengji, kaoji_stave.this,true,true,PublicParameters.saveMusicName);
					}
				} else {
					// The same pass rule as the return button, except that index must equal kaoji,
					// the value the forward branch leaves after loading the last piece. For
					// example, kaoji 4 with ispass 4 and a total of 255 gives 85 and passes, while
					// 240 gives 80 and fails.
					if ((global.ispass >= PublicParameters.kaoji && global.index == PublicParameters.kaoji 
							&& PublicParameters.kaoji_stave_wsl == 0
							&&( PublicParameters.kaoji_fenshu_jilu/(PublicParameters.kaoji-1) > 80) )
							&& PublicParameters.kaoji_stave_wsl ==0) {
						// Only a pass takes the new level for the writes below.
						if (global.level > getUserSkill(PublicParameters.userlevel)) {
							myDataBaseAdapter.setUserLevel(global.level);
						}
						myDataBaseAdapter
								.deleteStatis_exam(PublicParameters.userid);
						if (global.tenLevel != 0) {
							if (kaoji_level != 10) {
								if (global.level > getUserSkill(PublicParameters.userlevel)) {
									myDataBaseAdapter
											.updateUserPianoPass(
													PublicParameters.userid,
													PublicParameters.userdesignation,
													0,  PublicParameters.userlevel , global.level );
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									db = MyDataBaseAdapter.open();// 打开本地数据库
									updateTaskDay utaskDay = new updateTaskDay();
									utaskDay.updataTempTask(db);
									// Cleared after each updateUserPianoPass or
									// updateUserPianoNoPass call in this method.
									PublicParameters.isOpenPopWindow = false;
								}
								if (PublicParameters.music_cate.equals("1")) {
									if (PublicParameters.diy_exam == 1) {
										kaoji_stave_diy_2.Piano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,true,PublicParameters.saveMusicName);
									}else{
										kaoji_stave_diy_2.Piano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,false,PublicParameters.saveMusicName);
									}
									PublicParameters.kaoji_result_wsl.clear();
									kaoji_stave_diy.qupuChengji.clear();
								} else if (PublicParameters.music_cate.equals("2")) {
									if (PublicParameters.diy_exam == 1) {
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,true,PublicParameters.saveMusicName);
									}else {
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,false,PublicParameters.saveMusicName);
									}
									PublicParameters.kaoji_result_wsl.clear();
								}
							} else {
								if (global.level > getUserSkill(PublicParameters.userlevel)) {
									myDataBaseAdapter
											.updateUserPianoNoPass(
													PublicParameters.userid,
													PublicParameters.user_limit, 1);
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									db = MyDataBaseAdapter.open();// 打开本地数据库
									updateTaskDay utaskDay = new updateTaskDay();
									utaskDay.updataTempTask(db);
									PublicParameters.isOpenPopWindow = false;
								}
								if (PublicParameters.music_cate.equals("1")) {
									if (PublicParameters.diy_exam == 1) {
										kaoji_stave_diy_2.Piano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,true,PublicParameters.saveMusicName);
									}else{
										kaoji_stave_diy_2.Piano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,false,PublicParameters.saveMusicName);
									}
									PublicParameters.kaoji_result_wsl.clear();
									kaoji_stave_diy.qupuChengji.clear();
								} else if (PublicParameters.music_cate.equals("2")) {
									if (PublicParameters.diy_exam == 1) {
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,true,PublicParameters.saveMusicName);
									}else{
										kaoji_stave_diy_2.ElePiano_Kaoji_Result(
												kaoji_stave_diy.qupuChengji,
												kaoji_stave.this, true,false,PublicParameters.saveMusicName);
									}
									PublicParameters.kaoji_result_wsl.clear();
								}
								Toast.makeText(getApplicationContext(),
										"恭喜你已经通过全部钢琴考试", Toast.LENGTH_SHORT).show();
							}
						} else {
							if (global.level > getUserSkill(PublicParameters.userlevel)) {
								myDataBaseAdapter.updateUserPianoPass(
										PublicParameters.userid,
										PublicParameters.userdesignation,
										0,  PublicParameters.userlevel , global.level);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								db = MyDataBaseAdapter.open();// 打开本地数据库
								updateTaskDay utaskDay = new updateTaskDay();
								utaskDay.updataTempTask(db);
								PublicParameters.isOpenPopWindow = false;
							}
							if (PublicParameters.music_cate.equals("1")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, true,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, true,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
								kaoji_stave_diy.qupuChengji.clear();
							} else if (PublicParameters.music_cate.equals("2")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, true,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, true,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
							}
						}
					} else {
						myDataBaseAdapter
								.deleteStatis_exam(PublicParameters.userid);
						if (global.tenLevel != 0) {
							float passScore = 0;
							if (global.tenLevel == 1) {
								passScore = 0;
							} else {
								// For example, a user_limit of 100 gives a stored pass score of
								// 80.0; a tenLevel of 1 stores 0 instead.
								passScore = (PublicParameters.user_limit) * 0.8f;
							}
							myDataBaseAdapter
									.updateUserPianoNoPass(
											PublicParameters.userid,
											passScore, 0);
							PublicParameters.isOpenPopWindow = false;
							if (PublicParameters.music_cate.equals("1")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
								kaoji_stave_diy.qupuChengji.clear();
							} else if (PublicParameters.music_cate.equals("2")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
							}
						} else {
							if (PublicParameters.music_cate.equals("1")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.Piano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
								kaoji_stave_diy.qupuChengji.clear();
							} else if (PublicParameters.music_cate.equals("2")) {
								if (PublicParameters.diy_exam == 1) {
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,true,PublicParameters.saveMusicName);
								}else{
									kaoji_stave_diy_2.ElePiano_Kaoji_Result(
											kaoji_stave_diy.qupuChengji,
											kaoji_stave.this, false,false,PublicParameters.saveMusicName);
								}
								PublicParameters.kaoji_result_wsl.clear();
							}
						}
					}
				}
				// Ends the run as the return button does: index -1, ispass 0, chuli.chongxin, then
				// the database and Connection closed.
				global.index = -1;
				global.ispass = 0;
				chuli.chongxin();
				if (db != null) {
					db.close(); // 关闭数据库
				}
				if (conn != null) {
					conn.destrory();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close(); // 关闭数据库
			}
		}
	}

	
	/**
	 * ImageButton_fangda is never looked up, so it stays null.
	 */
	@Deprecated
	private void ffImageButton_fangda() {
	}
	
	
	@Deprecated
	private void ffImageButton_suoxiao() {
	}
	
	/*************************************************** 下划滑动抽屉 **********************************************************/
	private void ffSlidingDrawer() {
		// Each opening of the drawer queues message 1 for five seconds later, and handling it
		// closes the drawer. Closing by hand removes the pending message, so an early close
		// followed by a reopen starts a fresh five-second wait.
		SlidingDrawer_fanye = (SlidingDrawer) findViewById(R.id.sliding);
		SlidingDrawer_fanye.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				if(handler!=null){
					handler.sendEmptyMessageDelayed(1, 5000);
				}
			}
		});
		
		SlidingDrawer_fanye.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				if(handler!=null){
					handler.removeMessages(1);
				}
			}
		});
	}
	
	/**
	 * Handles only message 1, the drawer auto-close; other codes are ignored.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				SlidingDrawer_fanye.close();
				break;
			default:
				break;
			}
		}
		
	};
	
	/*************************************************** 多五线 **********************************************************/
	LinearLayout LinearLayout_linearLayout1 = null;
	/**
	 * Parses the current piece at global.lujing and builds mv around viewFlipper1,
	 * exam_Panel_contrast and mHandler1, so both views must be set first; the panel is then
	 * appended to the first layout.
	 */
	public void set_stave() {
		chuli chuli1 = new chuli();
		mv = new exam_Panel(this, chuli1.getstave(global.lujing), viewFlipper1 , exam_Panel_contrast, mHandler1);
		LinearLayout_linearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout1);
		LinearLayout_linearLayout1.addView(mv);
	}
	
	LinearLayout LinearLayout_linearLayout2 = null;
	public void set_duibi(){
		// The contrast panel is built with the application context rather than the Activity and
		// given a white background before it joins the second layout.
		exam_Panel_contrast = new exam_Panel_contrast(getApplicationContext());
		exam_Panel_contrast.setBackgroundColor(Color.WHITE);
		LinearLayout_linearLayout2 = (LinearLayout)findViewById(R.id.LinearLayout_linearLayout2);
		LinearLayout_linearLayout2.addView(exam_Panel_contrast);
	}

	
	/*************************************************** 初始化按钮设置按钮**********************************************************/
	private ImageButton ImageButton_cehua = null;
	private void ffImageButton_cehua(){
		ImageButton_cehua = (ImageButton) findViewById(R.id.ImageButton_cehua);
		ImageButton_cehua.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The side-menu button shows viewFlipper1's first child.
				viewFlipper1.setDisplayedChild(0);
			}
		});		
	}
	
	/*************************************************** 手势滑动*********************************************************/
	LinearLayout linearLayout_Flipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Sets up swipe paging for the side layout: loads four slide animations, looks viewFlipper1 up
	 * again and hands it to MyGestureDetector. The touch listener returns true for every event, so
	 * the layout consumes all touches whether or not a fling was recognised.
	 */
	private void ffcehua(){
		linearLayout_Flipper = (LinearLayout) findViewById(R.id.LinearLayout_cehuamain);
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.layout.left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.layout.left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.layout.right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.layout.right_out);
		
		gestureDetector = new GestureDetector(new MyGestureDetector(viewFlipper1));
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)){
				}
				return true;
			}
		};
		
		linearLayout_Flipper.setOnTouchListener(gestureListener);
		
	}
	
	/**
	 * viewFlipper1 初始化
	 */
	private ViewFlipper viewFlipper1 ;
	private void ffViewFlipper_ViewFlipper01() {
		// Both flippers start with plain fades. MyGestureDetector replaces them with slide
		// animations on the flipper it was given, and those then stay for later changes.
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		viewFlipper1.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		viewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
	}
	
	/**
	 * ViewFlipSper_ViewFlipper1 初始化
	 */
	private void ffViewFlipSper_ViewFlipper1(){
		ViewFlipSper_ViewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipSper_ViewFlipper1);
		ViewFlipSper_ViewFlipper1.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		ViewFlipSper_ViewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		ViewFlipper vf1;
		MyGestureDetector(ViewFlipper v){
			vf1 = v;
		}
		/**
		 * For example, a swipe from x 500 to x 300 with 40 pixels of vertical drift and a velocity
		 * of -900 passes both tests and shows the next child; the mirror swipe shows the previous
		 * one. It always returns false, and any exception is swallowed.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					vf1.setInAnimation(slideLeftIn);
					vf1.setOutAnimation(slideLeftOut);
					vf1.showNext();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					vf1.setInAnimation(slideRightIn);
					vf1.setOutAnimation(slideRightOut);
					vf1.showPrevious();
				}
			} catch (Exception e) {
			}
			return false;
		}
	}
	
	// 重新创建连接对象
	public void rechushihua() {
		// Switches the shared practice settings to the exam values 2 and 1.7, which onDestroy
		// restores from the fields captured at construction. Order matters: set_shizhi sets speed,
		// beat is then taken from mv, and only then is the old Connection closed and a new one
		// built with beat, speed and ticks, whose tickPertime becomes global.tige.
		global.tanzou_leixing = 2;
		global.shichang_fanwei_max = 1.7f;
		set_shizhi(PublicParameters.speed, 0);
		beat = mv.get_paishu();
		if(conn!=null){
			conn.destrory();
		}
		conn = new Connection(kaoji_stave.this, mHandler, mv , beat, speed, ticks);
		global.tige = conn.tickPertime;
	}
	public static String getUserSkill_no(String music_level){
		// Uses the same ten names as getUserSkill and prefixes getMusicType's result to a level
		// word, so a name mapped to n there gets the word for level n here. For example, the name
		// mapped to 4 gets type_name followed by 四级, and any unlisted name falls through to 十级.
		String type_name = MyDataBaseAdapter.getMusicType();
		String newLevel = "";
		if(music_level.equals("幼儿园")){
			newLevel = type_name+"零级";
		}else if(music_level.equals("小学一年")){
			newLevel = type_name+"一级";
		}else if(music_level.equals("小学二年")){
			newLevel = type_name+"二级";
		}else if(music_level.equals("小学三年")){
			newLevel = type_name+"三级";
		}else if(music_level.equals("中学一年")){
			newLevel = type_name+"四级";
		}else if(music_level.equals("中学二年")){
			newLevel = type_name+"五级";
		}else if(music_level.equals("中学三年")){
			newLevel = type_name+"六级";
		}else if(music_level.equals("大学一年")){
			newLevel = type_name+"七级";
		}else if(music_level.equals("大学二年")){
			newLevel = type_name+"八级";
		}else if(music_level.equals("大学三年")){
			newLevel = type_name+"九级";
		}else{
			newLevel = type_name+"十级";
		}
		return newLevel;
	}
	
	public void succeed_showdialog(String dengji_values, String chenghao_values, String qingqin_values ) {
		// Shows the result dialog with the three given texts. It cannot be dismissed by Back or an
		// outside touch, so its button, which finishes through ofinish, is the only way out. A
		// null argument shows as the text null because of the string concatenation.
		final Dialog dialog = new Dialog(this, R.style.showdialog);
		dialog.setContentView(R.layout.exam_kaoji_result);   
        dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog  
        dialog.setCancelable(false);
        
        TextView dengji,chenghao,gangqinTextView;
        dengji = (TextView) dialog.findViewById(R.id.TextView_result_dengji);
        dengji.setText(dengji_values + "");
        chenghao = (TextView) dialog.findViewById(R.id.TextView_result_chenghao);
        chenghao.setText(chenghao_values + "");
        gangqinTextView = (TextView) dialog.findViewById(R.id.TextView_result_gangqindianziqin);
        gangqinTextView.setText(qingqin_values + "");
        
        Button submitButton = (Button) dialog.findViewById(R.id.button_exam_result);
        submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		// 关闭
				dialog.dismiss();
        		ofinish();
			}
		});
        
        dialog.show();
	}
	
	public void fail_showdialog() {
		// The same locked dialog with no values; its button also ends in ofinish.
		final Dialog dialog = new Dialog(this, R.style.showdialog);
		dialog.setContentView(R.layout.exam_kaoji_fail);   
        dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog  
        dialog.setCancelable(false);
        
        Button submitButton = (Button) dialog.findViewById(R.id.button_exam_result_fail);
        submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
        		ofinish();
			}
		});
        
        dialog.show();
	}
	// 弹奏失败
	public void Show_PianoFail(final ArrayList<String> values) {
		// An empty list finishes at once with plain finish, which leaves the resets to onDestroy.
		// Otherwise the list must hold at least 12 entries, read in four groups of three (indexes
		// 0-2, 3-5, 6-8, 9-11); a shorter non-empty list throws IndexOutOfBoundsException before
		// the dialog shows.
		if(values.size() == 0){
			finish();
		}else {
			final Dialog dialog = new Dialog(this, R.style.showdialog);
			dialog.setContentView(R.layout.piano_exitresult_fail);
			dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog  
	        dialog.setCancelable(false);
			
	        TextView 
	        TextView_piano_fail_jichulianxi1 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jichulianxi1),
	        TextView_piano_fail_jichulianxi2 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jichulianxi2),
	        TextView_piano_fail_jichulianxi3 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jichulianxi3),
	        TextView_piano_fail_jiqiaoxinglianxiqu1 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jiqiaoxinglianxiqu1),
	        TextView_piano_fail_jiqiaoxinglianxiqu2 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jiqiaoxinglianxiqu2),
	        TextView_piano_fail_jiqiaoxinglianxiqu3 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_jiqiaoxinglianxiqu3),
	        TextView_piano_fail_zhongguolequ1 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_zhongguolequ1),
	        TextView_piano_fail_zhongguolequ2 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_zhongguolequ2),
	        TextView_piano_fail_zhongguolequ3 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_zhongguolequ3),
	        TextView_piano_fail_waiguolequ1 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_waiguolequ1),
	        TextView_piano_fail_waiguolequ2 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_waiguolequ2),
	        TextView_piano_fail_waiguolequ3 = (TextView) dialog.findViewById(R.id.TextView_piano_fail_waiguolequ3);
			
	        TextView_piano_fail_jichulianxi1.setText(values.get(0).toString()+"");
	        TextView_piano_fail_jichulianxi2.setText(values.get(1).toString()+"");
	        TextView_piano_fail_jichulianxi3.setText(values.get(2).toString()+"");
	        TextView_piano_fail_jiqiaoxinglianxiqu1.setText(values.get(3).toString()+"");
	        TextView_piano_fail_jiqiaoxinglianxiqu2.setText(values.get(4).toString()+"");
	        TextView_piano_fail_jiqiaoxinglianxiqu3.setText(values.get(5).toString()+"");
	        TextView_piano_fail_zhongguolequ1.setText(values.get(6).toString()+"");
	        TextView_piano_fail_zhongguolequ2.setText(values.get(7).toString()+"");
	        TextView_piano_fail_zhongguolequ3.setText(values.get(8).toString()+"");
	        TextView_piano_fail_waiguolequ1.setText(values.get(9).toString()+"");
	        TextView_piano_fail_waiguolequ2.setText(values.get(10).toString()+"");
	        TextView_piano_fail_waiguolequ3.setText(values.get(11).toString()+"");
	        
	        Button TextView_piano_fail_close = (Button) dialog.findViewById(R.id.TextView_piano_fail_close);
	        TextView_piano_fail_close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
	        		ofinish();
				}
			});
	        
	        dialog.show();
		}
	}
	
	// 弹奏成功
	public void Show_PianoSucce(final ArrayList<String> values) {
		// Uses the same 12-entry layout as Show_PianoFail but has no empty-list case, so any list
		// shorter than 12 throws; closing goes through ofinish.
		final Dialog dialog = new Dialog(this, R.style.showdialog);
		dialog.setContentView(R.layout.piano_exitresult);
		dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog  
        dialog.setCancelable(false);
        
        TextView 
        TextView_piano_jichulianxi1 = (TextView) dialog.findViewById(R.id.TextView_piano_jichulianxi1),
        TextView_piano_jichulianxi2 = (TextView) dialog.findViewById(R.id.TextView_piano_jichulianxi2),
        TextView_piano_jichulianxi3 = (TextView) dialog.findViewById(R.id.TextView_piano_jichulianxi3),
        TextView_piano_jiqiaoxinglianxiqu1 = (TextView) dialog.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu1),
        TextView_piano_jiqiaoxinglianxiqu2 = (TextView) dialog.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu2),
        TextView_piano_jiqiaoxinglianxiqu3 = (TextView) dialog.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu3),
        
        TextView_piano_zhongguolequ1 = (TextView) dialog.findViewById(R.id.TextView_piano_zhongguolequ1),
        TextView_piano_zhongguolequ2 = (TextView) dialog.findViewById(R.id.TextView_piano_zhongguolequ2),
        TextView_piano_zhongguolequ3 = (TextView) dialog.findViewById(R.id.TextView_piano_zhongguolequ3),
        
        TextView_piano_waiguolequ1 = (TextView) dialog.findViewById(R.id.TextView_piano_waiguolequ1),
        TextView_piano_waiguolequ2 = (TextView) dialog.findViewById(R.id.TextView_piano_waiguolequ2),
        TextView_piano_waiguolequ3 = (TextView) dialog.findViewById(R.id.TextView_piano_waiguolequ3);
        
        TextView_piano_jichulianxi1.setText(values.get(0).toString()+"");
        TextView_piano_jichulianxi2.setText(values.get(1).toString()+"");
        TextView_piano_jichulianxi3.setText(values.get(2).toString()+"");
        TextView_piano_jiqiaoxinglianxiqu1.setText(values.get(3).toString()+"");
        TextView_piano_jiqiaoxinglianxiqu2.setText(values.get(4).toString()+"");
        TextView_piano_jiqiaoxinglianxiqu3.setText(values.get(5).toString()+"");
        TextView_piano_zhongguolequ1.setText(values.get(6).toString()+"");
        TextView_piano_zhongguolequ2.setText(values.get(7).toString()+"");
        TextView_piano_zhongguolequ3.setText(values.get(8).toString()+"");
        TextView_piano_waiguolequ1.setText(values.get(9).toString()+"");
        TextView_piano_waiguolequ2.setText(values.get(10).toString()+"");
        TextView_piano_waiguolequ3.setText(values.get(11).toString()+"");

        Button TextView_piano_close = (Button) dialog.findViewById(R.id.TextView_piano_close);
        TextView_piano_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
        		ofinish();
			}
		});
        
        dialog.show();
	}

	@Override
    public void onBackPressed() {
		// Back leaves directly only when global.index equals kaoji, which nextQupu sets after
		// loading the last piece. At any other index, including -1 after scoring, it asks first,
		// and a confirmed exit goes through ofinish.
		if(global.index != PublicParameters.kaoji){
			final Dialog lDialog = new Dialog(kaoji_stave.this, R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_task_primary);
			TextView TextView_dialog_primary = (TextView) lDialog.findViewById(R.id.TextView_dialog_primary);
			
			TextView_dialog_primary.setText("\t您还有考试曲目没有弹奏，请点击下一首按钮继续弹奏！如果您退出将要重新开始考试，是否退出?");
			ImageButton ImageButton_Submit = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_yes);
			ImageButton_Submit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chuli.chongxin();
					lDialog.dismiss();
					ofinish();
				}
			});
			
			ImageButton ImageButton_Cancel = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_no);
			ImageButton_Cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lDialog.dismiss();
				}
			});
			
			Window mwindow = lDialog.getWindow();
			WindowManager.LayoutParams lp = mwindow.getAttributes();
			mwindow.setAttributes(lp);
			
			lDialog.show();
		}else {
			super.onBackPressed();
		}
    }
}
