/*
 * Shows a download progress dialog, and one constructor downloads a list of files on a background
 * thread. The worker never touches views: setflag posts what-codes to handler. Case 3 builds and
 * shows the dialog, cases 0 and 1 set the bar and percentage, and case 2 dismisses it and forwards
 * black_int to the caller's handler through getflag. fileSize and downLoadFileSize are written by
 * the worker and read on the handler's thread.
 */
package xx.fjnuit.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import xx.fjnuit.Control.Pubicfunction;

/**
 * @name loadprogress.java
 * @use 下载进度dialog
 * 
 */
public class loadprogress {
	
	/**
	 * Maximum of the progress bar; down_file_zip overwrites it for each file with the response
	 * Content-Length.
	 */
	int fileSize = 100;
	int downLoadFileSize = 0;
	Context context;

	ProgressBar pb;
	TextView tv;
	String tip="更新完成！";

	Dialog prpsessDialog = null;

	int black_int=0;

	Handler blackHandler;// 回调
	
	/**
	 * Created with no looper argument, so it runs on the looper of the thread that constructs this
	 * object, and messages posted by the worker are handled there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) { // 处理子线程消息
			super.handleMessage(msg);
			switch (msg.what) {
			// Case 0 has no break, so after resetting the bar and its maximum it also runs case 1
			// and redraws the progress and percentage.
			case 0:
				pb.setProgress(0);
				pb.setMax(fileSize);
			case 1:
				// 刷新进度条和百分比
				pb.setProgress(downLoadFileSize);
				// The division is done in float before truncation: 512 of 2048 bytes gives 0.25 *
				// 100 = 25, whereas integer division would give 0.
				int result = (int) (((float) downLoadFileSize / fileSize) * 100);
				tv.setText(result + "%");
				break;
			case 2:
				// 更新完成后的动作，关闭进度条等
				if (prpsessDialog != null && prpsessDialog.isShowing()) {
					prpsessDialog.dismiss();
					prpsessDialog = null;
					
					getflag(black_int);//主页面回调
				}
				break;
			case 3:
				
				//显示下载
				prpsessDialog = new Dialog(context, R.style.showdialog);
				prpsessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				prpsessDialog.setContentView(R.layout.update_datapackage);
				prpsessDialog.setCanceledOnTouchOutside(false);
				pb = (ProgressBar) prpsessDialog.findViewById(R.id.down_pb);
				tv = (TextView) prpsessDialog.findViewById(R.id.tv);

				prpsessDialog.show();
				
				
				break;
			}
		}
	};

	public loadprogress(Context context,int maxsize) {
		this.context = context;
		fileSize=maxsize;
		prpsessDialog = new Dialog(context, R.style.showdialog);
		prpsessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		prpsessDialog.setContentView(R.layout.update_datapackage);
		prpsessDialog.setCanceledOnTouchOutside(false);
		pb = (ProgressBar) prpsessDialog.findViewById(R.id.down_pb);
		tv = (TextView) prpsessDialog.findViewById(R.id.tv);

		prpsessDialog.show();
	}
	
	public loadprogress(final Context context,final int maxsize,final ArrayList<String> loadurl,final String loadfilepath,String toate,Handler cominHandler,int balck_int) {
		this.context = context;
		this.black_int=balck_int;
		fileSize=maxsize;
		tip=toate;
		// Posting 3 instead of building the dialog here keeps view work on the handler's thread.
		// It is queued before the worker starts, so pb and tv exist before any 0 or 1 message is
		// handled.
		setflag(3);

		blackHandler=cominHandler;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Files are fetched one after another. An IOException on one file is printed and
				// the loop moves to the next, and 2 is posted after the loop either way.
				for(int i=0;i<loadurl.size();i++)
				{
					try {
						down_file_zip(loadurl.get(i).toString(),loadfilepath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				setflag(2);
			}
		}).start();
	}

	public void resetProgress() {
		setflag(0);
	}

	/**
	 * values is the handler code to post, normally 1, which redraws the bar with loadfileProgress.
	 */
	public void updateProgress(int values, int loadfileProgress) {
		this.downLoadFileSize = loadfileProgress;
		setflag(values);
	}

	/**
	 * Stores toate in tip and posts 2, which closes the dialog and fires the callback.
	 */
	public void finishProgress(String toate) {
		tip=toate;
		setflag(2);
	}

	public void down_file_zip(String url, String path) throws IOException {

		// The saved file name is the last path segment of the URL as given, before any encoding.
		String filename = url.substring(url.lastIndexOf("/") + 1);

		/* 下载文件 */

		String urlStr = "";
		String[] strs = url.split("/");
		int i = 0;
		for (String s : strs) {
			if (i == strs.length - 1) { // 最后
				if (Pubicfunction.isChinese(s)) {
					urlStr = urlStr + URLEncoder.encode(s, "UTF-8");
				} else {
					urlStr = urlStr + s;
				}
			} else {
				if (Pubicfunction.isChinese(s)) {
					urlStr = urlStr + URLEncoder.encode(s, "UTF-8") + "/";
				} else {
					urlStr = urlStr + s + "/";
				}
			}
			i++;
		}

		// 下载函数
		URL myURL = new URL(urlStr);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		FileOutputStream fos = null;
		try {
		// A missing or zero length aborts this file with an IOException, which the worker loop
		// catches; the finally block still closes the streams.
		this.fileSize = conn.getContentLength();// 根据响应获取文件大小
		Log.i("value", "length = " + this.fileSize);
		if (this.fileSize <= 0)
			throw new IOException("无法获知文件大小 ");
		if (is == null)
			throw new RuntimeException("stream is null");
		// 把数据存入路径+文件名
		File file = new File(path, filename);
		fos = new FileOutputStream(file);
		byte buf[] = new byte[1024];
		downLoadFileSize = 0;
		// 发送进度消息
		setflag(0);
		// Reads in 1024-byte chunks until read returns -1, posting 1 after each chunk so the bar
		// follows downLoadFileSize.
		do {
			// 循环读取
			int numread = is.read(buf);
			if (numread == -1) {
				break;
			}
			// 传入这个文件到上面申明的路径
			fos.write(buf, 0, numread);
			downLoadFileSize += numread;
			// 发送进度消息
			setflag(1);// 刷新下载进度
		} while (true);
		} finally {
		// The input close is wrapped so a failure there is only logged and the output stream is
		// still closed.
		try {
			is.close();

		}

		catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
		if (fos != null) {
			fos.close();
		}
		}

	}


	/**
	 * Each call posts a new Message to the same handler, so codes are handled in the order they
	 * were sent.
	 */
	public void setflag(int values) {
		Message msg2 = new Message();
		msg2.what = values;
		handler.sendMessage(msg2);
	}
	//回调1
	@SuppressWarnings("static-access")
	public void getflag(int values) {
		// obtainMessage binds the message to blackHandler, so sendToTarget delivers what=black_int
		// to the caller's handler.
		Message msg = blackHandler.obtainMessage();
		msg.what = values;
		msg.sendToTarget();
	}

}
