/*
 * Lets the user choose between two exercise playback options, stored per user as setting
 * "ExercisePlaySet" with the text "反复" or "跨过反复". onCreate wires the close button and the two
 * check boxes, then checks the box that matches the stored text. onClick makes the tapped box the
 * only checked one and writes its text. It adds the row when the user id lookup is empty and
 * updates it otherwise.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 技术练习模式设置
 */
public class lianxishezhi extends Activity implements OnClickListener {

	Button close;
	CheckBox fanfu;
	CheckBox guadufanfu;
	String useridString;
	String valueString;

	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.lianxishezhi);

		close = (Button) findViewById(R.id.Button_close);

		fanfu = (CheckBox) findViewById(R.id.RadioButton_fanfu);

		guadufanfu = (CheckBox) findViewById(R.id.RadioButton_guadufanfu);

		close.setOnClickListener(this);

		fanfu.setOnClickListener(this);
		guadufanfu.setOnClickListener(this);

		useridString = myDataBaseAdapter
				.getUserSetUserid(PublicParameters.userid);

		// Any other stored text, or none, leaves both boxes as the layout defines them.
		if (useridString != null) {

			valueString = myDataBaseAdapter.getUserSet(PublicParameters.userid,
					"ExercisePlaySet");

			if (valueString != null) {
				if (valueString.equals("反复")) {
					fanfu.setChecked(true);
					guadufanfu.setChecked(false);

				} else if (valueString.equals("跨过反复")) {
					fanfu.setChecked(false);
					guadufanfu.setChecked(true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Fetched again on every click so that a row added by an earlier tap is updated, not added
		// twice.
		useridString = myDataBaseAdapter.getUserSetUserid(PublicParameters.userid);
		switch (v.getId()) {
		case R.id.Button_close:
			this.finish();
			break;

		case R.id.RadioButton_fanfu:
			guadufanfu.setChecked(false);
			// Checking is forced here, so tapping a box that is already checked keeps it checked
			// and writes the same value again.
			fanfu.setChecked(true);
			if (fanfu.isChecked()) {
				if (useridString.equals("")) {
					myDataBaseAdapter.addUserSet(PublicParameters.userid,
							"ExercisePlaySet", "反复");
				} else {
					myDataBaseAdapter.updateUserSet(PublicParameters.userid,
							"ExercisePlaySet", "反复");
				}
			}
			break;
		case R.id.RadioButton_guadufanfu:
			guadufanfu.setChecked(true);
			fanfu.setChecked(false);
			if (guadufanfu.isChecked()) {
				if (useridString.equals("")) {
					myDataBaseAdapter.addUserSet(PublicParameters.userid,
							"ExercisePlaySet", "跨过反复");
				} else {
					myDataBaseAdapter.updateUserSet(PublicParameters.userid,
							"ExercisePlaySet", "跨过反复");
				}
			}
			break;
		default:
			break;
		}
	}
}
