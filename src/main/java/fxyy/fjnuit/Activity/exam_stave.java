/*
 * Runs a timed stave exam: it shows the score panel and a comparison panel, links to a playing
 * device through Connection, and switches between start and stop with the exam button. onCreate
 * first reads saved settings into the static global and PublicParameters fields. It then picks the
 * canvas size for the orientation, builds the comparison panel before the stave panel, and builds
 * the Connection from the stave's beat and tick values. The exam starts at once, or later through
 * activateBT when the inherited waitBTConnection returns true. onResume rebuilds this whole chain
 * if the orientation value changed while the screen was hidden, and onDestroy resets the shared
 * static state.
 */
package fxyy.fjnuit.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ds.ToastRectView;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.exam_Panel_contrast;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.communicate.Connection;

public class exam_stave extends General_Stave  {
	private static final int SWIPE_MIN_DISTANCE = 120;// 当手指移动距离大于此长度时才翻页
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;// 手指在X轴上的移动速度不小于此值
	private ViewFlipper ViewFlipSper_ViewFlipper1;
	private ArrayAdapter<String> qupu_qiandaoAdapter;
	private PopupWindow popupWindow1, popupWindow2;
	/**
	 * Set to 1 when the metronome settings screen is opened, so that the next onResume reapplies
	 * the timing once and then sets it back to 0.
	 */
	int tag=0;
	/**
	 * Stave panel shown in LinearLayout_linearLayout1; set_stave replaces it and onDestroy sets it
	 * to null.
	 */
	public exam_Panel mv=null;
	/**
	 * Exam state used by kaoshi_kg: 0 means idle and 1 means running.
	 */
	private int kai_jie=0;

	/**
	 * mHandler goes to the Connection, and mHandler1 goes to the stave panel and carries the
	 * page-turn runnables; onDestroy clears both.
	 */
	Handler mHandler = new Handler();
	Handler mHandler1 = new Handler();
	
	/**
	 * Default ticks and beats per bar, which chushihua overwrites with the values read from the
	 * stave panel.
	 */
	int ticks = 120;
	int beat = 4;
	
	private GestureDetector gestureDetector;
	/**
	 * Copied from global in onCreate and used as the key for the favourite and history lookups.
	 */
	public static String music_id="0";
	private Animation slideLeftIn// 设置动画
	, slideLeftOut, slideRightIn, slideRightOut;
	private ViewFlipper viewFlipper1;// 切换器
	public static String music_name = "";
	public exam_Panel_contrast exam_Panel_contrast;
	ActionBar.LayoutParams params;
	LayoutInflater inflater;
	private SharedPreferences mPreferences;
	AnimationDrawable animation;
	Toast countDownView;
	boolean kongzhi=false;
	/**
	 * Orientation value the views were built with; onResume compares it with global.hs_ping to
	 * decide whether to rebuild everything.
	 */
	int dangqian_hs=0;
	private ImageButton ImageButton_cehua;

