/*
 * Plain holder pairing an int position before playback with the position after it, with no checks
 * on either value.
 */
package xx.fjnuit.Core;

/**
 * 结果映射类
 * Mapping
 */
public class ResultMapping {
	/**
	 * 播放时处在的位置
	 */
	private int sourceLoc;
	/**
	 * 播放后处在的位置
	 */
	private int targetLoc;
	public int getSourceLoc() {
		return sourceLoc;
	}
	public void setSourceLoc(int sourceLoc) {
		this.sourceLoc = sourceLoc;
	}
	public int getTargetLoc() {
		return targetLoc;
	}
	public void setTargetLoc(int targetLoc) {
		this.targetLoc = targetLoc;
	}
}
