/*
 * Pause dialog for the versus game with three buttons. Each button writes its own number (1, 2 or
 * 3) to PublicParameters.gamevs_pause and closes the dialog, leaving the caller to act on the
 * value. Unlike the note pause dialog, it overrides neither finish() nor onStop(), so closing it
 * with back writes nothing and the flag keeps its previous value.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import xx.fjnuit.Global.PublicParameters;

public class game_vs_pause extends Activity{
	
	private ImageButton ImageButton_dialog_gameVsPause01=null;
	private ImageButton ImageButton_dialog_gameVsPause02=null;
	private ImageButton ImageButton_dialog_gameVsPause03=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_game_vs_pause);
		

		// All three lookups must follow setContentView, because findViewById searches the layout
		// set there and each handler is attached to the button it returns.
		ffButton_dialog_gameVsPause01();
		ffButton_dialog_gameVsPause02();
		ffButton_dialog_gameVsPause03();
	}
	private void  ffButton_dialog_gameVsPause01()
	{
		ImageButton_dialog_gameVsPause01=(ImageButton)findViewById(R.id.ImageButton_dialog_gameVsPause01);
		ImageButton_dialog_gameVsPause01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PublicParameters.gamevs_pause=1;
				finish();
			}
		});
	}
	
	
	private void  ffButton_dialog_gameVsPause02()
	{
		ImageButton_dialog_gameVsPause02=(ImageButton)findViewById(R.id.ImageButton_dialog_gameVsPause02);
		ImageButton_dialog_gameVsPause02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PublicParameters.gamevs_pause=2;
				finish();
			}
		});
	}
	
	
	private void  ffButton_dialog_gameVsPause03()
	{
		ImageButton_dialog_gameVsPause03=(ImageButton)findViewById(R.id.ImageButton_dialog_gameVsPause03);
		ImageButton_dialog_gameVsPause03.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PublicParameters.gamevs_pause=3;
				finish();
			}
		});
	}
}
