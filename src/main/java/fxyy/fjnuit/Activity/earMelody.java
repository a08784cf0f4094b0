/*
 * Runs a melody ear-training screen: it picks a random score file from folders on external storage
 * named by time signature and key, draws it, and lets the user play the score's audio, record
 * their own singing and play it back, and run a metronome whose speed and volume are set in
 * popups. The chosen score path is kept in global_SL.lujing, and meter, key, tempo and volume are
 * written to static PublicParameters fields. A background thread sends a seconds count to
 * ClockHandler on the main looper, and the changeRes runnable checks every 100 ms whether playback
 * has ended so it can reset the play icons. Click handlers keep score audio, recording and
 * recording playback from running together, and finish stops all three, the timer and the
 * metronome, and puts tempo and meter back to their defaults.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenrorel.AlertDialog.EarMelodyDictationSettingDialog;
import com.zenrorel.Control.PianoKeySound;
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
import java.util.Random;

import xx.fjnuit.Control.Pubicfunction;

/**
 * Activity that owns the question, its audio players, the recorder, the timer thread and the
 * metronome popups for one visit to the screen.
 */
public class earMelody extends Activity {
	
	private ToastShow ts;
	private static final String TAG = "earMelody";
	//标题栏控件
	private RelativeLayout activityLayout;
	private ImageButton mImageButtonSetting=null;		//硬件设置
	private ImageButton mImageButtonReferenceTone=null;	//基准音设置
	private ImageButton mImageButtonNext=null;			//下一题
	private ImageButton mImageButtonRealmusic=null;		//实际音高
	private ImageButton mImageButtonBack=null;			//返回
	private Button mButtonMetronome=null;				//节拍器开关设置
	private ImageButton mImageButtonMetroSpeed=null;	//节拍器速度设置
	private ImageButton mImageButtonMetroSound=null;	//节拍器音量设置
	
	private ViewFlipper mViewFlipper;					//题目与结果视图切换
	private TextView textView_timepicker;				//计时器
	private ImageButton mImageButtonRaidoRecord=null;	//录音
	private ImageButton mImageButtonRaidoPlay=null;		//播放录音
	private ImageButton mImageButtonResult=null;		//查看结果
	private ImageView iv_mentronome_on;

	//点击速度、音量标志
	boolean kongzhi = false;
	public boolean firstCreate = true;
	public boolean isDialogOpen = false;		//设置对话框是否已打开
	
	
	private ClockHandler cHandler;
	private Thread t;
	
	//音乐浮动窗口	
	private PopupWindow popupWindowSpeed;
	private PopupWindow popupWindowSound;
	
	/**
	 * Exists only between a successful startRecording and stopRecording; stopRecording checks it
	 * for null, so a failed start leaves nothing to stop.
	 */
	private MediaRecorder mRecorder = null;
	/**
	 * Static, so every instance writes to the same recording file, and each new recording replaces
	 * the last one.
	 */
	private static String mFileName = null;			/* 录音文件名 */  
	/**
	 * Plays the recorded file back; stopPlaying releases it and sets it to null, and startPlaying
	 * creates a new one when it finds null.
	 */
	private MediaPlayer mPlayer = null;
	private boolean isRadioing = false; 				/*	判断录音 */
	private boolean isPlaying = false;					/*	判断播放录音 */
	/**
	 * Set while a recording is playing so changeRes can tell that an idle player has just finished
	 * and swap the icon back only once.
	 */
	private boolean isPlayerChangbtnres=false;	/*	防止正在播放录音 切歌不能置换播放录音按钮的图标*/
	/**
	 * Time signature codes such as "42" and key numbers from -3 to 3, read by mRandomFile each
	 * time a question is picked.
	 */
	private ArrayList<String> listMusicTime;
	private ArrayList<Integer> listMusicTone;

	/**
	 * Runs when the Activity object is built, before onCreate, so the recording folder exists
	 * before the record button can be pressed.
	 */
	public earMelody(){
		 mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();//获取SD卡的路径
		 mFileName+="/FloorData1/SingListen/Record/";
		 /* 创建文件夹 */						
		 newFolder(mFileName);
		 mFileName +="seesinging.3gp";
	}
	
	/**
	 * Replaces the lists that later questions are drawn from; onCreate sets its own single-entry
	 * lists, so only calls made after onCreate affect the questions.
	 */
	public void setSet(ArrayList<String> listMusicTime, ArrayList<Integer> listMusicTone){
		this.listMusicTime = listMusicTime;
		this.listMusicTone = listMusicTone;
		
	}
	private float screensize;

		/**
		 * Order matters here: the views are looked up first, the timer and the polling start, the
		 * default lists and PublicParameters are set, and only then is a question picked, because
		 * mRandomFile reads those lists and sets the meter.
		 */
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			screensize=resolution_ratio.getInstance().Percentage;
			setContentView(R.layout.ear_melody);
			ts=ToastShow.getInstance(earMelody.this);
			activityLayout  =(RelativeLayout)findViewById(R.id.layout_earmelody);
			activityLayout.setBackgroundDrawable(Pubicfunction.readBitmap(earMelody.this, R.drawable.singandlisten_general_bg));
			//标题栏按钮初始化
			mImageButtonSetting = (ImageButton)findViewById(R.id.em_hardSetting);
			mImageButtonReferenceTone = (ImageButton)findViewById(R.id.em_standard);
			mImageButtonNext = (ImageButton)findViewById(R.id.em_next);
			mImageButtonRealmusic= (ImageButton)findViewById(R.id.em_play);
			mImageButtonBack = (ImageButton)findViewById(R.id.em_back); 
			
			
			mImageButtonMetroSpeed = (ImageButton)findViewById(R.id.ImageButton_metro_speed);
			mImageButtonMetroSound = (ImageButton)findViewById(R.id.ImageButton_metro_sound);
			mImageButtonRaidoRecord = (ImageButton)findViewById(R.id.em_record);
			mImageButtonRaidoPlay = (ImageButton)findViewById(R.id.em_recordPlay);
			mImageButtonResult = (ImageButton)findViewById(R.id.em_result);
			mButtonMetronome= (Button)findViewById(R.id.Button_metro);
			
