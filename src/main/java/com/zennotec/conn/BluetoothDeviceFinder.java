/*
 * Runs classic Bluetooth discovery through the default adapter and turns discovery broadcasts into
 * DeviceFinderListener callbacks. Setting a listener registers DiscoverReceiver, and setting null
 * unregisters it. scanDevice starts or cancels discovery, and results arrive only through that
 * receiver. For found devices and name changes, non-empty names are cached in BTProfile by address
 * before the listener is called. finalize1 unregisters the receiver and drops the references.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.impl.DeviceFinderListener;

/**
 * 蓝牙设备搜索。
 */
public class BluetoothDeviceFinder {
	
	private BluetoothAdapter adapter;
	private boolean scanning;
	public static final int PERMISSION_REQUEST = 100;//权限申请标识

	private DeviceFinderListener listener;
	private final String logTag = "BluetoothDeviceFinder";
	private BTProfile profile;
	private boolean receiverRegistered;
	private final int sdkVersion = 	Build.VERSION.SDK_INT;//sdk版本
	/**
	 * Created once in the constructor and reused across register and unregister cycles.
	 */
	private DiscoverReceiver receiver;
	
	private Context context;
	
	/**
	 * Unregisters the receiver if it is registered, then drops references.
	 */
	public void finalize1(){
		if(receiverRegistered){
			unregisterReceiver();
		}
		adapter = null;
		profile = null;
		listener = null;
		receiver = null;
	}
	
	public BluetoothDeviceFinder(Context context) {
		super();
		this.context = context;
		receiver = new DiscoverReceiver();
		// getDefaultAdapter returns null on hardware without Bluetooth, which isBluetoothAvailable
		// reports.
		adapter = BluetoothAdapter.getDefaultAdapter();
		profile = BTProfile.getInstance(context);
	}

	/**
	 * 设备搜索监听, 设置监听后内部会自动注册广播,
	 * <br>传入 null 时注销广播<br>
	 * <uses-permission
     * android:name="android.permission.BLUETOOTH_ADMIN" />
	 * 
	 * @param listener
	 */
	public void setDeviceFindListener(
			DeviceFinderListener listener) {
		this.listener = listener;
		// A null listener unregisters the receiver, so no discovery callbacks or name caching
		// happen until a listener is set again.
		if(listener==null){
			unregisterReceiver();
		}else{
			registerReceiver();
		}
	}

	/**
	 * 开始或停止搜索经典蓝牙设备
	 * @param enable
	 */
	public void scanDevice(boolean enable) {
		BTLog.i(logTag, "scanDevice:"+enable);
		if (enable) {
			scanning = true;
			// startDiscovery returns false if discovery could not start. Found devices then arrive
			// as ACTION_FOUND broadcasts.
			boolean su = adapter.startDiscovery();
			BTLog.i(logTag, "startDiscovery："+su);
		} else {
			scanning = false;
			// Cancelling triggers ACTION_DISCOVERY_FINISHED, which reaches the listener if the
			// receiver is registered.
			adapter.cancelDiscovery();
		}

	}

	private void registerReceiver() {
		if (!receiverRegistered && context!=null) {
			context.registerReceiver(receiver, buildIntentFilter());
			BTLog.i(logTag, "registerReceiver success："+context.hashCode());
		}else{
			BTLog.w(logTag, "registerReceiver fail:"+receiverRegistered+",act:"+context.hashCode());
		}
		// Set after either branch, including when context is null and nothing was registered.
		receiverRegistered = true;
	}

	private void unregisterReceiver() {
		if (receiverRegistered&&context!=null) {
			context.unregisterReceiver(receiver);
			BTLog.i(logTag, "unregisterReceiver success!!"+context);
			
		} else{
			BTLog.w(logTag, "unregisterReceiver fail:"+receiverRegistered+",act:"+context);
		}
		// Cleared after either branch, so a later setDeviceFindListener will try to register
		// again.
		receiverRegistered = false;
	}

	/**
	 * Covers discovery start, discovery finish, found devices and name changes.
	 */
	private IntentFilter buildIntentFilter() {
		IntentFilter mIntentFilter = new IntentFilter();

		mIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		mIntentFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		mIntentFilter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
		mIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		mIntentFilter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
		return mIntentFilter;
	}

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

	
	
	/**
	 * Inner class, so it reads the enclosing finder's listener and profile at the time each
	 * broadcast arrives.
	 */
	class DiscoverReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			BTLog.i(logTag, "DiscoverReceiver action:"+action);
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				if(listener!=null){
					listener.onDeviceDiscoveryFinished();
				}
			} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = (BluetoothDevice) intent.getExtras()
						.get(BluetoothDevice.EXTRA_DEVICE);
				// Get the "RSSI" to get the signal strength as integer,
				// but should be displayed in "dBm" units
				short rssi = intent.getExtras().getShort(
						BluetoothDevice.EXTRA_RSSI);
				// Only non-empty names are cached, keyed by MAC address, so a nameless result
				// never overwrites a name stored earlier. The rssi value is 0 when the extra is
				// absent, because Bundle.getShort defaults to 0.
				if (!TextUtils.isEmpty(device.getName())&&profile!=null) {
					profile.cacheDeviceName(device.getAddress(), device.getName());
				}
				if(listener!=null){
					listener.onDeviceFound(device, rssi);
				}
				
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				if(listener!=null){
					listener.onDeviceDiscoveryStarted();
				}
			}else if(BluetoothDevice.ACTION_NAME_CHANGED.equals(action)){
				BluetoothDevice device = (BluetoothDevice) intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
				String name = intent.getExtras().getString(BluetoothDevice.EXTRA_NAME);
				// A name change updates the cache the same way, and the listener still receives
				// the name even when it is empty.
				if (!TextUtils.isEmpty(name)&&profile!=null) {
					profile.cacheDeviceName(device.getAddress(), name);
				}
				if(listener!=null){
					listener.onDeciceNameChanged(device, name);
				}
			}
		}
		
	}
}
