/*
 * Shows a meter-selection dialog for the earRhythm activity, with five meter boxes and an all box,
 * and hands the codes of the ticked boxes back to the activity on confirm. onCreate inflates the
 * layout and adds the meter panel. Once the activity has confirmed before, it also restores the
 * boxes from shared preferences. The field flag counts ticked individual boxes, and the five box
 * listeners and the all-box listener read it to keep the all box in step without looping. Confirm
 * builds the code list, calls setSet, saves the boxes and dismisses, and dismiss clears the
 * activity's open flag.
 */
package com.zenrorel.AlertDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earRhythm;

import java.util.ArrayList;

public class EarRhythmDictationSettingDialog extends AlertDialog {

    private ImageButton ib_meter, ib_confirm, ib_cancel;
    private LinearLayout layoutPanel;
    private View view, tabMeter;
    private earRhythm context;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private CheckBox cb_one, cb_two, cb_three, cb_four, cb_five,cb_all;
    /**
     * Holds the codes of the ticked boxes; it is created in the constructor and then cleared and
     * refilled in place by each successful confirm, so getListRhythm returns the same list object
     * across confirms.
     */
    private ArrayList<String> listRhythm;
    /**
     * Number of ticked individual boxes, 0 to 5 while in step; only the value 5 leaves the all box
     * ticked.
     */
    private int flag;

    public ArrayList<String> getListRhythm() {
        return listRhythm;
    }

    public EarRhythmDictationSettingDialog(earRhythm context) {
        super(context);
        this.context = context;
        listRhythm = new ArrayList<String>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // importConfig and exportConfig both depend on mPreferences and mEditor, which are only
        // set here.
        mPreferences = context.getSharedPreferences("config4setting", context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        // initComponment must run before initMeterTab, because the meter panel is added into
        // layoutPanel, which exists only after the main layout is inflated.
        initComponment();
        initMeterTab();

        if (!context.firstCreate) {
            // flag starts at 1 for the 2/4 box the layout checks, because each setChecked there
            // runs a box listener only when the state changes, moving the count to the saved state.
            flag = 1;
            // The boxes are restored after their listeners are attached, so each box whose state
            // changes adjusts flag as it is set.
            importConfig();
        } else {
            flag = 1;
        }
        // The window size comes from dimension resources and is applied after setContentView.
        int w = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_w);
        int h = context.getResources().getDimensionPixelSize(R.dimen.ss_seesing_dialog_h);
        getWindow().setLayout(w, h);
    }

