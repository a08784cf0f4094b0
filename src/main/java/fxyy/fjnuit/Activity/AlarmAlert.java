/*
 * Shows the ringing-alarm dialog when the alarm broadcast fires. onCreate reads the saved alarm
 * rows. The dialog ignores the back key and outside taps, so it closes through its button. The
 * button handler reads the first row's loop flag and interval: a looping alarm is scheduled again
 * that many minutes ahead through AlarmHelper, otherwise the row is saved with its switch set to
 * "0".
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class AlarmAlert extends Activity {
	MyDataBaseAdapter myDataBaseAdapter = null;
	AlarmHelper alarmhelper;
	List<HashMap<String, Object>> values = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		myDataBaseAdapter = new MyDataBaseAdapter(this);
		// At least one row must exist, because the click handler reads values.get(0) without a
		// size check.
		values = myDataBaseAdapter.getAlarmClock();
		showdialog(this);
	}

	public void showdialog(final Context context) {
		final Dialog dialog = new Dialog(context, R.style.showdialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		dialog.setCancelable(false); // 点击不消失
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.alarm_alert);
		Button button_clock_wsl = (Button) dialog
				.findViewById(R.id.button_clock_wsl);
		button_clock_wsl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AlarmAlert.this.finish();
				alarmhelper = new AlarmHelper(context);
				String mLoop = values.get(0).get("loop").toString();
				int mDuration = Integer.valueOf(values.get(0).get("time")
						.toString());
				// Example: loop "1" with time 10 schedules the next ring ten minutes after the
				// click, while loop "0" schedules nothing and only writes switch "0" with the same
				// loop and time back to the database.
				if ("1".equals(mLoop)) {
					alarmhelper.setAlarm(mDuration);
				} else {
					myDataBaseAdapter.updateAlarmClock("0", mLoop, mDuration);
				}
			}
		});
		dialog.show();
	}
}
