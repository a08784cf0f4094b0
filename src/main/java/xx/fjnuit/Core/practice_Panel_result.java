/*
 * Shows a rendered score and checks a stream of note events against it. A background MIDI_Thread
 * replays the midi string and posts each event through mHandler1 to practice. practice groups
 * type-1 events into chord attempts for danyin_duibi and sends type-2 events to the timing
 * comparisons. The expected notes are in global.bidui_List_xiaojie, a list of measure maps whose
 * "section" entry holds chords, and the position being checked is the shared pair
 * global.xiaojie_panduan (measure) and global.count (chord). Results go to opern on short worker
 * threads, and the score is drawn into the off-screen bitmap bmp1, which onDraw copies to the
 * screen.
 */
package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.PianoKey;
import xx.fjnuit.Global.PianoKeySound;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class practice_Panel_result extends View implements interData {
    /**
     * 0 selects strict comparison in danyin_duibi, where the cursor advances only when every tone
     * of the chord was played; any other value selects the lenient branch.
     */
    int lianxi_bidui;
    /**
     * Its values 0 and 1 run identical matching code in danyin_duibi; with any other value strict
     * mode does nothing at all.
     */
    int yingao_nandu;// 音高难度
    /**
     * 0 means no timing check, and matched tones are marked at once; 1 grades held length against
     * global.shichang_zhi; 2 grades it against the first held length seen for the same written
     * duration.
     */
    int tanzou_leixing ;// 弹奏类型
    /**
     * The value 2 builds the comparison list with shuju_chuli; any other value uses tanzou_moshi.
     */
    int tanzou_moshi ;// 弹奏模式
    /**
     * Factor applied to raw gaps: it scales the sleep between replayed notes and, in
     * shichang_bidui, the measured length.
     */
    float tige;
    /**
     * Upper bound on the larger-over-smaller ratio of measured and reference lengths; a ratio at
     * or below it grades a note 2, above it 1.
     */
    float shichang_fanwei_max;
    /**
     * Practice ranges as pairs of measure indices [top, end]; huanhang moves to the next pair when
     * the cursor passes end, wrapping to the first.
     */
    public List<Integer[]> List_fanfu_fangzi;
    /**
     * Comparison list as built by chuli.zuhe_shuju, kept beside bidui_List_xiaojie2 so set_hexuan
     * can switch between them without reloading.
     */
    public List<Map<String, Object>> bidui_List_xiaojie1;
    /**
     * Second comparison list, the only one passed through chuli.hexuan_chuli.
     */
    public List<Map<String, Object>> bidui_List_xiaojie2;

    Context context;
    opern_dispose opern;

    String text;
    String midi;
    Handler mHandler1;
    Canvas cans;
    /**
     * 0 while MIDI_Thread is replaying, 1 once it has finished or been told to stop; the thread
     * checks it before each note.
     */
    int MIDI_sy_jiesu = 0;
    Bitmap bmp1;
    Paint aPaint = new Paint();
    public List<Map<String, Object>> beat_Map_list;
    /**
     * Notes of the chord attempt in progress. The arrays are the same objects added to
     * bidui_List_duixiang_shichang, so the fields danyin_duibi fills here are what the timing
     * comparisons later read from the history.
     */
    public List<float[]> bidui_List_duixiang = new ArrayList<float[]>();
    /**
     * History of every received event as 11-float records, searched backwards by the timing
     * comparisons and cut by ten once it exceeds 60.
     */
    public List<float[]> bidui_List_duixiang_shichang = new ArrayList<float[]>();

    /**
     * Index of the active pair in List_fanfu_fangzi. It is static, so all instances share it.
     */
    public static int i_fanfu_fangzi = 0;
    /**
     * Mode passed to opern.get_fanfu_fangzi; when it is 0, chongxing puts the range back on the
     * first pair.
     */
    public int sy_fanfu_fangzi = 1;

    /**
     * Resolution the score was last laid out with; set_stave compares it to global.resolution to
     * decide whether to rebuild.
     */
    float resolution = 1.8f;
    /**
     * Running sequence number written into slot 10 of each record, which lets
     * shichang_bidui_zidong find its own record in the history.
     */
    int yinfu_bianhao = 0;
    HashMap<String, Float> hMap_date = new HashMap<String, Float>();// 按时值记录首次弹奏的时长
    /**
     * Durations that get_shichang_zhi groups to derive the reference value.
     */
    List<Float> shichang_list = new ArrayList<Float>();
    /**
     * Number of durations get_shichang_zhi needs before it computes anything; 0 means get_size has
     * not yet set it.
     */
    int geshu = 0;
    /**
     * Cached result of get_shichang_zhi; -1 means not computed, and chongxing resets it to that.
     */
    float shichang_zhi = -1;
    /**
     * Touch x positions at press and at release, compared by onTouchEvent to detect a swipe.
     */
    float x1 = 0;
    float x2 = 0;
    final float guding = 60f;

    /**
     * Warning sound played by danyin_duibi when a chord is not fully matched; released in
     * onDestroy.
     */
    private SoundPool sndHigh;
    private int hitOfHigh;

    public practice_Panel_result(Context context, String text, Handler mHandler1, int bidui_fangshi, String canshu, String midi) {
        super(context);
        System.gc();
        this.context = context;
        this.text = text;
        this.midi = midi;
        System.out.println(midi);
        this.mHandler1 = mHandler1;
        // Must run first: it sets tanzou_moshi and the grading fields that the branch below and
        // the matching code read.
        set_canshu(canshu);
        opern = new opern_dispose(global.resolution);
        resolution = global.resolution;
        // Up to 10 simultaneous streams; hitOfHigh is the sound id that sndHigh.play needs later.
        sndHigh = new SoundPool(10, AudioManager.STREAM_SYSTEM,
                5);
        hitOfHigh = sndHigh.load(context,
                R.raw.high, 0);
        // The score text has to be in opern before the comparison list is built from it.
        opern.set_beat_list(text);
        if (tanzou_moshi == 2) {
            shuju_chuli(bidui_fangshi);
        } else {
            // The field's value is passed on as the bidui_fangshi argument of the method with the
            // same name.
            tanzou_moshi(tanzou_moshi);
        }

        // The practice range starts as the whole piece, from index 0 to the last measure;
        // chushihua_fanfu_fangzi can narrow it.
        global.tanzhou_top = 0;
        global.tanzhou_end = global.bidui_List_xiaojie.size() - 1;

        //-----------------------重新设定----------------------------
        chuli.chongxin();
        // The layout is rebuilt from an empty list and add_diaohao is then applied to it; tihuan
        // and set_stave repeat these same steps.
        opern.beat_Map_list = opern.data_processing(new ArrayList<>());
        opern.add_diaohao();

        beat_Map_list = opern.getList();
        // The bitmap is sized to opern's canvas and must exist before Canvas_image, which draws
        // through cans.
        bmp1 = Bitmap.createBitmap((int) opern.canvas_wide,
                (int) opern.canvas_long, Bitmap.Config.ARGB_8888);
        cans = new Canvas(bmp1);
        this.Canvas_image();
    }

    /**
     * Loads the practice ranges for mode fangshi and moves the cursor to the start of the first
     * one; the returned list must hold at least one pair, or get(0) throws.
     */
    public void chushihua_fanfu_fangzi(int fangshi) {
        sy_fanfu_fangzi = fangshi;
        List_fanfu_fangzi = opern.get_fanfu_fangzi(sy_fanfu_fangzi);
        i_fanfu_fangzi = 0;
        Integer[] fangzi = List_fanfu_fangzi.get(i_fanfu_fangzi);
        global.tanzhou_top = fangzi[0];
        global.tanzhou_end = fangzi[1];
        set_fanfu();
    }

    public List<Integer[]> get_fanfu_fangzi() {
        return List_fanfu_fangzi;
    }

    /**
     * Replaces all ranges with the single pair fangzi and restarts there. List_fanfu_fangzi must
     * already have been loaded by chushihua_fanfu_fangzi, because it is cleared in place.
     */
    public void set_List_fanfu_fangzi(Integer[] fangzi) {
        List_fanfu_fangzi.clear();
        List_fanfu_fangzi.add(fangzi);
        i_fanfu_fangzi = 0;
        Integer[] fangzis = List_fanfu_fangzi.get(i_fanfu_fangzi);
        global.tanzhou_top = fangzis[0];
        global.tanzhou_end = fangzis[1];
        set_fanfu();
    }

    /**
     * Prints each range as top*---*end.
     */
    public void fanfu_fangzi_tostring() {
        for (int i = 0; i < List_fanfu_fangzi.size(); i++) {
            Integer[] fangzi = List_fanfu_fangzi.get(i);
            System.out.println(fangzi[0] + "*---*" + fangzi[1]);
        }
    }

    public int get_paishu() {
        return opern.jiepai;
    }

    public int get_ticks() {
        return opern.ticks;
    }

    /**
     * Only asks the JVM to collect garbage; it releases nothing itself.
     */
    public void qingkong() {
        System.gc();
    }

    /**
     * Rebuilds only when global.resolution differs from the last layout. opern.Bitmap_map is
     * replaced with an empty map before the re-layout. Storing the new value last makes repeated
     * calls with the same resolution do nothing.
     */
    public void set_stave() {
        if (resolution != global.resolution) {
            opern.set_resolution(global.resolution);
            opern.Bitmap_map = new HashMap<>();
            opern.beat_Map_list = opern.data_processing(new ArrayList<>());
            opern.add_diaohao();
            this.Canvas_image();
            this.invalidate();
            resolution = global.resolution;
        }
    }

    /**
     * Swaps in new score text. The resolution and map are reset, and beat_list is nulled before
     * set_beat_list. The comparison list is rebuilt for the given mode, then the score is laid out
     * and redrawn. bmp1 keeps the size it got in the constructor.
     */
    public void tihuan(String text, int bidui_fangshi, int tanzou_moshi) {
        opern.set_resolution(global.resolution);
        opern.Bitmap_map = new HashMap<>();
        opern.beat_list = null;
        opern.set_beat_list(text);
        if (tanzou_moshi == 2) {
            shuju_chuli(bidui_fangshi);
        } else {
            this.tanzou_moshi(tanzou_moshi);
        }

        chuli.chongxin();
        opern.beat_Map_list = opern.data_processing(new ArrayList<>());
        opern.add_diaohao();

        this.Canvas_image();
        this.invalidate();
    }

    /**
     * Parses six comma-separated values in a fixed order: lianxi_bidui, yingao_nandu,
     * tanzou_leixing, tige, shichang_fanwei_max, tanzou_moshi. For example "0,1,1,1.5,1.3,2" gives
     * strict mode, tige 1.5, ratio bound 1.3 and shuju_chuli. Fewer than six fields throws
     * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public void set_canshu(String canshu) {
        String[] canshus = canshu.split(",");
        lianxi_bidui = Integer.valueOf(canshus[0].trim());
        yingao_nandu = Integer.valueOf(canshus[1].trim());
        tanzou_leixing = Integer.valueOf(canshus[2].trim());
        tige = Float.valueOf(canshus[3].trim());
        shichang_fanwei_max = Float.valueOf(canshus[4].trim());
        tanzou_moshi = Integer.valueOf(canshus[5].trim());
    }

    /**
     * Clears bmp1 to transparent with CLEAR so nothing of the previous render remains, then draws
     * the score into it; the screen changes only after invalidate.
     */
    public void Canvas_image() {
        cans.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cans.clipRect(0, 0, global.canvas_wide, global.canvas_long);
        opern.drawnote_note_danhang(context, cans, 1);// 画乐谱
    }

    /**
     * Builds the comparison list from the stave at global.lujing and stores it in
     * global.bidui_List_xiaojie. It then puts the cursor on the first measure from
     * global.tanzhou_top whose "section" list is not empty. A failure in forbidden is rethrown
     * unchecked. A null list is replaced by an empty one so later size() calls work.
     */
    public void tanzou_moshi(int bidui_fangshi) {
        chuli chuli = new chuli();
        mainData mD = new mainData(chuli
                .getstave(global.lujing));
        ArrayList<ArrayList<float[]>> totalList = null;
        try {
            totalList = mD.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        List<Map<String, Object>> xiaojie = null;
        xiaojie = chuli.zuhe_shuju(totalList, bidui_fangshi);
        global.bidui_List_xiaojie = xiaojie;

        global.xiaojie_panduan = global.tanzhou_top;
        global.count = 0;
        if (global.bidui_List_xiaojie != null) {
            int jiesu = global.bidui_List_xiaojie.size();
            // Measures with no chords are skipped; this same loop follows every cursor move in
            // this class.
            while (global.xiaojie_panduan < jiesu) {
                List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                        .get(global.xiaojie_panduan).get("section");
                if (zhiling_list.size() == 0) {
                    global.xiaojie_panduan++;
                } else {
                    break;
                }
            }
        } else {
            global.bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
        }
        fangda();

    }

    /**
     * Runs only when PublicParameters.music_cate is "2". It switches global.bidui_List_xiaojie
     * between the two lists that shuju_chuli prepared: 0 picks bidui_List_xiaojie1, any other
     * value bidui_List_xiaojie2. The cursor is kept and only moved forward past empty measures.
     * shuju_chuli must have filled both lists first, or size() is called on null.
     */
    public void set_hexuan(int bidui_fangshi) {
        if (PublicParameters.music_cate.equals("2")) {

            if (bidui_fangshi == 0) {
                global.bidui_List_xiaojie = null;
                global.bidui_List_xiaojie = bidui_List_xiaojie1;
            } else {
                global.bidui_List_xiaojie = null;
                global.bidui_List_xiaojie = bidui_List_xiaojie2;
            }
            int jiesu = global.bidui_List_xiaojie.size();
            while (global.xiaojie_panduan < jiesu) {
                List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                        .get(global.xiaojie_panduan).get("section");
                if (zhiling_list.size() == 0) {
                    global.xiaojie_panduan++;
                } else {
                    break;
                }
            }
            fangda();
        }

    }

    /**
     * Like tanzou_moshi, but builds the list with opern and mD.get_tiaoyinList(). For music_cate
     * "2" it keeps two lists and selects one by bidui_fangshi. Unlike tanzou_moshi it leaves
     * global.count and the start measure untouched and does not invalidate.
     */
    public void shuju_chuli(int bidui_fangshi) {
        chuli chuli = new chuli();
        mainData mD = new mainData(chuli
                .getstave(global.lujing));
        ArrayList<ArrayList<float[]>> totalList = null;
        try {
            totalList = mD.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        List<Map<String, Object>> xiaojie = null;
        xiaojie = chuli.zuhe_shuju(totalList, opern,
                mD.get_tiaoyinList());
        if (PublicParameters.music_cate.equals("2")) {
            bidui_List_xiaojie1 = xiaojie;
            // A second build, not a reuse of xiaojie; only this list is handed to hexuan_chuli.
            bidui_List_xiaojie2 = chuli.zuhe_shuju(totalList, opern,
                    mD.get_tiaoyinList());
            chuli.hexuan_chuli(bidui_List_xiaojie2);
            if (bidui_fangshi == 0) {
                global.bidui_List_xiaojie = null;
                global.bidui_List_xiaojie = bidui_List_xiaojie1;
            } else {
                global.bidui_List_xiaojie = null;
                global.bidui_List_xiaojie = bidui_List_xiaojie2;
            }
        } else {
            global.bidui_List_xiaojie = xiaojie;
        }

        if (global.bidui_List_xiaojie != null) {
            int jiesu = global.bidui_List_xiaojie.size();
            while (global.xiaojie_panduan < jiesu) {
                List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                        .get(global.xiaojie_panduan).get("section");
                if (zhiling_list.size() == 0) {
                    global.xiaojie_panduan++;
                } else {
                    break;
                }
            }
        } else {
            global.bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
        }

    }

    /**
     * Only schedules a redraw; onDraw then copies bmp1 and draws opern's overlay.
     */
    public void fangda() {
        invalidate();
    }

    /**
     * Moves to the next chord. Example: in a measure with 3 chords, count 2 becomes 3, and 3 <= 3.
     * The cursor then goes to the next measure that has chords, count returns to 0, and huanhang
     * handles a range wrap or page turn.
     */
    public void next_count() {
        global.count++;
        List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie.get(
                global.xiaojie_panduan).get("section");
        if (zhiling_list.size() <= global.count) {
            global.xiaojie_panduan++;
            int jiesu = global.bidui_List_xiaojie.size();
            while (global.xiaojie_panduan < jiesu) {
                List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                        .get(global.xiaojie_panduan).get("section");
                if (zhiling_list2.size() == 0) {
                    global.xiaojie_panduan++;
                } else {
                    break;
                }
            }

            global.count = 0;
            huanhang(jiesu);

        }
        fangda();
    }

    /**
     * Receives one event: zhiling is the note value, shichang the gap since the previous event,
     * leixing the event type. Every event is logged to the history. Type 1 is matched against the
     * expected chord, and type 2 drives the timing check that tanzou_leixing selects.
     */
    public void practice(int zhiling, int shichang, int leixing) {
        // Record slots: 0 note, 1 gap, 2 matched flag, 3 written duration, 4 grade (1 until
        // graded), 5 measure, 6 chord, 7 tone index, 8 value copied from slot 4 of the tone, 9
        // graded length, 10 sequence number.
        float[] float_yin = new float[11];
        float_yin[0] = zhiling;
        float_yin[1] = shichang;
        float_yin[2] = 0;
        float_yin[3] = 0;
        float_yin[4] = 1;
        float_yin[5] = 0;// 小节
        float_yin[6] = 0;// count
        float_yin[7] = 0;// index
        float_yin[8] = 0;
        float_yin[9] = 0;
        float_yin[10] = yinfu_bianhao++;
        bidui_List_duixiang_shichang.add(float_yin);
        if (leixing == 1) {
            List<Map<String, Object>> zhiling_list;
            List<Map<String, Object>> max_zhiling_list;
            // Events at most 30 apart count as one chord; a longer gap starts a new attempt.
            int jiangeshu = 30;
            // Nothing is compared when there is no list or the cursor is already past the last
            // measure.
            if (global.bidui_List_xiaojie == null
                    || global.xiaojie_panduan == global.bidui_List_xiaojie
                    .size()) {

            } else {
                int jiesu = global.bidui_List_xiaojie.size();
                while (global.xiaojie_panduan < jiesu) {
                    List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                            .get(global.xiaojie_panduan).get("section");
                    if (zhiling_list2.size() == 0) {
                        global.xiaojie_panduan++;
                    } else {
                        break;
                    }
                }

                zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie.get(
                        global.xiaojie_panduan).get("section");
                // The "toneserial" of the current chord holds the tones the buffered notes must
                // cover; its size decides when danyin_duibi runs.
                max_zhiling_list = (List<Map<String, Object>>) zhiling_list.get(global.count).get(
                        "toneserial");
                if (bidui_List_duixiang.size() == 0) {
                    bidui_List_duixiang.add(float_yin);
                    if (bidui_List_duixiang.size() == max_zhiling_list.size()) {
                        danyin_duibi(bidui_List_duixiang, max_zhiling_list);
                    }
                } else {
                    // Example with a 3-tone chord and gaps 200, 10, 15: the first note starts the
                    // buffer, the next two join it, and at size 3 danyin_duibi runs. With gaps
                    // 200, 10, 50 the third note clears the buffer and starts over alone.
                    if (shichang <= jiangeshu
                            && bidui_List_duixiang.size() < max_zhiling_list
                            .size()) {
                        bidui_List_duixiang.add(float_yin);
                        if (bidui_List_duixiang.size() == max_zhiling_list
                                .size()) {
                            danyin_duibi(bidui_List_duixiang,
                                    max_zhiling_list);
                        }
                    } else if (shichang > jiangeshu
                            && bidui_List_duixiang.size() < max_zhiling_list
                            .size()) {
                        bidui_List_duixiang.clear();
                        bidui_List_duixiang.add(float_yin);
                        if (bidui_List_duixiang.size() == max_zhiling_list
                                .size()) {
                            danyin_duibi(bidui_List_duixiang,
                                    max_zhiling_list);
                        }
                    } else if (shichang > jiangeshu) {
                        bidui_List_duixiang.clear();
                        bidui_List_duixiang.add(float_yin);
                        if (bidui_List_duixiang.size() == max_zhiling_list
                                .size()) {
                            danyin_duibi(bidui_List_duixiang,
                                    max_zhiling_list);
                        }
                    }
                }
            }
        } else if (leixing == 2) {
            if (tanzou_leixing == 0) {
            } else if (tanzou_leixing == 1) {
                this.shichang_bidui();
            } else if(tanzou_leixing==2){
                this.shichang_bidui_zidong(float_yin);
            }
            // Past the last measure the view returns to row 0 and is re-rendered. Otherwise it is
            // re-rendered only at the very start of the first range: at its top measure with count
            // 0.
            if (global.xiaojie_panduan == global.bidui_List_xiaojie.size()) {
                global.hang = 0;
                this.Canvas_image();
                fangda();
            } else {
                if (global.xiaojie_panduan == global.tanzhou_top
                        && global.count == 0) {
                    if(i_fanfu_fangzi==0){
                        this.Canvas_image();
                        fangda();
                    }
                }

            }
        }
    }

    /**
     * Grades the last logged event against global.shichang_zhi. Walking back, gaps of other notes
     * are added to the event's own gap until the nearest earlier record of the same note. If that
     * record was matched, its length is the sum times its written duration times tige, and the
     * larger-over-smaller ratio with the reference sets its grade. Example: sum 250, written
     * duration 1 and tige 2 give 500; against reference 400 that is 1.25, graded 2 with bound 1.3.
     */
    public void shichang_bidui() {
        int bidui_shu = bidui_List_duixiang_shichang.size();// 比对个数。
        // practice appends before calling, so the history is never empty here.
        float[] float_b = bidui_List_duixiang_shichang
                .get(bidui_shu - 1);
        float dangqian_shichang = float_b[1];
        for (int i = bidui_shu - 2; i >= 0; i--) {
            float[] float_a = bidui_List_duixiang_shichang.get(i);
            if (float_b[0] == float_a[0]) {
                if (float_a[2] == 1) {
                    float dangqian_dates = dangqian_shichang*float_a[3] * tige;// 现在节拍所对应的时长。
                    float chaoshichang;
                    if (global.shichang_zhi > dangqian_dates) {
                        chaoshichang = global.shichang_zhi / dangqian_dates;
                    } else {
                        chaoshichang = dangqian_dates / global.shichang_zhi;
                    }
                    if (chaoshichang <= shichang_fanwei_max) {
                        bidui_List_duixiang_shichang.get(i)[4] = 2;
                    } else {
                        bidui_List_duixiang_shichang.get(i)[4] = 1;
                    }
                    // Slot 9 keeps the sum times the written duration, without tige, for
                    // opern.data_processing on the worker thread.
                    bidui_List_duixiang_shichang.get(i)[9] = float_a[3] * dangqian_shichang;
                    new MyThread_beat_Map_list1(float_a).start();
                }
                // The search stops at the first same-note record whether or not it was matched.
                break;
            } else {
                dangqian_shichang = dangqian_shichang + float_a[1];
            }
        }
        // Once past 60 records the oldest 10 are dropped, which bounds the backward search.
        if (bidui_List_duixiang_shichang.size() > 60) {
            for (int j = 0; j < 10; j++) {
                bidui_List_duixiang_shichang.remove(0);
            }
        }
    }

    /**
     * Grades against a per-duration reference instead of global.shichang_zhi. The first length
     * seen for a written duration is stored in hMap_date under that duration as text (1.0f becomes
     * "1.0") and gets ratio 1, which passes whenever shichang_fanwei_max is at least 1. Later
     * notes of that duration are compared with it: first 480, then 600 gives 1.25. No tige scaling
     * is applied here.
     */
    public void shichang_bidui_zidong(float[] float_b) {
        int bidui_shu = bidui_List_duixiang_shichang.size();// 比对个数。
        float dangqian_shichang = float_b[1];
        // 1 while searching for float_b's own record by sequence number, 0 while searching older
        // records, 2 once a record has been graded.
        int yin_i = 1;
        for (int i = bidui_shu - 1; i >= 0; i--) {
            float[] float_a = bidui_List_duixiang_shichang.get(i);
            // Records newer than float_b are passed over, and its own gap is already the starting
            // sum.
            if (yin_i == 1) {
                if (float_a[10] == float_b[10]) {
                    yin_i = 0;
                }
            } else {
                if (float_b[0] == float_a[0]) {
                    if (float_a[2] == 1) {
                        float dangqian_dates = dangqian_shichang;// 现在节拍所对应的时长。
                        float hexuan = -1;

                        if (hMap_date.get(float_a[3] + "") == null) {
                            hMap_date.put(float_a[3] + "", dangqian_dates);
                        } else {
                            hexuan = hMap_date.get(float_a[3] + "");
                        }
                        float chaoshichang;
                        if (hexuan == -1) {
                            chaoshichang = 1;
                        } else {
                            if (hexuan > dangqian_dates) {
                                chaoshichang = hexuan / dangqian_dates;
                            } else {
                                chaoshichang = dangqian_dates / hexuan;
                            }
                        }

                        if (chaoshichang <= shichang_fanwei_max) {
                            bidui_List_duixiang_shichang.get(i)[4] = 2;
                        } else {
                            bidui_List_duixiang_shichang.get(i)[4] = 1;
                        }
                        bidui_List_duixiang_shichang.get(i)[9] = float_a[3] * dangqian_shichang;
                        new MyThread_beat_Map_list1(float_a).start();
                        yin_i=2;
                    }
                    break;
                } else {
                    dangqian_shichang = dangqian_shichang + float_a[1];
                }
            }
        }

        // Prints the note when no matched earlier record of that note was graded.
        if(yin_i!=2){
            System.out.println("*********************************------"+float_b[0]);
        }

        if (bidui_List_duixiang_shichang.size() > 60) {
            for (int j = 0; j < 10; j++) {
                bidui_List_duixiang_shichang.remove(0);
            }
        }
    }





    /**
     * Returns -1 until shichang_list holds at least geshu values. After that the value is computed
     * once and cached in shichang_zhi until chongxing resets it. Example: 100, 95, 300, 105 form
     * the groups {100, 95, 105} and {300}, so the result is 100.
     */
    public float get_shichang_zhi() {// 把时长按相近程度分组，取最大一组的平均值
        int shumu = shichang_list.size();
        get_size();
        if (shumu < geshu) {
            return -1;
        }

        if (shichang_zhi != -1) {
            return shichang_zhi;
        }
        ArrayList<ArrayList<Float>> shichang_list_new = new ArrayList<ArrayList<Float>>();
        for (int i = 0; i < shichang_list.size(); i++) {
            set_list(shichang_list_new, shichang_list.get(i));
        }
        shichang_zhi = get_zuiduo(shichang_list_new);
        return shichang_zhi;
    }

    /**
     * Ties keep the earliest group because the size comparison is strict. At least one group must
     * exist, or get(0) throws.
     */
    public float get_zuiduo(ArrayList<ArrayList<Float>> shichang_list_new) {
        int maxsize = 0;
        int maxindex = 0;
        for (int i = 0; i < shichang_list_new.size(); i++) {
            int dangqian_size = shichang_list_new.get(i).size();
            if (maxsize < dangqian_size) {
                maxsize = dangqian_size;
                maxindex = i;
            }
        }
        float jiheshu = 0;
        ArrayList<Float> arrays = shichang_list_new.get(maxindex);
        for (int i = 0; i < arrays.size(); i++) {
            jiheshu += arrays.get(i);
        }
        return jiheshu / arrays.size();
    }

    /**
     * A value joins the first group whose first value divided by it lies strictly between 1/1.1 and
     * 1.1; otherwise it starts a new group. Example: first value 100 and value 95 gives 1.05 and
     * joins; value 80 gives 1.25 and value 300 gives 0.33, and each starts a new group.
     */
    public void set_list(ArrayList<ArrayList<Float>> shichang_list_new,
                         float aFloat) {
        int break_index = -1;
        for (int i = 0; i < shichang_list_new.size(); i++) {
            // Only a group's first value is compared, so adding members never shifts the range the
            // group accepts.
            float ratio = shichang_list_new.get(i).get(0) / aFloat;
            if (ratio > 1 / 1.1f && ratio < 1.1) {
                break_index = i;
                break;
            }
        }
        if (break_index == -1) {
            ArrayList<Float> arrays = new ArrayList<Float>();
            arrays.add(aFloat);
            shichang_list_new.add(arrays);
        } else {
            shichang_list_new.get(break_index).add(aFloat);
        }
    }

    /**
     * Sums the entry counts of the measure maps, not their chord counts, and stops once the index
     * is past 2 with a total above 3. For maps of 2 entries each it stops at index 3 with 8. With
     * an empty list geshu stays 0 and the sum is retried on the next call.
     */
    public void get_size() {
        if (geshu == 0) {
            for (int i = 0; i < global.bidui_List_xiaojie.size(); i++) {
                geshu += global.bidui_List_xiaojie.get(i).size();
                if (i > 2 && geshu > 3) {
                    break;
                }
            }
        }
    }

    /**
     * Scrolls the display to the row that holds measure xiaojie without moving the cursor.
     */
    public void tiaozhuan_xiaojie(int xiaojie) {
        global.hang = opern.get_hang(xiaojie);
        this.Canvas_image();
        fangda();
    }

    /**
     * Joins slot 0 of each "tone" entry with a trailing comma, e.g. "60,64,67,"; an empty list
     * gives "".
     */
    public String list_zhuang_String(List<Map<String, Object>> zhiling_list) {
        String zhiling_string = "";
        for (int i = 0; i < zhiling_list.size(); i++) {
            int[] zhilings = (int[]) zhiling_list.get(i).get("tone");
            zhiling_string += zhilings[0] + ",";
        }
        return zhiling_string;
    }

    /**
     * Checks one chord attempt by matching each expected tone to the first buffered note of equal
     * value. A matched note gets the written duration, cursor position, tone index and flag 1.
     * With tanzou_leixing 0 the tone is marked at once through MyThread_beat_Map_list3; otherwise
     * marking waits for the timing check. One buffered note can satisfy two expected tones of the
     * same value.
     */
    public void danyin_duibi(List<float[]> bidui_List_duixiang,
                             List<Map<String, Object>> max_zhiling_list) {

        if (lianxi_bidui == 0) {
            if (yingao_nandu == 0) {
                int sy = 0;
                int zhengque = 0;
                for (int i1 = 0; i1 < max_zhiling_list.size(); i1++) {
                    float[] zhiling = (float[]) max_zhiling_list.get(i1).get("tone");
                    for (int i2 = 0; i2 < bidui_List_duixiang.size(); i2++) {
                        float duizhao = bidui_List_duixiang.get(i2)[0];
                        if (duizhao == zhiling[0]) {
                            zhengque++;
                            if (tanzou_leixing != 0) {
                                bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                                bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                                bidui_List_duixiang.get(i2)[6] = global.count;
                                bidui_List_duixiang.get(i2)[7] = i1;
                                bidui_List_duixiang.get(i2)[8] = zhiling[4];
                                bidui_List_duixiang.get(i2)[2] = 1;
                            } else {
                                bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                                bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                                bidui_List_duixiang.get(i2)[6] = global.count;
                                bidui_List_duixiang.get(i2)[7] = i1;
                                bidui_List_duixiang.get(i2)[8] = zhiling[4];
                                bidui_List_duixiang.get(i2)[2] = 1;
                                new MyThread_beat_Map_list3(zhiling).start();
                            }
                            break;
                        }
                    }
                }
                // The buffer is cleared whether or not the chord passed, so a failed chord has to
                // be played again in full.
                bidui_List_duixiang.clear();
                // Example: expected 60, 64, 67 and played 60, 64, 69 give 2 of 3, so the cursor
                // stays and the warning plays.
                if (zhengque == max_zhiling_list.size()) {
                    global.count++;
                    List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                            .get(global.xiaojie_panduan).get("section");
                    if (zhiling_list.size() <= global.count) {
                        global.xiaojie_panduan++;
                        int jiesu = global.bidui_List_xiaojie.size();
                        while (global.xiaojie_panduan < jiesu) {
                            List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                                    .get(global.xiaojie_panduan).get("section");
                            if (zhiling_list2.size() == 0) {
                                global.xiaojie_panduan++;
                            } else {
                                break;
                            }
                        }
                        global.count = 0;
                        huanhang(jiesu);
                    }
                    fangda();
                    return;
                }
                // 音没有全部弹对时播放提示音
                if (sy != 1) {
                    sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                }
            } else if (yingao_nandu == 1) {
                int sy = 0;
                int zhengque = 0;
                for (int i1 = 0; i1 < max_zhiling_list.size(); i1++) {
                    float[] zhiling = (float[]) max_zhiling_list.get(i1).get("tone");
                    for (int i2 = 0; i2 < bidui_List_duixiang.size(); i2++) {
                        float duizhao = bidui_List_duixiang.get(i2)[0];
                        if (duizhao == zhiling[0]) {
                            zhengque++;
                            if (tanzou_leixing != 0) {
                                bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                                bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                                bidui_List_duixiang.get(i2)[6] = global.count;
                                bidui_List_duixiang.get(i2)[7] = i1;
                                bidui_List_duixiang.get(i2)[8] = zhiling[4];
                                bidui_List_duixiang.get(i2)[2] = 1;
                            } else {
                                bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                                bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                                bidui_List_duixiang.get(i2)[6] = global.count;
                                bidui_List_duixiang.get(i2)[7] = i1;
                                bidui_List_duixiang.get(i2)[8] = zhiling[4];
                                bidui_List_duixiang.get(i2)[2] = 1;
                                new MyThread_beat_Map_list3(zhiling).start();
                            }
                            break;
                        }
                    }
                }
                bidui_List_duixiang.clear();
                if (zhengque == max_zhiling_list.size()) {
                    global.count++;
                    List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                            .get(global.xiaojie_panduan).get("section");
                    if (zhiling_list.size() <= global.count) {
                        global.xiaojie_panduan++;
                        int jiesu = global.bidui_List_xiaojie.size();
                        while (global.xiaojie_panduan < jiesu) {
                            List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                                    .get(global.xiaojie_panduan).get("section");
                            if (zhiling_list2.size() == 0) {
                                global.xiaojie_panduan++;
                            } else {
                                break;
                            }
                        }
                        global.count = 0;
                        huanhang(jiesu);
                    }
                    fangda();
                    return;
                }
                // 音没有全部弹对时播放提示音
                if (sy != 1) {
                    sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                }
            }
        } else {
            // Lenient mode: the cursor advances after every chord whatever was matched. Each
            // expected tone that was not played is passed to MyThread_beat_Map_list2.
            int matchedCount = 0;
            float[] zhiling = new float[11];
            // Reset for each expected tone; if it is still true after the inner loop, that tone
            // goes to opern.data_processing_cuowu.
            boolean unmatched = true;
            for (int i1 = 0; i1 < max_zhiling_list.size(); i1++) {
                zhiling = (float[]) max_zhiling_list.get(i1).get("tone");
                unmatched = true;
                for (int i2 = 0; i2 < bidui_List_duixiang.size(); i2++) {
                    float duizhao = bidui_List_duixiang.get(i2)[0];
                    if (duizhao == zhiling[0]) {
                        matchedCount++;
                        unmatched = false;
                        if (tanzou_leixing != 0) {
                            bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                            bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                            bidui_List_duixiang.get(i2)[6] = global.count;
                            bidui_List_duixiang.get(i2)[7] = i1;
                            bidui_List_duixiang.get(i2)[8] = zhiling[4];
                            bidui_List_duixiang.get(i2)[2] = 1;
                        } else {
                            bidui_List_duixiang.get(i2)[3] = zhiling[1];// 时长
                            bidui_List_duixiang.get(i2)[5] = global.xiaojie_panduan;
                            bidui_List_duixiang.get(i2)[6] = global.count;
                            bidui_List_duixiang.get(i2)[7] = i1;
                            bidui_List_duixiang.get(i2)[8] = zhiling[4];
                            bidui_List_duixiang.get(i2)[2] = 1;
                            new MyThread_beat_Map_list3(zhiling).start();
                        }
                        break;
                    }
                }
                if (unmatched) {
                    new MyThread_beat_Map_list2(zhiling).start();
                }
            }
            bidui_List_duixiang.clear();

            // The cursor advances the same way as in next_count, however many tones were matched.
            global.count++;
            List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                    .get(global.xiaojie_panduan).get("section");
            if (zhiling_list.size() <= global.count) {
                global.xiaojie_panduan++;
                int jiesu = global.bidui_List_xiaojie.size();
                while (global.xiaojie_panduan < jiesu) {
                    List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                            .get(global.xiaojie_panduan).get("section");
                    if (zhiling_list2.size() == 0) {
                        global.xiaojie_panduan++;
                    } else {
                        break;
                    }
                }

                global.count = 0;

                huanhang(jiesu);

            }
            fangda();
        }
    }

    /**
     * Called after the cursor leaves a measure. Past global.tanzhou_end it selects the next range,
     * wrapping, and restarts at its first non-empty measure with the view on that row. Example
     * with ranges [0,3] and [4,7]: reaching 4 selects [4,7], and reaching 8 wraps to [0,3].
     * Otherwise, once the cursor is beyond global.fanye and rows remain, the view moves down
     * global.huizhi_hang + 1 rows.
     */
    public void huanhang(int jiesu) {
        if(global.xiaojie_panduan>global.tanzhou_end){
            i_fanfu_fangzi++;
            if(i_fanfu_fangzi>=List_fanfu_fangzi.size()){
                i_fanfu_fangzi=0;
            }

            Integer[] fangzi=List_fanfu_fangzi.get(i_fanfu_fangzi);
            global.tanzhou_top=fangzi[0];
            global.tanzhou_end=fangzi[1];
            global.xiaojie_panduan=global.tanzhou_top;
            while (global.xiaojie_panduan < jiesu) {
                List<Map<String, Object>> zhiling_liu=(List<Map<String, Object>>) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section");
                if(zhiling_liu.size()==0){
                    global.xiaojie_panduan++;
                }else{
                    break;
                }
            }
            global.hang=opern.get_hang(global.tanzhou_top);
            this.Canvas_image();
            if(global.tanzhou_end==global.bidui_List_xiaojie.size()-1){
                int m=global.tanzhou_top;
            }

        }else if (global.xiaojie_panduan >= global.fanye + 1
                && global.hang < global.zong_hang) {
            global.hang = global.hang + global.huizhi_hang + 1;
            this.Canvas_image();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            if (x2 - x1 > 60) {

                if (global.hang == 0) {
                    Toast.makeText(context, "已经到顶页了", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    chuli.fanye(false);
                    this.Canvas_image();
                    fangda();
                }

            } else if (x1 - x2 > 60) {
                if (chuli.moye_panduan()) {
                    Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    chuli.fanye(true);
                    this.Canvas_image();
                    fangda();
                }
            }
        }
        return true;
    }

    /**
     * Restarts the current range: count 0, cursor on its first non-empty measure, view on the row
     * of its top measure, re-rendered.
     */
    public void set_fanfu() {
        global.count = 0;
        global.xiaojie_panduan = global.tanzhou_top;
        int jiesu = global.bidui_List_xiaojie.size();
        while (global.xiaojie_panduan < jiesu) {
            List<Map<String, Object>> zhiling_list2 = (List<Map<String, Object>>) global.bidui_List_xiaojie
                    .get(global.xiaojie_panduan).get("section");
            if (zhiling_list2.size() == 0) {
                global.xiaojie_panduan++;
            } else {
                break;
            }
        }
        global.hang = opern.get_hang(global.tanzhou_top);
        this.Canvas_image();
        fangda();
    }

    /**
     * Moves to the next measure that has chords and turns the page like huanhang, but does not
     * check the practice range.
     */
    public void next_xiaojie() {
        global.xiaojie_panduan++;
        int jiesu = global.bidui_List_xiaojie.size();
        while (global.xiaojie_panduan < jiesu) {
            List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                    .get(global.xiaojie_panduan).get("section");
            if (zhiling_list.size() == 0) {
                global.xiaojie_panduan++;
            } else {
                break;
            }
        }
        global.count = 0;
        if (global.xiaojie_panduan >= global.fanye + 1
                && global.hang < global.zong_hang) {
            global.hang = global.hang + global.huizhi_hang + 1;
            this.Canvas_image();
        }
        fangda();
    }

    /**
     * Same as next_xiaojie but jumps to measure xiaojie; if it is empty, the next non-empty one is
     * used.
     */
    public void next_xiaojie(int xiaojie) {
        global.xiaojie_panduan = xiaojie;
        int jiesu = global.bidui_List_xiaojie.size();
        while (global.xiaojie_panduan < jiesu) {
            List<Map<String, Object>> zhiling_list = (List<Map<String, Object>>) global.bidui_List_xiaojie
                    .get(global.xiaojie_panduan).get("section");
            if (zhiling_list.size() == 0) {
                global.xiaojie_panduan++;
            } else {
                break;
            }
        }
        global.count = 0;
        if (global.xiaojie_panduan >= global.fanye + 1
                && global.hang < global.zong_hang) {
            global.hang = global.hang + global.huizhi_hang + 1;
            this.Canvas_image();
        }
        fangda();
    }

    /**
     * Linear search for gaotong in list_qufen, with each Integer unboxed for the comparison; an
     * empty list gives false.
     */
    public boolean bidui(List<Integer> list_qufen, int gaotong) {
        boolean falg = false;
        for (int i = 0; i < list_qufen.size(); i++) {
            if (gaotong == list_qufen.get(i)) {
                falg = true;
                break;
            }
        }
        return falg;
    }


    //--------------⑦ 重行-------------------------------------------------
    /** 重行 */
    public void chongxing() {
        // With timing checks on, the history, collected durations, geshu and cached reference are
        // reset, so the next pass is measured afresh.
        if (tanzou_leixing!=0) {
            bidui_List_duixiang_shichang.clear();
            shichang_list=new ArrayList<Float>();
            geshu = 0;
            shichang_zhi = -1;
        }
        // In mode 0 the range returns to the first pair; List_fanfu_fangzi must have been loaded
        // by chushihua_fanfu_fangzi.
        if(sy_fanfu_fangzi==0){

			Integer[] fangzi=List_fanfu_fangzi.get(0);
			global.tanzhou_top=fangzi[0];
			global.tanzhou_end=fangzi[1];
        }
    }


    //-------------------⑧onDraw--------------------------------------------
    /** onDraw */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Copies the pre-rendered bmp1, then lets opern paint its measure overlay on top.
        canvas.clipRect(0, 0, global.canvas_wide, global.canvas_long);
        canvas.drawBitmap(bmp1, 0, 0, aPaint);
        opern.chonghui_xiaojie(canvas);
    }

    //---------------------⑨线程------------------------------------
    /** 停止播放   */
    public void onDestroy() {

        // The replay thread checks this flag before each note; once it is 1, the thread posts the
        // last note of the list and ends.
        if (mThread != null) {
            mThread.interrupt();
            MIDI_sy_jiesu = 1;
        }
        // After release the SoundPool can no longer play.
        sndHigh.release();

    }
    MIDI_Thread mThread;

    /**
     * The first call starts replay. Later calls stop a running replay, reset the matching state,
     * rebuild the comparison list with bidui_fangshi 0 and start a new MIDI_Thread. If replay has
     * already ended, the same reset runs without the stop.
     */
    public void play_midi() {
        if (mThread == null) {
            mThread = new MIDI_Thread(midi);
            mThread.start();
        } else {
            if (MIDI_sy_jiesu == 0) {
                MIDI_sy_jiesu = 1;
                mThread.interrupt();
                try {
                    // Gives the interrupted thread 100 ms to wake and see the stop flag before the
                    // state is rebuilt.
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chuli.chongxin();
                this.chongxing();
                this.tihuan(text, 0, tanzou_moshi);
                mThread = new MIDI_Thread(midi);
                mThread.start();
            } else {
                chuli.chongxin();
                this.chongxing();
                this.tihuan(text, 0, tanzou_moshi);
                mThread = new MIDI_Thread(midi);
                mThread.start();
            }

        }
    }

    /**
     * Replays the midi string on its own thread, posting each note to mHandler1 so practice and
     * the key sounds run on the handler's thread, and sleeps between notes.
     */
    class MIDI_Thread extends Thread {
        String midiData;
        private PianoKey curPianoKey;
        /**
         * 特效对象
         */
        private PianoKeySound pks;
        private ArrayList<PianoKey> arrayList;
        public MIDI_Thread(String midiData) {
            this.midiData = midiData;
            pks = PianoKeySound.getManager(context);
            arrayList = new ArrayList<PianoKey>();
        }

        /**
         * Scales a raw gap as a * temp; gap 200 with tige 1.5 gives 300 ms.
         */
        public float get(float temp, int a) {
            float b = (float) a;
            b = b * temp;
            return b;
        }
        /**
         * Type 1 plays the key and keeps a PianoKey for it. Any other type builds a PianoKey and
         * removes the first list element equal to it by equals.
         */
        public void playSoundEffect(int id, int type) {
            if (type == 1) {
                arrayList.add(new PianoKey(id, pks.playsound(id),
                        1, pks));
            } else {
                curPianoKey = new PianoKey(id, -1,
                        type, pks);
                arrayList.remove(curPianoKey);

            }
        }

        /**
         * Parses "note,gap,type" triples separated by "@", for example "60,0,1@64,200,1@60,400,2".
         * String.split drops trailing empty strings, so a trailing "@" adds no entry. A malformed
         * triple throws NumberFormatException.
         */
        public List<int[]> get_midilist() {
            List<int[]> midiList = new ArrayList<int[]>();
            String[] strs = midiData.split("@");
            for (int i = 0; i < strs.length; i++) {
                String[] string = strs[i].split(",");// 698 125 1
                int[] a = { Integer.valueOf(string[0].trim()),
                        Integer.valueOf(string[1].trim()),
                        Integer.valueOf(string[2].trim()) };
                midiList.add(a);
            }
            return midiList;
        }
        @Override
        public void run() {
            super.run();
            int midi_i = 0;
            List<int[]> midiList = get_midilist();
            // Reset at start so the stop flag left by a previous run does not end this one at
            // once.
            MIDI_sy_jiesu = 0;
            while (true) {
                if (midi_i < midiList.size() - 1 && MIDI_sy_jiesu != 1) {
                    // final so the posted Runnable can capture it.
                    final int[] note1 = midiList.get(midi_i);
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            practice_Panel_result.this.practice(note1[0], note1[1], note1[2]);// 比对音符，开启声音
                            playSoundEffect(note1[0], note1[2]);
                        }
                    });
                    int[] note_temp = midiList.get(midi_i + 1);
                    try {
                        float dangqian_shichang = get(tige,note_temp[1]);
                        if (30f < dangqian_shichang && dangqian_shichang<10000) {
                            this.sleep((int) dangqian_shichang);
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    midi_i++;
                } else {
                    // Reached at the last index or on stop, so the list's last note is posted even
                    // when replay is stopped early.
                    final int[] note2 = midiList.get(midiList.size() - 1);
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            practice_Panel_result.this.practice(note2[0], note2[1], note2[2]);// 比对音符，开启声音
                            playSoundEffect(note2[0], note2[2]);
                        }
                    });
                    MIDI_sy_jiesu = 1;
                    break;
                }

            }
        }
    }

    /**
     * Hands a graded timing record to opern.data_processing on a separate thread, together with
     * the current global measure list and opern's list; no lock is taken here.
     */
    class MyThread_beat_Map_list1 extends Thread {
        float[] fl;

        public MyThread_beat_Map_list1(float[] fl) {
            this.fl = fl;
        }

        @Override
        public void run() {
            List<Map<String, Object>> beat_Map_list = opern.getList();
            opern.data_processing(fl, global.bidui_List_xiaojie,
                    beat_Map_list);

        }
    }

    /**
     * Hands an expected tone that was not played to opern.data_processing_cuowu on a separate
     * thread.
     */
    class MyThread_beat_Map_list2 extends Thread {
        float[] fl;

        public MyThread_beat_Map_list2(float[] fl) {
            this.fl = fl;
        }

        @Override
        public void run() {
            List<Map<String, Object>> beat_Map_list = opern.getList();
            opern.data_processing_cuowu(fl, global.bidui_List_xiaojie,
                    beat_Map_list);

        }
    }

    /**
     * Hands a matched expected tone to opern.data_processing_zhengque_h on a separate thread.
     */
    class MyThread_beat_Map_list3 extends Thread {
        float[] fl;

        public MyThread_beat_Map_list3(float[] fl) {
            this.fl = fl;
        }

        @Override
        public void run() {
            List<Map<String, Object>> beat_Map_list = opern.getList();
            opern.data_processing_zhengque_h(fl, global.bidui_List_xiaojie,
                    beat_Map_list);
        }
    }
}
