/*
 * Loads a score, turns it into per-measure comparison data, checks a recorded performance against
 * it, marks the outcome on the drawn staff and reports the scores. The constructors run
 * opern.set_beat_list, shuju_chuli (which fills bidui_List_xiaojie), data_processing and
 * add_diaohao, in that order. examination runs an Evaluation and stores result, result_shichang,
 * wrongCheckHint and biaozhun, then marks them into the layout and chooses a reporting path from
 * global.rukou and PublicParameters.diy_exam; showCustomMessage fills the result dialog, scores
 * experience through Score, starts the upload thread and launches ExamResultActivity. Horizontal
 * swipes turn pages; once results exist, a tap on a measure gathers the nearby wrong measures and
 * their MIDI for exam_Panel_contrast and flips viewFlipper1 to child 1. Much state is shared
 * through the static fields of global and PublicParameters.
 */
package xx.fjnuit.Core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ds.ToastRectView;

import fxyy.fjnuit.Activity.ExamResultActivity;
import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.yuepuguanliMain;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pingjia.fjfxyy.wjg.client.Controller.Thread_date_pj_V10;
import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Sqlite.TaskDAO;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;


/**
 * The IS_* flags that shuju_chuli passes to mainData.forbidden are not declared in this class, so
 * they come through the interData interface.
 */
public class exam_Panel extends View implements interData {

    static final String TAG = exam_Panel.class.getSimpleName();

    /**
     * Score model for this view: it loads the beat list, lays out and draws the staff, holds the
     * Bitmap cache and keeps the measure coordinates that onTouchEvent hit-tests.
     */
    opern_dispose opern;
    ViewFlipper viewFlipper1;
    /**
     * Receives the measures and MIDI around a tapped wrong measure; onTouchEvent then shows it as
     * viewFlipper1 child 1.
     */
    exam_Panel_contrast exam_Panel_contrast;
    Vector<ArrayList<int[]>> bytesData;

    /**
     * Assigned only in examination. isShow2Exam and the rukou 1 branch call methods on it, so they
     * depend on examination having run first.
     */
    MyDataBaseAdapter mydate = null;
    /**
     * Accuracy from the last examination, as a fraction (it is compared with 0.6 and multiplied by
     * 100). getStatis_exam_HighScore stores it and compares it with the stored maximum.
     */
    double values_accu = 0;

    MyDataBaseAdapter myDataBaseAdapter;

    @Deprecated
    float values_accu1 = 0;
    /**
     * Set by getStatis_exam_HighScore while Score runs; showCustomMessage puts it into the dialog
     * only after Score has returned.
     */
    String result_tip = "";


    /**
     * One map per measure. Each map's "section" list holds maps whose "toneserial" list holds maps
     * with a "tone" float[] of at least seven values. Built by shuju_chuli; if the score fails to
     * parse, the previous value (or null) is kept.
     */
    public List<Map<String, Object>> bidui_List_xiaojie;
    /**
     * Pitch results of the last evaluation. Null before evaluation and after chongxin or
     * chongxinjiazai; onTouchEvent only opens the contrast view while it is non-null.
     */
    List<Map<String, Integer>> result = null;
    public int caozuo;
    /**
     * Duration checks of the last evaluation. get_shichang_zhengque counts an entry as correct
     * when its element 7 is 0.
     */
    List<float[]> result_shichang = null;
    /**
     * Each map holds "wMusic" (a list of maps with section, wResult double[], sectionStart and
     * sectionEnd) and "wMidi" (a Vector of ArrayList<int[]>). The neighbour search methods read
     * the section of the first wMusic entry, so that list must not be empty there.
     */
    List<Map<String, Object>> wrongCheckHint;

    /**
     * Standard time from the evaluation. It is handed to the contrast view unless
     * global.tanzou_leixing is 0, in which case 0 is sent instead.
     */
    double biaozhun;
    /**
     * Experience points from Score; sent as "experience" in the result intent and stored with an
     * exam's grades.
     */
    private int score = 0;
    public int noteLength = 0;
    private int currentNoteLength = 0;

    /**
     * Created in showCustomMessage before Score runs; getStatis_exam_HighScore adds "hisScore" to
     * it, so that method must not run before showCustomMessage has created it.
     */
    private Intent animIntent;

    /**
     * Set only by examination and read by showCustomMessage for allToneNum. examination1 uses a
     * local Evaluation and leaves this field untouched.
     */
    Evaluation evaluation;
    int kaishi = 0;
    ArrayList<Integer> Note_list = new ArrayList<Integer>();
    String str = "";

    Context context;
    Handler mHandler;
    /**
     * Resolution the current layout was built for. set_stave compares it with global.resolution
     * and rebuilds the layout only when they differ.
     */
    float resolution = 1.8f;
    /**
     * Touch-down and touch-up x positions. onTouchEvent compares them to tell a swipe from a tap.
     */
    float x1 = 0;
    float x2 = 0;

    final float guding = 60.0f;

    /**
     * Hand-off list that MyThread_beat_Map_list appends to and get_beat_Map_list polls. As
     * declared it is null, so a list must be stored here before either method is used.
     */
    ArrayList<List<Map<String, Object>>> beat_Map_lists = null;
    /**
     * Layout list from opern.getList(). Its entries carry a "guidao" list of measures, and each
     * measure has a "xiaojie" list of entries with a "liehao" String[]. onTouchEvent refreshes it
     * before use; xiaojie_qingkuang reads it as it stands.
     */
    public List<Map<String, Object>> beat_Map_list;

    int lianjie_max = 3;

    /**
     * Builds the staff for live play without evaluating anything. Unlike the replay constructor it
     * keeps mHandler and leaves beat_Map_list unset, so xiaojie_qingkuang cannot run until a tap
     * or another assignment fills it.
     */
    public exam_Panel(Context context, String pathStr, ViewFlipper viewFlipper1, exam_Panel_contrast exam_Panel_contrast, Handler mHandler) {
        super(context);
        System.gc();
        this.context = context;
        this.viewFlipper1 = viewFlipper1;
        this.exam_Panel_contrast = exam_Panel_contrast;
        this.mHandler = mHandler;

        // The score model is created at the current global resolution, and the same value is
        // recorded in this.resolution so that set_stave can detect later changes.
        opern = new opern_dispose(global.resolution);

        this.resolution = global.resolution;
        opern.set_beat_list(pathStr);

        // shuju_chuli reads the score from global.lujing, not from pathStr. The comparison data it
        // builds is independent of the layout that data_processing builds next.
        shuju_chuli();
        opern.beat_Map_list = opern.data_processing(new ArrayList());

        opern.add_diaohao();

    }

    /**
     * Replays a stored performance: str carries the evaluation parameters that examination1
     * parses. The view is evaluated and marked at once, with no dialog, database write or upload.
     */
    public exam_Panel(Context context, String pathStr, ViewFlipper viewFlipper1, exam_Panel_contrast exam_Panel_contrast, Vector<ArrayList<int[]>> bytesData, String str) {
        super(context);
        this.context = context;
        this.viewFlipper1 = viewFlipper1;
        this.exam_Panel_contrast = exam_Panel_contrast;
        this.str = str;

        opern = new opern_dispose(global.resolution);

        this.resolution = global.resolution;
        opern.set_beat_list(pathStr);

        shuju_chuli();
        opern.beat_Map_list = opern.data_processing(new ArrayList());

        opern.add_diaohao();
        // Fills the field here so that xiaojie_qingkuang can walk the layout of a replayed
        // performance.
        beat_Map_list = opern.getList();

        examination1(bytesData);
    }

    @Deprecated
    public void jisuan_changdu() {

    }

    /**
     * Returns the field itself rather than a copy, so a caller's changes show up in this view.
     */
    public ArrayList<Integer> getComposeList() {
        return this.Note_list;
    }

