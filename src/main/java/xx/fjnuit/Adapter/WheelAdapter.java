/*
 * Supplies a wheel with its item count, the text at each index and a maximum length.
 */
package xx.fjnuit.Adapter;

public interface WheelAdapter {
    public int getItemsCount();
    public String getItem(int index);
    public int getMaximumLength();
}
