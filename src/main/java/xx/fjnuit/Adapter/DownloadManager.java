package xx.fjnuit.Adapter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the APKs of babyApp's list, one thread per APK, to the SD card root under the file
 * name of apkUrl (where babyApp looks for a downloaded APK). While it runs the entry's
 * downloadState is 1 and loadProgress counts to totalSize; when done the state is 6
 * (downloaded). StopDownLoadTask stops every running download and deletes the unfinished
 * files. firstVisibleItemValues is the list's first visible row, kept by babyApp's scroll
 * listener.
 */
public class DownloadManager {
	public static int firstVisibleItemValues = 0;
	private static DownloadManager instance;
	private static volatile boolean stop = false;
	private Handler handler = new Handler(Looper.getMainLooper());

	public DownloadManager() {
	}

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public static String apkPath(apkCache apk) {
		return Environment.getExternalStorageDirectory().getPath() + "/"
				+ apk.apkUrl.substring(apk.apkUrl.lastIndexOf("/") + 1);
	}

	/** Starts the download of apk; onChange runs on the main thread after every step. */
	public void startDownLoadTask(final apkCache apk, final Runnable onChange) {
		stop = false;
		apk.downloadState = 1;
		apk.finish = false;
		apk.loadProgress = 0;
		new Thread() {
			public void run() {
				File file = new File(apkPath(apk));
				try {
					URLConnection conn = new URL(apk.apkUrl).openConnection();
					conn.connect();
					if (conn.getContentLength() > 0) {
						apk.totalSize = conn.getContentLength();
					}
					InputStream is = conn.getInputStream();
					try {
						FileOutputStream fos = new FileOutputStream(file);
						try {
							byte[] buf = new byte[4096];
							int n;
							while (!stop && (n = is.read(buf)) != -1) {
								fos.write(buf, 0, n);
								apk.loadProgress += n;
								handler.post(onChange);
							}
						} finally {
							fos.close();
						}
					} finally {
						is.close();
					}
					if (stop) {
						file.delete();
						apk.downloadState = 0;
						apk.loadProgress = 0;
					} else {
						apk.loadProgress = apk.totalSize;
						apk.downloadState = 6;
					}
				} catch (Exception e) {
					e.printStackTrace();
					file.delete();
					apk.downloadState = 0;
					apk.loadProgress = 0;
				}
				apk.finish = true;
				handler.post(onChange);
			}
		}.start();
	}

	public void StopDownLoadTask() {
		stop = true;
	}
}
