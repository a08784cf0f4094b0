/*
 * Runs a two-note interval ear-training screen with three panels. In the dictation panel the user
 * enters note pairs on an on-screen keyboard and submits them against a generated answer. The
 * second panel asks which of two intervals is larger or smaller, and the third offers four names
 * for one interval's quality. Questions come from the shared RandomQuestion instance, notation
 * bitmaps from MusicScoreView, and playback and recording from VocalityManager, whose state is
 * mirrored in the isPlayClick_/isRecordClick flags so tab switches, the next button and settings
 * can stop it first. flagTab decides which panel the next, play and keyboard handlers act on, and
 * a background thread feeds TimerHandler one tick per second for an mm:ss display.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrorel.AlertDialog.EarDoubleSettingDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.customview.MusicScoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Must run on the main thread for all view work; the only other threads are the timer thread,
 * which touches views solely through TimerHandler, and callers of the changeStatus_ and
 * show_num_tips methods, which go through PlayHandler.
 */
public class earDouble extends Activity {
	private PianoKeySound mPianoKeySound;
	/**
	 * List returned by getListResults when the last dictation question was built; the play buttons
	 * read it on every tab, including entries 2 and 3 on the property tab.
	 */
	private ArrayList<Byte> resultAnswer;
	
	//----timer
	private Thread t;
	/**
	 * Bound to the main looper in startTimer so tick messages update tvTimer on the UI thread.
	 */
	TimerHandler mHandler;
	/**
	 * Recreated each time a play or record-playback action starts; the changeStatus_ methods and
	 * show_num_tips post through it, so they rely on one of those actions having run first.
	 */
	private PlayHandler pHandler;
	
	// View.
	private ToastShow ts;
	private MusicScoreView mView;
	private RelativeLayout panel2;
	private RelativeLayout panel3;
	
	private ImageButton ib_back;
	private ImageButton ib_result;
	private ImageButton ib_reftone;
	public ImageButton ib_clear;
	public ImageButton ib_submit;
	private ImageButton ib_tab_dictation;
	private ImageButton ib_tab_size;
	private ImageButton ib_tab_property;
	private ImageButton ib_setting;
	private ImageButton ib_playMixed;
	private ImageButton ib_playSperated;
	private ImageButton ib_next;
	private ImageButton ib_record;
	private ImageButton ib_playRecord;
	private TextView tvTimer;
	
	//---------
	private TextView tab2_tv_1, tab2_tv_2;
	private TextView tab3_tv,tv_size_title;
	private TextView tv_2select_A,tv_2select_B,tv_3select_A,tv_3select_B,tv_3select_C,tv_3select_D;
	private ArrayList<String> intervelPropertyList;
	/**
	 * Only key 1 is used, mapping to the option view that holds the right answer so a wrong pick
	 * can also highlight it; cleared before each size or property question is placed.
	 */
	private HashMap<Integer, TextView> answerMap;	// key 1 : 正确答案对应的选项
	/**
	 * Drawn when a size or property question is built but only shown, as option backgrounds, after
	 * the user answers.
	 */
	private Bitmap firstInterval;
	private Bitmap nextInterval;
	/**
	 * Two-slot scratch arrays, slot 0 for the lower or first note and slot 1 for the second;
	 * question building and keyboard input both overwrite them, so their contents are only
	 * meaningful right after the call that filled them.
	 */
	private byte[] flags;
	private byte[] temps ;
	private Random rd;
	/**
	 * 0 when option A is right and 1 when option B is, matching the indices the two option
	 * listeners pass to judgeChoices_size.
	 */
	private int whatSize;
	/**
	 * 0 to 3 for options A to D, matching the indices passed to judgeChoices_porperty.
	 */
	private int whatDegree;
	
	public boolean firstCreate;
	
	// List View.
	private ArrayList<View> listView;
	
	//钢琴键盘按键
	private ImageButton ib_white48,ib_black49,ib_white50,ib_black51,ib_white52,
			ib_white53,ib_black54,ib_white55,ib_black56,ib_white57,ib_black58,
			ib_white59,ib_white60,ib_black61,ib_white62,ib_black63,ib_white64,
			ib_white65,ib_black66,ib_white67,ib_black68,ib_white69,ib_black70,
			ib_white71,ib_white72,ib_black73,ib_white74,ib_black75,ib_white76,
			ib_white77,ib_black78,ib_white79,ib_black80,ib_white81,ib_black82,ib_white83;
	/**
	 * Number of notes entered for the current dictation question; every change to userAnswer
	 * changes it by the same amount so the two stay equal.
	 */
	public int count;
	/**
	 * Entered notes as sound indices keyID + flagID, in input order, read in consecutive pairs by
	 * submit and undo.
	 */
	public ArrayList<Byte> userAnswer;
	
	// 当前标签页：0 听写，1 音级辨别，2 音程性质辨别
	int flagTab = 0;
	
	// --------------Mixed play params
	boolean isPlayClick_mix = false;
	/**
	 * Each of these flags is true while its action is running and is cleared by the same button,
	 * by next, by resettingParams or by a changeStatus_ callback.
	 */
	private boolean isPlayClick_spearted = false;
	private boolean isRecordClick = false;
	private boolean isPlayRecordClick = false;
	/**
	 * When false, keys still sound but add nothing to userAnswer; set false by the result button
	 * and on the two choice tabs.
	 */
	public boolean isRespond = true;		//是否响应钢琴键盘
	/**
	 * Stops the settings button from opening a second dialog; only this class sets it, to true.
	 */
	public boolean isDialogOpen = false; // 设置对话框是否已打开
	
	// ---------
	private RandomQuestion mQuestion;
	private VocalityManager mVocalityManager;
	
	//----------听写默认参数，用于首次进入听写的听音界面加载默认值
	public ArrayList<Byte> dictation_changes;
	public ArrayList<Byte> dictation_intervel;
	public int dictation_amount;
//-----------------------------------分割线--------------------------------	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views are looked up before listeners reference them, and the first
		// dictation question is generated last because it needs mQuestion, the default params,
		// userAnswer and mView to exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ear_double);
		initComponment();
		registerListener(); 
		registerPianoKeyBoard(); // 添加事件监听钢琴键盘

		// Starts counting seconds as soon as the screen is created, independent of which tab is
		// shown.
		startTimer();
		mQuestion = RandomQuestion.getInstance(this);
		// F1
		mPianoKeySound = PianoKeySound.getManager(this);
		ts = ToastShow.getInstance(this);

