package com.zennotec.conn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.impl.DeviceFinderListener;

/**
 * 搜索低功耗蓝牙设备
 * 
 */
@SuppressLint("NewApi")
public class LeDeviceFinder {

	private static LeDeviceFinder instance;
	private BluetoothAdapter adapter;

	/* scan supported ble devicer */
	boolean scanning;
	private long scanPeriod = 15000;

	DeviceFinderListener listener;

	@SuppressLint("NewApi")
	private LeDeviceFinder(Activity activity) {
		profile = BTProfile.getInstance(activity);
		BluetoothManager bluetoothManager = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bluetoothManager = ((BluetoothManager) activity
					.getSystemService(Context.BLUETOOTH_SERVICE));
			adapter = bluetoothManager.getAdapter();
		} else {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}

	}

	/**
	 * Singleton: only the first call's activity is used to build the profile and adapter.
	 */
	public static LeDeviceFinder getInstance(Activity activity) {
		if (instance == null) {
			instance = new LeDeviceFinder(activity);
		}
		return instance;
	}

	public static final int PERMISSION_REQUEST = 100;

	/**
	 * 蓝牙是否已经打开了
	 */
	public boolean isBluetoothEnabled() {
		return adapter != null ? adapter.isEnabled() : false;
	}

	/**
	 * 手机的硬件是否支持蓝牙
	 */
	public boolean isBluetoothAvailable() {
		return adapter != null;
	}

	private final String logTag = "LeDeviceFinder";
	private final int sdkVersion = Build.VERSION.SDK_INT;
	BTProfile profile;
	
	/**
	 * Field initializers run before the constructor body, so one callback instance exists for the
	 * finder's whole life. startLeScan and stopLeScan must get that same object.
	 */
	private BluetoothAdapter.LeScanCallback scanCallback = new LeScanResultHandler(LeDeviceFinder.this);

	/**
	 * 设置设备搜索监听
	 * 
	 * @param listener
	 */
	public void setDeviceFindListener(DeviceFinderListener listener) {
		this.listener = listener;
	}


	/**
	 * Activate search for devices over Bluetooth LE if {@code enable} is
	 * true. If false, stop a scan in progress. Your Manifest must include
	 * BLUETOOTH and BLUETOOTH_ADMIN permission to use this method, and your
	 * app must support Bluetooth LE
	 * @param enable
	 */
	public void scanLeDevice(boolean enable) {
		BTLog.i(logTag, "scanLeDevice:" + enable);
		if (enable) {
			// A running scan is stopped first so the callback is never registered twice. The
			// started and finished callbacks fire here, directly on each call.
			if (scanning) {
				adapter.stopLeScan(scanCallback);
			}
			scanning = true;
			adapter.startLeScan(scanCallback);
			if (listener != null) {
				listener.onDeviceDiscoveryStarted();
			}
		} else {
			scanning = false;
			adapter.stopLeScan(scanCallback);
			if (listener != null) {
				listener.onDeviceDiscoveryFinished();
			}
		}

	}
}
