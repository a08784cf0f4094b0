/*
 * Pause dialog for the note game: each way out records the player's choice in
 * PublicParameters.gamenote_pause and closes the dialog. The first button sets
 * TimeRunningThread.iscount and records 1. The second button stops the background music and
 * records 2. On any other exit, finish() records 1 unless 2 is already set, and onStop() calls
 * finish(), so a hidden dialog never stays open.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.Surfaceview.TimeRunningThread;

public class game_note_pause extends Activity{
	
	private ImageButton ImageButtonButton_dialog_gameVsPause01=null;
	private ImageButton ImageButtonButton_dialog_gameVsPause02=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_game_note_pause);
		
		ffImageButtonButton_dialog_gameVsPause01();
		ffImageButtonButton_dialog_gameVsPause02();
	}
	
	@Override
	public void finish() {
		super.finish();
		// The check keeps a quit choice (2) from being overwritten by the 1 that every other exit,
		// such as back or onStop, writes here.
		if(PublicParameters.gamenote_pause!=2)
			PublicParameters.gamenote_pause=1;
	}
	
	private void ffImageButtonButton_dialog_gameVsPause01()
	{
		ImageButtonButton_dialog_gameVsPause01=(ImageButton)findViewById(R.id.ImageButton_dialog_gameNotePause01);
		ImageButtonButton_dialog_gameVsPause01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TimeRunningThread.iscount=true;
				PublicParameters.gamenote_pause=1;
				finish();
			}
		});
	}
	
	private void ffImageButtonButton_dialog_gameVsPause02()
	{
		ImageButtonButton_dialog_gameVsPause02=(ImageButton)findViewById(R.id.ImageButton_dialog_gameNotePause02);
		ImageButtonButton_dialog_gameVsPause02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GameNoteSurfaceView.closeBgmusic();
				PublicParameters.gamenote_pause=2;
				finish();
			}
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}
