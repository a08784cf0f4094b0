/*
 * Runs the practice screen for one score. onCreate loads the stored settings, picks the canvas
 * size from global.hs_ping, wires the bottom menu and creates the practice_Panel held in mv from
 * the score text at global.lujing. It then starts a Connection on that panel, either right away or
 * from activateBT. The dialog from set_caozuo changes the hand mode, the repeat range, the bar
 * jump and the hardware mode; the hardware mode is sent through the BTAutoConnService whose
 * binding btcBound tracks. MIDI playback writes qupu.mid with getmidi and plays it through the one
 * MediaPlayer field player, which the MIDI checkbox, the MIDI dialog, onPause and onDestroy all
 * start or release. Settings persist in the "config4setting" preferences through
 * importConfiguration and exportConfiguration.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.CommandListenerAdapter;
import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.chuli_midi;
import xx.fjnuit.Core.practice_Panel;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.communicate.Connection;
import xx.fjnuit.communicate.MidiLedCtrl;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;
import xx.fjnuit.musicMIDI.CreateMIDI;

/**
 * Most working state lives in fields shared by the UI callbacks and in static fields of global and
 * PublicParameters, so rebuilding the panel must be followed by reapplying tanzou_moshi and
 * sy_fanfu, which set_stave does itself.
 */
public class practice_stave extends General_Stave implements interData,LeCompatConnectListener {
	/**
	 * The metronome settings button sets this to 1 so that the next onResume calls set_shizhi with
	 * global.tanzou_leixing; onResume then sets it back to 0.
	 */
	private int tag=0;
	/**
	 * Never assigned in the shown code, so 0 is what both the practice_Panel constructor and
	 * tihuan receive.
	 */
	int hexuan=0;
	public practice_Panel mv=null;				//五线画布的声明
	/**
	 * Static; onCreate copies them from global.music_id and global.getyuepuname. They key the
	 * favorite and history lookups in the database and supply the title and the spinner entry.
	 */
	public static String music_id="0",music_name="";
	public int mycolor;


//==================================================下方系统菜单======================================================
	int link_mode;
	private ImageButton ImageButton_shouye;		//声明按钮
	private ImageButton ImageButton_shangye;		//声明按钮
	private ImageButton ImageButton_xiaye;		//声明按钮
	private ImageButton ImageButton_moye;		//声明按钮
	private CheckBox ImageButton_midi;			//声明按钮
	private ImageButton ImageButton_chongxinkaishi;//声明按钮
	private ImageButton ImageButton_tanzoushezhi;	//声明按钮
	private ImageButton ImageButton_yonghushezhi;	//声明按钮
	private ImageButton ImageButton_jiepaishezhi;	//声明按钮
	CheckBox ImageButton_shouchang;		//声明按钮
	private ImageButton ImageButton_lishi;		//声明按钮
	private ImageButton ImageButton_fanhui;	//声明按钮
	private TextView TextView_text;
	GridView GridView_chengjiuxinxi;
	Adapter qupu_qiandaoAdapter;
	java.util.List<java.util.HashMap<String, Object>> values=new ArrayList<HashMap<String,Object>>();
	LinearLayout LinearLayout_linearLayout1;	//布局

	/**
	 * The play/pause checkbox listeners read and flip this, and playMidi sets it to false after
	 * starting playback.
	 */
	private Boolean start_pause = true;				//播放暂停的状态
	/**
	 * Default tempo for generated MIDI. getmidi passes 240 minus this value on, and
	 * importConfiguration and exportConfiguration persist it under "practice_stave_sudu_values".
	 */
	private int sudu_values = 90;
	/**
	 * Bar range typed in the MIDI dialog. The long-press runnables keep start no greater than end
	 * and keep both no greater than barCount.
	 */
	private int zhuanhua_values_start = 0;
	private int zhuanhua_values_end = 0;
	/**
	 * The MIDI dialog radio options set this to 0, 1 or 2, and building that dialog without
	 * yuanyin.mid resets it to 0. resetMidi passes it unchanged to createCanMIDI.
	 */
	private int gui = 0;
	/**
	 * getmidi fills this with the number of combined entries, so it stays 0 until a MIDI file has
	 * been generated; until then runnable4 and runnable6 refuse every increase.
	 */
	private int barCount = 0; //小节总数


	/**
	 * Receives the repeated posts from MyThread_ps and is handed to Connection; onDestroy clears
	 * all its callbacks and messages.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Each new practice_Panel receives this handler, and the page buttons post their redraw work
	 * to it, so navigation runs on the main thread after the click returns.
	 */
	private Handler mHandler1 = new Handler();

	/**
	 * One player is shared by the MIDI checkbox path (playMiDi_V10) and the dialog path
	 * (playMidi); each path releases any previous instance before it creates a new one.
	 */
	private MediaPlayer player;
	/**
	 * Defaults used until chushihua reads the real values; beat falls back to 4 when the panel
	 * reports 0.
	 */
	private int ticks=120;
	private int beat=4;

