package xx.fjnuit.Core;

import java.io.File;

/**
 * Controls a MIDI session and decides a two-player result.
 */
public interface IMIDIResult {
	/**
	 * 读取数据获得字符串
	 */
	public String result(File midi);
	
	/**
	 * 开始连接
	 */
	public void start();
	
	/**
	 * 继续
	 */
	public void conti();
	
	/**
	 * 暂停
	 */
	public void pause();
	
	/**
	 * 停止
	 */
	public File stop();
	
	/**
	 * 判断1P是否赢
	 * @param score_1p
	 * @param score_2p
	 * @return true/false 1P赢/输
	 */
	public boolean is1PWin(double score_1p,double score_2p);
	
}
