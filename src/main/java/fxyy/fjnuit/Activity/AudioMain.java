/*
 * Records microphone audio into AMR files in a folder on external storage, lists that folder's
 * files, and lets the user play, rename, select and delete them. The start/pause button opens a
 * new MediaRecorder segment on each start or resume and ends it on pause; every segment file goes
 * into mTmpFile, and stopRecording joins them into one file, writing each later segment without
 * its first 6 bytes, then deletes the segments and opens a naming dialog. A background Runnable
 * counts seconds and posts messages to a main-thread Handler that shows the elapsed time. List
 * rows come from content, built by fill; boolVlues, setfilepath and filepathcount track per-row
 * check state and chosen paths, and ticking the first row shows a popup with delete, rename and
 * select-all actions. Most actions end by rescanning the folder and setting the adapter again.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import xx.fjnuit.Control.Pubicfunction;

public class AudioMain extends Activity {
	RelativeLayout RelativeLayout_activity_audio;
	LinearLayout LinearLayout_top, LinearLayout_down;
	TextView TextView_time;
	ImageView ImageView_anim;
	Button Button_start_pause, Button_stop, Button_cancel;
	ListView ListView_content;
	TextView audio_title;
	/**
	 * One map per non-directory file in the folder, with keys filename, length, time, week and
	 * filepath; the adapter, boolVlues and setfilepath all use its list positions as their
	 * indices.
	 */
	ArrayList<HashMap<String, Object>> content = new ArrayList<HashMap<String, Object>>();
	/**
	 * Paths of ticked rows; in this code only its size is read, to decide whether the popup and
	 * the rename button are shown.
	 */
	ArrayList<String> filepathcount = new ArrayList<String>();
	/**
	 * Folder holding every recording; onCreate and set() create it with newFolder before
	 * browseToRoot scans it.
	 */
	private static final String findFilePath = Environment
			.getExternalStorageDirectory().getPath()
			+ "/FloorData1/recording";

	File currentDirectory = new File("/");
	/**
	 * Static, one entry per row: an empty string for an unticked row, otherwise that row's path;
	 * deleteFile removes every non-empty entry, and listPath replaces the whole list with every
	 * file in the folder.
	 */
	static ArrayList<String> setfilepath = new ArrayList<String>();
	MyAdapter myAdapter = null;
	AnimationDrawable animationDrawable;
	/**
	 * Seconds recorded so far; incremented on the timer thread and read by the handler, reset to 0
	 * by the stop button and stopRecording.
	 */
	int timeCount = 0;
	/**
	 * Setting this false ends the timer loop; the stop button and onDestroy do so.
	 */
	boolean isThread = true;
	PopupWindow mPop = null;
	View view = null;
	Dialog resetnameDialog = null, nameDialog = null;

	boolean isenter = true;
	private MediaRecorder mRecorder;
	/**
	 * Read by onStop to decide whether a session still needs stopping.
	 */
	private MediaRecorderState mRecordState = MediaRecorderState.STOPPED;
	HandlerInvocation handlerrun = new HandlerInvocation();
	Thread t = null;
	/**
	 * Segment files in recording order; only the first is copied with its header when they are
	 * merged.
	 */
	private List<File> mTmpFile = new ArrayList<File>();
	/**
	 * False while paused, so the timer thread keeps running but stops counting.
	 */
	boolean timeCount_add = true;
	/**
	 * True when no timer thread belongs to the current session, so the next start press creates
	 * one; after a pause it is false and the still-running thread is reused.
	 */
	boolean ispause = true;

	ArrayList<Boolean> boolVlues = new ArrayList<Boolean>();
	ViewHolder holder = null;
	int count = 0, falsecount = 0;
	Button Button_delete = null, Button_resetname = null,
			Button_checkall = null;
	/**
	 * resetNameFile is the path the rename dialog acts on; stopFilePath is the file name that the
	 * last stopRecording wrote.
	 */
	String resetNameFile = "",stopFilePath="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The folder must exist before browseToRoot lists it, content must be filled before
		// IniboolVlues sizes boolVlues to it, and FindId must bind Button_stop before it is
		// disabled.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_audio);
		myAdapter = new MyAdapter(AudioMain.this);

		RelativeLayout_activity_audio = (RelativeLayout) findViewById(R.id.RelativeLayout_activity_audio);
		RelativeLayout_activity_audio.setBackgroundDrawable(Pubicfunction
				.readBitmap(AudioMain.this, R.drawable.audio_bg));

		newFolder(findFilePath);
		browseToRoot();
		IniboolVlues(false);
		FindId();

		// Stop stays disabled until the first start press enables it.
		Button_stop.setEnabled(false);

	}

	public void FindId() {
		LinearLayout_top = (LinearLayout) findViewById(R.id.LinearLayout_top);
		LinearLayout_down = (LinearLayout) findViewById(R.id.LinearLayout_down);
		TextView_time = (TextView) findViewById(R.id.TextView_time);
		ImageView_anim = (ImageView) findViewById(R.id.ImageView_anim);
		Button_start_pause = (Button) findViewById(R.id.Button_start_pause);
		Button_stop = (Button) findViewById(R.id.Button_stop);
		ListView_content = (ListView) findViewById(R.id.ListView_content);
		audio_title = (TextView) findViewById(R.id.audio_title);
		ImageView_anim.setImageResource(R.drawable.ani);

		Button_cancel = (Button) findViewById(R.id.Button_cancel);
		Button_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The ani image resource is expected to be an AnimationDrawable; it is stopped here so the
		// idle screen does not animate.
		animationDrawable = (AnimationDrawable) ImageView_anim.getDrawable();
		animationDrawable.stop();

		// The tag "ing" means recording; any other tag or none means idle or paused. Pressing
		// while recording ends the current segment, otherwise a new segment begins.
		Button_start_pause.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Button_stop.setEnabled(true);
				if (Button_start_pause.getTag() != null
						&& Button_start_pause.getTag().equals("ing")) {
					Button_start_pause
							.setBackgroundResource(R.drawable.audio_play_button);
					animationDrawable.stop();
					pauseRecording();
					// The timer thread is left alive (isThread stays true), so a resume must not
					// start a second one.
					ispause = false;
					Button_start_pause.setTag("kaisho");
					timeCount_add = false;
				} else {

					Button_start_pause
							.setBackgroundResource(R.drawable.audio_pause_button);
					// The stop button swaps in audio_1, so the animation resource is set again and
					// its drawable fetched afresh before starting.
					ImageView_anim.setImageResource(R.drawable.ani);
					animationDrawable = (AnimationDrawable) ImageView_anim
							.getDrawable();
					animationDrawable.start();

					isThread = true;
					// A thread is started only when none is running for this session;
					// timeCount_add then lets the existing or new thread count.
					if (ispause) {
						t = new Thread(handlerrun);
						t.start();
					}
					timeCount_add = true;
					Button_start_pause.setTag("ing");
					startRecording();

				}
			}
		});

		Button_stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order matters: the timer loop ends first, the display is reset to 00:00 through
				// the handler, stopRecording then merges the segments and sets stopFilePath, which
				// showNameDialog reads to build its default name.
				isThread = false;
				ispause = true;
				timeCount = 0;
				Button_start_pause.setTag("kaisho");
				Button_start_pause
						.setBackgroundResource(R.drawable.audio_play_button);

				sendMsg(2);
				animationDrawable.stop();
				ImageView_anim.clearAnimation();
				ImageView_anim.clearFocus();
				ImageView_anim.setImageResource(R.drawable.audio_1);

				stopRecording();
				
				Button_stop.setEnabled(false);
				timeCount_add = true;
				
				showNameDialog();
				
				

			}
		});

		
		
		
		ListView_content.setAdapter(myAdapter);
		ListView_content.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setDataAndType(
						Uri.parse("file://"
								+ content.get(position).get("filepath")
										.toString()), "audio/*");
				startActivity(intent);

			}
		});

	}

	private void browseToRoot() {
		browseTo(new File(findFilePath));

	}

	/**
	 * Also sets the activity title to the path; a path that is not a directory leaves content and
	 * currentDirectory untouched.
	 */
	private void browseTo(final File aDirectory) {
		setTitle(aDirectory.getAbsolutePath());
		if (aDirectory.isDirectory()) {
			this.currentDirectory = aDirectory;
			fill(aDirectory.listFiles());
		}
	}

	/**
	 * If listFiles returned null the loop throws NullPointerException, which is caught, leaving
	 * content empty since it was cleared first. Directories are skipped, and setfilepath is reset
	 * to one empty string per row so indices match content.
	 */
	private void fill(File[] files) {
		try {
			content.clear();
			for (File currentFile : files) {
				if (!currentFile.isDirectory()) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("filename", currentFile.getName());
					long size = (currentFile.length());
					map.put("length", bytes2kb(size));
					Date date = new Date(currentFile.lastModified());
					Calendar cal = new GregorianCalendar();
					cal.setTime(date);
					int year = cal.get(Calendar.YEAR);
					// Calendar.MONTH counts from 0, so 1 is added here and getWeekDay subtracts it
					// again before setting its calendar.
					int month = cal.get(Calendar.MONTH) + 1;
					int day = cal.get(Calendar.DATE);
					map.put("time", (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
							.format(date)));
					map.put("week",
							getWeekDay(year, month, day).toString());
					map.put("filepath", currentFile.getAbsoluteFile());
					content.add(map);
				}
			}
			setfilepath.clear();
			for (int g = 0; g < content.size(); g++) {
				setfilepath.add(g, "");
			}
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Builds list rows from content and restores each row's checkbox from boolVlues; its click
	 * listener drives the selection state that the popup acts on.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return content.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row view gets a ViewHolder stored in its tag; a recycled view reuses it, so
			// lookups by id happen once per view. The holder is kept in the activity field and
			// overwritten on each call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.listview_item_child, null);
				holder.ImageView_tip = (ImageView) convertView
						.findViewById(R.id.ImageView_tip);
				holder.TextView_listitem = (TextView) convertView
						.findViewById(R.id.TextView_listitem);
				holder.TextView_listitem_chlid_left = (TextView) convertView
						.findViewById(R.id.TextView_listitem_chlid_left);
				holder.TextView_listitem_chlid_right = (TextView) convertView
						.findViewById(R.id.TextView_listitem_chlid_right);

				holder.TextView_listitem_chlid_week = (TextView) convertView
						.findViewById(R.id.TextView_listitem_chlid_week);

				holder.TextView_listitem_chlid_checkbox = (CheckBox) convertView
						.findViewById(R.id.TextView_listitem_chlid_checkbox);
				holder.LinearLayout_down_down = (LinearLayout) convertView
						.findViewById(R.id.LinearLayout_down_down);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			holder.TextView_listitem_chlid_checkbox.setId(position);
			holder.TextView_listitem.setText(""
					+ content.get(position).get("filename").toString());
			holder.TextView_listitem_chlid_left.setText(""
					+ content.get(position).get("time").toString());
			holder.TextView_listitem_chlid_right.setText(""
					+ content.get(position).get("length").toString());
			holder.TextView_listitem_chlid_week.setText(""
					+ content.get(position).get("week").toString());

			holder.TextView_listitem_chlid_checkbox.findFocus();

			// Row views are recycled, so the check state must be set from boolVlues on every bind
			// rather than left from the view's previous row.
			if (boolVlues.get(position)) {
				holder.TextView_listitem_chlid_checkbox.setChecked(true);
			} else {
				holder.TextView_listitem_chlid_checkbox.setChecked(false);

			}
			holder.TextView_listitem_chlid_checkbox
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Toggling a row flips boolVlues and the row's setfilepath entry;
							// filepathcount grows by one on a tick and shrinks by one on an
							// untick.
							if (boolVlues.get(position)) {

								SetboolVlues(position, false);
								filepathcount.remove(0);
								setfilepath.set(position, "");

							} else {

								SetboolVlues(position, true);
								filepathcount.add(content.get(position)
										.get("filepath").toString());
								
								setfilepath
										.set(position, content.get(position)
												.get("filepath").toString());
							}

							// Rename acts on one file, so two or more ticks hide it.
							// Button_resetname being null means the popup was never built or was
							// dismissed, so the first tick hides the title and builds and shows
							// the popup.
							if (filepathcount.size() >= 2
									&& Button_resetname != null) {
								Button_resetname.setVisibility(View.INVISIBLE);

							} else if (filepathcount.size() == 1
									&& Button_resetname != null) {
								Button_resetname.setVisibility(View.VISIBLE);
							} else if (filepathcount.size() == 1
									&& Button_resetname == null) {
								audio_title.setVisibility(View.GONE);
								initPopWindow();
								mPop.showAtLocation(
										(LinearLayout) findViewById(R.id.LinearLayout_down_down),
										Gravity.BOTTOM,
										0,
										(int) getResources()
												.getDimension(
														R.dimen.audio_pop_with));
							}

							// When the last tick is removed the popup closes, and clearing
							// Button_resetname makes the next tick build it again.
							if (filepathcount.size() == 0 && mPop != null
									&& mPop.isShowing()) {
								mPop.dismiss();
								Button_resetname = null;
								audio_title.setVisibility(View.VISIBLE);
							}

							// resetNameFile ends as the ticked row with the highest position; if
							// nothing is ticked it keeps its previous value.
							for (int j = 0; j < setfilepath.size(); j++) {
								if (!setfilepath.get(j).toString().equals("")) {
									resetNameFile = setfilepath.get(j)
											.toString();
								}
							}

							// Invalidating forces every visible row to be rebound, so checkboxes
							// reflect boolVlues.
							myAdapter.notifyDataSetInvalidated();
							for (int i = 0; i < content.size(); i++) {
								if (setfilepath.get(i).toString().equals("")) {
									setfilepath.set(i, "");
								}
							}

						}
					});

			return convertView;
		}
	}

	public final class ViewHolder {
		public TextView TextView_listitem, TextView_listitem_chlid_left,
				TextView_listitem_chlid_right, TextView_listitem_chlid_week;
		public CheckBox TextView_listitem_chlid_checkbox;
		public ImageView ImageView_tip;
		public LinearLayout LinearLayout_down_down;

	}

	/**
	 * Below 1 MiB shows KB, otherwise MB, with at most two decimals and trailing zeros dropped:
	 * 1536 bytes gives 1536/1024 = 1.5, so "1.5KB"; 3145728 bytes gives 3.0, so "3MB"; 0 bytes
	 * gives "0KB".
	 */
	public static String bytes2kb(long bletes) {
		DecimalFormat format = new DecimalFormat("###.##");
		String kb = "0";
		float f;
		if (bletes < 1024 * 1024) {
			f = (float) bletes / (float) 1024;
			kb = String.valueOf(format.format(new Float(f).doubleValue()));
			kb += "KB";

		} else {
			f = (float) bletes / ((float) (1024 * 1024));
			kb = String.valueOf(format.format(new Float(f).doubleValue()));
			kb += "MB";
		}
		return kb;

	}

	/**
	 * Takes a 1-based month and sets the calendar's date to month-1; DAY_OF_WEEK runs from 1 for
	 * Sunday to 7 for Saturday, so subtracting 1 gives indices 0 to 6, each appending one Chinese
	 * weekday character to the prefix.
	 */
	public String getWeekDay(int year, int month, int day) {
		String weekvalues = "星期";
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(String.valueOf(year)),
				Integer.parseInt(String.valueOf(
				month - 1)), Integer.parseInt(
				String.valueOf(day)));
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		switch (week_index) {
		case 0:
			weekvalues += "日";
			break;
		case 1:
			weekvalues += "一";
			break;
		case 2:
			weekvalues += "二";
			break;
		case 3:
			weekvalues += "三";
			break;
		case 4:
			weekvalues += "四";
			break;
		case 5:
			weekvalues += "五";
			break;
		case 6:
			weekvalues += "六";
			break;
		}
		return weekvalues;
	}

	/**
	 * Runs off the main thread, so it never touches views; it only updates timeCount and posts
	 * what=1 for the handler to display.
	 */
	class HandlerInvocation implements Runnable {

		@SuppressWarnings("static-access")
		@Override
		public void run() {
			// Wakes once per second for as long as isThread is true and this is still the current
			// timer thread t. It advances timeCount and posts what=1 only while timeCount_add is
			// true, so a pause freezes the count without ending the thread.
			while (isThread && Thread.currentThread() == t) {

				if (timeCount_add) {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

					timeCount++;

				}

				try {
					Thread.currentThread().sleep(1000);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so its messages run
	 * there and may update TextView_time; what=1 shows timeCount as mm:ss and what=2 resets the
	 * display.
	 */
	Handler handler = new Handler() {
		// 重新定义一个Handler类，在主线程创建
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 判断Message的what属性， 即Message标识
			switch (msg.what) {
			case 1:

				TextView_time.setText(""
						+ time(timeCount));

				break;
			case 2:
				TextView_time.setText("00:00");

			}
		}

	};

	/**
	 * Lets main-thread code reach the same handler, as the stop button does with flag 2.
	 */
	public void sendMsg(int flag) {
		Message message = new Message();
		message.what = flag;
		handler.sendMessage(message);
	}

	/**
	 * Splits seconds into minutes and seconds, each zero-padded to two digits: 125 gives m=2, s=5,
	 * so "02:05"; 600 gives "10:00"; 6000 gives "100:00", since minutes are not capped.
	 */
	public static String time(int times) {

		int m = times / 60;
		int s = times % 60;
		String showtimes = "";
		String minute = "";
		String second = "";
		if (m >= 10) {
			minute = String.valueOf(m);

		} else {
			minute = "0" + m;
		}
		if (s >= 10) {
			second = String.valueOf(s);

		} else {
			second = "0" + s;
		}

		showtimes += minute + ":" + second;
		return showtimes;
	}

	private enum MediaRecorderState {
		STOPPED, RECORDING, PAUSED
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {

		mRecordState = MediaRecorderState.RECORDING;
		Button_start_pause.setTag("ing");

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_hh-mm-ss", Locale.getDefault());
		String date = sDateFormat.format(new java.util.Date());
		File file = new File(findFilePath + "/" + date + ".amr");
		mTmpFile.add(file);

		if (file.exists()) {
			if (file.delete()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		mRecorder = new MediaRecorder();
		// 设置音频采集方式
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置文件的输出格式
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 设置音频数据的编码格式
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 指定录音文件输出的位置
		mRecorder.setOutputFile(file.getAbsolutePath());
		// 设置录音过程中产生的错误信息的监听器
		mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
			@Override
			public void onError(MediaRecorder mr, int what, int extra) {
				// The listener releases the failing recorder and clears the field only if it still
				// refers to that same recorder.
				mr.reset();
				mr.release();
				if (mRecorder == mr) {
					mRecorder = null;
				}
			}
		});
		try {
			mRecorder.prepare();

			mRecorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * 暂停录音
	 */
	private void pauseRecording() {
		mRecordState = MediaRecorderState.PAUSED;
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	@Override
	protected void onStop() {
		if (mRecorder != null && mRecordState != MediaRecorderState.STOPPED) {
			stopRecording();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		isThread = false;
		super.onDestroy();
	}

	/**
	 * 停止录音 1.把暂停时生成的临时文件进行合并 2.删除临时文件
	 */
	private void stopRecording() {
		mRecordState = MediaRecorderState.STOPPED;
		timeCount = 0;
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_hh-mm-ss", Locale.getDefault());
		String date = sDateFormat.format(new java.util.Date());
		stopFilePath=date + ".amr";
		File finalFile = new File(findFilePath + "/" + stopFilePath);
		int same = mTmpFile.indexOf(finalFile);
		if (same >= 0) {
			File moved = new File(finalFile.getPath() + ".tmp");
			if (finalFile.renameTo(moved)) {
				mTmpFile.set(same, moved);
			}
		}
		if (!finalFile.exists()) {
			try {
				finalFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// 文件合并
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(finalFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < mTmpFile.size(); i++) {
			File tmpFile = mTmpFile.get(i);
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(tmpFile);
				// The buffer is sized by available(), used as the whole segment's length, so one
				// read normally takes the entire file; segments after the first are written from
				// offset 6, leaving out their own AMR header.
				byte[] bytes = new byte[fileInputStream.available()];
				int length = bytes.length;
				if (i == 0) { // 如果是第一个临时文件，则直接读入缓存
					while (fileInputStream.read(bytes) != -1) {
						fileOutputStream.write(bytes, 0, length);
					}
				} else { // 否则把amr的头去掉再写入缓存，amr的头占6个字节
					while (fileInputStream.read(bytes) != -1) {
						fileOutputStream.write(bytes, 6, length - 6);
					}
				}

				fileOutputStream.flush();
				fileInputStream.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 删除临时文件
		for (File f : mTmpFile) {
			f.delete();
		}
		mTmpFile.clear();
	}
	
	

	/**
	 * Appends one value per content row; it does not clear boolVlues first.
	 */
	public void IniboolVlues(boolean valus) {
		for (int k = 0; k < content.size(); k++) {
			boolVlues.add(k, valus);
		}
	}

	public void SetboolVlues(int position, boolean boolvalues) {
		boolVlues.set(position, boolvalues);
	}

	/**
	 * Builds the selection popup; a non-null Button_resetname marks it as built, and every
	 * dismissal in this class sets it back to null.
	 */
	public void initPopWindow() {

		View view = getLayoutInflater().inflate(
				R.layout.listview_item_popwindow, null);

		mPop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		Button_delete = (Button) view.findViewById(R.id.Button_delete);
		Button_resetname = (Button) view.findViewById(R.id.Button_resetname);
		Button_checkall = (Button) view.findViewById(R.id.Button_checkall);
		mPop.setAnimationStyle(R.style.mypopwindow_anim_style);

		Button_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(AudioMain.this)
						.setMessage("是否要删除选中的录音?")
						.setNegativeButton("取消", null)

						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										// Deletes every non-empty entry of setfilepath, then set()
										// clears the selection, rescans the folder and dismisses
										// the popup.
										deleteFile(setfilepath);
										set();

									}
								}).create().show();

			}
		});

		Button_resetname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				showResetNameDialog();

			}
		});

		Button_checkall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag "quxiao" means all rows are selected, so this press clears the
				// selection, rescans the folder and closes the popup.
				if (Button_checkall.getTag() != null
						&& Button_checkall.getTag().toString().equals("quxiao")) {
					Button_checkall
							.setBackgroundResource(R.drawable.audio_checkall_bt_nopress);
					Button_checkall.setTag("quanxuan");
					Button_resetname.setVisibility(View.VISIBLE);
					isenter = true;
					count = 0;
					content.clear();
					boolVlues.clear();
					browseToRoot();
					IniboolVlues(false);
					filepathcount.clear();
					ListView_content.setAdapter(myAdapter);
					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
						Button_resetname = null;
						audio_title.setVisibility(View.VISIBLE);

					}

				} else {
					Button_resetname.setVisibility(View.INVISIBLE);

					Button_checkall
							.setBackgroundResource(R.drawable.audio_cancelall_bt_nopress);
					// "quxiao" means every row is selected. The else branch marks all rows checked
					// and fills setfilepath with every path in the folder, so delete acts on all
					// of them. filepathcount gets every path too, so unticking a row removes one.
					Button_checkall.setTag("quxiao");
					count = 0;
					isenter = true;
					content.clear();
					browseToRoot();
					boolVlues.clear();
					IniboolVlues(true);
					filepathcount.clear();
					ListView_content.setAdapter(myAdapter);

					// setfilepath is rebuilt from the folder listing, and filepathcount takes the
					// same paths so its size equals the file count.
					listPath(new File(findFilePath));
					filepathcount.addAll(setfilepath);

				}

			}
		});

	}

	/**
	 * Returns true if at least one existing file was passed to delete; empty entries and paths
	 * that are not files are skipped.
	 */
	public boolean deleteFile(ArrayList<String> fileName) {
		boolean flag = false;
		for (int i = 0; i < fileName.size(); i++) {
			if (!fileName.get(i).toString().equals("")) {
				File file = new File(fileName.get(i).toString());
				if (file.isFile() && file.exists() == true) {
					file.delete();
					flag = true;
				}
			}
		}
		return flag;
	}

	public void showResetNameDialog() {

		// The path is captured now, so later ticks changing resetNameFile do not affect this
		// dialog.
		final String filenameString = resetNameFile;

		resetnameDialog = new Dialog(AudioMain.this, R.style.showdialog);
		resetnameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resetnameDialog.setContentView(R.layout.bijiguanli_resetnotename);
		Button Button_back = (Button) resetnameDialog
				.findViewById(R.id.Button_back);
		Button Button_submit = (Button) resetnameDialog
				.findViewById(R.id.Button_submit);

		final EditText EditText_notename = (EditText) resetnameDialog
				.findViewById(R.id.EditText_notename);
		// The box is preloaded with the name between the last "/" and the last ".", since length -
		// (length - lastIndexOf(".")) equals lastIndexOf("."): "/a/rec1.amr" gives "rec1".
		EditText_notename.setText(resetNameFile.substring(
				resetNameFile.lastIndexOf("/") + 1,
				resetNameFile.length()
						- (resetNameFile.length() - resetNameFile
								.lastIndexOf("."))));

		Button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetnameDialog.dismiss();
				set();
			}
		});

		Button_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Keeping the current name passes; any other name matching an existing file's base
				// name is refused. This dialog performs no empty or length check.
				if (!new File(filenameString).getName().equals(EditText_notename.getText().toString().trim() + ".amr")
						&& duplicate(EditText_notename.getText().toString().trim())) {
					EditText_notename.setError("文件不能重名！");
					EditText_notename.requestFocus();
					return;
				}

				File file = new File(filenameString);

				if (file.exists() && file.isFile()) {

					// The renamed file always lands in the recordings folder with an .amr
					// extension; the result of renameTo is not checked before set() refreshes the
					// list.
					file.renameTo(new File(findFilePath + "/"
							+ EditText_notename.getText().toString().trim()
							+ ".amr"));
				}
				set();
				resetnameDialog.dismiss();

			}
		});

		resetnameDialog.show();

	}
	
	/**
	 * Called right after stopRecording, so stopFilePath names the merged file just written. Back
	 * keeps the timestamp name and only refreshes the list; submit refuses an empty name, one of
	 * 30 or more characters, or one matching a listed file's base name.
	 */
	public void showNameDialog() {

		final String filenameString = findFilePath + "/" + stopFilePath;

		nameDialog = new Dialog(AudioMain.this, R.style.showdialog);
		nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		nameDialog.setContentView(R.layout.auto_notename);
		
		Button Button_back = (Button) nameDialog
				.findViewById(R.id.Button_back);
		Button Button_submit = (Button) nameDialog
				.findViewById(R.id.Button_submit);

		final EditText EditText_notename = (EditText) nameDialog
				.findViewById(R.id.EditText_notename);
		EditText_notename.setText(filenameString.substring(
				filenameString.lastIndexOf("/") + 1,
				filenameString.length()
						- (filenameString.length() - filenameString
								.lastIndexOf("."))));

		Button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				content.clear();
				browseToRoot();
				IniboolVlues(false);
				ListView_content.setAdapter(myAdapter);
				nameDialog.dismiss();
				
			}
		});

		Button_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String noteString=EditText_notename.getText().toString().trim();
				
				
				if(noteString.equals("")){
					EditText_notename.setError("不能为空！");
					EditText_notename.requestFocus();
								
					return;
				}
				
				if(noteString.length()>=30){
					EditText_notename.setError("名字不能太长！");
					EditText_notename.requestFocus();
								
					return;
				}
				
				if(duplicate(noteString)){
					EditText_notename.setError("文件不能重名！");
					EditText_notename.requestFocus();
								
					return;
				}

				File file = new File(filenameString);

				if (file.exists() && file.isFile()) {

					file.renameTo(new File(findFilePath + "/"
							+ EditText_notename.getText().toString().trim()
							+ ".amr"));
				}
				
				content.clear();
				boolVlues.clear();
				browseToRoot();
				IniboolVlues(false);
				filepathcount.clear();
				ListView_content.setAdapter(myAdapter);
				
				if (mPop != null && mPop != null
						&& mPop.isShowing()) {
					mPop.dismiss();
					Button_resetname = null;
					audio_title.setVisibility(View.VISIBLE);

				}
				if (nameDialog != null && nameDialog.isShowing()) {
					nameDialog.dismiss();
				}
				

			}
		});

		nameDialog.show();

	}
	
	 /**
	  * Compares the new name with each listed file's name up to its last "."; content holds the
	  * folder as last scanned.
	  */
	 private boolean duplicate(String newName) {
			boolean isduplicate=false;
			if (content != null) {
				for (@SuppressWarnings("rawtypes") HashMap hashMap : content) {
					String otherName = hashMap.get("filename").toString();
					otherName=otherName.substring(0, otherName.lastIndexOf("."));
					if (newName.equals(otherName)) {
						isduplicate=true;
						break;
					}
				}
			}
			return isduplicate;
		}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Back closes the popup if it is open, resets the popup marker and title, then finishes
		// the activity.
		case KeyEvent.KEYCODE_BACK: {
			if (mPop != null && mPop.isShowing()) {
				mPop.dismiss();
				Button_resetname = null;
				audio_title.setVisibility(View.VISIBLE);
			}

			finish();
		}

			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 列出指定文件夹下所有文件的路径
	 */
	static void listPath(File path) {

		File[] files = path.listFiles();

		setfilepath.clear();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].getName().equals("")) {
				setfilepath.add(i, findFilePath + "/" + files[i].getName());

			}
		}
	}

	/**
	 * mkdirs also creates missing parent folders; an existing folder is left as it is.
	 */
	public void newFolder(String folderPath) {
		String filePath = folderPath;
		try {
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears both selection lists, recreates the folder if needed, rescans it, resets row check
	 * state and closes the popup.
	 */
	public void set() {

		filepathcount.clear();
		setfilepath.clear();
		newFolder(findFilePath);
		browseToRoot();
		IniboolVlues(false);
		ListView_content.setAdapter(myAdapter);
		if (mPop != null && mPop.isShowing()) {
			mPop.dismiss();

			Button_resetname = null;
			audio_title.setVisibility(View.VISIBLE);
		}

	}
}
