/*
 * Plays piano key sounds through one shared SoundPool. getManager creates the single instance on
 * its first call; the constructor loads 88 raw resources, tone21 through tone108, keying each load
 * id in midMap by the same number from 21 to 108. playsound looks a number up and starts that
 * sample, returning the stream id that stopsound later takes, as PianoKey does.
 */
package xx.fjnuit.Global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import fxyy.fjnuit.Activity.R;

import java.util.HashMap;

public class PianoKeySound {
	/**
	 * Static, and replaced only when the constructor runs, which getManager allows once.
	 */
	private static SoundPool sp;
	private Context context;
	private Handler mHandler; 
	
	private HashMap<Integer,Integer> audioMap;
	private HashMap<Integer,Integer> midMap; 
	private static PianoKeySound pks;
	/**
	 * The context of the first call is kept; contexts passed later are ignored because the
	 * existing instance is returned.
	 */
	public static PianoKeySound getManager(Context context) {
		if(pks==null){
			pks=new PianoKeySound(context);
		}
		return pks;
	}
	
	/**
	 * Private, so getManager is the only way to build an instance.
	 */
	private PianoKeySound(Context context){
		this.context=context;
		midMap = new HashMap<Integer,Integer>();
		// Up to 100 streams may sound at once; when more are started, SoundPool stops an existing
		// stream to make room.
		sp= new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		//按照mid的顺序把对应的声音装载到HashMap中待用
	    midMap.put(21, sp.load(context, R.raw.tone21, 1));	 
	    midMap.put(22, sp.load(context, R.raw.tone22, 1));
	    midMap.put(23, sp.load(context, R.raw.tone23, 1));
	    midMap.put(24, sp.load(context, R.raw.tone24, 1));
	    midMap.put(25, sp.load(context, R.raw.tone25, 1));
	    midMap.put(26, sp.load(context, R.raw.tone26, 1));
	    midMap.put(27, sp.load(context, R.raw.tone27, 1));
	    midMap.put(28, sp.load(context, R.raw.tone28, 1));
	    midMap.put(29, sp.load(context, R.raw.tone29, 1));
	    midMap.put(30, sp.load(context, R.raw.tone30, 1));
	    midMap.put(31, sp.load(context, R.raw.tone31, 1));
	    midMap.put(32, sp.load(context, R.raw.tone32, 1));
	    midMap.put(33, sp.load(context, R.raw.tone33, 1));
	    midMap.put(34, sp.load(context, R.raw.tone34, 1));
	    midMap.put(35, sp.load(context, R.raw.tone35, 1));
	    midMap.put(36, sp.load(context, R.raw.tone36, 1));
	    midMap.put(37, sp.load(context, R.raw.tone37, 1));
	    midMap.put(38, sp.load(context, R.raw.tone38, 1));
	    midMap.put(39, sp.load(context, R.raw.tone39, 1));
	    midMap.put(40, sp.load(context, R.raw.tone40, 1));
	    midMap.put(41, sp.load(context, R.raw.tone41, 1));
	    midMap.put(42, sp.load(context, R.raw.tone42, 1));
	    midMap.put(43, sp.load(context, R.raw.tone43, 1));
	    midMap.put(44, sp.load(context, R.raw.tone44, 1));
	    midMap.put(45, sp.load(context, R.raw.tone45, 1));
	    midMap.put(46, sp.load(context, R.raw.tone46, 1));
	    midMap.put(47, sp.load(context, R.raw.tone47, 1));
	    midMap.put(48, sp.load(context, R.raw.tone48, 1));
	    midMap.put(49, sp.load(context, R.raw.tone49, 1));
	    midMap.put(50, sp.load(context, R.raw.tone50, 1));
	    midMap.put(51, sp.load(context, R.raw.tone51, 1));
	    midMap.put(52, sp.load(context, R.raw.tone52, 1));
	    midMap.put(53, sp.load(context, R.raw.tone53, 1));
	    midMap.put(54, sp.load(context, R.raw.tone54, 1));
	    midMap.put(55, sp.load(context, R.raw.tone55, 1));
	    midMap.put(56, sp.load(context, R.raw.tone56, 1));
	    midMap.put(57, sp.load(context, R.raw.tone57, 1));
	    midMap.put(58, sp.load(context, R.raw.tone58, 1));
	    midMap.put(59, sp.load(context, R.raw.tone59, 1));
	    midMap.put(60, sp.load(context, R.raw.tone60, 1));
	    midMap.put(61, sp.load(context, R.raw.tone61, 1));
	    midMap.put(62, sp.load(context, R.raw.tone62, 1));
	    midMap.put(63, sp.load(context, R.raw.tone63, 1));
	    midMap.put(64, sp.load(context, R.raw.tone64, 1));
	    midMap.put(65, sp.load(context, R.raw.tone65, 1));
	    midMap.put(66, sp.load(context, R.raw.tone66, 1));
	    midMap.put(67, sp.load(context, R.raw.tone67, 1));
	    midMap.put(68, sp.load(context, R.raw.tone68, 1));
	    midMap.put(69, sp.load(context, R.raw.tone69, 1));
	    midMap.put(70, sp.load(context, R.raw.tone70, 1));
	    midMap.put(71, sp.load(context, R.raw.tone71, 1));
	    midMap.put(72, sp.load(context, R.raw.tone72, 1));
	    midMap.put(73, sp.load(context, R.raw.tone73, 1));
	    midMap.put(74, sp.load(context, R.raw.tone74, 1));
	    midMap.put(75, sp.load(context, R.raw.tone75, 1));
	    midMap.put(76, sp.load(context, R.raw.tone76, 1));
	    midMap.put(77, sp.load(context, R.raw.tone77, 1));
	    midMap.put(78, sp.load(context, R.raw.tone78, 1));
	    midMap.put(79, sp.load(context, R.raw.tone79, 1));
	    midMap.put(80, sp.load(context, R.raw.tone80, 1));
	    midMap.put(81, sp.load(context, R.raw.tone81, 1));
	    midMap.put(82, sp.load(context, R.raw.tone82, 1));
	    midMap.put(83, sp.load(context, R.raw.tone83, 1));
	    midMap.put(84, sp.load(context, R.raw.tone84, 1));
	    midMap.put(85, sp.load(context, R.raw.tone85, 1));
	    midMap.put(86, sp.load(context, R.raw.tone86, 1));
	    midMap.put(87, sp.load(context, R.raw.tone87, 1));
	    midMap.put(88, sp.load(context, R.raw.tone88, 1));
	    midMap.put(89, sp.load(context, R.raw.tone89, 1));
	    midMap.put(90, sp.load(context, R.raw.tone90, 1));
	    midMap.put(91, sp.load(context, R.raw.tone91, 1));
	    midMap.put(92, sp.load(context, R.raw.tone92, 1));
	    midMap.put(93, sp.load(context, R.raw.tone93, 1));
	    midMap.put(94, sp.load(context, R.raw.tone94, 1));
	    midMap.put(95, sp.load(context, R.raw.tone95, 1));
	    midMap.put(96, sp.load(context, R.raw.tone96, 1));
	    midMap.put(97, sp.load(context, R.raw.tone97, 1));
	    midMap.put(98, sp.load(context, R.raw.tone98, 1));
	    midMap.put(99, sp.load(context, R.raw.tone99, 1));
	    midMap.put(100, sp.load(context, R.raw.tone100, 1));
	    midMap.put(101, sp.load(context, R.raw.tone101, 1));
	    midMap.put(102, sp.load(context, R.raw.tone102, 1));
	    midMap.put(103, sp.load(context, R.raw.tone103, 1));
	    midMap.put(104, sp.load(context, R.raw.tone104, 1));
	    midMap.put(105, sp.load(context, R.raw.tone105, 1));
	    midMap.put(106, sp.load(context, R.raw.tone106, 1));
	    midMap.put(107, sp.load(context, R.raw.tone107, 1));
	    // 108 is the last entry; numbers outside 21 to 108 have no sample.
	    midMap.put(108, sp.load(context, R.raw.tone108, 1));
	   
	}
		
	/**
	 * midMap.get returns null for an unknown key, and unboxing that null throws
	 * NullPointerException. Volumes 1 and 1, priority 0, loop 0 and rate 1 play the sample once at
	 * full volume and normal speed; the result is the stream id, or 0 when SoundPool could not
	 * start it.
	 */
	public int playsound(int key) {
		//播放指定的声音
		int x=sp.play(midMap.get(key), 1, 1, 0, 0, 1);
		return x;
	}

	/**
	 * Binds the Handler to the Looper of the calling thread, so it has to be called on a thread
	 * that has one.
	 */
	public void createHandle() {
		mHandler = new Handler();
	}

	/**
	 * Stopping a stream that has already finished has no effect.
	 */
	public void stopsound(int streamID) {
		sp.stop(streamID);
	}
}