		//默认题目参数初始化
		mQuestion.initParams_double();
		// Created after the keyboard listeners are registered, which is fine because keys only
		// reach these arrays once the user touches them.
		answerMap = new HashMap<Integer, TextView>();
		flags = new byte[2];
		temps = new byte[2];
		rd = new Random();
		firstCreate = true;
		
		// 音程性质随机题
		intervelPropertyList = new ArrayList<String>();
		// Pool of the fourteen interval names from unison to octave; generateOption copies it and
		// draws distractors from it, so the strings in result_property must match these exactly to
		// be excluded from the distractors.
		intervelPropertyList.add("纯一度");
		intervelPropertyList.add("大二度");
		intervelPropertyList.add("小二度");
		intervelPropertyList.add("大三度");
		intervelPropertyList.add("小三度");
		intervelPropertyList.add("纯四度");
		intervelPropertyList.add("增四度");
		intervelPropertyList.add("减五度");
		intervelPropertyList.add("纯五度");
		intervelPropertyList.add("小六度");
		intervelPropertyList.add("大六度");
		intervelPropertyList.add("小七度");
		intervelPropertyList.add("大七度");
		intervelPropertyList.add("纯八度");

		// F10
		mVocalityManager = VocalityManager.getInstance(this);
		
		//设置听写默认参数
		dictation_changes = new ArrayList<Byte>();
		dictation_intervel = new ArrayList<Byte>();
		dictation_intervel.add((byte) 3);
		dictation_amount = 1;
		//生成首个听写题
		toNextQuestion_dictaion();
		
		
	}

	public MusicScoreView getmView() {
		return mView;
	}

	private void initComponment() {
		// Views are found by id in the layout set just before; all three panels are created here
		// but only the score view starts visible.
		ib_back = (ImageButton) findViewById(R.id.eardouble_back);
		tvTimer = (TextView) findViewById(R.id.eardouble_timer);

		ib_result = (ImageButton) findViewById(R.id.eardouble_result);
		ib_reftone = (ImageButton) findViewById(R.id.eardouble_reftone);
		ib_clear = (ImageButton) findViewById(R.id.eardouble_clear);
		ib_submit = (ImageButton) findViewById(R.id.eardouble_submit);
		ib_tab_dictation = (ImageButton) findViewById(R.id.eardouble_tab_dictation);
		ib_tab_size = (ImageButton) findViewById(R.id.eardouble_tab_size);
		ib_tab_property = (ImageButton) findViewById(R.id.eardouble_tab_property);
		ib_setting = (ImageButton) findViewById(R.id.eardouble_setting);
		ib_playMixed = (ImageButton) findViewById(R.id.eardouble_play_mixed);
		ib_playSperated = (ImageButton) findViewById(R.id.eardouble_play_sperated);
		ib_next = (ImageButton) findViewById(R.id.eardouble_next);
		ib_record = (ImageButton) findViewById(R.id.eardouble_record);
		ib_playRecord = (ImageButton) findViewById(R.id.eardouble_play_record);

		// F3--为了实现多页切换
		listView = new ArrayList<View>();
		initPanel1();
		initPanel2();
		initPanel3();
	}

	/** 初始化听写界面 */
	private void initPanel1() {
		// userAnswer and count start empty here and are reset again by every dictation question.
		userAnswer = new ArrayList<Byte>();
		count = 0;
		mView = (MusicScoreView) findViewById(R.id.eardouble_panel_musicscore);
		listView.add(mView);
	}

	/** 初始化音级识别界面 */
	private void initPanel2() {
		panel2 = (RelativeLayout) findViewById(R.id.eardouble_panel_musicalsize);
		listView.add(panel2);
		// Hidden so the dictation panel is the only one shown on entry.
		panel2.setVisibility(View.INVISIBLE);

		tv_size_title = (TextView) findViewById(R.id.eardouble_panel_musicalsize_title);
		tab2_tv_1 = (TextView) findViewById(R.id.eardouble_tab2_refResultOne);
		tab2_tv_2 = (TextView) findViewById(R.id.eardouble_tab2_refResultTwo);
		tv_2select_A = (TextView) findViewById(R.id.eardouble_tab2_choice_A);
		tv_2select_B = (TextView) findViewById(R.id.eardouble_tab2_choice_B);
		
		// Indices passed here, 0 for A and 1 for B, are compared against whatSize.
		tv_2select_A.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_size(0, tv_2select_A);
			}
		});
		tv_2select_B.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_size(1, tv_2select_B);
			}
		});
		
	}

	/** 初始化音程性质界面*/
	private void initPanel3() {
		panel3 = (RelativeLayout) findViewById(R.id.eardouble_panel_musicalproperty);
		listView.add(panel3);
		panel3.setVisibility(View.INVISIBLE);

		tab3_tv = (TextView) findViewById(R.id.eardouble_tab3_refResult);
		tv_3select_A = (TextView) findViewById(R.id.eardouble_tab3_choice_A);
		tv_3select_B = (TextView) findViewById(R.id.eardouble_tab3_choice_B);
		tv_3select_C = (TextView) findViewById(R.id.eardouble_tab3_choice_C);
		tv_3select_D = (TextView) findViewById(R.id.eardouble_tab3_choice_D);
		
		// Indices 0 to 3 for A to D are compared against whatDegree.
		tv_3select_A.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_porperty(0, tv_3select_A);
			}
		});
		tv_3select_B.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_porperty(1, tv_3select_B);
			}
		});
		tv_3select_C.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_porperty(2, tv_3select_C);
			}
		});
		tv_3select_D.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				judgeChoices_porperty(3, tv_3select_D);
			}
		});
	}
	
	public void toNextQuestion_dictaion(){
		// 初始化答题界面
		ib_submit.setVisibility(View.VISIBLE);
		ib_clear.setVisibility(View.VISIBLE);
		ib_result.setEnabled(true);
		userAnswer.clear();
		count = 0;
		// 生成题目
		mQuestion.updatParams(dictation_amount, dictation_intervel,dictation_changes);
		mQuestion.designDoubleProblem();// 设计题目
		// Kept for playback; submit reads getListResults again rather than this field.
		resultAnswer = mQuestion.getListResults(); // 题目答案
		// Uses the same 2 that drawNote and clearOneNote receive for this two-note score.
		mView.showNextQuestionView(2);	
	}
	
	public void toNextQuestion_size(){
		// 初始化答题界面
			tv_2select_A.setClickable(true);
			tv_2select_B.setClickable(true);
			tv_2select_A.setText("A选项");
			tv_2select_B.setText("B选项");
			tv_2select_A.setTextColor(Color.parseColor("#075786"));
			tv_2select_B.setTextColor(Color.parseColor("#075786"));
			tab2_tv_1.setBackgroundColor(Color.WHITE);
			tab2_tv_2.setBackgroundColor(Color.WHITE);
			
			//生成音程
			mQuestion.designDouble_PropertyAndSize();
			
			flags[0] = mQuestion.getListFlag().get(0);
			flags[1] = mQuestion.getListFlag().get(1);
			temps[0] = mQuestion.getListTemp().get(0);
			temps[1] = mQuestion.getListTemp().get(1);
			// Each interval is copied into the two-slot arrays and drawn into its own bitmap,
			// which judgeChoices_size reveals later.
			firstInterval = mView.paintReferenceBitmap(2,0, 0, flags, temps, null,120);
			flags[0] = mQuestion.getListFlag().get(2);
			flags[1] = mQuestion.getListFlag().get(3);
			temps[0] = mQuestion.getListTemp().get(2);
			temps[1] = mQuestion.getListTemp().get(3);
			nextInterval = mView.paintReferenceBitmap(2,0, 0,flags, temps,null,120);
			// Cleared before the right option is stored so an entry from an earlier question
			// cannot survive.
			answerMap.clear();	
			
			// A coin flip picks whether to ask for the larger or the smaller interval; result_size
			// 1 means the second interval (B) is larger and -1 means the first (A) is. Example:
			// result_size 1 with the "smaller" wording makes A correct, so whatSize is 0.
			if (rd.nextInt(2) == 0) 	//0代表需要的是音程较大的
			{
				tv_size_title.setText("根据所听到的内容,下列哪个音程大?");
				if (mQuestion.result_size == 1) {
					answerMap.put(1, tv_2select_B); 
					System.out.println("_________B is right");
					whatSize = 1;
				}else if(mQuestion.result_size == -1){
					answerMap.put(1, tv_2select_A);
					System.out.println("_________A is right");
					whatSize = 0;
				}
			}else {
				tv_size_title.setText("根据所听到的内容,下列哪个音程小?");
				if (mQuestion.result_size == 1) {
					answerMap.put(1, tv_2select_A); 
					System.out.println("_________A is right");
					whatSize = 0;
				}else if(mQuestion.result_size == -1){
					answerMap.put(1, tv_2select_B);
					System.out.println("_________B is right");
					whatSize = 1;
				}
			}
	}
	
	public void toNextQuestion_property(){
		// 初始化答题界面
			tv_3select_A.setClickable(true);
			tv_3select_B.setClickable(true);
			tv_3select_C.setClickable(true);
			tv_3select_D.setClickable(true);
			tv_3select_A.setTextColor(Color.parseColor("#075786"));
			tv_3select_B.setTextColor(Color.parseColor("#075786"));
			tv_3select_C.setTextColor(Color.parseColor("#075786"));
			tv_3select_D.setTextColor(Color.parseColor("#075786"));
			tab3_tv.setBackgroundColor(Color.WHITE);

			// Only the second interval, entries 2 and 3, is drawn and asked about on this tab.
			mQuestion.designDouble_PropertyAndSize();
			
			flags[0] = mQuestion.getListFlag().get(2);
			flags[1] = mQuestion.getListFlag().get(3);
			temps[0] = mQuestion.getListTemp().get(2);
			temps[1] = mQuestion.getListTemp().get(3);
			
			firstInterval = mView.paintReferenceBitmap(2,0, 0, flags, temps, null,120);
			
			// The generated quality name is fed to generateOption, which hides it among three
			// random distractors.
			String str = mQuestion.result_property;
			System.out.println("toNextQuestion_property()--str"+str);
			generateOption(str); // 根据答案在四个选项中随机放置
	}
	
	/**
	 * 生成每回合的答题选项
	 * */
	public void generateOption (String result_property){
		// Builds four labels with the right answer first, then rotates it into a random slot.
		// Example with case 2: A and B get distractors 1 and 2, C gets the answer, D gets
		// distractor 3, and whatDegree becomes 2.
		Random rd2 = new Random();
		// Clone keeps intervelPropertyList intact so each round starts from the full pool.
		ArrayList<String> copyList = (ArrayList<String>) intervelPropertyList.clone();
		ArrayList<String> list = new ArrayList<String>();
		list.add(result_property);
		// remove(Object) drops the correct name from the pool by equality, so the distractors
		// cannot repeat it when it matches a pool entry.
		copyList.remove(result_property);
		int size = copyList.size();
		// Three draws without replacement: size is 13, then 12, then 11, so each index stays in
		// range and no distractor repeats.
		for (int j = 0; j < 3; j++) {
			int index = rd2.nextInt(size);
			list.add(copyList.get(index));
			// index is an int, so this is remove(int), taking out the drawn position rather than
			// searching for a value.
			copyList.remove(index);
			size--;
		}
		answerMap.clear();
		System.out.println("生成的四个选项是："+list);
		// Case k puts the answer at option k and fills the other three in list order, keeping
		// whatDegree and answerMap consistent with the label shown.
		switch (rd2.nextInt(4)) {
		case 0:
				tv_3select_A.setText(list.get(0).toString());
				tv_3select_B.setText(list.get(1).toString());
				tv_3select_C.setText(list.get(2).toString());
				tv_3select_D.setText(list.get(3).toString());
				answerMap.put(1, tv_3select_A);
				whatDegree = 0;
				System.out.println("option A is correct");
			break;
		case 1:
				tv_3select_A.setText(list.get(1).toString());
				tv_3select_B.setText(list.get(0).toString());
				tv_3select_C.setText(list.get(2).toString());
				tv_3select_D.setText(list.get(3).toString());
				answerMap.put(1, tv_3select_B);
				whatDegree = 1;
				System.out.println("option B is correct");
			break;
		case 2:
				tv_3select_A.setText(list.get(1).toString());
				tv_3select_B.setText(list.get(2).toString());
				tv_3select_C.setText(list.get(0).toString());
				tv_3select_D.setText(list.get(3).toString());
				answerMap.put(1, tv_3select_C);
				whatDegree = 2;
				System.out.println("option C is correct");
			break;
		case 3:
				tv_3select_A.setText(list.get(1).toString());
				tv_3select_B.setText(list.get(2).toString());
				tv_3select_C.setText(list.get(3).toString());
				tv_3select_D.setText(list.get(0).toString());
				answerMap.put(1, tv_3select_D);
				whatDegree = 3;
				System.out.println("option D is correct");
			break;
		default:
			break;
		}
	}
	
