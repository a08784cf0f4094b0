/*
 * Runs a bound Android service that keeps at most one GATT link to a BLE peripheral and reports
 * results to the app as broadcast intents. connect arms a connect timeout on a private Handler,
 * closes any previous BluetoothGatt, and opens a new one whose events go to a GattCallback built
 * with this service. The timeout, the periodic RSSI read and the adapter re-enable all run as
 * Handler messages. connectionState, bluetoothGatt and the disconnect reason fields are
 * package-private, so other classes in the package can read and set them. initialize must succeed
 * before connect can open a link.
 */
package com.zennotec.conn.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTService;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.common.Response.Reason;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends BTService {
	private static final String TAG = "BluetoothLeService";

	// Handler 消息
	private static final int MSG_CONNECT_TIME_OUT = 1;
	private static final int MSG_RSSI_REFRESH = 2;
	private static final int MSG_MODULE_REBOOT = 3;

	/**
	 * connect sets CONNECTING, and handleConnectFailure and cancel set DISCONNECTED. CONNECTED and
	 * REBOOTING are reached only through setState.
	 */
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;
	public static final int STATE_CONNECT_FAIL = -1;
	public static final int STATE_REBOOTING=3;

	BluetoothAdapter bluetoothAdapter;
	public boolean autoReboot;
	// GATT 已连接
	public final static String ACTION_GATT_CONNECTED = "com.ds.bluetooth.ACTION_GATT_CONNECTED";
	// GATT 服务已发现
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.ds.bluetooth.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	// GATT 已断开
	public final static String ACTION_GATT_DISCONNECTED = "com.ds.bluetooth.ACTION_GATT_DISCONNECTED";
	//Service 返回读设备名反馈
	public final static String ACTION_GATT_DEVICE_NAME = "com.ds.bluetooth.ACTION_GATT_DEVICE_NAME";
	//Service 返回实时RSSI
	public final static String ACTION_GATT_RSSI = "com.ds.bluetooth.ACTION_GATT_RSSI";
	//Service 返回返回的数据
	public final static String ACTION_DATA_AVAILABLE = "com.ds.bluetooth.ble.ACTION_DATA_AVAILABLE";
	//反馈信息
	public final static String EXTRA_RESPONSE = "com.ds.bluetooth.EXTRA_RESPONSE";
	//反馈字节数据
	public final static String EXTRA_BYTE_ARRAY = "com.ds.bluetooth.EXTRA_BYTE_ARRAY";
	//反馈从设备有效数据服务号
	public static final String EXTRA_CHAR_UUID = "com.ds.bluetooth.EXTRA_CHAR_UUID";
	//返回信号强度
	public static final String EXTRA_RSSI="com.ds.bluetooth.EXTRA_RSSI";

	/**
	 * broadcastData and setCharacteristicNotification compare incoming characteristic UUIDs with
	 * these to choose how each one is handled.
	 */
	final static UUID heartRateUuid = UUID
			.fromString(GattAttributes.HEART_RATE_MEASUREMENT);
	final static UUID deviceNameUuid = UUID
			.fromString(GattAttributes.DEVICE_NAME);
	final static UUID customCharUuid = UUID
			.fromString(GattAttributes.CUSTOM_CHAR);

	/**
	 * Holds the last address passed to a connect that got past its checks; it is logged at the
	 * next connect.
	 */
	String deviceAddress;
	int rebootCount;
	/**
	 * These hold the reason and message for the next ACTION_GATT_DISCONNECTED broadcast. They are
	 * set just before disconnect or handleConnectFailure and cleared by broadcastResponse.
	 */
	Response.Reason disconnectReason;
	String disconnectMessage;
	/**
	 * Null before connect and after closeGatt. The RSSI read, characteristic reads and writes
	 * check it first.
	 */
	BluetoothGatt bluetoothGatt;

	/**
	 * Same value as STATE_REBOOTING. Nothing in this class sets connectionState to 3; only setState can.
	 */
	final int rebootingState=3;
	int connectionState = STATE_DISCONNECTED;
	/**
	 * Keys are UUID strings as passed to readCharacteristic and writeCharacteristic.
	 */
	Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<String, BluetoothGattCharacteristic>();
	
	
	private BluetoothManager bluetoothManager;

	/**
	 * Bound to the Looper of the thread that constructs the service, so its messages run one at a
	 * time on that thread.
	 */
	final Handler handler = new ServiceHandler();

	public boolean shouldReboot(){
		// True only while connectionState is 3 and autoReboot is set. Calling disconnect clears autoReboot.
		boolean should=connectionState ==rebootingState&&autoReboot;
		BTLog.i(TAG, "shouldReboot:"+should);
		return should;
	}
	public int getState() {
		return connectionState;
	}
	 /**
	  * No transition checks are made, and any int is accepted.
	  */
	 public void setState(int state){
		 this.connectionState=state;
	 }
	/**
	 * 广播 extra（字节数组）
	 * 
	 * @param action
	 *            广播的action
	 * @param extras
	 *            广播包含的bundle
	 */
	void broadcastUpdate(String action, Bundle extras) {
		final Intent intent = new Intent(action);
		// broadcastData always passes a Bundle that holds at least EXTRA_CHAR_UUID.
		intent.putExtras(extras);
		sendBroadcast(intent);
	}

	/**
	 * 广播反馈的连接状态
	 * 
	 * @param action
	 *            广播的action
	 * @param response
	 *            反馈的连接状态
	 */
	void broadcastResponse(String action, Response response) {
		final Intent intent = new Intent(action);
		// After sending, disconnectReason and disconnectMessage are cleared so a later failure cannot reuse
		// them.
		intent.putExtra(EXTRA_RESPONSE, response);
		sendBroadcast(intent);
		disconnectMessage = null;
		disconnectReason = null;
	}

	void broadcastData(final String action,
			final BluetoothGattCharacteristic characteristic) {

		Bundle bundle = new Bundle();
		// Every data broadcast carries the characteristic UUID, so receivers can tell sources
		// apart even when no bytes are attached.
		bundle.putSerializable(EXTRA_CHAR_UUID, characteristic.getUuid());

		// Heart-rate values are only logged, so their broadcast carries just the UUID.
		if (heartRateUuid.equals(characteristic.getUuid())) {
			int flag = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			int format = -1;

			// Bit 0 of the flags byte picks the value width. Flags 0x01 reads a UINT16 at offset
			// 1, and flags 0x00 reads a UINT8 at offset 1.
			if ((flag & 0x01) != 0) {
				format = BluetoothGattCharacteristic.FORMAT_UINT16;
				BTLog.d(TAG, "Heart rate format UINT16.");
			} else {
				format = BluetoothGattCharacteristic.FORMAT_UINT8;
				BTLog.d(TAG, "Heart rate format UINT8.");
			}

			final int heartRate = characteristic.getIntValue(format, 1);
			BTLog.d(TAG, String.format("Received heart rate: %d", heartRate));
		}
		// 设备名称返回到页面上
		else if (deviceNameUuid.equals(characteristic.getUuid())) {
			bundle.putByteArray(EXTRA_BYTE_ARRAY, characteristic.getValue());
		}
		// 自定义特征值
		else if (customCharUuid.equals(characteristic.getUuid())) {
			byte[] data = characteristic.getValue();
			// A null or empty custom value is logged and broadcast without EXTRA_BYTE_ARRAY, so
			// receivers must handle that extra being absent.
			if (data != null && data.length > 0) {
				BTLog.d(TAG, "UUID_CUSTOM_CHAR RECV==>"
						+ String.format("%02X", data[0]));
				bundle.putByteArray(EXTRA_BYTE_ARRAY, data);
			} else {
				BTLog.i(TAG, "can't not recv a byte[] from remote BLE device");
			}

		} else {
			// Any other UUID is still broadcast, carrying only EXTRA_CHAR_UUID.
			BTLog.i(TAG, "illegal Charactistics");
		}
		broadcastUpdate(action, bundle);
	}

	/**
	 * onBind returns this so a client in the same process can call the service's methods directly.
	 */
	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}
	private class ServiceHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Fires TIME_OUT ms after connect, or after a module reboot, unless disconnect or
			// handleConnectFailure removed it first.
			case MSG_CONNECT_TIME_OUT:
				
				BTLog.i(TAG, "MSG_CONNECT_TIME_OUT:" + connectionState);
				if (connectionState == STATE_CONNECTED) {
					// 当GATT连接成功，但是读取不到服务通道系那些，反馈错误信息
					disconnectReason = Reason.BLE_CHARACTISTICS_NOT_FOUND;
					disconnectMessage = "通信服务[0xFFE1]开启失败";
					// disconnect sees STATE_CONNECTED and only asks the GATT to disconnect, so
					// nothing is broadcast here. The reason fields stay set until
					// broadcastResponse runs.
					disconnect();
				} else {
					// GATT都连接不上
					disconnectReason = Reason.DEVICE_CLOSED;
					disconnectMessage = "蓝牙无响应!!";
					// Broadcasts DEVICE_CLOSED with the message above, then closes the GATT.
					handleConnectFailure();
				}

				break;
			case MSG_RSSI_REFRESH: //每隔3S遍历一下
				// The message reschedules itself every REFLESH_PERIOD (3000 ms), even when
				// bluetoothGatt is null, until realTimeRSSI(false) removes it. The RSSI value
				// itself arrives through the GATT callback.
				if(bluetoothGatt!=null)
				  bluetoothGatt.readRemoteRssi();
		        handler.sendEmptyMessageDelayed(MSG_RSSI_REFRESH, BLETools.REFLESH_PERIOD);	 
				
				break;
			case MSG_MODULE_REBOOT: //重启模块
				BTLog.w(TAG, "restart bluetooth module");
				// Turns the adapter back on and re-arms the connect timeout. Unless the state has
				// become CONNECTED, that timeout then takes the DEVICE_CLOSED path.
				bluetoothAdapter.enable();
				handler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT, BLETools.TIME_OUT);
				break;
			}

		}
	};

	/**
	 * Constructed with a reference to this service.
	 */
	private BluetoothGattCallback gattCallback = new GattCallback(this);
	private final IBinder binder = new LocalBinder();

	public int getConnectionState() {
		return connectionState;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		BTLog.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BTLog.i(TAG, "BLEService->onDestory");

		// disable turns Bluetooth off for the whole device, not only this link.
		closeGatt();
		if (bluetoothAdapter != null) {
			bluetoothAdapter.disable();
		}
	}

	/**
	 * The BluetoothManager is cached across calls, but bluetoothAdapter is refreshed each time. A
	 * false result leaves connect refusing to run.
	 */
	public boolean initialize() {
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				BTLog.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			BTLog.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	public boolean connect(String address) {
		if (bluetoothAdapter == null || address == null) {
			BTLog.w(TAG,
					"BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		BTLog.i(TAG, deviceAddress + "#" + address + "#" + bluetoothGatt);

		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			BTLog.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		// 连接超时
		handler.removeMessages(MSG_CONNECT_TIME_OUT);
		handler.sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT, BLETools.TIME_OUT);

		// The previous GATT is closed before the new connection replaces it. autoConnect false
		// makes a direct connection attempt.
		closeGatt();
		bluetoothGatt = device.connectGatt(this, false, gattCallback);
		BTLog.d(TAG, "Trying to create a new connection.");

		this.deviceAddress = address;
		// The state stays CONNECTING until something calls setState. If it never reaches
		// STATE_CONNECTED, the timeout takes the DEVICE_CLOSED path.
		connectionState = STATE_CONNECTING;
		return true;
	}

	public synchronized void disconnect() {
		BTLog.i(TAG, "disconnect(xxxxx):"+bluetoothAdapter+","+connectionState+","+bluetoothGatt);
		autoReboot=false;
		// This runs before the null checks, so even a call with no GATT cancels a pending timeout.
		handler.removeMessages(MSG_CONNECT_TIME_OUT);
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			BTLog.w(TAG,
					"BluetoothAdapter not initialized or mBluetoothGatt is null");
			return;
		}

		// Only a connected link gets a GATT disconnect, and its outcome comes through the
		// callback. Any other connectionState is reported and closed at once through handleConnectFailure.
		if (connectionState == STATE_CONNECTED) {
			bluetoothGatt.disconnect();
		} else {
			handleConnectFailure();
		}
	}

	public synchronized void cancel() {
		BTLog.i(TAG, "cancel()");

		// Set before disconnect so the broadcast from handleConnectFailure carries CANCEL.
		disconnectReason = Reason.CANCEL;
		disconnect();
		// Forced to DISCONNECTED after disconnect, even when the link was connected and the GATT
		// disconnect is still in progress.
		connectionState = STATE_DISCONNECTED;
	}

	/**
	 * Order matters: connectionState and timeout are settled first, then the broadcast goes out (which
	 * clears the reason), and the GATT is closed last.
	 */
	final void handleConnectFailure() {
		BTLog.w(TAG, "connectionFail");
		connectionState = STATE_DISCONNECTED;

		handler.removeMessages(MSG_CONNECT_TIME_OUT);
		broadcastResponse(ACTION_GATT_DISCONNECTED, new Response(disconnectReason,
				disconnectMessage));

		closeGatt();
	}

	/**
	 * Nulling the field makes repeat calls no-ops and makes the read, write and RSSI paths see no
	 * link.
	 */
	final synchronized void closeGatt() {
		if (bluetoothGatt != null) {
			BTLog.i(TAG, "closeGatt()");

			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	private synchronized boolean doReadCharacteristic(
			BluetoothGattCharacteristic characteristic) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			BTLog.w(TAG,
					"BluetoothAdapter not initialized or BluetoothGatt is null");
			return false;
		}
		// The result only says whether the read was started; the value arrives later through the
		// GATT callback.
		return bluetoothGatt.readCharacteristic(characteristic);

	}

	// 读取服务信道UUID
	public boolean readCharacteristic(String uuid) {
		// The lookup uses the exact string key, so the uuid must match the stored key, letter case
		// included.
		BluetoothGattCharacteristic c = this.characteristics
				.get(uuid);
		if (c == null) {
			BTLog.e(TAG, "readCharacteristic:" + GattAttributes.lookup(uuid, "unknown")
					+ " not found");
			return false;
		}
		int charaProp = c.getProperties();
		// Only characteristics that advertise PROPERTY_READ are read. Any other returns false
		// after a log line.
		if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
			return doReadCharacteristic(c);
		} else {
			BTLog.i(TAG, "Characteristic:" + GattAttributes.lookup(uuid, null)
					+ " donesn't support read!");
		}
		return false;
	}

	void setCharacteristicNotification(BluetoothGattCharacteristic c,
			boolean enabled) {

		if (bluetoothAdapter == null || bluetoothGatt == null) {
			BTLog.w(TAG,
					"BluetoothAdapter not initialized or BluetoothGatt is null");
		}

		// 启动心跳通知
		if (heartRateUuid.equals(c.getUuid())) {
			BluetoothGattDescriptor descriptor = c.getDescriptor(UUID
					.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
		// 自定义特征值，接收设备发送的信息通知
		else if (customCharUuid.equals(c.getUuid())) {
			// Both steps are needed: the local call only enables delivery to this app, while
			// writing the descriptor tells the peripheral to send.
			bluetoothGatt.setCharacteristicNotification(c, enabled);
			BluetoothGattDescriptor descriptor = c.getDescriptor(UUID
					.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
			descriptor
					.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
							: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);

		}
	}
	
	
	  public void realTimeRSSI(boolean run){
		  if(run){
			  // Each true call queues another self-repeating message, so two calls with no false
			  // between them give two reads per period. A false call removes them all.
			  handler.sendEmptyMessageDelayed(MSG_RSSI_REFRESH,BLETools.REFLESH_PERIOD);
		  }else{
			  handler.removeMessages(MSG_RSSI_REFRESH);
		  }

	  }
	

	// 写同步写，串口写，写指令敏感
	public synchronized boolean writeCharacteristic(String uuid, byte[] value) {
		BluetoothGattCharacteristic c = this.characteristics
				.get(uuid);
		if (c != null && bluetoothGatt != null) {
			int charaProp = c.getProperties();
			if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
				// NO_RESPONSE writes skip the peripheral's acknowledgement, so status only says
				// the write was queued.
				c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
				c.setValue(value);

				boolean status = bluetoothGatt.writeCharacteristic(c);
				// value needs at least one byte, since this log line reads value[0] after the
				// write is issued.
				BTLog.i(TAG, "writeCharacteristic ->" + status + ",value:"
						+ String.format("%02X", value[0]));

				return status;
			} else {
				BTLog.w(TAG, " has not PROPERTY_WRITE");
				return false;
			}
		}

		// Reached when the UUID is not in characteristics or no GATT is open.
		BTLog.e(TAG, "writeCharacteristic():" + c + "," + bluetoothGatt);
		return false;
	}
}
