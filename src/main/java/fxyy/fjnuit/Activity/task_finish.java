/*
 * Lists the current user's finished task records for the current music category and shows details
 * for a record when it is tapped. init runs one joined query and turns each row into a map. The
 * map's first four keys fill the list row, and its other keys (task_id, music_id, accuracy,
 * taskType) carry what the tap and reset handlers need. A tap opens showDialog, which builds a
 * detail text from the Task, MusicInfo and StatisticsInfo tables for home tasks, or from fixed
 * text for daily ones. The reset button deletes the listed records after confirmation and then
 * shows an empty list. Each database use opens a connection through MyDataBaseAdapter.open and
 * closes it afterwards.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 完成情况
 */
public class task_finish extends Activity {

	//SQLite数据库
	SQLiteDatabase db = null;
	//ListView数据源（动态数组）
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * Always empty; after a reset it is passed to generateListItem so the list shows no rows.
	 */
	ArrayList<HashMap<String, Object>> listItem_reset = new ArrayList<HashMap<String, Object>>();
	//ListView存放容器
	ListView list;
	//组件数据装配器
	SimpleAdapter listItemAdapter;
	//按钮
	ImageButton ImageButton_taskfinish_back = null;
	ImageButton ImageButton_taskfinish_reset = null;
	//控件
	LinearLayout LinearLayout_task_finish;
	LinearLayout LinearLayout_task_finish_content;
	
	/**
	 * Set by showDialog just before it is placed in the detail dialog.
	 */
	String taskinfo = null;
	
