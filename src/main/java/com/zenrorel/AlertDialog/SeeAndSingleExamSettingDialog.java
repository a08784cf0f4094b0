/*
 * Lets the user choose how many single-note, double-note, triad and seventh-chord questions an
 * exam holds, shows the resulting total score, and stores the choice. onCreate inflates the layout
 * and wires confirm and cancel. It then reads starting counts from the layout's TextViews and,
 * unless the owning activity is on its first creation, overwrites them from the "config4setting"
 * preferences. Confirm hands the four counts to the activity's dialogFeedback, clears the
 * activity's dialog reference and saves the counts, while cancel only dismisses and clears the
 * reference. The constructor casts its context, so it must be a singingListeningExam.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrorel.customview.TestStandardView;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.singingListeningExam;

/**
 * 见唱单音的配置框
 */
public class SeeAndSingleExamSettingDialog extends AlertDialog
{
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private singingListeningExam context;
	private TestStandardView tsv;
	private ImageButton ib_confirm,ib_cancel;
	private View diaoloView;
	//排列数字设置界面
	private ImageButton ib_addNum_single, ib_decNum_single, ib_addNum_double, ib_decNum_double, ib_addNum_chord, ib_decNum_chord;
	private TextView tv_single, tv_double, tv_3chord, tv_7chord,tv_previewscore;
	private View numberView;
	/**
	 * Each count is kept equal to the number shown in its TextView; every button handler updates
	 * both together.
	 */
	private int count_single, count_double, count_3chord, count_7chord;	
	
	public SeeAndSingleExamSettingDialog(Context context,TestStandardView testStandardView)
	{
		super(context);
		this.context=(singingListeningExam)context;
		this.tsv=testStandardView;
	}
	
