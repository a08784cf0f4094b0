/*
 * Shows the stored roles as a grid of radio buttons, with the selected role's name, sex, level,
 * title, skill, score bar and avatar, and lets the user add, compare, delete or switch roles.
 * onCreate, onResume and every switch or delete rebuild the grid from the rows of
 * MyDataBaseAdapter.setUserID_getUserName and then call getUserInfo. getUserInfo reads the User
 * table and copies the role's fields into PublicParameters statics that other screens read. The
 * adapter's getView finds the row whose "isselect" is "true" and sets the static condition and pon
 * and PublicParameters.userid from it. Tapping another row saves the new selection, stores its id
 * through configcache and rebuilds the adapter.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 角色主界面.
 */
public class juesezhujiemian extends Activity implements OnClickListener{
	
	TextView dengji,chenghao,xingbie,xingming,shuliandu,TextView_baifubi,TextView_defen,TextView_baifubi_values;
	GridView jueseListView;
	Button tianjiajuese;
	Button back;
	private List<HashMap<String, Object>> mData;
	ProgressBar defenProgressBar;
	/**
	 * Set by every gridadapter constructor; the row listener uses it to look up the previously
	 * checked RadioButton by id.
	 */
	Activity activity;
	LinearLayout LinearLayout_juesezhujiemian;
	CheckBox jueseduibi;
	PopupWindow m_popupWindow;
	
	//点击人物头像以后图片显示
	ImageView imageView;
	Button shanchujuese;
	
