/*
 * Shows the primary-grade exam task: the current task's name and completion conditions, plus a
 * grid of required pieces colored by whether the user has completed them. Each onResume shows a
 * loading dialog and starts a thread that only posts message 1 to the handler, which then runs
 * init on the UI thread and dismisses the dialog, so the grid and counts are re-read from SQLite
 * every time the screen returns. init reads the user's current task and level, maps the level to a
 * piece level and fills listViewAdapter. Tapping a row opens playDialog, which writes the chosen
 * piece into the global fields and starts LoadingActivity in task or practice mode.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

//初级考级任务列表界面
/*
 * 功能：初级考级任务列表界面
 */
public class task_primary extends Activity {
	/**
	 * Tag passed to ELFLog when a score file is missing.
	 */
	final String TAG = "task_primary";

	ImageButton ImageButton_taskPrimary_back = null;
	ImageButton ImageButton_taskprimary_affirm = null;
	ImageButton ImageButton_dialogtaskday_lianxi = null;
	TextView task_text = null;

	TextView textView_taskName;
	TextView textView_accuracy;
	Dialog mProgressDialog; // 会出现进度的dialog
	/**
	 * Opened and closed inside init; no other method here uses it.
	 */
	SQLiteDatabase db;

	LinearLayout LinearLayout_task_primary;
	LinearLayout RelativeLayout_taskprimary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_task_primary);

		// 等级
		textView_taskName = (TextView) findViewById(R.id.TextView_taskPrimary_taskName);
		textView_accuracy = (TextView) findViewById(R.id.TextView_taskPrimary_accuracy);
		// Built once here and reused; onResume shows it and the handler dismisses it after init
		// has run.
		mProgressDialog = new Dialog(this, R.style.LodingDialog);
		mProgressDialog.setContentView(R.layout.loading_layout);

		ffImageButton_taskPrimary_back();

	}

	@Override
	protected void onResume() {
		super.onResume();
		initProgressDialog();
		// The thread does no database work itself: the queries run later on the UI thread inside
		// the handler, after the dialog has been shown.
		Thread thread = new Thread(r);
		thread.start();

	}

	// 显示等待框
	public void initProgressDialog() {
		mProgressDialog.show(); 
		

	}

	/**
	 * Runs three queries in order: the user row gives the current primary task id and Level, the
	 * task row gives name, difficulty and required accuracy, and a joined MusicInfo query gives
	 * the required pieces for the mapped level. The results fill the adapter and the summary text;
	 * an exception is printed and leaves the views as they were, and finally closes whatever is
	 * still open on every exit path.
	 */
	private void init() {
		
		Cursor usercursor8 = null, usercursor = null, usercursor4 = null;
		try {
			db = MyDataBaseAdapter.open();
			// Only the first matching user row is read; if none matches, moveToNext returns false
			// and the getString below throws, which ends init in the catch block.
			usercursor8 = db
					.query("user",
							new String[] { "PrimaryTask_id", "Level" },
							"User_id=? and user_cate = ?",
							new String[] { PublicParameters.userid,
									PublicParameters.music_cate }, null, null,
							null);
			usercursor8.moveToNext();

				String primarytask_id = usercursor8.getString(usercursor8
						.getColumnIndex("PrimaryTask_id")); // 当前任务
				
				String userLevel = usercursor8.getString(usercursor8
						.getColumnIndex("Level"));

				// 用户基本信息关
				usercursor8.close();

				usercursor = db
						.query("task",
								new String[] { "Task_id", "TaskName",
										"PlayCount", "Music_id", "TaskLevel",
										"Accuracy" }, "Task_id=?",
								new String[] { primarytask_id }, null, null,
								null);

				// These defaults reach the summary when no task row matches primarytask_id: empty
				// name and difficulty, accuracy 0.
				String taskName = "";
				String taskLevel = "";
				int t_accuracy = 0;
				if (usercursor.moveToNext()) {
					taskName = usercursor.getString(usercursor
							.getColumnIndex("TaskName")); // 名字
					taskLevel = usercursor.getString(usercursor
							.getColumnIndex("TaskLevel")); // 任务难度
					t_accuracy = usercursor.getInt(usercursor
							.getColumnIndex("Accuracy")); // 正确率

				}
				// 关
				usercursor.close();

				// 用户等级转乐曲等级key:用户级别value:乐曲级别------------------------------
				HashMap<String, String> levelMap = new HashMap<String, String>();
				// A Level that is not one of these keys maps to null, and that null becomes the
				// level argument of the piece query and the adapter's userLevel.
				levelMap.put("幼儿园", "入门前");
				levelMap.put("小学一年", "入门");
				levelMap.put("小学二年", "初级1");
				levelMap.put("小学三年", "初级2");
				levelMap.put("中学一年", "初级3");
				levelMap.put("中学二年", "中级1");
				levelMap.put("中学三年", "中级2");
				levelMap.put("大学一年", "中级3");
				levelMap.put("大学二年", "高级1");
				levelMap.put("大学三年", "高级2");
				levelMap.put("毕业生", "高级3");

				// SQLiteDatabase.query puts the table string after FROM and the selection after
				// WHERE, so the six arguments bind in text order: the three ? in the join
				// conditions (musicType_id, USER_ID, OrganizationType) first, then MusicLevel,
				// isPrimaryNecessary and a.musicType_id. Reordering either clause without
				// reordering the array shifts every value. Because comeFromDay = 0 sits in the ON
				// clause of a left join, a piece with no such record still appears, with
				// IsComplete null.
				usercursor4 = db
						.query("MusicInfo a left join PrimaryTaskRecord b "
								+ "on a.music_id = b.music_id "
								+ "and b.musicType_id = ? "
								+ "and b.comeFromDay = 0 "
								+ "and b.USER_ID = ? "
								+ " left join organization c"
								+ " on a.organization_id=c.Organization_id "
								+ "and c.OrganizationType = ? ",
								new String[] { "a.Music_id", "a.MusicName",
										"a.FiveAddress", "b.IsComplete",
										"c.OrganizationName", "a.Organization_id",
										"a.isprimarynecessary"},
								"MusicLevel=? and isPrimaryNecessary = ? and a.musicType_id = ?",
								new String[] {
										PublicParameters.music_cate, // 查询乐曲的音符类别
										PublicParameters.userid, // 用户id
										PublicParameters.music_cate, // 机构类别
										levelMap.get(userLevel), // 乐曲级别
										"1", // 乐曲是否是初级考级的必要乐曲
										PublicParameters.music_cate // 音符类别参数
								},

								null, null, null);

				// 查看关联表数据
				ArrayList<HashMap<String, Object>> primaryTask = new ArrayList<HashMap<String, Object>>();
				// 乐曲个数
				int primaryNum = 0;
				// 完成个数
				int finishNum = 0;
				// Every row counts toward primaryNum, and toward finishNum only when IsComplete is
				// non-null; for example 6 rows of which 2 matched a record give 达成数量 6首 and 完成数量
				// 2首.
				while (usercursor4.moveToNext()) {

					HashMap<String, Object> rmap = new HashMap<String, Object>();
					rmap.put("Music_id",
							usercursor4.getString(usercursor4
									.getColumnIndex("Music_id")));
					rmap.put("MusicName",
							usercursor4.getString(usercursor4
									.getColumnIndex("MusicName")));
					rmap.put("FiveAddress",
							usercursor4.getString(usercursor4
									.getColumnIndex("FiveAddress")));
					rmap.put("IsComplete",
							usercursor4.getString(usercursor4
									.getColumnIndex("IsComplete")));
					rmap.put("OrganizationName",
							usercursor4.getString(usercursor4
									.getColumnIndex("OrganizationName")));

					primaryNum++;

					if (usercursor4.getString(usercursor4
							.getColumnIndex("IsComplete")) != null) {
						finishNum++;
					}

					primaryTask.add(rmap);

				}

				usercursor4.close();

				GridView GridView_primaryTask = (GridView) findViewById(R.id.GridView_primatyTask);

				listViewAdapter listAdapter = new listViewAdapter(
						task_primary.this, primaryTask);
				// The adapter receives the task id and required accuracy after construction so
				// each row's click can hand them to playDialog.
				listAdapter.primarytask_id = primarytask_id; // 当前任务id
				listAdapter.t_accuracy = t_accuracy; // 当前任务要求正确率
				// the pieces' level (the role's grade mapped, as the query above takes it): the
				// exam card names it as 曲谱等级, and the library's 考试模式 lists it
				listAdapter.userLevel = levelMap.get(userLevel);	//乐曲级别
				GridView_primaryTask.setAdapter(listAdapter);
				
				//设置列表滑动到之前滑动到的位置
				GridView_primaryTask.setSelection(PublicParameters.postion);
				// setSelection above restores and this listener saves: when scrolling stops (state
				// 0, idle) the first visible position goes into the static
				// PublicParameters.postion, so the grid reopens at that row after init reruns or
				// the screen is entered again.
				GridView_primaryTask.setOnScrollListener(new AbsListView.OnScrollListener() {
					
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						if (scrollState==0)   
					    {   
							PublicParameters.postion=GridView_primaryTask.getFirstVisiblePosition();//获取当前滑动的项数
					    }           
					}
					
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						
					}
				});
				
				textView_taskName.setText(taskName);
				// Example: difficulty 初级, 6 pieces, 2 done and accuracy 80 give the lines 任务难度:初级,
				// 达成数量:6首, 完成数量:2首 and 每首正确率:80%.
				textView_accuracy.setText("\n完成条件\n\n\n任 务 难 度 :"
						+ taskLevel + "\n\n达 成 数 量 :" + primaryNum
						+ "首\n\n完 成 数 量 :" + finishNum + "首\n\n每首正确率:"
						+ t_accuracy + "%");

				db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// These closes matter when a query throws partway, since the explicit closes above are
			// then skipped.
			if(usercursor8!=null){
				usercursor8.close();
			}
			if(usercursor!=null){
				usercursor.close();
			}
			if(usercursor4!=null){
				usercursor4.close();
			}
			if(db!=null){
				db.close();
			}
		}
	}

	private void ffImageButton_taskPrimary_back() {
		ImageButton_taskPrimary_back = (ImageButton) findViewById(R.id.ImageButton_taskPrimary_back);

		ImageButton_taskPrimary_back
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * Builds a three-button dialog for one piece. The yes button enters the piece as the current
	 * primary task (rukou 1, moshi 1, the task's id and accuracy), the practice button enters it
	 * as free practice (rukou 0, moshi 0, task_id -1), and no only sets isTask2Exam to -1. Both
	 * entry buttons write the same name, path, accuracy and level globals, start LoadingActivity
	 * only when the score file exists, otherwise log and toast, and close the dialog either way.
	 */
	private void playDialog(String music_id, String primarytask_id,
			final String musicname, final String bookname,
			final String fiveAddress, final double accuracy,final String UserLevel) {

		final Dialog lDialog = new Dialog((task_primary.this), R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		lDialog.setContentView(R.layout.new_dialog_task_primary_child);
		TextView textView_dialog_taskDay = (TextView) lDialog
				.findViewById(R.id.TextView_dialog_primary);

		textView_dialog_taskDay.setText("曲谱名：" + musicname + "\n教    材：" + bookname);

		ImageButton ImageButton_dialogTaskDay_sure = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_yes);

		ImageButton ImageButton_dialogtaskday_lianxi = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_lianxi);

		ImageButton ImageButton_dialogTaskDay_no = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_no);

		ImageButton_dialogTaskDay_sure
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// 关联数据
						global.rukou = 1; // 1表示任务入口

						global.getyuepuname = musicname; // 获取曲谱名
						// Example: storage /storage/x, fiveAddress FloorData/a and name b give
						// /storage/x/FloorData/a/b/qupu.en, which the replaceAll below turns into
						// /storage/x/FloorData1/a/b/qupu.en.
						global.lujing = (Environment.getExternalStorageDirectory()
								.getPath()
								+ "/" + fiveAddress + "/" + musicname + "/" + "qupu.en");
						global.lujing = global.lujing.replaceAll("FloorData",
								"FloorData1"); // 将路径中的FloorData替换为FloorData1
						global.accuracy = accuracy;

						//关联级别
						PublicParameters.museiclevel = UserLevel;
						// Both level fields get the mapped piece level the adapter passed in.
						PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
						
						
						global.music_id = music_id; // 获取曲谱id
						global.task_id = primarytask_id; // 用户当前做的任务
						global.comeFromDay = 0; // 0：非任务日入口
						global.isPrimary = true; // 用户来自初级考级任务
						
						// Set to 0 only here; the practice and no buttons set -1.
						PublicParameters.isTask2Exam=0;
						
						// The globals above are written before this check, so they keep the chosen
						// piece even when the file is missing and nothing is started.
						if (new File(global.lujing).exists()) {

							try {
								Intent intent = new Intent(task_primary.this,
										LoadingActivity.class);
								PublicParameters.moshi = 1;
								startActivity(intent);

							} catch (Exception e) {

								e.printStackTrace();
							}
						} else {
							ELFLog.w(TAG, global.lujing + "not exist");
							Toast.makeText(getApplicationContext(),
									R.string.qupu_diushi, Toast.LENGTH_SHORT)
									.show();
						}

						lDialog.dismiss();

					}
				});

		ImageButton_dialogtaskday_lianxi
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// 关联数据
						global.rukou = 0; // 0表示练习入口

						global.getyuepuname = musicname; // 获取曲谱名
						global.lujing = (Environment.getExternalStorageDirectory()
								.getPath()
								+ "/" + fiveAddress + "/" + musicname + "/" + "qupu.en");
						
						global.lujing = global.lujing.replaceAll("FloorData",
								"FloorData1"); // 将路径中的FloorData替换为FloorData1
						global.accuracy = accuracy;
						
						//关联级别
						PublicParameters.museiclevel = UserLevel;
						PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;

						global.music_id = music_id; // 获取曲谱id
						
						global.task_id = "-1"; // 用户当前做的任务
						global.ishome = 0; // not a homework: practice_Panel checks it
						
						PublicParameters.isTask2Exam=-1;

						if (new File(global.lujing).exists()) {

							try {
								Intent intent = new Intent(task_primary.this,
										LoadingActivity.class);
								PublicParameters.moshi = 0;
								startActivity(intent);

							} catch (Exception e) {

								e.printStackTrace();
							}
						} else {
							ELFLog.w(TAG, global.lujing + "not exist");
							Toast.makeText(getApplicationContext(),
									R.string.qupu_diushi, Toast.LENGTH_SHORT)
									.show();
						}

						lDialog.dismiss();

					}
				});

		ImageButton_dialogTaskDay_no
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						PublicParameters.isTask2Exam=-1;
						
						lDialog.dismiss();

					}
				});

		Window mwindow = lDialog.getWindow();
		WindowManager.LayoutParams lp = mwindow.getAttributes();
		mwindow.setAttributes(lp);
		lDialog.show();

		return;
	}

	/**
	 * Only message 1 is handled: it runs init and then closes the loading dialog if it is still
	 * showing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				init();

				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();

				}

			}
		}
	};
	Runnable r = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}; // 线程【r】---------------------end

	/**
	 * Binds the piece list built in init; each entry is one row map with keys Music_id, MusicName,
	 * FiveAddress, IsComplete and OrganizationName. init sets the three public fields after
	 * construction and before setAdapter, and they are read only when a row is tapped.
	 */
	public class listViewAdapter extends BaseAdapter {

		public int t_accuracy = 0;
		public String primarytask_id = "";
		public String userLevel = "";
		private LayoutInflater mInflater;
		ArrayList<HashMap<String, Object>> mData;
		private Activity activity;

		public listViewAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {
			mInflater = LayoutInflater.from(context);
			mData = data;
			activity = (Activity) context;

		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the row map; rows are read from mData directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh task_menu view is inflated on every call and convertView is not reused;
			// task_text is the activity's field, so it holds the most recently bound row's view.
			View view = mInflater.inflate(R.layout.task_menu, null);
			task_text = (TextView) view.findViewById(R.id.task_text);
			task_text.setText((String) mData.get(position).get("MusicName"));
			task_text.setId(position);

			// Blue when IsComplete is non-null, #ed1c24 red otherwise, the same test init uses to
			// count finishNum.
			if (mData.get(position).get("IsComplete") != null) {
				task_text.setTextColor(Color.BLUE);
			} else {
				task_text.setTextColor(Color.parseColor("#ed1c24"));
			}

			task_text.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// OrganizationName fills the dialog's 教材 line.
					playDialog((String) mData.get(position).get("Music_id"),
							primarytask_id,
							(String) mData.get(position).get("MusicName"),
							(String) mData.get(position).get("OrganizationName"),
							(String) mData.get(position).get("FiveAddress"),
							t_accuracy,userLevel);

				}
			});
			return view;
		}
	}

}
