/*
 * Runnable that, when run, asks the owning BLE service to read the device-name characteristic.
 */
package com.zennotec.conn.ble;

class DeviceNameReader implements Runnable {
	
	final GattCallback callback;
	
	DeviceNameReader(GattCallback c){
		callback = c;
	}
	
	@Override
	public void run() {
		callback.service.readCharacteristic(GattAttributes.DEVICE_NAME);
	}
}
