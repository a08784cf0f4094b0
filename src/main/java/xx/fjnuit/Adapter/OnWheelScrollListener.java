/*
 * Callback pair for the start and the end of a WheelView's scrolling.
 */
package xx.fjnuit.Adapter;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
