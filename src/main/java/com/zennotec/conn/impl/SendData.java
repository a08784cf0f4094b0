package com.zennotec.conn.impl;

/**
 * 发送数据
 * 
 */
public interface SendData {
	/**
	 * 发送经典蓝牙数据
	 */
	public boolean writeClassic(byte[] message);

	/**
	 * 发送BLE数据
	 */
	public boolean writeBLE(String uuid, byte[] message);
}
