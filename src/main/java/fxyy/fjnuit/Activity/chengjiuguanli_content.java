/*
 * Draws ten levels, 入门 through 高级3, each as a two-layer progress bar built from three database
 * counts, and opens chengji_Dialog for the level whose button is tapped. onCreate binds the views,
 * shows a loading dialog and calls Thread_Data. Thread_Data's worker thread fills the per-level
 * count fields through MyDataBaseAdapter, then sends message 1 through setflag, or message 2 if
 * anything throws. The handler turns message 1 into a DataDisplay call on the main thread, which
 * derives each bar from those fields, and either message closes the dialog. A broadcast with
 * action android.com.USERMANA_TO_CHENGJIU reruns the same load, so the bars refresh without
 * recreating the screen.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Dialog.createDialogFactory;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Per-level state lives in parallel groups with one field per level in each group. Adding a level
 * means adding a button, a bar, three loaded values and a derived count, plus matching blocks in
 * onClick, Thread_Data and DataDisplay.
 */
public class chengjiuguanli_content extends Activity implements OnClickListener
{
	Context context = null;
	/**
	 * Built once in onCreate and used by the worker thread for every query. The database handle
	 * itself comes from the static MyDataBaseAdapter.open and is kept in openData.
	 */
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * Used here only to register and unregister broadcastReceiver.
	 */
	Pubicfunction pubicfunction = new Pubicfunction();
	// Loader 声明
	Button rumen;
	Button chujiyi;
	Button chujier;
	Button chujisan;
	Button zhongjiyi;
	Button zhongjier;
	Button zhongjisan;
	Button gaojiyi;
	Button gaojier;
	Button gaojisan;
	/**
	 * Shared by the worker thread, which opens and closes it on each load, and onDestroy, which
	 * closes it if set. It is never reset to null.
	 */
	SQLiteDatabase openData = null; // 数据库打开
	/**
	 * One bar per level. DataDisplay sets both the primary and the secondary progress on each.
	 */
	ProgressBar chujiyiProgressBar, chujierProgressBar, chujisanProgressBar,
			zhongjiyiProgressBar, zhongjierProgressBar, zhongjisanProgressBar,
			rumenProgressBar, gaojiyiProgressBar, gaojierProgressBar,
			gaojisanProgressBar;
	/**
	 * Sizes of the lists returned by getStatistics_kaoshitongguo_count for each level, or by its
	 * _remen form for 入门. The worker thread writes them and DataDisplay reads them.
	 */
	int rummen_kaoshi, chuji1_kaoshi, chuji2_kaoshi, chuji3_kaoshi,
			zhongji1_kaoshi, zhongji2_kaoshi, zhongji3_kaoshi, gaoji1_kaoshi,
			gaoji2_kaoshi, gaoji3_kaoshi;

	// 可训练总数
	int rumen_lianxi, chuji1_lianxi, chuji2_lianxi, chuji3_lianxi,
			zhongji1_lianxi, zhongji2_lianxi, zhongji3_lianxi, gaoji1_lianxi,
			gaoji2_lianxi, gaoji3_lianxi;
	/**
	 * Per-level values from gettChengjiuWeiChangShi_count, kept as float. DataDisplay truncates
	 * them to int before subtracting.
	 */
	float rumen_weichagnshi, chuji1_weichagnshi, chuji2_weichagnshi,
			chuji3_weichagnshi, zhongji1_weichagnshi, zhongji2_weichagnshi,
			zhongji3_weichagnshi, gaoji1_weichagnshi, gaoji2_weichagnshi,
			gaoji3_weichagnshi;

	// 总曲目数量
	float rumen_zongshu, chuji1_zongshu, chuji2_zongshu, chuji3_zongshu,
			zhongji1_zongshu, zhongji2_zongshu, zhongji3_zongshu,
			gaoji1_zongshu, gaoji2_zongshu, gaoji3_zongshu;

	LinearLayout LinearLayout_chengjiucontent, linearLayout;

