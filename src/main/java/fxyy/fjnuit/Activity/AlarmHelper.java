/*
 * Schedules and cancels one wake-up broadcast to CallAlarm through AlarmManager, and guards
 * register and unregister calls for two broadcast receivers with per-instance flags. setAlarm and
 * closeAlarm build the same PendingIntent (the CallAlarm intent with request code 0), so a later
 * setAlarm replaces the pending alarm and closeAlarm from any helper cancels it. The receiver
 * flags live in the helper object, so unregistering has to go through the same instance that
 * registered.
 */
package fxyy.fjnuit.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

public class AlarmHelper {
	private Context context;
	Calendar mCalendar = null;
	public AlarmManager mAlarmManager = null;
	PendingIntent sender;
	private boolean isRegisterReceiver = false;// 注册广播标识
	private boolean isRegisterReceiver_clock = false;
	int i = 0;
	boolean isfrool = true;

	private AlarmHelper() {
	}

	public AlarmHelper(Context context) {
		this.context = context;
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		mCalendar = Calendar.getInstance();

	}

	/**
	 * Adds value minutes to the current time by editing the hour and minute fields. For 14:55:30
	 * and value 10, 55+10=65 reaches 60, so the hour becomes 15 and the minute 5, giving
	 * 15:05:30.000. An hour of 24 is carried into the next day by the Calendar's default lenient
	 * mode.
	 */
	public void setAlarm(int value) {
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		int hous = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);
		int second = mCalendar.get(Calendar.SECOND);
		if ((value + minute) >= 60) {
			hous++;
			minute = (value + minute) - 60;
		} else {
			minute += value;
		}

		mCalendar.setTimeInMillis(System.currentTimeMillis());
		mCalendar.set(Calendar.HOUR_OF_DAY, hous);
		mCalendar.set(Calendar.MINUTE, minute);
		mCalendar.set(Calendar.SECOND, second);
		mCalendar.set(Calendar.MILLISECOND, 0);
		System.out.println(hous + "h" + minute + "min");
		Intent intent = new Intent(context, CallAlarm.class);
		// With flags 0, the same intent and the same request code reuse any existing
		// PendingIntent, and AlarmManager.set replaces an alarm already set for that
		// PendingIntent.
		sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(),
				sender);
	}

	public void closeAlarm() {
		System.out.println("mAlarmManager==null" + (mAlarmManager == null)
				+ "  sender==null:" + (sender == null));
		// A new helper has no sender yet: cancel the same broadcast that setAlarm schedules.
		if (sender == null) {
			sender = PendingIntent.getBroadcast(context, 0, new Intent(context, CallAlarm.class), 0);
		}
		mAlarmManager.cancel(sender);
		System.out.println("closeAlarm=======关闭");
	}

	// 注册锁屏、解锁广播监听器
	// flase 当前未注册
	// true 当前已注册
	public void registerScreenActionReceiver(BroadcastReceiver mScreenBroadcastReceiver,
			Context mContext) {
		// The flag stops a second call from registering the same receiver twice. Unregister checks
		// it because unregistering a receiver that is not registered throws.
		if (!isRegisterReceiver) {
			// 注册锁屏、解锁广播监听器
			isRegisterReceiver = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			System.out.println("注册屏幕解锁、加锁广播接收者...");
			mContext.registerReceiver(mScreenBroadcastReceiver, filter);
		}
	}

	// 注销锁屏、解锁广播监听器
	public void unRegisterScreenActionReceiver(
			BroadcastReceiver mScreenBroadcastReceiver, Context mContext) {

		if (isRegisterReceiver) {
			isRegisterReceiver = false;
			System.out.println("注销屏幕解锁、加锁广播接收者...");
			mContext.unregisterReceiver(mScreenBroadcastReceiver);
		}

	}

	private void registerClockActionReceiver(
			BroadcastReceiver mListChangeBroadcastReceiver, Context mContext) {
		if (!isRegisterReceiver_clock) {
			// 注册闹钟广播监听器
			isRegisterReceiver_clock = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("Intent.ACTION_CLOCK_WSL");
			System.out.println("闹钟接收者...");
			mContext.registerReceiver(mListChangeBroadcastReceiver, filter);
		}

	}

	private void unRegisterClockActionReceiver(
			BroadcastReceiver mListChangeBroadcastReceiver, Context mContext) {
		if (isRegisterReceiver_clock) {
			isRegisterReceiver_clock = false;
			System.out.println("注销闹钟广播接收者...");
			mContext.unregisterReceiver(mListChangeBroadcastReceiver);
		}
	}

}
