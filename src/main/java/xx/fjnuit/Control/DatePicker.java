/*
 * Builds three WheelViews side by side whose indexes map to a date: the year index plus firstYear,
 * the month index plus one, and the day index plus one. All three share one kind of change
 * listener. A year or month change re-fits the day wheel, and any change reports the date and
 * weekday to the OnChangeListener. The day wheel starts with no adapter and gets its days from
 * fitDays once all three wheels exist.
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
 * Date picker of the homework dialog: year, month (1-12) and day wheels, starting at today.
 * The day wheel holds as many days as the chosen month has.
 */
public class DatePicker extends LinearLayout {
	/**
	 * The year wheel is not cyclic and begins at the current year, so only the current year and
	 * the nine after it can be picked.
	 */
	private static final int YEARS = 10;
	private final int firstYear;
	private WheelView years, months, days;
	private OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void onChange(int year, int month, int day_of_month, int day_of_week);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int width1 = getResources().getDimensionPixelSize(R.dimen.DatePicker_width1);
		int width2 = getResources().getDimensionPixelSize(R.dimen.DatePicker_width2);
		int height = getResources().getDimensionPixelSize(R.dimen.DatePicker_height);
		Calendar today = Calendar.getInstance();
		firstYear = today.get(Calendar.YEAR);
		years = wheel(context, new NumericWheelAdapter(firstYear, firstYear + YEARS - 1, "%d"), width1, height);
		months = wheel(context, new NumericWheelAdapter(1, 12, "%02d"), width2, height);
		days = wheel(context, null, width2, height);
		fitDays();
		months.setCyclic(true);
		days.setCyclic(true);
		// Calendar.MONTH is 0-based like the wheel index. A month other than January fires the
		// listener, which re-fits the days for that month before the day is set; in January, the
		// fitDays call above already used month 1.
		months.setCurrentItem(today.get(Calendar.MONTH));
		days.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
	}

	private WheelView wheel(Context context, NumericWheelAdapter adapter, int width, int height) {
		WheelView wheel = new WheelView(context);
		wheel.setAdapter(adapter);
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only year and month change a month's length, so a day change skips the re-fit.
				if (wheel != days) {
					fitDays();
				}
				if (onChangeListener != null) {
					Calendar c = Calendar.getInstance();
					// Calendar months are 0-based, hence getMonth() - 1. DAY_OF_WEEK runs from 1
					// for Sunday to 7 for Saturday.
					c.set(getYear(), getMonth() - 1, getDay());
					onChangeListener.onChange(getYear(), getMonth(), getDay(), c.get(Calendar.DAY_OF_WEEK));
				}
			}
		});
		addView(wheel, new LayoutParams(width, height));
		return wheel;
	}

	/** Gives the day wheel the length of the chosen month, keeping the day where it fits. */
	private void fitDays() {
		// Returns while the day wheel does not exist yet.
		if (days == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		// clear() drops the time fields, so only the set date decides the month.
		c.clear();
		c.set(getYear(), getMonth() - 1, 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// For example, day index 30 (the 31st) when February with 28 days is chosen becomes index
		// 27, the 28th.
		int day = Math.min(days.getCurrentItem(), max - 1);
		// The new adapter keeps the old index, so setCurrentItem only fires when the day had to be
		// pulled back.
		days.setAdapter(new NumericWheelAdapter(1, max, "%02d"));
		days.setCurrentItem(day);
	}

	public int getYear() {
		return firstYear + years.getCurrentItem();
	}

	public int getMonth() {
		return months.getCurrentItem() + 1;
	}

	public int getDay() {
		return days.getCurrentItem() + 1;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}
}
