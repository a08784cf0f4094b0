package com.zennotec.conn.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTService;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.common.Response.Reason;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 经典蓝牙 SPP 通信服务: 连接一个设备, 收发字节.<br>
 * Every event goes out as a broadcast that only holders of &lt;package&gt;.AUTHORIZE_BT_BROCAST
 * receive (ClassicEventReceiver): ACTION_CLASSIC_CONNECTED, ACTION_CLASSIC_DISCONNECTED with a
 * {@link Response}, ACTION_CLASSIC_DISABLE_BT and ACTION_DATA_AVAILABLE with the bytes read.
 */
public class BluetoothClassicService extends BTService {
	private static final String TAG = "BluetoothClassicService";

	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	public final static String ACTION_CLASSIC_CONNECTED = "com.ds.bluetooth.ACTION_CLASSIC_CONNECTED";
	public final static String ACTION_CLASSIC_DISCONNECTED = "com.ds.bluetooth.ACTION_CLASSIC_DISCONNECTED";
	public final static String ACTION_CLASSIC_DISABLE_BT = "com.ds.bluetooth.ACTION_CLASSIC_DISABLE_BT";
	public final static String ACTION_DATA_AVAILABLE = "com.ds.bluetooth.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_RESPONSE = "com.ds.bluetooth.EXTRA_RESPONSE";
	public final static String EXTRA_BYTE_ARRAY = "com.ds.bluetooth.EXTRA_BYTE_ARRAY";

	/**
	 * Opens the SPP socket to a device. A test puts a keyboard stand-in here.
	 */
	public static class SocketFactory {
		public BluetoothSocket create(BluetoothDevice device) throws IOException {
			return device.createRfcommSocketToServiceRecord(BTools.UUID_OTHER_DEVICE);
		}
	}

	public static SocketFactory socketFactory = new SocketFactory();

	public class ClassicBinder extends Binder {
		public BluetoothClassicService getService() {
			return BluetoothClassicService.this;
		}
	}

