/*
 * Lets the user pick one of three exercise levels using check boxes that act as a single choice,
 * and stores the choice per user as setting "Exercise" with the value "1", "2" or "3". onCreate
 * builds the screen and checks the box for the stored level. In onClick, each box tap unchecks the
 * other two, writes the new value through MyDataBaseAdapter and sets global.tanzou_leixing. The
 * close button only finishes the activity.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class lianximoshi extends Activity implements View.OnClickListener {
	Button close;
	// 平常
	CheckBox putong;
	// 高级
	CheckBox gaoji;
	// 大师
	CheckBox dashi;

	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);

	String useridString;
	String valueString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.lianximoshi);

		findView();

		// An empty string from getUserSetUserid is taken to mean the user has no stored settings
		// row, so nothing is preselected and every box starts unchecked.
		useridString = myDataBaseAdapter
				.getUserSetUserid(PublicParameters.userid);

		if (!useridString.equals("")) {

			valueString = myDataBaseAdapter.getUserSet(PublicParameters.userid,
					"Exercise");

			// A stored value other than "1", "2" or "3" leaves every box unchecked.
			if (valueString != null) {
				if (valueString.equals("1")) {
					putong.setChecked(true);
				} else if (valueString.equals("2")) {
					gaoji.setChecked(true);
				} else if (valueString.equals("3")) {
					dashi.setChecked(true);
				}
			}
		}

	}

	public void findView() {

		close = (Button) findViewById(R.id.Button_close);
		putong = (CheckBox) findViewById(R.id.RadioButton_putong);
		gaoji = (CheckBox) findViewById(R.id.RadioButton_gaoji);
		dashi = (CheckBox) findViewById(R.id.RadioButton_dashi);
		close.setOnClickListener(this);
		putong.setOnClickListener(this);
		gaoji.setOnClickListener(this);
		dashi.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Read again on each click because the first save adds the row, and a later tap must then
		// update it rather than add it again.
		useridString = myDataBaseAdapter.getUserSetUserid(PublicParameters.userid);
		switch (v.getId()) {
		case R.id.Button_close:
			this.finish();
			break;
		case R.id.RadioButton_putong:
			gaoji.setChecked(false);
			dashi.setChecked(false);
			putong.setChecked(true);
			// With an empty id, addUserSet inserts the first value; otherwise updateUserSet
			// overwrites the stored one.
			if (putong.isChecked()) {
				if (useridString.equals("")) {
					myDataBaseAdapter.addUserSet(PublicParameters.userid,
							"Exercise", "1");
				} else if (!useridString.equals("")) {
					myDataBaseAdapter.updateUserSet(PublicParameters.userid,
							"Exercise", "1");
				}
			}
			// The stored level maps to this global one lower: "1" gives 0, "2" gives 1 and "3"
			// gives 2.
			global.tanzou_leixing = 0;
			break;
		case R.id.RadioButton_gaoji:
			gaoji.setChecked(true);
			putong.setChecked(false);
			dashi.setChecked(false);
			if (gaoji.isChecked()) {
				if (useridString.equals("")) {
					myDataBaseAdapter.addUserSet(PublicParameters.userid,
							"Exercise", "2");
				} else if (!useridString.equals("")) {
					myDataBaseAdapter.updateUserSet(PublicParameters.userid,
							"Exercise", "2");
				}
			}
			global.tanzou_leixing = 1;
			break;
		case R.id.RadioButton_dashi:
			dashi.setChecked(true);
			putong.setChecked(false);
			gaoji.setChecked(false);
			if (dashi.isChecked()) {
				if (useridString.equals("")) {
					myDataBaseAdapter.addUserSet(PublicParameters.userid,
							"Exercise", "3");
				} else if (!useridString.equals("")) {
					myDataBaseAdapter.updateUserSet(PublicParameters.userid,
							"Exercise", "3");

				}
			}
			global.tanzou_leixing = 2;
			break;
		default:
			break;
		}

	}
}
