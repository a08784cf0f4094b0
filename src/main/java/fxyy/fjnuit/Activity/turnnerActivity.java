/*
 * Runs a full-screen tuner screen: a gallery of nine instruments picks the instrument, and a
 * spinner picks which reference pitch to sound from a raw audio clip through one shared
 * MediaPlayer. Choosing a gallery item sets kinds from its position modulo 9, swaps the name image
 * and rebuilds the spinner with that instrument's pitch list. Choosing a pitch releases the old
 * player and loads a new one through musicShow, left unstarted and marked paused. The play button
 * toggles that player through pause(), and the plus and minus buttons step the spinner. The flags
 * isReleased, isPaused, isPlaying and ischangbtnres link these handlers to the changeRes runnable,
 * which polls on the main thread and resets the button image once the clip stops sounding.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Gallery.GalleryFlow;
import xx.fjnuit.Gallery.Recommend;
import xx.fjnuit.Gallery.RecommendAdapter;

public class turnnerActivity extends Activity {
	private static final String TAG = "HomeActivity";
	private static final int RECOMMEND_SCROLL_INTERVAL = 5 * 1000;

	private GalleryFlow mRecommends;
	private ImageButton mButton;  // 弹奏键
	private ImageButton mButtonAdd;  // 音调+
	private ImageButton mButtonReduse;  // 音调-
	private ImageButton mButtonBack;  // 返回键
	private ImageButton mRecommendName;
	private RecommendAdapter mRecommendAdapter;
	/**
	 * Gallery position chosen at start by firstSelect, and saved again when D-pad down moves focus
	 * from the gallery to the play button.
	 */
	private int mCurrentRecommend;
	private Spinner mySpinner;  // 音调选择框
	private ArrayAdapter<String> adapter;   // 音调适配器
	/**
	 * Index 0-8 taken from the gallery position modulo 9; it picks both the pitch list in
	 * spinnerAdapter and the clip set in musicShow.
	 */
	private int kinds;   //选择的乐器类型

	private boolean isActivityShown = true;
	private Timer mTimer;
	private TimerTask mAutoScrollTask;
	private List<Recommend> mGalleryCommends;
	private boolean mRecommendFocus = false;
	private boolean isPaused = false;
	private boolean isPlaying = false;
	/**
	 * True while no live player exists. It starts true, stop() sets it back to true after
	 * releasing, and play() and a spinner selection set it false once musicShow has built a
	 * player.
	 */
	private boolean isReleased = true;
	/**
	 * Set by any click or selection that can change what is sounding; changeRes reads it, swaps
	 * the button image once the player is silent, and clears it.
	 */
	private boolean ischangbtnres = false;
	/**
	 * Index into the current spinner list and into the matching musicShow switch. The spinner
	 * listener and the plus and minus buttons keep it in step, bounded to 0 .. getCount()-1.
	 */
	int pitchName = 0;
	/**
	 * Each list holds the spinner labels for one instrument. Its order must match that
	 * instrument's case numbers in musicShow; for example, list_Violin index 2 "a1" plays
	 * violin_a1.
	 */
	private List<String> list_GuZheng = new ArrayList<String>();
	private List<String> list_Violin = new ArrayList<String>();
	private List<String> list_Viola = new ArrayList<String>();
	private List<String> list_Cello = new ArrayList<String>();
	private List<String> list_Bass = new ArrayList<String>();
	private List<String> list_Loquat = new ArrayList<String>();
	private List<String> list_ClassicGuitar = new ArrayList<String>();
	private List<String> list_BalladryGuitar = new ArrayList<String>();
	private List<String> list_Erhu = new ArrayList<String>();
	/**
	 * The one player every pitch uses. Each musicShow call overwrites this reference, so the
	 * previous player must already have been released through stop().
	 */
	MediaPlayer mPlayer = null;

	LinearLayout rootLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.tunner_home);


		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		rootLayout.setBackgroundDrawable(Pubicfunction.readBitmap(this,
				R.drawable.music_checker_bg));

		// Order matters here. initRecommends binds the buttons and gallery first, and listinit
		// must fill the lists before spinnerAdapter builds its adapter, which uses list_GuZheng
		// because kinds is still 0.
		initRecommends();  // 初始化各类乐器的初始信息
		listinit();		//初始化Spinner控件
		spinnerAdapter();  // 调用Spinner设置
		// Starts the 100 ms polling loop, which keeps re-posting itself until finish() or
		// onDestroy() removes it.
		handler.post(changeRes);

	}

	@Override
	protected void onResume() {
		isActivityShown = true;

		super.onResume();
	}

	@Override
	protected void onPause() {
		isActivityShown = false;

		super.onPause();
	}


	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
			mAutoScrollTask = null;
			mTimer = null;
		}
		// Releases any live player and removes the loop, so changeRes no longer touches mButton
		// after the activity is gone.
		stop();
		handler.removeCallbacks(changeRes);

		super.onDestroy();
	}

	/**
	 * Attached to both the play button and the gallery by focusHandler. D-pad down on the gallery
	 * saves its position and moves focus to the button, and D-pad up on the button moves focus
	 * back. Returning true consumes the key so the default focus search does not also act; all
	 * other keys return false and fall through.
	 */
	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (v.getId() == R.id.home_recommend) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
						Log.d(TAG,"onKey------推荐位向下");

						mCurrentRecommend = mRecommends.getSelectedItemPosition();
						mRecommendFocus = false;
						mButton.requestFocus();
						return true;
					}
				}
			} else if (v.getId() == R.id.home_button) {
				if (event.getAction()== KeyEvent.ACTION_DOWN &&
						keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					Log.d(TAG,"onKey------按钮向上");

					mRecommends.requestFocus();
					mRecommendFocus = true;
					return true;
				}
			}

			return false;
		}

	};

	private void initRecommends() {

		mButton = (ImageButton) findViewById(R.id.home_button);  // 弹奏键绑定在button上
		mButtonAdd = (ImageButton) findViewById(R.id.add);
		mButtonReduse = (ImageButton) findViewById(R.id.reduse);
		mButtonBack = (ImageButton) findViewById(R.id.back);  // 返回键绑定在button控件上

		mRecommendName = (ImageButton) findViewById(R.id.home_recommend_name);
		mRecommends = (GalleryFlow) findViewById(R.id.home_recommend);
		findGalleryCommend();
		// The adapter is built from the nine Recommend entries made by findGalleryCommend.
		mRecommendAdapter = new RecommendAdapter(this, mGalleryCommends);
		mRecommends.setAdapter(mRecommendAdapter);
		mRecommends.setAnimationDuration(1000);
		
		if (null == mGalleryCommends || mGalleryCommends.isEmpty()) {
			mRecommendName.setVisibility(View.GONE);
		}
		
		

		// firstSelect returns a position that is a multiple of the list size, so the first centred
		// item has kinds 0, the guzheng.
		mCurrentRecommend = firstSelect();
		mRecommends.setSelection(mCurrentRecommend);  // 设置Gallery首页位置
		
		// Takes focus off the gallery and gives it to the button, so D-pad navigation starts from
		// the button.
		mRecommends.clearFocus();  // 清除Gallery中的焦点
		mButton.requestFocus();  // 设置button中的焦点

		mRecommends.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Log.d(TAG,"recommendItemClickListener: "+position);

			}

		});

		mRecommends.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				Recommend recommend = (Recommend) mRecommendAdapter.getItem(position);
			
				// Any position is mapped to 0-8. For example, position 58 gives 58 % 9 = 4, which
				// selects the bass image below and list_Bass in spinnerAdapter.
				kinds = position%9;   //乐器种类从0-8进行排列
			
				// 乐器的名字图标也跟着调整
				if(kinds == 0) 
					mRecommendName.setBackgroundResource(R.drawable.guzheng_image);
				else if(kinds == 1) 
					mRecommendName.setBackgroundResource(R.drawable.violin_image);
				else if(kinds == 2) 
					mRecommendName.setBackgroundResource(R.drawable.viola_image);
				else if(kinds == 3) 
					mRecommendName.setBackgroundResource(R.drawable.cello_image);
				else if(kinds == 4) 
					mRecommendName.setBackgroundResource(R.drawable.bass_image);
				else if(kinds == 5) 
					mRecommendName.setBackgroundResource(R.drawable.loquat_image);
				else if(kinds == 6) 
					mRecommendName.setBackgroundResource(R.drawable.classicguitar_image);
				else if(kinds == 7) 
					mRecommendName.setBackgroundResource(R.drawable.balladryguitar_image);
				else if(kinds == 8) 
					mRecommendName.setBackgroundResource(R.drawable.erhu_image);
				// pitchName is not reset here. It is set again when the rebuilt spinner reports
				// its selection, and that listener also reloads the player.
				spinnerAdapter();		//音调也跟着调整
				// Lets changeRes restore the play image once the newly loaded clip is not
				// sounding.
				ischangbtnres = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});

		// On touch down the gallery becomes focusable and takes focus, so later D-pad keys reach
		// onKeyListener through the gallery. Returning false leaves the touch to the gallery's own
		// scrolling and selection.
		mRecommends.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mRecommends.setFocusable(true);
					mRecommends.setFocusableInTouchMode(true);
					mRecommends.requestFocus();
					mRecommendFocus = true;
				}
				return false;
			}
		});

		// The varargs overload gives the button and the gallery the same key listener.
		focusHandler(mButton, mRecommends);  // 实现view的聚焦
		
		mButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles pause and start, or rebuilds the player if it was released. The flag
				// lets changeRes flip the image back after the clip ends.
				pause();
				ischangbtnres = true;
			}
		});
		
		mButtonAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the last entry. With the four violin pitches, pitchName goes no higher
				// than 3. setSelection then fires the spinner listener, which loads that pitch's
				// clip.
				if(pitchName<mySpinner.getCount()-1)
				{
					pitchName++;
					mySpinner.setSelection(pitchName);
					ischangbtnres = true;
				}
			}
		});
		
		mButtonReduse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Keeps pitchName at 0 or above before decrementing.
				if(pitchName >=1)
				{
					pitchName--;
					mySpinner.setSelection(pitchName);
					ischangbtnres = true;
				}
			}
		});

		mButtonBack.setOnClickListener(new OnClickListener() {  // 返回键
			@Override
				public void onClick(View v) {
					// Goes through the overridden finish() below, which also releases the player
					// and stops polling.
					turnnerActivity.this.finish();
			}

		});

	}
	
	/**
	 * Any current player, playing or paused, is stopped. It is released at most once, guarded by
	 * isReleased, and afterwards counts as released, so pause() will rebuild it.
	 */
	private void stop() {

		if (mPlayer != null) {

			if (!isReleased) {
				mPlayer.stop();
				mPlayer.release();
				isReleased = true;
			}
			isPlaying = false;
		}
	}
	
	/**
	 * Does nothing while mPlayer is null, so the button has no effect until a pitch selection has
	 * created a player. A live, unpaused player is paused; a live, paused one is started and shows
	 * the pause image; a released one is rebuilt by play(). A spinner selection leaves isPaused
	 * true, so the first click after it starts the clip. After changeRes marks a finished clip as
	 * paused, start() replays it from the beginning, because a completed MediaPlayer restarts on
	 * start().
	 */
	private void pause() {

		if (mPlayer != null) {

			if (!isReleased) {
				if (!isPaused) {
					mPlayer.pause();
					isPaused = true;
					isPlaying = false;
							
				} else {
					mPlayer.start();
					mButton.setBackgroundResource(R.drawable.turnner_pause);
					isPaused = false;
					isPlaying = true;
				}
			} else {
				play(kinds,pitchName);
		
			}
		}

	}

	/**
	 * Builds a fresh player for the given instrument and pitch through musicShow and starts it at
	 * once. With looping off, the clip sounds once, and changeRes notices when it ends. pause()
	 * calls this only when the old player is released, so overwriting mPlayer loses nothing.
	 */
	private void play(int kinds, int pitchNames) {

			mButton.setBackgroundResource(R.drawable.turnner_pause);
			musicShow(kinds,pitchNames);
			mPlayer.setLooping(false);
			mPlayer.start();

			isPlaying = true;
			isReleased = false;

	}
	
	/** 音调类初始化 **/
	private void listinit(){
		//=****************古筝***********************==
		 list_GuZheng.add("D");
		 list_GuZheng.add("E");
		 list_GuZheng.add("#F");
		 list_GuZheng.add("A");
		 list_GuZheng.add("B");	  
		 list_GuZheng.add("d");
		 list_GuZheng.add("e");
		 list_GuZheng.add("#f");
		 list_GuZheng.add("a");
		 list_GuZheng.add("b");
		 list_GuZheng.add("d1");
		 list_GuZheng.add("e1");
		 list_GuZheng.add("#f1");
		 list_GuZheng.add("a1");
		 list_GuZheng.add("b1");
		 list_GuZheng.add("d2");
		 list_GuZheng.add("e2");
		 list_GuZheng.add("#f2");
		 list_GuZheng.add("a2");
		 list_GuZheng.add("b2");
		 list_GuZheng.add("d3");

		//=****************小提琴***********************==
		 list_Violin.add("g");
		 list_Violin.add("d1");
		 list_Violin.add("a1");
		 list_Violin.add("e2");
		 
		 //=****************中提琴***********************==
		 list_Viola.add("c");
		 list_Viola.add("g");
		 list_Viola.add("d1");
		 list_Viola.add("a1");
		
		//=****************大提琴***********************==
		 list_Cello.add("C");
		 list_Cello.add("G");
		 list_Cello.add("d");
		 list_Cello.add("a");

		//=******************贝斯*********************==
		 list_Bass.add("E1");
		 list_Bass.add("A1");
		 list_Bass.add("D");
		 list_Bass.add("G");

		//=******************琵琶*********************==
		 list_Loquat.add("A");
		 list_Loquat.add("d");
		 list_Loquat.add("e");
		 list_Loquat.add("a");

		//=******************古典吉他*********************==
		 list_ClassicGuitar.add("E");
		 list_ClassicGuitar.add("A");
		 list_ClassicGuitar.add("d");
		 list_ClassicGuitar.add("g");
		 list_ClassicGuitar.add("b");
		 list_ClassicGuitar.add("e1");

		//=******************民谣吉他*********************==
		 list_BalladryGuitar.add("E");
		 list_BalladryGuitar.add("A");
		 list_BalladryGuitar.add("d");
		 list_BalladryGuitar.add("g");
		 list_BalladryGuitar.add("b");
		 list_BalladryGuitar.add("e1");

		//=******************二胡*********************==
		 list_Erhu.add("d1");
		 list_Erhu.add("a1");
		
	}

	/** 音调Spinner控件设置 **/
	private void spinnerAdapter(){  // 调用下拉框的属性设置
		// Chooses the pitch list by kinds, and any value outside 0-8 falls back to the guzheng
		// list.
		if(kinds==0)
			adapter = new ArrayAdapter<String>(this, R.layout.turnner_simple_item, list_GuZheng );
		else if(kinds==1)
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Violin);
		else if(kinds==2) 
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Viola);
		else if(kinds==3) 
		adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Cello);
		else if(kinds==4)
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Bass);
		else if(kinds==5) 
		adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Loquat);
		else if(kinds==6) 
		adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_ClassicGuitar);
		else if(kinds==7)
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_BalladryGuitar);
		else if(kinds == 8)
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_Erhu);
		else
			adapter = new ArrayAdapter<String>(this,R.layout.turnner_simple_item,list_GuZheng);	
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner is looked up again on every call, and its adapter and listener are replaced
		// each time the instrument changes.
		mySpinner = (Spinner) findViewById(R.id.spinner);
		mySpinner.setAdapter(adapter);
		mySpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				// The spinner is the source of pitchName. stop() releases the old player, then
				// musicShow prepares a new one without starting it.
				pitchName = position;
				parent.setVisibility(View.VISIBLE);		
				stop();
				musicShow(kinds,pitchName);
				// Marks the new player as live but paused, so the next play-button click goes to
				// mPlayer.start() rather than play().
				isReleased = false;
				isPaused = true;
			}
			public void onNothingSelected(AdapterView parent) {
				parent.setVisibility(View.VISIBLE);
			}	
		});		
	}
	
	/**
	 * 每种乐器弹奏的音 * 映射了kinds和pitchName两个参数 kinds: 乐器参数（0-8）
	 */
	private void musicShow(int kinds, int pitchName) {
		/*********** 古筝 ************/
		if (kinds == 0) {
			// MediaPlayer.create returns an already prepared player, so start() can follow
			// directly. Each case replaces mPlayer, so callers release the old player first.
			switch (pitchName) {
		
			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_1_1);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_1_2);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_1_3);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_1_5);
				break;
			case 4:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_1_6);
				break;
			case 5:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_2_1);
				break;
			case 6:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_2_2);
				break;
			case 7:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_2_3);
				break;
			case 8:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_2_5);
				break;
			case 9:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_2_6);
				break;
			case 10:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_3_1);
				break;
			case 11:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_3_2);
				break;
			case 12:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_3_3);
				break;
			case 13:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_3_5);
				break;
			case 14:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_3_6);
				break;
			case 15:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_4_1);
				break;
			case 16:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_4_2);
				break;
			case 17:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_4_3);
				break;
			case 18:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_4_5);
				break;
			case 19:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_4_6);
				break;
			case 20:
				mPlayer = MediaPlayer.create(this, R.raw.gzxian_5_1);
				break;
				}
		
		}
		
		/*********** 小提琴 ************/
		else if (kinds == 1) {
			// The violin, viola, cello, bass and loquat switches each cover cases 0-3, matching
			// their four-entry spinner lists.
			switch (pitchName) {
	
			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.violin_g);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.violin_d1);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.violin_a1);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.violin_e2);
				break;
			}
	
		}

		// ***********中提琴************ //
		else if (kinds == 2) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.viola_c);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.viola_g);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.viola_d1);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.viola_a1);
				break;
			}

		}

		// ***********大提琴************ //
		else if (kinds == 3) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.cellon_c);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.cellon_g);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.cellon_d);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.cellon_a);
				break;
			}

		}

		// ***********贝斯************ //
		else if (kinds == 4) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.bass_e1);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.bass_a1);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.bass_d);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.bass_g);
				break;
			}

		}

		// ***********琵琶************ //
		else if (kinds == 5) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.loquat_1);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.loquat_2);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.loquat_3);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.loquat_4);
				break;
			}

		}

		// ***********古典吉他************ //
		else if (kinds == 6) {
			// Both guitar switches cover cases 0-5, in the same order as their six-entry lists E,
			// A, d, g, b, e1.
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_e);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_a);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_d);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_g);
				break;
			case 4:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_b);
				break;
			case 5:
				mPlayer = MediaPlayer.create(this, R.raw.classguitar_e1);
				break;
			}

		}

		// ***********民谣吉他************ //
		else if (kinds == 7) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_e);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_a);
				break;
			case 2:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_d);
				break;
			case 3:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_g);
				break;
			case 4:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_b);
				break;
			case 5:
				mPlayer = MediaPlayer.create(this, R.raw.myguita_e1);
				break;
			}

		}

		// *********** 二胡************ //
		else if (kinds == 8) {
			switch (pitchName) {

			case 0:
				mPlayer = MediaPlayer.create(this, R.raw.erhu_d1);
				break;
			case 1:
				mPlayer = MediaPlayer.create(this, R.raw.erhu_d2);
				break;
			}

		}

	}

	/**
	 * Created while the activity is constructed on the main thread, so changeRes runs on the UI
	 * thread and may change mButton.
	 */
	Handler handler = new Handler();  // 声明一个Handler对象

	/**
	 * Polls every 100 ms and re-posts itself on every run, so it keeps running until finish() or
	 * onDestroy() removes it. Once the player has stopped sounding after a click or a pitch change, the button
	 * shows the playing image. isPaused is then set so the next click goes to mPlayer.start().
	 */
	Runnable changeRes = new Runnable() { // 声明一个Runnable对象
		@Override
		public void run() {
			// Acts only when a player exists, is silent, and a click or selection has flagged a
			// change since the last reset.
			if( (mPlayer!=null)&&(!mPlayer.isPlaying())&&ischangbtnres == true){
					mButton.setBackgroundResource(R.drawable.playing);
					isPaused = true;
					ischangbtnres = false;
					System.out.println("is paused?  :  "+isPaused);
					System.out.println("is ischangbtnres?  :  "+ischangbtnres);
				}
		// Re-posted outside the if, so polling continues whether or not this pass changed
		// anything.
		handler.postDelayed(changeRes, 100);
		}
	};

	/**
	 * Picks a start position near the middle of the adapter count, rounded up to a multiple of the
	 * list size. For example, with a count of 100 and 9 items: 100 is even, so the position is 50;
	 * 50 % 9 = 5, so 4 is added, giving 54 = 6 × 9 and kinds 0.
	 */
	private int firstSelect() {

		// Returns 0 when the gallery or its list is missing or empty.
		if (null == mRecommends || null == mGalleryCommends
				|| mGalleryCommends.isEmpty()) {
			return 0;
		}

		int count = mRecommends.getCount();
		int position = 0;
		// An even count takes count/2, and an odd count takes one past it; for example, 7 gives 4.
		if(count%2 == 0) {
			position = count / 2;
		} else {
			position = count / 2 + 1;
		}

		int listSize = mGalleryCommends.size();
		// Lists shorter than five items always start at position 0.
		if (listSize < 5) {
			position = 0;
		} else {
			// Rounds the position up to the next multiple of listSize; a position already on a
			// multiple is left unchanged.
			int offset = position % listSize; 
			if (0 != offset) {
				position += listSize - offset;
			}
		}

		return position;
	}

	/**
	 * The order of the adds defines the kinds index, from guzheng at 0 to erhu at 8. It must match
	 * the branches in onItemSelected, spinnerAdapter and musicShow.
	 */
	private void findGalleryCommend() {
		mGalleryCommends =  new ArrayList<Recommend>();

		Recommend recomends1=new Recommend(R.drawable.guzheng, "古筝");
		Recommend recomends2=new Recommend(R.drawable.violin, "小提琴");
		Recommend recomends3=new Recommend(R.drawable.viola, "中提琴");
		Recommend recomends4=new Recommend(R.drawable.cello, "大提琴");
		Recommend recomends5=new Recommend(R.drawable.bass, "贝斯");
		Recommend recomends6=new Recommend(R.drawable.loquat, "琵琶");
		Recommend recomends7=new Recommend(R.drawable.classicguitar, "古典吉他");
		Recommend recomends8=new Recommend(R.drawable.balladryguitar, "民谣吉他");
		Recommend recomends9=new Recommend(R.drawable.erhu, "二胡");


		mGalleryCommends.add(recomends1);
		mGalleryCommends.add(recomends2);
		mGalleryCommends.add(recomends3);
		mGalleryCommends.add(recomends4);
		mGalleryCommends.add(recomends5);
		mGalleryCommends.add(recomends6);
		mGalleryCommends.add(recomends7);
		mGalleryCommends.add(recomends8);
		mGalleryCommends.add(recomends9);
		
	}

	/**
	 * Applies the single-view overload to each view passed.
	 */
	private void focusHandler(View... views) {
		for (View v : views) {
			focusHandler(v);
		}
	}

	private void focusHandler(View view) {
		view.setOnKeyListener(onKeyListener);
	}

	@Override
	public void finish() {
		super.finish();
		stop();
		handler.removeCallbacks(changeRes);
	}
}