public void judgeChoices_size(int param,TextView tv){
	// Disables both options first so only one answer counts per question; toNextQuestion_size
	// makes them clickable again.
	tv_2select_A.setClickable(false);
	tv_2select_B.setClickable(false);
	// A right pick plays sound 3 and turns the pick green; a wrong pick plays sound 4, turns it
	// red and turns the stored correct option green.
	if (param == whatSize) {
		mPianoKeySound.playsound(3);
		tv.setTextColor(Color.parseColor("#00ff00"));
	}else{
		mPianoKeySound.playsound(4);
		tv.setTextColor(Color.parseColor("#ff0000"));
		TextView correctTextView = answerMap.get(1);
		correctTextView.setTextColor(Color.parseColor("#00ff00"));
	}
	// Reveals both interval bitmaps by sizing the reference views to them and using them as
	// backgrounds, whichever answer was chosen.
	tab2_tv_1.setWidth(firstInterval.getWidth());
	tab2_tv_1.setHeight(firstInterval.getHeight());
	tab2_tv_2.setWidth(nextInterval.getWidth());
	tab2_tv_2.setHeight(nextInterval.getHeight());
	tab2_tv_1.setBackgroundDrawable(new BitmapDrawable(firstInterval));
	tab2_tv_2.setBackgroundDrawable(new BitmapDrawable(nextInterval));
}

