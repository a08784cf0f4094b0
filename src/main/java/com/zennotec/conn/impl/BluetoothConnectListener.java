package com.zennotec.conn.impl;

import com.zennotec.conn.common.Response;

/**
 * 接口定义，连接成功，断开，硬件不支持蓝牙
 *
 */
public interface BluetoothConnectListener {
	/**
	 * 设备连接成功
	 */
	public void onDeviceConnected();

	/**
	 * 设备断开
	 */
	public void onDeviceDisconnected(Response reponse);

	/**
	 * 设备拒绝，拒绝时携带 code
	 */
	public void onDeviceDisableBT(int reason, boolean connectReject);

	/**
	 * 设备不支持蓝牙
	 */
	public void onDeviceUnsupport();

	/**
	 * 接到返回消息
	 */
	public void onDataTransfer(byte[] data);
}
