/*
 * Hosts four task pages as child activities inside one screen and switches among them with four
 * image tabs. onCreate sets up a fullscreen window and wires the tabs. It then resolves the
 * current user: it either shows the stored name or sends the user to userManaging to create or
 * pick one. Finally it opens the daily page. model_index records the open tab (1 daily, 2 primary,
 * 3 home, 4 finish) and is shared by all four click handlers, and every switch goes through
 * pageCut, which replaces the page hosted in linearLayout_task.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class taskActivity extends ActivityGroup{
	
	/**
	 * Rebuilt on every pageCut call; it holds the intent of the page most recently started.
	 */
	private Intent intent;
	
	//功能成员（按钮、数据库、图片等）
	private ImageButton ImageButton_primarytask = null;
	private ImageButton ImageButton_daytask = null;
	private ImageButton ImageButton_hometask = null;
	private ImageButton ImageButton_finishtask = null;
	private TextView TextView_task_username = null;
	/**
	 * Created with this activity as its context; onCreate and loadData make all their user lookups
	 * through it.
	 */
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	
	//界面成员
	LinearLayout linearLayout_task;
	RelativeLayout LinearLayout_task_1;
	
	//视图模式，初始为1
	int model_index = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request and the fullscreen flags both come before setContentView, since
		// window features must be set before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.new_task);
		
		linearLayout_task = (LinearLayout) findViewById(R.id.LinearLayout_task);
		
		LinearLayout_task_1 = (RelativeLayout) findViewById(R.id.LinearLayout_task_1);
		LinearLayout_task_1.setBackgroundDrawable(Pubicfunction.readBitmap(taskActivity.this,  
				R.drawable.taskmain_bg));
		
		TextView_task_username = (TextView) findViewById(R.id.TextView_task_username);
		
		// Each ff method finds its tab and attaches its handler; they must run before init, which
		// sets the background on all four button fields and would throw on a null field.
		ffButton_primarytask();
		ffButton_daytask();
		ffButton_hometask();
		ffButton_finishtask();
		
		//判断全局变量中是否已有用户ID
		myDataBaseAdapter.getLatestUser();
		// The check reads PublicParameters.userid right after getLatestUser runs; "0" means no
		// user is known, and any other value shows the name at once.
		if (!PublicParameters.userid.equals("0")) {
			loadData();
		}
		else {
			//判断是否存在用户
			if (myDataBaseAdapter.judgeUser_Exist().equals("0")) {//不存在
				// judgeUser_Exist returning "0" means there is no user record, so the user is sent
				// to userManaging to create one while this activity goes on starting.
				Toast.makeText(this, "请创建用户角色！",  Toast.LENGTH_LONG).show();
				Intent intent = new Intent(taskActivity.this, 
						userManaging.class);
				startActivity(intent);
			}
			else {
				//存在用户，判断是否有选中用户
				if (!getSharedValues().equals("0")) {//存在一个选中的用户
					myDataBaseAdapter.updateUserIsSelect(getSharedValues() + "");
					myDataBaseAdapter.getLatestUser();
					loadData();
				}
				else {
					// Reached when users exist but none is stored as selected; userid is checked
					// again before asking the user to pick one.
					if (PublicParameters.userid.equals("0")) {
						Toast.makeText(this, "请挑选用户角色！",  Toast.LENGTH_LONG).show();
						Intent intent = new Intent(taskActivity.this, 
								userManaging.class);
						startActivity(intent);
					}
				}
			}//之前选择的角色是不存在，账户里有其它角色存在
		}
		
		// Runs on every path, so the daily page is loaded even when userManaging has just been
		// started.
		init();
		
		//另外的地方跳转过来的
		if (PublicParameters.activityForwardFlag == 1) {
			// init leaves model_index at 1, so this branch runs and starts the daily page again
			// with the daily tab highlighted.
			if (model_index != 2) {
				model_index = 1;
				
				pageCut(task_day.class);
				
				ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_1);
				ImageButton_daytask.setBackgroundResource(R.drawable.task_day_2);
				ImageButton_hometask.setBackgroundResource(R.drawable.task_home_1);
				ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_1);
			}
			// Both globals are set back to 0 so that a later onCreate does not repeat this
			// handling unless another screen sets the flag again.
			PublicParameters.activityForwardFlag = 0;
			PublicParameters.createOrResume = 0;
		}
	}
	
	//每日任务
	private void ffButton_daytask() {
		ImageButton_daytask = (ImageButton) findViewById(R.id.ImageButton_daytask);
		ImageButton_daytask.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v){
				// Pressing the tab that is already open does nothing; only a change of model_index
				// reloads the page. The pressed tab gets its _2 drawable and the other three get
				// their _1 drawable, the same pattern the other three handlers use.
				if(model_index != 1) {
					model_index = 1;
					
					pageCut(task_day.class);
					
					ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_1);
					ImageButton_daytask.setBackgroundResource(R.drawable.task_day_2);
					ImageButton_hometask.setBackgroundResource(R.drawable.task_home_1);
					ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_1);
				}
			}
		});
	}
	//主修任务
	private void ffButton_primarytask() 
	{
		ImageButton_primarytask = (ImageButton) findViewById(R.id.ImageButton_primarytask);
		ImageButton_primarytask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				if(model_index != 2) {
					model_index = 2;
					
					pageCut(task_primary.class);
					
					ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_2);
					ImageButton_daytask.setBackgroundResource(R.drawable.task_day_1);
					ImageButton_hometask.setBackgroundResource(R.drawable.task_home_1);
					ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_1);
				}
			}
		});
	}
	//家庭作业
	private void ffButton_hometask() 
	{
		ImageButton_hometask = (ImageButton) findViewById(R.id.ImageButton_hometask);
		ImageButton_hometask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				if(model_index != 3) {
					model_index = 3;
					
					pageCut(task_home.class);
					
					ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_1);
					ImageButton_daytask.setBackgroundResource(R.drawable.task_day_1);
					ImageButton_hometask.setBackgroundResource(R.drawable.task_home_2);
					ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_1);
				}
			}
		});
	}
	//完成情况
	private void ffButton_finishtask()
	{
		ImageButton_finishtask = (ImageButton) findViewById(R.id.ImageButton_finishtask);
		ImageButton_finishtask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				if(model_index != 4) {
					model_index = 4;
					
					pageCut(task_finish.class);
					
					ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_1);
					ImageButton_daytask.setBackgroundResource(R.drawable.task_day_1);
					ImageButton_hometask.setBackgroundResource(R.drawable.task_home_1);
					ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_2);
				}
			}
		});
	}
	//初始化，默认为每日任务界面
	private void init() {
		pageCut(task_day.class);
		
		ImageButton_primarytask.setBackgroundResource(R.drawable.task_primary_1);
		ImageButton_daytask.setBackgroundResource(R.drawable.task_day_2);
		ImageButton_hometask.setBackgroundResource(R.drawable.task_home_1);
		ImageButton_finishtask.setBackgroundResource(R.drawable.task_finish_1);
	}
	
	//跳转通用方法
	private void pageCut(Class<?> activity) {
		// The old decor view is removed first, so only the newly started page fills the container.
		linearLayout_task.removeAllViews();
		intent = new Intent(this, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Every page is started under the one id "subActivity", so the manager replaces whatever
		// page held that id before; the decor view of the returned Window is what gets added
		// below.
		Window subActivity = this.getLocalActivityManager().startActivity("subActivity", intent);
		linearLayout_task.addView(subActivity.getDecorView(), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	}
	
	//加载数据记录（用户名称等）	
	private void loadData() {
		// Calls getLatestUser itself before reading PublicParameters.username, even on the
		// onCreate paths that have already called it.
		myDataBaseAdapter.getLatestUser();
		TextView_task_username.setText(PublicParameters.username + "");
	}
	
	//取得选中的用户ID
	public String getSharedValues() {
		SharedPreferences getVlues = this.getSharedPreferences("action", MODE_PRIVATE);
		// Appending "" leaves the value unchanged; the "0" default is what onCreate compares
		// against to mean that no selection is stored.
		String userid = getVlues.getString("username", "0") + "";
		return userid;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the hosted page's view when this group is destroyed.
		linearLayout_task.removeAllViews();
	}
	
}
