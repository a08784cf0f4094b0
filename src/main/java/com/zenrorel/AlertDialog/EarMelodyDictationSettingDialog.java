/*
 * Shows a two-tab settings dialog for melody dictation: one tab of five meter boxes and one of
 * five key boxes, each with a select-all box. Counters `flag` and `sign` track how many boxes are
 * ticked on each tab, so that each all-box follows its five boxes and can tick or clear them in
 * turn. On confirm, the ticked boxes become a list of meter codes and a list of key offsets that
 * are handed to the owning activity with `setSet`, and the box states are saved to the
 * `config4setting` preferences. On a later open the saved states are read back.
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
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earMelody;

import java.util.ArrayList;

/**
 * @ClassName: EarMelodyDictationSettingDialog
 * @Description: 旋律听写设置弹出框Dialog（拍号与调号）
 */
public class EarMelodyDictationSettingDialog extends AlertDialog {

    /**
     * Holds the tab view currently on screen; the two tab buttons swap `tabMeter` and
     * `tabTonality` in and out of it.
     */
    private LinearLayout layoutPanel;
    private ImageButton ib_meter;
    private ImageButton ib_tonality;
    private ImageButton ib_confirm;
    private ImageButton ib_cancel;

    /**
     * Owning activity; this dialog reads and writes its `firstCreate` and `isDialogOpen` fields
     * and delivers the confirmed choice through `setSet`.
     */
    private earMelody context;
    private View tabMeter;
    private View tabTonality;
    private View view;

    private CheckBox cb_tonality_down1, cb_tonality_down2, cb_tonality_up1, cb_tonality_up2, cb_all;
    private CheckBox cb_one, cb_two, cb_three, cb_four, cb_five;
    private CheckBox cb_choiceNull, cb_choiceAll;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Count of ticked boxes on the meter tab, kept by the five meter listeners; at 5 the all-box
     * `cb_all` is ticked.
     */
    private int flag = 0;
    /**
     * Count of ticked boxes on the key tab, kept by the five key listeners, including
     * `cb_choiceNull`; at 5 `cb_choiceAll` is ticked.
     */
    private int sign = 0;
    /**
     * Created once and reused: each confirm clears both lists and refills them before they are
     * passed to the activity.
     */
    private ArrayList<Integer> listMusicTone;
    private ArrayList<String> listMusicTime;

