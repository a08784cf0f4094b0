/*
 * Replays a recorded practice result on a score canvas. It builds a practice_Panel_result from the
 * score file at global.lujing and from the statistics row for PublicParameters.statistics_id, and
 * offers paging, MIDI playback and a link to the evaluation record page. The panel and the chuli
 * paging calls work through shared global fields. So the activity snapshots those fields at
 * construction, switches the canvas size in onCreate, and writes the snapshot back in onDestroy. A
 * loading dialog stays up until a background thread has got PianoKeySound's manager. Opening the
 * sliding drawer starts a thread that closes it after about five seconds with no page-button
 * press.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import pingjia.feixiang.wsl.activity.Util;
import pingjia.fjfxyy.wjg.client.view.pj_tanzoujilu;

import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.practice_Panel_result;
import xx.fjnuit.Dialog.createDialogFactory;
import xx.fjnuit.Global.PianoKeySound;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.interfaces.interData;

public class practice_stave_result extends Activity implements interData
{
	/**
	 * Created in set_stave; onDestroy calls its onDestroy, so set_stave must have run before the
	 * activity is destroyed.
	 */
	public practice_Panel_result mv;//画布类

	private ImageButton ImageButton_pingjia = null;
	Dialog dialog;
	Handler handler2 = new Handler();
	LinearLayout LinearLayout_linearLayout1 = null;
	private Handler mHandler1 = new Handler();//UI线程

	/**
	 * Filled from the seventh number of the statistics string; it stays 0 when that string does
	 * not have exactly seven parts.
	 */
	private int sy_fanfu  = 0;//上一首反复框
	/** The practice's bar list, repeat range, place, page and canvas size, which the replay's panel overwrites; given back in onDestroy. */
	List<Map<String, Object>> lianxi_xiaojie = global.bidui_List_xiaojie;
	/**
	 * These initializers run when the activity is constructed, before onCreate swaps the canvas
	 * size and before the panel exists, so they hold the values as they were on arrival.
	 */
	int lianxi_top = global.tanzhou_top, lianxi_end = global.tanzhou_end, lianxi_xiaojie_panduan = global.xiaojie_panduan, lianxi_count = global.count;
	int lianxi_hang = global.hang, lianxi_fanye = global.fanye, lianxi_zong_hang = global.zong_hang;
	float lianxi_long = global.canvas_long, lianxi_wide = global.canvas_wide;
	/**
	 * Always 0 here; passed unchanged to the panel constructor.
	 */
	int hexuan = 0;



	private TextView TextView_text = null;
	private ImageButton ImageButton_shouye = null;
	private ImageButton ImageButton_shangye = null;
	private ImageButton ImageButton_xiaye = null;
	private ImageButton ImageButton_moye = null;
	private ImageButton ImageButton_midi = null;
	private ImageButton ImageButton_fanhui = null;

	private SlidingDrawer SlidingDrawer_fanye = null;

	/**
	 * Set by each page button and by every new drawer thread; the running drawer thread clears it
	 * on each five-second cycle.
	 */
	private volatile boolean sy_caozuo = true;//用户操作过后，是否经过5秒隐藏SlidingDrawer
	/**
	 * Only the thread stored here may close the drawer; older threads see they are no longer
	 * current and exit quietly.
	 */
	private volatile lanmu_Thread lanmu_dangqian = null;//最近开启的SlidingDrawer线程
	/**
	 * Milliseconds per idle check.
	 */
	private final int SLEEP = 5000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set before set_stave creates the panel; the earlier size comes back from the snapshot in
		// onDestroy.
		global.canvas_long = global.canvas_long_1;
		global.canvas_wide = global.canvas_wide_1;

		/**
		 * 全屏幕显示
		 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.practice_stave_result);

		// The dismiss is posted to the main thread, which cannot run it until onCreate returns, so
		// the dialog created below is already assigned and showing by then.
		new Thread_PianoKeySound().start();
		set_stave();//绘图面板
		dialog = createDialogFactory.createDialog(practice_stave_result.this, "数据加载中");
		
		dialog.show();
		
		ffTextView_text();//曲名
		anniu_jihe();//全部按钮设置监听

		ffImageButton_pingjia();//再次评价
	}

	//评价后再次上传
	private void ffImageButton_pingjia() {
		ImageButton_pingjia = (ImageButton ) findViewById(R.id.ImageButton_pingjia);
		ImageButton_pingjia.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens pj_tanzoujilu only when Util reports a network connection; otherwise it
				// shows a toast.
				if(Util.netWorkConnect(practice_stave_result.this)){
					Intent intent = new Intent(practice_stave_result.this,
							pj_tanzoujilu.class);
					startActivity(intent);
				}else{
					Toast.makeText(practice_stave_result.this, "没网络,请连接网络!", 3000).show();
				}
				
			}

		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The panel is shut down first, then every global it and chuli could have changed is
		// restored from the snapshot.
		mv.onDestroy();
		global.bidui_List_xiaojie = lianxi_xiaojie;
		global.tanzhou_top = lianxi_top;
		global.tanzhou_end = lianxi_end;
		global.xiaojie_panduan = lianxi_xiaojie_panduan;
		global.count = lianxi_count;
		global.hang = lianxi_hang;
		global.fanye = lianxi_fanye;
		global.zong_hang = lianxi_zong_hang;
		global.canvas_long = lianxi_long;
		global.canvas_wide = lianxi_wide;
	}
	
	/**
	 * 绘图面板
	 */
	public void set_stave()
	{
		MyDataBaseAdapter mydate = new MyDataBaseAdapter(this.getApplicationContext());//数据库
		chuli chuli1 = new chuli();
		// Index 0 and index 1 of the returned record are both handed to the panel; index 1 is also
		// split on commas below.
		String[] strings_statistics = mydate.getStatistics_id(PublicParameters.statistics_id);//获得statstics表的某条记录
		
		// The panel gets the score parsed from global.lujing, the main-thread handler for its UI
		// work, hexuan, and the two record strings.
		mv = new practice_Panel_result(this, chuli1.getstave(global.lujing),this.mHandler1 , this.hexuan,strings_statistics[1],strings_statistics[0]);
		
		LinearLayout_linearLayout1 = (LinearLayout) this.findViewById(R.id.LinearLayout_linearLayout1);
		LinearLayout_linearLayout1.addView(mv);


		String[] strings_statistics_numbers = strings_statistics[1].split(",");
		// For "1,2,3,4,5,6,2", the split gives seven parts, so sy_fanfu becomes 2 and the panel's
		// repeat box is set up with it; any other count skips this and leaves sy_fanfu at 0.
		if(strings_statistics_numbers.length == 7)//总结果(7个)
		{
			sy_fanfu = Integer.valueOf(strings_statistics_numbers[6]);
			mv.chushihua_fanfu_fangzi(sy_fanfu);
		}
	}
	/**
	 * 曲名显示
	 */
	private void ffTextView_text()
	{
		TextView_text = (TextView) findViewById(R.id.TextView_text);
		TextView_text.setText(global.getyuepuname);
	}

	//常、不常用按钮集合
	private void anniu_jihe()
	{	
		ffImageButton_fanhui();
		ffImageButton_shouye();
		ffImageButton_shangye();
		ffImageButton_xiaye();
		ffImageButton_moye();
		ffImageButton_midi();
		ffSlidingDrawer();
	}
	/**
	 * 首页按钮事件
	 */
	private void ffImageButton_shouye()
	{
		ImageButton_shouye = (ImageButton) findViewById(R.id.ImageButton_shouye);
		ImageButton_shouye.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				// Each page button first marks a user action, which keeps the drawer's close timer
				// from firing on the next check.
				dianji();

				// The redraw is posted to the main thread, so it runs after the click handler has
				// returned.
				mHandler1.post(new Runnable() 
				{// runnable
					public void run()
					{
						// Row 0 is the first page; Canvas_image redraws the canvas and fangda then
						// runs on it.
						global.hang = 0;
						mv.Canvas_image();
						mv.fangda();
					}
				});
			}
		});			
	}
	/**
	 * 上页按钮事件
	 */
	private void ffImageButton_shangye()
	{
		ImageButton_shangye = (ImageButton) findViewById(R.id.ImageButton_shangye);
		ImageButton_shangye.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				dianji();

				mHandler1.post(new Runnable() 
				{// runnable
					public void run()
					{
						// At row 0 the button shows a toast and changes nothing.
						if(global.hang==0)
						{
							Toast.makeText(getApplicationContext(),"已经到顶页了", Toast.LENGTH_SHORT).show();
							return ;
						}
						chuli.fanye(false);//上翻
						mv.Canvas_image();
						mv.fangda();

					}
				});
			}
		});		
	}
	/**
	 * 下页按钮事件
	 */
	private void ffImageButton_xiaye()
	{
		ImageButton_xiaye = (ImageButton) findViewById(R.id.ImageButton_xiaye);
		ImageButton_xiaye.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				dianji();

				mHandler1.post(new Runnable() 
				{// runnable
					public void run()
					{
						// When chuli reports the last page, a toast is shown and paging stops.
						if(chuli.moye_panduan())
						{
							Toast.makeText(getApplicationContext(),"已经到尾页了", Toast.LENGTH_SHORT).show();
							return ;
						}
						chuli.fanye(true);//下翻
						mv.Canvas_image();
						mv.fangda();

					}
				});
			}
		});		
	}
	/**
	 * 末页按钮事件
	 */
	private void ffImageButton_moye()
	{
		ImageButton_moye = (ImageButton) findViewById(R.id.ImageButton_moye);
		ImageButton_moye.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				dianji();

				mHandler1.post(new Runnable() 
				{// runnable
					public void run()
					{
						// There is no end check here; chuli.moye itself moves to the last page.
						chuli.moye();//翻到末页
						mv.Canvas_image();
						mv.fangda();

					}
				});
			}
		});		
	}
	/**
	 * MIDI播放按钮事件
	 */
	private void ffImageButton_midi()
	{
		ImageButton_midi = (ImageButton) findViewById(R.id.ImageButton_midi);
		ImageButton_midi.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				System.out.println("wocaonima");
				// Unlike the page buttons, this does not call dianji, so it does not delay the
				// drawer from closing.
				mv.play_midi();
			}
		});		
	}
	/**
	 * 返回按钮事件
	 */
	private void ffImageButton_fanhui()
	{
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	/**
	 * 动态SlidingDrawer
	 */
	private void ffSlidingDrawer()
	{
		SlidingDrawer_fanye = (SlidingDrawer) findViewById(R.id.SlidingDrawer_fanye); 
		// Every open starts a new mode-1 lanmu_Thread, which takes over from any earlier one.
		SlidingDrawer_fanye.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener()
		{
			@Override
			public void onDrawerOpened()
			{
				// 开启SlidingDrawer线程
				new lanmu_Thread(1).start();
			}
		});		
	}

	/**
	 * 点击事件
	 */
	public void dianji()
	{
		sy_caozuo = true;
	}
	
	
	/**
	 * Loads the PianoKeySound manager off the main thread, then dismisses the loading dialog on
	 * the main thread.
	 */
	class Thread_PianoKeySound extends Thread
	{
		public void run()
		{
			super.run();
			PianoKeySound.getManager(practice_stave_result.this);
			handler2.post(new Runnable() {
				@Override
				public void run() {
					if(dialog!=null && dialog.isShowing())
					{
						dialog.dismiss();
					}
				}
			});
		}
	}
	/**
	 * SlidingDrawer打开后，无操作时自动关闭的线程
	 */
	class lanmu_Thread extends Thread
	{
		int mode;
		public lanmu_Thread(int mode)
		{
			// The constructor runs on the caller's thread, so the thread becomes current before
			// start, and any older thread stops closing the drawer.
			lanmu_dangqian = this;
			sy_caozuo = true;
			this.mode = mode;
		}
		public void run()
		{
			super.run();

			// If the drawer opens at 0 s and a button is pressed at 3 s, the flag is true again at
			// 5 s, so the loop sleeps until 10 s and then exits; closing happens 5 to 10 seconds
			// after the last press.
			while(lanmu_dangqian == this && sy_caozuo)
			{
				sy_caozuo = false;

				try
				{
					sleep(SLEEP);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			// Only a mode-1 thread that is still the newest closes the drawer, and it does so
			// through the main-thread handler.
			if(mode == 1 && lanmu_dangqian == this)
			{
				handler.post(new Runnable() 
				{
					public void run() 
					{
						SlidingDrawer_fanye.close();
					}
				});
			}
		}
	}
	
	

	/**
	 * Field initializers run at construction, so this handler exists before any lanmu_Thread uses
	 * it, even though it is declared last.
	 */
	private Handler handler = new Handler();

}
