/*
 * Drives the login and registration screens under Robolectric against the test server that
 * WebTestSupport starts. signIn fills the two login fields and taps the button. The login finishes
 * later, so tests wait with waitFor for the screen to close or for its fields to clear. A
 * successful login fills the shared state in config, BuplicParameter and mUser and saves the
 * account as JSON in the "userinfo" preferences, and the logout after each test clears config
 * again. Registration goes through UserRegActivity and is then checked by logging in with the new
 * account.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.mUser;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.pingjia.frame.BuplicParameter;

/** Login (OnlineAuthActivity, LoginModel) and registration (UserRegActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountTest {

	/** The login is process-wide state; other tests expect no one logged in. */
	@After
	public void logOut() {
		config.initParam();
	}

	@BeforeClass
	public static void server() {
		// Started once for the class; the accounts the tests create stay on the server between
		// tests.
		WebTestSupport.startServer();
	}

	/**
	 * Returns as soon as the button is tapped; the outcome arrives later, so callers wait for it
	 * themselves.
	 */
	private static OnlineAuthActivity signIn(String account, String password) {
		OnlineAuthActivity a = Robolectric.setupActivity(OnlineAuthActivity.class);
		((EditText) a.findViewById(R.id.editText1)).setText(account);
		((EditText) a.findViewById(R.id.editText2)).setText(password);
		AppTestSupport.tap(a.findViewById(R.id.onlineauth_signin));
		return a;
	}

	@Test
	public void loginSavesTheAccountAndReturns101() throws Exception {
		final OnlineAuthActivity a = signIn("student", "123456");
		waitFor(a::isFinishing);
		// 101 is the result code the login screen sets when it closes after a successful login.
		assertEquals(101, shadowOf(a).getResultCode());
		assertEquals("1", config.user_type);
		assertEquals(config.user_uid, BuplicParameter.stuUID);
		assertEquals(config.user_uid, mUser.get_mUser().getID());
		assertEquals("小明", mUser.get_mUser().getName());
		// The account is saved as JSON under the key config.user_id, with the login name and the
		// nickname.
		JSONObject saved = new JSONObject(a.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString(config.user_id, null));
		assertEquals("student", saved.getString("account"));
		assertEquals("小明", saved.getString("nickname"));
		// the saved account fills the login screen next time
		OnlineAuthActivity again = Robolectric.setupActivity(OnlineAuthActivity.class);
		assertEquals("student", ((EditText) again.findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void aDeletedAccountLeavesTheDropdown() {
		for (String name : new String[] { "student", "del1", "del2" }) {
			// Each account is created on the server first and then logged in, so that all three
			// end up saved on the device.
			webservice.web.AddStudentWithLoginName(name, "123456", "小丁", "");
			OnlineAuthActivity a = signIn(name, "123456");
			waitFor(a::isFinishing);
		}
		OnlineAuthActivity a = Robolectric.setupActivity(OnlineAuthActivity.class);
		AppTestSupport.tap(a.findViewById(R.id.imageView1));
		ListView dropdown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Running the main looper lets the dropdown lay out its rows before row 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		AppTestSupport.tap(dropdown.getChildAt(0).findViewById(R.id.imageView2));
		// typing the shown account again rebuilds the dropdown from the saved accounts
		((EditText) a.findViewById(R.id.editText1)).setText("del2");
		// The count of one shows that the list was rebuilt from the accounts still saved, not from
		// the rows shown before the delete.
		assertEquals(1, dropdown.getAdapter().getCount());
	}

	@Test
	public void wrongPasswordClearsTheFields() {
		final OnlineAuthActivity a = signIn("student", "wrong");
		final EditText account = (EditText) a.findViewById(R.id.editText1);
		// Cleared fields are the sign of a failed login; the screen stays open instead of
		// finishing.
		waitFor(() -> account.getText().length() == 0);
		assertFalse(a.isFinishing());
		// an account the server refuses (uType "0") is not left logged in
		final OnlineAuthActivity refused = signIn("refused", "123456");
		final EditText refusedAccount = (EditText) refused.findViewById(R.id.editText1);
		waitFor(() -> refusedAccount.getText().length() == 0);
		assertFalse(refused.isFinishing());
		// The refusal leaves config as initParam set it, with no id and no user type.
		assertEquals(null, config.user_id);
		assertEquals(null, config.user_type);
	}

	@Test
	public void registrationCreatesAnAccountThatCanLogIn() throws Exception {
		OnlineAuthActivity login = Robolectric.setupActivity(OnlineAuthActivity.class);
		AppTestSupport.tap(login.findViewById(R.id.onlineauth_register));
		assertEquals(UserRegActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// The suffix from System.nanoTime() (at most six digits) makes the name unlikely to match
		// one already registered on the server.
		String name = "reg" + System.nanoTime() % 1000000;
		final UserRegActivity r = Robolectric.setupActivity(UserRegActivity.class);
		((EditText) r.findViewById(R.id.userReg_nickname)).setText(name);
		((EditText) r.findViewById(R.id.userReg_password)).setText("abc123");
		((EditText) r.findViewById(R.id.userReg_confirmPassword)).setText("abc123");
		((EditText) r.findViewById(R.id.userReg_email)).setText("reg@example.com");
		((EditText) r.findViewById(R.id.userReg_name)).setText("张三");
		((EditText) r.findViewById(R.id.userReg_birthDay)).setText("2005-06-01");
		((EditText) r.findViewById(R.id.userReg_mobilephone)).setText("13912345678");
		// QQ is optional: a wrong number typed and then erased does not block the registration
		((EditText) r.findViewById(R.id.userReg_QQnum)).setText("12");
		((EditText) r.findViewById(R.id.userReg_QQnum)).setText("");
		AppTestSupport.tap(r.findViewById(R.id.userReg_submit));
		waitFor(r::isFinishing);
		// checkUserName answers "1" for the name that was just registered.
		assertEquals("1", new WebServiceHelper().checkUserName(name));

		OnlineAuthActivity a = signIn(name, "abc123");
		waitFor(a::isFinishing);
		assertEquals(101, shadowOf(a).getResultCode());
	}
}
