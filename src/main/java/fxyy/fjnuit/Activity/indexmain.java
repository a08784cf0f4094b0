/*
 * Runs the home screen. Module and tool buttons and saved shortcuts all open an activity of this
 * package by class name through pageCut, and the settings-and-help popup hands its buttons to
 * onSetHelpClick. Bluetooth state reaches the screen as BluetoothEvent and DisplayEvent objects on
 * the RxBus; the subscriptions are made in onCreate and disposed in onDestroy. When link_mode is
 * 1, the auto-connect service is started and bound, and the Bluetooth button only acts once the
 * bind callback has set btcBound. Login returns with request and result code 101, after which the
 * latest role is selected and statistics are uploaded.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import pingjia.fjfxyy.wjg.client.Controller.Thread_date_pj_V10;
import pingjia.fjfxyy.wjg.client.Controller.config;
import xx.fjnuit.Adapter.ExportDataBase;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Control.RxBus;
import xx.fjnuit.Global.MusicFilePatch;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.communicate.UIGame;

/**
 * 主界面：模块入口、工具入口、快捷方式、设置与帮助面板、蓝牙状态。
 * SplashActivity 认证通过后进入；桌面小部件点击进入时转到任务的每日页面。
 */
public class indexmain extends Activity implements View.OnClickListener {

	/** 蓝牙连接状态（BTAutoConnService、ClassicBluetoothActivity 发出），驱动蓝牙图标。 */
	public static class BluetoothEvent {
		/**
		 * true switches the Bluetooth icon to indexmain_lanyalj, false to indexmain_lanyadk.
		 */
		public boolean connected;

		public BluetoothEvent(boolean connected) {
			this.connected = connected;
		}
	}

	/** 蓝牙调试信息，勾选蓝牙调试时显示。 */
	public static class DisplayEvent {
		public String msg;

		public DisplayEvent(String msg) {
			this.msg = msg;
		}
	}

	/** 备份、还原的表（ExportDataBase 能还原的表） */
	static final String[] BACKUP_TABLES = { "User", "NoteManager", "pianoRecord",
			"PrimaryTaskRecord", "StatisticsInfo", "Statis_exam", "Task", "TaskFinish",
			"UpdataRecord", "MusicCollection", "gamer" };

	/**
	 * 模块和工具按钮打开的界面，与快捷方式一样按类名打开（menu 表存的也是类名）
	 */
	static final int[] PAGE_IDS = { R.id.ImageButton_index_library, R.id.ImageButton_index_game,
			R.id.ImageButton_index_task, R.id.ImageButton_index_steward, R.id.ImageButton_index_tools,
			R.id.ImageButton_index_babyapp, R.id.ImageButton_index_Metronome,
			R.id.ImageButton_index_recorder, R.id.ImageButton_index_jiaozhun,
			R.id.ImageButton_index_notebook, R.id.ImageButton_index_encyclopaedia };
	/**
	 * Must keep the same length and order as PAGE_IDS, because onClick pairs the two by index. For
	 * example, entry 0 maps ImageButton_index_library to ziliaoku_main, and entry 10 maps the
	 * encyclopaedia button to DictionaryActivity.
	 */
	static final String[] PAGE_CLASSES = { "ziliaoku_main", "game_menu", "taskActivity",
			"zhanghaoguanli_main", "toolsActivity", "babyApp", "metronome_view", "AudioMain",
			"turnnerActivity", "bijiguanli", "DictionaryActivity" };

