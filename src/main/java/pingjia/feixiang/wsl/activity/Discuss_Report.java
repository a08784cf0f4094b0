/*
 * Shows the current student's class evaluation replies in a list, or a notice when there are none.
 * onCreate binds the views, creates the web service client and an empty list, then calls Init.
 * Init checks the network, shows a loading dialog and starts a worker thread that fetches the
 * replies. The worker posts code 0 (nothing returned) or 1 (replies returned) to the handler,
 * which runs on the main thread and dismisses the dialog before updating the views.
 */
package pingjia.feixiang.wsl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.mUser;
import xx.fjnuit.pingjia.Global.PlayVioce;

public class Discuss_Report extends Activity {

	String dafen = null;// 评分成绩
	webservice webservice = null;
	ArrayList<HashMap<String, Object>> list = null;
	TextView TextView_1 = null;
	ListView ListView_1 = null;
	Button Button_delete = null;
	Dialog dialog = null;
	/**
	 * Created as a field while the activity is built on the main thread, so it runs its cases
	 * there and can touch views. Case 0 shows TextView_1 as the empty notice. Case 1 hides it and
	 * builds a fresh adapter over the list the worker assigned before posting.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				createDialogFactory.DismissDialog(dialog);
				TextView_1.setVisibility(View.VISIBLE);
				Toast.makeText(Discuss_Report.this, "老师未课程评价！", 3000).show();
				break;
			case 1:
				createDialogFactory.DismissDialog(dialog);
				TextView_1.setVisibility(View.GONE);
				Midi_Info_ListView_Adapter midi_Info_ListView_Adapter = new Midi_Info_ListView_Adapter(
						list, Discuss_Report.this);
				ListView_1.setAdapter(midi_Info_ListView_Adapter);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_day_discuss);

		// The views are bound before Init so that the handler's cases never meet an unset
		// TextView_1 or ListView_1.
		TextView_1();
		ListView_1();
		Button_delete();

		webservice = new webservice();
		list = new ArrayList<HashMap<String, Object>>();
		Init();
	}

	public void TextView_1() {
		TextView_1 = (TextView) findViewById(R.id.TextView_1);
	}

	public void ListView_1() {
		ListView_1 = (ListView) findViewById(R.id.ListView_1);
	}

	public void Button_delete() {
		Button_delete = (Button) findViewById(R.id.Button_delete);
		// The button only closes this screen.
		Button_delete.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void diaolg() {
		dialog = createDialogFactory.createDialog(this, "加载数据中...");
		dialog.show();
	}

	public void Init() {
		// Without a network only a toast appears: no dialog is shown and no thread is started.
		if (netWorkConnect(this)) {
			diaolg();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread and replaces the empty list from onCreate with the
					// fetched one.
					list = webservice.QueryClassReplyStudent(
							mUser.get_mUser().getID(), config.DATETIME1);
					// An empty ArrayList prints as "[]", so this picks code 0 for no replies and
					// code 1 otherwise.
					if (list.toString().equals("[]")) {
						Util.Handler_Present(handler, 0, 0, 0, 0);
					} else {
						Util.Handler_Present(handler, 1, 0, 0, 0);
					}
				}
			}).start();
		} else {
			Toast.makeText(this, "没有网络！", 3000).show();
		}
	}

	/**
	 * Returns true only when there is an active network and it reports itself available. With no
	 * active network, info is null and the result is false.
	 */
	public static Boolean netWorkConnect(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
}
