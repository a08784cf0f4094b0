/*
 * Wraps Android MediaPlayer and MediaRecorder calls that play a bundled reference tone, play an
 * audio file by path, and record microphone audio to a file as 3GPP with AMR narrowband encoding.
 * The only state kept is the Context from the constructor, which is needed to load the raw
 * resource.
 */
package com.zenrorel.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import fxyy.fjnuit.Activity.R;

import java.io.IOException;

public class SeeSingRecord {

	MediaPlayer mPlayer;
    Context context;
	
	public SeeSingRecord(Context context)
	{
		super();
		this.context=context;
	}
	  
	private void startReferencePlaying(MediaPlayer mReferenceTone) 
	{
		mReferenceTone=new MediaPlayer();
		/**
		*从资源文件创建参考音播放器
		*/
		mReferenceTone=mReferenceTone.create(context, R.raw.reference_tone);
		mReferenceTone.setLooping(false);
		mReferenceTone.start();
	}
	/**
	 * 开始播放声音文件
	 */
	private void startPlaying(MediaPlayer mPlayer,String mFileName)
	{
		    mPlayer = new MediaPlayer();
		    try {
		         mPlayer.setDataSource(mFileName);
		     // prepare must finish before start; an IOException from setDataSource or prepare is
		     // swallowed, and nothing plays.
		     mPlayer.prepare();
		         mPlayer.start();
		     } 
		    catch (IOException e) 
		    {
		    }
	}
	private void stopPlaying(MediaPlayer mPlayer) 
	{
		mPlayer.release();
	}
  
  
	/**
	 * 开始录音(read data from source,write to a file）
	 */
	 private void startRecording(MediaRecorder mRecorder,String mFileName)
	 {  
		 // Recording starts only when external storage is mounted; otherwise no recorder is
		 // created.
		 if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		 {
				 mRecorder = new MediaRecorder();
			     // MediaRecorder needs the source and the output format set before the output file
			     // and the encoder, which is the order used here.
			     mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			     mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			     mRecorder.setOutputFile(mFileName);
			     mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				 try {
					mRecorder.prepare();
					mRecorder.start();
				 } 
				 catch (IOException e) 
				 {
 				 }
		 }
	 }  
  
  
	/**
	 * 录制停止
	 */
	public void stopRecording(MediaRecorder mRecorder) 
	{
		if (mRecorder != null) {
		 // stop comes before release; a null recorder is ignored.
		 mRecorder.stop();
		 mRecorder.release();
		}
	}  
}