	/**
	 * Shared by the user lookup in onCreate, the shortcut list, and the login result handling.
	 */
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	Button Button_lanya;
	LinearLayout LinearLayout_shortcut;
	HorizontalScrollView HorizontalScrollViewProgress;
	PopupWindow sethelpPopupWindow;
	/**
	 * Holds both RxBus subscriptions, so that onDestroy can drop them together; no event then
	 * touches this activity's views after it is destroyed.
	 */
	CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Set only by onServiceConnected, so it stays null while btcBound is false.
	 */
	BTAutoConnService mAutoConnService;
	boolean btcBound;// 标志服务是否绑定
	/**
	 * Once bound, the service immediately starts its device finder. The Bluetooth button can only
	 * call switchStatus after this callback has run.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			btcBound = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mAutoConnService = ((BTAutoConnService.AutoBinder) service).getService();
			btcBound = true;
			mAutoConnService.startupFinder();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.indexmain);

		// 启动时加载：头像资源、本机MAC、最近使用的角色
		new config().loadHeadRes();
		PublicParameters.mac = new Pubicfunction().getMac_Liunx(this);
		myDataBaseAdapter.getLatestUser();
		// Restores the debug flag that the checkbox in the settings panel saves under debug_bt, so
		// logging stays on across launches.
		if (getSharedPreferences("action", MODE_PRIVATE).getBoolean("debug_bt", false)) {
			BTLog.setEnabled(true); // 蓝牙调试 as saved in the panel
		}

		int[] ids = { R.id.Button_denglu, R.id.Button_message, R.id.Button_lanya,
				R.id.ImageButton_index_library, R.id.ImageButton_index_game,
				R.id.ImageButton_index_task, R.id.ImageButton_index_steward,
				R.id.ImageButton_index_tools, R.id.ImageButton_index_exit,
				R.id.ImageButton_index_sethelp, R.id.ImageButton_index_babyapp,
				R.id.ImageButton_index_Metronome, R.id.ImageButton_index_recorder,
				R.id.ImageButton_index_jiaozhun, R.id.ImageButton_index_notebook,
				R.id.ImageButton_index_encyclopaedia, R.id.Button_progress_left_arrow,
				R.id.Button_progress_right_arrow };
		// All these views share this activity as their listener; onClick tells them apart by view
		// id.
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		Button_lanya = (Button) findViewById(R.id.Button_lanya);
		// The first icon comes from the service's accessMode. Later changes arrive as
		// BluetoothEvent.
		Button_lanya.setBackgroundResource(BTAutoConnService.accessMode ? R.drawable.indexmain_lanyalj
				: R.drawable.indexmain_lanyadk); // 服务保持着的连接
		LinearLayout_shortcut = (LinearLayout) findViewById(R.id.LinearLayout_shortcut);
		HorizontalScrollViewProgress = (HorizontalScrollView) findViewById(R.id.HorizontalScrollViewProgress);

		// observeOn(mainThread) applies the icon change on the UI thread, whichever thread posted
		// the event.
		disposables.add(RxBus.getDefault().toObserverable().ofType(BluetoothEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BluetoothEvent>() {
					@Override
					public void accept(BluetoothEvent e) throws Exception {
						Button_lanya.setBackgroundResource(e.connected ? R.drawable.indexmain_lanyalj
								: R.drawable.indexmain_lanyadk);
					}
				}));
		// Every message is logged, but the on-screen ToastRectView appears only while BTLog is
		// enabled.
		disposables.add(RxBus.getDefault().toObserverable().ofType(DisplayEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<DisplayEvent>() {
					@Override
					public void accept(DisplayEvent e) throws Exception {
						BTLog.i("indexmain", e.msg);
						if (BTLog.isEnabled()) {
							new ToastRectView(indexmain.this, e.msg).show();
						}
					}
				}));

		// link_mode defaults to 1, which is Bluetooth. With 0 (USB), neither start nor bind
		// happens. Because the service is also started, not only bound, it keeps running after
		// onDestroy unbinds. The mode is checked only here, so a switch in the panel takes effect
		// on the next creation of this screen.
		if (BTProfile.getInstance(this).getShared().getInt("link_mode", 1) == 1) {
			startService(new Intent(this, BTAutoConnService.class));
			bindService(new Intent(this, BTAutoConnService.class), mServiceConnection,
					Context.BIND_AUTO_CREATE);
		}

		// 桌面小部件进入：转到任务（taskActivity 显示每日任务并清除标识）
		if (PublicParameters.activityForwardFlag == 1) {
			// Runs after the views and service are set up, so the home screen is still underneath
			// when the task page opens.
			pageCut("taskActivity");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, so shortcuts added or removed on other screens show up when
		// returning here.
		showShortCut();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 登录成功后取该账号最近的角色，重传未上传的记录并同步该账号的角色（userManagerBind）
		if (requestCode == 101 && resultCode == 101) {
			myDataBaseAdapter.updateUserIsSelect(myDataBaseAdapter.getLatestUser()); // 该账号最近的角色即当前角色，如选中角色一样记下
			PublicParameters.loginName = config.user_account;
			new Thread_date_pj_V10().uploadStatisticsInfo(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both RxBus subscriptions before the views go away.
		disposables.dispose();
		// Unbinds only if the connection callback ran. This matches the only place where btcBound
		// becomes true.
		if (btcBound) {
			unbindService(mServiceConnection);
			btcBound = false;
		}
		// The popup keeps a window of its own, so the last one opened is dismissed here.
		if (sethelpPopupWindow != null) {
			sethelpPopupWindow.dismiss();
		}
	}

	/**
	 * 快捷方式：menu 表里其他界面长按保存的类名，按钮显示该界面在清单里的名称，点击打开，长按删除。
	 */
	void showShortCut() {
		// Cleared first; otherwise each resume would append a second copy of every shortcut
		// button.
		LinearLayout_shortcut.removeAllViews();
		List<HashMap<String, Object>> list = myDataBaseAdapter.getMusicShortCut();
		for (HashMap<String, Object> map : list) {
			// The stored value is a bare class name, resolved against this package as in pageCut.
			final String name = map.get("name").toString();
			Button button = new Button(this);
			button.setText(getPackageManager().resolveActivity(new Intent().setClassName(this, getPackageName() + "." + name), 0).loadLabel(getPackageManager()));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 先设好该界面原来的入口设的状态：音符游戏如音乐气球的乐器模式（debateMusicGame 载入图片、设好按键与模式），
					// 曲谱库不在任务选曲中（如 ziliaoku_main）
					if (name.equals("game_note")) {
						debateMusicGame.initImageview(indexmain.this);
						UIGame.isGameNote = true;
						PublicParameters.noteistrue = true;
						GameNoteSurfaceView.moshi = 2;
					} else if (name.equals("yuepuguanliMain")) {
						PublicParameters.isCJsend = false;
					}
					pageCut(name);
				}
			});
			button.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// After the row is deleted, the whole bar is rebuilt from the menu table
					// rather than removing just this button.
					myDataBaseAdapter.deleteName(name);
					Toast.makeText(indexmain.this, "删除快捷方式成功！", Toast.LENGTH_SHORT).show();
					showShortCut();
					return true;
				}
			});
			LinearLayout_shortcut.addView(button);
		}
	}

	/**
	 * 按类名打开本包的界面
	 */
	void pageCut(String activity) {
		// For example, "taskActivity" becomes getPackageName() + ".taskActivity". The class must
		// therefore live under the package name, or no activity matches.
		startActivity(new Intent().setClassName(this, getPackageName() + "." + activity));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_denglu:
			// Request code 101 is the one onActivityResult checks, together with result code 101.
			startActivityForResult(new Intent().setClassName(this, getPackageName() + ".OnlineAuthActivity"), 101);
			break;
		case R.id.Button_message:
			// Named with a fixed full class name, unlike the pageCut targets.
			startActivity(new Intent().setClassName(this, "xx.fjnuit.pingjia.frame.Message_Main"));
			break;
		case R.id.Button_lanya:
			if (btcBound) {
				mAutoConnService.switchStatus();
			}
			break;
		case R.id.ImageButton_index_exit:
			finish();
			break;
		case R.id.ImageButton_index_sethelp:
			showSetHelp();
			break;
		case R.id.Button_progress_left_arrow:
			HorizontalScrollViewProgress.fullScroll(View.FOCUS_LEFT);
			break;
		case R.id.Button_progress_right_arrow:
			HorizontalScrollViewProgress.fullScroll(View.FOCUS_RIGHT);
			break;
		default:
			// Any id not handled above is looked up in PAGE_IDS. An id found in neither opens
			// nothing.
			for (int i = 0; i < PAGE_IDS.length; i++) {
				if (PAGE_IDS[i] == v.getId()) {
					pageCut(PAGE_CLASSES[i]);
				}
			}
		}
	}

	/**
	 * 设置与帮助面板
	 */
	void showSetHelp() {
		View view = LayoutInflater.from(this).inflate(R.layout.indexmain_sethelp, null);
		// The final true makes the popup focusable, so it takes touches and the back key while
		// shown.
		sethelpPopupWindow = new PopupWindow(view,
				getResources().getDimensionPixelSize(R.dimen.popup_width),
				getResources().getDimensionPixelSize(R.dimen.popup_heigth), true);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the action runs, so pages opened by the action are
				// not covered by it.
				sethelpPopupWindow.dismiss();
				onSetHelpClick(v.getId());
			}
		};
		int[] ids = { R.id.Button_VersionUpdate, R.id.Button_shujigengxin,
				R.id.Button_BrightnessSettings, R.id.Button_NetworkSettings, R.id.Button_beifen,
				R.id.Button_huanyuan, R.id.Button_huyang_alarmclock, R.id.Button_datarecv_switcher,
				R.id.Button_clear_bt_cache, R.id.Button_bangzhupingmu, R.id.Button_userinfo,
				R.id.Button_OfficerNetwork, R.id.Button_FeedBack, R.id.Button_UpdateTheme,
				R.id.Button_SetBackground };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(listener);
		}
		Button datarecv = (Button) view.findViewById(R.id.Button_datarecv_switcher);
		// Shows the link mode currently saved, the same value the switcher button toggles.
		datarecv.setText(getString(R.string.DataTransfer) + (getLinkMode() == 1 ? ": 蓝牙" : ": USB"));
		CheckBox bt_debug = (CheckBox) view.findViewById(R.id.CheckBox_bt_debug);
		bt_debug.setChecked(BTLog.isEnabled());
		bt_debug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				BTLog.setEnabled(isChecked);
				// BTAutoConnService 读 action 里的 debug_bt，显示收到的数据
				getSharedPreferences("action", MODE_PRIVATE).edit().putBoolean("debug_bt", isChecked).apply();
			}
		});
		sethelpPopupWindow.showAtLocation((View) findViewById(R.id.ImageButton_index_sethelp),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * 版本更新：下载服务器的 APK_config.txt，首行为最新版本号，与本机版本比较。
	 */
	void checkVersion() {
		// Falls back to internal cache storage when external cache storage is unavailable.
		final String dir = getExternalCacheDir() == null ? getCacheDir().getPath() : getExternalCacheDir().getPath();
		// The download runs off the UI thread. Its result is shown back on the UI thread through
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String tip;
				try {
					new Pubicfunction().down_file(PublicParameters.pianoserverLoadUrl
							+ PublicParameters.pianoupdateApkDirectory + PublicParameters.VERconfigLoadUrl, dir);
					List<String> lines = new ReadWriteFile().readFileData_GBK(dir + "/" + PublicParameters.VERconfigLoadUrl);
					// An empty file counts as the installed version, so the user is told it is up
					// to date.
					String latest = lines.isEmpty() ? PublicParameters.VERSIONS : lines.get(0).trim();
					// Only string equality is tested. Any first line that differs from VERSIONS,
					// even an older one, is reported as a new version.
					tip = latest.equals(PublicParameters.VERSIONS) ? "已是最新版本 " + latest : "发现新版本 " + latest;
				} catch (Exception e) {
					// Any failure while downloading or reading the file produces the same network
					// error message.
					tip = "网络连接异常!";
				}
				final String text = tip;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(indexmain.this, text, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}

	/**
	 * 备份文件：FloorData1/DateBachup 下钢琴 painoExport（电子琴 elecExport）目录里的“本机MAC.txt”
	 */
	ExportDataBase exportDataBase() {
		// The static path is set before the ExportDataBase is built; the backup and restore cases
		// below read DateBachupPath after this call.
		ExportDataBase.DateBachupPath = Pubicfunction.getDataBachup(PublicParameters.music_cate) + PublicParameters.mac + ".txt";
		return new ExportDataBase(this);
	}

	int getLinkMode() {
		return BTProfile.getInstance(this).getShared().getInt("link_mode", 1);
	}

	void onSetHelpClick(int id) {
		switch (id) {
		case R.id.Button_VersionUpdate:
			checkVersion();
			break;
		case R.id.Button_shujigengxin:
			new MusicFilePatch(this);
			break;
		case R.id.Button_BrightnessSettings:
			startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
			break;
		case R.id.Button_NetworkSettings:
			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			break;
		case R.id.Button_beifen:
			ExportDataBase backup = exportDataBase();
			backup.delFile(ExportDataBase.DateBachupPath);// 追加写入，先删去上次的备份
			backup.backupsDatabase(BACKUP_TABLES);
			Toast.makeText(this, R.string.CloudBackup, Toast.LENGTH_SHORT).show();
			break;
		case R.id.Button_huanyuan:
			// 先读入本机现有数据，再从备份文件补回其中没有的记录
			ExportDataBase restore = exportDataBase();
			restore.restoreDatabase_Select(BACKUP_TABLES);
			restore.readSQLFileData_UTF(ExportDataBase.DateBachupPath);
			Toast.makeText(this, R.string.DataRecovery, Toast.LENGTH_SHORT).show();
			break;
		case R.id.Button_huyang_alarmclock:
			pageCut("ClockMain");
			break;
		case R.id.Button_datarecv_switcher:
			// 0 USB，1 蓝牙
			BTProfile.getInstance(this).save("link_mode", getLinkMode() == 1 ? 0 : 1);
			// Reads the mode back after saving it. For example, a saved 1 becomes 0, and the toast
			// shows "USB".
			Toast.makeText(this, getLinkMode() == 1 ? "蓝牙" : "USB", Toast.LENGTH_SHORT).show();
			break;
		case R.id.Button_clear_bt_cache:
			// clear() returns the text that the toast displays.
			Toast.makeText(this, BTProfile.getInstance(this).clear(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.Button_bangzhupingmu:
			pageCut("flash");
			break;
		case R.id.Button_userinfo:
			pageCut("UserRegActivity");
			break;
		case R.id.Button_OfficerNetwork:
			pageCut("guanwang");
			break;
		case R.id.Button_FeedBack:
			pageCut("xinxifankui");
			break;
		case R.id.Button_UpdateTheme:
			pageCut("genghuanzhuti");
			break;
		case R.id.Button_SetBackground:
			pageCut("beijingshezhi");
			break;
		}
	}
}
