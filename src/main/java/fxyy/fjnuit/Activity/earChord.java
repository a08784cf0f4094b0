/*
 * Runs a chord ear-training screen with three modes: dictation, where the chords of a generated
 * question are entered on an on-screen piano and drawn on a staff; property listening, where one
 * of four named chords must be picked; and chord-connection listening with two, three or four
 * picture options. The tab buttons go through showTabView, which shows one view from listViews,
 * records the mode in flagTab and calls the matching toNextQuestion method. Those methods fill
 * resultAnswer and related fields from RandomQuestion, and the submit, result and play handlers
 * read them later. Piano touches pass through handlerPianoKey into input3chord or input7chord,
 * which share the flags and temps arrays and the index_user and index_answer counters with the
 * clear and submit buttons. Playback and recording go through VocalityManager; the changeStatus
 * methods and giveTips post UI updates to PlayHandler on the main looper, while a worker thread
 * posts a seconds count to TimerHandler for the clock.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrorel.AlertDialog.EarChordAnalysisConnSettingDialog;
import com.zenrorel.AlertDialog.EarChordAnalysisPropertySettingDialog;
import com.zenrorel.AlertDialog.EarChordDictationSettingDialog;
import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.ToastShow;
import com.zenrorel.Control.VocalityManager;
import com.zenrorel.customview.MusicScoreView;
import com.zenrorel.model.ChordModel;
import com.zenrorel.model.ConnModel;


import java.util.ArrayList;
import java.util.Random;

/**
 * 和弦听辨界面
 */
public class earChord extends Activity {
	/**
	 * panel2 is the property-listening panel and panel3 to panel5 are the connection panels with
	 * two, three and four options; each starts invisible in its init method.
	 */
	private RelativeLayout panel2;
	private RelativeLayout panel3;
	private RelativeLayout panel4;
	private RelativeLayout panel5;
	/**
	 * Obtained in onCreate and used for chord playback (playChordTrack, playMixAndSpliteTrack),
	 * recording (startRecord, stopRecord) and replaying the recording (startPlay, stopPlay);
	 * onDestroy stops it.
	 */
	private VocalityManager mVocalityManager;
	private PianoKeySound mPianoKeySound;
	/**
	 * Question generator shared by all three modes; each toNextQuestion method configures it and
	 * copies getLib_result into resultAnswer.
	 */
	private RandomQuestion mQuestion;
	private ToastShow ts;
	// 五线谱界面
	private MusicScoreView mView;
	// tab 一级 按钮
	private ImageButton ib_tab_0;
	private ImageButton ib_tab_1;
	private ImageButton ib_tab_2;
	private ImageButton ib_back;
	public ImageButton ib_clear;
	private ImageButton ib_result;
	public ImageButton ib_submit;
	private ImageButton ib_setting;
	private ImageButton ib_reftone;
	private ImageButton ib_next;
	private ImageButton ib_play_mixed;
	private ImageButton ib_play_sperated;
	private ImageButton ib_record;
	private ImageButton ib_play_record;

	/**
	 * Cleared at the start of toNextQuestion_dictation and read after designChordProblem; a true
	 * value set through setRoolback in between makes that method keep the previous question's
	 * state.
	 */
	private boolean roolback; // 出题失败回滚
	/**
	 * Indexed like temps, one slot per chord note. During dictation each slot holds the flag
	 * passed with a key press, 0 for a white key and 1 for a black key, so flags[i] + temps[i] is
	 * the stored note value.
	 */
	private byte[] flags; // 升降音
	/**
	 * Base key number of each note: the same number for a white key and the black key just above
	 * it. toNextQuestion_property overwrites both arrays with its answer chord, so they are
	 * scratch shared between modes.
	 */
	private byte[] temps;
	/**
	 * Indexed by tabid in showTabView: 0 the score view, 1 the property panel, 2 to 4 the
	 * connection panels by option count.
	 */
	private ArrayList<View> listViews;

	/**
	 * 3 sends key presses to input3chord and 4 to input7chord; it is reloaded from resultAnswer
	 * whenever entry moves to another chord.
	 */
	private int type; // 当前和弦的音符个数
	/**
	 * Staff image of the correct property chord, drawn in toNextQuestion_property and shown on the
	 * reference view only after an option is picked.
	 */
	private Bitmap bitmap_tab2;
	/**
	 * Staff image of the full connection answer, drawn in toNextQuestion_conn and revealed by the
	 * showResult_ChordConn methods.
	 */
	private Bitmap bitmap_tab3;
	/**
	 * Ranges 0 to 3, matching the optionID each property option listener passes.
	 */
	private int tab2_option; // 二级目录-属性听辨中的正确选项
	/**
	 * Ranges from 0 to one less than the option count; it is set together with tv_tab3_option in
	 * toNextQuestion_conn.
	 */
	private int tab3_conn_option; // 二级目录-连接和弦中正确选项
	private TextView tv_property_RefImage; // 二级目录-属性听辨中的参考题选项答案按钮
	private TextView tv_tab2_optionA, tv_tab2_optionB, tv_tab2_optionC,
			tv_tab2_optionD;
	private TextView tv_tab2_option; // 二级目录-属性听辨中的正确选项按钮
	private TextView tv_tab3_option; // 二级目录-连接和弦中的正确选项按钮
	private TextView tv_conn_2c1_refImage, tv_conn_3c1_refImage,
			tv_conn_4c1_refImage; // 二级目录-连接和弦中的答案
	private TextView tv_tab3_2optionA, tv_tab3_2optionB, tv_tab3_3optionA,
			tv_tab3_3optionB, tv_tab3_3optionC, tv_tab3_4optionA,
			tv_tab3_4optionB, tv_tab3_4optionC, tv_tab3_4optionD; // 连接和弦中的选项按钮
	/**
	 * Replaced by a new handler on the main looper whenever a playback starts; the changeStatus
	 * methods and giveTips post to it, so one of those starts must have run first.
	 */
	private PlayHandler pHandler;
	/**
	 * Created in startTimer before the thread that posts to it is started.
	 */
	TimerHandler mHandler;
	/**
	 * Each toNextQuestion method overwrites it, and submit reloads it from getLib_result before
	 * comparing.
	 */
	private ArrayList<ChordModel> resultAnswer; // 题库生成的答案
	/**
	 * One ChordModel per fully entered chord, appended by input3chord or input7chord; a chord
	 * still being entered lives only in flags and temps until its last note.
	 */
	public ArrayList<ChordModel> userAnswer; // 用户输入答案
	private ArrayList<ConnModel> connAnswer; // 和弦连接的答案
	private ArrayList<Bitmap> choiceImageList; // 二选一按钮,三选一按钮,四选一按钮,赋值Bitmap
	/**
	 * Four property names handed once to RandomQuestion.setListMixType on the first property
	 * question.
	 */
	private ArrayList<String> chordList; // 选择的和弦性质
	/**
	 * Keyboard touch targets named by the note number they sound; each black key reports the white
	 * key below it together with flag 1.
	 */
	private ImageButton ib_white48, ib_white50, ib_white52, ib_white53,
			ib_white55, ib_white57, ib_white59, ib_white60, ib_white62,
			ib_white64, ib_white65, ib_white67, ib_white69, ib_white71,
			ib_white72, ib_white74, ib_white76, ib_white77, ib_white79,
			ib_white81, ib_white83, ib_black49, ib_black51, ib_black54,
			ib_black56, ib_black58, ib_black61, ib_black63, ib_black66,
			ib_black68, ib_black70, ib_black73, ib_black75, ib_black78,
			ib_black80, ib_black82; // 钢琴黑白键盘
	/**
	 * Also receives the tip text from giveTips, which the next timer tick overwrites.
	 */
	private TextView tv_timer; // 计时器

	boolean isPlayClick_mix = false;// 是否按下播放合声按钮，默认没有按下
	private boolean isPlayClick_spearted = false;// 是否按下播放按钮，默认没有按下
	private boolean isRecordClick = false; // 是否按下录音按钮，默认没有按下
	private boolean isPlayRecordClick = false; // 是否按下播放录音按钮，默认没有按下
	/**
	 * handlerPianoKey records notes only while this is true; property and connection questions set
	 * it false so the keys just sound, and dictation sets it true again.
	 */
	public boolean isRespond = true; // 是否接受用户输入响应，默认为是
	/**
	 * 0 for dictation, 1 for property, and the option count 2, 3 or 4 for connection; it selects
	 * the next-question method, the settings dialog and the play branch.
	 */
	int flagTab = 0; // 二级菜单的标志位
	private SharedPreferences sp;
	/**
	 * Timer thread started in startTimer and interrupted in onDestroy.
	 */
	private Thread t;
	/**
	 * Each isInit flag limits its mode's one-time RandomQuestion setup to that mode's first
	 * question.
	 */
	private boolean isInit1 = true;
	private boolean isInit2 = true;
	private boolean isInit3 = true;
	/**
	 * All three are set true in onCreate and nothing in this class sets them false; only
	 * firstCreate_conn is read here, where it forces the two-option panel on the connection tab.
	 */
	public boolean firstCreate_dictiation;
	public boolean firstCreate_property;
	public boolean firstCreate_conn;
	/**
	 * Set true when ib_setting opens the matching dialog and checked so a second one is not
	 * opened; nothing in this class sets them back to false.
	 */
	public boolean isDialogOpen_dictation = false;
	public boolean isDialogOpen_property = false;
	public boolean isDialogOpen_conn = false;

