/*
 * Records the microphone to one fixed AMR file and plays it back, and plays ear-training exercises
 * by sending note keys to PianoKeySound from a background thread with fixed pauses. The playback
 * threads call back into the exercise activities to show question numbers and reset buttons, and
 * they run those callbacks on the thread itself, not on the UI thread. mPlayer, mRecorder and
 * trackThread are shared by all calls on the singleton. stopTrack interrupts the current thread,
 * which ends its loop and skips the completion callback.
 */
package com.zenrorel.Control;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import com.zenrorel.model.ChordModel;

import fxyy.fjnuit.Activity.earChord;
import fxyy.fjnuit.Activity.earDouble;
import fxyy.fjnuit.Activity.earSingle;
import fxyy.fjnuit.Activity.singingListeningExam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 存储媒体暂时使用系统自带的接口
 *
 */
public class VocalityManager {
	public static final int MAX_DURATION_TIME = 600000;
	/**
	 * Every recording overwrites this one file, and startPlay reads the same file back.
	 */
	private final String filePath = Environment.getExternalStorageDirectory()
			+ "/FloorData1/SingListen/tempdata/audio.amr";
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private static VocalityManager vm;
	/**
	 * All pauses are derived from this value in milliseconds: 5000 between single notes or pairs,
	 * 5000-2000=3000 for chords, 5000-3000=2000 and 5000-4000=1000 in the split and mixed
	 * playback.
	 */
	private final int PAUSE_TIME = 5000;
	/**
	 * Each play method replaces this field, so stopTrack can only interrupt the thread started
	 * most recently.
	 */
	private Thread trackThread;
	private PianoKeySound pks;

	private VocalityManager(Context context) {
		pks = PianoKeySound.getManager(context);
	}

	public static VocalityManager getInstance(Context context) {
		if (vm == null) {
			vm = new VocalityManager(context.getApplicationContext());
		}
		return vm;
	}

