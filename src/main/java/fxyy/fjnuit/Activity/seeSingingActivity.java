/*
 * Runs a sight-singing practice screen. It lists score files under the easy, normal and hard
 * folders and shows a randomly drawn one for the current level in a seeSinging_Panel. The user can
 * play a reference tone, record and replay their voice, play a MIDI rendering, move to the next
 * score, and drive a metronome tuned through two popup sliders. The click handlers check flags
 * such as isPlaying, isRadioing and isMiDiPlaying so that recording, replay and MIDI do not start
 * while another is active. A Runnable polled every 100 ms resets buttons when a player ends, a
 * background thread ticks an mm:ss timer, and finish tears all of this down.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrorel.AlertDialog.SeeSingingSettingDialog;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VerticalSeekBar;
import com.zenrorel.Core.chuli;
import com.zenrorel.Core.seeSinging_Panel;
import com.zenrorel.Global.PublicParameters;
import com.zenrorel.Global.global_SL;
import com.zenrorel.Global.resolution_ratio;
import com.zenrorel.customview.Metronome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import xx.fjnuit.Control.ELFLog;

/**
 * 视唱练功
 */
public class seeSingingActivity extends Activity {
	/**
	 * Scale factor read from resolution_ratio in onCreate; popup sizes, offsets and seek bar
	 * paddings are multiplied by it, so it must be set before either popup is built.
	 */
	private float screensize;
	
	/**
	 * Current difficulty shared statically. onCreate sets it to 1, mRandomText maps 1, 2 and 3 to
	 * the easy, normal and hard folders, and -1 makes the next button keep the current score.
	 */
	public static int rank_Hard;

	/**
	 * Handle returned by SoundPool.load for the reference tone, passed to play on each
	 * reference-tone click; sPool is released in finish.
	 */
	private int soundID;
	private SoundPool sPool=null;

	private static final String LOG_TAG = "seeSingingActivity";
	
	final String TAG = "seeSingingActivity";

	// ///////// 音频录制回放的一些属性
	private static String mFileName = null;
	/**
	 * Non-null only between a successful startRecording and stopRecording, which is why
	 * stopRecording checks it before calling stop.
	 */
	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	// //////
	// 播放的一些属性
	private MediaPlayer mMIDIPlayer = null;

	// ////////设置一些属性
	private ImageButton mImageButtonSetting = null;
	private ImageButton mImageButtonReferenceTone = null;
	private ImageButton mImageButtonRaidoRecord = null;
	private ImageButton mImageButtonRaidoPlay = null;
	// 进入下一个歌箭头
	public ImageButton mImageButtonNext = null;
	// /////////是否播放MIDI
	private ImageButton mImageButtonRealmusic = null;

	// /////返回如箭头

	private ImageButton mImageButtonBack = null;

	// ///////节拍器三个

	private Button mButtonMetronome = null;
	private ImageButton mImageButtonMetroSpeed = null;
	private ImageButton mImageButtonMetroSound = null;
	
	
	
	/**
	 * Set by the metronome speed and volume buttons just before a popup is built; the builder
	 * applies one-time padding to the seek bar and clears it again.
	 */
	private boolean flag=false;

	/**
	 * Assigned in set_stave and reused by toNextShiChangData; onCreate, changeHang and playMidi
	 * read its opern fields or call into it, so those paths need it non-null.
	 */
	public seeSinging_Panel mv;

	// ///////////////

	private boolean isRadioing = false;
	private Metronome metronome;
	

	// ===============变量初始化=============
	private String PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/SingListen/SeeSing";
	/**
	 * True from startPlaying until stopPlaying, even when prepare failed. Because changeRes then
	 * finds mPlayer not playing, it resets the button on its next tick.
	 */
	private boolean isPlaying = false; // 点击录音回放，标识
	// 要不要按ImageButton按钮的正常或工作状态
	private boolean isPlayerChangbtnres = false;
	/**
	 * Tells changeRes to watch mMIDIPlayer and restore the real-music button once playback ends.
	 * Set by playMidi and cleared by stopPlaymidi.
	 */
	private boolean isMIDIChangbtnres = false;
	/**
	 * Together with isMiDiPlaying, this guards stopPlaymidi so a MIDI player is stopped and
	 * released at most once.
	 */
	private boolean isMIDIReleased = true;
	private boolean isMiDiPlaying = false;
	public boolean firstCreate = true;
	/**
	 * Keeps repeated taps on the settings button from opening another dialog while it stays true.
	 */
	public boolean isDialogOpen = false;

	
	private Random random;

	public ArrayList<String> primaryList;// 基于长度的有序链表,初级
	/**
	 * Working copy that mRandomText draws from and removes each picked name from. It is refilled
	 * from primaryList when it runs empty, so every easy score appears once per cycle before any
	 * repeats; list3 and list4 do the same for the other levels.
	 */
	private ArrayList<String> list2;// 初级异化链表,若需要，自动注入list
	public ArrayList<String> middleList;
	private ArrayList<String> list3;// 中级异化，同上

	public ArrayList<String> advancedList;
	private ArrayList<String> list4;

	private SeeSingingSettingDialog sssDialog = null;
	private PopupWindow popupWindowSpeed;
	private PopupWindow popupWindowSound;


