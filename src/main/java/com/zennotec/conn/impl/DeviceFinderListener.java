/*
 * Callbacks for a Bluetooth device search: start and finish events, classic and BLE devices found
 * with their signal strength, the raw BLE scan record, and name changes.
 */
package com.zennotec.conn.impl;

import android.bluetooth.BluetoothDevice;

/**
 * BLE 扫描设备
 *
 */
public interface DeviceFinderListener {
	/**
	 * Reports a discovered device together with its signal strength.
	 */
	public void onDeviceFound(BluetoothDevice device, int rssi);

	/**
	 * BLE扫描返回结果
	 */
	public void onLeDeviceFound(BluetoothDevice device, int rssi,
			byte[] scanRecord);

	/**
	 * 发现名称改变
	 */
	public void onDeciceNameChanged(BluetoothDevice device, String name);

	/**
	 * 设备搜索结束
	 */
	public void onDeviceDiscoveryFinished();

	/**
	 * 设备搜索开始
	 */
	public void onDeviceDiscoveryStarted();
}
