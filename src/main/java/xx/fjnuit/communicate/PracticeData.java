package xx.fjnuit.communicate;

/**
 * One key event as read from the keyboard: the raw bytes of the event and the time stamp, in
 * ticks since the previous event, at which it arrived.
 */
public class PracticeData {
	private byte[] bytes;
	private int timeStamp;

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}
}
