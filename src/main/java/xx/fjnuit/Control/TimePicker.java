/*
 * Uses two cyclic WheelViews whose indexes are the hour and minute themselves, since both adapters
 * start at 0. A shared listener reports both values after either wheel moves. reInitTime sets both
 * wheels, so it can fire the listener twice, the first time with the new hour and the old minute.
 */
package xx.fjnuit.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.Adapter.OnWheelChangedListener;
import xx.fjnuit.Adapter.WheelView;

/**
 * Time picker of the homework dialog: an hour wheel (0-23) and a minute wheel (0-59), both
 * cyclic, starting at the current time.
 */
public class TimePicker extends LinearLayout {
	private WheelView hours, mins;
	private OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void onChange(int hour, int munite);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int width = getResources().getDimensionPixelSize(R.dimen.TimePicker_width);
		int height = getResources().getDimensionPixelSize(R.dimen.TimePicker_height);
		hours = wheel(context, new NumericWheelAdapter(0, 23, "%02d"), width, height);
		mins = wheel(context, new NumericWheelAdapter(0, 59, "%02d"), width, height);
		Calendar now = Calendar.getInstance();
		// This runs before any setOnChangeListener call, so setting the initial time reports
		// nothing.
		reInitTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	private WheelView wheel(Context context, NumericWheelAdapter adapter, int width, int height) {
		WheelView wheel = new WheelView(context);
		wheel.setAdapter(adapter);
		// Cyclic wheels wrap out-of-range values instead of ignoring them.
		wheel.setCyclic(true);
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (onChangeListener != null) {
					onChangeListener.onChange(getHourOfDay(), getMinute());
				}
			}
		});
		addView(wheel, new LayoutParams(width, height));
		return wheel;
	}

	public WheelView getHours() {
		return hours;
	}

	public WheelView getMins() {
		return mins;
	}

	public int getHourOfDay() {
		// The index is the hour because the adapter's minimum is 0.
		return hours.getCurrentItem();
	}

	public int getMinute() {
		return mins.getCurrentItem();
	}

	public void reInitTime(int hour, int minute) {
		// Out-of-range values wrap, for example 25 becomes hour 1 and -1 becomes hour 23.
		hours.setCurrentItem(hour);
		mins.setCurrentItem(minute);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}
}
