/*
 * Runs a rhythm ear-training screen. It picks a random time-signature code from set and a random
 * score file in that signature's folder, then parses the file into an earRhythm_Panel that
 * receives each tap on the beat pad. onCreate picks the first question and builds the panel, and
 * onResume attaches every listener; Next and Repeat reload the panel through tihuan, and the play
 * button plays a MIDI file through a MediaPlayer. A background thread sends elapsed seconds to
 * ClockHandler for the mm:ss clock, while the changeRes runnable polls the player every 100 ms;
 * finish and onDestroy stop both. The tempo popup, the volume popup and the volume keys write into
 * shared static PublicParameters fields.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenrorel.AlertDialog.EarRhythmDictationSettingDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VerticalSeekBar;
import com.zenrorel.Core.chuli;
import com.zenrorel.Core.earRhythm_Panel;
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

//节奏听音
public class earRhythm extends Activity {
	public static boolean isDraw = false;
	private LinearLayout activityLayout;

	private ToastShow toastShow;// 获得单例对象
	/**
	 * Runs on the main looper and receives one message per second from clockThread, carrying the
	 * elapsed seconds.
	 */
	private ClockHandler cHandler;
	/**
	 * Started in startCountTime and interrupted in finish and onDestroy, which ends its sleep
	 * loop.
	 */
	private Thread clockThread;
	private TextView textView_timepicker;
	public boolean firstCreate;

	/**
	 * Time-signature codes such as "42", from which getPaihaoFile draws one per question; it must
	 * not be empty when a question is picked.
	 */
	private ArrayList<String> set ;
	private ImageView iv_beat,iv_beattip;
	



	/**
	 * Replaces the whole code list, so the next question is drawn only from the new codes.
	 */
	public void setSet(ArrayList<String> set) {
		this.set = set;
	}


	// 难度设置难度值 默认为1
	private int rank_Hard = 1;
	// 节奏谱子文件所在文件夹
	private String path = Environment.getExternalStorageDirectory().getPath() + "/FloorData1/SingListen/Rhythm";

	// 各个按钮
	private ImageButton mImageButtonSetting = null;
	private ImageButton mImageButtonRepeat = null;
	private ImageButton mImageButtonReferenceTone = null;
	private ImageButton mImageButtonNext = null
			, mImageButtonRealmusic = null;
	// 返回按钮
	private ImageButton mImageButtonBack = null;
	private Button mButtonMetronome = null;
	private ImageButton mImageButtonMetroSpeed = null
			, mImageButtonMetroSound = null;

	
	
	private RelativeLayout beatPadLayout = null;
	
	// 实时音乐播放器
	private MediaPlayer mPlayer = null;
	private ImageView iv_mentronome_on;
	private PianoKeySound pianoKeySound;
	
	// 判断是否正在播放MiDi
	private boolean isMiDiPlaying = false;
	// 判断MidiPlayer是否解体
	private boolean isPlayerReleased = true;
	// 是否变到重置按钮
	private boolean isPlayerChangbtnres = false;
	
	/**
	 * Scale factor from resolution_ratio, multiplied into the pixel sizes, offsets and paddings of
	 * both popups.
	 */
	private float screensize;
	private PopupWindow popupWindowSpeed, popupWindowSound;
	public boolean isDialogOpen = false;
	/**
	 * Set by the speed and sound button clicks and cleared by the next popup build, so the narrow
	 * 20/20 slider padding is applied only once per click.
	 */
	boolean kongzhi=false;
	chuli chuli=new chuli();
	private Metronome metronome; // 节拍器
	Handler mHandler1=new Handler();
	
	private TextView tv_temp;//测试文本框
	
	@Deprecated
	public boolean show;
	/**
	 * Panel currently attached to LinearLayout_linearLayout1; set_stave replaces it and onDestroy
	 * detaches it.
	 */
	public earRhythm_Panel mv=null,mv2; 
	LinearLayout LinearLayout_linearLayout1=null;
	
	/**
	 * Main-thread handler that carries the self-reposting changeRes poll.
	 */
	Handler handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screensize = resolution_ratio.getInstance().Percentage;
		setContentView(R.layout.ear_rhythm);

		toastShow = ToastShow.getInstance(this);
		activityLayout = (LinearLayout) findViewById(R.id.layout_earrhythm);
		activityLayout.setBackgroundDrawable(Pubicfunction.readBitmap(
				earRhythm.this, R.drawable.ear_rhythm_bg));
		// 导航栏各个按钮
		mImageButtonSetting = (ImageButton) findViewById(R.id.er_hardSetting);
		mImageButtonRepeat = (ImageButton) findViewById(R.id.er_repeat);
		mImageButtonReferenceTone = (ImageButton) findViewById(R.id.er_standard);
		mImageButtonReferenceTone.setVisibility(View.INVISIBLE);//["标准音"]按扭在屏幕上不显示
		mImageButtonNext = (ImageButton) findViewById(R.id.er_next);
		mImageButtonRealmusic = (ImageButton) findViewById(R.id.er_play);
		mImageButtonBack = (ImageButton) findViewById(R.id.er_back);
		mImageButtonMetroSpeed = (ImageButton) findViewById(R.id.ImageButton_metro_speed);
		mImageButtonMetroSound = (ImageButton) findViewById(R.id.ImageButton_metro_sound);
		mButtonMetronome = (Button) findViewById(R.id.Button_metro);
		
		beatPadLayout = (RelativeLayout) findViewById(R.id.Button_clickpad);
		
		textView_timepicker = (TextView) findViewById(R.id.er_clock);
		iv_beat = (ImageView) findViewById(R.id.earrhythm_beat);
		iv_beat.setVisibility(View.INVISIBLE);
		iv_beattip = (ImageView) findViewById(R.id.earrhythm_beat_tips);
		
		// Fades the beat tip image from opaque to transparent over one second after a one-second
		// delay; setFillAfter keeps it hidden once the fade ends.
		AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f); 
        
        animation1.setFillAfter(true); 
        animation1.setStartOffset(1000); 
        animation1.setDuration(1000); 
        iv_beattip.startAnimation(animation1); 
        
        iv_mentronome_on = (ImageView)findViewById(R.id.ear_mentronome_statuson);  
        iv_mentronome_on.setVisibility(View.INVISIBLE); 
		
        
		firstCreate = true;
		
		// Starts the 100 ms player poll, which keeps reposting itself until finish or onDestroy
		// removes it.
		handler.post(changeRes);
		startCountTime();
		
		// 下一题
		set = new ArrayList<String>();
		set.add("42");// 每次进入从设置对话框首次显示的 2/4 开始
		// nextRhythmQuestion writes the chosen path into tv_temp, so the view must be found before
		// the first question is picked.
		tv_temp = (TextView) findViewById(R.id.temptextview);  
		nextRhythmQuestion(path);//获得曲谱文件路径
		
		PublicParameters.soundValue = getCurVolume();  //根据当前媒体声音设置默认音乐
		PublicParameters.metro_speed=PublicParameters.mProcessTempSpeed_rhythm;
		// The metronome is created before the score-file check below because finish() calls
		// metronome.over() and would fail on a null metronome.
		metronome = new Metronome(this, iv_mentronome_on);	
		
		LinearLayout_linearLayout1=(LinearLayout)findViewById(R.id.LinearLayout_linearLayout1);
		if (!new File(global_SL.lujing).isFile()) {// 该拍号没有节奏曲谱
			toastShow.show("曲谱文件丢失");
			finish();
			return;
		}
		set_stave();
		
		//初始化PianoKeySound类单例
		pianoKeySound = PianoKeySound.getManager(this);
		
		show=false;
		// Each click flips the show flag and relabels the button between "隐藏" and "显示".
		final Button btn=(Button)findViewById(R.id.button1);
		btn.setOnClickListener(new OnClickListener() {
			
            public void onClick(View v) {
            		//修改标志位
            		show=!show;

            		if (show==true) {
                        btn.setText("隐藏");
                    } 
                    else {
                        btn.setText("显示");
                    }
            		
            }
        });
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 返回按钮点击事件
		mImageButtonBack.setOnClickListener(new mRhythmBackOnClick());
		
		// 设置按钮点击事件
		mImageButtonSetting.setOnClickListener(new mRhythmSettingOnClick());
		
		// 重做按钮点击事件
		mImageButtonRepeat.setOnClickListener(new mRhythmRepeatOnClick());
		
		//速度控制按钮点击事件
		mImageButtonMetroSpeed.setOnClickListener(new mRhythmSpeedOnClick());
		
		// 设置听力音量按钮点击事件
		mImageButtonMetroSound.setOnClickListener(new mRhythmSoundOnClick());
		
		// 实时音乐点击事件
		mImageButtonRealmusic.setOnClickListener(new mRhythmRealmusicOnClick());
		
		// 下一题
		mImageButtonNext.setOnClickListener(new buttonNextClick());
		
		//节拍器
		mButtonMetronome.setOnTouchListener(new buttonMetronomelick());
				
		// Tapping the pad moves the beat image under the finger, stops any MIDI playback, advances
		// the panel and plays sound 5 until the finger lifts.
		beatPadLayout.setOnTouchListener(new OnTouchListener() {

			int streamID=-1;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					//让图片中点对应点击坐标
					LayoutParams rl =(RelativeLayout.LayoutParams) iv_beat.getLayoutParams();
					// Centres the image on the touch point; for example, a touch at x=300 with an
					// 80 px wide image gives a left margin of 260.
					rl.leftMargin = (int)event.getX()-iv_beat.getWidth()/2;
					rl.topMargin = (int) event.getY()-iv_beat.getHeight()/2;
					iv_beat.setLayoutParams(rl);
					iv_beat.setVisibility(View.VISIBLE);
					//如果在播放先停止
					if (isMiDiPlaying) {
						stopPlaymidi();
						// 大图层背景
						mImageButtonRealmusic
								.setBackgroundResource(R.drawable.seesinging_realmusic);
					}
					//隐藏模式和显示模式切换	
					if (mv.switchCode==0) {
						 mv.next(1);
					}
					else {
						mv.next(1.0f);
					}
					// The stream id is kept in the listener so ACTION_UP stops the same sound that
					// ACTION_DOWN started.
					streamID=pianoKeySound.playsound(5);
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					pianoKeySound.stopsound(streamID); //点击结束，停音
					iv_beat.setVisibility(View.INVISIBLE);
				}
				// Returning true keeps this view as the touch target, which it needs in order to
				// receive the matching ACTION_UP.
				return true;
			}
		});

		// 参考音按钮的点击事件
		mImageButtonReferenceTone.setOnClickListener(new buttonReferenceToneClick());
		
	}

	@Override
	public void finish() {
		// Stops playback, the metronome, the clock thread and the poll before the activity closes;
		// the early finish() calls in onCreate and Next rely on all of them already existing.
		stopPlaymidi();
		metronome.over();
		clockThread.interrupt();
		// Restores the 2/4 signature in the shared parameters so the next entry starts from the
		// default.
		PublicParameters.numerator=2;
		PublicParameters.denominator=4;
		handler.removeCallbacks(changeRes);  //取消执行handler上的任务
		super.finish();
	}

	// 计时器
	public void startCountTime() {
		// Bound to the main looper so handleMessage can update the clock TextView while the
		// counting runs on another thread.
		cHandler = new ClockHandler(getMainLooper());
		clockThread = new Thread() {
			private int i = 0;
			private Message msg = null;

			@Override
			public void run() {
				try {

					while (true) {
						msg = cHandler.obtainMessage(1, i);
						cHandler.sendMessage(msg);
						Thread.sleep(1000);
						// The counter wraps every hour, so the clock shows 00:00 again after
						// 59:59.
						if (++i == 3600) {// 大于一个小时等于零
							i = 0;
						}
					}
				} catch (InterruptedException e) {
				}
			}
		};

		clockThread.start();
	}

	// 计时器
	class ClockHandler extends Handler {
		private int index;
		private int m;
		private String minute;// 分
		private int s;
		private String second;// 秒

		public ClockHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				index = (Integer) msg.obj;
				// Splits the seconds into minutes and seconds with zero padding; for example, 125
				// gives m=2 and s=5 and is shown as "02:05".
				m = index / 60;
				s = index % 60;

				if (s < 10) {
					second = "0" + s;
				} else {
					second = "" + s;
				}
				if (m < 10) {
					minute = "0" + m;
				} else {
					minute = "" + m;
				}
				textView_timepicker.setText(minute + ":" + second);
				break;
			
			}
		}
	};
	
	public void set_stave(){			  
		// Removes the old panel before adding a new one, so the layout never holds two panels; the
		// new panel gets the stave parsed from global_SL.lujing and the shared metronome.
		if(mv!=null){
			LinearLayout_linearLayout1.removeView(mv);
		}//已经有了控件时，先清除mv控件 
		
		mv=new earRhythm_Panel(this,chuli.getstave(global_SL.lujing),metronome);  //创建earRhythm_Panel对象
		LinearLayout_linearLayout1.addView(mv);
	}
	
	
	@Override
	protected void onDestroy() {
		// Interrupts the clock and removes the poll here as well, then detaches the panel.
		super.onDestroy();
		clockThread.interrupt();
		handler.removeCallbacks(changeRes);

		if (mv != null)
		{
			LinearLayout_linearLayout1.removeView(mv);
			mv=null;
			
		}
		System.gc();
	}
	
	
	/**
	 * Reads the whole file as GBK text into a string; any open or read error is printed and an
	 * empty string is returned.
	 */
	public String getstave(String str) {
        String str2="";
        StringBuffer buffer=new StringBuffer();
        FileInputStream fis;
        InputStreamReader isr;
        Reader in;

        {
        	 try {
        		 fis=new FileInputStream(str);
                 isr=new InputStreamReader(fis,"GBK");
             
              in = new BufferedReader(isr);
              // Reads one char at a time until read() returns -1 at the end of the stream.
              int h = in.read();
              while (h > -1) { // h==-1 输入流输入完毕
                     buffer.append((char)h);
                     h = in.read(); // returns -1 at the end of the stream
              }           
              in.close();	
              str2=buffer.toString();
              fis.close();
              isr.close();
              }
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
              }

        }

        return str2;
	
 }
	
	// 弹出PopupWindow速度控制
	private void mPopupWindowSpeed() {		
		// Clicking the speed button toggles the popup: it dismisses the popup when it is showing
		// and builds a new one otherwise.
		if (popupWindowSpeed != null && popupWindowSpeed.isShowing()) {
			popupWindowSpeed.dismiss();
			popupWindowSpeed=null;
		} else {
			mInitPopupSpeed();
		}
	}

	// 初始化PopupWindow速度控制
	private void mInitPopupSpeed() {
		final View popupwindow_view2 = getLayoutInflater()
				.inflate(R.layout.music_metronome_speed_pop, null, false);
		final VerticalSeekBar vSeekBar=(VerticalSeekBar)popupwindow_view2.findViewById(R.id.SeekBar_metronome);
		popupWindowSpeed = new PopupWindow(popupwindow_view2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		final TextView TextView_seekbar_speed=(TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_speed);
		TextView_seekbar_speed.setText(""+PublicParameters.mProcessTempSpeed_rhythm);
		if (kongzhi) {
			vSeekBar.setPadding((int) (20 * screensize), 0,(int) (20 *screensize), 0);
			kongzhi=false;

		}
		// Maps tempo 40–208 onto slider progress 0–100; for example, 96 gives (56*100)/168 = 33.3,
		// rounded up to 34.
		int progress=(int) Math.ceil((PublicParameters.mProcessTempSpeed_rhythm-40)*100/168f);
		vSeekBar.setProgress(progress);
		int sliderY=(int) ((160-progress+20)* screensize);
		int sy=getResources().getDisplayMetrics().heightPixels;
		if(sy==720||sy==1440)
			;
		else if(sy>720){
			sy=sy-720;
		}
		// Places the value label beside the slider thumb, 40 units above the inverted progress and
		// scaled by dpi.
		TextView_seekbar_speed.setY((160-progress-40)*PublicParameters.dpi);
		// Any touch on the popup view closes it and calls initCompareData(0) on the panel after
		// the tempo change.
		popupwindow_view2.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindowSpeed != null && popupWindowSpeed.isShowing()) {
					popupWindowSpeed.dismiss();
					popupWindowSpeed=null;
					mv.initCompareData(0);
				}
				return false;
		}});
		int xoff = (int) getResources().getDimension(
				R.dimen.seeandlisten_mentronome_speed_xoff);
		int yoff = (int) getResources().getDimension(
				R.dimen.seeandlisten_mentronome_speed_yoff);
		// Anchors the popup below the speed button, shifted by the dimension-resource offsets.
		popupWindowSpeed.showAsDropDown(
				mImageButtonMetroSpeed, xoff,yoff);	   
		vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener(){
			TextView TextView_seekbar_speed=(TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_speed);
			@Override
			public void onProgressChanged(VerticalSeekBar VerticalSeekBar1, int progress, boolean fromUser) {
							
				PublicParameters.mTemp_rhythm=vSeekBar.getProgress();
				// Converts progress back to tempo with integer division; for example, progress 34
				// gives 5712/100 = 57, plus 40 = 97.
				PublicParameters.mProcessTempSpeed_rhythm=vSeekBar.getProgress()*168/100+40;  //存储运行后的值 40--208
				int speed=PublicParameters.mProcessTempSpeed_rhythm;
				
				
				// Snaps the raw tempo to a fixed set of marks: even values up to 60, 63/66/69/72
				// up to 72, steps of 4 up to 120, steps of 6 up to 144 and steps of 8 up to 208.
				if(speed<40)speed=40;
				if (speed<=60) {
					if(speed%2==1)
						speed++;
				}
				else if(speed<=72){
					// Values in 61–72 that are not already a mark move up to the next of 63, 66,
					// 69 or 72; 63, 66, 69 and 72 stay as they are.
					if(speed==71||speed==70) speed=72;
					else if(speed==68||speed==67) speed=69;
					else if(speed==65||speed==64) speed=66;
					else if(speed==62||speed==61) speed=63;
				}
				else if (speed<=120) {
					// Each test picks the highest mark that lies within 4 below speed+4; for
					// example, 97+4=101 first exceeds 100, so 97 becomes 100.
					if (speed+4>120) speed=120;
					else if (speed+4>116) speed=116;
					else if (speed+4>112) speed=112;
					else if (speed+4>108) speed=108;
					else if (speed+4>104) speed=104;
					else if (speed+4>100) speed=100;
					else if (speed+4>96) speed=96;
					else if (speed+4>92) speed=92;
					else if (speed+4>88) speed=88;
					else if (speed+4>84) speed=84;
					else if (speed+4>80) speed=80;
					else if (speed+4>76) speed=76;
					else speed=72;
				}
				else if(speed<=144){
					// The same rule with a step of 6; for example, 130+6=136 first exceeds 132, so
					// 130 becomes 132.
					if (speed+6>144) speed=144;
					else if (speed+6>138) speed=138;
					else if (speed+6>132) speed=132;
					else if (speed+6>126) speed=126;
					else speed=120;
				}
				else {
					// The same rule with a step of 8; for example, 150+8=158 first exceeds 152, so
					// 150 becomes 152, and 208 stays 208.
					if (speed+8>208) speed=208;
					else if (speed+8>200) speed=200;
					else if (speed+8>192) speed=192;
					else if (speed+8>184) speed=184;
					else if (speed+8>176) speed=176;
					else if (speed+8>168) speed=168;
					else if (speed+8>160) speed=160;
					else if (speed+8>152) speed=152;
					else  speed=144;
				}
				// Overwrites the raw value stored above with the snapped tempo, which is also
				// shown in the label.
				PublicParameters.mProcessTempSpeed_rhythm=speed;
				TextView_seekbar_speed.setText(""+PublicParameters.mProcessTempSpeed_rhythm);
				int sliderY=(int) (vSeekBar.getHeight()-vSeekBar.getProgress() *screensize+20 *screensize);
				int sy=getResources().getDisplayMetrics().heightPixels;
				if(sy==720||sy==1440)
					;
				else if(sy>720){
					sy=sy-720;
				}
				TextView_seekbar_speed.setY((160-vSeekBar.getProgress()+20)*PublicParameters.dpi);
					
				// Keeps the shared metronome tempo equal to the snapped value.
				PublicParameters.metro_speed=speed;
			}
			@Override
			public void onStopTrackingTouch(VerticalSeekBar VerticalSeekBar1) {
				// Widens the right padding to 60 while dragging, replacing the narrow 20 set when
				// the popup opened.
				vSeekBar.setPadding((int) (20 * screensize), 0,(int) (60 *screensize), 0);

			}
			@Override
			public void onStartTrackingTouch(VerticalSeekBar VerticalSeekBar1) {
				vSeekBar.setPadding((int) (20 * screensize), 0,(int) (60 *screensize), 0);
			}});
	}
	
	// 弹出PopupWindow声音控制
	private void mPopupWindowSound() {
		// Clicking the sound button toggles the popup: it dismisses the popup when it is showing
		// and builds a new one otherwise.
		if (popupWindowSound != null && popupWindowSound.isShowing()) {
			popupWindowSound.dismiss();
			popupWindowSound=null;
		} else {
			mInitPopupSound();
		}
	}

	// 初始化PopupWindow声音控制
	private void mInitPopupSound() {
		final View popupwindow_view2 = getLayoutInflater()
				.inflate(R.layout.music_metronome_sound_pop, null, false);
		final VerticalSeekBar vSeekBar=(VerticalSeekBar)popupwindow_view2.findViewById(R.id.SeekBar_metronome);
		// Fixed popup size of 133 by 225, scaled by screensize.
		popupWindowSound = new PopupWindow(popupwindow_view2,(int) (133 * screensize), (int) (225 * screensize),true);
		final TextView TextView_seekbar_sound=(TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_sound);
		// The leading spaces shift the number within the label; volume 0.65 shows as 65.
		TextView_seekbar_sound.setText("            "+Math.round(PublicParameters.soundValue * 100));
		if (kongzhi) {
			vSeekBar.setPadding((int) (20 * screensize), 0,(int) (20 *screensize), 0);
			kongzhi=false;

		}
		// The slider runs 0–100, so the shared 0–1 volume is scaled by 100 and rounded.
		vSeekBar.setProgress(Math.round(PublicParameters.soundValue * 100));
		// Restores the label height saved by the last drag, so the label reopens where it was
		// left.
		TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound_rhythm);
		popupwindow_view2.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindowSound != null && popupWindowSound.isShowing()) {
					popupWindowSound.dismiss();
					popupWindowSound=null;
				}
				return false;
		}});

		popupWindowSound.showAtLocation((View) findViewById(R.id.layout_earrhythm), Gravity.BOTTOM, (int) (405 * screensize),
				(int) (139 * screensize));
		vSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener(){
			TextView TextView_seekbar_sound=(TextView)popupwindow_view2.findViewById(R.id.TextView_seekbar_sound);
			@Override
			public void onProgressChanged(VerticalSeekBar VerticalSeekBar1, int progress, boolean fromUser) {
				PublicParameters.mProcessTempSound_rhythm=vSeekBar.getProgress();

				TextView_seekbar_sound.setText("            "+PublicParameters.mProcessTempSound_rhythm);
				// Stores the volume as a fraction; for example, progress 65 gives 0.65.
				PublicParameters.soundValue = PublicParameters.mProcessTempSound_rhythm/100f;
				
				// Saves the label position so the next popup build can restore it.
				PublicParameters.mProcessHeightSound_rhythm=(int) (vSeekBar.getHeight()-(vSeekBar.getProgress() *screensize)+20 * screensize);
				TextView_seekbar_sound.setY(PublicParameters.mProcessHeightSound_rhythm);
			}
			@Override
			public void onStopTrackingTouch(VerticalSeekBar VerticalSeekBar1) {
				vSeekBar.setPadding((int) (20 * screensize), 0,(int) (60 *screensize), 0);
			}
			@Override
			public void onStartTrackingTouch(VerticalSeekBar VerticalSeekBar1) {
				vSeekBar.setPadding((int) (20 * screensize), 0,(int) (60 *screensize), 0);
			}});
	
	}
	
	/**
	 * 获得当前硬件设备的音量值的函数
	 */
	public float getCurVolume() {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int s = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		System.out.println("getCurVolume():"+(float)s/max);
		// The stream volume is scaled by the stream's maximum level; for example, a level of 9 out of 15 gives 0.6.
		return (float)s / max;
	}
	

	/**
	 * 手机音量键点击事件 用来控制节拍器的音量 AudioManager.STREAM_MUSIC 是调节媒体音乐的音量
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys adjust the music stream, refresh the shared volume and keep the metronome
		// indicator in step with it; both volume keys are consumed by returning true.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		boolean b = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN: // 减少音量

			am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_PLAY_SOUND);
			PublicParameters.soundValue = getCurVolume();

			// Below 0.3 the user is warned and, while the metronome runs, its on-indicator is
			// hidden.
			if (PublicParameters.soundValue < 0.3) {
				toastShow.show("音量过小!");
				
				//when  music  voice down  
				if (metronome.mLoop)	
					iv_mentronome_on.setVisibility(View.INVISIBLE);	
			}

			b = true;

			break;

		case KeyEvent.KEYCODE_VOLUME_UP: // 增加音量

			am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND);
			PublicParameters.soundValue = getCurVolume();

			// Raising the volume above 0.3 shows the indicator again if the metronome is running.
			if (PublicParameters.soundValue > 0.3f && metronome.mLoop)
				iv_mentronome_on.setVisibility(View.VISIBLE);
				
			// A value of exactly 1 means the stream is at its maximum level.
			if (PublicParameters.soundValue == 1) {
				toastShow.show("已经达到最大音量");
			}
				
			b = true;
			
			break;
			
		default:
			// Every other key keeps the default Activity handling.
			b = super.onKeyDown(keyCode, event);
			break;

		}

		return b;
	}
	
	// 节拍器的点击事件
	private class buttonMetronomelick implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Toggles the metronome only on ACTION_DOWN; returning false leaves the rest of the
			// touch to the button's own handling.
			if(event.getAction()==MotionEvent.ACTION_DOWN) {
				if (!metronome.mLoop) {
					//mLoop=false 时 表示节拍器未开启，开启节拍器
					metronome.start(); 
				} else{
					metronome.stop();
				}
			}
			return false;
		}
	}
	
	// 下一题的点击事件
	private class buttonNextClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Stops and releases any player and resets the play icon before the new question
			// replaces the score.
			stopPlaymidi();
			// 停止
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
			mImageButtonRealmusic
			.setBackgroundResource(R.drawable.seesinging_realmusic);
			nextRhythmQuestion(path);
			if (!new File(global_SL.lujing).isFile()) {// 该拍号没有节奏曲谱
				toastShow.show("曲谱文件丢失");
				finish();
				return;
			}
			// Loads the new stave into the existing panel rather than building a new one through
			// set_stave.
			mv.tihuan(chuli.getstave(global_SL.lujing));
			// Stops a running metronome so the new question starts with it off.
			if(metronome.mLoop)
				metronome.stop();
		}
	}
	
	// 参考音按钮的点击事件
	private class buttonReferenceToneClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			 //播放do的音调
			PianoKeySound.getManager(earRhythm.this).playsound(0);
			
		}
	}

	// 难度设置点击事件
	class mRhythmSettingOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Playback and the metronome are stopped before the settings dialog opens.
			if (isMiDiPlaying) {
				stopPlaymidi();
				mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
			}
			
			metronome.stop();
	
			// isDialogOpen keeps a second dialog from opening while one is shown; this method only
			// sets the flag.
			if (!isDialogOpen) {
				new EarRhythmDictationSettingDialog(earRhythm.this).show();
				isDialogOpen = true;
			}
		}
	}

	class mRhythmBackOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
	
	// 重做按钮的点击事件
	private class mRhythmRepeatOnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Rebuilds the panel from the current global_SL.lujing, so the same question starts
			// over.
			stopPlaymidi();
			// 停止
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
			mImageButtonRealmusic
					.setBackgroundResource(R.drawable.seesinging_realmusic);
			mv.tihuan(chuli.getstave(global_SL.lujing));
		}
	}
	
	// 速度控制的点击事件
	class mRhythmSpeedOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			kongzhi=true;
			mPopupWindowSpeed();
		}
	}
	
	// 声音控制的点击事件
	class mRhythmSoundOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			kongzhi=true;
			mPopupWindowSound();
		}
	}
	
	// 实时音乐的点击事件
	class mRhythmRealmusicOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
					
			// Three cases: while the panel thread is alive, playback is stopped; while MIDI is
			// playing, it is stopped; otherwise the MIDI is started and the icon becomes a stop
			// icon.
			if (mv.myThread.isAlive()) {
				
				// Setting the flag first makes stopPlaymidi's check depend only on the player and
				// release state.
				isMiDiPlaying = true;
				stopPlaymidi();
				mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
				
			}else if(isMiDiPlaying==true){
				stopPlaymidi();
				mImageButtonRealmusic.setBackgroundResource(R.drawable.seesinging_realmusic);
			}else{
				// global_SL.midilujing is used only when the panel provides no existing qupu.mid
				// file.
				playMidi(global_SL.midilujing);
				mImageButtonRealmusic.setBackgroundResource(R.drawable.earsingle_play_stop);
			}
		}
	}
	
	// 本地音乐播放
	public void playMidi(String path) {
		// Discards any previous player, then prefers the panel's qupu.mid path when that file
		// exists and falls back to the given path.
		if (mPlayer != null) {
			// 停止并释放mPlayer
			mPlayer.release();
			mPlayer = null;
		}
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		mPlayer.reset();// 恢复到刚new出来的状态
		mPlayer.release();
		
		String mp=mv.bofaqi("qupu.mid");
		System.out.println("earRhythm-->playMidi:"+mp);
		if (new File(mp).exists()) {
			mPlayer = MediaPlayer.create(earRhythm.this, Uri.parse(mp));
		}else{
			mPlayer=MediaPlayer.create(earRhythm.this, Uri.parse(path));
		}

		// MediaPlayer.create returns null when the file cannot be opened; the flags then stay
		// unchanged and the poll ignores the player.
		if (mPlayer == null) {
			return;
		}
		mPlayer.start();// 开始
		// These flags let changeRes detect the end of playback and let stopPlaymidi release the
		// player.
		isPlayerChangbtnres = true;
		isPlayerReleased = false;
		isMiDiPlaying = true;
	}
	
	// 停止播放
	private void stopPlaymidi() {
		// 停止
		if (mPlayer != null && isMiDiPlaying && !isPlayerReleased) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			isPlayerReleased = true;
		}
		// Both flags are cleared even when no player was released, so the poll and the play button
		// treat playback as over.
		isMiDiPlaying = false;
		isPlayerChangbtnres = false;
	}
	
	// 每100毫秒检查一次midi是否播放结束 结束后改变midi播放按钮的背景图片
	Runnable changeRes = new Runnable() {
		@Override
		public void run() {
			// Acts only while a started player is tracked; when it has stopped playing, it is
			// released and the play icon is restored.
			if (isPlayerChangbtnres) {
				if (mPlayer != null) {
					// 判断midi是否停止
					if (!mPlayer.isPlaying()) {
						stopPlaymidi();
						mImageButtonRealmusic
								.setBackgroundResource(R.drawable.seesinging_realmusic);
					}
				}
			}
			// Reposts itself every 100 ms until removeCallbacks stops it.
			handler.postDelayed(changeRes, 100);
		}
	};
	
	// 设置下一题的随机函数
	private void nextRhythmQuestion(String path) {
		// Builds the score path as path/<signature code>/<random file> and publishes it in
		// global_SL.lujing for the panel and the MIDI lookup.
		String str = getPaihaoFile();
		String sourcepath = path + "/" + str;
		String str2 = getPuziFile(sourcepath);
		// When the folder is missing or empty, getPuziFile returns null and the path ends in
		// "null"; callers check isFile before using the path.
		global_SL.lujing = sourcepath + "/" + str2;
		System.out.println("读取节奏谱子文件:"+global_SL.lujing);
		tv_temp.setText(global_SL.lujing);//测试用的文本框中显示文件路径
	}
	
	//从指定目录中获取一个随机文件
	private String getPuziFile(String str) {
		File mFile = new File(str);
		String s[] = null;
		int randomIndex = 0;
		if (!mFile.isDirectory())
		{
			System.out.println("不是文件夹" + mFile);
		}
		else
		{
			Random random = new Random();
			s = mFile.list();
			if (s != null && s.length > 0)
				randomIndex = random.nextInt(s.length);
		}

		if (s == null || s.length == 0)
		{
			System.out.println("指定节奏曲目路径错误");
			return null;
		}
		
		// A random entry from the directory listing is returned, so any file in the folder can be
		// chosen. A missing or empty folder gives null, and the callers then leave the screen.
		return s[randomIndex];
	}
	//获取拍号值
	private String getPaihaoFile(){
		// Draws one code from set and copies its signature into PublicParameters; for example,
		// "86" gives 6/8, and codes other than the five listed leave the numerator and denominator
		// as they were.
		Random ran = new Random();
	    // Random.nextInt throws IllegalArgumentException for a bound of 0, so set needs at least
	    // one entry.
	    int index = ran.nextInt(set.size());	   
	      String s = set.get(index);
	      if(s.equals("42"))//进行拍号变换时 时值初始化
	    {
	    	   PublicParameters.denominator=4;
	   		   PublicParameters.numerator=2;
	    }
	      if(s.equals("43"))
	    	{
	    	   PublicParameters.denominator=4;
  		   		PublicParameters.numerator=3;
	    	}
	      if(s.equals("44"))
	    	{
	    	   PublicParameters.denominator=4;
  		   		PublicParameters.numerator=4;
	    	}
	      if(s.equals("83"))
		    {
		    	   PublicParameters.denominator=8;
		   		   PublicParameters.numerator=3;
		    }
	      if(s.equals("86"))
		    {
		    	   PublicParameters.denominator=8;
		   		   PublicParameters.numerator=6;
		    }  
	      // The raw code is also published as rhythmpaisu, and it names the folder that the score
	      // file is drawn from.
	      PublicParameters.rhythmpaisu=s;
	      System.out.println("rhythm-->mrandomFile:"+s);
	    return s;
	}
	
	@Override
	public void onBackPressed() {
		
		// The first Back press only dismisses an open speed popup; otherwise default handling
		// closes the activity through the finish override.
		if (popupWindowSpeed != null && popupWindowSpeed.isShowing()) {
			popupWindowSpeed.dismiss();
		}else
			super.onBackPressed();
		
	}
}
