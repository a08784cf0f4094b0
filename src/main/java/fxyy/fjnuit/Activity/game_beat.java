/*
 * Runs the beat game screen: a full-screen activity whose seek bar sets the tempo, whose buttons
 * start, restart and pause play, and whose background thread waits for a round to end and then
 * opens the result screen. State is shared through static fields of GameBeatSurfaceView, UIGame
 * and PublicParameters rather than passed around: mLoop gates the drawing loop, rightNoteCount and
 * countTotal hold the score, and isEnd and isOver are the flags the watcher thread reads. Pausing
 * hands off to game_beat_pause, which leaves a code in PublicParameters.gamebeat_pause that
 * onResume reads to continue, exit or restart. The PianoNote instance is destroyed and recreated
 * around each pause and restart.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.PianoNote;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.GameBeatSurfaceView;
import xx.fjnuit.communicate.UIGame;

@SuppressWarnings("deprecation")
public class game_beat extends Activity implements Runnable {
	/**
	 * Default and reset tempo for the seek bar, and the tempo at which the speed factor tempo/60
	 * used in onStopTrackingTouch equals 1.
	 */
	public static final int TARGET_WIDTH = 60;
	public static final int TARGET_HEIGHT = 80;
	
	// 控制按钮
	private ImageButton ImageButton_gamebeat_reset = null;
	private ImageButton ImageButton_gamebeat_pause = null;
	private TextView textView1;

	public static ImageView imageView;
	
	/**
	 * Static so other classes can reach the bar; onDestroy clears it only while it still belongs
	 * to this instance.
	 */
	public static SeekBar SeekBar_sb;
	/**
	 * Watcher thread that runs run(); a new one is started on each onResume.
	 */
	private Thread vplay_numCheckTh;
	public static LinearLayout linearLayout_total;
	public static LinearLayout linearLayout_minutia;
	
	AbsoluteLayout AbsoluteLayout_game_beat;
	
	// 是否重新开始
	private boolean isreset = false;
	/**
	 * Volatile because run() polls it from the watcher thread; when it turns true the round is
	 * scored and the result screen opened.
	 */
	public static volatile boolean isEnd = false;
	/**
	 * Keeps the loop in run() going; setting it false lets that loop return, which onResume relies
	 * on before it joins the old thread.
	 */
	public static volatile boolean isOver = false;
	
	/**
	 * Recreated on each resume and on later resets; destrory() is called on pause, on reset and in
	 * finish().
	 */
	PianoNote pianoNote;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// finish() clears beatistrue; it must be true again before the view's loops start.
		PublicParameters.beatistrue=true;
		this.setContentView(R.layout.game_beat);
		pianoNote = new PianoNote(this);

		textView1 = (TextView) findViewById(R.id.TextView_gamebeat_seekbartext);
		ffImageButton_gamebeat_reset();
		ffImageButton_gamebeat_pause();
		ffSeekBar_sb();
		AbsoluteLayout_game_beat = ( AbsoluteLayout )findViewById( R.id.AbsoluteLayout_game_beat ); 
		AbsoluteLayout_game_beat.setBackgroundDrawable(	Pubicfunction.readBitmap(game_beat.this,R.drawable.background_gamebeat) );
	}

	/**
	 * Also reached from the back key and from exit code 2 in onResume. Clearing isOver lets the
	 * watcher loop return, and the view loop and the note player are stopped before the activity
	 * closes.
	 */
	public void finish()
	{
		isOver=false;
		PublicParameters.beatistrue=false;
		pianoNote.destrory();
		GameBeatSurfaceView.mLoop=false;
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		// A newer game_beat may already have put its own bar in the static field, so the bar is
		// dropped only when it belongs to this instance.
		if (SeekBar_sb != null && SeekBar_sb.getContext() == this) {
			SeekBar_sb = null;
		}
		super.onDestroy();
	}
	protected void onResume()
	{
		// The previous watcher is ended and awaited so only one runs at a time.
		isOver=false;
		if(vplay_numCheckTh!=null)
		{
			try {
				vplay_numCheckTh.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		isOver=true;
		super.onResume();
		vplay_numCheckTh = new Thread(this); 
		vplay_numCheckTh.start();
		pianoNote=new PianoNote(this);
		// gamebeat_pause is left by game_beat_pause: 1 continues the round with its scores kept, 2
		// closes the game, and 3 restarts with both counts zeroed. Any other value leaves the new
		// watcher and PianoNote idle until the reset button starts play.
		if(PublicParameters.gamebeat_pause==1)
		{
			// Cleared before acting so that a later resume does not repeat the same action.
			PublicParameters.gamebeat_pause=0;
			GameBeatSurfaceView.mLoop=true;
			isOver=true;
			PublicParameters.beatistrue=true;
			pianoNote.startThread();
		}
		else if(PublicParameters.gamebeat_pause==2)
		{
			PublicParameters.gamebeat_pause=0;
			finish();
		}
		else if(PublicParameters.gamebeat_pause==3)
		{
			PublicParameters.gamebeat_pause=0;
			GameBeatSurfaceView.init();
			isOver=true;
			GameBeatSurfaceView.mLoop=true;
			PublicParameters.beatistrue=true;
			GameBeatSurfaceView.rightNoteCount = 0;
			UIGame.countTotal=0;
			pianoNote.startThread();
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		// Back ends the game through finish() and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isKeyDown = true;
		} else {

			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}

	/**
	 * @function : 重置按钮
	 */
	private void ffImageButton_gamebeat_reset() {
		ImageButton_gamebeat_reset = (ImageButton) findViewById(R.id.ImageButton_gamebeat_reset); 
		ImageButton_gamebeat_reset.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Sets the watcher flag and zeroes both counts used for the score.
				isOver = true;
				GameBeatSurfaceView.rightNoteCount = 0;
				UIGame.countTotal=0;
				// 设置 SeekBar_sb 能被点击
				SeekBar_sb.setClickable(true);

				// 是否重新开始
				if (isreset == false) {
					isreset = true;
					ImageButton_gamebeat_reset
							.setBackgroundResource(R.drawable.resetsmall);
				} else {
					// setProgress fires onProgressChanged, which refreshes the label, but not
					// onStopTrackingTouch, so the speed fields derived there keep their last
					// values.
					SeekBar_sb.setProgress(TARGET_WIDTH);
					GameBeatSurfaceView.init();
					pianoNote.destrory();
					pianoNote=new PianoNote(game_beat.this);
				}
				if(pianoNote!=null)
				{
					pianoNote.startThread();
				}
				GameBeatSurfaceView.mLoop=true;
			}
		});
	}

	/**
	 * @function : 暂停按钮
	 */
	private void ffImageButton_gamebeat_pause() {
		ImageButton_gamebeat_pause = (ImageButton) findViewById(R.id.ImageButton_gamebeat_pause); 
		ImageButton_gamebeat_pause.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// mLoop false means no round is running, so only a toast is shown.
				if (GameBeatSurfaceView.mLoop == false) {
					Toast.makeText(getApplicationContext(), "游戏未开始,无需暂停！", Toast.LENGTH_LONG).show();
				} else {
					GameBeatSurfaceView.mLoop=false;
					if(pianoNote!=null)
					{
						pianoNote.destrory();
					}
					// Ends the watcher loop; onResume starts a new one when the pause screen
					// closes.
					isOver=false;
					Intent intent=new Intent(game_beat.this,game_beat_pause.class);
					startActivity(intent);
				}
					
			}
			
		});
	}

	private void ffSeekBar_sb() {
		SeekBar_sb = (SeekBar) findViewById(R.id.SeekBar_gamebeat); 
		// Starts at 60, so the speed factor tempo/60 begins at 1.
		SeekBar_sb.setProgress(TARGET_WIDTH);
		SeekBar_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Snaps the released value up to the next tempo step: at least 40, even numbers up
				// to 60, then 63, 66, 69 and 72, steps of 4 up to 120, steps of 6 up to 144 and
				// steps of 8 above. For example 45 becomes 46, 70 becomes 72, 85 becomes 88, 121
				// becomes 126 and 145 becomes 152.
				int tempo = seekBar.getProgress();

				if (tempo < 40)
					tempo = 40;

				if (tempo <= TARGET_WIDTH) {
					if (tempo % 2 == 1)
						tempo++;
				} else if (tempo <= 72) {
					if (tempo == 71 || tempo == 70) {
						tempo = 72;
					} else if (tempo == 68 || tempo == 67) {
						tempo = 69;
					} else if (tempo == 65 || tempo == 64) {
						tempo = 66;
					} else if (tempo == 62 || tempo == 61) {
						tempo = 63;
					}
				} else if (tempo <= 120) {
					if (tempo + 4 > 120) {
						tempo = 120;
					} else if (tempo + 4 > 116) {
						tempo = 116;
					} else if (tempo + 4 > 112) {
						tempo = 112;
					} else if (tempo + 4 > 108) {
						tempo = 108;
					} else if (tempo + 4 > 104) {
						tempo = 104;
					} else if (tempo + 4 > 100) {
						tempo = 100;
					} else if (tempo + 4 > 96) {
						tempo = 96;
					} else if (tempo + 4 > 92) {
						tempo = 92;
					} else if (tempo + 4 > 88) {
						tempo = 88;
					} else if (tempo + 4 > 84) {
						tempo = 84;
					} else if (tempo + 4 > 80) {
						tempo = 80;
					} else if (tempo + 4 > 76) {
						tempo = 76;
					} else {
						tempo = 72;
					}
				} else if (tempo <= 144) {
					if (tempo + 6 > 144) {
						tempo = 144;
					} else if (tempo + 6 > 138) {
						tempo = 138;
					} else if (tempo + 6 > 132) {
						tempo = 132;
					} else if (tempo + 6 > 126) {
						tempo = 126;
					} else {
						tempo = 120;
					}
				} else {
					if (tempo + 8 > 208) {
						tempo = 208;
					} else if (tempo + 8 > 200) {
						tempo = 200;
					} else if (tempo + 8 > 192) {
						tempo = 192;
					} else if (tempo + 8 > 184) {
						tempo = 184;
					} else if (tempo + 8 > 176) {
						tempo = 176;
					} else if (tempo + 8 > 168) {
						tempo = 168;
					} else if (tempo + 8 > 160) {
						tempo = 160;
					} else if (tempo + 8 > 152) {
						tempo = 152;
					} else {
						tempo = 144;
					}
				}

				SeekBar_sb.setProgress(tempo);
				// The metronome counter restarts along with the new interval.
				PublicParameters.metronome_count = 0;
				// The interval is 10000 divided by the tempo: 60 gives about 166.7 and 120 gives
				// about 83.3.
				PublicParameters.metronome_changemillionsecond = 10000 / (float) SeekBar_sb.getProgress();
				
				// Speed scales linearly with tempo/60: changewhere is 7 at 60 and 14 at 120, and
				// countIncrease is 0.0036 at 60.
				GameBeatSurfaceView.changewhere = (float)SeekBar_sb.getProgress()/TARGET_WIDTH * 7.0F;
				GameBeatSurfaceView.countIncrease = (float)SeekBar_sb.getProgress() * 6e-05F;
				// The note spawn time is 0.1 divided by tempo/60, truncated to two decimals: 60
				// gives 0.1, 120 gives 0.05, and 72 gives 0.0833, which becomes 0.08.
				GameBeatSurfaceView.createNewNoteTime = ((float)((int)(0.1F/ ((((float) SeekBar_sb.getProgress()) / TARGET_WIDTH))*100)))/100;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				boolean isStart = GameBeatSurfaceView.mLoop;
			}

			/**
			 * @function : 当拖动拖动条的滑块时，调用这个方法。
			 */
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Keeps the bar within 40 to 180; the setProgress call re-enters this callback
				// with the clamped value, which then updates the label.
				if(progress < 40)
				{
					SeekBar_sb.setProgress(40);
				}
				if(progress > 180)
				{
					SeekBar_sb.setProgress(180);
				}
				textView1.setText("当前值:" + SeekBar_sb.getProgress());
				
			}

		});
	}
	public void run() {
		// Polls isEnd while isOver holds; the loop returns only after isOver is cleared, here, in
		// finish(), by the pause button or in onResume.
		while(isOver)
		{
			if(isEnd)
			{
				isEnd = false;
				GameBeatSurfaceView.mLoop=false;
				pianoNote.stopThread();
				if(pianoNote!=null)
				{
					pianoNote.destrory();
				}
				// The counts are turned into floats so that the division below is not integer
				// division.
				float rightCount = Float.parseFloat(String.valueOf(GameBeatSurfaceView.rightNoteCount));
				float pressCount = Float.parseFloat(String.valueOf(UIGame.countTotal));
				// Score is right/presses×100, truncated, as instrument_beat scores it. 9 right of 10
				// presses gives 90.
				int resess = (int)((rightCount/pressCount)*100);
				String result = "按键次数:"+UIGame.countTotal+"次\n正确个数:"+GameBeatSurfaceView.rightNoteCount+"个\n总          分:"+resess+"分";
				// Ends this watcher before the result screen opens; onResume starts another when
				// the game comes back to the front.
				isOver=false;
				Intent intent=new Intent(this,game_result.class);
				// Tags the result with the game name and sends the prepared score text.
				intent.putExtra("whichGame", "beat");
				intent.putExtra("result", result);
				startActivity(intent);
			}
			
		
		}
	}
}
