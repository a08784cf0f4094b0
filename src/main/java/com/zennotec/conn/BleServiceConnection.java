/*
 * Handles bind callbacks for BleConnectClient and writes the result back into the client's fields.
 * On connect it initializes the service. On failure it calls onDeviceUnsupport on every listener
 * and leaves bound false. On success it connects to any stored address, then marks the client
 * bound. On disconnect it clears service and bound.
 */
package com.zennotec.conn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennotec.conn.ble.BluetoothLeService;
import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.impl.LeCompatConnectListener;

import java.util.List;

class BleServiceConnection implements ServiceConnection {
	final BleConnectClient client;

	BleServiceConnection(BleConnectClient client) {
		this.client = client;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		// The cast works only for a service that returns BluetoothLeService.LocalBinder, that is,
		// one running in this process.
		client.service = ((BluetoothLeService.LocalBinder) service).getService();
		if (!client.service.initialize()) {
			BTLog.e("BLEBluetoothConnectClient", "Unable to initialize Bluetooth");
			if (client.listeners != null) {
				for (LeCompatConnectListener lis : (List<LeCompatConnectListener>) client.listeners) {
					lis.onDeviceUnsupport();
				}
			}

		} else {
			// Automatically connects to the device upon successful start-up
			// initialization.
			if(client.address!=null){
				// su reports whether the connect request was issued.
				boolean su = client.service.connect(client.address);
				BTLog.i("BLEBluetoothConnectClient", "onServiceConnected....." + client.context+" opt:su? "+su);
			}else{
				BTLog.w("BLEBluetoothConnectClient", "only bind service ");
			}
			// bound becomes true only after a successful initialize, so the client's forwarding
			// methods stay inert when initialization fails.
			client.bound = true;
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		BTLog.i("BLEBluetoothConnectClient", "onServiceDisconnected.....:" + client.context);
		client.service = null;
		client.bound = false;
	}
}
