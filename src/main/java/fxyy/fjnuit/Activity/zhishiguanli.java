/*
 * Lists locally stored books in a padded grid and updates book packages from a server. The update
 * button starts a worker thread that fetches a config list, compares it with the local book folder
 * and posts message 7. The Handler then chains the steps by message code: the selection dialog,
 * per-package zip downloads with progress (8, 9), completion (10), unzipping (3, 6), and finally a
 * reload of the grid (11, 12). The UI thread and worker threads share the fields xuanzhong,
 * pdfPublicFile, gridItems, fileSize and downLoadFileSize, and the threads signal the UI by
 * posting codes through sendMes.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cx.hell.android.pdfview.ChooseFileActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Adapter.zhishiguanli_adapter;
import xx.fjnuit.Control.AllPdfFile;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Control.TasksCompletedView;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 书籍管理
 */
public class zhishiguanli extends ActivityGroup implements View.OnClickListener {
	/**
	 * Adapter of the update selection dialog; showTipDialog replaces it on each run, and the row
	 * checkbox listeners refresh the list through this field.
	 */
	MyAdapter myAdapter;
	zhishiguanli_adapter adapter;
	RelativeLayout RelativeLayout_zhishiguanli;
	GridView contentListView;
	Activity activity;
	Button zhishi_update;
	LinearLayout zhishiLayout;
	Button pathButton;
	TasksCompletedView tasksCompletedView;
	Pubicfunction pubicfunction = new Pubicfunction();
	WebServiceHelper webServiceHelper = new WebServiceHelper();
	private SparseArray<AllPdfFile> appList = new SparseArray<AllPdfFile>();
	ArrayList<String> getpdfPictrueList = new ArrayList<String>();
	String pictruename = "";
	String posion = "";
	/**
	 * Grid rows, each a map with keys "path", "name" and "pictrue"; setListView appends padding
	 * rows whose three values are "##".
	 */
	ArrayList<HashMap<String, String>> gridItems = new ArrayList<HashMap<String, String>>();
	int countValues = 0;
	Context context = null;
	boolean isstop = false;
	String pictruegeshi = ".jpg";
	String pdfgeshi = ".pdf";
	String emptyText = "";
	/**
	 * Selection state kept in step with pdfPublicFile: index i holds the package name when checked
	 * and "" when unchecked. The download and unzip threads read it through a reference they take
	 * when they start.
	 */
	ArrayList<String> xuanzhong = new ArrayList<String>();

