/*
 * Runs a piano rhythm game: a menu screen leads to a song picker, and the picked song is loaded
 * and then played in a split view with a game scene above a score panel. Song entries come from a
 * text file on external storage, one per line with "@"-separated fields, and field 0 is the song
 * folder. Nearly all flow goes through myHandler's message codes. Code 2 loads a song behind a
 * ProcessView loading screen, and code 4, posted by that screen at 100%, swaps in the game layout.
 * Code 6 scores each played note, while codes 1 and 5 end a game and save its score.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorlenor.constUtil.MySQLiteHelper;
import com.lorlenor.core.PianoBaby_Panel;
import com.lorlenor.core.chuli_PianoBaby;
import com.lorlenor.core.global_PianoBaby;
import com.lorlenor.gameControl.GameView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import xx.fjnuit.communicate.Connection;

public class PianoBabyActivity extends Activity implements View.OnClickListener
{
	public int action = 0;
	// 按着游戏几首数字中韩做的战斗力指数
	public static int[] shu = new int[50];
	/**
	 * Pixel sizes read from dimension resources in readScreenSizes; ProcessView reads them in its
	 * field initializers, so they must be loaded before any ProcessView is built.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int processviewx = 0;
	public static int processviewy = 0;
	/** 返回 */
	public Button back1Button = null;
	/** 开始游戏 */
	public Button start1Button = null;
	/** 排名 */
	public Button paiming1Button = null;
	/** 关于 */
	public Button aboutButton = null;
	/** 人机对奕 */
	public Button singleButton = null;
	/** 双人对奕 */
	public Button twoButton = null;
	public boolean voiceflag = true;
	public View moshiview = null;
	public GameView gv;
	public PianoBaby_Panel panel;
	/**
	 * Set true in onCreate once the menu is built; onKeyDown and onDestroy treat a false value as
	 * a game in progress and dereference gv and processView in that case.
	 */
	public boolean mainflag = false;
	// 所选曲目的序号
	public int musicindex = 0;
	public String musicname = null;
	/**
	 * Replaced on every song load by the list that panel.get_date returns.
	 */
	public ArrayList<Integer> sArrayList = new ArrayList<Integer>();
	public ProcessView processView;
	// 曲目信息列表
	public static ArrayList<String[]> dateList;
    /**
     * Running song time in seconds, summed from panel.next millisecond steps in message 6 and
     * reset to 0 on a replay or a new song pick.
     */
    public float musicnoteTime = 0;
    public boolean estimate = true;
    /**
     * Count of consecutive correct notes; it stays at 0 or 1 between messages because reaching 2
     * resets it.
     */
    int rights = 0;
	MediaPlayer gameloseMusic;
	MediaPlayer gamesuccessMusic;
	/**
	 * Runs on the main thread and picks its action by message code; the loading path relies on
	 * ProcessView posting code 4 once its bar reaches 100.
	 */
	public Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				showgameOverAlert();
			} else if (msg.what == 2)
			{// 游戏加载
				// Any earlier loading view is dropped, so each load gets a fresh ProcessView whose
				// bar starts again from 0.
				if (processView != null)
				{
					processView.thread = null;
					processView = null;
				}
				if (processView == null)
				{
					processView = new ProcessView(PianoBabyActivity.this, 2);
				}
				setContentView(processView);
				chuli_PianoBaby chuli=new chuli_PianoBaby();
				String[] musicInfo=dateList.get(musicindex);
				// The score file path is built from the chosen entry's first field, so a folder
				// field "X" gives "X/qupu.en".
				global_PianoBaby.lujing=musicInfo[0]+"/"+"qupu.en"; 
				String stave = chuli.getstave(global_PianoBaby.lujing);
				if (panel == null)
				{
					// The panel is built only once; later songs are swapped in through tihuan, so
					// the same view object is used across games.
					panel =  new PianoBaby_Panel(PianoBabyActivity.this,stave,new Handler(),0,musicInfo);
				}
				panel.tihuan(stave,0, 2,musicInfo);
				panel.sy = true;
				panel.sleep_game = false;
				rights = 0;
				if (sArrayList.size() != 0)
				{
					sArrayList.clear();
				}
				// This replaces the list object instead of filling it, so the clear above affects
				// only the previous list.
				sArrayList = panel.get_date();
				for (int i = 0; i < sArrayList.size(); i++)
				{
					System.out.println("sarrsylist"
							+ String.valueOf(sArrayList.get(i)));
				}
				if (processView != null)
				{
					// Advances the loading bar by 20 of its 100 steps; the bar reaching 100 is
					// what triggers message 4.
					processView.process += 20;
				}
				// Stops an earlier game view before a new one is built: every worker loop flag is
				// cleared first, then each thread is joined, so none is still running when its
				// reference is nulled and the bitmaps are released.
				if (gv != null)
				{
					gv.thread.flag = false;
					gv.gameThread.flag = false;
					gv.moveThread.flag = false;
					gv.jumpThread.flag = false;
					gv.cutdownTimeThread.flag = false;
					gv.hurthread.flag = false;
					try
					{
						gv.thread.join();
						gv.gameThread.join();
						gv.moveThread.join();
						gv.jumpThread.join();
						gv.hurthread.join();
						gv.cutdownTimeThread.join();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					gv.distanceProgress = null;
					gv.gameThread = null;
					gv.moveThread = null;
					gv.jumpThread = null;
					gv.cutdownTimeThread = null;
					gv.thread = null;
					gv.hurthread=null;
					gv.exitRecleBitmap();
					gv = null;
				}
				// The new GameView is constructed on a worker thread that prepares a Looper first,
				// so any Handler created during construction has one; gv is assigned from that
				// thread and may still be null just after this message returns.
				new Thread()
				{
					public void run()
					{
						Looper.prepare();
						if (gv == null)
						{
							gv = new GameView(PianoBabyActivity.this);
						}
					}
				}.start();
			} else if (msg.what == 3)
			{
				toaboutView();
			} else if (msg.what == 4)
			{// 游戏加载完毕之后
				toGameView();
			} else if (msg.what == 5)
			{
				// Stores the finished game's total score under the song name, together with the
				// current time taken from MySQLiteHelper.
				gv.insertAndUpdateData(gv.myHelper, musicname,
						MySQLiteHelper.getxttime(), gv.sumestimate);
			}
			else if(msg.what==6){
				// One played note: estimate holds whether the panel judged it correct.
				estimate = panel.get_sfzq();
				musicnoteTime=musicnoteTime+panel
						.next() / 1000.0f;
				// The running time is rounded to one decimal place after each addition, for
				// example 1.25 becomes 1.3.
				musicnoteTime = changeNumber(musicnoteTime );
				System.out.println("estimate" + estimate);
		        // Two correct notes in a row raise the rainbow and restart the count; any miss
		        // lowers the rainbow and clears the streak.
		        if(estimate){
					rights ++;
					if(rights == 2){			                	
						gv.jumpBar.rightRainbow();
						rights = 0;
						System.out.println("rainup");
					}
				} else{
					rights = 0;
					gv.jumpBar.errorRainbow();
					System.out.println("raindown");
				}
			}
		}
	};

	/**
	 * Rounds half up to one decimal through a BigDecimal built from the float's exact binary
	 * value, so 1.25f gives 1.3, but 0.35f, stored slightly under 0.35, gives 0.3.
	 */
	public float changeNumber(float s)
	{
		BigDecimal b = new BigDecimal(s);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Screen density saved in onCreate; until then it is 0, so dp2px returns 0.
	 */
	static float scale;
	/**
	 * Defaults kept until chushihua reads the beat and ticks from the panel; speed is passed to
	 * Connection as it is.
	 */
	int ticks = 120;
	int beat = 4;
	int speed = 60;

	/**
	 * Reads the whole file as GBK text one character at a time; if the file is missing or a read
	 * fails, the stack trace is printed and an empty string is returned.
	 */
	public String getstave(String path)
	{
		String str = "";
		StringBuffer buffer = new StringBuffer();
		FileInputStream fis;
		InputStreamReader isr = null;
		try
		{
			fis = new FileInputStream(path);
			try
			{
				isr = new InputStreamReader(fis, "GBK");
				Reader in = new BufferedReader(isr);
				int ch;
				try
				{
					while ((ch = in.read()) > -1)
					{
						buffer.append((char) ch);
					}
					in.close();
					str = buffer.toString();
					fis.close();
					isr.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Builds dateList with one String[] per line of the settings file, split on "@". An empty or
	 * missing file still yields one entry, a one-element array holding an empty string, because
	 * splitting an empty string returns it whole.
	 */
	public void chushihua_date()
	{
		dateList = new ArrayList<String[]>();
		String[] musicGroup = getstave(
				Environment.getExternalStorageDirectory().getPath()
						+ "/FloorData1/PianoBaby/PianoBaby_set.txt").split("\n");
		String[] musicInfo;
		for (int i = 0; i < musicGroup.length; i++) {
			musicInfo = musicGroup[i].split("@");
			dateList.add(musicInfo);
		}
	}

	Connection conn;

	/**
	 * Sets up the Connection using the panel's beat count, where 0 falls back to 4. It clears the
	 * connection, waits 500 ms on the calling thread, then starts it and shows a toast that
	 * depends on whether clickStart returned true.
	 */
	public void chushihua()
	{
		beat = panel.get_paishu();
		if (beat == 0)
		{
			beat = 4;
		}
		ticks = panel.get_ticks();
		conn = new Connection(this, new Handler(), panel, beat, speed);
		conn.clean();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		boolean sy = conn.clickStart();
		if (sy)
		{
			Toast.makeText(getApplicationContext(), "连接线连接正常！",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "连接线连接异常！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy()
	{
		System.out.println("onDestroy");
		// Game threads are stopped only when mainflag is false; all flags are cleared before any
		// join, so each loop can exit before its reference is nulled.
		if (!mainflag)
		{
			System.out.println("gameover ondestroy");
			gv.gameThread.flag = false;
			gv.moveThread.flag = false;
			gv.jumpThread.flag = false;
			gv.cutdownTimeThread.flag = false;
			gv.hurthread.flag = false;
			processView.pf = 0;
			gv.thread.opeanFlag = false;
			gv.thread.flag = false;

			try
			{
				gv.gameThread.join();
				gv.moveThread.join();
				gv.jumpThread.join();
				gv.cutdownTimeThread.join();
				gv.hurthread.join();
				gv.thread.join();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			gv.distanceProgress = null;
			gv.gameThread = null;
			gv.moveThread = null;
			gv.jumpThread = null;
			gv.cutdownTimeThread = null;
			gv.hurthread=null;
			gv.thread = null;
			gv.exitRecleBitmap();
			
		}
		// conn exists only after toGameView has run chushihua at least once.
		if (conn != null)
		{
			conn.destrory();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		randomshu();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 初始化控件
		setContentView(R.layout.pianobabymain);
		// scale must be set before the static dp2px(float) is used in toGameView.
		scale = this.getResources().getDisplayMetrics().density;
		initButton();
		buttonListener();
		chushihua_date();
		// Must run before any ProcessView is created, since its position fields read these statics
		// at construction.
		readScreenSizes(PianoBabyActivity.this);
		mainflag = true;
		// A single container that is reused for every game layout.
		tp=new LinearLayout(this);	
	}

	public LinearLayout tp;

	public void randomshu()
	{
		Random ran = new Random();
		for (int i = 0; i < shu.length; i++)
		{
			shu[i] = ran.nextInt(10);
		}
	}

	public void initButton()
	{
		back1Button = (Button) findViewById(R.id.back1);
		aboutButton = (Button) findViewById(R.id.about1);
		paiming1Button = (Button) findViewById(R.id.paiming1);
		start1Button = (Button) findViewById(R.id.star1);
	}

	public void buttonListener()
	{
		back1Button.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		paiming1Button.setOnClickListener(this);
		start1Button.setOnClickListener(this);
	}

	/**
	 * Converts dp to pixels with the density saved in onCreate and truncates the result, so at
	 * density 2.0 the value 428 becomes 856.
	 */
	public static int dp2px(float pxvalue)
	{
		return (int) (scale * pxvalue);
	}

	public AlertDialog dlg;
	public AlertDialog dlg1;

	/**
	 * Called through message 4 once loading completes. tp is emptied first, so the gv and panel of
	 * the previous game are detached before the current ones are added.
	 */
	public void toGameView()
	{	
		if (tp != null)
		{
			tp.removeAllViews();
		}
		// GameView has a fixed height, and the panel fills the space below it.
		tp.setOrientation(LinearLayout.VERTICAL);
		tp.addView(gv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dp2px(428)));
		tp.addView(panel);
		setContentView(tp);
		// sy starts true, so the Connection is set up only for the first game shown in this
		// activity instance.
		if (sy)
		{
			chushihua();
			sy = false;
		}
	}

	private void tomoshiView()
	{
		Intent i = new Intent(this, moshiActivity.class);
		startActivity(i);
	}

	private void toaboutView()
	{
		Intent ab = new Intent(this, aboutActivity.class);
		startActivity(ab);
	}

	private void topaimingView()
	{
		Intent ab = new Intent(this, paimingtActivity.class);
		startActivity(ab);
	}

	@Override
	public void onAttachedToWindow()
	{
		// Below API level 14, the window type is changed before the window attaches.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		}
		super.onAttachedToWindow();
	}

	Window window = null;
	boolean sy = true;
	Window window1 = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// During play, back with loading finished (pf is 1) opens the pause dialog if the game is
		// running, or the game-over dialog if it has ended; before loading ends it finishes the
		// activity. In every case the key then goes to the default handler.
		if (!mainflag)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				if (processView.pf == 1 && !gv.gameoverflag)
				{
					showExitGameAlert();
				} else if (processView.pf == 1 && gv.gameoverflag)
				{
					showgameOverAlert();
				} else
				{
					finish();
				}
			}
		}
		if (mainflag && keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Restarts this activity with its own intent and no transition animation, which brings it back
	 * to the menu state that onCreate sets up.
	 */
	public void reload()
	{
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * Halts the game threads, then shows a non-cancelable dialog that is built once and reused;
	 * its layout is set only on the first show, but the button listeners are attached again on
	 * every call.
	 */
	private void showgameOverAlert()
	{
		gv.closeThread();
		if (dlg1 == null)
		{
			dlg1 = new AlertDialog.Builder(this).create();
			dlg1.setCancelable(false);
		}

		dlg1.show();
		if (window == null)
		{
			window = dlg1.getWindow();			
			window.setContentView(R.layout.pianobabygameovermenu);
		}
		Button backmeaus = (Button) window.findViewById(R.id.backmenus);
		backmeaus.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				reload();
				dlg1.cancel();
			}
		});
		Button backagagin = (Button) window.findViewById(R.id.again);
		backagagin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Replay: the random values are refilled, the layout is cleared and the timer is
				// reset, then message 2 reloads the same musicindex.
				randomshu();
				if (tp.getChildCount() != 0)
				{
					tp.removeAllViews();
					tp.setBackgroundColor(Color.BLACK);
					tp.invalidate();
				}
				dlg1.cancel();
				musicnoteTime=0;
				myHandler.sendEmptyMessage(2);
			}
		});
		Button selectbutton = (Button) window.findViewById(R.id.sm);
		selectbutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg1.cancel();
				forwardgame();

			}
		});
	}

	private void showExitGameAlert()
	{
		// Pauses the game; the back-to-game button resumes it with stoptogo and sets
		// panel.sleep_game.
		gv.gotostop();
		if (dlg == null)
		{
			dlg = new AlertDialog.Builder(this).create();
			dlg.setCancelable(false);
		}
		dlg.show();
		if (window1 == null)
		{
			window1 = dlg.getWindow();
			window1.setContentView(R.layout.pianobabymenu);
		}
		Button backgame = (Button) window1.findViewById(R.id.backgame);
		backgame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.cancel();
				gv.stoptogo();
				panel.sleep_game=true;
			}
		});
		Button backzy = (Button) window1.findViewById(R.id.backzy);
		backzy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				reload();
				dlg.cancel();
			}
		});
		Button selectbutton = (Button) window1.findViewById(R.id.selectmusic);
		selectbutton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				randomshu();
				dlg.cancel();
				forwardgame();

			}
		});
	}

	/**
	 * Opens the song picker; its OK result arrives in onActivityResult, which starts loading the
	 * song.
	 */
	public void forwardgame()
	{
		Intent i = new Intent(this, directoryActivity.class);
		startActivityForResult(i, 0);
		// 进入曲目选择时重置当前音乐的游戏时间
		    musicnoteTime=0;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			// Keeps only the low five bits of action, so 45 becomes 13.
			action &= 31;
		}
		return false;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("pianobaby   result");
		// Only RESULT_OK is handled; the extras carry the list index under "musicname" and the
		// title under "musicname1".
		switch (resultCode)
		{
			case RESULT_OK :
				{
					Bundle bundle = data.getExtras();
					musicindex = bundle.getInt("musicname");// 到这一步就可以得到点击的是哪一个曲名
					musicname = bundle.getString("musicname1");
					myHandler.sendEmptyMessage(2);
					break;
				}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.paiming1 :
				{
					topaimingView();
				}
				break;
			case R.id.about1 :
				{
					toaboutView();
				}
				break;
			case R.id.star1 :
				forwardgame();
				break;
			case R.id.back1 :
				finish();
				break;
		}
	}

	/**
	 * getDimension returns pixels for the current density, and the value is truncated to int here.
	 */
	public void readScreenSizes(Context content)
	{
		screenWidth = (int) content.getResources()
				.getDimension(R.dimen.screenWidth);
		screenHeight = (int) content.getResources().getDimension(
				R.dimen.screenHeight);
		processviewx = (int) content.getResources().getDimension(
				R.dimen.processviewx);
		processviewy = (int) content.getResources().getDimension(
				R.dimen.processviewy);
	}
}