	/**
	 * Grid position of the selected row, also used as a view id because getView gives each
	 * RadioButton its position as id; -1 until a row is marked.
	 */
	static int condition = -1;
	/**
	 * Shown as adapter data when no role exists; nothing in this file adds entries, so the grid is
	 * then empty.
	 */
	static List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();//角色绑定数据库
	/**
	 * Static, so it keeps its value across visits; onCreate and getView set it again before use.
	 */
	static int pon;// 记录当前选中角色的位置
	int temp = 0;
	/**
	 * Counts taps on the comparison checkbox; the row listener decides comparison mode from
	 * jueseduibi.isChecked(), not from this count.
	 */
	int juesequehuan = 0;
	boolean is = false;
	//初始化数据库
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	/**
	 * Rows with the keys "userid", "username" and "isselect"; getView and the click listeners
	 * index it by grid position, so it has to be the same list the current adapter shows.
	 */
	List<HashMap<String, Object>> vlues = new ArrayList<HashMap<String,Object>>();
	Boolean addus = true;
	/**
	 * Cleared on every onResume and set again when the user switches to another role.
	 */
	Boolean adduseridBoolean = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings must come before setContentView, or Android rejects the title
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.juesezhujiemian);
		
		// Must run first: every later step writes to the views bound here.
		findViewId(); 
		LinearLayout_juesezhujiemian = (LinearLayout)findViewById(R.id.LinearLayout_juesezhujiemian);
		LinearLayout_juesezhujiemian.setBackgroundDrawable(Pubicfunction.readBitmap(juesezhujiemian.this, R.drawable.help_bg));
		setOnclikListent();
		
		
		// With no roles the grid gets the empty static list and the detail fields show a
		// placeholder heading.
		if (myDataBaseAdapter.getUserID().size() == 0) {
			jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, list));
			xingming.setText("当前用户信息");
			xingbie.setText("");
			dengji.setText("");
			chenghao.setText("");
			shuliandu.setText("");
		}else {
			vlues = myDataBaseAdapter.setUserID_getUserName();
			jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, vlues));
			// pon is static: it is set again to the selected role's row, as getView sets it, since
			// roles may have been deleted (on the card's picker) after the last visit.
			pon = 0;
			// If more than one row were marked, the last one wins, just as the last getView call
			// for a marked row would.
			for (int i = 0; i < vlues.size(); i++) {
				if (vlues.get(i).get("isselect").toString().equals("true")) {
					pon = i;
				}
			}
			getUserInfo(vlues.get(pon).get("userid").toString());
			// An id of "0" is the value that means no role, so nothing is cached for it.
			if (!vlues.get(pon).get("userid").toString().equals("0")) {
				configcache(vlues.get(pon).get("userid").toString());
			}
		}
		
	}

	
	void findViewId(){
		jueseListView=(GridView)findViewById(R.id.GridView_juese);
		tianjiajuese=(Button)findViewById(R.id.Button_tianjiajuese);
		jueseduibi = (CheckBox)findViewById(R.id.Button_jueseduibi);
		shanchujuese = (Button)findViewById(R.id.shanchujuese);
		back = (Button)findViewById(R.id.Button_back);
		xingming = (TextView)findViewById(R.id.TextView_xingming);
		xingbie = (TextView)findViewById(R.id.TextView_xingbie);
		dengji = (TextView)findViewById(R.id.TextView_dengji);
		chenghao = (TextView)findViewById(R.id.TextView_chenghao);
		shuliandu = (TextView)findViewById(R.id.TextView_shuliandu);
		
		defenProgressBar = (ProgressBar)findViewById(R.id.ProgressBar_denfen);
		TextView_defen = (TextView)findViewById(R.id.TextView_defen);
		TextView_baifubi = (TextView)findViewById(R.id.TextView_baifubi);
		
		imageView = (ImageView)findViewById(R.id.ImageView_userIma);
		
		TextView_baifubi_values = (TextView)findViewById(R.id.TextView_baifubi_values);
	}
	
	//设置按钮事件
	public void setOnclikListent(){
		tianjiajuese.setOnClickListener(this);
		jueseduibi.setOnClickListener(this);
		shanchujuese.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.Button_back:
			// -1 clears the upgrade state that showCustomMessage and onResume also reset.
			PublicParameters.shengjiString = -1;
			finish();
			break;
		case R.id.Button_tianjiajuese:
			// 创建角色
			
			Intent intent=new Intent(juesezhujiemian.this, chuangjianjuese.class);
			startActivity(intent);
			
			break;
		case R.id.Button_jueseduibi:
			// Only counts the tap; the checkbox's own checked state is what enables comparison
			// mode.
			juesequehuan ++;
			break;
		case R.id.shanchujuese:
			//直接删除据角色
			final Dialog lDialog = new Dialog(juesezhujiemian.this,R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.juesezhujiemian_dialog);
			Button buttonBack = (Button)lDialog.findViewById(R.id.Button_back);
			buttonBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
				}
			});
			Button closeButton = (Button)lDialog.findViewById(R.id.Button_submit);
			closeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletes the role named by PublicParameters.userid, which getView last set
					// from the selected row.
					myDataBaseAdapter.deleteUserId(PublicParameters.userid);
					// As the role picker's delete: the role's own records go with it, so a new role
					// of the same name starts without them.
					myDataBaseAdapter.deleteUserRecords(PublicParameters.userid, xingming.getText().toString());
					
					// Position 0 is assumed until the reloaded adapter's getView marks the newly
					// selected row.
					condition = 0;
					if (myDataBaseAdapter.getUserID().size() == 0) {
						jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, list));
						xingming.setText("当前用户信息");
						xingbie.setText("");
						dengji.setText("");
						chenghao.setText("");
						shuliandu.setText("");
						
						// Every shared role field is set to "0" so other screens see that no role
						// is active.
						PublicParameters.statistics_id = "0";
						PublicParameters.username = "0";
						PublicParameters.usersex = "0";
						PublicParameters.userlevel = "0";
						PublicParameters.userdesignation = "0";
						PublicParameters.usergrow = "0";
						PublicParameters.userskill = "0";
						PublicParameters.userhealth = "0";
						PublicParameters.userlooks = "0";
						PublicParameters.duibiuserlooks = "0";
						PublicParameters.userid = "0";
					}else {
						
						// vlues still holds the list from before the delete. If the first row's
						// name still resolves, that role becomes selected; otherwise the second
						// row, which follows it, is selected.
						if (!myDataBaseAdapter.judgmentUserName(vlues.get(0).get("username").toString()).equals("")) {
							myDataBaseAdapter.updateUserIsSelect(vlues.get(0).get("userid").toString());
						}else {
							myDataBaseAdapter.updateUserIsSelect(vlues.get(1).get("userid").toString());
						}
						
						
						vlues = myDataBaseAdapter.setUserID_getUserName();
						jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, vlues));
						// Index 0 is read here, not pon, because the reloaded list is expected to
						// put the newly selected role first.
						getUserInfo(vlues.get(0).get("userid").toString());
						if (!vlues.get(0).get("userid").toString().equals("0")) {
							configcache(vlues.get(0).get("userid").toString() + "");
						}
					}
					lDialog.dismiss();
				}
			});
			lDialog.show();
			
			break;
			
		default:
			break;
		}
	}
	
	
	
	/**
	 * 根据UserID来获取用户信息
	 * @param     userid 总的用户ID
	 */
	public void getUserInfo(String userid){
		// The database comes from the static open and is closed at the end along with the cursor.
		SQLiteDatabase db=MyDataBaseAdapter.open();
		// Filters by both id and the current music category, and only the first matching row is
		// read.
		Cursor cursor= db.query("User",new String[]{"User_id","UserName","Sex","Looks","Level","Designation",
				"Score"}, "User_id=? and user_cate = ?", new String[]{userid, PublicParameters.music_cate},null, null, null);
		if (cursor.moveToFirst()) {
			xingming.setText(cursor.getString(cursor.getColumnIndex("UserName")));
			xingbie.setText(cursor.getString(cursor.getColumnIndex("Sex")));
			
			dengji.setText(cursor.getString(cursor.getColumnIndex("Level")));
			PublicParameters.userlevel = dengji.getText().toString();
			myDataBaseAdapter.setUserLevel(cursor.getString(cursor.getColumnIndex("Level")));
			
			// The bar's maximum is the shared limit, so a score above it just shows a full bar.
			defenProgressBar.setMax(PublicParameters.user_limit);
			defenProgressBar.setProgress(cursor.getInt(cursor.getColumnIndex("Score")));
			PublicParameters.user_score = cursor.getInt(cursor.getColumnIndex("Score"));
			
			// The percentage caps the score at 300. With a limit of 300, a score of 150 gives
			// 50.0% and a score of 450 gives 100.0%; 200 gives 66.666… truncated to 66.6.
			if (PublicParameters.user_score >= 300) {
				TextView_baifubi_values.setText(float2float_gewei(((float)300 / (float)PublicParameters.user_limit) * 100) + "%");
			}else {
				TextView_baifubi_values.setText(float2float_gewei(((float)PublicParameters.user_score / (float)PublicParameters.user_limit) * 100) + "%");
			}
			
			// The text uses the same cap, so a score of 450 with a limit of 300 shows "300/300".
			if (cursor.getInt(cursor.getColumnIndex("Score")) >= 300) {
				TextView_defen.setText("300" + "/" + PublicParameters.user_limit);
			}else {
				TextView_defen.setText(cursor.getInt(cursor.getColumnIndex("Score")) + "/" + PublicParameters.user_limit);
			}
			
			// The upgrade prompt appears once the score reaches the limit. The click handler
			// checks the level again at click time because a later getUserInfo can change it.
			if (PublicParameters.user_limit <= PublicParameters.user_score) {
				if (!PublicParameters.userlevel.equals("毕业生")) {
					TextView_baifubi.setVisibility(View.VISIBLE);
				}
				TextView_baifubi.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!PublicParameters.userlevel.equals("毕业生")) {
							showCustomMessage();
						}
					}
				});
			}else {
				TextView_baifubi.setVisibility(View.INVISIBLE);
			}
			
			
			// The title comes from PublicParameters.userdesignation as it already is; the
			// Designation column is queried but not read.
			chenghao.setText(PublicParameters.userdesignation);
			// The skill text is derived from the level just stored, so it must come after the
			// userlevel assignment above.
			PublicParameters.userskill = getUserSkill(PublicParameters.userlevel);
			shuliandu.setText("" + PublicParameters.userskill);
			
			PublicParameters.userlooks = cursor.getString(cursor.getColumnIndex("Looks"));
			
			//人物头像
			getRenWuHead(Integer.valueOf(cursor.getString(cursor.getColumnIndex("Looks"))));
			
			
			// The displayed values are copied back so the shared statics match what the screen
			// shows.
			PublicParameters.username = xingming.getText().toString();
			PublicParameters.usersex = xingbie.getText().toString();
			PublicParameters.userlevel = dengji.getText().toString();
			PublicParameters.userdesignation = chenghao.getText().toString();
			PublicParameters.user_score = cursor.getInt(cursor.getColumnIndex("Score"));
			
		}
		cursor.close();
		db.close();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reset on each return to this screen; only a role switch in the grid sets it again.
		adduseridBoolean = false;
		if (myDataBaseAdapter.getUserID().size() == 0 ) {
			jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, list));
			xingming.setText("当前用户信息");
			xingbie.setText("");
			dengji.setText("");
			chenghao.setText("");
			shuliandu.setText("");
		}else {
			condition = 0;
			vlues = myDataBaseAdapter.setUserID_getUserName();
			jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, vlues));
			// Shows the role returned by getLatestUser rather than the row marked in vlues, so the
			// details can come from a different role than the checked button.
			getUserInfo(myDataBaseAdapter.getLatestUser());
			
			// A pending upgrade flag of 1 is cleared once this screen is back in front.
			if (PublicParameters.shengjiString == 1) {
				PublicParameters.shengjiString = -1;
			}
		}
		
	}
	
	/**
	 * Ids other than 380–385 and 500–505 take their image from Pubicfunction.getRenWuHead.
	 */
	public void getRenWuHead(int id){
		// For example, 382 shows gril_3 and 503 shows boy_4; every other id is handed to
		// Pubicfunction.getRenWuHead.
		switch(id){
		case 380:
			imageView.setBackgroundResource(R.drawable.gril_1);
			break;
		case 381:
			imageView.setBackgroundResource(R.drawable.gril_2);
			break;
		case 382:
			imageView.setBackgroundResource(R.drawable.gril_3);
			break;
		case 383:
			imageView.setBackgroundResource(R.drawable.gril_4);
			break;
		case 384:
			imageView.setBackgroundResource(R.drawable.gril_5);
			break;
		case 385:
			imageView.setBackgroundResource(R.drawable.gril_6);
			break;
		case 500:
			imageView.setBackgroundResource(R.drawable.boy_1);
			break;
		case 501:
			imageView.setBackgroundResource(R.drawable.boy_2);
			break;
		case 502:
			imageView.setBackgroundResource(R.drawable.boy_3);
			break;
		case 503:
			imageView.setBackgroundResource(R.drawable.boy_4);
			break;
		case 504:
			imageView.setBackgroundResource(R.drawable.boy_5);
			break;
		case 505:
			imageView.setBackgroundResource(R.drawable.boy_6);
			break;
		default:
			Pubicfunction.getRenWuHead(imageView, id);
		}
		
		
	}
	
	//角色数据库
	public class gridadapter extends BaseAdapter{
		private LayoutInflater mInflater = null;
		List<HashMap<String, Object>> juesezhujiemianData;
		Context vaContext;
		List<Boolean> checkBoxesStatus;
		/**
		 * The constructor also sets the activity's activity and mData fields, so building an
		 * adapter changes shared state even before it is attached.
		 */
		public gridadapter(Context context,List<HashMap<String, Object>> mDate)
		{ vaContext = context;
			juesezhujiemian.this.activity = (Activity)context;
			
			this.mInflater =LayoutInflater.from(context);
			this.juesezhujiemianData = mDate;
			juesezhujiemian.this.mData = juesezhujiemianData;
			// The number only sizes the list's storage; the list starts empty and getView fills
			// it.
			checkBoxesStatus = new ArrayList<Boolean>(mDate.size());
		}

		@Override
		public int getCount() {
			return juesezhujiemianData.size();
		}
		public List<Boolean> getCheckBoxesStatus() {
			return checkBoxesStatus;
		}

		@Override
		public Object getItem(int position) {
			return juesezhujiemianData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
	



		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			
			// add inserts rather than replaces, so the value read back at position is the one just
			// added. It needs position to be no larger than the list's current size.
			checkBoxesStatus.add(position, Boolean.valueOf(juesezhujiemianData.get(position).get("isselect").toString()));
			final boolean checkBoxStatus = checkBoxesStatus.get(position).booleanValue();
				
				gridadapterhold holder;
				if(convertView==null)
				{    holder =new gridadapterhold();
					// 创建布局立体化
					convertView= mInflater.inflate(R.layout.juesezhujiemian_radiogroup, null);
					// 赋值
					holder.RadioGroup=(RadioButton)convertView.findViewById(R.id.RadioButton_juese);
					convertView.setTag(holder);
				}else {
					holder=(gridadapterhold)convertView.getTag();
					
				}

					holder.RadioGroup.setText((String)juesezhujiemianData.get(position).get("username"));
					// Removing the old listener first keeps the setChecked calls below from firing
					// a handler meant for another row.
					holder.RadioGroup.setOnCheckedChangeListener(null);
					// The position doubles as the view id so that findViewById(condition) can find
					// the previously selected row later.
					holder.RadioGroup.setId(position);
					if ( juesezhujiemianData.get(position).get("isselect").toString().equals("true")) {
						
						// The marked row sets the shared selection and the current user id each
						// time it is drawn.
						condition = position;
						PublicParameters.userid = "";
						PublicParameters.userid = vlues.get(condition).get("userid").toString();
						
						pon = position;
						//用于设置checkBox选中
						checkBoxesStatus.set(position, Boolean.valueOf(true));
						
						holder.RadioGroup.setChecked(true);
						
					}
					// setChecked runs before the new listener is attached. On a recycled view, the
					// listener left from the earlier row was removed above, so it cannot fire here.
					holder.RadioGroup.setChecked(checkBoxStatus);
					holder.RadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							//显示善级图片
							if (PublicParameters.userlevel.equals("毕业生")) {
								TextView_baifubi.setVisibility(View.INVISIBLE);
							}
							// The tapped row's state is stored and the grid redrawn; the redraw
							// re-checks rows from their "isselect" values.
							checkBoxesStatus.set(position, Boolean.valueOf(isChecked));
							gridadapter.this.notifyDataSetChanged();
							if (isChecked){
								// Looked up before condition changes, so it finds the button of
								// the role that was selected before this tap.
								RadioButton btn = (RadioButton)activity.findViewById(condition);
								// In comparison mode, the tapped role is only stored as
								// duibiuserid and the comparison screen opens beside the current
								// role. The return skips the role switch, the selection update and
								// the condition assignment below.
								if (jueseduibi.isChecked()) {
									PublicParameters.duibiuserid = vlues.get(position).get("userid").toString();
									Toast.makeText(getApplicationContext(), "角色对比", Toast.LENGTH_LONG).show();
									Intent intent1=new Intent(vaContext, jueseduibi.class);
									startActivity(intent1);
									return;
								}else {
									//获取多个用户ID
									PublicParameters.userid = vlues.get(position).get("userid").toString();
									adduseridBoolean = true;
									is = true;
									configcache(vlues.get(position).get("userid").toString());
									System.out.println("===================:" + PublicParameters.userid);
									getUserInfo(vlues.get(position).get("userid").toString());
									// The second cache write happens when the role at pon, the one
									// marked before this tap, has an id other than "0".
									if (!vlues.get(pon).get("userid").toString().equals("0")) {
										configcache(vlues.get(position).get("userid").toString());
										System.out.println("99999999999999999999999999999999999999999:" + vlues.get(position).get("userid").toString());
									}
									// The selection is saved first so the reloaded list marks the
									// tapped row and the new adapter's getView updates condition
									// and pon from it.
									myDataBaseAdapter.updateUserIsSelect(vlues.get(position).get("userid").toString());
									vlues = myDataBaseAdapter.setUserID_getUserName();
									jueseListView.setAdapter(new gridadapter(juesezhujiemian.this, vlues));
									
									// 取消之前选中的RadioButton
									if (btn !=null) {
										btn.setChecked(false);
										
									}
								}
							}
							// Runs on every check change that is not a comparison, including
							// unchecks, and records the tapped row's position.
							condition = buttonView.getId();
							
						}
					});

				return convertView;
		 
		}

		/**
		 * Holds the row's RadioButton so recycled views skip findViewById.
		 */
		public final class gridadapterhold
		{
			public RadioButton RadioGroup;
			
		}

	}
	
	/**
	 * 是否升级提示框
	 */
	public void showCustomMessage(){       
		final Dialog lDialog = new Dialog(juesezhujiemian.this,R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.tishishengjikaoshi_juese);
		Button Button_close = (Button)lDialog.findViewById(R.id.Button_close);
		Button Button_submit = (Button)lDialog.findViewById(R.id.Button_submit);
		Button_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				// Closing and confirming both clear the upgrade flag.
				PublicParameters.shengjiString = -1;
				lDialog.dismiss();
			}
		});
		Button_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lDialog.dismiss();
				PublicParameters.shengjiString = -1;
				// These shared flags are set before the music-score manager opens, which reads
				// them to decide how to behave.
				PublicParameters.is_juesezhujiemain2kaoshimoshi = 0;
				PublicParameters.isOpenPopWindow = true;
				PublicParameters.isCJsend = false;// 曲谱管理不在任务选曲中（如 ziliaoku_main）
				Intent intent=new Intent(juesezhujiemian.this, yuepuguanliMain.class);
				startActivity(intent);
				
			}
		});
		lDialog.show();
    }
	
	/**
	 * 根据用户等级获取用户的熟练度
	 * @param     music_level 用户等级
	 * @return String    
	 */
	public static String getUserSkill(String music_level){
		
		// Appends a grade name to the music type prefix; for example, "小学二年" gives the prefix plus
		// "二级". Any level not listed, including "毕业生", gives "十级".
		String music_type = MyDataBaseAdapter.getMusicType();
		
		if (music_level.equals("幼儿园")) {
			music_type += "零级";
		}else if (music_level.equals("小学一年")) {
			music_type += "一级";
		}else if (music_level.equals("小学二年")) {
			music_type += "二级";
		}else if (music_level.equals("小学三年")) {
			music_type += "三级";
		}else if (music_level.equals("中学一年")) {
			music_type += "四级";
		}else if (music_level.equals("中学二年")) {
			music_type += "五级";
		}else if (music_level.equals("中学三年")) {
			music_type += "六级";
		}else if (music_level.equals("大学一年")) {
			music_type += "七级";
		}else if (music_level.equals("大学二年")) {
			music_type += "八级";
		}else if (music_level.equals("大学三年")) {
			music_type += "九级";
		}else {
			music_type += "十级";
		}
		
		return music_type;
	}
	
	
	//保留1位小数
		public float float2float_gewei(float values) {  
			// BigDecimal keeps the float's exact binary value and DOWN truncates toward zero, so
			// 66.666664 becomes 66.6 and 99.99 becomes 99.9; there is no rounding up.
			BigDecimal b1 = new BigDecimal(values);  
			return b1.setScale(1,RoundingMode.DOWN).floatValue();
		}
		
		/**
		 * 缓存当前角色
		 * @param username
		 */
		public void configcache(String userid) {
			// Callers pass a user id even though the key is named username. The id
			// is stored under "username" in the "action" preferences.
			SharedPreferences action = getSharedPreferences("action",
					MODE_PRIVATE);
			// commit writes synchronously, so the value is saved before the broadcast below is
			// sent.
			SharedPreferences.Editor getvalue = action.edit();
			getvalue.putString("username", userid);
			System.out.println("----------------------------------------------切换角色名：" + userid);
			getvalue.commit();
			// The value read back is not used here.
			this.getSharedValues();
			
			// Broadcasts this action so receivers registered for it, such as a home-screen widget,
			// can read the newly cached role.
			Intent intentUpdate = new Intent("com.example.widgettestone.WIDGET_CONTROL");
	        sendBroadcast(intentUpdate);
		}
		
	    public String getSharedValues() {
			SharedPreferences getVlues = getSharedPreferences("action", MODE_PRIVATE);
			// Returns "0", the no-role id, when nothing has been cached yet.
			String valuesString = getVlues.getString("username", "0") + "";
			return valuesString;

	  }
		
}
