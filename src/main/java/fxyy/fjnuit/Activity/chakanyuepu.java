/*
 * Shows one score as a stave_Panel, with paging through its pages, stepping to the previous or
 * next score of the current list, note drawing and erasing, a favourite checkbox and MIDI
 * playback. onCreate and onResume pick a layout from global.hs_ping, then call set_stave,
 * get_mulu_list and anniu_jihe in that order, so the view, the list index count and the button
 * handlers all match the current layout. fanye swaps the score in place using count as the index
 * into list. Playback builds qupu.mid through getmidi and plays it, or yuanyin.mid when that file
 * exists, through one shared MediaPlayer in player. Hold-to-repeat buttons run MyThread_ps threads
 * that post runnables to the main thread while sy_js stays true, and drawer threads close their
 * drawer once sy_caozuo stays false for a SLEEP interval.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.chuli_midi;
import xx.fjnuit.Core.stave_Panel;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;
import xx.fjnuit.musicMIDI.CreateMIDI;

public class chakanyuepu extends Activity implements interData{
	/**
	 * Score view built in set_stave and updated in place by fanye through tihuan. Most button
	 * handlers and onPause use it, so set_stave must run before anniu_jihe and before the first
	 * pause.
	 */
	public stave_Panel mv;
	final String TAG = "chakanyuepu";						//tag
	private TextView TextView_text = null ;					//乐谱名称
	private LinearLayout LinearLayout_linearLayout1 = null;	//view容器
	/**
	 * Starts at 0 and is only compared in onResume, which calls mv.set_stave whenever it is not 1.
	 */
	private int chushi = 0;									//初始化
	/**
	 * Created with the activity on the main thread. It is handed to stave_Panel, and the paging
	 * buttons post their page changes through it.
	 */
	private android.os.Handler mHandler1 = new android.os.Handler();
	/**
	 * Index into list of the score on screen. The previous and next buttons move it one step and
	 * can push it to -1 or list.size(), which fanye treats as out-of-range markers and pulls back.
	 */
	private int count = 0 ;									//当前乐谱在目录中的位置
	/**
	 * Rows from MyDataBaseAdapter; this class reads the keys musicnameid, musicname and
	 * fiveaddress from each row.
	 */
	private List<HashMap<String, Object>> list;
	private MyDataBaseAdapter myDataBaseAdapter = null;
	private int i = 0 ;
	/**
	 * Orientation value the current layout was built for; onResume compares it with global.hs_ping
	 * to decide whether to rebuild.
	 */
	private int dangqian_hs = 0 ;
	private ReadWriteFile readwritefile = new ReadWriteFile();
	CheckBox ImageButton_shouchang = null ;
	/**
	 * Set true by every paging or track click (dianji) and by the lanmu_Thread constructor. The
	 * drawer threads clear it and sleep, so a click during that sleep keeps the drawer open for
	 * another round.
	 */
	boolean sy_caozuo = true ;
	/**
	 * Milliseconds per drawer wait. After the last click at time t, the current sleep ends
	 * somewhere in (t, t+5000], and one more full sleep follows, so the drawer closes between 5
	 * and 10 seconds after t.
	 */
	final int SLEEP = 5000 ;
	private SlidingDrawer SlidingDrawer_fanye = null ;
	private SlidingDrawer SlidingDrawer_biji = null ;
	private SlidingDrawer SlidingDrawer_xuanqu = null ;
	private CheckBox ImageButton_midi = null;
	private ImageButton ImageButton_fanhui = null;	//返回
	private ImageButton ImageButton_shouye = null;	//首页
	private ImageButton ImageButton_shangye = null;	//上页
	private ImageButton ImageButton_xiaye = null;	//下页
	private ImageButton ImageButton_moye = null;	//末页
	private ImageButton ImageButton_kai = null;		//开
	private ImageButton ImageButton_chachu = null;	//叉
	private ImageButton ImageButton_bijixianshi = null;	//笔记显示隐藏
	private ImageButton ImageButton_shangqu = null;		//上曲
	private ImageButton ImageButton_xiaqu = null;		//下曲
	private ImageButton ImageButton_lianxi = null;		//练习
	private ImageButton ImageButton_kaoshi = null;		//考试
	private ImageButton ImageButton_fangda = null;		//放大
	private ImageButton ImageButton_suoxiao = null;		//缩小
	
	/**
	 * Builds a new stave_Panel from chuli.getstave(global.lujing) and appends it to the container
	 * of the current layout. It must run after setContentView so the container lookup finds the
	 * new layout.
	 */
	public void set_stave()
	{
		chuli chuli1 = new chuli();
		
		mv = new stave_Panel(this, chuli1.getstave(global.lujing),
				mHandler1);
		
		LinearLayout_linearLayout1 = (LinearLayout) this
				.findViewById(R.id.LinearLayout_linearLayout1);
		
		LinearLayout_linearLayout1.addView(mv);
		
	}
	
	/**
	 * 获取当前乐谱在目录中的位置
	 */
	
	public void get_mulu_list(String musicId)
	{
		//读取目录中的名字，为了进行上一曲下一曲的操作
		
		//读取数据库
		MyDataBaseAdapter myData = new MyDataBaseAdapter(
				getApplicationContext());
		// A global.shuji_id of 1 loads the catalogue list for this id. Any other value loads the
		// signed-in user's favourites, so previous and next then walk the favourites instead.
		if(global.shuji_id == 1)//普通目录
		{
			list = myData.getshujumulu(musicId);
		}
		else//收藏列表
		{
			list = myData
			.setUser_getOrganizationCollectList(PublicParameters.userid);
		}
		
		// Linear search by musicnameid. With ids [a, b, c] and musicId b, count becomes 1. If no
		// row matches, count keeps its earlier value, which is 0 on first use.
		for (int i = 0; i < list.size(); i++) {

			String text = list.get(i).get("musicnameid").toString();
			if (text.equals(musicId))// 相同时，翻页记下当前的位置
			{
				count = i;
				break;
			}
		}
	}

	/**
	 * 上一曲下一曲
	 */
	public void fanye() {
		// count arrives already moved by the previous or next handler. With a list of 3 and count
		// 2, pressing next makes count 3, which equals size, so it is clamped back to 2 with a
		// notice and nothing reloads.
		if (count == -1) {
			Toast.makeText(getApplicationContext(), "上面没有歌曲了", Toast.LENGTH_SHORT).show();
			count = 0;
		} else if (count == list.size()) {
			Toast.makeText(getApplicationContext(), "下面没有歌曲了", Toast.LENGTH_SHORT).show();
			count = list.size() - 1;
		} else if (list != null) {

			// An open playback dialog belongs to the previous score. Dismissing it and setting it
			// to null makes showDialogMidiPlay build a fresh dialog next time, because it reuses
			// any non-null one.
			if (midiDialog != null) {
				midiDialog.dismiss();
				midiDialog = null;
			}
			// A newly loaded score always starts on its first page.
			global.hang = 0;// 页数清0

			//得到翻页过后的乐谱路径
			String lujing = Environment.getExternalStorageDirectory().getPath()
					+ "/"
					+ list.get(count).get("fiveaddress").toString()
					+ "/"
					+ list.get(count).get("musicname").toString()
					+ "/"
					+ "qupu.en";
			// The path has the form storage root / fiveaddress / musicname / qupu.en, which is the
			// form get_lujing later strips back to the directory.
			File qupuwenjian = new File(lujing);// 判断文件是否存在
			// global.lujing, the title, id and stave are replaced only when qupu.en exists.
			if(qupuwenjian.exists())
			{
				global.lujing = lujing;
				chuli chuli1 = new chuli();
				//得到乐谱名称
				global.getyuepuname = list.get(count).get("musicname")
						.toString();
				//乐谱的id号
				global.music_id = list.get(count).get("musicnameid").toString();
				//重新显示乐谱名称
				TextView_text.setText(global.getyuepuname);
				// Detaches the old listener before ffImageButton_shouchang calls setChecked.
				// Otherwise showing the new score's saved state would fire the listener and add or
				// delete a favourite row.
				ImageButton_shouchang.setOnCheckedChangeListener(null);
				ffImageButton_shouchang();// 收藏框显示新乐谱的收藏状态
				stave_Panel.setFilePath();
				//替换当前的乐谱显示
				mv.tihuan(chuli1.getstave(global.lujing));
			}
			else
			{
				ELFLog.w(TAG, lujing + "not exist" );
				Toast.makeText(getApplicationContext(), R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
			}
			

		}
	}
	
	//显示乐谱名称
	private void ffTextView_text() {
		// Looked up again on every call, because onResume can swap the layout and the old
		// reference would point at a detached view.
		TextView_text = (TextView) findViewById(R.id.TextView_text);
		TextView_text.setText(global.getyuepuname);
	}
	
	//收藏
	private void ffImageButton_shouchang() {

		// Fetched again each call for the same layout reason. The checked state comes from the
		// database for PublicParameters.userid and the current global.music_id.
		ImageButton_shouchang = (CheckBox) findViewById(R.id.ImageButton_shouchang);
		
		if(myDataBaseAdapter.getIsColletMusicid(PublicParameters.userid, global.music_id))
		{
			ImageButton_shouchang.setChecked(true);
		}
		else
		{
			ImageButton_shouchang.setChecked(false);
		}
		
		// Attached only after setChecked so the initial state does not trigger a write. Each later
		// toggle adds or deletes the favourite for whatever global.music_id is current at the time
		// of the toggle.
		ImageButton_shouchang.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked)
				{
					
					myDataBaseAdapter.getUser_getMusicID(
							PublicParameters.userid,
							global.music_id);
					Toast.makeText(chakanyuepu.this, "收藏成功", 3000).show();
				}
				else
				{
					Toast.makeText(chakanyuepu.this, "取消收藏", 3000).show();
					myDataBaseAdapter.getUser_getMusicID_toDelete(
							PublicParameters.userid,
							global.music_id);
				}
				
			}
			
		});
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		mv.qingkong();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds everything only when global.hs_ping changed while the activity was away. For
		// example, if dangqian_hs is 1 and hs_ping is now 2, the landscape layout and the _1
		// canvas sizes are used. Any value other than 1 selects landscape.
		if(dangqian_hs != global.hs_ping)
		{
			// Runs before setContentView discards the layout that holds the old view.
			mv.qingkong();
			dangqian_hs = global.hs_ping;
			if (global.hs_ping == 1) {// 竖平
	
				dangqian_hs = global.hs_ping;
				global.canvas_long = global.canvas_long_2;
				global.canvas_wide = global.canvas_wide_2;
				// requestWindowFeature is not repeated here, because Android rejects it once
				// content has been set, which onCreate already did.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.chakanyuepu_shuping);
			} else {// 横平

				dangqian_hs = global.hs_ping;
				global.canvas_long = global.canvas_long_1;
				global.canvas_wide = global.canvas_wide_1;
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.chakanyuepu);
			}
	
			// The rebuild path, like onCreate, locates the current score by global.music_id. The
			// intent must still carry the "musicid" extra if the orientation can change.
			Bundle mBundle = this.getIntent().getExtras();// 获得传过来的值
			String musicId = mBundle.getString("musicid");// 得到传过来的乐谱id
			// Same order as onCreate. The handlers bound by anniu_jihe read views of the new
			// layout and the count set by get_mulu_list.
			ffTextView_text();
			set_stave();// 显示乐谱
			
			get_mulu_list(global.music_id);// 获取该乐谱在哪个目录下，为了上一曲下一曲
			anniu_jihe();
		}
		else
		{
			// Same orientation: redraw with mv.set_stave, unless chushi is 1, in which case chushi
			// becomes 2 and this resume skips the redraw.
			if(chushi != 1)
			{
				mv.set_stave();
			}
			else
			{
				chushi = 2;
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// In both branches requestWindowFeature precedes setContentView, as Android requires. The
		// canvas size globals are chosen before set_stave constructs the panel.
		if(global.hs_ping == 1 ){//竖平
			
			dangqian_hs = global.hs_ping;
			global.canvas_long = global.canvas_long_2;
			global.canvas_wide = global.canvas_wide_2;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.chakanyuepu_shuping);
		}
		else//横平
		{
			
			dangqian_hs = global.hs_ping;
			global.canvas_long = global.canvas_long_1;
			global.canvas_wide = global.canvas_wide_1;
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.chakanyuepu);
		}
		
		// The adapter must exist before anniu_jihe, because the favourite checkbox queries it
		// while it is being bound.
		if(myDataBaseAdapter == null)
		{
			myDataBaseAdapter = new MyDataBaseAdapter(this);
		}
		ffTextView_text();
		
		set_stave();//显示乐谱
		
		get_mulu_list(global.music_id);//获取该乐谱在哪个目录下，为了上一曲下一曲
		
		anniu_jihe();
	}
	
	/**
	 * Marks user activity so that a running lanmu_Thread loops again and waits another SLEEP
	 * before closing its drawer.
	 */
	public void dianji()
	{
		sy_caozuo = true;
	}
	
	/**
	 * Binds every control of the current layout. The kai and bijixianshi handlers change each
	 * other's button, which works because both are bound here before any click can arrive.
	 */
	public void anniu_jihe()
	{
		ffImageButton_shangye();
		ffImageButton_shangqu();
		ffImageButton_xiaqu();
		ffImageButton_fangda();
		ffImageButton_suoxiao();
		ffImageButton_lianxi();
		ffImageButton_kaoshi();
		ffImageButton_bijixianshi();
		ffImageButton_chachu();
		ffImageButton_kai();
		ffImageButton_moye();
		ffImageButton_xiaye();
		ffImageButton_shouye();
		ffImageButton_fanhui();
		ffImageButton_midi();
		ffSlidingDrawer();
		ffImageButton_shouchang();
	}
	
	/**
	 * 滑动栏控件
	 */
	private void ffSlidingDrawer() {

		//编辑翻页
		SlidingDrawer_fanye = (SlidingDrawer) findViewById(R.id.SlidingDrawer_fanye);
		// Each drawer starts its own lanmu_Thread when opened, and the id passed in decides which
		// drawer that thread later closes.
		SlidingDrawer_fanye
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {
						new lanmu_Thread(1).start();
					}
				});
			//编辑笔记
		SlidingDrawer_biji = (SlidingDrawer) findViewById(R.id.SlidingDrawer_biji);
		SlidingDrawer_biji
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {
						new lanmu_Thread(2).start();
					}
				});
			//编辑选曲
		SlidingDrawer_xuanqu = (SlidingDrawer) findViewById(R.id.SlidingDrawer_xuanqu);
		SlidingDrawer_xuanqu
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						new lanmu_Thread(3).start();
					}
				});
	}

	/**
	 * 
	 * 编译区功能
	 */
		//Midi播放控制
	private void ffImageButton_midi() {
		
		ImageButton_midi = (CheckBox) findViewById(R.id.ImageButton_midi);
		ImageButton_midi
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked builds qupu.mid at fixed settings and plays it; unchecked stops
						// and frees the player. When playback ends, the completion listener in
						// playMiDi_V10 unchecks this box after setting player to null, so this
						// else branch then does nothing.
						if (isChecked) {
							bofaqi("qupu.mid");
						} else {
							if (player != null) {
								player.stop();
								player.release();
								player = null;
							}
						}
					}
				});
	}
	

	private void ffImageButton_fanhui() {
		
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void ffImageButton_shouye() {

		ImageButton_shouye = (ImageButton) findViewById(R.id.ImageButton_shouye);
		ImageButton_shouye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				// The page change and the mv.fangda call run as one task on the main-thread
				// handler.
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

	private void ffImageButton_shangye() {
		ImageButton_shangye = (ImageButton) findViewById(R.id.ImageButton_shangye);
		ImageButton_shangye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						// A global.hang of 0 is the first page. On any other page,
						// chuli.fanye(false) steps back one page before mv.fangda.
						if (global.hang == 0) {
							Toast.makeText(getApplicationContext(), "已经到顶页了", Toast.LENGTH_SHORT).show();
						} else {
							chuli.fanye(false);
							mv.fangda();
						}

					}
				});

			}
		});
	}

	private void ffImageButton_xiaye() {
		
		ImageButton_xiaye = (ImageButton) findViewById(R.id.ImageButton_xiaye);
		ImageButton_xiaye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						// chuli.moye_panduan decides whether the last page is already showing. If
						// not, chuli.fanye(true) advances one page.
						if (chuli.moye_panduan()) {
							Toast.makeText(getApplicationContext(), "已经到尾页了", Toast.LENGTH_SHORT).show();
						} else {
							chuli.fanye(true);
							mv.fangda();
						}

					}
				});

			}
		});
	}

	private void ffImageButton_moye() {
		ImageButton_moye = (ImageButton) findViewById(R.id.ImageButton_moye);
		ImageButton_moye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				mHandler1.post(new Runnable() {
					@Override
					public void run() {
						// Runs unconditionally, so pressing it again while on the last page
						// repeats the move and the redraw.
						chuli.moye();
						mv.fangda();
					}
				});

			}
		});
	}

	private void ffImageButton_kai() {
		
		ImageButton_kai = (ImageButton) findViewById(R.id.ImageButton_kai);
		ImageButton_kai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles biji_kaiguan. Turning it on also forces biji_xianshi to 1 and sets the
				// show/hide button to its hide image. Turning it off leaves the notes visible.
				if (mv.biji_kaiguan == 0) {
					mv.biji_kaiguan = 1;
					mv.biji_xianshi = 1;
					
					ImageButton_kai.setBackgroundResource(R.drawable.stave_anniu_guanhuabi);
					ImageButton_bijixianshi.setBackgroundResource(R.drawable.stave_anniu_bijiyincang);
					mv.draw_biji();
				} else {//关
					
					mv.biji_kaiguan = 0;
					mv.biji_xianshi = 1;
					
					ImageButton_kai.setBackgroundResource(R.drawable.stave_anniu_kai);
				}
			}
		});
	}

	private void ffImageButton_chachu() {
		ImageButton_chachu = (ImageButton) findViewById(R.id.ImageButton_chachu);
		ImageButton_chachu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Removes from both files the row keyed by the current page number followed by
				// "=". The page number is hang / (huizhi_hang + 1) + 1; for example, hang 6 with
				// huizhi_hang 2 gives 6/3+1 = 3, so the key is "3=". Nothing is deleted while
				// notes are hidden.
				if (mv.biji_xianshi != 0) {
					readwritefile.findContentDeleteRow(global.hang
							/ (global.huizhi_hang + 1) + 1 + "=",
							stave_Panel.pointpath);
					readwritefile.findContentDeleteRow(global.hang
							/ (global.huizhi_hang + 1) + 1 + "=",
							stave_Panel.TextPointpath);
					mv.fangda();
				}
			}
		});
	}

	private void ffImageButton_bijixianshi() {
		ImageButton_bijixianshi = (ImageButton) findViewById(R.id.ImageButton_bijixianshi);
		ImageButton_bijixianshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hiding also turns drawing off, resets stave_Panel.txtpoint and isdraw, and
				// returns the pen button to its off image, so both buttons agree again.
				if (mv.biji_xianshi == 0) {
					mv.biji_xianshi = 1;
					ImageButton_bijixianshi.setBackgroundResource(R.drawable.stave_anniu_bijiyincang);
					mv.draw_biji();
				} else {//已经显示笔记，隐藏笔记
					
					mv.biji_kaiguan = 0;
					mv.biji_xianshi = 0;
					stave_Panel.txtpoint = 0;
					stave_Panel.isdraw = false;
					ImageButton_kai.setBackgroundResource(R.drawable.stave_anniu_kai);
					ImageButton_bijixianshi.setBackgroundResource(R.drawable.stave_anniu_bijixianshi);
					mv.fangda();
				}
			}
		});
	}

	private void ffImageButton_shangqu() {
		ImageButton_shangqu = (ImageButton) findViewById(R.id.ImageButton_shangqu);
		ImageButton_shangqu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				// count stops decreasing at -1 so that fanye sees the marker. For example, count 0
				// becomes -1, which produces a notice and a reset to 0.
				if (count >= 0) {
					count--;
				}

				fanye();
			}
		});
	}

	private void ffImageButton_xiaqu() {
		ImageButton_xiaqu = (ImageButton) findViewById(R.id.ImageButton_xiaqu);
		ImageButton_xiaqu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dianji();
				// count can reach list.size() but never go beyond it, and fanye clamps that value
				// to size - 1.
				if (count <= list.size()) {
					count++;
				}
				fanye();
			}
		});
	}

	private void ffImageButton_lianxi() {
	}

	private void ffImageButton_kaoshi() {
	}

	private void ffImageButton_fangda() {
	}

	private void ffImageButton_suoxiao() {
	}

	/**
	 * Single MediaPlayer shared by the toolbar checkbox and the dialog. Every method that creates
	 * one releases the previous player first, and the field is null when nothing is loaded.
	 */
	private MediaPlayer player = null;

	/**
	 * 开始播放
	 * 
	 * @param path
	 */
	public void bofaqi(String path) {
		// Builds qupu.mid with tempo 135, gui 0, bar range 0 to 0 and 100 for both youli and
		// zhuoli, then plays it. getmidi turns the tempo into 240 - 135 = 105 before passing it
		// on.
		this.getmidi(135, 0, 0, 0, 100,100);
		String lj = "";
		// get_lujing keeps the trailing separator, so ".../song/qupu.en" becomes ".../song/" and
		// appending "qupu.mid" gives ".../song/qupu.mid".
		lj = get_lujing(global.lujing);
		this.playMiDi_V10(lj + path);
	}

	public void playMiDi_V10(String path) {
		String yuanyin = "";
		yuanyin = get_lujing(global.lujing);
		yuanyin = yuanyin + "/yuanyin.mid";
		
		if(player != null)
		{
			player.release();
			player = null;
		}
		
		// A yuanyin.mid in the score directory takes precedence, and in that case the path
		// argument is not used.
		File f = new File(yuanyin);
		if(f.exists())
		{
			player = MediaPlayer.create(
					this,
					Uri.parse(yuanyin));
		}
		else
		{
			player = MediaPlayer
					.create(
							this,
							Uri.parse(path));
		}
		
		// When playback ends, the player is freed and the toolbar checkbox is unchecked. The
		// checkbox listener then finds player null.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				if(player!=null)
				{
					player.seekTo(0);
					player.release();
					player = null;
					
				}
				ImageButton_midi.setChecked(false);

			}
		});

		player.start();
		

	}

	public void showDialogMidiPlay(String path) {

		PublicParameters.midibofa = false;
		// An existing dialog is reused. Otherwise one of two layouts is built, depending on
		// whether yuanyin.mid exists: a reduced one with only close and play/pause controls, or
		// the full one with tempo, bar range, gui options and youli/zuoli fields.
		if (midiDialog == null) {
			
			String yuanyin = "";
			yuanyin = get_lujing(global.lujing);
			yuanyin = yuanyin + "/yuanyin.mid";
			File f2 = new File(yuanyin);
			if(f2.exists())
			{
				//显示有原音的midi界面
				midiDialog = new Dialog(this, R.style.showdialog);
				midiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				midiDialog.setContentView(R.layout.mididialog_main1);
				// Views are bound before playMidi, because playMidi looks up seekbar1 in
				// midiDialog and its completion listener uses Button04.
				FindViewId1();
				playMidi(yuanyin);
				midiDialog.show();
				// 点击Dialog外部不消失
				midiDialog.setCanceledOnTouchOutside(false);
				// 监听返回按键是否被按下
				midiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (midiDialog != null && midiDialog.isShowing()) {
							midiDialog.dismiss();
							midiDialog = null;
						}
						return false;
					}
				});
				
			}
			else
			{
				midiDialog = new Dialog(this, R.style.showdialog);
				midiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				midiDialog.setContentView(R.layout.mididialog_main);
				// The full dialog always opens with gui 0, which matches myOption3.
				gui = 0;
				FindViewId();
				playMidi(path);
				midiDialog.show();
				// 点击Dialog外部不消失
				midiDialog.setCanceledOnTouchOutside(false);
				// 监听返回按键是否被按下
				midiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (midiDialog != null && midiDialog.isShowing()) {
							midiDialog.dismiss();
							midiDialog = null;
						}
						return false;
					}
				});
				
			}
		} else {
			// The kept dialog is shown again without restarting or rebuilding playback.
			midiDialog.show();
		}
	}

	private SeekBar seekBar1; // 滚动条

	RadioButton myOption2;
	RadioButton myOption1;
	RadioButton myOption3;
	/**
	 * Value passed as gui to getmidi: myOption3 gives 0, myOption2 gives 1 and myOption1 gives 2.
	 */
	int gui = 0;

	private ImageButton myButton;
	private ImageButton myButton2;

	private ImageButton myButton3;

	private ImageButton myButton4;
	private ImageButton myButton5;

	private ImageButton myButton6;
	TextView myEdiText;
	TextView myEdiText2;
	TextView myEdiText3;
	private ImageButton Button03;
	private CheckBox Button04;
	private ImageButton Button05;

	private Boolean ischongxieBoolean = false;

	/**
	 * Last values read from the dialog fields. The hold-to-repeat runnables also write them as
	 * they step.
	 */
	int sudu_values = 0;
	int zhuanhua_values_start = 0;
	int zhuanhua_values_end = 0;

	/**
	 * null means there is no dialog. fanye and the key listeners reset it to null so the next
	 * showDialogMidiPlay builds a new one.
	 */
	Dialog midiDialog;

	/**
	 * Binds the full dialog and all its listeners, so it must run after
	 * midiDialog.setContentView(mididialog_main). The tempo field starts at 135, the same tempo
	 * bofaqi uses.
	 */
	public void FindViewId() {
		seekBar1 = (SeekBar) midiDialog.findViewById(R.id.seekbar1);
		myOption2 = (RadioButton) midiDialog.findViewById(R.id.myOption2);
		myOption1 = (RadioButton) midiDialog.findViewById(R.id.myOption1);
		myOption3 = (RadioButton) midiDialog.findViewById(R.id.myOption3);
		myButton = (ImageButton) midiDialog.findViewById(R.id.myButton);
		myButton2 = (ImageButton) midiDialog.findViewById(R.id.myButton2);

		myButton3 = (ImageButton) midiDialog.findViewById(R.id.myButton3);
		myButton4 = (ImageButton) midiDialog.findViewById(R.id.myButton4);
		myButton5 = (ImageButton) midiDialog.findViewById(R.id.myButton5);

		myButton6 = (ImageButton) midiDialog.findViewById(R.id.myButton6);

		myEdiText = (TextView) midiDialog.findViewById(R.id.myEdiText);
		myEdiText.setText("135");

		myEdiText2 = (TextView) midiDialog.findViewById(R.id.myEdiText2);
		myEdiText3 = (TextView) midiDialog.findViewById(R.id.myEdiText3);

		Button03 = (ImageButton) midiDialog.findViewById(R.id.Button03);
		Button04 = (CheckBox) midiDialog.findViewById(R.id.Button04);
		Button05 = (ImageButton) midiDialog.findViewById(R.id.Button05);
		
		ffButton_zuolijian();
		ffEditText_extzuoli();
		ffButton_zuolijia();
		
		ffButton_youlijian();
		ffEditText_extyouli();
		ffButton_youlijia();

		myOption2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					gui = 1;
				}
			}
		});

		myOption1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					gui = 2;
				}

			}
		});

		myOption3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					gui = 0;
				}

			}
		});
		// Each stepper starts a MyThread_ps with its own id on press and clears the shared sy_js
		// on release or cancel, which ends the loop. Ids 1 and 2 step the tempo, 3 and 4 the start
		// bar, and 5 and 6 the end bar. Returning false leaves the event to the button's default
		// handling.
		myButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(1).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		myButton2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(2).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		myButton3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(3).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		myButton4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(4).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		myButton5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(5).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		myButton6.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(6).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});

		Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				midiDialog.dismiss();
			}
		});

		// The two if-blocks combine into one behaviour. Checked sets start_pause false, which
		// leads to pause. Unchecked sets it true, which leads to start and restarts the progress
		// updates. So checked shows the play image while paused, and unchecked shows the pause
		// image while playing.
		Button04.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					Button04
							.setBackgroundResource(R.drawable.midiplay_play_uncheck);
					start_pause = false;
				} else {
					Button04
							.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
					start_pause = true;
				}
				if (start_pause) {
					player.start();
					handler.post(updateThread);
					start_pause = false;			
				} else {
					player.pause();
					start_pause = true;
				}
			}
			
		});
		
		Button05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order: tempo present, start bar and end bar present, start
				// not after end, end within barCount, start not 0 unless end is 0, both force
				// fields numeric, zuoli above 0, youli below 200, tempo from 0 to 180. For
				// example, tempo 90 with bars 2 to 5 of 12 and forces 100/80 passes and replays.
				if (myEdiText.getText() == null
						|| myEdiText.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "速度值不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else {
					sudu_values = Integer.valueOf(myEdiText.getText()
							.toString());
					if (myEdiText2.getText() == null
							|| myEdiText2.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(),
								"转换小节号不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						zhuanhua_values_start = Integer.valueOf(myEdiText2
								.getText().toString());
						if (myEdiText3.getText() == null
								|| myEdiText3.getText().toString().equals("")) {
							Toast.makeText(getApplicationContext(),
									"转换小节号不能为空！", Toast.LENGTH_SHORT).show();
						} else {
							zhuanhua_values_end = Integer.valueOf(myEdiText3
									.getText().toString());

							if (zhuanhua_values_start > zhuanhua_values_end) {
								Toast.makeText(getApplicationContext(),
										"结束小节号必须大于开始小节号！", Toast.LENGTH_LONG)
										.show();
							} else if (zhuanhua_values_end > barCount) {
								Toast.makeText(getApplicationContext(),
										"总共只有" + barCount + "小节！", Toast.LENGTH_LONG)
										.show();
							} else if (zhuanhua_values_start == 0
									&& zhuanhua_values_end != 0) {
								Toast.makeText(getApplicationContext(),
										"开始小节号最小为1！", Toast.LENGTH_LONG)
										.show();
							} else {
								
								int youli;
								int zuoli;
								try {
									// Integer.valueOf throws NumberFormatException on empty or
									// non-numeric text, and that case is reported to the user as
									// an empty value.
									youli = Integer.valueOf( EditText_extyouli.getText().toString().trim() );
									zuoli = Integer.valueOf( EditText_extzuoli.getText().toString().trim() );
								} catch (NumberFormatException e) {
									Toast.makeText(getApplicationContext(), "力度值不能为空！", Toast.LENGTH_SHORT).show();
									return;
								}
								if(zuoli <= 0)
								{
									Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
								}
								else if(youli >= 200)
								{
									Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
								}
								else if (sudu_values <= 180 && sudu_values >= 0) {
									// Progress updates stop and the old player is released before
									// resetMidi rewrites qupu.mid and playMidi creates and starts
									// a new player.
									handler.removeCallbacks(updateThread);
									player.release();
									ischongxieBoolean = true;
									resetMidi(sudu_values, gui,
											zhuanhua_values_start,
											zhuanhua_values_end, youli, zuoli);
									
									//如果当前的播放按钮不是选中的，才能修改
									Button04.setChecked(false);
									if(Button04.isChecked())
									{
										Button04
												.setBackgroundResource(R.drawable.midiplay_play_uncheck);
									}
									else
									{
										Button04
												.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
										player.start();
										handler.post(updateThread);
										start_pause = true;
									}
								} else {
									Toast.makeText(getApplicationContext(),
											"速度超出范围", Toast.LENGTH_SHORT).show();
								}
							}

						}
					}

				}
			}
		});
	}
	
	private ImageButton Button_zuolijian;
	/**
	 * Holding this button repeats runnable7 on zuoli through MyThread_ps id 7.
	 */
	private void ffButton_zuolijian() {
	
		Button_zuolijian = (ImageButton) midiDialog.findViewById(R.id.Button_zuolijian);
		Button_zuolijian.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(7).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});
	}

	private EditText EditText_extzuoli;
	private void ffEditText_extzuoli() {
	
		EditText_extzuoli = (EditText) midiDialog.findViewById(R.id.EditText_extzuoli);
		EditText_extzuoli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}

	private ImageButton Button_zuolijia;
	/**
	 * Holding this button repeats runnable8 on zuoli through MyThread_ps id 8.
	 */
	private void ffButton_zuolijia() {
	
		Button_zuolijia = (ImageButton) midiDialog.findViewById(R.id.Button_zuolijia);
		Button_zuolijia.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(8).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});
	}
	
	private ImageButton Button_youlijian;
	/**
	 * Holding this button repeats runnable9 on youli through MyThread_ps id 9.
	 */
	private void ffButton_youlijian() {
	
		Button_youlijian = (ImageButton) midiDialog.findViewById(R.id.Button_youlijian);
		Button_youlijian.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(9).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				return false;
			}
		});
	}

	private EditText EditText_extyouli;
	private void ffEditText_extyouli() {
	
		EditText_extyouli = (EditText) midiDialog.findViewById(R.id.EditText_extyouli);
		EditText_extyouli.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
	
	private ImageButton Button_youlijia;
	/**
	 * Holding this button repeats runnable10 on youli through MyThread_ps id 10.
	 */
	private void ffButton_youlijia() {
	
		Button_youlijia = (ImageButton) midiDialog.findViewById(R.id.Button_youlijia);
		Button_youlijia.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(10).start();
				} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
					sy_js = false;
				}
				System.out.println("action:" + action);
				return false;
			}
		});
	}
	/**
	 * Builds qupu.mid with the dialog settings, then plays from the score directory through
	 * playMidi, which still prefers yuanyin.mid when it exists.
	 */
	public void resetMidi(int sudu_values, int gui,
			int zhuanhua_values_start, int zhuanhua_values_end, int youli, int zhuoli) {
		getmidi(sudu_values, gui, zhuanhua_values_start, zhuanhua_values_end,youli, zhuoli);
		String lj = "";
		lj = get_lujing(global.lujing);
		playMidi(lj + "qupu.mid");
	}

	/**
	 * 去掉末尾的qupu.en，返回乐谱所在的目录路径
	 */
	public String get_lujing(String lj) {
		// Drops the last seven characters, the length of "qupu.en", without checking that suffix.
		// "/sdcard/a/b/qupu.en" gives "/sdcard/a/b/", and an input shorter than seven characters
		// throws StringIndexOutOfBoundsException.
		int pipei = lj.length() - "qupu.en".length();
		String musicname = lj.substring(0, pipei);
		return musicname;
	}

	/**
	 * Number of entries zuhe_shuju returned in the last successful getmidi. It is 0 until then,
	 * which makes the dialog reject any end bar above 0.
	 */
	int barCount = 0;

	//从编码生成midi文件
	public void getmidi(int sudu, int gui, int xiaojieqi, int xiaojiezhong, int youli, int zhuoli) {
		// The tempo is inverted before it reaches CreateMIDI: 135 becomes 105, 180 becomes 60 and
		// 0 becomes 240.
		sudu = 240 - sudu;

		chuli_midi chuliMidi = new chuli_midi();
		String result = chuliMidi.getstave(global.lujing);
		String lujing = get_lujing(global.lujing);
		mainData data = new mainData(result);

		ArrayList<ArrayList<float[]>> nodes = null;
		try {
			// If forbidden throws, nodes stays null and neither qupu.mid nor barCount changes for
			// this call.
			nodes = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (nodes != null && nodes.size() != 0) {
			List<Map<String, Object>> li_pzh = chuliMidi.zuhe_shuju(nodes);
			CreateMIDI midi = new CreateMIDI();
			// Writes qupu.mid into the score directory, passing the value from
			// mv.get_fanfu_fangzi; mv.fanfu_fangzi_tostring is called right after the write.
			midi.createCanMIDI(li_pzh, sudu, lujing + "qupu.mid", gui,
					xiaojieqi, xiaojiezhong,youli, zhuoli,mv.get_fanfu_fangzi());
			mv.fanfu_fangzi_tostring();
			
			barCount = li_pzh.size();
		}

	}

	//播放midi音频文件
	public void playMidi(String path) {

		// Frees any earlier player so that only one exists at a time.
		if(player !=null)
		{
			player.release();
			player = null;
		}
		
		//是否有原音
		String yuanyin = "";
		yuanyin = get_lujing(global.lujing);
		yuanyin = yuanyin + "/yuanyin.mid";
		File f2 = new File(yuanyin);
		// When yuanyin.mid exists it is played and path is not used.
		if(f2.exists())
		{
			player = MediaPlayer.create(
					this,
					Uri.parse(yuanyin));
		}
		else
		{
			player = MediaPlayer.create(
					this,
					Uri.parse(path));
		}
		// MediaPlayer.create returns null when it cannot open the source, so the method stops
		// before it touches the seek bar or the listeners.
		if (player == null) {
			Toast.makeText(getApplicationContext(), "未找到音频", Toast.LENGTH_LONG).show();
			return;
		}
		// At the end of playback the seek bar and player go back to the start. Checking Button04
		// fires its listener, which pauses, and start_pause is then set true and progress updates
		// stop.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				seekBar1.setProgress(0);
				player.seekTo(0);

				Button04.setChecked(true);
				Button04.setBackgroundResource(R.drawable.midiplay_play_uncheck);
				start_pause = true;
				handler.removeCallbacks(updateThread);

			}
		});
		// Looked up again from midiDialog, so a dialog whose layout contains seekbar1 must be set
		// up before any call.
		seekBar1 = (SeekBar) midiDialog.findViewById(R.id.seekbar1);
		// Duration and getCurrentPosition are both in milliseconds, so the progress maps directly
		// onto playback time.
		seekBar1.setMax(player.getDuration());

		// MediaPlayer.create returns a player that is already prepared. An IllegalStateException
		// or IOException from this prepare is printed, and playback still starts below.
		try {
			player.prepare();
		} catch(NullPointerException e)
		{
			Toast.makeText(getApplicationContext(), "未找到音频", Toast.LENGTH_LONG).show();
		}catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		player.start();
		handler.post(updateThread);
		start_pause = false;

		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				

				// Only drags by the user seek; progress set by updateThread is ignored here.
				if (fromUser) {
					
						player.seekTo(progress);
					
				}

			}
		});

	}

	/**
	 * Toggled by the play/pause handlers and set by playMidi and its completion listener.
	 */
	Boolean start_pause = true;
	Handler handler = new Handler();

	// 播放时每100毫秒刷新一次进度条
	Runnable updateThread = new Runnable() {
		@Override
		public void run() {
			seekBar1.setProgress(player.getCurrentPosition());
			if (player.isPlaying()) {
				handler.postDelayed(updateThread, 100);
			}
		}
	};

	/**
	 * Binds the reduced dialog: the close button and a play/pause box with the same toggle logic
	 * as in FindViewId.
	 */
	public void FindViewId1() {
		seekBar1 = (SeekBar) midiDialog.findViewById(R.id.seekbar1);

		Button03 = (ImageButton) midiDialog.findViewById(R.id.Button03);
		Button04 = (CheckBox) midiDialog.findViewById(R.id.Button04);

		// Only dismisses; midiDialog stays set, so showDialogMidiPlay shows this same dialog again
		// next time.
		Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				midiDialog.dismiss();

			}
		});

		Button04.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					Button04
							.setBackgroundResource(R.drawable.midiplay_play_uncheck);
					start_pause = false;
				} else {
					Button04
							.setBackgroundResource(R.drawable.midiplay_pause_uncheck);
					start_pause = true;
				}
				if (start_pause) {
					player.start();
					handler.post(updateThread);
					start_pause = false;
				} else {
					player.pause();
					start_pause = true;
				}
			}
			
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player and cancels the pending progress updates when the activity is
		// destroyed.
		if (player != null) {
			player.release();
			handler.removeCallbacks(updateThread);
			player = null;
		}
	}
	
	//如果按下返回键
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	
		// Back finishes the activity. Every key, back included, returns false.
		if(keyCode == KeyEvent.KEYCODE_BACK){     
			finish();
		} 
		return false; 
	} 
	
	/**
	 * Returns the current time as Date.toString formats it.
	 */
	public String getdate(  )
	{
		Date currentTime = new Date(); 
		Calendar calendar = Calendar.getInstance();
		DateFormat format = DateFormat.getDateInstance();
		return currentTime.toString();
	}
	
	/**
	 * Closes one drawer after a quiet period. The constructor sets sy_caozuo, so the loop always
	 * sleeps at least once.
	 */
	class lanmu_Thread extends Thread {

		int drawerId;
		
		public lanmu_Thread(int id)
		{
			sy_caozuo = true;
			drawerId = id;
		}
		

		@Override
		public void run() {
			super.run();
			
			while (sy_caozuo) {
				sy_caozuo = false;
				try {
					sleep(SLEEP);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			if (drawerId == 1)//翻页
			{
				// SlidingDrawer.close must run on the UI thread, so the close is posted to
				// handler, which was created on the main thread.
				handler.post(new Runnable() {
					public void run() {
						SlidingDrawer_fanye.close();
					}
				});
			} else if(drawerId == 2) {//笔记
				handler.post(new Runnable() {
					public void run() {
						SlidingDrawer_biji.close();
					}
				});
			}
			else if(drawerId == 3){
				handler.post(new Runnable() {
					public void run() {
						SlidingDrawer_xuanqu.close();
					}
				});
			}
		}
	}

	/**
	 * One flag for all hold buttons: releasing any of them clears it and stops every running
	 * MyThread_ps.
	 */
	boolean sy_js = false;
	/**
	 * Posts the runnable for its id to mHandler, then sleeps tidun (300 ms), until sy_js is false.
	 * Holding for one second posts about four times, at 0, 300, 600 and 900 ms. Ids outside 1 to
	 * 10 do nothing.
	 */
	class MyThread_ps extends Thread 
	{

		int weizhi;
		int tidun = 300; 
		public MyThread_ps (int weizhi)
		{
			this.weizhi = weizhi;
			
		}

		@Override
		public void run() {
			if(weizhi == 1)
			{
				while(sy_js){
					mHandler.post(runnable1);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 2)
			{
				while(sy_js){
					mHandler.post(runnable2);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 3)
			{
				while(sy_js){
					mHandler.post(runnable3);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 4)
			{
				while(sy_js){
					mHandler.post(runnable4);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 5)
			{
				while(sy_js){
					mHandler.post(runnable5);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 6)
			{
				while(sy_js){
					mHandler.post(runnable6);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			//weizhi == 7 8 9 10
			/*左里减小
			  左里增大
			  右里减小
			  右里增大*/
			else if(weizhi == 7){
				while(sy_js){
					mHandler.post(runnable7);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 8){
				while(sy_js){
					mHandler.post(runnable8);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 9){
				while(sy_js){
					mHandler.post(runnable9);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(weizhi == 10){
				while(sy_js){
					mHandler.post(runnable10);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	/**
	 * Main-thread handler that runs the stepping runnables, because they update views.
	 */
	android.os.Handler mHandler = new android.os.Handler();
	Runnable runnable1 = new Runnable(){
		@Override
		public void run() {
			// The tempo decreases only while it is above 0, so it bottoms out at 0. runnable2 has
			// no upper bound, and the apply button later rejects anything above 180.
			if(Integer.valueOf(myEdiText.getText().toString()).intValue() > 0)
			{
				sudu_values = Integer.valueOf(myEdiText.getText()
						.toString());
				sudu_values--;
				
				myEdiText.setText(sudu_values + "");
			}
		}
	};

	Runnable runnable2 = new Runnable(){
		@Override
		public void run() {
			
			sudu_values = Integer.valueOf(myEdiText.getText()
					.toString());
			sudu_values++;
			
			myEdiText.setText(sudu_values + "");
		}

	
	};

	Runnable runnable3 = new Runnable(){
		@Override
		public void run() {
			if(Integer.valueOf(myEdiText2.getText().toString()).intValue() > 0 )
			{
				zhuanhua_values_start = Integer.valueOf(myEdiText2.getText()
						.toString());
				zhuanhua_values_start--;
				myEdiText2.setText(zhuanhua_values_start + "");
			}	
		}

		
	};

	Runnable runnable4 = new Runnable(){
		@Override
		public void run() {
			// The start bar can rise to barCount and pushes the end bar up with it. For example,
			// start 4 and end 4 with barCount 10 become start 5 and end 5.
			zhuanhua_values_start = Integer.valueOf(myEdiText2.getText()
					.toString());
			
			if(zhuanhua_values_start < barCount)
			{
				zhuanhua_values_start++;
				myEdiText2.setText(zhuanhua_values_start + "");
				
				zhuanhua_values_end = Integer.valueOf(myEdiText3.getText()
						.toString());
				if(zhuanhua_values_end < zhuanhua_values_start)
				{
					myEdiText3.setText(zhuanhua_values_start + "");
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "总共只有" + barCount + "小节！", Toast.LENGTH_SHORT).show();
			}
			
		}

	
	};

	Runnable runnable5 = new Runnable(){
		@Override
		public void run() {
			// The end bar stops at 0 and pulls the start bar down with it. For example, start 5
			// and end 5 become end 4 and start 4.
			if(Integer.valueOf(myEdiText3.getText().toString()).intValue() > 0)
			{
				zhuanhua_values_end = Integer.valueOf(myEdiText3.getText()
						.toString());
				zhuanhua_values_end--;
				myEdiText3.setText(zhuanhua_values_end + "");
				
				zhuanhua_values_start = Integer.valueOf(myEdiText2.getText()
						.toString());
				if(zhuanhua_values_start > zhuanhua_values_end)
				{
					myEdiText2.setText(zhuanhua_values_end + "");
				}
			}
		}

		
	};

	Runnable runnable6 = new Runnable(){
		@Override
		public void run() {
			zhuanhua_values_end = Integer.valueOf(myEdiText3.getText()
					.toString());
			// The end bar stops at barCount; at that limit a notice shows instead of a change.
			if(zhuanhua_values_end < barCount)
			{
				zhuanhua_values_end++;	
				myEdiText3.setText(zhuanhua_values_end + "");
				
			}	
			else
			{
				Toast.makeText(getApplicationContext(), "总共只有" + barCount + "小节！", Toast.LENGTH_SHORT).show();
			}
		}

		
	};		
	
	Runnable runnable7 = new Runnable(){
		@Override
		public void run() 
		{

			// The new value is kept only if it is still above 0, so 1 becomes 0 and is rejected,
			// and the field bottoms out at 1.
			int zhi = Integer.valueOf(EditText_extzuoli.getText().toString().trim());
			zhi--;
			if(zhi <= 0)
			{
				Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
			}
			else
			{
				EditText_extzuoli.setText(zhi + "");
			}
		}

		
	};	
Runnable runnable8 = new Runnable(){
		@Override
		public void run() 
		{

			// The new value is kept only if it is below 200, so 199 becomes 200 and is rejected,
			// and the field tops out at 199.
			int zhi = Integer.valueOf(EditText_extzuoli.getText().toString().trim());
			
			zhi++;
			if(zhi >= 200)
			{
				Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
			}
			else
			{
				EditText_extzuoli.setText(zhi + "");
			}
		}

		
	};	

	Runnable runnable9 = new Runnable(){
		@Override
		public void run() 
		{

			// Same floor as runnable7, applied to youli: the field stops at 1.
			int zhi = Integer.valueOf(EditText_extyouli.getText().toString().trim());
			zhi--;
			if(zhi <= 0)
			{
				Toast.makeText(getApplicationContext(), "不能小于0", Toast.LENGTH_SHORT).show();
			}
			else
			{
				EditText_extyouli.setText(zhi + "");
			}
		}

		
	};	

	Runnable runnable10 = new Runnable(){
		@Override
		public void run() 
		{

			// Same ceiling as runnable8, applied to youli: the field stops at 199.
			int zhi = Integer.valueOf(EditText_extyouli.getText().toString().trim());
			
			zhi++;
			if(zhi >= 200)
			{
				Toast.makeText(getApplicationContext(), "不能大于200", Toast.LENGTH_SHORT).show();
			}
			else
			{
				EditText_extyouli.setText(zhi + "");
			}
		}

		
	};	
}