    /**
     * Same page turn as a left swipe in onTouchEvent: a toast on the last page, otherwise
     * chuli.fanye(true) followed by a redraw.
     */
    public void nextPage() {
        if (chuli.moye_panduan()) {
            Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT).show();
        } else {
            chuli.fanye(true);
            jisuan_changdu();
            fangda();
        }
    }

    @Deprecated
    public void pagingListen() {

    }

    public int get_paishu() {
        return opern.jiepai;
    }

    public int getCurrenNoteLength() {
        return this.currentNoteLength;
    }

    public int get_ticks() {
        return opern.ticks;
    }

    public void qingkong() {
        System.gc();

    }

    /**
     * Clearing both result lists turns off the tap-to-compare path in onTouchEvent and stops
     * MyThread and initialize_beat_Map_list from applying marks.
     */
    public void chongxin() {
        result = null;
        result_shichang = null;
        fangda();
    }

    /**
     * When the resolution has changed, the Bitmap cache is replaced so that images are rebuilt at
     * the new size, and the layout and key signatures are built again. The view is invalidated
     * either way.
     */
    public void set_stave() {
        if (resolution != global.resolution) {
            opern.set_resolution(global.resolution);
            opern.Bitmap_map = new HashMap<String, Bitmap>();
            opern.beat_Map_list = opern.data_processing(new ArrayList());
            opern.add_diaohao();
            resolution = global.resolution;
        }
        this.invalidate();
    }

    /**
     * Parses the stave named by global.lujing through mainData and forbidden(2, flags…), then has
     * chuli.zuhe_shuju combine the float[] rows with the transposition list into
     * bidui_List_xiaojie.
     */
    public void shuju_chuli() {

        chuli chuli = new chuli();
        mainData data = new mainData(chuli.getstave(global.lujing));
        ArrayList<ArrayList<float[]>> listArray = null;


        try {
            // An exception here is only printed; it leaves listArray null, which the check below
            // treats like a bad score file.
            listArray = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure a toast is shown and bidui_List_xiaojie keeps its earlier value. The empty
        // list assigned below is local and is not used again.
        if (listArray == null) {

            Toast.makeText(context, "谱文件错误，该曲无法正常弹奏！"
                    , Toast.LENGTH_SHORT).show();
            listArray = new ArrayList<ArrayList<float[]>>();
        } else {

            bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
            // The empty list created on the line above is replaced at once by the result of
            // zuhe_shuju.
            bidui_List_xiaojie = chuli.zuhe_shuju(listArray, opern, data.get_tiaoyinList());
        }

    }


    /**
     * Counts the "section" entries over all measures; for example, measures holding 2, 1 and 4
     * entries give 7. bidui_List_xiaojie must not be null.
     */
    public int get_date_size() {
        int size = 0;
        for (int i = 0; i < bidui_List_xiaojie.size(); i++) {
            Map<String, Object> map = bidui_List_xiaojie.get(i);
            List<Map<String, Object>> bidui_List = (List<Map<String, Object>>) map.get("section");
            for (int j = 0; j < bidui_List.size(); j++) {
                size++;
            }
        }
        return size;
    }


    /**
     * Returns the smallest liehao[5] in the list, parsed as an int after trimming, starting from
     * 1000. Entries 480 and 240 give 240; an empty list, or values all at 1000 or more, give 1000.
     * A non-numeric field throws NumberFormatException.
     */
    public int get_shichang(List<Map<String, Object>> List) {
        int max_beat = 1000;
        for (int i = 0; i < List.size(); i++) {
            Map<String, Object> beat_Map = List.get(i);
            String[] liehao = (String[]) beat_Map.get("liehao");
            if (max_beat > Integer.valueOf(liehao[5].trim())) {
                max_beat = Integer.valueOf(liehao[5].trim());
            }
        }
        return max_beat;
    }

    /**
     * Only schedules a redraw; onDraw repaints from opern.
     */
    public void fangda() {
        this.invalidate();
    }

    public void huanhang() {
        fangda();

    }

    /**
     * Evaluates a live performance and reports it. A null or empty bytesData only shows a
     * ToastRectView message. Afterwards the pitch, duration and hint fields are replaced, marks
     * are applied and the reporting branch is chosen.
     */
    public void examination(Vector<ArrayList<int[]>> bytesData) {
        evaluation = new Evaluation();

        if (bytesData != null && bytesData.size() > 0) {

            // rukou 2 fixes beat type 2 and a duration range of 1.7; other entries take the play
            // type and global.shichang_fanwei_max. Both pass the ratio shichang_zhi / tige as the
            // second setBeat argument.
            if (global.rukou == 2) {
                evaluation.setBeat(2, global.shichang_zhi / global.tige);
                evaluation.setParam(3, 3, 1.7);
            } else {
                evaluation.setBeat(global.tanzou_leixing, global.shichang_zhi / global.tige);
                evaluation.setParam(3, 3, global.shichang_fanwei_max);
            }

            // doEvaluation must run before the getters below, which read its outcome.
            evaluation.doEvaluation(bidui_List_xiaojie, bytesData);



            result = evaluation.getResult();
            result_shichang = evaluation.getToneTimeCheck();
            wrongCheckHint = evaluation.getWrongCheckHint();
            biaozhun = evaluation.getStdTime();

            String midiText = evaluation.getMidi();
            // Marks go into opern.beat_Map_list before the redraw, so the first repaint after
            // evaluation already shows them.
            initialize_beat_Map_list();
            fangda();

            mydate = new MyDataBaseAdapter(context);
            String User_id = String.valueOf(PublicParameters.userid);
            String MusicName = global.getyuepuname;
            // MaxCombo is the count of right notes and ErrorCount is the rest of all notes; for
            // example, 18 right of 20 gives "18" and "2".
            String MaxCombo = String.valueOf(evaluation.rightToneNum);
            String ErrorCount = String.valueOf(evaluation.allToneNum - evaluation.rightToneNum);
            // Accuracy is cut (not rounded) to one decimal by float2float_gewei; set_date in the
            // rukou 1 branch is its only reader.
            String Accuracy = String.valueOf(float2float_gewei((float) evaluation.getAccuracy()));
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the + 1. YearMonth has no zero padding, so March
            // gives a month part of "3".
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String YMDTime = sdf.format(new Date());
            String YearMonth = year + "-" + month;
            int Day =day;
            String Music_id = global.music_id;
            String evaParamString = evaluation.outputParam();


            // In a custom exam both sub-branches, base piece or not, count a pass, store the
            // accuracy and show the result. If allToneNum is 0, the float division gives NaN
            // rather than throwing.
            if (PublicParameters.diy_exam == 1) {

                if (PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {

                    global.ispass++;

                    values_accu = evaluation.getAccuracy();

                    values_accu1 = (float) evaluation.getAccuracy();


                    showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                            , User_id, MusicName, MaxCombo, ErrorCount,
                            String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum), YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);

                } else if (!PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {

                    global.ispass++;

                    values_accu = evaluation.getAccuracy();

                    values_accu1 = (float) evaluation.getAccuracy();
                    showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                            , User_id, MusicName, MaxCombo, ErrorCount,
                            String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum),
                            YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);


                }

            } else if (global.rukou == 0) {

                values_accu = evaluation.getAccuracy();

                values_accu1 = (float) evaluation.getAccuracy();
                showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                        , User_id, MusicName, MaxCombo, ErrorCount,
                        String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum), YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);

            } else if (global.rukou == 1) {

                values_accu = evaluation.getAccuracy();

                values_accu1 = (float) evaluation.getAccuracy();
                showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                        , User_id, MusicName, MaxCombo, ErrorCount,
                        String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum),
                        YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);

                // Compares the note rate as a percentage with global.accuracy, e.g. 18 of 20 right
                // gives 90, which passes an 80 threshold. A task_id of "-1" means there is no
                // task; set_date can set it back to "-1" once a daily goal is met.
                if ((float) evaluation.rightToneNum / evaluation.allToneNum * 100 >= global.accuracy && !global.task_id.equals("-1")) {
                    set_date(global.isPrimary, global.task_id, global.music_id, global.comeFromDay, Accuracy);


                    mydate.getPrimary(PublicParameters.userid);
                }

            }

            else if (global.rukou == 2) {


                // Level exam: the base piece must reach PublicParameters.kaojifenshu percent
                // accuracy. Other pieces always go on to the result dialog.
                if (evaluation.getAccuracy() * 100 >= PublicParameters.kaojifenshu && PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {
                    global.ispass++;
                    values_accu = evaluation.getAccuracy();
                    values_accu1 = (float) evaluation.getAccuracy();

                    showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                            , User_id, MusicName, MaxCombo, ErrorCount,
                            String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum),
                            YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);

                } else if (evaluation.getAccuracy() * 100 < PublicParameters.kaojifenshu && PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {
                    // On a failed base piece the grades are stored without a dialog and with
                    // experience "0". The percentages are cut to one decimal, so a note rate of
                    // 7/8 becomes "87.5%".
                    BigDecimal examtomp1 = new BigDecimal(get_shichang_zhengque(result_shichang) * 100);
                    BigDecimal examtomp2 = new BigDecimal((float) evaluation.rightToneNum / evaluation.allToneNum * 100);
                    ArrayList<String> chengji = new ArrayList<String>();
                    chengji.add(examtomp2.setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "%");
                    chengji.add(examtomp1.setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "%");
                    chengji.add(0 + "");
                    kaoji_stave_diy.qupuChengji.put(MusicName, chengji);

                    Toast.makeText(context, "基础练习分数低于80分,等级考试不能通过,终极考级！", Toast.LENGTH_LONG).show();
                    // These two flags are what the level exam flow reads to know that the base
                    // piece failed.
                    PublicParameters.kaoji_stave_wsl = 1;
                    PublicParameters.isNext = 0;
                } else if (global.rukou == 2 && !PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {

                    global.ispass++;
                    values_accu = evaluation.getAccuracy();

                    values_accu1 = (float) evaluation.getAccuracy();

                    showCustomMessage((float) evaluation.rightToneNum / evaluation.allToneNum, evaluation.getAccuracy()
                            , User_id, MusicName, MaxCombo, ErrorCount,
                            String.valueOf((float) evaluation.rightToneNum / evaluation.allToneNum),
                            YMDTime, YearMonth, Day, Music_id, midiText, "true", evaParamString);

                }
            }


        } else {
            new ToastRectView(context, "bytesData is illegal").show();
        }
    }

    /**
     * Reads evaluation settings from str through getEvaParam. Indices 0–2 go to setParam and 3–4
     * to setBeat, matching the argument order examination uses. bytesData is not checked here.
     */
    public void examination1(Vector<ArrayList<int[]>> bytesData) {
        Evaluation evaluation = new Evaluation();

        String[] canshu = evaluation.getEvaParam(str);
        evaluation.setBeat(Integer.valueOf(canshu[3]), Double.valueOf(canshu[4]));
        evaluation.setParam(Integer.valueOf(canshu[0]), Integer.valueOf(canshu[1]), Double.valueOf(canshu[2]));


        evaluation.doEvaluation(bidui_List_xiaojie, bytesData);
        result = evaluation.getResult();
        result_shichang = evaluation.getToneTimeCheck();
        wrongCheckHint = evaluation.getWrongCheckHint();
        biaozhun = evaluation.getStdTime();

        // Marks are applied to the layout before the redraw, as in examination.
        initialize_beat_Map_list();
        fangda();

    }


    /**
     * Always records the primary music task. When getPrimary is false, a task_id made only of
     * digits takes the home-task path and returns early; any other id records completion with the
     * caller's accuracy and runs updateDay. An empty task_id has no characters to reject, so it is
     * treated as a home task.
     */
    public void set_date(boolean getPrimary, String task_id, String music_id, int day, String accuracy) {
        TaskDAO dao = new TaskDAO(context);
        dao.completePrimaryMusicTask(task_id, music_id, day);
        boolean isHomeWordk = false;
        if (!getPrimary) {
            // Any non-digit character makes it not a home task: a daily task (its row title as
            // task_id) gets its finish record, which the finished list shows as 每日, and updateDay.
            char[] ch = task_id.toCharArray();
            isHomeWordk = true;
            for (int i = 0; i < ch.length; i++) {
                String s = String.valueOf(ch[i]);
                if (!s.matches("[0123456789]")) {
                    isHomeWordk = false;
                    break;
                }
            }
            System.out.println("（考试模式完成曲目）exam_Panel类:set_date:" + getPrimary + "," + task_id + "," + accuracy + "," + isHomeWordk);
            if (isHomeWordk) {
                SQLiteDatabase dbm = MyDataBaseAdapter.open();
                // Reads the row for global.task_id, not for the task_id parameter. moveToNext's
                // result is not checked, so the row must exist or getString throws.
                Cursor cursorHome = dbm.query("Task", new String[]{"PlayTime", "PlayCount", "Accuracy"}, "Task_id = ?", new String[]{global.task_id}, null, null, null);
                cursorHome.moveToNext();
                String nowTime = dao.getTodaydate();
                // PlayTime holds a date and a time separated by a space; the date part is compared
                // with today's date to choose the start of the window.
                String date = cursorHome.getString(0).split(" ")[0];
                // The Accuracy column is an integer percentage divided by 100, so 85 is passed on
                // as "0.85".
                String acc = String.valueOf((cursorHome.getInt(2)) / 100f);
                String startDateTime;
                // The completion window starts at the stored play time when that time is today,
                // otherwise at midnight, and it ends at 23:59 today.
                if (nowTime.equals(date)) {
                    startDateTime = cursorHome.getString(0);
                } else {
                    startDateTime = nowTime + " " + "00:00";
                }
                String endDateTime = nowTime + " " + "23:59";
                // The threshold is global.accuracy as a fraction; 80 gives "0.8". When the daily
                // check passes, global.task_id becomes "-1", so examination no longer calls
                // set_date for this task.
                if (dao.isDailyComplete(startDateTime, endDateTime, String.valueOf(global.accuracy / 100d), global.music_id, cursorHome.getInt(1), dbm, 1)) {
                    global.task_id = "-1";
                }
                cursorHome.close();
                dbm.close();
                dao.completeHomeTask(task_id, music_id, acc);
                if (dao.getToastText() != null)
                    Toast.makeText(context, dao.getToastText(), Toast.LENGTH_SHORT).show();
                else
                    System.out.println("set_date()---> toast显示语句错误");
                return;
            }
            dao.completeHomeTask(task_id, music_id, accuracy);
            dao.updateDay(PublicParameters.userid, music_id);
        }
    }

    /**
     * Writes the performance and the comparison data as Java source statements to a file in
     * external storage, then appends qupu_test. Each int[] needs five values and each tone seven.
     * The name is a timestamp to the second plus "-4.txt", so writes within the same second
     * overwrite one another.
     */
    public void write_wenben(Vector<ArrayList<int[]>> bytesData, String qupu_test) {
        BufferedWriter btn = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            String txtpath = Environment.getExternalStorageDirectory().getPath() + "/" + sdf.format(new Date()).toString() + "-4" + ".txt";

            btn = new BufferedWriter(
                    new FileWriter(txtpath));
            btn.write("\tVector<ArrayList<int[]>> midiList = new Vector<ArrayList<int[]>>();//midi数据流" + "\r\n");
            btn.write("ArrayList<int[]> miditone = null;" + "\r\n");
            btn.write("\tint[] music = null;" + "\r\n");
            for (int i = 0; i < bytesData.size(); i++) {
                List<int[]> list = bytesData.get(i);

                btn.write("\tmiditone = new  ArrayList<int[]>();" + "\r\n");
                for (int j = 0; j < list.size(); j++) {
                    btn.write("\tmusic = new int[5];" + "\r\n");
                    int[] yin = list.get(j);
                    btn.write("music[0] = " + yin[0] + ";" + "\r\n");
                    btn.write("music[1] = " + yin[1] + ";" + "\r\n");
                    btn.write("music[2] = " + yin[2] + ";" + "\r\n");
                    btn.write("music[3] = " + yin[3] + ";" + "\r\n");
                    btn.write("music[4] = " + yin[4] + ";" + "\r\n");
                    btn.write("miditone.add(music);" + "\r\n");
                }
                btn.write("midiList.add(miditone);" + "\r\n");

            }
            // bidui_List_xiaojie must be non-null here, and every measure needs "section" and
            // "toneserial" lists.
            List<Map<String, Object>> mList = bidui_List_xiaojie;
            List<Map<String, Object>> mSection = null;
            List<Map<String, Object>> mArray = null;
            float[] tone = null;
            for (int i = 0; i < mList.size(); i++) {
                Map<String, Object> map1 = mList.get(i);

                mSection = (List<Map<String, Object>>) map1.get("section");
                btn.write("mSection = new ArrayList<Map<String,Object>>();" + "\r\n");
                btn.write("\t\t smap = new HashMap<String,Object>();" + "\r\n");
                for (int j = 0; j < mSection.size(); j++) {
                    Map<String, Object> smap1 = mSection.get(j);
                    mArray = (List<Map<String, Object>>) smap1.get("toneserial");
                    btn.write("mArray = new ArrayList<Map<String,Object>>();" + "\r\n");
                    btn.write("amap = new HashMap<String,Object>();" + "\r\n");
                    for (int k = 0; k < mArray.size(); k++) {
                        Map<String, Object> map2 = mArray.get(k);
                        btn.write("map = new HashMap<String,Object>();\t" + "\r\n");
                        btn.write("tone = new float[7];" + "\r\n");
                        tone = (float[]) map2.get("tone");
                        btn.write("tone[0] = " + tone[0] + "f;" + "\r\n");
                        btn.write("tone[1] = " + tone[1] + "f;" + "\r\n");
                        btn.write("tone[2] = " + tone[2] + "f;" + "\r\n");
                        btn.write("tone[3] = " + tone[3] + "f;" + "\r\n");
                        btn.write("tone[4] = " + tone[4] + "f;" + "\r\n");
                        btn.write("tone[5] = " + tone[5] + "f;" + "\r\n");
                        btn.write("tone[6] = " + tone[6] + "f;" + "\r\n");
                        btn.write("map.put(\"tone\", tone);" + "\r\n");
                        btn.write("mArray.add(map);" + "\r\n");
                    }
                    btn.write("amap.put(\"toneserial\", mArray);" + "\r\n");
                    btn.write("mSection.add(amap);" + "\r\n");
                }
                btn.write("smap.put(\"section\", mSection);" + "\r\n");
                btn.write("mList.add(smap);" + "\r\n");
            }
            btn.write(qupu_test);
            btn.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed in finally, so a failed write still releases the file.
            if (btn != null) {
                try {
                    btn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same dump without qupu_test, in a file named after the timestamp and global.getyuepuname.
     */
    public void write_wenben(Vector<ArrayList<int[]>> bytesData) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            String txtpath = Environment.getExternalStorageDirectory().getPath() + "/" + sdf.format(new Date()).toString() + "-" + global.getyuepuname + ".txt";

            BufferedWriter btn = new BufferedWriter(
                    new FileWriter(txtpath));
            btn.write("\tVector<ArrayList<int[]>> midiList = new Vector<ArrayList<int[]>>();//midi数据流" + "\r\n");
            btn.write("ArrayList<int[]> miditone = null;" + "\r\n");
            btn.write("\tint[] music = null;" + "\r\n");
            for (int i = 0; i < bytesData.size(); i++) {
                List<int[]> list = bytesData.get(i);

                btn.write("\tmiditone = new  ArrayList<int[]>();" + "\r\n");
                for (int j = 0; j < list.size(); j++) {
                    btn.write("\tmusic = new int[5];" + "\r\n");
                    int[] yin = list.get(j);
                    btn.write("music[0] = " + yin[0] + ";" + "\r\n");
                    btn.write("music[1] = " + yin[1] + ";" + "\r\n");
                    btn.write("music[2] = " + yin[2] + ";" + "\r\n");
                    btn.write("music[3] = " + yin[3] + ";" + "\r\n");
                    btn.write("music[4] = " + yin[4] + ";" + "\r\n");
                    btn.write("miditone.add(music);" + "\r\n");
                }
                btn.write("midiList.add(miditone);" + "\r\n");

            }
            List<Map<String, Object>> mList = bidui_List_xiaojie;
            List<Map<String, Object>> mSection = null;
            List<Map<String, Object>> mArray = null;
            float[] tone = null;
            for (int i = 0; i < mList.size(); i++) {
                Map<String, Object> map1 = mList.get(i);

                mSection = (List<Map<String, Object>>) map1.get("section");
                btn.write("mSection = new ArrayList<Map<String,Object>>();" + "\r\n");
                btn.write("\t\tsmap = new HashMap<String,Object>();" + "\r\n");
                for (int j = 0; j < mSection.size(); j++) {
                    Map<String, Object> smap1 = mSection.get(j);
                    mArray = (List<Map<String, Object>>) smap1.get("toneserial");
                    btn.write("mArray = new ArrayList<Map<String,Object>>();" + "\r\n");
                    btn.write("amap = new HashMap<String,Object>();" + "\r\n");
                    for (int k = 0; k < mArray.size(); k++) {
                        Map<String, Object> map2 = mArray.get(k);
                        btn.write("map = new HashMap<String,Object>();\t" + "\r\n");
                        btn.write("tone = new float[7];" + "\r\n");
                        tone = (float[]) map2.get("tone");
                        btn.write("tone[0] = " + tone[0] + "f;" + "\r\n");
                        btn.write("tone[1] = " + tone[1] + "f;" + "\r\n");
                        btn.write("tone[2] = " + tone[2] + "f;" + "\r\n");
                        btn.write("tone[3] = " + tone[3] + "f;" + "\r\n");
                        btn.write("tone[4] = " + tone[4] + "f;" + "\r\n");
                        btn.write("tone[5] = " + tone[5] + "f;" + "\r\n");
                        btn.write("tone[6] = " + tone[6] + "f;" + "\r\n");
                        btn.write("map.put(\"tone\", tone);" + "\r\n");
                        btn.write("mArray.add(map);" + "\r\n");
                    }
                    btn.write("amap.put(\"toneserial\", mArray);" + "\r\n");
                    btn.write("mSection.add(amap);" + "\r\n");
                }
                btn.write("smap.put(\"section\", mSection);" + "\r\n");
                btn.write("mList.add(smap);" + "\r\n");
            }
            btn.flush();
            btn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only qupu_test, under the same timestamp "-4.txt" naming as the first overload, so
     * the two replace each other within the same second.
     */
    public void write_wenben(String qupu_test) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            String txtpath = Environment.getExternalStorageDirectory().getPath() + "/" + sdf.format(new Date()).toString() + "-4" + ".txt";

            BufferedWriter btn = new BufferedWriter(
                    new FileWriter(txtpath));
            btn.write(qupu_test);
            btn.flush();
            btn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * For every wResult slot equal to 0, takes that entry of the measure in bidui_List_xiaojie
     * and, for each of its tones, finds the matching layout entry. It then sets the last element
     * of that entry's liehao to "1". The array is changed in place, so the layout shows the flag
     * on its next draw.
     */
    public void xiaojie_qingkuang() {

        int wsize = wrongCheckHint.size();

        for (int tmpI = 0; tmpI < wsize; tmpI++) {
            List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint.get(tmpI).get(
                    "wMusic");


            for (int tmpJ = 0; tmpJ < wMusic.size(); tmpJ++) {
                Map<String, Object> wMList = wMusic.get(tmpJ);
                int section = (Integer) wMList.get("section");
                Vector wMidi = (Vector) wrongCheckHint.get(tmpI).get("wMidi");
                double[] tmpa = (double[]) wMList.get("wResult");
                int sectionStart = (Integer) wMList.get("sectionStart");
                int sectionEnd = (Integer) wMList.get("sectionEnd");
                if (tmpa != null) {
                    for (int tmpK = 0; tmpK < tmpa.length; tmpK++) {
                        if (tmpa[tmpK] == 0) {
                            // wResult position tmpK is used as the index into the measure's
                            // "section" list, so the two must line up.
                            List<Map<String, Object>> List_xiaojie = (List<Map<String, Object>>) bidui_List_xiaojie
                                    .get(section).get("section");
                            List<Map<String, Object>> toneserial = (List<Map<String, Object>>) List_xiaojie
                                    .get(tmpK).get("toneserial");
                            for (int k = 0; k < toneserial.size(); k++) {
                                float[] tone = (float[]) toneserial.get(k).get("tone");
                                // tone[4] and tone[2] are one-based indices into beat_Map_list and
                                // its "guidao" list; a value of 0 would give index -1 and throw.
                                List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list
                                        .get((int) tone[4] - 1).get("guidao");

                                List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_list
                                        .get((int) tone[2] - 1).get("xiaojie");

                                for (int l = 0; l < xiaojie_list.size(); l++) {
                                    String[] liehao = (String[]) xiaojie_list.get(l).get("liehao");
                                    // A layout entry matches when liehao[0] is "11", liehao[3]
                                    // equals tone[3] as an int, and liehao[4] equals tone[5] as an
                                    // int. Only the first match is flagged.
                                    if (liehao[0].trim().equals("11")
                                            && liehao[3].trim().equals(String.valueOf((int) tone[3]))
                                            && liehao[4].trim().equals(String.valueOf((int) tone[5]))) {
                                        ((String[]) xiaojie_list.get(l).get("liehao"))[liehao.length - 1] = "1";
                                        break;
                                    }
                                }

                            }
                        }

                    }
                }

            }



        }
    }

    /**
     * On ACTION_UP, a horizontal move of more than 60 px turns a page: right is back and left is
     * forward, with toasts at the first and last page. A shorter move is a tap, which opens the
     * contrast view when it hits a measure with errors.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();

            if (x2 - x1 > 60) {
                if (global.hang == 0) {
                    Toast.makeText(context, "已经到顶页了", Toast.LENGTH_SHORT).show();
                } else {
                    chuli.fanye(false);
                    fangda();
                }

            } else if (x1 - x2 > 60) {
                if (chuli.moye_panduan()) {
                    Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT).show();
                } else {
                    chuli.fanye(true);
                    fangda();

                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // Each coordinate entry holds x, y and a measure number as strings. A measure ends
                // where the next entry starts; the last one ends at canvas_wide minus
                // left_frame_gap.
                List<String[]> list_zuobiao = opern.getlist_zuobiao();
                if (result != null) {

                    for (int i = 0; i < list_zuobiao.size(); i++) {
                        // This local x1 shadows the field, which still holds the touch-down x.
                        float x = 0, y = 0, x1 = 0;
                        int xiaojie = 0;

                        if (i == list_zuobiao.size() - 1) {
                            String[] zuobiao = list_zuobiao.get(i);
                            x = Float.valueOf(zuobiao[0]);
                            y = Float.valueOf(zuobiao[1]);
                            xiaojie = Integer.valueOf(zuobiao[2]);

                            x1 = opern.canvas_wide - opern.left_frame_gap;

                        } else {
                            String[] zuobiao = list_zuobiao.get(i);
                            String[] zuobiao1 = list_zuobiao.get(i + 1);
                            x = Float.valueOf(zuobiao[0]);
                            y = Float.valueOf(zuobiao[1]);
                            xiaojie = Integer.valueOf(zuobiao[2]);
                            x1 = Float.valueOf(zuobiao1[0]);
                            Float.valueOf(zuobiao1[1]);

                        }
                        float zuox = event.getX();
                        float zuoy = event.getY();
                        // The test nextX < x covers a measure at the end of a line, whose next
                        // entry starts further left on the next line, so everything to the right
                        // counts. Vertically the hit area is 20 line gaps below y.
                        if ((x < zuox && (zuox < x1 || x1 < x)) && (y < zuoy && zuoy < y + opern.line_gap * 20)) {

                            int wsize = wrongCheckHint.size();

                            for (int tmpI = 0; tmpI < wsize; tmpI++) {
                                List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint
                                        .get(tmpI).get("wMusic");
                                for (int tmpJ = 0; tmpJ < wMusic.size(); tmpJ++) {
                                    Map<String, Object> wMList = wMusic
                                            .get(tmpJ);


                                    int section = (Integer) wMList.get("section");
                                    double[] tmpa = (double[]) wMList.get("wResult");
                                    int sectionStart = (Integer) wMList
                                            .get("sectionStart");
                                    int sectionEnd = (Integer) wMList.get("sectionEnd");

                                    // Each hint that covers the tapped measure calls fangda again,
                                    // so the last match is the one passed last. beat_Map_list must
                                    // have at least two entries; the second one's "guidao" may be
                                    // null.
                                    if (section == xiaojie) {

                                        beat_Map_list = opern.getList();
                                        List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list
                                                .get(0).get("guidao");
                                        List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list
                                                .get(1).get("guidao");


                                        // get_fujin3 widens the measure range [count0, count1) to
                                        // neighbouring wrong measures, and get_fujin4 gathers the
                                        // MIDI of every hint in that range.
                                        int[] count = get_fujin3(section,
                                                wrongCheckHint, tmpI);
                                        Vector<ArrayList<int[]>> wMidiVector = get_fujin4(
                                                count, wrongCheckHint, tmpI);

                                        // subList returns views of the layout lists rather than
                                        // copies, so the contrast view sees the same measure maps.
                                        List<Map<String, Object>> xiaojie_list1 = guidao_list1
                                                .subList(count[0], count[1]);


                                        List<Map<String, Object>> xiaojie_list2 = new ArrayList<Map<String, Object>>();

                                        if (guidao_list2 != null) {
                                            xiaojie_list2 = guidao_list2
                                                    .subList(count[0],
                                                            count[1]);
                                        }




                                        if (global.tanzou_leixing == 0) {
                                            exam_Panel_contrast.fangda(
                                                    xiaojie_list1,
                                                    xiaojie_list2,
                                                    wMidiVector, section, 0);
                                        } else {
                                            exam_Panel_contrast.fangda(
                                                    xiaojie_list1,
                                                    xiaojie_list2,
                                                    wMidiVector, section,
                                                    biaozhun);
                                        }
                                        viewFlipper1.setDisplayedChild(1);
                                    }

                                }
                            }
                            // Returns after the first measure hit, whether or not any hint matched
                            // it.
                            return true;
                        }
                    }

                }
            }
        }
        // Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
        // this view.
        return true;
    }

    /**
     * Starting from entry i at section weizhi, the range grows forward while the following
     * sections are consecutive and backward the same way. It returns [first, last + 1). With
     * sections [2, 3, 4, 6], i = 1 and weizhi = 3, the result is {2, 5}.
     */
    public int[] get_fujin(int weizhi, List<Map<String, Object>> wMusic, int i) {
        int[] count = {weizhi, weizhi + 1};
        int xiaojie = weizhi;
        for (int tmpJ = i + 1; tmpJ < wMusic.size(); tmpJ++) {
            Map<String, Object> wMList = wMusic.get(tmpJ);
            int section = (Integer) wMList.get("section");
            if (xiaojie == section - 1) {
                xiaojie = section;
                count[1] = section + 1;
            } else {
                break;
            }
        }
        xiaojie = weizhi;
        for (int tmpJ = i - 1; tmpJ >= 0; tmpJ--) {
            Map<String, Object> wMList = wMusic.get(tmpJ);
            int section = (Integer) wMList.get("section");
            if (xiaojie == section + 1) {
                xiaojie = section;
                count[0] = section;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Forward pass: a later hint at exactly count[1] extends the range when its wMidi is empty or
     * ends with an empty list. Lower sections are skipped, and a higher section or a non-empty
     * last list stops the pass. Example: weizhi 5 and a next hint at 6 whose last MIDI list is
     * empty give {5, 7}; a following hint at 7 with notes then stops it.
     */
    public int[] get_fujin3(int weizhi, List<Map<String, Object>> wrongCheckHint1, int i) {
        int[] count = {weizhi, weizhi + 1};
        for (int tmpJ = i + 1; tmpJ < wrongCheckHint1.size(); tmpJ++) {

            List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint1.get(tmpJ).get(
                    "wMusic");
            Vector<ArrayList<int[]>> wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint1.get(tmpJ)
                    .get("wMidi");

            int section = (Integer) wMusic.get(0).get("section");

            if (section >= count[1]) {
                if (section == count[1]) {
                    if (wMidiVector.size() > 0) {
                        ArrayList<int[]> tmpList = wMidiVector.get(wMidiVector
                                .size() - 1);
                        if (tmpList.size() == 0) {
                            count[1] = section + 1;
                        } else {
                            break;
                        }
                    } else {
                        count[1] = section + 1;
                    }
                } else {
                    break;
                }

            }
        }
        // The backward pass looks at the wMidi of the hint after i1. If that MIDI starts with an
        // empty list, count[0] takes i1's section without any adjacency check. A non-empty start
        // stops the pass unless the section already equals count[0], and an empty vector extends
        // only to an equal or directly preceding section.
        for (int i1 = i - 1; i1 >= 0; i1--) {

            List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint1.get(i1).get(
                    "wMusic");
            Vector<ArrayList<int[]>> wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint1
                    .get(i1 + 1).get("wMidi");
            int section = (Integer) wMusic.get(0).get("section");

            if (wMidiVector.size() > 0) {
                ArrayList<int[]> tmpList = wMidiVector.get(0);
                if (tmpList.size() == 0) {
                    count[0] = section;
                } else {
                    if (section != count[0]) {
                        break;
                    }
                }

            } else {
                if (section + 1 == count[0] || section == count[0]) {
                    count[0] = section;
                } else {
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Turns the measure range count1 into a range of hint indices. Later hints are included while
     * their first section is at most count1[1], and earlier ones while it is at least count1[0];
     * their wMidi lists are then joined in order. With sections [3, 5, 5, 6, 8], i = 2 and count1
     * {5, 7}, hints 1 to 3 are used.
     */
    public Vector<ArrayList<int[]>> get_fujin4(int[] count1, List<Map<String, Object>> wrongCheckHint1, int i) {
        Vector<ArrayList<int[]>> wMidiVector1 = new Vector<ArrayList<int[]>>();
        int[] count = {i, i + 1};
        for (int tmpJ = i + 1; tmpJ < wrongCheckHint1.size(); tmpJ++) {

            Vector<ArrayList<int[]>> wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint1.get(tmpJ)
                    .get("wMidi");
            List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint1.get(tmpJ).get(
                    "wMusic");
            int section = (Integer) wMusic.get(0).get("section");


            if (section > count1[1]) {
                break;
            } else {
                count[1] = tmpJ + 1;
            }

        }
        for (int i1 = i - 1; i1 >= 0; i1--) {

            Vector<ArrayList<int[]>> wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint1
                    .get(i1).get("wMidi");
            List<Map<String, Object>> wMusic = (List<Map<String, Object>>) wrongCheckHint1.get(i1).get(
                    "wMusic");
            int section = (Integer) wMusic.get(0).get("section");

            if (section >= count1[0]) {
                count[0] = i1;
            } else {
                break;
            }
        }


        List<Map<String, Object>> wrongCheckHint2 = wrongCheckHint1
                .subList(count[0], count[1]);

        for (int j = 0; j < wrongCheckHint2.size(); j++) {
            Vector<ArrayList<int[]>> wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint2.get(j).get(
                    "wMidi");
            // addAll copies the references to the inner ArrayLists, so the result shares its lists
            // with wrongCheckHint.
            wMidiVector1.addAll(wMidiVector);
        }
        return wMidiVector1;
    }

    /**
     * Here wMusic holds hint maps, each with "wMusic" and "wMidi". The range of hint indices grows
     * while neighbouring hints start at section weizhi and stops at one with an empty wMusic.
     * Their MIDI is appended to the wMidiVector argument, which is also returned. With first
     * sections [4, 4, 4, 5], i = 1 and weizhi 4, hints 0 to 2 are used.
     */
    public Vector<ArrayList<int[]>> add_list(Vector<ArrayList<int[]>> wMidiVector, int weizhi, List<Map<String, Object>> wMusic, int i) {
        int[] count = {i, i + 1};

        int xiaojie = weizhi;
        for (int tmpJ = i + 1; tmpJ < wMusic.size(); tmpJ++) {
            List<Map<String, Object>> wMusic2 = (List<Map<String, Object>>) wMusic.get(tmpJ).get("wMusic");
            if (wMusic2.size() == 0) {
                break;
            }
            int section = (Integer) wMusic2.get(0).get("section");
            if (xiaojie == section) {
                count[1] = tmpJ + 1;
            } else {
                break;
            }

        }
        xiaojie = weizhi;
        for (int tmpJ = i - 1; tmpJ >= 0; tmpJ--) {
            List<Map<String, Object>> wMusic2 = (List<Map<String, Object>>) wMusic.get(tmpJ).get("wMusic");
            if (wMusic2.size() == 0) {
                break;
            }
            int section = (Integer) wMusic2.get(0).get("section");
            if (xiaojie == section) {
                count[0] = tmpJ;
            } else {
                break;
            }
        }


        List<Map<String, Object>> wrongCheckHint = wMusic.subList(count[0],
                count[1]);
        for (int j = 0; j < wrongCheckHint.size(); j++) {
            Vector<ArrayList<int[]>> wMidiVector1 = (Vector<ArrayList<int[]>>) wrongCheckHint.get(j).get(
                    "wMidi");
            wMidiVector.addAll(wMidiVector1);
        }
        return wMidiVector;
    }

    /**
     * Uses the same range rule as add_list, but collects the MIDI into a new Vector and leaves the
     * caller's data unchanged.
     */
    public Vector<ArrayList<int[]>> get_fujin1(int weizhi,
                                               List<Map<String, Object>> wMusic, int i) {
        int[] count = {i, i + 1};
        int xiaojie = weizhi;
        for (int tmpJ = i + 1; tmpJ < wMusic.size(); tmpJ++) {
            List<Map<String, Object>> wMusic2 = (List<Map<String, Object>>) wMusic.get(tmpJ).get("wMusic");
            if (wMusic2.size() == 0) {
                break;
            }
            int section = (Integer) wMusic2.get(0).get("section");
            if (xiaojie == section) {
                count[1] = tmpJ + 1;
            } else {
                break;
            }

        }
        xiaojie = weizhi;
        for (int tmpJ = i - 1; tmpJ >= 0; tmpJ--) {
            List<Map<String, Object>> wMusic2 = (List<Map<String, Object>>) wMusic.get(tmpJ).get("wMusic");
            if (wMusic2.size() == 0) {
                break;
            }
            int section = (Integer) wMusic2.get(0).get("section");
            if (xiaojie == section) {
                count[0] = tmpJ;
            } else {
                break;
            }
        }


        List<Map<String, Object>> wrongCheckHint = wMusic.subList(count[0],
                count[1]);
        Vector<ArrayList<int[]>> wMidiVector = new Vector<ArrayList<int[]>>();
        for (int j = 0; j < wrongCheckHint.size(); j++) {
            Vector<ArrayList<int[]>> wMidiVector1 = (Vector<ArrayList<int[]>>) wrongCheckHint.get(j).get(
                    "wMidi");
            wMidiVector.addAll(wMidiVector1);
        }
        return wMidiVector;
    }



    /**
     * Draws the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
     * drawable is opaque, and RGB_565 if it is. A drawable without an intrinsic size reports -1,
     * which createBitmap rejects.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Drawing is clipped to global.canvas_wide by global.canvas_long. The method holds the same
     * monitor as get_beat_Map_list, so the two cannot run at the same time.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.clipRect(0, 0, global.canvas_wide, global.canvas_long);
        opern.drawnote_note_danhang(context, canvas, 0);
    }


    /**
     * Returns the share of entries whose element 7 is 0; 6 of 8 gives 0.75. Null or empty input
     * gives 0, and each array needs at least eight values.
     */
    public float get_shichang_zhengque(List<float[]> list3) {

        float zhengque = 0;
        float cuowu = 0;
        float zhengquelv = 0;
        if (list3 != null) {
            for (int j = 0; j < list3.size(); j++) {
                if (list3.get(j)[7] == 0) {
                    zhengque++;
                } else {
                    cuowu++;
                }

            }
            if (zhengque + cuowu != 0)
                zhengquelv = zhengque / (zhengque + cuowu);
            return zhengquelv;

        } else {
            return zhengquelv;
        }

    }

    /**
     * Fills the result dialog's text views, builds the ExamResultActivity intent, computes
     * experience through Score and starts the upload thread. The dialog cannot be cancelled by a
     * touch outside it or by Back. context must be an Activity, because the method ends by casting
     * it to start the result screen with request code 5.
     */
    public void showCustomMessage(float jinquelv, double accuracy, String User_id, String MusicName, String MaxCombo, String ErrorCount, String Accuracy, String YMDTime, String YearMonth, int Day, String Music_id, String miditext, String examorpratices, String str) {

        final Dialog lDialog = new Dialog(context, R.style.showdialog);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        lDialog.setContentView(R.layout.tanzoujieguo);
        lDialog.setCanceledOnTouchOutside(false);
        lDialog.setCancelable(false);

        final TextView tanzou = (TextView) lDialog
                .findViewById(R.id.TextView_tanzou);
        final TextView shichangzhuenquelv = (TextView) lDialog
                .findViewById(R.id.TextView_shichangzhuenquelv);
        final TextView defen = (TextView) lDialog
                .findViewById(R.id.TextView_defen);
        final TextView tip = (TextView) lDialog.findViewById(R.id.TextView_tanzou_tip);
        final TextView TextView_tanzou_tip1 = (TextView) lDialog.findViewById(R.id.TextView_tanzou_tip1);
        // Both rates are cut to one decimal rather than rounded; a note rate of 0.875 is shown as
        // "87.5%".
        BigDecimal examtomp2 = new BigDecimal(get_shichang_zhengque(result_shichang) * 100);
        BigDecimal examtomp1 = new BigDecimal(jinquelv * 100);
        tanzou.setText(examtomp1.setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "%");
        shichangzhuenquelv.setText(examtomp2.setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "%");

        animIntent = new Intent();

        animIntent.setClass(context, ExamResultActivity.class);

        animIntent.putExtra("noteAccuracyPercentage", examtomp1.setScale(1, BigDecimal.ROUND_DOWN)
                .floatValue());

        // For pieces other than the base piece, the note percentage (cut to two decimals) is added
        // to the running total in kaoji_fenshu_jilu.
        if (!PublicParameters.jichu_MusicName.equals(global.getyuepuname)) {

            PublicParameters.kaoji_fenshu_jilu = examtomp1.setScale(2, BigDecimal.ROUND_DOWN)
                    .floatValue() + PublicParameters.kaoji_fenshu_jilu;

        }

        // The total is 80 × note rate plus 20 × duration rate, giving 0 to 100; rates of 0.75 and
        // 0.5 give 60 + 10 = 70, shown as "70.0".
        float getzong = 80 * jinquelv;
        float getzong1 = get_shichang_zhengque(result_shichang);
        getzong1 = getzong1 * 20 + getzong;

        // A value of -1 means a normal play, scored from the gap between the piece level and the
        // user level. Exams take the piece level from museiclevel_wsl through Getmusicname. Any
        // other value scores as a task exam, and Score then resets it.
        if (PublicParameters.isTask2Exam == -1) {
            int istask2exanm = PublicParameters.isTask2Exam;
            // A level or custom exam's piece has its level in museiclevel_wsl; museiclevel is that
            // of the piece the library opened (or the custom exam picked) last.
            score = Score(accuracy, global.rukou == 2 || PublicParameters.diy_exam == 1 ? Getmusicname(PublicParameters.museiclevel_wsl)
                    : PublicParameters.museiclevel, PublicParameters.userlevel, istask2exanm);

            defen.setText("" + float2float_gewei(getzong1));

            new Thread_date_pj_V10().Thread_date_pj_V10(User_id, MusicName, MaxCombo, ErrorCount, Accuracy, Music_id,
                    examorpratices, miditext, str, PublicParameters.music_cate, String.valueOf(float2float_gewei(getzong1)), PublicParameters.mac, config.user_id, YMDTime, "1", PublicParameters.OrganizationName,
                    PublicParameters.ip, context, Day, YearMonth);
        } else {
            score = Score(accuracy, "", PublicParameters.userlevel, PublicParameters.isTask2Exam);
            defen.setText("" + float2float_gewei(getzong1));

            new Thread_date_pj_V10().Thread_date_pj_V10(User_id, MusicName, MaxCombo, ErrorCount, Accuracy, Music_id,
                    examorpratices, miditext, str, PublicParameters.music_cate, String.valueOf(float2float_gewei(getzong1)), PublicParameters.mac, config.user_id, YMDTime, "1", PublicParameters.OrganizationName,
                    PublicParameters.ip, context, Day, YearMonth);
        }
        // result_tip is only ready here because Score has just run getStatis_exam_HighScore.
        tip.setText(result_tip);
        TextView_tanzou_tip1.setText("曲谱等级：" + Getmusicname(PublicParameters.museiclevel_wsl));
        animIntent.putExtra("comboTotal", evaluation.allToneNum);
        animIntent.putExtra("maxComboCount", Integer.parseInt(MaxCombo));
        animIntent.putExtra("timeLenPercentage", examtomp2.setScale(1, BigDecimal.ROUND_DOWN).floatValue());

        animIntent.putExtra("ErrorCount", Integer.parseInt(ErrorCount));
        animIntent.putExtra("curScore", float2float_gewei(getzong1));
        animIntent.putExtra("experience", score);
        animIntent.putExtra("musicName", MusicName);
        animIntent.putExtra("musicLevel", Getmusicname(PublicParameters.museiclevel_wsl));

        // Exam modes store the shown rates and the experience in kaoji_stave_diy.qupuChengji under
        // the piece name, with "100.0%" shortened to "100%".
        if (global.rukou == 2 || PublicParameters.diy_exam == 1) {

            ArrayList<String> chengji = new ArrayList<String>();
            if (tanzou.getText().toString().equals("100.0%")) {
                chengji.add("100%");
            } else {
                chengji.add(tanzou.getText() + "");
            }
            if (shichangzhuenquelv.getText().toString().equals("100.0%")) {
                chengji.add("100%");
            } else {
                chengji.add(shichangzhuenquelv.getText() + "");
            }
            chengji.add(score + "");

            kaoji_stave_diy.qupuChengji.put(MusicName, chengji);

        }

        ((Activity) context).startActivityForResult(animIntent, 5);
    }

    /**
     * The level factor `values` is: piece above user by 1 gives 0.5, by 2 or more gives 2; equal
     * gives 1; below by 1–3 gives −1/3, −2/3 or −1; further below gives 0. It multiplies the gain
     * from getStatis_exam_HighScore, not the accuracy argument. Example: gain 0.3 at equal levels
     * → 0.3 × 2 = 0.6 → 6 points.
     */
    public int Score(double accuray, String qumu, String renwu, int istask2exanm) {
        float values = 0;

        // getStatis_exam_HighScore reads the stored maximum and then passes this run's accuracy to
        // add_Statis_exam, so Score should run once per evaluation.
        float accuray_after = getStatis_exam_HighScore();
        if (istask2exanm == -1) {
            int qumu_level = qumu_name2num(qumu);
            int renwu_level = renwu_name2num(renwu);
            if (qumu_level > renwu_level && qumu_level - renwu_level < 2) {
                values = (qumu_level - renwu_level) / 2f;
            } else if (qumu_level > renwu_level && qumu_level - renwu_level >= 2) {
                values = 2f;
            } else if (qumu_level == renwu_level) {
                values = 1f;
            } else if (qumu_level < renwu_level && qumu_level - renwu_level >= -3) {
                values = (qumu_level - renwu_level) / 3f;
            } else {
                values = 0f;
            }
        } else if (istask2exanm != -1) {
            values = 1f;
        }
        int i;
        if (istask2exanm == -1) {
            // Gains up to 0.4 count linearly and larger ones are squared, each cut to one decimal
            // before multiplying by 10; a gain of 0.5 at equal levels gives 0.25 × 2 = 0.5, i.e. 5
            // points.
            if (accuray_after <= 0.4) {
                i = (int) (float2float_gewei(accuray_after * (1 + values)) * 10);
            } else {
                i = (int) (float2float_gewei((accuray_after * accuray_after) * (1 + values)) * 10);
            }
        } else {
            // Resets the task flag so that the next play is scored by levels again. A task exam
            // with gain 0.5 gives (0.25 × 2 + 1) × 10 = 15, and with no gain it gives 0.
            PublicParameters.isTask2Exam = -1;
            if (accuray_after == 0) {
                i = 0;
            } else if (accuray_after <= 0.4) {
                i = (int) (float2float_gewei((accuray_after * accuray_after) * (1 + values) + 1) * 10);
            } else {
                i = (int) (float2float_gewei((accuray_after * accuray_after) * (1 + values) + 1) * 10);
            }
        }
        return i;

    }


    /**
     * Cuts toward zero at one decimal: 87.59 gives 87.5 and -0.35 gives -0.3. The float is
     * converted to its exact binary value first, so a float stored just below a decimal can drop
     * one more tenth.
     */
    public float float2float_gewei(float values) {

        BigDecimal examtomp1 = new BigDecimal(values);

        return examtomp1.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * The gain is values_accu minus the stored maximum, but only when this run beats the maximum
     * and reaches 0.6; otherwise it is 0. With a maximum of 0.7 and a run of 0.85, the gain is
     * about 0.15. It also sets result_tip and "hisScore" to the maximum as a cut percentage, and
     * global.music_id must parse as an int.
     */
    public Float getStatis_exam_HighScore() {

        MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(context);

        String accuString = String.valueOf(values_accu);


        float max = myDataBaseAdapter.getStatis_exam_max(String.valueOf(global.music_id), PublicParameters.userid);

        myDataBaseAdapter.add_Statis_exam(Float.valueOf(accuString), Integer.valueOf(global.music_id), PublicParameters.userid);

        float values = 0;

        if (values_accu > max && values_accu >= 0.6) {
            values = (float) values_accu - max;
            BigDecimal examtomp = new BigDecimal((float) values_accu);
            result_tip = "历史最高分数：" + float2float_gewei(100 * max) + ", 加分";
        } else {
            values = 0;
            BigDecimal examtomp = new BigDecimal((float) values_accu);
            result_tip = "历史最高分数：" + float2float_gewei(100 * max) + ", 不加分";
        }


        animIntent.putExtra("hisScore", float2float_gewei(100 * max));


        return values;

    }


    /**
     * The ten user grade names map to 0–9 in order; any other name gives 10. A null argument
     * throws.
     */
    public int renwu_name2num(String music_level) {
        return music_level.equals("幼儿园") ? 0
                : music_level.equals("小学一年") ? 1
                : music_level.equals("小学二年") ? 2
                : music_level.equals("小学三年") ? 3
                : music_level.equals("中学一年") ? 4
                : music_level.equals("中学二年") ? 5
                : music_level.equals("中学三年") ? 6 :
                music_level.equals("大学一年") ? 7
                        : music_level.equals("大学二年") ? 8
                        : music_level.equals("大学三年") ? 9 : 10;

    }

    /**
     * Piece level names map to 0–9; 高级3, which Getmusicname produces for "10", falls through to 10
     * together with unknown names.
     */
    public int qumu_name2num(String music_level) {
        return music_level.equals("入门前") ? 0
                : music_level.equals("入门") ? 1
                : music_level.equals("初级1") ? 2
                : music_level.equals("初级2") ? 3
                : music_level.equals("初级3") ? 4
                : music_level.equals("中级1") ? 5
                : music_level.equals("中级2") ? 6
                : music_level.equals("中级3") ? 7
                : music_level.equals("高级1") ? 8
                : music_level.equals("高级2") ? 9 : 10;

    }

    /**
     * Loads another score into the same view. The results are cleared so that taps and marking
     * stay off until the next evaluation, while wrongCheckHint keeps its old contents. shuju_chuli
     * again reads global.lujing rather than stavePath.
     */
    public void chongxinjiazai(String stavePath) {
        result = null;
        result_shichang = null;

        opern.set_beat_list(stavePath);

        shuju_chuli();
        opern.beat_Map_list = opern.data_processing(new ArrayList());
        opern.add_diaohao();

        this.invalidate();
    }

    /**
     * Only Score is read: PublicParameters.user_score is updated when a row matches both the user
     * id and music_cate, and left as it was otherwise. Both cursor and database are closed.
     */
    public void getUserInfo(String user_id) {

        SQLiteDatabase sqliteDatabase = MyDataBaseAdapter.open();



        Cursor mCursor = sqliteDatabase.query("User",
                new String[]{"User_id", "UserName",
                        "Sex", "Looks", "Level", "Designation", "Score"},
                "User_id=? and user_cate = ?", new String[]{user_id,
                        PublicParameters.music_cate}, null, null, null);


        if (mCursor.moveToFirst()) {
            PublicParameters.user_score = mCursor.getInt(mCursor
                    .getColumnIndex("Score"));
        }
        mCursor.close();
        sqliteDatabase.close();
    }

    /**
     * Builds "year-MM-dd HH:mm" with zero padding on month, day, hour and minute, so 9:05 becomes
     * "09:05". The year is not padded.
     */
    private String ChangeDateStyle(Calendar c) {

        String mplaytime;
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);

        if (month < 10)
            mplaytime = String.valueOf(year) + "-" + "0" + String.valueOf(month) + "-";
        else
            mplaytime = String.valueOf(year) + "-" + String.valueOf(month) + "-";

        if (day < 10)
            mplaytime = mplaytime + "0" + String.valueOf(day) + " ";
        else
            mplaytime = mplaytime + String.valueOf(day) + " ";

        if (hour < 10)
            mplaytime = mplaytime + "0" + String.valueOf(hour) + ":";
        else
            mplaytime = mplaytime + String.valueOf(hour) + ":";

        if (minutes < 10)
            mplaytime = mplaytime + "0" + String.valueOf(minutes);
        else
            mplaytime = mplaytime + String.valueOf(minutes);

        return mplaytime;
    }

    /**
     * Rebuilds the layout at global.resolution and marks the new opern.beat_Map_list with the
     * evaluation results. It does not invalidate the view, so a redraw must be requested
     * separately.
     */
    class MyThread extends Thread {
        public MyThread() {
        }

        @Override
        public void run() {

            opern.set_resolution(global.resolution);


            opern.beat_Map_list = opern.data_processing(new ArrayList());

            if (result != null && result_shichang != null) {
                opern.processing_yingao_zq(result,
                        bidui_List_xiaojie, result_shichang);
            }
        }

    }

    /**
     * Builds a layout list off the UI thread, marks it when results exist and appends it to the
     * shared list that get_beat_Map_list waits on.
     */
    class MyThread_beat_Map_list extends Thread {
        ArrayList<List<Map<String, Object>>> beat_Map_lists;

        public MyThread_beat_Map_list(
                ArrayList<List<Map<String, Object>>> beat_Map_lists) {
            this.beat_Map_lists = beat_Map_lists;
        }

        @Override
        public void run() {


            List<Map<String, Object>> list = opern.data_processing(new ArrayList());

            if (result != null && result_shichang != null) {
                opern.processing_yingao_zq(result,
                        bidui_List_xiaojie, result_shichang, list);
            }


            beat_Map_lists.add(list);
        }

    }

    /**
     * Polls every 100 ms until a list arrives and returns the first one without removing it. It
     * holds this view's monitor while sleeping, so onDraw waits for as long as the polling lasts.
     */
    public synchronized List<Map<String, Object>> get_beat_Map_list() {
        while (beat_Map_lists.size() <= 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        List<Map<String, Object>> list = beat_Map_lists.get(0);
        return list;
    }

    /**
     * Applies the marks in place to opern.beat_Map_list; until both result lists exist it does
     * nothing.
     */
    public void initialize_beat_Map_list() {
        if (result != null && result_shichang != null) {
            opern.processing_yingao_zq(result,
                    bidui_List_xiaojie, result_shichang, opern.beat_Map_list);
        }
    }

    /**
     * Drops the list at the head and starts a thread to build the next one. The list must not be
     * empty, or remove(0) throws.
     */
    public void set_beat_Map_list() {
        beat_Map_lists.remove(0);

        new MyThread_beat_Map_list(beat_Map_lists).start();
    }

    /**
     * "1" to "10" (the level exams' numbers) give their names; a level name (MusicInfo.MusicLevel,
     * as the library sets it) stays as it is; other numbers give "入门前". museiclevel_wsl must not
     * be null.
     */
    public String Getmusicname(String museiclevel_wsl) {
        String musicname = "";
        if (museiclevel_wsl.equals("1")) {
            musicname = "入门";
        } else if (museiclevel_wsl.equals("2")) {
            musicname = "初级1";
        } else if (museiclevel_wsl.equals("3")) {
            musicname = "初级2";
        } else if (museiclevel_wsl.equals("4")) {
            musicname = "初级3";
        } else if (museiclevel_wsl.equals("5")) {
            musicname = "中级1";
        } else if (museiclevel_wsl.equals("6")) {
            musicname = "中级2";
        } else if (museiclevel_wsl.equals("7")) {
            musicname = "中级3";
        } else if (museiclevel_wsl.equals("8")) {
            musicname = "高级1";
        } else if (museiclevel_wsl.equals("9")) {
            musicname = "高级2";
        } else if (museiclevel_wsl.equals("10")) {
            musicname = "高级3";
        } else {
            musicname = museiclevel_wsl.matches("\\d*") ? "入门前" : museiclevel_wsl;
        }
        return musicname;
    }

    /**
     * For entries other than the level exam, the stored user score is reloaded, examScore is
     * added, and the sum is saved capped at 300. When capped, PublicParameters.user_score keeps
     * its old value. Example: 280 + 30 = 310 stores 300, and 310 is what is compared with
     * user_limit. mydate must already have been set by examination.
     */
    public void isShow2Exam(int examScore) {
        int values = 0;
        if (global.rukou != 2) {
            getUserInfo(PublicParameters.userid);
            values = PublicParameters.user_score + examScore;
            if (values < 300) {
                mydate.updateUserScore(PublicParameters.userid, values);
                PublicParameters.user_score = values;
            } else {
                mydate.updateUserScore(PublicParameters.userid, 300);
            }
        }


        // With rukou 2, values stays 0; in any case the rukou check keeps the prompt away from
        // level exams, and graduates never get it.
        if (PublicParameters.user_limit <= values && global.rukou != 2 && !PublicParameters.userlevel.equals("毕业生")) {
            show2Exam();
        }

    }

    /**
     * Shows the level-exam prompt. Close only dismisses it; submit sets the flags, opens
     * yuepuguanliMain and finishes the current Activity. OnClickListener resolves to
     * View.OnClickListener because this class extends View.
     */
    public void show2Exam() {
        final Dialog lDialog = new Dialog(context, R.style.showdialog);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.tishishengjikaoshi_juese);
        Button btsubmit = (Button) lDialog.findViewById(R.id.Button_close);
        btsubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lDialog.dismiss();
            }
        });
        Button btext = (Button) lDialog.findViewById(R.id.Button_submit);
        btext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lDialog.dismiss();

                PublicParameters.isOpenPopWindow = true;
                PublicParameters.isCJsend = false;// 曲谱管理不在任务选曲中（如 ziliaoku_main）
                Intent intent = new Intent(context, yuepuguanliMain.class);
                context.startActivity(intent);
                ((Activity) context).finish();



            }
        });
        lDialog.show();
    }

}
