/*
 * Menu screen that routes each button press by view id. Four buttons resolve a current user first.
 * If PublicParameters.userid is "0", they take getLatestUser. If it is still "0", a "0" from
 * judgeUser_Exist sends the user to userManaging to create one. Otherwise a non-"0" "username"
 * saved in the "action" preferences is marked selected and reloaded. Failing that, the user is
 * asked to pick one. Only a resolved user opens the target screen, and the yuepuguanliMain path
 * also clears isCJsend first.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Menu with four entry buttons. Each button needs a user in PublicParameters.userid before it
 * opens its screen. A long press stores that screen as a shortcut through insertMenu. Three more
 * open the exercise level, the exam piece list and the recording player directly.
 */
public class ziliaoku_main extends ActivityGroup implements View.OnClickListener {

	Button chengjiuguanli;
	Button chnegjiulicheng;
	Button jueseguanli;
	Button seesinging;
	Button lianxi;
	Button kaoshi;
	Button yinpin;
	Button back;
	/**
	 * Built during field initialisation with the activity as context. It serves every user lookup
	 * and every insertMenu call in this class.
	 */
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	LinearLayout LinearLayout_ziliaoku_main;
	private ImageView ImageView_title = null;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ziliaoku_main);
		chengjiuguanli = (Button) findViewById(R.id.Button_chengjiuguanli);
		chnegjiulicheng = (Button) findViewById(R.id.Button_chengjiulicheng);
		jueseguanli = (Button) findViewById(R.id.Button_jueseguanli);
		seesinging = (Button) findViewById(R.id.Button_seesinging);
		lianxi = (Button) findViewById(R.id.Button_lianximoshi);
		kaoshi = (Button) findViewById(R.id.Button_kaoshimoshi);
		yinpin = (Button) findViewById(R.id.Button_yinpin);
		back = (Button) findViewById(R.id.Button_back);
		LinearLayout_ziliaoku_main = (LinearLayout) findViewById(R.id.LinearLayout_ziliaoku_main);
		chengjiuguanli.setOnClickListener(this);
		chnegjiulicheng.setOnClickListener(this);
		jueseguanli.setOnClickListener(this);
		seesinging.setOnClickListener(this);
		lianxi.setOnClickListener(this);
		kaoshi.setOnClickListener(this);
		yinpin.setOnClickListener(this);
		back.setOnClickListener(this);
		// Runs after the findViewById calls above, because the listeners are attached to those
		// button fields.
		WSL_OnLongClick();
		ffImageView_title();
	}

	private void ffImageView_title() {
		ImageView_title = (ImageView) findViewById(R.id.ImageView_title);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.Button_back:
			finish();
			break;
		case R.id.Button_lianximoshi:
			intent = new Intent(this, lianximoshi.class);
			startActivity(intent);
			break;
		case R.id.Button_kaoshimoshi:
			// Before any piece was opened museiclevel is "": the list opens on "入门", as the role
			// screens open it.
			if (PublicParameters.museiclevel.equals("")) {
				PublicParameters.is_juesezhujiemain2kaoshimoshi = 0;
			}
			// Launched whether or not museiclevel was empty; only the flag above depends on it.
			intent = new Intent(this, tiaozhuang_kaoshimoshi.class);
			startActivity(intent);
			break;
		case R.id.Button_yinpin:
			intent = new Intent(this, midiyinpin.class);
			startActivity(intent);
			break;
		case R.id.Button_chengjiuguanli:
			// 获取最新的登录的用户
			if (PublicParameters.userid.equals("0")) {
				PublicParameters.userid = myDataBaseAdapter.getLatestUser();
			}
			if (!PublicParameters.userid.equals("0")) {
				// isCJsend is cleared just before yuepuguanliMain opens.
				PublicParameters.isCJsend = false;
				intent = new Intent(this, yuepuguanliMain.class);
				startActivity(intent);
			} else {
				// A "0" here is treated as no user stored, so the user is prompted to create one.
				if (myDataBaseAdapter.judgeUser_Exist().equals("0")) {
					Toast.makeText(this, "请创建用户角色！",
							Toast.LENGTH_LONG).show();
					intent = new Intent(this, userManaging.class);
					startActivity(intent);
				} else if (!getSharedValues().equals("0")) {
					myDataBaseAdapter.updateUserIsSelect(getSharedValues() + "");
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					// This branch opens yuepuguanliMain, as the direct path above does.
					PublicParameters.isCJsend = false;
					intent = new Intent(this, yuepuguanliMain.class);
					startActivity(intent);
				} else {
					// userid has not changed since the check at the top of this case, so it is
					// still "0" and the prompt is always shown. The other three buttons call
					// getLatestUser once more before this test.
					if (PublicParameters.userid.equals("0")) {
						Toast.makeText(this, "请挑选用户角色！",
								Toast.LENGTH_LONG).show();
						intent = new Intent(this, userManaging.class);
						startActivity(intent);
					}
				}
			}

			break;
		case R.id.Button_jueseguanli:
			if (PublicParameters.userid.equals("0")) {
				PublicParameters.userid = myDataBaseAdapter.getLatestUser();
			}
			if (!PublicParameters.userid.equals("0")) {
				intent = new Intent(this, zhishiguanli.class);
				startActivity(intent);
			} else {
				if (myDataBaseAdapter.judgeUser_Exist().equals("0")) {
					Toast.makeText(this, "请创建用户角色！",
							Toast.LENGTH_LONG).show();
					intent = new Intent(this, userManaging.class);
					startActivity(intent);
				} else if (!getSharedValues().equals("0")) {
					myDataBaseAdapter.updateUserIsSelect(getSharedValues() + "");
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					intent = new Intent(this, zhishiguanli.class);
					startActivity(intent);
				} else {
					// One more lookup after the preference path failed; the choose-user prompt
					// appears only if this also yields "0".
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					if (PublicParameters.userid.equals("0")) {
						Toast.makeText(this, "请挑选用户角色！",
								Toast.LENGTH_LONG).show();
						intent = new Intent(this, userManaging.class);
						startActivity(intent);
					}

				}
			}
			break;
		case R.id.Button_chengjiulicheng:
			if (PublicParameters.userid.equals("0")) {
				PublicParameters.userid = myDataBaseAdapter.getLatestUser();
			}
			if (!PublicParameters.userid.equals("0")) {
				intent = new Intent(this, bijiguanli.class);
				startActivity(intent);
			} else {
				if (myDataBaseAdapter.judgeUser_Exist().equals("0")) {
					Toast.makeText(this, "请创建用户角色！",
							Toast.LENGTH_LONG).show();
					intent = new Intent(this, userManaging.class);
					startActivity(intent);
				} else if (!getSharedValues().equals("0")) {
					myDataBaseAdapter.updateUserIsSelect(getSharedValues() + "");
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					intent = new Intent(this, bijiguanli.class);
					startActivity(intent);
				} else {
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					if (PublicParameters.userid.equals("0")) {
						Toast.makeText(this, "请挑选用户角色！",
								Toast.LENGTH_LONG).show();
						intent = new Intent(this, userManaging.class);
						startActivity(intent);
					}
				}

			}
			break;
		case R.id.Button_seesinging:
			if (PublicParameters.userid.equals("0")) {
				PublicParameters.userid = myDataBaseAdapter.getLatestUser();
			}
			if (!PublicParameters.userid.equals("0")) {
				// A separate local is used here; it behaves the same as the shared intent variable
				// in the other cases.
				Intent intent3 = new Intent(this, singAndListenMain.class);
				startActivity(intent3);
			} else {
				if (myDataBaseAdapter.judgeUser_Exist().equals("0")) {
					Toast.makeText(this, "请创建用户角色！",
							Toast.LENGTH_LONG).show();
					intent = new Intent(this, userManaging.class);
					startActivity(intent);
				} else if (!getSharedValues().equals("0")) {
					myDataBaseAdapter.updateUserIsSelect(getSharedValues() + "");
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					intent = new Intent(this, singAndListenMain.class);
					startActivity(intent);
				} else {
					PublicParameters.userid = myDataBaseAdapter
							.getLatestUser();
					if (PublicParameters.userid.equals("0")) {
						Toast.makeText(this, "请挑选用户角色！",
								Toast.LENGTH_LONG).show();
						intent = new Intent(this, userManaging.class);
						startActivity(intent);
					}
				}
			}
			break;

		default:
			break;

		}

	}

	/**
	 * Reads "username" from the private "action" preferences, returning "0" when nothing is
	 * stored, which is what callers compare against.
	 */
	public String getSharedValues() {

		SharedPreferences getVlues = getSharedPreferences("action", Context.MODE_PRIVATE);
		String valuesString = getVlues.getString("username", "0") + "";
		return valuesString;

	}

	/**
	 * Each long press stores the simple name of the class that the matching short click opens, for
	 * example "bijiguanli" for chnegjiulicheng. Returning true consumes the event, so the ordinary
	 * click does not also fire.
	 */
	public void WSL_OnLongClick() {
		chengjiuguanli.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				myDataBaseAdapter.insertMenu("yuepuguanliMain");
				Toast.makeText(ziliaoku_main.this, "添加快捷方法成功！",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		chnegjiulicheng.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				myDataBaseAdapter.insertMenu("bijiguanli");
				Toast.makeText(ziliaoku_main.this, "添加快捷方法成功！",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		jueseguanli.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				myDataBaseAdapter.insertMenu("zhishiguanli");
				Toast.makeText(ziliaoku_main.this, "添加快捷方法成功！",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		seesinging.setOnLongClickListener(new View.OnLongClickListener() {

			// Stores the same name that onClick's Button_seesinging case opens, singAndListenMain.
			public boolean onLongClick(View arg0) {
				myDataBaseAdapter.insertMenu("singAndListenMain");
				Toast.makeText(ziliaoku_main.this, "添加快捷方法成功！",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});
	}
}
