/*
 * Shows the current user's daily practice list for the selected music category and starts playing
 * a chosen piece. init rebuilds the list each time the screen opens or returns. It first has
 * updateTaskDay refresh the TempTask table, then adds qualifying rows from the task table (Active
 * 0, repeating today, inside their time window, not yet played enough today), then rows from
 * TempTask joined with MusicInfo. Tapping an item opens a dialog whose buttons write the chosen
 * piece, score path, task id and mode into the global and PublicParameters statics before starting
 * LoadingActivity; homework items go through showDialog_homeTask instead. listItem and
 * DayWorkFinish are read by position in the click handler, and the db field is shared by init,
 * showDialog_homeTask and finish.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Core.updateTaskDay;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class task_day extends Activity {
	LinearLayout RelativeLayout_taskday;
	LinearLayout LinearLayout_task_day;
	/**
	 * One SQLite connection reused by init and showDialog_homeTask: each opens it through
	 * MyDataBaseAdapter.open() and closes it when done, and finish closes it too if it is still
	 * set.
	 */
	SQLiteDatabase db = null;

	final String TAG = "task_day";

	updateTaskDay utaskDay = null;
	// 每个任务是否已完成
	ArrayList<Boolean> DayWorkFinish = new ArrayList<Boolean>();

	/**
	 * Rows behind the ListView, in display order: matching task-table rows first, then TempTask
	 * rows. Every row holds the four display keys. Task rows add task_id; TempTask rows add
	 * fiveaddress, MusicName, Music_id and IsComplete, which the dialog buttons read by position.
	 */
	ArrayList<HashMap<String, Object>> listItem = null;
	ImageButton ImageButton_taskday_back = null;

	/**
	 * Set by showDialog_homeTask for the homework item being shown and read by that dialog's
	 * buttons at click time, so they hold the values of the most recent call.
	 */
	String musicName_this;
	String fiveAddress;
	/**
	 * Text of the most recently built dialog; the item dialog and the homework dialog both
	 * overwrite it before putting it on their TextView.
	 */
	String taskinfo = null;
	String music_id;
	/**
	 * Required accuracy as stored in the task's Accuracy column, a percentage such as 80, passed
	 * on unchanged to global.accuracy.
	 */
	double accuracy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_task_day);
		LinearLayout_task_day = (LinearLayout) findViewById(R.id.LinearLayout_task_day);
		ffImageButton_taskday_back();
		init();
	}

	/**
	 * Starts listItem and DayWorkFinish afresh and installs a new adapter and click listener on
	 * each run. Any exception is printed and the rest of the build is skipped; the connection is
	 * closed in finally.
	 */
	protected void init() {
		System.out.println("init()");
		try {
			listItem = new ArrayList<HashMap<String, Object>>();
			DayWorkFinish.clear();
			db = MyDataBaseAdapter.open();
			utaskDay = new updateTaskDay();
			// updataTempTask gets the open connection; the isOpen check after it reopens the
			// database if that call closed it, since every query below needs it.
			utaskDay.updataTempTask(db);

			if (!db.isOpen()) {
				db = MyDataBaseAdapter.open();
			}

			// Candidate tasks: non-main (IsMain=0) with TaskState 0, for this user and music
			// category. The loop below filters each one further by Active, Repeat weekday, time
			// window and today's play count.
			Cursor cursor1 = db
					.query("task",
							new String[] { "Task_id", "TaskName", "TaskDes",
									"PlayTime", "PlayTime2", "Task", "Music_id",
									"Repeat", "IsMain", "Active", "PlayCount",
									"Accuracy" },

							"User_id=? and TaskState=0 and IsMain=0 and MusicType_id = ? ",
							new String[] { PublicParameters.userid,
									PublicParameters.music_cate }, null, null,
							null);

			ListView list = (ListView) findViewById(R.id.ListView_taskday01);

			String weekday = null;

			// The day of week is taken in GMT+8 (Asia/Shanghai: "GMT+8" is no zone id, and Time
			// took it as GMT, so from 0:00 to 8:00 the day before was listed). weekDay runs from 0
			// for Sunday to 6 for Saturday, matching the names stored in Repeat.
			Time mTime = new Time("Asia/Shanghai");
			mTime.setToNow(); // 取得系统时间
			int mData = mTime.weekDay;

			System.out.println("mData" + mData);
			// The weekday names must be spelled exactly like the entries in Repeat, since the
			// match below uses String.equals.
			switch (mData) {
			case 0:
				weekday = "星期日";
				break;
			case 1:
				weekday = "星期一";
				break;
			case 2:
				weekday = "星期二";
				break;
			case 3:
				weekday = "星期三";
				break;
			case 4:
				weekday = "星期四";
				break;
			case 5:
				weekday = "星期五";
				break;
			case 6:
				weekday = "星期六";
				break;

			}
			while (cursor1.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				String taskname = cursor1.getString(cursor1
						.getColumnIndex("TaskName"));
				String taskdes = cursor1.getString(cursor1
						.getColumnIndex("TaskDes"));
				String Repeat = cursor1.getString(cursor1
						.getColumnIndex("Repeat"));

				// 判断是不是激活状态
				int active = cursor1.getInt(cursor1.getColumnIndex("Active"));

				// Only Active 0 rows are considered; an expired task is set to Active 1 further
				// down, so it drops out on the next rebuild.
				if (active == 0) {
					System.out.println("active==0 is right");

					// Repeat is a comma-separated list of weekday names; a value of length 0 or 1
					// never matches, so such a task is not listed.
					int Repeatlen = Repeat.length();
					boolean IsRepeat = false;
					if (Repeatlen > 1) {
						String[] temp = Repeat.split(",");
						int maxlen = 0;
						// maxlen turns the string length back into the number of names, given
						// three-character names joined by single commas (length 4n-1). 1 name is 3
						// chars → 1; 3 names are 11 chars → (11-2)/3 = 3; 4 names are 15 chars →
						// 15/3-1 = 4; 7 names are 27 chars → 27/3-2 = 7. Only the first maxlen
						// split entries are compared with today.
						if (Repeatlen < 15)
							maxlen = (Repeatlen - Repeatlen % 3) / 3;
						else if (Repeatlen >= 15 && Repeatlen < 27)
							maxlen = (Repeatlen - Repeatlen % 3) / 3 - 1;
						else if (Repeatlen >= 27)
							maxlen = (Repeatlen - Repeatlen % 3) / 3 - 2;
						for (int i = 0; i < maxlen; i++) {

							if (weekday.equals(temp[i])) {
								IsRepeat = true;
								break;
							}
						}
					}
					System.out.println("IsRepeat = " + IsRepeat);

					String task_id2 = cursor1
							.getString(cursor1.getColumnIndex("Task_id"));
					String Music_id2 = cursor1.getString(cursor1
							.getColumnIndex("Music_id"));
					int playcount = cursor1.getInt(cursor1.getColumnIndex("PlayCount"));
					int accur = cursor1.getInt(cursor1
							.getColumnIndex("Accuracy"));
					String playTime = cursor1.getString(cursor1
							.getColumnIndex("PlayTime"));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

					System.out.println("playtime:" + playTime);
					System.out.println("playCount:" + playcount);
					System.out.println("accur:" + accur / 100f);
					// A repeating task stays listed only while today's qualifying plays are fewer
					// than PlayCount. Example: PlayCount 3 and Accuracy 80 with two plays today at
					// 0.8 or above gives 2 < 3, so the task is listed with today's date as its
					// description; a third such play hides it. Otherwise IsRepeat becomes false
					// and the task is skipped.
					if (IsRepeat) {
						// 通过需求：playTime与PlayCount判断
						if (serachTodayTimes(playTime,
								sdf.format(new Date(System.currentTimeMillis())),
								task_id2, Music_id2, accur / 100f, db) < playcount) {
							System.out.println("重复的任务再次显示");
							taskdes = sdf.format(new Date(System.currentTimeMillis()));
							IsRepeat = true;

						} else {
							IsRepeat = false;
							System.out.println("重复性任务今天已完成不显示");
						}
					}

					// Score name for the row's subtitle; an empty name is shown if the music id
					// has no row in this category.
					Cursor cursor5 = db.query("MusicInfo",
							new String[] { "MusicName" }, "Music_id=? and MusicType_id = ?",
							new String[] { Music_id2, PublicParameters.music_cate }, null, null,
							null);
					String MusicName2 = cursor5.moveToNext() ? cursor5.getString(cursor5
							.getColumnIndex("MusicName")) : "";

					// Any TaskFinish row for this task and user marks it done. DayWorkFinish gets
					// one entry for every listed task, in list order (these rows come first).
					Cursor cursor6 = db
							.query("TaskFinish",
									new String[] { "FinishTime", "Task_id" },
									"Task_id=? and User_id=? and MusicType_id = ?",
									new String[] { task_id2,
											PublicParameters.userid, PublicParameters.music_cate },
									null, null, null);
					String dayworkfinish;
					if (cursor6.moveToNext()) {
						dayworkfinish = "完   成";

					} else {
						dayworkfinish = "未完成";
					}

					cursor5.close();
					cursor6.close();

					String Task = cursor1.getString(cursor1
							.getColumnIndex("Task"));
					String IsMain = cursor1.getString(cursor1
							.getColumnIndex("IsMain"));

					// PlayTime and PlayTime2 must be in this format. A row whose times don't parse
					// throws ParseException, which is swallowed, so that row is neither listed nor
					// marked expired.
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm"); // 注意日期格式
					String playtime1 = cursor1.getString(cursor1
							.getColumnIndex("PlayTime")); // 得到开始日期

					String playtime2 = cursor1.getString(cursor1
							.getColumnIndex("PlayTime2")); // 得到结束日期
					final String task_id1 = cursor1.getString(cursor1
							.getColumnIndex("Task_id"));
					map.put("task_id", task_id1);

					map.put("TextView_taskdayListview", "" + taskname);
					map.put("TextView_taskdayListview20", "" + taskdes);
					map.put("TextView_taskdayListview21", "曲谱：" + MusicName2);
					map.put("DayWorkFinish", "  " + dayworkfinish); // 是否完成

					try {
						Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间

						Date dt = df.parse(playtime1);

						Date dt2 = df.parse(playtime2);

						// Listing needs the current time strictly between start and end, Task and
						// IsMain both "0", and a weekday and play-count match. map is set to null
						// once added; the expiry branch below never sees that null, because
						// after(dt2) and before(dt2) cannot both hold.
						if (curDate.after(dt) && curDate.before(dt2)
								&& Task.equals("0") && IsMain.equals("0")
								&& IsRepeat)// 如果当前时间在设置的初始时间和结束时间区间内
						{
							listItem.add(map);
							DayWorkFinish.add(dayworkfinish.equals("完   成"));

							map = null;
						}

						// Past the end time, the task is written back with Active 1 so later
						// rebuilds skip it, and the WIDGET_CONTROL broadcast is sent. The dataover
						// value goes into a map that is not added to listItem.
						if (curDate.after(dt2)) {
							String mDatastring = "过  期";
							map.put("dataover", mDatastring);

							ContentValues contentValues = new ContentValues();
							contentValues.put("Active", 1);
							db.update("task", contentValues, "task_id=?",
									new String[] { task_id1 });

							Intent intentUpdate = new Intent(
									"com.example.widgettestone.WIDGET_CONTROL");
							sendBroadcast(intentUpdate);
						}

					} catch (ParseException e1) {
					}

				}

			}
			// TempTask rows joined with their MusicInfo row, kept only when IsPrimaryNecessary is
			// '0' and both tables are in the current category. These rows add no DayWorkFinish
			// entry.
			Cursor dayTask = db.query("TempTask a inner join musicInfo b on a.music_id = b.music_id  and b.IsPrimaryNecessary = '0'",
					new String[] { "a.Music_id","b.MusicName", "b.FiveAddress",
							"a.Temp_id", "a.Type", "a.IsComplete" },
					"User_id=? and b.MusicType_id = ? and a.MusicType_id = ?", new String[] {
							PublicParameters.userid, PublicParameters.music_cate, PublicParameters.music_cate },
					null, null, null);

			// 显示TempTask表里面的东西
			while (dayTask.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();

				int type = dayTask.getInt(dayTask.getColumnIndex("Type"));
				String MusicName = dayTask.getString(dayTask.getColumnIndex("MusicName"));
				int dayworkfinish = dayTask.getInt(dayTask.getColumnIndex("IsComplete"));

				String taskname;
				String taskdes;
				String isFinish = "未完成";
				// Type picks the title: 0 is a new piece (its description changes once IsComplete
				// is 1), 1 is a review of an old piece, and any other value is an exercise.
				if (type == 0) {
					taskname = "新曲任务";
					taskdes = "未弹奏的曲目";
					if(dayworkfinish == 1)
						taskdes = "已弹奏的曲目";
				} else if (type == 1) {
					taskname = "旧曲任务";
					taskdes = "已弹奏的曲目，需温习";
				} else {
					taskname = "练习曲任务";
					taskdes = "技法等练习曲目";
				}

				if(dayworkfinish == 1)
					isFinish = "完   成";
				
				// Kindergarten-level users (幼儿园) get every type except exercises; any other level
				// gets all rows. Both branches fill the same keys.
				if (PublicParameters.userlevel.equals("幼儿园") && !taskname.equals("练习曲任务")) {
					map.put("TextView_taskdayListview", "" + taskname);
					map.put("TextView_taskdayListview20", "" + taskdes);
					map.put("TextView_taskdayListview21", "曲谱：" + MusicName);
					map.put("DayWorkFinish", "  " + isFinish);
					map.put("fiveaddress",
							dayTask.getString(dayTask
									.getColumnIndex("FiveAddress")));
					map.put("MusicName",
							dayTask.getString(dayTask
									.getColumnIndex("MusicName")));
					map.put("Music_id",
							dayTask.getString(dayTask
									.getColumnIndex("Music_id")));
					map.put("IsComplete",
							dayTask.getInt(dayTask
									.getColumnIndex("IsComplete")));
					listItem.add(map);

				} else if (!PublicParameters.userlevel.equals("幼儿园")) {
					map.put("TextView_taskdayListview", "" + taskname);
					map.put("TextView_taskdayListview20", "" + taskdes);
					map.put("TextView_taskdayListview21", "曲谱：" + MusicName);
					map.put("DayWorkFinish", "  " + isFinish);
					map.put("fiveaddress",
							dayTask.getString(dayTask
									.getColumnIndex("FiveAddress")));
					map.put("MusicName",
							dayTask.getString(dayTask
									.getColumnIndex("MusicName")));
					map.put("Music_id",
							dayTask.getString(dayTask
									.getColumnIndex("Music_id")));
					map.put("IsComplete",
							dayTask.getInt(dayTask
									.getColumnIndex("IsComplete")));
					listItem.add(map);

				}
			}

			// 使用Cursor之后最好关闭
			dayTask.close();

			// ===============设置ListView
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
					R.layout.listview_task_day, new String[] {
							"TextView_taskdayListview",
							"TextView_taskdayListview20",
							"TextView_taskdayListview21", "DayWorkFinish" },

					new int[] { R.id.TextView_taskdayListview,
							R.id.TextView_taskdayListview20,
							R.id.TextView_taskdayListview21,
							R.id.DayWorkFinish });

			// Only the four display keys are bound, to the four TextViews of listview_task_day;
			// the other keys in each map are there for the click handler.
			list.setAdapter(listItemAdapter);

			// 给ListView的列表项设置监听器
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// arg2 is the tapped position, used as the index into listItem and, for homework
				// rows, into DayWorkFinish. Rows titled 家庭作业 (homework) take the second branch;
				// all other rows get the play/practice dialog.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						final int arg2, long arg3) {

					// 加入了对家庭作业的判断

					if (!(listItem.get(arg2).get("TextView_taskdayListview"))
							.equals("家庭作业")) {

						final Dialog lDialog = new Dialog(task_day.this,
								R.style.showdialog);
						// 是否显示title
						lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						lDialog.setContentView(R.layout.new_dialog_task_day_child);

						// 获得该任务是否完成
						TextView dialog_taskday = (TextView) lDialog
								.findViewById(R.id.TextView_dialog_taskday);
						// IsComplete 1 turns the text into a replay prompt; otherwise it shows the
						// score name and the fixed 60% target that the play button also sets as
						// global.accuracy.
						if ((Integer) listItem.get(arg2).get("IsComplete") == 1) {
							taskinfo = "此任务今天已完成！是否重新弹奏？";
						} else {
							taskinfo = "\t曲谱名称："
									+ listItem.get(arg2).get("MusicName")
									+ "\n\t达成条件：" + 60 + "%";
						}

						// ishome 0 marks a non-homework entry; the homework branch sets 1.
						global.ishome = 0;
						dialog_taskday.setText(taskinfo);
						ImageButton ImageButton_dialogtaskday_yes = (ImageButton) lDialog
								.findViewById(R.id.ImageButton_dialogtaskday_yes);
						ImageButton ImageButton_dialogtaskday_lianxi = (ImageButton) lDialog
								.findViewById(R.id.ImageButton_dialogtaskday_lianxi);
						ImageButton ImageButton_dialogtaskday_no = (ImageButton) lDialog
								.findViewById(R.id.ImageButton_dialogtaskday_no);
						ImageButton_dialogtaskday_no
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										lDialog.dismiss();

									}

								});

						ImageButton_dialogtaskday_yes
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										// Play button: rukou 1 and moshi 1, required accuracy
										// fixed at 60, and the row's title text stored as
										// global.task_id. The piece's level is read from the
										// database before launching.
										global.rukou = 1;
										global.getyuepuname = listItem.get(arg2)
												.get("MusicName").toString();
										global.music_id = listItem.get(arg2)
												.get("Music_id").toString();
										// Score path: external storage root / FiveAddress /
										// MusicName / qupu.en, after which each FloorData in it
										// becomes FloorData1. Example: FiveAddress "FloorData/a"
										// and name "X" give <root>/FloorData1/a/X/qupu.en.
										global.lujing = Environment
												.getExternalStorageDirectory()
												.getPath()
												+ "/"
												+ listItem.get(arg2)
														.get("fiveaddress")
														.toString()
												+ "/"
												+ global.getyuepuname
												+ "/" + "qupu.en";

										global.lujing = global.lujing
												.replaceAll("FloorData",
														"FloorData1");

										global.accuracy = 60;
										global.task_id = listItem
												.get(arg2)
												.get("TextView_taskdayListview")
												.toString();
										global.isPrimary = false;
										global.comeFromDay = 1;
										PublicParameters.isTask2Exam = 0;
										// the piece's own level, as the primary tasks set it (the exam's card names it)
										PublicParameters.museiclevel = new MyDataBaseAdapter(task_day.this).getmusic_level(global.music_id);
										PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
										// LoadingActivity starts only if the score file exists;
										// otherwise a toast reports it missing. The dialog closes
										// either way.
										if (new File(global.lujing).exists()) {

											Intent intent = new Intent(
													task_day.this,
													LoadingActivity.class);
											PublicParameters.moshi = 1;
											startActivity(intent);

										} else {
											ELFLog.w(TAG, global.lujing
													+ "not exist");
											Toast.makeText(
													 getApplicationContext(),
													R.string.qupu_diushi,
													 Toast.LENGTH_SHORT).show();
										}
										lDialog.dismiss();
									}

								});

						ImageButton_dialogtaskday_lianxi
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										// Practice button: same path, but rukou 0, moshi 0, task
										// id "-1" and isTask2Exam -1, and neither accuracy nor
										// level is set.
										global.rukou = 0;
										global.getyuepuname = listItem.get(arg2)
												.get("MusicName").toString();
										global.music_id = listItem.get(arg2)
												.get("Music_id").toString();
										global.lujing = Environment
												.getExternalStorageDirectory()
												.getPath()
												+ "/"
												+ listItem
														.get(arg2)
														.get("fiveaddress")
														.toString()
												+ "/"
												+ global.getyuepuname
												+ "/" + "qupu.en";
										global.lujing = global.lujing
												.replaceAll("FloorData",
														"FloorData1");

										global.task_id = "-1";
										global.isPrimary = false;
										global.comeFromDay = 1;
										PublicParameters.isTask2Exam = -1;
										if (new File(global.lujing).exists()) {
											try {
												Intent intent = new Intent(
														task_day.this,
														LoadingActivity.class);
												PublicParameters.moshi = 0;
												startActivity(intent);
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											ELFLog.w(TAG, global.lujing
													+ "not exist");
											Toast.makeText(
													getApplicationContext(),
													R.string.qupu_diushi,
													 Toast.LENGTH_SHORT).show();
										}
										lDialog.dismiss();
									}

								});

						// 获取当前Activity所在的窗体
						Window mwindow = lDialog.getWindow();
						// 获取当前窗体的属性
						WindowManager.LayoutParams lp = mwindow.getAttributes();
						// 设置
						mwindow.setAttributes(lp);

						// 显示出来
						lDialog.show();
					} else {
						// Homework rows: an unfinished one shows its task details via
						// showDialog_homeTask; a finished one (a TaskFinish row exists) gets a
						// message-only dialog.
						global.ishome = 1;
						// 假如做完，就弹出说任务完成，假如没做完就弹出对话框
						if (!DayWorkFinish.get(arg2)) {
							showDialog_homeTask(listItem.get(arg2)
									.get("task_id").toString());
						} else {
							final Dialog lDialog = new Dialog(task_day.this,
									R.style.showdialog);
							// 是否显示title
							lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							lDialog.setContentView(R.layout.dialog_task_primary);

							TextView dialog_task_primary = (TextView) lDialog
									.findViewById(R.id.TextView_dialog_primary);
							dialog_task_primary.setText("该任务已完成!");
							ImageButton ImageButton_dialogtaskday_yes = (ImageButton) lDialog
									.findViewById(R.id.ImageButton_dialogtaskday_yes);
							ImageButton ImageButton_dialogtaskday_no = (ImageButton) lDialog
									.findViewById(R.id.ImageButton_dialogtaskday_no);
							// GONE, so the finished-task dialog shows only the close
							// button.
							ImageButton_dialogtaskday_yes.setVisibility(View.GONE);
							ImageButton_dialogtaskday_no
									.setBackgroundResource(R.drawable.dialog_primary_close);
							ImageButton_dialogtaskday_no
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											lDialog.dismiss();

										}

									});

							// 获取当前Activity所在的窗体
							Window mwindow = lDialog.getWindow();
							// 获取当前窗体的属性
							WindowManager.LayoutParams lp = mwindow.getAttributes();
							// 设置
							mwindow.setAttributes(lp);

							// 显示出来
							lDialog.show();
						}
					}
				}
			});

			cursor1.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}

	}

	// 每次返回后都会重新执行
	@Override
	protected void onResume() {

		super.onResume();
		// Completion state and play counts are therefore re-read from the database on every return
		// to this screen.
		init();
	}

	// 返回按钮点击
	private void ffImageButton_taskday_back() {
		ImageButton_taskday_back = (ImageButton) findViewById(R.id.ImageButton_taskday_back);
		ImageButton_taskday_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Builds the detail dialog for one task-table row and fills the fields its buttons read. It
	 * relies on the Task query finding the row; Accuracy and Music_id come from that row.
	 */
	private void showDialog_homeTask(final String task_id) {
		try {
			db = MyDataBaseAdapter.open();
			Cursor cursor = db.query("Task", new String[] { "TaskName",
					"PlayTime", "PlayTime2", "PlayCount", "Accuracy",
					"Music_id", "Repeat" }, "Task_id=? and MusicType_id = ?", new String[] {
					task_id, PublicParameters.music_cate}, null, null, null);
			cursor.moveToNext();

			music_id = cursor.getString(cursor.getColumnIndex("Music_id"));

			String playTime = cursor.getString(cursor
					.getColumnIndex("PlayTime"));
			String playTime2 = cursor.getString(cursor
					.getColumnIndex("PlayTime2"));
			String playCount = cursor.getString(cursor
					.getColumnIndex("PlayCount"));

			String musicname = "主线无曲谱名";
			musicName_this = musicname;
			// Defaults for a task without a score (Music_id "0"): a placeholder name and an empty
			// path. The buttons then find no file at that path and only show a toast.
			fiveAddress = "";
			accuracy = cursor.getDouble(cursor.getColumnIndex("Accuracy"));
			// 如果指定曲谱，则从MusicInfo里面拿数据，否则不从MusicInfo里查找
			if (!music_id.equals("0")) {
				Cursor cursor2 = db.query("MusicInfo", new String[] {
						"MusicName", "FiveAddress" }, "Music_id=? and MusicType_id = ? ",
						new String[] { music_id, PublicParameters.music_cate },
						null, null, null);
				cursor2.moveToNext();
				musicname = cursor2.getString(cursor2
						.getColumnIndex("MusicName"));
				musicName_this = cursor2.getString(cursor2
						.getColumnIndex("MusicName"));
				// Same path scheme as the list dialog; the buttons apply the FloorData rewrite.
				fiveAddress = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/"
						+ cursor2.getString(cursor2
								.getColumnIndex("FiveAddress"))
						+ "/"
						+ cursor2.getString(cursor2.getColumnIndex("MusicName"))
						+ "/" + "qupu.en";
				accuracy = cursor
						.getDouble(cursor.getColumnIndex("Accuracy"));
				cursor2.close();

			}
			// Missing times are shown as 无, and the statistics query below also receives that text
			// as its bounds.
			if (playTime == null)
				playTime = "无";
			if (playTime2 == null)
				playTime2 = "无";

			// Counts plays over the whole PlayTime..PlayTime2 window, unlike serachTodayTimes,
			// which counts today only. Accuracy is compared as a fraction: task Accuracy 80 is
			// compared with 0.8.
			Cursor statisticsInfo_Cursor = db
					.query("StatisticsInfo", new String[] { "count(*) " },
							"Task_id=? and  Music_id=? and Accuracy>=? and datetime(YMDTime)>=? and datetime(YMDTime)<=? and MusicType_id = ?",
							new String[] {
									task_id,
									music_id,
									""
											+ (Float.parseFloat(cursor
													.getString(cursor
															.getColumnIndex("Accuracy"))) / 100f),
									playTime, playTime2, PublicParameters.music_cate },
							null, null, null);


			statisticsInfo_Cursor.moveToNext();
			String count_statisticsInfo = statisticsInfo_Cursor
					.getString(statisticsInfo_Cursor.getColumnIndex("count(*)"));

			taskinfo = "任务类型:["
					+ cursor.getString(cursor.getColumnIndex("TaskName"))
					+ "]\n曲谱名称:" + musicname + "\n开始时间:" + playTime + "\n结束时间:"
					+ playTime2 + "\n弹奏次数(1天的):" + playCount + "\n已弹次数:"
					+ count_statisticsInfo + "\n弹奏需求:"
					+ cursor.getString(cursor.getColumnIndex("Accuracy"))
					+ "%\n重复时间: "
					+ cursor.getString(cursor.getColumnIndex("Repeat"))
					+ "\n备注:[弹奏需求]和[弹奏次数]达到规定要求就算完成家庭任务";
			cursor.close();
			statisticsInfo_Cursor.close();

			final Dialog lDialog = new Dialog(this, R.style.showdialog);
			// 是否显示title
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.new_dialog_task_day_child);

			TextView dialog_taskday = (TextView) lDialog
					.findViewById(R.id.TextView_dialog_taskday);
			dialog_taskday.setText(taskinfo);

			ImageButton ImageButton_dialogtaskday_yes = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_dialogtaskday_yes);
			ImageButton ImageButton_dialogtaskday_lianxi = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_dialogtaskday_lianxi);
			ImageButton ImageButton_dialogtaskday_no = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_dialogtaskday_no);
			ImageButton_dialogtaskday_yes
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Play: unlike the list dialog, accuracy is the task's own percentage,
							// and task_real_id and task_id are both the real task id.
							global.rukou = 1;
							global.getyuepuname = musicName_this;
							global.music_id = music_id;
							global.lujing = fiveAddress;
							global.lujing = global.lujing.replaceAll(
									"FloorData", "FloorData1");
							global.accuracy = accuracy;
							global.task_real_id = task_id;
							global.task_id = task_id;
							global.isPrimary = false;
							global.comeFromDay = 1;
							PublicParameters.isTask2Exam = 0;
							PublicParameters.museiclevel = new MyDataBaseAdapter(task_day.this).getmusic_level(global.music_id);
							PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;

							if (new File(global.lujing).exists()) {

								Intent intent = new Intent(task_day.this,
										LoadingActivity.class);
								PublicParameters.moshi = 1;
								startActivity(intent);

							} else {
								Toast.makeText(getApplicationContext(), "文件丢失!",
										Toast.LENGTH_SHORT).show();
							}
							lDialog.dismiss();

						}
					});
			ImageButton_dialogtaskday_lianxi
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							global.rukou = 0;
							global.getyuepuname = musicName_this;
							global.music_id = music_id;
							global.lujing = fiveAddress;
							global.lujing = global.lujing.replaceAll(
									"FloorData", "FloorData1");

							global.accuracy = accuracy;
							global.task_id = task_id;
							global.task_real_id = task_id;
							global.isPrimary = false;
							global.comeFromDay = 1;
							PublicParameters.isTask2Exam = -1;
							global.rukou = 0;
							if (new File(global.lujing).exists()) {
								try {
									Intent intent = new Intent(task_day.this,
											LoadingActivity.class);
									PublicParameters.moshi = 0;
									startActivity(intent);


								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {
								ELFLog.w(TAG, global.lujing + "not exist");
								Toast.makeText(getApplicationContext(),
										R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
							}
							lDialog.dismiss();
						}
					});

			ImageButton_dialogtaskday_no
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							lDialog.dismiss();
						}
					});

			// 获取当前Activity所在的窗体
			Window mwindow = lDialog.getWindow();
			// 获取当前窗体的属性
			WindowManager.LayoutParams lp = mwindow.getAttributes();
			// 设置
			mwindow.setAttributes(lp);
			// Everything the dialog needs is already in fields and views, so the connection can be
			// closed before the dialog is shown.
			db.close();
			lDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * Counts StatisticsInfo plays of this task and piece with Accuracy at least accur on the day
	 * today. YMDTime is compared as text, so it must share the yyyy-MM-dd HH:mm layout. If the
	 * task started today, the window runs from its start time to 23:59:00.000; otherwise it runs
	 * from today 00:00 to 23:59, both exclusive. Example: start time D 09:30 with today D counts
	 * plays from D 09:30 to D 23:59:00.000.
	 */
	public int serachTodayTimes(String startTime, String today, String taskid,
			String musicid, float accur, SQLiteDatabase db) {
		int todayTimes = 0;
		// Date part of startTime, for comparison with today in yyyy-MM-dd form.
		String tempTime = startTime.split(" ")[0];
		System.out.println(tempTime + "," + today);
		Cursor cur;
		if (tempTime.equals(today)) {
			cur = db.query("StatisticsInfo",
					new String[] { "count(*) as times" },
					"Task_id = ? and Music_id = ? and YMDTime >= ? and YMDTime <= ? and Accuracy>=?",
					new String[] { taskid, musicid, startTime,
							tempTime + " 23:59:00.000", accur + "" }, null,
					null, null);

		} else {
			cur = db.query("StatisticsInfo",
					new String[] { "count(*) as times" },
					"Task_id = ? and Music_id = ? and YMDTime > ? and YMDTime < ? and Accuracy>=?",
					new String[] { taskid, musicid, today + " 00:00",
							today + " 23:59", accur + "" }, null, null, null);

		}
		// count(*) yields one row; if none is returned, the result stays 0.
		if (cur.moveToNext()) {
			todayTimes = Integer.parseInt(cur.getString(0));
		}
		cur.close();
		return todayTimes;

	}


	@Override
	public void finish() {
		// Closes the shared connection if it is set, before the activity ends.
		if(db != null)
			db.close();
		super.finish();
	}
}