	// 插入数据库
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * Package names offered for update, produced by the update thread from the config list and the
	 * local folder listing.
	 */
	ArrayList<String> pdfPublicFile = new ArrayList<String>();
	/**
	 * First visible grid position, saved when scrolling stops; setListView scrolls back to it
	 * after rebuilding the adapter.
	 */
	int gridviewpostion = 0;
	/**
	 * Decoded button images keyed by file path, so setButtonPictrue decodes each path only once.
	 */
	Map<String, Drawable> map = new HashMap<String, Drawable>();
	// 对已下载的书籍进行更新处理
	ArrayList<String> getconfig = new ArrayList<String>();
	ReadWriteFile pdfReadWriteFile = new ReadWriteFile();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.zhishiguanli);
		// Ensures the book picture folder exists before onResume lists it.
		Pubicfunction.createFileDir(PublicParameters.SDPDFPICTRUE);

		if (context == null) {
			context = this;
		}
		if (myDataBaseAdapter == null) {
			myDataBaseAdapter = new MyDataBaseAdapter(context);
		}
		PublicParameters.listviewadater = 1;

		contentListView = (GridView) findViewById(R.id.ListView_contentApps);
		zhishiLayout = (LinearLayout) findViewById(R.id.LinearLayout_sliding);
		pathButton = (Button) findViewById(R.id.zhishi_diypath);
		zhishi_update = (Button) findViewById(R.id.zhishi_update);
		RelativeLayout_zhishiguanli = (RelativeLayout) findViewById(R.id.RelativeLayout_zhishiguanli);
		RelativeLayout_zhishiguanli.setBackgroundDrawable(Pubicfunction
				.readBitmap(this, R.drawable.help_bg));
		// 定制路径
		pathButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(zhishiguanli.this, ChooseFileActivity.class);
				startActivity(intent);
			}
		});

		contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// Case 0 is the idle scroll state, so the position is recorded only after
				// scrolling has stopped.
				case 0:
					gridviewpostion = contentListView.getFirstVisiblePosition();
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				System.out.println("firstVisibleItem:" + firstVisibleItem
						+ "   visibleItemCount: " + visibleItemCount);
			}
		});
		// 对数据包进行更新工作
		zhishi_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new list is assigned instead of clearing the old one, so a thread still
				// holding the old list is not changed under it.
				xuanzhong = new ArrayList<String>();
				pdfPublicFile.clear();
				// Without a connection no thread starts and only the network error toast appears.
				if (pubicfunction.netWorkConnect(zhishiguanli.this)) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The config file is downloaded to the storage root, read as GBK and
							// compared with the names found under SDPDFPICTRUE, then deleted. On
							// IOException message 2 is sent, so a network error toast appears
							// instead of the dialog.
							try {

								// 下载配置文件
								pubicfunction.down_file(
										PublicParameters.pdfDown
												+ PublicParameters.pdfconfigDown,
										Environment.getExternalStorageDirectory()
												.getPath() + "");
								getconfig = pdfReadWriteFile
										.readFileData_GBK(Environment
												.getExternalStorageDirectory()
												.getPath()
												+ "/"
												+ PublicParameters.pdfconfigDown);
								ArrayList<String> info = pubicfunction
										.getSDPointDir_info(PublicParameters.SDPDFPICTRUE);
								for (int i = 0; i < info.size(); i++) {
									System.out.println("info"
											+ info.get(i).toString());
								}
								pdfPublicFile = pubicfunction
										.getArrayListMix(getconfig, info);
								if (pdfPublicFile != null) {
									String base = Environment
											.getExternalStorageDirectory()
											.getPath();
									// Walks backward so that removing index k does not shift
									// entries that are still to be checked.
									for (int k = pdfPublicFile.size() - 1; k >= 0; k--) {
										String name = pdfPublicFile.get(k);
										if (name == null || name.equals("")) {
											continue;
										}
										// The folder name is the package name minus its last four
										// characters, the same name the unzip step later opens and
										// deletes; "book.zip" gives "book". Names of four
										// characters or fewer are checked whole.
										String dir = name.length() > 4 ? name
												.substring(0, name.length() - 4)
												: name;
										// An entry is dropped when either the archive or its
										// folder would resolve outside external storage, as
										// "../x.zip" would.
										if (!isInsideDir(base, name)
												|| !isInsideDir(base, dir)) {
											pdfPublicFile.remove(k);
										}
									}
								}

								

								pubicfunction.deleteFile(Environment
										.getExternalStorageDirectory().getPath()
										+ "/"
										+ PublicParameters.pdfconfigDown);
								
								// Message 7 makes the Handler show either the selection dialog or
								// the no-update toast.
								sendMes(7);
							} catch (IOException e) {
								sendMes(2);
								e.printStackTrace();
							}
						}
					}).start();
				} else {
					sendMes(2);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public void getActivityView(Context context, Class<?> class1) {
		// Old content is removed first so that only the newly started child activity's view fills
		// the panel.
		zhishiLayout.removeAllViews();
		Intent intent = new Intent(context, class1);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window suWindow = getLocalActivityManager().startActivity("suWindow",
				intent);
		zhishiLayout.addView(suWindow.getDecorView(), LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isstop = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the book list from the picture folder every time the screen returns to the
		// front, including after ChooseFileActivity closes.
		gridItems = pubicfunction.getSDPointDir(PublicParameters.SDPDFPICTRUE);
		setListView();
	}

	// 通过图片路径获取
	public void setButtonPictrue(Button button, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the image at full resolution.
		options.inSampleSize = 1;
		Drawable drawable = map.get(path);
		// Only a cache miss decodes the file; later calls with the same path reuse the stored
		// drawable.
		if (drawable == null) {
			Bitmap bm = BitmapFactory.decodeFile(path, options);
			drawable = new BitmapDrawable(bm);
			map.put(path, drawable);
		}
		button.setBackgroundDrawable(drawable);
	}

	// 通过路径获取pdf文件
	public Boolean getPdf(String path) {
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves both paths canonically, so ".." and symbolic links are followed before comparing.
	 * With base "/sdcard", name "../etc/x" becomes "/etc/x", which does not start with "/sdcard/",
	 * so the result is false.
	 */
	private static boolean isInsideDir(String base, String name) {
		try {
			String basePath = new File(base).getCanonicalPath();
			// The trailing separator stops a sibling such as "/sdcard2/x" from matching the base
			// "/sdcard".
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			String filePath = new File(base, name).getCanonicalPath();
			return filePath.startsWith(basePath);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}

	// 使用handler发送消息
	public void sendMes(int flag) {
		// The Handler was created during activity construction, so each flag is handled on the
		// main thread no matter which thread calls this.
		Message message = new Message();
		message.what = flag;
		handler.sendMessage(message);
	}

	/**
	 * Dispatches the message codes that drive the update chain; each case runs on the main thread
	 * and may post the next code.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pubicfunction.showTipDialog_tip("检查是否有更新文件，请稍等！",
						zhishiguanli.this);
				break;
			case 1:
				pubicfunction.dismissTipDialog_tip();
				break;
			case 2:
				pubicfunction.setToast(context, "网络连接出错或网络不稳定！");
				break;
			case 3:
				// The progress dialog closes, then a tip dialog stays up while message 6 unpacks
				// the archives; message 11 closes it.
				if (prpsessDialog != null && prpsessDialog.isShowing()) {
					prpsessDialog.dismiss();
				}
				showTipDialog_tip("正在配置数据包。。。");
				// 用于解析下载的数据包
				sendMes(6);
				break;
			case 4:
				pubicfunction.Toast(zhishiguanli.this, "书籍下载完成！", 5000);
				break;
			case 5:
				setListView();
				break;
			case 6:
				new Thread(new Runnable() {

					@Override
					public void run() {
						final ArrayList<String> xuanzhong = zhishiguanli.this.xuanzhong;
						for (int j = xuanzhong.size() - 1; j >= 0; j--) {
							if (!xuanzhong.get(j).toString().equals("")) {
								try {
									System.out
											.println("&&&&&&&&&&&&&&&:"
													+ Environment
															.getExternalStorageDirectory()
															.getPath()
													+ "/"
													+ xuanzhong.get(j)
															.toString());
									// First pass: unpacks each selected archive, downloaded to the
									// storage root, into the storage root itself.
									Pubicfunction.readByApacheZipFile(
											Environment
													.getExternalStorageDirectory()
													.getPath()
													+ "/"
													+ xuanzhong.get(j)
															.toString(),
											Environment
													.getExternalStorageDirectory()
													.getPath()
													+ "");
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						for (int j = xuanzhong.size() - 1; j >= 0; j--) {
							if (!xuanzhong.get(j).toString().equals("")) {
								try {
									// Second pass: "book.zip" gives "book", so
									// storage/book/book.zip is unpacked into unzipSdcardString.
									// The folder storage/book/ and the outer storage/book.zip are
									// then deleted.
									String values = xuanzhong.get(j)
											.toString()
											.substring(
													0,
													xuanzhong.get(j).toString()
															.length() - 4);
									System.out
											.println("&&&&dddddddddddd&:"
													+ Environment
															.getExternalStorageDirectory()
															.getPath()
													+ "/" + values);
									Pubicfunction.readByApacheZipFile(Environment
											.getExternalStorageDirectory()
											.getPath()+ "/" + values + "/"
											+ xuanzhong.get(j).toString(),
											PublicParameters.unzipSdcardString);
										pdfReadWriteFile.delFolder(Environment
														.getExternalStorageDirectory()
														.getPath()
														+ "/"
														+ values+ "/");
										pdfReadWriteFile.deleteZip(Environment
												.getExternalStorageDirectory()
												.getPath()+ "/"+ values+".zip");
									
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// j reaches 0 on the last iteration, so 11 is sent once after every
							// entry, including blank or failed ones.
							if (j == 0) {
								sendMes(11);
							}
						}
					}
				}).start();
				break;
			// Shows the selection dialog only when the compared list has entries; otherwise it
			// reports that there is nothing to update.
			case 7:
				if (pdfPublicFile.size() != 0 && pdfPublicFile != null) {
					showTipDialog();
				} else {
					pubicfunction.setToast(context, "没有书籍数据更新！");
				}
				break;
			case 8:
				// No break follows: the bar is reset and given its maximum, then execution falls
				// into case 9, so the text shows 0% at once.
				pb.setProgress(0);
				pb.setMax(fileSize);
			case 9:
				pb.setProgress(downLoadFileSize);
				// Percentage from the two shared counters; 512 of 2048 bytes gives 0.25 * 100 =
				// 25%.
				int result = (int) (((float) downLoadFileSize / fileSize) * 100);
				tv.setText(result + "%");
				break;
			case 10:
				// Sent after the last download; after this toast, message 3 moves on to unpacking.
				if (prpsessDialog != null && prpsessDialog.isShowing()) {
					prpsessDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "下载更新文件完成！",
						Toast.LENGTH_LONG).show();
				sendMes(3);
				break;
			case 11:
				if (tipDialog != null && tipDialog.isShowing()) {
					tipDialog.dismiss();
				}
				pubicfunction.setToast(context, "书籍更新完成，请继续使用！");
				// The grid list is reloaded off the main thread, and message 12 then rebuilds the
				// grid on the main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						gridItems = pubicfunction
								.getSDPointDir(PublicParameters.SDPDFPICTRUE);
						sendMes(12);
					}
				}).start();

				break;
			case 12:
				setListView();
				break;
			}
		}

	};

	// 设置listview

	public void setListView() {

		// Placeholder rows ("##") pad the grid. With fewer than 16 items it fills up to exactly 16
		// (10 -> adds 6). Otherwise it rounds up to a multiple of 4 (17 -> adds 3 -> 20). An
		// already padded list gains nothing, so calling this again without reloading gridItems is
		// harmless.
		countValues = gridItems.size();
		if (countValues < 16) {

			for (int i = 1; countValues + i <= 16; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("path", "##");
				map.put("name", "##");// 设置名称
				map.put("pictrue", "##");// 设置名称
				gridItems.add(map);
			}
		} else {
			int leng = 0;
			int chu = gridItems.size() % 4;
			switch (chu) {
			case 0:
				leng = 0;
				break;
			case 1:
				leng = 3;
				break;
			case 2:
				leng = 2;
				break;
			case 3:
				leng = 1;
				break;
			}
			for (int i = 0; i < leng; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("path", "##");
				map.put("name", "##");// 设置名称
				map.put("pictrue", "##");// 设置名称
				gridItems.add(map);
			}
		}
		// A new adapter is created on every call, and the saved scroll position is restored on it.
		adapter = new zhishiguanli_adapter(zhishiguanli.this, gridItems);
		adapter.setListView(contentListView);
		contentListView.setAdapter(adapter);
		contentListView.setSelection(gridviewpostion);
	}

	// 通过路径判断文件是否存在
	public Boolean getPictrue(String path) {
		// Returns true only for a non-null path whose file exists; null and "" both give false.
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				return true;
			} else if (path.equals("")) {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	// 其中有个适配器
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		List<String> values = new ArrayList<String>();

		/**
		 * Every entry is appended to xuanzhong, so all start checked and xuanzhong is indexed in
		 * step with values. The update button replaces xuanzhong with an empty list before a new
		 * adapter is built.
		 */
		public MyAdapter(Context context, List<String> datapage) {
			mInflater = LayoutInflater.from(context);
			values = datapage;
			for (int i = 0; i < values.size(); i++) {
				xuanzhong.add(values.get(i).toString());
			}
		}

		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Items carry no objects or ids; rows are found only by position into values and
			// xuanzhong.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row reuses its holder instead of inflating and looking up the views
			// again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.is_not_updatedata_item, null);
				holder.checkbox = (CheckBox) convertView
						.findViewById(R.id.CheckBox_true);
				holder.title = (TextView) convertView
						.findViewById(R.id.TextView_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText("" + values.get(position).toString());
			// The check state is reapplied from xuanzhong because a recycled row still shows its
			// previous row's state.
			if (!xuanzhong.get(position).toString().equals("")) {
				holder.checkbox.setChecked(true);
			} else {
				holder.checkbox.setChecked(false);
			}
			// A new listener is set on each bind so that the captured position matches the row now
			// shown.
			holder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the entry between the package name and "", the value that the submit
					// check and the worker loops treat as unselected.
					if (!xuanzhong.get(position).toString().equals("")) {
						xuanzhong.set(position, "");
					} else {
						xuanzhong.set(position, values.get(position).toString());
					}
					// Refreshes through the myAdapter field, which holds the adapter of the dialog
					// most recently built.
					myAdapter.notifyDataSetInvalidated();
				}
			});
			return convertView;
		}

	}

	public final class ViewHolder {
		public CheckBox checkbox;
		public TextView title;
	}

	/**
	 * Written by the download thread and read by Handler cases 8 and 9 to draw progress.
	 */
	int downLoadFileSize;
	int fileSize;
	Dialog tipDialog;
	Dialog tipDialogdate;
	Dialog prpsessDialog;
	ProgressBar pb;
	TextView tv;

	// 下载更新数据包
	public void showTipDialog() {
		tipDialogdate = new Dialog(this, R.style.showdialog);
		tipDialogdate.setContentView(R.layout.is_not_updatedata);
		myAdapter = new MyAdapter(context, pdfPublicFile);
		tipDialogdate.setCanceledOnTouchOutside(false);
		ListView list = (ListView) tipDialogdate
				.findViewById(R.id.ListView_datapage);
		list.setAdapter(myAdapter);
		Button submit = (Button) tipDialogdate.findViewById(R.id.Button_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipDialogdate.dismiss();
				// Fewer blanks than entries means at least one package is checked; with three
				// entries and one blank, 1 < 3 starts downloads. If nothing is checked, the dialog
				// just closes.
				if (Collections.frequency(xuanzhong, "") < xuanzhong.size()) {// 判断是否有数据需要更新
					// The progress dialog must exist before the thread starts, because messages 8
					// and 9 write to pb and tv.
					SetProsess();
					new Thread(new Runnable() {
						@Override
						public void run() {
							final ArrayList<String> xuanzhong = zhishiguanli.this.xuanzhong;
							// Downloads go in reverse index order, the same order both unzip
							// passes use.
							for (int j = xuanzhong.size() - 1; j >= 0; j--) {
								if (!xuanzhong.get(j).toString().equals("")) {
									try {
										down_file_zip(
												PublicParameters.downUrl
														+ xuanzhong.get(j)
																.toString(),
												Environment
														.getExternalStorageDirectory()
														.getPath()
														+ "");
									} catch (ConnectException e) {
										// 网络连接错误
										xuanzhong.set(j, "");
										// A failed download blanks its entry so the unzip passes
										// skip it, then shows the network toast; the loop goes on
										// to the next package.
										sendMes(2);
										e.printStackTrace();
									} catch (FileNotFoundException e) {
										// 文件路径
										xuanzhong.set(j, "");
										sendMes(2);
										e.printStackTrace();
									} catch (IOException e) {
										// 网络中断错误或者io操作
										xuanzhong.set(j, "");
										sendMes(2);
										e.printStackTrace();
									}
								}
								if (j == 0) {
									// Sent after the last entry whether or not any download
									// succeeded, so the progress step always hands on to message
									// 10.
									sendMes(10);
								}
							}
						}
					}).start();
				}
			}
		});
		Button cancel = (Button) tipDialogdate
				.findViewById(R.id.Button_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipDialogdate.dismiss();
			}
		});
		tipDialogdate.show();
	}

	public void SetProsess() {
		// Creates pb and tv, which Handler cases 8 and 9 update; it is called from the submit
		// button before any download starts.
		prpsessDialog = new Dialog(this, R.style.showdialog);
		prpsessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		prpsessDialog.setContentView(R.layout.update_datapackage);
		prpsessDialog.setCanceledOnTouchOutside(false);
		pb = (ProgressBar) prpsessDialog.findViewById(R.id.down_pb);
		tv = (TextView) prpsessDialog.findViewById(R.id.tv);
		prpsessDialog.show();
	}

	// 显示对话框
	public void showTipDialog_tip(String tip) {
		// The tip dialog is kept in tipDialog so that message 11 can dismiss it.
		tipDialog = new Dialog(this, R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipDialog.setContentView(R.layout.tip_configuration);
		tipDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip = (TextView) tipDialog
				.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);
		tipDialog.show();
	}

	// 根据网址将文件下载到本地手机存储器中
	// 得到网络文件名称+路径+连接网络+保存为本地文件
	public void down_file_zip(String url, String path) throws IOException {
		// The local file name comes from the raw URL, before encoding, so the saved file keeps its
		// unencoded name.
		String filename = url.substring(url.lastIndexOf("/") + 1);
		String urlStr = "";
		String[] strs = url.split("/");
		int i = 0;
		for (String s : strs) {
			if (i == strs.length - 1) {
				// Only segments that isChinese flags are percent-encoded as UTF-8; separators and
				// the other segments are copied as they are.
				if (Pubicfunction.isChinese(s)) {
					urlStr += URLEncoder.encode(s, "UTF-8");
				} else {
					urlStr += s;
				}
			} else {
				if (Pubicfunction.isChinese(s)) {
					urlStr += URLEncoder.encode(s, "UTF-8") + "/";// 字符转换
				} else {
					urlStr += s + "/";// 字符转换
				}

			}
			i++;
		}
		URL myURL = new URL(urlStr);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		// getContentLength returns -1 when the server sends no length, which the check below turns
		// into an IOException.
		fileSize = conn.getContentLength();// 根据响应获取文件大小
		Log.i("value", "length = " + fileSize);
		// The size check throws an IOException for the caller's handlers; the null-stream check is
		// unchecked and passes through them.
		if (fileSize <= 0)
			throw new IOException("无法获知文件大小 ");
		if (is == null)
			throw new RuntimeException("stream is null");
		File file = new File(path, filename);
		FileOutputStream fos = new FileOutputStream(file);
		boolean complete = false;
		try {
			byte[] buf = new byte[1024];
			downLoadFileSize = 0;
			// Message 8 resets the bar to the new file's size before the first chunk is counted.
			sendMes(8);
			while (true) {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				downLoadFileSize += numread;
				// One progress message is posted per read, and each read is at most 1024 bytes.
				sendMes(9);
			}
			complete = true;
		} finally {
			try {
				// Both streams are closed even after a failed read; a failure while closing is
				// only logged.
				fos.close();
				is.close();
			} catch (Exception ex) {
				Log.e("tag", "error: " + ex.getMessage(), ex);
			}
			if (!complete) {
				// A partial file is deleted, so an interrupted download leaves no incomplete
				// archive for the unzip passes.
				file.delete();
			}
		}
	}
}
