/*
 * Shows the selected role of the local user: name, sex, level, score progress and avatar, read
 * from the SQLite "User" table through MyDataBaseAdapter. A content area below hosts one of two
 * child activities, a practice page or an achievement page, through the LocalActivityManager of
 * this ActivityGroup. Selecting or creating a role, or logging in, comes back through
 * onActivityResult, which reloads the role and tells the visible child page by broadcast. Most
 * state is shared through static fields of PublicParameters and config, so later screens see the
 * role and login loaded here. A role whose stuid is "0" is unbound, and bindUser ties it to an
 * online account.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pingjia.feixiang.wsl.activity.Util;
import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.LoginModel;
import pingjia.fjfxyy.wjg.client.model.mUser;
import xx.fjnuit.pingjia.frame.BuplicParameter;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Dialog.createDialogFactory;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 用户管理
 *
 */
public class userManaging extends ActivityGroup implements OnClickListener {

	ProgressBar ProgressBar_denfen; // 进度条
	TextView TextView_defen; // 当前分数
	TextView TextView_name;
	TextView TextView_nowGrade; // 当前年级
	TextView TextView_nowName; // 当前名称
	TextView TextView_nowSkillfulValues; //当前数值
	TextView Spinner_username; // 角色名字
	Button Button_queding; // 创建角色
	Button Button_lianxijilu; // 练习
	Button Button_chengjiuguanli; // 成就
	LinearLayout LinearLayout_content; // 页面切换
	RelativeLayout LinearLayout_qiaodaomain;
	TextView TextView_baifubi;
	Button Button_back; // 返回
	ArrayAdapter<String> dapter;

