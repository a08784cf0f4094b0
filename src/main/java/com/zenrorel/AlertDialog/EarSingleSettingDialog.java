/*
 * Shows a modal settings dialog for the single-note exercise screen. One tab holds a seek bar with
 * plus and minus buttons for the question count, and the other holds five black-key toggles plus a
 * select-all check box. onCreate builds the views and wires the listeners, and unless the host
 * activity reports its first creation it restores the last choices from the "config4setting"
 * preferences. Confirm turns the widget state into a count, a range list and a key-index list,
 * hands them to the shared RandomQuestion instance and asks it for a new problem. It then updates
 * flags on the host activity and saves the choices, while cancel only closes the dialog.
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

import com.zenrorel.Control.RandomQuestion;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earSingle;

import java.util.ArrayList;

public class EarSingleSettingDialog extends AlertDialog
{
	// UI
	private View diaoloView;
	private View changeView;
	private View numberView;
	private View rangeView;
	private ImageButton ib_number;
	private ImageButton ib_change;
	private ImageButton ib_confirm;
	private ImageButton ib_cancel;
	private LinearLayout layoutPanel;
	private SeekBar sBar;
	private ImageButton ib_addNum;
	private ImageButton ib_decNum;
	private ImageButton ib_key_one;
	private ImageButton ib_key_two;
	private ImageButton ib_key_three;
	private ImageButton ib_key_four;
	private ImageButton ib_key_five;
	private CheckBox cb_key_all;
	private TextView tv_notice;
	private TextView tv_warning;

	// 活动
	private earSingle context;
	/**
	 * Shared question generator fetched in onCreate; the confirm button pushes the collected
	 * parameters into it before asking for a problem.
	 */
	private RandomQuestion mQuestion;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	// 数据
	private int flag = 1;
	/**
	 * Kept equal to the number of true key flags by every key click, the select-all listener and
	 * importConfig; 5 means all keys are selected.
	 */
	private int sign = 0; // 记录键的数量
	private boolean isKeyOne = false;
	private boolean isKeyTwo = false;
	private boolean isKeyThree = false;
	private boolean isKeyFour = false;
	private boolean isKeyFive = false;
	/**
	 * Question range values, rebuilt as 1 to 8 on every confirm.
	 */
	private ArrayList<Byte> listRange;
	/**
	 * Zero-based indices, 0 to 4, of the selected keys, rebuilt on every confirm and passed to
	 * RandomQuestion.
	 */
	private ArrayList<Byte> listChange;
	/**
	 * Question count, always seek bar progress plus one, so progress 0 means one question.
	 */
	private int count;

	/**
	 * The context is cast to earSingle, so the dialog can only be created from that activity; any
	 * other context throws ClassCastException here.
	 */
	public EarSingleSettingDialog(Context context)
	{
		super(context);
		this.context = (earSingle) context;
	}

	/**
	 * Must run before registerListener and the panel builders, since those use the buttons and the
	 * panel container found here. Only the number tab gets its selected background because the
	 * number panel is the one added first.
	 */
	private void createDialog()
	{
		this.diaoloView = LayoutInflater.from(this.context).inflate(R.layout.earsingle_setting, null);
		this.ib_number = (ImageButton) diaoloView.findViewById(R.id.ess_set_number);
		this.ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_2);
		this.ib_change = (ImageButton) diaoloView.findViewById(R.id.ess_set_change);
		this.ib_confirm = (ImageButton) diaoloView.findViewById(R.id.ess_set_confirm);
		this.ib_cancel = (ImageButton) diaoloView.findViewById(R.id.ess_set_cancal);
		layoutPanel = (LinearLayout) diaoloView.findViewById(R.id.ess_settingpanel);
		this.setContentView(diaoloView);

		// Back key and outside taps cannot close the dialog, so the confirm and cancel buttons are
		// the only exits and the only places that reset the activity's isDialogOpen flag.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);

		// importConfig reads through these preferences and exportConfig writes through this
		// editor.
		mPreferences = context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void cancel()
	{
		super.cancel();
	}

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Default range is 1 to 8; handlerData refills it with the same values on confirm.
		this.listRange = new ArrayList<Byte>();
		listRange.add((byte) 1);
		listRange.add((byte) 2);
		listRange.add((byte) 3);
		listRange.add((byte) 4);
		listRange.add((byte) 5);
		listRange.add((byte) 6);
		listRange.add((byte) 7);
		listRange.add((byte) 8);

		this.listChange = new ArrayList<Byte>();

		System.out.println("dialog---onCreate()");
		// Order matters: views must exist before listeners attach, and the number panel is put
		// into the container first so it is the visible tab. importConfig below also needs the
		// seek bar, notice text, key buttons and check box that both init calls create.
		this.createDialog();
		this.registerListener();
		this.initNumberPanel();
		this.initChangePanel();

		mQuestion = RandomQuestion.getInstance(context);

		// On the first creation nothing is read, so widgets keep their layout defaults; confirm
		// clears firstCreate, so later dialogs restore the saved choices.
		if (!context.firstCreate)
		{
			importConfig();
		}
		

		// The fixed dialog size comes from dimension resources and is applied after the content
		// view is set.
		int w = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
		int h = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
		this.getWindow().setLayout(w, h);

	}

	/**
	 * Restores the saved count and keys. The count is stored as progress plus one, so a saved 5
	 * shows "5" and sets progress 4. sign is recounted from the five flags so that later key
	 * clicks count from the restored state.
	 */
	private void importConfig() 
	{
		System.out.println("开始触发监听器");
		tv_notice.setText(mPreferences.getInt("earsingle_count", -1) +"");
		
		sBar.setProgress(mPreferences.getInt("earsingle_count", -1)-1);
		
		isKeyOne = mPreferences.getBoolean("earsingle_key_one", false);
		isKeyTwo = mPreferences.getBoolean("earsingle_key_two", false);
		isKeyThree = mPreferences.getBoolean("earsingle_key_three", false);
		isKeyFour = mPreferences.getBoolean("earsingle_key_four", false);
		isKeyFive = mPreferences.getBoolean("earsingle_key_five", false);
		sign = 0;
		if (isKeyOne)
		{
			ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		
		if (isKeyTwo)
		{
			ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		
		if (isKeyThree)
		{
			ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		
		if (isKeyFour)
		{
			ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		
		if (isKeyFive)
		{
			ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
			sign++;
		}
		
		// If this changes the box, its listener runs: checking it with fewer than five keys
		// selects all five, while with sign already 5 nothing else changes.
		cb_key_all.setChecked(mPreferences.getBoolean("earsingle_key_all", false));
	}
	
	/**
	 * Stores the count as progress plus one, matching the minus one in importConfig, plus each key
	 * flag and the box state; commit writes synchronously.
	 */
	private void exportConfig() 
	{
		mEditor.putInt("earsingle_count", sBar.getProgress()+1);
		mEditor.putBoolean("earsingle_key_one", isKeyOne);
		mEditor.putBoolean("earsingle_key_two", isKeyTwo);
		mEditor.putBoolean("earsingle_key_three", isKeyThree);
		mEditor.putBoolean("earsingle_key_four", isKeyFour);
		mEditor.putBoolean("earsingle_key_five", isKeyFive);
		mEditor.putBoolean("earsingle_key_all", cb_key_all.isChecked());
		mEditor.commit();
	}

	private void registerListener()
	{

		// The tab buttons swap which panel sits in the container. The panel views are kept in
		// fields, so seek bar and key states survive switching back and forth.
		ib_number.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				layoutPanel.removeAllViews();
				layoutPanel.addView(numberView);

				ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_2);
				ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_1);

			}
		});

		ib_change.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				System.out.println("earsingle_setting----->change");
				layoutPanel.removeAllViews();
				layoutPanel.addView(changeView);

				ib_number.setBackgroundResource(R.drawable.setting_dialog_general_tab2_1);
				ib_change.setBackgroundResource(R.drawable.setting_dialog_general_tab3_2);

			}
		});

		// handlerData must run before updatParams so RandomQuestion receives the current widget
		// values. exportConfig runs last and still reads the seek bar and check box, which keep
		// their state after dismiss.
		ib_confirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				handlerData();

				context.getIb_clear().setVisibility(View.VISIBLE);
				context.getIb_submit().setVisibility(View.VISIBLE);
				
				mQuestion.updatParams(count, listRange, listChange);
				// 生成题目
				mQuestion.designSingleProblem();
				
				context.getmView().showNextQuestionView(1);
				
				dismiss();
				context.isDialogOpen = false;
				context.isRespond = true;
				context.userAnswer.clear();
				// Clearing firstCreate makes the next onCreate of this dialog restore the
				// preferences saved just below.
				context.firstCreate = false;

				exportConfig();
			}
		});

		// Cancel neither saves preferences nor updates RandomQuestion, so the question settings
		// stay as they were before the dialog opened.
		ib_cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				context.isDialogOpen = false;
				dismiss();
			}
		});
	}

	/**
	 * Builds the question parameters from the widgets. Example: progress 9 with keys one and three
	 * selected and the box unchecked gives count 10 and listChange [0, 2]. With the box checked
	 * the list is [0, 1, 2, 3, 4] whatever the flags say. With no key selected and the box
	 * unchecked the list is empty.
	 */
	protected void handlerData()
	{

		listRange.clear();
		for (int i = 1; i <= 8 ; i++)
		{
			listRange.add((byte) i);
		}
			
		count = sBar.getProgress() + 1;

		listChange.clear();
		if (!cb_key_all.isChecked())
		{
			if (isKeyOne)
				listChange.add((byte)0);
			if (isKeyTwo)
				listChange.add((byte)1);
			if (isKeyThree)
				listChange.add((byte)2);
			if (isKeyFour)
				listChange.add((byte)3);
			if (isKeyFive)
				listChange.add((byte)4);
		}
		else
		{
			for (byte i = 0; i < 5; i++)
			{
				listChange.add(i);
			}
		}
	}

	/**
	 * Inflates the range layout straight into the container and looks up its notice text view.
	 */
	private void initRangePanel()
	{

		rangeView = LayoutInflater.from(context).inflate(R.layout.general_dialog_rangeset, null);
		layoutPanel.addView(rangeView);

		// init UI
		tv_warning = (TextView) rangeView.findViewById(R.id.rangeset_tv_notice);

	}

	/**
	 * Adds the count panel to the container as the first visible tab and wires the seek bar and
	 * step buttons, which all keep tv_notice showing progress plus one.
	 */
	private void initNumberPanel()
	{

		numberView = LayoutInflater.from(context).inflate(R.layout.general_dialog_numberset_single, null);
		layoutPanel.addView(numberView);

		// 初始化控件
		tv_notice = (TextView) numberView.findViewById(R.id.earsingle_setting_notice);
		ib_addNum = (ImageButton) numberView.findViewById(R.id.imagebtn_add);
		ib_decNum = (ImageButton) numberView.findViewById(R.id.imagebtn_reduce);

		sBar = (SeekBar) numberView.findViewById(R.id.earsingle_setting_seekBar);
		sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only user drags update the text here; programmatic setProgress calls report
				// fromUser false, so the step buttons and importConfig set the text themselves.
				if (fromUser)
				{
					System.out.println("process:" + progress);
					tv_notice.setText(progress + 1 + "");
				}
			}
		});

		ib_addNum.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				int cur = sBar.getProgress();
				System.out.println("a:cur:" + cur);
				// The step buttons keep progress within 0 to the seek bar maximum, so the shown
				// count stays between 1 and max plus one.
				if (cur < sBar.getMax())
				{
					cur++;
					sBar.setProgress(cur);
					tv_notice.setText(cur + 1 + "");
				}
			}
		});

		ib_decNum.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				int cur = sBar.getProgress();
				System.out.println("b:cur:" + cur);
				if (cur > 0)
				{
					cur--;
					sBar.setProgress(cur);
					tv_notice.setText(cur + 1 + "");
				}
			}
		});

	}

	/**
	 * Inflates the key panel without adding it to the container, so it appears only after the
	 * change tab is pressed. Each key button toggles its flag and background, adjusts sign, then
	 * syncs the box to whether all five are selected.
	 */
	private void initChangePanel()
	{

		changeView = LayoutInflater.from(context).inflate(R.layout.general_dialog_changeset, null);

		// 初始化控件
		ib_key_one = (ImageButton) changeView.findViewById(R.id.imagebtn_blackkey_one);
		ib_key_two = (ImageButton) changeView.findViewById(R.id.imagebtn_blackkey_two);
		ib_key_three = (ImageButton) changeView.findViewById(R.id.imagebtn_blackkey_three);
		ib_key_four = (ImageButton) changeView.findViewById(R.id.imagebtn_blackkey_four);
		ib_key_five = (ImageButton) changeView.findViewById(R.id.imagebtn_blackkey_five);

		cb_key_all = (CheckBox) changeView.findViewById(R.id.cb_key_all);

		ib_key_one.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!isKeyOne)
				{
					sign++;
					System.out.println("one++++sign:" + sign);
					isKeyOne = true;
					ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
				}
				else
				{
					isKeyOne = false;
					ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
					sign--;
					System.out.println("one----sign:" + sign);
				}

				// Syncing the box fires its listener whenever the value changes. When a click
				// drops sign from 5 to 4 the box becomes unchecked, but its listener sees sign is
				// no longer 5 and leaves the other four keys selected.
				if (sign == 5)
				{
					cb_key_all.setChecked(true);
				}
				else
				{
					cb_key_all.setChecked(false);
				}

			}
		});

		ib_key_two.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!isKeyTwo)
				{
					sign++;
					System.out.println("two++++sign:" + sign);
					isKeyTwo = true;
					ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
				}
				else
				{
					isKeyTwo = false;
					ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
					sign--;
					System.out.println("two---sign:" + sign);
				}
				if (sign == 5)
				{
					cb_key_all.setChecked(true);
				}
				else
				{
					cb_key_all.setChecked(false);
				}

			}
		});

		ib_key_three.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!isKeyThree)
				{
					sign++;

					ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
					isKeyThree = true;
				}
				else
				{
					isKeyThree = false;
					ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
					sign--;

				}
				if (sign == 5)
				{
					cb_key_all.setChecked(true);
				}
				else
				{
					cb_key_all.setChecked(false);
				}

			}
		});

		ib_key_four.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!isKeyFour)
				{
					sign++;

					ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
					isKeyFour = true;
				}
				else
				{
					isKeyFour = false;
					ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
					sign--;

				}
				if (sign == 5)
				{
					cb_key_all.setChecked(true);
				}
				else
				{
					cb_key_all.setChecked(false);
				}

			}
		});

		ib_key_five.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!isKeyFive)
				{
					sign++;

					ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
					isKeyFive = true;
				}
				else
				{
					isKeyFive = false;
					ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
					sign--;

				}
				if (sign == 5)
				{
					cb_key_all.setChecked(true);
				}
				else
				{
					cb_key_all.setChecked(false);
				}

			}
		});

		// box check
		cb_key_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			// The sign checks tell user actions on the box apart from syncs done by key clicks.
			// Unchecking the box by hand with all five selected clears them all, while an uncheck
			// caused by a key click arrives with sign 4 and changes nothing. Checking the box
			// selects all five only when they are not already selected.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					// 全选黑键
					if (sign != 5)
					{
						// 更新UI
						ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);
						ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_2);

						// 更新数据
						isKeyOne = true;
						isKeyTwo = true;
						isKeyThree = true;
						isKeyFour = true;
						isKeyFive = true;
						sign = 5;
					}

				}
				else
				{
					// 反选黑键
					if (sign == 5)
					{
						// 更新UI
						ib_key_one.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_two.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_three.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_four.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);
						ib_key_five.setBackgroundResource(R.drawable.setting_dialog_general_black_key_1);

						// 更新数据
						isKeyOne = false;
						isKeyTwo = false;
						isKeyThree = false;
						isKeyFour = false;
						isKeyFive = false;
						sign = 0;
					}
				}
			}
		});

	}

}
