package xx.fjnuit.Core;

/**
 * 通用_面板
 */
public interface General_Panel {

	/**
	 * 绘图
	 * @param xMin 最小X轴值
	 * @param yMin 最小Y轴值
	 * @param grid_wid 最小格子宽度
	 */
	public void play(int xMin,int yMin,int grid_wid);
}