	String fiveAddress;
	String musicName_this;
	/**
	 * Written from the Task row in showDialog and used in its StatisticsInfo query; init declares
	 * a local variable of the same name instead.
	 */
	String music_id;
	/**
	 * Holds Task.Accuracy from the last home-task dialog whose music id is not "0".
	 */
	double accuracy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_task_finish);
		//返回按钮
		ffImageButton_taskfinish_back();
		//重置按钮
		ffImageButton_taskfinish_reset();
		
		// Runs after both buttons are wired; init also finds the ListView that generateListItem
		// later sets its adapter on, including after a reset.
		init();
	}
	
	//控件的初始化,数据库查询完成情况记录
	private void init() {
		try {
			db = MyDataBaseAdapter.open();
			// Placeholders are filled in the order they appear in the whole statement: the two
			// join conditions take music_cate first, then the where clause takes userid and
			// music_cate. The left join keeps a record even when no task row matches, leaving
			// TaskName null.
			Cursor cursor = db.query("taskfinish a inner join musicInfo c on a.music_id = c.music_id " +
					" and c.MusicType_id = ?" +
					"left join task b on a.task_id = b.task_id and b.MusicType_id = ?",
					new String[]{"a.music_id", "a.FinishTime", "a.task_id", "b.TaskName", "a.task_type", "a.accuracy",
					"c.MusicName"}, 
					"a.User_id=? and a.MusicType_id = ? ", new String[]{PublicParameters.music_cate, 
				PublicParameters.music_cate,
				PublicParameters.userid, PublicParameters.music_cate}, null, null, null);
			list = (ListView)findViewById(R.id.ListView_taskfinish01);
			while (cursor.moveToNext()) {
				String taskname = cursor.getString(cursor
						.getColumnIndex("TaskName"));//任务名称
				String finishtime = cursor.getString(cursor
						.getColumnIndex("FinishTime"));//完成时间
				String task_id = cursor.getString(cursor
						.getColumnIndex("Task_id"));//task_id
				String ismain = cursor.getString(cursor
						.getColumnIndex("task_type"));
				String music_id =  cursor.getString(cursor
						.getColumnIndex("music_id"));
				// Turns the stored fraction into percent text, so 0.5 becomes "50.0%".
				String tmp_accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy")) * 100f + "%";
				
				String taskType = "";
				
				// Only the 家庭任务 type keeps the joined TaskName. Every other type shows its own
				// task_type text as the name and is labelled 每日, and this label decides which
				// branch showDialog takes.
				if (ismain.equals("家庭任务")) {
					taskType = "家庭";
				}
				else {
					taskname = ismain;
					taskType = "每日";
				}
				// generateListItem binds only the four TextView_taskfinish keys; the other keys
				// stay hidden and are read back by position in the click and reset handlers.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("TextView_taskfinish1", taskname);
				map.put("TextView_taskfinish2", taskType);
				map.put("TextView_taskfinish3", cursor.getString(cursor
						.getColumnIndex("MusicName")));
				map.put("TextView_taskfinish4", finishtime);
				map.put("task_id", task_id);
				map.put("accuracy", tmp_accuracy);
				map.put("music_id", music_id);
				map.put("taskType", taskType);
				listItem.add(map);
				
			}
			//ListView与配器联系起来，设置数据与ListView之间的配器（参数是结果集） 
			generateListItem(listItem);
			
			//每个项的单击符的响应
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the tapped row's position, which matches its index in listItem
						// because the adapter was built from that list.
						dialogshow(arg2, listItem.get(arg2).get("task_id"), (String) listItem.get(arg2).get("music_id"), 
								(String) listItem.get(arg2).get("accuracy"), (String) listItem.get(arg2).get("taskType"));
					}
				});
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 单击后，显示详细内容的方法
	 */
	private void dialogshow(int arg2, Object task_id, String Day_music_id, String pAccuracy, String taskType) {
		// Always passes false for isTaskDay, so showDialog hides the confirm button and uses the
		// read-only dialog background.
		showDialog(task_id.toString(), false, Day_music_id, pAccuracy, taskType);
	}
	
	//返回按钮响应
	private void ffImageButton_taskfinish_back() {
		ImageButton_taskfinish_back = (ImageButton) findViewById(R.id.ImageButton_taskfinish_back);
		ImageButton_taskfinish_back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				task_finish.this.finish();
			}
		});
	}
	
	//重置按钮响应
	private void ffImageButton_taskfinish_reset() {
		ImageButton_taskfinish_reset = (ImageButton) findViewById(R.id.ImageButton_taskfinish_reset);
		ImageButton_taskfinish_reset.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The confirmation reuses the dialog_task_primary layout with its own message
				// text.
				final Dialog lDialog = new Dialog(task_finish.this,
						R.style.showdialog);
				lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				lDialog.setContentView(R.layout.dialog_task_primary);
				TextView TextView_dialog_primary = (TextView) lDialog.findViewById(R.id.TextView_dialog_primary);
				TextView_dialog_primary.setText("确定要重置吗？重置即为清空所有记录!");
				ImageButton btn_yes = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_yes);
				btn_yes.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						//清除记录
						db = MyDataBaseAdapter.open(); 
						// Deletes by task id, user and category, so every finish record that
						// shares a listed task id for this user is removed, not only the listed
						// row.
						for (int i=0;i<listItem.size();i++){ 
							db.delete("taskfinish", 
								"Task_id=? and User_id=? and MusicType_id = ?", 
								new String[]{listItem.get(i).get("task_id").toString(), PublicParameters.userid,
									PublicParameters.music_cate});
						}
						// The list is switched to the empty listItem_reset rather than queried
						// again.
						generateListItem(listItem_reset);
						Toast.makeText(getApplicationContext(), "重置完成！", Toast.LENGTH_SHORT).show();
						db.close();
						lDialog.dismiss();
					}
				});
				ImageButton btn_no = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_no);
				btn_no.setOnClickListener(new View.OnClickListener() {
					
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
	
	//生成listview
	private void generateListItem(
			ArrayList<HashMap<String, Object>> listitem) {
		// A new adapter is built on each call, so passing a different list replaces the list's
		// whole contents.
		listItemAdapter = new SimpleAdapter(this,
				listitem, // 数据源
				R.layout.listview_task_finish, // ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new String[] {"TextView_taskfinish1", "TextView_taskfinish2",
							  "TextView_taskfinish3", "TextView_taskfinish4"},
				// ListItem的XML文件里面的四个TextView ID
				new int[] {R.id.TextView_taskfinish1, R.id.TextView_taskfinish2,
							R.id.TextView_taskfinish3, R.id.TextView_taskfinish4});
		// 添加并且显示
		list.setAdapter(listItemAdapter);
	}
	
	//显示任务详细内容(isTaskDay--是否是每日任务)
	private void showDialog(String task_id, boolean isTaskDay, String Day_music_id, String pAccuracy, String taskType) {
		Cursor cursor = null;
		try {
			db = MyDataBaseAdapter.open();
			// taskType "家庭" comes from init's mapping; any other value takes the daily branch.
			if (taskType.equals("家庭")) {
				cursor = db.query("Task", 
						new String[]{"TaskName", "PlayTime", "PlayTime2", 
						"PlayCount", "Accuracy", "Music_id", "Repeat", "barregion"}, 
						"Task_id=? and MusicType_id = ?", new String[]{task_id, 
						PublicParameters.music_cate}, null, null, null);
				// Only the first Task row for the id and category is read.
				cursor.moveToNext();
				music_id = cursor.getString(cursor.getColumnIndex("Music_id"));
				String playTime = cursor.getString(cursor.getColumnIndex("PlayTime"));
				String playTime2 = cursor.getString(cursor.getColumnIndex("PlayTime2"));
				String playCount = cursor.getString(cursor.getColumnIndex("PlayCount"));
				String musicname = "主线无曲谱名";
				// A music id of "0" keeps the 主线无曲谱名 placeholder name and skips the MusicInfo
				// lookup; the accuracy field is only updated inside this branch.
				if (!music_id.equals("0")) {
					Cursor cursor2 = db.query("MusicInfo", new String[]{"MusicName", "FiveAddress"},
							"Music_id=? and MusicType_id = ?", 
							new String[]{music_id, PublicParameters.music_cate}, 
							null, null, null);
					cursor2.moveToNext();
					musicname = cursor2.getString(cursor2.getColumnIndex("MusicName")); 
					musicName_this = musicname;
					accuracy = cursor.getDouble(cursor.getColumnIndex("Accuracy"));
					cursor2.close();
				}
				if (playTime == null) {
					playTime = "无";
				}
				if (playTime2 == null) {
					playTime2 = "无";
				}
				//根据任务ID，查询实时完成情况
				Cursor statisticsInfo_Cursor = db.query("StatisticsInfo", new String[]{"Accuracy"}, 
						"Task_id=? and user_id = ? and  Music_id=? and Accuracy>=? and datetime(YMDTime)>=? and datetime(YMDTime)<=? and MusicType_id = ?",
						new String[]{task_id, PublicParameters.userid, music_id,
							(Float.parseFloat(cursor.getString(cursor.getColumnIndex("Accuracy"))) / 100f) + "",
							(playTime.equals("无") ? "" : playTime), playTime2 + "", PublicParameters.music_cate}, 
						null, null, null);
				
				// The query above divides Task.Accuracy, a percent, by 100 to compare it with the
				// fractions in StatisticsInfo, so 60 becomes "0.6". Only plays between PlayTime
				// and PlayTime2 are counted. A null lower bound is passed as "" and a null upper bound as "无".
				String count_statisticsInfo = "";
				
				int count = 0;
				// Each matching play adds its accuracy as a whole percent followed by "%/": rows
				// of 0.5 and 0.75 give "50%/75%/" and a count of 2.
				while (statisticsInfo_Cursor.moveToNext()) {
					count_statisticsInfo += (int)(Double.parseDouble(statisticsInfo_Cursor.getString(
							statisticsInfo_Cursor.getColumnIndex("Accuracy"))) * 100);
					count_statisticsInfo += "%/";
					count++;
				}
				statisticsInfo_Cursor.close();
				if (count_statisticsInfo.equals("")) {
					count_statisticsInfo = "无";
				}
				else {
					// Drops the trailing "/", so the example becomes "50%/75%".
					count_statisticsInfo = count_statisticsInfo.substring(0, count_statisticsInfo.length() - 1);
				}
				// Combines the Task row's fields with the computed play count and percentages into
				// the text shown in the dialog.
				taskinfo = "任务名称：" + cursor.getString(cursor.getColumnIndex("TaskName")) + 
					"\n曲谱名称：" + musicname +
					"\n开始时间：" + playTime + 
					"\n结束时间：" + playTime2 + 
					"\n弹奏次数(1天的)：" + playCount + 
					"\n弹奏需求：" + cursor.getString(cursor.getColumnIndex("Accuracy")) + "%" + 
					"\n重复时间：" + cursor.getString(cursor.getColumnIndex("Repeat")) +
					"\n小节区间：" + cursor.getString(cursor.getColumnIndex("barregion")) + 
					"\n---------------------------------------------" + 
					"\n实际情况\n\n" +
					"已弹次数：" + count + 
					"\n实际正确率:\n" + count_statisticsInfo;
				
				cursor.close();
			}
			else {//每日任务
				// Daily records only look up the music name; the times, the play count and the
				// requirement are fixed text, and the real accuracy is the percent text carried in
				// from the list row.
				Cursor cursor_name = db.query("MusicInfo", new String[]{"MusicName", "FiveAddress"},
						"Music_id=? and MusicType_id = ? ", 
						new String[]{Day_music_id, PublicParameters.music_cate}, null, null, null);
				cursor_name.moveToNext();
				taskinfo = "任务名称：" + "每日任务" + 
					"\n曲谱名称：" + cursor_name.getString(cursor_name.getColumnIndex("MusicName")) + 
					"\n开始时间：" + "无" + 
					"\n结束时间：" + "无" + 
					"\n弹奏次数：" + "1" + 
					"\n弹奏需求：" + "60%" + 
					"\n重复时间：" + "无" + 
					"\n--------------------------------------------------" + 
					"\n实际情况\n\n" +
					"已弹次数：" + "1" + 
					"\n实际正确率:\n" + pAccuracy;
				cursor_name.close();
			}
			// Closed before the dialog is built; the finally block also closes it, on every path.
			db.close();
			
			final Dialog lDialog = new Dialog(task_finish.this,
					R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_task_day);
			// With isTaskDay false, the confirm button is hidden and the cancel button shows the
			// back image.
			if (!isTaskDay) {
				LinearLayout LinearLayout_dialog_taskday = (LinearLayout) lDialog.findViewById(R.id.LinearLayout_dialog_taskday);
				LinearLayout_dialog_taskday.setBackgroundResource(R.drawable.task_dialog_2);
				ImageButton btn_yes = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_yes);
				btn_yes.setVisibility(View.GONE);
				ImageButton btn_no = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_no);
				btn_no.setBackgroundResource(R.drawable.back);
			}
			TextView TextView_dialog_taskday = (TextView) lDialog.findViewById(R.id.TextView_dialog_taskday);
			TextView_dialog_taskday.setText(taskinfo);
			// Finds the same cancel button on both paths; tapping it only dismisses the dialog.
			ImageButton btn_no = (ImageButton) lDialog.findViewById(R.id.ImageButton_dialogtaskday_no);
			btn_no.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					lDialog.dismiss();
				}
			});
			Window mwindow = lDialog.getWindow();
			WindowManager.LayoutParams lp = mwindow.getAttributes();
			mwindow.setAttributes(lp);
			
			lDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
}
