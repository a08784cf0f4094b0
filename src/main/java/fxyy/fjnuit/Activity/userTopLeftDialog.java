/*
 * Shows the users stored in the local database as a tappable list and either switches to one of
 * them or removes one. onCreate loads the rows once into getUserList, and both UserAdapter and its
 * click handlers read from that list by position. A tap copies the chosen row into the static
 * PublicParameters fields, caches the user id for the widget, marks the user as selected in the
 * database and returns result code 5. A long press asks for confirmation and then deletes or
 * unbinds the user and removes their records. Every path ends by finishing the activity.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 选择用户列表
 */
public class userTopLeftDialog extends Activity {
	private LinearLayout layout;
	ListView item = null;
	/**
	 * Each row maps "userid", "stuid" and "username" to values read with toString(). The list is
	 * filled once in onCreate and is never reloaded, so positions stay stable until the activity
	 * finishes.
	 */
	ArrayList<HashMap<Object, Object>> getUserList = null;
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * Created on the main thread, so the runnables the worker threads post to it can safely call
	 * setResult and finish.
	 */
	Handler handler = null;
	UserAdapter dapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
		setContentView(R.layout.user_spinner_item);

		item = (ListView) findViewById(R.id.user_listview_item);
		getUserList = new ArrayList<HashMap<Object, Object>>();
		myDataBaseAdapter = new MyDataBaseAdapter(userTopLeftDialog.this);
		handler = new Handler();

		getUserList = myDataBaseAdapter.getTrue_False_UserList_Bind();
		// An empty ArrayList prints as "[]", so this is an emptiness test. The activity then
		// closes without a result, and the caller sees the default RESULT_CANCELED.
		if (getUserList.toString().equals("[]")) {
			finish();
		} else {
			dapter = new UserAdapter();
			item.setAdapter(dapter);
		}

	}

	class UserAdapter extends BaseAdapter {

		public UserAdapter() {
		}

		@Override
		public int getCount() {
			return getUserList.size();
		}

		@Override
		public Object getItem(int position) {
			return getUserList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			HashMap<Object, Object> user = getUserList.get(position);

			// convertView is ignored, so every call inflates a fresh row and attaches new
			// listeners to it.
			View view = getLayoutInflater().inflate(
					R.layout.spinner_item_child, null);

			LinearLayout contentLayout = (LinearLayout) view
					.findViewById(R.id.linearlayout_spinner);

			TextView nameText = (TextView) view.findViewById(R.id.username);

			TextView bind = (TextView) view.findViewById(R.id.bind);
			nameText.setText(user.get("username").toString());

			// The bind label is shown only for unbound users. For example, stuid "0" shows it and
			// stuid "57" hides it.
			if (!user.get("stuid").toString().equals("0")) {
				bind.setVisibility(View.GONE);
			} else {
				bind.setVisibility(View.VISIBLE);
			}

			contentLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Copies position so the worker thread can look the row up by index.
					final int po = position;
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The global user fields are written on the worker thread before the
							// database update, so later readers see the new user.
							PublicParameters.userid = getUserList.get(po)
									.get("userid").toString();
							PublicParameters.stuid = getUserList.get(po)
									.get("stuid").toString();
							PublicParameters.username = getUserList.get(po)
									.get("username").toString();

							// A userid of "0" skips the widget cache and broadcast, but the
							// selection update below still runs.
							if (!PublicParameters.userid.equals("0")) {
								configcache(PublicParameters.userid);
							}
							// As the role screen's pick: a bound role is picked too when no
							// account is logged in, as getLatestUser then lists it.
							myDataBaseAdapter.updateUserIsSelect(
									PublicParameters.userid);
							handler.post(new Runnable() {
								@Override
								public void run() {
									// Result code 5 tells the caller that a user was picked.
									// finish follows so the result is delivered.
									setResult(5);
									finish();
								}
							});
						}
					}).start();

				}
			});
			contentLayout.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					final Dialog lDialog = new Dialog(userTopLeftDialog.this,
							R.style.showdialog);
					lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					lDialog.setContentView(R.layout.juesezhujiemian_dialog);
					Button backBtn = (Button) lDialog
							.findViewById(R.id.Button_back);
					backBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							lDialog.dismiss();
							// Back closes the whole picker as well as the dialog.
							finish();
						}
					});
					Button submitBtn = (Button) lDialog
							.findViewById(R.id.Button_submit);
					submitBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new Thread(new Runnable() {
								@Override
								public void run() {

									String userid = getUserList.get(position)
											.get("userid").toString();
									String stuid = getUserList.get(position)
											.get("stuid").toString();
									String username = getUserList.get(position)
											.get("username").toString();
									// An unbound user (stuid "0") is deleted outright. A bound one
									// is passed to User_BindStuid with "1" instead. In both cases
									// deleteUserRecords then removes the user's records.
									if (stuid.equals("0")) {
										myDataBaseAdapter.deleteUserId(userid);
									} else {
										myDataBaseAdapter.User_BindStuid("1",
												userid, stuid);
									}
									myDataBaseAdapter.deleteUserRecords(userid, username);
									handler.post(new Runnable() {
										@Override
										public void run() {
											finish();
										}
									});

								}
							}).start();
							// Runs at once on the UI thread while the worker is still writing. The
							// activity finishes later, through the handler.
							lDialog.dismiss();
						}
					});
					lDialog.show();
					// Returning true consumes the long press, so the tap listener does not also
					// fire.
					return true;
				}
			});

			return view;
		}
	}

	// 小程序配置缓存
	public void configcache(String userid) {
		// Stores the user id under the key "username" in the "action" preferences. commit writes
		// synchronously, so the value is on disk before the broadcast below goes out.
		SharedPreferences appSharedPrefs = getSharedPreferences("action",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor getvalue = appSharedPrefs.edit();
		getvalue.putString("username", userid);
		getvalue.commit();

		// Its return value is discarded, so the call only re-reads the preference.
		getSharedValues();
		Intent intentUpdate = new Intent("com.example.widgettestone.WIDGET_CONTROL");

		sendBroadcast(intentUpdate);

	}

	public String getSharedValues() {
		SharedPreferences settings = getSharedPreferences("action",
				MODE_PRIVATE);
		// Returns "0" when nothing has been cached yet.
		String valuesString = "" + settings.getString("username", "0");
		return valuesString;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, not a list row, closes it without setting a
		// result.
		finish();
		return true;

	}
}
