/*
 * Shows a three-tab settings dialog over the earDouble activity that cannot be cancelled from
 * outside: interval degrees 1 to 8 are chosen by checkbox, a per-group question count by seek bar,
 * and up to five black-key options by toggle buttons. onCreate inflates all three tab views once
 * and swaps them into one panel. Widget listeners keep listMusicalInterval, listMusicalChange,
 * amount and the counters flag and sign in step with the widgets. Confirm hands both lists and the
 * count to the activity, starts the next question and saves the widget states to
 * SharedPreferences. Once the activity's firstCreate is false, importConfig replays those states
 * so the listeners rebuild the lists.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earDouble;

import java.util.ArrayList;

public class EarDoubleSettingDialog extends AlertDialog {

	/**
	 * Activity cast at construction; confirm writes the chosen settings straight into its public
	 * fields and calls its question methods.
	 */
	private earDouble context;
	private View dialogView;
	private TextView tv_warning;
	private TextView tv_notice;
	private ImageButton ib_musical_interval,ib_number,ib_change,ib_confirm,ib_cancel;
	private SeekBar sBar;
	private ImageButton ib_addNum,ib_decNum,ib_key_one,ib_key_two,ib_key_three,ib_key_four,ib_key_five;
	private View tabViewOne,tabViewTwo,tabViewThree;
	private LinearLayout layoutPanel;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private CheckBox cb_one,cb_two,cb_three,cb_four,cb_five,cb_six,cb_seven,cb_eight,cb_all,cb_key_all;
	/**
	 * Chosen degree values 1 to 8 and black-key indices 0 to 4; removals cast to Byte so
	 * ArrayList.remove drops the value rather than treating the byte as an index.
	 */
	private ArrayList<Byte> listMusicalInterval,listMusicalChange;
	/**
	 * Holds only the last listener created; each key's own listener is reached through its tag.
	 */
	private MyListener lis;
	/**
	 * flag is a running count moved by each degree box, where 8 checks the select-all box; sign
	 * counts keys switched on, where 5 checks the key select-all box; amount is the seek bar
	 * progress, one less than the question count.
	 */
	private int flag,sign,amount;

	/**
	 * Throws ClassCastException unless the context is an earDouble activity; the config4setting
	 * preferences and one editor are opened here and reused by importConfig and exportConfig.
	 */
	public EarDoubleSettingDialog(Context context) {
		super(context);
		this.context = (earDouble) context;
		mPreferences = context.getSharedPreferences("config4setting", context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogView = LayoutInflater.from(context).inflate(R.layout.eardouble_setting, null);
		// The back key and outside touches cannot close the dialog, so only the confirm and cancel
		// buttons end it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// initParam must run before the tab builders because their listeners write into the lists
		// it creates.
		initParam();
		ib_musical_interval = (ImageButton) dialogView.findViewById(R.id.ess_set_range);
		ib_number = (ImageButton) dialogView.findViewById(R.id.ess_set_number);
		ib_change = (ImageButton) dialogView.findViewById(R.id.ess_set_change);
		ib_confirm = (ImageButton) dialogView.findViewById(R.id.ess_set_confirm);
		ib_cancel = (ImageButton) dialogView.findViewById(R.id.ess_set_cancal);
		layoutPanel =  (LinearLayout) dialogView.findViewById(R.id.ess_settingpanel);
		setContentView(dialogView);
		// The tab builders need the panel found above; the first one also puts tabViewOne in the
		// panel as the default tab, and all three must exist before importConfig touches their
		// widgets.
		tab_musicalInterval();
		tab_musicalCount();
		tab_musicalChange();

		// Each tab button swaps its view into the single panel and gives itself the _2 drawable
		// and the others _1 to mark the active tab.
		ib_musical_interval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPanel.removeAllViews();
				layoutPanel.addView(tabViewOne);
				ib_musical_interval.setBackgroundResource(R.drawable.setting_dialog_general_tab4_2);
				ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_1);
			}
		});

		ib_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPanel.removeAllViews();
				layoutPanel.addView(tabViewTwo);
				ib_musical_interval.setBackgroundResource(R.drawable.setting_dialog_general_tab4_1);
				ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_2);
				ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_1);
			}
		});

		ib_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("eardouble_setting----->change");
				layoutPanel.removeAllViews();
				layoutPanel.addView(tabViewThree);
				ib_musical_interval.setBackgroundResource(R.drawable.setting_dialog_general_tab4_1);
				ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_2);
			}
		});

		ib_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Re-applies the third-degree box state to the list, adding or removing 3 so the
				// list matches the box before the empty check.
				if(cb_three.isChecked()){
					if(!listMusicalInterval.contains((byte)3))
						listMusicalInterval.add((byte)3);
				}else{
					if(listMusicalInterval.contains((byte)3))
						listMusicalInterval.remove((Byte) (byte) 3);
				}

				// With no degree chosen the dialog stays open, shows the warning and jumps back to
				// the interval tab.
				if(listMusicalInterval.size()==0){
					tv_warning.setVisibility(View.VISIBLE);
					layoutPanel.removeAllViews();
					layoutPanel.addView(tabViewOne);
					ib_musical_interval.setBackgroundResource(R.drawable.setting_dialog_general_tab4_2);
					ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
					ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_1);
				}else{
					System.out.println("amount（一组的题量）:"+(amount+1));
					System.out.println("listMusicalChange:"+listMusicalChange);
					System.out.println("listMusicalInterval:"+listMusicalInterval);
					// The activity's old lists are cleared and then replaced by references to this
					// dialog's lists, so both share the same objects; amount+1 turns progress into
					// a count, e.g. progress 4 gives 5 questions per group.
					context.dictation_intervel.clear();
					context.dictation_changes.clear();
					context.dictation_amount = amount + 1;
					context.dictation_intervel = listMusicalInterval;
					context.dictation_changes = listMusicalChange;
					// Starts the next question, shows the clear and submit buttons and resets the
					// activity's answer state; firstCreate false makes later dialogs restore the
					// saved settings.
					context.toNextQuestion_dictaion();
					context.getmView().showNextQuestionView(2);
					context.ib_clear.setVisibility(View.VISIBLE);
					context.ib_submit.setVisibility(View.VISIBLE);
					EarDoubleSettingDialog.this.dismiss();
					context.isDialogOpen = false;
					context.isRespond = true;
					context.userAnswer.clear();
					context.count = 0;
					context.firstCreate = false;
					// Saved from the widget states, not from the lists, after everything is handed
					// over.
					exportConfig();
				}
			}
		});

		ib_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without touching the activity's settings or the saved configuration.
				EarDoubleSettingDialog.this.dismiss();
				context.isDialogOpen = false;
			}
		});
		setCanceledOnTouchOutside(false);
		// Restores saved states only after an earlier confirm; setting each widget triggers its
		// listener, which rebuilds the lists and counters.
		if(!context.firstCreate)
			importConfig();
		// Window size comes from dimension resources and is applied after the content view is set.
		int w = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
		int h = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
		getWindow().setLayout(w, h);
	}

	/**
	 * Called once per onCreate; the selection starts empty, so nothing reaches the activity until
	 * widgets or importConfig fill the lists.
	 */
	private void initParam(){
		flag=1;
		sign=0;
		listMusicalChange = new ArrayList<Byte>();
		listMusicalInterval = new ArrayList<Byte>();
		amount = 0;
	}

	/**
	 * Builds the interval tab, makes it the visible default, and wires the eight degree boxes
	 * before the select-all box, whose listener drives all eight box fields.
	 */
	private void tab_musicalInterval() {
		ib_musical_interval.setBackgroundResource(R.drawable.setting_dialog_general_tab4_2);
		tabViewOne = LayoutInflater.from(context).inflate(R.layout.general_dialog_musicintervalset, null);
		layoutPanel.addView(tabViewOne);
		tv_warning = (TextView) tabViewOne.findViewById(R.id.musicintervalset_tv_notice);
		setCheckBoxStatus(R.id.cb_one_degree);
		setCheckBoxStatus(R.id.cb_two_degree);
		setCheckBoxStatus(R.id.cb_three_degree);
		setCheckBoxStatus(R.id.cb_four_degree);
		setCheckBoxStatus(R.id.cb_five_degree);
		setCheckBoxStatus(R.id.cb_six_degree);
		setCheckBoxStatus(R.id.cb_seven_degree);
		setCheckBoxStatus(R.id.cb_eight_degree);
		setAllCheckBoxStatus();
	}

	/**
	 * Finds the box in tabViewOne, binds its degree through linkRelationship, and stores it in the
	 * matching field so other methods can check or read it.
	 */
	public void setCheckBoxStatus(int id){
		CheckBox cb = (CheckBox) tabViewOne.findViewById(id);
		final byte degree = linkRelationship(id);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// Checking a box hides the empty-selection warning; unchecking leaves it as it is.
				if(isChecked&&tv_warning.isShown())
					tv_warning.setVisibility(View.INVISIBLE);
				// The list and flag change before the select-all sync below, so that sync sees the
				// new count; unchecking select-all from here does not clear the other boxes, since
				// its listener clears only when flag is 8.
				if(isChecked){
					listMusicalInterval.add(degree);
					flag++;
				}else{
					listMusicalInterval.remove((Byte)degree);
					flag--;
				}
				System.out.println("勾选的性质:"+degree);
				if(flag==8){
					cb_all.setChecked(true);
				}else{
					cb_all.setChecked(false);
				}
			}
		});
		switch(id){
		case R.id.cb_one_degree:
			cb_one = cb;
			break;
		case R.id.cb_two_degree:
			cb_two = cb;
			break;
		case R.id.cb_three_degree:
			cb_three = cb;
			break;
		case R.id.cb_four_degree:
			cb_four = cb;
			break;
		case R.id.cb_five_degree:
			cb_five = cb;
			break;
		case R.id.cb_six_degree:
			cb_six = cb;
			break;
		case R.id.cb_seven_degree:
			cb_seven = cb;
			break;
		case R.id.cb_eight_degree:
			cb_eight = cb;
			break;
		}
	}

	/**
	 * Checking select-all while flag is not 8 checks every box, tops up the list so each degree 1
	 * to 8 appears once, then forces flag to 8; unchecking it while flag is 8 unchecks every box,
	 * clears the list and sets flag to 0. Any other combination only logs.
	 */
	public void setAllCheckBoxStatus(){
		cb_all = (CheckBox) tabViewOne.findViewById(R.id.cb_allChoice);
		cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				if(tv_warning.isShown()&&isChecked)
					tv_warning.setVisibility(View.INVISIBLE);
				if(isChecked){
					if(flag!=8){
						cb_one.setChecked(true);
						cb_two.setChecked(true);
						cb_three.setChecked(true);
						cb_four.setChecked(true);
						cb_five.setChecked(true);
						cb_six.setChecked(true);
						cb_seven.setChecked(true);
						cb_eight.setChecked(true);
						if(!listMusicalInterval.contains((byte)1))
							listMusicalInterval.add((byte)1);
						if(!listMusicalInterval.contains((byte)2))
							listMusicalInterval.add((byte)2);
						if(!listMusicalInterval.contains((byte)3))
							listMusicalInterval.add((byte)3);
						if(!listMusicalInterval.contains((byte)4))
							listMusicalInterval.add((byte)4);
						if(!listMusicalInterval.contains((byte)5))
							listMusicalInterval.add((byte)5);
						if(!listMusicalInterval.contains((byte)6))
							listMusicalInterval.add((byte)6);
						if(!listMusicalInterval.contains((byte)7))
							listMusicalInterval.add((byte)7);
						if(!listMusicalInterval.contains((byte)8))
							listMusicalInterval.add((byte)8);
						System.out.println("勾选按钮生效A"+flag);
						flag = 8;
					}else{
						System.out.println("check,flag="+flag);
					}
				}else{
					if(flag==8){
						System.out.println("取消全选按钮生效A");
						cb_one.setChecked(false);
						cb_two.setChecked(false);
						cb_three.setChecked(false);
						cb_four.setChecked(false);
						cb_five.setChecked(false);
						cb_six.setChecked(false);
						cb_seven.setChecked(false);
						cb_eight.setChecked(false);
						flag = 0;
						listMusicalInterval.clear();
					}else{
						System.out.println("cancel,flag="+flag);
					}
				}
			}
		});
	}

	/**
	 * Builds the count tab; the seek bar and the plus and minus buttons all write amount, and the
	 * notice shows amount+1, so progress 0 reads as 1.
	 */
	private void tab_musicalCount() {
		tabViewTwo = LayoutInflater.from(context).inflate(R.layout.general_dialog_numberset_double, null);
		tv_notice = (TextView) tabViewTwo.findViewById(R.id.eardouble_setting_notice);
		ib_addNum = (ImageButton) tabViewTwo.findViewById(R.id.imagebtn_add);
		ib_decNum = (ImageButton) tabViewTwo.findViewById(R.id.imagebtn_reduce);
		sBar = (SeekBar) tabViewTwo.findViewById(R.id.earsingle_setting_seekBar);
		sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				amount = progress;
				tv_notice.setText(""+(progress+1));
			}
		});

		ib_addNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				amount = sBar.getProgress();
				// Steps stay between 0 and the bar maximum, starting from the bar's current
				// progress rather than the stored amount.
				if(amount<sBar.getMax()){
					amount++;
					sBar.setProgress(amount);
					tv_notice.setText(""+(amount+1));
				}
			}
		});

		ib_decNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				amount = sBar.getProgress();
				if(amount>0){
					amount--;
					sBar.setProgress(amount);
					tv_notice.setText(""+(amount+1));
				}
			}
		});
	}

	/**
	 * Builds the key tab; each of the five buttons gets its own MyListener before the select-all
	 * box is wired, because that box reaches the listeners through the button tags.
	 */
	private void tab_musicalChange() {
		tabViewThree = LayoutInflater.from(context).inflate(R.layout.general_dialog_changeset, null);
		setImageButtonStatus(R.id.imagebtn_blackkey_one);
		setImageButtonStatus(R.id.imagebtn_blackkey_two);
		setImageButtonStatus(R.id.imagebtn_blackkey_three);
		setImageButtonStatus(R.id.imagebtn_blackkey_four);
		setImageButtonStatus(R.id.imagebtn_blackkey_five);
		setAllCheckBoxState();
	}

	/**
	 * Checking it while sign is not 5 highlights every key, marks each listener on, adds indices 0
	 * to 4 once and sets sign to 5; unchecking it only when sign is 5 reverses all of that.
	 * setClick changes state without calling onClick, so this handler updates the drawables and
	 * the list itself.
	 */
	private void setAllCheckBoxState(){
		cb_key_all = (CheckBox) tabViewThree.findViewById(R.id.cb_key_all);
		cb_key_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(sign!=5){
						ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						((MyListener)ib_key_one.getTag()).setClick(true);
						((MyListener)ib_key_two.getTag()).setClick(true);
						((MyListener)ib_key_three.getTag()).setClick(true);
						((MyListener)ib_key_four.getTag()).setClick(true);
						((MyListener)ib_key_five.getTag()).setClick(true);
						if(!listMusicalChange.contains((byte)0))
							listMusicalChange.add((byte)0);
						if(!listMusicalChange.contains((byte)1))
							listMusicalChange.add((byte)1);
						if(!listMusicalChange.contains((byte)2))
							listMusicalChange.add((byte)2);
						if(!listMusicalChange.contains((byte)3))
							listMusicalChange.add((byte)3);
						if(!listMusicalChange.contains((byte)4))
							listMusicalChange.add((byte)4);
						sign = 5;
					}
				}else{
					if(sign==5){
						ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						((MyListener)ib_key_one.getTag()).setClick(false);
						((MyListener)ib_key_two.getTag()).setClick(false);
						((MyListener)ib_key_three.getTag()).setClick(false);
						((MyListener)ib_key_four.getTag()).setClick(false);
						((MyListener)ib_key_five.getTag()).setClick(false);
						listMusicalChange.clear();
						sign = 0;
					}
				}
			}
		});
	}

	/**
	 * Creates one MyListener per key, bound to the index from linkRelationship2, and stores the
	 * button in the matching field.
	 */
	private void setImageButtonStatus(int id){
		ImageButton ib = (ImageButton) tabViewThree.findViewById(id);
		final byte keyFlag =linkRelationship2(id);
		lis = new MyListener(ib,keyFlag);
		ib.setOnClickListener(lis);
		// the listener is kept as the button's tag so its state can be read and set later
		switch (id) {
			case R.id.imagebtn_blackkey_one:
				ib_key_one = ib;
				ib_key_one.setTag(lis);
				break;
			case R.id.imagebtn_blackkey_two:
				ib_key_two = ib;
				ib_key_two.setTag(lis);
				break;
			case R.id.imagebtn_blackkey_three:
				ib_key_three = ib;
				ib_key_three.setTag(lis);
				break;
			case R.id.imagebtn_blackkey_four:
				ib_key_four = ib;
				ib_key_four.setTag(lis);
				break;
			case R.id.imagebtn_blackkey_five:
				ib_key_five  = ib;
				ib_key_five.setTag(lis);
				break;
		}
	}

	/**
	 * Maps a degree box id to the degree 1 to 8 it adds to the list; any other id gives 0.
	 */
	public byte linkRelationship(int id){
		byte flag = 0;
		switch (id) {
			case R.id.cb_one_degree:
				flag = 1;
				break;
			case R.id.cb_two_degree:
				flag = 2;
				break;

			case R.id.cb_three_degree:
				flag = 3;
				break;

			case R.id.cb_four_degree:
				flag = 4;
				break;

			case R.id.cb_five_degree:
				flag = 5;
				break;

			case R.id.cb_six_degree:
				flag = 6;
				break;

			case R.id.cb_seven_degree:
				flag = 7;
				break;

			case R.id.cb_eight_degree:
				flag = 8;
				break;
		}
		return flag;
	}

	/**
	 * Key one has no case and gets the default 0, so the five keys map to 0 to 4, e.g.
	 * blackkey_three gives 2, matching the indices used by select-all and importConfig.
	 */
	public byte linkRelationship2(int id){
		byte flag = 0;
		switch (id) {
			case R.id.imagebtn_blackkey_two:
				flag = 1;
				break;

			case R.id.imagebtn_blackkey_three:
				flag = 2;
				break;

			case R.id.imagebtn_blackkey_four:
				flag = 3;
				break;

			case R.id.imagebtn_blackkey_five:
				flag = 4;
				break;
		}
		return flag;
	}

	/**
	 * Degree boxes restore through their listeners, which append degrees and move flag; the key
	 * listeners only get setClick, which fires nothing, so the checks below re-add indices,
	 * drawables and sign by hand. The key select-all box is set last, after sign is counted.
	 */
	public void importConfig(){
		// Shows the saved count directly; with no saved value this reads -1.
		tv_notice.setText(""+mPreferences.getInt("eardouble_count", -1));
		cb_one.setChecked(mPreferences.getBoolean("eardouble_one_degree", false));
		cb_two.setChecked(mPreferences.getBoolean("eardouble_two_degree", false));
		cb_three.setChecked(mPreferences.getBoolean("eardouble_three_degree", false));
		System.out.println("cb_three boolean:"+mPreferences.getBoolean("eardouble_three_degree", false));
		cb_four.setChecked(mPreferences.getBoolean("eardouble_four_degree", false));
		cb_five.setChecked(mPreferences.getBoolean("eardouble_five_degree", false));
		cb_six.setChecked(mPreferences.getBoolean("eardouble_six_degree", false));
		cb_seven.setChecked(mPreferences.getBoolean("eardouble_seven_degree", false));
		cb_eight.setChecked(mPreferences.getBoolean("eardouble_eight_degree", false));
		cb_all.setChecked(mPreferences.getBoolean("eardouble_all_degree", false));
		System.out.println("importConfig:flag="+flag);
		// The stored value is progress+1, so one is subtracted; a changed progress then reaches
		// onProgressChanged, which updates amount and the notice.
		sBar.setProgress(mPreferences.getInt("eardouble_count", -1)-1);
		MyListener l1 = (MyListener) ib_key_one.getTag();
		MyListener l2 = (MyListener) ib_key_two.getTag();
		MyListener l3 = (MyListener) ib_key_three.getTag();
		MyListener l4 = (MyListener) ib_key_four.getTag();
		MyListener l5 = (MyListener) ib_key_five.getTag();
		l1.setClick(mPreferences.getBoolean("eardouble_key_one", false));
		l2.setClick(mPreferences.getBoolean("eardouble_key_two", false));
		l3.setClick(mPreferences.getBoolean("eardouble_key_three", false));
		l4.setClick(mPreferences.getBoolean("eardouble_key_four", false));
		l5.setClick(mPreferences.getBoolean("eardouble_key_five", false));
		if(l1.isClick()){
			ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
			listMusicalChange.add((byte)0);
		}

		if(l2.isClick()){
			ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			listMusicalChange.add((byte)1);
			sign++;
		}

		if(l3.isClick()){
			sign++;
			ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			listMusicalChange.add((byte)2);
		}

		if(l4.isClick()){
			listMusicalChange.add((byte)3);
			ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}

		if(l5.isClick()){
			listMusicalChange.add((byte)4);
			ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		cb_key_all.setChecked(mPreferences.getBoolean("eardouble_key_all", false));
	}

	/**
	 * Writes every widget state under eardouble_ keys: degree boxes, both select-all boxes, the
	 * count as progress+1, and each key's state from its tagged listener. commit writes
	 * synchronously before the confirm handler returns.
	 */
	public void exportConfig(){
		mEditor.putBoolean("eardouble_one_degree", cb_one.isChecked());
		mEditor.putBoolean("eardouble_two_degree", cb_two.isChecked());
		mEditor.putBoolean("eardouble_three_degree", cb_three.isChecked());
		mEditor.putBoolean("eardouble_four_degree", cb_four.isChecked());
		mEditor.putBoolean("eardouble_five_degree", cb_five.isChecked());
		mEditor.putBoolean("eardouble_six_degree", cb_six.isChecked());
		mEditor.putBoolean("eardouble_seven_degree", cb_seven.isChecked());
		mEditor.putBoolean("eardouble_eight_degree", cb_eight.isChecked());
		mEditor.putBoolean("eardouble_all_degree", cb_all.isChecked());
		mEditor.putInt("eardouble_count", sBar.getProgress()+1);
		mEditor.putBoolean("eardouble_key_one", ((MyListener) ib_key_one.getTag()).isClick());
		mEditor.putBoolean("eardouble_key_two", ((MyListener) ib_key_two.getTag()).isClick());
		mEditor.putBoolean("eardouble_key_three", ((MyListener) ib_key_three.getTag()).isClick());
		mEditor.putBoolean("eardouble_key_four", ((MyListener) ib_key_four.getTag()).isClick());
		mEditor.putBoolean("eardouble_key_five", ((MyListener) ib_key_five.getTag()).isClick());
		mEditor.putBoolean("eardouble_key_all", cb_key_all.isChecked());
		mEditor.commit();
	}

	/**
	 * Toggle for one black key: isClick holds whether the key is on, keyFlag the index it adds to
	 * listMusicalChange, and sign, shared by all five, counts keys that are on.
	 */
	private class MyListener implements android.view.View.OnClickListener{

		private boolean isClick = false;
		private ImageButton ib;
		private byte keyFlag;

		public MyListener(ImageButton ib,byte keyFlag){
			this.ib = ib;
			this.keyFlag = keyFlag;
		}

		public void setClick(boolean isClick){
			this.isClick = isClick;
		}

		public boolean isClick(){
			return this.isClick;
		}

		@Override
		public void onClick(View v) {
			// Any key press hides the empty-selection warning, which sits on the interval tab.
			if(tv_warning.isShown())
				tv_warning.setVisibility(View.INVISIBLE);
			if(!isClick){
				ib.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
				if(!listMusicalChange.contains(keyFlag))
					listMusicalChange.add(keyFlag);
				isClick = true;
				sign++;
			}else{
				if(listMusicalChange.contains(keyFlag))
					listMusicalChange.remove((Byte)keyFlag);
				ib.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
				isClick = false;
				sign--;
			}
			// sign is updated before this sync, so when it falls from 5 to 4 the select-all box
			// unchecks without its listener clearing the other keys, which happens only at sign 5.
			if(sign==5){
				cb_key_all.setChecked(true);
			}else{
				cb_key_all.setChecked(false);
			}
		}
	}
}
