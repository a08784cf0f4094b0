/*
 * Runs the beat game screen alongside GameBeatSurfaceView through shared static flags. onCreate
 * creates the PianoNote and wires the reset, pause and speed controls, which start or stop play by
 * writing GameBeatSurfaceView.mLoop. onResume starts a thread that watches for the end of a round
 * and opens game_result. It then acts on any value the dialogs left in
 * PublicParameters.gamebeat_pause.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import xx.fjnuit.Core.PianoNote;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.GameBeatSurfaceView;
import xx.fjnuit.communicate.UIGame;

/**
 * 配合律动游戏主模块
 */
public class instrument_beat extends Activity implements Runnable{
	private ImageButton ImageButton_gamebeat_reset=null;
	private ImageButton ImageButton_gamebeat_pause=null;
	private SeekBar SeekBar_sb=null;
	private TextView textView1=null;
	PianoNote pianoNote;
	
	private boolean isreset=false;
	private Thread pollThread=null;
	
	public static boolean isEnd=false;
	public static ImageView imageView;
	public static final int TARGET_WIDTH=60;
	public static final int TARGET_HEIGHT=80;
	
	public static LinearLayout linearLayout_minutia;
	public static LinearLayout linearLayout_total;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		
		/*
		 * 去标题全屏
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// finish() (here and in game_beat) clears beatistrue; the view's loops run only while it is true.
		PublicParameters.beatistrue=true;
		// The game centre leaves isGameNote true; keys reach the beat view only while it is false.
		UIGame.isGameNote=false;
		setContentView(R.layout.instrument_beat);
		
		pianoNote=new PianoNote(this);
		
		
		textView1=(TextView)findViewById(R.id.TextView_gamebeat_seekbartext);
		
		/*
		 * 初始化重置按钮
		 */
		ffImageButton_gamebeat_reset();
		
		/*
		 * 初始化暂停按钮
		 */
		ffImageButton_gamebeat_pause();
		
