/*
 * Plays metronome clicks from a thread started in the constructor. The thread polls the clock
 * about every millisecond, and each time 60000 / metro_speed ms have passed it advances the beat
 * count; while mLoop is true it plays the low sound on the last count of a bar and the high sound
 * otherwise. start and stop switch mLoop, show toasts and show or hide the icon, and over ends the
 * thread loop and releases both SoundPools. flag is shared between those calls and the thread and
 * is guarded by the Metronome monitor.
 */
package com.zenrorel.customview;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zenrorel.Control.ToastShow;
import com.zenrorel.Global.PublicParameters;

import fxyy.fjnuit.Activity.R;

/**
 * 节拍器
 *
 */
public class Metronome {
	/** 是否正在播放 */
	public volatile boolean mLoop = false;
	/** 节拍线程是否结束 */
	public volatile boolean isOver = false;

	ImageView iv;
	Context context;

	/**
	 * 当前小节内的拍数计数，每numerator拍播放一次长拍
	 */
	int flag = 0;
	/**
	 * 长拍数的SoundPool
	 */
	private static SoundPool sndLow;
	/**
	 * 短拍数的SoundPool
	 */
	private static SoundPool sndHigh;

	/**
	 * 短拍的标志
	 */
	private static int hitOfHigh;
	/**
	 * 长拍的标志
	 */
	private static int hitOfLow;

	public ToastShow ts;

	private Handler mHandler;

	public Metronome(Context context, ImageView iv) {
		sndHigh = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		hitOfHigh = sndHigh.load(context, R.raw.high, 0);
		sndLow = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		hitOfLow = sndLow.load(context, R.raw.low, 0);
		new Thread(metronome).start();

		this.iv = iv;
		ts = ToastShow.getInstance(context);

		mHandler = new Handler();
	}

	/**
	 * 启动节拍器
	 */
	public void start() {
		synchronized (this) {
			// Makes the next tick the accented low sound. With numerator 4, flag 3 plays low and
			// resets to 0, then 0, 1 and 2 play high, and then low again.
			flag = PublicParameters.numerator - 1;
		}
		if (!mLoop)
			ts.show("节拍器已开启");
		mLoop = true;

		// Below 0.3 the icon is hidden, and one second later a toast appears if the metronome is
		// still running.
		if (PublicParameters.soundValue < 0.3f) {
			iv.setVisibility(View.INVISIBLE);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mLoop)
						ts.show("当前音量过小，请先手动调节");
				}
			}, 1000);
		} else {
			iv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关闭节拍器
	 */
	public void stop() {
		if (mLoop)
			ts.show("节拍器已关闭");
		mLoop = false;

		iv.setVisibility(View.INVISIBLE);
	}
	
	// Releases the SoundPools of this screen; synchronized so no beat is being played meanwhile.
	public synchronized void over()
	{
		isOver = true;
		// The SoundPools are static, so a later instance's constructor replaces the pools that
		// this call releases.
		sndLow.release();
		sndHigh.release();
	}

	public Runnable metronome = new Runnable() {
		public void run() {
			curtime1 = System.currentTimeMillis();
			while (!isOver) {
				curtime2 = System.currentTimeMillis();

				// At a metro_speed of 120, ticks are 60000 / 120 = 500 ms apart.
				if (curtime2 - curtime1 >= 60000 / PublicParameters.metro_speed) {
					synchronized (Metronome.this) {
						if (flag >= PublicParameters.numerator - 1) {
							if (mLoop)
								sndLow.play(hitOfLow, PublicParameters.soundValue, PublicParameters.soundValue, 0, 0, 1.0f);
							flag = 0;
						} else {
							if (mLoop)
								sndHigh.play(hitOfHigh, PublicParameters.soundValue, PublicParameters.soundValue, 0, 0, 1.0f);
							flag++;
						}
					}

					// The next interval is measured from this check rather than from when the
					// sound played.
					curtime1 = curtime2;
				}
				try {
					// An interrupt ends the thread.
					Thread.sleep(1);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	};

	public long curtime1, curtime2;
}
