/*
 * Plays short sound effects and piano-key tones through one static SoundPool, loaded from a table
 * that pairs an integer key with a raw resource. getManager creates the single instance, or on
 * later calls asks loadAudio to rebuild the pool if releasesound has dropped it. playsound turns a
 * key into its loaded sound id and returns the SoundPool stream id, which stopsound uses to halt
 * that stream.
 */
package com.zenrorel.Control;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import fxyy.fjnuit.Activity.R;

public class PianoKeySound {

	/**
	 * Static and shared by the singleton; releasesound sets it to null, which is how loadAudio
	 * knows it must reload.
	 */
	private static SoundPool sp; // 声明一个SoundPool
	private static PianoKeySound pks=null;
	/**
	 * Each row is {key, raw resource}: keys 0 to 5 are cue sounds and 48 to 83 are tones, and
	 * playsound is called with these keys.
	 */
	int resId[][]=new int[][]{
			{0,R.raw.reference_tone},{1,R.raw.high},{2,R.raw.low},{3,R.raw.right},{4,R.raw.error},{5,R.raw.rhythm_beat},
			{48,R.raw.tong_48},{49,R.raw.tong_49},{50,R.raw.tong_50},{51,R.raw.tong_51},{52,R.raw.tong_52},{53,R.raw.tong_53},
			{54,R.raw.tong_54},{55,R.raw.tong_55},{56,R.raw.tong_56},{57,R.raw.tong_57},{58,R.raw.tong_58},{59,R.raw.tong_59},
			{60,R.raw.tong_60},{61,R.raw.tong_61},{62,R.raw.tong_62},{63,R.raw.tong_63},{64,R.raw.tong_64},{65,R.raw.tong_65},
			{66,R.raw.tong_66},{67,R.raw.tong_67},{68,R.raw.tong_68},{69,R.raw.tong_69},{70,R.raw.tong_70},{71,R.raw.tong_71},
			{72,R.raw.tong_72},{73,R.raw.tong_73},{74,R.raw.tong_74},{75,R.raw.tong_75},{76,R.raw.tong_76},{77,R.raw.tong_77},
			{78,R.raw.tong_78},{79,R.raw.tong_79},{80,R.raw.tong_80},{81,R.raw.tong_81},{82,R.raw.tong_82},{83,R.raw.tong_83}};
	SparseIntArray siArray = new SparseIntArray();
	
	private PianoKeySound(Context context){
		loadAudio(context);
	}
	public static PianoKeySound getManager(Context context){
		if(pks==null){
			pks=new PianoKeySound(context.getApplicationContext());
		}else {
			pks.loadAudio(context.getApplicationContext());//确保声音被加载
		}
		return pks;
	}
	
	/**
	 * Does nothing while the pool exists, so repeated getManager calls don't reload all 42
	 * resources; the map is cleared first so no stale ids from a released pool remain.
	 */
	void loadAudio(Context context) {
		if (sp == null) {
		    if (siArray == null) {
				siArray = new SparseIntArray();
			} else {
				siArray.clear();
			}
			// At most 8 streams play at once, enough for the chords that VocalityManager plays by
			// calling playsound several times in a row.
			sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			for (int i = 0; i < resId.length; i++) {
				int soundId = sp.load(context, resId[i][1], 1);
				siArray.put(resId[i][0], soundId);
			}
		}
	}

	public int playsound(int index) {

		float leftVolume = 1;
		float rightVolume = 1;
		int priority = 0;
		float rate = 1.0f;
		int no = 0;
		// Priority 0, loop 0 (play once) and rate 1.0; a key missing from the table gives sound id
		// 0 from the SparseIntArray default.
		int StreamID = sp.play(siArray.get(index), leftVolume, rightVolume,
				priority, no, rate);// 返回StreamID
		return StreamID;
	}

	public void stopsound(int StreamID) {
		sp.stop(StreamID);
	}

	public void releasesound() {
		if (sp != null) {

			sp.release();
			sp = null;
		}
	}
}
