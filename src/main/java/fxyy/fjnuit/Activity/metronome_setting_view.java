/*
 * Edits the metronome's tempo and volume and switches a beat on or off, sharing state with other
 * screens through static PublicParameters fields. Holding a plus or minus button starts a
 * MyThread_ps that posts one step to the main thread every 300 ms until the finger lifts. Steps
 * keep tempo within 40–208 and volume within 0–100, and recompute the beat interval and play
 * volume. The switch starts or stops a MyTimerTask11, which plays one click per interval. Confirm
 * copies the working values into the saved ones and writes them to SharedPreferences; cancel
 * restores the saved ones.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import xx.fjnuit.Global.PublicParameters;

public class metronome_setting_view extends Activity {
	/**
	 * Sound id returned by SoundPool.load and passed to play on every beat.
	 */
	private static int hitOfHigh;
	/**
	 * Static, so the pool and its loaded click are created only once and reused by later instances
	 * of this screen.
	 */
	private static SoundPool sndHigh;
	/**
	 * Milliseconds between beats, 60000 divided by the tempo; the beat thread reads it before each
	 * wait, so a change applies from the next beat.
	 */
	public static int sleep = 0;
	/**
	 * Keeps the beat thread looping while true; the switch, confirm and cancel set it from
	 * PublicParameters.flag.
	 */
	public static boolean sy = false;
	public MyTimerTask11 myTimerTask11;
	/** The only beat thread allowed to keep playing; an older one ends at its next pass. */
	private static volatile Thread beatThread;
	private Button cancel;
	private Button confirm;
	private metronome_setting_view_WiperSwitch ToggleButton_alarm;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	/**
	 * Working volume from 0 to 100, written by exportConfiguration; it stays at 50 unless
	 * importConfiguration finds a stored value.
	 */
	private int shengyin_values = 50;
	/**
	 * Working tempo in beats per minute, written by exportConfiguration; the default of 60 gives a
	 * 1000 ms interval.
	 */
	private int sudu_values = 60;
	private EditText setting_speed_ediText;
	private EditText setting_voice_ediText;
	private ImageButton setting_speed_reduce = null;
	private ImageButton setting_speed_add = null;
	private ImageButton setting_voice_reduce = null;
	private ImageButton setting_voice_add = null;

	Handler mHandler = new Handler();
	/**
	 * True while a plus or minus button is held; each MyThread_ps keeps looping until ACTION_UP
	 * sets it false.
	 */
	boolean sy_js = false;

	// 节拍器速度增加间隔
	Runnable speedIncreaseRunnable = new Runnable() {

		@Override
		public void run() {

			// Steps only from 40 up to 207, so the result never passes 208; for example, "120"
			// becomes "121" and the interval becomes 60000 / 121 = 495 ms by integer division.
			if (Integer.valueOf(setting_speed_ediText.getText().toString()) >= 40
					&& Integer.valueOf(setting_speed_ediText.getText()
							.toString()) < 208) {
				sudu_values = Integer
						.valueOf(setting_speed_ediText.getText().toString());
				sudu_values++;
				setting_speed_ediText.setText(sudu_values + "");

				PublicParameters.speed = Integer
						.valueOf(setting_speed_ediText.getText().toString());

				sleep = 60000 / PublicParameters.speed;
			}

			// Checked after the step, so the step from 207 to 208 shows the limit message at once,
			// and each later tick while the button is held shows it again.
			if (Integer.valueOf(setting_speed_ediText.getText().toString()) == 208) {

				Toast.makeText(metronome_setting_view.this.getApplicationContext(), "208已经是最大速度", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 节拍器速度减少间隔
	Runnable speedDecreaseRunnable = new Runnable() {

		@Override
		public void run() {

			// Mirror of the increase step: only values from 41 to 208 step down, so 40 is the
			// floor and the message appears as soon as it is reached.
			if (Integer.valueOf(setting_speed_ediText.getText().toString()) > 40
					&& Integer.valueOf(setting_speed_ediText.getText()
							.toString()) <= 208) {
				sudu_values = Integer
						.valueOf(setting_speed_ediText.getText().toString());
				sudu_values--;
				setting_speed_ediText.setText(sudu_values + "");

				PublicParameters.speed = Integer
						.valueOf(setting_speed_ediText.getText().toString());

				sleep = 60000 / PublicParameters.speed;
			}

			if (Integer.valueOf(setting_speed_ediText.getText().toString()) == 40) {

				Toast.makeText(metronome_setting_view.this.getApplicationContext(), "40已经是最小速度", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 节拍器音量增加间隔
	Runnable volumeIncreaseRunnable = new Runnable() {
		@Override
		public void run() {

			// Volume moves one unit per tick within 0–100 and becomes a SoundPool volume by
			// dividing by 100; for example, 50 becomes 51 and a play volume of 0.51.
			if (Integer.valueOf(setting_voice_ediText.getText().toString()) >= 0
					&& Integer
							.valueOf(setting_voice_ediText.getText().toString()) < 100) {
				shengyin_values = Integer.valueOf(setting_voice_ediText
						.getText().toString());
				shengyin_values++;
				setting_voice_ediText.setText(shengyin_values + "");
				PublicParameters.exercise_c2 = shengyin_values;

				PublicParameters.soundValue = (float) PublicParameters.exercise_c2 / 100;

			}
			if (Integer.valueOf(setting_voice_ediText.getText().toString()) == 100) {
				Toast.makeText(
						metronome_setting_view.this.getApplicationContext(),
						"达到最大音量!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 节拍器音量减少间隔
	Runnable volumeDecreaseRunnable = new Runnable() {
		@Override
		public void run() {

			if (Integer.valueOf(setting_voice_ediText.getText().toString()) > 0
					&& Integer
							.valueOf(setting_voice_ediText.getText().toString()) <= 100) {
				shengyin_values = Integer.valueOf(setting_voice_ediText
						.getText().toString());
				shengyin_values--;
				setting_voice_ediText.setText(shengyin_values + "");
				PublicParameters.exercise_c2 = Integer
						.valueOf(setting_voice_ediText.getText().toString());

				PublicParameters.soundValue = (float) PublicParameters.exercise_c2 / 100;

			}
			if (Integer.valueOf(setting_voice_ediText.getText().toString()) == 0) {
				Toast.makeText(
						metronome_setting_view.this.getApplicationContext(),
						"达到最小音量!", Toast.LENGTH_SHORT).show();

			}
		}
	};

	/**
	 * Stored tempo and volume are imported before the edit texts are filled, so the fields show
	 * the imported values rather than the defaults.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metronome_setting_view);

		mPreferences = this.getSharedPreferences("config4setting",
				Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();

		ToggleButton_alarm = (metronome_setting_view_WiperSwitch) findViewById(R.id.wiperSwitch);

		// 加载节拍器声音
		if (sndHigh == null) {
			// Allows up to 10 simultaneous streams on the system audio stream; hitOfHigh is
			// assigned from the load call that follows.
			sndHigh = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

			hitOfHigh = sndHigh.load(getBaseContext(), R.raw.high, 0);
		}

		setting_speed_ediText = (EditText) findViewById(R.id.settting_speed_ediText);
		setting_voice_ediText = (EditText) findViewById(R.id.settting_voice_ediText);
		setting_speed_ediText.clearFocus();
		setting_voice_ediText.clearFocus();

		importConfiguration();

		setting_speed_ediText.setText(String.valueOf(PublicParameters.speed));
		setting_voice_ediText.setText(String.valueOf(PublicParameters.exercise_c2));

		ToggleButton_alarm.setChecked(PublicParameters.flag);
		// The practice and exam screens clear flag when they close but leave tag2; the switch's
		// first tap must start the metronome when it shows off.
		PublicParameters.tag2 = PublicParameters.flag ? 1 : 0;

		settting_speed_add();
		settting_speed_reduce();
		settting_voice_add();
		settting_voice_reduce();

		confirm();
		cancle();
		Toggle();
	}

	private void settting_speed_add() {
		setting_speed_add = (ImageButton) findViewById(R.id.settting_speed_add);
		setting_speed_add.setOnTouchListener(new Button.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed. Each ACTION_DOWN starts a new
				// repeat thread, and ACTION_UP stops it by clearing sy_js.
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;

					new MyThread_ps(1).start();
				} else if (action == MotionEvent.ACTION_UP) {

					sy_js = false;
				}
				return false;
			}
		});
	}

	private void settting_speed_reduce() {
		setting_speed_reduce = (ImageButton) findViewById(R.id.settting_speed_reduce);
		setting_speed_reduce.setOnTouchListener(new Button.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(2).start();
				} else if (action == MotionEvent.ACTION_UP) {

					sy_js = false;
				}
				return false;
			}
		});
	}

	private void settting_voice_add() {
		setting_voice_add = (ImageButton) findViewById(R.id.settting_voice_add);
		setting_voice_add.setOnTouchListener(new Button.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(3).start();
				} else if (action == MotionEvent.ACTION_UP) {

					sy_js = false;
				}
				return false;
			}
		});
	}

	private void settting_voice_reduce()
	{
		setting_voice_reduce = (ImageButton) findViewById(R.id.settting_voice_reduce);
		setting_voice_reduce.setOnTouchListener(new Button.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					sy_js = true;
					new MyThread_ps(4).start();
				} else if (action == MotionEvent.ACTION_UP) {

					sy_js = false;
				}
				return false;
			}
		});
	}

	/*
	 * 设置按钮开关
	 */
	public void Toggle() {
		// tag2 holds the switch's logical state: 0 means the next change turns the metronome on,
		// and 1 means it turns it off. The switch is disabled for 500 ms after each change, so
		// repeated taps cannot start beat threads in quick succession.
		ToggleButton_alarm = (metronome_setting_view_WiperSwitch) findViewById(R.id.wiperSwitch);
		ToggleButton_alarm
				.setOnChangedListener(new metronome_setting_view_WiperSwitch.OnChangedListener() {

					@Override
					public void OnChanged(
							metronome_setting_view_WiperSwitch wiperSwitch,
							boolean checkState) {
                         //为防止用户多次点击开关闹铃播放频繁，设置半秒种延时
						ToggleButton_alarm.setEnabled(false);
						ToggleButton_alarm.setClickable(false);
						Handler handler = new Handler();
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								ToggleButton_alarm.setEnabled(true);
								ToggleButton_alarm.setClickable(true);
							}
						};
						handler.postDelayed(runnable, 500);

						if (PublicParameters.tag2 == 0) {
							PublicParameters.flag = true;
							sy = PublicParameters.flag;
							ToggleButton_alarm.setChecked(PublicParameters.flag);
							PublicParameters.tag2 = 1;
							System.out.println("打开节拍器播放按钮");
							int typedSpeed;
							// The typed tempo is clamped to 40–208 before the interval is
							// computed; for example, "300" becomes 208 with a 288 ms interval,
							// while non-numeric text keeps the current tempo.
							try {
								typedSpeed = Integer.valueOf(setting_speed_ediText
										.getText().toString());
							} catch (NumberFormatException e) {
								typedSpeed = PublicParameters.speed;
							}
							PublicParameters.speed = Math.max(40,
									Math.min(208, typedSpeed));
							setting_speed_ediText.setText(PublicParameters.speed + "");
							sudu_values = PublicParameters.speed;
							sleep = 60000 / PublicParameters.speed;
							// A new thread starts on each switch-on. It ends by itself once sy
							// turns false or a newer beat thread has started.
							myTimerTask11 = new MyTimerTask11();
							// Set before start so the new thread passes its own loop check, while
							// any older thread fails that check at its next pass and stops.
							beatThread = myTimerTask11;
							myTimerTask11.start();
						} else if (PublicParameters.tag2 == 1) {
							System.out.println("关闭节拍器");
							// Clearing sy stops the running beat thread after its current wait; no
							// thread is interrupted.
							PublicParameters.flag = false;
							sy = PublicParameters.flag;
							ToggleButton_alarm.setChecked(PublicParameters.flag);
							PublicParameters.tag2 = 0;
						}

					}
				});
	}

	/*
	 * 取消按钮实现
	 */
	public void cancle() {
		// Cancel puts flag and tag2 back to t1, the on/off state recorded by the last confirm.
		cancel = (Button) findViewById(R.id.settting_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 保存上一次节拍器设置参数
				// 保存上次节拍器开启或关闭状态

				if (PublicParameters.t1 == 0) {
					PublicParameters.flag = false;

					PublicParameters.tag2 = 0;
				} else if (PublicParameters.t1 == 1) {

					PublicParameters.flag = true;

					ToggleButton_alarm.setChecked(PublicParameters.flag);
					PublicParameters.tag2 = 1;
				}

				// Tempo and volume return to the confirmed copies speed2 and exercise_c3, and the
				// interval and play volume are recomputed from them.
				PublicParameters.soundValue = (float) PublicParameters.exercise_c3 / 100;

				sleep = 60000
						/ PublicParameters.speed2;

				PublicParameters.exercise_c2 = PublicParameters.exercise_c3;
				PublicParameters.speed = PublicParameters.speed2;
				sy = PublicParameters.flag;
				ToggleButton_alarm.setChecked(PublicParameters.flag);

				finish();
			}
		});
	}

	/*
	 * 保存按钮实现
	 */
	public void confirm() {
		confirm = (Button) findViewById(R.id.settting_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// t1, speed2 and exercise_c3 record the confirmed state that cancel restores
				// later.
				if (PublicParameters.flag == true) {

					PublicParameters.t1 = 1;
					PublicParameters.flag = true;

					PublicParameters.tag2 = 1;

				} else {
					PublicParameters.t1 = 0;
					PublicParameters.flag = false;

					PublicParameters.tag2 = 0;
				}

				sy = PublicParameters.flag;
				ToggleButton_alarm.setChecked(PublicParameters.flag);
				// 保存的速度
				PublicParameters.speed2 = PublicParameters.speed;
				// 保存的音量
				PublicParameters.exercise_c3 = PublicParameters.exercise_c2;

				// Writes the field copies sudu_values and shengyin_values, which the step
				// runnables and importConfiguration keep equal to the shared values; the switch
				// also updates sudu_values.
				exportConfiguration();

				finish();
			}

		});
	}

	/**
	 * A missing key returns -1, which leaves the current values untouched. A stored value sets
	 * both the working and the confirmed copy, so a later cancel restores it.
	 */
	public void importConfiguration() {
		int flag_speed = mPreferences.getInt(
				"practive&exam_stave_metronomeset_speed", -1);
		int flag_volume = mPreferences.getInt(
				"practive&exam_stave_metronomeset_volume", -1);

		if (flag_speed != -1) {
			this.sudu_values = flag_speed;
			PublicParameters.speed = flag_speed;
			PublicParameters.speed2 = flag_speed;
		}
		if (flag_volume != -1) {
			this.shengyin_values = flag_volume;
			PublicParameters.exercise_c2 = flag_volume;
			PublicParameters.exercise_c3 = flag_volume;

			PublicParameters.soundValue = (float) flag_volume / 100;
		}
	}

	public void exportConfiguration() {
		System.out.println("节拍器保存的数据:" + sudu_values + "," + shengyin_values);
		mEditor.putInt("practive&exam_stave_metronomeset_speed", sudu_values);
		mEditor.putInt("practive&exam_stave_metronomeset_volume",
				shengyin_values);
		// commit writes both values to storage synchronously on the calling thread.
		mEditor.commit();
	}

	/*
	 * 按钮的操作类
	 */
	class MyThread_ps extends Thread {

		/**
		 * Selects the step to repeat: 1 is tempo up, 2 tempo down, 3 volume up and 4 volume down;
		 * any other value makes run return at once.
		 */
		int weizhi;
		/**
		 * Milliseconds between repeated steps while a button is held.
		 */
		int tidun = 300;

		public MyThread_ps(int i) {

			weizhi = i;
		}

		@Override
		public void run() {

			if (weizhi == 1) {

				while (sy_js) {
					// Posted to mHandler because the step changes an EditText, which must be done
					// on the main thread.
					mHandler.post(speedIncreaseRunnable);
					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} else if (weizhi == 2) {
				while (sy_js) {
					mHandler.post(speedDecreaseRunnable);

					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} else if (weizhi == 3) {
				while (sy_js) {
					mHandler.post(volumeIncreaseRunnable);

					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} else if (weizhi == 4) {
				while (sy_js) {
					mHandler.post(volumeDecreaseRunnable);

					try {
						Thread.sleep(tidun);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/*
	 * 播放节拍类
	 */
	class MyTimerTask11 extends Thread {

		public MyTimerTask11() {

		}

		@Override
		public void run() {
			// Each pass posts one click to the main thread and then waits the current interval.
			// The loop ends when sy is false or a newer thread has replaced beatThread.
			while (sy && beatThread == this) {

				mHandler.post(new Runnable() {

					@Override
					public void run() {

						System.out.println("播放哒哒哒声音"
								+ PublicParameters.soundValue + "," + sleep);
						sndHigh.play(hitOfHigh,
								PublicParameters.soundValue,
								PublicParameters.soundValue, 0, 0, 1);

					}
				});
				try {
					// Inside a Thread subclass this calls the static Thread.sleep, using the
					// static field sleep as the number of milliseconds.
					sleep(sleep);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