    private void initComponment() {
        view = LayoutInflater.from(context)
                .inflate(R.layout.earrhythm_dictation_setting, null);
        this.setContentView(view);
        layoutPanel = (LinearLayout) view.findViewById(R.id.ess_settingpanel);
        ib_meter = (ImageButton) view.findViewById(R.id.ess_set_meter);
        ib_confirm = (ImageButton) view.findViewById(R.id.ess_set_confirm);
        ib_cancel = (ImageButton) view.findViewById(R.id.ess_set_cancal);

        ib_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // listRhythm is already set in the constructor, so this branch normally clears the
                // existing list rather than making a new one.
                if (listRhythm == null) {
                    listRhythm = new ArrayList<String>();
                } else {
                    listRhythm.clear();
                }
                boolean flag_confirm = false;

                // Codes are added in box order, one to five; for example, ticking the first and
                // third boxes yields "42", "44".
                if (cb_one.isChecked()) {
                    listRhythm.add("42");
                    flag_confirm = true;
                }

                if (cb_two.isChecked()) {
                    listRhythm.add("43");
                    flag_confirm = true;
                }
                if (cb_three.isChecked()) {
                    listRhythm.add("44");
                    flag_confirm = true;
                }

                if (cb_four.isChecked()) {
                    listRhythm.add("83");
                    flag_confirm = true;
                }
                if (cb_five.isChecked()) {
                    listRhythm.add("86");
                    flag_confirm = true;
                }
                // With nothing ticked, a short toast is shown and the dialog stays open with the
                // settings unsaved.
                if (!flag_confirm) {
                    Toast.makeText(context, "请选择拍号后再确定！", Toast.LENGTH_SHORT).show();
                }
                if (flag_confirm) {
                    // The activity gets the list first, then the boxes are saved, then firstCreate
                    // is cleared so that the next dialog's onCreate restores from preferences.
                    context.setSet(listRhythm);
                    exportConfig();
                    context.firstCreate = false;
                    EarRhythmDictationSettingDialog.this.dismiss();
                }
            }
        });

        // Cancel dismisses without calling exportConfig, so the preferences keep the last
        // confirmed state.
        ib_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                EarRhythmDictationSettingDialog.this.dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // Both buttons close through this override, so the activity's isDialogOpen flag is cleared
        // either way.
        context.isDialogOpen = false;
        super.dismiss();
    }

    private void initMeterTab() {
        tabMeter = LayoutInflater.from(context).inflate(R.layout.general_dialog_meterset, null);
        layoutPanel.addView(tabMeter);
        cb_one = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_single);
        cb_two = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_double);
        cb_three = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_triple);
        cb_four = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_down_single);
        cb_five = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_down_double);
        cb_all = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_AllChoice);

        cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The count changes before the all box is touched. Unticking one box when all five
                // were ticked drops flag to 4 first, so the all box's listener sees flag != 5 and
                // leaves the other boxes ticked.
                if (isChecked) {
                    flag++;
                } else {
                    flag--;
                }
                // setChecked runs the all box's listener only when its state changes, so ticking a
                // box while flag stays below 5 does nothing there.
                if (flag != 5) {
                    cb_all.setChecked(false);
                } else {
                    cb_all.setChecked(true);
                }
            }
        });

        cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    flag++;
                } else {
                    flag--;
                }
                if (flag != 5) {
                    cb_all.setChecked(false);
                } else {
                    cb_all.setChecked(true);
                }
            }
        });
        cb_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    flag++;
                } else {
                    flag--;
                }
                if (flag != 5) {
                    cb_all.setChecked(false);
                } else {
                    cb_all.setChecked(true);
                }
            }
        });
        cb_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    flag++;
                } else {
                    flag--;
                }
                if (flag != 5) {
                    cb_all.setChecked(false);
                } else {
                    cb_all.setChecked(true);
                }
            }
        });
        cb_five.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    flag++;
                } else {
                    flag--;
                }
                if (flag != 5) {
                    cb_all.setChecked(false);
                } else {
                    cb_all.setChecked(true);
                }
            }
        });
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // flag == 5 together with an unticked all box means the user cleared the all box
                // directly, so every box is cleared. Each setChecked(false) runs that box's
                // listener, counting flag down to 0, and the reset below makes the count exact.
                if (flag == 5) {
                    if (!isChecked) {
                        cb_one.setChecked(false);
                        cb_two.setChecked(false);
                        cb_three.setChecked(false);
                        cb_four.setChecked(false);
                        cb_five.setChecked(false);
                        flag = 0;
                    }
                } else {
                    // Ticking the all box while fewer than five boxes are ticked ticks the rest.
                    // For example, from flag 2, three box listeners run: the all box is unticked
                    // at 3, unchanged at 4 and ticked again at 5, and its nested listener does
                    // nothing each time.
                    if (isChecked) {
                        cb_one.setChecked(true);
                        cb_two.setChecked(true);
                        cb_three.setChecked(true);
                        cb_four.setChecked(true);
                        cb_five.setChecked(true);
                        // This leaves the all box ticked whatever the nested box listeners did to
                        // it, and flag is then pinned to 5.
                        cb_all.setChecked(true);
                        flag = 5;
                    }
                }
            }
        });
    }

    private void importConfig() {
        // When nothing is saved, the defaults leave only the first box ticked.
        cb_one.setChecked(mPreferences.getBoolean("earrhythm_one", true));
        cb_two.setChecked(mPreferences.getBoolean("earrhythm_two", false));
        cb_three.setChecked(mPreferences.getBoolean("earrhythm_three", false));
        cb_four.setChecked(mPreferences.getBoolean("earrhythm_four", false));
        cb_five.setChecked(mPreferences.getBoolean("earrhythm_five", false));
        // The all box is restored last; if the five restored boxes already brought flag to 5, it
        // is already ticked and nothing more runs.
        cb_all.setChecked(mPreferences.getBoolean("earrhythm_all_degree", false));
    }


    private void exportConfig() {
        mEditor.putBoolean("earrhythm_one", cb_one.isChecked());
        mEditor.putBoolean("earrhythm_two", cb_two.isChecked());
        mEditor.putBoolean("earrhythm_three", cb_three.isChecked());
        mEditor.putBoolean("earrhythm_four", cb_four.isChecked());
        mEditor.putBoolean("earrhythm_five", cb_five.isChecked());
        mEditor.putBoolean("earrhythm_all_degree", cb_all.isChecked());
        // commit writes synchronously, so the saved state is stored before the dialog dismisses.
        mEditor.commit();
    }
}
