/*
 * Lets the user pick a sight-singing difficulty rank of 1 to 3 with radio buttons and stores it.
 * onCreate inflates a container, adds the difficulty panel into it, restores the saved rank unless
 * the activity is on its first creation, and disables any rank whose question list on the activity
 * is empty. Confirm writes the rank to the static seeSingingActivity.rank_Hard, asks the activity
 * to move to the next item, dismisses the dialog and saves the rank. Every dismiss clears the
 * activity's isDialogOpen flag, and the context must be a seeSingingActivity because the
 * constructor casts it.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.seeSingingActivity;

/**
 * 视唱界面的配置框
 */
public class SeeSingingSettingDialog extends AlertDialog
{
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private seeSingingActivity context;
	private LinearLayout tabPanel;
	private ImageButton ib_comfirm,ib_cancel;
	private View view ,hardView;
	private RadioGroup rg;
	private RadioButton easy , normal , hard ;
	public SeeSingingSettingDialog(Context context) {
		super(context);
		this.context = (seeSingingActivity) context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(context).inflate(R.layout.trifle_num_set, null);
    	tabPanel = (LinearLayout)view.findViewById(R.id.singsing_settingpanel);
		setContentView(view);
    	setCanceledOnTouchOutside(false);
    	mPreferences = context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
    	mEditor = mPreferences.edit();	
    	ib_comfirm = (ImageButton) view.findViewById(R.id.singsing_set_confirm);
    	ib_cancel = (ImageButton) view.findViewById(R.id.singsing_set_cancal);
    	ib_comfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// When no button is checked the id matches no case, and rank_Hard keeps its
				// previous value.
				switch(rg.getCheckedRadioButtonId())
				{
				case R.id.rg_choice_primary:seeSingingActivity.rank_Hard = 1;break;
				case R.id.rg_choice_middle:seeSingingActivity.rank_Hard = 2;break;
				case R.id.rg_choice_high:seeSingingActivity.rank_Hard = 3;break;
				}
				context.firstCreate = false;
    			// Runs after rank_Hard has been assigned and before the dialog closes.
    			context.toNextShiChangData();
				dismiss();
				// The saved rank is whatever rank_Hard holds, even if no button was checked.
				exportConfig();
			}
		});
    	ib_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	
    	// The difficulty radio group comes from a separate layout that is inserted into tabPanel,
    	// so rg lives inside hardView and not the main view.
    	hardView=LayoutInflater.from(context).inflate(R.layout.general_dialog_hardset, null);
    	rg = (RadioGroup) hardView.findViewById(R.id.Singing_radioGroup);
    	easy = (RadioButton)hardView.findViewById(R.id.rg_choice_primary);
    	normal  = (RadioButton)hardView.findViewById(R.id.rg_choice_middle);
    	hard = (RadioButton)hardView.findViewById(R.id.rg_choice_high);
    	 tabPanel.addView(hardView);
    	// Restoring happens before the empty-list checks, so a saved rank whose list is now empty
    	// ends up disabled and unchecked.
    	if(!context.firstCreate)
    		importConfig();
    	//如果该难度的题目没有，则去掉该单选
    	if(context.primaryList.size()==0)
    	{
    		easy.setEnabled(false);
    		easy.setChecked(false);
    	}
    	
    	if(context.middleList.size()==0)
    	{
    		normal.setEnabled(false);
    		normal.setChecked(false);
    	}
    	
    	if(context.advancedList.size()==0)
    	{
    		hard.setEnabled(false);
    		hard.setChecked(false);
    	}
		int w= context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
		int h= context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
		getWindow().setLayout(w, h);
	}
	/**
	 * Both the confirm and cancel buttons go through this override, so isDialogOpen is reset on
	 * either path.
	 */
	@Override
	public void dismiss() 
	{
		context.isDialogOpen=false;
		super.dismiss();
	}
	private void importConfig()
	{
		// Rank defaults to 1 when nothing is saved; a value outside 1–3 leaves every button
		// unchecked.
		int rank=mPreferences.getInt("earsing_rank", 1);
		switch(rank)
		{
		case 1: easy.setChecked(true);break;
		case 2: normal.setChecked(true);break;
		case 3: hard.setChecked(true);break;
		}
	}
	private void exportConfig()
	{
		mEditor.putInt("earsing_rank", seeSingingActivity.rank_Hard);
		mEditor.commit();
	}
}
