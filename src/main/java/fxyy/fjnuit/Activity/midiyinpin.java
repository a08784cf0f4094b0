/*
 * Plays the media file at PublicParameters.sdcardpath on a SurfaceView, with a SeekBar for
 * progress. The start button sets ispause and calls playVideo, which replaces the MediaPlayer with
 * one for that path, prepares it and starts it. A Timer task, scheduled on the first play, copies
 * the play position into the SeekBar every 100 ms unless the user is dragging. Releasing a drag
 * seeks the player. The pause button toggles pause and resume, and onResume calls playVideo again,
 * so returning from the file list replays the current path once a start press has happened.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import xx.fjnuit.Global.PublicParameters;

public class midiyinpin extends Activity {
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private SeekBar skb_video = null;
	private Button btn_start_video = null;
	private Button btn_stop_video = null;
	private Button btn_play_videolist = null;
	private String isaudio = "";
	private MediaPlayer m = null;
	/**
	 * True while the player runs; the timer task does nothing while it is false.
	 */
	Boolean isplay = false;
	/**
	 * Set once the timer task is scheduled. A TimerTask can be scheduled only once, so later plays
	 * skip scheduling, and seeking is refused until this is set.
	 */
	Boolean ex = false;
	/**
	 * Becomes true on the first start press and is never set back; playVideo and the pause button
	 * do nothing before then.
	 */
	Boolean ispause = false;

	private Timer mTimer;
	private TimerTask mTimerTask;
	private boolean isChanging = false;// 互斥变量，防止定时器与SeekBar拖动时进度冲突

	AnimationDrawable rocketAnimation;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.midyinpin);

		btn_start_video = (Button) findViewById(R.id.Button03);
		btn_stop_video = (Button) findViewById(R.id.Button04);
		btn_play_videolist = (Button) findViewById(R.id.Button05);
		btn_play_videolist.setOnClickListener(new ClickEvent());
		btn_start_video.setOnClickListener(new ClickEvent());
		btn_stop_video.setOnClickListener(new ClickEvent());
		skb_video = (SeekBar) findViewById(R.id.SeekBar02);
		skb_video.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		surfaceView = (SurfaceView) findViewById(R.id.SurfaceView01);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setFixedSize(100, 100);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// ***以下添加定时器MediaPlayer与SeekBar关联***
		m = new MediaPlayer();

		m.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				Toast.makeText(midiyinpin.this, "结束", Toast.LENGTH_LONG).show();
				m.release();
			}
		});

		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			public void run() {
				// Runs on the Timer's own thread. It skips while the bar is being dragged so the
				// user's thumb position is not overwritten.
				if (isChanging == true || isplay == false) {
					return;
				}
				skb_video.setProgress(m.getCurrentPosition());

			}
		};
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		isplay = false;
		// The timer is cancelled first so no position update reaches the player after it is
		// released.
		mTimer.cancel();
		m.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playVideo();
	}

	/**
	 * Position saved when pausing. It is static, so every instance of this screen shares it.
	 */
	static int seebar = 0;

	public void playVideo() {
		// Needs a prior start press and a non-empty path. The old player is released and a new one
		// made from the path; create returns null when the file can't be opened, and then an empty
		// player is kept so later calls still have an object.
		if (ispause != false && !PublicParameters.sdcardpath.equals("")) {
			isplay = false;
			m.release();

			m = MediaPlayer.create(midiyinpin.this,
					Uri.parse(PublicParameters.sdcardpath));
			if (m == null) {
				m = new MediaPlayer();
				Toast.makeText(getApplicationContext(), "未找到视频",
						Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getApplicationContext(),
					PublicParameters.sdcardpath.toString(), Toast.LENGTH_LONG)
					.show();
			// The bar's range is the file length in milliseconds, so the timer's positions map
			// straight onto it.
			skb_video.setMax(m.getDuration());

			m.setAudioStreamType(AudioManager.STREAM_MUSIC);
			m.setDisplay(surfaceHolder);

			try {

				m.prepare();

			} catch (NullPointerException e) {
				Toast.makeText(getApplicationContext(), "未找到视频",
						Toast.LENGTH_LONG).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			m.start();
			if (ex != true) {
				// The first successful play schedules the 100 ms progress updates; ex keeps it to
				// a single schedule.
				mTimer.schedule(mTimerTask, 0, 100);
				ex = true;
			}
			isplay = true;
		}

	}

	class ClickEvent implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.Button03:
				// resuBoolean must be set before anything plays. isvideo chooses the background:
				// an image for audio, transparent for video so the picture shows. isvideo is
				// cleared after use, so a later press while it is empty only sets ispause.
				if (PublicParameters.resuBoolean != false) {
					ispause = true;
					if (PublicParameters.isvideo.equals("audio")) {
						playVideo();

						isaudio = PublicParameters.isvideo;
						PublicParameters.isvideo="";
						surfaceView
								.setBackgroundResource(R.drawable.playsmall_2);
					} else if (PublicParameters.isvideo.equals("video")) {
						isaudio = PublicParameters.isvideo;
						playVideo();
						surfaceView.setBackgroundColor(getResources().getColor(R.color.transparent));
						PublicParameters.isvideo="";
					}
				} else {
					Toast.makeText(getApplicationContext(), "请添加您要看的视频",
							Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.Button04:
				// Toggle: when playing, save the position and pause; otherwise sync the bar and
				// resume.
				if (ispause != false) {

					Toast.makeText(getApplicationContext(),
							"ispause " + ispause, Toast.LENGTH_LONG).show();
					if (isplay == true) {

						seebar = m.getCurrentPosition();
						m.pause();
						isplay = false;
					} else {
						skb_video.setProgress(m.getCurrentPosition());
						m.start();
						isplay = true;
					}
				}
				break;
			case R.id.Button05:
				Intent itIntent = new Intent(midiyinpin.this, filemanager.class);
				startActivity(itIntent);
				break;
			}
		}

	}

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging = true;
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			// Seeks only once playback has been set up, judged by ex. isChanging is cleared in
			// both cases so the timer goes back to updating the bar.
			if (ex) {
				// 定位到相应的视频位置
				m.seekTo(seekBar.getProgress());
			} else {
				Toast.makeText(getApplicationContext(), "没播放视频前不能调进度",
						Toast.LENGTH_LONG).show();
			}
			isChanging = false;
		}
	}
}
