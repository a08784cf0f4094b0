/*
 * Shows the horse game's about layout with no title bar; Android requires the title feature to be
 * requested before setContentView, as done here.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * About page of the horse game (PianoBabyActivity).
 */
public class aboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pianobaby_about);
	}
}
