/*
 * Shows a list of downloadable apps described by a remote config.xml, caching that file and
 * version.xml under external storage. On start, and when the update button is pressed, a worker
 * thread runs initData. It downloads version.xml, refreshes config.xml only when the remote
 * version number is higher than the cached one, and parses the cached config into sparseArray. It
 * then posts a message to handler, which runs on the main thread and either builds the list
 * adapter or shows a no-network toast.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import xx.fjnuit.Adapter.AppListAdapter;
import xx.fjnuit.Adapter.DownloadManager;
import xx.fjnuit.Adapter.apkCache;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Dialog.createDialogFactory;

public class babyApp extends Activity {
	ListView ListView_sc;
	Button zhishi_update;
	Dialog dialog;
	/**
	 * configXMl replaces this whole array on the worker thread, and handler reads it on the main
	 * thread; keys are zero-based entry positions in config.xml.
	 */
	SparseArray<apkCache> sparseArray = new SparseArray<apkCache>();
	Pubicfunction pubicfunction = new Pubicfunction();
	/**
	 * Cache directory for config.xml and version.xml; initData creates it, together with
	 * imagePath, before copying files into it.
	 */
	String configPath = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/babyAPP/cache/config/";
	String imagePath = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/babyAPP/cache/image/";
	String configName = "config.xml";
	String versionName = "version.xml";
	AppListAdapter appListAdapter = null;
	/**
	 * Built when the activity is constructed on the main thread, so messages that sendMsg posts
	 * from the worker thread are handled where the dialog and list may be touched. Message 0 means
	 * data is ready, possibly as an empty list; 1 means offline with no cached config.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				appListAdapter = new AppListAdapter(babyApp.this, sparseArray);
				appListAdapter.setListView(ListView_sc);
				ListView_sc.setAdapter(appListAdapter);
				break;
			case 1:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Loading can end after the user has left the screen, so no toast is shown for a
				// finishing activity.
				if (!babyApp.this.isFinishing()) {
					Toast.makeText(babyApp.this, "网络未连接！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.babyapp);
		ListView_sc = (ListView) findViewById(R.id.ListView_sc);
		zhishi_update = (Button) findViewById(R.id.zhishi_update);
		zhishi_update.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog = createDialogFactory.showTipDialog_tip(babyApp.this,
						"加载数据...");
				dialog.show();
				if (netWorkConnect()) {
					new Thread(new Runnable() {
						public void run() {
							initData();
						}
					}).start();
				} else {
					dialog.dismiss();
					Toast.makeText(babyApp.this, "网络未连接", Toast.LENGTH_LONG).show();
				}
			}

		});

		if (netWorkConnect()) {
			dialog = createDialogFactory.showTipDialog_tip(this, "加载数据...");
			dialog.show();
			new Thread(new Runnable() {

				public void run() {
					initData();
				}
			}).start();

		} else {
			Toast.makeText(babyApp.this, "网络未连接,请连接网络", Toast.LENGTH_LONG).show();

		}
		ListView_sc.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// On every scroll, publishes the index of the first visible row through a static
				// DownloadManager field, so that class can read it without a reference to this
				// list.
				DownloadManager.firstVisibleItemValues = firstVisibleItem;
			}
		});

	}

	/**
	 * 发送消息的函数
	 */
	public void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 初始化函数
	 */
	public synchronized void initData() {
		// Synchronized on the activity so the startup thread and a thread started by the update
		// button never interleave their downloads and file copies. Each branch ends with one
		// sendMsg call.
		if (netWorkConnect()) {
			try {

				// The remote version.xml is written to the storage root, not the cache, so it can
				// be compared before replacing the cached copy; a failed download is only logged.
				down_file(
						"http://www.babyapp.example/app/LatestVersion/babyAPP/config/version.xml",
						Environment.getExternalStorageDirectory().getPath()
								.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
			createDic(configPath);
			createDic(imagePath);
			// A freshly created version.xml has length 0, which sends it into the first-load
			// branch below.
			createFile(configPath + versionName);
			File file1 = new File(configPath + versionName);
			File copy_to_path = new File(Environment
					.getExternalStorageDirectory().getPath()
					+ "/version.xml");
			long n = file1.length();
			// A cached file of at most 5 bytes counts as holding no version. Examples are the
			// empty file just created, or a cache that configXMl cleared. The download is then
			// copied in unconditionally and config.xml is fetched straight into the cache.
			if (n <= 5) {
				try {
					forTransfer(copy_to_path, file1);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				copy_to_path.delete();
				try {
					down_file(
							"http://www.babyapp.example/app/LatestVersion/babyAPP/config/config.xml",
							configPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (pubicfunction.fileExit(configPath + configName)) {
					configXMl(configPath + configName);
				}
				sendMsg(0);
			} else {
				// versionXml leaves a slot null when parsing fails, which counts as 0. Example:
				// remote "1.2" against cached "1.1" gives a > b, so the config is refreshed; equal
				// values keep the cache.
				String content[] = versionXml(Environment
						.getExternalStorageDirectory().getPath()
						+ "/version.xml");
				String content1[] = versionXml(configPath + versionName);
				float a = content[0] == null ? 0 : Float.parseFloat(content[0].toString());
				float b = content1[0] == null ? 0 : Float.parseFloat(content1[0].toString());
				if (a > b) {
					file1.delete();
					File copy_to_path1 = new File(configPath + versionName);
					if (!copy_to_path1.exists()) {
						try {
							copy_to_path1.createNewFile();
						} catch (IOException e) {

							e.printStackTrace();
						}
					}
					try {
						forTransfer(copy_to_path, copy_to_path1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					copy_to_path.delete();
					try {
						// Here config.xml goes to the storage root first and is then copied over
						// the cache. If no file is at the root, forTransfer throws before opening
						// the cached file, so the old config survives.
						down_file(
								"http://www.babyapp.example/app/LatestVersion/babyAPP/config/config.xml",
								Environment.getExternalStorageDirectory()
										.getPath().toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					File file2 = new File(configPath + configName);
					File copy_to_path2 = new File(Environment
							.getExternalStorageDirectory().getPath()
							+ "/config.xml");
					try {
						forTransfer(copy_to_path2, file2);
					} catch (Exception e) {
						e.printStackTrace();
					}
					copy_to_path2.delete();
					if (pubicfunction.fileExit(configPath + configName)) {
						configXMl(configPath + configName);
					}
					sendMsg(0);
				} else {
					// 如果服务器拿不到最新config,有缓存先用缓存
					File file2 = new File(configPath + configName);
					if (file2.exists()) {
						configXMl(configPath + configName);
						sendMsg(0);
					} else {
						sendMsg(0);
					}
				}
			}
		} else {
			// 无网络时，解析缓存文件
			File file2 = new File(configPath + configName);
			if (file2.exists()) {
				configXMl(configPath + configName);
				sendMsg(0);
			} else {
				// The only failure report: offline with no cached config.
				sendMsg(1);
			}
		}
	}

	/**
	 * 检测网络是否连接
	 */

	public Boolean netWorkConnect() {
		// True only when an active network exists and reports itself available; the server is not
		// contacted.
		boolean netSataus = false;
		ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			netSataus = true;
		} else {
			netSataus = false;
		}
		return netSataus;

	}

	/**
	 * 创建文件夹
	 */
	public void createDic(String path) {
		File dic = new File(path);
		if (!dic.exists()) {
			dic.mkdirs();
		}
	}

	/**
	 * 创建文件
	 */
	public void createFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取缓存的version.xml的修改时间
	 */
	public long getFileCreateTime(String path, boolean values) {
		long a = 0;
		File file = new File(configPath + versionName);
		if (file.exists()) {
			if (values) {
				file.delete();
			}
			a = file.lastModified();
		}

		return a;

	}

	/**
	 * 解析version.xml文件
	 * 
	 */
	public String[] versionXml(String xmlpath) {
		// Only the first "values" entry is read. With two slots, the guard i + 1 < 2 stops the
		// loop after i = 0, giving [version, configUrl]. Parse errors leave both slots null.
		String values[] = new String[2];
		File file = new File(xmlpath);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			org.w3c.dom.Document doc = builder.parse(file);
			NodeList nl = doc.getElementsByTagName("values");
			for (int i = 0; i < nl.getLength() && i + 1 < values.length; i++) {
				values[i] = doc.getElementsByTagName("version").item(i)
						.getFirstChild().getNodeValue();
				values[i + 1] = doc.getElementsByTagName("configUrl").item(i)
						.getFirstChild().getNodeValue();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return values;
	}

	/**
	 * 解析config.xml
	 * 
	 * @param path
	 *            文件路径
	 */
	public void configXMl(String path) {
		// Results go into a fresh array that replaces sparseArray at the end, so entries parsed
		// before a failure are kept. Entry i takes the i-th occurrence of each tag, so every tag
		// must appear once per "values" entry.
		SparseArray<apkCache> parsed = new SparseArray<apkCache>();
		File file = new File(path);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			org.w3c.dom.Document doc = builder.parse(file);
			NodeList nl = doc.getElementsByTagName("values");
			for (int i = 0; i < nl.getLength(); i++) {
				apkCache apkCache = new apkCache();
				apkCache.imageUrl = doc.getElementsByTagName("imageUrl")
						.item(i).getFirstChild().getNodeValue();
				apkCache.apkName = doc.getElementsByTagName("apkName").item(i)
						.getFirstChild().getNodeValue();
				apkCache.id = i;
				apkCache.apkMainActivity = doc.getElementsByTagName("mainActivity").item(i).getFirstChild().getNodeValue();
				apkCache.apkPakage = doc.getElementsByTagName("package")
						.item(i).getFirstChild().getNodeValue();
				apkCache.apkUrl = doc.getElementsByTagName("apkUrl").item(i)
						.getFirstChild().getNodeValue();
				// downloadState 5 marks an installed package, 6 an APK already at the storage
				// root, and 0 neither.
				if (checkAPkExit(this, apkCache.apkPakage)) {
					apkCache.downloadState = 5;
				} else {
					// Example: an apkUrl ending "/apps/game.apk" is looked up as <external
					// storage>/game.apk.
					if (fileExit(Environment.getExternalStorageDirectory()
							.getPath()
							+ "/"
							+ apkCache.apkUrl.substring(apkCache.apkUrl
									.lastIndexOf("/") + 1))) {
						apkCache.downloadState = 6;
					} else {
						apkCache.downloadState = 0;
					}
				}
				apkCache.totalSize = Integer.valueOf(doc
						.getElementsByTagName("apkSize").item(i)
						.getFirstChild().getNodeValue());
				apkCache.loadProgress = 0;
				parsed.put(i, apkCache);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// After both cached files are deleted, the next initData recreates an empty
			// version.xml of length 0. It takes the first-load branch and downloads both files
			// again.
			e.printStackTrace();
			// 清掉被污染的文件
			pubicfunction.deleteFile(configPath + configName);
			pubicfunction.deleteFile(configPath + versionName);
		}
		sparseArray = parsed;
	}

	/**
	 * 判断文件是否存在
	 */
	public boolean fileExit(String path) {
		boolean flag = false;
		File file = new File(path);
		if (file.exists()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断指定的应用程序是否安装
	 */
	public boolean checkAPkExit(Context mContext, String packageName) {
		// Null or empty names give false. Otherwise the package counts as present when the package
		// manager resolves it; GET_UNINSTALLED_PACKAGES also matches apps removed but with data
		// kept.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			mContext.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 下载文件
	 */
	public void down_file(String url, String path) throws IOException {

		// The file name is the URL's last path segment, e.g. ".../config/version.xml" with path P
		// becomes P/version.xml, and any existing file is replaced. The input stream is closed
		// even if writing fails.
		String filename = url.substring(url.lastIndexOf("/") + 1);
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		if (is == null) {
			throw new RuntimeException("stream is null");
		}
		File file = new File(path, filename);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			while (true) {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
			}
		} finally {
			try {
				is.close();
			} catch (Exception ex) {
				Log.e("tag", "error: " + ex.getMessage(), ex);
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	// 进行文件拷贝的函数
	public static long forTransfer(File f1, File f2) throws Exception {
		// Copies f1 over f2 through transferTo in chunks of at most 20 MiB and returns the elapsed
		// milliseconds. Example: a 45 MiB file goes as 20, 20 and 5 MiB. f1 must exist, or
		// FileInputStream throws before f2 is opened.
		int bytes = 20 * 1024 * 1024;
		int count = 0;
		Date da1 = new Date();
		long time1 = da1.getTime();
		FileInputStream in = new FileInputStream(f1);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f2);

			FileChannel inC = in.getChannel();
			FileChannel outC = out.getChannel();
			while (true) {
				if (inC.position() == inC.size()) {
					inC.close();
					outC.close();
					break;
				}
				if ((inC.size() - inC.position()) < 20 * 1024 * 1024)
					bytes = (int) (inC.size() - inC.position());
				else

					bytes = 20 * 1024 * 1024;
				inC.transferTo(inC.position(), bytes, outC);
				inC.position(inC.position() + bytes);

				count++;
			}
		} finally {
			try {
				in.close();
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}

		Date da2 = new Date();
		long time2 = da2.getTime();
		return time2 - time1;

	}

	/**
	 * 返回事件的监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back. If the list was built, it stops downloads on a new DownloadManager and on
		// the shared instance and unregisters the adapter. While data is still loading, it only
		// closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (appListAdapter != null) {
				DownloadManager donDownloadManager = new DownloadManager();
				donDownloadManager.StopDownLoadTask();
				DownloadManager.getInstance().StopDownLoadTask();
				appListAdapter.unRegis(this);
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers ways of closing the activity other than the back key.
		if (appListAdapter != null) {
			appListAdapter.unRegis(this);
		}
	}

}
