/*
 * Builds the form for creating a new role and saves it as a User row through MyDataBaseAdapter.
 * The sex radio buttons choose which avatar list feeds the avatar spinner. Picking an avatar sets
 * the preview image, sex and PublicParameters.userlooks. The level spinner's list follows
 * PublicParameters.music_cate, and picking a level fills three strings through setDdengjiGet. On
 * confirm the name must pass emptiness, byte-length, pattern and uniqueness checks before the row
 * is inserted, the new role is marked selected, and its id is cached in preferences and broadcast.
 * getUserInfo copies one stored User row into PublicParameters.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 创建角色
 */
public class chuangjianjuese extends Activity {
	
	ImageView touxiang;// 头像
	Button queding,fanhui;
	EditText juesexingming;
	RadioButton nan,nv;
	Spinner tiaozhengtouxiang;// 头像
	Adapter adapter;
	Context context=null;
	Spinner EditText_Spinnerdengji;// 等级
	Adapter dengjiAdapter;
	
	/**
	 * These three strings are written into the new row; they stay empty until the level spinner
	 * reports a selection and setDdengjiGet fills them.
	 */
	String dengjiString="";
	String primatString="";
	String chenghao="";
	
	/**
	 * Static, so it is shared by every instance of this activity. It starts as "男", is changed by
	 * the radio listeners and SetImage, and is saved with the row on confirm.
	 */
	static String sex="男";  //性别 
	
	//男生 头像
	private static final String[] nan_countries = {"阳阳", "安安", "嘉嘉","\u54d2\u54d2","乐乐","\u5f6c\u5f6c","土豆雷","玉米投手","\u7a25\u84b2","萝卜伞","金盏花","\u8c4c\u8c46\u5c04\u624b"}; 
	//女生头像  
	private static final String[] nv_countries = {"萌萌", "思思", "\u831c\u831c", "瑶瑶","\u8587\u8587","莺莺","三叶草","冰西瓜","向日葵","大嘴花","樱桃炸弹","玉米加农炮","胆小菇","魅惑菇"};
	//钢琴等级	
	private static final String[] piano_countries = {"钢琴零级", "钢琴一级", "钢琴二级", "钢琴三级", "钢琴四级", "钢琴五级", "钢琴六级", "钢琴七级","钢琴八级", "钢琴九级","钢琴十级"};
	//电子琴等级
	private static final String[] elec_countries = {"电子琴零级", "电子琴一级", "电子琴二级", "电子琴三级", "电子琴四级", "电子琴五级", "电子琴六级", "电子琴七级","电子琴八级", "电子琴九级","电子琴十级"};
	
	//男头像
	private static final Integer[] nan_imageids = {R.drawable.boy_1,R.drawable.boy_2,R.drawable.boy_3,R.drawable.boy_4,R.drawable.boy_5,
												   R.drawable.boy_6,R.drawable.boy_7,R.drawable.boy_8,R.drawable.boy_9,R.drawable.boy_10,
												   R.drawable.boy_11,R.drawable.boy_12};
	//女头像
	private static final Integer[] nv_imageids = {R.drawable.gril_1,R.drawable.gril_2,R.drawable.gril_3,R.drawable.gril_4,R.drawable.gril_5,
											      R.drawable.gril_6,R.drawable.gril_7,R.drawable.gril_8,R.drawable.gril_9,R.drawable.gril_10,R.drawable.gril_11,
											      R.drawable.gril_12,R.drawable.gril_13,R.drawable.gril_14};
	/**
	 * Created once in onCreate and used for the name lookup, the insert and the selection update
	 * on confirm.
	 */
	MyDataBaseAdapter myDataBaseAdapter=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		   //设置为无标题 
		setContentView(R.layout.chuangjianjuese);
		if(context==null){
			context =chuangjianjuese.this;
		}
		if(myDataBaseAdapter==null){
		    //数据库操作对象	
		    myDataBaseAdapter=new MyDataBaseAdapter(context);
		}
		