	/**
	 * Set by showDialog and cleared by dismissDialog, so null means no loading dialog is open.
	 */
	Dialog loadingDialog = null; // 数据加载对话框
	/**
	 * The activity is constructed on the main thread, so this handler is bound to the main looper
	 * and may touch views.
	 */
	Handler handler = new Handler() // 通知
	{
		// Runs on the thread that created the handler, so message 1 updates the progress bars
		// there, then closes the loading dialog; message 2 (a failed load) only closes it. Other
		// codes are ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DataDisplay();
				dismissDialog(); // 隐藏对话框
				break;
			case 2:
				dismissDialog(); // 隐藏对话框
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.chengjiuguanli_content);
		// Registered before any load starts, so a reload request that arrives while the screen is
		// alive reruns Thread_Data. onDestroy unregisters the same receiver.
		pubicfunction.registerBro(this, broadcastReceiver,"android.com.USERMANA_TO_CHENGJIU"); // 注册广播

		if (null == context)
			context = this; // 获取上下文

		// The adapter takes context, so it is built only after context is set above.
		if (null == myDataBaseAdapter)
			myDataBaseAdapter = new MyDataBaseAdapter(context); // 构造数据库对象

		// 按钮初始化
		rumen = (Button) findViewById(R.id.Button_rumen);
		chujiyi = (Button) findViewById(R.id.Button_chujiyi);
		chujier = (Button) findViewById(R.id.Button_chujier);
		chujisan = (Button) findViewById(R.id.Button_chujisan);
		zhongjiyi = (Button) findViewById(R.id.Button_zhongjiyi);
		zhongjier = (Button) findViewById(R.id.Button_zhongjier);
		zhongjisan = (Button) findViewById(R.id.Button_zhongjisan);
		gaojiyi = (Button) findViewById(R.id.Button_gaojiyi);
		gaojier = (Button) findViewById(R.id.Button_gaojier);
		gaojisan = (Button) findViewById(R.id.Button_gaojisan);