		ffSeekBar_sb();
		
	}
	
	/**
	 * pianoNote is released after the activity finishes, and clearing beatistrue ends the view's
	 * loops. The back key also goes through here.
	 */
	@Override
	public void finish() {
		super.finish();
		pianoNote.destrory();
		PublicParameters.beatistrue=false;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		/*
		 * 开启线程
		 */
		if(pollThread==null||!pollThread.isAlive())
		{
			pollThread=new Thread(instrument_beat.this);
			pollThread.start();
		}
		
		// gamebeat_pause holds the choice made in a dialog opened from here: 1 resumes play, 2
		// closes this screen, and 3, written by game_result's first button, restarts with the view
		// reinitialised and both counters at 0. Each branch sets it back to 0, so a choice is
		// acted on only once.
		if(PublicParameters.gamebeat_pause==1)
		{
			PublicParameters.gamebeat_pause=0;
			GameBeatSurfaceView.mLoop=true;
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
			GameBeatSurfaceView.mLoop=true;
			pianoNote.startThread();
			GameBeatSurfaceView.rightNoteCount=0;
			UIGame.countTotal=0;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean r=false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			finish();
			r=true;
		}else {
			r=super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
	/**
	 * 重置按钮
	 */
	private void ffImageButton_gamebeat_reset()
	{
		ImageButton_gamebeat_reset=(ImageButton)findViewById(R.id.ImageButton_gamebeat_reset);
		
		ImageButton_gamebeat_reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pianoNote.startThread();
				GameBeatSurfaceView.rightNoteCount=0;
				UIGame.countTotal=0;
				// The first press only starts play and swaps the icon to the small reset image.
				// Later presses also put the speed back to 60 and call GameBeatSurfaceView.init().
				// Every press clears both counters and sets mLoop.
				if(!isreset)
				{
					isreset=true;
					ImageButton_gamebeat_reset.setBackgroundResource(R.drawable.resetsmall);
				}else {
					SeekBar_sb.setProgress(60);
					GameBeatSurfaceView.init();
				}
				GameBeatSurfaceView.mLoop=true;
			}
		});
	}
	
	/**
	 * 暂停
	 */
	private void ffImageButton_gamebeat_pause()
	{
		ImageButton_gamebeat_pause=(ImageButton)findViewById(R.id.ImageButton_gamebeat_pause);
		
		ImageButton_gamebeat_pause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mLoop also serves as the running flag: pausing is allowed only while it is true,
				// and it stops both the view loop and the piano thread before the pause dialog
				// opens.
				if(GameBeatSurfaceView.mLoop)
				{
					GameBeatSurfaceView.mLoop=false;
					pianoNote.stopThread();
					Intent intent =new Intent(instrument_beat.this,game_beat_pause.class);
					startActivity(intent);
				}
				else {
					Toast.makeText(getApplicationContext(), "游戏未开始,无需暂停！", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * 调节拖动条
	 */
	private void ffSeekBar_sb()
	{
		SeekBar_sb=(SeekBar)findViewById(R.id.SeekBar_gamebeat);
		SeekBar_sb.setProgress(60);
		SeekBar_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				// Snaps the released value to a step: 41-79 becomes 60, 81-149 becomes 120, and
				// 151-199 becomes 180. The values 40, 80, 150 and 200 are left as they are.
				if(SeekBar_sb.getProgress()>40&&SeekBar_sb.getProgress()<80)
				{
					SeekBar_sb.setProgress(60);
				}else if (SeekBar_sb.getProgress()>80&&SeekBar_sb.getProgress()<150)
				{
					SeekBar_sb.setProgress(120);
				}else if (SeekBar_sb.getProgress()>150&&SeekBar_sb.getProgress()<200)
				{
					SeekBar_sb.setProgress(180);
				}	
				
				PublicParameters.metronome_count=0;
				// Values follow from the step: 60 gives changedegree 1.1, changewhere 5 and
				// createNewNoteTime 0.1; 120 gives 1.7, 10 and 0.05; 180 gives 2.3, 15 and 0.03.
				// changewhere uses integer division, so 80 also gives 5. The int cast cuts
				// createNewNoteTime to two decimals, turning 0.0333 into 0.03.
				GameBeatSurfaceView.changedegree=(float)SeekBar_sb.getProgress()/100+(float)0.5;
				GameBeatSurfaceView.changewhere=SeekBar_sb.getProgress()/60*5;
				
				GameBeatSurfaceView.createNewNoteTime=(float)(int)(0.1f/((float)SeekBar_sb.getProgress()/(float)60)*100f)/100f;
				
				GameBeatSurfaceView.mLoop=true;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				GameBeatSurfaceView.mLoop=false;
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Values under 40 are pushed back to 60 at once, so the label never shows them.
				if(progress<40)
				{
					SeekBar_sb.setProgress(60);
					
				}
				textView1.setText("当前值:"+SeekBar_sb.getProgress());
			}
		});
	}

	@Override
	public void run() {

			// Polls the end flag GameBeatSurfaceView sets (game_beat.isEnd) until the screen
			// closes. When it is set, the flag is cleared, play stops and the result dialog opens.
			while(!isFinishing())
			{
				if(game_beat.isEnd)
				{
					game_beat.isEnd=false;
					
					GameBeatSurfaceView.mLoop=false;
					pianoNote.stopThread();
					
					// The score is rightNoteCount/countTotal*100 in float, truncated: 8 right out
					// of 10 presses gives 80. With 0 presses the float division does not throw;
					// 0/0 gives NaN, which the cast turns into 0.
					String result="按键次数:"+UIGame.countTotal+"次"+"\n"+
									"正确个数:"+GameBeatSurfaceView.rightNoteCount+"个"+"\n"+
									"总          分:"+(int)(Float.parseFloat(GameBeatSurfaceView.rightNoteCount+"")/Float.parseFloat(UIGame.countTotal+"")*100f)+"分";
					Intent intent=new Intent(instrument_beat.this,game_result.class);
					intent.putExtra("whichGame", "beat");
					intent.putExtra("result", result);
					startActivity(intent);
				}
			}
	}
}