	chuli chuli = new chuli();// 定义了chuli变量，要用里面的方法
	ToastShow toastShow;
	
	 /**
	  * Handed to the seeSinging_Panel constructor, so messages the panel posts are handled on this
	  * activity's main thread.
	  */
	 Handler mHandler1 = new Handler();
	 
	 LinearLayout LinearLayout_linearLayout1 =null;
     
     
    /**
     * Opened in onCreate from the "config4setting" file in private mode.
     */
    private SharedPreferences mPreferences;
     
    private ImageView iv_mentronome_on;//小节拍指示图标
    private TextView textView_timepicker;//计时器
    private Thread clockThread;//计时
    
    /**
     * Main-thread handler that runs the changeRes polling loop; both finish and onDestroy remove
     * the pending callback.
     */
    private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Calling edit() without commit or apply changes nothing stored.
		mPreferences = getSharedPreferences("config4setting",Activity.MODE_PRIVATE);
		mPreferences.edit();
		
		random = new Random();
		toastShow = ToastShow.getInstance(this);
		
		// 创建录音文件
		mFileName =Environment.getExternalStorageDirectory().getAbsolutePath()+"/FloorData1/SingListen/Record/";
		File myFilePath = new File(mFileName);
		if (!myFilePath.exists()) {
			myFilePath.mkdirs();
		}
		mFileName = mFileName + "seesinging.3gp";
		
		
		//load声音文件
		sPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundID = sPool.load(this,R.raw.reference_tone, 1);

		
		//获取分辨率大小
		screensize = resolution_ratio.getInstance().Percentage;
		
		// 设置窗口大小
		setContentView(R.layout.see_singing);

		// ========播放的一些按钮属性==========
		// 设置按钮属性setbutton
		mImageButtonSetting = (ImageButton) findViewById(R.id.ImageButton_seesinging_setting);

		// 录音和播放

		mImageButtonReferenceTone = (ImageButton) findViewById(R.id.ImageButton_reference_tone);
		mImageButtonRaidoRecord = (ImageButton) findViewById(R.id.ImageButton_seesinging_record);
		mImageButtonRaidoPlay = (ImageButton) findViewById(R.id.ImageButton_raido_play);
		mImageButtonNext = (ImageButton) findViewById(R.id.ImageButton_seesinging_next);
		mImageButtonRealmusic = (ImageButton) findViewById(R.id.ImageButton_seesinging_realmusic);

		// 返回 显示
		mImageButtonBack = (ImageButton) findViewById(R.id.ImageButton_seesinging_back);

		// 节拍器三个按钮

		mImageButtonMetroSpeed = (ImageButton) findViewById(R.id.ImageButton_metro_speed);
		mButtonMetronome = (Button) findViewById(R.id.Button_metro);
		mImageButtonMetroSound = (ImageButton) findViewById(R.id.ImageButton_metro_sound);
		textView_timepicker = (TextView)findViewById(R.id.textView_timepicker);//时间计时
		
		iv_mentronome_on=(ImageView)findViewById(R.id.ear_seesing_mentronome_on);
		iv_mentronome_on.setVisibility(View.INVISIBLE);
		
		// The timer thread starts as soon as its TextView is bound, so the elapsed time counts
		// from screen creation.
		startCountTime();
		
		// Starts the 100 ms polling loop in changeRes, which re-posts itself until removeCallbacks
		// is called.
		handler.post(changeRes);	

		toastShow = ToastShow.getInstance(this);

		// 初始化
		initSeeSingStave();

		rank_Hard = 1;
		PublicParameters.soundValue = getCurVolume();
		
		// Seeds the metronome tempo from the last tempo chosen in the speed popup.
		PublicParameters.metro_speed=PublicParameters.mProcessTempSpeed;

		// Drawing a score and reading its time signature both depend on at least one easy file
		// existing. Otherwise mv stays null, and the MIDI button shows a toast instead of playing.
		if (primaryList.size() != 0) {
			global_SL.lujing = mRandomText();
			// 绘画乐谱
			set_stave();
			
			// Copies the time signature parsed by the panel into the shared metronome parameters,
			// for example 3 over 4 for a three-four score.
			PublicParameters.numerator=mv.opern.jiepai;
			PublicParameters.denominator=mv.opern.jiepai_fenmu;
			PublicParameters.soundValue = getCurVolume();
			PublicParameters.metro_speed=PublicParameters.mProcessTempSpeed;
			
		} else {
			toastShow.show("不存在初级视唱曲谱,请重新选择");
		}

		// 节拍器
		