	MyDataBaseAdapter myDataBaseAdapter = null;

	
	/**
	 * Closes a drawer when its delayed message arrives: what 1 closes the page drawer and what 3
	 * closes the play drawer.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				SlidingDrawer_fanye.close();
				break;
			case 3:
				SlidingDrawer_tanzou.close();
				break;
			}
		};
	};
	
	@Deprecated
	boolean sy_caozuo=true;

	final int SLEEP=5000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tags crash reports from this screen with a fixed scene id.
		CrashReport.setUserSceneTag(this, 37063);
		// The full-screen flag and the no-title request must come before setContentView, which is
		// why both run first.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_stave);
		ELFLog.i(TAG, "onCreate()");
		music_name=global.getyuepuname;
		music_id=global.music_id;
		mPreferences = getSharedPreferences("config4setting",
				Activity.MODE_PRIVATE);
		importConfiguration();
		// A value of 1 selects the second canvas size pair and any other value selects the first;
		// dangqian_hs keeps the choice for onResume.
		if(global.hs_ping==1){
			dangqian_hs=global.hs_ping;
			global.canvas_long=global.canvas_long_2;
			global.canvas_wide=global.canvas_wide_2;
		}else {
			dangqian_hs=global.hs_ping;
			global.canvas_long=global.canvas_long_1;
			global.canvas_wide=global.canvas_wide_1;
		}
		myDataBaseAdapter = new MyDataBaseAdapter(this);
		// Resets the row or page position to the start before the stave is built.
		global.hang = 0;
		ffViewFlipper_ViewFlipper01();
		ffImageButton_cehua();

		// The comparison panel must exist before set_stave, because the exam_Panel constructor
		// receives exam_Panel_contrast; with the order swapped the first panel would get null.
		set_duibi();

		// 音谱
		LinearLayout_linearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout1);
		set_stave();
		// Must run after set_stave, since it reads the beat count and ticks from mv.
		chushihua();
		
		ffTextView_text();
		anniu_jihe();
		// When no Bluetooth wait is pending the exam starts now; otherwise activateBT starts it
		// once the link result is known.
		if(!waitBTConnection()){
			kaoshi_kg();
		}

	}
	@Deprecated
	public void dianji(){
		sy_caozuo=true;
	}

	// 设置按钮变换
	private void anniu_jihe() {
		ffImageButton_fanhui();

		ffImageButton_shouye();
		ffImageButton_shangye();
		ffImageButton_xiaye();
		ffImageButton_moye();
		ffImageButton_kaishi();
		ffImageButton_yonghushezhi();
		ffImageButton_jiepaishezhi();
		ffImageButton_fangda();
		ffImageButton_suoxiao();
		ffSlidingDrawer();
		ffImageButton_lishi();
		ffImageButton_shouchang();

	}

	CheckBox ImageButton_shouchang = null;
	// 收藏/取消收藏
	private void ffImageButton_shouchang() {
		// The checked state is set before the listener is attached, so this first setChecked does
		// not write to the database or show a toast.
		ImageButton_shouchang = (CheckBox) findViewById(R.id.ImageButton_shouchang);
		// find_collect
		if (myDataBaseAdapter.getIsColletMusicid(PublicParameters.userid,
				music_id)) {
			ImageButton_shouchang.setChecked(true);
		} else {
			ImageButton_shouchang.setChecked(false);

		}

		ImageButton_shouchang
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each toggle writes at once: checking adds a favourite record for this
						// user and music id, and unchecking deletes it.
						if (isChecked) {
							myDataBaseAdapter.getUser_getMusicID(
									PublicParameters.userid, music_id);
							Toast.makeText(exam_stave.this, "收藏成功", 3000)
									.show();
						} else {
							Toast.makeText(exam_stave.this, "取消收藏", 3000)
									.show();
							myDataBaseAdapter.getUser_getMusicID_toDelete(
									PublicParameters.userid, music_id);
						}
					}
				});

	}

	private SlidingDrawer SlidingDrawer_fanye = null;
	private SlidingDrawer SlidingDrawer_tanzou = null;

	/**
	 * Opening either drawer queues its close message 5000 ms later, so an untouched drawer closes
	 * itself. Closing a drawer removes its pending message, so the next opening starts a fresh 5 s
	 * wait.
	 */
	private void ffSlidingDrawer() {
		SlidingDrawer_fanye = (SlidingDrawer) findViewById(R.id.SlidingDrawer_fanye);
		SlidingDrawer_fanye.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				if (handler != null) {
					handler.sendEmptyMessageDelayed(1, 5000);
				}
			}
		});

		SlidingDrawer_fanye
				.setOnDrawerCloseListener(new OnDrawerCloseListener() {

					@Override
					public void onDrawerClosed() {
						if (handler != null) {
							handler.removeMessages(1);
						}
					}
				});
		SlidingDrawer_tanzou = (SlidingDrawer) findViewById(R.id.SlidingDrawer_tanzou);
		SlidingDrawer_tanzou.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				if (handler != null) {
					handler.sendEmptyMessageDelayed(3, 5000);
				}
			}
		});

		SlidingDrawer_tanzou
				.setOnDrawerCloseListener(new OnDrawerCloseListener() {

					@Override
					public void onDrawerClosed() {
						if (handler != null) {
							handler.removeMessages(3);
						}
					}
				});
	}

	private ImageButton ImageButton_fanhui = null;// 返回
	private ImageButton ImageButton_lishi = null;
	List<HashMap<String, Object>> values = new ArrayList<HashMap<String, Object>>();;

	// 返回
	private void ffImageButton_fanhui() {
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	// 历史记录
	private void ffImageButton_lishi() {

		ImageButton_lishi = (ImageButton) findViewById(R.id.ImageButton_lishi);
		ImageButton_lishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!myDataBaseAdapter.lianxijiluFuntion_bool(music_name,
						music_id, PublicParameters.userid)) {
					Toast.makeText(exam_stave.this, "没有历史记录！", 3000)
							.show();
				} else {
					Intent intent = new Intent(exam_stave.this,
							chengjiuchakan.class);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 签到信息
	 */

	GridView GridView_chengjiuxinxi;

	/**
	 * Shows a dialog whose spinner holds only the current music name and is disabled; the grid
	 * shows one row per entry of values through listViewAdapter.
	 */
	public void Show_QianDaoInfo() {
		final Dialog dialog = new Dialog(exam_stave.this, R.style.showdialog);
		dialog.setContentView(R.layout.kaoqin_information);
		GridView_chengjiuxinxi = (GridView) dialog
				.findViewById(R.id.GridView_kaoqin_chengjiuxinxi);

		Spinner Spinner_kaoqin_title = (Spinner) dialog
				.findViewById(R.id.Spinner_kaoqin_title);
		Button close = (Button) dialog.findViewById(R.id.Button_kaoqin_fanhui);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		String[] info = new String[] { music_name };
		qupu_qiandaoAdapter = new ArrayAdapter<String>(exam_stave.this,
				R.layout.parent_spinner_item, info);
		qupu_qiandaoAdapter
				.setDropDownViewResource(R.layout.spinner_item_child);
		Spinner_kaoqin_title.setAdapter(qupu_qiandaoAdapter);
		Spinner_kaoqin_title.setEnabled(false);

		GridView_chengjiuxinxi.setAdapter(new listViewAdapter(exam_stave.this,
				values));

		dialog.show();

	}

	private ImageButton ImageButton_shouye = null;

	/**
	 * Goes to the first page by resetting global.hang to 0 and redrawing. The work is posted on
	 * mHandler1 so that it runs after the click handler returns.
	 */
	private void ffImageButton_shouye() {
		ImageButton_shouye = (ImageButton) findViewById(R.id.ImageButton_shouye);
		ImageButton_shouye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						global.hang = 0;
						mv.fangda();
					}
				});
			}
		});

	}

	private ImageButton ImageButton_shangye = null;

	/**
	 * At row 0 it only warns; otherwise chuli.fanye(false) moves one page back and mv.fangda
	 * redraws.
	 */
	private void ffImageButton_shangye() {
		ImageButton_shangye = (ImageButton) findViewById(R.id.ImageButton_shangye);
		ImageButton_shangye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						if (global.hang == 0) {
							Toast.makeText(getApplicationContext(), "已经到顶页了", Toast.LENGTH_SHORT)
									.show();
						} else {
							chuli.fanye(false);
							mv.fangda();
						}
					}
				});
			}
		});

	}

	/***************************************************************************
	 * 下页
	 **************************************************************************/

	private ImageButton ImageButton_xiaye;

	/**
	 * chuli.moye_panduan returning true means the last page is already showing, so no page is
	 * turned.
	 */
	private void ffImageButton_xiaye() {
		ImageButton_xiaye = (ImageButton) findViewById(R.id.ImageButton_xiaye);
		ImageButton_xiaye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						if (chuli.moye_panduan()) {
							Toast.makeText(getApplicationContext(), "已经到尾页了", Toast.LENGTH_SHORT)
									.show();
						} else {
							chuli.fanye(true);
							mv.fangda();
						}
					}
				});

			}
		});

	}

	/*
	 * 尾页
	 */
	private ImageButton ImageButton_moye;

	/**
	 * Jumps straight to the last page through chuli.moye and redraws.
	 */
	private void ffImageButton_moye() {
		ImageButton_moye = (ImageButton) findViewById(R.id.ImageButton_moye);
		ImageButton_moye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						chuli.moye();
						mv.fangda();
					}
				});
			}
		});

	}

	@Override
	protected void activateBT(boolean kg) {
		super.activateBT(kg);
		if(kg){
			new ToastRectView(this, "蓝牙连接成功，可以进行考试").show();
		}else {
			new ToastRectView(this, "数据通信异常").show();
		}
		kaoshi_kg();
	}

	/**
	 * Toggles the exam. When idle, it resets the connection, starts it, and applies beat, speed
	 * and ticks. On success it switches the button icon, sets kai_jie to 1 and restarts the panel.
	 * When running, it stops only if the recorded MIDI stream is at least as long as the panel's
	 * data. For example, 40 recorded against 56 expected shows "(40:56)" and the exam keeps
	 * running.
	 */
	public void kaoshi_kg(){
		if(kai_jie==0){
			conn.clean();
			boolean sy = conn.clickStart();
			// Drops any bytes buffered before this start, so the new exam's stream begins empty.
			conn.dataBytes.clear();
			conn.setTittle(beat,PublicParameters.speed, ticks);
			// Kept in a field so onDestroy can cancel the countdown if the screen closes early.
			countDownView=Pubicfunction.countDownView(this);
			
			if (sy) {
				ImageButton_kaishi.setBackgroundResource(R.drawable.stave_anniu_jiesu);
				kai_jie = 1;
				mv.chongxin();
				
			}else{
				new ToastRectView(this, "数据通信异常").show();
			}
		}else{
			int changdu1=conn.getMidiStreamSize();
			int changdu2=mv.get_date_size();
			if(changdu1>=changdu2){
				kai_jie=0;
				conn.clickStop();
				Toast.makeText(getApplicationContext(), "考试结束", Toast.LENGTH_SHORT).show();
				ImageButton_kaishi.setBackgroundResource(R.drawable.stave_anniu_kaishi);
			}else{
				new ToastRectView(this, "弹奏长度不够（"+changdu1+":"+changdu2+"）").show();;
			}
		}
	}
	private ImageButton ImageButton_kaishi;

	private void ffImageButton_kaishi() {
		ImageButton_kaishi = (ImageButton) findViewById(R.id.ImageButton_kaishi);
		ImageButton_kaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The start button uses the same toggle, so it both starts and stops the exam.
				dianji();
				kaoshi_kg();
			}
		});

	}

	/**
	 * 设置
	 * 
	 **/
	private ImageButton ImageButton_yonghushezhi;

	private void ffImageButton_yonghushezhi() {
		ImageButton_yonghushezhi = (ImageButton) findViewById(R.id.ImageButton_yonghushezhi);
		ImageButton_yonghushezhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				Intent intent2 = new Intent(exam_stave.this,
						user_setting_view.class);
				startActivity(intent2);
			}
		});

	}

	/**
	 * 节拍
	 * 
	 **/
	private ImageButton ImageButton_jiepaishezhi;

	private void ffImageButton_jiepaishezhi() {
		ImageButton_jiepaishezhi = (ImageButton) findViewById(R.id.ImageButton_jiepaishezhi);
		ImageButton_jiepaishezhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				Intent intent3 = new Intent(exam_stave.this,
						metronome_setting_view.class);
				// 返回时在onResume中重新设置时值
				tag = 1;
				startActivity(intent3);
			}
		});

	}

	/**
	 * 放大、缩小
	 * 
	 */
	@Deprecated
	private void ffImageButton_fangda() {
	}

	@Deprecated
	private void ffImageButton_suoxiao() {
	}

	private TextView TextView_text = null;

	private void ffTextView_text() {
		TextView_text = (TextView) findViewById(R.id.TextView_text);
		TextView_text.setText(music_name);
	}

	LinearLayout linearLayout_Flipper;

	@Deprecated
	private void ffImageView_jiepai() {
	}

	/**
	 * A beat count of 0 from the panel falls back to 4. The Connection is built from the panel,
	 * mHandler, beat, speed and ticks, and its tickPertime is copied into global.tige. set_shizhi
	 * is called with leixing 0, so it only updates the bar duration.
	 */
	public void chushihua() {
		beat = mv.get_paishu();
		if (beat == 0) {
			beat = 4;
		}
		ticks = mv.get_ticks();
		conn = new Connection(this, mHandler, mv, beat,
				PublicParameters.speed, ticks);
		global.tige = conn.tickPertime;
		set_shizhi(PublicParameters.speed, 0);
	}

	/**
	 * Beat length in ms is 60000 divided by shijian; at speed 120 that is 500 ms, and with 4 beats
	 * the bar value becomes 2000. The bar count comes from mv.get_paishu() directly, and a shijian
	 * of 0 throws ArithmeticException. A nonzero leixing also pushes the new tempo to the
	 * connection and refreshes global.tige.
	 */
	public void set_shizhi(int shijian, int leixing) {
		int shizhi = 60000 / shijian;
		global.shichang_zhi = mv.get_paishu() * shizhi;
		if (leixing != 0) {
			conn.setTittle(beat, shijian, ticks);
			global.tige = conn.tickPertime;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mv.qingkong();
		exam_Panel_contrast.qingkong();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ELFLog.i(TAG, "onResume()");
		// The orientation setting changed while the screen was hidden. Both panels are cleared,
		// the canvas size is switched, and the views are rebuilt in the same order as in onCreate.
		// The old connection is destroyed, a new one is built, the exam is reset to idle and the
		// start icon is restored.
		if(dangqian_hs!=global.hs_ping){
			mv.qingkong();
			exam_Panel_contrast.qingkong();
			dangqian_hs=global.hs_ping;
			if(global.hs_ping==1){
				global.canvas_long=global.canvas_long_2;
				global.canvas_wide=global.canvas_wide_2;
			}else {
				global.canvas_long=global.canvas_long_1;
				global.canvas_wide=global.canvas_wide_1;
			}
			ffViewFlipper_ViewFlipper01();
			ffImageButton_cehua();
			set_duibi();
			set_stave();
			conn.destrory();
			chushihua();
			kai_jie = 0;
			
			ffTextView_text();
			
			anniu_jihe();
			ImageButton_kaishi.setBackgroundResource(R.drawable.stave_anniu_kaishi);
		}else {
			// chushi starts at 1, so the first resume after onCreate skips the redraw (onCreate
			// just built the panels) and moves it to 2. Later resumes rebuild the content that
			// onPause cleared.
			if (chushi!=1) {
				mv.set_stave();
				exam_Panel_contrast.chuangjian();
			}else {
				chushi=2;
			}
		}
		// Runs after any rebuild so the new connection gets the tempo; global.tanzou_leixing is
		// passed as leixing, and a value of 0 leaves the connection untouched.
		if (tag == 1) {
			set_shizhi(PublicParameters.speed,global.tanzou_leixing);
			tag = 0;
		}
	}

	@Override
	public void onBackPressed() {
		// While the flipper shows child 1, back moves the flipper forward instead of leaving the
		// screen.
		if (viewFlipper1.getDisplayedChild() == 1) {
			viewFlipper1.showNext();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the panel and destroys the connection. It then cancels the countdown and resets
		// the shared static fields, so the next exam or practice screen starts from clean values.
		// The handler queues are cleared after super.onDestroy.
		if (mv != null) {
			LinearLayout_linearLayout1.removeView(mv);
			mv = null;
		}
		if (conn != null) {
			conn.destrory();
		}
		MyDataBaseAdapter.context = null;
		if (countDownView != null) {
			countDownView.cancel();
		}
		
		PublicParameters.t1 = 0;
		
		PublicParameters.flag = false;
		metronome_setting_view.sy = false;
		PublicParameters.diy_exam = 0;
		PublicParameters.diy_exam_count = -1;
		PublicParameters.map.clear();
		PublicParameters.arrayList.clear();
		PublicParameters.getCount.clear();
		System.gc();

		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		mHandler1.removeCallbacksAndMessages(null);
	}

	/**
	 * Parses the score from the path in global.lujing and swaps the old panel for a new one.
	 * viewFlipper1 and exam_Panel_contrast must already be set, because the constructor receives
	 * them together with mHandler1.
	 */
	public void set_stave() {
		chuli chuli = new chuli();
		if (mv != null) {
			LinearLayout_linearLayout1.removeView(mv);
		}
		mv = new exam_Panel(this, chuli.getstave(global.lujing),viewFlipper1,exam_Panel_contrast,mHandler1);

		LinearLayout_linearLayout1.addView(mv);

	}

	public void set_duibi() {
		// Removes the previous comparison panel if there is one, then creates a fresh panel and
		// adds it; the layout is looked up again on every call.
		if (exam_Panel_contrast != null && LinearLayout_linearLayout2 != null) {
			LinearLayout_linearLayout2.removeView(exam_Panel_contrast);
		}
		exam_Panel_contrast = new exam_Panel_contrast(this);

		LinearLayout_linearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout2);
		LinearLayout_linearLayout2.addView(exam_Panel_contrast);
	}

	/**
	 * 1 until the first onResume after onCreate, then 2.
	 */
	int chushi = 1;
	LinearLayout LinearLayout_linearLayout1 = null;
	LinearLayout LinearLayout_linearLayout2 = null;

	private void ffImageButton_cehua() {
		ImageButton_cehua = (ImageButton) findViewById(R.id.ImageButton_cehua);
		ImageButton_cehua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The side button switches the flipper back to its first child.
				viewFlipper1.setDisplayedChild(0);
			}
		});
	}

	@Deprecated
	private void ffcehua() {

		linearLayout_Flipper = (LinearLayout) findViewById(R.id.LinearLayout_cehuamain);
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.layout.left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.layout.left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.layout.right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.layout.right_out);

		gestureDetector = new GestureDetector(
				new MyGestureDetector(viewFlipper1));

		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return true;
			}
		};
		linearLayout_Flipper.setOnTouchListener(gestureListener);
	}

	class MyGestureDetector extends SimpleOnGestureListener {
		ViewFlipper vf1;

		MyGestureDetector(final ViewFlipper v) {
			vf1 = v;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// 垂直滑动距离太大, 不响应此次滑动事件.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)// 向左滑动
				{
					vf1.setInAnimation(slideLeftIn);
					vf1.setOutAnimation(slideLeftOut);
					vf1.showNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)// 向右滑动
				{
					vf1.setInAnimation(slideRightIn);
					vf1.setOutAnimation(slideRightOut);

					vf1.showPrevious();

				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	View.OnTouchListener gestureListener;

	@Deprecated
	private void ffImageButton_ceshi() {
	}

	private void ffViewFlipper_ViewFlipper01() {
		// Sets fade-in and fade-out for the flipper; the listener on the incoming animation logs
		// which child is shown when it ends.
		viewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipper_ViewFlipper);
		viewFlipper1.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		viewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		viewFlipper1.getInAnimation().setAnimationListener(
				new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						ELFLog.i(TAG,
								"onAnimationEnd:"
										+ viewFlipper1.getDisplayedChild());
						if (viewFlipper1.getDisplayedChild() == 0) {

						}
					}
				});
	}

	@Deprecated
	private void ffViewFlipSper_ViewFlipper1() {
		ViewFlipSper_ViewFlipper1 = (ViewFlipper) findViewById(R.id.ViewFlipSper_ViewFlipper1);
		ViewFlipSper_ViewFlipper1
				.setInAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in));
		ViewFlipSper_ViewFlipper1.setOutAnimation(AnimationUtils.loadAnimation(
				this, android.R.anim.fade_out));
	}

	@Deprecated
	private void ffImageButton_shengyin() {
	}

	@Deprecated
	private void ffImageButton_sudu() {
	}

	private void getPopupWindow1() {
		if (popupWindow1 != null) {
			popupWindow1.dismiss();
			popupWindow1 = null;
		}
	}

	@Deprecated
	protected void initPouptWindow1() {
	}

	@Deprecated
	private void getPopupWindow2() {
		if (popupWindow2 != null) {
			popupWindow2.dismiss();
			popupWindow2 = null;
		} else {
			initPouptWindow2();
		}
	}

	@Deprecated
	protected void initPouptWindow2() {
	}
	/***** 导入配置文件的设置 <br /> 包括了音高难度，竖屏、横屏，时长时值，弹奏类型，节拍器速度设置 *****/
	public void importConfiguration() {
		// A missing key reads as -1 and leaves the global value unchanged. Orientation 1 uses the
		// largest row count and other values the smallest. For timeDegree, 0 selects the first
		// range, 1 the second and any other value the third. The metronome speed is read from its
		// own key into PublicParameters.speed.
		int orientation_state = mPreferences.getInt(
				"practice&exam_stave_userset_orientation", -1);
		int toneDegree = mPreferences.getInt(
				"practice&exam_stave_userset_toneDegree", -1);
		int timeDegree = mPreferences.getInt(
				"practice&exam_stave_userset_timeDegree", -1);
		int beatCount = mPreferences.getInt(
				"practice&exam_stave_userset_beatCount", -1);

		// 设置屏幕方向
		if (orientation_state != -1) {
				global.hs_ping = orientation_state;
				if (orientation_state == 1) {
					global.huizhi_hang = global.huizhi_hang_max;
				} else {
					global.huizhi_hang = global.huizhi_hang_min;
				}
		}

		// 将等级映射到音高难度
		if (toneDegree != -1) {
			global.yingao_nandu = toneDegree;
		}

		// 同理映射时长时值范围
		if (timeDegree != -1) {
			if (timeDegree == 0) {
				global.shichang_fanwei_max = global.shichang_fanwei_chuji;
			} else if (timeDegree == 1) {
				global.shichang_fanwei_max = global.shichang_fanwei_zhongji;
			} else {
				global.shichang_fanwei_max = global.shichang_fanwei_gaoji;
			}
		}

		// 弹奏类型
		if (beatCount != -1) {
			global.tanzou_leixing = beatCount;
		}

		// 节拍器速度的设置
		int flag_speed = mPreferences.getInt(
				"practive&exam_stave_metronomeset_speed", -1);
		if (flag_speed != -1) {
			PublicParameters.speed = flag_speed;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 with data passes the returned score to the panel, or -1 when the extra is
		// missing.
		if(requestCode==5){
			if(data!=null){
				System.out.println("考试结束动画回跳:");
				mv.isShow2Exam(data.getIntExtra("score",-1));
			}
		}
	}

	/**
	 * Each row is one HashMap record. getView inflates a new row on every call and overwrites the
	 * shared TextView fields with that row's views.
	 */
	public class listViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		List<HashMap<String, Object>> mData;

		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			this.mInflater = LayoutInflater.from(context);
			mData = dadta;
		}

		public List<HashMap<String, Object>> getList() {
			return mData;
		}

		public int getCount() {
			return mData.size(); // 返回数组的长度
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public TextView tanzoushijian, defen, zhunquelv, tanzoumoshi,
				pingcexinxi;

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			convertView = mInflater.inflate(R.layout.chengjiuchakan_item, null);
			tanzoushijian = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_tanzoushijian);
			defen = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_dengfen);
			zhunquelv = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_zhunquelu);
			tanzoumoshi = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi);
			pingcexinxi = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_pingcexixin);
			if (mData.get(position).get("chengjiu_shijian") != null) {
				tanzoushijian.setText(""
						+ mData.get(position).get("chengjiu_shijian")
								.toString());
			}
			if (mData.get(position).get("score") != null) {
				defen.setText(""
						+ mData.get(position).get("score").toString());

			}
			// The accuracy string is parsed to a float and truncated to one decimal. For example,
			// 87.96f is exactly 87.9599… in binary, so it shows "87.9%". Unlike the time and score
			// keys, this key is read without a null check.
			Float accuracy = Float.valueOf(mData.get(position)
					.get("chengjiu_zhunquelv").toString());
			BigDecimal b2 = new BigDecimal(accuracy);
			zhunquelv.setText(b2.setScale(1, RoundingMode.DOWN) + "%");
			tanzoumoshi.setText(""
					+ mData.get(position).get("chengjiu_tanzoumoshi")
							.toString());

			// A practice-mode row whose midi string is shorter than 3 characters shows "没有评测信息".
			if (mData.get(position).get("chengjiu_tanzoumoshi").toString()
					.equals("练习模式")
					&& mData.get(position).get("midi").toString().length() < 3) {
				pingcexinxi.setText("没有评测信息");
			}
			// Rows not in practice mode copy the record's ids, score, combo and accuracy into the
			// static fields. They then build the score path as external
			// storage/fiveaddress/name/qupu.en and open the exam result screen. Practice rows open
			// the practice result only when midi is longer than 3 characters; a length of exactly
			// 3 does nothing.
			pingcexinxi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mData.get(position).get("chengjiu_tanzoumoshi")
							.toString().equals("练习模式")) {
						PublicParameters.chengjiuguanli_musicid = mData.get(
								position).get("Music_id").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(
								position).get("MusicName").toString();
						PublicParameters.statistics_id = mData.get(position)
								.get("Statistics_id").toString();
						PublicParameters.fiveaddress = myDataBaseAdapter
								.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						global.errorcount = mData.get(position)
								.get("errorcount").toString();
						global.maxcombo = mData.get(position).get("maxcombo")
								.toString();
						global.score = mData.get(position).get("score")
								.toString();
						global.zhunquelv = mData.get(position)
								.get("chengjiu_zhunquelv").toString();
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
						global.lujing = Environment
								.getExternalStorageDirectory().getPath() + "/"
								+ PublicParameters.fiveaddress.toString() + "/"
								+ global.getyuepuname + "/" + "qupu.en";
						global.music_id = PublicParameters.chengjiuguanli_musicid;
						PublicParameters.statistics_id = mData.get(position)
								.get("Statistics_id").toString();
						
						Intent intent = new Intent(exam_stave.this,
								exam_stave_result.class);
						startActivity(intent);

					} else {
						if (mData.get(position).get("midi").toString().length() > 3) {
							PublicParameters.chengjiuguanli_musicid = mData
									.get(position).get("Music_id").toString();
							PublicParameters.chengjiuguanli_musicname = mData
									.get(position).get("MusicName").toString();
							PublicParameters.statistics_id = mData
									.get(position).get("Statistics_id")
									.toString();
							PublicParameters.fiveaddress = myDataBaseAdapter
									.getmusic_name(PublicParameters.chengjiuguanli_musicid);
							global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
							global.lujing = Environment
									.getExternalStorageDirectory().getPath()
									+ "/"
									+ PublicParameters.fiveaddress.toString()
									+ "/" + global.getyuepuname + "/"
									+ "qupu.en";
							global.music_id = PublicParameters.chengjiuguanli_musicid;
							PublicParameters.statistics_id = mData
									.get(position).get("Statistics_id")
									.toString();
							Intent intent = new Intent(exam_stave.this,
									practice_stave_result.class);
							startActivity(intent);
						}
					}
				}
			});
			return convertView;
		}
	}

}