	// ********************************音频回放录音操作**************************************************************
	public void startPlay(final Activity activity) {
		// Releases any earlier player first, so only one playback runs at a time.
		stopPlay();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(filePath);// 设置数据源
			mPlayer.prepare();
			mPlayer.start();
			// Returning true marks the error as handled; MediaPlayer would otherwise go on to call
			// the completion listener.
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
					System.out.println("play Record error" + arg1 + ",code:"
							+ arg2);
					return true;
				}
			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					arg0.stop();
					arg0.release();
					// Tells the screen that started playback to reset its play-record control; any
					// activity that is not one of the three ear screens is cast to
					// singingListeningExam.
					if (activity instanceof earDouble) {
						((earDouble) activity).changeStatus_playRecord();
					} else if (activity instanceof earChord) {
						((earChord) activity).changeStatus_playRecord();
					} else if (activity instanceof earSingle) {
						((earSingle) activity).changeStatus_playRecord();
					} else
						((singingListeningExam) activity)
								.changeStatus_playRecordButton();
					System.out.println("用户录音播放完毕");
				}
			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			stopPlay();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			stopPlay();
		} catch (IOException e) {
			System.out.println("读出音频文件异常");
			stopPlay();
		}
	}

	public void stopPlay() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void startRecord() {
		File floder = new File(filePath).getParentFile();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		// The folder under external storage may not exist yet, so it is created before the
		// recorder writes to the file.
		if (!floder.exists()) {
			floder.mkdirs();
		}
		mRecorder.setOutputFile(filePath);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			mRecorder.prepare();
		} catch (IOException e1) {
			e1.printStackTrace();
			mRecorder.release();
			mRecorder = null;
			return;
		}
		mRecorder.start();
	}

	public void stopRecord() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
		}
	}

	@SuppressWarnings("deprecation")
	public void playSingleTrack(final ArrayList<Byte> tracks,
			final Activity activity) {
		trackThread = new Thread() {
			@Override
			public void run() {
				int i;
				// Plays one key every 5 s, showing tip i+1 first: three keys take about 15 s and
				// show tips 1, 2, 3.
				for (i = 0; i < tracks.size(); i++) {
					try {

						if (activity instanceof earSingle) {
							((earSingle) activity).giveTips(i + 1);
						}
						pks.playsound(tracks.get(i).byteValue());
						sleep(PAUSE_TIME);
					} catch (InterruptedException e) {
						// An interrupt from stopTrack leaves i below tracks.size(), so the
						// completion callback below is skipped.
						break;
					}
				}
				if (i == tracks.size()) {
					if (activity instanceof earSingle) {
						((earSingle) activity).changeStatus_playMixed();
					}
				}
			}
		};
		trackThread.start();
	}

	public void playDoubleTrack(final ArrayList<Byte> tracks,
			final Activity activity) {
		trackThread = new Thread() {
			int num = 1;

			@Override
			public void run() {
				int i;
				// Tracks holds pairs played together, so its size is expected to be even: 6 bytes
				// give 3 pairs and i ends at 6, which equals the size.
				for (i = 0; i < tracks.size(); i = i + 2) {
					try {
						if (activity instanceof earDouble) {
							((earDouble) activity).show_num_tips(num);
						}
						pks.playsound(tracks.get(i).byteValue());
						pks.playsound(tracks.get(i + 1).byteValue());
						sleep(PAUSE_TIME);
					} catch (InterruptedException e) {
						break;
					}
					num++;
				}
				if (i == tracks.size()) {
					if (activity instanceof earDouble) {
						((earDouble) activity).changeStatus_playMixed();
					}
				}
			}
		};
		trackThread.start();
	}

	public void playChordTrack(final ArrayList<ChordModel> tracks,
			final Activity activity) {
		trackThread = new Thread() {
			int num = 1;

			@Override
			public void run() {
				int i;
				for (i = 0; i < tracks.size(); i++) {
					try {
						if (activity instanceof earChord) {
							((earChord) activity).giveTips(num);
						}
						// Every note of the chord is started at once, and the 8-stream pool lets
						// them overlap.
						ArrayList<Byte> mList = tracks.get(i).getResults();
						for (int j = 0; j < mList.size(); j++) {
							pks.playsound(mList.get(j).byteValue());
						}
						sleep(PAUSE_TIME - 2000);
					} catch (InterruptedException e) {
						break;
					}
					num++;
				}
				if (i == tracks.size()) {
					if (activity instanceof earChord) {
						((earChord) activity).changeStatus_playMixed();
					}
				}
			}
		};
		trackThread.start();
	}

	/**
	 * 播放双音音调，从头开始播放 flag=0，播放分开的，否则播放合在一起的
	 * 
	 * @param flag
	 * @param tracks
	 * @param eDouble
	 */
	public void play_double_size(final int flag,
			final ArrayList<Byte> tracks, final earDouble eDouble) {
		trackThread = new Thread() {
			@Override
			public void run() {
				int i;
				for (i = 0; i < tracks.size();) {
					try {
						if (flag == 0) {// 分开播放
							pks.playsound(tracks.get(i).byteValue());
							// In split mode the pause is 2 s after the second note and 1 s
							// otherwise: for 4 notes that is 1, 2, 1 and 1 s.
							if (i == 1) {
								sleep(PAUSE_TIME - 3000);
							} else {
								sleep(PAUSE_TIME - 4000);
							}
							i++;
						} else {
							// Mixed mode plays two notes together and steps i by 2, waiting 2 s
							// per pair.
							pks.playsound(tracks.get(i).byteValue());
							pks.playsound(tracks.get(i + 1).byteValue());
							sleep(PAUSE_TIME - 3000);
							i = i + 2;
						}
					} catch (InterruptedException e) {
						break;
					}
				}
				if (i == tracks.size()) {
					if (flag == 0) {// 分开播放
						eDouble.changeStatus_playSpearted();
					} else {// 一起播放
						eDouble.changeStatus_playMixed();
					}
				}
			}
		};
		trackThread.start();
	}

	public void playMixAndSpliteTrack(final int flag,
			final ArrayList<Byte> tracks, final Activity act) {
		trackThread = new Thread() {
			@Override
			public void run() {
				int i;
				for (i = 0; i < tracks.size(); i++) {
					try {
						// flag 0 spaces the notes 1 s apart; any other flag starts them all with
						// no pause so they sound together, and then no status callback is made.
						if (flag == 0) {
							pks.playsound(tracks.get(i).byteValue());
							sleep(PAUSE_TIME - 4000);
						} else {
							pks.playsound(tracks.get(i).byteValue());
						}
					} catch (InterruptedException e) {
						break;
					}
				}
				if (i == tracks.size()) {
					if (act instanceof earDouble) {
						if (flag == 0) {// 分开播放
							((earDouble) act).changeStatus_playSpearted();
						}
					} else {
						if (act instanceof earChord) {
							if (flag == 0) {// 分开播放
								((earChord) act).changeStatus_playSpearted();
							}
						}
					}
				}
			}
		};
		trackThread.start();
	}

	@SuppressWarnings("deprecation")
	public void stopTrack() {
		if (trackThread != null) {
			// Interrupting wakes the thread's sleep with InterruptedException, which ends its
			// loop; the field is cleared so a second call does nothing.
			trackThread.interrupt();
			trackThread = null;
		}
	}

	// ************************************综合训练播放*******************************************
	/**
	 * 1为单音,2为双音,3为和弦
	 */
	@SuppressWarnings("deprecation")
	public void playTestTracks(final int playType,
			final ArrayList<Byte> list_mono_intervel,
			final ArrayList<ChordModel> list_chord, final singingListeningExam sle) {
		trackThread = new Thread() {
			int num = 1;

			@Override
			public void run() {
				if (playType == 1 || playType == 2) {
					// For types 1 and 2, each question is played 3 times with 2 s gaps, then a 3 s
					// pause: about 7 s per question. Type 2 uses two bytes per question, so 4
					// bytes make 2 questions.
					for (int i = 0; i < list_mono_intervel.size();) {
						sle.giveNumTips(num);
						try {
							for (int j = 0; j < 3; j++) {
								if (playType == 1) {// 单音情况
									pks.playsound(list_mono_intervel.get(i)
											.byteValue());
								} else {
									pks.playsound(list_mono_intervel.get(i)
											.byteValue());
									pks.playsound(list_mono_intervel.get(i + 1)
											.byteValue());
								}
								if (j != 2) {
									sleep(2000);// 等待2s
								}
							}
							sleep(3000);// 等待3s
						} catch (InterruptedException e) {
							// Returning on interrupt skips changeStatus_playButton, so a stopped
							// exam gets no status callback.
							return;
						}
						if (playType == 1) {
							i++;
						} else {
							i = i + 2;
						}
						num++;
					}
					sle.changeStatus_playButton(playType);
				} else {
					System.out.println("综合测试:和弦题目播放");
					for (int i = 0; i < list_chord.size(); i++) {
						ChordModel cm = list_chord.get(i);
						ArrayList<Byte> result = cm.getResults();
						sle.giveNumTips(i + 1);
						try {
							for (int j = 0; j < 3; j++) {
								// Only the first getType() entries of the chord's results are
								// played.
								for (int k = 0; k < cm.getType(); k++) {
									pks.playsound(result.get(k).byteValue());
								}
								if (j != 2) {
									sleep(2000);// 等待2s
								}
							}
							sleep(3000);// 等待3s
						} catch (InterruptedException e) {
							return;
						}
					}
					sle.changeStatus_playButton(playType);
				}
			}
		};
		trackThread.start();
	}

}