    public EarMelodyDictationSettingDialog(earMelody context) {
        super(context);
        this.context = context;
        listMusicTone = new ArrayList<Integer>();
        listMusicTime = new ArrayList<String>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preferences file and editor serve both `importConfig` and `exportConfig`, so
        // they must exist before either runs.
        mPreferences = context.getSharedPreferences("config4setting", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();

        // Order matters: `initComponment` sets up `layoutPanel` and the tab buttons that
        // `initMeterTab` uses, and both tabs must be built before `importConfig` touches their
        // boxes.
        initComponment();
        initMeterTab();
        initTonalityTab();

        // On a later open the counters restart at 1, for the one box the layout checks on each
        // tab, and importConfig moves them, because each restored setChecked fires its box's
        // listener only when the state changes. The counters must be reset before the import,
        // or the restored boxes are counted on top of stale values.
        if (!context.firstCreate) {
            this.sign = 1;
            this.flag = 1;
            this.importConfig();
        } else {
            this.sign = 1;
            this.flag = 1;
        }

        //设置Dialog的宽和高
        int dialogW = context.getResources().getDimensionPixelSize(
                R.dimen.ss_seesing_dialog_w);
        // Window size comes from dimension resources and is applied after the content view is set.
        int dialogH = context.getResources().getDimensionPixelSize(
                R.dimen.ss_seesing_dialog_h);

        getWindow().setLayout(dialogW, dialogH);
    }

    private void initComponment() {
        // Root view is inflated without a parent and becomes the whole dialog content; the tabs
        // are placed inside its `ess_settingpanel` panel.
        view = LayoutInflater.from(context).inflate(R.layout.earmelody_dictation_setting, null);
        setContentView(view);

        layoutPanel = (LinearLayout) view.findViewById(R.id.ess_settingpanel);
        ib_meter = (ImageButton) view.findViewById(R.id.ess_set_meter);
        ib_tonality = (ImageButton) view.findViewById(R.id.ess_set_tonality);
        ib_confirm = (ImageButton) view.findViewById(R.id.ess_set_confirm);
        ib_cancel = (ImageButton) view.findViewById(R.id.ess_set_cancal);

        ib_meter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The panel is emptied first because a view can have only one parent, and it
                // should show only one tab at a time. The `_2` drawable goes on whichever tab
                // button is shown.
                layoutPanel.removeAllViews();
                layoutPanel.addView(tabMeter);

                ib_meter.setBackgroundResource(R.drawable.setting_dialog_general_tab8_2);
                ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab9_1);
            }
        });

        ib_tonality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutPanel.removeAllViews();
                layoutPanel.addView(tabTonality);

                ib_meter.setBackgroundResource(R.drawable.setting_dialog_general_tab8_1);
                ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab9_2);
            }
        });

        ib_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lists are cleared so that a confirm that failed validation, or a second confirm,
                // does not leave old entries behind.
                listMusicTone.clear();
                listMusicTime.clear();
                boolean flag_confirm = true;

                boolean timeChosen = false;
                boolean toneChosen = false;

                // Each ticked meter box adds its fixed code in box order. For example, ticking
                // `cb_one` and `cb_four` gives `["42", "83"]`.
                if (cb_one.isChecked()) {
                    listMusicTime.add("42");
                    timeChosen = true;
                }
                if (cb_two.isChecked()) {
                    listMusicTime.add("43");
                    timeChosen = true;
                }
                if (cb_three.isChecked()) {
                    listMusicTime.add("44");
                    timeChosen = true;
                }
                if (cb_four.isChecked()) {
                    listMusicTime.add("83");
                    timeChosen = true;
                }
                if (cb_five.isChecked()) {
                    listMusicTime.add("86");
                    timeChosen = true;
                }
                // Key boxes add integer offsets in the order up1, up2, down1, down2 and then
                // `cb_choiceNull` as 0. For example, ticking `cb_choiceNull` and
                // `cb_tonality_down1` gives `[-1, 0]`.
                if (cb_tonality_up1.isChecked()) {
                    listMusicTone.add(1);
                    toneChosen = true;
                }
                if (cb_tonality_up2.isChecked()) {
                    listMusicTone.add(2);
                    toneChosen = true;
                }
                if (cb_tonality_down1.isChecked()) {
                    listMusicTone.add(-1);
                    toneChosen = true;
                }
                if (cb_tonality_down2.isChecked()) {
                    listMusicTone.add(-2);
                    toneChosen = true;
                }
                if (cb_choiceNull.isChecked()) {
                    listMusicTone.add(0);
                    toneChosen = true;
                }
                // Meter is checked before key, so at most one toast is shown per click; the dialog
                // stays open until each tab has at least one box ticked.
                if (!timeChosen) {
                    Toast.makeText(context, "请选择拍号后再确定！", Toast.LENGTH_SHORT).show();
                    flag_confirm = false;
                } else if (!toneChosen) {
                    Toast.makeText(context, "请选择调号后再确定！", Toast.LENGTH_SHORT).show();
                    flag_confirm = false;
                }
                if (flag_confirm) {
                    // The activity gets the choice first. `firstCreate` is then set to false so
                    // that the next open restores boxes through `importConfig`, and the boxes are
                    // saved before the dialog closes.
                    context.setSet(listMusicTime, listMusicTone);
                    context.firstCreate = false;
                    exportConfig();
                    dismiss();
                }
            }
        });

        ib_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Both the confirm and cancel buttons close through this override, so the activity's
        // `isDialogOpen` flag is cleared on either path before the normal dismissal.
        context.isDialogOpen = false;
        super.dismiss();
    }

    private void initTonalityTab() {
        // Inflated once here but not added to the panel; it appears only when the key tab button
        // is clicked.
        tabTonality = LayoutInflater.from(context).inflate(R.layout.general_dialog_tonalityset_melody,
                null);

        cb_tonality_up1 = (CheckBox) tabTonality
                .findViewById(R.id.cb_tonality_up_single);
        cb_tonality_up2 = (CheckBox) tabTonality
                .findViewById(R.id.cb_tonality_up_double);
        cb_tonality_down1 = (CheckBox) tabTonality
                .findViewById(R.id.cb_tonality_down_single);
        cb_tonality_down2 = (CheckBox) tabTonality
                .findViewById(R.id.cb_tonality_down_double);
        cb_choiceNull = (CheckBox) tabTonality.findViewById(R.id.cb_tonality_Null);
        cb_choiceAll = (CheckBox) tabTonality.findViewById(R.id.cb_tonality_AllChoice);

        // Each of the five key boxes uses this same pattern. `CompoundButton` fires this callback
        // only when the state really changes, so `sign` moves by one per actual tick or untick.
        // The all-box is then set to match, and setting it to the state it already has fires
        // nothing.
        cb_choiceNull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    sign++;
                } else {
                    sign--;
                }
                if (sign != 5) {
                    cb_choiceAll.setChecked(false);
                } else {
                    cb_choiceAll.setChecked(true);
                }
            }
        });

        cb_tonality_up1
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            sign++;
                        } else {
                            sign--;
                        }
                        if (sign != 5) {
                            cb_choiceAll.setChecked(false);
                        } else {
                            cb_choiceAll.setChecked(true);
                        }
                    }
                });
        cb_tonality_up2
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            sign++;
                        } else {
                            sign--;
                        }
                        if (sign != 5) {
                            cb_choiceAll.setChecked(false);
                        } else {
                            cb_choiceAll.setChecked(true);
                        }
                    }
                });
        cb_tonality_down1
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            sign++;
                        } else {
                            sign--;
                        }
                        if (sign != 5) {
                            cb_choiceAll.setChecked(false);
                        } else {
                            cb_choiceAll.setChecked(true);
                        }
                    }
                });
        cb_tonality_down2
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            sign++;
                        } else {
                            sign--;
                        }
                        if (sign != 5) {
                            cb_choiceAll.setChecked(false);
                        } else {
                            cb_choiceAll.setChecked(true);
                        }
                    }
                });
        // If the user unticks one box while all five are ticked, `sign` drops to 4 and this
        // listener runs with `isChecked` false. Neither branch acts, so the other boxes stay
        // ticked. With `sign` at 2, ticking All ticks the three clear boxes, whose listeners raise
        // `sign` to 5, and the assignment below then confirms 5.
        cb_choiceAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (sign == 5) {
                    if (!isChecked) {
                        cb_tonality_up1.setChecked(false);
                        cb_tonality_up2.setChecked(false);

                        cb_tonality_down1.setChecked(false);
                        cb_tonality_down2.setChecked(false);

                        cb_choiceNull.setChecked(false);
                        // By this point the five untick callbacks have already counted `sign` down
                        // from 5 to 0; the assignment keeps it at 0.
                        sign = 0;
                    }
                } else {
                    if (isChecked) {
                        cb_tonality_up1.setChecked(true);
                        cb_tonality_up2.setChecked(true);

                        cb_tonality_down1.setChecked(true);
                        cb_tonality_down2.setChecked(true);

                        cb_choiceNull.setChecked(true);
                        sign = 5;
                    }
                }
            }
        });
    }

    private void initMeterTab() {
        // The meter tab is the first one added to the panel, so the dialog opens on it with the
        // meter button drawn as selected.
        tabMeter = LayoutInflater.from(context).inflate(R.layout.general_dialog_meterset, null);
        layoutPanel.addView(tabMeter);
        ib_meter.setBackgroundResource(R.drawable.setting_dialog_general_tab8_2);
        ib_tonality.setBackgroundResource(R.drawable.setting_dialog_general_tab9_1);

        // Maps this layout's box ids to `cb_one`–`cb_five`, which the confirm handler turns into
        // codes `"42"`, `"43"`, `"44"`, `"83"` and `"86"`.
        cb_one = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_single);
        cb_two = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_double);
        cb_three = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_up_triple);
        cb_four = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_down_single);
        cb_five = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_down_double);
        cb_all = (CheckBox) tabMeter.findViewById(R.id.cb_tonality_AllChoice);

        // Same counting pattern as on the key tab, using `flag`: for example, `flag` at 4 plus one
        // tick gives 5, and `cb_all` is ticked.
        cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
        // When the all-box is unticked with `flag` at 5, each of the five unticks fires its box
        // listener, which counts `flag` down to 0, so no reset is written here. Ticking it with
        // `flag` below 5 ticks the clear boxes, and `flag` is then pinned to 5.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (flag == 5) {
                    if (!isChecked) {
                        cb_one.setChecked(false);
                        cb_two.setChecked(false);
                        cb_three.setChecked(false);
                        cb_four.setChecked(false);
                        cb_five.setChecked(false);
                    }
                } else {
                    if (isChecked) {
                        cb_one.setChecked(true);
                        cb_two.setChecked(true);
                        cb_three.setChecked(true);
                        cb_four.setChecked(true);
                        cb_five.setChecked(true);
                        flag = 5;
                    }
                }
            }
        });
    }

    /**
     * Restores every box from its saved key. Only `cb_one` and `cb_choiceNull` default to ticked
     * when a key is missing. The five boxes on each tab are set before that tab's all-box, so
     * their listeners have already brought it to the saved state; restoring the all-box afterwards
     * is usually a no-op.
     */
    private void importConfig() {
        cb_one.setChecked(mPreferences.getBoolean("earmelody_one_check", true));
        cb_two.setChecked(mPreferences.getBoolean("earmelody_two_check", false));
        cb_three.setChecked(mPreferences.getBoolean("earmelody_three_check", false));
        cb_four.setChecked(mPreferences.getBoolean("earmelody_four_check", false));
        cb_five.setChecked(mPreferences.getBoolean("earmelody_five_check", false));
        cb_all.setChecked(mPreferences.getBoolean("earmelody_all_check", false));

        cb_choiceNull.setChecked(mPreferences.getBoolean("earmelody_zero", true));
        cb_tonality_up1.setChecked(mPreferences.getBoolean("earmelody_one", false));
        cb_tonality_up2.setChecked(mPreferences.getBoolean("earmelody_two", false));
        cb_tonality_down1.setChecked(mPreferences.getBoolean("earmelody_done", false));
        cb_tonality_down2.setChecked(mPreferences.getBoolean("earmelody_dtwo", false));
        cb_choiceAll.setChecked(mPreferences.getBoolean("earmelody_all", false));
    }

    /**
     * Each key here must match the one read in `importConfig`, or a saved state would come back as
     * its default.
     */
    private void exportConfig() {
        mEditor.putBoolean("earmelody_one_check", cb_one.isChecked());
        mEditor.putBoolean("earmelody_two_check", cb_two.isChecked());
        mEditor.putBoolean("earmelody_three_check", cb_three.isChecked());
        mEditor.putBoolean("earmelody_four_check", cb_four.isChecked());
        mEditor.putBoolean("earmelody_five_check", cb_five.isChecked());
        mEditor.putBoolean("earmelody_all_check", cb_all.isChecked());

        mEditor.putBoolean("earmelody_zero", cb_choiceNull.isChecked());
        mEditor.putBoolean("earmelody_one", cb_tonality_up1.isChecked());
        mEditor.putBoolean("earmelody_two", cb_tonality_up2.isChecked());
        mEditor.putBoolean("earmelody_done", cb_tonality_down1.isChecked());
        mEditor.putBoolean("earmelody_dtwo", cb_tonality_down2.isChecked());
        mEditor.putBoolean("earmelody_all", cb_choiceAll.isChecked());

        // `commit` writes synchronously, so the saved state is on disk before `dismiss` runs in
        // the confirm handler.
        mEditor.commit();
    }

}
