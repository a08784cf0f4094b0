/*
 * Login screen that fills the account and password from saved users, offers the other saved users
 * in a dropdown, and signs in through LoginModel. getLoginUserList parses every "userinfo"
 * preference entry as JSON and sorts the users newest first. addLatestUser puts the first user
 * into the fields and the rest into historyList, which backs the dropdown. Typing an account that
 * matches a saved user switches the head image and rebuilds historyList without that user. signin
 * shows a loading dialog while LoginModel validates, and OnMessageResponse turns the returned
 * status into a toast, finishing with result 101 on success.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ds.ToastRectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pingjia.feixiang.wsl.activity.Util;
import pingjia.fjfxyy.wjg.client.Controller.BusinessResponse;
import pingjia.fjfxyy.wjg.client.Controller.LoginUserAdapter;
import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.model.BaseModel;
import pingjia.fjfxyy.wjg.client.model.LoginModel;

public class OnlineAuthActivity extends Activity implements BusinessResponse {

	private Handler mHandler;

	private EditText accountNo;
	private ImageView ivExpand;
	private EditText password;
	private ImageView headImage;

	private PopupWindow window;

	private AlphaAnimation alphaAnim;
	/**
	 * Every saved user, newest first; typed accounts are matched against this list.
	 */
	private ArrayList<LoginModel> userList;
	/**
	 * Dropdown contents; the same list object is passed to dropdownAdapter as its data.
	 */
	private ArrayList<LoginModel> historyList;
	private LoginUserAdapter dropdownAdapter;
	/**
	 * The saved user currently shown in the fields, or null when the typed account matches none.
	 */
	private LoginModel indexLoginModel;
	private ImageView clearacc;
	private ImageView clearpwd;
	/**
	 * True while the dropdown is open; the popup's dismiss listener flips it back.
	 */
	private boolean expanded = false;
	private Dialog loginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.onlineauth);
		mHandler = new Handler();

		// The head image fades from 30% to full opacity over 500 ms and stays opaque.
		alphaAnim = new AlphaAnimation(0.3f, 1.0f);
		alphaAnim.setDuration(500);
		alphaAnim.setFillAfter(true);

		headImage = (ImageView) findViewById(R.id.imageView3);
		headImage.setImageResource(R.mipmap.ic_launcher);
		ivExpand = (ImageView) findViewById(R.id.imageView1);

		// 默认不获取焦点
		accountNo = (EditText) findViewById(R.id.editText1);
		password = (EditText) findViewById(R.id.editText2);
		// Both fields start unfocusable and become focusable in the task posted below, 300 ms
		// after creation.
		accountNo.setFocusable(false);
		password.setFocusable(false);
		// config.imageMap must be loaded before addLatestUser looks up head ids.
		new config().loadHeadRes();
		userList = getLoginUserList();
		historyList = new ArrayList<LoginModel>();
		// Runs before the text watchers are attached, so filling the fields here does not trigger
		// the account matching.
		addLatestUser();

		clearacc = (ImageView) findViewById(R.id.imageView4);
		if (accountNo.getText().length() != 0)
			clearacc.setVisibility(View.VISIBLE);
		else
			clearacc.setVisibility(View.GONE);
		accountNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0)
					clearacc.setVisibility(View.VISIBLE);
				else
					clearacc.setVisibility(View.GONE);

				// Exact, case-sensitive match against each saved account; the first hit wins.
				boolean isMatch = false;
				for (int i = 0; i < userList.size(); i++) {
					LoginModel lm = userList.get(i);

					if (lm.getAccount().equals(s.toString())) {
						indexLoginModel = lm;
						isMatch = true;
						// 刷新下拉菜单
						refreshHistoryuser(indexLoginModel);
						config.HeadModel hm = config.imageMap.get(lm.getHeadid());
						if (hm != null)
							headImage.setImageResource(hm.userhead);
						headImage.startAnimation(alphaAnim);
						break;
					}
				}
				// When the text stops matching, the previously matched user goes back into
				// historyList so the dropdown offers it again. For example, typing a letter after
				// a matched "abc" appends the abc user and clears indexLoginModel.
				if (!isMatch) {
					if (indexLoginModel != null) {
						historyList.add(indexLoginModel);
						indexLoginModel = null;
					}
					headImage.setImageResource(R.mipmap.ic_launcher);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		accountNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (accountNo.getText().length() != 0) {
						clearacc.setVisibility(View.VISIBLE);
					}
				} else {
					clearacc.setVisibility(View.GONE);
				}
			}
		});
		// 密码输入框
		password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// clearpwd is assigned further down, so this watcher depends on that assignment
				// happening before the first edit.
				if (s.length() > 0)
					clearpwd.setVisibility(View.VISIBLE);
				else
					clearpwd.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		clearpwd = (ImageView) findViewById(R.id.imageView2);
		// The password clear icon uses INVISIBLE, which keeps its space, while the account icon
		// uses GONE.
		clearpwd.setVisibility(View.INVISIBLE);
		password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (password.getText().length() != 0) {
						clearpwd.setVisibility(View.VISIBLE);
					}
				} else {
					clearpwd.setVisibility(View.INVISIBLE);

				}
			}
		});
		// 初始化登录框
		loginDialog = new Dialog(this, R.style.MyDialogStyle);
		// Closing the loading dialog for any reason cancels a validation still in progress.
		loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (validateModel != null)
					validateModel.cancelValidate();
			}
		});

		final View view = getLayoutInflater().inflate(R.layout.loading_layout,
				null);
		TextView tvHoldOn = (TextView) view.findViewById(R.id.textview_tip);
		tvHoldOn.setText(R.string.onlineauth_hold_on);
		loginDialog.setContentView(view);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 进来后设置焦点状态
				accountNo.setFocusable(true);
				accountNo.setFocusableInTouchMode(true);
				password.setFocusable(true);
				password.setFocusableInTouchMode(true);
			}
		}, 300);
	}

	/**
	 * With no saved users the expand arrow is hidden and the fields stay empty. With one user, the
	 * arrow is hidden but that user is still placed in historyList. With two or more, the newest
	 * fills the fields and the rest fill historyList. An unknown head id falls back to
	 * user_image_1_head.
	 */
	public void addLatestUser() {
		int defaultHead = R.drawable.user_image_1_head;
		if (userList.size() == 0) {
			ivExpand.setVisibility(View.GONE);
		} else if (userList.size() == 1) {
			ivExpand.setVisibility(View.GONE);
			indexLoginModel = userList.get(0);
			historyList.add(indexLoginModel);
			String account = indexLoginModel.getAccount();
			if (account != null) {
				accountNo.setText(account);
				accountNo.setSelection(account.length());
			}
			// Fills the field with the stored md5pwd, which signin later sends back as the
			// password value.
			password.setText(indexLoginModel.getMd5pwd());

			config.HeadModel hm = config.imageMap.get(indexLoginModel.getHeadid());
			headImage.setImageResource(hm == null ? defaultHead : hm.userhead);
		} else {
			indexLoginModel = userList.get(0);
			for (int i = 1; i < userList.size(); i++) {
				historyList.add(userList.get(i));
			}
			String account = indexLoginModel.getAccount();
			if (account != null) {
				accountNo.setText(account);
				accountNo.setSelection(account.length());
			}

			password.setText(indexLoginModel.getMd5pwd());
			String headId = indexLoginModel.getHeadid();
			config.HeadModel hm = config.imageMap.get(headId);
			headImage.setImageResource(hm != null ? hm.userhead : defaultHead);
		}
	}

	/**
	 * Toggles the dropdown. If the keyboard is active on either field, it is hidden and the popup
	 * opens 100 ms later rather than at once. Closing goes through window.dismiss, whose listener
	 * resets expanded.
	 */
	public void expandAccount(View v) {
		if (!expanded) {
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			ivExpand.setImageResource(R.drawable.onlineauth_fold_pressed);
			clearacc.setVisibility(View.INVISIBLE);
			expanded = true;
			if (imm.isActive(accountNo) || imm.isActive(password)) {
				CloseKeyBoard();
				accountNo.setFocusable(false);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						fentchAccounts();
					}
				}, 100);
			} else {
				CloseKeyBoard();
				accountNo.setFocusable(false);
				fentchAccounts();
			}

		} else {
			window.dismiss();
		}
	}

	public void signup(View v) {

	}

	public void forgetPwd(View v) {
		new ToastRectView(OnlineAuthActivity.this, "forget password").show();
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Builds the popup only on the first call and reuses it afterwards. Its width equals
	 * layout_acc's width and its height is four times layout_acc's height, both measured at build
	 * time.
	 */
	public void fentchAccounts() {
		if (window == null) {
			ListView listView = new ListView(this);
			listView.setDividerHeight(1);
			listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
			listView.setVerticalScrollBarEnabled(false);
			listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.black)));

			dropdownAdapter = new LoginUserAdapter(this, historyList);
			listView.setAdapter(dropdownAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The click position indexes historyList directly, since it is the adapter's
					// data.
					indexLoginModel = historyList.get(position);
					accountNo.setText(indexLoginModel.getAccount());
					accountNo.setSelection(indexLoginModel.getAccount()
							.length());
					password.setText(indexLoginModel.getMd5pwd());
					window.dismiss();
				}
			});
			window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setBackgroundDrawable(new ColorDrawable(0));

			window.setWidth(findViewById(R.id.layout_acc).getWidth());
			final int dubbleHeight = (listView.getHeight() / listView
					.getCount()) * 1;
			window.setHeight(findViewById(R.id.layout_acc).getHeight() * 4);
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Every close path lands here (item click, deletAccount, expandAccount), so
					// expanded always returns to false.
					expanded = !expanded;
					ivExpand.setImageResource(R.drawable.onlineauth_expand_nor);
					accountNo.setFocusable(true);
					accountNo.setFocusableInTouchMode(true);
					if (!password.isFocused()) {
						accountNo.requestFocus();
					}

				}
			});
		}
		// Drops below the account field, shifted 10 px to the left.
		window.showAsDropDown(accountNo, -10, 0);
	}

	/**
	 * Expects the popup to exist already. Removes the user from storage and from both lists, hides
	 * the arrow once nothing is left to show, and closes the popup.
	 */
	public void deletAccount(LoginModel deletModel) {
		deletModel.deleteUser();
		userList.remove(deletModel);
		historyList.remove(deletModel);
		if (historyList.size() == 0) {
			ivExpand.setVisibility(View.GONE);
		}
		window.dismiss();
	}

	public void clearAccount(View v) {
		if (accountNo.getText().toString().length() != 0) {
			accountNo.setText("");
		}
	}

	public void clearPassword(View v) {
		if (password.getText().toString().length() != 0) {
			password.setText("");
		}
	}

	LoginModel validateModel;

	/**
	 * An empty account or password shows an error toast. No network shows a "no network" toast.
	 * Otherwise the loading dialog opens, the keyboard closes and login starts, with this activity
	 * registered as the response listener.
	 */
	public void signin(View v) {
		String account = accountNo.getText().toString();
		String pwd = password.getText().toString();
		if (account.length() == 0 || pwd.length() == 0) {

			new ToastRectView(this, R.string.onlineauth_error_tip1).show();
		} else {
			if (!Util.netWorkConnect(OnlineAuthActivity.this)) {
				new ToastRectView(this, "无网络").show();

			} else {
				loginDialog.show();
				CloseKeyBoard();
				validateModel = new LoginModel(this);
				validateModel.setAccount(account);
				validateModel.setMd5pwd(pwd);
				validateModel.login();
				validateModel.addResponseListener(this);
			}
		}
	}

	/**
	 * Status 1 sets result 101 and finishes. Status 2 rebuilds the history list and clears both
	 * fields. Status 0 reports a timeout, and any other status reports invalid data. A toast is
	 * shown in every case.
	 */
	@Override
	public void OnMessageResponse(String method, final BaseModel baseModel,
			final int status) {
		loginDialog.dismiss();
		int textid;

		if (status == 1) {
			textid = R.string.onlineauth_welcome_to_back;
			setResult(101);
			finish();
		}

		else if (status == 2) {
			if (indexLoginModel != null)
				refreshHistoryuser(indexLoginModel);
			textid = R.string.onlineauth_error;
			accountNo.setText("");
			password.setText("");
		} else if (status == 0) {

			textid = R.string.onlineauth_timeout;
		} else {

			textid = R.string.onlineauth_data_invalid;
		}

		new ToastRectView(this, textid).show();

	}

	public void forgetPassword(View v) {

	}

	/**
	 * Each preference value is read as a string and parsed into a LoginModel; an entry that fails
	 * to parse is deleted from the preferences and skipped.
	 */
	ArrayList<LoginModel> getLoginUserList() {
		SharedPreferences spf = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		ArrayList<LoginModel> coll = new ArrayList<>();
		HashMap<String, String> usermap = (HashMap<String, String>) spf
				.getAll();

		Set<String> it = usermap.keySet();
		Iterator<String> iterator = it.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();

			try {
				JSONObject object = new JSONObject(spf.getString(key, null));
				LoginModel model = new LoginModel(this);
				model.fromJson(object);
				coll.add(model);
			} catch (JSONException e) {
				SharedPreferences.Editor editor = spf.edit();
				editor.remove(key);
				editor.commit();
				e.printStackTrace();
			}

		}
		// 按时间排序
		if (coll.size() > 1) {
			// Sorts in descending order of lasttime, so 300, 100, 200 become 300, 200, 100; equal
			// times keep their relative order because Collections.sort is stable.
			Collections.sort(coll, new Comparator<LoginModel>() {

				@Override
				public int compare(LoginModel lhs, LoginModel rhs) {
					return lhs.getLasttime() > rhs.getLasttime() ? -1 : lhs
							.getLasttime() < rhs.getLasttime() ? 1 : 0;
				}
			});
		}
		return coll;
	}

	public void register(View v) {
		Intent intent = new Intent(this, UserRegActivity.class);
		startActivity(intent);
	}

	public void CloseKeyBoard() {

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the account field's window token, which hides the keyboard whichever field opened
		// it.
		imm.hideSoftInputFromWindow(accountNo.getWindowToken(), 0);

	}

	/**
	 * Rebuilds historyList as userList minus _model, compared by reference and kept in userList
	 * order. For example, users A, B, C with _model B give A, C, and a null _model keeps all
	 * three.
	 */
	public void refreshHistoryuser(LoginModel _model) {
		if (historyList != null) {
			historyList.clear();
		}
		// 把过去使用的加入列表
		for (int i = 0; i < userList.size(); i++) {
			LoginModel temp = userList.get(i);
			if (temp != _model) {
				historyList.add(temp);
			}
		}
	}

}
