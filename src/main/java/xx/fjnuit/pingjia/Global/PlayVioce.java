/*
 * Keeps one static MediaPlayer for the whole process. MediaPlayer.prepare is synchronous, so a
 * network path blocks the calling thread until enough is buffered.
 */
package xx.fjnuit.pingjia.Global;

import android.media.MediaPlayer;

/**
 * 播放点评的语音：start 的第二个参数是 mp3 的网址或本地文件路径。同一时间只放一段，
 * 新的一段开始时停掉上一段。其余参数各调用处都传 0、""、null、0，不使用。
 */
public class PlayVioce {

	private static MediaPlayer player;

	public void start(int type, String path, String title, Object listener, int position) {
		synchronized (PlayVioce.class) {
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			try {
				player.setDataSource(path);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				player.release();
				player = null;
			}
		}
	}
}
