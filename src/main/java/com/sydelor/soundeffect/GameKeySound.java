/*
 * Plays piano-key tones through libGDX Sound, with one loaded file per key number from 21 to 108,
 * stored in a SparseArray. playsound can schedule a stop on the main thread's Handler, and
 * soundOff mutes later plays. disposeSound stops and frees every tone and drops the Handler, so it
 * must be the last call.
 */
package com.sydelor.soundeffect;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class GameKeySound {

	private Handler mHandler;
	private boolean slience = false;
	private SparseArray<Sound> midMap = new SparseArray<Sound>();

	public GameKeySound(Context context) {
		mHandler = new Handler(context.getMainLooper());
		// The length is 88, so the loop loads sound/tone21.ogg through sound/tone108.ogg. Any
		// other keyid gets null from midMap and fails in playsound or stopsound.
		int length = 109 - 21;
		for (int i = 21; i < 21 + length; i++) {
			midMap.put(i,
					Gdx.audio.newSound(Gdx.files.internal("sound/tone" + i
							+ ".ogg")));
		}
	}

	public void playsound(int keyid, int delaytime) {
		if (!slience) {
			long soundId = midMap.get(keyid).play(1.0f);
			if (delaytime != 0) {
				// A nonzero delay stops only this play instance after delaytime ms. A delay of 0
				// lets the tone run to its end.
				mHandler.postDelayed(new task(keyid, soundId), delaytime);
			}
		}
	}

	public void stopsound(int keyid) {
		midMap.get(keyid).stop();
	}

	public void disposeSound() {
		mHandler.removeCallbacks(new task(0));
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		for (int i = 21; i < 21 + 88; i++) {
			midMap.get(i).stop();
			midMap.get(i).dispose();
		}
	}

	public void soundOff(boolean slience) {
		this.slience = slience;
	}

	public int getVolume() {
		if (slience) {
			return 0;
		} else {
			return 1;
		}
	}

	class task implements Runnable {
		private int keyid;
		/**
		 * A soundId of -1 marks a task without a play id, which stops every instance of the key.
		 */
		private long soundId = -1;

		public task(int keyid) {
			this.keyid = keyid;
		}

		public task(int keyid, long soundId) {
			this.keyid = keyid;
			this.soundId = soundId;
		}

		@Override
		public void run() {
			if (soundId != -1) {
				midMap.get(keyid).stop(soundId);
			} else {
				stopsound(keyid);
			}
		}
	}

}
