/*
 * Start/stop contract that PianoNote implements around a rebuilt Connection.
 */
package xx.fjnuit.Core;

public interface IPianoNote {
	/**
	 * 开始连接
	 */
	public void startThread();
	
	/**
	 * 停止连接
	 */
	public void stopThread();
}
