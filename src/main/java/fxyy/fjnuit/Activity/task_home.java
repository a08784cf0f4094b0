/*
 * Lets a user compose home-practice tasks for the current user and instrument, and lists the tasks
 * already stored for them. onCreate loads stored tasks from the "task" table into a side list,
 * shows a score list that starts with a "无" placeholder row, and fills the form fields (daily play
 * count, accuracy percent, start, end, repeat weekdays) with defaults. The row dialogs edit those
 * string fields, and the confirm button inserts one task row per chosen score from them. Picked
 * scores come back from yuepuguanliMain through PublicParameters and are merged in onResume. After
 * the first insert, a background thread wakes every five minutes and, through a Handler on the
 * main thread, marks tasks whose end time has passed as expired (Active=1).
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import xx.fjnuit.Control.DatePicker;
import xx.fjnuit.Control.TimePicker;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/********************************************************************************************************
 * 
 * 文件名称：task_home.java 用以完成用户发布家庭作业的设置工作 特点： 1. 支持定时刷新已经发布的的作业 2.
 * 支持设置特定是时间段的复习功能、单次正确率、单天弹奏次数、重复功能，这四个功能会相互制约。 3.
 * 支持过期任务回溯,(点击当前已经过期的任务会弹框提示用户所完成任务的情况,可以清除)
 * 
 * 
 * 
 *********************************************************************************************************/
public class task_home extends Activity {

	/**
	 * Shared handle for all database work here; each user of it calls MyDataBaseAdapter.open()
	 * first and closes it when done, and finish() closes it once more before leaving.
	 */
	SQLiteDatabase db = null;
	/**
	 * Rows of the side task list, newest start time first; besides the three display keys, each
	 * map carries task_id, music_id, finishtime, playcount, accuracy, repeat and musiccount, which
	 * the detail dialog and reflesh() read.
	 */
	ArrayList<HashMap<String, Object>> listItem = null;// 曲谱
	ArrayList<HashMap<String, Object>> listItem_reset = new ArrayList<HashMap<String, Object>>();

	// 控件声明
	ListView listSlidingDrawer = null;
	/**
	 * Score list; its rows come from listItem2 and a click on a real score offers to remove it.
	 */
	ListView list2 = null;
	/**
	 * Score rows: "TextView_taskhomeListview" holds the label "曲谱"+n, "TextView_taskhomeListview2"
	 * the score name and "musicid" the id; with no real score the list holds one placeholder row
	 * whose name is "无" and which has no musicid.
	 */
	ArrayList<HashMap<String, Object>> listItem2 = new ArrayList<HashMap<String, Object>>();
	HashMap<String, Object> map2 = new HashMap<String, Object>();
	/**
	 * The picked scores read from PublicParameters.arrayList in onResume; each map has "musicid"
	 * (an Integer) and "musicname".
	 */
	private ArrayList<HashMap<String, Object>> musicDataList;

	private Button btn = null;
	ArrayList<HashMap<String, Object>> listItem3 = new ArrayList<HashMap<String, Object>>();
	HashMap<String, Object> map3 = new HashMap<String, Object>();

	/**
	 * Checked state of the repeat dialog rows by row position; row i stands for week2[i], so index
	 * 0 is the start date's weekday, not a fixed day of the week.
	 */
	private boolean[] chuzhi = new boolean[7];
	/**
	 * Weekday names offered in the repeat dialog, rebuilt on every repetTime() call from the start
	 * date and the span to the end date.
	 */
	ArrayList<String> weekend2 = new ArrayList<String>();// 重复时间选择弹出框
	
	/**
	 * Number of tasks put into listItem by the last listitemDrawer() pass; it bounds the loop that
	 * reverses the list.
	 */
	int itemCount = 0;//头部任务列表项数量
	
	LinearLayout RelativeLayout_taskhome = null;
	ImageButton ImageButton_taskhome_back = null;
	// 点击三个按键提示的文本框内容
	String musicname = "无";
	/**
	 * Form values kept as strings: playcount and Accuracyrate are parsed with Integer.parseInt at
	 * insert time, playtime and playtime2 use "yyyy-MM-dd HH:mm", and repeat is "无" or weekday
	 * names joined by commas.
	 */
	String playcount;
	String Accuracyrate;
	private String playtime;
	String playtime2;
	String repeat;
	String tempcount = null;
	/**
	 * Accuracy value being edited in the open accuracy dialog; it is copied to Accuracyrate only
	 * on confirm.
	 */
	String pendingAccuracyrate = null;

	private ImageButton ImageButton_taskhome_affirm = null;
	private ImageButton ImageButton_taskhome_reset = null;
	private Toast toast;
	private TimePicker timePicker;
	/**
	 * Saved because the delete dialog's confirm handler runs after onItemClick has returned.
	 */
	private int pos;// 纪录当前所要删除的samplelist中的item 下标

