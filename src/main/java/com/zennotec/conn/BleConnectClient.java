/*
 * Binds a BLE GATT service class and forwards connect, disconnect, cancel and write calls to it
 * once the binding is live. connect2 stores the address and, when not yet bound, only starts a
 * bind. BleServiceConnection then initializes the service, connects to the stored address and sets
 * bound, so the address must be stored before that callback arrives. setListeners registers the
 * GATT broadcast receiver while the list has entries and unregisters it when the list is null or
 * empty. unbindBleService releases both the binding and the receiver.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.zennotec.conn.ble.BluetoothLeService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;

import java.util.List;

/**
 * 管理{@link BluetoothLeService}的绑定和解绑等操作
 */
class BleConnectClient {
	/**
	 * Set true only by BleServiceConnection after the service initializes. Every forwarding method
	 * checks it before touching service.
	 */
	boolean bound;
	Context context;
	/**
	 * Assigned in BleServiceConnection.onServiceConnected and set back to null on disconnect, so
	 * it is null until a bind completes.
	 */
	BluetoothLeService service;
	private final String logTag = "BLEBluetoothConnectClient";
	BTProfile profile;
	/**
	 * Raw list shared with the proxy; BleServiceConnection iterates it as LeCompatConnectListener.
	 */
	List listeners;
	private Class serviceClass;
	/**
	 * Kept so that a connect requested before binding completes is carried out by
	 * onServiceConnected.
	 */
	String address;
	/**
	 * Tracks registration so the receiver is not registered twice and unregisterReceiver is only
	 * called for a registered receiver.
	 */
	private boolean receiverRegistered;
	/**
	 * Set as soon as bindService is called, so unbindBleService can release a binding whose
	 * callback has not arrived yet.
	 */
	private boolean bindingRequested;
	private final ServiceConnection serviceConnection = new BleServiceConnection(BleConnectClient.this);
	private final BroadcastReceiver gattReceiver = new BleEventReceiver(
			BleConnectClient.this);

	
	

	@SuppressWarnings("rawtypes")
	public BleConnectClient(Context context) {
		super();
		this.context = context;
		serviceClass = BluetoothLeService.class;
		profile = BTProfile.getInstance(context);

	}

	/**
	 * Only affects the next bind; an existing binding keeps its service.
	 */
	@SuppressWarnings("rawtypes")
	public void setService(Class service) {
		this.serviceClass = service;
	}

	public void setListeners(List listeners) {
		this.listeners = listeners;
		// For example, an empty list unregisters the receiver, and a list of one listener
		// registers it.
		if(listeners==null||listeners.size()==0){
			unregisterGattReceiver();
		}else{
			registerGattReceiver();
		}
	}
	/**
	 * 连接设备, service 尚未绑定时先绑定, 绑定成功后再连接
	 * 
	 * @param address
	 */
	public void connect2(String address) {
		this.address = address;
		BTLog.i(logTag, "connect():" + bound + "," + this.address);
		// When not bound, the address stays in the field and the actual connect happens in
		// onServiceConnected.
		if (bound) {
			service.connect(this.address);
		} else {
			if (context != null) {
				Intent intent = new Intent(context, serviceClass);
				// BIND_AUTO_CREATE starts the service if needed. su only says whether the bind
				// request was accepted, not whether the device connected.
				boolean su = context.bindService(intent, serviceConnection,
						Context.BIND_AUTO_CREATE);
				bindingRequested = true;
				BTLog.w(logTag, "bind service success ?" + su);
			} else {
				BTLog.e(logTag, "reference Conetxt is null?");
			}

		}
	}

	/**
	 * 断开当前GATT连接
	 */
	public void disconnect() {
		if (bound) {
			service.disconnect();
		} else {
			BTLog.w(logTag, "service didn't bind yet");
		}
	}

	/**
	 * 取消连接
	 */
	public void cancel() {
		if (bound) {
			service.cancel();
		} else {
			BTLog.i(logTag, "service didn't bind yet");
		}
	}

	/**
	 * 向设备写入指令, service 尚未绑定时返回 false
	 * 
	 * @param uuid
	 * @param cmd
	 */
	public boolean write(String uuid, byte[] cmd) {
		// Without a bound service this returns false; otherwise it returns the service's write
		// result.
		return bound ? service.writeCharacteristic(uuid, cmd) : false;
	}

	/**
	 * The service's GATT broadcasts plus adapter on/off changes are routed to BleEventReceiver.
	 */
	private static IntentFilter createGattFilter() {
		IntentFilter gattFilter = new IntentFilter();
		gattFilter.addAction("com.ds.bluetooth.ACTION_GATT_CONNECTED");
		gattFilter.addAction("com.ds.bluetooth.ACTION_GATT_DISCONNECTED");
		gattFilter.addAction("com.ds.bluetooth.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		gattFilter.addAction("com.ds.bluetooth.ble.ACTION_DATA_AVAILABLE");
		gattFilter.addAction("com.ds.bluetooth.ACTION_GATT_RSSI");
		gattFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		return gattFilter;
	}

	private void registerGattReceiver() {
		if (!receiverRegistered && context != null) {
			// 只接收持有本应用广播权限的发送者的广播
			context.registerReceiver(gattReceiver, createGattFilter(),
					context.getPackageName() + ".AUTHORIZE_BT_BROCAST", null);
			receiverRegistered = true;
		} else {
			BTLog.w(logTag, "already registerReceiver ");
		}
	}

	private void unregisterGattReceiver() {
		if (receiverRegistered && context != null) {
			context.unregisterReceiver(gattReceiver);
			receiverRegistered = false;
		} else {
			BTLog.w(logTag, "already unregisterReceiver");
		}
	}

	/**
	 * 绑定服务
	 */
	public void bindBleService() {
		// A bind needs both a context and a service class; otherwise it only logs.
		if (context == null || serviceClass == null) {
			BTLog.e(logTag, "context is null or mClass is null");
		} else {
			if (!bound) {
				Intent gattServiceIntent = new Intent(context, serviceClass);
				context.bindService(gattServiceIntent, serviceConnection,
						Context.BIND_AUTO_CREATE);
				bindingRequested = true;
			} else {
				BTLog.w(logTag, "service already binded");
			}
		}

	}

	public void unbindBleService() {
		if (context != null) {
			BTLog.i(logTag, "unBind:" + bound + "\nContext:" + context
					+ "\nService:" + service);
			// Unbinds when the bind either completed or was only requested. Both flags are reset
			// so a later bind starts fresh.
			if (bound || bindingRequested) {
				context.unbindService(serviceConnection);
				bound = false;
				bindingRequested = false;
			}
			// The receiver is also removed here, so events only resume after setListeners
			// registers it again.
			if (receiverRegistered) {
				context.unregisterReceiver(gattReceiver);
				receiverRegistered = false;
			}
		}
	}

	/**
	 * 拿到当前的 service,可能为 null <br>
	 * 
	 * @return BluetoothLeService
	 */
	public BluetoothLeService getService() {
		return service;
	}
}