	/**
	 * Stays 1 until the first onResume has run; that first resume skips mv.set_stave because
	 * onCreate has just built the panel.
	 */
	public int chushi=1;
	/**
	 * The hs_ping value the canvas size was last taken from; onResume compares it with
	 * global.hs_ping to detect a change made while the screen was away.
	 */
	private int dangqian_hs=0;
	private MyDataBaseAdapter myDataBaseAdapter=null;


//弹奏问题，复选框决定模式
	boolean btcBound;// 标志服务是否绑定
	private int sy_fanfu=0;//0为反复，1位禁反复
	/**
	 * exportConfiguration does not write this field, so each new instance starts at 2.
	 */
	private int tanzou_moshi=2;//0为只有右，1为只有左，2为双手
	private int lianxi_bidui=0;//0为陪对，1为不考虑匹对测试
	/**
	 * The service is bound only when link_mode is 1. Once connected, this stores the service in
	 * mAutoConnService, and every use of that field below is guarded by btcBound.
	 */
	ServiceConnection mServiceConnection=new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			btcBound=false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			BTAutoConnService.AutoBinder binder=(BTAutoConnService.AutoBinder) service;
			mAutoConnService=binder.getService();
			btcBound=true;
		}
	};
	/**
	 * The order of steps matters here. importConfiguration may change global.hs_ping before the
	 * orientation branch reads it, and requestWindowFeature has to run before setContentView. The
	 * layout must exist before its views are looked up, and set_stave must create mv before
	 * chushihua reads beat and ticks from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReport.setUserSceneTag(this, 37064);
		this.music_id=global.music_id;
		this.music_name=global.getyuepuname;
		mPreferences=getSharedPreferences("config4setting",Context.MODE_PRIVATE);
		myDataBaseAdapter = new MyDataBaseAdapter(this);
		importConfiguration();



		/*
		 * 设置全屏
		 */
		if(global.hs_ping==1){
			// Orientation 1 selects the second canvas size pair and keeps the status bar. Any
			// other value selects the first pair and switches to full screen.
			dangqian_hs=global.hs_ping;
			global.canvas_long=global.canvas_long_2;
			global.canvas_wide=global.canvas_wide_2;
		}else{
			dangqian_hs=global.hs_ping;
			global.canvas_long=global.canvas_long_1;
			global.canvas_wide=global.canvas_wide_1;
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.practice_stave);
		LinearLayout_linearLayout1 = (LinearLayout) this.findViewById(R.id.LinearLayout_linearLayout1);
		ffTextView_text();
		anniu_jihe();
		set_stave();
		// Read from the BTProfile shared preferences, giving 0 when unset. In duibiListener, value
		// 1 lights keys through BTAutoConnService and every other value uses MidiLedCtrl.
		link_mode = BTProfile.getInstance(this).getShared().getInt("link_mode", 0);
		// When waitBTConnection returns true, the Connection is not started here. activateBT,
		// below, builds the panel if needed and calls chushihua itself.
		if (!waitBTConnection()) {
			this.chushihua();
		}
		if(link_mode==1) {
			bindService(new Intent(this, BTAutoConnService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
		}

	}
	/**
	 * 点击
	 */
	public void dianji(){
		// Only raises sy_caozuo; each menu button calls it before its own action.
		this.sy_caozuo=true;
	}
//==================================================下方系统菜单触发事件======================================================
	/**
	 * 初始化系统下方菜单
	 * 为按钮设置点击事件
	 */
	private boolean sy_caozuo=true;
	/**
	 * onResume calls this again after an orientation change. Each call looks the views up again
	 * and replaces their listeners rather than adding more.
	 */
	private void anniu_jihe(){
		ffImageButton_fanhui();//返回
		ffImageButton_shouye();//首页
		ffImageButton_shangye();//上页
		ffImageButton_xiaye();//下页
		ffImageButton_moye();//末页
		ffImageButton_midi();//MIDI
		ffImageButton_chongxinkaishi();//重新开始
		ffImageButton_tanzoushezhi();//弹奏设置(进入相应的演奏模式)。
		ffImageButton_yonghushezhi();//用户设置(包括用户标志和节拍设置)
		ffImageButton_jiepaishezhi();//节拍设置
		ffImageButton_fangda();//放大
		ffImageButton_suoxiao();//缩小
		ffImageButton_bijixianshi();//笔记显示
		ffImageButton_chachu();//插入翻转
		
		ffImageButton_kai();//开
		ffImageButton_lishi();//历史记录
		ffSlidingDrawer();
		ffImageButton_shouchang();
	}
	private void ffImageButton_shouchang(){
		ImageButton_shouchang=(CheckBox)findViewById(R.id.ImageButton_shouchang);
		// The initial state is set before the listener is attached, so showing a stored favorite
		// neither writes to the database again nor shows a toast.
		if (myDataBaseAdapter.getIsColletMusicid(PublicParameters.userid,  music_id)) {
			ImageButton_shouchang.setChecked(true);
		}else {
			ImageButton_shouchang.setChecked(false);
		}
		// Checking calls getUser_getMusicID and unchecking calls getUser_getMusicID_toDelete, both
		// with the current user id and music_id.
		OnCheckedChangeListener onCheckedChangeListener=new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {
					myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid, music_id);
					Toast.makeText(practice_stave.this,"收藏成功", 3000).show();
				}else {
					Toast.makeText(practice_stave.this,"取消收藏", 3000).show();
					myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid,music_id);
				}
			}
		};
		ImageButton_shouchang.setOnCheckedChangeListener(onCheckedChangeListener);
	}
	private void ffSlidingDrawer(){
		//SlidingDrawer翻页
		SlidingDrawer_fanye=(SlidingDrawer)findViewById(R.id.SlidingDrawer_fanye);
		// Opening a drawer schedules message 1 (message 3 for the second drawer) SLEEP ms later,
		// and the handler closes that drawer when the message arrives, so an opened drawer shuts
		// itself after 5 seconds.
		SlidingDrawer_fanye.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				if (handler != null) {
					handler.sendEmptyMessageDelayed(1, SLEEP);
				}
			}
		});
		
		// Closing removes the pending message, so a drawer closed by hand and reopened within 5
		// seconds gets a fresh full delay instead of closing early.
		SlidingDrawer_fanye.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				if (handler != null) {
					handler.removeMessages(1);
				}
			}
		});
		//SlidingDrawer弹奏模式
		SlidingDrawer_tanzou=(SlidingDrawer)findViewById(R.id.SlidingDrawer_tanzou);
		SlidingDrawer_tanzou.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				if (handler != null) {
					handler.sendEmptyMessageDelayed(3, SLEEP);
				}
			}
		});
			
		SlidingDrawer_tanzou.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				if (handler != null) {
					handler.removeMessages(3);
				}
			}
		});
	}
	private void ffImageButton_fanhui(){
		//返回按钮(此处的事件是直接将关闭)
		ImageButton_fanhui=(ImageButton)findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// Resets the shared playback flags before leaving; onDestroy resets the same two
				// fields again.
				PublicParameters.t1=0;
				PublicParameters.flag = false;
				finish();
			}
		});
	}
	private void ffImageButton_lishi(){
		//历史记录按钮
		ImageButton_lishi=(ImageButton)findViewById(R.id.ImageButton_lishi);
		ImageButton_lishi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// The result screen opens only when the database reports a practice record for
				// this score and user; otherwise only a toast is shown.
				if (myDataBaseAdapter.lianxijiluFuntion_bool(music_name, music_id, PublicParameters.userid)) {
					Intent intent =new Intent(practice_stave.this,chengjiuchakan.class);
					startActivity(intent);
				}else {
					Toast.makeText(practice_stave.this, "没有历史记录！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Shows a dialog whose spinner holds only the current score name and is disabled, and whose
	 * grid lists the rows in values through listViewAdapter; the close button only dismisses it.
	 */
	public void Show_QianDaoInfo(){

		final Dialog dialog=new Dialog(this,R.style.showdialog);
		dialog.setContentView(R.layout.kaoqin_information);
		GridView_chengjiuxinxi=(GridView)dialog.findViewById(R.id.GridView_kaoqin_chengjiuxinxi);
		Spinner Spinner_kaoqin_title=(Spinner)dialog.findViewById(R.id.Spinner_kaoqin_title);
		Button close=(Button)dialog.findViewById(R.id.Button_kaoqin_fanhui);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		String[] info= {music_name};
		qupu_qiandaoAdapter=new ArrayAdapter<String>(this, R.layout.parent_spinner_item,info); //创建一个Adapter
		((ArrayAdapter<?>) qupu_qiandaoAdapter).setDropDownViewResource(R.layout.spinner_item_child);
		Spinner_kaoqin_title.setAdapter((SpinnerAdapter) qupu_qiandaoAdapter);
		Spinner_kaoqin_title.setEnabled(false);
		GridView_chengjiuxinxi.setAdapter(new listViewAdapter(this,values));
		dialog.show();
	}

	private void ffImageButton_shouye(){
		//首页
		ImageButton_shouye=(ImageButton)findViewById(R.id.ImageButton_shouye);
		ImageButton_shouye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianji();
				// Each page button posts its work to mHandler1 and ends with the same Canvas_image
				// then fangda calls on mv.
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						global.hang = 0;
						mv.Canvas_image();
						mv.fangda();
					}
				});
			}
		});
	}
	private void ffImageButton_shangye(){
		//上页
		ImageButton_shangye=(ImageButton)findViewById(R.id.ImageButton_shangye);
		ImageButton_shangye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						// When global.hang is 0, no page change is made and only a toast is shown.
						if(global.hang==0){
							Toast.makeText(getApplicationContext(), "已经到顶页了", Toast.LENGTH_SHORT).show();
						}else{
							chuli.fanye(false);
							mv.Canvas_image();
							mv.fangda();
						}
					}
				});
			}
		});
	}
	private void ffImageButton_xiaye(){
		//下页
		ImageButton_xiaye=(ImageButton)findViewById(R.id.ImageButton_xiaye);
		ImageButton_xiaye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() { 
						// chuli.moye_panduan decides whether a next page exists; when it returns
						// true, only a toast is shown.
						if(chuli.moye_panduan()){
							Toast.makeText(getApplicationContext(), "已经到尾页了", Toast.LENGTH_SHORT).show();
						}else{
							chuli.fanye(true);
							mv.Canvas_image();
							mv.fangda();
						}
					}
				});
			}
		});
	}
	private void ffImageButton_moye(){
		//末页
		ImageButton_moye=(ImageButton)findViewById(R.id.ImageButton_moye);
		ImageButton_moye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						// Unlike the previous-page and next-page buttons, no boundary check is
						// made before chuli.moye.
						chuli.moye();
						mv.Canvas_image();
						mv.fangda();
					}
				});
			}
		});
	}
	private void ffImageButton_midi(){
		//MIDI
		ImageButton_midi=(CheckBox)findViewById(R.id.ImageButton_midi);
		ImageButton_midi.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking regenerates qupu.mid with the current tempo and the full range, then
				// plays it. Unchecking stops and releases the player. onPause and the player's
				// completion listener both uncheck the box; the null check covers the completion
				// case, where the player is already gone.
				if(isChecked){
					bofangqi("qupu.mid");
				}else{
					if(player!=null){
						player.stop();
						player.release();
						player=null;
					}
				}
			}
		});
	}
	private void ffImageButton_chongxinkaishi(){
		//重新开始
		ImageButton_chongxinkaishi=(ImageButton)findViewById(R.id.ImageButton_chongxinkaishi);
		ImageButton_chongxinkaishi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianji();
				chongxinkaishi();
			}
		});
	}
	/**
	 * chuli.chongxin is a static call made before the local chuli instance exists. The panel is
	 * then reset and reloaded with the same score text, hexuan and current tanzou_moshi, so a
	 * restart keeps the chosen hand mode.
	 */
	void chongxinkaishi(){
		chuli.chongxin();				//再重新处理
		mv.chongxing();
		// From here on, chuli names this local instance, so the next getstave call goes through
		// the instance rather than the class.
		chuli chuli = new chuli();
		String string = chuli.getstave(global.lujing); //当前使用的曲谱地址
		mv.tihuan(string,hexuan,tanzou_moshi);
	}
	private void ffImageButton_tanzoushezhi(){
		//弹奏设置
		ImageButton_tanzoushezhi=(ImageButton)findViewById(R.id.ImageButton_tanzoushezhi);
		ImageButton_tanzoushezhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {//响应按钮
				dianji();
				// Opens the settings dialog; everything chosen there is saved when that dialog is
				// dismissed.
				set_caozuo();
			}
		});
	}
	private void ffImageButton_yonghushezhi(){
		//用户设置
		ImageButton_yonghushezhi=(ImageButton)findViewById(R.id.ImageButton_yonghushezhi);
		ImageButton_yonghushezhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {//响应按钮
				dianji();
				Intent intent2=new Intent(practice_stave.this,user_setting_view.class);
				startActivity(intent2);
			}
		});
	}
	private void ffImageButton_jiepaishezhi(){
		//节拍设置
		ImageButton_jiepaishezhi=(ImageButton)findViewById(R.id.ImageButton_jiepaishezhi);
		ImageButton_jiepaishezhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {//响应按钮 
				dianji();
				Intent intent3 = new Intent(practice_stave.this, metronome_setting_view.class);
				// Marks the return from the metronome screen so onResume calls set_shizhi with the
				// possibly changed speed.
				tag = 1;
				startActivity(intent3);
			}
		});
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_fangda(){
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_suoxiao(){
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_kai(){
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_chachu(){
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_bijixianshi(){
	}
	/**
	 * 已放弃
	 */
	@Deprecated
	private void ffImageButton_hexuan(){
	}

	@Override
	protected void onDestroy() {
		// Teardown clears shared static state as well as instance state, because global and
		// PublicParameters outlive this activity.
		super.onDestroy();
		// unbindService throws IllegalArgumentException for a connection that is not bound, so it
		// is called only when onCreate bound the service (link_mode 1).
		if (link_mode==1) {
			unbindService(mServiceConnection);
			this.btcBound = false;
		}

		// The panel is detached from the layout before the reference is dropped.
		if (this.mv != null) {
			LinearLayout_linearLayout1.removeView(mv);
			this.mv = null;
		}

		PublicParameters.t1=0;
			PublicParameters.flag=false;
		//关闭定时音频
		metronome_setting_view.sy=false;
		// updateThread is removed together with the release, because it reads player on every run.
		if(player!=null){
			player.release();
			handler.removeCallbacks(updateThread);
			player=null;
		}
        if(conn!=null){
            conn.destrory();
        }
		// Both handlers are emptied so that posted page redraws and long-press runnables do not
		// run after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		mHandler1.removeCallbacksAndMessages(null);
		MyDataBaseAdapter.context=null;
        global.bidui_List_xiaojie = null;
        System.gc();
	}
	/**
	 * Back finishes the screen. false is returned for every key, so the event is never reported as
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
		    this.finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mv != null) {
			mv.qingkong();
		}
		// Unchecking fires the MIDI checkbox listener, which stops and releases the player, so
		// playback does not continue while the screen is paused.
		if (ImageButton_midi != null && ImageButton_midi.isChecked()) {
			ImageButton_midi.setChecked(false);
		}
	}

	/**
	 * 60000 divided by the tempo gives the milliseconds per beat, which are multiplied by
	 * mv.get_paishu(). For shijian 120 and a panel value of 4, this is 500 × 4 = 2000 in
	 * global.shichang_zhi. Integer division truncates, so shijian 70 gives 857, and a shijian of 0
	 * throws ArithmeticException.
	 */
	public void set_shizhi(int shijian,int leixing){
		int shizhi=60000/shijian;
		global.shichang_zhi=mv.get_paishu()*shizhi;
		// A leixing of 0, as chushihua passes, skips the Connection update. Any other value
		// re-sends beat, tempo and ticks through setTittle and copies the resulting tickPertime
		// into global.tige.
		if(leixing!=0){
			conn.setTittle(beat,shijian,ticks);
			global.tige=conn.tickPertime;
		}
	}
	/**
	 * 生成全部菜单的按钮数据列表。
	 * @param imageResourceArray图片资源数组
	 * @return
	 */
	private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
		// Builds one map per resource id, each under the key "itemImage", which the adapter binds
		// to R.id.item_image in practice_stave_item_menu; an empty array gives an adapter with no
		// items.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imageResourceArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);
			data.add(map);
		}
		SimpleAdapter simperAdapter = new SimpleAdapter(this, data,R.layout.practice_stave_item_menu,
				new String[] { "itemImage" },
				new int[] { R.id.item_image});
		return simperAdapter;

	}
	public void bofangqi(String path){
		// Regenerates the MIDI file first with the stored tempo, gui 0, bar range 0 to 0 and zuoli
		// and youli of 100, so the file played is rebuilt from the current score each time.
		this.getmidi(this.sudu_values, 0,0,0,100,100);
		// For example, a global.lujing of "/x/song/qupu.en" gives "/x/song/", and qupu.mid is
		// appended to that folder.
		String str=get_lujing(global.lujing);
		playMiDi_V10(str+path);
	}
    public void playMiDi_V10(String path){
        String str1=get_lujing(global.lujing)+"/yuanyin.mid";

        if(player!=null){
            player.release();
            player=null;
        }
        // A yuanyin.mid in the score folder takes precedence over the path argument, so the file
        // bofangqi has just generated is played only when yuanyin.mid is absent.
        if(new File(str1).exists()) {
            player = MediaPlayer.create(practice_stave.this, Uri.parse(str1));
        }else{
            player = MediaPlayer.create(practice_stave.this, Uri.parse(path));
        }
        // On completion, the player is released and cleared before the checkbox is unchecked, so
        // the checkbox listener finds player null and does nothing more.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != null) {
                    player.seekTo(0);
                    player.release();
                    player=null;
                }
                ImageButton_midi.setChecked(false);
            }
        });
        player.start();
    }

	/**
	 * Closes the drawer that matches the message code posted by the drawer open listeners; it also
	 * runs updateThread for the MIDI dialog's seek bar. Codes other than 1 to 3 are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage( Message msg) {
			switch(msg.what){
				case 1:
					SlidingDrawer_fanye.close();
					break;
				case 2:
					SlidingDrawer_biji.close();
				case 3:
					SlidingDrawer_tanzou.close();
					break;
				default:
					break;
			}
		}
	};
	
	private final int SLEEP = 5*1000;								     // SlidingDrawer滑动等待的时长
	private SlidingDrawer SlidingDrawer_fanye = null; 
	private SlidingDrawer SlidingDrawer_biji = null; 
	private SlidingDrawer SlidingDrawer_tanzou = null; 
	/**
	 * 蓝牙激活后的回调
	 */
	@Override
	protected void activateBT(boolean success) {
		// When the panel does not exist yet, it is built first, because chushihua reads beat and
		// ticks from it. chushihua shows its own status toast, so this callback adds a second one.
		super.activateBT(success);
		if (this.mv == null) {
			this.set_stave();
		}
		this.chushihua();
		if (success) {
			new ToastRectView(this, "蓝牙连接成功，可以进行练习").show();
		} else {
			new ToastRectView(this, "数据通信异常").show();
		}
	}
	public void chushihua(){
		// Beat and ticks are read from the panel on every call, but the Connection is created only
		// on the first call; later calls reuse it, clean it and start it again.
		beat=this.mv.get_paishu();
		if(beat==0){
			beat=4;
		}
        ticks=this.mv.get_ticks();
        if(this.conn ==null) {
            conn = new Connection(this, mHandler, mv, beat, PublicParameters.speed, ticks);
        }
		global.tige=this.conn.tickPertime;
		// With leixing 0, only global.shichang_zhi is recomputed; the Connection already received
		// the tempo in its constructor.
		this.set_shizhi(PublicParameters.speed, 0);
        this.conn.clean();

		// The toast reports the boolean that clickStart returns.
		boolean sy=this.conn.clickStart();
		if(sy){
			new ToastRectView(this, "数据通信正常").show();
		}else{
			new ToastRectView(this, "数据通信异常").show();
		}

	}
	private void ffTextView_text(){
		TextView_text = (TextView)findViewById(R.id.TextView_text);
		TextView_text.setText(music_name);
	}
	/**
	 * Every call builds a fresh panel from the score text at global.lujing and replaces whatever
	 * the layout held; setCans points the existing Connection, if any, at the new panel.
	 */
	void set_stave(){
		chuli chuli = new chuli();
		LinearLayout_linearLayout1.removeAllViews();
		mv = new practice_Panel(this, chuli.getstave(global.lujing),mHandler1,hexuan);
		mv.setonDuibiListener(duibiListener);
		if(conn!=null){
			conn.setCans(mv);
		}
		LinearLayout_linearLayout1.addView(mv);
		//新画布沿用所选的左右手（同重新开始的tihuan）
		if(tanzou_moshi!=2){
			mv.tanzou_moshi(tanzou_moshi);
		}
		// sy_fanfu is reapplied to every new panel, so a rebuild after an orientation change keeps
		// the repeat setting.
		mv.chushihua_fanfu_fangzi(sy_fanfu);
	}
    /**
     * 配对的回调监听
     */
	public practice_Panel.DuibiListener duibiListener = new practice_Panel.DuibiListener() {
        @Override
        public void onbidui(SparseIntArray before, SparseIntArray after) {
            ELFLog.i(TAG,"onbidui:"+before+"->"+after);
            // In link_mode 1, each value in before is sent as an off command and each value in
            // after as an on command through the bound service; nothing is sent while the service
            // is unbound. Otherwise every LED is switched off first, and each value in after is
            // lit through MidiLedCtrl with 5000L, so before is not used on that path.
            if (link_mode==1) {
                if (practice_stave.this.btcBound) {
                    for (int i=0;i<before.size();i++){
                        // Each value minus 20 is sent as two uppercase hex digits, e.g. 60 becomes
                        // "28"; the "on" command below sets bit 7 as well, e.g. "A8".
                        boolean sent = practice_stave.this.mAutoConnService.fasongCmd(String.format("%02X", before.valueAt(i)-20));
                        ELFLog.i(TAG, "ledoff cmd:" + sent);
                    }
                    for (int j=0;j<after.size();j++){
                        boolean sent = practice_stave.this.mAutoConnService.fasongCmd(String.format("%02X",(byte)((after.valueAt(j)-20)|0x80)));
                        ELFLog.i(TAG, "ledon cmd:" + sent);
                    }
                }
            }else {
                MidiLedCtrl.getInstance().killAllLedLight();
                for (int j=0;j<after.size();j++){
                    MidiLedCtrl.getInstance().LightLedCtrl( after.valueAt(j),true,5000L);
                }
            }
        }
    };
	/**
	 * There are three cases. An orientation change made while away rebuilds the canvas size,
	 * buttons, panel and title; the first resume after onCreate only sets chushi to 2; any later
	 * resume calls mv.set_stave. The timing update after a return from the metronome screen runs
	 * in all three cases.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(dangqian_hs!=global.hs_ping){
			mv.qingkong();
			if(global.hs_ping==1){
				dangqian_hs=global.hs_ping;
				global.canvas_long=global.canvas_long_2;
				global.canvas_wide=global.canvas_wide_2;
			}else{
				dangqian_hs=global.hs_ping;
				global.canvas_long=global.canvas_long_1;
				global.canvas_wide=global.canvas_wide_1;
			}
			new chuli();
			chuli.chongxin();
			anniu_jihe();
			set_stave();
			ffTextView_text();
		}else{
			if (chushi!=1) {
				mv.set_stave();
			}else{
				chushi=2;
			}
		}				//从节拍设置返回时更新时值
		if(tag==1){
			set_shizhi(PublicParameters.speed,global.tanzou_leixing);
			tag=0;
		}

		
	}
	@Deprecated
	private void getPopupWindow2() {  
		if (null != popupWindow2) {  
		    popupWindow2.dismiss();  
		    popupWindow2 = null;  
		} else {  
		    initPouptWindow2();  
		}  
	}  
	private PopupWindow popupWindow2;
	/** 
	 * 创建POPUPWINDOW 
	 */  
	@Deprecated
	protected void initPouptWindow2() {  
	} 
	@Deprecated
	private void getPopupWindow3() {  
		if (null != popupWindow3) {  
		    popupWindow3.dismiss();  
		    popupWindow3 = null;  
		} else {  
		    initPouptWindow3();  
		}  
	}  
	private PopupWindow popupWindow3;
	/** 
	 * 创建POPUPWINDOW3
	 */  
	@Deprecated
	protected void initPouptWindow3() {  
	}

	/**
	 * The score text at global.lujing is parsed by mainData.forbidden with the repeat flags,
	 * combined by zuhe_shuju and written by CreateMIDI as qupu.mid in the score folder.
	 */
	public void getmidi(int sudu,int gui,int start_xiaojie,int end_xiaojie,int zuoli,int youli){
		// For example, a tempo of 90 passes 150 to createCanMIDI, and 180, the highest value the
		// dialog accepts, passes 60.
		int i=240-sudu;
		chuli_midi chuli_midi = new chuli_midi();
		String date = chuli_midi.getstave(global.lujing);
		String str=get_lujing(global.lujing);
		mainData mainData = new mainData(date);
		ArrayList<ArrayList<float[]>> listArray = null; //阵列列表
		// A failing parse is only printed. The null or empty result then makes the method return
		// without writing a file or changing barCount.
		try {
			listArray = mainData.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
		} catch (Exception e) {
		    e.printStackTrace();
		}
        if(listArray ==null || listArray.size() ==0)return;//为空时退出
		List<Map<String, Object>> guiArray=chuli_midi.zuhe_shuju(listArray);	//组合数据
        CreateMIDI createMIDI = new CreateMIDI();
		createMIDI.createCanMIDI(guiArray,i,str+"qupu.mid",gui,start_xiaojie,end_xiaojie,zuoli,youli,mv.get_fanfu_fangzi());
		// barCount becomes the number of combined entries, which the MIDI dialog uses as the
		// highest bar number.
		barCount = guiArray.size();
	}
	/**
	 * Cuts exactly as many characters as "qupu.en" has from the end, so "/x/song/qupu.en" becomes
	 * "/x/song/". A string shorter than seven characters throws StringIndexOutOfBoundsException.
	 */
	public String get_lujing(String string){
		String str1="qupu.en";
		String lujing_midi=string.substring(0, string.length()-str1.length());
		return lujing_midi;
	}
	/**
	 * 设置操作
	 */
	Dialog caozuoDialog;
	LinearLayout dialogLayout;
	/**
	 * A new dialog is built on every call, and the fields for its controls are repointed at it.
	 * The radio buttons are set from the current fields after their listeners are attached; those
	 * are click listeners, and setChecked does not fire them.
	 */
	public void set_caozuo(){
		caozuoDialog=new Dialog(this,R.style.showdialog);
		caozuoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		caozuoDialog.setContentView(R.layout.set_caozuo);
		dialogLayout= (LinearLayout) caozuoDialog.findViewById(R.id.LinearLayout01);

	//翻页
		ffButton_tianjia4(caozuoDialog);
		ffEditText_shuru4(caozuoDialog);
		ffButton_jianshao4(caozuoDialog);
		ffButton_shezhi4(caozuoDialog);
	//反复在来
		ffButton_tianjia2(caozuoDialog);
		ffEditText_shuru2(caozuoDialog);
		ffButton_jianshao2(caozuoDialog);
		ffButton_tianjia3(caozuoDialog);
		ffEditText_shuru3(caozuoDialog);
		ffButton_jianshao3(caozuoDialog);
		ffButton_shezhi2(caozuoDialog);
	//弹奏模式
		ffButton_youdan(caozuoDialog);
		ffButton_zuodan(caozuoDialog);
		ffButton_shuanghang(caozuoDialog);
		//判断，选中模式：
		//有反复在来时，选中反复
		//无反复在来时，选中禁反复
		ffButton_fanfu(caozuoDialog);
		ffButton_jinfanfu(caozuoDialog);
	//练习对比模式
		ffButton_peidui(caozuoDialog);
		ffButton_bukaolvbidui(caozuoDialog);
    //班率版本选择
        ffButton_banlv(caozuoDialog);
    //确认演奏设置
		ffButton_queren(caozuoDialog);
		if (sy_fanfu==1) {
			RadioButton_jinfanfu.setChecked(true);
		}else{
			RadioButton_fanfu.setChecked(true);
		}
		if (tanzou_moshi==0) {
			RadioButton_youdan.setChecked(true);
		} else if(tanzou_moshi==1) {
			RadioButton_zuodan.setChecked(true);
		}else if(tanzou_moshi==2) {
			RadioButton_shuanghang.setChecked(true);
		}
		if (lianxi_bidui==0) {
			RadioButton_peidui.setChecked(true);
		}else{
			RadioButton_bukaolvbidui.setChecked(true);
		}
		caozuoDialog.show();
		// On any dismiss, the four persisted settings are saved and the preference listener
		// registered in ffButton_banlv is removed.
		caozuoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				exportConfiguration();
				BTProfile.getInstance(practice_stave.this).getShared().unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
			}
		});
	}  
	private Button Button_tianjia2;
	private void ffButton_tianjia2(Dialog caozuoDialog) {
		//反复在来的开始小节、插入按钮
		Button_tianjia2=(Button)caozuoDialog.findViewById(R.id.Button_tianjia2);
		Button_tianjia2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text is ignored; non-numeric text throws NumberFormatException. The value
				// is capped at the bar count of global.bidui_List_xiaojie.
				if(EditText_shuru2.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru2.getText().toString());
				hang++;
				if(hang>=global.bidui_List_xiaojie.size()+1){
					hang=global.bidui_List_xiaojie.size();
					EditText_shuru2.setText(""+hang);
					Toast.makeText(practice_stave.this, "已经最后小节了！", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru2.setText(""+hang);
				}
			}
		});

	}
	/**
	 * Divides the milliseconds per beat by ticks*4/beat and rounds up to six decimal places. For
	 * speed 120, beat 4 and ticks 480, 500 / 480 = 1.0416666… becomes 1.041667. A speed or beat of
	 * 0 is first replaced by 120 or 4.
	 */
	@Deprecated
	public float get_ticks(int speed, int beat, int ticks){
        if(speed==0){
            speed=120;
        }
        if (beat==0) {
            beat =4;
        }
        float tickPertime;
        if(ticks!=0){
            float speedPerTime=60000f/speed;
            float tickPertimeD=speedPerTime/(ticks*4/beat);
            BigDecimal t=new BigDecimal(tickPertimeD);
            BigDecimal r=t.setScale(6, RoundingMode.UP);
            tickPertime=r.floatValue();
        }else{
            tickPertime= 4.166667f;
        }
        return tickPertime;
    }
	private EditText EditText_shuru2;
	private void ffEditText_shuru2(Dialog caozuoDialog) {
		EditText_shuru2 = (EditText)caozuoDialog.findViewById(R.id.EditText_shuru2);
		// The field shows the stored value plus one, so a global.tanzhou_top of 0 appears as 1.
		EditText_shuru2.setText((global.tanzhou_top+1)+"");
	}
	//反复在来的开始小节、减少按钮
	private Button Button_jianshao2;
	private void ffButton_jianshao2(Dialog caozuoDialog) {
		Button_jianshao2=(Button)caozuoDialog.findViewById(R.id.Button_jianshao2);
		Button_jianshao2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EditText_shuru2.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru2.getText().toString());
				hang--;
				// The decrease stops at 1 with a toast; the upper cap applies only to the increase
				// button.
				if(hang<=0){
					hang=1;
					EditText_shuru2.setText(""+hang);
					Toast.makeText(practice_stave.this, "不能小于1小节", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru2.setText(""+hang);
				}						
			}
		});

	}
	//反复在来的开始小节、设置按钮
	private Button Button_shezhi2;
	private void ffButton_shezhi2(Dialog caozuoDialog) {
		Button_shezhi2=(Button)caozuoDialog.findViewById(R.id.Button_shezhi2);
		Button_shezhi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A custom repeat range is applied only when sy_fanfu is 1; otherwise a toast is
				// shown.
				if(sy_fanfu==1){
					int xiaojie1=Integer.valueOf(EditText_shuru2.getText().toString());
					int xiaojie2=Integer.valueOf(EditText_shuru3.getText().toString());
					// Start must be strictly below end, and end must not exceed the bar count; an
					// end beyond it is replaced by the last bar number and nothing is applied.
					if(xiaojie2<=xiaojie1){
						Toast.makeText(getApplicationContext(), "参数错误,开始应该小于结束!", Toast.LENGTH_SHORT).show();
					}else{
						int hang=global.bidui_List_xiaojie.size();
						if(xiaojie2>hang){
							Toast.makeText(getApplicationContext(), "末尾小节超出范围", Toast.LENGTH_SHORT).show(); 
							EditText_shuru3.setText(""+hang);
						}else{
							// The 1-based fields become 0-based indices, so start 3 and end 8 are
							// passed as {2, 7}. Neither field is checked for empty text here, and
							// non-numeric text throws NumberFormatException.
							Integer [] aInteger={xiaojie1-1,xiaojie2-1};
							mv.set_List_fanfu_fangzi(aInteger);
							Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show(); 
						}
					}
				}else{
					Toast.makeText(getApplicationContext(), "请先禁用反复在来设置！", Toast.LENGTH_SHORT).show(); 
				}								
			}
		});

	}
	private Button Button_tianjia3;
	private void ffButton_tianjia3(Dialog caozuoDialog) {
		//反复在来的结束小节、插入按钮
		Button_tianjia3=(Button)caozuoDialog.findViewById(R.id.Button_tianjia3);
		Button_tianjia3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EditText_shuru3.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru3.getText().toString());
				hang++;
				// Same cap as for the start field: with 32 bars, 32 becomes 33 and is pulled back
				// to 32 with a toast.
				if(hang>=global.bidui_List_xiaojie.size()+1){
					hang=global.bidui_List_xiaojie.size();
					EditText_shuru3.setText(""+hang);
					Toast.makeText(practice_stave.this, "已经最后小节了！", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru3.setText(""+hang);
				}
			}
		});

	}
	private EditText EditText_shuru3;
	private void ffEditText_shuru3(Dialog caozuoDialog) {
		EditText_shuru3 = (EditText)caozuoDialog.findViewById(R.id.EditText_shuru3);
		// When the stored end is not after the start, the global end is reset to the last bar
		// before it is shown. The field shows the 0-based end plus one.
		if(global.tanzhou_end<=global.tanzhou_top){
			global.tanzhou_end=global.bidui_List_xiaojie.size()-1; 
		}

		EditText_shuru3.setText((global.tanzhou_end+1)+"");
	}
	private Button Button_jianshao3;
	private void ffButton_jianshao3(Dialog caozuoDialog) {
		//反复在来的结束小节、减少按钮
		Button_jianshao3=(Button)caozuoDialog.findViewById(R.id.Button_jianshao3);
		Button_jianshao3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EditText_shuru3.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru3.getText().toString());
				hang--;
				if(hang<=0){
					hang=1;
					EditText_shuru3.setText(""+hang);
					Toast.makeText(practice_stave.this, "不能小于1小节", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru3.setText(""+hang);
				}						
			}
		});

	}
	private Button Button_tianjia4;
	private void ffButton_tianjia4(Dialog caozuoDialog) {
		Button_tianjia4=(Button)caozuoDialog.findViewById(R.id.Button_tianjia4);
		Button_tianjia4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EditText_shuru4.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru4.getText().toString());
				hang++;
				if(hang>=global.bidui_List_xiaojie.size()+1){
					hang=global.bidui_List_xiaojie.size();
					EditText_shuru4.setText(""+hang);
					Toast.makeText(practice_stave.this, "已经最后小节了！", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru4.setText(""+hang);
				}
			}
		});

	}
	private EditText EditText_shuru4;
	private void ffEditText_shuru4(Dialog caozuoDialog) {
		EditText_shuru4 = (EditText)caozuoDialog.findViewById(R.id.EditText_shuru4);
		// global.fanye is shown as stored, without the +1 used for the repeat fields.
		EditText_shuru4.setText(""+global.fanye);
	}
	/*
	 * 翻页的减少按钮
	 */
	private Button Button_jianshao4;
	private void ffButton_jianshao4(Dialog caozuoDialog) {
		Button_jianshao4=(Button)caozuoDialog.findViewById(R.id.Button_jianshao4);
		Button_jianshao4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EditText_shuru4.getText().length()==0){
					return;
				}
				int hang=Integer.valueOf(EditText_shuru4.getText().toString());
				hang--;
				// The decrease stops at 1 with a toast.
				if(hang<=0){
					hang=1;
					EditText_shuru4.setText(""+hang);
					Toast.makeText(practice_stave.this, "不能小于4小节", Toast.LENGTH_SHORT).show();
				}else{
					EditText_shuru4.setText(""+hang);
				}						
			}
		});
	}
	private Button Button_shezhi4;
	private void ffButton_shezhi4(Dialog caozuoDialog) {
		Button_shezhi4=(Button)caozuoDialog.findViewById(R.id.Button_shezhi4);
		Button_shezhi4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entered bar must satisfy hang > global.tanzhou_top and hang − 1 ≤
				// global.tanzhou_end; with top 0 and end 31, inputs 1 to 32 are accepted.
				String str=EditText_shuru4.getText().toString();
				if(str.length()>0){
					int hang=Integer.valueOf(str);
					if(hang<=global.tanzhou_top){
						Toast.makeText(practice_stave.this, "超出范围！", Toast.LENGTH_SHORT).show();
					}else{
						if((hang-1)>global.tanzhou_end){
							Toast.makeText(practice_stave.this, "超出范围！", Toast.LENGTH_SHORT).show();
						}else{
							int xiaojie=hang-1;

							// global.count is reset, and xiaojie_panduan starts at the chosen
							// 0-based bar.
							global.xiaojie_panduan=xiaojie;
							global.count=0;
							// 跳过没有音符的小节
							if (global.bidui_List_xiaojie != null) {

                                int size = global.bidui_List_xiaojie.size();
                                // Bars whose "section" list is empty are skipped. For example,
                                // input 5 starts at index 4, and if indices 4 and 5 are empty it
                                // ends at 6. The loop stops at size, so an all-empty tail leaves
                                // the index equal to size, which commandListenerAdapter.onFinish
                                // checks before indexing.
                                while (global.xiaojie_panduan < size &&
										((List) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size() == 0) {
										global.xiaojie_panduan++;
								}
							}
							// The panel is moved to the chosen bar itself, not to the bar found by
							// skipping.
							tiaozhuan_xiaojie(xiaojie);
						}
					}
				}else{
					Toast.makeText(practice_stave.this, "请输入要跳的小节！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private RadioButton RadioButton_youdan;
	private RadioButton RadioButton_zuodan;
	private RadioButton RadioButton_shuanghang;
	private RadioButton RadioButton_peidui;
	private RadioButton RadioButton_bukaolvbidui;
	private RadioButton RadioButton_fanfu;
	private RadioButton RadioButton_jinfanfu;
	private void ffButton_youdan(Dialog caozuoDialog) {
		//弹奏模式
		RadioButton_youdan=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_youdan);
		RadioButton_youdan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each hand-mode button acts only when the mode actually changes, then passes the
				// new value 0, 1 or 2 to mv.
				if (tanzou_moshi!=0) {
					tanzou_moshi=0;
					mv.tanzou_moshi(tanzou_moshi);
				}
			}
		});

	}
	private void ffButton_zuodan(Dialog caozuoDialog) {
		RadioButton_zuodan=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_zuodan);
		RadioButton_zuodan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tanzou_moshi!=1) {
					tanzou_moshi=1;
					mv.tanzou_moshi(tanzou_moshi);
				}
			}
		});

	}
	private void ffButton_shuanghang(Dialog caozuoDialog) {
		RadioButton_shuanghang=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_shuanghang);
		RadioButton_shuanghang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tanzou_moshi!=2) {
					tanzou_moshi=2;
					mv.tanzou_moshi(tanzou_moshi);
				}
			}
		});

	}
	private void ffButton_peidui(Dialog caozuoDialog) {
		RadioButton_peidui=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_peidui);
		RadioButton_peidui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the static and the instance copy are written; exportConfiguration saves the
				// instance copy.
				PublicParameters.lianxi_bidui=0;
				lianxi_bidui=0;
			}
		});

	}
	private void ffButton_bukaolvbidui(Dialog caozuoDialog) {
		RadioButton_bukaolvbidui=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_bukaolvbidui);
		RadioButton_bukaolvbidui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PublicParameters.lianxi_bidui=1;
				lianxi_bidui=1;
			}
		});

	}
	private void ffButton_fanfu(Dialog caozuoDialog) {
		RadioButton_fanfu=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_fanfu);
		RadioButton_fanfu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The panel is reset with the new setting immediately, before the dialog closes.
				sy_fanfu=0;
				mv.chushihua_fanfu_fangzi(sy_fanfu);
			}
		});

	}
	private void ffButton_jinfanfu(Dialog caozuoDialog) {
		RadioButton_jinfanfu=(RadioButton)caozuoDialog.findViewById(R.id.RadioButton_jinfanfu);
		RadioButton_jinfanfu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sy_fanfu=1;
				mv.chushihua_fanfu_fangzi(sy_fanfu);
			}
		});

	}

    private RadioGroup banlvRadioGroup;
    private int banlv_mode;
	/**
	 * Reacts only to "hardware_banlv_version". A version above 1 shows the mode group and resends
	 * banlv_mode if the service is bound; otherwise the group is hidden and the other background
	 * is used. It is registered in ffButton_banlv and removed when the settings dialog closes.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
			if (s.equals("hardware_banlv_version")){
				int banlv_version = sharedPreferences.getInt("hardware_banlv_version",1);
				ELFLog.i(TAG, "onSharedPreferenceChanged:"+banlv_version);
				if (banlv_version > 1){
					banlvRadioGroup.setVisibility(View.VISIBLE);
                    dialogLayout.setBackgroundResource(R.drawable.practice_stave_caidanbg);
					if(practice_stave.this.btcBound) {
						practice_stave.this.mAutoConnService.changeBanlvMode(practice_stave.this.banlv_mode, commandListenerAdapter);
					}else{
						BTLog.e(TAG,"BTAutoConnService didn't bind");
					}

				}else {
					banlvRadioGroup.setVisibility(View.GONE);
                    dialogLayout.setBackgroundResource(R.drawable.practice_stave_caidanbg_1);
				}
			}
		}
	};
    /**
     * volatile so the MyThread_ps loops see the UI thread clear it on ACTION_UP or ACTION_CANCEL;
     * every long-press button shares this one flag.
     */
    volatile boolean sy_js;
	private void ffButton_banlv(Dialog caozuoDialog) {
        if (Build.VERSION.SDK_INT>=21){
            // commandListenerAdapter.onStart shows this progress dialog, and a new one is created
            // each time the settings dialog opens.
            mDilaog = new ProgressDialog(this,android.R.style.Theme_Material_Light_Dialog_Alert);
        }else {
            mDilaog = new ProgressDialog(this,3);
        }
        mDilaog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        banlvRadioGroup = (RadioGroup) caozuoDialog.findViewById(R.id.RadioGroup_banlv);
        mBtProfile = BTProfile.getInstance(this);
		// The listener is registered on every dialog open and unregistered on every dismiss, so
		// registrations do not pile up across openings.
		mBtProfile.getShared().registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);

        int banlv_version = mBtProfile.getShared().getInt("hardware_banlv_version",1);
        // The mode group is shown only when the stored hardware version is above 1 and the service
        // is already bound; then the current banlv_mode is checked in the group and sent to the
        // device again.
        if (banlv_version > 1 && btcBound) {
            dialogLayout.setBackgroundResource(R.drawable.practice_stave_caidanbg);
            // check() runs before the group's change listener is set below, so this preselection
            // does not trigger a second send.
            switch (this.banlv_mode) {
                case BTAutoConnService.MODE_PLAYING:
                    banlvRadioGroup.check(R.id.RadioButton_default);
                    break;
                case BTAutoConnService.MODE_GENTAN:
                    banlvRadioGroup.check(R.id.RadioButton_gentan);
                    break;
                case BTAutoConnService.MODE_GENTAN_LEDOFF:
                    banlvRadioGroup.check(R.id.RadioButton_shutdown);
                    break;
                default:
                    break;
            }
            if (practice_stave.this.btcBound) {
                    mDilaog.setMessage(".......");
                    mAutoConnService.changeBanlvMode(this.banlv_mode, commandListenerAdapter);
            }
        } else {
            banlvRadioGroup.setVisibility(View.GONE);
            dialogLayout.setBackgroundResource(R.drawable.practice_stave_caidanbg_1);
        }
        banlvRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String msg=null;
                // An unknown id leaves banlv_mode unchanged and the progress message null; the
                // mode is still sent if the service is bound.
                switch (checkedId) {
                    case R.id.RadioButton_default:
                                    practice_stave.this.banlv_mode = BTAutoConnService.MODE_PLAYING;
                                    msg= "切换到默认模式...";
                                    break;
                    case R.id.RadioButton_gentan:
                                    practice_stave.this.banlv_mode = BTAutoConnService.MODE_GENTAN;
                                    msg= "切换到跟弹模式...";
                                    break;
                    case R.id.RadioButton_shutdown:
                                    practice_stave.this.banlv_mode = BTAutoConnService.MODE_GENTAN_LEDOFF;
                                    msg= "正在关闭...";
                                    break;
                    default:
                                    break;
                }
                ELFLog.i(TAG, "what the fuck!!!：" + practice_stave.this.banlv_mode);
                if (practice_stave.this.btcBound) {
                	mDilaog.setMessage(msg);
                    mAutoConnService.changeBanlvMode(practice_stave.this.banlv_mode, commandListenerAdapter);
                }
            }
        });

		if (btcBound) {
			ELFLog.i(TAG, banlv_version + "," + banlv_mode + "#" + mAutoConnService.mMode);
		}

    }
    BTAutoConnService mAutoConnService;
    ProgressDialog mDilaog;
	BTProfile mBtProfile;
    /**
     * onStart shows the progress dialog and clears accessMode; onCmd records whether the sent and
     * received codes matched; onFinish hides the dialog and copies the result into accessMode.
     */
    CommandListenerAdapter commandListenerAdapter = new CommandListenerAdapter() {

        boolean cmdMatched;
        @Override
        public void onStart() {
            super.onStart();
            BTAutoConnService.accessMode =false;
			// The activity must not be finishing, so the dialog is never shown on a closing
			// screen.
			if (mDilaog != null && !isFinishing()) {
				mDilaog.show();
			}
        }

        @Override
        public void onCmd(String fasong, String shouda) {
            // Each onCmd overwrites cmdMatched, so only the last pair before onFinish decides
            // accessMode; the sent and received strings are joined and compared with three fixed
            // values.
            cmdMatched = "59D9".equals(fasong + shouda) || "5CDC".equals(fasong + shouda) ||"E2F2".equals(fasong + shouda);
        }

        @Override
        public void onFinish() {
			if (mDilaog != null && mDilaog.isShowing()) {
				mDilaog.dismiss();
			}
            BTAutoConnService.accessMode =cmdMatched;
			// Prompting is on only for mode 104. The lines below read global.bidui_List_xiaojie at
			// xiaojie_panduan when it is in range, and onDestroy sets that list to null.
			mv.isPrompt = banlv_mode == BTAutoConnService.MODE_GENTAN;
			if (global.xiaojie_panduan < global.bidui_List_xiaojie.size()) {
				mv.list_each((List<Map<String, Object>>)global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section"), global.count);
			}
        }

    };
    /**
     * True only when called on the thread of the main looper.
     */
    private boolean _isCurrentlyOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
	private Button Button_queren;
	private void ffButton_queren(Dialog caozuoDialog) {
		Button_queren=(Button)caozuoDialog.findViewById(R.id.Button_queren);
		Button_queren.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing runs the dismiss listener from set_caozuo, which saves the settings.
				caozuoDialog.dismiss();
			}
		});

	}
	public void tiaozhuan_xiaojie(int xiaojie){
		mv.tiaozhuan_xiaojie(xiaojie);
	}
	/**
	 * The dialog is cached in midiDialog; a cached dialog is only shown again, and playback is not
	 * restarted. The first call picks the layout and controls by whether yuanyin.mid exists in the
	 * score folder.
	 */
	public void showDialogMidiPlay(String path ){
		PublicParameters.midibofa=false;
		if(midiDialog==null){
			System.out.println("midiDialog是null");
			String str1=get_lujing(global.lujing)+"/yuanyin.mid";
			if(new File(str1).exists()){
				midiDialog=new Dialog(this,R.style.showdialog);
				midiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				midiDialog.setContentView(R.layout.mididialog_main1);
				FindViewId1();
				playMidi(str1);
				midiDialog.show();
				midiDialog.setCanceledOnTouchOutside(false);
				//当点击返回键的时候，关闭dialog
				midiDialog.setOnKeyListener(new Dialog.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						System.out.println("(1)通过dialog自身机制关闭对话框？？？？");
						if(midiDialog!=null){
							if(midiDialog.isShowing()){
								midiDialog.dismiss();
								midiDialog=null;
							}
						}
						return false;
					}
				});
			}else{	
				midiDialog=new Dialog(this,R.style.showdialog);
				midiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				midiDialog.setContentView(R.layout.mididialog_main);
				gui=0;
				FindViewId();
				playMidi(path);
				midiDialog.show();
				midiDialog.setCanceledOnTouchOutside(false);
				//当点击返回键的时候，关闭dialog
				midiDialog.setOnKeyListener(new Dialog.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						System.out.println("(2)通过dialog自身机制关闭对话框？？？？");
						if(midiDialog!=null){
							if(midiDialog.isShowing()){
								midiDialog.dismiss();
								midiDialog=null;
							}
						}
						return false;
					}
				});
			}
		}else{
			System.out.println("midiDialog不为null");
			midiDialog.show();
		}
	}
	private Dialog midiDialog;
	private RadioButton myOption1;
	private RadioButton myOption2;
	private RadioButton myOption3;
	private ImageButton myButton;
	private ImageButton myButton2;
	private TextView myEdiText;
	private ImageButton myButton3;
	private ImageButton myButton4;
	private ImageButton myButton5;
	private ImageButton myButton6;
	private TextView myEdiText2;
	private TextView myEdiText3;
	private ImageButton Button03;
	private CheckBox Button04;
	private ImageButton Button05;
	private SeekBar seekBar1;
	/**
	 * Copies the player position to the seek bar every 100 ms while playing, and stops posting
	 * itself once the player is paused or finished.
	 */
	Runnable updateThread=new Runnable(){
	   public void run(){
		   seekBar1.setProgress(player.getCurrentPosition());
		   if(player.isPlaying()){
			    handler.postDelayed(updateThread, 100);
		   }else{
			   System.out.println("mid音频播放结束");
		   }
	   }
	};
	/**
	 * 播放midi音频并设置进度条
	 * @param audioPath存放mid文件的地址
	 */
	public void playMidi(String audioPath){
		System.out.println("playMidi()");
		// Any previous player is released. When MediaPlayer.create returns null for the path, a
		// toast is shown and the method returns.
		if(player!=null){
            player.release();
			player=null;
		}
		player=MediaPlayer.create(practice_stave.this, Uri.parse(audioPath));
		if(player==null){
			Toast.makeText(getApplicationContext(), "未找到音频", Toast.LENGTH_SHORT).show();
			return;
		}
		player.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				seekBar1.setProgress(0);
				player.seekTo(0);
				Button04.setChecked(true);
				Button04.setBackgroundResource(R.drawable.midiplay_play_uncheck);
				start_pause=true;
				handler.removeCallbacks(updateThread);
			}
		});
			// The seek bar is looked up in the current midiDialog, so this must run after that
			// dialog's content view is set.
			seekBar1=(SeekBar) midiDialog.findViewById(R.id.seekbar1);
		System.out.println("当前谱子的视唱ms:"+player.getDuration());
		// 设置进度条的最大值为音频总长度
		seekBar1.setMax(player.getDuration());
		try {
			player.prepare();
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(), "未找到音频", Toast.LENGTH_SHORT).show();
		} 	catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Playback starts immediately, and the position polling starts with it.
		player.start();
		handler.post(updateThread);
		start_pause=false;
		//设置进度条变化监听器
		seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags move the player; the setProgress calls from updateThread arrive
				// with fromUser false, so they do not feed back into seekTo.
				if(fromUser == true){
					player.seekTo(progress);//调整播放器进度
				}
			}
		});
	}
	//长按加减按钮时循环执行的任务
	Runnable runnable1=new Runnable() {
		@Override
		public void run() {
			// Decrements only while the shown value is above 0, so the tempo stops at 0. runnable2
			// has no upper limit; the range 0 to 180 is checked only when Button05 applies the
			// value.
			if(Integer.valueOf(myEdiText.getText().toString())>0){
				sudu_values=Integer.valueOf(myEdiText.getText().toString());
				sudu_values--;
				myEdiText.setText(""+sudu_values);
			}
		}
	};
	Runnable runnable2=new Runnable() {
		@Override
		public void run() {
			sudu_values=Integer.valueOf(myEdiText.getText().toString());
			sudu_values++;
			myEdiText.setText(""+sudu_values);
		}
	};
	Runnable runnable3=new Runnable() {
		@Override
		public void run() {
			if(Integer.valueOf(myEdiText2.getText().toString())>0){
				zhuanhua_values_start=Integer.valueOf(myEdiText2.getText().toString());
				zhuanhua_values_start--;
				myEdiText2.setText(""+zhuanhua_values_start);
			}
		}
	};
	Runnable runnable4=new Runnable() {
		@Override
		public void run() {
			zhuanhua_values_start=Integer.valueOf(myEdiText2.getText().toString());
			// The start bar can rise up to barCount, and it pushes the end bar up with it so start
			// never exceeds end; start 5 and end 5 become 6 and 6.
			if(zhuanhua_values_start<barCount){
				zhuanhua_values_start++;
				myEdiText2.setText(""+zhuanhua_values_start);
				zhuanhua_values_end=Integer.valueOf(myEdiText3.getText().toString());
				if(zhuanhua_values_end<zhuanhua_values_start){
					myEdiText3.setText(""+zhuanhua_values_start);
				}
			}else{
				Toast.makeText(getApplicationContext(), "总共只有"+barCount+"小节！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	Runnable runnable5=new Runnable() {
		@Override
		public void run() {
			// Lowering the end pulls the start down with it, so end 3 and start 3 become 2 and 2;
			// the end stops at 0.
			if(Integer.valueOf(myEdiText3.getText().toString())>0){
				zhuanhua_values_end=Integer.valueOf(myEdiText3.getText().toString());
				zhuanhua_values_end--;
				myEdiText3.setText(""+zhuanhua_values_end);
				zhuanhua_values_start=Integer.valueOf(myEdiText2.getText().toString());
				if(zhuanhua_values_start>zhuanhua_values_end){
					myEdiText2.setText(""+zhuanhua_values_end);
				}
			}
		}
	};
	Runnable runnable6=new Runnable() {
		@Override
		public void run() {
			zhuanhua_values_end=Integer.valueOf(myEdiText3.getText().toString());
			// The end bar can rise up to barCount, with a toast at the limit.
			if(zhuanhua_values_end<barCount){
				zhuanhua_values_end++;
				myEdiText3.setText(""+zhuanhua_values_end);
			}else{
				Toast.makeText(getApplicationContext(), "总共只有"+barCount+"小节！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	Runnable runnable7=new Runnable() {
		@Override
		public void run() {
			int zhi=Integer.valueOf(EditText_extzuoli.getText().toString().trim());
			zhi--;
			// The new value is rejected when it would reach 0, so the smallest reachable zuoli is
			// 1; runnable9 does the same for youli.
			if(zhi<=0){
				Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
			}else{
				EditText_extzuoli.setText(String.valueOf(zhi));
			}
		}
	};
	Runnable runnable8=new Runnable() {
		@Override
		public void run() {
			int zhi=Integer.valueOf(EditText_extzuoli.getText().toString().trim());
			zhi++;
			// The new value is rejected at 200, so 199 is the largest reachable zuoli; runnable10
			// does the same for youli.
			if(zhi>=200){
				Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
			}else{
				EditText_extzuoli.setText(String.valueOf(zhi));
			}
		}
	};
	Runnable runnable9=new Runnable() {
		@Override
		public void run() {
			int zhi=Integer.valueOf(EditText_extyouli.getText().toString().trim());
			zhi--;
			if(zhi<=0){
				Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
			}else{
				EditText_extyouli.setText(String.valueOf(zhi));
			}
		}
	};
	Runnable runnable10=new Runnable() {
		@Override
		public void run() {
			int zhi=Integer.valueOf(EditText_extyouli.getText().toString().trim());
			zhi++;
			if(zhi>=200){
				Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
			}else{
				EditText_extyouli.setText(String.valueOf(zhi));
			}
		}
	};
/**
* 对midi弹窗的控件赋予事件
*/
	public void FindViewId(){
		// Wires the full MIDI dialog: tempo, bar range, zuoli and youli fields with long-press
		// buttons, the gui options, close, play/pause and apply. Must run after midiDialog's
		// content view is set to mididialog_main.
		seekBar1=(SeekBar) midiDialog.findViewById(R.id.seekbar1);
		myOption1=(RadioButton) midiDialog.findViewById(R.id.myOption1);
		myOption2=(RadioButton) midiDialog.findViewById(R.id.myOption2);
		myOption3=(RadioButton) midiDialog.findViewById(R.id.myOption3);
		myButton=(ImageButton) midiDialog.findViewById(R.id.myButton);
		myButton2=(ImageButton) midiDialog.findViewById(R.id.myButton2);
		myEdiText=(TextView) midiDialog.findViewById(R.id.myEdiText);
		myEdiText.setText(""+sudu_values);
		System.out.println(sudu_values+"***************************");
		myButton3=(ImageButton) midiDialog.findViewById(R.id.myButton3);
		myEdiText2=(TextView) midiDialog.findViewById(R.id.myEdiText2);
		myButton4=(ImageButton) midiDialog.findViewById(R.id.myButton4);
		myButton5=(ImageButton) midiDialog.findViewById(R.id.myButton5);
		myEdiText3=(TextView) midiDialog.findViewById(R.id.myEdiText3);
		myButton6=(ImageButton) midiDialog.findViewById(R.id.myButton6);
		Button03=(ImageButton) midiDialog.findViewById(R.id.Button03);
		Button04=(CheckBox) midiDialog.findViewById(R.id.Button04);
		Button05=(ImageButton) midiDialog.findViewById(R.id.Button05);
		//左右手力度的加减按钮
		ffButton_zuolijian();
		ffEditText_extzuoli();
		ffButton_zuolijia();
		ffButton_youlijian();
		ffEditText_extyouli();
		ffButton_youlijia();
		// myOption2 sets gui to 1, myOption1 to 2 and myOption3 to 0; an unchecking event leaves
		// gui as it is.
		myOption2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					gui=1;
				}
			}
		});
		myOption1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				gui=2;
			}
			}
		});
		myOption3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				gui=0;
			}
			}
		});
		// Each long-press button starts a new MyThread_ps on ACTION_DOWN and clears the shared
		// sy_js on ACTION_UP or ACTION_CANCEL; returning false leaves the event to the view's own
		// handling.
		myButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(1).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		myButton2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(2).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		myButton3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(3).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		myButton4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(4).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		myButton5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(5).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		myButton6.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(6).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
		
		// Closing also saves the settings, including the tempo changed in this dialog.
		Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				midiDialog.dismiss();
				exportConfiguration();
			}
		});
		/*
		 * 播放、暂停
		 */
		Button04.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The two blocks together make checked pause the player and unchecked start it
				// along with the seek-bar polling. For example, checked sets start_pause to false,
				// the second block takes its else branch, pauses and sets start_pause to true.
				if(isChecked){
					Button04.setBackgroundResource(R.drawable.midiplay_play_uncheck);
					start_pause=false;
				}else{
					Button04.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
					start_pause=true;
				}
				if(start_pause == true){
					player.start();
					handler.post(updateThread);
					start_pause=false;
				}else{
					player.pause();
					start_pause=true;
				}
			}
		});
		/*
		 * 应用设置并重新生成midi
		 */
		Button05.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks run in this order: tempo, start and end present; start not above end; end
				// not above barCount; start 0 only together with end 0; zuoli above 0 and youli
				// below 200; tempo from 0 to 180. Each failure shows a toast and leaves the player
				// untouched.
				if((myEdiText.getText()!=null&&!myEdiText.getText().toString().equals(""))){
					sudu_values=Integer.valueOf(myEdiText.getText().toString());
					if((myEdiText2.getText()!=null&&!myEdiText2.getText().toString().equals(""))){
						zhuanhua_values_start=Integer.valueOf(myEdiText2.getText().toString());
						if((myEdiText3.getText()!=null&&!myEdiText3.getText().toString().equals(""))){
							zhuanhua_values_end=Integer.valueOf(myEdiText3.getText().toString());
							if(zhuanhua_values_start>zhuanhua_values_end){
								Toast.makeText(getApplicationContext(), "结束小节号必须大于开始小节号！",Toast.LENGTH_LONG).show();
							}else{
								if(zhuanhua_values_end>barCount){
									Toast.makeText(getApplicationContext(), "总共只有"+barCount+"小节！",Toast.LENGTH_LONG).show();
								}else{
									if(zhuanhua_values_start==0&&zhuanhua_values_end!=0){
										Toast.makeText(getApplicationContext(), "开始小节号最小为1！",Toast.LENGTH_LONG).show();
									}else{
										//生成新的midi
										int youli=Integer.valueOf(EditText_extyouli.getText().toString().trim());
						                int zuoli=Integer.valueOf(EditText_extzuoli.getText().toString().trim());
						                if(zuoli<=0){
											Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
											return;
										}else if(youli>=200){
											Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
											return;
										}
										if(sudu_values<=180 && sudu_values>=0){
											handler.removeCallbacks(updateThread);
											player.release();
											// resetMidi regenerates qupu.mid and starts a new
											// player through playMidi, which also sets start_pause
											// to false.
											resetMidi(sudu_values,gui,zhuanhua_values_start,zhuanhua_values_end,zuoli,youli);
											// When the box was checked, setChecked(false) fires
											// the play/pause listener above, whose unchecked
											// branch starts the player and the polling.
											Button04.setChecked(false);
											if(Button04.isChecked()){
												Button04.setBackgroundResource(R.drawable.midiplay_play_uncheck);
											}else{
												Button04.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
												player.start();
												handler.post(updateThread);
												start_pause=true;
											}
										}else{
											Toast.makeText(getApplicationContext(), "速度超出范围", Toast.LENGTH_SHORT).show();
										}
									}
								}
							}
						}else{
							Toast.makeText(getApplicationContext(), "转换小节号不能为空！",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), "转换小节号不能为空！",Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "速度值不能为空！",Toast.LENGTH_SHORT).show();
				}	
			}
		});
	}
	private ImageButton Button_zuolijian;
	private EditText EditText_extzuoli;
	private ImageButton Button_zuolijia;
	private ImageButton Button_youlijian;
	private EditText EditText_extyouli;
	private ImageButton Button_youlijia;
	private void ffButton_zuolijian() {
		Button_zuolijian = (ImageButton)midiDialog.findViewById(R.id.Button_zuolijian);
		Button_zuolijian.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(7).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
	}
	private void ffEditText_extzuoli() {
		EditText_extzuoli = (EditText) midiDialog.findViewById(R.id.EditText_extzuoli);
		EditText_extzuoli.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
			}
				
		});
	}
	private void ffButton_zuolijia() {
		Button_zuolijia = (ImageButton)midiDialog.findViewById(R.id.Button_zuolijia);
		Button_zuolijia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(8).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
	}
	private void ffButton_youlijian() {
		Button_youlijian = (ImageButton)midiDialog.findViewById(R.id.Button_youlijian);
		Button_youlijian.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(9).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
	
		});
	}
	private void ffEditText_extyouli() {
		EditText_extyouli = (EditText) midiDialog.findViewById(R.id.EditText_extyouli);
		EditText_extyouli.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                return false;
			}
				
		});
	}
	private void ffButton_youlijia() {
		Button_youlijia = (ImageButton)midiDialog.findViewById(R.id.Button_youlijia);
		Button_youlijia.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int aciton=event.getAction();
				if(aciton==MotionEvent.ACTION_DOWN){
					sy_js=true;
					 new MyThread_ps(10).start();
				}else if(aciton==MotionEvent.ACTION_UP||aciton==MotionEvent.ACTION_CANCEL){
					sy_js=false;
				}
				return false;
			}
		});
	}
	/**
	 * 为原音播放弹窗的控件赋予事件
	 */
	public void FindViewId1(){
		// The original-audio dialog has only the seek bar, close and play/pause; unlike Button03
		// in FindViewId, closing here does not save settings.
		seekBar1=(SeekBar) midiDialog.findViewById(R.id.seekbar1);
		Button03=(ImageButton) midiDialog.findViewById(R.id.Button03);
		Button04=(CheckBox) midiDialog.findViewById(R.id.Button04);
        Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				midiDialog.dismiss();
			}
		});
		/*
		 * 播放、暂停
		 */
		Button04.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Button04.setBackgroundResource(R.drawable.midiplay_play_uncheck);
					start_pause=false;
				}else{
					Button04.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
					start_pause=true;
				}
				if(start_pause == true){
					player.start();
					handler.post(updateThread);
					start_pause=false;
				}else{
					player.pause();
					start_pause=true;
				}
			}
		});
	}
	/**
	 * 重新生成midi并播放
	 */
	public void resetMidi(int sudu, int gui,int start_xiaojie,int end_xiaojie,int zuoli,int youli){
		// getmidi writes qupu.mid into the score folder and playMidi plays that file directly,
		// without the yuanyin.mid preference of playMiDi_V10.
		getmidi(sudu, gui,start_xiaojie,end_xiaojie,zuoli,youli);
		String str=get_lujing(global.lujing);
		playMidi(str+"qupu.mid");
	}

    /**
     * Shows the given text as a long toast.
     */
    public void toast(String balues){
        Toast.makeText(this,balues,Toast.LENGTH_LONG).show();
	}
	
	
	
