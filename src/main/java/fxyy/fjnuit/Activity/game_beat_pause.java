/*
 * Shows the pause dialog of the beat game and reports the choice through
 * PublicParameters.gamebeat_pause, which game_beat.onResume reads: 1 to continue, 2 to quit.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import xx.fjnuit.Global.PublicParameters;

public class game_beat_pause extends Activity
{
	private ImageButton ImageButtonButton_dialog_gameBeatPause01 = null;
	private ImageButton ImageButtonButton_dialog_gameBeatPause02 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_game_note_pause);
		ffImageButtonButton_dialog_gameBeatPause01();
		ffImageButtonButton_dialog_gameBeatPause02();
	}
	/**
	 * Any close that is not a quit, including the back key, leaves code 1, so the game continues
	 * by default.
	 */
	public void finish()
	{
		super.finish();
		if(PublicParameters.gamebeat_pause==2)
		{
			
		}
		else
		{
			PublicParameters.gamebeat_pause = 1;
		}
		
	}
	/**
	 * 继续
	 */
	private void ffImageButtonButton_dialog_gameBeatPause01() {
		ImageButtonButton_dialog_gameBeatPause01 = (ImageButton) findViewById(R.id.ImageButton_dialog_gameNotePause01); 
		ImageButtonButton_dialog_gameBeatPause01.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				PublicParameters.gamebeat_pause=1;
				finish();
			}

		});
	}
	/**
	 * 退出
	 */
	private void ffImageButtonButton_dialog_gameBeatPause02() {
		ImageButtonButton_dialog_gameBeatPause02 = (ImageButton) findViewById(R.id.ImageButton_dialog_gameNotePause02); 
		ImageButtonButton_dialog_gameBeatPause02.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Setting 2 before finish() keeps finish() from overwriting the code with 1.
				PublicParameters.gamebeat_pause=2;
				finish();
			}
		});
	}
}
