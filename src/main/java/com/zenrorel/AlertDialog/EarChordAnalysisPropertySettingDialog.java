/*
 * Shows a dialog where the user picks which of 22 chord types the host earChord activity uses for
 * its questions. onCreate builds the layout and adds the checkbox panel through initTabOne. It
 * then wires the two buttons and either restores the saved checkbox states or checks four
 * defaults. On confirm, handleData turns the checked boxes into chordNames. Fewer than four names
 * shows a notice. Otherwise the list goes to the RandomQuestion singleton, the host moves to its
 * next question and its flags are cleared, and the states are saved to SharedPreferences before
 * the dialog closes.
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
import android.widget.TextView;

import com.zenrorel.Control.RandomQuestion;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.earChord;

import java.util.ArrayList;

public class EarChordAnalysisPropertySettingDialog extends AlertDialog {

    /**
     * Each box matches one chord-name string in handleData and one preference key in importConfig
     * and exportConfig, so adding a chord type means touching all three methods plus initTabOne.
     */
    private CheckBox major3chord, major6chord, major46chord,minor3chord,minor6chord,minor46chord,
           major7chord, major56chord, major34chord, major2chord,
           minor7chord, minor56chord, minor34chord, minor2chord,
           major_minor7chord,major_minor56chord ,major_minor34chord, major_minor2chord,
           minor_major7chord, minor_major56chord,minor_major34chord, minor_major2chord;

    /**
     * The constructor casts the given Context to earChord, so any other Context throws
     * ClassCastException. The dialog reads and writes the host's public flags
     * isDialogOpen_property and firstCreate_property, and calls its toNextQuestion_property.
     */
    private earChord context;
    /**
     * This one list instance is cleared and refilled by every handleData call, and the same
     * instance is what gets passed to mQuestion.setListMixType.
     */
    private ArrayList<String> chordNames;
    private LinearLayout tabPanel;
    private RandomQuestion mQuestion;

    /**
     * The private preferences file "config4setting" is opened in onCreate, and the single editor
     * taken from it is reused by every exportConfig call.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor mEditor;

    private View view, chordView;
    private TextView tvNotice;

    private ImageButton ib_comfirm, ib_cancel;

    public EarChordAnalysisPropertySettingDialog(Context context) {
        super(context);
        this.context = (earChord) context;
        System.out.println("构造方法context:" + context);
        // The list is allocated here rather than in onCreate, so it exists before any button click
        // can call handleData.
        chordNames = new ArrayList<String>();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate()");
        view = LayoutInflater.from(context).inflate(
                R.layout.earchord_analysisproperty_setting, null);

        // tabPanel must be found before initTabOne runs, because initTabOne adds the chord
        // checkbox view into it.
        tabPanel = (LinearLayout) view.findViewById(R.id.ess_settingpanel);
        // The content view has to be set before initTabOne, because the Dialog.findViewById calls
        // there search the window content, and the checkboxes are only reachable once view is
        // attached.
        setContentView(view);
        // With back-key and outside-touch cancelling both disabled, the dialog can only close
        // through the two buttons, and both of them reset the host's isDialogOpen_property.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initTabOne();
        // tvNotice is assigned after the checkbox listener is registered. This still works because
        // the listener only reads it when a box changes, and the first programmatic changes
        // (importConfig or the defaults below) come after this line.
        tvNotice = (TextView) view.findViewById(R.id.ess_set_tvnotice);
        ib_comfirm = (ImageButton) view.findViewById(R.id.ess_set_confirm);
        ib_cancel = (ImageButton) view.findViewById(R.id.ess_set_cancal);
        ib_comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleData();
                // At least four chords are required. For example, with three boxes checked the
                // notice becomes visible and the dialog stays open with nothing saved.
                if (chordNames.size() < 4) {
                    tvNotice.setVisibility(View.VISIBLE);
                } else {
                    // The new list reaches the question source before the host is asked for its
                    // next question, so that question is drawn from the new selection of chord
                    // types.
                    mQuestion.setListMixType(chordNames);
                    context.toNextQuestion_property();
                    context.isDialogOpen_property = false;
                    // Clearing firstCreate_property makes the next opening restore the states
                    // saved just below instead of the four defaults.
                    context.firstCreate_property = false;
                    exportConfig();
                    dismiss();
                }
            }
        });
        ib_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel leaves chordNames, RandomQuestion and the saved preferences untouched. It
                // also does not clear firstCreate_property, so cancelling on the first opening
                // brings back the defaults next time.
                dismiss();
                context.isDialogOpen_property = false;
            }
        });
        mQuestion = RandomQuestion.getInstance(context);


        sp = context.getSharedPreferences("config4setting",
                context.MODE_PRIVATE);
        mEditor = sp.edit();

        // These setChecked calls fire the shared listener, which only hides tvNotice if it is
        // showing. When the stored keys are missing, importConfig leaves every box unchecked.
        if (!context.firstCreate_property) {
            importConfig();
        } else {
            // set default chords
            // 大3和弦、大6和弦、大46和弦、小3和弦做默认选择
            major3chord.setChecked(true);
            major6chord.setChecked(true);
            major46chord.setChecked(true);
            minor3chord.setChecked(true);
        }

        // The window size comes from dimension resources in pixels and is applied after the
        // content is set, overriding the default AlertDialog size.
        int w = context.getResources().getDimensionPixelSize(
                R.dimen.ss_seesing_dialog_w);
        int h = context.getResources().getDimensionPixelSize(
                R.dimen.ss_seesing_dialog_h);
        getWindow().setLayout(w, h);
    }

    private void initTabOne() {

        // The checkbox layout is inflated without a root and then attached to tabPanel, which is
        // already part of the dialog content, so the findViewById calls below can reach its boxes.
        chordView = getLayoutInflater().inflate(
                R.layout.general_dialog_chord_property_chordset, null);
        tabPanel.addView(chordView);


        major3chord = (CheckBox) findViewById(R.id.cb_major3chord);
        major6chord = (CheckBox) findViewById(R.id.cb_major6chord);
        major46chord = (CheckBox) findViewById(R.id.cb_major46chord);
        minor3chord = (CheckBox) findViewById(R.id.cb_minor3chord);
        minor6chord = (CheckBox) findViewById(R.id.cb_minor6chord);
        minor46chord = (CheckBox) findViewById(R.id.cb_minor46chord);

        major7chord = (CheckBox) findViewById(R.id.cb_major7chord);
        major56chord = (CheckBox) findViewById(R.id.cb_major56chord);
        major34chord = (CheckBox) findViewById(R.id.cb_major34chord);
        major2chord = (CheckBox) findViewById(R.id.cb_major2chord);

        minor7chord = (CheckBox) findViewById(R.id.cb_minor7chord);
        minor56chord = (CheckBox) findViewById(R.id.cb_minor56chord);
        minor34chord = (CheckBox) findViewById(R.id.cb_minor34chord);
        minor2chord = (CheckBox) findViewById(R.id.cb_minor2chord);

        minor_major7chord = (CheckBox) findViewById(R.id.cb_minorMajor7chord);
        minor_major56chord = (CheckBox) findViewById(R.id.cb_minorMajor56chord);
        minor_major34chord = (CheckBox) findViewById(R.id.cb_minorMajor34chord);
        minor_major2chord = (CheckBox) findViewById(R.id.cb_minorMajor2chord);

        major_minor7chord = (CheckBox) findViewById(R.id.cb_majorMinor7chord);
        major_minor56chord = (CheckBox) findViewById(R.id.cb_majorMinor56chord);
        major_minor34chord = (CheckBox) findViewById(R.id.cb_majorMinor34chord);
        major_minor2chord = (CheckBox) findViewById(R.id.cb_majorMinor2chord);

        // One listener serves all 22 boxes. It only hides the notice when a box becomes checked;
        // unchecking never shows it again, and only the confirm button makes it visible. isShown()
        // is false unless tvNotice and its ancestors are visible.
        CompoundButton.OnCheckedChangeListener occ = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (tvNotice.isShown() && isChecked == true) {
                    tvNotice.setVisibility(View.INVISIBLE);
                }
            }
        };
        major3chord.setOnCheckedChangeListener(occ);
        major6chord.setOnCheckedChangeListener(occ);
        major46chord.setOnCheckedChangeListener(occ);
        minor3chord.setOnCheckedChangeListener(occ);
        minor6chord.setOnCheckedChangeListener(occ);
        minor46chord.setOnCheckedChangeListener(occ);
        major7chord.setOnCheckedChangeListener(occ);
        major56chord.setOnCheckedChangeListener(occ);
        major34chord.setOnCheckedChangeListener(occ);
        major2chord.setOnCheckedChangeListener(occ);
        minor7chord.setOnCheckedChangeListener(occ);
        minor56chord.setOnCheckedChangeListener(occ);
        minor34chord.setOnCheckedChangeListener(occ);
        minor2chord.setOnCheckedChangeListener(occ);
        minor_major7chord.setOnCheckedChangeListener(occ);
        minor_major56chord.setOnCheckedChangeListener(occ);
        minor_major34chord.setOnCheckedChangeListener(occ);
        minor_major2chord.setOnCheckedChangeListener(occ);
        major_minor7chord.setOnCheckedChangeListener(occ);
        major_minor56chord.setOnCheckedChangeListener(occ);
        major_minor34chord.setOnCheckedChangeListener(occ);
        major_minor2chord.setOnCheckedChangeListener(occ);
    }


    /**
     * The list is rebuilt from scratch in a fixed order, regardless of the order in which boxes
     * were clicked. For example, checking major3chord, minor3chord, major7chord and
     * minor_major2chord yields [大三和弦, 小三和弦, 大七和弦, 小大二和弦], four entries, which passes the confirm
     * check.
     */
    public void handleData() {
        chordNames.clear();
        // The same string is never added twice, so chordNames.size() equals the number of checked
        // boxes.
        if (major3chord.isChecked()) {
            chordNames.add("大三和弦");
        }
        if (major6chord.isChecked()) {
            chordNames.add("大六和弦");
        }
        if (major46chord.isChecked()) {
            chordNames.add("大四六和弦");
        }
        if (minor3chord.isChecked()) {
            chordNames.add("小三和弦");
        }
        if (minor6chord.isChecked()) {
            chordNames.add("小六和弦");
        }
        if (minor46chord.isChecked()) {
            chordNames.add("小四六和弦");
        }
        if (major7chord.isChecked()) {
            chordNames.add("大七和弦");
        }
        if (major56chord.isChecked()) {
            chordNames.add("大五六和弦");
        }
        if (major34chord.isChecked()) {
            chordNames.add("大三四和弦");
        }
        if (major2chord.isChecked()) {
            chordNames.add("大二和弦");
        }
        if (minor7chord.isChecked()) {
            chordNames.add("小七和弦");
        }
        if (minor56chord.isChecked()) {
            chordNames.add("小五六和弦");
        }
        if (minor34chord.isChecked()) {
            chordNames.add("小三四和弦");
        }
        if (minor2chord.isChecked()) {
            chordNames.add("小二和弦");
        }
        if (major_minor7chord.isChecked()) {
            chordNames.add("大小七和弦");
        }
        if (major_minor56chord.isChecked()) {
            chordNames.add("大小五六和弦");
        }
        if (major_minor34chord.isChecked()) {
            chordNames.add("大小三四和弦");
        }
        if (major_minor2chord.isChecked()) {
            chordNames.add("大小二和弦");
        }
        if (minor_major7chord.isChecked()) {
            chordNames.add("小大七和弦");
        }
        if (minor_major56chord.isChecked()) {
            chordNames.add("小大五六和弦");
        }
        if (minor_major34chord.isChecked()) {
            chordNames.add("小大三四和弦");
        }
        if (minor_major2chord.isChecked()) {
            chordNames.add("小大二和弦");
        }
    }

    /**
     * Each box takes its stored state, defaulting to unchecked when a key is absent. The keys must
     * stay identical to those written by exportConfig.
     */
    private void importConfig() {
        major3chord.setChecked(sp.getBoolean(
                "earchord_property_major_3chord", false));
        major6chord.setChecked(sp.getBoolean(
                "earchord_property_major_6chord", false));
        major46chord.setChecked(sp.getBoolean(
                "earchord_property_major_46chord", false));
        minor3chord.setChecked(sp.getBoolean(
                "earchord_property_minor_3chord", false));
        minor6chord.setChecked(sp.getBoolean(
                "earchord_property_minor_6chord", false));
        minor46chord.setChecked(sp.getBoolean(
                "earchord_property_minor_46chord", false));
        major7chord.setChecked(sp.getBoolean(
                "earchord_property_major_7chord", false));
        major56chord.setChecked(sp.getBoolean(
                "earchord_property_major_56chord", false));
        major34chord.setChecked(sp.getBoolean(
                "earchord_property_major_34chord", false));
        major2chord.setChecked(sp.getBoolean(
                "earchord_property_major_2chord", false));
        minor7chord.setChecked(sp.getBoolean(
                "earchord_property_minor_7chord", false));
        minor56chord.setChecked(sp.getBoolean(
                "earchord_property_minor_56chord", false));
        minor34chord.setChecked(sp.getBoolean(
                "earchord_property_minor_34chord", false));
        minor2chord.setChecked(sp.getBoolean(
                "earchord_property_minor_2chord", false));
        major_minor7chord.setChecked(sp.getBoolean(
                "earchord_property_major_minor_7chord", false));
        major_minor56chord.setChecked(sp.getBoolean(
                "earchord_property_major_minor_56chord", false));
        major_minor34chord.setChecked(sp.getBoolean(
                "earchord_property_major_minor_34chord", false));
        major_minor2chord.setChecked(sp.getBoolean(
                "earchord_property_major_minor_2chord", false));
        minor_major7chord.setChecked(sp.getBoolean(
                "earchord_property_minor_major_7chord", false));
        minor_major56chord.setChecked(sp.getBoolean(
                "earchord_property_minor_major_56chord", false));
        minor_major34chord.setChecked(sp.getBoolean(
                "earchord_property_minor_major_34chord", false));
        minor_major2chord.setChecked(sp.getBoolean(
                "earchord_property_minor_major_2chord", false));

    }

    /**
     * Each box's current state is written under its key, using the editor created in onCreate.
     * This is called only from a successful confirm, so a rejected confirm (fewer than four
     * chords) or a cancel never overwrites the saved selection.
     */
    private void exportConfig() {
        mEditor.putBoolean("earchord_property_major_3chord",
                major3chord.isChecked());
        mEditor.putBoolean("earchord_property_major_6chord",
                major6chord.isChecked());
        mEditor.putBoolean("earchord_property_major_46chord",
                major46chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_3chord",
                minor3chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_6chord",
                minor6chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_46chord",
                minor46chord.isChecked());
        mEditor.putBoolean("earchord_property_major_7chord",
                major7chord.isChecked());
        mEditor.putBoolean("earchord_property_major_56chord",
                major56chord.isChecked());
        mEditor.putBoolean("earchord_property_major_34chord",
                major34chord.isChecked());
        mEditor.putBoolean("earchord_property_major_2chord",
                major2chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_7chord",
                minor7chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_56chord",
                minor56chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_34chord",
                minor34chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_2chord",
                minor2chord.isChecked());
        mEditor.putBoolean("earchord_property_major_minor_7chord",
                major_minor7chord.isChecked());
        mEditor.putBoolean("earchord_property_major_minor_56chord",
                major_minor56chord.isChecked());
        mEditor.putBoolean("earchord_property_major_minor_34chord",
                major_minor34chord.isChecked());
        mEditor.putBoolean("earchord_property_major_minor_2chord",
                major_minor2chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_major_7chord",
                minor_major7chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_major_56chord",
                minor_major56chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_major_34chord",
                minor_major34chord.isChecked());
        mEditor.putBoolean("earchord_property_minor_major_2chord",
                minor_major2chord.isChecked());
        // commit() writes the file synchronously on the calling thread, here the UI thread in the
        // click handler, before dismiss() runs.
        mEditor.commit();
    }

}
