package xx.fjnuit.Control;

import xx.fjnuit.Adapter.WheelAdapter;

/**
 * Wheel items for the whole numbers min..max, written with the given format (e.g. "%02d").
 */
class NumericWheelAdapter implements WheelAdapter {
	private final int min, max;
	private final String format;

	NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	public String getItem(int index) {
		return index >= 0 && index < getItemsCount() ? String.format(format, min + index) : null;
	}

	public int getMaximumLength() {
		return String.format(format, max).length();
	}
}
