/*
 * Single-method callback that passes an int view value to its implementer.
 */
package xx.fjnuit.Global;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
