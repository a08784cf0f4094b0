/*
 * Runs one horse-racing rhythm game on a SurfaceView: the constructor turns the activity's timing
 * list into rounded note times, builds the horses, hurdle lists and worker threads, and loads
 * every bitmap. A render thread calls onDraw about every 83 ms, which paints a scrolling two-layer
 * background, hurdles, horses, the countdown and the game-over rating from shared fields. Other
 * threads and touch handlers communicate with it only through public flags such as timecount,
 * smallgoflag, gameoverflag, startisover and ispause. Pause, resume and surface loss toggle loop
 * flags rather than stopping threads, because each Thread object can only be started once.
 */
package com.lorlenor.gameControl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorlenor.Entity.DistanceProgress;
import com.lorlenor.Entity.Horse;
import com.lorlenor.Entity.Hurdles;
import com.lorlenor.Entity.JumpBar;
import com.lorlenor.constUtil.Maps;
import com.lorlenor.constUtil.MySQLiteHelper;

import fxyy.fjnuit.Activity.PianoBabyActivity;
import fxyy.fjnuit.Activity.ProcessView;
import fxyy.fjnuit.Activity.R;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Frame counter for horse drawing; with horsecountnum at 1 the horses are drawn on every frame
     * past the countdown.
     */
    private int horsecountsum = 0;
    private int horsecountnum = 1;


    float mx = 0;
    float my = 0;
    /**
     * Static, so every GameView instance shares the density last read by a constructor; dp2px
     * depends on it.
     */
    static float scale;//借助密度计算坐标的转换值

    Bitmap uprunback;
    Bitmap runback;
    Bitmap pause;

    Bitmap playerHourse;
    Bitmap aiHourse;

    Bitmap hurdles;
    Bitmap gameoverbp;
    Bitmap zhongdian;
    Bitmap estimateclose;
    Bitmap estimatesoso;
    Bitmap estimatebad;
    Bitmap estimategood;
    Bitmap smallstart;
    Bitmap smallstop;
    Bitmap qidian;

    public ProcessView processView;
    Paint paint;

    /**
     * These x positions are in unscaled units; dp2px is applied when drawing.
     */
    public int qidianix = 188;
    public int zhongdianx = 950;

    /**
     * Not read or written anywhere in this class.
     */
    public int initzhi = 0;

    /**
     * Not read or written anywhere in this class.
     */
    public boolean smalljflag = true;//开始暂停标记位
    public boolean smallgoflag = true;
    public boolean gameoverflag = false;
    boolean startisover = false;
    public float sumestimate = 0;
    int backGroundIX = 0;
    int upbackGroundIX = 0;
    /**
     * Not read or written anywhere in this class.
     */
    int status = 1;

    boolean ispause = false;

    /**
     * When false the finish-line bitmap is not drawn.
     */
    public boolean zhongdianflag = false;
    public MySQLiteHelper myHelper = null;
    /**
     * Ensures message 5 is sent once per game over; surfaceCreated sets it back to true.
     */
    public boolean ioflag = true;

    /**
     * Note times in seconds, one decimal, built in the constructor; its last element becomes
     * lasttime.
     */
    public ArrayList<Float> pianoMusicTimes = new ArrayList<Float>();
    public ArrayList<Hurdles> arrhur1 = new ArrayList<Hurdles>();
    public ArrayList<Hurdles> arrhur2 = new ArrayList<Hurdles>();

    Bitmap jumpbarBitmap;

    public JumpBar jumpBar;

    public boolean opanThread = false;//开始状态1

    /**
     * Once true, opeanThread only re-enables loop flags instead of calling start, which a Thread
     * allows only once.
     */
    public boolean againopean = false;//在此线程启动的时候打开该标记
    public boolean againFlag = true;//暂停后再次游戏标记

    int[] timeid = new int[]{R.drawable.number3, R.drawable.number2, R.drawable.number1, R.drawable.go};//时间图片资源ID
    int[] hurid = new int[]{R.drawable.szhurder, R.drawable.sdhurder};//跨栏资源ID
    int[] hurBid = new int[]{R.drawable.bzhurder, R.drawable.bdhurder};//跨栏资源ID

    public Bitmap[] hurbits = new Bitmap[hurid.length];
    public Bitmap[] hurBbits = new Bitmap[hurBid.length];

    /**
     * Forty 25 dp wide strips cut from one image; onDraw tiles them around an index that wraps
     * modulo 40.
     */
    Bitmap[] uprunbacks = new Bitmap[40];
    Bitmap[] runbacks = new Bitmap[40];

    boolean homeflag = false;

    /**
     * Index of the lower strip drawn at backGroundIX; z plays the same role for the upper layer.
     */
    int i = 0;
    public int z = 0;

    Maps Maps = new Maps();
    public float hhtime = 0;

    public Bitmap[] timebits = new Bitmap[timeid.length];

    int b = 0;
    /**
     * Countdown step: 0 to 2 show numbers, 3 shows the go image, 4 starts or resumes the game.
     */
    public int timecount = 0;

    public int bloods = 6;//血量控制
    public float lasttime = 0;//最后一个操作的时间点

    public PianoBabyActivity paAcitvity;
    public TutorialThread thread;

    public HorseJumpThread jumpThread;
    public cutdownTimeThread cutdownTimeThread;
    public HurdlesThread hurthread;
    public Horse Aihorse;
    public Horse Playhorse;
    public DistanceProgress distanceProgress;
    public GameViewBackGroundThread gameThread;
    public MoveThread moveThread;

    /**
     * Order matters here: the hurdle lists must be filled before initBitmap assigns them bitmaps,
     * and jumpBar needs jumpbarBitmap, which initBitmap loads.
     */
    public GameView(PianoBabyActivity activity) {
        super(activity);
        paAcitvity = activity;
        scale = paAcitvity.getResources().getDisplayMetrics().density;
        getHolder().addCallback(this);
        if (thread == null) {
            thread = new TutorialThread(getHolder(), this);
        }
        if (jumpThread == null) {
            jumpThread = new HorseJumpThread(this);
        }
        if (cutdownTimeThread == null) {
            cutdownTimeThread = new cutdownTimeThread(this);
        }
        if (hurthread == null) {
            hurthread = new HurdlesThread(this);
        }

        if (pianoMusicTimes != null) {
            pianoMusicTimes.clear();
        }
        // Each entry is read as milliseconds, divided by 1000 and multiplied by its one-based
        // position, then rounded. For example, "500" at index 2 gives 0.5 * 3 = 1.5.
        for (int i = 0; i < paAcitvity.sArrayList.size(); i++) {
            float hh = Float.valueOf(paAcitvity.sArrayList.get(i).toString());

            pianoMusicTimes.add(changeNumber(hh
                    / 1000.f * (i + 1)));
        }

        // An empty sArrayList makes this get(-1) throw, so the activity must supply at least one
        // entry.
        lasttime = pianoMusicTimes.get(pianoMusicTimes.size() - 1);
        System.out.println("pianomusictime " + pianoMusicTimes);

        // Both lists are cleared only when both are non-empty; they are replaced by Maps on the
        // next lines anyway.
        if (arrhur1.size() != 0 && arrhur2.size() != 0) {
            arrhur1.clear();
            arrhur2.clear();
        }
        Aihorse = new Horse(dp2px(80), dp2px(-18), 2, 4, this, 0);    //ai Horse parm
        Playhorse = new Horse(dp2px(40), dp2px(95), 1, 4, this, 1);        //play Horse parm
        hhtime = Maps.getHurtoHorTiem(this);
        arrhur1 = Maps.getFirstHurdles(this, pianoMusicTimes);
        arrhur2 = Maps.getSecondHurdles(this, pianoMusicTimes);
        if (distanceProgress == null) {
            distanceProgress = new DistanceProgress(9, this, activity);
        }
        // Advances the loading bar; initBitmap adds three more steps of 20, but, unlike here, it
        // does not check processView for null.
        if (paAcitvity.processView != null) {
            paAcitvity.processView.process = paAcitvity.processView.process + 20;
        }
        if (gameThread == null) {
            gameThread = new GameViewBackGroundThread(this);
        }
        if (moveThread == null) {
            moveThread = new MoveThread(this);
        }
        if (myHelper == null) {
            myHelper = new MySQLiteHelper(paAcitvity, "piano.db", null, 1);
        }
        initBitmap();
        jumpBar = new JumpBar(this, jumpbarBitmap);
    }


    /**
     * 保留小数点后一位小数
     *
     * @return
     */
    public float changeNumber(float s) {
        // new BigDecimal(float) takes the float's exact binary value, so the rounding follows that
        // value: 1.25f is exact and becomes 1.3.
        BigDecimal b = new BigDecimal(s);
        float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return f;
    }


    /**
     * 获取图片
     */
    public Bitmap readBitmap(Context context, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        opt.inPreferredConfig = Config.RGB_565;
        opt.inInputShareable = true;
        opt.inPurgeable = true;
        // Raw resources are decoded without density scaling, so bitmaps keep their file pixel size
        // while positions are scaled by dp2px.
        InputStream is = context.getResources().openRawResource(id);
        try {
            // The stream is closed whether or not decoding throws; any IOException from close is
            // ignored.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 按屏幕密度换算像素值
     *
     * @param pxvalue
     * @return
     */
    public int dp2px(float pxvalue) {
        // Multiplies by density and truncates toward zero. With density 1.5, dp2px(25) is 37 but
        // dp2px(50) is 75, so dp2px(i * 25) and i * dp2px(25) can differ by a pixel.
        return (int) (scale * pxvalue);
    }

    /**
     * initbitmap 一些初始图片资源
     */
    public void initBitmap() {

        qidian = null;
        qidian = readBitmap(paAcitvity, R.drawable.qidian);
        smallstart = null;
        smallstart = readBitmap(paAcitvity, R.drawable.smallstart);
        smallstop = null;
        smallstop = readBitmap(paAcitvity, R.drawable.smallstop);
        pause = null;
        pause = readBitmap(paAcitvity, R.drawable.pianobabypause);
        zhongdian = null;
        zhongdian = readBitmap(paAcitvity, R.drawable.zhongdian);
        gameoverbp = null;
        gameoverbp = readBitmap(paAcitvity, R.drawable.pianobabygameover);
        estimateclose = null;
        estimateclose = readBitmap(paAcitvity, R.drawable.estimateclose);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp2px(25));

        // processView must be non-null here, since it is dereferenced without a check.
        paAcitvity.processView.process = paAcitvity.processView.process + 20;

        // 初始化timebitamp图片
        for (int b = 0; b < timeid.length; b++) {
            timebits[b] = readBitmap(paAcitvity, timeid[b]);
        }

        jumpbarBitmap = null;
        jumpbarBitmap = readBitmap(paAcitvity, R.drawable.ruler);

        runback = readBitmap(paAcitvity, R.drawable.battleback);
        uprunback = readBitmap(paAcitvity, R.drawable.upbattleback);
        // Strip i starts at x = dp2px(i * 25). The source images must reach dp2px(975) + dp2px(25)
        // wide, and the lower one dp2px(135) + dp2px(293) tall, or createBitmap throws
        // IllegalArgumentException.
        for (int i = 0; i < uprunbacks.length; i++) {
            uprunbacks[i] = Bitmap.createBitmap(uprunback, dp2px(i * 25),
                    0, dp2px(25), dp2px(135));
        }
        for (int i = 0; i < runbacks.length; i++) {
            // The lower strips skip the top 135 dp of their image, matching the y = 135 dp at
            // which onDraw places them.
            runbacks[i] = Bitmap.createBitmap(runback, dp2px(i * 25),
                    dp2px(135), dp2px(25), dp2px(293));
        }

        for (int i = 0; i < hurbits.length; i++) {
            hurbits[i] = readBitmap(paAcitvity, hurid[i]);
        }

        for (int i = 0; i < hurBbits.length; i++) {
            hurBbits[i] = readBitmap(paAcitvity, hurBid[i]);
        }

        estimatebad = null;
        estimatebad = readBitmap(paAcitvity, R.drawable.estimatebad);
        estimategood = null;
        estimategood = readBitmap(paAcitvity, R.drawable.estimategood);
        estimatesoso = null;
        estimatesoso = readBitmap(paAcitvity, R.drawable.estimatesoso);

        paAcitvity.processView.process = paAcitvity.processView.process + 20;

        // Every hurdle starts with the first bitmap of its set: arrhur1 gets the large set and
        // arrhur2 the small one.
        for (Hurdles hur : arrhur1) {
            hur.bitmap = hurBbits[0];
        }
        for (Hurdles hur : arrhur2) {
            hur.bitmap = hurbits[0];
        }

        paAcitvity.processView.process = paAcitvity.processView.process + 20;
    }


    /**
     * 创建图形
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Copies the scroll positions and indices into locals so one frame draws from consistent
        // values even if another thread changes the fields mid-frame.
        int i = this.i;
        int z = this.z;
        int backGroundIX = this.backGroundIX;
        int upbackGroundIX = this.upbackGroundIX;
        int qidianix = this.qidianix;

        if (uprunbacks != null) {
            if (upbackGroundIX > 0) {
                // Number of strips needed to fill the gap left of the offset, rounded up. With
                // density 1 and an offset of 60, n = 2 + 1 = 3, drawn at 35, 10 and -15.
                int n = upbackGroundIX / dp2px(25)
                        + (upbackGroundIX % dp2px(25) == 0 ? 0 : 1);
                for (int i_left = 1; i_left <= n; i_left++) {
                    // Adding 40 before the modulo keeps the index non-negative when z - i_left
                    // goes below zero, so from z = 1 the strips on the left are 0, 39 and 38.
                    canvas.drawBitmap(uprunbacks[(z - i_left + 40) % 40],
                            upbackGroundIX - dp2px(i_left * 25), dp2px(0), paint);
                }
            }
            // 屏幕中
            if (uprunbacks[z] != null) {
                canvas.drawBitmap(uprunbacks[z], upbackGroundIX, dp2px(0), paint);
            }
            if (upbackGroundIX < paAcitvity.screenWidth - dp2px(25)) {
                // Width still empty to the right of the centre strip. With a screen 1000 wide and
                // an offset of 60, q = 915, giving 37 strips that reach 1010 and cover the edge.
                int q = paAcitvity.screenWidth - (dp2px(25) + upbackGroundIX);
                int w = q / dp2px(25) + (q % dp2px(25) == 0 ? 0 : 1);
                for (int i_right = 1; i_right <= w; i_right++) {
                    canvas.drawBitmap(uprunbacks[(z + i_right) % 40],
                            dp2px(i_right * 25) + upbackGroundIX, dp2px(0), paint);
                }
            }
         }
        //画背景，并遵循循环
        if (runbacks != null) {
            // Same tiling as the upper layer, but for the lower layer at y = 135 dp and driven by
            // i and backGroundIX.
            if (backGroundIX > 0) {
                int n = backGroundIX / dp2px(25)
                        + (backGroundIX % dp2px(25) == 0 ? 0 : 1);
                for (int i_left = 1; i_left <= n; i_left++) {
                    canvas.drawBitmap(runbacks[(i - i_left + 40) % 40],
                            backGroundIX - dp2px(i_left * 25), dp2px(135), paint);
                }
            }
            canvas.drawBitmap(runbacks[i], backGroundIX, dp2px(135), paint);
            // 判断右侧背景
            if (backGroundIX < paAcitvity.screenWidth - dp2px(25)) {
                int k = paAcitvity.screenWidth - (dp2px(25) + backGroundIX);
                int n = k / dp2px(25) + (k % dp2px(25) == 0 ? 0 : 1);
                for (int i_right = 1; i_right <= n; i_right++) {
                    canvas.drawBitmap(runbacks[(i + i_right) % 40],
                            dp2px(i_right * 25) + backGroundIX, dp2px(135), paint);
                }
            }
        }


        if (qidian != null) {
            canvas.drawBitmap(qidian, dp2px(qidianix), dp2px(205), paint);
        }

        if (zhongdian != null && zhongdianflag) {
            canvas.drawBitmap(zhongdian, dp2px(zhongdianx), dp2px(205), paint);
        }

        // Small hurdles are drawn before large ones, so large ones appear on top; only hurdles
        // whose status is true are drawn.
        if (arrhur2 != null && arrhur1 != null) {
            try {
                for (Hurdles hur : arrhur2) {
                    if (hur.status) {
                        hur.draw(canvas);
                    }
                }
                for (Hurdles hur : arrhur1) {
                    if (hur.status) {
                        hur.draw(canvas);
                    }
                }
            } catch (Exception e) {
            }
        }

        distanceProgress.draw(canvas);//距离进度条
        

        try {
            // During the countdown the horses are drawn through savePauseHourse rather than draw,
            // which keeps them from running before the start.
            if(timecount<4 && !gameoverflag ){    //游戏倒计时时，或者按下暂停键
                Aihorse.savePauseHourse(canvas,Aihorse);
                Playhorse.savePauseHourse(canvas,Playhorse);

            }
            else {
                // Draws on every horsecountnum-th frame; with a divisor of 1 the remainder is
                // always 0, even after the counter overflows.
                if (horsecountsum++ % horsecountnum == 0) {
                    Aihorse.draw(canvas);
                    Playhorse.draw(canvas);
                }
            }
        } catch (Exception e) {

        }

        if (distanceProgress.gameoverflag) {
            canvas.drawBitmap(gameoverbp, dp2px(360), dp2px(315), paint);
        }
        //停止按钮
        if (!gameoverflag) {

            if (smallgoflag) {
                canvas.drawBitmap(smallstop, dp2px(970), dp2px(10), paint);
            } else {
                canvas.drawBitmap(pause, dp2px(350), dp2px(140), paint);//暂停显示图标
                canvas.drawBitmap(smallstart, dp2px(970), dp2px(10), paint);
                // Stops the render thread after this paused frame is posted, so the pause image
                // stays on screen.
                thread.opeanFlag = false;

            }

        }

        if (gameoverflag) {
            if (smallgoflag) {
                canvas.drawBitmap(smallstop, dp2px(970), dp2px(10), paint);
            }
            if (!smallgoflag) {
                canvas.drawBitmap(pause, dp2px(350), dp2px(140), paint);
            }

            // The rating is read from moveThread on every game-over frame.
            sumestimate = moveThread.getcurrentsum();

            if (ioflag) {
                paAcitvity.myHandler.sendEmptyMessage(5);      //存储音乐信息
                ioflag = false;
            }

            // The rating picks the image: [0, 0.5) is bad, [0.5, 0.85) is so-so, and anything
            // else, including values below zero, is good. For example, 0.7 shows so-so with 70%
            // and 30% below.
            if (sumestimate >= 0 && sumestimate < 0.5) {
                canvas.drawBitmap(estimatebad, dp2px(370), dp2px(120), paint);
            } else if (sumestimate >= 0.5 && sumestimate < 0.85) {
                canvas.drawBitmap(estimatesoso, dp2px(370), dp2px(120), paint);
            } else {
                canvas.drawBitmap(estimategood, dp2px(370), dp2px(120), paint);
            }
            canvas.drawBitmap(estimateclose, dp2px(610), dp2px(140), paint);

            canvas.drawText(zhgs(sumestimate), dp2px(485), dp2px(225), paint);
            canvas.drawText(zhgs(1 - sumestimate), dp2px(485), dp2px(264), paint);

        }

        jumpBar.drawSelf(canvas);

        if (!gameoverflag && !homeflag) {
            // First start: runs until startisover is set, after the four worker threads have been
            // started once.
            if (!ispause && !startisover) {   //若沒按开始键则游戏开始
                if (timebits != null) {
                    try {
                        if (timecount < 4 && smallgoflag) {
                            if (timecount < 3) {
                                canvas.drawBitmap(timebits[timecount], dp2px(420), dp2px(160), paint);
                            } else {
                                canvas.drawBitmap(timebits[timecount], dp2px(350), dp2px(140), paint);
                            }
                        }
                        // The go image has been shown and the countdown reached 4; the jump bar's
                        // current width becomes its reference width before the game threads start.
                        if (timecount == 4) {
                            opanThread = true;
                            jumpBar.standardWidth = jumpBar.currWidth;
                            paAcitvity.panel.sleep_game = true;
                            Playhorse.setDir(3);
                        }
                        if (opanThread) {
                            gameThread.setFlag(true);//开始线程
                            moveThread.setFlag(true);
                            jumpThread.setFlag(true);
                            hurthread.setFlag(true);

                            moveThread.playflag = true;
                            moveThread.hurflag1 = true;
                            moveThread.hurflag2 = true;
                            moveThread.jumpflag = true;
                            paAcitvity.myHandler.sendEmptyMessage(6);//开始监听左键的按下与抬起
                            // The four start calls run only once, because startisover becomes true
                            // right after. A second start would throw IllegalThreadStateException,
                            // which this catch would swallow.
                            gameThread.start();
                            moveThread.start();
                            jumpThread.start();
                            hurthread.start();
                            opanThread = false;
                            startisover = true;
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (startisover && ispause) {
                if (timecount < 4 && smallgoflag) {
                    if (timecount < 3) {
                        canvas.drawBitmap(timebits[timecount], dp2px(420), dp2px(160), paint);
                    } else {
                        canvas.drawBitmap(timebits[timecount], dp2px(350), dp2px(140), paint);
                    }
                }
                // 打开线程
                if (timecount == 4) {
                    paAcitvity.panel.sleep_game = true;
                    opeanThread();
                }
            }
        }
    }

    /**
     * 插入和更新数据库的数据
     * @param myHelper
     * @param musicname
     * @param playtime
     * @param rightprecent
     */
    public void insertAndUpdateData(MySQLiteHelper myHelper,String musicname,String playtime,float rightprecent){

        // Keeps only the best score per music name. The first cursor tests whether the table has
        // any rows, and the second counts rows for this music whose score is at least the new one.
        SQLiteDatabase sd = myHelper.getReadableDatabase();
        Cursor cursor = sd.query("pianoBaby_info", null, null, null,null, null, "id asc");  //查询全部数据
        Cursor cursor1 = sd.query("pianoBaby_info", null, "musicname=? and rightprecent>=?", new String[]{musicname,String.valueOf(rightprecent)}, null, null, "id asc");
        System.out.println("cursor1.getCount()"+cursor1.getCount());

        if(cursor.getCount()!=0){            //数据不为空进行更新
            sd = myHelper.getWritableDatabase();
            // With no equal or better stored score, weaker rows for this music are deleted and the
            // new one inserted. For example, a stored 0.6 and a new 0.8 replace the row, while a
            // new 0.5 leaves it alone.
            if(cursor1.getCount()==0){
                try {
                    sd.execSQL("delete from pianoBaby_info where musicname=? and rightprecent<="+rightprecent, new Object[]{musicname});
                    sd.execSQL("insert into pianoBaby_info(musicname,playtime,rightprecent) values(?,?,"+rightprecent+")", new Object[]{musicname, playtime});
                } catch (Exception e) {
                }
            }
        }else{

            // An empty table always takes the new row.
            sd = myHelper.getWritableDatabase();
            sd.execSQL("insert into pianoBaby_info(musicname,playtime,rightprecent) values(?,?,"+rightprecent+")", new Object[]{musicname, playtime});
        }

        // The cursors are closed before the database, and close runs on whichever helper database
        // sd last referred to.
        cursor.close();
        cursor1.close();
        sd.close();
    }

    /**
     * 格式化小数成百分比
     * @param s
     * @return
     */
    public String zhgs(Float s) {
        // The percent pattern multiplies by 100; with at most two fraction digits and HALF_UP,
        // 0.8333 formats as "83.33%" and 0.7 as "70%".
        String partenString="#%";

        DecimalFormat decialDecimalFormat = new DecimalFormat(partenString);

        // 设置位数
        decialDecimalFormat.setMaximumFractionDigits(2);
        //设置模式为HALF_UP
        decialDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return  decialDecimalFormat.format(s);
    }

    /**
     * 开始暂停
     */
    public void stoptogo() {
         // Resume from pause. If the game threads were already started, ispause sends onDraw down
         // the countdown-replay branch and the render loop is switched back on; otherwise
         // opeanThread starts or re-enables the loops.
         smallgoflag = true;
         homeflag = false;
         cutdownTimeThread.cutdownflag = true;
        if (startisover) {
            ispause = true;
            thread.opeanFlag = true;
        } else {
            opeanThread();
        }
    }

    /**
     * Pause: resets the countdown to 0 so that resuming replays 3, 2, 1, go, and clears each
     * worker loop flag without ending the threads.
     */
    public void gotostop() {
        cutdownTimeThread.cutdownflag = false;
        smallgoflag = false;
        cutdownTimeThread.a =0;
        timecount = 0;
        paAcitvity.panel.sleep_game = false;
        gameThread.gbflag = false;
        hurthread.hurflag = false;
        moveThread.moveflag = false;
        jumpThread.maFlag = false;
        againopean = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mx = event.getX();
        my = event.getY();

        // The hit box of the start/stop button at (970, 10) dp is sized from the smallstart
        // bitmap; an ACTION_DOWN inside it toggles between pause and resume while the game is not
        // over.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mx >= dp2px(970)
                && mx <= dp2px(970) + smallstart.getWidth() &&
                my <= dp2px(10) + smallstart.getHeight() && my >= dp2px(10)) {
            if (!smallgoflag && !gameoverflag) {
                stoptogo();
            } else if (smallgoflag && !gameoverflag) {
                gotostop();
            }
        }

        // The close box of the rating panel reacts to any action inside it, not only ACTION_DOWN,
        // and hands control to the activity through message 1.
        if(gameoverflag && mx >= dp2px(610) && mx <= dp2px(610) + estimateclose.getWidth() &&
                my <= dp2px(140) + estimateclose.getHeight() && my >= dp2px(140)){
            gameoverflag = false;
            paAcitvity.myHandler.sendEmptyMessage(1);
        }

        if (event.getAction() == MotionEvent.ACTION_UP && mx >= dp2px(970)
                && mx <= dp2px(970) + smallstart.getWidth() &&
                my <= dp2px(10) + smallstart.getHeight()) {
            dp2px(10);
        }
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("surfaceCreated");
        // Lets the result be stored again at the next game over.
        ioflag = true;
        // A first surface starts the render and countdown threads. A surface recreated after
        // surfaceDestroyed enters the paused state instead, drawing one pause frame before onDraw
        // turns rendering off again.
        if (!homeflag) {
            paAcitvity.mainflag = false;
            opeanThread();
        } else {
            thread.opeanFlag = true;
            smallgoflag = false;
            gotostop();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        System.out.println("surfaceChanged");
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("surfaceDestroyed");
        // Render and game loops are switched off before the surface goes away, so no thread locks
        // a canvas on a destroyed surface.
        closeThread();
        homeflag = true;
    }

    /**
     * Clears every loop flag but leaves the threads alive, and marks againopean so the next
     * opeanThread only re-enables them.
     */
    public void closeThread() {//动画线程
        cutdownTimeThread.cutdownflag = false;
        hurthread.hurflag = false;
        gameThread.gbflag = false;
        moveThread.moveflag = false;
        jumpThread.maFlag = false;
        againopean = true;
        thread.opeanFlag = false;
        System.out.println("closeThread");
    }

    public void opeanThread() {
        // The first call starts the render and countdown threads; later calls only set the flags
        // that let the existing loops continue.
        if (!againopean) {
            thread.setFlag(true);
            thread.opeanFlag = true;
            thread.start();
            cutdownTimeThread.setFlag(true);
            cutdownTimeThread.start();
        } else {
            jumpThread.maFlag = true;
            cutdownTimeThread.cutdownflag = true;
            gameThread.gbflag = true;
            moveThread.moveflag = true;
            thread.opeanFlag = true;
            hurthread.hurflag = true;
        }
    }

    /**
     * Render loop: flag ends run for good, while opeanFlag only decides whether a frame is drawn
     * on each pass.
     */
    public class TutorialThread extends Thread {
        /**
         * An 83 ms sleep per frame gives about 12 frames per second, plus drawing time.
         */
        private int sleepSpan = 83;
        public boolean flag = false;
        public volatile boolean opeanFlag = true;
        private SurfaceHolder surfaceHolder;
        private GameView gameView;

        public TutorialThread(SurfaceHolder surfaceHolder, GameView gameView) {
            this.surfaceHolder = surfaceHolder;
            this.gameView = gameView;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (flag) {
                if (opeanFlag) {
                    Canvas c = null;
                    try {
                        // lockCanvas returns null while the surface is not ready; that pass then
                        // draws nothing but still sleeps.
                        c = surfaceHolder.lockCanvas(null);
                        if (c != null) {
                            synchronized (surfaceHolder) {
                                gameView.onDraw(c);
                            }
                        }
                    } finally {
                        // Posting in finally releases the canvas even if onDraw throws.
                        if (c != null) {
                            surfaceHolder.unlockCanvasAndPost(c);
                        }
                    }
                    try {
                        Thread.sleep(sleepSpan);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Releases the large bitmaps at exit. It must run only after rendering stops, because onDraw
     * reads timebits, the strip arrays and the horse bitmaps.
     */
    public void exitRecleBitmap() {
        if (arrhur1.size() != 0 && arrhur2.size() != 0) {
            arrhur1.clear();
            arrhur2.clear();

        }

        if (uprunback != null && !uprunback.isRecycled()) {
            uprunback.recycle();
            uprunback = null;

        }

        if (runback != null && !runback.isRecycled()) {
            runback.recycle();
            runback = null;
        }
        if (timebits != null) {
            timebits = null;
        }
        runbacks = null;
        uprunbacks = null;

        // Horse bitmaps are released through the Horse objects, so both horses must still be
        // non-null here.
        Aihorse.reclebitmap();
        Playhorse.reclebitmap();

        System.gc();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