public void judgeChoices_porperty(int key,TextView tv){
	// Same flow as judgeChoices_size with four options and one reference bitmap.
	tv_3select_A.setClickable(false);
	tv_3select_B.setClickable(false);
	tv_3select_C.setClickable(false);
	tv_3select_D.setClickable(false);
	if (whatDegree == key) {
		mPianoKeySound.playsound(3);
		tv.setTextColor(Color.parseColor("#00ff00"));
	}else{
		mPianoKeySound.playsound(4);
		tv.setTextColor(Color.parseColor("#ff0000"));
		TextView correcTextView = answerMap.get(1);
		correcTextView.setTextColor(Color.parseColor("#00ff00"));
	}
	tab3_tv.setWidth(firstInterval.getWidth());
	tab3_tv.setHeight(firstInterval.getHeight());
	// Shows the drawn interval only now, so it cannot give the answer away before the user picks.
	tab3_tv.setBackgroundDrawable(new BitmapDrawable(firstInterval));
}
	/** 注册事件监听 */
	private void registerListener() {

		// F7--返回
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closes the screen; onDestroy then stops the timer and any playback or recording.
				finish();
			}
		});

		// F8--结果显示
		ib_result.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {	
			
				// Hides submit and undo and turns off key input, so after viewing the answer
				// nothing more can be entered until the next question.
				ib_submit.setVisibility(View.INVISIBLE);
				ib_clear.setVisibility(View.INVISIBLE);
				isRespond = false;
				
				mView.showResult();
			}
		});

		// F12--撤销
		ib_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Undo works in note pairs: an odd count removes the lone first note, an even
				// count removes the last complete pair. Example: 3 entries become 2; 4 entries
				// also become 2; 2 entries become 0.
				if (userAnswer.size() == 0) {
					ts.show("输入数据已全部撤销");
				} else {
					if (userAnswer.size() % 2 != 0) { // 答案个数为奇数
						userAnswer.remove(userAnswer.size() - 1);
						count--;
						mView.clearOneNote(2, 1);
					} else { // 答案个数为偶数
						userAnswer.remove(userAnswer.size() - 1);
						userAnswer.remove(userAnswer.size() - 1);
						count--;
						count--;
						mView.clearOneNote(2, 2);
					}
				}
			}
		});

		// F13--提交-- 对输入数据进行判断处理
		ib_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fetched fresh from mQuestion at submit time rather than from resultAnswer.
				ArrayList<Byte> userAnswer_dictation = earDouble.this.mQuestion.getListResults();
				if (userAnswer.size() == 0) {
					ts.show("请先作答,再提交");
				}else {
					System.out.println("用户提交作答情况:" + userAnswer);
							int i = 0;
					// Only whole pairs are checked; an odd count is always marked wrong by the
					// else branch below.
					if (userAnswer.size() % 2 == 0) {// 答案输入了两个(无论输入了几组)
						for (i = 0; i < userAnswer.size(); i += 2) {
							// A pair matches in either order. Example: answer pair 60, 64 accepts
							// input 60, 64 or 64, 60; the loop stops at the first pair that
							// matches neither way.
							if ((userAnswer.get(i) == userAnswer_dictation.get(i) 
									&& userAnswer.get(i + 1) == userAnswer_dictation.get(i + 1)) 
									|| (userAnswer.get(i) == userAnswer_dictation.get(i + 1)
									&& userAnswer.get(i + 1) == userAnswer_dictation.get(i))) {
								continue;
							} else {
								break;
							}
						}
						
							// i reaches the answer length only when every pair matched and the
							// user entered as many notes as the answer has; fewer pairs leave i
							// short and fall through to the wrong sound.
							if(i >= userAnswer_dictation.size()){
								System.out.println("bingo");
								PianoKeySound.getManager(earDouble.this).playsound(3);
								return;
							}
							System.out.println("error");
							PianoKeySound.getManager(earDouble.this).playsound(4);			
					}else {
						PianoKeySound.getManager(earDouble.this).playsound(4);
						return;
					}
				}
			}
		});

		// F14--参考音
		ib_reftone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Plays sound 0 through the shared PianoKeySound manager.
				PianoKeySound.getManager(earDouble.this).playsound(
						0);
			}
		});

		// F15--设置--设置所有的参数
		ib_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops mixed playback and recording playback before the dialog opens;
				// separate-track playback and recording are left as they are.
				if (isPlayClick_mix) {
					ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
					isPlayClick_mix = false;
					mVocalityManager.stopTrack();
				}
				if (isPlayRecordClick) { // 试听录音
					ib_playRecord.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					isPlayRecordClick = false;
					mVocalityManager.stopPlay();
				}
				if (!isDialogOpen) {
					new EarDoubleSettingDialog(earDouble.this).show();
					isDialogOpen = true;
				}
			}
		});

		// F11--混合播放
		ib_playMixed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On tabs 0 and 1 the button toggles: first press starts playback and swaps to the
				// stop image, second press stops it and re-enables the record buttons.
				if (flagTab == 0 || flagTab == 1) {
					if (!isPlayClick_mix) {
						ib_playMixed.setBackgroundResource(R.drawable.earsingle_play_stop);
						isPlayClick_mix = true;
						// A fresh handler on the main looper receives the end-of-play message that
						// changeStatus_playMixed posts.
						pHandler = new PlayHandler(getMainLooper());
						if (flagTab == 0) {
							mVocalityManager.playDoubleTrack(resultAnswer,earDouble.this);
						} else {
							// Stops separate-track playback before starting the mixed one so two
							// tracks are not requested together.
							if (isPlayClick_spearted) {		//防止连续快速的同时要求发声
								ib_playSperated.setBackgroundResource(R.drawable.eardouble_play_sperated);
								isPlayClick_spearted = false;
								mVocalityManager.stopTrack();
							}
							// First argument 1 here and 0 in the separate-track handler select the
							// two ways of playing the same pair of intervals.
							mVocalityManager.play_double_size(1,resultAnswer,earDouble.this);
						}
						// Recording and its playback stay disabled while music plays; PlayHandler
						// message 1 or the stop press re-enables them.
						ib_playRecord.setEnabled(false);
						ib_record.setEnabled(false);
					} else {
						ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
						isPlayClick_mix = false;
						mVocalityManager.stopTrack();
						ib_playRecord.setEnabled(true);
						ib_record.setEnabled(true);
					}
				}else {
					// Property tab: plays only entries 2 and 3 of resultAnswer, without changing
					// isPlayClick_mix or the button image.
					ArrayList<Byte> tracks = new ArrayList<Byte>();
					tracks.add(resultAnswer.get(2));
					tracks.add(resultAnswer.get(3));
					if(isPlayClick_spearted){
						ib_playSperated.setBackgroundResource(R.drawable.eardouble_play_sperated);
						isPlayClick_spearted = false;
						mVocalityManager.stopTrack();
					}
					mVocalityManager.playMixAndSpliteTrack(1,tracks, earDouble.this);
				}
			}
		});

		// F12--分轨播放
		ib_playSperated.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle pattern as the mixed button; showTabView hides this button on tab 0,
				// so only tabs 1 and 2 reach the play branches.
				if (!isPlayClick_spearted) {
					ib_playSperated.setBackgroundResource(R.drawable.eardouble_play_spearted_stop);
					isPlayClick_spearted = true;
					// Replaced before playing so changeStatus_playSpearted posts to a handler on
					// the main looper.
					pHandler = new PlayHandler(getMainLooper());

					if (flagTab == 1) { 
						// Any running mixed playback is stopped and its button reset before the
						// separate play starts.
						if (isPlayClick_mix) {
							ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
							isPlayClick_mix = false;
							mVocalityManager.stopTrack();
						}
						mVocalityManager.play_double_size(
								0,resultAnswer,earDouble.this);
					
					} else if (flagTab == 2) { // 音程判定性质
						if (isPlayClick_mix) {
							ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
							isPlayClick_mix = false;
							mVocalityManager.stopTrack();
						}
						ArrayList<Byte> tracks = new ArrayList<Byte>();
						tracks.add(resultAnswer.get(2));
						tracks.add(resultAnswer.get(3));
						// Passes 0 where the mixed handler passes 1 for the same two notes.
						mVocalityManager.playMixAndSpliteTrack(0,tracks, earDouble.this);
					}
					ib_playRecord.setEnabled(false);
					ib_record.setEnabled(false);
				} else {
					ib_playSperated.setBackgroundResource(R.drawable.eardouble_play_sperated);
					isPlayClick_spearted = false;
					ib_playRecord.setEnabled(true);
					ib_record.setEnabled(true);
					mVocalityManager.stopTrack();
				}
			}
		});

		// F16--下一题
		ib_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 停止所有的播放
				if (isPlayClick_mix) {
					isPlayClick_mix = false;
					ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
					mVocalityManager.stopTrack();
				}
				if (isPlayClick_spearted) {
					ib_playSperated
							.setBackgroundResource(R.drawable.eardouble_play_sperated);
					isPlayClick_spearted = false;
					mVocalityManager.stopTrack();
				}
				if (isPlayRecordClick) {
					isPlayRecordClick = false;
					ib_playRecord
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					mVocalityManager.stopPlay();
				}
				if (isRecordClick) {
					isRecordClick = false;
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_start);
					mVocalityManager.stopRecord();
				}
				// Re-enables every button that playing or recording may have disabled.
				ib_setting.setEnabled(true);
				ib_playMixed.setEnabled(true);
				ib_playSperated.setEnabled(true);
				ib_playRecord.setEnabled(true);
				ib_record.setEnabled(true);
				
				// Builds the next question for the active tab; only dictation turns key input back
				// on, since the result button may have turned it off.
				if (flagTab == 0) {
					isRespond = true;
					toNextQuestion_dictaion();
				} else if (flagTab == 1) {
					toNextQuestion_size();
				} else if (flagTab == 2) {
					toNextQuestion_property();
				}
			}
		});

		// F17--听写
		ib_tab_dictation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换整体背景
				ib_tab_dictation.setBackgroundResource(R.drawable.eardouble_tab_dictation2); 
				ib_tab_size.setBackgroundResource(R.drawable.eardouble_tab_distinguishdegee1);
				ib_tab_property.setBackgroundResource(R.drawable.eardouble_tab_distinguishproperty1);
				
				showTabView(0);
			}
		});

		// F18--音级辨别
		ib_tab_size.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ib_tab_dictation.setBackgroundResource(R.drawable.eardouble_tab_dictation1);
				ib_tab_size.setBackgroundResource(R.drawable.eardouble_tab_distinguishdegee2); 
				ib_tab_property.setBackgroundResource(R.drawable.eardouble_tab_distinguishproperty1);

				showTabView(1);
			}
		});

		// F19--音程性质辨别
		ib_tab_property.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ib_tab_dictation.setBackgroundResource(R.drawable.eardouble_tab_dictation1); 
				ib_tab_size.setBackgroundResource(R.drawable.eardouble_tab_distinguishdegee1);
				ib_tab_property.setBackgroundResource(R.drawable.eardouble_tab_distinguishproperty2);

				showTabView(2);
			}
		});

		// F20--录音
		ib_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While recording, the play buttons, record playback and settings are disabled;
				// the second press restores them and stops recording.
				if (!isRecordClick) {
					ib_record.setBackgroundResource(R.drawable.eardouble_record_stop);
					isRecordClick = true; // 录音按钮被点击了
					ib_playMixed.setEnabled(false);
					ib_playSperated.setEnabled(false);
					ib_playRecord.setEnabled(false);
					ib_setting.setEnabled(false);		//录音时禁止录音参数设置

					// Recording starts after the buttons are locked so no play action can begin
					// during it.
					mVocalityManager.startRecord();

				} else {
					isRecordClick = false;
					ib_setting.setEnabled(true);
					ib_playMixed.setEnabled(true);
					ib_playSperated.setEnabled(true);
					ib_playRecord.setEnabled(true);
					ib_record.setBackgroundResource(R.drawable.eardouble_record_start);
					mVocalityManager.stopRecord();
				}
			}
		});

		// F21--试听录音
		ib_playRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starting record playback disables the other audio buttons; a second press, or
				// PlayHandler message 3, re-enables them.
				if (!isPlayRecordClick) {
					ib_playRecord
							.setBackgroundResource(R.drawable.eardouble_playrecord_stop);
					isPlayRecordClick = true;
					ib_playMixed.setEnabled(false);
					ib_playSperated.setEnabled(false);
					ib_record.setEnabled(false);
					// A new handler receives changeStatus_playRecord's message on the main looper.
					pHandler = new PlayHandler(getMainLooper());
					mVocalityManager.startPlay(earDouble.this);

				} else { // 主动停止
					isPlayRecordClick = false;
					ib_playMixed.setEnabled(true);
					ib_playSperated.setEnabled(true);
					ib_record.setEnabled(true);
					ib_playRecord.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					mVocalityManager.stopPlay();
				}
			}
		});
	}

	/** 注册钢琴键盘事件监听 */
	public void registerPianoKeyBoard() {
		// 白键1
		ib_white48 = (ImageButton) findViewById(R.id.white48);
		// All 36 keys, 21 white and 15 black, share the single onTouchListener, which tells them
		// apart by view id.
		ib_white48.setOnTouchListener(onTouchListener);
		// 白键2
		ib_white50 = (ImageButton) findViewById(R.id.white50);
		ib_white50.setOnTouchListener(onTouchListener);
		// 白键3
		ib_white52 = (ImageButton) findViewById(R.id.white52);
		ib_white52.setOnTouchListener(onTouchListener);
		// 白键4
		ib_white53 = (ImageButton) findViewById(R.id.white53);
		ib_white53.setOnTouchListener(onTouchListener);
		// 白键5
		ib_white55 = (ImageButton) findViewById(R.id.white55);
		ib_white55.setOnTouchListener(onTouchListener);
		// 白键6
		ib_white57 = (ImageButton) findViewById(R.id.white57);
		ib_white57.setOnTouchListener(onTouchListener);
		// 白键7
		ib_white59 = (ImageButton) findViewById(R.id.white59);
		ib_white59.setOnTouchListener(onTouchListener);
		// 白键8
		ib_white60 = (ImageButton) findViewById(R.id.white60);
		ib_white60.setOnTouchListener(onTouchListener);

		// 白键9
		ib_white62 = (ImageButton) findViewById(R.id.white62);
		ib_white62.setOnTouchListener(onTouchListener);
		// 白键10
		ib_white64 = (ImageButton) findViewById(R.id.white64);
		ib_white64.setOnTouchListener(onTouchListener);
		// 白键11
		ib_white65 = (ImageButton) findViewById(R.id.white65);
		ib_white65.setOnTouchListener(onTouchListener);
		// 白键12
		ib_white67 = (ImageButton) findViewById(R.id.white67);
		ib_white67.setOnTouchListener(onTouchListener);
		// 白键13
		ib_white69 = (ImageButton) findViewById(R.id.white69);
		ib_white69.setOnTouchListener(onTouchListener);
		// 白键14
		ib_white71 = (ImageButton) findViewById(R.id.white71);
		ib_white71.setOnTouchListener(onTouchListener);

		// 白键15
		ib_white72 = (ImageButton) findViewById(R.id.white72);
		ib_white72.setOnTouchListener(onTouchListener);
		// 白键16
		ib_white74 = (ImageButton) findViewById(R.id.white74);
		ib_white74.setOnTouchListener(onTouchListener);
		// 白键17
		ib_white76 = (ImageButton) findViewById(R.id.white76);
		ib_white76.setOnTouchListener(onTouchListener);
		// 白键18
		ib_white77 = (ImageButton) findViewById(R.id.white77);
		ib_white77.setOnTouchListener(onTouchListener);
		// 白键19
		ib_white79 = (ImageButton) findViewById(R.id.white79);
		ib_white79.setOnTouchListener(onTouchListener);
		// 白键20
		ib_white81 = (ImageButton) findViewById(R.id.white81);
		ib_white81.setOnTouchListener(onTouchListener);
		// 白键21
		ib_white83 = (ImageButton) findViewById(R.id.white83);
		ib_white83.setOnTouchListener(onTouchListener);

		// 黑键1
		ib_black49 = (ImageButton) findViewById(R.id.black49);
		ib_black49.setOnTouchListener(onTouchListener);
		// 黑键2
		ib_black51 = (ImageButton) findViewById(R.id.black51);
		ib_black51.setOnTouchListener(onTouchListener);
		// 黑键3
		ib_black54 = (ImageButton) findViewById(R.id.black54);
		ib_black54.setOnTouchListener(onTouchListener);
		// 黑键4
		ib_black56 = (ImageButton) findViewById(R.id.black56);
		ib_black56.setOnTouchListener(onTouchListener);
		// 黑键5
		ib_black58 = (ImageButton) findViewById(R.id.black58);
		ib_black58.setOnTouchListener(onTouchListener);
		// 黑键6
		ib_black61 = (ImageButton) findViewById(R.id.black61);
		ib_black61.setOnTouchListener(onTouchListener);
		// 黑键7
		ib_black63 = (ImageButton) findViewById(R.id.black63);
		ib_black63.setOnTouchListener(onTouchListener);

		// 黑键8
		ib_black66 = (ImageButton) findViewById(R.id.black66);
		ib_black66.setOnTouchListener(onTouchListener);
		// 黑键9
		ib_black68 = (ImageButton) findViewById(R.id.black68);
		ib_black68.setOnTouchListener(onTouchListener);
		// 黑键10
		ib_black70 = (ImageButton) findViewById(R.id.black70);
		ib_black70.setOnTouchListener(onTouchListener);
		// 黑键11
		ib_black73 = (ImageButton) findViewById(R.id.black73);
		ib_black73.setOnTouchListener(onTouchListener);
		// 黑键12
		ib_black75 = (ImageButton) findViewById(R.id.black75);
		ib_black75.setOnTouchListener(onTouchListener);
		// 黑键13
		ib_black78 = (ImageButton) findViewById(R.id.black78);
		ib_black78.setOnTouchListener(onTouchListener);
		// 黑键14
		ib_black80 = (ImageButton) findViewById(R.id.black80);
		ib_black80.setOnTouchListener(onTouchListener);
		// 黑键15
		ib_black82 = (ImageButton) findViewById(R.id.black82);
		ib_black82.setOnTouchListener(onTouchListener);
	}

	/**
	 * Touch rather than click so a key shows its pressed image from down until up or cancel and
	 * sounds on the down event only.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// getAction is compared whole, so on a multi-touch event the pointer-index bits make
			// it match neither DOWN nor MOVE and the key falls to its released image.
			int actionID = event.getAction();
			switch (v.getId()) {
			case R.id.white48: // 白键1
				// White keys pass their own number with flag 0, so white48 plays and records sound
				// 48.
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 0, isRespond);
					ib_white48
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white48
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white48
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white50: // 白键2
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 0, isRespond);
					ib_white50
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white50
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white50
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white52: // 白键3
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(52, 0, isRespond);
					ib_white52
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white52
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white52
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white53: // 白键4
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 0, isRespond);
					ib_white53
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white53
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white53
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white55: // 白键5
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 0, isRespond);
					ib_white55
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white55
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white55
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white57: // 白键6
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 0, isRespond);
					ib_white57
							.setBackgroundResource(R.drawable.key_white2);

				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white57
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white57
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white59: // 白键7
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(59, 0, isRespond);
					ib_white59
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white59
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white59
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			// Key 60 uses its own pressed and released drawables unlike the other white keys.
			case R.id.white60: // 白键8
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下60");
					handlerPianoKey(60, 0, isRespond);
					ib_white60
							.setBackgroundResource(R.drawable.key_white_c2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white60
							.setBackgroundResource(R.drawable.key_white_c2);
				} else {
					ib_white60
							.setBackgroundResource(R.drawable.key_white_c1);
					System.out.println("松开60");
				}
				break;

			case R.id.white62: // 白键9
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下62");
					handlerPianoKey(62, 0, isRespond);
					ib_white62
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white62
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开62");
					ib_white62
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white64: // 白键10
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下64");
					handlerPianoKey(64, 0, isRespond);
					ib_white64
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white64
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开64");
					ib_white64
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white65: // 白键11
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 0, isRespond);
					ib_white65
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white65
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white65
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white67: // 白键12
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下67");
					handlerPianoKey(67, 0, isRespond);
					ib_white67
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white67
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开67");
					ib_white67
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white69: // 白键13
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 0, isRespond);
					ib_white69
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white69
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white69
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white71: // 白键14
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(71, 0, isRespond);
					ib_white71
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white71
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white71
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white72: // 白键15
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 0, isRespond);
					ib_white72
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white72
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white72
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white74: // 白键16
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 0, isRespond);
					ib_white74
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white74
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white74
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white76: // 白键17
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(76, 0, isRespond);
					ib_white76
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white76
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white76
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white77: // 白键18
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 0, isRespond);
					ib_white77
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white77
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white77
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white79: // 白键19
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 0, isRespond);
					ib_white79
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white79
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white79
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white81: // 白键20
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 0, isRespond);
					ib_white81
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white81
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white81
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white83: // 白键21
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(83, 0, isRespond);
					ib_white83
							.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white83
							.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white83
							.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			// Black keys pass the white key just below with flag 1. Example: black49 calls
			// handlerPianoKey(48, 1), which plays and records 48 + 1 = 49 and draws the note with
			// flag 1.
			case R.id.black49: // 黑键1
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 1, isRespond);
					ib_black49
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black49
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black49
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black51: // 黑键2
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 1, isRespond);
					ib_black51
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black51
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black51
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			// black54 sits above white53, so it passes 53 with flag 1, giving sound 54.
			case R.id.black54: // 黑键3
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 1, isRespond);
					ib_black54
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black54
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black54
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black56: // 黑键4
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 1, isRespond);
					ib_black56
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black56
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black56
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black58: // 黑键5
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 1, isRespond);
					ib_black58
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black58
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black58
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black61: // 黑键6
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(60, 1, isRespond);
					ib_black61
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black61
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black61
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black63: // 黑键7
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(62, 1, isRespond);
					ib_black63
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black63
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black63
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black66: // 黑键8
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 1, isRespond);
					ib_black66
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black66
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black66
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black68: // 黑键9
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(67, 1, isRespond);
					ib_black68
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black68
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black68
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black70: // 黑键10
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 1, isRespond);
					ib_black70
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black70
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black70
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black73: // 黑键11
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 1, isRespond);
					ib_black73
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black73
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black73
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black75: // 黑键12
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 1, isRespond);
					ib_black75
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black75
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black75
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black78: // 黑键13
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 1, isRespond);
					ib_black78
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black78
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black78
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black80: // 黑键14
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 1, isRespond);
					ib_black80
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black80
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black80
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black82: // 黑键15
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 1, isRespond);
					ib_black82
							.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black82
							.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black82
							.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			default:
				break;
			}
			// Always consumes the event so the button's own click and press handling never runs.
			return true;
		}
	};

	/** 钢琴键盘关联系列操作 */
	public void handlerPianoKey(int keyID, int flagID, boolean respond) {

		// The key always sounds, even when input is off or the answer is full.
		PianoKeySound.getManager(earDouble.this).playsound(keyID + flagID); // 发声

		if (respond) // 可以响应，则响应
		{
			// Input is capped at the size of the question's temp list. Example: with 2 entries,
			// the third press shows the full message and nothing is added.
			if (count + 1 > mQuestion.getListTemp().size()) {
				ts.show("输入音符已满");
			}else{
				count++;
				userAnswer.add((byte) (keyID + flagID)); // 答案的添加
				// Odd count means the first note of a pair, drawn alone from its own values; even
				// means the second, drawn together with the first through both array slots.
				if (count % 2 != 0) // 第一个答案
				{
					flags[0] = (byte)flagID;
					temps[0] = (byte)keyID;
					mView.drawNote(flagID, keyID, null, null, 0, 2, 1);
					System.out.println("keyID[0]=" + keyID + ",flagID[0]="
							+ flagID);

				} else {
					flags[1] = (byte)flagID;
					temps[1] = (byte)keyID;
					mView.drawNote(0, 0, flags, temps, 0, 2, 2);
				}
			}
		}
	}

	/** 显示对应的页面 */
	public void showTabView(int tabid) {
		// Hides all three panels, then shows the one at tabid; tabid must be 0 to 2, the indices
		// filled by initComponment.
		mView.setVisibility(View.INVISIBLE);
		panel2.setVisibility(View.INVISIBLE);
		panel3.setVisibility(View.INVISIBLE);

		listView.get(tabid).setVisibility(View.VISIBLE);
		// Dismisses any toast left from the previous tab.
		ts.closed();

		switch (tabid) {
		case 0: // 听写
			// Dictation shows result, settings, submit and undo and hides the separate-track
			// button; the two choice tabs do the reverse.
			ib_result.setVisibility(View.VISIBLE);
			ib_setting.setVisibility(View.VISIBLE);
			ib_playSperated.setVisibility(View.INVISIBLE);
			ib_submit.setVisibility(View.VISIBLE);
			ib_clear.setVisibility(View.VISIBLE);

			flagTab = 0;
			isRespond = true;
			toNextQuestion_dictaion();
			break;

		case 1: // 音级辨别
			ib_setting.setVisibility(View.INVISIBLE);
			ib_result.setVisibility(View.INVISIBLE);
			ib_playSperated.setVisibility(View.VISIBLE);
			ib_submit.setVisibility(View.INVISIBLE);
			ib_clear.setVisibility(View.INVISIBLE);

			flagTab = 1;
			isRespond = false;
			toNextQuestion_size();
			break;

		case 2: // 音程性质辨别
			ib_setting.setVisibility(View.INVISIBLE);
			ib_result.setVisibility(View.INVISIBLE);
			ib_playSperated.setVisibility(View.VISIBLE);
			ib_submit.setVisibility(View.INVISIBLE);
			ib_clear.setVisibility(View.INVISIBLE);

			flagTab = 2;
			isRespond = false;
			toNextQuestion_property();
			break;
		}
		// Runs after the new question is built and stops any audio still running from the previous
		// tab.
		resettingParams();	//状态重置
	}
	
	/**每当切换标签页时，都必须重置相关参数*/
	public void resettingParams(){
		// Stop calls are made before the flags are cleared at the end, because the checks read
		// those flags.
		ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
		ib_playSperated.setBackgroundResource(R.drawable.eardouble_play_sperated);
		ib_record.setBackgroundResource(R.drawable.eardouble_record_start);
		ib_playRecord.setBackgroundResource(R.drawable.eardouble_playrecord_start);
		if(isPlayClick_mix || isPlayClick_spearted){
			mVocalityManager.stopTrack();
		}
		if (isPlayRecordClick) 	//录音播放
			mVocalityManager.stopPlay();
		if (isRecordClick) 	//录音
			mVocalityManager.stopRecord();
		ib_playMixed.setEnabled(true);
		ib_playSperated.setEnabled(true);
		ib_playRecord.setEnabled(true);
		ib_record.setEnabled(true);
		ib_setting.setEnabled(true);
		
		//------
		isPlayClick_mix = false;
		isPlayClick_spearted = false;
		isPlayRecordClick = false;
		isRecordClick = false;
	}

	// ------------------系統相关---------------------------------
	@Override
	protected void onDestroy() {
		// Stops the timer thread and any playback or recording so nothing keeps running after the
		// screen closes; the track is stopped whether or not it was playing.
		super.onDestroy();
		stopTimer();
		ts.closed();
		mVocalityManager.stopTrack();
		if (isPlayRecordClick) 	//录音播放
			mVocalityManager.stopPlay();
		if (isRecordClick) 	//录音
			mVocalityManager.stopRecord();
	}

	public void startTimer() {
		// The handler is created before the thread starts so the first tick already has a target.
		mHandler = new TimerHandler(getMainLooper());
		t = new Thread() {
			public void run() {
				// This local counter hides the field t inside the thread; each message is built
				// with the current count before the one-second sleep, so the first tick, sent
				// after 1 s, carries 0.
				int t = 0;
				for (;;) {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = t++;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// stopTimer's interrupt ends the loop; if it lands between sleeps, the
						// next sleep throws at once.
						break;
					}
					mHandler.sendMessage(msg);
				}
			}
		};
		t.start();
	}

	public void stopTimer() {
		// Interrupts the timer thread and drops the reference; calling it twice is harmless
		// because of the null check.
		if (t != null) {
			t.interrupt();
		}
		t = null;
	}

	public void changeStatus_playMixed() {
		// Clears the flag at once and posts message 1 so PlayHandler resets the mixed button and
		// re-enables recording on the main looper.
		isPlayClick_mix = false;
		Message msg = pHandler.obtainMessage(1);
		pHandler.sendMessage(msg);
	}

	public void changeStatus_playSpearted() {
		// Posts message 2, which resets the separate-track button and re-enables recording
		// controls.
		isPlayClick_spearted = false;
		Message msg = pHandler.obtainMessage(2);
		pHandler.sendMessage(msg);
	}

	public void changeStatus_playRecord() {
		// Posts message 3, which resets the playback button and re-enables the play and record
		// buttons.
		isPlayRecordClick = false;
		Message msg = pHandler.obtainMessage(3);
		pHandler.sendMessage(msg);
	}

	public void show_num_tips(int i) {
		// Posts "第i组" to case 0 of PlayHandler, which writes it into tvTimer until the next timer
		// tick overwrites it.
		Message msg = pHandler.obtainMessage(0, "第" + i + "组");
		pHandler.sendMessage(msg);
	}

	/**
	 * Turns a seconds count into zero-padded mm:ss. Example: 125 gives m 2 and s 5, shown as
	 * "02:05"; there is no hour field, so minutes keep growing past 59.
	 */
	class TimerHandler extends Handler {
		private int index;
		private String second;
		private String minute;
		private int m, s;

		public TimerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// msg.obj holds the boxed count set by the timer thread, so the cast to Integer
				// matches it.
				index = (Integer) msg.obj;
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
				tvTimer.setText(minute + ":" + second);
				break;
			}
		}
	}

	/**
	 * Runs audio-related view updates on the main looper; what 0 shows a text, 1 to 3 reset the
	 * mixed, separate-track and playback buttons and re-enable the controls that action had
	 * disabled.
	 */
	class PlayHandler extends Handler {
		public PlayHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Shares tvTimer with the elapsed-time display, so the tip is replaced on the next
				// second's tick.
				tvTimer.setText("" + msg.obj);
				break;
			case 1:
				ib_playMixed.setBackgroundResource(R.drawable.eardouble_play_mixed);
				ib_record.setEnabled(true);
				ib_playRecord.setEnabled(true);
				break;
			case 2:
				ib_playSperated
						.setBackgroundResource(R.drawable.eardouble_play_sperated);
				ib_playRecord.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			case 3:
				ib_playRecord
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				ib_playMixed.setEnabled(true);
				ib_playSperated.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			}
		}
	}

}
