package com.zennotec.conn.impl;

import com.zennotec.conn.common.DeviceModel;

/**
 * 定义连接蓝牙设备接口.
 */
public interface ConnectBT {
	/**
	 * Mode values 0, 1 and 2 are compared as plain ints, so each must stay distinct.
	 */
	public static final int TYPE_ONLY_SPP = 0;
	public static final int TYPE_ONLY_BLE = 1;
	public static final int TYPE_COMPAT = 2;

	void bindService();

	/**
	 * Returns a result, unlike bindService, so callers can tell how the unbind went.
	 */
	boolean unBindService();

	/**
	 * 主动取消通经典蓝连接
	 */
	void cancleClassic();

	/**
	 * 主动断开通经典蓝连接
	 */
	void disconnectClassic();

	/**
	 * 连接经典蓝牙设备
	 *
	 * @param device 蓝牙设备
	 */
	boolean connectClassic(DeviceModel device);

	/**
	 * 主动取消低功耗蓝连接
	 */
	void cancleBLE();

	/**
	 * 主动断开低功耗蓝连接
	 */
	void disconnectBLE();

	/**
	 * 连接蓝牙BLE设备
	 *
	 * @param device 蓝牙设备
	 */
	boolean connectBLE(DeviceModel device);
}
