/*
 * Receives the alarm broadcast and reads the switch of the first saved alarm row: when it is 1 the
 * AlarmAlert screen is opened, otherwise the pending alarm is cancelled.
 */
package fxyy.fjnuit.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class CallAlarm extends BroadcastReceiver {
	MyDataBaseAdapter myDataBaseAdapter = null;
	AlarmHelper alarmHelper = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		myDataBaseAdapter = new MyDataBaseAdapter(context);
		List<HashMap<String, Object>> values = myDataBaseAdapter
				.getAlarmClock();
		int ismake = Integer.valueOf(values.get(0).get("switch").toString());
		if (ismake == 1) {
			intent.setClass(context, AlarmAlert.class);
			// A receiver has no activity task of its own, so starting an activity from its context
			// needs FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			alarmHelper = new AlarmHelper(context);
			alarmHelper.closeAlarm();
		}
	}

}
