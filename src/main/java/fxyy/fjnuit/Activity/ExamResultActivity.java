/*
 * Shows an exam run's results, read from the launching Intent, as a chain of animations that a tap
 * or a button can skip. initAnimation resets the views and posts the first of four bouncing row
 * drops. Each drop's end shows one value and posts the next, while ListenerTask polls the four
 * volatile part flags on its own thread and then posts the scroll opening to the main thread. The
 * scroll's end starts a chain of text fades that ends with the rank image, and that last end sets
 * anim_stop_rigthnow. Every pending step checks that flag before it starts, and while the flag is
 * true a tap finishes the screen with result code 5.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.UI_Thread;

public class ExamResultActivity extends Activity {
    private final static String TAG = "ExamResultActivity";
    private RelativeLayout relativeLayout;
    /**
     * anim_left and anim_right cache the side pieces' frame animations so initAnimation can put
     * them back after they are replaced by static frames. anim_bg is the layout background
     * animation; only UIHandler message 1 assigns it, and it is stopped before leaving on a tap.
     */
    private AnimationDrawable anim_right, anim_left, anim_bg;
    private Button button, button1;
    private ImageView iv1, iv2, iv3, iv4, iv_evulation;
    private TextView tv_noteAccur, tv_maxCombo, tv_timeLenAccur, tv_ErrorCount, tv_musicTitle, tv_curScore, tv_HisScore,
            tv_experience;
    private TextView tv3, tv4, tv5;
    private ImageView scroll_main, scroll_left, scroll_right;
    /**
     * True once the sequence is over, either because stopAllAnimRightNow skipped it or because the
     * rank image's fade ended. Every pending runnable checks it before starting an animation, the
     * polling thread leaves on it, and onTouchEvent uses it to choose between skipping and
     * leaving. It is volatile because ListenerTask reads it on another thread.
     */
    private volatile boolean anim_stop_rigthnow;

    private float curScore, hisScore;
    private int experience;
    private int maxComboCount, ErrorCount, totalCount;
    private float noteAccuracyPercentage, timeLenPercentage;
    private String musicName, musicLevel;
    private NumberFormat numFormat;
    private Intent fromIntent;
    /**
     * One flag per score row. Each is set on the main thread when that row's value is shown, and
     * ListenerTask polls them from its own thread. initAnimation clears all four before each run.
     */
    private volatile boolean part1ok, part2ok, part3ok, part4ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen requests come before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置屏幕为横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.examresultactivity);

        // The formatter keeps at most one decimal, so 87.56 formats as "87.6".
        numFormat = NumberFormat.getInstance();
        numFormat.setMaximumFractionDigits(1);
        numFormat.setMaximumIntegerDigits(3);

        iv1 = (ImageView) findViewById(R.id.imageView1);
        iv2 = (ImageView) findViewById(R.id.imageView2);
        iv3 = (ImageView) findViewById(R.id.imageView3);
        iv4 = (ImageView) findViewById(R.id.imageView4);

        tv_noteAccur = (TextView) findViewById(R.id.textView1);
        tv_maxCombo = (TextView) findViewById(R.id.textView2);
        tv_timeLenAccur = (TextView) findViewById(R.id.textView6);
        tv_ErrorCount = (TextView) findViewById(R.id.textView7);

        scroll_main = (ImageView) findViewById(R.id.imageView5);
        scroll_left = (ImageView) findViewById(R.id.imageView6);
        scroll_right = (ImageView) findViewById(R.id.imageView7);

        tv3 = (TextView) findViewById(R.id.textView3);
        tv4 = (TextView) findViewById(R.id.textView4);
        tv5 = (TextView) findViewById(R.id.textView5);

        tv_musicTitle = (TextView) findViewById(R.id.textView8);
        tv_musicTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_musicTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        tv_musicTitle.getPaint().setFakeBoldText(true);
        tv_curScore = (TextView) findViewById(R.id.textView9);
        tv_HisScore = (TextView) findViewById(R.id.textView10);
        tv_experience = (TextView) findViewById(R.id.textView11);
        iv_evulation = (ImageView) findViewById(R.id.imageView8);

        relativeLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        UI();
        initAnimation();

        button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replays the sequence: the background animation restarts, and initAnimation
                // clears the flags, hides the views and rereads the Intent.
                anim_bg.start();
                initAnimation();
                iv1.post(new TranslationViews(iv1));

            }
        });
        button1 = (Button) findViewById(R.id.button2);
        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second button jumps to the final layout, the same as a first tap during the
                // sequence.
                stopAllAnimRightNow();
            }
        });
    }

    /**
     * 界面背景
     */
    public void UI() {
        // UIHandler handles messages 1 to 3 for this layout and the two side pieces. The array
        // lists the five background drawables passed along with the layout.
        UIHandler handler = new UIHandler();
        int[] img_id1 = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5};
        new UI_Thread(this, handler, 4, img_id1, relativeLayout).start();
    }

    /**
     * Resets every flag and view to the start of a run, reloads the results from the Intent, picks
     * the rank image and posts the first drop. It touches views, so it must run on the main
     * thread.
     */
    public void initAnimation() {
        anim_stop_rigthnow = false;
        part1ok = part2ok = part3ok = part4ok = false;
        iv1.setVisibility(View.INVISIBLE);
        iv2.setVisibility(View.INVISIBLE);
        iv3.setVisibility(View.INVISIBLE);
        iv4.setVisibility(View.INVISIBLE);

        scroll_left.setVisibility(View.INVISIBLE);
        scroll_main.setVisibility(View.INVISIBLE);
        scroll_right.setVisibility(View.INVISIBLE);

        // A side piece left with a static frame gets its cached frame animation back, so both
        // have an AnimationDrawable background at this point. The casts do not check the type.
        if (!(scroll_left.getBackground() instanceof AnimationDrawable) && anim_left != null)
            scroll_left.setBackgroundDrawable(anim_left);
        if (!(scroll_right.getBackground() instanceof AnimationDrawable) && anim_right != null)
            scroll_right.setBackgroundDrawable(anim_right);
        anim_left = (AnimationDrawable) scroll_left.getBackground();
        anim_right = (AnimationDrawable) scroll_right.getBackground();

        tv_noteAccur.setText("");
        tv_maxCombo.setText("");
        tv_timeLenAccur.setText("");
        tv_ErrorCount.setText("");
        tv_noteAccur.setTextColor(Color.parseColor("#EA0A0A"));
        tv_maxCombo.setTextColor(Color.parseColor("#EA0A0A"));
        tv_timeLenAccur.setTextColor(Color.parseColor("#EA0A0A"));
        tv_ErrorCount.setTextColor(Color.parseColor("#0034B7"));

        tv_musicTitle.setText("");
        tv_curScore.setText("");
        tv_HisScore.setText("");
        tv_experience.setText("");

        fromIntent = this.getIntent();
        // Missing extras fall back to 0, except note accuracy, whose -1 default always leads to
        // rank C.
        noteAccuracyPercentage = fromIntent.getFloatExtra("noteAccuracyPercentage", -1);
        maxComboCount = fromIntent.getIntExtra("maxComboCount", 0);
        totalCount = fromIntent.getIntExtra("comboTotal", 0);
        timeLenPercentage = fromIntent.getFloatExtra("timeLenPercentage", 0f);
        ErrorCount = fromIntent.getIntExtra("ErrorCount", 0);

        curScore = fromIntent.getFloatExtra("curScore", 0);
        hisScore = fromIntent.getFloatExtra("hisScore", 0);
        experience = fromIntent.getIntExtra("experience", 0);
        musicName = "" + fromIntent.getStringExtra("musicName");
        musicLevel = "" + fromIntent.getStringExtra("musicLevel");

        ELFLog.i(TAG, "" + noteAccuracyPercentage + "," + maxComboCount + ",--" + totalCount + "--," + timeLenPercentage + ","
                + ErrorCount);
        ELFLog.i(TAG, "" + curScore + "," + hisScore + "," + experience);
        ELFLog.i(TAG, "" + musicLevel + "," + musicName);

        // A rank needs both percentages above its bound. Note 90 with time 80 fails S on time but
        // gets A, since both exceed 75. A value equal to a bound, such as 85, does not pass that
        // bound.
        if (noteAccuracyPercentage > 85f && timeLenPercentage > 85f) {
            iv_evulation.setBackgroundResource(R.drawable.evluation_rank_s);
        } else if (noteAccuracyPercentage > 75f && timeLenPercentage > 75f) {
            iv_evulation.setBackgroundResource(R.drawable.evluation_rank_a);
        } else if (noteAccuracyPercentage > 60f && timeLenPercentage > 60f) {
            iv_evulation.setBackgroundResource(R.drawable.evluation_rank_b);
        } else {
            iv_evulation.setBackgroundResource(R.drawable.evluation_rank_c);
        }

        // The labels, texts and rank image stay hidden until their fades reveal them near the end
        // of the chain.
        tv3.setVisibility(View.INVISIBLE);
        tv4.setVisibility(View.INVISIBLE);
        tv5.setVisibility(View.INVISIBLE);

        tv_curScore.setVisibility(View.INVISIBLE);
        tv_experience.setVisibility(View.INVISIBLE);
        tv_HisScore.setVisibility(View.INVISIBLE);
        tv_musicTitle.setVisibility(View.INVISIBLE);

        iv_evulation.setVisibility(View.INVISIBLE);
        // Starts the chain of four drops, which runs iv1, iv2, iv3, iv4 in order.
        iv1.post(new TranslationViews(iv1));
    }

    /**
     * Jumps straight to the final layout. It stops both frame animations, sets the flag so queued
     * steps no longer start, and clears running view animations. It then puts static frames on the
     * side pieces and writes every value with its color. ListenerTask leaves on the flag without
     * posting the scroll, so this layout stays.
     */
    public void stopAllAnimRightNow() {
        if (anim_right != null && anim_right.isRunning())
            anim_right.stop();
        if (anim_left != null && anim_left.isRunning())
            anim_left.stop();
        anim_stop_rigthnow = true;

        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        scroll_left.clearAnimation();
        scroll_main.clearAnimation();
        scroll_right.clearAnimation();
        // The static images replace the AnimationDrawable backgrounds; on a replay, initAnimation
        // restores the cached animations.
        scroll_left.setBackgroundResource(R.drawable.left1);
        scroll_left.setVisibility(View.VISIBLE);
        scroll_main.setVisibility(View.VISIBLE);
        scroll_right.setBackgroundResource(R.drawable.right1);
        scroll_right.setVisibility(View.VISIBLE);
        setScoreColor(tv_noteAccur, (int) noteAccuracyPercentage);
        setScoreColor(tv_maxCombo, maxComboCount);
        setScoreColor(tv_timeLenAccur, (int) timeLenPercentage);
        setScoreColor(tv_ErrorCount, ErrorCount);
        // Floats print with Java's default formatting here, so 87.5 shows as "87.5%".
        tv_noteAccur.setText(noteAccuracyPercentage + "%");
        tv_maxCombo.setText("" + maxComboCount);
        tv_timeLenAccur.setText(timeLenPercentage + "%");
        tv_ErrorCount.setText("" + ErrorCount);

        tv_musicTitle.setText(musicName + "(" + musicLevel + ")");
        tv_curScore.setText("" + curScore);
        tv_HisScore.setText("" + hisScore);
        tv_experience.setText("+ " + experience);

        tv3.setVisibility(View.VISIBLE);
        tv4.setVisibility(View.VISIBLE);
        tv5.setVisibility(View.VISIBLE);

        tv_curScore.setVisibility(View.VISIBLE);
        tv_experience.setVisibility(View.VISIBLE);
        tv_HisScore.setVisibility(View.VISIBLE);
        tv_musicTitle.setVisibility(View.VISIBLE);

        iv_evulation.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one row's final value with its color and marks that row done for ListenerTask. The
     * view id picks the format: a percent for textView1 and textView6, a whole number for
     * textView2 and textView7. Any other view is left unchanged.
     */
    public void showSingleScore(TextView tv, float num) {
        // The color step truncates, so 89.9 is graded as 89 and falls below the 90 bound.
        setScoreColor(tv, (int) num);
        switch (tv.getId()) {
            case R.id.textView1:
                part1ok = true;
                tv.setText(num + "%");
                break;
            case R.id.textView2:
                part2ok = true;
                tv.setText((int) num + "");
                break;
            case R.id.textView6:
                tv.setText(num + "%");
                part3ok = true;
                break;
            case R.id.textView7:
                tv.setText((int) num + "");
                part4ok = true;
                break;
            default:
                break;
        }
    }

    /**
     * Colors a value against bounds chosen by the view id. The two percent rows use fixed bounds
     * of 90 and 60: 92 gets #0034B7, 70 gets #B25900 and 40 gets #EA0A0A. Ids other than the four
     * rows keep their color.
     */
    public void setScoreColor(TextView tv, int num) {
        switch (tv.getId()) {
            case R.id.textView1:
            case R.id.textView6:
                if (num >= 90) {
                    tv.setTextColor(Color.parseColor("#0034B7"));
                } else if (num >= 60) {
                    tv.setTextColor(Color.parseColor("#B25900"));
                } else {
                    tv.setTextColor(Color.parseColor("#EA0A0A"));
                }
                break;
            case R.id.textView2:
                // The combo bounds are 90% and 60% of totalCount, truncated. With 50 notes they
                // are 45 and 30, so a combo of 40 gets #B25900. With totalCount 0 both bounds are
                // 0, so every combo gets #0034B7.
                if (num >= (int) (totalCount * 0.9)) {
                    tv.setTextColor(Color.parseColor("#0034B7"));
                } else if (num >= (int) (totalCount * 0.6)) {
                    tv.setTextColor(Color.parseColor("#B25900"));
                } else {
                    tv.setTextColor(Color.parseColor("#EA0A0A"));
                }
                break;
            case R.id.textView7:
                // The error row uses the same bounds with the colors reversed, so with 50 notes,
                // 46 errors get #EA0A0A and 10 get #0034B7.
                if (num >= (int) (totalCount * 0.9)) {
                    tv.setTextColor(Color.parseColor("#EA0A0A"));
                } else if (num >= (int) (totalCount * 0.6)) {
                    tv.setTextColor(Color.parseColor("#B25900"));
                } else {
                    tv.setTextColor(Color.parseColor("#0034B7"));
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single-pointer presses act. While the sequence runs, a press skips to the end. Once
        // the flag is set, a press stops the background and finishes with the experience under
        // "score". Returning true consumes every event, including ignored ones.
        switch (event.getPointerCount()) {
            case 1:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (anim_stop_rigthnow == true) {
                            if (anim_bg != null)
                                anim_bg.stop();
                            Intent intent = new Intent();
                            intent.putExtra("score", experience);
                            // 设置结果，并进行传送
                            this.setResult(5, intent);
                            this.finish();
                        } else {
                            stopAllAnimRightNow();
                        }
                        break;
                }
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with the same result as a tap after the sequence, at any point, without
        // skipping or waiting for the animations.
        Intent intent = new Intent();
        intent.putExtra("score", experience);
        // 设置结果，并进行传送
        this.setResult(5, intent);
        this.finish();

    }

    /**
     * Drops one row image from above with a 400 ms bounce. Each drop's end shows that row's value
     * and starts the next drop 50 ms later.
     */
    private final class TranslationViews implements Runnable {

        ImageView iv;
        TranslateAnimation ta;

        public TranslationViews(ImageView iv_pass) {
            iv = iv_pass;
        }

        @Override
        public void run() {
            // The drop starts one view height above the final spot. The height is read when the
            // runnable runs, after layout.
            ta = new TranslateAnimation(0, 0, -iv.getHeight(), 0);
            ta.setDuration(400);
            ta.setInterpolator(new BounceInterpolator());
            ta.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switch (iv.getId()) {
                        case R.id.imageView1:
                            // Only the first row's end starts the polling thread, so there is one
                            // poller per pass through the chain.
                            new Thread(new ListenerTask()).start();
                            iv1.setVisibility(View.VISIBLE);
                            showSingleScore(tv_noteAccur, noteAccuracyPercentage);
                            iv2.postDelayed(new TranslationViews(iv2), 50);
                            break;
                        case R.id.imageView2:
                            iv2.setVisibility(View.VISIBLE);
                            showSingleScore(tv_maxCombo, (float) maxComboCount);
                            iv3.postDelayed(new TranslationViews(iv3), 50);
                            break;
                        case R.id.imageView3:
                            iv3.setVisibility(View.VISIBLE);
                            showSingleScore(tv_timeLenAccur, timeLenPercentage);
                            iv4.postDelayed(new TranslationViews(iv4), 50);
                            break;
                        case R.id.imageView4:
                            iv4.setVisibility(View.VISIBLE);
                            showSingleScore(tv_ErrorCount, (float) ErrorCount);
                            break;
                    }
                }
            });
            // A skip stops the chain here. No drop starts, so no later end callbacks fire and no
            // more part flags are set; ListenerTask then leaves on the skip flag instead.
            if (anim_stop_rigthnow == false) {
                iv.startAnimation(ta);
            }
        }
    }

    private final class CalcSingleScore implements Runnable {
        float index, total;
        TextView tv;

        public CalcSingleScore(Float cur, Float total_in, TextView tv_in) {
            index = cur;
            tv = tv_in;
            total = total_in;
        }

        @Override
        public void run() {
            setScoreColor(tv, (int) index);
            if (index >= total || anim_stop_rigthnow == true) {
                if (tv.getId() == R.id.textView1) {
                    part1ok = true;
                    tv.setText(noteAccuracyPercentage + "%");
                } else {
                    part3ok = true;
                    tv.setText(timeLenPercentage + "%");
                }
            } else {
                tv.setText(numFormat.format(index + "%"));
                tv.postDelayed(new CalcSingleScore(index += 1.6F, total, tv), 50);
            }
        }
    }

    private final class CalcSingleCount implements Runnable {
        int index, total;
        TextView tv;

        public CalcSingleCount(int cur, int total_in, TextView tv_in) {
            index = cur;
            tv = tv_in;
            total = total_in;
        }

        @Override
        public void run() {
            setScoreColor(tv, index);
            if (index >= total || anim_stop_rigthnow == true) {
                if (tv.getId() == R.id.textView2) {
                    tv_maxCombo.setText("" + maxComboCount);
                    part2ok = true;
                } else {
                    tv_ErrorCount.setText("" + ErrorCount);
                    part4ok = true;
                }
            } else {
                tv.setText("" + index++);
                tv.postDelayed(new CalcSingleCount(index, total, tv), 10);
            }
        }
    }

    /**
     * Fades one text view in over 500 ms. At its end the view stays visible and the next fade
     * starts: current score with no delay after the title, then history score and experience after
     * 100 ms each, then the rank image. Labels tv3, tv4 and tv5 appear with the title, current
     * score and history score.
     */
    private final class AlphaViews implements Runnable {

        TextView tv;
        AlphaAnimation alphaAnimation;

        public AlphaViews(TextView tv_pass) {
            tv = tv_pass;
            alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void run() {
            alphaAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each view is set VISIBLE only when its own fade ends. initAnimation hid it,
                    // so without this it would vanish again once the animation stops drawing it.
                    switch (tv.getId()) {
                        case R.id.textView8:
                            tv_curScore.post(new AlphaViews(tv_curScore));
                            tv_musicTitle.setVisibility(View.VISIBLE);
                            tv3.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                        case R.id.textView9:
                            tv4.setVisibility(View.VISIBLE);
                            tv_curScore.setVisibility(View.VISIBLE);
                            tv_HisScore.postDelayed(new AlphaViews(tv_HisScore), 100);
                            break;
                        case R.id.textView10:
                            tv5.setVisibility(View.VISIBLE);
                            tv_HisScore.setVisibility(View.VISIBLE);
                            tv_experience.postDelayed(new AlphaViews(tv_experience), 100);
                            break;

                        case R.id.textView11:
                            tv_experience.setVisibility(View.VISIBLE);
                            iv_evulation.post(new EvaluationComboAnimViews(iv_evulation));
                            break;

                    }
                }
            });
            // As with the drops, a skip keeps the fade from starting, which also ends the chain.
            if (anim_stop_rigthnow == false) {
                tv.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * Opens the scroll. The centre piece widens about its centre from 2% of its width to full.
     * Meanwhile the side pieces play their frame animations and slide from near the centre out to
     * their places. All three run 1500 ms on a linear curve, so they stay in step.
     */
    private final class GradeScrollComboAnimation implements Runnable {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.02f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        TranslateAnimation rightTranslateAnimation;
        TranslateAnimation leftTranslateAnimation;

        public GradeScrollComboAnimation() {
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setDuration(1500);
            // The widths are read when ListenerTask builds this object, after all four drops have
            // ended. Each side starts half the centre width minus its own width away from its
            // place. With a 600 px centre and 60 px sides, the right piece starts 240 px to the
            // left and the left piece 240 px to the right.
            rightTranslateAnimation = new TranslateAnimation(-(scroll_main.getWidth() / 2.0f - scroll_right.getWidth()), 0, 0, 0);
            rightTranslateAnimation.setInterpolator(new LinearInterpolator());
            rightTranslateAnimation.setDuration(1500);
            leftTranslateAnimation = new TranslateAnimation(scroll_main.getWidth() / 2.0f - scroll_left.getWidth(), 0, 0, 0);
            leftTranslateAnimation.setInterpolator(new LinearInterpolator());
            leftTranslateAnimation.setDuration(1500);
        }

        @Override
        public void run() {
            rightTranslateAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end of its slide each side stops its frame animation and takes a
                    // static frame. This is why initAnimation restores the cached animations
                    // before a replay.
                    anim_right.stop();
                    scroll_right.setBackgroundResource(R.drawable.right3);
                }
            });
            leftTranslateAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    anim_left.stop();
                    scroll_left.setBackgroundResource(R.drawable.left3);
                }
            });
            scaleAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The score texts are written only now, while still hidden, so each one
                    // appears as its fade reaches it.
                    tv_curScore.setText("" + curScore);
                    tv_HisScore.setText("" + hisScore);
                    tv_experience.setText("+ " + experience);
                    tv_musicTitle.setText(musicName + "(" + musicLevel + ")");
                    tv_musicTitle.post(new AlphaViews(tv_musicTitle));
                    scroll_main.setVisibility(View.VISIBLE);
                }
            });
            // If a skip lands during the 200 ms delay, the scroll stays closed;
            // stopAllAnimRightNow has already shown every piece.
            if (anim_stop_rigthnow == false) {
                scroll_left.setVisibility(View.VISIBLE);
                scroll_right.setVisibility(View.VISIBLE);
                anim_right.start();
                anim_left.start();
                scroll_main.startAnimation(scaleAnimation);
                scroll_right.startAnimation(rightTranslateAnimation);
                scroll_left.startAnimation(leftTranslateAnimation);
            }
        }
    }

    /**
     * Runs on its own thread, started at the first drop's end, and links the row drops to the
     * scroll opening.
     */
    private final class ListenerTask implements Runnable {

        @Override
        public void run() {
            // Polls every 100 ms and leaves once all four part flags are true or the sequence is
            // skipped. Each flag is set by showSingleScore at the end of one row's drop, so the
            // scroll sequence waits for the fourth row.
            while ((part1ok == false || part2ok == false || part3ok == false || part4ok == false)
                    && anim_stop_rigthnow == false) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop keeps polling.
                    e.printStackTrace();
                }
            }
            // The loop also exits on a skip, so the flag is checked again; after a skip neither
            // the sound nor the scroll starts.
            if (anim_stop_rigthnow == false) {
                Pubicfunction.playMp3(ExamResultActivity.this, R.raw.score);
                // The scroll is posted to the main looper because its animations touch views,
                // which this thread must not do.
                new Handler(ExamResultActivity.this.getMainLooper()).postDelayed(new GradeScrollComboAnimation(), 200);
            }
        }

    }

    /**
     * Brings the rank image in by fading it from clear while shrinking it from twice its size to
     * normal about its centre. The AnimationSet gives both one shared 700 ms ease-in-out curve.
     */
    private final class EvaluationComboAnimViews implements Runnable {
        private View targetView;
        private AnimationSet animationSet;
        private AlphaAnimation alphaAnimation;
        private ScaleAnimation scaleAnimation;

        EvaluationComboAnimViews(View tv_pass) {
            targetView = tv_pass;
            animationSet = new AnimationSet(true);
            animationSet.setDuration(700);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setFillAfter(false);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        @Override
        public void run() {
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_evulation.setVisibility(View.VISIBLE);
                    // This is the last step of the full sequence. Setting the flag here makes the
                    // next tap leave the screen instead of skipping.
                    anim_stop_rigthnow = true;
                    ELFLog.i(TAG, "考试结果界面动画全部结束");
                }
            });
            if (anim_stop_rigthnow == false) {
                targetView.startAnimation(animationSet);
            }

        }

    }

    /**
     * Caches drawables that hold frame animations: message 1 takes the layout background and
     * starts it, and messages 2 and 3 take the left and right side animations. Other message codes
     * are ignored.
     */
    private final class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The instanceof check keeps any earlier cached value when the background is
                    // not a frame animation.
                    if (relativeLayout.getBackground() instanceof AnimationDrawable) {
                        anim_bg = (AnimationDrawable) relativeLayout.getBackground();
                    }
                    if (anim_bg != null) {
                        anim_bg.start();
                    }
                    break;
                case 2:
                    if (scroll_left.getBackground() instanceof AnimationDrawable) {
                        anim_left = (AnimationDrawable) scroll_left.getBackground();
                    }
                    break;
                case 3:
                    if (scroll_right.getBackground() instanceof AnimationDrawable) {
                        anim_right = (AnimationDrawable) scroll_right.getBackground();
                    }
                    break;
            }
        }
    }
}
