/*
 * Constants for the link type (SPP 0, BLE 1, unknown 2) and a key string named Protocol.
 */
package com.zennotec.conn.impl;

/**
 * 连接参数Key
 */
public interface Protocol {
	public final static int SPP = 0;
	public final static int BLE = 1;
	public final static int UNKNOW = 2;
	public final static String KEY = "Protocol";
}
