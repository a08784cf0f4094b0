/*
 * Shows a modal settings dialog for chord dictation and applies what the user picks to the shared
 * question generator. The user picks triad types, seventh-chord types, a question count and a set
 * of tonality codes across four tabs that swap inside one panel. Checkbox listeners keep the type
 * lists, the tonality code list and the `sign` counter in step with the boxes. On confirm, the
 * input is checked first, then the lists go to `RandomQuestion` and the host activity generates a
 * question. A background thread then reads the result flag and either rolls back to the previous
 * settings or closes the dialog and saves the choices to shared preferences.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Control.ToastShow;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earChord;

import java.util.ArrayList;

/**
 * The dialog works only inside an `earChord` activity, because the constructor casts its context
 * to that class and later writes that activity's public fields directly.
 */
public class EarChordDictationSettingDialog extends AlertDialog{

	/**
	 * The host activity, which holds the dictation state that the confirm handler resets and calls
	 * into.
	 */
	private earChord context;
	private ImageButton ib_confirm;
	private ImageButton ib_cancel;
	private View view;
	private CheckBox cb_majorThirdChord;
	private CheckBox cb_minorThirdChord;
	private CheckBox cb_majorSeventhChord;
	private CheckBox cb_minorSeventhChord;
	private CheckBox cb_maxMin7Chord;
	private CheckBox cb_minMax7Chord;
	private TextView tv_notice;
	private ImageButton ib_addNum;
	private ImageButton ib_decNum;
	private SeekBar sBar;
	private LinearLayout tabPanel;
	private ImageButton ib_3chord;
	private ImageButton ib_7chord;
	private ImageButton ib_num;
	private ImageButton ib_tonality;
	private View tab3ChordSet;
	private View tab7ChordSet;
	private View tabNumSet;
	private View tabTonalitySet;
	private CheckBox cb_tonality_down1;
	private CheckBox cb_tonality_down2;
	private CheckBox cb_tonality_down3;
	private CheckBox cb_tonality_up1;
	private CheckBox cb_tonality_up2;
	private CheckBox cb_tonality_up3;
	private CheckBox cb_tonality_null;
	private CheckBox cb_choiceAll;
	private CompoundButton.OnCheckedChangeListener cListener;
	/**
	 * Tonality codes of the checked boxes: 1–3 for up single/double/triple, 4–6 for down
	 * single/double/triple, and -1 for the null box.
	 */
	private ArrayList<Integer> listTonality;
	/**
	 * Chord-type labels for the questions; each checked triad box adds three labels and each
	 * checked seventh box adds four.
	 */
	private ArrayList<String> list3ChordType;
	private ArrayList<String> list7ChordType;
	/**
	 * Non-null only while a confirm attempt waits for its result; both posted outcomes set it back
	 * to null on the UI thread.
	 */
	private Thread mThread=null;
	private RandomQuestion mQuestion;
	/**
	 * Counts how many of the seven individual tonality boxes are checked; reaching 7 ticks the
	 * select-all box.
	 */
	private int sign ;
	/**
	 * Question count taken from the seek bar on confirm, which is progress plus one.
	 */
	private int amount ;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private TextView tv3Notice;
	private TextView tv7Notice;
	private TextView tvTonality;
	private ToastShow ts;
	/**
	 * Building order matters: `initConponment` must run before the tab initialisers, because they
	 * use `tabPanel` and `ib_3chord`, and every tab must exist before `importConfig`, which
	 * touches checkboxes in all four tabs.
	 */
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setCancelable(false);
		setCanceledOnTouchOutside(false);
		initConponment();
		setContentView(view);
		
		initTab3chord();
		initTab7chord();
		initTabNum();
		initTabtonality();
		setCanceledOnTouchOutside(false);
		