		// Order matters: SpinerAdapter and OnclikListen use the views looked up here, and
		// SpinerAdapter reads nan.isChecked() to pick the avatar list.
		findViewId();
		SpinerAdapter();
		OnclikListen();
		// The selected position indexes the image array for the current sex, so each name list
		// must be as long as its image array (12 for boys, 14 for girls).
		tiaozhengtouxiang.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				/** arg2 表示的是在头像得到的下标 */
				SetImage(arg2);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		
		// Fills the level spinner only after the views exist; it needs EditText_Spinnerdengji from
		// findViewId.
		dengjiChoose();

	}

	void findViewId() {
		touxiang = (ImageView) findViewById(R.id.ImageView_tiaozhengtouxiang);
		queding=(Button) findViewById(R.id.Button_queding);
		fanhui=(Button) findViewById(R.id.Button_fanhui);
		juesexingming=(EditText) findViewById(R.id.EditText_juesexingming);
		nan=(RadioButton) findViewById(R.id.RadioButton_nan);
		nv=(RadioButton) findViewById(R.id.RadioButton_nv);
		tiaozhengtouxiang = (Spinner) findViewById(R.id.Spinner_tiaozhengtouxiang);
		EditText_Spinnerdengji = (Spinner) findViewById(R.id.EditText_Spinnerdengji);
	}
	// 监听事件
	void OnclikListen() {
		
		// The ischecked flag is not read; SpinerAdapter and SetImage decide from nan.isChecked(),
		// and a fresh adapter moves the avatar spinner back to position 0.
		nan.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
				sex="男";
				
				SpinerAdapter();
			}
		});
		
		nv.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
				sex="女";			
				SpinerAdapter();
			}
		});
		
		
		fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The empty check runs on untrimmed text, while the later checks and the saved
				// name use the trimmed text.
				if (juesexingming.getText().toString().equals("")) {
					juesexingming.setError("不能为空");
					juesexingming.requestFocus();

				} else if(!overallFunction(juesexingming.getText().toString().trim())){
					juesexingming.setError("名字不能太长");
					juesexingming.requestFocus();
				}else if(!Pubicfunction.setMatcherName(juesexingming.getText().toString().trim())){
					juesexingming.setError("请正确输入名字");
					juesexingming.requestFocus();
				} else {
					
				
					// An empty result means the name is not in use yet. Both this check and the
					// saved name use the trimmed text.
					if (myDataBaseAdapter.judgmentUserName(juesexingming.getText().toString().trim()).equals("")) {

						// When config.user_id is null, "0" is stored as the last argument instead
						// of an id.
						if(config.user_id==null){
							myDataBaseAdapter.addUserInfo(juesexingming.getText().toString().trim(), sex,
									dengjiString, chenghao,primatString, Pubicfunction.getData(),"0");
						}else{
							myDataBaseAdapter.addUserInfo(juesexingming.getText().toString().trim(), sex,
									dengjiString, chenghao, primatString, Pubicfunction.getData(),config.user_id);
						}
						
						PublicParameters.shengjiString=1;
						// getLatestUser picks the new role, so its User_id is what gets cached.
						myDataBaseAdapter.getLatestUser();
						myDataBaseAdapter.updateUserIsSelect(PublicParameters.userid); // 新角色即当前角色，如选中角色一样记下（角色界面勾选 isSelect 的角色）
						configcache(PublicParameters.userid);
						Toast.makeText(getApplicationContext(), "用户新建成功！",
						Toast.LENGTH_LONG).show();
						
					    // Result code 6 tells the calling activity that a role was created before
					    // this screen closes.
					    setResult(6);
					    finish();
					} else {
						juesexingming.setError("用户名已被注册");
						juesexingming.requestFocus();
					}
				}
			}
		});
	}

	/**
	 * Rebuilds the avatar list from the current radio state. The adapter is replaced rather than
	 * changed in place, so the spinner reselects from the start of the new list.
	 */
	void SpinerAdapter() {
		

		if (nan.isChecked()) {
			adapter = new ArrayAdapter<String>(context,
					R.layout.chuangjianjuese_item, nan_countries);
		} else {
			adapter = new ArrayAdapter<String>(context,
					R.layout.chuangjianjuese_item, nv_countries);
		}
		((ArrayAdapter<String>) adapter)
				.setDropDownViewResource(R.layout.spinner_item);
		tiaozhengtouxiang.setAdapter((SpinnerAdapter) adapter);
	}

	// 根据spinner的选择更换头像
	void SetImage(int item) {
		
		// The prefix depends on sex and is followed by the position. For example, boy position 3
		// gives userlooks "503", and girl position 3 gives "383".
		if (nan.isChecked()) {
			sex="男";
			touxiang.setImageResource(nan_imageids[item]);
			PublicParameters.userlooks="50"+item;
		} else {
			sex="女";
			touxiang.setImageResource(nv_imageids[item]);
			PublicParameters.userlooks="38"+item;
		}
	}
	
	protected void onResume() {
		super.onResume();


	}
	
	//判断输入的字符是不是英文
	public Boolean judgeEnglish(String string){
    	// String.matches needs the whole string to match, so mixed text or an empty string returns
    	// false.
    	Boolean Boolean = string.matches("[a-zA-Z]+");
    	return Boolean;
    }
	
	/**
	 * Limits a name by its encoded byte count: 8 bytes for letters-only names, otherwise 16. For
	 * example, "Alexander" is 9 bytes and fails. Under Android's default UTF-8, each Chinese
	 * character takes 3 bytes, so five characters (15 bytes) pass and six (18 bytes) fail.
	 */
	public Boolean overallFunction(String writing){
		Boolean aBoolean = false;
		
		if(judgeEnglish(writing)){
			byte bytes[] = writing.getBytes();
			  
			  if(bytes.length>8){
				  aBoolean =false;
			  }else{
				  aBoolean =true;
			  }
		}else{
			byte bytes[] = writing.getBytes();
			  // Prints the byte count to standard output.
			  System.out.println("创建角色："+bytes.length);
			  if(bytes.length>16){
				  aBoolean =false;
			  }else{
				  aBoolean =true;
			  }
		}
		
		
		
		return aBoolean;
	}
	
	
	   /**
	    * Called after the new role's id has been cached in PublicParameters.userid.
	    */
	   public void configcache(String userid){
	    	
	    	  // Stores the new User_id under "username" in the "action" preferences, then broadcasts
	    	  // so a receiver of that action can read it.
	    	  SharedPreferences preferences = getSharedPreferences("action",MODE_PRIVATE);
	          SharedPreferences.Editor editor = preferences.edit();
	          editor.putString("username", userid);
	          editor.commit();
	          // An implicit broadcast carrying no extras; receivers get the id from the
	          // preferences written just above.
	          Intent intent = new Intent("com.example.widgettestone.WIDGET_CONTROL");
	          sendBroadcast(intent);
	    	
	    }
	   
	   public void dengjiChoose(){
		  
		   // "1" uses the piano level list and "2" the electronic keyboard list, both eleven
		   // entries from level zero to ten.
		   if (PublicParameters.music_cate.equals("1")) {
	        	dengjiAdapter=new ArrayAdapter<String>(context,
						R.layout.chuangjianjuese_item, piano_countries);
			}else if(PublicParameters.music_cate.equals("2")){
				dengjiAdapter=new ArrayAdapter<String>(context,
						R.layout.chuangjianjuese_item, elec_countries);	
			}
		   ((ArrayAdapter<String>) dengjiAdapter).setDropDownViewResource(R.layout.spinner_item);
		   EditText_Spinnerdengji.setAdapter((SpinnerAdapter) dengjiAdapter);
		   
		   EditText_Spinnerdengji.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The position indexes the same array the adapter was built from, so the text
					// passed on always matches what the spinner shows.
					if (PublicParameters.music_cate.equals("1")) {
						setDdengjiGet(piano_countries[arg2].toString());
		        	}else if(PublicParameters.music_cate.equals("2")){
		        		setDdengjiGet(elec_countries[arg2].toString());
			        }
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
	   }
	   
	   public void setDdengjiGet(String dengji){
		   
		   // The same level number gives the same results on either instrument. For example,
		   // "钢琴三级" or "电子琴三级" sets dengjiString to "小学三年", primatString to "3" and chenghao to
		   // "似是而非". primatString is always the level number 0 to 10, and text that matches no
		   // branch leaves all three fields unchanged.
		   if(dengji.equals("钢琴零级")||dengji.equals("电子琴零级")){
			   dengjiString="幼儿园";
			   primatString="0";
			   chenghao="初学乍练";
		   }else if(dengji.equals("钢琴一级")||dengji.equals("电子琴一级")){
			   dengjiString="小学一年";
			   primatString="1";
			   chenghao="初出茅庐";
		   }else if(dengji.equals("钢琴二级")||dengji.equals("电子琴二级")){
			   dengjiString="小学二年";
			   primatString="2";
			   chenghao="半生半熟";
		   }else if(dengji.equals("钢琴三级")||dengji.equals("电子琴三级")){
			   dengjiString="小学三年";
			   primatString="3";
			   chenghao="似是而非";
		   }else if(dengji.equals("钢琴四级")||dengji.equals("电子琴四级")){
			   dengjiString="中学一年";
			   primatString="4";
			   chenghao="初窥门径";
		   }else if(dengji.equals("钢琴五级")||dengji.equals("电子琴五级")){
			   dengjiString="中学二年";
			   primatString="5";
			   chenghao="小试牛刀";
		   }else if(dengji.equals("钢琴六级")||dengji.equals("电子琴六级")){
			   dengjiString="中学三年";
			   primatString="6";
			   chenghao="初露锋芒";
		   }else if(dengji.equals("钢琴七级")||dengji.equals("电子琴七级")){
			   dengjiString="大学一年";
			   primatString="7";
			   chenghao="驾轻就熟";
		   }else if(dengji.equals("钢琴八级")||dengji.equals("电子琴八级")){
			   dengjiString="大学二年";
			   primatString="8";
			   chenghao="得心应手";
		   }else if(dengji.equals("钢琴九级")||dengji.equals("电子琴九级")){
			   dengjiString="大学三年";
			   primatString="9";
			   chenghao="游刃有余";
		   }else if(dengji.equals("钢琴十级")||dengji.equals("电子琴十级")){
			   dengjiString="毕业生";
			   primatString="10";
			   chenghao="神乎其技";
		   }
		   
	   }
	   
	   
	
	    //获取用户信息---外传变量
		public void getUserInfo(String userid){
			
			// Opens the database through the static MyDataBaseAdapter.open() and looks up the row
			// by User_id and the current music_cate, so a role stored under the other instrument
			// category is not found.
			SQLiteDatabase SQL=MyDataBaseAdapter.open();	
			Cursor ContactCur=SQL.query("User",new String[]{"User_id","UserName","Sex","Looks","Level","Designation","Score"},
					"User_id=? and user_cate = ? ", 
					new String[]{userid,PublicParameters.music_cate}, null, null,null);	

		    // Only the first matching row is read. If nothing matches, PublicParameters is left
		    // unchanged.
		    if(ContactCur.moveToFirst()){
		    	
		    	// The stored Level is handed to myDataBaseAdapter before the global fields are
		    	// overwritten.
		    	myDataBaseAdapter.setUserLevel(ContactCur.getString(ContactCur.getColumnIndex("Level")) );
		    
		    	PublicParameters.username =ContactCur.getString(ContactCur.getColumnIndex("UserName")) ;//返回角色的名字  
				PublicParameters.usersex =ContactCur.getString(ContactCur.getColumnIndex("Sex")) ;//返回角色的性别  
				PublicParameters.userlevel=ContactCur.getString(ContactCur.getColumnIndex("Level")); //返回角色的级别
				PublicParameters.userdesignation=ContactCur.getString(ContactCur.getColumnIndex("Designation"));//用户的称号
				PublicParameters.user_score =ContactCur.getInt(ContactCur.getColumnIndex("Score")); //用户的积分
				// userskill is derived from the level just copied, so this line must come after
				// userlevel is set.
				PublicParameters.userskill =Pubicfunction.getUserSkill(PublicParameters.userlevel); //获取用户的技能
				PublicParameters.userlooks =ContactCur.getString(ContactCur.getColumnIndex("Looks")) ;//返回用户的头像

		}
		    
		    // The cursor is closed before the database it came from.
		    ContactCur.close();
		    SQL.close();   
	}
	
}
