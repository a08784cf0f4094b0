/*
 * Base activity that talks to a piano-key device over Bluetooth, sending hex command strings
 * through mProxy over either classic SPP or BLE. CMDThread builds a command queue from the mode
 * and the device state cached in BTProfile, then sends it one command at a time. After each send
 * it waits up to two seconds on the queue's monitor until dataMonitor passes a received byte to
 * emitNext. displayData turns reply bytes of 0xF0 and above into a cached state through cmdMap, so
 * the next queue starts where the device left off. Key bytes (bit 0x80 set for press, low seven
 * bits the key) are paired press-to-release in byteLists and counted for the statistics text.
 */
package com.ds.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ds.CommandListenerAdapter;
import com.ds.MyProgressDialog;
import com.zennotec.conn.BluetoothConnectProxy;
import com.zennotec.conn.BluetoothDeviceFinder;
import com.zennotec.conn.ble.BLETools;
import com.zennotec.conn.ble.GattAttributes;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.impl.Protocol;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.indexmain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import xx.fjnuit.Control.RxBus;

/**
 * Lint's API-level check is silenced; the newer calls in onCreate and showFailResult are guarded
 * by SDK_INT checks at run time.
 */
@SuppressLint("NewApi")
public abstract class BTActivity extends FragmentActivity {
	
	private final String TAG = "BTActivity";
	/**
	 * 请求打开蓝牙的请求码
	 */
	protected final int REQUEST_ENABLE_BT = 0xffff;
	/**
	 * Read only in onCreate, so a change after onCreate has run no longer affects the enable
	 * prompt.
	 */
	protected boolean inspectionBT = true;
	final int ANDROID_VERSION = Build.VERSION.SDK_INT;

	protected BluetoothAdapter mBluetoothAdapter;
	protected BluetoothDeviceFinder mFinder;
	protected BluetoothConnectProxy mProxy;
	/**
	 * Set by CMDThread.run to its own mode; displayData reads it to choose the fallback state for
	 * unmapped replies.
	 */
	public int mMode;

	public Dialog mFailResultDialog;
	MyProgressDialog mPro;

	protected String mSN;
	
	/**
	 * Persistent store for the latest device state, hardware_banlv_version and link_mode; fetched
	 * in onCreate, so it is null before then.
	 */
	protected BTProfile mBtProfile;
	
	/**
	 * Created with the activity, so runnables posted here run on that thread; CMDThread uses it
	 * for listener callbacks and count clearing.
	 */
	protected Handler btHandler = new Handler();




	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// BluetoothManager is available from API 18; both paths can give a null adapter on
		// hardware without Bluetooth.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

			final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