	private final IBinder binder = new ClassicBinder();
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothDevice device;
	private ConnectThread connectThread;
	private ConnectedThread connectedThread;
	private int state = STATE_NONE;
	/** Reason sent with the next disconnect broadcast, then cleared. */
	private Reason failReason;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BTLog.i(TAG, "onDestroy");
		stopThreads();
		state = STATE_NONE;
	}

	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			BTLog.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	public synchronized int getState() {
		return state;
	}

	/**
	 * Drops any link or attempt, then connects to device on a worker thread. With Bluetooth
	 * switched off only ACTION_CLASSIC_DISABLE_BT is sent.
	 */
	public synchronized void connect(BluetoothDevice device) {
		if (bluetoothAdapter == null || device == null) {
			BTLog.w(TAG, "BluetoothAdapter not initialized or device is null");
			return;
		}
		if (!bluetoothAdapter.isEnabled()) {
			broadcast(new Intent(ACTION_CLASSIC_DISABLE_BT));
			return;
		}
		BTLog.i(TAG, "connect to: " + device.getAddress());
		stopThreads();
		this.device = device;
		failReason = null;
		state = STATE_CONNECTING;
		connectThread = new ConnectThread(device);
		connectThread.start();
	}

	/**
	 * Closes the link. fromUser marks a disconnect asked for by the app, so listeners get
	 * Reason.NONE; a link lost on its own is reported as DEVICE_CLOSED.
	 */
	public synchronized void disconnect(boolean fromUser) {
		BTLog.i(TAG, "disconnect(" + fromUser + "):" + state);
		if (state == STATE_NONE) {
			return;
		}
		connectionLost(fromUser ? Reason.NONE : Reason.DEVICE_CLOSED, null);
	}

	/**
	 * Cancels a connection attempt (or link) asked for by the user: listeners get Reason.CANCEL.
	 */
	public synchronized void interrupt(boolean fromUser) {
		BTLog.i(TAG, "interrupt(" + fromUser + "):" + state);
		if (state == STATE_NONE) {
			return;
		}
		connectionLost(fromUser ? Reason.CANCEL : Reason.DEVICE_CLOSED, null);
	}

	/**
	 * Writes the bytes to the open link. false when there is no link or the write fails.
	 */
	public boolean writeBean(byte[] data) {
		ConnectedThread r;
		synchronized (this) {
			if (state != STATE_CONNECTED) {
				BTLog.w(TAG, "writeBean() without connection:" + state);
				return false;
			}
			r = connectedThread;
		}
		return r.write(data);
	}

	/**
	 * Answers the pairing request of the device being connected with the keyboard's fixed PIN.
	 */
	public void onPairProgrammatically() {
		BluetoothDevice d = device;
		if (d != null && d.getBondState() != BluetoothDevice.BOND_BONDED) {
			boolean su = d.setPin(BTools.AUTO_PIN_1GENERATION.getBytes());
			BTLog.i(TAG, "setPin:" + su);
		}
	}

	/**
	 * While connecting, a device that is not (being) bonded means the pairing was refused, so the
	 * failed attempt is reported as PIN_FAIL.
	 */
	public void checkBondState() {
		BluetoothDevice d = device;
		if (d == null) {
			return;
		}
		int bond = d.getBondState();
		BTLog.i(TAG, "checkBondState:" + bond + "," + state);
		if (state == STATE_CONNECTING && bond == BluetoothDevice.BOND_NONE) {
			failReason = Reason.PIN_FAIL;
		}
	}

	private void broadcast(Intent intent) {
		sendBroadcast(intent, getPackageName() + ".AUTHORIZE_BT_BROCAST");
	}

	private synchronized void stopThreads() {
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
	}

	private synchronized void connected(BluetoothSocket socket, InputStream in, OutputStream out) {
		connectThread = null;
		connectedThread = new ConnectedThread(socket, in, out);
		connectedThread.start();
		state = STATE_CONNECTED;
		broadcast(new Intent(ACTION_CLASSIC_CONNECTED));
	}

	/**
	 * Closes everything and tells listeners; a reason recorded earlier (PIN_FAIL) wins over the
	 * given one.
	 */
	private synchronized void connectionLost(Reason reason, String message) {
		stopThreads();
		state = STATE_NONE;
		Intent intent = new Intent(ACTION_CLASSIC_DISCONNECTED);
		intent.putExtra(EXTRA_RESPONSE, new Response(failReason != null ? failReason : reason, message));
		failReason = null;
		broadcast(intent);
	}

	private class ConnectThread extends Thread {
		private final BluetoothDevice target;
		private BluetoothSocket socket;
		private volatile boolean canceled;

		ConnectThread(BluetoothDevice target) {
			this.target = target;
		}

		@Override
		public void run() {
			// Discovery slows a connection down, so it is stopped first.
			bluetoothAdapter.cancelDiscovery();
			try {
				socket = socketFactory.create(target);
				socket.connect();
				InputStream in = socket.getInputStream();
				OutputStream out = socket.getOutputStream();
				synchronized (BluetoothClassicService.this) {
					if (canceled) {
						socket.close();
						return;
					}
					connected(socket, in, out);
				}
			} catch (IOException e) {
				BTLog.w(TAG, "connect fail:" + e.getMessage());
				synchronized (BluetoothClassicService.this) {
					if (!canceled) {
						connectionLost(Reason.DEVICE_CLOSED, "蓝牙无响应!!");
					}
				}
			}
		}

		void cancel() {
			canceled = true;
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				BTLog.w(TAG, "close socket:" + e.getMessage());
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket socket;
		private final InputStream in;
		private final OutputStream out;
		private volatile boolean canceled;

		ConnectedThread(BluetoothSocket socket, InputStream in, OutputStream out) {
			this.socket = socket;
			this.in = in;
			this.out = out;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			while (!canceled) {
				try {
					int len = in.read(buffer);
					if (len < 0) {
						throw new IOException("end of stream");
					}
					if (len > 0) {
						byte[] data = new byte[len];
						System.arraycopy(buffer, 0, data, 0, len);
						Intent intent = new Intent(ACTION_DATA_AVAILABLE);
						intent.putExtra(EXTRA_BYTE_ARRAY, data);
						broadcast(intent);
					}
				} catch (IOException e) {
					synchronized (BluetoothClassicService.this) {
						if (!canceled) {
							BTLog.w(TAG, "connection lost:" + e.getMessage());
							connectionLost(Reason.DEVICE_CLOSED, "连接已断开");
						}
					}
					return;
				}
			}
		}

		boolean write(byte[] data) {
			try {
				out.write(data);
				out.flush();
				return true;
			} catch (IOException e) {
				BTLog.w(TAG, "write fail:" + e.getMessage());
				return false;
			}
		}

		void cancel() {
			canceled = true;
			interrupt();
			try {
				socket.close();
			} catch (IOException e) {
				BTLog.w(TAG, "close socket:" + e.getMessage());
			}
		}
	}
}