		// Loader 初始化
		rumenProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_rumenprogressBar);
		chujiyiProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_chujiyiprogressBar);
		chujierProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_chujierprogressBar);
		chujisanProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_chujisanprogressBar);
		zhongjiyiProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_zhongjiyiprogressBar);
		zhongjierProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_zhongjierprogressBar);
		zhongjisanProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_zhongjisanprogressBar);
		gaojiyiProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_gaojiyiprogressBar);
		gaojierProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_gaojierprogressBar);
		gaojisanProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_gaojisanprogressBar);

		// 设置监听
		rumen.setOnClickListener(this);
		chujiyi.setOnClickListener(this);
		chujier.setOnClickListener(this);
		chujisan.setOnClickListener(this);
		zhongjiyi.setOnClickListener(this);
		zhongjier.setOnClickListener(this);
		zhongjisan.setOnClickListener(this);
		gaojiyi.setOnClickListener(this);
		gaojier.setOnClickListener(this);
		gaojisan.setOnClickListener(this);

		// Shown before the worker starts so that loadingDialog is already set when the reply is
		// handled. The reply runs on the main thread, so it cannot be handled before onCreate
		// returns.
		showDialog();// 显示数据加载

		Thread_Data(); // 进行数据获取

	}

	/**
	 * 监听按钮
	 * 
	 * @param v
	 */
	public void onClick(View v) {

		// Only 入门 stores "入门前" as the sub-level; every other level clears it to "". Without the
		// clearing, a value left by an earlier 入门 tap would carry over into another level.
		switch (v.getId()) {

		case R.id.Button_rumen: // 入门
			PublicParameters.chengjiuguanli_musiclevel_rumen = "入门前";
			tiaozhuang("入门");
			break;

		case R.id.Button_chujiyi: // 初级一
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("初级1");
			break;

		case R.id.Button_chujier: // 初级二
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("初级2");
			break;

		case R.id.Button_chujisan: // 初级三
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("初级3");
			break;

		case R.id.Button_zhongjiyi: // 中级一
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("中级1");
			break;
		case R.id.Button_zhongjier: // 中级二
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("中级2");
			break;
		case R.id.Button_zhongjisan: // 中级三
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("中级3");
			break;
		case R.id.Button_gaojiyi: // 高级一
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("高级1");
			break;
		case R.id.Button_gaojier: // 高级二
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("高级2");
			break;
		case R.id.Button_gaojisan: // 高级三
			PublicParameters.chengjiuguanli_musiclevel_rumen = "";
			tiaozhuang("高级3");
			break;
		}
	}

	/**
	 * 跳转
	 */
	public void tiaozhuang(String level) {
		// The Intent carries no extras. These static fields are the only state this class hands
		// over with the launch, so both must be set before startActivity.
		PublicParameters.chengjiuguanli_musiclevel = level;

		Intent intent = new Intent(context, chengji_Dialog.class);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes a handle left open if the activity is destroyed during a load. After a completed
		// load the worker has already closed it.
		if (openData != null) // 关闭数据库
			openData.close();
		pubicfunction.unRegis(this, broadcastReceiver); // 注销广播

	}

	/**
	 * 重新获取数据
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A matching broadcast reloads the counts without showing the loading dialog, because
			// only onCreate calls showDialog.
			if (intent.getAction().toString()
					.equals("android.com.USERMANA_TO_CHENGJIU")) {
				Thread_Data();

			}
		}

	};



	/**
	 * Runs every query on a new thread so the main thread stays free. It reports back only through
	 * setflag, because the bars may be changed only on the main thread.
	 */
	public void Thread_Data() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Locks on the activity so that two loads, such as the first one and one
					// started by the broadcast, run one after the other. Otherwise they would
					// share openData and could close it under each other.
					synchronized (chengjiuguanli_content.this) {
					// A fresh handle is opened for each load and shared by all thirty queries
					// below, then closed before success is reported.
					openData = MyDataBaseAdapter.open();
					/*** 入门数据 */
					rummen_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count_remen(
									PublicParameters.userid, "入门", "入门前",
									openData).size();
					// 入门 alone uses the _remen and _rumenqian query forms, which take "入门前" as an
					// extra argument. The other nine levels pass only the level label.
					rumen_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count_rumenqian("入门",
									"入门前", PublicParameters.userid, openData);
					rumen_zongshu = myDataBaseAdapter
							.getMusicInfo_count_rumenqian("入门", "入门前",
									openData);

					// From here on each level makes the same three calls: the list size, then the
					// second count, then the level total from getMusicInfo_count.
					chuji1_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "初级1", openData)
							.size();
					chuji1_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("初级1",
									PublicParameters.userid, openData);
					chuji1_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"初级1", openData);

					/*** 初级2 */
					chuji2_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "初级2", openData)
							.size();
					chuji2_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("初级2",
									PublicParameters.userid, openData);
					chuji2_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"初级2", openData);

					/*** 初级3 */
					chuji3_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "初级3", openData)
							.size();
					chuji3_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("初级3",
									PublicParameters.userid, openData);
					chuji3_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"初级3", openData);

					/*** 中级1 */
					zhongji1_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "中级1", openData)
							.size();
					zhongji1_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("中级1",
									PublicParameters.userid, openData);
					zhongji1_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"中级1", openData);
					/*** 中级2 */
					zhongji2_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "中级2", openData)
							.size();
					zhongji2_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("中级2",
									PublicParameters.userid, openData);
					zhongji2_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"中级2", openData);

					/*** 中级3 */
					zhongji3_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "中级3", openData)
							.size();
					zhongji3_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("中级3",
									PublicParameters.userid, openData);
					zhongji3_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"中级3", openData);

					/*** 高级1 */
					gaoji1_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "高级1", openData)
							.size();
					gaoji1_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("高级1",
									PublicParameters.userid, openData);
					gaoji1_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"高级1", openData);

					/*** 高级2 */
					gaoji2_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "高级2", openData)
							.size();
					gaoji2_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("高级2",
									PublicParameters.userid, openData);
					gaoji2_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"高级2", openData);

					/*** 高级3 */
					gaoji3_kaoshi = myDataBaseAdapter
							.getStatistics_kaoshitongguo_count(
									PublicParameters.userid, "高级3", openData)
							.size();
					gaoji3_weichagnshi = myDataBaseAdapter
							.gettChengjiuWeiChangShi_count("高级3",
									PublicParameters.userid, openData);
					gaoji3_zongshu = myDataBaseAdapter.getMusicInfo_count(
							"高级3", openData);

					if (openData != null)
						// 关闭数据库
						openData.close();

					// Reached only when every query returns without throwing. Otherwise the catch
					// block closes the database and sends 2, which closes the loading dialog
					// without drawing the bars.
					setflag(1); // 设置标志位
					}
				} catch (Exception e) {
					// Runs outside the lock. Fields already written by this failed load keep their
					// new values but are not drawn, because message 2 skips DataDisplay and the
					// bars keep what they showed before.
					if (openData != null) // 关闭数据库
						openData.close();
					setflag(2);
				}
			}
		}).start();
	}

	/**
	 * 发送消息函数
	 * 
	 * @param values
	 */
	public void setflag(int values) {
		// Only values 1 and 2 have an effect in handleMessage.
		Message msg = new Message();
		msg.what = values;
		handler.sendMessage(msg);
	}

	/**
	 * 数据显示
	 */
	public void DataDisplay() {

		/**** 入门 */
		rumen_lianxi = (int) rumen_zongshu - rummen_kaoshi
				- (int) rumen_weichagnshi;
		// rumen_lianxi, just computed, is the total minus both loaded counts after truncating the
		// floats to int, e.g. 20 - 3 - 12 = 5, and it goes below zero if the counts exceed the
		// total. Dividing an int count by the float total gives a float share, scaled by 1000 and
		// truncated: 3 over 20 gives 150. A total of 0 turns 0/0f into NaN, which casts to 0, and
		// a non-zero count over 0 into Infinity, which casts to Integer.MAX_VALUE; ProgressBar
		// clamps values to its range.
		rumenProgressBar
				.setProgress((int) ((rummen_kaoshi / rumen_zongshu) * 1000));
		// The secondary value stacks two separately truncated shares, so the derived part is drawn
		// beyond the primary part. With the numbers above, 5/20*1000 = 250 plus 150 gives 400.
		rumenProgressBar
				.setSecondaryProgress((int) ((rumen_lianxi / rumen_zongshu) * 1000)
						+ (int) ((rummen_kaoshi / rumen_zongshu) * 1000));

		// Runs after the computed value: a non-zero share drawn below 30 is raised to 30, so it
		// stays visible. A count of 0 keeps the computed value.
		if (rumenProgressBar.getProgress() < 30 && rummen_kaoshi != 0) {
			// Example: a count of 2 with a total of 100 computes 20 and is shown as 30.
			rumenProgressBar.setProgress(30);

		}

		// Likewise, with practised pieces the stacked secondary value is at least 40.
		if (rumenProgressBar.getSecondaryProgress() < 40 && rumen_lianxi != 0) {
			// Example: a derived count of 1 with nothing passed and a total of 100 computes 10 and
			// is shown as 40. The test reads the secondary value set above and does not depend on
			// the primary raise just before.
			rumenProgressBar.setSecondaryProgress(40);
		}



		/**** 初级1 */
		chuji1_lianxi = (int) chuji1_zongshu - chuji1_kaoshi
				- (int) chuji1_weichagnshi;

		// 初级1 through 高级3 repeat the 入门 steps with their own fields: derive the count, set both
		// values, then apply the 30 and 40 minimums.
		chujiyiProgressBar
				.setProgress((int) ((chuji1_kaoshi / chuji1_zongshu) * 1000));
		chujiyiProgressBar
				.setSecondaryProgress((int) ((chuji1_lianxi / chuji1_zongshu) * 1000)
						+ (int) ((chuji1_kaoshi / chuji1_zongshu) * 1000));

		if (chujiyiProgressBar.getProgress() < 30 && chuji1_kaoshi != 0) {
			chujiyiProgressBar.setProgress(30);

		}

		if (chujiyiProgressBar.getSecondaryProgress() < 40 && chuji1_lianxi != 0) {
			chujiyiProgressBar.setSecondaryProgress(40);
		}



		/**** 初级2 */
		chuji2_lianxi = (int) chuji2_zongshu - chuji2_kaoshi
				- (int) chuji2_weichagnshi;

		chujierProgressBar
				.setProgress((int) ((chuji2_kaoshi / chuji2_zongshu) * 1000));
		chujierProgressBar
				.setSecondaryProgress((int) ((chuji2_lianxi / chuji2_zongshu) * 1000)
						+ (int) ((chuji2_kaoshi / chuji2_zongshu) * 1000));

		if (chujierProgressBar.getProgress() < 30 && chuji2_kaoshi != 0) {

			chujierProgressBar.setProgress(30);
		}

		if (chujierProgressBar.getSecondaryProgress() < 40 && chuji2_lianxi != 0) {

			chujierProgressBar.setSecondaryProgress(40);
		}

		/**** 初级3 */
		chuji3_lianxi = (int) chuji3_zongshu - chuji3_kaoshi
				- (int) chuji3_weichagnshi;

		chujisanProgressBar
				.setProgress((int) ((chuji3_kaoshi / chuji3_zongshu) * 1000));
		chujisanProgressBar
				.setSecondaryProgress((int) ((chuji3_lianxi / chuji3_zongshu) * 1000)
						+ (int) ((chuji3_kaoshi / chuji3_zongshu) * 1000));

		if (chujisanProgressBar.getProgress() < 30 && chuji3_kaoshi != 0) {

			chujisanProgressBar.setProgress(30);
		}
		if (chujisanProgressBar.getSecondaryProgress() < 40 && chuji3_lianxi != 0) {

			chujisanProgressBar.setSecondaryProgress(40);
		}

		/**** 中级1 */

		zhongji1_lianxi = (int) zhongji1_zongshu - zhongji1_kaoshi
				- (int) zhongji1_weichagnshi;

		zhongjiyiProgressBar
				.setProgress((int) ((zhongji1_kaoshi / zhongji1_zongshu) * 1000));
		zhongjiyiProgressBar
				.setSecondaryProgress((int) ((zhongji1_lianxi / zhongji1_zongshu) * 1000)
						+ (int) ((zhongji1_kaoshi / zhongji1_zongshu) * 1000));

		if (zhongjiyiProgressBar.getProgress() < 30 && zhongji1_kaoshi != 0) {

			zhongjiyiProgressBar.setProgress(30);
		}
		if (zhongjiyiProgressBar.getSecondaryProgress() < 40 && zhongji1_lianxi != 0) {

			zhongjiyiProgressBar.setSecondaryProgress(40);
		}

		/**** 中级2 */
		zhongji2_lianxi = (int) zhongji2_zongshu - zhongji2_kaoshi
				- (int) zhongji2_weichagnshi;

		zhongjierProgressBar
				.setProgress((int) ((zhongji2_kaoshi / zhongji2_zongshu) * 1000));
		zhongjierProgressBar
				.setSecondaryProgress((int) ((zhongji2_lianxi / zhongji2_zongshu) * 1000)
						+ (int) ((zhongji2_kaoshi / zhongji2_zongshu) * 1000));

		if (zhongjierProgressBar.getProgress() < 30 && zhongji2_kaoshi != 0) {

			zhongjierProgressBar.setProgress(30);
		}

		if (zhongjierProgressBar.getSecondaryProgress() < 40 && zhongji2_lianxi != 0) {

			zhongjierProgressBar.setSecondaryProgress(40);
		}


		/**** 中级3 */
		zhongji3_lianxi = (int) zhongji3_zongshu - zhongji3_kaoshi
				- (int) zhongji3_weichagnshi;

		zhongjisanProgressBar
				.setProgress((int) ((zhongji3_kaoshi / zhongji3_zongshu) * 1000));
		zhongjisanProgressBar
				.setSecondaryProgress((int) ((zhongji3_lianxi / zhongji3_zongshu) * 1000)
						+ (int) ((zhongji3_kaoshi / zhongji3_zongshu) * 1000));

		if (zhongjisanProgressBar.getProgress() < 30 && zhongji3_kaoshi != 0) {

			zhongjisanProgressBar.setProgress(30);
		}

		if (zhongjisanProgressBar.getSecondaryProgress() < 40 && zhongji3_lianxi != 0) {

			zhongjisanProgressBar.setSecondaryProgress(40);
		}


		/**** 高级1 */
		gaoji1_lianxi = (int) gaoji1_zongshu - gaoji1_kaoshi
				- (int) gaoji1_weichagnshi;


		gaojiyiProgressBar
				.setProgress((int) ((gaoji1_kaoshi / gaoji1_zongshu) * 1000));
		gaojiyiProgressBar
				.setSecondaryProgress((int) ((gaoji1_lianxi / gaoji1_zongshu) * 1000)
						+ (int) ((gaoji1_kaoshi / gaoji1_zongshu) * 1000));

		if (gaojiyiProgressBar.getProgress() < 30 && gaoji1_kaoshi != 0) {

			gaojiyiProgressBar.setProgress(30);
		}
		if (gaojiyiProgressBar.getSecondaryProgress() < 40 && gaoji1_lianxi != 0) {

			gaojiyiProgressBar.setSecondaryProgress(40);
		}


		/**** 高级2 */

		gaoji2_lianxi = (int) gaoji2_zongshu - gaoji2_kaoshi
				- (int) gaoji2_weichagnshi;

		gaojierProgressBar
				.setProgress((int) ((gaoji2_kaoshi / gaoji2_zongshu) * 1000));
		gaojierProgressBar
				.setSecondaryProgress((int) ((gaoji2_lianxi / gaoji2_zongshu) * 1000)
						+ (int) ((gaoji2_kaoshi / gaoji2_zongshu) * 1000));

		if (gaojierProgressBar.getProgress() < 30 && gaoji2_kaoshi != 0) {

			gaojierProgressBar.setProgress(30);
		}

		if (gaojierProgressBar.getSecondaryProgress() < 40 && gaoji2_lianxi != 0) {

			gaojierProgressBar.setSecondaryProgress(40);
		}

		/**** 高级3 */

		gaoji3_lianxi = (int) gaoji3_zongshu - gaoji3_kaoshi
				- (int) gaoji3_weichagnshi;

		gaojisanProgressBar
				.setProgress((int) ((gaoji3_kaoshi / gaoji3_zongshu) * 1000));
		gaojisanProgressBar
				.setSecondaryProgress((int) ((gaoji3_lianxi / gaoji3_zongshu) * 1000)
						+ (int) ((gaoji3_kaoshi / gaoji3_zongshu) * 1000));

		if (gaojisanProgressBar.getProgress() < 30 && gaoji3_kaoshi != 0) {

			gaojisanProgressBar.setProgress(30);
		}
		if (gaojisanProgressBar.getSecondaryProgress() < 40 && gaoji3_lianxi != 0) {

			gaojisanProgressBar.setSecondaryProgress(40);
		}


	}

	/***
	 * 显示对话框
	 */
	public void showDialog() {
		// createDialogFactory builds the dialog with this text. It is kept in loadingDialog so
		// that dismissDialog can close it later.
		loadingDialog = createDialogFactory.createDialog(this, "数据加载...");
		loadingDialog.show();

	}

	/**
	 * 隐藏对话框
	 */
	public void dismissDialog() {

		// Clearing the field after dismissal makes later calls do nothing, whether they come from
		// the handler, from onPause or from a broadcast reload.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the loading dialog when the screen is left. A load still running completes, and
		// its message still redraws the bars, because dismissDialog then has nothing to close.
		dismissDialog(); // 隐藏对话框
	}
}
