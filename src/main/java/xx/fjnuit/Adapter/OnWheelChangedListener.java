/*
 * Callback for a WheelView whose value changed, given the old and new values.
 */
package xx.fjnuit.Adapter;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
