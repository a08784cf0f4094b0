/*
 * Runs a single-melody ear-training screen: a score view, an on-screen keyboard whose keys produce
 * values 48 to 83, and buttons for submit, clear, result, next, reference tone, settings, sample
 * playback, recording and record playback. onCreate builds the views, wires every listener, starts
 * a one-second ticker thread that posts to TimerHandler, then fetches the RandomQuestion,
 * PianoKeySound, VocalityManager and ToastShow instances and loads the first question. Key presses
 * go through handlerPianoKey, which plays the note and, while isRespond is true, appends it to
 * userAnswer and draws it on the score. The play, record and play-record toggles use boolean flags
 * and enable or disable one another's buttons, and PlayHandler restores those buttons on the main
 * looper when changeStatus_playMixed or changeStatus_playRecord is called.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrorel.AlertDialog.EarSingleSettingDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.customview.MusicScoreView;

import java.util.ArrayList;

import xx.fjnuit.Control.Pubicfunction;

public class earSingle extends Activity {
	private RandomQuestion mQuestion;
	/**
	 * True while sample playback runs; the play button sets it, and the settings button, the next
	 * button and changeStatus_playMixed clear it.
	 */
	boolean isPlayClick = false;
	/**
	 * True while recording; while set, play, play-record and settings stay disabled, so only the
	 * record button itself or next can stop the recording.
	 */
	private boolean isRecordClick = false;
	/**
	 * True while the recording is played back; the play-record button sets it, and settings, next
	 * and changeStatus_playRecord clear it.
	 */
	protected boolean isPlayRecordClick = false;
	/**
	 * Gates the settings dialog so a second tap cannot open another one; the settings handler sets
	 * it and does not clear it.
	 */
	public boolean isDialogOpen = false;
	/**
	 * When false, key presses still sound but are not added to userAnswer; showing the result
	 * clears it and next sets it again.
	 */
	public boolean isRespond = true;

	/**
	 * Teardown: interrupting t ends the ticker loop, because the interrupt lands in or before its
	 * sleep and the catch breaks out. The track is always stopped, while playback and recording
	 * are stopped only if their flags show they are active.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (t != null) {
			t.interrupt();
		}
		ts.closed();
		mVocalityManager.stopTrack();
		if (isPlayRecordClick)
			mVocalityManager.stopPlay();
		if (isRecordClick)
			mVocalityManager.stopRecord();
	}

	public MusicScoreView getmView() {
		return mView;
	}

	public ImageButton getIb_clear() {
		return ib_clear;
	}

	public ImageButton getIb_submit() {
		return ib_submit;
	}

	private MusicScoreView mView;
	/**
	 * White-key buttons; the number in each name is the value that key passes to handlerPianoKey.
	 */
	private ImageButton ib_white48, ib_white50, ib_white52, ib_white53,
			ib_white55, ib_white57, ib_white59, ib_white60, ib_white62,
			ib_white64, ib_white65, ib_white67, ib_white69, ib_white71,
			ib_white72, ib_white74, ib_white76, ib_white77, ib_white79,
			ib_white81, ib_white83;
	/**
	 * Black-key buttons; each passes the white key value just below it plus a flag of 1, so the
	 * sum equals the number in its name.
	 */
	private ImageButton ib_black49, ib_black51, ib_black54, ib_black56,
			ib_black58, ib_black61, ib_black63, ib_black66, ib_black68,
			ib_black70, ib_black73, ib_black75, ib_black78, ib_black80,
			ib_black82;
	private ImageButton ib_submit, ib_clear, ib_result, ib_setting, ib_reftone,
			ib_back, ib_play_record, ib_record, ib_play, ib_next;

	private TextView tv_timer;
	private RelativeLayout activityLayout;
	/**
	 * Notes the user has entered for the current question, in entry order, each stored as keyID +
	 * flagID; cleared by toNextQuestion.
	 */
	public ArrayList<Byte> userAnswer;
	private PianoKeySound mPianoKeySound;
	private VocalityManager mVocalityManager;
	private Thread t;
	private ToastShow ts;
	/**
	 * The current question's result list, refreshed by toNextQuestion and handed to
	 * playSingleTrack when the play button is pressed.
	 */
	private ArrayList<Byte> resultAnswer;
	private CheckBox[] boxs;
	/**
	 * Receives the ticker thread's messages on the main looper so tv_timer is only touched from
	 * the UI thread.
	 */
	TimerHandler mHandler;
	public boolean firstCreate;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ear_single);
		userAnswer = new ArrayList<Byte>();// 保存用户输入的结果
		firstCreate = true;

		// Views must be found before listeners and key handlers are attached, since those steps
		// dereference the button fields.
		initComponment();

		registerListener();

		registerPianoKeyBoard();

		startTimer();

		// mQuestion, mView and userAnswer must all exist before toNextQuestion runs, because it
		// builds the first problem and resets the answer list.
		mQuestion = RandomQuestion.getInstance(earSingle.this);
		mQuestion.initParams_single();
		mPianoKeySound = PianoKeySound.getManager(earSingle.this);
		mVocalityManager = VocalityManager.getInstance(earSingle.this);
		ts = ToastShow.getInstance(earSingle.this);
		toNextQuestion();
	}

	private void initComponment() {
		activityLayout = (RelativeLayout) findViewById(R.id.layout_earsingle);
		// Loads the background bitmap through the shared helper instead of setting it in the
		// layout.
		activityLayout.setBackgroundDrawable(Pubicfunction.readBitmap(
				earSingle.this, R.drawable.eardouble_bg));
		ib_result = (ImageButton) findViewById(R.id.earsingle_result);
		ib_clear = (ImageButton) findViewById(R.id.earsingle_clear);
		ib_submit = (ImageButton) findViewById(R.id.earsingle_submit);
		ib_setting = (ImageButton) findViewById(R.id.earsingle_setting);
		ib_reftone = (ImageButton) findViewById(R.id.earsingle_reftone);
		ib_back = (ImageButton) findViewById(R.id.earsingle_back);
		ib_record = (ImageButton) findViewById(R.id.earsingle_record);
		ib_play = (ImageButton) findViewById(R.id.earsingle_play);
		ib_play_record = (ImageButton) findViewById(R.id.earsingle_play_record);
		ib_next = (ImageButton) findViewById(R.id.earsingle_next);
		tv_timer = (TextView) findViewById(R.id.earsingle_timer);
		mView = (MusicScoreView) findViewById(R.id.general_musicscore);
	}

	public void startTimer() {
		// The handler is bound to the main looper, and the thread counts elapsed seconds: it
		// sleeps one second, increments i, then posts what=1 with i boxed, so the first message
		// carries 1 about one second after start.
		mHandler = new TimerHandler(getMainLooper());
		t = new Thread() {
			public void run() {
				int i = 0;
				while (true) {
					try {
						Thread.sleep(1000);
						i++;
					} catch (InterruptedException e) {
						// An interrupt during sleep ends the loop; onDestroy relies on this to
						// stop the thread.
						break;
					}
					Message msg = mHandler.obtainMessage(1, i);
					mHandler.sendMessage(msg);
				}
			}
		};
		t.start();
	}

	private void registerListener() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				earSingle.this.finish();
			}
		});
		// 观看题目的结果
		ib_result.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reveals the answer and hides submit and clear; clearing isRespond keeps later
				// key presses from changing userAnswer until next is pressed.
				mView.showResult();
				ib_submit.setVisibility(View.INVISIBLE);
				ib_clear.setVisibility(View.INVISIBLE);
				isRespond = false;
			}
		});

		ib_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("-----clear note");
				// Undo removes only the last entered note, from both the list and the score; with
				// nothing entered it shows a toast and changes nothing.
				if (userAnswer.size() != 0) {
					userAnswer.remove(userAnswer.size() - 1);
					mView.clearOneNote(1, 1);
				} else
					ts.show("所有输入移全部撤销");

			}
		});

		ib_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit needs at least one entered note; an empty answer only shows a toast.
				if (userAnswer.size() >= 1) { // 不少于一个音
					ArrayList<Byte> standerResult = mQuestion.getListResults();
					ArrayList<Byte> result = new ArrayList<Byte>();
					int i;
					// Compares each entered note with the note at the same position in the
					// question result and stops at the first difference. Example: result [60, 62,
					// 64] and answer [60, 63] stop at i = 1.
					for (i = 0; i < userAnswer.size(); i++) {
						if (standerResult.get(i) != userAnswer.get(i))
							break;
					}
					// i below the answer size means a mismatch was found, which plays sound 4;
					// otherwise sound 3 plays. An answer [60, 62] against [60, 62, 64] runs i up
					// to 2, equal to the size, so it takes the sound-3 branch.
					if (i < userAnswer.size()) {
						PianoKeySound.getManager(earSingle.this).playsound(4);
					} else {
						PianoKeySound.getManager(earSingle.this).playsound(3);
					}
				} else {
					ts.show("请先作答,再提交!");
				}
			}
		});

		ib_reftone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plays the sound with id 0 through the shared PianoKeySound manager.
				PianoKeySound.getManager(earSingle.this).playsound(0);

			}
		});
		// 设置
		ib_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the dialog opens, any running sample playback or record playback is
				// stopped and the buttons it had disabled are re-enabled. Recording is not handled
				// here because the settings button is disabled while recording.
				if (isPlayClick) {
					ib_play.setBackgroundResource(R.drawable.earsingle_play);
					isPlayClick = false;
					mVocalityManager.stopTrack();
					ib_record.setEnabled(true);
					ib_play_record.setEnabled(true);
				}
				if (isPlayRecordClick) {
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					isPlayRecordClick = false;
					mVocalityManager.stopPlay();
					ib_play.setEnabled(true);
					ib_record.setEnabled(true);
				}
				// The dialog is created only when none is flagged open.
				if (isDialogOpen == false) {
					EarSingleSettingDialog dialog = new EarSingleSettingDialog(
							earSingle.this);
					dialog.show();
					isDialogOpen = true;
				}
			}
		});

		ib_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles sample playback: starting swaps the background, creates a fresh
				// PlayHandler for the end-of-play callback, plays resultAnswer, and disables
				// record and play-record. Stopping undoes each of these steps.
				if (isPlayClick == false) {
					ib_play.setBackgroundResource(R.drawable.earsingle_play_stop);
					isPlayClick = true;
					// pHandler is replaced on each playback start, so changeStatus_playMixed,
					// changeStatus_playRecord and giveTips post to whichever handler the latest
					// play or play-record start created.
					pHandler = new PlayHandler(getMainLooper());
					mVocalityManager.playSingleTrack(resultAnswer,
							earSingle.this);
					ib_record.setEnabled(false);
					ib_play_record.setEnabled(false);
				} else {
					ib_play.setBackgroundResource(R.drawable.earsingle_play);
					isPlayClick = false;
					mVocalityManager.stopTrack();
					ib_record.setEnabled(true);
					ib_play_record.setEnabled(true);
				}
			}
		});

		ib_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving on stops whichever of playback, recording or record playback is active
				// and resets its button image, so no audio carries over into the next question.
				if (isPlayClick) {
					ib_play.setBackgroundResource(R.drawable.earsingle_play);
					isPlayClick = false;
					mVocalityManager.stopTrack();
				}
				if (isRecordClick) {
					isRecordClick = false;
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_start);
					mVocalityManager.stopRecord();
				}
				if (isPlayRecordClick) {
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					isPlayRecordClick = false;
					mVocalityManager.stopPlay();
				}
				// Re-enables every control and turns key input back on before the new question
				// loads.
				ib_setting.setEnabled(true);
				ib_play.setEnabled(true);
				ib_play_record.setEnabled(true);
				ib_record.setEnabled(true);
				isRespond = true;
				toNextQuestion();
			}

		});
		ib_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles recording; while it runs, play, play-record and settings are disabled so
				// no other audio mode can start.
				if (isRecordClick == false) {
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_stop);
					isRecordClick = true;
					mVocalityManager.startRecord();
					ib_play.setEnabled(false);
					ib_play_record.setEnabled(false);
					ib_setting.setEnabled(false);
				} else {
					isRecordClick = false;
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_start);
					mVocalityManager.stopRecord();
					ib_play.setEnabled(true);
					ib_play_record.setEnabled(true);
					ib_setting.setEnabled(true);

				}
			}
		});

		ib_play_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles playback of the recording; a new PlayHandler is created first so the
				// end-of-playback message reaches a handler on the main looper.
				if (isPlayRecordClick == false) {
					pHandler = new PlayHandler(getMainLooper());
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_stop);
					isPlayRecordClick = true;
					ib_play.setEnabled(false);
					ib_record.setEnabled(false);
					// Play and record are disabled before playback starts.
					mVocalityManager.startPlay(earSingle.this);
				} else {
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					isPlayRecordClick = false;
					ib_play.setEnabled(true);
					ib_record.setEnabled(true);
					mVocalityManager.stopPlay();

				}
			}
		});

	}

	/**
	 * Restores the submit and clear buttons that showing the result may have hidden, then builds a
	 * new problem.
	 */
	public void toNextQuestion() {
		ib_submit.setVisibility(View.VISIBLE);
		ib_clear.setVisibility(View.VISIBLE);
		ib_clear.setEnabled(true);
		ib_result.setEnabled(true);
		// The problem must be designed before getListResults is read, so that resultAnswer holds
		// the new question's notes rather than the previous one's.
		mQuestion.designSingleProblem();
		mView.showNextQuestionView(1);
		// Entries from the previous question are discarded, so the count limit in handlerPianoKey
		// starts again from zero.
		userAnswer.clear();
		resultAnswer = mQuestion.getListResults();
	}

	/**
	 * Finds each key button and attaches the single shared onTouchListener, which tells the keys
	 * apart by view id.
	 */
	public void registerPianoKeyBoard() {
		ib_white48 = (ImageButton) findViewById(R.id.white48);
		ib_white48.setOnTouchListener(onTouchListener);
		ib_white50 = (ImageButton) findViewById(R.id.white50);
		ib_white50.setOnTouchListener(onTouchListener);
		ib_white52 = (ImageButton) findViewById(R.id.white52);
		ib_white52.setOnTouchListener(onTouchListener);
		ib_white53 = (ImageButton) findViewById(R.id.white53);
		ib_white53.setOnTouchListener(onTouchListener);
		ib_white55 = (ImageButton) findViewById(R.id.white55);
		ib_white55.setOnTouchListener(onTouchListener);
		ib_white57 = (ImageButton) findViewById(R.id.white57);
		ib_white57.setOnTouchListener(onTouchListener);
		ib_white59 = (ImageButton) findViewById(R.id.white59);
		ib_white59.setOnTouchListener(onTouchListener);
		ib_white60 = (ImageButton) findViewById(R.id.white60);
		ib_white60.setOnTouchListener(onTouchListener);
		ib_white62 = (ImageButton) findViewById(R.id.white62);
		ib_white62.setOnTouchListener(onTouchListener);
		ib_white64 = (ImageButton) findViewById(R.id.white64);
		ib_white64.setOnTouchListener(onTouchListener);
		ib_white65 = (ImageButton) findViewById(R.id.white65);
		ib_white65.setOnTouchListener(onTouchListener);
		ib_white67 = (ImageButton) findViewById(R.id.white67);
		ib_white67.setOnTouchListener(onTouchListener);
		ib_white69 = (ImageButton) findViewById(R.id.white69);
		ib_white69.setOnTouchListener(onTouchListener);
		ib_white71 = (ImageButton) findViewById(R.id.white71);
		ib_white71.setOnTouchListener(onTouchListener);
		ib_white72 = (ImageButton) findViewById(R.id.white72);
		ib_white72.setOnTouchListener(onTouchListener);
		ib_white74 = (ImageButton) findViewById(R.id.white74);
		ib_white74.setOnTouchListener(onTouchListener);
		ib_white76 = (ImageButton) findViewById(R.id.white76);
		ib_white76.setOnTouchListener(onTouchListener);
		ib_white77 = (ImageButton) findViewById(R.id.white77);
		ib_white77.setOnTouchListener(onTouchListener);
		ib_white79 = (ImageButton) findViewById(R.id.white79);
		ib_white79.setOnTouchListener(onTouchListener);
		ib_white81 = (ImageButton) findViewById(R.id.white81);
		ib_white81.setOnTouchListener(onTouchListener);
		ib_white83 = (ImageButton) findViewById(R.id.white83);
		ib_white83.setOnTouchListener(onTouchListener);
		ib_black49 = (ImageButton) findViewById(R.id.black49);
		ib_black49.setOnTouchListener(onTouchListener);
		ib_black51 = (ImageButton) findViewById(R.id.black51);
		ib_black51.setOnTouchListener(onTouchListener);
		ib_black54 = (ImageButton) findViewById(R.id.black54);
		ib_black54.setOnTouchListener(onTouchListener);
		ib_black56 = (ImageButton) findViewById(R.id.black56);
		ib_black56.setOnTouchListener(onTouchListener);
		ib_black58 = (ImageButton) findViewById(R.id.black58);
		ib_black58.setOnTouchListener(onTouchListener);
		ib_black61 = (ImageButton) findViewById(R.id.black61);
		ib_black61.setOnTouchListener(onTouchListener);
		ib_black63 = (ImageButton) findViewById(R.id.black63);
		ib_black63.setOnTouchListener(onTouchListener);
		ib_black66 = (ImageButton) findViewById(R.id.black66);
		ib_black66.setOnTouchListener(onTouchListener);
		ib_black68 = (ImageButton) findViewById(R.id.black68);
		ib_black68.setOnTouchListener(onTouchListener);
		ib_black70 = (ImageButton) findViewById(R.id.black70);
		ib_black70.setOnTouchListener(onTouchListener);
		ib_black73 = (ImageButton) findViewById(R.id.black73);
		ib_black73.setOnTouchListener(onTouchListener);
		ib_black75 = (ImageButton) findViewById(R.id.black75);
		ib_black75.setOnTouchListener(onTouchListener);
		ib_black78 = (ImageButton) findViewById(R.id.black78);
		ib_black78.setOnTouchListener(onTouchListener);
		ib_black80 = (ImageButton) findViewById(R.id.black80);
		ib_black80.setOnTouchListener(onTouchListener);

		ib_black82 = (ImageButton) findViewById(R.id.black82);
		ib_black82.setOnTouchListener(onTouchListener);
	}

	// 响应键盘事件
	@SuppressWarnings("null")
	public void handlerPianoKey(int keyID, int flagID, boolean respond) {
		// The sound id is keyID + flagID, so black49 calls with (48, 1) and plays 49; the sound
		// plays even when respond is false.
		mPianoKeySound.playsound(keyID + flagID);
		if (respond) {
			// Caps input at the question's note count: once userAnswer holds that many entries,
			// further presses only show a toast.
			if (userAnswer.size() == mQuestion.getCount()) {
				ts.show("输入音符个数达最大值");
			} else {
				userAnswer.add((byte) (keyID + flagID));
				// The view receives the flag and the base key separately, so for black49 it gets
				// flagID 1 and keyID 48, while the list stores 49.
				mView.drawNote(flagID, keyID, null, null, 0, 1, 1);
			}
			System.out.println("当前存储的用户输入数据:" + userAnswer);
		}

	}

	/**
	 * One listener serves all keys. ACTION_DOWN sounds the note and shows the pressed image,
	 * ACTION_MOVE keeps the pressed image, and any other action, such as up or cancel, restores
	 * the released image.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int actionID = event.getAction();
			switch (v.getId()) {
			case R.id.white48:
				// Only ACTION_DOWN calls handlerPianoKey, so holding or sliding on a key enters
				// one note.
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 0, isRespond);
					ib_white48.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white48.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white48.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white50:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 0, isRespond);
					ib_white50.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white50.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white50.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white52:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(52, 0, isRespond);
					ib_white52.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white52.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white52.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white53:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 0, isRespond);
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white53.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white55:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 0, isRespond);
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white55.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white57:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 0, isRespond);
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white57.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white59:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(59, 0, isRespond);
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white59.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white60:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下60");
					handlerPianoKey(60, 0, isRespond);
					// This key alone uses the key_white_c1 and key_white_c2 images instead of the
					// shared white ones.
					ib_white60.setBackgroundResource(R.drawable.key_white_c2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white60.setBackgroundResource(R.drawable.key_white_c2);
				else {
					ib_white60.setBackgroundResource(R.drawable.key_white_c1);
					System.out.println("松开60");
				}
				break;
			case R.id.white62:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下62");
					handlerPianoKey(62, 0, isRespond);
					ib_white62.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white62.setBackgroundResource(R.drawable.key_white2);
				else {
					System.out.println("松开62");
					ib_white62.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white64:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下64");
					handlerPianoKey(64, 0, isRespond);
					ib_white64.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white64.setBackgroundResource(R.drawable.key_white2);
				else {
					System.out.println("松开64");
					ib_white64.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white65:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 0, isRespond);
					ib_white65.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white65.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white65.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white67:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下67");
					handlerPianoKey(67, 0, isRespond);
					ib_white67.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white67.setBackgroundResource(R.drawable.key_white2);
				else {
					System.out.println("松开67");
					ib_white67.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			case R.id.white69:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 0, isRespond);
					ib_white69.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white69.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white69.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white71:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(71, 0, isRespond);
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white71.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white72:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 0, isRespond);
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white72.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white74:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 0, isRespond);
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white74.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white76:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(76, 0, isRespond);
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white76.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white77:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 0, isRespond);
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white77.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white79:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 0, isRespond);
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white79.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white81:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 0, isRespond);

					ib_white81.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white81.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white81.setBackgroundResource(R.drawable.key_white1);
				break;
			case R.id.white83:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(83, 0, isRespond);
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				else
					ib_white83.setBackgroundResource(R.drawable.key_white1);
				break;

			// Black keys pass their lower white neighbour's value with flag 1: black49 passes 48,
			// black54 passes 53, and black82 passes 81.
			case R.id.black49:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 1, isRespond);
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black49.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black51:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 1, isRespond);
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black51.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black54:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 1, isRespond);
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black54.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black56:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 1, isRespond);
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black56.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black58:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 1, isRespond);
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black58.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black61:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(60, 1, isRespond);
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black61.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black63:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(62, 1, isRespond);
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black63.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black66:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 1, isRespond);
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black66.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black68:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(67, 1, isRespond);
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black68.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black70:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 1, isRespond);
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black70.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black73:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 1, isRespond);
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black73.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black75:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 1, isRespond);
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black75.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black78:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 1, isRespond);
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black78.setBackgroundResource(R.drawable.key_black_1);
				break;
			case R.id.black80:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 1, isRespond);
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black80.setBackgroundResource(R.drawable.key_black_1);
				break;

			case R.id.black82:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 1, isRespond);
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				else
					ib_black82.setBackgroundResource(R.drawable.key_black_1);
				break;
			default:
				break;
			}

			// Returning true consumes every event, so the key keeps receiving the move and up
			// events that reset its image.
			return true;
		}
	};
	/**
	 * Created only in the play and play-record click handlers.
	 */
	private PlayHandler pHandler;

	/**
	 * Marks sample playback finished. The button updates are posted as what=2 so they run on the
	 * main looper, while the flag is cleared immediately on the calling thread.
	 */
	public void changeStatus_playMixed() {
		Message msg = pHandler.obtainMessage(2);
		pHandler.sendMessage(msg);
		isPlayClick = false;
	}

	/**
	 * Marks record playback finished: posts what=1 for the button reset and clears the flag at
	 * once.
	 */
	public void changeStatus_playRecord() {
		Message msg = pHandler.obtainMessage(1);
		pHandler.sendMessage(msg);
		isPlayRecordClick = false;
	}

	/**
	 * Applies button state changes on the looper it is built with, which both callers set to the
	 * main looper.
	 */
	class PlayHandler extends Handler {
		public PlayHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Resets the play-record image and re-enables the two buttons that record playback had
			// disabled.
			case 1:// 录音回放结束
				// 修改背景
				ib_play_record
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				ib_play.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			case 2:// 样例播放结束
				// Resets the play image and re-enables the buttons that sample playback had
				// disabled.
				ib_play.setBackgroundResource(R.drawable.earsingle_play);
				ib_record.setEnabled(true);
				ib_play_record.setEnabled(true);
				break;
			case 3:
				// Shows msg.obj as text; giveTips and TimerHandler both write to tv_timer, so the
				// most recent message decides what it shows.
				tv_timer.setText(msg.obj + "");
				break;
			}
		}

	}

	/**
	 * Posts a question-number label through pHandler, with what=3, to appear in tv_timer.
	 */
	public void giveTips(int number) {
		Message msg = pHandler.obtainMessage(3, "第" + number + "题");
		pHandler.sendMessage(msg);
	}

	/**
	 * Formats the ticker's elapsed-second count as minutes and seconds in tv_timer.
	 */
	class TimerHandler extends Handler {
		public TimerHandler(Looper looper) {
			super(looper);
		}

		private int index;
		private String second;
		private String minute;
		private int s;
		private int m;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Splits the count into whole minutes and leftover seconds; 125 gives m = 2 and s
				// = 5.
				index = (Integer) msg.obj;
				m = index / 60;
				s = index % 60;
				// Values below 10 get a leading zero, so 125 shows as 02:05; minutes are not
				// capped, so 6000 seconds shows as 100:00.
				if (s < 10) {
					second = "0" + s;
				} else
					second = s + "";
				if (m < 10) {
					minute = "0" + m;
				} else
					minute = m + "";
				tv_timer.setText(minute + ":" + second);
				break;
			}
		}
	}
}
