/*
 * Shows a settings dialog for the chord-connection ear exercise; back press and outside touches do
 * not close it. Three tab buttons swap one of three inflated pages (chord types, connection count,
 * answer choices) into tabPanel. onCreate inflates all pages up front, then either reloads the
 * saved selections from the "config4setting" preferences or, on a first open, checks the
 * three-chord box. Confirm validates the chord boxes, turns the selections into type, conn and
 * count for the shared RandomQuestion instance, updates the earChord activity's flags and tab
 * view, closes, and saves. Cancel only closes and clears the open flag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrorel.Control.RandomQuestion;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earChord;

public class EarChordAnalysisConnSettingDialog extends AlertDialog {

	/**
	 * Typed as earChord rather than Context because confirm and cancel write its isDialogOpen_conn
	 * and firstCreate_conn fields and call showTabView.
	 */
	private earChord context;
	private View view;

	private View chordView, connView, choiceView;
	// ---Tab页面布局
	private LinearLayout tabPanel;//布局
	private ImageButton ib_connType, ib_connCount, ib_choiceMode,//按钮
			ib_comfirm, ib_cancel;
	private TextView tvChoiceNotice;
	private RandomQuestion mQuestion;
	private RadioGroup rg_conn, rg_choice;
	private RadioButton rb_conn3, rb_conn4, rb_conn5, rb_2choice1, rb_3choice1,
			rb_4choice1;

	private CheckBox cbThree, cbSeven;

	private SharedPreferences sp;
	private SharedPreferences.Editor mEditor;
	
	// 数据存取变量
	private int type, count, conn;

	public EarChordAnalysisConnSettingDialog(earChord context) {
		super(context);
		this.context = context;
		mQuestion = RandomQuestion.getInstance(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(context).inflate(
				R.layout.earchord_analysisconn_setting, null);
		tabPanel = (LinearLayout) view.findViewById(R.id.ess_settingpanel);

		setContentView(view);
		// With back press and outside touches disabled, only the confirm and cancel buttons close
		// the dialog, and both reset the activity's isDialogOpen_conn.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// 获取Tab按钮
		ib_comfirm = (ImageButton) view.findViewById(R.id.ess_set_confirm);
		ib_cancel = (ImageButton) view.findViewById(R.id.ess_set_cancal);
		ib_connType = (ImageButton) view.findViewById(R.id.ess_set_conntype);
		ib_connCount = (ImageButton) view.findViewById(R.id.ess_set_connnum);
		ib_choiceMode = (ImageButton) view.findViewById(R.id.ess_set_choicenum);
		// Each tab button swaps its own page into tabPanel, gives itself the second drawable and
		// gives the other two tabs their first.
		ib_connType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(chordView);
				ib_connType.setBackgroundResource(R.drawable.setting_dialog_general_tab7_2);
				ib_connCount.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_choiceMode.setBackgroundResource(R.drawable.setting_dialog_general_tab11_1);
			}

		});

		ib_connCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(connView);
				ib_connType.setBackgroundResource(R.drawable.setting_dialog_general_tab7_1);
				ib_connCount.setBackgroundResource(R.drawable.setting_dialog_general_tab2_2);
				ib_choiceMode.setBackgroundResource(R.drawable.setting_dialog_general_tab11_1);

			}
		});
		ib_choiceMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabPanel.removeAllViews();
				tabPanel.addView(choiceView);
				ib_connType.setBackgroundResource(R.drawable.setting_dialog_general_tab7_1);
				ib_connCount.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_choiceMode.setBackgroundResource(R.drawable.setting_dialog_general_tab11_2);
			}
		});
		ib_comfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With neither chord type checked, the dialog jumps back to the chord page with a
				// notice and stores nothing.
				if (!cbThree.isChecked() && !cbSeven.isChecked()) {

					tabPanel.removeAllViews();
					tabPanel.addView(chordView);

					tvChoiceNotice.setText("请选择至少一种和弦类型!");
					tvChoiceNotice.setVisibility(View.VISIBLE);

				} else if (cbSeven.isChecked() && !cbThree.isChecked()) {
					tabPanel.removeAllViews();
					tabPanel.addView(chordView);

					cbThree.setChecked(true);
					tvChoiceNotice.setText("必须勾选三和弦!");
					tvChoiceNotice.setVisibility(View.VISIBLE);
				} else {// 两个都勾选,或选择三和弦
					// Only reached with three checked: three alone gives type 3, both boxes give
					// 0. For example, both boxes plus radio_conn4 and radio_3choice1 yield type 0,
					// conn 4, count 3.
					if (!cbSeven.isChecked() && cbThree.isChecked()) {
						type = 3;
					}
					if (cbSeven.isChecked() && cbThree.isChecked()) {
						System.out.println("三七和弦连接混搭");
						type = 0;
					}
					// 获取单选
					switch (rg_conn.getCheckedRadioButtonId()) {
					case R.id.radio_conn3:
						conn = 3;
						break;
					case R.id.radio_conn4:
						conn = 4;
						break;
					case R.id.radio_conn5:
						conn = 5;
						break;
					}
					// 选择其中的一个是正确答案
					switch (rg_choice.getCheckedRadioButtonId()) {
					case R.id.radio_2choice1:
						count = 2;
						break;
					case R.id.radio_3choice1:
						count = 3;
						break;
					case R.id.radio_4choice1:
						count = 4;
						break;
					}

					// If a group has no checked button, getCheckedRadioButtonId returns -1, no
					// case matches, and conn or count keeps its previous value.
					mQuestion.setType(type);
					mQuestion.setCount(count);
					mQuestion.setConn(conn);

					// Clearing firstCreate_conn makes every later open of this dialog load the
					// saved selections instead of the defaults.
					context.showTabView(count);
					context.isDialogOpen_conn = false;
					context.firstCreate_conn = false;
					
					EarChordAnalysisConnSettingDialog.this.dismiss();
					// commit writes the selections synchronously, after the dialog has already
					// been dismissed.
					exportConfig();//存入sp
				}
			}
		});
		ib_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel saves nothing and leaves firstCreate_conn unchanged, so a first open
				// cancelled still counts as a first open.
				EarChordAnalysisConnSettingDialog.this.dismiss();
				context.isDialogOpen_conn = false;
			}
		});
		// 显示最开始的Tab项
		initTabChordType();
		initTabConnCount();
		initTabChoiceMode();
		// Created after the pages are inflated and before importConfig, which needs both sp and
		// the page widgets.
		sp = context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
		mEditor = sp.edit();
		if (!context.firstCreate_conn) {//不是第一次创建此dialog
			importConfig();//不是第一次打开，会第一时间读取配置sp
		}else{
           // On a first open nothing is read; only the three-chord box is preset here.
           cbThree.setChecked(true);//第一次打开，默认选择三和弦
		}
		int w = context.getResources().getDimensionPixelSize(
				R.dimen.ss_seesing_dialog_w);
		int h = context.getResources().getDimensionPixelSize(
				R.dimen.ss_seesing_dialog_h);
		// Sizes the dialog window in pixels from two dimension resources.
		this.getWindow().setLayout(w, h);
	}

	/**
	 * This method also attaches chordView and highlights its tab, so the chord page is the one
	 * visible when the dialog opens.
	 */
	private void initTabChordType() {
		ib_connType.setBackgroundResource(R.drawable.setting_dialog_general_tab7_2);
		chordView = LayoutInflater.from(context).inflate(
				R.layout.general_dialog_chord_conn_chordset, null);
		tabPanel.addView(chordView);
		cbThree = (CheckBox) chordView.findViewById(R.id.cb_choice3chord);
		cbSeven = (CheckBox) chordView.findViewById(R.id.cb_choice7chord);
		tvChoiceNotice = (TextView) chordView.findViewById(R.id.tv_choiceNotice);
		// Checking either box hides the notice if it is showing; unchecking leaves the notice as
		// it is.
		cbThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//勾选了三和弦的选项，关闭提示
				if(isChecked&&tvChoiceNotice.isShown())
					tvChoiceNotice.setVisibility(View.INVISIBLE);
			}
		});

		cbSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//勾选了七和弦的选项，关闭提示
				if(isChecked&&tvChoiceNotice.isShown())
					tvChoiceNotice.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void initTabConnCount() {
		connView = LayoutInflater.from(context).inflate(
				R.layout.general_dialog_numberset2, null);
		rg_conn = (RadioGroup) connView.findViewById(R.id.rg_conn_count);
		rb_conn3 = (RadioButton) connView.findViewById(R.id.radio_conn3);
		rb_conn4 = (RadioButton) connView.findViewById(R.id.radio_conn4);
		rb_conn5 = (RadioButton) connView.findViewById(R.id.radio_conn5);

	}

	private void initTabChoiceMode() {
		choiceView = LayoutInflater.from(context).inflate(
				R.layout.general_dialog_choicemode, null);
		rg_choice = (RadioGroup) choiceView.findViewById(R.id.rg_choice_count);
		rb_2choice1 = (RadioButton) choiceView.findViewById(R.id.radio_2choice1);
		rb_3choice1 = (RadioButton) choiceView.findViewById(R.id.radio_3choice1);
		rb_4choice1 = (RadioButton) choiceView.findViewById(R.id.radio_4choice1);
	}
	
	/**
	 * Stores one boolean per checkbox and radio button under fixed keys; importConfig reads back
	 * exactly these keys.
	 */
	public void exportConfig(){
		//和弦类型
		mEditor.putBoolean("earchord_conn_choice3chord", cbThree.isChecked());
		mEditor.putBoolean("earchord_conn_choice7chord", cbSeven.isChecked());
		//和弦连接数量
		mEditor.putBoolean("earchord_conn_3num", rb_conn3.isChecked());
		mEditor.putBoolean("earchord_conn_4num", rb_conn4.isChecked());
		mEditor.putBoolean("earchord_conn_5num", rb_conn5.isChecked());
		//正确选项数量(作答模式)
		mEditor.putBoolean("earchord_conn_choicemode2", rb_2choice1.isChecked());
		mEditor.putBoolean("earchord_conn_choicemode3", rb_3choice1.isChecked());
		mEditor.putBoolean("earchord_conn_choicemode4", rb_4choice1.isChecked());
		
		mEditor.commit();
	}
	
	/**
	 * Every key defaults to false, so with nothing stored all boxes and radio buttons end up
	 * unchecked.
	 */
	public void importConfig(){
		//和弦类型
		cbThree.setChecked(sp.getBoolean("earchord_conn_choice3chord", false));
		cbSeven.setChecked(sp.getBoolean("earchord_conn_choice7chord", false));
		//和弦连接数量
		rb_conn3.setChecked(sp.getBoolean("earchord_conn_3num", false));
		rb_conn4.setChecked(sp.getBoolean("earchord_conn_4num", false));
		rb_conn5.setChecked(sp.getBoolean("earchord_conn_5num", false));
		//正确选项数量(作答模式)
		rb_2choice1.setChecked(sp.getBoolean("earchord_conn_choicemode2", false));
		rb_3choice1.setChecked(sp.getBoolean("earchord_conn_choicemode3", false));
		rb_4choice1.setChecked(sp.getBoolean("earchord_conn_choicemode4", false));
	}

}