	/**
	 * Number of chords per dictation question, passed to setCount in toNextQuestion_dictation; it
	 * is public and starts at 1.
	 */
	public int tempCount = 1;
	/**
	 * Runs from 1 to type while a chord is entered; it is reset to 0 when a chord is cleared or
	 * entry moves to the next chord.
	 */
	public int index_user; // 记录用户的输入数量
	/**
	 * Index into resultAnswer of the chord being entered; handlerPianoKey advances it and the
	 * clear button steps it back.
	 */
	public int index_answer; // 记录答案的注数
	/**
	 * The chord that property playback uses, picked at random from the four generated in
	 * toNextQuestion_property.
	 */
	private ChordModel standerCM = null;

	/**
	 * Interrupting the timer thread makes its current or next sleep throw, which ends the loop,
	 * and dropping the reference keeps it from being interrupted twice. Track playback is stopped
	 * unconditionally, while recording and its playback are stopped only when their flags say they
	 * are running.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (t != null) {
			t.interrupt();
			t = null;
		}

		ts.closed();
		mVocalityManager.stopTrack();
		if (isPlayRecordClick)
			mVocalityManager.stopPlay();
		if (isRecordClick)
			mVocalityManager.stopRecord();
	}

	/**
	 * Shared by all 36 piano keys and dispatched on the view id. Only ACTION_DOWN sounds and
	 * enters a note; ACTION_MOVE keeps the pressed image, and every other action, UP and CANCEL
	 * included, restores the normal image.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int actionID = event.getAction();
			switch (v.getId()) {
			// White keys pass their own number with flag 0.
			case R.id.white48:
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
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white52.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white52.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white53:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 0, isRespond);
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white53.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white53.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white55:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 0, isRespond);
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white55.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white55.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white57:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 0, isRespond);
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white57.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white57.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white59:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(59, 0, isRespond);
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white59.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white59.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			// Key 60 uses its own pressed and released images, unlike the other white keys.
			case R.id.white60:
				if (actionID == MotionEvent.ACTION_DOWN) {
					System.out.println("按下60");
					handlerPianoKey(60, 0, isRespond);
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
				else {
					ib_white65.setBackgroundResource(R.drawable.key_white1);
				}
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
				else {
					ib_white69.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white71:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(71, 0, isRespond);
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white71.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white71.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white72:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 0, isRespond);
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white72.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white72.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white74:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 0, isRespond);
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white74.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white74.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white76:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(76, 0, isRespond);
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white76.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white76.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white77:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 0, isRespond);
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white77.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white77.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white79:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 0, isRespond);
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white79.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white79.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white81:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 0, isRespond);
					ib_white81.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white81.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white81.setBackgroundResource(R.drawable.key_white1);
				}
				break;

			case R.id.white83:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(83, 0, isRespond);
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_white83.setBackgroundResource(R.drawable.key_white2);
				else {
					ib_white83.setBackgroundResource(R.drawable.key_white1);
				}
				break;
			// Black keys pass the white key below with flag 1: black49 sends 48 and 1, so
			// handlerPianoKey plays sound 49 and the note is stored as 48 + 1 = 49.
			case R.id.black49:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(48, 1, isRespond);
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black49.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black49.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black51:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(50, 1, isRespond);
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black51.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black51.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black54:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(53, 1, isRespond);
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black54.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black54.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black56:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(55, 1, isRespond);
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black56.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black56.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black58:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(57, 1, isRespond);
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black58.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black58.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black61:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(60, 1, isRespond);
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black61.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black61.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black63:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(62, 1, isRespond);
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black63.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black63.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black66:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(65, 1, isRespond);
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black66.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black66.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black68:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(67, 1, isRespond);
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black68.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black68.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black70:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(69, 1, isRespond);
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black70.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black70.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black73:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(72, 1, isRespond);
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black73.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black73.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black75:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(74, 1, isRespond);
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black75.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black75.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black78:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(77, 1, isRespond);
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black78.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black78.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black80:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(79, 1, isRespond);
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black80.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black80.setBackgroundResource(R.drawable.key_black_1);
				}
				break;

			case R.id.black82:
				if (actionID == MotionEvent.ACTION_DOWN) {
					handlerPianoKey(81, 1, isRespond);
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				} else if (actionID == MotionEvent.ACTION_MOVE)
					ib_black82.setBackgroundResource(R.drawable.key_black_2);
				else {
					ib_black82.setBackgroundResource(R.drawable.key_black_1);
				}
				break;
			}
			// Returning true consumes the event, so the key keeps receiving MOVE and UP for this
			// touch and can restore its image.
			return true;
		}
	};

	public MusicScoreView getmView() {
		return mView;
	}

	/**
	 * A true value set while designChordProblem runs makes toNextQuestion_dictation skip loading
	 * the new answer.
	 */
	public void setRoolback(boolean roolback) {
		this.roolback = roolback;
	}

