/*
 * A full-screen metronome screen. The user picks one of five beat patterns, starts and stops
 * ViewMetronome, and changes the tempo between 40 and 208. The tempo lives as text in textView1.
 * Holding plus or minus starts a MyThread_ps that posts runnable1 or runnable2 to the UI handler
 * every 300 ms until the finger lifts, and each runnable writes the new tempo into the shared
 * PublicParameters timing values. The chosen beat is kept in PublicParameters.tag, so reopening
 * the screen restores it. onResume and onPause take and release a full wake lock, and finish puts
 * the 60-beat defaults back.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.ViewMetronome;

/**节拍器*/
public class metronome_view extends Activity {
	PowerManager powerManager = null;
	/**
	 * Created in onCreate, taken in onResume and let go in onPause, so each acquire is paired with
	 * one release while the screen is in front.
	 */
	PowerManager.WakeLock wakeLock = null;
	private ImageButton ImageButton_metronomeView_start = null;// 开始按钮
	private ImageButton ImageButton_metronomeView_back = null;
	/**
	 * 0 while stopped and 1 while running. The start button's click reads it to choose between
	 * ViewMetronome.start and stop, and onPause forces it back to 0.
	 */
	private int tag = 0;// 开始和停止的标记
	private ImageButton ImageButton_metronomeView_one_voice = null;
	private ImageButton ImageButton_metronomeView_two_voice = null;
	private ImageButton ImageButton_metronomeView_three_voice = null;
	private ImageButton ImageButton_metronomeView_four_voice = null;
	private ImageButton ImageButton_metronomeView_six_voice = null;
	Button button_reduce = null;// 减
	Button button_add = null;// 加
	private TextView textView1;// seekbar进度值
	/**
	 * Created while the activity is built on the UI thread, so runnables that MyThread_ps posts
	 * here run on the UI thread, where textView1 may be changed.
	 */
	Handler mHandler = new Handler();
	/**
	 * Shared between the touch listeners on the UI thread and the MyThread_ps loop. The loop keeps
	 * stepping while this is true, and only ACTION_UP or ACTION_CANCEL sets it back to false.
	 */
	boolean sy_js = false;// 加减长按时间控制
	/**
	 * The thread of the latest press. A running MyThread_ps keeps going only while it is still
	 * this value, so a new press makes an older thread stop at its next check.
	 */
	volatile MyThread_ps ps_thread = null;
	SeekBar SeekBar_sb;
	/**
	 * Tempo in beats per minute. It starts at 60, and after that each step re-reads it from
	 * textView1's text, so the text is what really holds the tempo.
	 */
	private int sudu_values = 60;