		metronome = new Metronome(this,iv_mentronome_on);

	}

	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Only logs the timer label's right margin once the window is attached; nothing is
		// changed.
		RelativeLayout.LayoutParams  lp =(RelativeLayout.LayoutParams) textView_timepicker.getLayoutParams();
		ELFLog.i("seeSingingActivity", "lp.rightMargin:"+lp.rightMargin);
	}
	


	/**
	 * Listeners are attached here rather than in onCreate. Each resume installs fresh listener
	 * objects on the same buttons, replacing the previous ones.
	 */
	protected void onResume() {
		super.onResume();
		// 设置
		mImageButtonSetting.setOnClickListener(new buttonSettingClick());
		// 录音三个按钮
		mImageButtonReferenceTone
				.setOnClickListener(new buttonReferenceToneClick());
		mImageButtonRaidoRecord.setOnClickListener(new buttonRaidoClick());
		mImageButtonRaidoPlay.setOnClickListener(new buttonRaidoPlayClick());
		// 下一个练习
		mImageButtonNext.setOnClickListener(new buttonSeesingingNextClick());
		mImageButtonRealmusic
				.setOnClickListener(new buttonSeesingingRealmusicClick());
		mImageButtonBack.setOnClickListener(new buttonSeesingingBackClick());
		// 节拍器三个按钮
		mButtonMetronome.setOnClickListener(new buttonMetronomelick());
		mImageButtonMetroSpeed
				.setOnClickListener(new buttonMetroSpeedClick());
		mImageButtonMetroSound
				.setOnClickListener(new buttonMetroSoundClick());
	}

	/**
	 * Builds a new panel from the score text of global_SL.lujing and appends it to the container.
	 * The container's height is then set from changeHang, which reads the new panel's layout, so
	 * mv must be assigned first.
	 */
	public void set_stave() {
		
		mv = new seeSinging_Panel(getApplicationContext(), chuli.getstave(global_SL.lujing), mHandler1);
		
		LinearLayout_linearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout1);
		
		LinearLayout_linearLayout1.addView(mv);
		
		
		ViewGroup.LayoutParams ll = LinearLayout_linearLayout1.getLayoutParams();
		
		ll.height = changeHang();
		
		LinearLayout_linearLayout1.setLayoutParams(ll);
        
	}


	/**
	 * Every 100 ms, this checks whether the replay or MIDI player has stopped by itself. If so, it
	 * releases the player and restores the button's start image, so the UI follows playback that
	 * ends naturally.
	 */
	private Runnable changeRes = new Runnable() {
		public void run() {
			if(mPlayer!=null)
			{
			if (!mPlayer.isPlaying() && isPlayerChangbtnres==true) {
				stopPlaying();
				mImageButtonRaidoPlay
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				isPlayerChangbtnres = false;
			}
			}
			if (isMIDIChangbtnres==true && mMIDIPlayer!=null) {
				if(!mMIDIPlayer.isPlaying())
				{
				 stopPlaymidi();
				 mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
				}
			}
			handler.postDelayed(changeRes, 100);

		}
	};

	/**
	 * Reads the whole file as GBK text, one character at a time, into a buffer. On a missing file,
	 * an unsupported encoding or a read error it prints the trace and returns the empty initial
	 * string.
	 */
	public String getstave(String path) {
		String str = "";
		StringBuffer buffer = new StringBuffer();

		try {
			FileInputStream fis = new FileInputStream(path);
			try {
				InputStreamReader isr = new InputStreamReader(fis, "GBK");
				Reader in = new BufferedReader(isr);
				try {
					int ch = 0;
					while ((ch = in.read()) > -1) {
						buffer.append((char) ch);
					}
					in.close();
					str = buffer.toString();
					fis.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}

    /**
     * Height in pixels for the score container, based on the panel's line gap times 12 per row
     * count. Counts 0 to 2 all use 3 rows, so with line_gap 10 any of them gives 360, while
     * zong_hang 4 gives 10*12*5 = 600.
     */
    public int changeHang(){

		int zonghang_height;
		
		switch (global_SL.zong_hang) {
		case 0:
			zonghang_height = (int) Math.ceil(mv.opern.line_gap*12*3);
			break;
		case 1:
			zonghang_height = (int) Math.ceil(mv.opern.line_gap*12*3);
			break;
		case 2:
			zonghang_height = (int) Math.ceil(mv.opern.line_gap*12*3);
			break;
		default:
			zonghang_height = (int) Math.ceil(mv.opern.line_gap*12*(global_SL.zong_hang+1));
			break;
		}
    	return zonghang_height;
    }
    
	/**
	 * Draws the next score for the current level and reuses the existing panel when there is one,
	 * resizing its container with changeHang. Otherwise it creates a panel through set_stave.
	 * Either way, the time signature is then copied into the metronome parameters.
	 */
	public void toNextShiChangData() {
		global_SL.lujing = mRandomText();
		// mRandomText returns null when the level has no files, and the path may also point to a
		// file deleted since the folder was listed; both cases fall through to the toast.
		if (global_SL.lujing != null && new File(global_SL.lujing).exists()) {
			if (mv != null) {
			   String str = chuli.getstave(global_SL.lujing);
			   mv.tihuan(str);
			   mv.fangda();
			   ViewGroup.LayoutParams ll = LinearLayout_linearLayout1.getLayoutParams();
			   ll.height = changeHang();
			   LinearLayout_linearLayout1.setLayoutParams(ll);
			} else {
				set_stave();
			}
			
			PublicParameters.numerator=mv.opern.jiepai;
			PublicParameters.denominator=mv.opern.jiepai_fenmu;
		} else {
			toastShow.show("曲谱文件丢失,尝试更换曲谱难度或继续随机");
		}
	}

	// 控制
	private void mPopupWindowSpeed() {

		if (popupWindowSpeed != null&&popupWindowSpeed.isShowing()) {
			
			popupWindowSpeed.dismiss();
			popupWindowSpeed = null;
		} else {
			mInitPopupSpeed();
		}
		
	}

	private void mInitPopupSpeed() {
		final View popupwindow_view = getLayoutInflater().inflate(
				R.layout.music_metronome_speed_pop, null, false);

		final VerticalSeekBar vSeekBar = (VerticalSeekBar) popupwindow_view
				.findViewById(R.id.SeekBar_metronome);  //获得seekbar

		// popup的宽与高
		popupWindowSpeed = new PopupWindow(popupwindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,true);     // 设置大小
		popupWindowSpeed.setAnimationStyle(R.style.popupanim);
	
		TextView TextView_seekbar_speed=(TextView) popupwindow_view.findViewById(R.id.TextView_seekbar_speed);
		TextView_seekbar_speed.setText("" + PublicParameters.mProcessTempSpeed);
		
		
		if(flag)
		{ 
			vSeekBar.setPadding((int)(19*screensize), 0, (int)(19*screensize), 0);
			flag=false;
		}
		 
		// Maps a tempo from 40 to 208 onto seek bar progress from 0 to 100, the inverse of the
		// formula in onProgressChanged. For example, tempo 80 gives ceil(40*100/168) = ceil(23.8)
		// = 24, and 24*168/100+40 gives back 80.
		int progress = (int)Math.ceil((PublicParameters.mProcessTempSpeed-40)*100/168f);
		
		vSeekBar.setProgress(progress);

		int height1 = this.getResources().getDisplayMetrics().heightPixels;
		TextView_seekbar_speed.setY((160-progress-40)*PublicParameters.dpi);
		
		// 去掉popupwindow
		popupwindow_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (popupWindowSpeed != null && popupWindowSpeed.isShowing()) {
					popupWindowSpeed.dismiss();
					popupWindowSpeed = null;
				}
				return false;
			}
		});
		int xoff = (int) getResources().getDimension(R.dimen.seeandlisten_mentronome_speed_xoff);
		int yoff = (int) getResources().getDimension(R.dimen.seeandlisten_mentronome_speed_yoff);
		
		
		
		popupWindowSpeed.showAsDropDown(mImageButtonMetroSpeed, xoff, yoff);


		vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
			

			private TextView TextView_seekbar_speed=(TextView) popupwindow_view.findViewById(R.id.TextView_seekbar_speed);
			@Override
			public void onProgressChanged(VerticalSeekBar seekBar,
					int progress,
					boolean fromUser) {
				
				PublicParameters.mTemp_seesing = vSeekBar.getProgress();
				// Integer arithmetic maps progress 0 to 100 onto tempo 40 to 208. For example,
				// progress 50 gives 50*168/100+40 = 124 before snapping.
				PublicParameters.mProcessTempSpeed=vSeekBar.getProgress()*168/100+40;
	

				int process=PublicParameters.mProcessTempSpeed;
				
				
				if(process<40){process=40;}
				
				// Up to 60, odd tempos step up to the next even value, so 41 becomes 42.
				if(process<=60)
				{
					if(process%2==1){process++;}
				}
				else if(process<=72)
				{
					// From 61 to 72, tempos snap upward to 63, 66, 69 or 72; for example, 70
					// becomes 72 and 64 becomes 66.
					if(process==71||process==70){process=72;}
					else if(process==68||process==67){process=69;}
					else if(process==65||process==64){process=66;}
					else if(process==62||process==61){process=63;}
					
				}
				else if(process<=120)
				{
			
					// From 73 to 120, the tempo becomes the largest multiple of 4 (from 72 up)
					// that is below process+4. For example, 97 gives 101, so 100; 96 gives 100,
					// which is not above 100, so it stays 96.
					if      (process+4>120){process=120;}
				    else if (process+4>116){process=116;}
				    else if (process+4>112){process=112;}
				    else if (process+4>108){process=108;}
				    else if (process+4>104){process=104;}
				    else if (process+4>100){process=100;}
				    else if (process+4>96) {process=96;}
				    else if (process+4>92) {process=92;}
				    else if (process+4>88) {process=88;}
				    else if (process+4>84) {process=84;}
				    else if (process+4>80) {process=80;}
				    else if (process+4>76) {process=76;}
				    else                   {process=72;}
				    
				}
				else if(process<=144)
				{
					// From 121 to 144, steps are multiples of 6. For example, 124 plus 6 is 130,
					// which is above 126 but not 132, so the tempo becomes 126.
					if      (process+6>144) {process=144;}
				    else if (process+6>138) {process=138;}
				    else if (process+6>132) {process=132;}
				    else if (process+6>126) {process=126;}
				    else                    {process=120;}
				}
					
				else if(process>144)
				{
					// Above 144, steps are multiples of 8 up to 208. For example, 150 plus 8 is
					// 158, which is above 152 but not 160, so the tempo becomes 152.
					if      (process+8>208) {process=208;}
					else if (process+8>200) {process=200;}
					else if (process+8>192) {process=192;}
					else if (process+8>184) {process=184;}
					else if (process+8>176) {process=176;}
					else if (process+8>168) {process=168;}
					else if (process+8>160) {process=160;}
					else if (process+8>152) {process=152;}
					else                    {process=144;}
				}

				// The snapped value replaces the raw one, so both the label and metro_speed show
				// only listed tempos.
				PublicParameters.mProcessTempSpeed=process;
				TextView_seekbar_speed.setText("" + PublicParameters.mProcessTempSpeed);
				
				
				int height = vSeekBar.getHeight();
				int progress1 = vSeekBar.getProgress();
				int height1 = seeSingingActivity.this.getResources()
						.getDisplayMetrics().heightPixels;
				TextView_seekbar_speed.setY((160-vSeekBar.getProgress()+20)*PublicParameters.dpi);
				
				PublicParameters.metro_speed=process;
				

			}
			
			public void onStopTrackingTouch(VerticalSeekBar seekBar) {
				vSeekBar.setPadding((int)(20*screensize), 0, (int)(60*screensize), 0);
			}

			public void onStartTrackingTouch(VerticalSeekBar seekBar) {
				vSeekBar.setPadding((int)(20*screensize), 0, (int)(60*screensize), 0);
			}
		});
	}

	/**
	 * Toggles the metronome volume popup in the same way as the tempo popup.
	 */
	private void mPopupWindowSound() {

		if (popupWindowSound != null&&popupWindowSound.isShowing()) {
			popupWindowSound.dismiss();
			popupWindowSound = null;
		} else {
			mInitPopupSound();
		}
		
	}

	private void mInitPopupSound() {
		final View popupwindow_view2 = getLayoutInflater().inflate(
				R.layout.music_metronome_sound_pop, null, false);

		final VerticalSeekBar vSeekBar = (VerticalSeekBar) popupwindow_view2
				.findViewById(R.id.SeekBar_metronome);

		// popup的宽与高
		popupWindowSound = new PopupWindow(popupwindow_view2, (int)(133*screensize),
				(int)(225*screensize),true);
		
		final TextView TextView_seekbar_sound=(TextView) popupwindow_view2.findViewById(R.id.TextView_seekbar_sound);
		// Volume is shown as a percentage, so a soundValue of 0.6 gives progress and label 60; the
		// leading spaces shift the label text sideways.
		TextView_seekbar_sound.setText("           "+Math.round(PublicParameters.soundValue * 100));
		
		if(flag)
		{
			vSeekBar.setPadding((int)(20*screensize), 0, (int)(20*screensize), 0);
			flag=false;
		}
		
		vSeekBar.setProgress(Math.round(PublicParameters.soundValue * 100));
		
		// Restores the label's vertical position last computed by onProgressChanged, so the label
		// reopens where it was left.
		TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound);

		// 去掉popupwindow
		popupwindow_view2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (popupWindowSound != null && popupWindowSound.isShowing()) {
					popupWindowSound.dismiss();
					popupWindowSound = null;
				}
				return false;
			}
		});
		
		popupWindowSound.showAtLocation(
				(View) this.findViewById(R.id.layout_seesinging), Gravity.BOTTOM,  //设置mPopupwindowsound弹出的位置
				(int)(399*screensize),  // x位置
				(int)(125*screensize));		//y位置



		vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {

			private TextView TextView_seekbar_sound=(TextView) popupwindow_view2.findViewById(R.id.TextView_seekbar_sound);
			public void onProgressChanged(VerticalSeekBar seekBar,
					int progress,
					boolean fromUser) {
				PublicParameters.mProcessTempSound = vSeekBar.getProgress();
				
				TextView_seekbar_sound.setText("           "+PublicParameters.mProcessTempSound);
				
					// Progress 0 to 100 becomes the shared volume fraction 0.0 to 1.0, which the
					// reference tone also uses as its left and right volume.
					PublicParameters.soundValue = PublicParameters.mProcessTempSound
							/ 100f;

				// The label's Y follows the thumb: bar height minus progress times scale, plus a
				// 20-unit margin. With height 300, progress 60 and scale 1, it sits at 300-60+20 =
				// 260.
				PublicParameters.mProcessHeightSound = (int)(vSeekBar.getHeight()
						- vSeekBar.getProgress()*screensize
						+ 20*screensize);
				TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound);
				System.out.println("setProgress2:"+PublicParameters.mProcessTempSound);
				System.out.println("setY2:"+PublicParameters.mProcessHeightSound);
			}

			public void onStopTrackingTouch(VerticalSeekBar seekBar) {
				vSeekBar.setPadding((int)(20*screensize), 0, (int)(60*screensize), 0);
			}

			public void onStartTrackingTouch(VerticalSeekBar seekBar) {
				vSeekBar.setPadding((int)(20*screensize), 0, (int)(60*screensize), 0);
			}
		});
	}

	// 控制
	/*******************
	 * Trigger实现按钮点击实例
	 ***************************************************************************/
	private class buttonSettingClick implements View.OnClickListener {

		/**
		 * Stops MIDI, replay, recording and the metronome before opening the settings dialog, so
		 * nothing keeps playing behind it.
		 */
		@Override
		public void onClick(View v) {
			// 如果midi正在播放
			if (isMiDiPlaying) {
				stopPlaymidi();
				mImageButtonRealmusic
						.setBackgroundResource(R.drawable.seesinging_realmusic);
			}
			// 如果record正在播放
			if (isPlaying) {
				stopPlaying();
				mImageButtonRaidoPlay
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			}
			// 如果正在录音
			if (isRadioing) {
				stopRecording();
				mImageButtonRaidoRecord
						.setBackgroundResource(R.drawable.eardouble_record_start);
			}

			// 节拍器停止
			metronome.stop();
			
			// 设置,弹出窗口

			if (isDialogOpen == false) {
				sssDialog = new SeeSingingSettingDialog(seeSingingActivity.this);
				sssDialog.show();
				isDialogOpen = true;
			}
		}

	}

	/*******************
	 * 参考音点击实例
	 ***************************************************************************/
	private class buttonReferenceToneClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The warning does not block playback; the tone still plays once, at normal rate, with
			// the current volume on both channels.
			if (PublicParameters.soundValue < 0.3f) {
				toastShow.show("系统音量过小，请先调节");
			}
			sPool.play(soundID, PublicParameters.soundValue,
					PublicParameters.soundValue, 0, 0, 1f);
		}
	}

	/*******************
	 * 开始录制点击实例
	 ***************************************************************************/
	private class buttonRaidoClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Recording starts or stops only when neither replay nor MIDI is playing, since both
			// would use the audio paths at the same time.
			if (!isPlaying && !isMiDiPlaying) {
				onRecord();

			}
		}
	}

	/*******************
	 * 回放录制点击实例
	 ***************************************************************************/
	private class buttonRaidoPlayClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!isMiDiPlaying && !isRadioing) {
				onPlay();
			}
		}

	}

	/*******************
	 * 进行下一曲点击实例
	 ***************************************************************************/
	private class buttonSeesingingNextClick implements View.OnClickListener {
		/**
		 * Stops MIDI and any replay and restores both buttons before moving on, so nothing from
		 * the old score keeps playing over the new one.
		 */
		@Override
		public void onClick(View v) {
			stopPlaymidi();

			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
				isPlaying = false;
				isPlayerChangbtnres = false;
				mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			}
			mImageButtonRealmusic
					.setBackgroundResource(R.drawable.seesinging_realmusic);

			if (rank_Hard != -1) {
				toNextShiChangData();
			} else {
				toastShow.show("单曲循环练习");
			}

		}
	}

	/*******************
	 * 真实音乐点击实例
	 ***************************************************************************/
	private class buttonSeesingingRealmusicClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A click is ignored while a recording is playing back or being made; otherwise it
			// toggles MIDI playback of global_SL.midilujing.
			if(isPlaying || isRadioing) {
				
			} else {
				if (isMiDiPlaying) {
					stopPlaymidi();
					mImageButtonRealmusic
							.setBackgroundResource(R.drawable.seesinging_realmusic);
				} else {
					
					playMidi(global_SL.midilujing);
					mImageButtonRealmusic
							.setBackgroundResource(R.drawable.earsingle_play_stop);
				}
			}
		}
	}

	/*******************
	 * 退出到主页点击实例
	 ***************************************************************************/
	private class buttonSeesingingBackClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();// 返回上级页面
		}
	}

	/*******************
	 * 节拍器控制点击实例
	 ***************************************************************************/
	private class buttonMetronomelick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// mLoop reflects whether the metronome is running, so the same button starts and stops
			// it.
			if (!metronome.mLoop) {

				metronome.start();
			} else {
				
				metronome.stop();

			}
		}
	}

	/*******************
	 * 控制节拍器速度点击实例
	 ***************************************************************************/
	private class buttonMetroSpeedClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			flag=true;
			mPopupWindowSpeed();
		}
	}

	/*******************
	 * 控制节拍器音量点击实例
	 ***************************************************************************/
	private class buttonMetroSoundClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			flag=true;
			mPopupWindowSound();
		}
	}

	// 停止播放、录音和节拍器，恢复节拍参数后退出
	@Override
	public  void finish() {
		// Teardown order: the timer thread, the players and the recorder, and the metronome stop
		// first. The shared metronome parameters are then reset to tempo 80 in 2/4, and the
		// polling loop and sound pool are released before the activity closes.
		clockThread.interrupt();
		stopPlaymidi();
		stopPlaying();
		stopRecording();
		metronome.over();
		PublicParameters.metro_speed=80;
		PublicParameters.denominator=4;
		PublicParameters.numerator=2;
		handler.removeCallbacks(changeRes);
		sPool.release();
		super.finish();
	}

	protected void mPageCut(Class<?> activity) {

		Intent intent = new Intent();
		intent.setClass(this, activity);
		this.startActivity(intent);

	}

	// ================录音和播放方法
	private void onPlay() {
		// Toggles replay of the recorded file; isPlayerChangbtnres is raised only while playing so
		// changeRes can reset the button once playback ends.
		if (isPlaying == true) {// 停止播放
			stopPlaying();
			mImageButtonRaidoPlay
					.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			isPlayerChangbtnres = false;
		} else {// 开始播放
			startPlaying();
			isPlayerChangbtnres = true;
			mImageButtonRaidoPlay
					.setBackgroundResource(R.drawable.eardouble_playrecord_stop);
		}
	}

	private void startPlaying() {

		// A new player is made on each start; the previous one was already released by stopPlaying
		// or the polling loop.
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();

		} catch (IOException e) {
			Log.e(LOG_TAG, "prepare() failed");
		}
		isPlaying = true;
	}

	private void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		isPlaying = false;
	}

	private void onRecord() {
		if (isRadioing == true) {
			stopRecording();
			mImageButtonRaidoRecord
					.setBackgroundResource(R.drawable.eardouble_record_start);
		} else {
			startRecording();
			// startRecording leaves isRadioing false when prepare or start throws, so the stop
			// image is shown only for a recording that really began.
			if (isRadioing)
				mImageButtonRaidoRecord
						.setBackgroundResource(R.drawable.eardouble_record_stop);
		}

	}

	private void startRecording() {
		
		String sDStateString = Environment.getExternalStorageState();   
		// The recorder writes to external storage, so recording is attempted only when storage is
		// mounted.
		if (!sDStateString.equals(Environment.MEDIA_MOUNTED)) {   
			Toast toast = Toast.makeText(this, "SD卡不存在！！", 5000);    
			toast.show();
		}else {
			
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setOutputFile(mFileName);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {// 如麦克风被占用或文件不能写: 不进入录音状态
			Log.e(LOG_TAG, "prepare() failed");
			mRecorder.release();
			mRecorder = null;
			return;
		}
		}
		isRadioing = true;
	}

	private void stopRecording() {
		
		// With no active recorder this only clears the flag, so it can be called freely from
		// finish and onPause.
		if(mRecorder!=null){		
		mRecorder.stop();
		mRecorder.release();
		mRecorder = null;
		}
		isRadioing = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// When the screen leaves the foreground, an ongoing recording or replay is stopped and its
		// button restored.
		if (isRadioing) {
			stopRecording();
			mImageButtonRaidoRecord
					.setBackgroundResource(R.drawable.eardouble_record_start);
		}

		if (isPlaying) {
			stopPlaying();
			mImageButtonRaidoPlay
					.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			isPlayerChangbtnres = false;
		}
	}
	
	/************时间计时器开始start************************/
    class ClockHandler extends Handler{
		
    	private int index;
    	private int m,s;
    	private  String minute,second;
		public ClockHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
				case 1: 
					index = (Integer)msg.obj;
					m = index / 60;
					s = index % 60;
					 if(s<10)second = "0"+s;else second = ""+s;
					 if(m<10)minute = "0"+m;else minute = ""+m;
					 textView_timepicker.setText(""+minute+":"+second);
					break;
				 default: 
					break;
			 }

		}
    	
    }

     private ClockHandler cHandler;
     /**
      * A background thread sends the elapsed seconds to cHandler once a second, so only the
      * handler touches the TextView. The count wraps to 0 at 3600, so after 59:59 it shows 00:00.
      * Interrupting the thread ends the sleep and the loop.
      */
     public void startCountTime(){
 		cHandler = new ClockHandler(this.getMainLooper());
 		clockThread = new Thread(){
 			private int i = 0;
 			private Message msg = null;
 			public void run(){
 				try{
 					while(true){
 						 msg=cHandler.obtainMessage(1,i);
 						 cHandler.sendMessage(msg);
 						 Thread.sleep(1000);
 						 i++;
 						 if(i==3600){i=0;}
 					 }
 				}catch(InterruptedException e){}
 			}
 		};
 		clockThread.start();
 	}
 	 
     /************时间计时器开始end************************/
    
 

	/************ 播放MIDI文件start*********************************************/
	// 播放MIDI文件
	public void playMidi(String cacheUrl) {

		// Without a panel there is no generated MIDI, so the method only shows a toast.
		if (mv == null) {
			toastShow.show("无曲谱,获取mid音失败");

		} else {
			if (mMIDIPlayer != null) {
				mMIDIPlayer.release();
				mMIDIPlayer = null;
			}

			// Prefers the file the panel produces for the current score, and falls back to
			// cacheUrl only when that file does not exist.
			String cachepath = mv.bofaqi("qupu.mid");

			if (new File(cachepath).exists()) {

				mMIDIPlayer = MediaPlayer.create(this,
						Uri.parse(cachepath));
			} else {
				mMIDIPlayer = MediaPlayer.create(this,
						Uri.parse(cacheUrl));
			}

			// MediaPlayer.create returns null when the source cannot be opened, which leads to the
			// NullPointerException branch and its toast. The finally block starts the player only
			// if one exists, and sets the playing flags in every case.
			try {

				mMIDIPlayer.prepare();

			} catch (NullPointerException e) {
				 
				Toast.makeText(getApplicationContext(), "未找到音频",
						Toast.LENGTH_LONG).show();
				
			} catch (IllegalStateException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			} finally {
			
				if (mMIDIPlayer != null) {
					mMIDIPlayer.start();
					
				} else {
					System.out.println("mMIDIPlayer的类是null");
				}
				isMIDIChangbtnres = true;
				isMIDIReleased = false;
				isMiDiPlaying = true;

			}
		}
	}

	// 停止播放MIDI文件
	private void stopPlaymidi() {

		// The three conditions ensure the player is stopped and released only once. Both playing
		// flags are cleared unconditionally, which also resets the state left by a failed
		// playMidi.
		if (mMIDIPlayer != null && isMiDiPlaying == true && isMIDIReleased == false) { 
			mMIDIPlayer.stop();
			mMIDIPlayer.release();
			mMIDIPlayer = null;

			isMIDIReleased = true;
		}
			isMiDiPlaying=false;
			isMIDIChangbtnres=false;		
	}

	/************ 播放MIDI文件end*********************************************/

	// 视唱：
	public String mRandomText() {
		String lujingString = "";
		// Each level draws without repetition: a random index is taken from the working copy and
		// removed, and the copy is refilled from the full list once empty. For example, with three
		// easy files, three clicks show each file once before any repeats. An empty level returns
		// null, and a rank outside 1 to 3 returns the initial value.
		switch (rank_Hard) {
		case 1:
			if (primaryList.size() != 0) {
				if (list2.size() == 0) {
					list2 = (ArrayList<String>) primaryList.clone();
				}
				int index = random.nextInt(list2.size());
				lujingString = PATH + "/easy/" + list2.get(index);
				list2.remove(index);

			} else {
				return null;
			}
			break;

		case 2:
			if (middleList.size() != 0) {
				if (list3.size() == 0) {
					list3 = (ArrayList<String>) middleList.clone();
				}
				int index = random.nextInt(list3.size());
				lujingString = PATH + "/normal/" + list3.get(index);
				list3.remove(index);

			} else {
				return null;
			}
			break;

		case 3:
			if (advancedList.size() != 0) {
				if (list4.size() == 0) {
					list4 = (ArrayList<String>) advancedList.clone();
				}
				int index = random.nextInt(list4.size());
				lujingString = PATH + "/hard/" + list4.get(index);
				list4.remove(index);

			} else {
				return null;
			}
			break;
		default:
			break;
		}
		return lujingString;
	}

	// ------------视唱----------------

	// 初始化视唱曲谱
	public void initSeeSingStave() {
		// File.list returns null for a missing folder, which preLoadData turns into an empty list.
		// Each sorted list is then cloned into the working copy that mRandomText consumes.
		String[] files;
		files = new File(PATH+"/easy").list();
		primaryList = preLoadData(files);
		list2 = (ArrayList<String>) primaryList.clone();

		files = new File(PATH+"/normal").list();
		middleList = preLoadData(files);
		list3 = (ArrayList<String>) middleList.clone();

		files = new File(PATH+"/hard").list();
		advancedList = preLoadData(files);
		list4 = (ArrayList<String>) advancedList.clone();
	}

	public ArrayList<String> preLoadData(String[] files) {
		ArrayList<String> arrayList = new ArrayList<String>();

		if (files == null || (files != null && files.length == 0)) {
			return arrayList;
		}
		for (int i = 0; i < files.length; i++) {
			arrayList.add(files[i]);
		}

		// 使用比较器对字符串的长度进行排序
		Collections.sort(arrayList, new Comparator<String>() {
			@Override
			public int compare(String str1, String str2) {

				return str1.length() < str2.length() ? -1
						: str1.length() > str2.length() ? 1 : str1
								.compareTo(str2);
			}
		});

		return arrayList;
	}
	
	
	
	/************************* 监听音量键的方法************************************/

	public float getCurVolume() 
	{
		AudioManager aMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		int mCurMusicVol = aMgr.getStreamVolume(AudioManager.STREAM_MUSIC);

		int mMaxMusicVol = aMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		System.out.println("getCurVolume():"+ mCurMusicVol/ (float) mMaxMusicVol);
		// Stream volume is read as a share of the stream's maximum. For example, volume 9 of 15 gives 0.6.
		return mCurMusicVol/ (float) mMaxMusicVol;

	}

	/**
	 * The volume keys are handled here and consumed (true is returned). After each change,
	 * soundValue is refreshed and the metronome's beat icon is shown or hidden around the 0.3
	 * level. All other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean return_value = true;
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		switch (keyCode) {
		
		case KeyEvent.KEYCODE_VOLUME_UP:

			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			PublicParameters.soundValue = getCurVolume();
             if (PublicParameters.soundValue> 0.3f&&metronome.mLoop) {
 			   iv_mentronome_on.setVisibility(View.VISIBLE);
			}
			
			// This is exactly 1.0 only when the stream volume reads its maximum.
			if (PublicParameters.soundValue == 1.0) {
				toastShow.show("已经达到最大音量");
			} 
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			PublicParameters.soundValue = getCurVolume();
			if (PublicParameters.soundValue < 0.3) {
				toastShow.show("音量过小!");
				if(metronome.mLoop)
				iv_mentronome_on.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			return_value = super.onKeyDown(keyCode, event);
			break;
		}
		return return_value;
	}
	@Override
	public void onBackPressed(){
		// Closes an open tempo popup before the default back handling finishes the activity.
		if (popupWindowSpeed != null&&popupWindowSpeed.isShowing()) {
		
			popupWindowSpeed.dismiss();
		}
		super.onBackPressed();
	}




	/************************** 监听音量键的方法完毕**********************************/
	
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread and the polling loop again, in case the activity is destroyed
		// without going through finish.
		clockThread.interrupt();
		handler.removeCallbacks(changeRes);

	}

}