	/**
	 * Order matters: the layout must be set before initComponent and the register methods look up
	 * views, and mQuestion, mView and ib_submit must exist before the first dictation question is
	 * built. The screen opens in dictation mode with flagTab 0.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because the first question clears it.
		userAnswer = new ArrayList<ChordModel>();
		chordList = new ArrayList<String>();
		chordList.add("大三和弦");
		chordList.add("大六和弦");
		chordList.add("大四六和弦");
		chordList.add("小三和弦");
		firstCreate_conn = true;
		firstCreate_dictiation = true;
		firstCreate_property = true;
		setContentView(R.layout.ear_chord);
		// 获取组件
		initComponent();
		// 注册监听
		registerListener();
		registerPianoKeyBoard();
		// The clock starts counting as soon as the screen is built.
		startTimer();
		mQuestion = RandomQuestion.getInstance(this);
		mPianoKeySound = PianoKeySound.getManager(this);
		ts = ToastShow.getInstance(this);
		mView.loadConnBitmap();
		mVocalityManager = VocalityManager.getInstance(this);
		// Holds the option-count choice that the connection tab click reads.
		sp = getSharedPreferences("config4setting", MODE_PRIVATE);
		// 第一个参考题
		choiceImageList = new ArrayList<Bitmap>();
		toNextQuestion_dictation();

		// Connection options show only their bitmap backgrounds, so their layout text is blanked.
		tv_tab3_2optionA.setText("");
		tv_tab3_2optionB.setText("");
		tv_tab3_3optionA.setText("");
		tv_tab3_3optionB.setText("");
		tv_tab3_3optionC.setText("");
		tv_tab3_4optionA.setText("");
		tv_tab3_4optionB.setText("");
		tv_tab3_4optionC.setText("");
		tv_tab3_4optionD.setText("");
	}

	/**
	 * 开启计时器
	 */
	public void startTimer() {
		// Bound to the main looper, so tv_timer is updated on the UI thread even though the
		// counting runs on a worker thread.
		mHandler = new TimerHandler(getMainLooper());
		t = new Thread() {
			// Seconds elapsed. The loop variable below shadows it, so only the i++ after the inner
			// loop changes this field.
			private int i;

			public void run() {
				do {
					// A thousand 1 ms sleeps make one tick, and since a sleep can last longer than
					// asked, a tick takes at least a second.
					for (int i = 0; i < 1000; i++) {

						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							// 界面销毁时中断，结束计时
							return;
						}
					}
					i++;
					// obtainMessage(1, i) boxes the count as an Integer in obj, which TimerHandler
					// casts back.
					Message message = mHandler.obtainMessage(1, i);
					mHandler.sendMessage(message);
				} while (true);
			}
		};
		t.start();
	}

	private void initComponent() {
		// tab一级组件
		ib_tab_0 = (ImageButton) findViewById(R.id.earchord_r0_dictation);
		ib_tab_1 = (ImageButton) findViewById(R.id.earchord_r1_property);
		ib_tab_2 = (ImageButton) findViewById(R.id.earchord_r2_conn);
		// 中部左边组件
		tv_timer = (TextView) findViewById(R.id.earchord_timer);
		ib_back = (ImageButton) findViewById(R.id.earchord_back);
		ib_reftone = (ImageButton) findViewById(R.id.earchord_reftone);
		ib_clear = (ImageButton) findViewById(R.id.earchord_clear);
		ib_submit = (ImageButton) findViewById(R.id.earchord_submit);
		ib_result = (ImageButton) findViewById(R.id.earchord_result);
		ib_setting = (ImageButton) findViewById(R.id.earchord_setting);
		// 底部右边组件
		ib_play_mixed = (ImageButton) findViewById(R.id.earchord_play_mixed);
		ib_play_sperated = (ImageButton) findViewById(R.id.earchord_play_sperated);
		ib_next = (ImageButton) findViewById(R.id.earchord_next);
		ib_record = (ImageButton) findViewById(R.id.earchord_record);
		ib_play_record = (ImageButton) findViewById(R.id.earchord_play_record);
		// 做大的五线谱界面
		mView = (MusicScoreView) findViewById(R.id.earchord_panel_musicscore);
		panel2 = (RelativeLayout) findViewById(R.id.earchord_panel_musicalproperty);
		panel3 = (RelativeLayout) findViewById(R.id.earchord_panel_musicalconn_2choice);
		panel4 = (RelativeLayout) findViewById(R.id.earchord_panel_musicalconn_3choice);
		panel5 = (RelativeLayout) findViewById(R.id.earchord_panel_musicalconn_4choice);
		// The add order fixes the tab indexes used by showTabView.
		listViews = new ArrayList<View>();
		listViews.add(mView);
		listViews.add(panel2);
		listViews.add(panel3);
		listViews.add(panel4);
		listViews.add(panel5);
		// 一级菜单

		initOneTab();
		initTwoTab();
		initThreeTab_2choice();
		initThreeTab_3choice();
		initThreeTab_4choice();

	}

	/**
	 * 一级目录：用户输入和弦
	 */
	private void initOneTab() {
		// No note of the first chord has been entered yet.
		index_user = 0;

		// Four slots cover the largest chord, a seventh chord with four notes; triads use the
		// first three.
		flags = new byte[4];
		temps = new byte[4];
	}

	/**
	 * 一级目录--和弦属性听辨
	 */
	private void initTwoTab() {
		panel2.setVisibility(View.INVISIBLE);
		tv_property_RefImage = (TextView) findViewById(R.id.earchord_property_refResult);
		tv_tab2_optionA = (TextView) findViewById(R.id.earchord_tab2_choice_A);
		tv_tab2_optionB = (TextView) findViewById(R.id.earchord_tab2_choice_B);
		tv_tab2_optionC = (TextView) findViewById(R.id.earchord_tab2_choice_C);
		tv_tab2_optionD = (TextView) findViewById(R.id.earchord_tab2_choice_D);
		// Each option passes its fixed index, which showResult_ChordProperty compares with
		// tab2_option.
		tv_tab2_optionA.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordProperty(tv_tab2_optionA, 0);
			}
		});
		tv_tab2_optionB.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordProperty(tv_tab2_optionB, 1);
			}
		});
		tv_tab2_optionC.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordProperty(tv_tab2_optionC, 2);
			}
		});
		tv_tab2_optionD.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordProperty(tv_tab2_optionD, 3);
			}
		});
	}

	/**
	 * 显示答题结果-和弦性质训练
	 * 
	 * @param tv
	 *            参考题按钮
	 * @param optionID
	 *            用户选择
	 */
	public void showResult_ChordProperty(TextView tv, int optionID) {
		// A correct pick plays sound 3 and turns that option green; a wrong pick plays sound 4,
		// turns it red and turns the correct option, tv_tab2_option, green. The reference chord
		// image is then revealed and all four options stay locked until toNextQuestion_property
		// makes them clickable again. It needs a property question to have been built first.
		if (tab2_option == optionID) {
			mPianoKeySound.playsound(3);
			tv.setTextColor(Color.GREEN);

		} else {
			mPianoKeySound.playsound(4);
			tv.setTextColor(Color.RED);
			tv_tab2_option.setTextColor(Color.GREEN);
		}
		// The reference view is sized to the bitmap before it becomes the background, so the image
		// fills the view at its own size.
		tv_property_RefImage.setWidth(bitmap_tab2.getWidth());
		tv_property_RefImage.setHeight(bitmap_tab2.getHeight());
		tv_property_RefImage.setBackgroundDrawable(new BitmapDrawable(
				bitmap_tab2));
		tv_tab2_optionA.setClickable(false);
		tv_tab2_optionB.setClickable(false);
		tv_tab2_optionC.setClickable(false);
		tv_tab2_optionD.setClickable(false);
	}

	/**
	 * 一级目录：连接和弦听辨-二选一
	 */
	private void initThreeTab_2choice() {
		// Connection panels start hidden; showTabView shows the one that matches the option count.
		panel3.setVisibility(View.INVISIBLE);
		tv_conn_2c1_refImage = (TextView) findViewById(R.id.earchord_conn_2c1_refResult);
		tv_tab3_2optionA = (TextView) findViewById(R.id.earchord_tab3_2choice_A);
		tv_tab3_2optionB = (TextView) findViewById(R.id.earchord_tab3_2choice_B);
		// Option A is index 0 and B index 1, compared with tab3_conn_option.
		tv_tab3_2optionA.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_2choice(tv_tab3_2optionA, 0);
			}
		});
		tv_tab3_2optionB.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_2choice(tv_tab3_2optionB, 1);
			}
		});
	}

	/**
	 * 显示答题结果,二选一
	 * 
	 * @param tv
	 *            选择答案
	 * @param optionID
	 *            用户选择项
	 */
	public void showResult_ChordConn_2choice(TextView tv, int optionID) {
		// Both the picked and the correct views are first set to plain white, then given versions
		// of their option bitmaps from mView.showBitmap in green for correct or red for a wrong
		// pick. choiceImageList indexes match the option letters.
		tv.setBackgroundColor(Color.WHITE);
		tv_tab3_option.setBackgroundColor(Color.WHITE);
		Bitmap choiceBitmap;
		if (tab3_conn_option == optionID) {
			mPianoKeySound.playsound(3);
			choiceBitmap = mView.showBitmap(choiceImageList.get(optionID),
					Color.GREEN);
			tv.setBackgroundDrawable(new BitmapDrawable(choiceBitmap));
		} else {
			mPianoKeySound.playsound(4);
			choiceBitmap = mView.showBitmap(choiceImageList.get(optionID),
					Color.RED);
			tv.setBackgroundDrawable(new BitmapDrawable(choiceBitmap));

			// On a wrong pick the correct option is also redrawn in green, so both the mistake and
			// the answer are visible.
			choiceBitmap = mView.showBitmap(
					choiceImageList.get(tab3_conn_option), Color.GREEN);
			tv_tab3_option.setBackgroundDrawable(new BitmapDrawable(choiceBitmap));
		}
		// The reference image of the answer chords drawn in toNextQuestion_conn is revealed, then
		// the options are locked until the next question.
		tv_conn_2c1_refImage.setWidth(bitmap_tab3.getWidth());
		tv_conn_2c1_refImage.setHeight(bitmap_tab3.getHeight());
		tv_conn_2c1_refImage.setBackgroundDrawable(new BitmapDrawable(
				bitmap_tab3));
		tv_tab3_2optionA.setClickable(false);
		tv_tab3_2optionB.setClickable(false);
	}

	/**
	 * 一级目录：和弦连接听辨-三选一
	 */
	private void initThreeTab_3choice() {
		panel4.setVisibility(View.INVISIBLE);
		tv_conn_3c1_refImage = (TextView) findViewById(R.id.earchord_conn_3c1_refResult);
		tv_tab3_3optionA = (TextView) findViewById(R.id.earchord_tab3_3choice_A);
		tv_tab3_3optionB = (TextView) findViewById(R.id.earchord_tab3_3choice_B);
		tv_tab3_3optionC = (TextView) findViewById(R.id.earchord_tab3_3choice_C);
		tv_tab3_3optionA.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_3choice(tv_tab3_3optionA, 0);
			}
		});
		tv_tab3_3optionB.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_3choice(tv_tab3_3optionB, 1);
			}
		});
		tv_tab3_3optionC.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_3choice(tv_tab3_3optionC, 2);
			}
		});
	}

	/**
	 * 显示答题结果,三选一
	 * 
	 * @param tv
	 *            选择答案
	 * @param optionID
	 *            用户选择项
	 */
	public void showResult_ChordConn_3choice(TextView tv, int optionID) {
		// Same judging and reveal as showResult_ChordConn_2choice, on the three-option panel's
		// views.
		tv.setBackgroundColor(Color.WHITE);
		tv_tab3_option.setBackgroundColor(Color.WHITE);
		if (tab3_conn_option == optionID) {
			mPianoKeySound.playsound(3);
			tv.setBackgroundDrawable(new BitmapDrawable(mView.showBitmap(
					choiceImageList.get(optionID), Color.GREEN)));
		} else {
			mPianoKeySound.playsound(4);
			tv.setBackgroundDrawable(new BitmapDrawable(mView.showBitmap(
					choiceImageList.get(optionID), Color.RED)));
			tv_tab3_option.setBackgroundDrawable(new BitmapDrawable(mView
					.showBitmap(choiceImageList.get(tab3_conn_option),
							Color.GREEN)));
		}
		tv_conn_3c1_refImage.setWidth(bitmap_tab3.getWidth());
		tv_conn_3c1_refImage.setHeight(bitmap_tab3.getHeight());
		tv_conn_3c1_refImage.setBackgroundDrawable(new BitmapDrawable(
				bitmap_tab3));

		tv_tab3_3optionA.setClickable(false);
		tv_tab3_3optionB.setClickable(false);
		tv_tab3_3optionC.setClickable(false);
	}

	/**
	 * 和弦连接听辨-四选一
	 */
	private void initThreeTab_4choice() {
		panel5.setVisibility(View.INVISIBLE);
		tv_conn_4c1_refImage = (TextView) findViewById(R.id.earchord_conn_4c1_refResult);
		tv_tab3_4optionA = (TextView) findViewById(R.id.earchord_tab3_4choice_A);
		tv_tab3_4optionB = (TextView) findViewById(R.id.earchord_tab3_4choice_B);
		tv_tab3_4optionC = (TextView) findViewById(R.id.earchord_tab3_4choice_C);
		tv_tab3_4optionD = (TextView) findViewById(R.id.earchord_tab3_4choice_D);
		tv_tab3_4optionA.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_4choice(tv_tab3_4optionA, 0);
			}
		});
		tv_tab3_4optionB.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_4choice(tv_tab3_4optionB, 1);
			}
		});
		tv_tab3_4optionC.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_4choice(tv_tab3_4optionC, 2);
			}
		});
		tv_tab3_4optionD.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showResult_ChordConn_4choice(tv_tab3_4optionD, 3);
			}
		});
	}

	/**
	 * 显示答题结果,四选一
	 * 
	 * @param tv
	 *            选择答案
	 * @param optionID
	 *            用户选择项
	 */
	public void showResult_ChordConn_4choice(TextView tv, int optionID) {
		// Same judging and reveal as showResult_ChordConn_2choice, on the four-option panel's
		// views.
		tv.setBackgroundColor(Color.WHITE);
		tv_tab3_option.setBackgroundColor(Color.WHITE);
		if (tab3_conn_option == optionID) {
			mPianoKeySound.playsound(3);
			tv.setBackgroundDrawable(new BitmapDrawable(mView.showBitmap(
					choiceImageList.get(optionID), Color.GREEN)));
		} else {
			mPianoKeySound.playsound(4);
			tv.setBackgroundDrawable(new BitmapDrawable(mView.showBitmap(
					choiceImageList.get(optionID), Color.RED)));
			tv_tab3_option.setBackgroundDrawable(new BitmapDrawable(mView
					.showBitmap(choiceImageList.get(tab3_conn_option),
							Color.GREEN)));
		}
		tv_conn_4c1_refImage.setWidth(bitmap_tab3.getWidth());
		tv_conn_4c1_refImage.setHeight(bitmap_tab3.getHeight());
		tv_conn_4c1_refImage.setBackgroundDrawable(new BitmapDrawable(
				bitmap_tab3));
		tv_tab3_4optionA.setClickable(false);
		tv_tab3_4optionB.setClickable(false);
		tv_tab3_4optionC.setClickable(false);
		tv_tab3_4optionD.setClickable(false);
	}

	/**
	 * 和弦听写的下一题
	 */
	public void toNextQuestion_dictation() {

		// Reset before generating, so only a failure reported during designChordProblem leaves it
		// true.
		roolback = false;
		// InitParams_chord_dictation runs once per screen; later questions keep those settings.
		if (isInit1) {
			mQuestion.InitParams_chord_dictation();
			isInit1 = false;
		}
		// tempCount sets how many chords the question holds, and handlerPianoKey caps input at the
		// same number through getCount.
		mQuestion.setCount(tempCount);
		mQuestion.designChordProblem();
		System.out.println("roolback:" + roolback);
		// On failure nothing below runs, so resultAnswer, the counters and the staff stay as they
		// were.
		if (roolback)
			System.out.println("生成题库失败");
		else {
			resultAnswer = mQuestion.getLib_result();
			ib_submit.setVisibility(View.VISIBLE);
			ib_clear.setVisibility(View.VISIBLE);
			// A new question turns input back on and drops every stored answer.
			isRespond = true;
			userAnswer.clear();
			index_user = 0;
			// The first chord's note count decides whether the first key presses go to input3chord
			// or input7chord.
			type = resultAnswer.get(0).getType();
			index_answer = 0;
			mView.showNextQuestionView(3);
		}
	}

	/**
	 * 和弦属性听辨
	 */
	public void toNextQuestion_property() {
		// The property list is handed to RandomQuestion only on the first property question.
		if (isInit2) {
			mQuestion.setListMixType(chordList);
			isInit2 = false;
		}
		mQuestion.designChord_property();
		resultAnswer = mQuestion.getLib_result();
		Random rd = new Random();
		standerCM = null;
		// A random index from 0 to 3 picks which of the four generated chords is the answer; that
		// chord becomes standerCM and its option becomes tv_tab2_option. For example, 2 selects
		// option C and lib_result entry 2.
		int correctOption = rd.nextInt(4);
		if (correctOption == 0) {
			tv_tab2_option = tv_tab2_optionA;
			tab2_option = 0;
			standerCM = mQuestion.getLib_result().get(0);
			System.out.println("option A is correct");
		} else if (correctOption == 1) {
			tv_tab2_option = tv_tab2_optionB;
			tab2_option = 1;
			standerCM = mQuestion.getLib_result().get(1);
			System.out.println("option B is correct");
		} else if (correctOption == 2) {
			tv_tab2_option = tv_tab2_optionC;
			tab2_option = 2;
			standerCM = mQuestion.getLib_result().get(2);
			System.out.println("option C is correct");
		} else {
			tv_tab2_option = tv_tab2_optionD;
			tab2_option = 3;
			standerCM = mQuestion.getLib_result().get(3);
			System.out.println("option D is correct");
		}
		// Copies the answer's flags and temps into the shared arrays for drawing. This overwrites
		// any dictation notes in progress, and the chord may have at most four entries, since the
		// arrays have four slots.
		for (int i = 0; i < standerCM.getFlags().size(); i++) {
			flags[i] = standerCM.getFlags().get(i);
		}

		for (int i = 0; i < standerCM.getTemps().size(); i++) {
			temps[i] = standerCM.getTemps().get(i);
		}
		// Drawn now from the copied arrays, with no chord list, and kept in bitmap_tab2 until
		// showResult_ChordProperty reveals it.
		bitmap_tab2 = mView.paintReferenceBitmap(standerCM.getType(), 0, 0,
				flags, temps, null, 120);

		// Blanks the previous reference image and unlocks the options for the new question.
		tv_property_RefImage.setBackgroundColor(Color.WHITE);
		tv_tab2_optionA.setClickable(true);
		tv_tab2_optionB.setClickable(true);
		tv_tab2_optionC.setClickable(true);
		tv_tab2_optionD.setClickable(true);

		tv_tab2_optionA.setTextColor(Color.parseColor("#075786"));
		tv_tab2_optionB.setTextColor(Color.parseColor("#075786"));
		tv_tab2_optionC.setTextColor(Color.parseColor("#075786"));
		tv_tab2_optionD.setTextColor(Color.parseColor("#075786"));

		// The four generated chords label the options in list order, so option A shows entry 0 and
		// so on, matching tab2_option.
		tv_tab2_optionA.setText(mQuestion.getLib_result().get(0).getName()
				.toString());
		tv_tab2_optionB.setText(mQuestion.getLib_result().get(1).getName()
				.toString());
		tv_tab2_optionC.setText(mQuestion.getLib_result().get(2).getName()
				.toString());
		tv_tab2_optionD.setText(mQuestion.getLib_result().get(3).getName()
				.toString());
		// In this mode the keys only sound; nothing is recorded.
		isRespond = false;
	}

	/**
	 * 和弦连接听辨
	 * 
	 * @param choice
	 *            选项个数
	 */
	public void toNextQuestion_conn(int choice) {
		// Type and conn are set only on the first call, while the option count is set again below
		// on every call, since it can differ between calls.
		if (isInit3) {
			mQuestion.setCount(choice);
			mQuestion.setType(3);
			mQuestion.setConn(3);
			isInit3 = false;
		}
		mQuestion.setCount(choice);
		// designChord_conn returns the index of the correct option, which must be below choice for
		// one of the inner cases to run.
		int correctChoice = mQuestion.designChord_conn(); // 获得正确答案编号
		connAnswer = mQuestion.getChordConnList();
		resultAnswer = mQuestion.getLib_result();
		// The case is the option count. Each case blanks that panel's reference view and unlocks
		// its options, records which view is correct, then sizes every option to the first
		// option's bitmap and sets each bitmap as its background.
		switch (choice) {
		case 2:
			tv_conn_2c1_refImage.setBackgroundColor(Color.WHITE);
			tv_tab3_2optionA.setClickable(true);
			tv_tab3_2optionB.setClickable(true);
			switch (correctChoice) {
			case 0:
				// Every inner case paints the same reference image of the whole answer; only the
				// correct view and index differ. If getConn() returns the 3 passed to setConn on
				// the first call, the last argument is 3 * 75 + 40 = 265.
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_2optionA;
				tab3_conn_option = 0;
				System.out.println("二选一---A is correct");
				break;
			case 1:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_2optionB;
				tab3_conn_option = 1;
				System.out.println("二选一---B is correct");
			}
			System.out.println("连接和弦二选一模式");
			choiceImageList = mView.paintChordConnChoiceBitmap(connAnswer);
			// x and y are declared in this case, but by switch scoping they are also used in cases
			// 3 and 4, which assign them before use; removing this declaration would break those
			// cases.
			int x = choiceImageList.get(0).getWidth();
			int y = choiceImageList.get(0).getHeight();
			tv_tab3_2optionA.setWidth(x);
			tv_tab3_2optionA.setHeight(y);
			tv_tab3_2optionB.setWidth(x);
			tv_tab3_2optionB.setHeight(y);
			tv_tab3_2optionA.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(0)));
			tv_tab3_2optionB.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(1)));
			break;

		case 3:
			tv_conn_3c1_refImage.setBackgroundColor(Color.WHITE);
			tv_tab3_3optionA.setClickable(true);
			tv_tab3_3optionB.setClickable(true);
			tv_tab3_3optionC.setClickable(true);
			tv_tab3_3optionA.setBackgroundColor(Color.WHITE);
			tv_tab3_3optionB.setBackgroundColor(Color.WHITE);
			tv_tab3_3optionC.setBackgroundColor(Color.WHITE);

			switch (correctChoice) {
			case 0:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_3optionA;
				tab3_conn_option = 0;
				System.out.println("三选一---A is correct");
				break;
			case 1:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_3optionB;
				tab3_conn_option = 1;
				System.out.println("三选一---B is correct");
				break;
			case 2:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_3optionC;
				tab3_conn_option = 2;
				System.out.println("三选一---C is correct");
			}
			System.out.println("连接和弦三选一模式");
			choiceImageList = mView.paintChordConnChoiceBitmap(connAnswer);
			x = choiceImageList.get(0).getWidth();
			y = choiceImageList.get(0).getHeight();
			tv_tab3_3optionA.setWidth(x);
			tv_tab3_3optionA.setHeight(y);
			tv_tab3_3optionB.setWidth(x);
			tv_tab3_3optionB.setHeight(y);
			tv_tab3_3optionC.setWidth(x);
			tv_tab3_3optionC.setHeight(y);
			tv_tab3_3optionA.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(0)));
			tv_tab3_3optionB.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(1)));
			tv_tab3_3optionC.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(2)));
			break;

		case 4:
			tv_conn_4c1_refImage.setBackgroundColor(Color.WHITE);
			tv_tab3_4optionA.setClickable(true);
			tv_tab3_4optionB.setClickable(true);
			tv_tab3_4optionC.setClickable(true);
			tv_tab3_4optionD.setClickable(true);
			tv_tab3_4optionA.setBackgroundColor(Color.WHITE);
			tv_tab3_4optionB.setBackgroundColor(Color.WHITE);
			tv_tab3_4optionC.setBackgroundColor(Color.WHITE);
			tv_tab3_4optionD.setBackgroundColor(Color.WHITE);
			switch (correctChoice) {
			case 0:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_4optionA;
				tab3_conn_option = 0;
				System.out.println("四选一---A is correct");
				break;
			case 1:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_4optionB;
				tab3_conn_option = 1;
				System.out.println("四选一---B is correct");
				break;

			case 2:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_4optionC;
				tab3_conn_option = 2;
				System.out.println("四选一---C is correct");
				break;

			case 3:
				bitmap_tab3 = mView.paintReferenceBitmap(5, 0, 0, null, null,
						resultAnswer, mQuestion.getConn() * 75 + 40);
				tv_tab3_option = tv_tab3_4optionD;
				tab3_conn_option = 3;
				System.out.println("四选一---D is correct");
			}
			choiceImageList = mView.paintChordConnChoiceBitmap(connAnswer);
			x = choiceImageList.get(0).getWidth();
			y = choiceImageList.get(0).getHeight();
			tv_tab3_4optionA.setWidth(x);
			tv_tab3_4optionA.setHeight(y);
			tv_tab3_4optionB.setWidth(x);
			tv_tab3_4optionB.setHeight(y);
			tv_tab3_4optionC.setWidth(x);
			tv_tab3_4optionC.setHeight(y);
			tv_tab3_4optionD.setWidth(x);
			tv_tab3_4optionD.setHeight(y);

			tv_tab3_4optionA.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(0)));
			tv_tab3_4optionB.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(1)));
			tv_tab3_4optionC.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(2)));
			tv_tab3_4optionD.setBackgroundDrawable(new BitmapDrawable(
					choiceImageList.get(3)));
			break;
		}
		// Connection questions also ignore piano input.
		isRespond = false;
	}

	/**
	 * 按下tab一级菜单的对应的项，对应界面设置Visibility=true，其他设置为false
	 * 
	 * @param tabid
	 */
	public void showTabView(int tabid) {
		// All five views are hidden first, so only the chosen one is visible afterwards.
		mView.setVisibility(View.INVISIBLE);
		panel2.setVisibility(View.INVISIBLE);
		panel3.setVisibility(View.INVISIBLE);
		panel4.setVisibility(View.INVISIBLE);
		panel5.setVisibility(View.INVISIBLE);
		// Closes any toast still showing from the previous mode.
		ts.closed();
		listViews.get(tabid).setVisibility(View.VISIBLE);
		// 和弦听辨
		if (tabid == 0) {
			flagTab = 0;
			ib_clear.setVisibility(View.VISIBLE);
			ib_submit.setVisibility(View.VISIBLE);
			ib_result.setVisibility(View.VISIBLE);
			// The separate-notes play button is shown only in property mode.
			ib_play_sperated.setVisibility(View.INVISIBLE);
			toNextQuestion_dictation(); // 下一题
		}
		// 和弦属性听辨
		else if (tabid == 1) {
			flagTab = 1;
			ib_clear.setVisibility(View.INVISIBLE);
			ib_submit.setVisibility(View.INVISIBLE);
			ib_result.setVisibility(View.INVISIBLE);
			ib_play_sperated.setVisibility(View.VISIBLE);
			toNextQuestion_property();
		}
		// 和弦连接听辨
		else {
			System.out.println(" choiceMode，-->flagTab= " + flagTab);
			// For connection, the tab id is the option count, so flagTab becomes 2, 3 or 4.
			flagTab = tabid;
			ib_clear.setVisibility(View.INVISIBLE);
			ib_submit.setVisibility(View.INVISIBLE);
			ib_result.setVisibility(View.INVISIBLE);
			ib_play_sperated.setVisibility(View.INVISIBLE);
			toNextQuestion_conn(flagTab);
		}

		// The reset runs after the new question is built. It stops playback or recording left from
		// the previous tab and re-enables the four media buttons and the settings button, which
		// recording disables.
		resettingParams();
	}

	/**
	 * 采取另一题目的时候所做的参数重置
	 */
	public void resettingParams() {
		// Restores the idle images and enabled state of every media button, then stops whatever
		// the four flags say is running and clears them, so a second call has nothing left to
		// stop.
		ib_play_mixed.setBackgroundResource(R.drawable.earchord_play_mixed);
		ib_play_sperated
				.setBackgroundResource(R.drawable.earchord_play_sperated);
		ib_play_record
				.setBackgroundResource(R.drawable.eardouble_playrecord_start);
		ib_record.setBackgroundResource(R.drawable.eardouble_record_start);
		ib_play_mixed.setEnabled(true);
		ib_play_sperated.setEnabled(true);
		ib_play_record.setEnabled(true);
		ib_record.setEnabled(true);
		ib_setting.setEnabled(true);

		// 播放停止
		if (isPlayClick_mix || isPlayClick_spearted) {
			// 停止当前的音符播放
			mVocalityManager.stopTrack();
		}
		if (isPlayRecordClick)
			mVocalityManager.stopPlay();
		if (isRecordClick)
			mVocalityManager.stopRecord();
		isPlayClick_mix = false;
		isPlayClick_spearted = false;
		isPlayRecordClick = false;
		isRecordClick = false;
	}

	/**
	 * 注册所有按钮监听器
	 */
	private void registerListener() {
		OnClickListener onClickListener = new OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				// Each tab click shows its own tab as selected and the others as unselected, then
				// switches the view.
				case R.id.earchord_r0_dictation:
					ib_tab_0.setBackgroundResource(R.drawable.eardouble_tab_dictation2);
					ib_tab_1.setBackgroundResource(R.drawable.earchord_tab_property1);
					ib_tab_2.setBackgroundResource(R.drawable.earchord_tab_conn1);
					showTabView(0);
					break;
				case R.id.earchord_r1_property:
					ib_tab_0.setBackgroundResource(R.drawable.eardouble_tab_dictation1);
					ib_tab_1.setBackgroundResource(R.drawable.earchord_tab_property2);
					ib_tab_2.setBackgroundResource(R.drawable.earchord_tab_conn1);
					showTabView(1);
					break;
				case R.id.earchord_r2_conn:
					ib_tab_0.setBackgroundResource(R.drawable.eardouble_tab_dictation1);
					ib_tab_1.setBackgroundResource(R.drawable.earchord_tab_property1);
					ib_tab_2.setBackgroundResource(R.drawable.earchord_tab_conn2);
					// Preference order: 2-option mode wins over 3, and 3 over 4. With none set,
					// or before the settings are confirmed on this visit, the 2-option panel is used.
					if (firstCreate_conn || sp.getBoolean("earchord_conn_choicemode2", false)) {
						System.out.println("directory to 2choice 1");
						showTabView(2);
					} else if (sp.getBoolean("earchord_conn_choicemode3", false)) {
						showTabView(3);
						System.out.println("director to 3choice 1");
					} else if (sp.getBoolean("earchord_conn_choicemode4", false)) {
						showTabView(4);
						System.out.println("directory to 4choice 1");
					} else {
						showTabView(2);
					}
					break;

				}
			}
		};

		ib_tab_0.setOnClickListener(onClickListener);
		ib_tab_1.setOnClickListener(onClickListener);
		ib_tab_2.setOnClickListener(onClickListener);
		// Closes the screen; onDestroy then stops the timer and audio.
		ib_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				earChord.this.finish();
			}
		});

		// 清除输入
		ib_clear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clear goes back one chord per press. Example with two triads answered:
				// userAnswer holds 2, index_answer is 1 and index_user 3. The first press removes
				// the second chord and its notes and sets index_user to 0, and the next key press
				// enters that chord again. A second press, with index_user 0, steps index_answer
				// back to 0 and removes the first chord. With nothing stored, only a partly
				// entered first chord is erased.
				if (userAnswer.size() == 0) {
					ts.show("输入数据已全部清空!");
					if (index_user != 0) {
						mView.clearOneNote(type, index_user);
						index_user = 0;
					} else
						System.out.println("用户什么都没输入");
				} else {
					System.out.println("---------------按下----------");
					// userAnswer is not empty here, so this test holds whenever index_user is not
					// 0, meaning the current chord has at least one note.
					if (!(index_user == 0 && userAnswer.size() != 0)) {
						if (type == 3) {
							// A chord is in userAnswer only once all its notes are in, so a
							// partial chord is erased from the staff without removing anything
							// from the list.
							if (index_user == 3)
								userAnswer.remove(userAnswer.size() - 1);
							mView.clearOneNote(3, index_user);
						} else if (type == 4) {
							if (index_user == 4)
								userAnswer.remove(userAnswer.size() - 1);
							mView.clearOneNote(4, index_user);
						} else {
							System.out.println("ib_clear绝对不会出现的情况");
						}
						index_user = 0;
					} else {
						// index_user 0 with stored chords means the current chord is already
						// cleared, so the previous chord becomes current and is erased in full.
						index_answer--;
						type = resultAnswer.get(index_answer).getType();
						userAnswer.remove(userAnswer.size() - 1);
						mView.clearOneNote(type, type);
					}
					System.out.println("---------------放开----------");
				}
			}
		});
		ib_reftone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Plays sound 0 from the same pool as the keys and the feedback sounds, 3 for
				// right and 4 for wrong.
				PianoKeySound.getManager(earChord.this).playsound(0);
			}
		});

		// Shows the answer on the staff and stops input for this question; the next-question
		// button turns input and both buttons back on.
		ib_result.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mView.showResult();
				isRespond = false;
				ib_submit.setVisibility(View.INVISIBLE);
				ib_clear.setVisibility(View.INVISIBLE);
			}
		});

		// Judging plays sound 3 if every stored chord matches and sound 4 otherwise.
		ib_submit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With nothing stored there is no comparison, only a hint that depends on whether
				// any note of the current chord has been entered.
				if (userAnswer.size() == 0) {
					if (index_user != 0)
						ts.show("第一题还未答完!");
					else
						ts.show("请先作答,再提交");
					return;
				} else if (index_user == 3 || type != 3)// 用户可能答错
				{
					// This branch runs when the triad is complete or the current chord is not a
					// triad; an unfinished seventh chord is judged wrong without comparing
					// anything.
					if (index_user != 4 && type == 4) {
						System.out.println(index_user + "," + type);
						PianoKeySound.getManager(earChord.this).playsound(4);
					} else {
						// This local boolean shadows the flags field for the rest of the block.
						boolean flags = true;
						resultAnswer = mQuestion.getLib_result();
						System.out.println("输入的比对数据");
						for (int j = 0; j < userAnswer.size(); j++)
							System.out.println(userAnswer.get(j));
						// Only the stored chords are compared, each against the generated chord at
						// the same index, note by note over the user chord's length; the first
						// mismatch ends both loops through the out label.
						out: for (int i = 0; i < userAnswer.size(); i++) {
							ChordModel cm1 = userAnswer.get(i); // 用户输入
							ChordModel cm2 = resultAnswer.get(i); // 标准答案

							for (int j = 0, size = cm1.getResults().size(); j < size; j++) {
								if (cm1.getResults().get(j) != cm2.getResults()
										.get(j)) {
									flags = false;
									break out;
								}
							}
						}
						if (flags == true)
							PianoKeySound.getManager(earChord.this).playsound(3);
						else
							PianoKeySound.getManager(earChord.this).playsound(4);
					}
				} else {
					// A triad with fewer than three notes entered is judged wrong.
					System.out.println(index_user + "," + type);
					PianoKeySound.getManager(earChord.this).playsound(4);
				}
			}
		});
		ib_setting.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 中断播放效果
				if (isPlayClick_mix || isPlayClick_spearted) {
					isPlayClick_mix = false;
					isPlayClick_spearted = false;
					ib_play_mixed
							.setBackgroundResource(R.drawable.earchord_play_mixed);
					ib_play_sperated
							.setBackgroundResource(R.drawable.earchord_play_sperated);
					mVocalityManager.stopTrack();
				}
				// Recording is not stopped here; the settings button is disabled while recording
				// runs.
				if (isPlayRecordClick) {
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					isPlayRecordClick = false;
					mVocalityManager.stopPlay();
				}

				// Opens the dialog for the current mode unless its open flag is already set; the
				// three connection modes share one dialog.
				switch (flagTab) {
				case 0:
					if (!earChord.this.isDialogOpen_dictation) {
						new EarChordDictationSettingDialog(earChord.this)
								.show();
						isDialogOpen_dictation = true;
					}
					break;
				case 1:
					if (!earChord.this.isDialogOpen_property) {
						new EarChordAnalysisPropertySettingDialog(
								earChord.this).show();
						isDialogOpen_property = true;
					}
					break;
				case 2:
				case 3:
				case 4:
					if (!earChord.this.isDialogOpen_conn) {
						new EarChordAnalysisConnSettingDialog(earChord.this)
								.show();
						isDialogOpen_conn = true;
					}
				}
			}
		});
		// 点击播放全部音符按钮
		ib_play_mixed.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 属性听辨

				if (flagTab == 1) {

					// In property mode every press plays standerCM in mode 1 with no toggle state,
					// after stopping separated playback if it is running.
					if (isPlayClick_spearted) {
						ib_play_sperated
								.setBackgroundResource(R.drawable.earchord_play_sperated);
						isPlayClick_spearted = false;
						mVocalityManager.stopTrack();
					}

					// A new handler is created before playback so completion messages have a
					// target.
					pHandler = new PlayHandler(getMainLooper());
					mVocalityManager.playMixAndSpliteTrack(1,
							standerCM.getResults(), earChord.this);
				} else {
					// 和弦听辨和连接连接听辨一个和弦的状态
					if (!isPlayClick_mix) {
						// In the other modes the button toggles: the first press plays all of
						// resultAnswer and locks the recording buttons, and the second stops
						// playback and unlocks them.
						ib_play_mixed
								.setBackgroundResource(R.drawable.earsingle_play_stop);
						isPlayClick_mix = true;
						pHandler = new PlayHandler(getMainLooper());
						// 打开播放音频的子线程
						if (flagTab == 0)
							mVocalityManager.playChordTrack(resultAnswer,
									earChord.this);
						else if (flagTab == 2 || flagTab == 3 || flagTab == 4)
							mVocalityManager.playChordTrack(resultAnswer,
									earChord.this);
						else
							System.out
									.println("earChord-->ib_play_mixed不会出现此种情况");
						ib_play_record.setEnabled(false);
						ib_record.setEnabled(false);
					} else {
						// 停止播放
						ib_play_mixed
								.setBackgroundResource(R.drawable.earchord_play_mixed);
						isPlayClick_mix = false;
						mVocalityManager.stopTrack();
						ib_play_record.setEnabled(true);
						ib_record.setEnabled(true);
					}
				}
			}
		});

		// 点击播放分开音符按钮
		ib_play_sperated.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Separated playback toggles the same way and plays standerCM in mode 0, so it
				// relies on a property question having set standerCM; the button is shown only in
				// property mode.
				if (!isPlayClick_spearted) {
					ib_play_sperated
							.setBackgroundResource(R.drawable.eardouble_play_spearted_stop);
					isPlayClick_spearted = true;
					pHandler = new PlayHandler(getMainLooper());
					mVocalityManager.playMixAndSpliteTrack(0,
							standerCM.getResults(), earChord.this);
					ib_play_record.setEnabled(false);
					ib_record.setEnabled(false);
				} else {
					ib_play_sperated
							.setBackgroundResource(R.drawable.earchord_play_sperated);
					isPlayClick_spearted = false;
					mVocalityManager.stopTrack();
					ib_play_record.setEnabled(true);
					ib_record.setEnabled(true);
				}
			}
		});

		// 点击下一题按钮:检测播放状态,停止播放状态
		ib_next.setOnClickListener(new OnClickListener() {
			// Stops every running playback or recording, unlocks all media and settings buttons,
			// then builds the next question for the current mode.
			public void onClick(View v) {

				// 停止当前的音符播放
				if (isPlayClick_mix) {
					isPlayClick_mix = false;
					ib_play_mixed
							.setBackgroundResource(R.drawable.earchord_play_mixed);
					mVocalityManager.stopTrack();
				}
				if (isPlayClick_spearted) {
					ib_play_sperated
							.setBackgroundResource(R.drawable.earchord_play_sperated);

					isPlayClick_spearted = false;
					mVocalityManager.stopTrack();
				}
				// 停止当前的播放 and录音
				if (isPlayRecordClick) {
					isPlayRecordClick = false;
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					mVocalityManager.stopPlay();
				}
				if (isRecordClick) {
					isRecordClick = false;
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_start);
					mVocalityManager.stopRecord();
				}

				ib_setting.setEnabled(true);
				ib_play_mixed.setEnabled(true);
				ib_play_sperated.setEnabled(true);
				ib_play_record.setEnabled(true);
				ib_record.setEnabled(true);

				// Only dictation turns input back on here; the other modes set isRespond false
				// themselves.
				if (flagTab == 0) {
					isRespond = true;
					toNextQuestion_dictation();
				} else if (flagTab == 1)
					toNextQuestion_property();
				else
					toNextQuestion_conn(flagTab);
			}
		});

		// 进入录音状态:录制和播放只能保留一种，播放时，禁止录制
		ib_record.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Recording excludes playback and settings: starting it disables them and stopping
				// it enables them again.
				if (!isRecordClick) { // 未录音
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_stop);
					isRecordClick = true;
					mVocalityManager.startRecord();
					ib_setting.setEnabled(false);
					ib_play_mixed.setEnabled(false);
					ib_play_sperated.setEnabled(false);
					ib_play_record.setEnabled(false);
				} else {
					mVocalityManager.stopRecord();
					isRecordClick = false;
					ib_setting.setEnabled(true);
					ib_record
							.setBackgroundResource(R.drawable.eardouble_record_start);
					ib_play_mixed.setEnabled(true);
					ib_play_sperated.setEnabled(true);
					ib_play_record.setEnabled(true);
				}
			}
		});

		// 开始播放录音
		ib_play_record.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Replaying the recording locks both play buttons and recording until it is
				// stopped here or by message 3 from changeStatus_playRecord.
				if (!isPlayRecordClick) {
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_stop);
					isPlayRecordClick = true;
					pHandler = new PlayHandler(getMainLooper());
					mVocalityManager.startPlay(earChord.this);
					ib_play_mixed.setEnabled(false);
					ib_play_sperated.setEnabled(false);
					ib_record.setEnabled(false);
				} else {
					mVocalityManager.stopPlay();
					isPlayRecordClick = false;
					ib_play_record
							.setBackgroundResource(R.drawable.eardouble_playrecord_start);
					ib_play_mixed.setEnabled(true);
					ib_play_sperated.setEnabled(true);
					ib_record.setEnabled(true);
				}

			}
		});
	}

	/**
	 * 添加监听
	 */
	public void registerPianoKeyBoard() {
		// Finds each key view and attaches the shared touch listener; the listener's switch needs
		// these fields set before any touch arrives.
		this.ib_white48 = ((ImageButton) findViewById(R.id.white48));
		ib_white48.setOnTouchListener(onTouchListener);
		this.ib_white50 = ((ImageButton) findViewById(R.id.white50));
		ib_white50.setOnTouchListener(onTouchListener);
		this.ib_white52 = ((ImageButton) findViewById(R.id.white52));
		ib_white52.setOnTouchListener(onTouchListener);
		this.ib_white53 = ((ImageButton) findViewById(R.id.white53));
		ib_white53.setOnTouchListener(onTouchListener);
		this.ib_white55 = ((ImageButton) findViewById(R.id.white55));
		ib_white55.setOnTouchListener(onTouchListener);
		this.ib_white57 = ((ImageButton) findViewById(R.id.white57));
		ib_white57.setOnTouchListener(onTouchListener);
		this.ib_white59 = ((ImageButton) findViewById(R.id.white59));
		ib_white59.setOnTouchListener(onTouchListener);
		this.ib_white60 = ((ImageButton) findViewById(R.id.white60));
		ib_white60.setOnTouchListener(onTouchListener);
		this.ib_white62 = ((ImageButton) findViewById(R.id.white62));
		ib_white62.setOnTouchListener(onTouchListener);
		this.ib_white64 = ((ImageButton) findViewById(R.id.white64));
		ib_white64.setOnTouchListener(onTouchListener);
		this.ib_white65 = ((ImageButton) findViewById(R.id.white65));
		ib_white65.setOnTouchListener(onTouchListener);
		this.ib_white67 = ((ImageButton) findViewById(R.id.white67));
		ib_white67.setOnTouchListener(onTouchListener);
		this.ib_white69 = ((ImageButton) findViewById(R.id.white69));
		ib_white69.setOnTouchListener(onTouchListener);
		this.ib_white71 = ((ImageButton) findViewById(R.id.white71));
		ib_white71.setOnTouchListener(onTouchListener);
		this.ib_white72 = ((ImageButton) findViewById(R.id.white72));
		ib_white72.setOnTouchListener(onTouchListener);
		this.ib_white74 = ((ImageButton) findViewById(R.id.white74));
		ib_white74.setOnTouchListener(onTouchListener);
		this.ib_white76 = ((ImageButton) findViewById(R.id.white76));
		ib_white76.setOnTouchListener(onTouchListener);
		this.ib_white77 = ((ImageButton) findViewById(R.id.white77));
		ib_white77.setOnTouchListener(onTouchListener);
		this.ib_white79 = ((ImageButton) findViewById(R.id.white79));
		ib_white79.setOnTouchListener(onTouchListener);
		this.ib_white81 = ((ImageButton) findViewById(R.id.white81));
		ib_white81.setOnTouchListener(onTouchListener);
		this.ib_white83 = ((ImageButton) findViewById(R.id.white83));
		ib_white83.setOnTouchListener(onTouchListener);

		this.ib_black49 = ((ImageButton) findViewById(R.id.black49));
		ib_black49.setOnTouchListener(onTouchListener);
		this.ib_black51 = ((ImageButton) findViewById(R.id.black51));
		ib_black51.setOnTouchListener(onTouchListener);
		this.ib_black54 = ((ImageButton) findViewById(R.id.black54));
		ib_black54.setOnTouchListener(onTouchListener);
		this.ib_black56 = ((ImageButton) findViewById(R.id.black56));
		ib_black56.setOnTouchListener(onTouchListener);
		this.ib_black58 = ((ImageButton) findViewById(R.id.black58));
		ib_black58.setOnTouchListener(onTouchListener);
		this.ib_black61 = ((ImageButton) findViewById(R.id.black61));
		ib_black61.setOnTouchListener(onTouchListener);
		this.ib_black63 = ((ImageButton) findViewById(R.id.black63));
		ib_black63.setOnTouchListener(onTouchListener);
		this.ib_black66 = ((ImageButton) findViewById(R.id.black66));
		ib_black66.setOnTouchListener(onTouchListener);
		this.ib_black68 = ((ImageButton) findViewById(R.id.black68));
		ib_black68.setOnTouchListener(onTouchListener);
		this.ib_black70 = ((ImageButton) findViewById(R.id.black70));
		ib_black70.setOnTouchListener(onTouchListener);
		this.ib_black73 = ((ImageButton) findViewById(R.id.black73));
		ib_black73.setOnTouchListener(onTouchListener);
		this.ib_black75 = ((ImageButton) findViewById(R.id.black75));
		ib_black75.setOnTouchListener(onTouchListener);
		this.ib_black78 = ((ImageButton) findViewById(R.id.black78));
		ib_black78.setOnTouchListener(onTouchListener);
		this.ib_black80 = ((ImageButton) findViewById(R.id.black80));
		ib_black80.setOnTouchListener(onTouchListener);
		this.ib_black82 = ((ImageButton) findViewById(R.id.black82));
		ib_black82.setOnTouchListener(onTouchListener);

	}

	/**
	 * 响应点击琴键逻辑
	 * 
	 * @param keyID
	 *            用户按下的音符的编号
	 * @param flagID
	 *            琴键对应的状态标识<br>
	 *            <li>0表示不升不降，<br>
	 *            <li>1表示升
	 * @param respond
	 *            是否记录用户输入
	 */
	public void handlerPianoKey(int keyID, int flagID, boolean respond) {
		// The sound plays on every down-press, even while input is ignored.
		PianoKeySound.getManager(this).playsound(keyID + flagID);
		if (respond) {
			// Once as many chords are stored as the question asked for, further presses only show
			// a toast.
			if (userAnswer.size() >= mQuestion.getCount()) {
				ts.show("输入音符个数已满");
				return;
			}

			// A complete current chord moves entry on to the next chord in resultAnswer. Example
			// with chords of type 3 then 4: the fourth press finds index_user at 3, moves
			// index_answer to 1 and type to 4, and becomes the first note of the seventh chord.
			if (index_user == type && resultAnswer.size() > 0) {
				index_answer++;
				type = resultAnswer.get(index_answer).getType();
				index_user = 0; // 用户和弦输入面板置位
			}
			// index_user runs from 1 to type, so the remainder in the input methods picks the
			// slot: for a triad, 1, 2 and 3 give remainders 1, 2 and 0.
			index_user++;
			if (type == 3)
				input3chord(keyID, flagID);
			else
				input7chord(keyID, flagID);
		}
	}

	/**
	 * 用户输入三和弦
	 * 
	 * @param keyID
	 *            音符
	 * @param flagID
	 *            升降调标志
	 */
	public void input3chord(int keyID, int flagID) {
		// The first note is drawn from its own flag and key with no arrays; later notes are
		// redrawn from the filled arrays.
		if (index_user % 3 == 1) {
			flags[0] = (byte) flagID;
			temps[0] = (byte) keyID;
			mView.drawNote(flagID, keyID, null, null, 0, 3, 1);
		} else if (index_user % 3 == 2) {
			flags[1] = (byte) flagID;
			temps[1] = (byte) keyID;
			// Duplicates are judged on the key, flag plus temps: a white key and the black key
			// above it share a temps value but are different notes. A repeated key is rejected.
			// Undoing the increment makes the next press fill this slot again, and the rejected
			// value left in flags and temps is overwritten then.
			if (temps[1] + flags[1] == temps[0] + flags[0]) {
				// 与已输入的音符重复，忽略本次输入
				index_user--;
			} else
				mView.drawNote(0, 0, flags, temps, 0, 3, 2);

		} else if (index_user % 3 == 0) {
			flags[2] = (byte) flagID;
			temps[2] = (byte) keyID;
			// All three notes are checked at once, so the third note is rejected if it equals
			// either earlier one.
			if (sortArray(temps.clone(), 3)) {
				// 有重复音符，忽略本次输入
				index_user--;
			} else {
				mView.drawNote(0, 0, flags, temps, 0, 3, 3);
				// 将用户答案记录下来
				ArrayList<Byte> results = new ArrayList<Byte>();
				// Each stored note is flag plus key, for example 48 + 1 = 49 for black49, the same
				// number the key sounds.
				for (int i = 0; i < 3; i++)
					results.add((byte) (flags[i] + temps[i]));
				ChordModel cm = new ChordModel("user3", 3, results);
				userAnswer.add(cm);
			}

		}
	}

	/**
	 * 用户输入七和弦
	 * 
	 * @param keyID
	 *            音符
	 * @param flagID
	 *            升降调标志
	 */
	public void input7chord(int keyID, int flagID) {
		// Same scheme as input3chord over four slots: note 2 is checked against note 1, note 3
		// against the first three, and note 4 against all four before the chord is stored.
		if (index_user % 4 == 1) {
			flags[0] = (byte) flagID;
			temps[0] = (byte) keyID;
			mView.drawNote(flagID, keyID, null, null, 0, 4, 1);
		} else if (index_user % 4 == 2) {
			flags[1] = (byte) flagID;
			temps[1] = (byte) keyID;
			if (temps[1] + flags[1] == temps[0] + flags[0]) {
				index_user--;
			} else
				mView.drawNote(0, 0, flags, temps, 0, 4, 2);

		} else if (index_user % 4 == 3) {
			flags[2] = (byte) flagID;
			temps[2] = (byte) keyID;
			if (sortArray(temps.clone(), 3)) // 错误输入
			{
				index_user--;
			} else
				mView.drawNote(0, 0, flags, temps, 0, 4, 3);
		} else if (index_user % 4 == 0) {
			flags[3] = (byte) flagID;
			temps[3] = (byte) keyID;
			if (sortArray(temps.clone(), 4)) 
			{
				index_user--;
			} else {
				mView.drawNote(0, 0, flags, temps, 0, 4, 4);
				// 将用户答案记录下来
				ArrayList<Byte> results = new ArrayList<Byte>();
				// Reached only after the fourth distinct note, so the stored chord always has four
				// entries.
				for (int i = 0; i < 4; i++)
					results.add((byte) (flags[i] + temps[i]));
				ChordModel cm = new ChordModel("user7", 4, results);
				userAnswer.add(cm);
			}
		}
	}

	/**
	 * 由小到大对数组排序,然后检测是否有相同的元素
	 * @param compareArray 对比数组
	 * @param length 数组长度
	 * @return 有相同元素时返回true
	 */
	public boolean sortArray(byte[] compareArray, int length) {
		// Sorts the first length entries ascending in place with an exchange sort, then reports
		// whether two neighbours are equal. Callers pass a clone because the array is changed.
		// length must not exceed the array size, which is 4 for temps. Each entry first gets its
		// flag added, so keys are compared: a black key shares temps with the white key below.
		boolean hasDuplicate = false;
		// Example: temps {60, 64, 60} with flags {0, 0, 0} sort to {60, 60, 64} and return true,
		// while flags {0, 0, 1} give {60, 61, 64} and no duplicate.
		for (int i = 0; i < length; i++)
			compareArray[i] += flags[i];
		for (int i = 0; i < length; i++)
			for (int j = i + 1; j < length; j++)
				if (compareArray[j] < compareArray[i]) {
					// The XOR swap exchanges the two entries without a temporary; it needs i and j
					// to differ, which j > i ensures.
					compareArray[j] = (byte) (compareArray[j] ^ compareArray[i]);
					compareArray[i] = (byte) (compareArray[j] ^ compareArray[i]);
					compareArray[j] = (byte) (compareArray[j] ^ compareArray[i]);

				}
		// After sorting, equal values are adjacent, so checking neighbours finds any duplicate.
		for (int i = 0; i < length - 1; i++) {
			if (compareArray[i] == compareArray[i + 1]) {
				hasDuplicate = true;
				break;
			}
		}
		return hasDuplicate;
	}

	/**
	 * 改变播放合声的状态
	 */
	public void changeStatus_playMixed() {
		// Clears the mixed-play flag here and leaves the image and button changes to PlayHandler
		// message 1, so they run on the main looper; pHandler must already exist.
		isPlayClick_mix = false;
		Message msg = pHandler.obtainMessage(1);
		pHandler.sendMessage(msg);
	}

	/**
	 * 改变播放分声的状态
	 */
	public void changeStatus_playSpearted() {
		// Same as changeStatus_playMixed for separated playback, through message 2.
		isPlayClick_spearted = false;
		Message msg = pHandler.obtainMessage(2);
		pHandler.sendMessage(msg);
	}

	/**
	 * 改变播放录音的状态
	 */
	public void changeStatus_playRecord() {
		// Same as changeStatus_playMixed for replaying the recording, through message 3.
		isPlayRecordClick = false;
		Message msg = pHandler.obtainMessage(3);
		pHandler.sendMessage(msg);
	}

	/**
	 * Posts message 0 with a counter label, 第N个 in the connection modes and 第N题 otherwise;
	 * PlayHandler writes it into tv_timer, where the next timer tick replaces it.
	 */
	public void giveTips(int number) {
		Message msg = null;
		if (flagTab == 2 || flagTab == 3 || flagTab == 4)
			msg = pHandler.obtainMessage(0, "第" + number + "个");
		else
			msg = pHandler.obtainMessage(0, "第" + number + "题");
		pHandler.sendMessage(msg);
	}

	/**
	 * Runs on the main looper and turns the what codes from giveTips and the changeStatus methods
	 * into UI updates.
	 */
	class PlayHandler extends Handler {
		public PlayHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				tv_timer.setText("" + msg.obj);
				break;
			// Finished mixed playback restores its image and unlocks recording; the sender has
			// already cleared isPlayClick_mix.
			case 1:
				// 合声播放完毕
				ib_play_mixed
						.setBackgroundResource(R.drawable.earchord_play_mixed);
				ib_play_record.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			case 2:
				// 和声分开
				ib_play_sperated
						.setBackgroundResource(R.drawable.earchord_play_sperated);
				ib_play_record.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			// Finished replay of the recording unlocks both play buttons and recording.
			case 3:
				// 录音播放结束
				ib_play_record
						.setBackgroundResource(R.drawable.eardouble_playrecord_start);
				ib_play_mixed.setEnabled(true);
				ib_play_sperated.setEnabled(true);
				ib_record.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * 开启计时器的Handler，默认为分秒
	 */
	class TimerHandler extends Handler {
		private int index;
		private int m, s;
		private String minute, second;

		public TimerHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Formats the seconds count as two-digit minutes and seconds: 754 gives m 12, s 34 and
		 * 12:34, and 65 gives 01:05. Past 99 minutes the minutes print with three digits.
		 */
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				index = (Integer) msg.obj;
				m = index / 60;
				s = index % 60;
				if (s < 10)
					second = "0" + s;
				else
					second = "" + s;
				if (m < 10)
					minute = "0" + m;
				else
					minute = "" + m;
				tv_timer.setText(minute + ":" + second);
			}
		}
	}
}
