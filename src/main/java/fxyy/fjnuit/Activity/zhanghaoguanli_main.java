/*
 * Menu screen with three feature buttons and a back button. A tap on a feature button first makes
 * sure PublicParameters.userid holds a user, where "0" means none; it fills the id from the
 * database or from the saved "username" preference, and otherwise sends the user to userManaging
 * with a prompt. A long press stores a menu name through insertMenu as a shortcut. The click and
 * long-click handlers share one MyDataBaseAdapter and read and write the static userid.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * @description:
 * 设置各Button的点击事件，长按Button添加快捷方式
 */
public class zhanghaoguanli_main extends ActivityGroup implements OnClickListener {
	LinearLayout LinearLayout_zhanghaoguanli_main;
	Button chengjiuguanli,jueseguanli,back,chnegjiulicheng;
	/**
	 * Created at field initialisation with this activity as its context; onClick and every
	 * long-click handler use it.
	 */
	MyDataBaseAdapter myDataBaseAdapter=new MyDataBaseAdapter(this);
	Handler handler =new Handler();
	private ImageView ImageView_title=null;
	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onCreate(android.os.Bundle)
	 * @description:
	 * 初始化各个Button、标题图片、长按事件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView below, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		//隐藏电池电量状态条。 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.zhanghaoguanli_main);
		LinearLayout_zhanghaoguanli_main=(LinearLayout) findViewById(R.id.LinearLayout_zhanghaoguanli_main);
		chengjiuguanli=(Button) findViewById(R.id.Button_chengjiuguanli);
		chnegjiulicheng=(Button) findViewById(R.id.Button_chengjiulicheng);
		jueseguanli=(Button) findViewById(R.id.Button_jueseguanli);
		back=(Button) findViewById(R.id.Button_back);
		chengjiuguanli.setOnClickListener(this);
		chnegjiulicheng.setOnClickListener(this);
		jueseguanli.setOnClickListener(this);
		back.setOnClickListener(this);
		// The long-click listeners go on the button fields, so this call must come after the
		// findViewById assignments above.
		WSL_OnLongClick();
		ffImageView_title();
	}
	private void ffImageView_title(){
		ImageView_title=(ImageView) findViewById(R.id.ImageView_title);
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 * @description:
	 * 点击字Button时，判断userid是否存在，判断是否已经创建用户角色，是否选中用户角色
	 * 不符合以上条件时，切换至角色管理界面
	 * 其中包括：成就管理、历程管理、角色管理
	 */
	@Override
	public void onClick(View v) {
		// Each feature case runs the same chain. If userid is "0", getLatestUser() is tried, and a
		// non-"0" result opens the target. Otherwise, when judgeUser_Exist() returns "0", the user
		// is asked to create a role. When the saved username is not "0", it is marked selected and
		// the latest user is read again before the target opens. In the last case the user is
		// asked to pick a role. Both prompts open userManaging.
		switch(v.getId()){
		case R.id.Button_back:
			this.finish();
			break;
		case R.id.Button_chengjiuguanli:
			if(PublicParameters.userid.equals("0")){
				PublicParameters.userid=myDataBaseAdapter.getLatestUser();
			}
			if(!PublicParameters.userid.equals("0")){
				Intent intent = new Intent(this,chengjiuzhanxian.class);   
				startActivity(intent); 
			}else if (myDataBaseAdapter.judgeUser_Exist().equals("0"))
			{
				Toast.makeText(this, "请创建用户角色！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
			} else if(!getSharedValues().equals("0")){
				// The saved username is marked selected before getLatestUser is called again. In
				// this case userid is re-read only while it is still "0", while the other two
				// cases overwrite it without that check.
				myDataBaseAdapter.updateUserIsSelect(getSharedValues()+""); 
				if(PublicParameters.userid.equals("0")){
					PublicParameters.userid=myDataBaseAdapter.getLatestUser();
				}
				Intent intent = new Intent(this,chengjiuzhanxian.class);   
				startActivity(intent); 
		} else{
				if(PublicParameters.userid.equals("0")){
					Toast.makeText(this, "请挑选用户角色！", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this,userManaging.class);   
					startActivity(intent); 
					}
				}
			break;
		// Every branch here that opens an activity opens userManaging; only the toasts differ.
		case R.id.Button_jueseguanli:
			if(PublicParameters.userid.equals("0")){
				PublicParameters.userid=myDataBaseAdapter.getLatestUser();
			}
			if(!PublicParameters.userid.equals("0")){
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
					
			}else if (myDataBaseAdapter.judgeUser_Exist().equals("0"))
			{
				Toast.makeText(this, "请创建用户角色！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
			} else if(!getSharedValues().equals("0")){
				myDataBaseAdapter.updateUserIsSelect(getSharedValues()+""); 
				PublicParameters.userid=myDataBaseAdapter.getLatestUser();
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
		} else{
				if(PublicParameters.userid.equals("0")){
					Toast.makeText(this, "请挑选用户角色！", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this,userManaging.class);   
					startActivity(intent); 
					}
				}
			break;
		// Same chain as the first case, with qiandaomain as the target.
		case R.id.Button_chengjiulicheng:
			if(PublicParameters.userid.equals("0")){
				PublicParameters.userid=myDataBaseAdapter.getLatestUser();
			}
			if(!PublicParameters.userid.equals("0")){
				Intent intent = new Intent(this,qiandaomain.class);   
				startActivity(intent); 
			}else if (myDataBaseAdapter.judgeUser_Exist().equals("0"))
			{
				Toast.makeText(this, "请创建用户角色！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
			} else if(!getSharedValues().equals("0")){
				myDataBaseAdapter.updateUserIsSelect(getSharedValues()+"");
				PublicParameters.userid=myDataBaseAdapter.getLatestUser();
				Intent intent = new Intent(this,qiandaomain.class);   
				startActivity(intent); 
		} else{
				if(PublicParameters.userid.equals("0")){
				Toast.makeText(this, "请挑选用户角色！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);   
				startActivity(intent); 
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The default "0" makes a missing "username" entry compare like the no-user id that onClick
	 * tests for.
	 */
	public String getSharedValues() {   
        SharedPreferences getVlues =  getSharedPreferences("action", Context.MODE_PRIVATE);      
        String valuesString = getVlues.getString("username","0")+""; 
        return valuesString;   
    }
	
	/**
	 * Each long press stores one menu name and returns true, which consumes the event so the
	 * button's normal click does not also run. The long press on jueseguanli stores
	 * "juesezhujiemian", while a tap on it opens userManaging.
	 */
	public void WSL_OnLongClick(){
		chengjiuguanli.setOnLongClickListener(new OnLongClickListener() {			
			@Override
			public boolean onLongClick(View v) {
				myDataBaseAdapter.insertMenu("chengjiuzhanxian");//添加快捷方式
				Toast.makeText(zhanghaoguanli_main.this, "添加快捷方法成功！", Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		chnegjiulicheng.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				myDataBaseAdapter.insertMenu("qiandaomain");
				Toast.makeText(zhanghaoguanli_main.this, "添加快捷方法成功！", Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		jueseguanli.setOnLongClickListener(new OnLongClickListener() {		
			@Override
			public boolean onLongClick(View v) {
				myDataBaseAdapter.insertMenu("juesezhujiemian");
				Toast.makeText(zhanghaoguanli_main.this, "添加快捷方法成功！", Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		
	}
	
}
