/*
 * Drives the swinging-pendulum metronome frames and their tick sounds for four metronome views,
 * chosen by an integer type (1 to 4). Each frame, beat() locks the surface, clears it, draws the
 * rotated pendulum bitmap unless clean is set, then advances the angle fields held as statics on
 * the chosen view class, plays a high or low tick and posts the frame. The swing direction, angle
 * and beat position live in those statics and in PublicParameters, so they carry over from one
 * call to the next. cleanCanvas() blanks the surface and clears PracticeExamMetronome.mLoop.
 */
package xx.fjnuit.Global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.SurfaceHolder;

import fxyy.fjnuit.Activity.R;

import xx.fjnuit.Surfaceview.ExamMetronome;
import xx.fjnuit.Surfaceview.GameBeatSurfaceView;
import xx.fjnuit.Surfaceview.PracticeExamMetronome;
import xx.fjnuit.Surfaceview.ViewMetronome;

/**
 * @描述 音乐控制及画布绘制
 */

public class BeatMusic {
    // 高音效果
    private static SoundPool sndHigh;
    /**
     * Static, so every BeatMusic instance shares one high-tick pool and sound id; the constructor
     * replaces them each time.
     */
    private static int hitOfHigh;
    // 低音效果
    private SoundPool sndLow;
    /**
     * The low-tick pool is per instance; it plays the unaccented beats.
     */
    private int hitOfLow;
    // 是否停止画布绘制
    public boolean clean;
    // 画布
    private Canvas canvas;
    /**
     * @param context
     * @描述 加载高低音文件
     */
    public BeatMusic(Context context) {
        // Releasing the previous shared pool before replacing it means only one high-tick pool is
        // alive at a time, even if several BeatMusic objects are built.
        if (sndHigh != null) {
            sndHigh.release();
        }
        // Up to 10 streams can play at once, on the system stream.
        sndHigh = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // load() returns the sound id that later play() calls pass as their first argument.
        hitOfHigh = sndHigh.load(context, R.raw.high, 0);

        sndLow = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        hitOfLow = sndLow.load(context, R.raw.low, 0);
    }

