/*
 * Mutable per-item record of an APK entry's display and download data, read and written through
 * public fields.
 */
package xx.fjnuit.Adapter;

import android.widget.ImageView;

/**
 * 对应每个item缓存，显示到界面的数据
 */
public class apkCache {
	public int id;//apk记录的id
	public String apkName;
	public String apkUrl;
	public String apkMainActivity;
	public String apkPakage;
	public String imageUrl;
	public String apkSize;
	public ImageView imageView;//图片
	/**
	 * Defaults give progress 0 of 100 with state 0 and finish true, so a fresh entry reads as
	 * finished until a caller updates it.
	 */
	public int loadProgress=0;//进度
	public int totalSize= 100;//总大小
	public int downloadState = 0;//下载的状态
	public boolean finish =true;//是否下载完成
	
}