	private Thread refleshThread;// 刷新队列
	/**
	 * 1000 * 60 * 5 = 300000 ms between refreshes.
	 */
	private final int TIME_INTERVAL = 1000 * 60 * 5;// 5分钟的刷新时间间隔
	/**
	 * Set while the confirm handler writes task rows; the refresh loop posts no message while it
	 * is true and simply sleeps another interval.
	 */
	private boolean isMutex = false;// 纪录使用状态 防止定时刷新的时候
																// 同时进行任务添加(保证内部操作完成之后才能刷新)
	// 用于更新当前已经过期的任务状态
	private Handler refleshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The Handler is created with the activity, so this runs on the main thread, where
			// reflesh() may change listItem and the list adapter.
			reflesh();// 更新任务状态
		}
	};

	/**
	 * Starts the periodic refresh loop; the loop sleeps first, so the first refresh comes five
	 * minutes after start, and interrupt() from onDestroy ends it through the InterruptedException
	 * path.
	 */
	public void startThread() {
		// 设置定时任务
		refleshThread = new Thread() {
			Message msg = null;

			public void run() {
				try {
					while (true) {
						Thread.sleep(TIME_INTERVAL);// 线程休眠5分钟
						// A skipped tick is not retried early; the next check comes a full
						// interval later.
						if (isMutex==false) {// 保证使用完之后才会刷新(因为刷新需要操作数据库还存在{当前用户{当前乐器{在主页}}})
							// 由handler通知UI主线程更新,防止线程安全
							msg = refleshHandler.obtainMessage(1);
							refleshHandler.sendMessage(msg);
						}
					}

				} catch (InterruptedException e) {
					System.out.println("刷新线程异常");
					return;
				}
			}
		};
		refleshThread.start();// 启动刷新线程
	}

	/*
	 * 功能：用以刷新任务列表状态 参数：无 返回值：无
	 */
	public void reflesh() {
		// Marks each listed task whose end time has been reached as expired, both in its map
		// ("dataover") and in the task table, then rebinds the side list so the label shows.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		db = MyDataBaseAdapter.open();
		int i = 0;
		// Walks the in-memory list only; tasks stored after the last listitemDrawer() pass are not
		// seen here.
		for (i = 0; i < listItem.size(); i++) {
			HashMap<String, Object> hashmap = listItem.get(i);

			try {
				// 将hashmap中的finish时间转成Date类型
				Date finishDate = sdf.parse((String) hashmap.get("finishtime")
						.toString());

				// 获取系统当前时间
				Date curTime = new Date(System.currentTimeMillis());

				// "Not after now" includes equality: with finishtime 18:00 and the clock at
				// exactly 18:00 the task already counts as expired.
				if (!finishDate.after(curTime)) {// 判断之前判断该项是否已经过期
					hashmap.put("dataover", "过期");// 将左边的情况数据刷新

					// 更新任务表中任务状态 Active=1，表示已经过期
					String task_id = hashmap.get("task_id").toString();
					ContentValues contentValues = new ContentValues();
					contentValues.put("Active", 1);
					// The update is repeated on every pass for a task that is already expired,
					// since the check does not look at its current Active value.
					db.update("task", contentValues, "task_id=?",
							new String[] { task_id });// 更新

				}
			} catch (ParseException e) {

			}
		}
		db.close();
		// A new adapter is built so the changed "dataover" values reach the screen.
		generateSlidingDrawerListItem1(listSlidingDrawer, listItem);// 更新显示列表的适配器
	}

	@Override
	protected void onDestroy() {
		// 当Activity销毁的时候释放线程资源
		if (null != refleshThread) {
			// Wakes the refresh thread out of sleep; its catch block then returns, ending the
			// loop.
			refleshThread.interrupt();// 中断线程
		}
		super.onDestroy();
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_task_home);

		// listitem03() must run before the confirm button is used, because it fills playtime,
		// playtime2, repeat, Accuracyrate and playcount that the confirm handler reads.
		ffImageButton_taskhome_back();// 返回到设置布置作业的界面
		listitemDrawer();// 在侧拉栏中显示数据库备份好的作业
		listitem02();// 曲谱放置
		listitem03();// 属性放置
		ffImageButton_taskhome_affirm();// 确定任务按钮，将所有的要求发送到数据库
		ffImageButton_taskhome_reset();// 重置按钮，每次添加成功后可重置

		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// Created after listitem02() because nothing there reads it; onResume and the delete
		// handler, which do, run later.
		musicIdList = new ArrayList<Integer>();
	}

	/**
	 * 方法：showToast 功能：弹出提示框 参数：String msg 返回值：无
	 */
	private void showToast(String msg) {
		// One Toast is reused so a new message replaces the text of the shown one instead of
		// queueing behind it.
		if (toast != null) {
			toast.setText(msg.toString());
		} else {
			toast = Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_LONG);
		}
		toast.show();
	}

	/**
	 * Ids of scores already in listItem2, used to refuse duplicates; kept in step with listItem2
	 * on import, delete and reset.
	 */
	private ArrayList<Integer> musicIdList;// 纪录导入到备选列表里面去的musicid
	/**
	 * Number used in the next imported row's "曲谱"+index label; resetData() sets it back to 1.
	 */
	int index = 1;// 用来纪录导入的曲谱个数{添加“曲谱index”}
	@Override
	protected void onResume() {
		super.onResume();

		// Names of skipped duplicates, each wrapped in 《》, for a single toast after the import.
		String showString = "";// 纪录导入文件过程中存在重复的文件名字
		// 判断是否已经跳转到了曲谱管理目录进行了导入，然后再由此界面跳转回来的
		if (PublicParameters.yuepuguanlimulu_to_zhuxianrenwu == 1) {
			// With no real score in the list only the "无" placeholder row remains, so it is
			// dropped before the imported rows are added.
			if(musicIdList.size()==0){
				listItem2.clear();//当自己点清除按钮后
			}
			
			musicDataList = PublicParameters.arrayList;// 这里纪录导入进来的曲谱信息

			for (int i = 0; i < musicDataList.size(); i++) {
				HashMap<String, Object> tempMap = musicDataList.get(i);
				int musicid = (Integer) tempMap.get("musicid");

				// 在此处进行过滤，防止导入重复的曲谱
								if (!musicIdList.contains(musicid)) {
									map2 = new HashMap<String, Object>();
									map2.put("musicid", musicid);// 存入musicid
									map2.put("TextView_taskhomeListview", "曲谱"+index);
									map2.put("TextView_taskhomeListview2",
											musicDataList.get(i).get("musicname")
													.toString());
									listItem2.add(map2);
									musicIdList.add(musicid);
									index++;
								} else {
									showString = showString + "《"
											+ tempMap.get("musicname")+"》  ";
								}
				
			}

			// Each skipped name adds at least "《》" plus spaces, so a length above 2 means at least
			// one duplicate was skipped.
			if (showString.length() > 2) {
				showToast("选择的曲谱存在重复!其中:" + showString + "(系统已忽略)");
			}

			// 打印测试
			System.out.println("要放入到listitem2中的数据：");
			for (int i = 0; i < listItem2.size(); i++) {
				System.out.println(listItem2.get(i));
			}
			// A fresh adapter is set so list2 shows the merged rows.
			generateSlidingDrawerListItem(list2, listItem2);// list2适配器更新

			// 回复初始状态
			PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 0;
			PublicParameters.isCJsend = false;
		}
	}

	// 设置返回按钮跳转的事件
	private void ffImageButton_taskhome_back() {
		ImageButton_taskhome_back = (ImageButton) findViewById(R.id.ImageButton_taskhome_back);
		ImageButton_taskhome_back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Leaves the screen through finish(), which also closes db.
				task_home.this.finish();
			}
		});

	}

	// 设置确定任务按键响应事件，主要用于将所有的要求发送给数据库
	private void ffImageButton_taskhome_affirm() {
		ImageButton_taskhome_affirm = (ImageButton) findViewById(R.id.ImageButton_taskhome_affirm);
		ImageButton_taskhome_affirm.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Checks in order: a real score, start time, end time, repeat; the first failing
				// check shows its toast and nothing is written.
				if (listItem2.size() == 1
						&& "无".equals(listItem2.get(0).get(
								"TextView_taskhomeListview2"))) {
					showToast("当前曲谱未选择!");
				} else if (playtime.equals("无")) {
					showToast("开始时间没设置");
				} else if (playtime2.equals("无")) {
					showToast("结束时间没设置");
				} else if (repeat.equals("无")) {
					showToast("任务重复性没设置");
				} else {

					try {
						// Raised before the database is opened and lowered once all rows are
						// inserted, so the refresh loop posts no update while the rows go in.
						isMutex = true;// 配合线程刷新保持【当前用户{当前乐器{在主页}}】
						// 打开数据库，将乐谱要求的时间插入的表中
						db = MyDataBaseAdapter.open();

						System.out.println("插入的数据:" + playcount + ","
								+ Accuracyrate + "," + playtime + ","
								+ playtime2 + "," + repeat);

						// One task row per listed score; every row shares the same count,
						// accuracy, times and repeat.
						for (int i = 0; i < listItem2.size(); i++) {
							HashMap<String, Object> tempMap = listItem2.get(i);

							ContentValues value = new ContentValues();
							value.put("MusicKnowed_id", 0);
							value.put("SpecialType_id", 0);
							value.put("Music_id", tempMap.get("musicid")
									.toString());// 插入musicid
							// playcount and Accuracyrate are stored as integers, so they must hold
							// digits; the dialogs only set them from int values.
							value.put("PlayCount", Integer.parseInt(playcount));
							value.put("Accuracy",
									Integer.parseInt(Accuracyrate));
							value.put("PlayTime", playtime);// 开始时间
							value.put("PlayTime2", playtime2);// 结束时间
							value.put("Repeat", repeat);
							value.put("MusicCount", 0);
							value.put("IsMain", 0);
							// IsMain=0, Task=0 and TaskState=0 are the same values
							// listitemDrawer() filters on, so the new rows show in the side list
							// after the reload below.
							value.put("Task", 0);

							value.put("TaskState", 0);
							value.put("User_id", PublicParameters.userid);// 用户id

							value.put("TaskName", "家庭作业");
							// Date part of the start time, e.g. "yyyy-MM-dd" from "yyyy-MM-dd
							// HH:mm".
							value.put("TaskDes", playtime.split(" ")[0]);// 纪录当前任务的日期
							value.put("Clips_id", 0);
							// Tagging the row with the current instrument lets the side list show
							// only tasks of that instrument.
							value.put("MusicType_id", PublicParameters.music_cate);// 将当前所选择的乐器
																					// 的类型纪录到任务表中

							db.insert("task", null, value);
							

						}
						
						
						isMutex = false;// 此次数据库使用完毕
						showToast("恭喜,任务添加成功！");
						db.close();
						
						// Starts the refresh loop on the first successful insert only; later
						// inserts find the thread already set.
						if(refleshThread==null){//防止后续的任务添加会多次触发启动线程
							System.out.println("只开启线程一次");
							startThread();// 开启线程(防止启动之前就检测到已经过期任务)
						}
						

						
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}

					// 添加完之后重置当前状态
					resetData();
					// 发动广播，更新widget
					Intent intentUpdate = new Intent(
							"com.example.widgettestone.WIDGET_CONTROL");
					// A plain broadcast with a fixed action string, sent after every insert
					// attempt, for the widget to reload its data.
					sendBroadcast(intentUpdate);
					System.out.println("任务添加是发送广播");
					
					//主动更新侧拉栏信息(防止定时刷新5分钟延迟)
					listitemDrawer();
					// listitemDrawer() has just reread listItem from the database and bound it;
					// this binds the same list again.
					generateSlidingDrawerListItem1(listSlidingDrawer, listItem);

				}

			}
		});

	}

	// 重置家庭作业布置界面,弹出确定框
	private void ffImageButton_taskhome_reset() {
		ImageButton_taskhome_reset = (ImageButton) findViewById(R.id.ImageButton_taskhome_reset);
		ImageButton_taskhome_reset.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Asks for confirmation before clearing the form; only the yes button calls
				// resetData().
				final Dialog lDialog = new Dialog(task_home.this,
						R.style.showdialog);
				lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				lDialog.setContentView(R.layout.dialog_task_primary);

				// 提示文字
				TextView textview_dialogtask_primary = (TextView) lDialog
						.findViewById(R.id.TextView_dialog_primary);
				textview_dialogtask_primary.setText("确定要重置吗？");

				ImageButton imagebutton_dialogtask = (ImageButton) lDialog
						.findViewById(R.id.ImageButton_dialogtaskday_yes);

				imagebutton_dialogtask
						.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								resetData();
								lDialog.dismiss();
							}

						});

				ImageButton imagebutton02_dialogtask = (ImageButton) lDialog
						.findViewById(R.id.ImageButton_dialogtaskday_no);
				imagebutton02_dialogtask
						.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								lDialog.dismiss();
							}
						});
				Window mwindow = lDialog.getWindow();
				WindowManager.LayoutParams lp = mwindow.getAttributes();
				mwindow.setAttributes(lp);

				lDialog.show();
			}
		});

	}

	// 第二部分

	// 曲谱列表中动态添加实现以及删除功能
	private void listitem02() {
		
		// Also called from resetData(), so each call adds a placeholder row to the current
		// listItem2 and attaches new listeners.
		list2 = (ListView) findViewById(R.id.ListView_task_home02);
		// map2 初始化
		map2 = new HashMap<String, Object>();
		map2.put("TextView_taskhomeListview", "曲谱");
		map2.put("TextView_taskhomeListview2", musicname);
		listItem2.add(map2);
		generateSlidingDrawerListItem(list2, listItem2);
		// 设置选择按钮跳转到曲谱的选择目录
		btn = (Button) findViewById(R.id.selectbutton_task_home02);

		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当导入文件进来的时候就要先在这里将PublicParameters中的arrayList清空
				PublicParameters.arrayList.clear();// 为了能够在任务添加中使用曲谱管理目录，初始先清理不需要的数据
				PublicParameters.isCJsend = true;

				// Opens the score management screen; the picked scores come back through
				// PublicParameters.arrayList in onResume.
				Intent intent = new Intent(task_home.this, yuepuguanliMain.class);
				startActivity(intent);
			}
		});

		// 设置删除功能
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 获取当前所选中行项的musicname,并判断是否为”无”
				String str = listItem2.get(arg2).get(
						"TextView_taskhomeListview2").toString();
				System.out.println("当前选中的列项是的曲谱名字是:" + str);

				if (!"无".equals(str)) {// 不为"无"就弹出确认删除对话框
					// The placeholder row ("无") cannot be deleted; the else branch only shows a
					// toast.
					pos = arg2;

					// dialog参数设置
					AlertDialog.Builder builder = new AlertDialog.Builder(
							task_home.this); // 先得到构造器
					builder.setTitle("删除曲谱"); // 设置标题
					builder.setMessage("确定删除当前选中的曲谱吗?"); // 设置内容
					builder.setIcon(android.R.drawable.ic_dialog_alert); // 设置图标，图片id即可

					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									HashMap<String, Object> tempMap = listItem2
											.remove(pos);
									// Casting to Integer selects List.remove(Object), removing
									// that id by value instead of by index.
									boolean bool = musicIdList.remove((Integer)tempMap.get("musicid"));// 将该id从List中去除
									System.out.println(bool?"移除musicid成功":"移除musicid失败");
									
									// Deleting the last real score brings the placeholder back;
									// otherwise labels are renumbered, e.g. rows 曲谱1, 曲谱2, 曲谱3
									// with the second removed become 曲谱1, 曲谱2.
									if (listItem2.size() == 0) {
										map2 = new HashMap<String, Object>();
										map2.put("TextView_taskhomeListview",
												"曲谱");
										map2.put("TextView_taskhomeListview2",
												"无");
										listItem2.add(map2);
									} else {
										HashMap<String, Object> tempMap1 = null;
										for (int i = 0; i < listItem2.size(); i++) {
											tempMap1 = listItem2.get(i);
											tempMap1.put(
													"TextView_taskhomeListview",
													"曲谱"+(i+1));
										}
									}

									generateSlidingDrawerListItem(list2,
											listItem2);// 更新删除后的listitem2

									dialog.dismiss();
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				} else {
					showToast("不存在可删除项!请先添加");
				}
			}

		});

	}

	// 最主要的数据在这里获得
	private void listitem03() {

		// All form defaults and the five row click handlers are set up in wsl_Init().
		wsl_Init();

	}

	// 侧拉栏数据绑定函数
	private void listitemDrawer() {
		try {
			// listItem is replaced, not cleared, so the reload always starts from an empty list.
			itemCount = 0;// 每次重新读取时重新计数
			listItem = new ArrayList<HashMap<String, Object>>();

			listSlidingDrawer = (ListView) findViewById(R.id.ListView_task_home05);

			db = MyDataBaseAdapter.open();

			// 增加筛选条件，筛选当前对应的乐器。
			Cursor cursor = db.query("task", new String[] { "Task_id",
					"PlayTime", "PlayTime2", "SpecialType_id", "Music_id",
					"PlayCount", "Accuracy", "Repeat", "MusicCount", "Active" },
					"IsMain=0 and Task=0 and TaskState=0 and User_id=? and MusicType_id = ? ",
					new String[] { PublicParameters.userid,
							PublicParameters.music_cate }, null, null,
					"PlayTime asc");
			// Rows come back in ascending PlayTime order and are reversed below, so the newest
			// start time shows first.
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();

				String music_id = cursor.getString(cursor
						.getColumnIndex("Music_id"));
				String task_id = cursor.getString(cursor
						.getColumnIndex("Task_id"));
				String playcount = cursor.getString(cursor
						.getColumnIndex("PlayCount"));
				String accuracyrate = cursor.getString(cursor
						.getColumnIndex("Accuracy"));
				String repeat = cursor
						.getString(cursor.getColumnIndex("Repeat"));
				String musiccount = cursor.getString(cursor
						.getColumnIndex("MusicCount"));
				// cursor中获取是否过期
				int isActive = cursor.getInt(cursor.getColumnIndex("Active"));

				// Score name lookup for the current instrument; a task with no matching MusicInfo
				// row is not listed and not counted in itemCount.
				Cursor cursor3 = db.query("MusicInfo",
						new String[] { "MusicName" },
						"Music_id=? and MusicType_id = ?",
						new String[] {
								cursor.getString(cursor
										.getColumnIndex("Music_id")),
								PublicParameters.music_cate }, null, null,
						null);
				if (cursor3.moveToNext()) {
					String musicname = cursor3.getString(cursor3
							.getColumnIndex("MusicName"));

					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");

					String playtime = cursor.getString(cursor
							.getColumnIndex("PlayTime"));
					// Parsing and re-formatting gives the start time in the same "yyyy-MM-dd
					// HH:mm" form that the detail query compares against.
					Date date1 = df.parse(playtime);

					map.put("TextView_taskhomeListview", df.format(date1)); // 开始时间

					// 结束时间
					String finishtime = cursor.getString(cursor
							.getColumnIndex("PlayTime2"));
					Date date2 = df.parse(finishtime);

					/*
					 * 功能：用以让用户能够回溯已经完成的任务信息
					 */
					// 对数据库中读取的finish时间进行解析->年月日时分
					Calendar c2 = df.getCalendar();
					map.put("finishtime", df.format(date2));// 存储finishtime到hashmap里,用于判断当前任务的执行情况是由超过了finish时间还是未超过finish时间

					int year1 = c2.get(Calendar.YEAR);
					int month1 = c2.get(Calendar.MONTH) + 1;
					int day1 = c2.get(Calendar.DATE);
					int hour1 = c2.get(Calendar.HOUR_OF_DAY);
					int minutes1 = c2.get(Calendar.MINUTE);

					// 判断当前时间是否超过finish时间,超过就判定为已过期
					int timeold = 0;

					// 防止重复访问数据库(就是取出来之后就判断当前是否已经结束,若已经结束就更新)
					if (isActive == 0) {
						// Returns 1 while the end minute is still in the future and 0 once it has
						// arrived.
						timeold = IsTimeOld(year1, month1, day1, hour1, minutes1);// 是否到了结束期限(未到返回1,到了返回0)
					}

					// timeold stays 0 when Active is already nonzero, so such rows take the
					// expired branch without calling IsTimeOld, and Active=1 is written again.
					if (timeold == 1) {
						mDatastring = "";
						map.put("dataover", mDatastring);
					} else {
						mDatastring = "过  期";
						map.put("dataover", mDatastring);
						
						
						// 更新任务表中任务状态 Active=1，表示已经过期
						ContentValues contentValues = new ContentValues();
						contentValues.put("Active", 1);
						db.update("task", contentValues, "task_id=?",new String[] { task_id });// 更新
						
					}
					// Counts only rows actually added to listItem, matching the reversal bounds.
					itemCount++;

					map.put("TextView_taskhomeListview2", musicname);// 设定 三个TextView中显示的字符

					map.put("music_id", music_id);
					map.put("task_id", task_id);
					map.put("musicname", musicname);
					map.put("playcount", playcount);
					map.put("accuracy", accuracyrate);
					map.put("repeat", repeat);
					map.put("musiccount", musiccount);
					listItem.add(map);// 将设定数据存入数组
				}
				// 关闭光标
				cursor3.close();
			}

			// 关闭游标
			cursor.close();

			// 逆序存储
			HashMap<String, Object> mItemRec;
			int i;// 数据下标游标
			int j;// 逆序游标
			// Swaps position i with j-1 while i < j; for 3 rows [A,B,C] the first swap gives
			// [C,B,A] and the middle swaps with itself, so the order ends reversed.
			i = 0;
			j = itemCount;
			String sign = itemCount%2==0?"偶数":"奇数";
			while (i < j) {
				mItemRec = listItem.get(i);
				listItem.set(i, listItem.get(j - 1));
				listItem.set(j - 1, mItemRec);
				
				if("偶数".equals(sign)&&i==(itemCount/2)){//偶数部分交换到底就跳出去(防止复原)
					break;
				}
				if("奇数".equals(sign)&&i>(itemCount/2)){//奇数部分交换到底就跳出去(防止复原)
					break;
				}
				
				i++;
				j--;
			}

			// The side list is bound after the reversal so its positions match listItem.
			generateSlidingDrawerListItem1(listSlidingDrawer, listItem);

			// 控件绑定
			listSlidingDrawer
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								final int arg2, long arg3) {
							// Detail dialog for one task: the accuracy percent is divided by 100
							// (e.g. "60" becomes 0.6), and StatisticsInfo rows for this task,
							// score and instrument with at least that accuracy and a YMDTime
							// between start and finish are counted as plays.
							db = MyDataBaseAdapter.open();

							// 将准确率转化为小数
							double minAccuracy = Double
									.parseDouble(listItem.get(arg2)
											.get("accuracy").toString())
									/ 100.0;

							// 查询正确率(根据该任务的id进行查询)
							Cursor statisticsInfo_Cursor = db.query("StatisticsInfo",
									new String[] { "Accuracy","Task_id" },
									"Accuracy>=?  and Music_id=? and datetime(YMDTime)>=? and datetime(YMDTime)<=? and MusicType_id = ? and Task_id=?",
									new String[] {
											String.valueOf(minAccuracy),
											listItem.get(arg2).get("music_id")
													.toString(),
											listItem.get(arg2)
													.get("TextView_taskhomeListview")// starttime
													.toString(),
											listItem.get(arg2).get("finishtime")
													.toString(),
											PublicParameters.music_cate,
													listItem.get(arg2).get("task_id")
													.toString()// 选定当前任务进行查询
									}, null, null, null);

							// The cursor count equals the number of plays the loop below reports.
							System.out.println("布置的作业-->弹出对话框:查询条数"+statisticsInfo_Cursor.getCount());

							String count_statisticsInfo = "";
							int count = 0;

							while (statisticsInfo_Cursor.moveToNext()) {
								// Column 1 is Task_id; the -1 test only picks which log line is
								// printed.
								if(statisticsInfo_Cursor.getInt(1)==-1){
								System.out.println("练习模式弹奏的per:"+statisticsInfo_Cursor.getFloat(0)*100);
								}else{
									System.out.println("考试模式弹奏的per:"+statisticsInfo_Cursor.getFloat(0)*100);
								}
								// Each stored fraction becomes a whole percent with "%/" after it,
								// e.g. 0.5 and 0.75 give "50%/75%/", and the trailing slash is cut
								// below to "50%/75%".
								count_statisticsInfo += (int) (Double
										.parseDouble(statisticsInfo_Cursor
												.getString(statisticsInfo_Cursor
														.getColumnIndex("Accuracy"))) * 100);
								count_statisticsInfo += "%/";
								count++;
							}
							statisticsInfo_Cursor.close();
							// With no matching play, "无" is shown instead of percentages.
							if (count_statisticsInfo.equals("")) {
								count_statisticsInfo = "无";
							} else// 去掉百分号后的/
							{
								count_statisticsInfo = count_statisticsInfo
										.substring(0,
												count_statisticsInfo.length() - 1);
							}

							final Dialog lDialog = new Dialog(task_home.this,
									R.style.showdialog);
							lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							lDialog.setContentView(R.layout.dialog_task_home_slider);

							// An empty "dataover" means the end time had not been reached at the
							// last check; any other value is shown as expired.
							String dataover = "";if(
							 (listItem.get(arg2).get("dataover").equals(""))
							){// 未完成
							 dataover = "未完成";}else{ // 过期
							 dataover="过期";
							 
							 }

							TextView textview_dialogtask_home_slider = (TextView) lDialog
									.findViewById(R.id.TextView_dialog_taskhome_slider);
							textview_dialogtask_home_slider
									.setText("任务要求\n"
											+ "\n"
											+ "曲谱名称:"
											+ listItem.get(arg2).get("musicname")
											+ "\n"
											+ "开始时间:"
											+ listItem.get(arg2).get(
													"TextView_taskhomeListview")
											+ "\n"
											+ "结束时间:"
											+ listItem.get(arg2).get("finishtime")
											+ "\n"
											+ "弹奏次数"+"(1天的):"
											+ listItem.get(arg2).get("playcount")
											+ "\n"
											+ "弹奏需求:"
											+ listItem.get(arg2).get("accuracy")
											+ "%"
											+ "\n"
											+ "重复时间:"
											+ listItem.get(arg2).get("repeat")
											+ "\n"
											+ "备注:[弹奏需求]和[弹奏次数]达到规定要求就算完成家庭任务"
											+ "\n"
											+ "任务状态:"
											+ dataover// 取出当前状态
											+ "\n--------------------------------------------------"
											+ "\n" // 用以显示当前完成情况
											+ "实际情况\n\n"
											+ "已弹次数:"
											+ count
											+ "\n"
											+ "实际正确率:\n"
											+ count_statisticsInfo); 

							ImageButton imagebutton_dialogtask = (ImageButton) lDialog
									.findViewById(R.id.ImageButton_dialogtaskday_affirm);
							imagebutton_dialogtask
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											db = MyDataBaseAdapter.open();

											// Deletes the task row by its id; matching
											// StatisticsInfo rows are not touched here.
											db.delete("task",
													"Task_id=?",
													new String[] { listItem
															.get(arg2)
															.get("task_id")
															.toString() }); // 删除该条信息

											// arg2 is the position captured when the dialog
											// opened, used for both the delete and this removal.
											listItem.remove(arg2);// list列表中
																	// 去除该项

											generateSlidingDrawerListItem1(
													listSlidingDrawer, listItem);// 更新适配器

											showToast("删除成功！");
											db.close();
											lDialog.dismiss();
										}

									});

							ImageButton imagebutton02_dialogtask = (ImageButton) lDialog
									.findViewById(R.id.ImageButton_dialogtaskday_cancel);
							imagebutton02_dialogtask
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											lDialog.dismiss();
										}
									});

							// The database is closed before the dialog is shown; the delete
							// handler opens it again itself.
							db.close();
							lDialog.show();
						}
					});

			db.close();

		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// The finally block also runs after a failed load, so the database is closed and the
			// widget broadcast goes out either way.
			if (db != null) {
				db.close();
			}

			// 发送广播,通知widget更新数据
			Intent intentUpdate = new Intent(
					"com.example.widgettestone.WIDGET_CONTROL");
			sendBroadcast(intentUpdate);

		}

	}

	// 用于曲谱列表
	private void generateSlidingDrawerListItem(ListView list,
			ArrayList<HashMap<String, Object>> listitem) {

		// 生成适配器
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listitem,
				R.layout.listview_task_home02_03, new String[] {
						"TextView_taskhomeListview",
						"TextView_taskhomeListview2" }, new int[] {
						R.id.TextView_taskhomeListview,
						R.id.TextView_taskhomeListview2 });

		// A new adapter is set on every call, so the list always reflects the given list's current
		// contents.
		list.setAdapter(listItemAdapter);
		listItemAdapter.notifyDataSetChanged();
	}

	String mDatastring;

	// 用于侧拉栏任务列表
	private void generateSlidingDrawerListItem1(ListView list,
			ArrayList<HashMap<String, Object>> listitem) {

		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listitem,
				R.layout.listview_task_home01, new String[] {
						"TextView_taskhomeListview", "dataover",
						"TextView_taskhomeListview2" }, new int[] {
						R.id.TextView_taskhomeListview, R.id.dataover,
						R.id.TextView_taskhomeListview2 });
		 // Binds the start time, status text and score name of each task row.
		 list.setAdapter(listItemAdapter);

	}

	// 用于选择重复时间的时候
	private void generatRepeatListItem(ListView list,
			ArrayList<HashMap<String, Object>> listitem) {

		// Each weekday map's "1" value is bound to a CheckBox; as a TextView, the CheckBox shows
		// the weekday name as its label.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listitem,
				R.layout.listview_task_home_repeat, new String[] { "1" },
				new int[] { R.id.CheckBox_taskhome_repeat });
		list.setAdapter(listItemAdapter);
	}

	/**
	 * Returns the form to its defaults: empty score list with a placeholder row, ids cleared,
	 * numbering back to 1 and the five fields refilled by wsl_Init().
	 */
	private void resetData() {
		musicname = "无";

		// A new list is needed because listitem02() adds the placeholder row to whatever list it
		// finds.
		listItem2 = new ArrayList<HashMap<String, Object>>();
		
		musicIdList.clear();
		index = 1;
		listItem3 = new ArrayList<HashMap<String, Object>>();
		listitem02();
		listitem03();

	}

	// 判断设定时间是否还未到(未到返回1,已到或已过返回0)
	private int IsTimeOld(int year, int month, int day, int hour, int minute) {
		// Compares the given fields with the current local time field by field, from year down to
		// minute, at minute precision.
		boolean sign = false;
		// 系统时间
		TimeZone tz = TimeZone.getDefault();// 设置时区
		Calendar calendar = Calendar.getInstance(tz);// 获取当前日期时间

		int mYear = calendar.get(Calendar.YEAR);// 年
		int mMonth = calendar.get(Calendar.MONTH) + 1;// 月
		int mData = calendar.get(Calendar.DATE);// 日
		int mHour = calendar.get(Calendar.HOUR_OF_DAY);// 时
		int mMinutes = calendar.get(Calendar.MINUTE);// 分

		// Example on the same day with the clock at 14:30: a set time of 14:31 gives true (1),
		// while 14:30 or 14:29 give false (0).
		if (year > mYear) {// 当前不在设定时间之后
			sign = true;
		} else if (year == mYear) {
			if (month > mMonth) {
				sign = true;
			} else if (month == mMonth) {
				if (day > mData) {
					sign = true;
				} else if (day == mData) {
					if (hour > mHour) {
						sign = true;
					} else if (hour == mHour) {
						if (minute <= mMinutes) {
							sign = false;
						} else {
							sign = true;
						}
					} else {
						sign = false;
					}
				} else {
					sign = false;
				}
			} else {
				sign = false;
			}
		} else {// 在设定时间之后就是已经超过结束时间的了
			sign = false;
		}

		int ret = sign ? 1 : 0;
		return ret;
	}

	// 一定记得关闭游标以及数据库

	@Override
	public void finish() {
		// db may still be open if a step failed between open and close.
		if (db != null) {
			db.close();
		}
		super.finish();
	}

	// 下面是第三部分内容

	public void wsl_Init() {

		// Finds the five form rows and their labels, attaches one onClic listener to each row, and
		// fills the defaults.
		LinearLayout_tanzoucishu = (LinearLayout) findViewById(R.id.LinearLayout_tanzoucishu);
		LinearLayout_starttime = (LinearLayout) findViewById(R.id.LinearLayout_starttime);
		LinearLayout_zhengquexuqiu = (LinearLayout) findViewById(R.id.LinearLayout_zhengquexuqiu);
		LinearLayout_endtime = (LinearLayout) findViewById(R.id.LinearLayout_endtime);
		LinearLayout_chongfujiange = (LinearLayout) findViewById(R.id.LinearLayout_chongfujiange);

		tanzoucishu = (TextView) findViewById(R.id.tanzoucishu);
		starttime = (TextView) findViewById(R.id.starttime);
		zhengquexuqiu = (TextView) findViewById(R.id.zhengquexuqiu);
		endtime = (TextView) findViewById(R.id.endtime);
		chongfujiange = (TextView) findViewById(R.id.chongfujiange);

		LinearLayout_tanzoucishu.setOnClickListener(new onClic());
		LinearLayout_starttime.setOnClickListener(new onClic());
		LinearLayout_zhengquexuqiu.setOnClickListener(new onClic());
		LinearLayout_endtime.setOnClickListener(new onClic());
		LinearLayout_chongfujiange.setOnClickListener(new onClic());

		// Defaults: once a day at 50% accuracy, matching playcount "1" and Accuracyrate "50" set
		// below.
		tanzoucishu.setText("次数(1天的):1");
		zhengquexuqiu.setText("正确需求:50%");

		// 将系统时间代替
		Calendar c = Calendar.getInstance();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		String sTime1 = simpleDateFormat.format(c.getTime()).toString();
		// The end default is the start's date at 23:59, so a default task lasts from now to the
		// end of today.
		String sTime2 = sTime1.split(" ")[0] + " 23:59";

		starttime.setText("开始:" + sTime1);
		endtime.setText("结束:" + sTime2);

		// 当日数据代替
		String sWeek = "无";
		// Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), while the Date.getDay() switches
		// later in this file run 0 (Sunday) to 6.
		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			sWeek = "星期日";
			break;
		case 2:
			sWeek = "星期一";
			break;
		case 3:
			sWeek = "星期二";
			break;
		case 4:
			sWeek = "星期三";
			break;
		case 5:
			sWeek = "星期四";
			break;
		case 6:
			sWeek = "星期五";
			break;
		case 7:
			sWeek = "星期六";
			break;
		}

		chongfujiange.setText("重复间隔:" + sWeek);

		// 代替数值设定
		playtime = sTime1;
		// The string fields must agree with the labels, since the confirm handler reads the
		// fields, not the labels.
		playtime2 = sTime2;
		repeat = sWeek;
		Accuracyrate = "50";
		playcount = "1";

		System.out.println("first playtime:"+playtime);

	}

	class onClic implements View.OnClickListener {

		public void onClick(View v) {

			// Dispatches by the clicked row's view id to the dialog for that field.
			switch (v.getId()) {

			case R.id.LinearLayout_tanzoucishu:
				// The dialog opens with the current count; true marks it as the play-count dialog.
				tanzoucishu(tanzoucishu, true, Integer.parseInt(playcount));

				break;
			case R.id.LinearLayout_starttime:
				startTime();

				break;
			case R.id.LinearLayout_zhengquexuqiu:
				zhengquexuqiu();
				break;
			case R.id.LinearLayout_endtime:
				endTime();

				break;
			case R.id.LinearLayout_chongfujiange:
				repetTime();

				break;
			}
		}

	}

	LinearLayout LinearLayout_tanzoucishu;// 弹奏次数
	LinearLayout LinearLayout_starttime;// 开始时间
	LinearLayout LinearLayout_zhengquexuqiu;// 正确需求
	LinearLayout LinearLayout_endtime;//结束时间
	LinearLayout LinearLayout_chongfujiange;//重复时间
	
	

	TextView tanzoucishu;// 弹奏次数
	TextView starttime;// 开始时间
	TextView endtime;//结束时间
	TextView zhengquexuqiu;// 正确需求
	TextView chongfujiange;//重复时间
	
	
	/**
	 * Current value in the count dialog; the confirm handler writes it out.
	 */
	int tanzou_values=0;//次数，正确需求所需传递的内容

	public void tanzoucishu(final TextView textView, final boolean tanzou,
			final int value) {

		// Starts from the passed value so confirming without a change keeps it.
		tanzou_values = value;
		final Dialog lDialog = new Dialog(this, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.dialog_task_home03);

		EditText edittext_dialogdayvalue = (EditText) lDialog
				.findViewById(R.id.EditText_dialogtaskhome03_value);
		edittext_dialogdayvalue.setText("" + value);// 设定初始值

		ImageButton imagebutton_dialogdaydown = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskhome03_down);
		imagebutton_dialogdaydown.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				 // Each press starts from the text in the box, which only these buttons set.
				 tanzou_values = Integer
						.valueOf(((EditText) lDialog
								.findViewById(R.id.EditText_dialogtaskhome03_value))
								.getText().toString());
				// Floor is 1: at 1 the minus button leaves the value and shows a toast.
				if (tanzou_values > 1) {
					 tanzou_values--;
					((EditText) lDialog
							.findViewById(R.id.EditText_dialogtaskhome03_value))
							.setText("" + tanzou_values);
				} else {
					showToast("无法继续减少！");// 次数必须>0
				}
			}
		});

		ImageButton imagebutton_dialogdayup = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskhome03_up);
		imagebutton_dialogdayup.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				 tanzou_values = Integer
						.parseInt(((EditText) lDialog
								.findViewById(R.id.EditText_dialogtaskhome03_value))
								.getText().toString());
				// Ceiling is 100: at 100 the plus button leaves the value and shows a toast.
				if (tanzou_values < 100) {
					 tanzou_values++;
					((EditText) lDialog
							.findViewById(R.id.EditText_dialogtaskhome03_value))
							.setText("" + tanzou_values);
				} else {
					showToast("无法继续增加！");// 次数上限为100
				}
			}
		});

		ImageButton imagebutton_dialogdayaffirm = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_affirm);
		imagebutton_dialogdayaffirm.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Only the play-count path writes playcount; the other path changes the label
				// alone.
				if (tanzou == true) {
					textView.setText("次数(1天的)" + tanzou_values);
					// 设置全局变量
					playcount = "" + tanzou_values;
				} else {
					textView.setText("正确需求:" + tanzou_values + "%");
				}
				lDialog.dismiss();
			}

		});
		ImageButton imagebutton02_dialogdayaffirm = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_cancel);
		imagebutton02_dialogdayaffirm
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						lDialog.dismiss();
					}
				});
		lDialog.show();
	}

	public void startTime() {// 设置开始时间

		// Start time dialog: the chosen date and time must not be earlier than the current minute
		// and, if an end time is set, must be strictly before it.
		Dialog lDialog2 = new Dialog(this, R.style.showdialog);
		lDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog2.setContentView(R.layout.dialog_task_home04);

		timePicker = (TimePicker) lDialog2
				.findViewById(R.id.TimePicker1_dialogtaskhome04);
		// Unlike endTime(), both time wheels are editable here.
		timePicker.getHours().setModifyable(true);
		timePicker.getMins().setModifyable(true);

		timePicker.setOnChangeListener(new TimePicker.OnChangeListener() {
			public void onChange(int hour, int munite) {
			}
		});
		DatePicker picker = (DatePicker) lDialog2
				.findViewById(R.id.DatePicker_dialogtaskhome04);
		picker.setOnChangeListener(new DatePicker.OnChangeListener() {
			public void onChange(int year, int month, int day_of_month,
					int day_of_week) {
			}
		});

		ImageButton imagebutton_dialogdayaffirm = (ImageButton) lDialog2
				.findViewById(R.id.ImageButton_dialogtaskday_affirm);
		imagebutton_dialogdayaffirm
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Month, day, hour and minute are padded to two digits so the string
						// matches "yyyy-MM-dd HH:mm" and compares correctly with stored times.
						String month = String.format("%02d",((DatePicker) lDialog2
								.findViewById(R.id.DatePicker_dialogtaskhome04)).getMonth());
						String day  = String.format("%02d",((DatePicker) lDialog2
								.findViewById(R.id.DatePicker_dialogtaskhome04)).getDay());
						String hour   = String.format("%02d",((TimePicker) lDialog2
								.findViewById(R.id.TimePicker1_dialogtaskhome04)).getHourOfDay());
						String minute   = String.format("%02d",((TimePicker) lDialog2
								.findViewById(R.id.TimePicker1_dialogtaskhome04)).getMinute());
						
						
						String playtime_temp = ((DatePicker) lDialog2
								.findViewById(R.id.DatePicker_dialogtaskhome04))
								.getYear() + "-"
								+ month + "-"
								+ day + " "
								+ hour + ":"
								+ minute;
						
						// A failed check leaves the dialog open so the user can pick again.
						if(!islatenow(playtime_temp)){//开始时间要在当前时间之后进行
							showToast("开始时间要在当前时间之后！");
						}else{
							if (!playtime2.equals("无")) {// 判断结束时间是否有了
								
								// 结束和开始时间转换成Date类型
								SimpleDateFormat df = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm");

								Date dt = null;
								Date dt2 = null;

								try {
									// playtime当前设定的开始时间
									// playtime2之前设定的结束时间
									dt = df.parse(playtime_temp);
									dt2 = df.parse(playtime2);
								} catch (ParseException e) {// 一般不会出现该异常
									e.printStackTrace();
								}

								// Equal times are refused as well; the end must be strictly later.
								if (!dt2.after(dt)) {// 设定了结束时间要大于开始时间
									showToast("开始时间要在结束时间之前！");
								} else {// 满足 结束时间在开始时间之后。然后判断开始时间与结束时间是否在同一天
									playtime = playtime_temp;
									starttime.setText("开始:" + playtime);// 开始时间设定
									
									String ymd = playtime.split(" ")[0];
									String ymd2 = playtime2.split(" ")[0];
									
									// When start and end fall on the same date, repeat becomes
									// that date's weekday; otherwise an earlier weekday choice is
									// cleared to "无" and must be chosen again.
									if(ymd.equals(ymd2)){
										switch (dt2.getDay()) {
										case 0:
											repeat = "星期日";
											break;
										case 1:
											repeat = "星期一";
											break;
										case 2:
											repeat = "星期二";
											break;
										case 3:
											repeat = "星期三";
											break;
										case 4:
											repeat = "星期四";
											break;
										case 5:
											repeat = "星期五";
											break;
										case 6:
											repeat = "星期六";
											break;
										}

										chongfujiange.setText("重复间隔:" + repeat);// 将重复时间间隔改变
										// 确定重复的星期;//星期存入到了repeat中,方便数据库操作
									}else{

											if(!repeat.equals("无")){
												repeat = "无";
												chongfujiange.setText("重复间隔:" + repeat);
											}
										}
									// The dialog closes only after a value is accepted.
									lDialog2.dismiss();
								}

							} else {
								playtime = playtime_temp;
								starttime.setText("开始:" + playtime);// 开始时间设定
								// 将repeat也设定一下 无
								if (!repeat.equals("无")) {
									map3 = new HashMap<String, Object>();

									repeat = "无";

									chongfujiange.setText("重复间隔:" + repeat);
								}
								lDialog2.dismiss();
							}
						}


					}

				});
		ImageButton imagebutton02_dialogdayaffirm = (ImageButton) lDialog2
				.findViewById(R.id.ImageButton_dialogtaskday_cancel);
		imagebutton02_dialogdayaffirm
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						lDialog2.dismiss();
					}
				});
		lDialog2.show();

	}
	
	/**
	 * True when the given time is the current minute or later; false when it is earlier.
	 */
	private boolean islatenow(String playtime) {
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String curTime = this.getCurTime(df1);

		Date date1 = null;//系统时间
		Date date2 = null;//设定时间
		try {
			// The current time is formatted and parsed back, which drops seconds: at 10:05:40 the
			// check compares against 10:05, so a pick of 10:05 passes.
			date1 = df1.parse(curTime);
			date2 = df2.parse(playtime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (!date1.after(date2)) {// 设定时间不早于系统时间
			return true;
		}
		return false;
	}
	
	public String getCurTime(SimpleDateFormat dateFormate) {
		Date date = new Date(System.currentTimeMillis());
		
		return dateFormate.format(date);
	}

	/**
	 * Number of local calendar days from start to end, or 0 when the end is not on a later date or
	 * a time fails to parse; e.g. 23:00 to 01:00 the next day gives 1.
	 */
	private int Dvalue(String playtime, String playtime2) {
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		int diffday = 0;

		try {
			
			Date data1 = df1.parse(playtime);
			Date data2 = df2.parse(playtime2);

			// Day number = local epoch millis / 86400000: the zone's offset is added first, so
			// 07:00 and 09:00 on the same local date give the same day (in UTC, 07:00 in a UTC+8
			// zone still falls on the day before).
			int days1 = (int) ((data1.getTime() + TimeZone.getDefault().getOffset(data1.getTime())) / (1000 * 60 * 60 * 24));// 时间戳
			int days2 = (int) ((data2.getTime() + TimeZone.getDefault().getOffset(data2.getTime())) / (1000 * 60 * 60 * 24));// 时间戳

			if (days2 > days1) {// 结束时间大于开始时间
				diffday = days2 - days1;// 相差天数
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffday;
	}

	public void endTime() {

		// The start label is the test, so this guard depends on the exact "开始:无" text.
		if (this.starttime.getText().toString().trim().equals("开始:无")) {
			showToast("请先设定开始时间！");
			playtime2 = "无";
		} else {

			showToast("建议开始时间和结束时间跨度1天以上,防止家庭作业过期！");

			Dialog lDialog3 = new Dialog(this, R.style.showdialog);
			lDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog3.setContentView(R.layout.dialog_task_home04);

			timePicker = (TimePicker) lDialog3
					.findViewById(R.id.TimePicker1_dialogtaskhome04);
			// Both wheels are locked here, and reInitTime(23, 59) is called before the dialog is
			// shown, matching the 23:59 end default from wsl_Init().
			timePicker.getHours().setModifyable(false);
			timePicker.getMins().setModifyable(false);
			timePicker.setOnChangeListener(new TimePicker.OnChangeListener() {
				public void onChange(int hour, int munite) {
				}
			});

			DatePicker picker = (DatePicker) lDialog3
					.findViewById(R.id.DatePicker_dialogtaskhome04);

			picker.setOnChangeListener(new DatePicker.OnChangeListener() {
				public void onChange(int year, int month, int day_of_month,
						int day_of_week) {

				}
			});

			ImageButton imagebutton_dialogdayaffirm = (ImageButton) lDialog3
					.findViewById(R.id.ImageButton_dialogtaskday_affirm);
			imagebutton_dialogdayaffirm
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {

							 String month = String.format("%02d",((DatePicker) lDialog3
										.findViewById(R.id.DatePicker_dialogtaskhome04)).getMonth());
								String day  = String.format("%02d",((DatePicker) lDialog3
										.findViewById(R.id.DatePicker_dialogtaskhome04)).getDay());
								String hour   = String.format("%02d",((TimePicker) lDialog3
										.findViewById(R.id.TimePicker1_dialogtaskhome04)).getHourOfDay());
								String minute   = String.format("%02d",((TimePicker) lDialog3
										.findViewById(R.id.TimePicker1_dialogtaskhome04)).getMinute());
								
								String playtime2_temp = ((DatePicker) lDialog3
										.findViewById(R.id.DatePicker_dialogtaskhome04))
										.getYear() + "-"
										+ month + "-"
										+ day + " "
										+ hour + ":"
										+ minute;

							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
							try {
								Date dt = df.parse(playtime);
								Date dt2 = df.parse(playtime2_temp);
								// The end must be strictly after the start; a failed check leaves
								// the dialog open.
								if (!dt2.after(dt)) {// 设定了结束时间要大于开始时间
									showToast("结束时间要在开始时间之后！");
								} else {//满足 结束时间在开始时间之后
									playtime2 = playtime2_temp;
									endtime.setText("结束:" + playtime2);// 结束时间设定

									String ymd = playtime.split(" ")[0];
									String ymd2 = playtime2.split(" ")[0];
									
									// Same rule as in startTime(): a same-day task repeats on its
									// weekday, otherwise any repeat choice is reset to "无".
									if(ymd.equals(ymd2)){
									switch (dt2.getDay()) {
									case 0:
										repeat = "星期日";
										break;
									case 1:
										repeat = "星期一";
										break;
									case 2:
										repeat = "星期二";
										break;
									case 3:
										repeat = "星期三";
										break;
									case 4:
										repeat = "星期四";
										break;
									case 5:
										repeat = "星期五";
										break;
									case 6:
										repeat = "星期六";
										break;
									}

									chongfujiange.setText("重复间隔:" + repeat);
									}else{
										//如果已经选择了重复的项，就应该将其删除为无
										if(!repeat.equals("无")){
											repeat = "无";
											chongfujiange.setText("重复间隔:" + repeat);
										}	
									}
									lDialog3.dismiss();
								}

							} catch (ParseException e) {
								System.out.println("字符串格式转换Date类型出现错误");
							}

						}

					});
			ImageButton imagebutton02_dialogdayaffirm = (ImageButton) lDialog3
					.findViewById(R.id.ImageButton_dialogtaskday_cancel);
			imagebutton02_dialogdayaffirm
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							lDialog3.dismiss();
						}
					});

			timePicker.reInitTime(23, 59);
			lDialog3.show();
		}

	}

	public void repetTime() {
		// Both times must be set, since the weekdays offered depend on them.
		if (this.starttime.getText().toString().trim().equals("开始:无")) {
			showToast("请先选择好时间段！在进行该项选择");
		} else if (this.endtime.getText().toString().trim().equals("结束:无")) {
			showToast("请先选择好时间段！在进行该项选择");
		} else {
			// Capped at 6 so at most seven weekday names are offered, one per day of the week.
			int diffday = Dvalue(playtime,playtime2);// 相差的天数
			if(diffday>6){
				diffday =6;
			}
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			
			int dataweek = 0;//对应checkbox的下标
			try {
				Date data1 = df1.parse(playtime);
				// Date.getDay() runs 0 (Sunday) to 6 and is the first weekday offered.
				dataweek = data1.getDay();//0-》6
			} catch (ParseException e) {
				e.printStackTrace();
			}

			weekend2.clear();
			// diffday + 1 names from the start weekday, wrapping past Saturday: a start on Friday
			// (5) with diffday 3 gives Friday, Saturday, Sunday, Monday.
			for (int i = 1; i <= diffday + 1; i++) {
				if(dataweek>6){
					dataweek = 0;//防止出现越界
				}
						
				switch (dataweek) {
				case 0:
					weekend2.add("星期日");
					break;
				case 1:
					weekend2.add("星期一");
					break;
				case 2:
					weekend2.add("星期二");
					break;
				case 3:
					weekend2.add("星期三");
					break;
				case 4:
					weekend2.add("星期四");
					chuzhi[3] = true;
					break;
				case 5:
					weekend2.add("星期五");
					break;
				case 6:
					weekend2.add("星期六");
					break;
				}
				dataweek++;
			}

			int len = weekend2.size();
			final String[] week2 = new String[len];
			ArrayList<HashMap<String, Object>> listItem_week = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < len; i++) {
				week2[i] = weekend2.get(i);

				HashMap<String, Object> map_week = new HashMap<String, Object>();
				map_week.put("1", weekend2.get(i));
				listItem_week.add(map_week);
			}

			// All flags are cleared after the list is built, so every dialog opens with nothing
			// selected.
			for (int i = 0; i < chuzhi.length; i++) {
				chuzhi[i] = false;// 全部初始化为假
			}

			final Dialog lDialog4 = new Dialog(this, R.style.showdialog);
			lDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog4.setContentView(R.layout.dialog_task_home02);

			((ListView) lDialog4.findViewById(R.id.ListView_taskhomelistview02))
					.setItemsCanFocus(false);
			((ListView) lDialog4.findViewById(R.id.ListView_taskhomelistview02))
					.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

			// The list shows only len rows, so clicks reach positions 0 to len-1 of chuzhi.
			generatRepeatListItem(
					(ListView) lDialog4
							.findViewById(R.id.ListView_taskhomelistview02),
					listItem_week);

			((ListView) lDialog4.findViewById(R.id.ListView_taskhomelistview02))
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							// Each row click flips its flag; the confirm handler reads the flags,
							// not the CheckBoxes.
							if (chuzhi[position] == true) {
								chuzhi[position] = false;

							} else {
								chuzhi[position] = true;
							}
						}
					});

			ImageButton imagebutton_dialogdayaffirm = (ImageButton) lDialog4
					.findViewById(R.id.ImageButton_dialogtaskday_affirm);
			imagebutton_dialogdayaffirm
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							// 将选择事件转成String便于之后数据库操作
							repeat = "";
							for (int i = 0; i < chuzhi.length; i++) {
								if (chuzhi[i] == true) {
									switch (i) {
									case 0:
										repeat += week2[i] + ",";
										break;
									case 1:
										repeat += week2[i] + ",";
										break;
									case 2:
										repeat += week2[i] + ",";
										break;
									case 3:
										repeat += week2[i] + ",";
										break;
									case 4:
										repeat += week2[i] + ",";
										break;
									case 5:
										repeat += week2[i] + ",";
										break;
									case 6:
										repeat += week2[i] + ",";
										break;
									}
								}
							}
							// No row checked sets repeat to "无", which the confirm button refuses.
							if (repeat.equals("")) {
								repeat = "无";// repeat = ""表示没加入
							} else {
								repeat = repeat.substring(0, repeat.length() - 1);
							}
							System.out.println("没进来？");
							chongfujiange.setText("重复间隔:" + repeat);
							lDialog4.dismiss();
						}

					});
			ImageButton imagebutton02_dialogdayaffirm = (ImageButton) lDialog4
					.findViewById(R.id.ImageButton_dialogtaskday_cancel);
			imagebutton02_dialogdayaffirm
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							lDialog4.dismiss();
						}
					});
			lDialog4.show();
		}
	}

	public void zhengquexuqiu() {

		// Accuracyrate changes only on confirm, so cancelling
		// keeps the old value.
		pendingAccuracyrate = Accuracyrate;

		// Accuracy dialog: values move in steps of 10, from the default 50 down to 10 or up to
		// 100.
		final Dialog lDialog1 = new Dialog(this, R.style.showdialog);
		lDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog1.setContentView(R.layout.dialog_task_home03);

		EditText edittext_dialogdayvalue = (EditText) lDialog1
				.findViewById(R.id.EditText_dialogtaskhome03_value);
		edittext_dialogdayvalue.setText(pendingAccuracyrate);// 设定初始值

		ImageButton imagebutton_dialogdaydown = (ImageButton) lDialog1
				.findViewById(R.id.ImageButton_dialogtaskhome03_down);
		imagebutton_dialogdaydown
				.setBackgroundResource(R.drawable.dialog_primary_downten);
		imagebutton_dialogdaydown.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				int value = Integer.parseInt(((EditText) lDialog1
						.findViewById(R.id.EditText_dialogtaskhome03_value))
						.getText().toString());
				// Down works only above 10, so 10 is the lowest reachable value.
				if (value > 10) {
					value = value - 10;
					((EditText) lDialog1
							.findViewById(R.id.EditText_dialogtaskhome03_value))
							.setText("" + value);

					pendingAccuracyrate = value + "";
				} else {
					showToast("无法继续减少！");// 正确需求必须>0
				}
			}
		});
		ImageButton imagebutton_dialogdayup = (ImageButton) lDialog1
				.findViewById(R.id.ImageButton_dialogtaskhome03_up);
		imagebutton_dialogdayup
				.setBackgroundResource(R.drawable.dialog_primary_upten);
		imagebutton_dialogdayup.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int value = Integer.parseInt(((EditText) lDialog1
						.findViewById(R.id.EditText_dialogtaskhome03_value))
						.getText().toString());
				// Up works only below 100; from 50 the steps are 60, 70, 80, 90, 100.
				if (value < 100) {
					value = value + 10;
					((EditText) lDialog1
							.findViewById(R.id.EditText_dialogtaskhome03_value))
							.setText("" + value);

					pendingAccuracyrate = value + "";

				} else {
					showToast("无法继续增加！");// 正确需求上限为100
				}
			}
		});
		ImageButton imagebutton_dialogdayaffirm = (ImageButton) lDialog1
				.findViewById(R.id.ImageButton_dialogtaskday_affirm);
		imagebutton_dialogdayaffirm
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// Only this handler writes Accuracyrate, which the confirm button later
						// parses as an integer.
						Accuracyrate = pendingAccuracyrate;
						zhengquexuqiu.setText("正确需求:" + Accuracyrate + "%");
						lDialog1.dismiss();
					}

				});
		ImageButton imagebutton02_dialogdayaffirm = (ImageButton) lDialog1
				.findViewById(R.id.ImageButton_dialogtaskday_cancel);
		imagebutton02_dialogdayaffirm
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						lDialog1.dismiss();
					}
				});
		lDialog1.show();

	}

}