    /**
     * @param canvas
     * @param rect
     * @param mSurfaceHolder
     * @param currentdegree  // 当前角度
     * @param changedegree   // 当前角度变化值
     * @param degree         // 播放角度值
     * @param bitmap
     * @param degree_x       // 旋转中心的x坐标
     * @param degree_y
     * @param bitmap_x
     * @param bitmap_y
     * @param type
     * @描述 绘制画布和音效处理
     */
    public void beat(Canvas canvas, Rect rect, SurfaceHolder mSurfaceHolder, float currentdegree, float changedegree, float degree, Bitmap bitmap, int degree_x, int degree_y, int bitmap_x, int bitmap_y, int type) {


        // beat() ignores its canvas, currentdegree and changedegree arguments; it reads the angle
        // state from the statics of the view class chosen by type.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 锁定画布绘图
        canvas = mSurfaceHolder.lockCanvas(rect);
        // 清除画布上次绘图的内容
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 开始逐帧动画

        if (clean == false) {
            // 传入角度值
            canvas.rotate(degree, degree_x, degree_y);
            // Drawn after rotate(), so the bitmap is turned by degree around (degree_x, degree_y).
            // When clean is true the frame stays blank, but the angle update and ticks below still
            // run.
            canvas.drawBitmap(bitmap, bitmap_x, bitmap_y, paint);
        }

        // Types 1, 2 and 4 follow the same pattern: flip direction and tick at each end of the
        // swing. Type 3 flips silently and ticks at the centre instead.
        if (type == 1) {

            // 判断是否到达节拍的左右界值
            if (Float.valueOf((int) GameBeatSurfaceView.currentdegree) > 15 || Float.valueOf((int) GameBeatSurfaceView.currentdegree) < -15) {
                // 摆动方向的切换
                GameBeatSurfaceView.changedegree = -GameBeatSurfaceView.changedegree;
                // The arguments are left and right volume 1, priority 0, loop 0 (play once) and
                // rate 1 (normal speed).
                sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);

            }
            // 当前角度
            GameBeatSurfaceView.degree = GameBeatSurfaceView.degree + GameBeatSurfaceView.changedegree;
            // The step is added after a possible flip, so on the turning frame the angle already
            // moves back. With a step of 1.1 from 0 the angle runs 15.4, then 16.5, whose (int)
            // cast is 16 > 15, so it flips and returns to 15.4. The cast truncates, so 15.9 does
            // not yet count as past the limit.
            GameBeatSurfaceView.currentdegree = GameBeatSurfaceView.currentdegree + GameBeatSurfaceView.changedegree;

        } else if (type == 2) {

            // 判断是否到达节拍的左右界值
            if (Float.valueOf((int) PracticeExamMetronome.currentdegree) > 15 || Float.valueOf((int) PracticeExamMetronome.currentdegree) < -15) {
                // 摆动方向的切换
                PracticeExamMetronome.changedegree = -PracticeExamMetronome.changedegree;
                // Unlike type 1, the tick volume here comes from PublicParameters.soundValue.
                sndHigh.play(hitOfHigh, PublicParameters.soundValue, PublicParameters.soundValue, 0, 0, 1);

            }
            // 当前角度
            PracticeExamMetronome.degree = PracticeExamMetronome.degree + PracticeExamMetronome.changedegree;
            // Degree (the rotation drawn) and currentdegree get the same step, so they stay at a
            // fixed offset from each other.
            PracticeExamMetronome.currentdegree = PracticeExamMetronome.currentdegree + PracticeExamMetronome.changedegree;

        } else if (type == 3) {

            // 判断是否到达节拍的左右界值
            if (Float.valueOf((int) ViewMetronome.currentdegree) > 15 || Float.valueOf((int) ViewMetronome.currentdegree) < -15) {
                // 摆动方向的切换
                ViewMetronome.changedegree = -ViewMetronome.changedegree;

            }
            // tag picks the meter: 0 plays a high tick on every centre crossing; 1, 2, 3 and 4
            // cycle pp through 2, 3, 4 and 6 beats. The angle only advances inside these branches,
            // so a tag outside 0..4 freezes the pendulum.
            if (PublicParameters.tag == 0) {

                // The tick fires only on a frame where the accumulated float angle equals exactly
                // 0.0.
                if (ViewMetronome.currentdegree == 0.0) {

                    sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);

                }
                // 当前角度
                ViewMetronome.degree = ViewMetronome.degree + ViewMetronome.changedegree;
                ViewMetronome.currentdegree = ViewMetronome.currentdegree + ViewMetronome.changedegree;
            }
            // 二、四拍子
            if (PublicParameters.tag == 1) {

                if (ViewMetronome.currentdegree == 0.0) {

                    // pp == 1 is the accented first beat (high tick); every other beat in the bar
                    // plays low.
                    if (PublicParameters.pp == 1) {
                        sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    } else {
                        sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
                    }
                    // pp wraps from 2 back to 1. It must start in 1..2: a larger value never
                    // equals 2, so it keeps growing and the accent never returns.
                    if (PublicParameters.pp != 2) {
                        PublicParameters.pp++;
                    } else {
                        PublicParameters.pp = 1;
                    }
                }
                // 当前角度
                ViewMetronome.degree = ViewMetronome.degree + ViewMetronome.changedegree;
                ViewMetronome.currentdegree = ViewMetronome.currentdegree + ViewMetronome.changedegree;
            }
            // 三拍子
            if (PublicParameters.tag == 2) {


                if (ViewMetronome.currentdegree == 0.0) {

                    if (PublicParameters.pp == 1) {
                        sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    } else {
                        sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
                    }
                    // Three-beat cycle. With pp = 1 the ticks run high (pp→2), low (→3), low (→1),
                    // then repeat.
                    if (PublicParameters.pp != 3) {
                        PublicParameters.pp++;
                    } else {
                        PublicParameters.pp = 1;
                    }
                }
                // 当前角度
                ViewMetronome.degree = ViewMetronome.degree + ViewMetronome.changedegree;
                ViewMetronome.currentdegree = ViewMetronome.currentdegree + ViewMetronome.changedegree;
            }
            // 四拍子
            if (PublicParameters.tag == 3) {

                if (ViewMetronome.currentdegree == 0.0) {

                    if (PublicParameters.pp == 1) {
                        sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    } else {
                        sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
                    }
                    // Four-beat cycle: one high tick followed by three low ticks.
                    if (PublicParameters.pp != 4) {
                        PublicParameters.pp++;
                    } else {
                        PublicParameters.pp = 1;
                    }
                }
                // 当前角度
                ViewMetronome.degree = ViewMetronome.degree + ViewMetronome.changedegree;
                ViewMetronome.currentdegree = ViewMetronome.currentdegree + ViewMetronome.changedegree;
            }
            // 六拍子
            if (PublicParameters.tag == 4) {

                if (ViewMetronome.currentdegree == 0.0) {

                    if (PublicParameters.pp == 1) {
                        sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
                    } else {
                        sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
                    }
                    // Six-beat cycle: one high tick followed by five low ticks.
                    if (PublicParameters.pp != 6) {
                        PublicParameters.pp++;
                    } else {
                        PublicParameters.pp = 1;
                    }
                }
                // 当前角度
                ViewMetronome.degree = ViewMetronome.degree + ViewMetronome.changedegree;
                ViewMetronome.currentdegree = ViewMetronome.currentdegree + ViewMetronome.changedegree;
            }
        } else if (type == 4) {

            // 判断是否到达节拍的左右界值
            if (Float.valueOf((int) ExamMetronome.currentdegree) > 15 || Float.valueOf((int) ExamMetronome.currentdegree) < -15) {
                // 摆动方向的切换
                ExamMetronome.changedegree = -ExamMetronome.changedegree;
                // Same end-of-swing tick as type 2, at the shared soundValue volume.
                sndHigh.play(hitOfHigh, PublicParameters.soundValue, PublicParameters.soundValue, 0, 0, 1);

            }
            // 当前角度
            ExamMetronome.degree = ExamMetronome.degree + ExamMetronome.changedegree;
            ExamMetronome.currentdegree = ExamMetronome.currentdegree + ExamMetronome.changedegree;

        }

        // 释放画布绘图，并提交内容
        mSurfaceHolder.unlockCanvasAndPost(canvas);

    }

    /**
     * @param type
     * @描述 类型判断及声音效果播放
     */
    private void metronomeSoundDeal(int type) {
        // Counts beats in PublicParameters.metronome_count. Type 1 plays a high tick on every call
        // and never resets the count.
        if (type == 1) {
            PublicParameters.metronome_count++;
            sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
        } else if (type == 2) {
            PublicParameters.metronome_count++;

            // The first beat of each cycle is high at soundValue volume; later beats are low at
            // full volume.
            if (PublicParameters.metronome_count == 1) {
                sndHigh.play(hitOfHigh, PublicParameters.soundValue, PublicParameters.soundValue, 0, 0, 1);
            } else {
                sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
            }

            // The step size sets the cycle length. A step of ±1.1 resets after 1 beat, ±1.7 after
            // 2 and ±2.3 after 3. For example, with 1.7 the counts go 1 (high), 2 (low, reset to
            // 0), 1 (high). These are exact float comparisons; any other step never resets, so
            // only the first call plays high.
            if (PracticeExamMetronome.changedegree == 1.1f || PracticeExamMetronome.changedegree == -1.1f) {

                if (PublicParameters.metronome_count == 1) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (PracticeExamMetronome.changedegree == 1.7f || PracticeExamMetronome.changedegree == -1.7f) {

                if (PublicParameters.metronome_count == 2) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (PracticeExamMetronome.changedegree == 2.3f || PracticeExamMetronome.changedegree == -2.3f) {

                if (PublicParameters.metronome_count == 3) {

                    PublicParameters.metronome_count = 0;
                }
            }
        } else if (type == 3) {
            PublicParameters.metronome_count++;

            if (PublicParameters.metronome_count == 1) {
                sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
            } else {
                sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
            }

            // Same cycle rule as type 2, driven by ViewMetronome's step, with full volume on the
            // accent.
            if (ViewMetronome.changedegree == 1.1f || ViewMetronome.changedegree == -1.1f) {

                if (PublicParameters.metronome_count == 1) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (ViewMetronome.changedegree == 1.7f || ViewMetronome.changedegree == -1.7f) {

                if (PublicParameters.metronome_count == 2) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (ViewMetronome.changedegree == 2.3f || ViewMetronome.changedegree == -2.3f) {

                if (PublicParameters.metronome_count == 3) {

                    PublicParameters.metronome_count = 0;
                }
            }
        } else if (type == 4) {
            PublicParameters.metronome_count++;

            if (PublicParameters.metronome_count == 1) {
                sndHigh.play(hitOfHigh, 1, 1, 0, 0, 1);
            } else {
                sndLow.play(hitOfLow, 1, 1, 0, 0, 1);
            }

            // Same cycle rule again, driven by ExamMetronome's step.
            if (ExamMetronome.changedegree == 1.1f || ExamMetronome.changedegree == -1.1f) {

                if (PublicParameters.metronome_count == 1) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (ExamMetronome.changedegree == 1.7f || ExamMetronome.changedegree == -1.7f) {

                if (PublicParameters.metronome_count == 2) {
                    PublicParameters.metronome_count = 0;
                }

            } else if (ExamMetronome.changedegree == 2.3f || ExamMetronome.changedegree == -2.3f) {

                if (PublicParameters.metronome_count == 3) {

                    PublicParameters.metronome_count = 0;
                }
            }
        }

    }

    /**
     * @描述 清空画布绘制
     */
    public void cleanCanvas(Canvas canvas, Rect rect, SurfaceHolder mSurfaceHolder) {
        // Clears PracticeExamMetronome.mLoop no matter which view calls this.
        PracticeExamMetronome.mLoop = false;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 锁定画布绘图
        canvas = mSurfaceHolder.lockCanvas(rect);
        // 清除画布上次绘图的内容
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The rect is cleared to transparent with CLEAR mode and posted, which leaves that region
        // of the surface empty.
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }
}
