/*
 * Runs a timed listening exam with three pages (single notes, intervals and chords), where the
 * user hears test audio and answers on an on-screen piano. A settings dialog passes question
 * counts to dialogFeedback, which resets all state, has mView_result generate the answer lists and
 * draws the single-note page. The first press of play starts a countdown thread, whose messages
 * reach TimerHandler on the main thread. Key touches go through handlerPianoKey into per-page
 * answer lists, and the shared notes and flags buffers plus index_note build intervals and chords
 * one note at a time. Submit, or the countdown reaching zero, calls handleExamOver, which
 * completes any partial entry, scores with showScore and renders a final image for each page,
 * while the playback methods post to PlayHandler to restore the buttons.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.zenrorel.AlertDialog.SeeAndSingleExamSettingDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.customview.MusicScoreView;
import com.zenrorel.customview.TestStandardView;
import com.zenrorel.model.ChordModel;
import com.zenrorel.model.IntervalModel;

import java.util.ArrayList;

import xx.fjnuit.Control.Pubicfunction;

public class singingListeningExam extends Activity {
	private ImageButton ib_page_up, ib_page_down, ib_back,
			ib_setting, ib_next, ib_record, ib_result,
			ib_play, ib_play_record, ib_repeat_test;
	/**
	 * These three are public, unlike the other buttons; ib_clear and ib_submit start disabled and
	 * are switched on and off by dialogFeedback, the play button and handleExamOver.
	 */
	public ImageButton ib_clear, ib_submit, ib_reftone;

	// 钢琴键盘按钮
	private ImageButton ib_white48, ib_white50, ib_white52, ib_white53,
			ib_white55, ib_white57, ib_white59, ib_white60, ib_white62,
			ib_white64, ib_white65, ib_white67, ib_white69, ib_white71,
			ib_white72, ib_white74, ib_white76, ib_white77, ib_white79,
			ib_white81, ib_white83;
	/**
	 * Each black key reports the white key below it plus flag 1, so black49 sends 48 and 1; note
	 * plus flag gives the number in the field name, and that sum is what scoring and duplicate
	 * checks compare.
	 */
	private ImageButton ib_black49, ib_black51, ib_black54, ib_black56,
			ib_black58, ib_black61, ib_black63, ib_black66, ib_black68,
			ib_black70, ib_black73, ib_black75, ib_black78, ib_black80,
			ib_black82;

	/**
	 * Opened to show the standard answers; handleExamOver unlocks it, while open it makes settings
	 * and play unclickable, and starting to drag it dismisses the note popup.
	 */
	private SlidingDrawer slidingDrawer; // 测试成绩，图片分析抽屉

	/**
	 * Stays null unless setSettingDialog is called; onCreate and the settings button open a new
	 * dialog only while it is null.
	 */
	private SeeAndSingleExamSettingDialog settingDialog = null;

	// 试卷列表
	private ArrayList<Byte> list_single_note;
	/**
	 * Parallel to list_single_note: entry i of both lists describes the i-th single-note answer,
	 * and clear removes the last entry of both together so they never differ in length.
	 */
	private ArrayList<Byte> list_single_flag;

	/**
	 * Intervals the user has completed, in question order; a partial interval lives only in notes
	 * and flags until its second note arrives or it is padded.
	 */
	private ArrayList<IntervalModel> list_double_object;
	/**
	 * Flat list holding two values per interval, which is why the code divides its size by 2 to
	 * get the interval count; for example 10 entries mean 5 intervals.
	 */
	private ArrayList<Byte> list_answer_double;

	/**
	 * Chords the user has entered; the model type is the number of real notes keyed, so a
	 * three-key entry padded by next, paging or submit has type 3.
	 */
	private ArrayList<ChordModel> list_chord_object;
	/**
	 * Expected chords from mView_result, indexed in step with list_chord_object when scoring.
	 */
	private ArrayList<ChordModel> list_answer_chord;

	/**
	 * Expected note-plus-flag value for each single-note question, compared entry by entry with
	 * the user's note plus flag.
	 */
	private ArrayList<Byte> list_answer_single;

	// 试卷标记
	private ArrayList<String> signList_single;
	/**
	 * Per-question marks "ok", "error" or "null" filled by showScore, then drawn as tips and
	 * passed into the final page images; dialogFeedback empties them for a new exam.
	 */
	private ArrayList<String> signList_double;
	private ArrayList<String> signList_chord;
	// 音符数据
	private byte[] notes; // 音符值数组
	/**
	 * notes and flags are four-slot scratch buffers shared by the input handlers, the padding code
	 * in next, paging and handleExamOver, and rePaint; IntervalModel and ChordModel are built from
	 * them, so rePaint overwrites any pending chord notes.
	 */
	private byte[] flags; // 标记值数组
	/**
	 * Index of the page on screen, one of TEST_SINGLE, TEST_DOUBLE or TEST_CHORD; paging moves it
	 * by one within 0 to 2 and dialogFeedback resets it to TEST_SINGLE.
	 */
	private int flagSpec;
	// 布局
	private TextView tv_timer, tv_tips,tv_testRuleExplain;
	private MusicScoreView mView_user;
	private TestStandardView mView_result;
	/**
	 * Rendered once per exam by saveUserLastExamBitmap, shown by rePaint once the exam is over,
	 * and recycled by the next dialogFeedback.
	 */
	private Bitmap final_single_bitmap = null, final_double_bitmap = null, final_chord_bitmap = null;
	/**
	 * Question counts from the settings dialog; chord questions are split into triads and sevenths
	 * but drawn and padded as one total.
	 */
	private int amount_single, amount_double, amount_3chord, amount_7chord;

	/**
	 * True while test audio plays; it blocks paging, turns the countdown messages into ones
	 * TimerHandler ignores, and tells onDestroy and handleExamOver to stop the track.
	 */
	private boolean isPlayClick = false;
	private boolean isPlayRecordClick = false;
	private boolean isRecordClick = false;
	/**
	 * Set when a page's test audio has finished; play then refuses that page until dialogFeedback
	 * clears the flags, so each page plays once per exam.
	 */
	public boolean singleOver = false;
	public boolean doubleOver = false;
	public boolean chordOver = false;
	/**
	 * Key presses are recorded as answers only while this is true: from the first play press until
	 * handleExamOver. At other times keys only sound.
	 */
	private boolean isRespond = false;
	/**
	 * Makes the first play press the only one that starts the timer and locks settings.
	 */
	private boolean examStart = false;

	public boolean firstCreate;

	// index_note表示当前音程/和弦中已输入的音符个数
	// 音程为2、和弦为4时表示当前音程/和弦已输入完整
	private int index_note = 0;

	/**
	 * Supplies the total answer time and the per-type and total scores used by startTimer and
	 * showScore.
	 */
	private RandomQuestion mQuestion;

	private ToastShow ts;

	private VocalityManager vManager;

	/**
	 * Recreated before each playback, because changeStatus_playButton,
	 * changeStatus_playRecordButton and giveNumTips post through it.
	 */
	private PlayHandler pHandler;
	private TimerHandler mHandler;
	/**
	 * Countdown thread; interrupting it ends the loop without sending the end message.
	 */
	private Thread t;
	/**
	 * Popup taken from the user score view; it is dismissed on page change, drawer drag, reset and
	 * destroy so it does not remain over a redrawn page.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * Page indexes; drawing calls pass the index plus one as the question type (1 single, 2
	 * interval), while chords use 4 for drawNote and 3 for the final image.
	 */
	public static final int TEST_SINGLE = 0;
	public static final int TEST_DOUBLE = 1;
	public static final int TEST_CHORD = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initComponment must run before registerListener and registerPianoKeyBoard's users,
		// because the listeners use the views it finds, and the dialog opened below receives
		// mView_result.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.singing_listening_exam);
		FrameLayout FrameLayout_singing=(FrameLayout)this.findViewById(R.id.FrameLayout_singing);
		FrameLayout_singing.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.eardouble_bg));
	
		initComponment();
		registerListener();
		registerPianoKeyBoard();
		// 获取音频管理类实例
		vManager = VocalityManager.getInstance(this);
		// 获取随机试题类的实例
		mQuestion = RandomQuestion.getInstance(this);
		ts = ToastShow.getInstance(this);
		// 数据集合初始化
		list_chord_object = new ArrayList<ChordModel>();
		list_single_note = new ArrayList<Byte>();
		list_single_flag = new ArrayList<Byte>();
		list_double_object = new ArrayList<IntervalModel>();

		// 首次创建活动标志
		firstCreate = true;

		// 初始化音符数据
		this.notes = new byte[4];
		this.flags = new byte[4];

		this.signList_single = new ArrayList<String>();
		this.signList_double = new ArrayList<String>();
		this.signList_chord = new ArrayList<String>();

		// settingDialog is still null here, so the settings dialog always opens on creation; the
		// exam controls stay disabled until it calls dialogFeedback.
		if (settingDialog == null) {
			new SeeAndSingleExamSettingDialog(this, this.mView_result).show();
		}

	}

	/**
	 * Once a dialog is stored here, neither onCreate nor the settings button opens another.
	 */
	public void setSettingDialog(SeeAndSingleExamSettingDialog settingDialog) {
		this.settingDialog = settingDialog;
	}

	public MusicScoreView getmView_user() {
		return mView_user;
	}

	public TextView getTv_testRuleExplain() {
		return tv_testRuleExplain;
	}

	public int getFlagSpec() {
		return flagSpec;
	}

	public int getAmount_single() {
		return this.amount_single;
	}

	public int getAmount_double() {
		return this.amount_double;
	}

	/**
	 * Triads and sevenths are reported as one chord count, matching how the chord page is drawn.
	 */
	public int getAmount_chord() {
		return this.amount_3chord + amount_7chord;
	}

	public ArrayList<String> getSignList_single() {
		return signList_single;
	}

	public ArrayList<String> getSignList_double() {
		return signList_double;
	}

	public ArrayList<String> getSignList_chord() {
		return signList_chord;
	}

	/**
	 * Interrupting t makes its sleep throw, so the thread exits without sending the end message;
	 * each audio stop runs only if its flag shows that activity is still running.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ts.closed();
		if (slidingDrawer.isOpened()) {
			slidingDrawer.close();
		}
		if (t != null) {
			t.interrupt();
		}
		if (isPlayClick) {
			vManager.stopTrack();
		}
		if (isPlayRecordClick) {
			vManager.stopPlay();
		}
		if (isRecordClick) {
			vManager.stopRecord();
		}
		if ((popupWindow != null) && (popupWindow.isShowing())) {
			popupWindow.dismiss();
		}
		if (mView_result != null) {
			mView_result.stopPlayThread();
		}
	}

	/**
	 * 测试作答时间倒计时
	 */
	public void startTimer() {
		// The handler uses the main looper so tick messages update views on the UI thread; the
		// thread only counts and sends.
		this.mHandler = new TimerHandler(this.getMainLooper());
		t = new Thread() {
			// Counts down from totalTimes: for totalTimes 90 it sends 90, 89 down to 0 about a
			// second apart, then i reaches -1, the loop ends and message 2 makes TimerHandler call
			// handleExamOver.
			private int i = mQuestion.totalTimes;
			private Message msg = null;

			@Override
			public void run() {
				try {
					while (i != -1) {
						// While test audio plays the tick is sent as what 20, which TimerHandler
						// ignores, so the question number shown by giveNumTips stays on screen
						// while the count still falls.
						if (!isPlayClick) {
							msg = mHandler.obtainMessage(1, i);
						} else {
							msg = mHandler.obtainMessage(20, i);
						}
						mHandler.sendMessage(msg);
						Thread.sleep(1000);
						i--;
					}
					msg = mHandler.obtainMessage(2, i);
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {

				}
			}
		};
		t.start();
	}

	/**
	 * 初始化组件
	 */
	private void initComponment() {
		// Views are looked up from the main panel; everything that needs an exam in progress is
		// disabled at the end and enabled by dialogFeedback.
		RelativeLayout linearLayout = (RelativeLayout) this
				.findViewById(R.id.test_main_panel);
		linearLayout.setBackgroundDrawable(Pubicfunction.readBitmap(this,
				R.drawable.eardouble_bg));

		ib_clear = (ImageButton) linearLayout.findViewById(R.id.test_clear);
		ib_submit = (ImageButton) linearLayout.findViewById(R.id.test_commit);
		ib_setting = (ImageButton) linearLayout.findViewById(R.id.test_setting);
		ib_reftone = (ImageButton) linearLayout.findViewById(R.id.test_reftone);
		ib_back = (ImageButton) linearLayout.findViewById(R.id.test_back);
		ib_next = (ImageButton) linearLayout.findViewById(R.id.test_next);
		ib_record = (ImageButton) linearLayout.findViewById(R.id.test_record);
		ib_play = (ImageButton) linearLayout.findViewById(R.id.test_play);
		ib_play_record = (ImageButton) linearLayout
				.findViewById(R.id.test_play_record);
		ib_repeat_test = (ImageButton) linearLayout
				.findViewById(R.id.test_repeatTest);
		ib_page_up = (ImageButton) linearLayout.findViewById(R.id.test_page_up);
		ib_page_down = (ImageButton) linearLayout
				.findViewById(R.id.test_page_down);
		tv_timer = (TextView) findViewById(R.id.test_timer);
		tv_tips = (TextView) linearLayout.findViewById(R.id.test_tips);
		tv_testRuleExplain=(TextView)linearLayout.findViewById(R.id.test_TestRuleExplain);
		mView_user = (MusicScoreView) linearLayout
				.findViewById(R.id.test_musicscore);

		slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		ib_result = (ImageButton) findViewById(R.id.test_result);
		mView_result = (TestStandardView) findViewById(R.id.test_musicscore_result);
		// Links the answer view to the user's score view so the two can work together.
		mView_result.setMsv(this.mView_user);

		popupWindow = this.mView_user.getPopupWindow();
		System.out.println("singingListeningExam-->popupWindow:"+popupWindow);
		tv_tips.setVisibility(View.INVISIBLE);

		ib_page_down.setEnabled(false);
		ib_page_up.setEnabled(false);

		ib_submit.setEnabled(false);
		ib_clear.setEnabled(false);
		ib_play.setEnabled(false);
		ib_record.setEnabled(false);
		ib_play_record.setEnabled(false);
		ib_repeat_test.setEnabled(false);
		ib_result.setEnabled(false);
	}

	/**
	 * 注册事件侦听器
	 */
	private void registerListener() {
		// Every listener reads the shared fields at click time, so their behaviour depends on
		// flagSpec, index_note and the play and record flags of that moment.
		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				singingListeningExam.this.finish();
			}
		});
		ib_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear undoes the last input on the current page: a whole single note, a whole
				// interval or chord, or just the notes of a partial one.
				switch (flagSpec) {
				case TEST_SINGLE: {
					// For single notes the drawing and both parallel lists lose their last entry
					// together; on an empty list it only shows a notice.
					if (list_single_note.size() == 0) {
						ts.show("单音已经全部清除完毕");
					} else {
						mView_user.clearOneNote(1, 1);
						list_single_note.remove(list_single_note.size() - 1);
						list_single_flag.remove(list_single_flag.size() - 1);
					}
				}
					break;
				case TEST_DOUBLE:
					if (list_double_object.size() == 0) {
						ts.show("音程已经全部清除完毕");
						// index_note below 2 means an interval has its first note only; that note
						// is erased and index_note set to 2 so the next key starts a fresh
						// interval.
						if (index_note != 2) {
							mView_user.clearOneNote(2, index_note);
							index_note = 2;
						} else {
							System.out.println("用户什么都没输入");
						}
					} else {
						// With index_note at 2 nothing is pending, so the last finished interval
						// is erased from the drawing and the list; otherwise only the pending note
						// goes.
						if (index_note == 2 && list_double_object.size() != 0){
							mView_user.clearOneNote(2, 2);
							list_double_object
									.remove(list_double_object.size() - 1);
						}else{
							mView_user.clearOneNote(2, index_note);
							index_note = 2;
						}
					}
					break;
				case TEST_CHORD:
					if (list_chord_object.size() == 0) {
						ts.show("和弦已经全部清除完毕");
						// Same scheme with 4 as "nothing pending": for example, two keys of a
						// chord entered gives index_note 2, so clearOneNote(4, 2) removes them and
						// index_note returns to 4.
						if (index_note != 4) {
							mView_user.clearOneNote(4, index_note);
							index_note = 4;
						}
					} else {
						if (index_note == 4) {
							mView_user.clearOneNote(4, 4);
							list_chord_object
									.remove(list_chord_object.size() - 1);
						} else {
							mView_user.clearOneNote(4, index_note);
							index_note = 4;
						}
					}
					break;
				default:
					break;
				}
			}
		});
		ib_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The countdown is stopped before scoring so it cannot send its end message later;
				// the isTestOver check keeps a second press from scoring again.
				if (t != null) {
					t.interrupt();
				}
				if (!mView_user.isTestOver) {
					handleExamOver();
				}
			}
		});
		ib_reftone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PianoKeySound.getManager(singingListeningExam.this).playsound(0);
			}
		});
		ib_page_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlayClick) {
					ts.show("请在音频播放结束后再翻页");
				} else {
					// A pending interval with one note is completed with a second note of value
					// 100 and flag 0 and stored, so the entry is kept as an answer when the page
					// changes.
					if ((flagSpec == TEST_DOUBLE) && (index_note != 2) && !mView_user.isTestOver) {
						flags[1] = 0;
						notes[1] = (byte) 100;
						list_double_object.add(new IntervalModel(
								2, flags, notes));
						index_note = 2;
					}
					// The page index is advanced before redrawing; from the chord page, index 2,
					// it stays put with a notice.
					if (flagSpec < 2) {
						rePaint(++flagSpec);
					} else {
						System.out.println("最后一页，没显示出来?");
						ts.show("已经是最后一页了");
					}
				}
			}
		});
		ib_page_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlayClick) {
					ts.show("请在音频播放结束后再翻页");
				} else {
					// A chord with one to three keys is completed with value 100 and flag 0 in the
					// unused slots and stored with its real note count as type; for example, two
					// keys give ChordModel(2, ...), which showScore marks as an error.
					if ((flagSpec == TEST_CHORD) && (index_note != 4)
							&& !mView_user.isTestOver) {
						for (int i = index_note; i < 4; i++) {
							flags[i] = 0;
							notes[i] = (byte) 100;
						}
						list_chord_object
								.add(new ChordModel(index_note, flags, notes));
						index_note = 4;
					}
					if ((flagSpec == TEST_DOUBLE) && (index_note != 2)
							&& !mView_user.isTestOver) {
						flags[1] = 0;
						notes[1] = (byte) 100;
						list_double_object.add(new IntervalModel(
								2, flags, notes));
						index_note = 2;
					}
					// From the single-note page, index 0, paging up only shows a notice.
					if (flagSpec > 0) {
						rePaint(--flagSpec);
					} else {
						ts.show("已经是第一页了");
					}
				}
			}
		});
		slidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						System.out.println("onOpened()");
						// Settings and play are made unclickable while the answer drawer is open
						// and restored when it closes.
						ib_setting.setClickable(false);
						ib_play.setClickable(false);
					}
				});
		slidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						System.out.println("onclosed()");
						ib_setting.setClickable(true);
						ib_play.setClickable(true);
					}
				});
		slidingDrawer
				.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
					@Override
					public void onScrollStarted() {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}

					@Override
					public void onScrollEnded() {
					}
				});
		ib_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (settingDialog == null) {
					new SeeAndSingleExamSettingDialog(singingListeningExam.this,
							singingListeningExam.this.mView_result).show();
				}
			}
		});
		ib_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 播放测试音频
				if (!isPlayClick) {
					// 启动计时器
					if (!examStart) {
						// The first press starts the answer clock and accepts key input; settings
						// and repeat stay disabled until handleExamOver.
						System.out.println("----作答开始(只进来一次)");
						startTimer();
						examStart = true;
						isRespond = true;
						ib_submit.setEnabled(true);
						ib_repeat_test.setEnabled(false);
						// 禁止设置选项对话框弹出
						ib_setting.setEnabled(false);
					}
					// Plays the current page's answers only if that page has not played through
					// yet; the type passed (1, 2 or 3) matches the PlayHandler cases that restore
					// the button.
					if ((flagSpec == TEST_SINGLE) && !singleOver) {
						pHandler = new PlayHandler(getMainLooper());
						vManager.playTestTracks(1, list_answer_single, null,
								singingListeningExam.this);
						isPlayClick = true;
						// Recording and record playback are disabled while test audio plays and
						// are enabled again by PlayHandler.
						ib_record.setEnabled(false);
						ib_play_record.setEnabled(false);
						v.setBackgroundResource(R.drawable.earsingle_play_stop);
					} else if ((flagSpec == TEST_DOUBLE) && !doubleOver) {
						pHandler = new PlayHandler(getMainLooper());
						vManager.playTestTracks(2,
								list_answer_double, null,
								singingListeningExam.this);
						isPlayClick = true;
						ib_record.setEnabled(false);
						ib_play_record.setEnabled(false);
						v.setBackgroundResource(R.drawable.earsingle_play_stop);
					} else if ((flagSpec == TEST_CHORD) && !chordOver) {
						pHandler = new PlayHandler(getMainLooper());
						vManager.playTestTracks(3, null,
								list_answer_chord,
								singingListeningExam.this);
						isPlayClick = true;
						ib_record.setEnabled(false);
						ib_play_record.setEnabled(false);
						v.setBackgroundResource(R.drawable.earsingle_play_stop);
					} else {
						ts.show("该题型录音播放已结束,请换页再作答");
					}
				}
			}
		});
		ib_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next completes a partial interval or chord so the user can leave out notes; it
				// has no single-note case, and rePaint hides it on that page.
				switch (flagSpec) {
				case TEST_DOUBLE:
					// Input is full once stored intervals reach half the flat answer list, for
					// example 5 intervals for 10 answer entries.
					if (list_double_object.size() >= (list_answer_double.size() / 2)) {
						ts.show("当前音程输入已满!!");
					} else {
						// index_note 2 means no note is pending, so there is nothing to complete.
						if (index_note == 2) {
							ts.show("请输入至少一个音符,再点击");
						} else {
							// The second note is set to 100 with flag 0, drawn and stored, and
							// index_note returns to 2.
							System.out.println("模拟用户输入两个音符");
							flags[1] = 0;
							notes[1] = (byte) 100;
							list_double_object.add(new IntervalModel(
									2, flags,
									notes));
							mView_user
									.drawNote(0, (byte) 0, flags, notes, 0, 2, 2);
							index_note = 2;
						}
					}
					break;
				case TEST_CHORD:
					System.out.println("ib_next()-->chord:user");
					for (int i = 0; i < list_chord_object.size(); i++) {
						System.out.println(list_chord_object.get(i));
					}
					System.out.println("ib_next()-->chord:administrator");
					for (int i = 0; i < list_chord_object.size(); i++) {
						System.out.println(list_answer_chord.get(i));
					}
					// Full when as many chords are stored as there are expected chords.
					if (list_chord_object.size() >= list_answer_chord.size()) {
						ts.show("当前和弦输入已满!!");
					} else {
						if (index_note == 4) {
							ts.show("请输入至少一个音符,再点击");
						} else {
							// Each empty slot from index_note to 3 gets 100 and flag 0 and is
							// drawn; for example three keys entered give index_note 3, so one slot
							// is filled and ChordModel(3, ...) is stored, which showScore can
							// count as a triad.
							for (int i = index_note; i < 4; i++) {
								flags[i] = 0;
								notes[i] = (byte) 100;
								mView_user.drawNote(0, (byte) 0, flags,
										notes, 0, 4, i + 1);
							}
							list_chord_object.add(new ChordModel(index_note,
									flags, notes));
							index_note = 4;
						}
					}
					break;
				}
			}
		});
		ib_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting a recording first stops playback of the previous recording, and record
				// playback stays disabled until the recording is stopped.
				if (!isRecordClick) {
					if (isPlayRecordClick) {
						isPlayRecordClick = false;
						ib_play_record
								.setBackgroundResource(R.drawable.eardouble_playrecord_start);
						vManager.stopPlay();
					}
					ib_play_record.setEnabled(false);
					isRecordClick = true;
					v.setBackgroundResource(R.drawable.eardouble_record_stop);
					vManager.startRecord();
				} else {
					isRecordClick = false;
					v.setBackgroundResource(R.drawable.eardouble_record_start);
					ib_play_record.setEnabled(true);
					vManager.stopRecord();
				}
			}
		});
		ib_play_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting record playback stops any test audio and restores the play button image
				// for the page; a new pHandler is needed because changeStatus_playRecordButton
				// posts message 4 through it.
				if (!isPlayRecordClick) {
					if (isPlayClick) {
						if (flagSpec == TEST_SINGLE) {
							ib_play.setBackgroundResource(R.drawable.earsingle_play);
						} else if (flagSpec == TEST_DOUBLE){
							ib_play.setBackgroundResource(R.drawable.eardouble_play_mixed);
						}else {
							ib_play.setBackgroundResource(R.drawable.earchord_play_mixed);
						}
						// Only isPlayClick is cleared here; the page's over flag is left unset, so
						// that page's test audio can be started again.
						isPlayClick = false;
						vManager.stopTrack();
					}
					pHandler = new PlayHandler(getMainLooper());
					isPlayRecordClick = true;
					v.setBackgroundResource(R.drawable.seesinging_play_stop);
					vManager.startPlay(singingListeningExam.this);
				} else {
					isPlayRecordClick = false;
					v.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					vManager.stopPlay();
				}
			}
		});
		ib_repeat_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("ib_repeat_test is click");
				// Repeats with the counts of the last exam; dialogFeedback asks mView_result for
				// fresh answers and clears all input.
				dialogFeedback(amount_single, amount_double, amount_3chord,
						amount_7chord);
			}
		});
	}

	/**
	 * 作答完毕，当倒计时结束时调用和提交按钮时调用。
	 */
	public void handleExamOver() {
		// Any partial interval or chord on the current page is completed as in paging, so the
		// half-entered answer is scored and drawn.
		if ((flagSpec == TEST_DOUBLE) && (index_note != 2)) {
			flags[1] = 0;
			notes[1] = (byte) 100;
			list_double_object.add(new IntervalModel(
					2, flags, notes));
			index_note = 2;
		}
		if ((flagSpec == TEST_CHORD) && (index_note != 4)) {
			for (int i = index_note; i < 4; i++) {
				flags[i] = 0;
				notes[i] = (byte) 100;
			}
			list_chord_object.add(new ChordModel(index_note, flags, notes));
			index_note = 4;
		}

		// Restores the play button image for the page shown, since it may still show the stop
		// image.
		if (flagSpec == TEST_SINGLE) {
			ib_play.setBackgroundResource(R.drawable.earsingle_play);
		} else if (flagSpec == TEST_DOUBLE){
			ib_play.setBackgroundResource(R.drawable.eardouble_play_mixed);
		}else {
			ib_play.setBackgroundResource(R.drawable.earchord_play_mixed);
		} 
		if (isPlayClick) {
			isPlayClick = false;
			vManager.stopTrack();// 停止播放参考音频
		}
		// Key input and editing are closed, and the answer drawer, repeat and settings become
		// available.
		isRespond = false;
		ib_clear.setEnabled(false);
		ib_submit.setEnabled(false);
		slidingDrawer.unlock();
		ib_play.setEnabled(false);
		ib_next.setEnabled(false);

		// 启用重新测试
		ib_repeat_test.setEnabled(true);

		// 启用设置选项
		ib_setting.setEnabled(true);

		// 测试作答结束，打分
		mView_user.isTestOver = true;
		// isTestOver is set before scoring so later page changes show the final images; showScore
		// must run before saveUserLastExamBitmap because the images include the marks it fills in.
		mView_result.postInvalidate();// 重绘准备数据图
		showScore();

		// 保存试题图片
		saveUserLastExamBitmap();
		// 导出响应测试试卷答案图片
		mView_user.testDrawAllRefBitmap();
	}

	/**
	 * 保存用户最终答题图片
	 */
	public void saveUserLastExamBitmap() {
		// 绘制用户答题结果图片
		this.final_single_bitmap = this.mView_user.testDrawUserFinalBitmap(
				1, this.list_answer_single.size(),
				this.list_single_flag, this.list_single_note, signList_single,
				null, null, null, null);// 获取单音试题图片
		// All three pages are rendered, not just the current one, so paging after the exam can
		// show each; interval count is half the flat answer list, and each type fills only its own
		// argument slots.
		this.final_double_bitmap = this.mView_user.testDrawUserFinalBitmap(
				2, this.list_answer_double.size() / 2, null,
				null, null, this.list_double_object, signList_double, null, null);// 获取音程试题图片
		for (ChordModel ie : this.list_chord_object) {
			System.out.println("ie.type:" + ie.getType());
		}
		this.final_chord_bitmap = this.mView_user.testDrawUserFinalBitmap(
				3, this.list_answer_chord.size(), null,
				null, null, null, null, this.list_chord_object, signList_chord);// 获取和弦试题图片
		// The image for the page now on screen replaces the live drawing at once.
		if (flagSpec == TEST_SINGLE) {
			mView_user.setUserBitmap(this.final_single_bitmap);
		} else if (flagSpec == TEST_DOUBLE) {
			mView_user.setUserBitmap(this.final_double_bitmap);
		} else if (flagSpec == TEST_CHORD) {
			mView_user.setUserBitmap(this.final_chord_bitmap);

		}
		mView_user.invalidate();

	}

	/**
	 * 刷新副界面的题型
	 * 
	 * @param flag
	 *            题型标记 0-单音，1-音程，2-和弦
	 */
	public void rePaint(int flag) {
		// The popup is closed because it belongs to the drawing being replaced.
		if ((popupWindow != null) && (popupWindow.isShowing())) {
			popupWindow.dismiss();
		}
		switch (flag) {
		case TEST_SINGLE:
			tv_tips.setBackgroundResource(R.drawable.test_single_title);
			ib_play.setBackgroundResource(R.drawable.earsingle_play);
			ib_next.setVisibility(View.INVISIBLE);
			// While the exam runs, the page is redrawn as a blank staff of amount_single questions
			// and each stored note is drawn again in order; afterwards the saved final image is
			// shown.
			if (!mView_user.isTestOver) {
				mView_user.testDrawUserBitmap(amount_single);
				for (int i = 0; i < list_single_note.size(); i++) {
					mView_user.drawNote(list_single_flag.get(i),
							list_single_note.get(i), null, null, 0, 1, 1);
				}
				if (signList_single.size() != 0) {
					mView_user.drawTips(signList_single, 20);
				}
			} else {
				mView_user.setUserBitmap(this.final_single_bitmap);
				mView_user.invalidate();
			}
			break;
		case TEST_DOUBLE:
			tv_tips.setBackgroundResource(R.drawable.test_double_title);
			ib_play.setBackgroundResource(R.drawable.eardouble_play_mixed);
			ib_next.setVisibility(View.VISIBLE);
			// Each stored interval is redrawn as its first note and then the pair; index_note is
			// then set to 2 so a new key starts a new interval and no partial entry carries across
			// pages.
			if (!mView_user.isTestOver) {
				mView_user.testDrawUserBitmap(amount_double);
				for (int i = 0; i < list_double_object.size(); i++) {
					IntervalModel im = list_double_object.get(i);
					mView_user.drawNote(im.getFlagArr()[0],
							im.getTempArr()[0], null, null, 0, 2, 1);
					mView_user.drawNote(0, (byte) 0, im.getFlagArr(),
							im.getTempArr(), 0, 2, 2);
				}
				if (signList_double.size() != 0) {
					mView_user.drawTips(signList_double, 20);
				}
			} else {
				mView_user.setUserBitmap(this.final_double_bitmap);
				mView_user.invalidate();
			}
			index_note = 2;
			break;
		case TEST_CHORD:
			tv_tips.setBackgroundResource(R.drawable.test_chord_title);
			ib_play.setBackgroundResource(R.drawable.earchord_play_mixed);
			ib_next.setVisibility(View.VISIBLE);
			if (!mView_user.isTestOver) {
				mView_user.testDrawUserBitmap(amount_3chord + amount_7chord);
				// Stored chord notes are copied back into the shared buffers and redrawn one by
				// one, the first alone and the rest with the buffers; index_note then becomes 4.
				for (int i = 0; i < list_chord_object.size(); i++) {
					ChordModel cm = list_chord_object.get(i);
					for (int j = 0; j < cm.getTemps().size(); j++) {
						notes[j] = cm.getTemps().get(j);
						flags[j] = cm.getFlags().get(j);
						if (j == 0) {
							mView_user.drawNote(flags[0], notes[0], null,
									null, 0, 4, j + 1);
						} else {
							mView_user.drawNote(0, (byte) 0, flags,
									notes, 0, 4, j + 1);
						}
					}
				}
				if (signList_chord.size() != 0) {
					mView_user.drawTips(signList_chord, 20);
				}
			} else {
				mView_user.setUserBitmap(this.final_chord_bitmap);
				mView_user.invalidate();
			}
			index_note = 4;
			break;
		}
	}

	/**
	 * 设置对话框反馈事件
	 * 
	 * @param amountSingle
	 *            单音题数量
	 * @param amountDouble
	 *            音程题数量
	 * @param amount3chord
	 *            三和弦题数量
	 * @param amount7chord
	 *            七和弦题数量
	 */
	public void dialogFeedback(int amountSingle, int amountDouble,
			int amount3chord, int amount7chord) {
		// 启动与测试相关的按钮
		ib_clear.setEnabled(true);
		// 允许翻页
		ib_page_down.setEnabled(true);
		// dialogFeedback starts a new exam from the dialog's counts: it enables the controls,
		// resets the page state, gets answers from mView_result and draws the single-note page.
		ib_page_up.setEnabled(true);

		ib_next.setEnabled(true);

		// 允许播放
		ib_play.setEnabled(true);
		// 允许试唱录音
		ib_play_record.setEnabled(true);
		ib_record.setEnabled(true);
		// 设置测试时间显示的颜色
		tv_timer.setTextColor(Color.parseColor("#136fa5"));
		tv_tips.setVisibility(View.VISIBLE);
		tv_testRuleExplain.setVisibility(View.INVISIBLE);
		mView_user.setVisibility(View.VISIBLE);
		tv_timer.setText("");
		slidingDrawer.close();
		if ((popupWindow != null) && (popupWindow.isShowing())) {
			popupWindow.dismiss();
		}
		// index_note, the marks and the over flags are reset so nothing from a previous exam
		// affects input or scoring.
		index_note = 0;
		signList_single.clear();
		signList_double.clear();
		signList_chord.clear();
		this.amount_single = amountSingle;
		this.amount_double = amountDouble;
		this.amount_3chord = amount3chord;
		this.amount_7chord = amount7chord;

		this.examStart = false;
		this.singleOver = false;
		this.doubleOver = false;
		this.chordOver = false;

		System.out.println("dialogFeedback()==" + amountSingle + ","
				+ amountDouble + "," + amount3chord + "," + amount7chord);

		// 绘制标准答案
		mView_result.paintBitmap(amountSingle, amountDouble, amount3chord,
				amount7chord);
		// 获取标准答案数据
		this.list_answer_single = this.mView_result.getList_result_1();
		// The answer lists are read only after paintBitmap, which draws the standard answers.
		this.list_answer_double = this.mView_result.getList_result_2();
		this.list_answer_chord = this.mView_result.getList_model_3();

		this.list_single_note.clear();
		this.list_single_flag.clear();
		this.list_double_object.clear();
		this.list_chord_object.clear();

		// The exam reopens on the single-note page with isTestOver false, so rePaint draws live
		// input rather than final images.
		this.flagSpec = TEST_SINGLE;
		this.mView_user.isTestOver = false;

		// Images from the previous exam are recycled; new ones are made by the next
		// handleExamOver.
		if (final_single_bitmap != null) {
			final_single_bitmap.recycle();
		}
		if (final_double_bitmap != null) {
			final_double_bitmap.recycle();
		}
		if (final_chord_bitmap != null) {
			final_chord_bitmap.recycle();
		}
		mView_user.resetPaintRes(0);
		rePaint(flagSpec);

	}

	/**
	 * 注册琴盘事件监听器
	 */
	public void registerPianoKeyBoard() {
		// 获取钢琴键盘图片按钮对象
		this.ib_white48 = (ImageButton) this.findViewById(R.id.white48);
		// Every key gets the same listener, which tells keys apart by view id.
		ib_white48.setOnTouchListener(onTouchListener);
		this.ib_white50 = (ImageButton) this.findViewById(R.id.white50);
		this.ib_white50.setOnTouchListener(onTouchListener);
		this.ib_white52 = (ImageButton) this.findViewById(R.id.white52);
		this.ib_white52.setOnTouchListener(onTouchListener);
		this.ib_white53 = (ImageButton) this.findViewById(R.id.white53);
		this.ib_white53.setOnTouchListener(onTouchListener);
		this.ib_white55 = (ImageButton) this.findViewById(R.id.white55);
		this.ib_white55.setOnTouchListener(onTouchListener);
		this.ib_white57 = (ImageButton) this.findViewById(R.id.white57);
		this.ib_white57.setOnTouchListener(onTouchListener);
		this.ib_white59 = (ImageButton) this.findViewById(R.id.white59);
		this.ib_white59.setOnTouchListener(onTouchListener);
		this.ib_white60 = (ImageButton) this.findViewById(R.id.white60);
		this.ib_white60.setOnTouchListener(onTouchListener);
		this.ib_white62 = (ImageButton) this.findViewById(R.id.white62);
		this.ib_white62.setOnTouchListener(onTouchListener);
		this.ib_white64 = (ImageButton) this.findViewById(R.id.white64);
		this.ib_white64.setOnTouchListener(onTouchListener);
		this.ib_white65 = (ImageButton) this.findViewById(R.id.white65);
		this.ib_white65.setOnTouchListener(onTouchListener);
		this.ib_white67 = (ImageButton) this.findViewById(R.id.white67);
		this.ib_white67.setOnTouchListener(onTouchListener);
		this.ib_white69 = (ImageButton) this.findViewById(R.id.white69);
		this.ib_white69.setOnTouchListener(onTouchListener);
		this.ib_white71 = (ImageButton) this.findViewById(R.id.white71);
		this.ib_white71.setOnTouchListener(onTouchListener);
		this.ib_white72 = (ImageButton) this.findViewById(R.id.white72);
		this.ib_white72.setOnTouchListener(onTouchListener);
		this.ib_white74 = (ImageButton) this.findViewById(R.id.white74);
		this.ib_white74.setOnTouchListener(onTouchListener);
		this.ib_white76 = (ImageButton) this.findViewById(R.id.white76);
		this.ib_white76.setOnTouchListener(onTouchListener);
		this.ib_white77 = (ImageButton) this.findViewById(R.id.white77);
		this.ib_white77.setOnTouchListener(onTouchListener);
		this.ib_white79 = (ImageButton) this.findViewById(R.id.white79);
		this.ib_white79.setOnTouchListener(onTouchListener);
		this.ib_white81 = (ImageButton) this.findViewById(R.id.white81);
		this.ib_white81.setOnTouchListener(onTouchListener);
		this.ib_white83 = (ImageButton) this.findViewById(R.id.white83);
		this.ib_white83.setOnTouchListener(onTouchListener);

		this.ib_black49 = (ImageButton) this.findViewById(R.id.black49);
		this.ib_black49.setOnTouchListener(onTouchListener);
		this.ib_black51 = (ImageButton) this.findViewById(R.id.black51);
		this.ib_black51.setOnTouchListener(onTouchListener);
		this.ib_black54 = (ImageButton) this.findViewById(R.id.black54);
		this.ib_black54.setOnTouchListener(onTouchListener);
		this.ib_black56 = (ImageButton) this.findViewById(R.id.black56);
		this.ib_black56.setOnTouchListener(onTouchListener);
		this.ib_black58 = (ImageButton) this.findViewById(R.id.black58);
		this.ib_black58.setOnTouchListener(onTouchListener);
		this.ib_black61 = (ImageButton) this.findViewById(R.id.black61);
		this.ib_black61.setOnTouchListener(onTouchListener);
		this.ib_black63 = (ImageButton) this.findViewById(R.id.black63);
		this.ib_black63.setOnTouchListener(onTouchListener);
		this.ib_black66 = (ImageButton) this.findViewById(R.id.black66);
		this.ib_black66.setOnTouchListener(onTouchListener);
		this.ib_black68 = (ImageButton) this.findViewById(R.id.black68);
		this.ib_black68.setOnTouchListener(onTouchListener);
		this.ib_black70 = (ImageButton) this.findViewById(R.id.black70);
		this.ib_black70.setOnTouchListener(onTouchListener);
		this.ib_black73 = (ImageButton) this.findViewById(R.id.black73);
		this.ib_black73.setOnTouchListener(onTouchListener);
		this.ib_black75 = (ImageButton) this.findViewById(R.id.black75);
		this.ib_black75.setOnTouchListener(onTouchListener);
		this.ib_black78 = (ImageButton) this.findViewById(R.id.black78);
		this.ib_black78.setOnTouchListener(onTouchListener);
		this.ib_black80 = (ImageButton) this.findViewById(R.id.black80);
		this.ib_black80.setOnTouchListener(onTouchListener);
		this.ib_black82 = (ImageButton) this.findViewById(R.id.black82);
		this.ib_black82.setOnTouchListener(onTouchListener);
	}

	/**
	 * 琴键触动监听器
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		// Each key follows the same pattern: a press plays it and passes note and flag to
		// handlerPianoKey; a move keeps the pressed image; any other action, such as release or
		// cancel, restores the normal image.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int actionID = event.getAction();
			switch (v.getId()) {
			// White keys report their own number with flag 0, for example white48 sends 48 and 0.
			case R.id.white48:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 0, isRespond);
					ib_white48.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white48.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white48.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white50:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 0, isRespond);
					ib_white50.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white50.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white50.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white52:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(52, 0, isRespond);
					ib_white52.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white52.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white52.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white53:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 0, isRespond);
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white53.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white55:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 0, isRespond);
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white55.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white57:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 0, isRespond);
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white57.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white59:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(59, 0, isRespond);
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white59.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			// Key 60 uses its own pressed and released images rather than the shared white ones.
			case R.id.white60:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下60");
					handlerPianoKey(60, 0, isRespond);
					ib_white60.setBackgroundResource(R.drawable.key_white_c2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white60.setBackgroundResource(R.drawable.key_white_c2);
				} else {
					ib_white60.setBackgroundResource(R.drawable.key_white_c1);
					System.out.println("松开60");
				}
				break;
			case R.id.white62:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下62");
					handlerPianoKey(62, 0, isRespond);
					ib_white62.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white62.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开62");
					ib_white62.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white64:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下64");
					handlerPianoKey(64, 0, isRespond);
					ib_white64.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white64.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开64");
					ib_white64.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white65:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 0, isRespond);
					ib_white65.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white65.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white65.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white67:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下67");
					handlerPianoKey(67, 0, isRespond);
					ib_white67.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white67.setBackgroundResource(R.drawable.key_white2);
				} else {
					System.out.println("松开67");
					ib_white67.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white69:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 0, isRespond);
					ib_white69.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white69.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white69.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white71:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(71, 0, isRespond);
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white71.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white72:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 0, isRespond);
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white72.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white74:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 0, isRespond);
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white74.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white76:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(76, 0, isRespond);
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white76.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white77:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 0, isRespond);
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white77.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white79:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 0, isRespond);
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white79.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white81:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 0, isRespond);
					ib_white81.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white81.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white81.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white83:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(83, 0, isRespond);
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				} else {
					ib_white83.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			// Black keys send the white key below plus flag 1, for example black49 sends 48 and 1.
			case R.id.black49:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 1, isRespond);
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black49.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black51:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 1, isRespond);
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black51.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black54:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 1, isRespond);
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black54.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black56:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 1, isRespond);
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black56.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black58:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 1, isRespond);
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black58.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black61:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(60, 1, isRespond);
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black61.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black63:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(62, 1, isRespond);
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black63.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black66:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 1, isRespond);
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black66.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black68:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(67, 1, isRespond);
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black68.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black70:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 1, isRespond);
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black70.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black73:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 1, isRespond);
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black73.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black75:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 1, isRespond);
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black75.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black78:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 1, isRespond);
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black78.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black80:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 1, isRespond);
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black80.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			case R.id.black82:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 1, isRespond);
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE) {
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				} else {
					ib_black82.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			}
			// Returning true consumes every touch, so the buttons' own click handling never runs.
			return true;
		}
	};

	/**
	 * 琴键触动处理
	 */
	public void handlerPianoKey(int keyID, int flagID, boolean respond) {
		// 播放当前点击的琴键声音
		PianoKeySound.getManager(this).playsound(keyID + flagID);
		// The key sounds whether or not the exam is running; it is recorded only when respond is
		// true and the page has not reached mView_user's question count.
		if (respond) {
			switch (flagSpec) {
			case TEST_SINGLE:
				if (list_single_note.size() >= mView_user.getQuestionCount()) {
					ts.show("当前单音输入已满!!");
				} else {
					handleInput_single(keyID, flagID);
				}
				break;
			case TEST_DOUBLE:
				if (list_double_object.size() >= mView_user.getQuestionCount()) {
					ts.show("当前音程输入已满!!");
				} else {
					// For intervals, index_note cycles 1, 2: a value of 2 (nothing pending) resets
					// to 0 and the increment makes this key note 1 of a new interval.
					if (index_note == 2) {
						index_note = 0;
					}
					index_note++;
					handleInput_double(keyID, flagID);
				}
				break;
			case TEST_CHORD:
				if (list_chord_object.size() >= mView_user.getQuestionCount()) {
					ts.show("当前和弦输入已满!!");
				} else {
					// For chords, index_note cycles 1 to 4 the same way, so a key pressed when 4
					// starts a new chord.
					if (index_note == 4) {
						index_note = 0;
					}
					index_note++;
					handleInput_chord(keyID, flagID);
				}
				break;
			}
		} else {
			System.out.println("click--isRespond:" + isRespond);
		}
	}

	/**
	 * 单音处理方法
	 * 
	 * @param keyID
	 *            琴键序号
	 * @param flagID
	 *            标记值
	 */
	public void handleInput_single(int keyID, int flagID) {
		// Slot 0 of the shared buffers holds the note only briefly; the lists receive the values
		// and the drawing is updated at once.
		this.flags[0] = (byte) flagID;
		this.notes[0] = (byte) keyID;
		list_single_note.add(this.notes[0]);
		list_single_flag.add(this.flags[0]);

		mView_user.drawNote(this.flags[0], this.notes[0], null, null, 0,
				TEST_SINGLE + 1, 1);
	}

	/**
	 * 音程处理方法
	 * 
	 * @param keyID
	 *            琴键序号
	 * @param flagID
	 *            标记值
	 */
	public void handleInput_double(int keyID, int flagID) {
		// index_note 1 stores and draws the first note; index_note 2 stores the second, draws the
		// pair and adds the finished interval, with no check that the two notes differ.
		if ((index_note % 2) == 1) {
			this.notes[0] = (byte) keyID;
			this.flags[0] = (byte) flagID;
			mView_user.drawNote(this.flags[0], this.notes[0], null, null, 0,
					TEST_DOUBLE + 1, 1);
		} else if ((index_note % 2) == 0) {
			this.notes[1] = (byte) keyID;
			this.flags[1] = (byte) flagID;
			mView_user
					.drawNote(0, (byte) 0, flags, notes, 0, TEST_DOUBLE + 1, 2);
			list_double_object.add(new IntervalModel(
					2, this.flags, this.notes));
			System.out.println("琴键自动生成音程数据:" + list_double_object.size());
		} else {
			System.out.println("音程输入----的该种情况不会出现");
		}
	}

	/**
	 * 和弦处理方法
	 * 
	 * @param keyID
	 *            琴键序号
	 * @param flagID
	 *            标记值
	 */
	public void handleInput_chord(int keyID, int flagID) {
		// Notes are placed in slot index_note minus one; the second note is drawn only if it
		// differs from the first, judged on note plus flag.
		if (index_note == 1) {
			this.notes[0] = (byte) keyID;
			this.flags[0] = (byte) flagID;
			mView_user.drawNote(this.flags[0], this.notes[0], null, null, 0,
					4, 1);
		} else if (index_note == 2) {
			this.notes[1] = (byte) keyID;
			this.flags[1] = (byte) flagID;
			// Duplicates are judged on the key, note plus flag, since a black key shares its note
			// value with the white key below. A repeated key steps index_note back, so the next
			// key replaces the second note instead of advancing.
			if (this.notes[0] + this.flags[0] == this.notes[1] + this.flags[1]) {
				index_note--;
			} else {
				mView_user.drawNote(0, (byte) 0, flags, notes, 0,
						4, 2);
			}
		} else if (index_note == 3) {
			this.notes[2] = (byte) keyID;
			this.flags[2] = (byte) flagID;
			// sortArray works on a copy so notes keeps keying order for drawing and storage; a
			// repeated key steps index_note back, so the next key retries the same slot and the
			// repeat is not drawn.
			if (sortArray(this.notes.clone(), 3)) {
				index_note--;
			} else {
				mView_user.drawNote(0, (byte) 0, flags, notes, 0,
						4, 3);
			}
		} else {

			this.notes[3] = (byte) keyID;
			this.flags[3] = (byte) flagID;
			// The fourth distinct note completes the chord, stored with type 4.
			if (sortArray(this.notes.clone(), 4)) {
				System.out.println("非法和弦的情况");
				index_note--;
			} else {
				mView_user.drawNote(0, (byte) 0, flags, notes, 0,
						4, 4);
				list_chord_object.add(new ChordModel(4,
						this.flags, this.notes));
			}
		}
	}

	/**
	 * 任一播放方法完毕，改变播放按钮状态
	 */
	public void changeStatus_playButton(int type) {
		// Marks the page's audio as finished so play will not start it again, then posts the type
		// to PlayHandler to restore the buttons on the main thread.
		if (type == 1) {
			this.singleOver = true;
		} else if (type == 2) {
			this.doubleOver = true;
		} else {
			this.chordOver = true;
		}
		this.isPlayClick = false;
		Message msg = this.pHandler.obtainMessage(type);
		this.pHandler.sendMessage(msg);
	}

	/**
	 * 试唱的音频播放完毕，改变播放按钮
	 */
	public void changeStatus_playRecordButton() {
		// Posts message 4 so PlayHandler restores the record playback button on the main thread.
		this.isPlayRecordClick = false;
		Message msg = this.pHandler.obtainMessage(4);
		this.pHandler.sendMessage(msg);
	}

	/**
	 * 当前播放第几题
	 * 
	 * @param num
	 *            题号
	 */
	public void giveNumTips(int num) {
		// The text goes to tv_timer through message 5; countdown ticks do not overwrite it while
		// test audio plays.
		Message msg = this.pHandler.obtainMessage(5, "第" + num + "题");
		this.pHandler.sendMessage(msg);
	}

	/**
	 * 计算最后成绩方法
	 */
	public void showScore() {
		// 对做对的的题目打标记+抽出用户输入的数据
		signList_single.clear();
		// Scores all three pages; the marks are rebuilt from scratch on each call.
		signList_double.clear();
		signList_chord.clear();
		int singleCount = 0;
		int doubleCount = 0;
		int chord3Count = 0;
		int chord7Count = 0;
		// A single answer is right when note plus flag equals the expected value; for example
		// black49 gives 48 + 1 = 49.
		for (int i = 0; i < list_single_note.size(); i++) {
			int note = list_single_note.get(i)
					+ (list_single_flag.get(i));
			if (note == list_answer_single.get(i)) {
				singleCount++;
				signList_single.add("ok");
			} else {
				signList_single.add("error");
			}
		}
		// Unanswered questions get "null": for example 5 expected and 3 entered give three marks
		// from above and two "null".
		for (int i = 0; i < list_answer_single.size()
				- list_single_flag.size(); i++) {
			signList_single.add("null");
		}

		int i = 0, j = 0;
		// Answers are read in pairs, i stepping by 2 while j steps through the user's intervals by
		// 1; both values must equal the entries of the interval's result list.
		for (; i < list_answer_double.size()
				&& j < list_double_object.size(); i += 2, j++) {
			IntervalModel im = list_double_object.get(j);
			if ((list_answer_double.get(i) == im.getList_result().get(0))
					&& (list_answer_double.get(i + 1) == im.getList_result().get(1))) {
				signList_double.add("ok");
				doubleCount++;
			} else {
				signList_double.add("error");
			}
		}
		// "null" fills the marks up to amount_double.
		for (i = 0; i < this.amount_double - list_double_object.size(); i++) {
			signList_double.add("null");
		}
		i = 0;
		int count = 0;
		if (list_chord_object.size() != 0) {
			// Results are compared in order and count stops at the first mismatch; the chord is
			// right only if the user and answer types agree and all 3 or all 4 results matched, so
			// type 2 entries are always errors.
			for (i = 0; i < list_chord_object.size(); i++) {
				ChordModel cm1 = list_chord_object.get(i);
				ChordModel cm2 = list_answer_chord.get(i);
				if (cm1.getType() >= 3) {
					for (j = 0; j < cm2.getResults().size(); j++) {
						if (cm1.getResults().get(j) == cm2.getResults()
								.get(j)) {
							count++;
						} else {
							break;
						}
					}
					if ((count == 3) && (cm2.getType() == 3) && (cm1.getType() == 3)) {
						chord3Count++;
						signList_chord.add("ok");
					} else if ((count == 4) && (cm2.getType() == 4) && (cm1.getType() == 4)) {
						chord7Count++;
						signList_chord.add("ok");
					} else {
						signList_chord.add("error");
					}
					count = 0;
				} else {
					signList_chord.add("error");
				}
			}
		}
		// "null" fills the marks up to the total number of chord questions.
		for (i = 0; i < this.amount_3chord + amount_7chord
				- list_chord_object.size(); i++) {
			signList_chord.add("null");
		}
		System.out.println("ib_submit-----a,b,c,d=" + singleCount + ","
				+ doubleCount + "," + chord3Count + "," + chord7Count);
		// The score is the weighted sum of correct answers per type; below 60 percent of
		// score_total it is shown in red, for example under 60 when score_total is 100.
		float finalScore = (singleCount * mQuestion.score_singleNote)
				+ (doubleCount * mQuestion.score_doubleNote)
				+ (chord3Count * mQuestion.score_3chord)
				+ (chord7Count * mQuestion.score_7chord);
		float totalScore = mQuestion.score_total;
		if (finalScore < totalScore * 0.6) {
			tv_timer.setTextColor(Color.RED);
		}
		tv_timer.setText(finalScore + "分");
	}

	/**
	 * 升序排编方法，并检查排好的音符中是否有重复
	 * 
	 * @param compareArray
	 *            待排编数组
	 * @param length
	 *            参与排编的元素个数
	 * @return 有重复音符时返回true
	 */
	public boolean sortArray(byte[] compareArray, int length) {
		// Each of the first length entries first gets the flag at the same index of the activity's
		// flags added, so notes are compared as keys, for example 48 with flag 1 becomes 49.
		boolean bool = false;
		int i;
		// Sorts in place over the first length elements only; callers pass a copy of notes, and
		// each entry first gets its flag added, so keys are compared.
		for (i = 0; i < length; i++)
			compareArray[i] += this.flags[i];
		// An exchange sort in ascending order; the XOR swap needs no temporary and is valid
		// because i and j are always different slots.
		for (i = 0; i < length; i++) {
			for (int j = i + 1; j < length; j++) {
				if (compareArray[j] < compareArray[i]) {
					compareArray[j] ^= compareArray[i];
					compareArray[i] ^= compareArray[j];
					compareArray[j] ^= compareArray[i];
				}
			}
		}

		// After sorting, any duplicate sits next to its twin: {64, 60, 60} sorts to {60, 60, 64}
		// and returns true, while 60 with flag 0 and 60 with flag 1 become 60 and 61 and return
		// false.
		for (i = 0; i < length - 1; i++) {
			if (compareArray[i] == compareArray[i + 1]) {
				bool = true;
				break;
			}
		}
		return bool;
	}

	/**
	 * 更新UI线程类（监听测试音频播放完毕）
	 */
	class PlayHandler extends Handler {

		/**
		 * Built on the main looper so messages from playback and from giveNumTips can change views
		 * safely.
		 */
		public PlayHandler(Looper mainLooper) {
			super(mainLooper);
		}

		/**
		 * 接收方法
		 */
		@Override
		public void handleMessage(Message msg) {
			// Cases 1 to 3 match the play types and restore that page's play image plus the record
			// buttons; 4 restores record playback; 5 shows the text in tv_timer.
			switch (msg.what) {
			case 1:
				isPlayClick = false;
				ib_play.setBackgroundResource(R.drawable.earsingle_play);
				ib_record.setEnabled(true);
				ib_play_record.setEnabled(true);
				break;
			case 2:
				isPlayClick = false;
				ib_play.setBackgroundResource(R.drawable.eardouble_play_mixed);
				ib_record.setEnabled(true);
				ib_play_record.setEnabled(true);
				break;
			case 3:
				isPlayClick = false;
				ib_play.setBackgroundResource(R.drawable.earchord_play_mixed);
				ib_record.setEnabled(true);
				ib_play_record.setEnabled(true);
				break;
			case 4:
				ib_play_record
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				ib_record.setEnabled(true);
				ib_play_record.setEnabled(true);
				break;
			case 5:
				tv_timer.setText(msg.obj + "");
				break;
			}
		}
	}

	/**
	 * Runs on the main looper given in startTimer; what 1 formats the remaining seconds, what 2
	 * ends the exam, and other codes, such as the 20 sent during playback, are ignored.
	 */
	class TimerHandler extends Handler {

		private int index;
		private int m;
		private int s;
		private String second;
		private String minute;

		public TimerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Seconds are split into zero-padded minutes and seconds: 125 gives m = 2 and s =
				// 5, shown as "02:05".
				index = (Integer) msg.obj;
				m = index / 60;
				s = index % 60;
				if (s < 10) {
					second = "0" + s;
				} else {
					second = s + "";
				}
				if (m < 10) {
					minute = "0" + m;
				} else {
					minute = m + "";
				}
				tv_timer.setText(minute + ":" + second);
			} else if (msg.what == 2) {
				// Ending by time goes through the same handleExamOver as submit, which completes
				// any partial entry and scores.
				ts.show("作答时间结束");
				handleExamOver();
			}
		}
	}
}