	LinearLayout LinearLayout_metronome_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.metronome_view);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My Lock");
		textView1 = (TextView) findViewById(R.id.TextView_metronomeView_seekbartext);
		// The pendulum starts at the tempo shown, not at one another screen (the beat game) left.
		PublicParameters.metronome_changemillionsecond = (float) 10000 / sudu_values;

		LinearLayout_metronome_view = (LinearLayout) this
				.findViewById(R.id.LinearLayout_metronome_view);
		LinearLayout_metronome_view
				.setBackgroundDrawable(Pubicfunction.readBitmap(this,
						R.drawable.metronome_view_bg));

		// All five beat buttons must be looked up and given listeners before the performClick
		// below, which picks one of them by PublicParameters.tag.
		ffImageButton_metronomeView_one_voice();
		ffImageButton_metronomeView_two_voice();
		ffImageButton_metronomeView_three_voice();
		ffImageButton_metronomeView_four_voice();
		ffImageButton_metronomeView_six_voice();
		// 显示仍在使用的拍子
		new ImageButton[] { ImageButton_metronomeView_one_voice, ImageButton_metronomeView_two_voice,
				ImageButton_metronomeView_three_voice, ImageButton_metronomeView_four_voice,
				ImageButton_metronomeView_six_voice }[PublicParameters.tag].performClick();
		ffImageButton_metronomeView_start();
		ffImageButton_metronomeView_back();
		ffSeekBar_add();
		ffSeekBar_reduce();
	}

	// 加号起
	private void ffSeekBar_add() {

		button_add = (Button) findViewById(R.id.Button_metro_add);
		// Uses touch instead of click so that holding repeats: ACTION_DOWN starts a stepping
		// thread with direction 1 (up), and lifting or cancel clears sy_js to end it. Returning
		// false leaves the event to the button's own handling.
		button_add.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					ps_thread = new MyThread_ps(1);
					ps_thread.start();
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sy_js = false;
				}
				return false;
			}
		});
	}

	// 减
	private void ffSeekBar_reduce() {
		button_reduce = (Button) findViewById(R.id.Button_metro_reduce);
		// Same hold-to-repeat scheme as the plus button, but with direction 2, which makes
		// MyThread_ps post runnable2.
		button_reduce.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					ps_thread = new MyThread_ps(2);
					ps_thread.start();
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					sy_js = false;
				}
				return false;
			}
		});
	}

	/**
	 * Besides closing, puts the shared timing values back to the 60-beat defaults (10000/60 ≈
	 * 166.7 and 1000) and stops ViewMetronome, so later readers of PublicParameters start from
	 * these values.
	 */
	@Override
	public void finish() {
		super.finish();
		PublicParameters.metronome_changemillionsecond = 10000.0F / 60;
		PublicParameters.metronome_playsound = 1000.0F;
		ViewMetronome.stop();
	}

	// 一普
	private void ffImageButton_metronomeView_one_voice() {
		ImageButton_metronomeView_one_voice = (ImageButton) findViewById(R.id.ImageButton_metronomeView_one_voice);
		ImageButton_metronomeView_one_voice
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index 0 of the array in onCreate. Each of the five handlers stores its
						// own index (0 to 4) in tag, sets pp to 1, shows the pressed image on
						// itself and the plain image on the other four.
						PublicParameters.tag = 0;
						PublicParameters.pp = 1;
						ImageButton_metronomeView_one_voice
								.setBackgroundResource(R.drawable.metronome_view_one_voice_press);
						ImageButton_metronomeView_two_voice
								.setBackgroundResource(R.drawable.metronome_view_two_voice_nopress);
						ImageButton_metronomeView_three_voice
								.setBackgroundResource(R.drawable.metronome_view_three_voice_nopress);
						ImageButton_metronomeView_four_voice
								.setBackgroundResource(R.drawable.metronome_view_four_voice_nopress);
						ImageButton_metronomeView_six_voice
								.setBackgroundResource(R.drawable.metronome_view_six_voice_nopress);
					}
				});
	}

	// 二二
	private void ffImageButton_metronomeView_two_voice() {
		ImageButton_metronomeView_two_voice = (ImageButton) findViewById(R.id.ImageButton_metronomeView_two_voice);
		ImageButton_metronomeView_two_voice
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index 1, same pattern as the first beat button.
						PublicParameters.tag = 1;
						PublicParameters.pp = 1;
						ImageButton_metronomeView_two_voice
								.setBackgroundResource(R.drawable.metronome_view_two_voice_press);
						ImageButton_metronomeView_one_voice
								.setBackgroundResource(R.drawable.metronome_view_one_voice_nopress);
						ImageButton_metronomeView_three_voice
								.setBackgroundResource(R.drawable.metronome_view_three_voice_nopress);
						ImageButton_metronomeView_four_voice
								.setBackgroundResource(R.drawable.metronome_view_four_voice_nopress);
						ImageButton_metronomeView_six_voice
								.setBackgroundResource(R.drawable.metronome_view_six_voice_nopress);
					}
				});
	}

	// 三三
	private void ffImageButton_metronomeView_three_voice() {
		ImageButton_metronomeView_three_voice = (ImageButton) findViewById(R.id.ImageButton_metronomeView_three_voice);
		ImageButton_metronomeView_three_voice
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index 2, same pattern.
						PublicParameters.tag = 2;
						PublicParameters.pp = 1;
						ImageButton_metronomeView_three_voice
								.setBackgroundResource(R.drawable.metronome_view_three_voice_press);
						ImageButton_metronomeView_one_voice
								.setBackgroundResource(R.drawable.metronome_view_one_voice_nopress);
						ImageButton_metronomeView_two_voice
								.setBackgroundResource(R.drawable.metronome_view_two_voice_nopress);
						ImageButton_metronomeView_four_voice
								.setBackgroundResource(R.drawable.metronome_view_four_voice_nopress);
						ImageButton_metronomeView_six_voice
								.setBackgroundResource(R.drawable.metronome_view_six_voice_nopress);
					}
				});
	}

	// 四四
	private void ffImageButton_metronomeView_four_voice() {
		ImageButton_metronomeView_four_voice = (ImageButton) findViewById(R.id.ImageButton_metronomeView_four_voice);
		ImageButton_metronomeView_four_voice
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index 3, same pattern.
						PublicParameters.tag = 3;
						PublicParameters.pp = 1;
						ImageButton_metronomeView_four_voice
								.setBackgroundResource(R.drawable.metronome_view_four_voice_press);
						ImageButton_metronomeView_one_voice
								.setBackgroundResource(R.drawable.metronome_view_one_voice_nopress);
						ImageButton_metronomeView_two_voice
								.setBackgroundResource(R.drawable.metronome_view_two_voice_nopress);
						ImageButton_metronomeView_three_voice
								.setBackgroundResource(R.drawable.metronome_view_three_voice_nopress);
						ImageButton_metronomeView_six_voice
								.setBackgroundResource(R.drawable.metronome_view_six_voice_nopress);
					}
				});
	}

	// 六六
	private void ffImageButton_metronomeView_six_voice() {
		ImageButton_metronomeView_six_voice = (ImageButton) findViewById(R.id.ImageButton_metronomeView_six_voice);
		ImageButton_metronomeView_six_voice
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index 4, the last entry of the array in onCreate.
						PublicParameters.tag = 4;
						PublicParameters.pp = 1;
						ImageButton_metronomeView_six_voice
								.setBackgroundResource(R.drawable.metronome_view_six_voice_press);
						ImageButton_metronomeView_one_voice
								.setBackgroundResource(R.drawable.metronome_view_one_voice_nopress);
						ImageButton_metronomeView_two_voice
								.setBackgroundResource(R.drawable.metronome_view_two_voice_nopress);
						ImageButton_metronomeView_three_voice
								.setBackgroundResource(R.drawable.metronome_view_three_voice_nopress);
						ImageButton_metronomeView_four_voice
								.setBackgroundResource(R.drawable.metronome_view_four_voice_nopress);
					}
				});
	}

	// 开始按键
	private void ffImageButton_metronomeView_start() {
		ImageButton_metronomeView_start = (ImageButton) findViewById(R.id.ImageButton_metronomeView_start);
		ImageButton_metronomeView_start
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// tag 0 means stopped: start the view and switch to the stop image;
						// otherwise stop it and show the start image again.
						if (tag == 0) {
							ViewMetronome.start();
							tag = 1;
							ImageButton_metronomeView_start
									.setBackgroundResource(R.drawable.metronome_stop_stop);
						} else {
							tag = 0;
							ViewMetronome.stop();
							ImageButton_metronomeView_start
									.setBackgroundResource(R.drawable.metronome_start);
						}
					}
				});
	}

	// 返回
	private void ffImageButton_metronomeView_back() {
		ImageButton_metronomeView_back = (ImageButton) findViewById(R.id.ImageButton_metronomeView_back);
		ImageButton_metronomeView_back
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Goes through the overridden finish, so the shared tempo values are reset
						// as well.
						finish();
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here keeps tag, ViewMetronome and the button image in step, so after resuming
		// one click starts the metronome again.
		this.tag = 0;
		ViewMetronome.stop();
		ImageButton_metronomeView_start
				.setBackgroundResource(R.drawable.metronome_start);
		this.wakeLock.release(); // 恢复休眠
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.wakeLock.acquire(); // 暂停休眠
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	// 按下Home键时关闭界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home closes the screen through finish; the key is still passed on to super in every
		// case.
		if (keyCode == KeyEvent.KEYCODE_HOME)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	// 加减线程
	class MyThread_ps extends Thread {
		/**
		 * 1 steps the tempo up and 2 steps it down; any other value makes run return at once.
		 */
		int weizhi;
		/**
		 * Pause in milliseconds between steps while the button is held.
		 */
		int tidun = 300;

		public MyThread_ps(int weizhi) {
			this.weizhi = weizhi;
		}

		@Override
		public void run() {
			if (weizhi == 1) {
				// The first step is posted before the first sleep, so a hold gives one step at
				// once and then one every 300 ms; holding for about one second from 60 gives four
				// steps, ending near 64.
				while (sy_js && ps_thread == this) {
					mHandler.post(runnable1);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			} else if (weizhi == 2) {
				while (sy_js && ps_thread == this) {
					mHandler.post(runnable2);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Steps the tempo up by one when the shown value is from 40 to 207, so it never passes 208.
	 * Example: 60 becomes 61, giving metronome_changemillionsecond 10000/61 ≈ 163.9 and
	 * metronome_playsound 59000/61 = 967.
	 */
	Runnable runnable1 = new Runnable() {
		@Override
		public void run() {
			if (Integer.valueOf(textView1.getText().toString()) >= 40
					&& Integer.valueOf(textView1.getText().toString()) < 208) {
				sudu_values = Integer.valueOf(textView1.getText().toString());
				sudu_values = sudu_values + 1;
				textView1.setText(sudu_values + "");
				// 节拍器进度变化时
				PublicParameters.metronome_changemillionsecond = (float) 10000 / sudu_values;
				// The division is done in integers before the value is stored, so the fraction is
				// dropped.
				PublicParameters.metronome_playsound = 59000 / sudu_values;
			}

		}
	};
	/**
	 * Mirror of runnable1: steps down by one when the shown value is from 41 to 208, so it never
	 * goes below 40. From 60 it gives 59, 10000/59 ≈ 169.5 and 59000/59 = 1000.
	 */
	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			if (Integer.valueOf(textView1.getText().toString()) > 40
					&& Integer.valueOf(textView1.getText().toString()) <= 208) {
				sudu_values = Integer.valueOf(textView1.getText().toString());
				sudu_values = sudu_values - 1;
				textView1.setText(sudu_values + "");
				// 节拍器进度变化时
				PublicParameters.metronome_changemillionsecond = (float) 10000 / sudu_values;
				PublicParameters.metronome_playsound = 59000 / sudu_values;
			}

		}
	};
}