	/**
	 * Must run before initNumberPanel and importConfig, which rely on diaoloView and mPreferences
	 * set here.
	 */
	private void createDialog()
	{
		diaoloView=LayoutInflater.from(context).inflate(R.layout.seeandsingling_setting, null);
		tv_previewscore=(TextView)diaoloView.findViewById(R.id.textView2);
		ib_confirm=(ImageButton)diaoloView.findViewById(R.id.sas_set_confirm);
		ib_cancel=(ImageButton)diaoloView.findViewById(R.id.sas_set_cancal);
		setContentView(diaoloView);
    	setCanceledOnTouchOutside(false);
    	mPreferences = context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
    	mEditor = mPreferences.edit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		createDialog();
		registerListener();
		initNumberPanel();
		// initNumberPanel has already loaded the layout's default numbers, so on first creation
		// those remain. Otherwise the saved values replace them.
		if(!context.firstCreate)
			importConfig();
		int w= context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
		int h= context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
		// The window size is set after the content view so the fixed dimension values take effect.
		getWindow().setLayout(w, h);
	}
	
	
	private void registerListener()
	{
		ib_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println(count_3chord+","+count_7chord);
				// The activity receives the counts before the dialog closes; they are written to
				// preferences afterwards.
				context.dialogFeedback(count_single,count_double,count_3chord,count_7chord);
				dismiss();
				context.setSettingDialog(null);
				// Clearing firstCreate makes later dialogs start from the saved counts instead of
				// the layout defaults.
				context.firstCreate = false;
				exportConfig();
			}
		});
		
		ib_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				context.setSettingDialog(null);
			}
		});
	}
	
	
	private void initNumberPanel()
	{
		// This uses the dialog's own findViewById, which only finds the view because
		// setContentView has already been called.
		numberView= findViewById(R.id.sas_setLayout_num);
		
		tv_single= (TextView) diaoloView.findViewById(R.id.sas_tv_single);
		tv_double= (TextView) diaoloView.findViewById(R.id.sas_tv_double);
		tv_3chord= (TextView) diaoloView.findViewById(R.id.sas_tv_3chord);
		tv_7chord= (TextView) diaoloView.findViewById(R.id.sas_tv_7chord);
		
		// The layout texts must parse as integers, or Integer.parseInt throws
		// NumberFormatException here.
		count_single=Integer.parseInt(tv_single.getText().toString());
		count_double=Integer.parseInt(tv_double.getText().toString());
		count_3chord=Integer.parseInt(tv_3chord.getText().toString());
		count_7chord=Integer.parseInt(tv_7chord.getText().toString());		
		
		ib_addNum_single= (ImageButton) numberView.findViewById(R.id.sas_add_single);
		ib_decNum_single= (ImageButton) numberView.findViewById(R.id.sas_reduce_single);
		ib_addNum_double= (ImageButton) numberView.findViewById(R.id.sas_add_double);
		ib_decNum_double= (ImageButton) numberView.findViewById(R.id.sas_reduce_double);
		ib_addNum_chord= (ImageButton) numberView.findViewById(R.id.sas_add_chord);
		ib_decNum_chord= (ImageButton) numberView.findViewById(R.id.sas_reduce_chord);
		
		ib_addNum_single.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Single-note count is kept within 3 to 10; a press at either limit changes
				// nothing.
				if(count_single<10)
				{
					tv_single.setText(""+(++count_single));
					resetPreScore();
				}
			}
		});
		ib_decNum_single.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(count_single>3)
				{
					tv_single.setText(""+(--count_single));
					resetPreScore();
				}
			}
		});
		
		
		ib_addNum_double.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Double-note count is kept within 3 to 6.
				if(count_double<6)
				{
					tv_double.setText(""+(++count_double));
					resetPreScore();
				}
			}
		});
		ib_decNum_double.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(count_double>3)
				{
					tv_double.setText(""+(--count_double));
					resetPreScore();
				}
			}
		});
		
		ib_addNum_chord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Triads range over 0 to 4 and sevenths are always 4 minus triads, so the chord
				// questions total 4; for example, triads going from 0 to 1 make sevenths 3.
				if(count_3chord<4)
				{
					tv_3chord.setText(""+(++count_3chord));
					count_7chord=4-count_3chord;
					tv_7chord.setText(""+(count_7chord));
					resetPreScore();
				}
			}
		});
		ib_decNum_chord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(count_3chord>0)
				{
					tv_3chord.setText(""+(--count_3chord));
					count_7chord=4-count_3chord;
					tv_7chord.setText(""+(count_7chord));
					resetPreScore();
				}
			}
		});
		
	}
	
	/**
	 * 导入配置信息
	 */
	private void importConfig()
	{
		// A missing key yields 3 for each count.
		count_single=mPreferences.getInt("test_single_num", 3);
		count_double=mPreferences.getInt("test_double_num", 3);
		count_3chord=mPreferences.getInt("test_3chord_num", 3);
		count_7chord=mPreferences.getInt("test_7chord_num", 3);	
		System.out.println("count_single="+count_single);
		System.out.println("count_double="+count_double);
		System.out.println("count_3chord="+count_3chord);
		System.out.println("count_7chord="+count_7chord);
		tv_single.setText(""+count_single);
		tv_double.setText(""+count_double);
		tv_3chord.setText(""+count_3chord);
		tv_7chord.setText(""+count_7chord);
		resetPreScore();
	}
	
	/**
	 * 导出配置信息
	 */
	private void exportConfig()
	{
		mEditor.putInt("test_single_num", count_single);
		mEditor.putInt("test_double_num", count_double);
		mEditor.putInt("test_3chord_num", count_3chord);
		mEditor.putInt("test_7chord_num", count_7chord);
		// commit writes to storage synchronously on the calling thread.
		mEditor.commit();
	}
	/**
	 * 重设预览分值框内的内容
	 */
	public void resetPreScore()
	{
		// Weights are 5, 10, 15 and 20 points per single, double, triad and seventh question. For
		// example, counts 3, 3, 1 and 3 give 15 + 30 + 15 + 60 = 120.
		int	score =count_single*5+count_double*10+count_3chord*15+count_7chord*20;
		tv_previewscore.setText("总分值:"+score+"分");
	}
	
}
