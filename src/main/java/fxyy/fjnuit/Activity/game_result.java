/*
 * Result dialog shared by the note and beat games. onCreate shows the "result" text from the
 * Intent, and "whichGame" ("note" or "beat") picks which global pause flag the two buttons write.
 * The first button writes 3 and puts the game's speed value back to 60; the second writes 2. For
 * beat, instrument_beat reads the flag when it resumes, restarting on 3 and closing on 2. Any
 * other whichGame value only closes the dialog.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;

public class game_result extends Activity{
	
	private ImageButton ImageButtonButton_dialog_gameBeatPause01=null;
	private ImageButton ImageButtonButton_dialog_gameBeatPause02=null;
	private TextView TextView_gameresult_result=null;
	String whichgame="";
	String result="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_game_result);
		
		TextView_gameresult_result=(TextView)findViewById(R.id.TextView_gameresult_result);
		
		Intent intent=getIntent();
		whichgame=intent.getStringExtra("whichGame");
		result=intent.getStringExtra("result");
		
		TextView_gameresult_result.setText(result);

		ffImageButtonButton_dialog_gameBeatPause01();
		ffImageButtonButton_dialog_gameBeatPause02();
	}
	
	private void ffImageButtonButton_dialog_gameBeatPause01()
	{
		ImageButtonButton_dialog_gameBeatPause01=(ImageButton)findViewById(R.id.ImageButton_dialog_gameNotePause01);
		ImageButtonButton_dialog_gameBeatPause01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For note, the background music is reopened or kept closed to match
				// GameNoteSurfaceView.voiceflag, and game_note.progressinit goes back to 60.
				if(whichgame.equals("note"))
				{
					PublicParameters.gamenote_pause=3;
					if(GameNoteSurfaceView.voiceflag)
						GameNoteSurfaceView.openBgmusic();
					else {
						GameNoteSurfaceView.closeBgmusic();
					}
					game_note.progressinit=60;
				}
				else if(whichgame.equals("beat"))
				{
					PublicParameters.gamebeat_pause=3;
					// instrument_beat shares "beat" and keeps its own speed bar; game_beat's is
					// there only while game_beat is open.
					if(game_beat.SeekBar_sb!=null)
						game_beat.SeekBar_sb.setProgress(60);
				}
				finish();
			}
		});
	}
	
	private void ffImageButtonButton_dialog_gameBeatPause02()
	{
		ImageButtonButton_dialog_gameBeatPause02=(ImageButton)findViewById(R.id.ImageButton_dialog_gameNotePause02);
		ImageButtonButton_dialog_gameBeatPause02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(whichgame.equals("note"))
				{
					PublicParameters.gamenote_pause=2;
				}
				else if(whichgame.equals("beat"))
				{
					PublicParameters.gamebeat_pause=2;
				}
				finish();
			}
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Closing on stop means that leaving the dialog without pressing a button writes no flag,
		// so both pause flags keep their previous values.
		finish();
	}

}