//==================================================对应用的配置表进行导入导出======================================================
	private SharedPreferences mPreferences;
	/**
	 * Each key is read with -1 as the marker for absent and applied only when present, so the
	 * existing field and global values stand otherwise; banlv_mode instead defaults to
	 * BTAutoConnService.MODE_PLAYING.
	 */
	public void importConfiguration(){
		int flag_sudu_values=mPreferences.getInt("practice_stave_sudu_values", -1);
		if(flag_sudu_values!=-1){
            this.sudu_values=flag_sudu_values;
        }
        this.banlv_mode = mPreferences.getInt("practice_stave_banlv_mode", BTAutoConnService.MODE_PLAYING);

		int flag_fanfu=mPreferences.getInt("practice_stave_playset_fanfu",-1);
		int flag_lianxi_bidui=mPreferences.getInt("practice_stave_playset_lianxi_bidui",-1);
		if(flag_fanfu!=-1){
			this.sy_fanfu=flag_fanfu;
		}
		if(flag_lianxi_bidui!=-1){
			this.lianxi_bidui=flag_lianxi_bidui;
			PublicParameters.lianxi_bidui=flag_lianxi_bidui;
		}
		//读取用户设置
        int orientation_state   =  mPreferences.getInt("practice&exam_stave_userset_orientation", -1);
        int toneDegree      	=   mPreferences.getInt("practice&exam_stave_userset_toneDegree",-1);
        int timeDegree      	=   mPreferences.getInt("practice&exam_stave_userset_timeDegree",-1);
        int beatCount       	=   mPreferences.getInt("practice&exam_stave_userset_beatCount",-1);
        // Orientation 1 also sets global.huizhi_hang to huizhi_hang_max; any other stored value
        // sets huizhi_hang_min.
        if(orientation_state!=-1){
        	global.hs_ping=orientation_state;
        	if (orientation_state==1) {
				global.huizhi_hang=global.huizhi_hang_max;
			}else{
				global.huizhi_hang=global.huizhi_hang_min;
			}
			
        }
        if(toneDegree!=-1){
        	global.yingao_nandu=toneDegree;
        }
        if(timeDegree!=-1){
        	// timeDegree 0 and 1 pick chuji and zhongji; any other stored value picks
        	// shichang_fanwei_gaoji.
        	if (timeDegree==0) {
				global.shichang_fanwei_max=global.shichang_fanwei_chuji;
			}else if (timeDegree==1) {
				global.shichang_fanwei_max=global.shichang_fanwei_zhongji;
			}else {
				global.shichang_fanwei_max=global.shichang_fanwei_gaoji;
			}
        }
        if(beatCount!=-1){
        	global.tanzou_leixing=beatCount;
        }
        //节拍器
        int flag_speed=mPreferences.getInt("practive&exam_stave_metronomeset_speed", -1);
        // The stored metronome speed goes to PublicParameters.speed, which chushihua and onResume
        // pass to set_shizhi.
        if(flag_speed!=-1){
        	PublicParameters.speed=flag_speed;
        }
        
	}
	/**
	 * Only these four values are written, each with its own editor and apply; the user and
	 * metronome settings read by importConfiguration are not written here.
	 */
	public void exportConfiguration(){
		mPreferences.edit().putInt("practice_stave_playset_fanfu", sy_fanfu).apply();
        mPreferences.edit().putInt("practice_stave_playset_lianxi_bidui", lianxi_bidui).apply();
        mPreferences.edit().putInt("practice_stave_sudu_values", sudu_values).apply();
        mPreferences.edit().putInt("practice_stave_banlv_mode", banlv_mode).apply();
	}
	/**
	 * 按住加减按钮时，按间隔重复执行对应的任务
	 */
	class MyThread_ps extends Thread{
		/**
		 * The wait between posts, 300 ms, gives about three steps per second while a button is
		 * held.
		 */
		int tidun=300;
		int weizhi;

		public MyThread_ps(int weizhi){
			this.weizhi=weizhi;
		}

		@Override
		public void run(){
			Runnable runnable;
			// Codes 1 to 10 map to runnable1 through runnable10; any other code ends the thread at
			// once.
			switch(weizhi){
				case 1: runnable=runnable1; break;
				case 2: runnable=runnable2; break;
				case 3: runnable=runnable3; break;
				case 4: runnable=runnable4; break;
				case 5: runnable=runnable5; break;
				case 6: runnable=runnable6; break;
				case 7: runnable=runnable7; break;
				case 8: runnable=runnable8; break;
				case 9: runnable=runnable9; break;
				case 10: runnable=runnable10; break;
				default: return;
			}
			// The first post happens immediately, so a short tap still changes the value once.
			// sy_js is checked only after each sleep, so the thread can outlive the release by up
			// to 300 ms without posting again.
			while(sy_js){
				mHandler.post(runnable);
				try {
					Thread.sleep(tidun);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
    /**
     * Each row shows time, score, accuracy and mode. A tap on the info text copies the row's ids
     * and score path into PublicParameters and global, then opens a practice or exam result
     * screen.
     */
    public class listViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<HashMap<String, Object>> mData;
        private Activity activity;

        public listViewAdapter(Context context,List<HashMap<String, Object>> dadta) {
            mInflater = LayoutInflater.from(context);
            mData = dadta;
            activity = (Activity) context;
        }

        public List<HashMap<String, Object>> getList() {
            return mData;
        }

        public int getCount() {
            return mData.size();

        }

        public Object getItem(int i) {
            return mData.get(i);
        }
        public long getItemId(int position) {
            return position;
        }

        public TextView tanzoushijian;
        public TextView defen;
        public TextView zhunquelv;
        public TextView tanzoumoshi;
        public TextView pingcexinxi;

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for every position, convertView is not reused, and the
            // TextView fields hold only the latest row's views.
            convertView = mInflater.inflate(R.layout.chengjiuchakan_item, null);
            tanzoushijian = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoushijian);
            defen = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_dengfen);
            zhunquelv = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_zhunquelu);
            tanzoumoshi = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi);
            pingcexinxi = (TextView) convertView.findViewById(R.id.TextView_chengjiuchakan_pingcexixin);
            if (mData.get(position).get("chengjiu_shijian")!=null) {
                tanzoushijian.setText(""+mData.get(position).get("chengjiu_shijian").toString());
            }

            if (mData.get(position).get("score")!=null) {
                defen.setText(""+mData.get(position).get("score").toString());
            }

            // The accuracy is truncated to one decimal place: 87.56 stored as a float becomes
            // 87.5599975…, which is shown as "87.5%".
            Float yiFloat = Float.valueOf(mData.get(position).get("chengjiu_zhunquelv").toString());
            BigDecimal yiBigDecimal = new BigDecimal(yiFloat);
            zhunquelv.setText(yiBigDecimal.setScale(1, RoundingMode.DOWN) + "%");
            tanzoumoshi.setText(""+mData.get(position).get("chengjiu_tanzoumoshi").toString());

            if (mData.get(position).get("chengjiu_tanzoumoshi").toString().equals("练习模式")) {
                // Practice rows whose "midi" value is shorter than 3 characters show the no-info
                // text; the click handler opens a result only for values longer than 3 characters.
                if (mData.get(position).get("midi").toString().length()<3) {
                    pingcexinxi.setText("没有评测信息");
                }
            }
            pingcexinxi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(position).get("chengjiu_tanzoumoshi").toString().equals("练习模式")) {
                        if (mData.get(position).get("midi").toString().length()>3) {
                            PublicParameters.chengjiuguanli_musicid=mData.get(position).get("Music_id").toString();
                            PublicParameters.chengjiuguanli_musicname=mData.get(position).get("MusicName").toString();
                            PublicParameters.statistics_id=mData.get(position).get("Statistics_id").toString();
                            PublicParameters.fiveaddress=myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
                            global.getyuepuname=PublicParameters.chengjiuguanli_musicname;
                            // The score path is rebuilt as external storage, fiveaddress, the
                            // score name and qupu.en, the shape that get_lujing expects.
                            global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+PublicParameters.fiveaddress.toString()+"/"
                                    +global.getyuepuname+"/"+"qupu.en";
                            global.music_id=PublicParameters.chengjiuguanli_musicid;
                            PublicParameters.statistics_id=mData.get(position).get("Statistics_id").toString();
                            Intent intent=new Intent(practice_stave.this, practice_stave_result.class);
                            startActivity(intent);
                        }
                    }else {
                        // Rows of other modes also copy errorcount, maxcombo, score and accuracy
                        // into global before opening exam_stave_result.
                        PublicParameters.chengjiuguanli_musicid=mData.get(position).get("Music_id").toString();
                        PublicParameters.chengjiuguanli_musicname=mData.get(position).get("MusicName").toString();
                        PublicParameters.statistics_id=mData.get(position).get("Statistics_id").toString();
                        PublicParameters.fiveaddress=myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
                        global.errorcount= mData.get(position).get("errorcount").toString();
                        global.maxcombo= mData.get(position).get("maxcombo").toString();
                        global.score= mData.get(position).get("score").toString();
                        global.zhunquelv= mData.get(position).get("chengjiu_zhunquelv").toString();

                        System.out.println("错误 :"+global.errorcount+"maxcombo:"+global.maxcombo+" global.score:"+global.score+" global.zhunquelv:"+global.zhunquelv);
                        global.getyuepuname=PublicParameters.chengjiuguanli_musicname;
                        global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+PublicParameters.fiveaddress.toString()+"/"
                                +global.getyuepuname+"/"+"qupu.en";
                        global.music_id=PublicParameters.chengjiuguanli_musicid;
                        PublicParameters.statistics_id=mData.get(position).get("Statistics_id").toString();
                        Intent intent=new Intent(practice_stave.this, exam_stave_result.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * These connection callbacks have empty bodies, so device and GATT events delivered to this
     * activity change nothing here.
     */
    @Override
    public void onDeviceUnsupport() {

    }
	@Override
	public void onDeviceDisableBT(int statusCode, boolean serviceSwitchON) {

	}
	@Override
    public void onDeviceConnected() {
    }

    @Override
    public void onDeviceDisconnected(Response message) {

    }

    @Override
    public void onGattConnected() {
    }

    @Override
    public void onGattCharactisticsRead(UUID type, byte[] data) {

    }

    @Override
    public void onGattRSSI(int status) {
    }

    @Override
    public void onDataTransfer(byte[] rspdata) {

    }
}