			mViewFlipper = (ViewFlipper)findViewById(R.id.flipper);
			textView_timepicker = (TextView)findViewById(R.id.em_clock); 
			iv_mentronome_on = (ImageView) findViewById(R.id.ear_melody_mentronome_on);
			iv_mentronome_on.setVisibility(View.INVISIBLE);
			// Starts the background seconds thread, so the on-screen clock counts from 00:00 on
			// each visit.
			startCountTime();
			// Starts the 100 ms polling loop; it keeps running until finish or onDestroy removes
			// its callbacks.
			handler.post(changeRes);//启动
			// Each visit starts from what the settings dialog first shows: 2/4 and no sharps or flats.
			listMusicTime = new ArrayList<String>();
			listMusicTime.add("42");
			listMusicTone = new ArrayList<Integer>();
			listMusicTone.add(0);
			PublicParameters.numerator = 2; /* 分子  */
			PublicParameters.denominator = 4; /* 分母  */
			// The metronome volume starts from the system music volume as a 0 to 1 fraction, not
			// from a stored value.
			PublicParameters.soundValue = getCurVolume();
			// The tempo carries over from the last value chosen in the speed popup on this screen.
			PublicParameters.metro_speed = PublicParameters.mProcessTempSpeed_melody;
			// Picks a score file and stores its full path in global_SL.lujing, which the check
			// below and set_stave both read.
			mRandomText(path);
			if (!new File(global_SL.lujing).isFile()) {// 没有该拍号和调号的旋律曲谱
				ts.show("曲谱文件丢失");
				super.finish();// finish() would stop the metronome, which is not made yet
				return;
			}
			// The stave is built only after the file check passes, so set_stave never reads a
			// missing file here.
			set_stave();
			// Created last, after every early return, so finish and the click handlers can rely on
			// it being there.
			metronome = new Metronome(this, iv_mentronome_on);
		}
		
		
	/**
	 * Built when the Activity object is created; Activities are created on the main thread, so the
	 * posted runnables run on the UI thread and may touch views.
	 */
	final Handler handler = new Handler();  
	/**
	 * Polls rather than using completion listeners: every 100 ms it checks whether either player
	 * has gone idle while its flag says playback was started.
	 */
	Runnable changeRes = new Runnable() {  
		public void run() {  
			//播放录音的播放按钮状态的改变
			if(mPlayer != null && !mPlayer.isPlaying ()&& isPlayerChangbtnres){
				stopPlaying();
				mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				isPlayerChangbtnres=false;
			}
			
			//播放midi的播放按钮状态的改变
			if(isMIDIChangbtnres==true && mMIDIPlayer != null && !mMIDIPlayer.isPlaying ()){
				stopPlaymidi(); 	//midi播完了 切歌也要修改
				mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
			}
			
			// Reposts itself, which makes the loop endless until
			// handler.removeCallbacks(changeRes) is called.
			handler.postDelayed(changeRes, 100);  
		}
	};

	/**
	 * Listeners are set again on each resume; each call replaces the earlier listener, so buttons
	 * never end up with two.
	 */
	protected void onResume() {
        super.onResume();
        mImageButtonBack.setOnClickListener(new mMelodyBackOnClick());			/* 返回 */
        mImageButtonSetting.setOnClickListener(new mMelodySettingOnClick());	/* 硬件设置 */
        mImageButtonMetroSpeed.setOnClickListener(new mMetroSpeedOnClick());	/* 节拍器速度 */
        mImageButtonMetroSound.setOnClickListener(new mMetroSoundOnClick());	/* 节拍器音量 */
        mImageButtonRealmusic.setOnClickListener(new mMelodyRealmusicOnClick());	/* 实际音高*/
        mButtonMetronome.setOnClickListener(new buttonMetronomelick()); 		/*  节拍器开关 */
        mImageButtonNext.setOnClickListener(new mButtonNextClick());		  	/*  新题 */
        mImageButtonRaidoRecord.setOnClickListener(new buttonRaidoClick()); 	/*  录音   */
        mImageButtonRaidoPlay.setOnClickListener(new buttonRaidoPlayClick());	/* 播放录音*/
        mImageButtonResult.setOnClickListener(new mImageButtonResultOnClick());	/*  结果 */
        mImageButtonReferenceTone.setOnClickListener(new buttonReferenceToneClick()); /*  基准音   */
    }
    
    /**
     * Also reached from the back key and the back button, since Activity.onBackPressed calls
     * finish; this is where every player, the recorder, the timer and the metronome are shut down.
     */
    public void finish() {
		/* Close the audio record */
		t.interrupt();
		// Each stop method checks its own state, so it can be called whether or not that audio is
		// running.
		stopPlaymidi();
		stopPlaying();
		stopRecording();
		metronome.over();
		// Puts the shared tempo and meter back to 80 and 2/4.
		PublicParameters.metro_speed = 80;
		PublicParameters.numerator = 2; /* 分子  */
		PublicParameters.denominator = 4; /* 分母  */
		// Without this the polling runnable would keep posting itself after the screen is gone.
		handler.removeCallbacks(changeRes);//停止刷新
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Interrupts the timer thread and stops polling again for the case where the Activity is
		// destroyed without going through finish.
		super.onDestroy();
		t.interrupt();
		handler.removeCallbacks(changeRes);
	}
	/**
	 * 点击实际音高
	 */
	private class mMelodyRealmusicOnClick implements OnClickListener{

		/**
		 * Toggles the score audio, but only when neither recording nor recording playback is
		 * running, so two sounds never overlap.
		 */
		public void onClick(View v) {
			if(!isPlaying && !isRadioing ){
				if(isMiDiPlaying){		//正在播放 点击关
					stopPlaymidi();
					mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);   
				}else{					//未播放 点击开
					playMidi(global_SL.midilujing);
					mImageButtonRealmusic.setBackgroundResource(R.drawable.earsingle_play_stop);
				}
			}
		}
		
	}
	
	
	/**
	 * 节拍器速度
	 */
	class mMetroSpeedOnClick implements OnClickListener{
		/**
		 * kongzhi tells mInitPopupSpeed that the popup was opened from the button, so it applies
		 * the narrow seek bar padding once.
		 */
		public void onClick(View v) {
			kongzhi = true;
			mPopupWindowSpeed();
		}
	}
	/**
	 * 硬件设置
	 */
	class mMelodySettingOnClick implements OnClickListener
	{
		/**
		 * Stops all three kinds of audio and the metronome and resets their icons before the
		 * settings dialog opens, so nothing plays behind it.
		 */
		public void onClick(View v) {
			if(isMiDiPlaying){
				stopPlaymidi();
				mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
			}
			if(isPlaying){
				stopPlaying();
				mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			}
			if(isRadioing){
				stopRecording();
				mImageButtonRaidoRecord.setBackgroundResource(R.drawable.eardouble_record_start);
			}
			metronome.stop();
			// Keeps a second tap from opening another dialog while isDialogOpen is still true.
			if(!isDialogOpen){
				new EarMelodyDictationSettingDialog(earMelody.this).show();
				isDialogOpen = true;
			}
		}
	}
	/* 节拍器音量 */
	class mMetroSoundOnClick implements OnClickListener{

		/**
		 * Same as the speed button: sets kongzhi so the sound popup starts with the narrow
		 * padding.
		 */
		public void onClick(View v) {
			kongzhi = true;
			mPopupWindowSound();
		}
	}

	
	/* 节拍器开关 */
	private Metronome metronome;
	/**
	 * Toggles the metronome using its mLoop field as the on/off state.
	 */
	private class buttonMetronomelick implements OnClickListener{
		public void onClick(View v) {
			if(!metronome.mLoop){
				metronome.start();
			}else{
				metronome.stop();
			}
		}
	}
	
	private seeSinging_Panel mv;
	chuli chuli= new chuli();
	private LinearLayout LinearLayout_linearLayout1 = null;
	private String path = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/SingListen/Melody";
	/**
	 * Adds the stave view to the container and sets the container height from changeHang, which
	 * reads line_gap from the view just built, so the view has to exist before the height is set.
	 */
	public void set_stave() {
		LinearLayout_linearLayout1 = (LinearLayout)findViewById(R.id.LinearLayout_linearLayout1);
		mv = new seeSinging_Panel(getApplicationContext(),chuli.getstave(global_SL.lujing),mHandler1);
		ViewGroup.LayoutParams ll = LinearLayout_linearLayout1.getLayoutParams();
		ll.height = changeHang();
		LinearLayout_linearLayout1.setLayoutParams(ll);
		LinearLayout_linearLayout1.addView(mv);
	}
	public String getstave(String lujing) {
		String str = "";
		StringBuffer sb = new StringBuffer();
		try {
			FileInputStream fis = new FileInputStream(lujing);
			InputStreamReader isr;
			try {
				isr = new InputStreamReader(fis, "GBK");
				Reader in = new BufferedReader(isr);
				try {
					int ch;
					while ((ch = in.read()) > -1) {
						sb.append((char) ch);
					}
					in.close();
					str = sb.toString();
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
	 * Height of the stave area: a is twelve times line_gap, with at least three rows' worth of
	 * height, and otherwise one row more than zong_hang. For example, with line_gap 10, a is 120,
	 * so 0, 1 or 2 gives 360 and 5 gives 720.
	 */
	public int changeHang() {
		float height = 0f;
		float a = mv.opern.line_gap * 12;
		switch (global_SL.zong_hang) {
		case 0:
		case 1:
		case 2:
			height = a * 3;
			break;
		default:	/* 不是0，1，2行  */
			height = a * (global_SL.zong_hang + 1);
			break;
		}
		// Rounds up so a fractional height never cuts off the bottom row.
		return (int)Math.ceil(height);
	}
	private Handler mHandler1 = new Handler();
	
	
	/**
	 * 查看结果
	 */
	private class mImageButtonResultOnClick implements OnClickListener
	{
		public void onClick(View v) {
			// Steps between the question view and the result view inside the flipper.
			mViewFlipper.showNext() ;
			
		}
	}
	
	/**
	 * 返回
	 */
	private class mMelodyBackOnClick implements OnClickListener
	{
		/**
		 * Goes through the overridden finish, so all audio and the timer are stopped before
		 * leaving.
		 */
		public void onClick(View v) {
			finish();
		}
	}
	
	/**
	 * 节拍器的速度方法
	 */
	private void mPopupWindowSpeed()
	{
		  // A second tap on the speed button closes the open popup instead of opening another one.
		  if (popupWindowSpeed != null && popupWindowSpeed.isShowing())
		  {
			  popupWindowSpeed.dismiss();
			  popupWindowSpeed = null;
		  }
		  else
		  {
			  mInitPopupSpeed();
		  }
	}
	/**
	 * Builds the tempo popup: a vertical seek bar whose progress from 0 to 100 stands for tempos
	 * 40 to 208, plus a label showing the current tempo.
	 */
	private void mInitPopupSpeed()
	{
		  LayoutInflater layoutInflater = getLayoutInflater();
		  View popupwindow_view2 = layoutInflater.inflate(R.layout.music_metronome_speed_pop, null, false);
		  VerticalSeekBar vSeekBar= (VerticalSeekBar)popupwindow_view2.findViewById(R.id.SeekBar_metronome);
		  // Focusable, so the popup takes touches and the back key while it is open.
		  popupWindowSpeed=new PopupWindow(popupwindow_view2, LinearLayout.LayoutParams.WRAP_CONTENT,
				  LinearLayout.LayoutParams.WRAP_CONTENT, true);
		  final TextView TextView_seekbar_speed= (TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_speed);
		  TextView_seekbar_speed.setText(PublicParameters.mProcessTempSpeed_melody+"");
		  // Only when the button opened the popup is the narrow 20/20 padding applied; touch
		  // tracking later widens the right side to 60.
		  if (kongzhi == true) {
			  vSeekBar.setPadding((int)(20 * screensize), 0, (int)(20 * screensize), 0);
			  kongzhi=false;
		}
		  int xoff = (int)getResources().getDimension(R.dimen.seeandlisten_mentronome_speed_xoff);
		  int yoff = (int)getResources().getDimension(R.dimen.seeandlisten_mentronome_speed_yoff);
		  int progress=0;
		  // Roughly the inverse of the mapping in onProgressChanged: with dpi 1 and tempo 80, (80
		  // - 40) * 100 / 168 is about 23.8, which rounds up to 24.
		  progress = (int) Math.ceil((((PublicParameters.mProcessTempSpeed_melody)*PublicParameters.dpi-40f))*100f/168f);
		  vSeekBar.setProgress(progress);
		 
		  /* 根据屏幕的尺寸来初始化textview的位置 */
		  int height = (int) ((160-yoff-progress)*screensize);
		  DisplayMetrics dm;
			dm = getResources().getDisplayMetrics();
			int screenHeight = dm.heightPixels;  //获取屏幕高度
			int i=0;
			switch (screenHeight) {
			case 480:{
				break;
			}
			case 720:{
				break;
			}
			case 1440:{
				
				break;
			}
			default:{
				i = screenHeight-720;
			}
		  }
		  // Places the label by progress, so a higher tempo puts it higher up; with progress 24
		  // and dpi 1 it sits at y 96.
		  TextView_seekbar_speed.setY((160-progress-40)*PublicParameters.dpi);
		  System.out.println("progress:"+progress);
		  System.out.println("初始化的height:"+height);
		  // A touch that reaches the popup's root view closes it, and returning false lets the
		  // touch carry on.
		  popupwindow_view2.setOnTouchListener(new OnTouchListener()
		  {
			  public boolean onTouch(View v, MotionEvent event)
			  {
				 if (popupWindowSpeed != null && popupWindowSpeed.isShowing())
				  {
					  popupWindowSpeed.dismiss();
					  popupWindowSpeed = null;
				  }
				  return false;
			  }
		  });

		  popupWindowSpeed.showAsDropDown(mImageButtonMetroSpeed, xoff, yoff);
		  // Every change of the seek bar maps progress to a tempo, snaps it to a standard
		  // metronome mark, stores it and moves the label.
		  vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener()
		  {
			  public void onProgressChanged(VerticalSeekBar seekBar, int progress,  boolean fromUser)
			  {
				      // Integer mapping from progress to tempo: 0 gives 40, 100 gives 208, and 50
				      // gives 8400 / 100 + 40 = 124.
				      PublicParameters.mProcessTempSpeed_melody = vSeekBar.getProgress() * 168 / 100 + 40;
			      	  int process = PublicParameters.mProcessTempSpeed_melody;
				  
		            // Keeps the tempo at 40 or above.
		            if(process<40){
		            	process=40;
		            }
				  
				  
		            // From 40 to 60 the marks go up in steps of 2, so an odd tempo such as 41
		            // becomes 42.
		            if (process<=60) {
		            	if(process%2==1){
		            		process++;
		            	}
		            	
		            }else if(process<=72){
		            	// From 61 to 72 the marks are 63, 66, 69 and 72; each value in between is
		            	// raised to the next one, for example 64 becomes 66.
		            	if(process==71||process==70){
		            		process=72;
		            	}else if(process==68||process==67){
		            		process=69;
		            	}else if(process==65||process==64){
		            		process=66;
		            	}else if(process==62||process==61){
		            		process=63;
		            	}
		            }else if(process<=120){
		            	// From 73 to 120 the value is raised to the next multiple of 4 above 72:
		            	// 73 plus 4 is 77, which passes 76, so 73 becomes 76, while 76 stays 76.
		            	if (process+4>120) {
		            		process=120;
						}else if(process+4>116){
		            		process=116;
						}else if(process+4>112){
		            		process=112;
						}else if(process+4>108){
		            		process=108;
						}else if(process+4>104){
		            		process=104;
						}else if(process+4>100){
		            		process=100;
						}else if(process+4>96){
		            		process=96;
						}else if(process+4>92){
		            		process=92;
						}else if(process+4>88){
		            		process=88;
						}else if(process+4>84){
		            		process=84;
						}else if(process+4>80){
		            		process=80;
						}else if(process+4>76){
		            		process=76;
						}else{
		            		process=72;
						}
		            	
		            }else if(process<=144){
		            	 if (process+6>144) {
		            		process=144;
						}else if(process+6>138){
		            		process=138;
						}else if(process+6>132){
		            		process=132;
						}else if(process+6>126){
		            		process=126;
						}else {
		            		process=120;
						}
		            	
		            }else{
		            	
		            	
		            	// Above 144 the steps are 8, up to 208: 145 plus 8 is 153, which passes
		            	// 152, so 145 becomes 152.
		            	if (process+8>208) {
		            		process=208;
						}else if(process+8>200){
		            		process=200;
						}else if(process+8>192){
		            		process=192;
						}else if(process+8>184){
		            		process=184;
						}else if(process+8>176){
		            		process=176;
						}else if(process+8>168){
		            		process=168;
						}else if(process+8>160){
		            		process=160;
						}else if(process+8>152){
		            		process=152;
						}else{
		            		process=144;
						}
		            }
		            // The snapped value is written back, so reopening the popup starts from a
		            // standard mark.
		            PublicParameters.mProcessTempSpeed_melody = process;
					TextView_seekbar_speed.setText(PublicParameters.mProcessTempSpeed_melody+"");
			  
					/* textview的位置 */
					int height = (int) (vSeekBar.getHeight()- vSeekBar.getProgress() * screensize  + 20 * screensize);
					System.out.println("%%%%%%%%%%yoff:"+yoff+"****vSeekBar.getProgress():"+vSeekBar.getProgress()+" vSeekBar.getHeight():"+vSeekBar.getHeight());
					TextView_seekbar_speed.setY( (160-vSeekBar.getProgress()+20)*PublicParameters.dpi);
				  // metro_speed is the tempo value the metronome reads, so the change applies
				  // while it is running.
				  PublicParameters.metro_speed = process;
			  }
			@Override
			public void onStartTrackingTouch(VerticalSeekBar seekBar) {//开始滑动
					// While dragging, the right padding widens to 60, and it stays that way after
					// the drag ends.
					vSeekBar.setPadding((int)(20 * screensize), 0, (int)(60 * screensize), 0);
				}
				@Override
				public void onStopTrackingTouch(VerticalSeekBar seekBar) {//停止滑动
					vSeekBar.setPadding((int)(20 * screensize), 0, (int)(60 * screensize), 0);
				}
		  });
	}
	
	/**
	 * 节拍器的音量方法
	 */
	private void mPopupWindowSound()
	{
		  // A second tap on the volume button closes the open popup instead of opening another
		  // one.
		  if (popupWindowSound != null && popupWindowSound.isShowing())
		  {
			  popupWindowSound.dismiss();
			  popupWindowSound = null;
		  }
		  else
		  {
			  mInitPopupSound();
		  }
	}
	
	private void mInitPopupSound()
	{
		  // Builds the volume popup: seek bar progress is the volume in percent, and soundValue
		  // stores it as a 0 to 1 fraction.
		  LayoutInflater layoutInflater = getLayoutInflater();
		  View popupwindow_view2 = layoutInflater.inflate(R.layout.music_metronome_sound_pop, null, false);
		  VerticalSeekBar vSeekBar= (VerticalSeekBar)popupwindow_view2.findViewById(R.id.SeekBar_metronome);
		  // Fixed size of 133 by 225 scaled by screensize, unlike the speed popup, which wraps its
		  // content.
		  popupWindowSound=new PopupWindow(popupwindow_view2,(int)(133*screensize),
				  (int)(225*screensize), true);
		  final TextView TextView_seekbar_sound= (TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_sound);
		  // The leading spaces push the number sideways inside the label; the value is soundValue
		  // times 100, rounded, so 0.47 shows as 47.
		  TextView_seekbar_sound.setText("            "+Math.round(PublicParameters.soundValue * 100));
		 
		  if (kongzhi == true) {
			  vSeekBar.setPadding((int)(20 * screensize), 0, (int)(20 * screensize), 0);
			  kongzhi=false;
		}
		  // Starts the bar at the current volume so the first drag continues from it.
		  vSeekBar.setProgress(Math.round(PublicParameters.soundValue * 100));
		  System.out.println("PublicParameters.mProcessHeightSound_melody:"+PublicParameters.mProcessHeightSound_melody);
		  // The label height is kept in PublicParameters, so on reopening it appears where the
		  // last drag left it.
		  TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound_melody);
		  // A touch that reaches the popup's root view closes it, as in the speed popup.
		  popupwindow_view2.setOnTouchListener(new OnTouchListener()
		  {
			  public boolean onTouch(View v, MotionEvent event)
			  {
				 if (popupWindowSound != null && popupWindowSound.isShowing())
				  {
					  popupWindowSound.dismiss();
					  popupWindowSound = null;
				  }
				  return false;
			  }
		  });
		   // Anchored to the bottom of the screen layout with offsets of 399 and 118 scaled by
		   // screensize, not dropped under the button.
		   popupWindowSound.showAtLocation((View) findViewById(R.id.layout_earmelody), Gravity.BOTTOM, (int)(399*screensize), (int)(118*screensize));
		   vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener()
		  {
			  public void onProgressChanged(VerticalSeekBar seekBar, int progress,  boolean fromUser)
			  {
				  // Shows the raw progress with the same leading spaces as the first label.
				  TextView_seekbar_sound.setText("            "+progress+"");
				  // Progress 75 becomes soundValue 0.75.
				  PublicParameters.soundValue = (float)progress/(float)100;
				  // The label follows the thumb: bar height minus progress times screensize, plus
				  // a 20 * screensize margin.
				  PublicParameters.mProcessHeightSound_melody = (int) (vSeekBar.getHeight()-vSeekBar.getProgress()* screensize + 20* screensize);
				  TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound_melody);
			  }
			@Override
				public void onStartTrackingTouch(VerticalSeekBar seekBar) {//开始滑动
					// Widens the right padding during a drag, the same as in the speed popup.
					vSeekBar.setPadding((int)(20 * screensize), 0, (int)(60 * screensize), 0);
				}
				@Override
				public void onStopTrackingTouch(VerticalSeekBar seekBar) {//停止滑动
					vSeekBar.setPadding((int)(20 * screensize), 0, (int)(60 * screensize), 0);
				}
		  });
	}
	
	
	
	
		/**
		 * 开始计时
		 */
		public void startCountTime()
		{

			// Bound to the main looper so handleMessage can update the clock TextView from
			// messages sent by the background thread.
			cHandler = new ClockHandler(getMainLooper());
			// Sends the count, then sleeps for one second; interrupt() wakes the sleep with
			// InterruptedException, which ends run.
			t = new Thread()
			{

				// Counts seconds on the background thread only; ClockHandler receives a copy in
				// each message.
				private int elapsedSeconds = 0;
				private Message msg = null;

				public void run()
				{
					try
					{
						while (true)
						// endless loop
						{
							// what is 1, which is the only case ClockHandler handles; the count
							// travels as a boxed Integer in obj.
							msg = cHandler.obtainMessage(1, elapsedSeconds);
							cHandler.sendMessage(msg);
							Thread.sleep(1000);
							elapsedSeconds += 1;
							// Wraps at one hour so the display never needs three minute digits;
							// after 59:59 it shows 00:00.
							if(elapsedSeconds == 3600){
								elapsedSeconds =0;
							}
						}
					}
					catch (InterruptedException e)
					{
					}
				}

			};
			t.start();
		}
		/**
		 * 处理计时显示	
		 */
		class ClockHandler extends Handler
		{

			/**
			 * Kept as fields only to build the text for the next display.
			 */
			private int elapsedSeconds, minutes, seconds;
			private String secondText, minuteText;

			public ClockHandler(Looper looper)
			{
				super(looper);
			}

			/**
			 * Formats seconds as a zero-padded mm:ss, so 75 shows as 01:15 and 5 as 00:05.
			 */
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1: // elapsed time
					elapsedSeconds = ((Integer) msg.obj).intValue();
					minutes = elapsedSeconds / 60;
					seconds = elapsedSeconds % 60;
					if (seconds < 10)
						secondText = "0" + seconds;
					else
						secondText = "" + seconds;
					if (minutes < 10)
						minuteText = "0" + minutes;
					else
						minuteText = "" + minutes;
					textView_timepicker.setText(minuteText + ":" + secondText);
					break;
				}
			}

		}
		/**
		 * Set by playMidi and cleared by stopPlaymidi; changeRes uses it to notice when playback
		 * ends on its own.
		 */
		private boolean isMIDIChangbtnres=false;		//当midiPlayer播放完了 按钮状态的改变
		/**
		 * Guards stopPlaymidi so it stops and releases a player only once.
		 */
		private boolean isMIDIReleased=true;
		/**
		 * Drives the toggle in the real-music click and blocks recording and recording playback
		 * while it is true.
		 */
		private boolean isMiDiPlaying=false;
		private MediaPlayer mMIDIPlayer = null;
		/**
		 * Releases any earlier player, then plays the file named by mv.bofaqi("qupu.mid") when it
		 * exists and the given path otherwise.
		 */
		public void playMidi(String path)
		{
			// 先判断是否已经回收
			if (mMIDIPlayer != null)
			{
				// A new player is made on each call, so the old one has to be freed first.
				mMIDIPlayer.release();
				mMIDIPlayer = null;
			}
			String midiPath= mv.bofaqi("qupu.mid");
			if(new File(midiPath).exists()){
				mMIDIPlayer = MediaPlayer.create(this, Uri.parse(midiPath));
			}else{
				mMIDIPlayer = MediaPlayer.create(this, Uri.parse(path));
			}
			//如果没有找到文件
			try {
				// MediaPlayer.create returns null when it cannot open the source; prepare on null
				// then throws NullPointerException, which shows the "not found" toast.
				mMIDIPlayer.prepare();
			}catch(NullPointerException e){
				Toast.makeText(getApplicationContext(), "未找到音频", Toast.LENGTH_LONG).show();
			}catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (mMIDIPlayer != null)
				
				mMIDIPlayer.start();
			else
			{
				System.out.println("mMIDIPlayer的类是null");
			}
			// The flags are set even if no player was made, so the next tap goes down the stop
			// branch and resets the icon.
			isMIDIChangbtnres=true;			//当midiPlayer播放完了 按钮状态的改变
			isMIDIReleased =false;
			isMiDiPlaying=true;
		}
		private void stopPlaymidi()
		{
			// Only stops a player that was started and not yet released; the flags are cleared in
			// any case, so a later call does nothing.
			if (mMIDIPlayer != null && isMiDiPlaying  && !isMIDIReleased)
			{
				mMIDIPlayer.stop();
				mMIDIPlayer.release();
				mMIDIPlayer = null;
				isMIDIReleased = true;
			}
			isMiDiPlaying=false;	//正在播放midi中
			isMIDIChangbtnres=false;//播放完midi后 修改midi播放图标
		}
	/**
	 * Creates the folder and any missing parents; an existing folder is left as it is.
	 */
	public void newFolder(String folderPath) {
		String filePath = folderPath;
		try {
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.mkdirs();
				}
			}
		catch (Exception e) {
			e.printStackTrace();}
		}
	/**
	 * Toggles recording; the stop icon appears only when isRadioing is true after the start.
	 */
	private void onRecord() {
		if (isRadioing) {
			stopRecording();
			mImageButtonRaidoRecord.setBackgroundResource(R.drawable.eardouble_record_start);
		} else {
			startRecording();
			if (isRadioing)
				mImageButtonRaidoRecord.setBackgroundResource(R.drawable.eardouble_record_stop);
		}
	}
	
	/**
	 * MediaRecorder needs its source, output format, output file and encoder set in this order
	 * before prepare. isRadioing turns true even when the card is missing, but not when prepare or
	 * start fails.
	 */
	private void startRecording() {
		if(! Environment.getExternalStorageState ().equals(android.os.Environment.MEDIA_MOUNTED)){	
			Toast.makeText(this, "SD卡不存在！！", Toast.LENGTH_LONG).show();
		}else{
			mRecorder = new MediaRecorder();		
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);	
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setOutputFile(mFileName);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	
			try {
				mRecorder.prepare();
				mRecorder.start();
			} catch (Exception e) {// 如麦克风被占用或文件不能写: 不进入录音状态
				Log.e(TAG, "prepare() failed");
				mRecorder.release();
				mRecorder = null;
				return;
			}
		}
		isRadioing = true;
	}
	
	/**
	 * Clears isRadioing even when there is no recorder, so the record toggle starts recording on
	 * the next tap.
	 */
	private void stopRecording() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
		isRadioing = false;
	}
	
	// 播放录音的点击事件
	private class buttonRaidoPlayClick implements OnClickListener{
		/**
		 * Recording playback is allowed only when neither the score audio nor recording is
		 * running.
		 */
		public void onClick(View v) {
			if (!isMiDiPlaying &&  !isRadioing ) {
				onPlay() ;
			}
		}
	}
	/* 播放录音  */ 
	private void onPlay() {
		// Toggles recording playback; isPlayerChangbtnres is set on start so changeRes can reset
		// the icon when the file finishes.
		if (isPlaying) {
			stopPlaying();
			mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			isPlayerChangbtnres=false;
		} else {
			startPlaying();
			isPlayerChangbtnres=true;
			mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_stop);
		}
	}
	
	/**
	 * A MediaPlayer that already had a source must be reset before setDataSource; when mPlayer is
	 * null a new one is made instead.
	 */
	private void startPlaying() {
		try {
			if (mPlayer == null) {
				mPlayer =new MediaPlayer();
			} else {
				mPlayer.reset();
			}
			
			// Always plays the single file at mFileName, which each new recording replaces.
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
		}
		isPlaying = true;
	}
	
	/**
	 * release frees the player in any state, so no stop call is needed first; setting it to null
	 * lets startPlaying make a new one.
	 */
	private void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		isPlaying = false;
	}
	//点击的时候开启发声
	private class buttonReferenceToneClick implements OnClickListener{
		/**
		 * Plays piano sound 0 as the reference tone; a volume below 7 of 15 steps, about 0.467,
		 * only shows a warning and still plays the tone.
		 */
		public void onClick(View v) {
			//系统音量过小时提示先调节
			float curSYS=getCurVolume();
			if(curSYS<7/15.0f){
				ts.show("系统音量过小，请先调节");
			}
			PianoKeySound.getManager(earMelody.this).playsound(0);
		}
	}
	private class buttonRaidoClick implements OnClickListener{
		/**
		 * Recording is allowed only when no playback of either kind is running, so the microphone
		 * does not pick up the app's own sound.
		 */
		public void onClick(View v) {
			if (!isPlaying && !isMiDiPlaying) {
				onRecord();
			}
		}
	}
	/**
	 * 下一题 
	 * 生成一个新题、直接切换到五线谱视图
	 */
	private class mButtonNextClick implements OnClickListener
	{

		/**
		 * Loads a new question: stops the score audio, drops the recording player, picks and draws
		 * a new file, resizes the stave area and goes back to the question view.
		 */
		public void onClick(View v) {
			stopPlaymidi();
			mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
			// The player is released rather than reset, and its flags and icon are cleared so
			// changeRes does not act on it.
			if(mPlayer!=null){
				mPlayer.release();
				mPlayer=null;
				isPlaying = false;
				isPlayerChangbtnres=false;
				mImageButtonRaidoPlay.setBackgroundResource(R.drawable.eardouble_playrecord_start);
			}
			
			// Draws a new time signature, key and file from the current lists and replaces
			// global_SL.lujing.
			mRandomText(path);
			if (!new File(global_SL.lujing).isFile()) {// 没有该拍号和调号的旋律曲谱
				ts.show("曲谱文件丢失");
				finish();
				return;
			}
			// Reuses the existing stave view with the new file's content instead of adding a
			// second view.
			mv.tihuan(chuli.getstave(global_SL.lujing));
			mv.fangda();
			// The new score can have a different number of rows, so the container height is worked
			// out again.
			ViewGroup.LayoutParams ll = LinearLayout_linearLayout1.getLayoutParams();
			ll.height = changeHang();
			LinearLayout_linearLayout1.setLayoutParams(ll);
			// Any view other than the first means the result is showing; one showNext moves on
			// from it, which brings back the first view when the flipper has two children.
			if(mViewFlipper.getDisplayedChild() != 0){
				mViewFlipper.showNext();
			}
		}
		
	}

	/**
	 * One generator shared by every question, used to pick the file within a folder.
	 */
	private Random mQuestionRandom = new Random();

	//////////////////////////////////////出题///////////////////////////////////////	
	private void mRandomText(String path) {
		// The folder is path/timeSignature/key, for example .../Melody/43/dtwo, and one file is
		// picked at random from it.
		String categoryName = mRandomFile();
		String categoryPath = path + "/" + categoryName;
		String fileName = mRandomFileList(categoryPath);
		// Shared path that set_stave, the next-question handler and the file check all read.
		global_SL.lujing = categoryPath + "/" + fileName;// 题目文件的完整路径
		}
	/**
	 * A missing or empty directory gives null, and the callers then leave the screen.
	 */
	private String mRandomFileList(String path) {
		// Returns a random entry name from the folder, which could be a file or a subfolder.
		File mFile = new File(path);
		String[] filelist = null;
		int randomIndex = 0;
		if (!mFile.isDirectory()) 
			System.out.println("不是文件夹" + mFile);
		else if (mFile.isDirectory()) {
			filelist = mFile.list();
			if (filelist != null && filelist.length > 0)
				randomIndex = mQuestionRandom.nextInt(filelist.length);
		}
		// Covers both a path that is not a folder and a folder with no entries.
		if (filelist == null || filelist.length == 0)
			return null;
		return filelist[randomIndex];
	}
	
	/**
	 * Picks one time signature and one key at random from the lists, writes the matching meter and
	 * key into PublicParameters, and returns the folder part of the path.
	 */
	private String mRandomFile() {
		//从预设的文件夹中随机出一个值，然后作为路径进行访问
		String melodytone = null;
		Random m_tonerandom = new Random();
		Random m_timerandom = new Random();
		// nextInt needs a size above zero, so both lists must hold at least one entry; onCreate
		// gives each list one entry.
		int m_timelistsize = m_timerandom.nextInt(listMusicTime.size());
		int m_tonelistsize = m_tonerandom.nextInt(listMusicTone.size());

		String melodypaihao = listMusicTime.get(m_timelistsize);
		
		// The code is the lower number then the upper: "43" sets 3 over 4, and "86" sets 6 over 8.
		if(melodypaihao.equals("42")){
			PublicParameters.denominator = 4;							// 分母x4
			PublicParameters.numerator = 2;							// 分子2
		}
		if(melodypaihao.equals("43")){
			PublicParameters.denominator = 4; 							// 分母x4
			PublicParameters.numerator = 3;							// 分子3
		}
		if(melodypaihao.equals("44")){
			PublicParameters.denominator = 4; 							// 分母x4
			PublicParameters.numerator = 4;							// 分子4
		}
		if(melodypaihao.equals("83")){
			PublicParameters.denominator = 8; 							// 分母x8
			PublicParameters.numerator = 3;							// 分子3
		}
		if(melodypaihao.equals("86")){
			PublicParameters.denominator = 8;							// 分母x8
			PublicParameters.numerator = 6;							// 分子6
		}
		PublicParameters.melodypaihao = melodypaihao;
		
		// Keys from -3 to 3 map to folder names; positive numbers get plain names and negative
		// numbers get names starting with d.
		int melodydiaohao = listMusicTone.get(m_tonelistsize);
		if(melodydiaohao == 0){
			melodytone = "zero";
		}
		if(melodydiaohao == 1){
			melodytone = "one";
		}
		if(melodydiaohao == 2){
			melodytone = "two";
		}
		if(melodydiaohao == 3){
			melodytone = "three";
		}
		if(melodydiaohao == -1){
			melodytone = "done";
		}
		if(melodydiaohao == -2){
			melodytone = "dtwo";
		}
		if(melodydiaohao == -3){
			melodytone = "dthree";
		}
		PublicParameters.melodydiaohao = melodydiaohao;
		// For example "43" with key -2 gives "43/dtwo".
		return melodypaihao+"/"+melodytone;//随机出的拍号与调号拼成路径
	}
	
	
	/**
	 * 获取系统目前的音量除以最大音量让他处于0-1之间
	 * @return
	 */
	public float getCurVolume()
	{
		// Turns the music stream's step into a fraction of its maximum, for example step 7 of 15
		// gives about 0.467.
		float volume, cur;
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		cur = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	
		// cur is a float, so this is float division and does not round down to 0.
		volume=cur / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		System.out.println("getCurVolume():"+volume);
		return volume;
	}
	
	/** 点击物理按钮时调用的方法 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Changes the music stream volume with the system volume UI, then reads it back as the
		// metronome volume.
		AudioManager am = (AudioManager) super
				.getSystemService(Activity.AUDIO_SERVICE);
		boolean flag = true;
		// The volume keys are handled here and return true, so the system does not change the
		// volume a second time; other keys go to the default handling.
		switch (keyCode) {
		// 音量增大按钮
		case KeyEvent.KEYCODE_VOLUME_UP: 
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			PublicParameters.soundValue = getCurVolume();
			
			// The metronome indicator shows only while the metronome runs and the volume is above
			// 0.3.
			if(PublicParameters.soundValue>0.3f&&metronome.mLoop==true){
				iv_mentronome_on.setVisibility(View.VISIBLE);
			}
			// Equals 1 only when the stream reaches its maximum step.
			if(PublicParameters.soundValue==1){
				ts.show("已经达到最大音量");
			}
			break;
		// 音量减小按钮
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			PublicParameters.soundValue = getCurVolume();
			// Below 0.3 a warning appears, and the indicator is hidden if the metronome is
			// running.
			if(PublicParameters.soundValue<0.3){
				ts.show("音量过小!");
				if(metronome.mLoop==true){
					iv_mentronome_on.setVisibility(View.INVISIBLE);
				}
			}
			break;
		default:
			// Other keys, including back, keep their default behaviour.
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	/** 返回按钮 */
	public void onBackPressed() {	
		// 关闭窗口
		if (popupWindowSpeed != null && popupWindowSpeed.isShowing()) {
			// When the speed popup is open, the first back press only closes it and the screen
			// stays open.
			popupWindowSpeed.dismiss();
		}else {
			// Activity.onBackPressed calls finish, so the overridden finish runs its cleanup.
			super.onBackPressed();
		}
	}
}