	MyDataBaseAdapter myDataBaseAdapter = null; // 数据库
	/**
	 * Not read anywhere in this class.
	 */
	int po = 0;
	ImageView ImageView_renwu;
	Pubicfunction pubicfunction = new Pubicfunction();
	Dialog loadingDialog = null;
	/**
	 * Besides the button highlight, this flag picks which broadcast is sent after each role
	 * reload, so it has to match the page in the content area.
	 */
	boolean isopenLianxi = true; // 区分当前页面 true:练习 false:成就
	/**
	 * Created on the main thread, so work posted to it from the worker threads below runs where
	 * views may be touched.
	 */
	Handler handler = new Handler();
    TextView TextView_bangding=null;
	//从子页面回调
	Handler harHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				pageCut(qiandao_content.class);
				dismissDialog();
				break;
			case 2:
				pageCut(chengjiuguanli_content.class);
				dismissDialog();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_yonghuguanli_main);

		LinearLayout_qiaodaomain = (RelativeLayout) findViewById(R.id.LinearLayout_qiaodaomain);
		LinearLayout_qiaodaomain.setBackgroundDrawable(Pubicfunction
				.readBitmap(this, R.drawable.musicbook_bg));
		// Built before initView and the first reload, because getUserInfo and its helpers call
		// setUserLevel and User_BindStuid on this adapter.
		myDataBaseAdapter = new MyDataBaseAdapter(this); // 数据库
		// initView has to run before pageCut, because pageCut uses LinearLayout_content, which
		// initView looks up.
		initView();
		pageCut(qiandao_content.class);
      	// When uploadUser is 1 the role picker opens at once, and its result arrives as request
      	// code 5.
      	if(PublicParameters.uploadUser==1){
      		Intent intent2 = new Intent(this,userTopLeftDialog.class);
      		startActivityForResult(intent2, 5);
			
		}
		
		// The thread only posts back to handler, so the name and role load run on the main thread
		// after onCreate has returned and the first child page exists.
		new Thread(new Runnable() {

			@Override
			public void run() {

				handler.post(new Runnable() {

					@Override
					public void run() {
						Spinner_username.setText(""+PublicParameters.username);
						getUserInfo(PublicParameters.userid);//显示用户信息	

						if (isopenLianxi) {
							
							// isopenLianxi is still true at this point, so on first start the
							// practice page gets the broadcast.
							pubicfunction.sendBro(userManaging.this, "android.con.USERMAMA_TO_QIANDAO");
						} else {
						
							pubicfunction.sendBro(userManaging.this, "android.com.USERMANA_TO_CHENGJIU");
						}
					}
				});

			}
		}).start();
	}

	/**
	 * 加载显示页面
	 */
	public void initView() {
		// Despite its name this is a TextView; clicking it opens the role picker (see onClick).
		Spinner_username = (TextView) findViewById(R.id.TextView_username); // 用户名
		Button_queding = (Button) findViewById(R.id.Button_queding); // 确定

		TextView_defen = (TextView) findViewById(R.id.TextView_defen); // 当前分数
		TextView_name = (TextView) findViewById(R.id.TextView_name); // 性别
		TextView_nowGrade = (TextView) findViewById(R.id.TextView_nowGrade); // 当前年级
		TextView_nowName = (TextView) findViewById(R.id.TextView_nowName); // 当前名称
		TextView_nowSkillfulValues =(TextView) findViewById(R.id.TextView_nowSkillfulValues);	//显示当前的乐器技能数值

		ProgressBar_denfen = (ProgressBar) findViewById(R.id.ProgressBar_denfen);

		// /下方的按钮
		Button_lianxijilu = (Button) findViewById(R.id.Button_lianxijilu);
		Button_chengjiuguanli = (Button) findViewById(R.id.Button_chengjiuguanli);
		Button_back = (Button) findViewById(R.id.Button_back);

		ImageView_renwu = (ImageView) findViewById(R.id.ImageView_renwu); // 用户头像
		LinearLayout_content = (LinearLayout) findViewById(R.id.LinearLayout_content);
		TextView_baifubi = (TextView) findViewById(R.id.TextView_baifubi);

		Button_back = (Button) findViewById(R.id.Button_back);
	

	////将没绑定账号的角色显示绑定账号按钮； 已登陆且已绑定的角色去掉绑定账号的显示
		TextView_bangding = (TextView) findViewById(R.id.TextView_bangding);
		// The bind control is shown or hidden later, by the stuid check in the reload methods.
		TextView_bangding.setOnClickListener(this);
	

		Button_lianxijilu.setOnClickListener(this);
		Button_chengjiuguanli.setOnClickListener(this);
		Button_queding.setOnClickListener(this);
		Spinner_username.setOnClickListener(this);
		TextView_baifubi.setOnClickListener(this);
		Button_back.setOnClickListener(this);

	}

	/**
	 * 切换显示
	 * 
	 * @param activity
	 *            要打开的页面
	 */
	private void pageCut(Class<?> activity) {
		LinearLayout_content.removeAllViews();
		Intent intent = new Intent(this, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window subActivity = getLocalActivityManager().startActivity(
				"subActivity", intent);
		LinearLayout_content.addView(subActivity.getDecorView(),
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cleared so that the role picker does not open automatically the next time this screen is
		// created.
		PublicParameters.uploadUser = 0;
	
		LinearLayout_content.removeAllViews();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_back: // 返回
			finish();
			break;
		// Request code 6 is handled in onActivityResult by reloading the role on the main thread.
		case R.id.Button_queding: { // 创建角色
			Intent intent = new Intent(this, chuangjianjuese.class);
			startActivityForResult(intent, 6);
		}

			break;
		case R.id.TextView_baifubi:
			// The upgrade prompt only opens for roles whose level is not 毕业生.
			if (!PublicParameters.userlevel.equals("毕业生")) {
				showCustomMessage();
			}

			break;

		case R.id.TextView_username: { // 选择角色
			Intent intent2 = new Intent(this, userTopLeftDialog.class);
			startActivityForResult(intent2, 5);
			break;
		}
		case R.id.Button_lianxijilu: // 练习
			// The flag is set before the swap so that later reloads broadcast to the page now on
			// screen.
			isopenLianxi = true;
			Button_lianxijilu.setBackgroundResource(R.drawable.jue_lianji_press);
			Button_chengjiuguanli.setBackgroundResource(R.drawable.jue_chengjiu_nopress);
			pageCut(qiandao_content.class);
			break;
		case R.id.Button_chengjiuguanli: // 成就
			
			isopenLianxi = false;
			Button_lianxijilu.setBackgroundResource(R.drawable.jue_lianji_nopress);
			Button_chengjiuguanli.setBackgroundResource(R.drawable.jue_chengjiu_press);
			pageCut(chengjiuguanli_content.class);
			break;
			
		case R.id.TextView_bangding: // 角色绑定按钮
			
		    bindUser();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles three request codes and does not check resultCode, so a cancelled picker still
	 * triggers a reload. 5 is the role picker, 6 is role creation and 101 is the online login.
	 */
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// After the picker, the role is loaded with getUserInfoV10, which also matches on
		// PublicParameters.stuid, so a bound and an unbound role with the same id can be told
		// apart.
		if (requestCode == 5) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					handler.post(new Runnable() {

						@Override
						public void run() {
							System.out.println("0000:username " + PublicParameters.username);
							System.out.println("0000:userid " + PublicParameters.userid);
							
							Spinner_username.setText(""
									+ PublicParameters.username);
						
							getUserInfoV10(PublicParameters.userid);// 显示用户信息
							if (isopenLianxi) {
								pubicfunction.sendBro(userManaging.this,
										"android.con.USERMAMA_TO_QIANDAO");
								
							} else {
								pubicfunction.sendBro(userManaging.this,
										"android.com.USERMANA_TO_CHENGJIU");
							}					
						}
					});

				}
			}).start();
		}
		else if (requestCode == 6) {
			System.out.println("创建角色  requestCode:"+PublicParameters.userid);
			Spinner_username.setText(""+PublicParameters.username);
			getUserInfo(PublicParameters.userid);//显示用户信息	
			
			if (isopenLianxi) {
				
				pubicfunction.sendBro(this, "android.con.USERMAMA_TO_QIANDAO");
			} else {
			
				pubicfunction.sendBro(this, "android.com.USERMANA_TO_CHENGJIU");
			}
			
		} 
		else if (requestCode == 101) { //读取登陆信息
				System.out.println("设置 最近一次登录的用户信息 :");
				 SharedPreferences spf = userManaging.this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
				 ArrayList<LoginModel> coll = new ArrayList<LoginModel>();
				 HashMap<String, ?>usermap = (HashMap<String, ?>) spf.getAll();
				 
				 Set<String>keys = usermap.keySet();
				 for(Iterator<String>iterator = keys.iterator();iterator.hasNext();){
				 String key = iterator.next();
				 try{
				 JSONObject object = new JSONObject(spf.getString(key, null));
				
				 LoginModel model = new LoginModel(this);
				 model.fromJson(object);
				 coll.add(model);
				 }
				 catch(JSONException e){
					 SharedPreferences.Editor editor = spf.edit();
					 editor.remove(key);
					 editor.commit();
					 e.printStackTrace();
					 
				 }
				 }
				 
				 // Picks the entry with the greatest getLasttime. With last times 5, 9 and 7 the
				 // second entry wins, and on a tie the earlier entry is kept. With no entries lm
				 // stays null and nothing below runs, so config.user_id keeps its old value.
				 LoginModel lm = null;
				 if(coll.size() == 1){
				 lm =coll.get(0);
				 }
				 else if(coll.size() > 1){
				 lm = coll.get(0);
				 for(int i=1;i<coll.size();i++){
				 LoginModel temp = coll.get(i);
				 if(temp.getLasttime()>lm.getLasttime()){
				 lm = temp;
				 }
				 }
				 }
				 if(lm!= null){//读取已经登陆的信息
				 
					 // These fields are what bindUser later shows and uses to bind the role to the
					 // account.
					 PublicParameters.loginName = lm.getAccount();
					 PublicParameters.loginPassword = lm.getMd5pwd();
					 mUser.set_mUser(lm.getAccount(), lm.getNickname(), lm.getUid(), lm.getStuId(), 1, config.user_type);
					 
					 config.user_id = lm.getUid();
					 config.user_uid= lm.getStuId();
					 config.user_name = lm.getNickname();
					 // the message pages read the login from here, as fetchUserData sets it
					 BuplicParameter.stuID = config.user_id;
					 BuplicParameter.stuUID = config.user_uid;
				 }
				
		}
		
	}
	/**
	 * 根据用户编号和stuid，获取用户信息
	 * 
	 * @param userid
	 */
	public void getUserInfoV10(String userid) {
		Cursor userCursor = null;
		// 打开数据库
		SQLiteDatabase datebases = MyDataBaseAdapter.open();
		// A stuid of "0" selects the unbound row; otherwise the row bound to that student id is
		// selected.
		if (PublicParameters.stuid.equals("0")) { // stuid为'0'时，查出userid对应的角色
			userCursor = datebases.query("User", new String[] { "User_id",
					"UserName", "Sex", "Looks", "Level", "Designation",
					"Score","stuid" }, "User_id=? and user_cate = ? and stuid ='0'",
					new String[] { PublicParameters.userid,
							PublicParameters.music_cate }, null, null, null);
			

		} else {

			userCursor = datebases.query("User", new String[] { "User_id",
					"UserName", "Sex", "Looks", "Level", "Designation",
					"Score","stuid" }, "User_id=? and user_cate = ? and stuid=?",
					new String[] { PublicParameters.userid,
							PublicParameters.music_cate,PublicParameters.stuid }, null, null,
					null);
			
		}
		
		// With no matching row the views and shared fields keep their old values, and only the
		// cursor and database are closed.
		if (userCursor.moveToFirst()) {
			TextView_name.setText(userCursor.getString(userCursor
					.getColumnIndex("Sex"))); // 性别
			TextView_nowGrade.setText(userCursor.getString(userCursor
					.getColumnIndex("Level"))); // 等级
			
			// userlevel is set before getUserSkill further down, which reads it.
			PublicParameters.userlevel = TextView_nowGrade.getText().toString();
			myDataBaseAdapter.setUserLevel(userCursor.getString(userCursor
					.getColumnIndex("Level")));
			//显示所有等级的进度条
			ProgressBar_denfen.setMax(PublicParameters.user_limit);
			ProgressBar_denfen.setProgress(userCursor.getInt(userCursor
					.getColumnIndex("Score")));
			PublicParameters.user_score = userCursor.getInt(userCursor
					.getColumnIndex("Score"));
			if (PublicParameters.user_score >= 300) {
				TextView_defen.setText(float2float_gewei(((float)300 / (float)PublicParameters.user_limit) * 100) + "%"); // 训练度百分比
			}else {
				TextView_defen.setText(float2float_gewei(((float)PublicParameters.user_score / (float)PublicParameters.user_limit) * 100) + "%"); // 训练度百分比
			}
			
			// This second assignment replaces the percentage above, so the label ends up as score
			// over limit. For example, a score of 120 with a limit of 300 shows "120/300". A score
			// of 300 or more always shows "300/" followed by the limit.
			if (userCursor.getInt(userCursor.getColumnIndex("Score")) >= 300) {
				TextView_defen.setText("300/"+PublicParameters.user_limit);
			}else {
				TextView_defen.setText(userCursor.getInt(userCursor.getColumnIndex("Score"))+"/"+PublicParameters.user_limit);
			}
			
			// The upgrade prompt becomes visible once the score reaches user_limit and the level
			// is not 毕业生; below the limit it is hidden.
			if (PublicParameters.user_limit <= PublicParameters.user_score) {
				
				if (!PublicParameters.userlevel.equals("毕业生")) {
					TextView_baifubi.setVisibility(View.VISIBLE);
				}
				
			} else {
				TextView_baifubi.setVisibility(View.INVISIBLE);
			}
			// The title shown comes from the shared designation field, not from the Designation
			// column that was read.
			TextView_nowName.setText(PublicParameters.userdesignation);
			PublicParameters.userskill = getUserSkill(PublicParameters.userlevel);
			TextView_nowSkillfulValues.setText(""+PublicParameters.userskill);
			PublicParameters.userlooks = userCursor.getString(userCursor
					.getColumnIndex("Looks"));
			// Looks is stored as text and parsed as an int to choose the avatar, so a value that
			// is not a number throws NumberFormatException here.
			Pubicfunction.getRenWuHead(ImageView_renwu, // 角色头像
					Integer.valueOf(userCursor.getString(userCursor
							.getColumnIndex("Looks"))));
			// The name is read back from the view, which every caller sets just before calling.
			PublicParameters.username = Spinner_username.getText().toString();
			PublicParameters.userid = userCursor.getString(userCursor
					.getColumnIndex("User_id"));
			PublicParameters.usersex = TextView_name.getText().toString();
			PublicParameters.userlevel = TextView_nowGrade.getText()
					.toString();
			PublicParameters.userdesignation = TextView_nowName.getText().toString();
			PublicParameters.user_score = userCursor.getInt(userCursor
					.getColumnIndex("Score"));
			String stuid=userCursor.getString(userCursor
					.getColumnIndex("stuid"));
			// A stuid of "0" marks an unbound role, so the bind control is offered only for it.
			if(stuid.equals("0")){
				TextView_bangding.setVisibility(View.VISIBLE);
			}else{
				TextView_bangding.setVisibility(View.GONE);
			}
		}
		userCursor.close();
		// 关闭数据库
		datebases.close();
	}
	/**
	 * 根据用户编号，获取用户信息
	 * 
	 * @param userid
	 */
	public void getUserInfo(String userid) {
		Cursor userCursor = null;
		// 打开数据库
		SQLiteDatabase datebases = MyDataBaseAdapter.open();
		if(config.user_id == null){ //未登录账号
			userCursor = datebases.query("User", new String[] { "User_id",
					"UserName", "Sex", "Looks", "Level", "Designation",
					"Score","stuid" }, "User_id=? and user_cate = ? ",
					new String[] { userid, PublicParameters.music_cate }, null, null, null);
			Cursor_Values(userCursor);
			
		}else{
				userCursor = datebases.query("User", new String[] { "User_id",
					"UserName", "Sex", "Looks", "Level", "Designation",
					"Score","stuid" }, "User_id=? and user_cate = ? and stuid=?",
					new String[] { userid, PublicParameters.music_cate,config.user_id }, null, null,
					null);
			if(userCursor.getCount() >0){
				
				Cursor_Values(userCursor);
				}else{
					// The first cursor is closed before the variable is reused for the fallback
					// query.
					if (userCursor != null) {
						// 游标关闭
						userCursor.close();
					}
					userCursor = datebases.query("User", new String[] { "User_id",
							"UserName", "Sex", "Looks", "Level", "Designation",
							"Score","stuid" }, "User_id=? and user_cate = ? ",
							new String[] { userid, PublicParameters.music_cate }, null, null, null);
					Cursor_Values(userCursor);
			}
		}
		if (userCursor != null) {
			// 游标关闭
			userCursor.close();
		}
		// 关闭数据库
		datebases.close();
	}
	 /**
	  * Fills the same views and shared fields as getUserInfoV10 from the first row, then closes
	  * the cursor itself, so callers must not read from it afterwards.
	  */
	 public void Cursor_Values(Cursor userCursor){
		 if (userCursor.moveToFirst()) {
				TextView_name.setText(userCursor.getString(userCursor
						.getColumnIndex("Sex"))); // 性别
				TextView_nowGrade.setText(userCursor.getString(userCursor
						.getColumnIndex("Level"))); // 等级
				
				PublicParameters.userlevel = TextView_nowGrade.getText().toString();
				// 设置当前等级
				myDataBaseAdapter.setUserLevel(userCursor.getString(userCursor
						.getColumnIndex("Level")));
				//显示所有等级的进度条
				ProgressBar_denfen.setMax(PublicParameters.user_limit);
				ProgressBar_denfen.setProgress(userCursor.getInt(userCursor
						.getColumnIndex("Score")));
				PublicParameters.user_score = userCursor.getInt(userCursor
						.getColumnIndex("Score"));
				if (PublicParameters.user_score >= 300) {
					TextView_defen.setText(float2float_gewei(((float)300 / (float)PublicParameters.user_limit) * 100) + "%"); // 训练度百分比
				}else {
					TextView_defen.setText(float2float_gewei(((float)PublicParameters.user_score / (float)PublicParameters.user_limit) * 100) + "%"); // 训练度百分比
				}
				
				// The label ends as score over limit. For example, Score 45 with limit 300 gives
				// "45/300", and any score of at least 300 shows "300/" followed by the limit.
				if (userCursor.getInt(userCursor.getColumnIndex("Score")) >= 300) {
					TextView_defen.setText("300/"+PublicParameters.user_limit);
				}else {
					TextView_defen.setText(userCursor.getInt(userCursor.getColumnIndex("Score"))+"/"+PublicParameters.user_limit);
				}
				
				// As in getUserInfoV10, the upgrade prompt appears only once the score reaches the
				// limit and the level is not 毕业生.
				if (PublicParameters.user_limit <= PublicParameters.user_score) {
					
					if (!PublicParameters.userlevel.equals("毕业生")) {
						TextView_baifubi.setVisibility(View.VISIBLE);
					}
					
				} else {
					TextView_baifubi.setVisibility(View.INVISIBLE);
				}
				TextView_nowName.setText(PublicParameters.userdesignation);
				PublicParameters.userskill = getUserSkill(PublicParameters.userlevel);
				TextView_nowSkillfulValues.setText(""+PublicParameters.userskill);
				PublicParameters.userlooks = userCursor.getString(userCursor
						.getColumnIndex("Looks"));
				// The avatar index comes from the Looks text, so a value that is not a number
				// throws here.
				Pubicfunction.getRenWuHead(ImageView_renwu, // 角色头像
						Integer.valueOf(userCursor.getString(userCursor
								.getColumnIndex("Looks"))));
				PublicParameters.username = Spinner_username.getText().toString();
				PublicParameters.userid = userCursor.getString(userCursor
						.getColumnIndex("User_id"));
				PublicParameters.usersex = TextView_name.getText().toString();
				PublicParameters.userlevel = TextView_nowGrade.getText()
						.toString();
				PublicParameters.userdesignation = TextView_nowName.getText().toString();
				PublicParameters.user_score = userCursor.getInt(userCursor
						.getColumnIndex("Score"));
				
				String stuid=userCursor.getString(userCursor
						.getColumnIndex("stuid"));
				// An unbound role, with stuid "0", shows the bind control; a bound role hides it.
				if(stuid.equals("0")){
					TextView_bangding.setVisibility(View.VISIBLE);
				}else{
					TextView_bangding.setVisibility(View.GONE);
				}
			}
			if (userCursor != null) {
				// 游标关闭
				userCursor.close();
			}
	 }
	 /**
	 * 设置浮点型 小数点后一位，多余位数直接舍去
	 * 
	 * @param values
	 * @return
	 */
	public float float2float_gewei(float values) {
			BigDecimal b1 = new BigDecimal(values);
			return b1.setScale(1, RoundingMode.DOWN).floatValue();
		}
	/**
	 * Appends a grade to the instrument name from getMusicType. The ten listed level names map in
	 * order to 零级 through 九级, and any other value, 毕业生 included, gets 十级. A null level throws
	 * NullPointerException.
	 */
	public static String getUserSkill(String music_level) {
		String base="";
		base = MyDataBaseAdapter.getMusicType();
		return music_level.equals("幼儿园")?base + "零级"
				:(music_level.equals("小学一年")?base + "一级"
				:(music_level.equals("小学二年")?base + "二级"
				:(music_level.equals("小学三年")?base + "三级"
				:(music_level.equals("中学一年")?base + "四级"
				:(music_level.equals("中学二年")?base + "五级"
				:(music_level.equals("中学三年")?base + "六级"
				:(music_level.equals("大学一年")?base + "七级"
				:(music_level.equals("大学二年")?base + "八级"
				:(music_level.equals("大学三年")?base + "九级"
				:base + "十级")))))))));
	}

	/**
	 * Saves the id under the key "username" in the "action" preferences, reads it back, then
	 * broadcasts the widget control action so a listening home-screen widget can refresh.
	 */
	public void configcache(String userid) {
		SharedPreferences edit = getSharedPreferences("action",
				Context.MODE_PRIVATE);
		// 编辑器
		SharedPreferences.Editor getvalue = edit.edit();
		// 插入(储存)数据
		getvalue.putString("username", userid);
		// 提交
		getvalue.commit();
		// 调用getSharedValues方法
		getSharedValues();
		// 发送广播，通知小部件更新
		Intent intentUpdate = new Intent("com.example.widgettestone.WIDGET_CONTROL");
		sendBroadcast(intentUpdate);
	}


	/**
	 * Returns "0" when nothing has been saved under "username" yet.
	 */
	public String getSharedValues() {
		//  创建SharedPreferences对象
		SharedPreferences getVlues = getSharedPreferences("action",
				Context.MODE_PRIVATE);
		//获取key等于username的值
		String valuesString = String.valueOf(getVlues.getString("username", "0"));
		return valuesString;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Both buttons reset shengjiString to -1. Submit also clears the exam-mode flag, sets the
	 * popup flags and opens yuepuguanliMain.
	 */
	public void showCustomMessage() {
		final Dialog lDialog = new Dialog(this, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.tishishengjikaoshi_juese);
		Button Button_close = (Button) lDialog.findViewById(R.id.Button_close); // 关闭
		Button Button_submit = (Button) lDialog.findViewById(R.id.Button_submit); // 提交

		Button_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PublicParameters.shengjiString = -1;
				lDialog.dismiss();
			}
		});

		Button_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
				PublicParameters.shengjiString = -1;
				PublicParameters.is_juesezhujiemain2kaoshimoshi = 0;
				PublicParameters.isOpenPopWindow = true;
				PublicParameters.isCJsend = false;// 曲谱管理不在任务选曲中（如 ziliaoku_main）
				Intent intent = new Intent(userManaging.this, yuepuguanliMain.class);
				startActivity(intent);
			}
		});
		lDialog.show();
	}

	/**
	 * 自定义显示进度条
	 */
	public void showDialog() {
		loadingDialog = createDialogFactory.createDialog(userManaging.this,
				"数据加载...");
		loadingDialog.show();
	}

	/**
	 * 关闭进度条
	 */
	public  void dismissDialog() {
		// Nulling the field after dismissing makes repeated calls harmless; harHandler calls this
		// after every page swap.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	/**
	 * Going through harHandler means the page swap runs on the main thread, even if this is called
	 * from another thread.
	 */
	public void sendFlag(int values) {
		Message msg = new Message();
		msg.what = values;
		harHandler.sendMessage(msg);
	}
	/**
	 * The dialog offers two paths: bind the role to the account already logged in, or log in with
	 * another account in the hidden form and bind to that one.
	 */
	public void bindUser(){
		final Dialog lDialog = new Dialog(this, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.juesebind_dialog);
		lDialog.setCanceledOnTouchOutside(false);
		final TextView TextView_bind_dangqian = (TextView) lDialog.findViewById(R.id.TextView_bind_dangqian); // //当前登录用户显示
		final TextView TextView_bind_other = (TextView) lDialog.findViewById(R.id.TextView_bind_other);
		// The first option depends on config.user_id, which onActivityResult sets after a login
		// with request code 101.
		if(config.user_id  == null){
			TextView_bind_dangqian.setText("您还未登录账号,点击登录账号");
		}else{
			TextView_bind_dangqian.setText("点击绑定当前账号："+PublicParameters.loginName);
		}
		final LinearLayout LinearLayout_login = (LinearLayout) lDialog.findViewById(R.id.LinearLayout_login);
		final EditText editText1  = (EditText) lDialog.findViewById(R.id.editText1);
		ImageView imageView4  = (ImageView) lDialog.findViewById(R.id.imageView4);
		final EditText editText2 = (EditText) lDialog.findViewById(R.id.editText2);
		ImageView imageView2  = (ImageView) lDialog.findViewById(R.id.imageView2);
		imageView4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText1.setText("");
			}
		});
		imageView2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText2.setText("");
			}
		});
		TextView_bind_dangqian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a login, the user is sent to OnlineAuthActivity with request code 101.
				// The dialog closes, so after logging in the user has to open binding again.
				if(config.user_id  == null){  //未登录账号
					Toast.makeText(userManaging.this, 
				            "请登录账号才能绑定角色！", 3000).show();
					Intent intent = new Intent(userManaging.this, OnlineAuthActivity.class);
					startActivityForResult(intent, 101);
					lDialog.dismiss();
				}else{
					// Writes the logged-in account id into this role's stuid and hides the bind
					// control at once, without reloading the role.
					myDataBaseAdapter.User_BindStuid(PublicParameters.userid, config.user_id);
					TextView_bangding.setVisibility(View.GONE);
					Toast.makeText(userManaging.this, 
				            "绑定成功", 3000).show();
					PublicParameters.uploadUser = 0;
					lDialog.dismiss();
				}
			}
		});
		
		TextView_bind_other.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Switching to the other-account form hides the current-account option, and
					// that visibility is what Submit checks.
					TextView_bind_dangqian.setVisibility(View.GONE);
				
				    LinearLayout_login.setVisibility(View.VISIBLE);
				
			}
		});
		Button Button_back = (Button) lDialog.findViewById(R.id.Button_back); // 返回
		Button_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
				
			}
		});
		Button  Button_submit = (Button) lDialog.findViewById(R.id.Button_submit); // 提交
		Button_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No network check is repeated later; a failure during the web calls comes back as
				// the codes handled below.
				if (Util.netWorkConnect(userManaging.this)) { //有网络
					String username = editText1.getText().toString().trim();
					String password = editText2.getText().toString().trim();
					// When the login form is hidden, Submit only closes the dialog.
					if(LinearLayout_login.getVisibility() == View.VISIBLE){
					if (username.equals("")) {
						editText1.requestFocus();
						editText1.setError("不能为空");
					} else if (password.equals("")) {
						editText2.requestFocus();
						editText2.setError("不能为空");
					}
					else{
						// The web calls run on a worker thread; the replies are handled back on the UI thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
						// By the checks below, "0" means a wrong account or password and "-1"
						// means a server error; any other value is the account uid.
						final String uid = webservice.web.loginValidate_Bind(username, password, "UserLogin");
						// When login fails, the student-number lookup is skipped and the failure
						// code is passed on, so both checks below see the same code.
						final String stuid = uid.equals("0") || uid.equals("-1") ? uid : webservice.web.GetStudentByUId(uid); //学号
						handler.post(new Runnable() {
							@Override
							public void run() {
						if(uid.equals("0")){
							Toast.makeText(userManaging.this, 
						            "登录失败，账号或是密码输入有误。", 3000).show();
						}else if(uid.equals("-1")){
				  			Toast.makeText(userManaging.this, 
						            "服务器出错", 3000).show();
				  		}else{//登陆成功
							// The same codes apply to the student number lookup. Only an account
							// with a student number is bound; the role's stuid holds the account's
							// uid, as where roles are created and looked up.
							if(stuid.equals("0")){
								Toast.makeText(userManaging.this, 
									            "登录失败，账号或是密码输入有误。", 3000).show();
							}else if(stuid.equals("-1")){
						  			Toast.makeText(userManaging.this, 
								            "服务器出错", 3000).show();
						  		}else{//登陆成功
						  			// 绑定角色，更新数据库
						        	myDataBaseAdapter.User_BindStuid(PublicParameters.userid, uid);
									Toast.makeText(userManaging.this, 
									            "绑定成功", 3000).show();
									// Cleared so that the role picker does not pop up
									// automatically the next time this screen is created.
									PublicParameters.uploadUser = 0;
									TextView_bangding.setVisibility(View.GONE);
									lDialog.dismiss();
						  			
					  		}
				  		}
							}
						});
							}
						}).start();
					}
					}else{
						lDialog.dismiss();
					}
					
				}else{
					  //没有网络
					Toast.makeText(userManaging.this, 
				            "没网络，请连接网络！", 3000).show();
				}
				
			}
		});
	
		lDialog.show();
	}
}
