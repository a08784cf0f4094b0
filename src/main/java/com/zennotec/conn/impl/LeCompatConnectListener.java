/*
 * Extends the general connection callbacks with GATT events for low-energy links: connection,
 * characteristic reads and signal strength.
 */
package com.zennotec.conn.impl;

import java.util.UUID;

/**
 * 蓝牙低功耗连接回调
 */
public interface LeCompatConnectListener extends BluetoothConnectListener {
	public void onGattConnected();

	/**
	 * 读取特征信息的时候调用此回调
	 */
	public void onGattCharactisticsRead(UUID uuid, byte value[]);

	/**
	 * 读取接受服务的信号强度
	 */
	public void onGattRSSI(int rssi);

}