		// Restoring from preferences goes through `setChecked`, so the checkbox listeners rebuild
		// the type lists, the tonality list and `sign`, instead of filling them here.
		if(!context.firstCreate_dictiation){//不是第一次就往这里通过
			importConfig();
			System.out.println("进来很多次："+sign);
		}else{//是就进这
			// On the first opening these calls fire the listeners too: the major-triad box adds
			// its three labels and the null box adds -1 and sets `sign` to 1, which gives a
			// default that passes confirm validation.
			cb_majorThirdChord.setChecked(true);
			cb_tonality_null.setChecked(true);
			System.out.println("只进来一次"+sign);
		
		}
		
		
		// The window size comes from dimension resources and is set after the content view, so the
		// dialog opens at a fixed size.
		int w=context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
		int h=context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
		this.getWindow().setLayout(w, h);
	
	}
	/**
	 * Loads the preferences file and the two singletons once per dialog instance; `initParam`
	 * creates empty lists, which start matching the unchecked boxes.
	 */
	public EarChordDictationSettingDialog(Context context) {
		super(context);
		this.context=(earChord) context;
		mPreferences=context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
		mEditor=mPreferences.edit();
		ts=ToastShow.getInstance(context);
		mQuestion=RandomQuestion.getInstance(context);
		
		initParam();
	}
	
	/**
	 * Fresh lists and a zero counter start out matching boxes that are all unchecked; the
	 * listeners keep them in step from then on.
	 */
	private void initParam(){
		listTonality=new ArrayList<Integer>();
		list3ChordType=new ArrayList<String>();
		list7ChordType=new ArrayList<String>();
		sign=0;
	
	}
	
	/**
	 * Inflates the root layout and wires the four tab buttons plus confirm and cancel; the tab
	 * content views are created later by the `initTab*` methods, but the click handlers read them
	 * only when clicked.
	 */
	private void initConponment(){
		view=LayoutInflater.from(context).inflate(R.layout.earchord_dictation_setting, null);
		tabPanel=(LinearLayout) view.findViewById(R.id.ess_settingpanel);
		
		ib_3chord=(ImageButton) view.findViewById(R.id.ess_set_3chord);
		ib_7chord=(ImageButton) view.findViewById(R.id.ess_set_7chord);
		ib_num=(ImageButton) view.findViewById(R.id.ess_set_number);
		ib_tonality=(ImageButton) view.findViewById(R.id.ess_set_tonality);
		ib_confirm=(ImageButton) view.findViewById(R.id.ess_set_confirm);
		ib_cancel=(ImageButton) view.findViewById(R.id.ess_set_cancal);
		
		// Each tab button puts its own content view alone in `tabPanel` and marks itself with the
		// `_2` background while the other three get `_1`.
		ib_3chord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(tab3ChordSet);
				ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_2);
				ib_7chord.setBackgroundResource(R.drawable.setting_dialog_general_tab6_1);
				ib_num.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab10_1);
			}
		});
		
		ib_7chord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(tab7ChordSet);
				ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_1);
				ib_7chord.setBackgroundResource(R.drawable.setting_dialog_general_tab6_2);
				ib_num.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab10_1);
			}
		});

		
		ib_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(tabNumSet);
				ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_1);
				ib_7chord.setBackgroundResource(R.drawable.setting_dialog_general_tab6_1);
				ib_num.setBackgroundResource(R.drawable.setting_dialog_general_tab2_2);
				ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab10_1);
			}
		});
		ib_tonality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(tabTonalitySet);
				ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_1);
				ib_7chord.setBackgroundResource(R.drawable.setting_dialog_general_tab6_1);
				ib_num.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab10_2);
			}
		});
		
		// Validates the current selection, then tries to apply it; cancel stays disabled until the
		// attempt is refused or finishes, so the dialog can't close while a result is pending.
		ib_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ib_cancel.setEnabled(false);
				tv3Notice.setVisibility(View.INVISIBLE);
				tv7Notice.setVisibility(View.INVISIBLE);
				tvTonality.setVisibility(View.INVISIBLE);
				// Brings the -1 code into line with the null box before validation, adding it at
				// most once and removing it by value rather than by index.
				if(cb_tonality_null.isChecked()){
					if(!listTonality.contains(-1)){
						listTonality.add(-1);
					}
				}else{
					if(listTonality.contains(-1)){
						listTonality.remove(new Integer(-1));
					}
				}
				
				System.out.println("三和弦勾选个数："+list3ChordType.size());
				System.out.println("七和弦勾选个数："+list7ChordType.size());
				System.out.println("变化音勾选的情况:"+listTonality);
				// With no triad or seventh type chosen, the triad tab comes back to the front with
				// both notices showing and confirm does nothing more.
				if(list3ChordType.size()==0&&list7ChordType.size()==0){
					tabPanel.removeAllViews();
					tabPanel.addView(tab3ChordSet);
					tv7Notice.setVisibility(View.VISIBLE);
					tv3Notice.setVisibility(View.VISIBLE);
					ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_2);
					ib_7chord.setBackgroundResource(R.drawable.setting_dialog_general_tab6_1);
					ib_num.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
					ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab10_1);
					
					ib_cancel.setEnabled(true);
				}else{
					// With no tonality code chosen, the tonality tab is shown with its notice; the
					// tab button backgrounds stay as they were.
					if(listTonality.size()==0){
						tabPanel.removeAllViews();
						tabPanel.addView(tabTonalitySet);
						tvTonality.setVisibility(View.VISIBLE);
						
						ib_cancel.setEnabled(true);
					}else{
						
						// Snapshot of the generator's current settings, which the failure branch
						// puts back if the new selection can't produce questions.
						final ArrayList<String> fore_list3ChordType=mQuestion.getList3Type();
						final ArrayList<String> fore_list7ChordType=mQuestion.getList7Type();
						final ArrayList<Integer> fore_listTonality=mQuestion.getListTonality();
						final int fore_count=mQuestion.getCount();
						System.out.println("fore_1:"+fore_list3ChordType);
						System.out.println("fore_2"+fore_list7ChordType);
						System.out.println("fore_3:"+fore_listTonality);
						System.out.println("fore_4:"+fore_count);
						
						// Progress is zero-based, so progress 0 asks for 1 question and progress 9
						// asks for 10.
						amount=sBar.getProgress()+1;
						// The dialog's own list objects are handed to the generator, so later
						// checkbox changes act on the same lists.
						mQuestion.setList3Type(list3ChordType);
						mQuestion.setList7Type(list7ChordType);
						mQuestion.setListTonality(listTonality);
						context.tempCount=amount;
						
						// Only one attempt can be pending; a tap while one waits still pushes the
						// lists above but starts no second thread.
						if(mThread==null){
							// A no-argument `Handler` made here is bound to the UI thread's
							// looper, so the runnables posted from the worker change views and
							// fields on the UI thread.
							final Handler mHandler=new Handler();
							mThread=new Thread(){
								public void run(){
									try {
										
										// The wait lets `toNextQuestion_dictation`, called right
										// after `start()` on the UI thread, run before the flag is
										// read.
										Thread.sleep(1000);
										// When `isGenerateFailure()` returns false the attempt
										// counts as failed: rollback is flagged on the activity,
										// the flag is set back to true for the next attempt, and
										// the dialog stays open.
										if(!mQuestion.isGenerateFailure()){
											context.setRoolback(true);
											mQuestion.setGenerateFailure(true);
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													ts.show("_(:3 」∠)_  无法生成指定条件下的规定题数，请多选择几个条件再试试!");
													// Restores the snapshot and count taken before the
													// attempt, so the generator goes back to its last
													// working configuration.
													mQuestion.setList3Type(fore_list3ChordType);
													mQuestion.setList7Type(fore_list7ChordType);
													mQuestion.setListTonality(fore_listTonality);
													context.tempCount=fore_count;
													mQuestion.setCount(fore_count);
													ib_cancel.setEnabled(true);
													
													mThread=null;
												}
											});
										}else{
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													// Success readies the activity for a new round: it
													// shows the clear and submit buttons, empties the
													// user's answer, sets both indices to zero and marks
													// that the first opening is over.
													ib_cancel.setEnabled(true);
													context.ib_clear.setVisibility(View.VISIBLE);
													context.ib_submit.setVisibility(View.VISIBLE);
													context.isDialogOpen_dictation=false;
													context.isRespond=true;
													context.userAnswer.clear();
													context.index_user=0;
													context.index_answer=0;
													context.firstCreate_dictiation=false;
													dismiss();
													// Preferences are written only after a successful
													// attempt, so failed or cancelled selections are
													// never restored the next time the dialog opens.
													exportConfig();
													mThread=null;
											
												}
											});
										}
										
										
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							};
							mThread.start();
							
							context.toNextQuestion_dictation();
						}
						
					}
				}
			}
		});

		// Cancel closes the dialog without saving; checkbox changes already made still remain in
		// this instance's lists.
		ib_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				context.isDialogOpen_dictation=false;
			}
		});

	}

	/**
	 * Closes any toast shown through `ts` before the dialog goes away; both the cancel path and
	 * the success path go through here.
	 */
	@Override
	public void dismiss() {
		System.out.println("设置对话框消失");
		ts.closed();
		super.dismiss();
	}

	/**
	 * The triad tab is the one shown first: it is added to the panel here and its button gets the
	 * selected background.
	 */
	private void initTab3chord() {
		
		ib_3chord.setBackgroundResource(R.drawable.setting_dialog_general_tab5_2);
		tab3ChordSet = LayoutInflater.from(context).inflate(R.layout.general_dialog_3chordset, null);
		tabPanel.addView(tab3ChordSet);
	
		tv3Notice=(TextView) tab3ChordSet.findViewById(R.id.tv_3chordset_notice);
	
		cb_majorThirdChord = (CheckBox) tab3ChordSet.findViewById(R.id.cb_major_third_chord);
		cb_minorThirdChord = (CheckBox) tab3ChordSet.findViewById(R.id.cb_minor_third_chord);
	
		// Checking adds three labels and unchecking removes the first copy of each; any change
		// hides the "nothing selected" notice.
		cb_majorThirdChord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv3Notice.isShown()){
					tv3Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list3ChordType.add("大三和弦");
					list3ChordType.add("大六和弦");
					list3ChordType.add("大四六和弦");
				} else {
					list3ChordType.remove("大三和弦");
					list3ChordType.remove("大六和弦");
					list3ChordType.remove("大四六和弦");
				}
			}
		});
	
		cb_minorThirdChord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv3Notice.isShown()){
					tv3Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list3ChordType.add("小三和弦");
					list3ChordType.add("小六和弦");
					list3ChordType.add("小四六和弦");
				} else {
					list3ChordType.remove("小三和弦");
					list3ChordType.remove("小六和弦");
					list3ChordType.remove("小四六和弦");
				}
			}
		});

	}

	/**
	 * Builds the seventh-chord tab without adding it to the panel; it appears only through its tab
	 * button or never, since confirm validation shows the triad tab instead.
	 */
	private void initTab7chord() {
		
		tab7ChordSet = LayoutInflater.from(context).inflate(R.layout.general_dialog_7chordset, null);
	
		tv7Notice=(TextView) tab7ChordSet.findViewById(R.id.tv_7chordset_notice);
	
		cb_majorSeventhChord = (CheckBox) tab7ChordSet.findViewById(R.id.cb_major_seventh_chord);
		cb_minorSeventhChord = (CheckBox) tab7ChordSet.findViewById(R.id.cb_minor_seventh_chord);
		cb_maxMin7Chord = (CheckBox) tab7ChordSet.findViewById(R.id.cb_majorMinor_seventh_chord);
		cb_minMax7Chord = (CheckBox) tab7ChordSet.findViewById(R.id.cb_minorMajor_seventh_chord);
	
		// Each seventh-chord box stands for four labels added or removed together, in the same
		// pattern as the triad boxes.
		cb_majorSeventhChord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv7Notice.isShown()){
					tv7Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list7ChordType.add("大七和弦");
					list7ChordType.add("大五六和弦");
					list7ChordType.add("大三四和弦");
					list7ChordType.add("大二和弦");
				} else {
					list7ChordType.remove("大七和弦");
					list7ChordType.remove("大五六和弦");
					list7ChordType.remove("大三四和弦");
					list7ChordType.remove("大二和弦");
				}
			}
		});
	
		cb_minorSeventhChord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv7Notice.isShown()){
					tv7Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list7ChordType.add("小七和弦");
					list7ChordType.add("小五六和弦");
					list7ChordType.add("小三四和弦");
					list7ChordType.add("小二和弦");
				} else {
					list7ChordType.remove("小七和弦");
					list7ChordType.remove("小五六和弦");
					list7ChordType.remove("小三四和弦");
					list7ChordType.remove("小二和弦");
				}
			}
		});
	
		cb_maxMin7Chord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv7Notice.isShown()){
					tv7Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list7ChordType.add("大小七和弦");
					list7ChordType.add("大小五六和弦");
					list7ChordType.add("大小三四和弦");
					list7ChordType.add("大小二和弦");
				} else {
					list7ChordType.remove("大小七和弦");
					list7ChordType.remove("大小五六和弦");
					list7ChordType.remove("大小三四和弦");
					list7ChordType.remove("大小二和弦");
				}
			}
		});
	
		cb_minMax7Chord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(tv7Notice.isShown()){
					tv7Notice.setVisibility(View.INVISIBLE);
				}
				if (isChecked) {
					list7ChordType.add("小大七和弦");
					list7ChordType.add("小大五六和弦");
					list7ChordType.add("小大三四和弦");
					list7ChordType.add("小大二和弦");
				} else {
					list7ChordType.remove("小大七和弦");
					list7ChordType.remove("小大五六和弦");
					list7ChordType.remove("小大三四和弦");
					list7ChordType.remove("小大二和弦");
				}
			}
		});
		
	
	}

	/**
	 * The seek bar's progress is zero-based while `tv_notice` shows the one-based count, so every
	 * place that writes the text adds one.
	 */
	private void initTabNum() {
		tabNumSet = LayoutInflater.from(context).inflate(R.layout.general_dialog_numberset_chord, null);
		
		
		tv_notice = (TextView) tabNumSet.findViewById(R.id.earchord_setting_notice);
		ib_addNum = (ImageButton) tabNumSet.findViewById(R.id.imagebtn_add);
		ib_decNum = (ImageButton) tabNumSet.findViewById(R.id.imagebtn_reduce);
		sBar = (SeekBar) tabNumSet.findViewById(R.id.earsingle_setting_seekBar);
		
		sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			// Only user drags update the text; the plus and minus buttons call `setProgress`,
			// which reports `fromUser` false, so they set the text themselves.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(fromUser){
					tv_notice.setText(""+(progress+1));
				}
			}
		});
		
		
		ib_addNum.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int cur=sBar.getProgress();
				// Bounded by the seek bar's maximum, so at the top a tap changes nothing; the
				// minus button below stops at zero the same way.
				if(cur<sBar.getMax()){
					cur+=1;
					sBar.setProgress(cur);
					tv_notice.setText(""+(cur+1));
				}
			}
		});
		
		ib_decNum.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int cur=sBar.getProgress();
				if(cur>0){
					cur-=1;
					sBar.setProgress(cur);
					tv_notice.setText(""+(cur+1));
				}
			}
		});
		
		
	
	}
	
	/**
	 * One shared listener serves all eight tonality boxes and branches on the view id.
	 */
	private void initTabtonality() {
		tabTonalitySet = LayoutInflater.from(context).inflate(R.layout.general_dialog_tonalityset, null);
		tvTonality=(TextView) tabTonalitySet.findViewById(R.id.tv_tonality_notice);
		
		cb_tonality_up1 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_up_single);
		cb_tonality_up2 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_up_double);
		cb_tonality_up3 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_up_triple);
		cb_tonality_down1 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_down_single);
		cb_tonality_down2 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_down_double);
		cb_tonality_down3 = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_down_triple);
		cb_tonality_null = (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_Null);
		cb_choiceAll= (CheckBox) tabTonalitySet.findViewById(R.id.cb_tonality_AllChoice);
		
		
		System.out.println("------------------cListener---------------------");
		// `setChecked` inside this listener calls it again for any box whose state changes.
		// Example: with nothing checked, ticking select-all checks down1, whose callback makes
		// `sign` 1 and unticks select-all. Boxes two to six raise `sign` to 6, and the null box
		// makes it 7 and ticks select-all again. That final callback changes no box and leaves
		// `sign` at 7.
		cListener=new CheckBox.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						System.out.println("responed="+buttonView.getId());
						switch(buttonView.getId()){
						case R.id.cb_tonality_up_single:
							if(isChecked){
								listTonality.add(1);
								sign++;
							}else{
								listTonality.remove(new Integer(1));
								sign--;
							}
							// This check in every individual case keeps select-all ticked exactly
							// when all seven are checked.
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check #1-->"+sign);
							break;
						case R.id.cb_tonality_up_double:
							if(isChecked){
								listTonality.add(2);
								sign++;
							}else{
								listTonality.remove(new Integer(2));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check #2-->"+sign);
							break;
						case R.id.cb_tonality_up_triple:
							if(isChecked){
								listTonality.add(3);
								sign++;
							}else{
								listTonality.remove(new Integer(3));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check #3-->"+sign);
							break;
						case R.id.cb_tonality_down_single:
							if(isChecked){
								listTonality.add(4);
								sign++;
							}else{
								listTonality.remove(new Integer(4));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check b1-->"+sign);
							break;
						case R.id.cb_tonality_down_double:
							if(isChecked){
								listTonality.add(5);
								sign++;
							}else{
								listTonality.remove(new Integer(5));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check b2-->"+sign);
							break;
						case R.id.cb_tonality_down_triple:
							if(isChecked){
								listTonality.add(6);
								sign++;
							}else{
								listTonality.remove(new Integer(6));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check b3-->"+sign);
							break;
						case R.id.cb_tonality_Null:
							if(isChecked){
								listTonality.add(-1);
								sign++;
							}else{
								listTonality.remove(new Integer(-1));
								sign--;
							}
							if(sign==7){
								cb_choiceAll.setChecked(true);
							}else {
								cb_choiceAll.setChecked(false);
							}
							System.out.println("check null-->"+sign);
							break;
						// The `sign == 7` guard tells the user unticking select-all apart from the
						// untick caused by one box being cleared. With all seven checked, clearing
						// up1 makes `sign` 6 before select-all is unticked, so the other six stay
						// checked.
						case R.id.cb_tonality_AllChoice:
							if(isChecked){
								cb_tonality_down1.setChecked(true);
								cb_tonality_down2.setChecked(true);
								cb_tonality_down3.setChecked(true);
								cb_tonality_up1.setChecked(true);
								cb_tonality_up2.setChecked(true);
								cb_tonality_up3.setChecked(true);
								cb_tonality_null.setChecked(true);
								sign=7;
							}else if(sign==7){
								cb_tonality_down1.setChecked(false);
								cb_tonality_down2.setChecked(false);
								cb_tonality_down3.setChecked(false);
								cb_tonality_up1.setChecked(false);
								cb_tonality_up2.setChecked(false);
								cb_tonality_up3.setChecked(false);
								cb_tonality_null.setChecked(false);
								sign=0;
							}
							System.out.println("check choice all-->"+sign);
							break;
					}
						// Any tonality change hides the notice that confirm shows when no code is
						// selected.
						if(tvTonality.isShown()){
							tvTonality.setVisibility(View.INVISIBLE);
						}
					}
		};
		cb_tonality_down1.setOnCheckedChangeListener(cListener);
		cb_tonality_down2.setOnCheckedChangeListener(cListener);
		cb_tonality_down3.setOnCheckedChangeListener(cListener);
		cb_tonality_up1.setOnCheckedChangeListener(cListener);
		cb_tonality_up2.setOnCheckedChangeListener(cListener);
		cb_tonality_up3.setOnCheckedChangeListener(cListener);
		cb_tonality_null.setOnCheckedChangeListener(cListener);
		cb_choiceAll.setOnCheckedChangeListener(cListener);
	}

	
	
	/**
	 * Every `setChecked` here fires the listeners, which rebuild the lists and `sign` from the
	 * saved state; a missing count key gives -1 as the text and asks the seek bar for progress -2.
	 */
	private void importConfig(){
		System.out.println("开始触发监听器");
		tv_notice.setText(""+mPreferences.getInt("earchord_dictation_count",-1));
		cb_majorThirdChord.setChecked(mPreferences.getBoolean("earchord_dictation_major3chord", false));
		cb_minorThirdChord.setChecked(mPreferences.getBoolean("earchord_dictation_minor3chord", false));
		cb_majorSeventhChord.setChecked(mPreferences.getBoolean("earchord_dictation_major7chord", false));
		cb_minorSeventhChord.setChecked(mPreferences.getBoolean("earchord_dictation_minor7chord", false));
		cb_maxMin7Chord.setChecked(mPreferences.getBoolean("earchord_dictation_maxMin7chord", false));
		cb_minMax7Chord.setChecked(mPreferences.getBoolean("earchord_dictation_minMax7chord", false));
		// The count is stored one-based by `exportConfig`, so one is subtracted to get the
		// zero-based progress.
		sBar.setProgress(mPreferences.getInt("earchord_dictation_count", -1)-1);
		
		boolean b1=mPreferences.getBoolean("earchord_dictation_tonality_down1", false);
		boolean b2=mPreferences.getBoolean("earchord_dictation_tonality_down2", false);
		boolean b3=mPreferences.getBoolean("earchord_dictation_tonality_down3", false);
		boolean b4=mPreferences.getBoolean("earchord_dictation_tonality_up1", false);
		boolean b5=mPreferences.getBoolean("earchord_dictation_tonality_up2", false);
		boolean b6=mPreferences.getBoolean("earchord_dictation_tonality_up3", false);
		boolean b7=mPreferences.getBoolean("earchord_dictation_tonality_null", false);
		boolean b8=mPreferences.getBoolean("earchord_dictation_tonality_choiceall", false);
		
		cb_tonality_down1.setChecked(b1);
		cb_tonality_down2.setChecked(b2);
		cb_tonality_down3.setChecked(b3);
		cb_tonality_up1.setChecked(b4);
		cb_tonality_up2.setChecked(b5);
		cb_tonality_up3.setChecked(b6);
		cb_tonality_null.setChecked(b7);
		// Select-all is applied last; if all seven saved flags were true, the null box's callback
		// has already ticked it, so this call changes nothing.
		cb_choiceAll.setChecked(b8);
	}
	
	/**
	 * Saves every checkbox and the one-based count under the keys `importConfig` reads, and
	 * `commit` writes them synchronously before returning.
	 */
	private void exportConfig(){
		mEditor.putBoolean("earchord_dictation_major3chord", cb_majorThirdChord.isChecked());
		mEditor.putBoolean("earchord_dictation_minor3chord", cb_minorThirdChord.isChecked());
		mEditor.putBoolean("earchord_dictation_major7chord", cb_majorSeventhChord.isChecked());
		mEditor.putBoolean("earchord_dictation_minor7chord", cb_minorSeventhChord.isChecked());
		mEditor.putBoolean("earchord_dictation_maxMin7chord", cb_maxMin7Chord.isChecked());
		mEditor.putBoolean("earchord_dictation_minMax7chord", cb_minMax7Chord.isChecked());
		mEditor.putInt("earchord_dictation_count", sBar.getProgress()+1);
		
		mEditor.putBoolean("earchord_dictation_tonality_down1", cb_tonality_down1.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_down2", cb_tonality_down2.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_down3", cb_tonality_down3.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_up1", cb_tonality_up1.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_up2", cb_tonality_up2.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_up3", cb_tonality_up3.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_null", cb_tonality_null.isChecked());
		mEditor.putBoolean("earchord_dictation_tonality_choiceall", cb_choiceAll.isChecked());
		mEditor.commit();
	
	}

}
