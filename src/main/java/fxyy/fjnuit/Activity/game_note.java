/*
 * Runs the note-shooting game screen in two modes, chosen by GameNoteSurfaceView.moshi: mode 1
 * keeps a speed bar (40 to 180) with plus and minus buttons, and any other mode removes that bar
 * and shows a different bottom layout. onCreate lays out the views scaled by
 * GameNoteSurfaceView.scale and starts the PianoNote thread. Each onResume starts a worker thread
 * running run(), which polls isEnd every 200 ms. When isEnd is seen, the worker stops the round,
 * builds the result text, saves the score outside mode 1, writes a ranking record and opens
 * game_result. The pause button and the Back key open game_note_pause; on return,
 * PublicParameters.gamenote_pause tells onResume to continue (1), quit (2) or restart (3), and
 * these steps all work through static flags shared with GameNoteSurfaceView, TimeRunningThread and
 * PublicParameters.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.sydelor.Data.GameStaticFunc;

import xx.fjnuit.Adapter.CryptoTools;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.PianoNote;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.Constant;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.Surfaceview.TimeRunningThread;
import xx.fjnuit.Surfaceview.debateMusicWRFile;
import xx.fjnuit.communicate.UIGame;

//游戏方式：普通模式和模式1
public class game_note extends Activity  implements  Runnable{
	/**
	 * Every pause, end and destroy path in this class sets this to false, and nothing here sets it
	 * to true.
	 */
	public static boolean Ispianonoteopen = false;
	/**
	 * Polled by run(). run() clears it in the same pass that handles it, so one true value gives
	 * one result screen.
	 */
	public static volatile boolean isEnd = false;
	public static int difficulty = 0;
	/**
	 * Loop condition of the worker. onResume and the reset button set it to true; onPause,
	 * onDestroy, Back, pausegame, the quit branch of onResume and the end of a round set it to
	 * false.
	 */
	private static volatile boolean isOver = false;//互斥标记
	/**
	 * run() also requires the current thread to be this one, so a thread from an earlier onResume
	 * stops looping once a newer worker replaces it.
	 */
	private volatile Thread worker = null;
	AbsoluteLayout AbsoluteLayout_name_note;
    GameNoteSurfaceView surfaceView = null;
    SharedPreferences sp;
    private TextView  textViewgn;//进度条提示信息栏
    private ImageButton ImageButton_gamenote_reset = null;
	private ImageButton ImageButton_gamenote_pause = null;
    private ImageButton imageButton_voice = null;//背景音乐静音按钮
    private ImageView clockView = null;
    private boolean isPlayBtn = true;//用于暂停的标志
    /**
     * Working copy used by the plus and minus buttons; it is reread from the bar on each click.
     */
    private int seekbarprocess = 60;//进度条的当前值
    PianoNote pianoNote;
    /**
     * Next value that moshi1SeekBar_sbgn puts on the bar. The reset button sets it back to 60.
     */
    public static int progressinit = 60;
    private SeekBar SeekBar_sbgn;
    public LinearLayout sly = null;
    private LinearLayout db = null;//底部按钮布局
    View gameview = null;//页面布局管理
    CryptoTools cryptoTools = null;//用于对成绩进行加密解密操作
    /**
     * Made on the main thread, so the Runnables posted through it run there. save2Database uses it
     * because it is called from the worker thread.
     */
    private Handler myHandler2 = new Handler();//在子线程中无法使用Toast，需要使用Handler一下进行发送消息啊内容
    Button add = null;
	Button reduce= null;
	/**
	 * Stays 0 in this class; it is written into the encrypted record as one of its fields.
	 */
	int caifu = 0;
    /***
     * 主线程和子线程交换信息
     * ****/
    public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
						//模式1时跳过不执行
						if (GameNoteSurfaceView.moshi != 1){
						moshi1SeekBar_sbgn();
						}
					break;
				default:
					break;
				}
        	}
    	};
	/**
	 * run() cycles this through 0 to contnum-1 (0,1,2,3,4,0…), one step per 200 ms pass.
	 */
	int counttime = 0;
    int contnum = 5;
	/**
	 * Key for the player name in the "debateshare" preferences; run() uses "玩家" when it is absent.
	 */
	public final String EDIT_TEXT_KEY = "debatename";
	String result = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		{// 去掉电池显示时间条
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// If this constructor throws, cryptoTools stays null. The encode calls in save2Database
		// then throw inside try blocks that catch Exception, so no row is inserted.
		try {
			cryptoTools = new CryptoTools();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    gameview = inflater.inflate(R.layout.game_note, null);
		setContentView(gameview);
		// Clearing the code here means the onResume that follows creation takes none of its three
		// branches.
		PublicParameters.gamenote_pause = 0;
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // The larger side always goes into SCREEN_WIDTH, so Constant holds landscape sizes
        // whatever way the metrics are reported: 720x1280 gives width 1280 and height 720.
        if (dm.widthPixels > dm.heightPixels) {
        	Constant.SCREEN_WIDTH = dm.widthPixels;
            Constant.SCREEN_HEIGHT = dm.heightPixels;
         } else {
        	 Constant.SCREEN_WIDTH = dm.heightPixels;
             Constant.SCREEN_HEIGHT = dm.widthPixels;
         }
		// The thread started here is shut down by onDestroy through destrory().
		pianoNote = new PianoNote(this);
		pianoNote.startThread();// 启动再判断线程
		textViewgn = (TextView) findViewById(R.id.TextView_gamenote_seekbartext);
		surfaceView = (GameNoteSurfaceView) findViewById(R.id.SurfaceView);
		AbsoluteLayout_name_note = (AbsoluteLayout)findViewById(R.id.AbsoluteLayout_name_note);
		AbsoluteLayout_name_note.setBackgroundDrawable(Pubicfunction.readBitmap(this,R.drawable.background_gamenote));
        sly = (LinearLayout) findViewById(R.id.seebarlayout);
		db = (LinearLayout) findViewById(R.id.debatebotton);
		ffImageButton_gamenote_voice();// 背景音乐静音按钮
		ffImageButton_gamenote_reset();// 重置按钮
		ffImageButton_gamenote_pause();// 暂停按钮
		
        if (GameNoteSurfaceView.moshi == 1)
        {
			SeekBar_sbgn = (SeekBar) findViewById(R.id.SeekBar_gamenote);
            ffSeekBar_sbgn();
            add =(Button)findViewById(R.id.Button_add);
            reduce =(Button)findViewById(R.id.Button_reduce);
            ffImageButton_gamenote_seekbaradd();
        	ffImageButton_gamenote_seekbarreduce();
    		
        	 // scale is an integer factor, so the sizes are whole multiples: with scale 2 the bar
        	 // sits at y=1222 with height 218.
        	 AbsoluteLayout.LayoutParams  layoutParams= (AbsoluteLayout.LayoutParams) db.getLayoutParams();
	    	 layoutParams.x=0;
	    	 layoutParams.y=611*GameNoteSurfaceView.scale;
	    	 layoutParams.height=109* GameNoteSurfaceView.scale;
	    	 db.setLayoutParams(layoutParams);
	    	 db.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.debatebotton1));
	    	 
	    	 LinearLayout.LayoutParams rightbutton = (LinearLayout.LayoutParams)reduce.getLayoutParams();
	    	 rightbutton.leftMargin=225 * GameNoteSurfaceView.scale;
	    	 rightbutton.topMargin=40* GameNoteSurfaceView.scale;
	    	 rightbutton.width=36* GameNoteSurfaceView.scale;
	    	 rightbutton.height=36* GameNoteSurfaceView.scale;
	    	 reduce.setLayoutParams(rightbutton);
	    	 
	    	 LinearLayout.LayoutParams leftbutton = (LinearLayout.LayoutParams)add.getLayoutParams();
	    	 leftbutton.width=36* GameNoteSurfaceView.scale;
	    	 leftbutton.height=36* GameNoteSurfaceView.scale;
	    	 leftbutton.topMargin=40* GameNoteSurfaceView.scale;
	    	 add.setLayoutParams(leftbutton);
	    	 
	    	 LinearLayout.LayoutParams SeekBarlayout = (LinearLayout.LayoutParams)SeekBar_sbgn.getLayoutParams();
	    	 SeekBarlayout.topMargin=20* GameNoteSurfaceView.scale;
	    	 SeekBarlayout.width=187* GameNoteSurfaceView.scale;
	    	 SeekBarlayout.height=36* GameNoteSurfaceView.scale;
	    	 SeekBar_sbgn.setLayoutParams(SeekBarlayout);
	    	 
	    	 LinearLayout.LayoutParams voiceParams = (LinearLayout.LayoutParams) imageButton_voice .getLayoutParams();
	 		voiceParams.leftMargin = 250* GameNoteSurfaceView.scale;
	 		voiceParams.topMargin= 17* GameNoteSurfaceView.scale;
	 		
	 		LinearLayout.LayoutParams voiceParams1 = (LinearLayout.LayoutParams) ImageButton_gamenote_reset .getLayoutParams();
	 		voiceParams1.leftMargin = 10* GameNoteSurfaceView.scale;
	 		voiceParams1.topMargin= 17* GameNoteSurfaceView.scale;
	 		
	 		LinearLayout.LayoutParams voiceParams2 = (LinearLayout.LayoutParams) ImageButton_gamenote_pause .getLayoutParams();
	 		voiceParams2.topMargin= 17* GameNoteSurfaceView.scale;
	 		voiceParams2.leftMargin = 10* GameNoteSurfaceView.scale;
	 		
	 		imageButton_voice.setLayoutParams(voiceParams);
	 		ImageButton_gamenote_reset.setLayoutParams(voiceParams1);
	 		ImageButton_gamenote_pause.setLayoutParams(voiceParams2);
        
        // The clock image is removed only in mode 1.
        clockView = (ImageView) findViewById(R.id.aclock);//时钟图片
        AbsoluteLayout_name_note.removeView(clockView);//移除时钟图片
        }else
        {
        	
        	 AbsoluteLayout.LayoutParams  layoutParams= (AbsoluteLayout.LayoutParams) db.getLayoutParams();
 	    	layoutParams.x=0;
 	    	// At scale 1 the bar sits at 606, not 599.
 	    	if(GameNoteSurfaceView.scale==1)
 	    		layoutParams.y=606;
 	    	else
 	    		layoutParams.y=599* GameNoteSurfaceView.scale;
 	    	layoutParams.height=122* GameNoteSurfaceView.scale;
 	    	
 	    
 	    	/****布局与屏幕适配*****/
 	    	 LinearLayout.LayoutParams voiceParams = (LinearLayout.LayoutParams) imageButton_voice .getLayoutParams();
 	  		voiceParams.topMargin= 30* GameNoteSurfaceView.scale;
 	  		 LinearLayout.LayoutParams voiceParams1 = (LinearLayout.LayoutParams) ImageButton_gamenote_reset .getLayoutParams();
 	  		voiceParams1.topMargin= 30* GameNoteSurfaceView.scale;
 	  		 LinearLayout.LayoutParams voiceParams2 = (LinearLayout.LayoutParams) ImageButton_gamenote_pause .getLayoutParams();
 	   		voiceParams2.topMargin= 30* GameNoteSurfaceView.scale;
 	   		imageButton_voice.setLayoutParams(voiceParams);
 	   		ImageButton_gamenote_reset.setLayoutParams(voiceParams1);
 	   		ImageButton_gamenote_pause.setLayoutParams(voiceParams2);
 	    	db.setLayoutParams(layoutParams);
 	    	db.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.debatebotton1)); 	
 	    	db.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.debatebotton));	
 	    	
        	// These locals hide the add and reduce fields, which stay null outside mode 1. Only
        	// mode 1 attaches listeners to them.
        	Button add =(Button)findViewById(R.id.Button_add);
        	SeekBar_sbgn = (SeekBar) findViewById(R.id.SeekBar_gamenote);
            Button reduce =(Button)findViewById(R.id.Button_reduce);
        	// SeekBar_sbgn still refers to the bar after it is removed, so later setProgress calls
        	// (onResume case 3, the handler) act on the detached view without a null error.
        	sly.removeView(SeekBar_sbgn);
        	sly.removeView(add);
        	sly.removeView(reduce);
        	AbsoluteLayout_name_note.removeView(textViewgn);
        	AbsoluteLayout_name_note.removeView(sly);
        }		
	}

	// 背景音乐静音按钮
	public void ffImageButton_gamenote_voice() {
		imageButton_voice = (ImageButton) findViewById(R.id.ImageButton_gamenote_voice);
		// The icon follows the current shared voiceflag, so it matches the music state left by an
		// earlier screen.
		if (GameNoteSurfaceView.voiceflag) {
			imageButton_voice.setImageResource(R.drawable.debatevoice1);

		} else {
			imageButton_voice.setImageResource(R.drawable.debatevoice2);
		}
		imageButton_voice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// bgmusic is set to true first and is cleared only in the mute branch, so after a
				// click it equals the new voiceflag.
				GameCenterMain.bgmusic = true;
				if (GameNoteSurfaceView.voiceflag) {
					imageButton_voice.setImageResource(R.drawable.debatevoice2);
					GameNoteSurfaceView.voiceflag = false;
					GameNoteSurfaceView.closeBgmusic();
					GameCenterMain.bgmusic = false;
				} else {
					imageButton_voice.setImageResource(R.drawable.debatevoice1);
					GameNoteSurfaceView.voiceflag = true;
					GameNoteSurfaceView.openBgmusic();
				}
			}
		});
	}// 为开启游戏背景音乐按钮添加监听器

	protected void onResume(){
		super.onResume();
		System.out.println("gamenote resume");
		// run() loops only while isOver is true, so the worker stops as soon as any pause or end
		// path clears it; it is set before the worker starts, which would otherwise quit at once.
		isOver=true;
		// A new worker is made on every resume because onPause cleared isOver, which ends the
		// previous thread's loop.
		worker = new Thread(this);
		worker.start();
		Ispianonoteopen=false;
		//先判断是否触发为暂停界面
		if(PublicParameters.gamenote_pause==1){
			//开始游戏或者是游戏继续
			PublicParameters.gamenote_pause=0;
			GameNoteSurfaceView.mLoop=true;
		}else if(PublicParameters.gamenote_pause==2){//结束游戏
			PublicParameters.gamenote_pause=0;
			// This clears the flag for the worker started just above, so it exits without handling
			// an end.
			isOver=false;//程序因互斥原因暂停运行
			Ispianonoteopen=false;
			PublicParameters.noteistrue=false;//音符不能够移动
			GameNoteSurfaceView.mLoop=false;//游戏开始了退出界面
			try {
				// The 200 ms wait equals one worker poll, which gives the new worker time to see
				// isOver false before finish().
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			finish();
			
		}else if(PublicParameters.gamenote_pause==3){//重玩完成
			GameNoteSurfaceView.mLoop=false;
			// SeekBar_sbgn is assigned in both onCreate branches, so this works in either mode.
			SeekBar_sbgn.setProgress(60);
			PublicParameters.gamenote_pause=0;
			GameNoteSurfaceView.init();
			GameNoteSurfaceView.rightCount=0;
			UIGame.countTotal=0;
			GameNoteSurfaceView.mLoop=true;
			PublicParameters.noteistrue=true;
		}
		}
	/**
	 * Clearing isOver stops the worker whenever the screen is covered, including by the pause or
	 * result screen.
	 */
	protected void onPause(){
		super.onPause();
		isOver=false;
	}
	/**
	 * Clears the shared flags so the notes and surface loop stop, then shuts down the PianoNote
	 * made in onCreate.
	 */
	protected void onDestroy(){
		super.onDestroy();
		isOver=false;
		Ispianonoteopen=false;
		PublicParameters.noteistrue=false;
		GameNoteSurfaceView.mLoop=false;
		pianoNote.destrory();
	}

	/** 为游戏暂停监听物理Back键 **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameNoteSurfaceView.mLoop = false;// 使得暂停界面运行
			// iscount is static (pausegame writes it through the class), so this is the same flag
			// that pausegame clears.
			surfaceView.timeRunningThread.iscount = false;
			Ispianonoteopen = false;// 暂停线程暂停
			isOver = false;
			Intent intent = new Intent(game_note.this, game_note_pause.class);
			startActivity(intent);
		}
		return true;
	}

	/**为游戏重置按钮添加监听器**/
	private void ffImageButton_gamenote_reset() {
		ImageButton_gamenote_reset = (ImageButton) findViewById(R.id.ImageButton_gamenote_reset);
		ImageButton_gamenote_reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Setting isOver to true does not start a worker, so a worker that has already
				// exited stays stopped until the next onResume.
				isOver = true;
				GameNoteSurfaceView.rightCount=0;
				UIGame.countTotal=0;
				if (GameNoteSurfaceView.moshi == 1) {
					surfaceView.timeRunningThread.iscount = true;
					SeekBar_sbgn.setClickable(true);
				} else {
					surfaceView.timeRunningThread.iscount = true;
				}
				progressinit = 60;
				GameNoteSurfaceView.closeBgmusic();
				PublicParameters.noteistrue=false;//移除整个页面上的音符
				GameNoteSurfaceView.mLoop=false;
				GameNoteSurfaceView.init();
				GameNoteSurfaceView.restartBgmusic();
				if (GameNoteSurfaceView.moshi == 1) {
					SeekBar_sbgn.setProgress(60);
				}
				surfaceView.cutdown = 3;// 倒计时数字值
				surfaceView.timeRunningThread.iscount = true;
				surfaceView.timeRunningThread.isgo = true;
				//以上是重置游戏首先该值为真
				PublicParameters.noteistrue = true;//等待跟新屏幕音符
			}
		});
	}

	// 为游戏暂停按钮添加监听器
	private void ffImageButton_gamenote_pause() {
		ImageButton_gamenote_pause = (ImageButton) findViewById(R.id.ImageButton_gamenote_pause);
		ImageButton_gamenote_pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pausegame();
			}
		});
	}
	/**
	 * Does the same as the Back key. The worker stops because isOver is cleared, and onResume
	 * starts a new one after the pause screen closes.
	 */
	public void pausegame(){
		GameNoteSurfaceView.mLoop=false;// 使得暂停界面运行
		TimeRunningThread.iscount=false;
		Ispianonoteopen=false;//暂停游戏所有线程暂停
		isOver=false;
		Intent intent = new Intent(game_note.this,game_note_pause.class);
        startActivity(intent);
	}
	
	/**
	 * Each call shows progressinit and then raises it while the bar is at most 180. speed is read
	 * before the 40 to 180 clamp and uses integer division: 60 to 79 gives 3, 100 gives 5, 180
	 * gives 9.
	 */
	public void moshi1SeekBar_sbgn()
	{
		SeekBar_sbgn.setProgress(progressinit);
		if (SeekBar_sbgn.getProgress() <= 180){
			progressinit++;
		}
			GameNoteSurfaceView.speed = SeekBar_sbgn.getProgress() / 20;
			if (SeekBar_sbgn.getProgress() < 40){
				SeekBar_sbgn.setProgress(40);
			}
			if (SeekBar_sbgn.getProgress() > 180){
				SeekBar_sbgn.setProgress(180);
			}
			textViewgn.setText("当前值:" + SeekBar_sbgn.getProgress());
	}
	
	/**
	 * 为模式1添加进度条监听器，将进度限制在40到180之间
	 * 并用状态栏来显示进度条的值
	 * **/
	private void ffSeekBar_sbgn() {
		SeekBar_sbgn.setProgress(60);
		SeekBar_sbgn
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
						PublicParameters.metronome_count = 0;
						GameNoteSurfaceView.speed = SeekBar_sbgn.getProgress() / 20;
					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						
						if (progress < 40)
							SeekBar_sbgn.setProgress(40);
						if (progress > 180)
							SeekBar_sbgn.setProgress(180);
						textViewgn.setText("当前值:" + SeekBar_sbgn.getProgress());
					}
				});
		
	}
	
	/**
	 * speed comes from seekbarprocess itself, not from the bar. At 40 a click gives 39/20 = 1,
	 * while the listener snaps the bar back to 40.
	 */
	private void ffImageButton_gamenote_seekbarreduce(){
		reduce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				seekbarprocess = SeekBar_sbgn.getProgress();
				seekbarprocess = seekbarprocess - 1;
				SeekBar_sbgn.setProgress(seekbarprocess);
				GameNoteSurfaceView.speed = seekbarprocess / 20;
			}
		});
	}
	
	/**
	 * At 180 a click gives 181, so speed is 181/20 = 9, the same as at 180, and the bar snaps back
	 * to 180.
	 */
	private void ffImageButton_gamenote_seekbaradd()
	{
		add.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	System.out.println("voiceflag"+GameNoteSurfaceView.voiceflag);		    	
		        seekbarprocess = SeekBar_sbgn.getProgress();
		        seekbarprocess = seekbarprocess + 1;
		        SeekBar_sbgn.setProgress(seekbarprocess);
		        GameNoteSurfaceView.speed = seekbarprocess/20;
		    }
		});
	}
	/**
	 * 成绩保存到数据库
	 * **/
	public void save2Database(int score,int coin,String encrypt){
		// If open() returns null, nothing is saved, not even the preference totals.
		SQLiteDatabase db = MyDataBaseAdapter.open();//打开数据库
		if(db!=null){
			SharedPreferences preferences = getSharedPreferences("game4data",MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Keys are built as username_musiccate_score and username_musiccate_coin, both with
			// default 0. The best score is replaced only when strictly higher (stored 120, new 90
			// keeps 120), while coins always add up (30 plus 5 gives 35).
			int x=preferences.getInt(PublicParameters.username+"_"+PublicParameters.music_cate+"_score",0);
			int y=preferences.getInt(PublicParameters.username+"_"+PublicParameters.music_cate+"_coin",0);
			if(score>x){
				System.out.println("本次游戏超过历史最高分");
				editor.putInt(PublicParameters.username+"_"+PublicParameters.music_cate+"_score",score);
			}
			// Until the game centre has made the gamer row, the coins live only here; its first
			// opening moves this key into gamer.coin.
			y+=coin;
			editor.putInt(PublicParameters.username+"_"+PublicParameters.music_cate+"_coin",y);
			editor.commit();//保存数据
			GameStaticFunc.updateUserGameCoin(coin);
			/**重复提交数据库异常，重新定义规则如下：                        
                 首先查询最近一条游戏成绩的时间
                 然后判断当前成绩的时间是否大于上次成绩的时间
                 若时间满足则可以进行成绩的插入操作
                 若时间不满足则舍弃在次成绩
            **/
			//当前系统时间
			long time = System.currentTimeMillis();
			Date date1 = new Date(time);
			//查询记录的最新的一条成绩记录
			Cursor cur = db.query(GameCenterMain.TABLE_CHALLENGE, new String[]{"longdate"}, null, null, null, null, "longdate desc");
			if(cur.moveToFirst()){
				Date date2 = new Date(cur.getLong(cur.getColumnIndex("longdate")));
				// A row is inserted only when the current time is strictly after the newest stored
				// time; an equal or earlier clock gives the toast instead.
				if(date1.after(date2)){
					try {
						Calendar cal = Calendar.getInstance();
						ContentValues cv = new ContentValues();
						// stringdate looks like "03-15 14:30".
						SimpleDateFormat sdf2  = new SimpleDateFormat("MM-dd HH:mm");
						cv.put("myname", PublicParameters.username);
						cv.put("longdate", time);
						cv.put("stringdate", sdf2.format(time));
						cv.put("myscore", score);		
						// The encrypt column holds the encoded comma-separated record built in
						// run().
						cv.put("encrypt",cryptoTools.encode(encrypt) );
						cv.put("music_cate",PublicParameters.music_cate);
						// Calendar.MONTH counts from 0, and the two numbers are joined as text:
						// the second week of March gives "22".
						cv.put("week_of_month", cal.get(Calendar.MONTH)+""+cal.get(Calendar.WEEK_OF_MONTH));
						// insert returns -1 on failure. Constraint and SQL errors are caught and
						// dropped without any message.
						long id = db.insert(GameCenterMain.TABLE_CHALLENGE, null, cv);
						if(id!=-1)
							System.out.println("insert success");
				} catch (SQLiteConstraintException e) {  
				} catch (SQLException e) {
				}catch (Exception e) {
					e.printStackTrace();
				}
				}else{
					myHandler2.post(new Runnable(){
						public void run(){
							Toast.makeText(game_note.this, "本次游戏数据异常，不予记录", Toast.LENGTH_SHORT).show();
						}															 
					 });
				}
			}else{//不存在任何游戏记录
				// With no stored records there is nothing to compare against, so this row is
				// inserted without a time check.
				System.out.println("该else语句只会进入一次");
				try {
					Calendar cal = Calendar.getInstance();
					ContentValues cv = new ContentValues();
					SimpleDateFormat sdf2  = new SimpleDateFormat("MM-dd HH:mm");
					cv.put("myname", PublicParameters.username);
					cv.put("longdate", time);
					cv.put("stringdate", sdf2.format(time));
					cv.put("myscore", score);
					cv.put("encrypt", cryptoTools.encode(encrypt));
					cv.put("music_cate",PublicParameters.music_cate);
					cv.put("week_of_month", cal.get(Calendar.MONTH)+""+cal.get(Calendar.WEEK_OF_MONTH));
					long id = db.insert(GameCenterMain.TABLE_CHALLENGE, null, cv);
					if(id!=-1)
						System.out.println("insert success");
				} catch (SQLiteConstraintException e) {  
				} catch (SQLException e) {
				}catch (Exception e) {
					e.printStackTrace();
				} 
			}
            // Both the cursor and the database are closed after either branch.
            cur.close();
            db.close();
		}else{
			System.out.println("db is null");
		}
	}

	/**
	 * Runs on the worker thread. It starts the result screen from there and only touches views
	 * through the handlers.
	 */
	@Override
	public void run() {
		while(isOver && Thread.currentThread()==worker){
			if(isEnd){
				// isOver is cleared first, so the loop exits after this pass and the round ends
				// only once.
				isOver = false;//模拟线程互斥
				isEnd = false;
				Ispianonoteopen = false;
				UIGame.gamenote_btnClick = false;
				GameNoteSurfaceView.mLoop=false;
				GameNoteSurfaceView.closeBgmusic();//关闭背景音乐
				result = null;
				// Accuracy is counted against 60 and truncated: 45 hits give 75, and more than 60
				// hits give over 100.
				int i = (int) (Float.parseFloat(GameNoteSurfaceView.rightCount+"")/60*100);//计算的到百分比的正确率
				if (GameNoteSurfaceView.moshi == 1) {
					// Mode 1 shows counts only; no score is saved to the database.
					result = "正确次数:"+GameNoteSurfaceView.rightCount + "次\n错误次数:"+GameNoteSurfaceView.errors+"次";
				} else {
					/*生成总分*/
					int sumgrade1 = GameNoteSurfaceView.rightCount;
						// A negative count becomes a total of 0.
						if(sumgrade1<=0){
							sumgrade1=0;
						}
					result ="击中气球:"+GameNoteSurfaceView.rightCount + "个\n所得金币:" + GameNoteSurfaceView.golds+"个\n总         分:"+sumgrade1+"分";
					// The fields, in order, are quicks, slows, repeats, clears, randomss, golds,
					// simples, rightCount, caifu and the time; this string is encoded into the
					// encrypt column.
					String record=GameNoteSurfaceView.quicks+","+GameNoteSurfaceView.slows+","+
					GameNoteSurfaceView.repeats+","+GameNoteSurfaceView.clears+","+
			    	GameNoteSurfaceView.randomss+","+GameNoteSurfaceView.golds+","+GameNoteSurfaceView.simples+","+
			    	GameNoteSurfaceView.rightCount+","+caifu+","+
					debateMusicWRFile.getxttime();
					// The score is saved only when noeats is 0.
					if (GameNoteSurfaceView.noeats==0)
					/*存储数据库系统存储游戏记录*/
						save2Database(sumgrade1,GameNoteSurfaceView.golds,record);
				}
				// The ranking (debatepaiming) lists these records.
				sp = getSharedPreferences("debateshare", Context.MODE_PRIVATE);
				// Runs in both modes, after any save, with the stored player name, accuracy i,
				// time, hit count and difficulty.
				new debateMusicWRFile().writedebatemusic(sp.getString(EDIT_TEXT_KEY, "玩家"), i,
						debateMusicWRFile.getxttime(), GameNoteSurfaceView.rightCount, GameNoteSurfaceView.difficulty);
				// "whichGame" and "result" are the extras handed to game_result.
				Intent intent = new Intent(game_note.this,game_result.class);
				intent.putExtra("whichGame", "note");
				intent.putExtra("result", result);
				startActivity(intent);
			}
			counttime = (counttime+1)%contnum;
			try {
				// This 200 ms sleep is the poll interval; isEnd and isOver are checked at most
				// five times a second.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