			mBluetoothAdapter = bluetoothManager.getAdapter();

		} else {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		mPro = new MyProgressDialog(BTActivity.this, "建立连接");
		mPro.setCanceledOnTouchOutside(false);
		
		if (getIntent().getExtras() != null) { // 设置Actionbar标题
			setTitle(getIntent().getExtras().getString("title"));
		}
		mBtProfile = BTProfile.getInstance(this);
		
		BTLog.i(TAG, "onCreate latest cached cmd:" + mBtProfile.getLastestCmd());
		
		//蓝牙返回值与缓存指令的映射
		cmdMap.put("F0", "E9");
		// With the F0 entry above, a reply byte Fn is cached as state En, except that F0 becomes
		// E9; F3 and F5 have no entry.
		cmdMap.put("F1", "E1");
		cmdMap.put("F2", "E2");
		cmdMap.put("F4", "E4");
		cmdMap.put("F6", "E6");
		cmdMap.put("F7", "E7");
		
		// A missing adapter also triggers the request, and the answer comes back tagged with
		// REQUEST_ENABLE_BT.
		if (inspectionBT && (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bt_menu, menu);
		menu.setGroupVisible(R.id.group_tool, false);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	/**
	 * 获取执行指令队列
	 * 
	 * @param mode
	 * @return
	 */
	private LinkedList<String> fetchCmdQueue(int mode) {
		// Picks the steps still needed from the cached state. For example, with state null and
		// MODE_PLAYING the queue is E9, N/A, E1, 6F, E2; with state E1 it shortens to 6F, E2.
		String status = mBtProfile.getLastestCmd();
		BTLog.i(TAG, "fetchCmdQueue:" + status);
		LinkedList<String> list = new LinkedList<String>();

		// A substring test, so a cached E2 or E4 restarts from the full sequence, just as a null
		// state does.
		if (status == null || "E2E4".contains(status)) {
			if (mode == MODE_CALIBRATION) {
				list.addAll(Arrays.asList("E9", "N/A", "E1", "E6"));
			} else if (mode == MODE_PLAYING) {
				list.addAll(Arrays.asList("E9", "N/A", "E1", "6F", "E2"));
			}else if (mode == MODE_READ_REMOTE_ID) {
				list.addAll(Arrays.asList("E9", "N/A", "E1", "DA"));
			}
			else if(mode==MODE_GENTAN){
				list.addAll(Arrays.asList("E9", "N/A", "E1", "6F","59"));
			}
			else {
				list.add("E9");
			}
		} else if ("E6E7".contains(status)) {
			if (mode == MODE_CALIBRATION) {
				list.addAll(Arrays.asList("E7", "N/A", "E6"));
			} else if (mode == MODE_PLAYING) {
				list.addAll(Arrays.asList("E7", "N/A", "6F", "E2"));
			}else if (mode == MODE_READ_REMOTE_ID) {
				list.addAll(Arrays.asList("E7", "N/A", "DA"));
			}
			else if(mode==MODE_GENTAN){
				list.addAll(Arrays.asList("E7", "N/A", "6F","59"));
			}
			else {
				list.addAll(Arrays.asList("E7", "E9"));
			}
		} else if ("E1".equals(status)) {
			if (mode == MODE_CALIBRATION) {
				list.add("E6");
			} else if (mode == MODE_PLAYING) {
				list.addAll(Arrays.asList("6F", "E2"));
			} else if (mode == MODE_READ_REMOTE_ID) {
				list.add("DA");
			}
			else if(mode==MODE_GENTAN){
				list.addAll(Arrays.asList("6F","59"));
			}
			else {
				list.add("E9");
			}
		} else if ("E9".equals(status)) {
			if (mode == MODE_CALIBRATION) {
				list.addAll(Arrays.asList("N/A", "E1", "E6"));
			} else if (mode == MODE_PLAYING) {
				list.addAll(Arrays.asList("N/A", "E1", "6F", "E2"));
			}else if (mode == MODE_READ_REMOTE_ID) {
				list.addAll(Arrays.asList("N/A", "E1", "DA"));
			}
			else if(mode==MODE_GENTAN){
				list.addAll(Arrays.asList("N/A", "E1", "6F","59"));
			}
			else {
				list.add("E9");
			}
		} else {
			// An unknown state yields an empty queue, so CMDThread sends nothing and goes straight
			// to scheduling onFinish.
			BTLog.e(TAG, "uncatch command status:" + status);
		}
		return list;
	}

	private HashMap<String, String> cmdMap = new HashMap<String, String>();
	/**
	 * When set, dataMonitor passes each received byte to it as the reply to the pending command.
	 */
	protected CMDThread cmdthread;
	/**
	 * Set when F2 or D9 is received; only clearPlayMode resets it.
	 */
	protected boolean playMode;
	final String NA = "N/A";
	protected String recvCMD;
	/**
	 * Keys are the low seven bits of note bytes seen since the last clearPlayMode; each value is
	 * 1, with no counting of repeats.
	 */
	protected SparseIntArray missNotes = new SparseIntArray();

	/**
	 * Only bytes of 0xF0 and above change the cached state. Example: 0xF2 becomes "F2", cmdMap
	 * gives E2, and the next fetchCmdQueue takes the E2 branch.
	 */
	protected void displayData(byte[] data) {
		{
			for (int i = 0; i < data.length; i++) {
				// Formatting a byte with %02X gives its unsigned two-digit form, so byte -14
				// becomes "F2", matching the cmdMap keys.
				recvCMD = String.format("%02X", data[i]);
				// The mask undoes sign extension, so 0xF2 compares as 242, not -14.
				int serialComd = data[i] & 0xff;
				if (serialComd >= 0xf0) {
					String cmd = cmdMap.get(recvCMD);
					BTLog.d(TAG, recvCMD + "====save cmd is " + cmd);
					// In read-remote-id mode, any unmapped reply byte of 0xF0 or above is stored
					// as E1.
					if (cmd == null && mMode == MODE_READ_REMOTE_ID) {
						mBtProfile.saveLastestCmd("E1");
					} else if (cmd != null) {
						mBtProfile.saveLastestCmd(cmd);
					}
				}
			}
		}
	}

	/**
	 * Runs the received-byte side of the command handshake. Each byte wakes the waiting CMDThread,
	 * F1 clears the key counts, and every byte below 0xF0 except 6F is recorded as a seen key.
	 */
	protected void dataMonitor(byte[] data) {

		for (int i = 0; i < data.length; i++) {
			String str = String.format("%02X", data[i]);
			BTLog.i(TAG, "dataMonitor:" + str);
			if (cmdthread != null) {
				cmdthread.emitNext(str);
			}
			if (TextUtils.equals(str, "F2") || TextUtils.equals(str, "D9")) {
				playMode = true;
			}
			if (str.equals("F1")) {
				clearUICompat();
			}

			recvCMD = str;

			if (!"6F".equals(str)) {
				// Press 0x85 and release 0x05 both map to key 5, so a key counts once whichever
				// arrives first.
				int note = data[i] & 0xff;
				if (note < 0xf0) {
					int key = (note & 0x7f);
					// get with default -1 serves as an absence test, so only the first sighting
					// writes the entry.
					if (-1 == missNotes.get(key, -1)) { // get(key, -1) 在key不存在时返回-1
						missNotes.put(key, (int) 1);
					}
				}
			}
		}
		return;
	}

	protected void clearPlayMode() {
		missNotes.clear();
		recvCMD = null;
		playMode = false;
	}

	/**
	 * Each field is made focusable 300 ms later through btHandler, one posted runnable per
	 * EditText.
	 */
	public void delayFocusable(final EditText... editTexts) {

		for (final EditText e : editTexts) {
			btHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					e.setFocusable(true);
					e.setFocusableInTouchMode(true);
				}
			}, 300);
		}
	}

	/**
	 * Instance constants compared against CMDThread's mode. MODE_RESET lengthens the onFinish
	 * delay, and MODE_RESET and MODE_GENTAN_LEDOFF both fall to fetchCmdQueue's final else
	 * branches.
	 */
	public final int MODE_PLAYING = 100, MODE_CALIBRATION = 101, MODE_RESET = 102, MODE_READ_REMOTE_ID = 103,
			MODE_GENTAN = 104, MODE_GENTAN_LEDOFF = 105;

	/**
	 * Converts the hex text to bytes and writes them using the proxy's protocol. A false return,
	 * from a null proxy, an unknown protocol or a failed write, makes CMDThread stop.
	 */
	private boolean fasongCmd(String CMD) {
		if (mProxy != null) {
			byte data[] = BLETools.getHexBytes(CMD);
			int protocol = mProxy.getProtocol();
			if (protocol == Protocol.SPP) { // 经典蓝牙
				return mProxy.writeClassic(data);
			} else if (protocol == Protocol.BLE) { // BLE
				return mProxy.writeBLE(GattAttributes.CUSTOM_CHAR,data);
			} else {
				BTLog.e(TAG, "unknow protocol when fasongCmd(...)");
			}
		} else {
			BTLog.w(TAG, "Proxy object is destoryed(activity onDestory()?)");
		}
		return false;
	}

	/**
	 * Subclass entry point for sending a single command outside the queue.
	 */
	protected boolean fasong(String CMD) {
		return fasongCmd(CMD);
	}

	/*
	 * 
	 * 单连接指令
	 */
	public class CMDThread extends Thread {
		/**
		 * Both the command queue and the monitor for wait and notify between the sending thread
		 * and emitNext.
		 */
		private final LinkedList<String> list;
		/**
		 * The command awaiting a reply; after the queue drains it keeps the last command sent,
		 * which is what later onCmd calls report.
		 */
		private String sendCmd;
		/**
		 * Set by finish, by a failed write or by an interrupt; checked before each send and again
		 * inside posted callbacks.
		 */
		private boolean stop;
		private int mode;
		private boolean timeoutCmd;
		private CommandListenerAdapter mCmdAdapter;
		/**
		 * timingEmit overwrites this with a model-based interval before using it.
		 */
		private long delay = 0;
		Random random = new Random();

		public CMDThread(final int mode, final CommandListenerAdapter listener) {
			this(mode, listener, 0);
		}

		private CMDThread(final int mode, final CommandListenerAdapter listener, long delay) {
			this.mode = mode;
			this.mCmdAdapter = listener;
			this.delay = delay;
			// The queue reflects the cached state at construction time, not at start.
			list = fetchCmdQueue(this.mode);
			RxBus.getDefault().send(new indexmain.DisplayEvent("->ready cmd's queue:" + list.toString()));
			BTLog.i(TAG, mode + "->ready cmd queue:" + list);
		}

		/**
		 * Notify needs the list's monitor, which is why the block is synchronized. It ends the
		 * two-second wait at once, and interrupt also breaks any sleep.
		 */
		public void finish() {
			stop = true;
			synchronized (list) {
				list.notify();
			}
			interrupt();
		}

		/**
		 * Sends the whole queue on this thread. Reply timeouts do not set stop, so onFinish still
		 * follows a drained queue, while a failed write leaves stop set and onFinish is skipped.
		 * With a null proxy, no callback fires at all.
		 */
		public void run() {
			if (mProxy != null && !stop) {
				btHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!stop && mCmdAdapter != null) {
							mCmdAdapter.onStart();
						}
					}
				});

				mMode = mode;
				minintervalEmit();

				if (mCmdAdapter != null && list.isEmpty()) {
					btHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!stop) {
								mCmdAdapter.onFinish();

								BTLog.i(TAG, "{stop:" + stop + "\nList.size:" + list.size()
										+ "}");
							}

						}
					}, (mode == MODE_RESET) ? 1000 : 500); // reset间隔1S
				}
			}
		}

		/**
		 * 按固定间隔依次发送队列中的指令
		 * 
		 */
		private void timingEmit() {

			// Sends at a fixed pace rather than waiting for replies: 1000 ms after each command on
			// the listed device models, 2000 ms elsewhere.
			if (Build.MODEL.equals("FX08") || Build.MODEL.equals("FX08_plus") || Build.MODEL.equals("T1-A21w") || Build.MODEL.equals("FX-07")) {
				delay = 1000;
			} else {
				delay = 2000;
			}

			while (!list.isEmpty() && !stop) {
				try {
					String s = list.poll();
					BTLog.i(TAG, "ready to send:" + s);

					// An N/A marker sends nothing and skips the sleep; it only posts a reset of
					// the key counts.
					if (NA.equals(s)) { // 遇到N/A标记时清屏
						btHandler.post(new Runnable() {
							@Override
							public void run() {
								clearUICompat();
							}
						});
				
					} else {
						stop = !fasongCmd(s);
						if (stop) {
							BTLog.e(TAG, "bt disconnection");
						} else {
							BTLog.i(TAG, "queue send " + s);
						}
						Thread.sleep(delay);
					}

				} catch (InterruptedException e) {
					BTLog.w(TAG, "cancel cmdThread");
					stop = true;
					break;
				} catch (Exception e) {
					BTLog.w(TAG, "cmdThread exception:" + e.getMessage());
					stop = true;
					break;
				}
			}
		}

		/**
		 * 逐条发送指令,每条等待回应,最多等待2秒
		 */
		private void minintervalEmit() {
			// remove(Object) drops only the first N/A, which is enough because each queue from
			// fetchCmdQueue holds at most one.
			list.remove(NA);
			// The monitor is held across the whole loop; wait releases it, so emitNext can set
			// timeoutCmd and notify during the pause.
			synchronized (list) {
				while (!list.isEmpty() && !stop) {
					sendCmd = list.poll();
					RxBus.getDefault().send(new indexmain.DisplayEvent("#ready to send:" + sendCmd));
					// Set before sending and cleared by emitNext, so after the wait it still
					// reads true only when no reply came in time.
					timeoutCmd = true;
					stop = !fasongCmd(sendCmd);
					BTLog.i(TAG, stop ? "bt disconnection" : "queue send " + sendCmd);
					try {
						// Returns on notify or after 2000 ms. If nothing arrives within 2 s after
						// 6F is sent, timeoutCmd stays true and version 1 is stored below.
						list.wait(2000);
						if (!timeoutCmd) {
							BTLog.w(TAG, "on My wait....");
						} else {
							BTLog.w(TAG, "oops alone emit timeout!");
							if (sendCmd.equals("6F")) {
								mBtProfile.save("hardware_banlv_version", 1);
							}
						}
					} catch (InterruptedException e) {
						BTLog.w(TAG, "cancel cmdThread");
						stop = true;
						break;
					}
				}
			}
		}

		/**
		 * Runs on whatever thread calls dataMonitor. Any received byte counts as the reply, key
		 * bytes included, and the listener gets the pending command paired with that byte.
		 */
		public void emitNext(String recvCmd) {
			BTLog.w(TAG, "emitNext:" + sendCmd + "," + recvCmd + "," + cmdMap);
			if ("6F".equals(sendCmd)) {
				// The 6F echo marks hardware with the follow-play (banlv) modes as version 2; any
				// other reply while 6F is pending stores 1.
				if ("6F".equals(recvCmd)) {
					mBtProfile.save("hardware_banlv_version", 2);
				} else
				mBtProfile.save("hardware_banlv_version", 1);
			}

			if (mCmdAdapter != null) {
				mCmdAdapter.onCmd(sendCmd, recvCmd);
			}

			// Only a non-null byte wakes the sender; otherwise minintervalEmit waits out the full
			// 2 s.
			if (recvCmd != null) {
				synchronized (list) {
					timeoutCmd = false;
					list.notify();
				}
			} else
				BTLog.w(TAG, "emit return unhandle! ");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/*
	 * 保存连接模式
	 */
	public void changeLinkMode(int linkMode) {
		// Persists the chosen mode under link_mode in BTProfile.
		mBtProfile.save("link_mode", linkMode);
	}

	StringBuilder builder;
	StringBuffer buffer;

	@Deprecated
	private void updateReceivedData(final TextView mDumpTextView, byte[] data) {

		long start = System.currentTimeMillis();
		for (int i = 0; i < data.length; i++) {
			if (mDumpTextView != null) {
				int serialComd = data[i] & 0xff;

				int press = serialComd & 0x80;

				int key = serialComd & 0x7f;

				if (serialComd < 0xf0) {
					mappingValues(mDumpTextView, data[i]);
					if (press == 0) {
						mDumpTextView_append(mDumpTextView, count + "弹出第：" + key + "键\n");
					} else {
						mDumpTextView_append(mDumpTextView, count + "按下第：" + key + "键\n");
					}
					count++;
				} else {
					switch (serialComd & 0xf0) {

					case 0xf0:
						switch (serialComd & 0x0f) {
						case 0x00:
							// Adding 256 forces three hex digits before substring(1) trims to two:
							// 0xF2 gives 242 + 256 = 498, then "1f2", then "F2".
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 进入微功耗完毕\n");
							break;
						case 0x01:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 电路初始化完毕\n");
							break;
						case 0x02:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令："
											+ Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 弹奏模式完毕\n请弹奏88个键，弹完后请按“统计数据”！\n温馨提示：弹的时候会显示您弹奏的按键！\n");
							break;
						case 0x03:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 等待下一曲\n");
							break;
						case 0x04:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 退出弹奏模式完毕\n");
							break;
						case 0x05:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 未定义\n");
							break;
						case 0x06:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ "进入校准模式完毕\n请弹奏88个键,弹完后请按\"结束检测\"！\n温馨提示：弹的时候不会显示您弹奏的按键！\n");
							break;
						case 0x07:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 完毕\n");
							break;

						default:
							mDumpTextView_append(
									mDumpTextView,
									"接收到指令：" + Integer.toString((int) (data[i] & 0xff) + 256, 16).substring(1).toUpperCase()
											+ " 未定义\n");
							break;
						}
						break;

					default:
						mDumpTextView_append(
								mDumpTextView,
								"未知指令：" + Integer.toString((int) (data[0] & 0xff) + 256, 16).substring(1).toUpperCase() + "\n");
						break;
					}
				}
			}
		}
	}

	/**
	 * A complete pass is 88 keys, each pressed and released, so success needs count == 176. Any
	 * bytes left in byteLists are listed as unpaired.
	 */
	protected String tongjishuju() {
		String showText = "--------------------统计---------------------\n";

		showText += "接收数据个数----------------------------： " + count + "\n";
		showText += "未配对数据个数---------------------------： " + byteLists.size() + "\n";

		if (count == 88 * 2) {
			showText += "检验成功,退出检验程序！ \n";
		} else {
			showText += "检验失败,请点击“清屏数据”,重新按88个键,进行“统计数据”！ \n";
		}

		if (byteLists.size() != 0) {
			showText += "****************未配对数据如下：******************\n";
			for (Byte value : byteLists) {
				int b = value & 0xff;
				if ((b & 0x80) != 0) {
					showText += "------------琴键(有按 但)未弹出配对-------： " + (b & 0x7f) + "\n";
				} else {
					showText += "------------琴键未按(但 有弹出)下配对-------： " + (b & 0x7f) + "\n";
				}
			}
		}
		return showText;
	}

	@Deprecated
	private void mappingValues(final TextView mDumpTextView, byte b) {

		int serialComd = b & 0xff;
		int press = serialComd & 0x80;

		if (press == 0) {
			byte tempbyte = (byte) (b | 0x80);

			if (byteLists.contains(tempbyte)) { // 弹按配对
				// The Byte cast selects List.remove(Object); without it the byte would widen to
				// int and remove by index.
				byteLists.remove((Byte) tempbyte); // 弹按配对
			} else {
				mDumpTextView_append(mDumpTextView, "*******************丢失键:： " + Integer.toString(b & 0xff) + "\n");
			}
		} else {
			byteLists.add(b);
		}

	}

	/**
	 * Presses still waiting for their release; only bytes with bit 0x80 set are added.
	 */
	private List<Byte> byteLists = new ArrayList<Byte>();
	/**
	 * Key bytes decoded since the last clear, shared by both decoders and read by tongjishuju.
	 */
	private int count = 0;

	@Deprecated
	private void mDumpTextView_append(final TextView mDumpTextView, final String string) {
		// Posted through btHandler so the append runs on that handler's thread.
		btHandler.post(new Runnable() {
			@Override
			public void run() {
				mDumpTextView.append(string);
			}
		});
	}

	@Deprecated
	public void clearUI(TextView textView) {
		textView.setText("");
		count = 0;
		byteLists.clear();
	}

	/*
	 * 只清除计数与待配对数据,不操作View
	 */
	public void clearUICompat() {
		count = 0;
		byteLists.clear();
	}

	/**
	 * Reset on each updateReceivedDataCompat call; mappingValuesCompat appends lost-key lines to
	 * it, so it is called only from inside that method.
	 */
	private String cacheString = "";

	/**
	 * 将接收到的数据转换为显示文本
	 * 
	 * @param data
	 */
	protected String updateReceivedDataCompat(final byte[] data) {
		cacheString = "";
		for (int i = 0; i < data.length; i++) {
			int serialComd = data[i] & 0xff;
			int press = serialComd & 0x80;
			int key = serialComd & 0x7f;

			if (serialComd < 0xf0) {
				mappingValuesCompat(data[i]);
				if (press == 0) {
					cacheString += count + ".弹出琴键：" + key + "\n";
				} else {
					cacheString += count + ".按下琴键：" + key + "\n";
				}
				count++;
			} else {
				switch (serialComd & 0xf0) {

				case 0xf0:
					switch (serialComd & 0x0f) {
					case 0x00:
						cacheString += String.format("%02X ", data[i]) + " 进入微功耗完毕" + "\n";
						break;
					case 0x01:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 电路初始化完毕" + "\n";
						break;
					case 0x02:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 弹奏模式完毕" + "\n请弹奏88个键，弹完后请按“统计数据”！\n温馨提示：弹的时候会显示您弹奏的按键！\n";
						break;
					case 0x03:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + "\n";
						break;
					case 0x04:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 退出弹奏模式完毕" + "\n";
						break;
					case 0x05:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 未定义" + "\n";
						break;
					case 0x06:
						cacheString += "接收到指令：" + String.format("%02X ", data[i])
								+ "进入校准模式完毕" + "\n请弹奏88个键,弹完后请按\"结束检测\"!\n温馨提示：弹的时候不会显示您弹奏的按键！\n";
						break;
					case 0x07:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 完毕" + "\n";
						break;
					default:
						cacheString += "接收到指令：" + String.format("%02X ", data[i]) + " 未定义" + "\n";
						break;
					}
					break;

				default:
					cacheString += "未知指令：" + String.format("%02X ", data[i]) + "\n";
					break;
				}
			}
		}
		return cacheString;
	}

	private void mappingValuesCompat(byte b) {
		// The mask leaves bit 0x80 whatever the sign of b, so presses (negative bytes) give a
		// nonzero result.
		int press = b & 0x80;
		if (press == 0) {
			byte tempbyte = (byte) (b | 0x80);

			if (byteLists.contains(tempbyte)) { // 弹按配对
				byteLists.remove((Byte) tempbyte); // 弹按配对
			} else {
				cacheString += "*******************丢失琴键: " + (b & 0x7f) + "\n";
			}
		} else {
			byteLists.add(b);
		}
	}

	/**
	 * 显示失败结果弹窗
	 * 
	 * @param sNMsg
	 * @param adivse
	 */
	protected void showFailResult(final String sNMsg, int adivse) {
		// One visible button, with both buttons only dismissing the dialog.
		showFailResult(sNMsg, adivse, 1, null);
	}

	/**
	 * 显示失败结果弹窗,可指定按钮数量和点击监听
	 * 
	 * @param sNMsg
	 * @param adivse
	 * @param buttons 0:无按钮,1:显示第一个,其他:2个都显示
	 * @param onClickListener
	 */
	protected void showFailResult(String sNMsg, int adivse, int buttons, View.OnClickListener onClickListener) {

		mFailResultDialog = new Dialog(BTActivity.this, R.style.showdialog);

		mFailResultDialog.setContentView(R.layout.bt_overlay_window);

		if (adivse != -1) {
			String[] strings = getResources().getStringArray(adivse);
			for (int i = 0; i < strings.length; i++) {
				sNMsg += strings[i];
			}
		}

		mFailResultDialog.findViewById(R.id.textViewTitle).setVisibility(View.INVISIBLE);
		TextView t = (TextView) mFailResultDialog.findViewById(R.id.textView1);
		t.setText(Html.fromHtml(sNMsg));
		t.setMinLines(-1);
		t.setMovementMethod(new ScrollingMovementMethod());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			t.setGravity(Gravity.START);
		} else {
			t.setGravity(Gravity.LEFT);
		}

		Button cancel = (Button) mFailResultDialog.findViewById(R.id.Button_cancel);
		Button reconnect = (Button) mFailResultDialog.findViewById(R.id.Button_reconnect);

		if (buttons == 0) {
			cancel.setVisibility(View.GONE);
			reconnect.setVisibility(View.GONE);
		} else if (buttons == 1) {
			reconnect.setVisibility(View.GONE);
		}

		// A given listener handles both buttons; without one, each button only dismisses the
		// dialog.
		if (onClickListener != null) {
			cancel.setOnClickListener(onClickListener);
			reconnect.setOnClickListener(onClickListener);
		} else {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mFailResultDialog.dismiss();
				}
			};
			cancel.setOnClickListener(listener);
			reconnect.setOnClickListener(listener);
			BTLog.e(TAG, "outListener is null");
		}

		// Showing on a finishing activity is skipped. Once shown, the width is set from the
		// bt_overlay_window_w dimension and the height wraps its content.
		if (!isFinishing()) {
			mFailResultDialog.show();
			int padding = getResources().getDimensionPixelOffset(R.dimen.bt_overlay_window_w);
			mFailResultDialog.getWindow().setLayout(padding, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}
}
