/*
 * Receives the Android GATT events for one BLE connection and turns them into state changes and
 * broadcasts on the shared BluetoothLeService. A successful connect broadcasts a connected action
 * and starts service discovery. Discovery turns on notifications, indexes every characteristic by
 * UUID string, and then requires the custom characteristic. Failures either retry or give up,
 * based on the shared rebootCount: a disconnect with rebootCount from 1 to 3 reconnects silently,
 * while a stack failure disables the adapter and leaves the restart to handler message 3. Once a
 * retry is exhausted or discovery succeeds, the counter returns to zero and pending handler
 * message 1 is cancelled.
 */
package com.zennotec.conn.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.Response;

import java.util.List;

class GattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;
	
    int status = 1;
    
	/**
	 * Keeps the service so every callback can read and write its connection fields.
	 */
	GattCallback(BluetoothLeService s){
		service = s;
	}
	
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Attempts to discover services after successful connection.
				service.connectionState = BluetoothProfile.STATE_CONNECTED;
                // The device is attached so that receivers can tell which peer connected.
                Bundle b = new Bundle();
		        b.putParcelable(BluetoothDevice.EXTRA_DEVICE, service.bluetoothGatt.getDevice());
				service.broadcastUpdate("com.ds.bluetooth.ACTION_GATT_CONNECTED", b);
				// Discovery starts only after the connected broadcast, so listeners see
				// "connected" before "services discovered".
				service.bluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				BTLog.i("BluetoothLeService", "BluetoothGattCallback->STATE_DISCONNECTED " + service.rebootCount);
				// RSSI polling stops and the GATT is closed before the retry decision, so a
				// reconnect always begins from a closed GATT.
				service.realTimeRSSI(false);
				
				service.closeGatt();
				
				// Zero means no retry is in progress, and above 3 means retries are used up; only
				// then is the disconnect reported. For example, after discovery missed the custom
				// characteristic once, rebootCount is 1, so the else branch reconnects instead.
				if(service.rebootCount == 0 || service.rebootCount > 3) {//no need reboot gatt again
					service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
                    Response response;
    				// With no recorded reason, a generic reason NONE and a fixed
    				// unstable-connection message are sent.
    				if(service.disconnectReason == null) {
    					BTLog.i("BluetoothLeService", "---->"+service.disconnectMessage+","+service.rebootCount);
    					response = new Response(Response.Reason.NONE, "连接不稳定(请重连)!");
    				}else {
        				BTLog.i("BluetoothLeService", "send disconn brocast:"+service.disconnectReason+","+service.disconnectMessage);
    					response = new Response(service.disconnectReason, service.disconnectMessage);
    				}
					service.broadcastResponse("com.ds.bluetooth.ACTION_GATT_DISCONNECTED", response);
					service.handler.removeMessages(1);
					// Reset so that the next connection gets a full set of retries.
					service.rebootCount = 0;
				}else {//reconnect again
					BTLog.w("BluetoothLeService", "don't trigger disconnect listener, it will reconnect again:" + service.rebootCount);
					// Reconnects to the same address without telling listeners about the drop.
					service.connect(service.deviceAddress);
				}
			}else {
				BTLog.w("BluetoothLeService", "gatt connect status:"+newState);
			}
			BTLog.i("BluetoothLeService", "(0(un)->1(ing)->2(ed)) " + service.connectionState);
			
		} else if( status == BluetoothGatt.GATT_FAILURE ) {//BLE stack is becoming unstable. Command processing halted
			BTLog.w("BluetoothLeService", "BLE stack becoming unstable,restart bluetooth again");
			rebootGatt();
		} else {
			BTLog.w("BluetoothLeService", "onConnectionStateChange status:" + status);
			// Any other status is treated as a plain connect failure: the reason is recorded,
			// retries and auto-reboot are turned off, and the service handles the failure with no
			// reconnect.
			service.disconnectMessage = "连接失败 err=" + status;
			service.disconnectReason = Response.Reason.BLE_CONN_UNKNOW;
			service.rebootCount = 0;
			
			service.autoReboot = false;
			service.handleConnectFailure();
		}
	}

	/**
	 * Counting from zero, four calls in a row each do a reboot attempt (rebootCount goes 0→1, …,
	 * 3→4), and the fifth call, at 4, gives up and broadcasts a disconnect. rebootCount is also
	 * raised by discovery, so the attempts can run out sooner.
	 */
	private void rebootGatt() {
		BTLog.i("BluetoothLeService", "rebootGATT()");
		
		if(service.rebootCount > 3) {
			// On giving up, the GATT is closed and the state forced to disconnected before
			// listeners are told.
			service.closeGatt();
			service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
			
			Response response;
			if(service.disconnectReason == null) {
				// Fallback message used when no disconnect reason has been recorded.
				response = new Response(Response.Reason.NONE, "蓝牙异常!");
			}else {
				response = new Response(service.disconnectReason, service.disconnectMessage);
			}

			service.broadcastResponse("com.ds.bluetooth.ACTION_GATT_DISCONNECTED", response);
			service.handler.removeMessages(1);
			service.rebootCount = 0;
			service.autoReboot = false;
			
		}else {//reboot gatt again
			service.rebootCount ++;
			
			// The REBOOTING state marks that an adapter restart is under way, not a normal
			// disconnect.
			service.connectionState = BluetoothLeService.STATE_REBOOTING;
			BTLog.i("BluetoothLeService", "rebootGATT(xxx)" + service.connectionState);
			
			service.closeGatt();
			
			// autoReboot is set before the adapter is disabled, so it is already true once the
			// adapter starts turning off.
			service.autoReboot = true;
			
			BluetoothAdapter bluetoothAdapter = service.bluetoothAdapter;
			// Turning off the whole adapter is the recovery step; the follow-up is handler message
			// 3, posted 300 ms later in place of any pending message 1.
			bluetoothAdapter.disable();
			service.handler.removeMessages(1);
			service.handler.sendEmptyMessageDelayed(3, 300);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// Clearing first drops characteristics from an earlier connection, so lookups only
			// find this peer's ones.
			service.characteristics.clear();
        	List<BluetoothGattService> services = service.bluetoothGatt.getServices();
        	BTLog.i("BluetoothLeService", "can't get all of GattServices? " + (services == null) );
            
        	for (BluetoothGattService gattService: services) {
            	List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                // Loops through available Characteristics.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
        			
        			int charaProp = gattCharacteristic.getProperties();
        			// Notifications are enabled only on characteristics that advertise the notify
        			// property; every characteristic is still stored in the map below.
        			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            			service.setCharacteristicNotification(gattCharacteristic, true);
        			}else {
        				BTLog.w("BluetoothLeService", "has not PROPERTY_NOTIFY");
        			}
        			
                	service.characteristics.put(gattCharacteristic.getUuid().toString(), gattCharacteristic);
                }
            } 
            
        	BTLog.i("BluetoothLeService", "find Charateristic count: " + service.characteristics.size());
        	
        	// Discovery counts as usable only if the custom characteristic exists.
        	BluetoothGattCharacteristic c = service.characteristics.get(GattAttributes.CUSTOM_CHAR);
        	if(c == null) {
        		// The counter is raised before disconnecting so that the disconnect callback sees
        		// 1 to 3 and reconnects, rather than reporting a drop.
        		service.rebootCount ++;
        		service.disconnect();
        		
        	}else {
        		// The name is read only when none is cached for this address. The read is delayed
        		// 500 ms and goes through DeviceNameReader.
        		if(BTProfile.getInstance(service).getCacheDeviceName(service.deviceAddress) == null)
        		{//try to get device name
        			BTLog.i("BluetoothLeService", "try to get BLE device name fromn UUID");
        			service.handler.postDelayed(new DeviceNameReader(this), 500);
        		}
        		
        		service.broadcastUpdate("com.ds.bluetooth.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED", new Bundle());
				// A usable discovery ends the retry cycle.
				service.rebootCount = 0;
        	}

        } else {
			BTLog.w("BluetoothLeService", "onServicesDiscovered err status: " + status);
			
			rebootGatt();
        }
		
		// Runs on every outcome, so pending handler message 1 never survives a discovery result.
		service.handler.removeMessages(1);
	}
	
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		
		// Failed RSSI reads are dropped silently.
		if(status == BluetoothGatt.GATT_SUCCESS){
			Bundle b = new Bundle();
			b.putInt("com.ds.bluetooth.EXTRA_RSSI", rssi);
			service.broadcastUpdate("com.ds.bluetooth.ACTION_GATT_RSSI", b);
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
		BTLog.i("BluetoothLeService", "onCharacteristicWrite(0=success,)" + status);
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		super.onReliableWriteCompleted(gatt, status);
		BTLog.i("BluetoothLeService", "onReliableWriteCompleted():" + status);
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		super.onDescriptorWrite(gatt, descriptor, status);
		BTLog.i("BluetoothLeService", "onDescriptorWrite:" + status);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch,
									 int status) {
		// Successful reads use the same action as notifications, so receivers handle both the same
		// way.
		if(status == BluetoothGatt.GATT_SUCCESS){
			service.broadcastData("com.ds.bluetooth.ble.ACTION_DATA_AVAILABLE", ch);
		}else{
			BTLog.e("BluetoothLeService", "onCharacteristicRead fail!!!");
		}
	};
	
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
		// Notified values reach receivers the same way as explicit reads.
		service.broadcastData("com.ds.bluetooth.ble.ACTION_DATA_AVAILABLE", ch);
	}
}
