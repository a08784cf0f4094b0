/*
 * Holds one Bluetooth device's name, address, signal strength, protocol and priority, and converts
 * it to and from the JSON stored by BTProfile. toJson writes only rssi, address, protocol,
 * priority and name. mConnected and mDevice are not persisted, so a model rebuilt by fromJson has
 * no BluetoothDevice.
 */
package com.zennotec.conn.common;

import android.bluetooth.BluetoothDevice;

import com.zennotec.conn.impl.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙设备模型
 * 
 */
public class DeviceModel implements Cloneable {
	public String mName;
	public int mRssi;
	public String mAddress;
	public boolean mConnected;
	public int mProtocol;
	public BluetoothDevice mDevice;
	/**
	 * Compared by DevicePriorityComparator; BTProfile sets it to the current time in milliseconds.
	 */
	public long mPriority;

	public DeviceModel() {
		mConnected = false;
		this.mProtocol = Protocol.UNKNOW; // 蓝牙协议初始化为无效值
	}

	/**
	 * 蓝牙模型类
	 * @param device 蓝牙设备
	 * @param rssi {device 的 rssi 负值}
	 */
	public DeviceModel(BluetoothDevice device, int rssi) {
		mConnected = false;
		this.mProtocol = Protocol.UNKNOW; // 蓝牙协议初始化为无效值
		mDevice = device;
		mRssi = rssi;
		if (mDevice != null) {
			mName = device.getName();
			mAddress = mDevice.getAddress();
		} else {
			mAddress = "";
			mName = "";
		}
	}

	public DeviceModel copy() {
		DeviceModel cloned = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the same BluetoothDevice
			// reference.
			cloned = (DeviceModel) super.clone();
		} catch (CloneNotSupportedException e) {
			BTLog.e("DeviceModel", e.toString());
		}
		return cloned;
	}

	
	@Override
	public String toString() {
		return "name:" + mName + "," + "address:" + mAddress + "," + "rssi:" + mRssi + "," + "protocol:"
		+ mProtocol + "," + "priority:" + mPriority;
	}

	/**
	 * 设备判断
	 */
	@Override
	public boolean equals(Object other) {
		boolean ret = false;
		if (other instanceof DeviceModel) {
			DeviceModel model = (DeviceModel) other;
			// Equality rests only on mDevice, so two models rebuilt from JSON, both with a null
			// device, are equal even when their addresses differ.
			ret = (mDevice == null) ? (model.mDevice == null) : mDevice.equals(model.mDevice);
		}
		return ret;
	}

	/**
	 * Returns the ambiguous distance for the given rssi
	 */
	public String coarseDistance(int rssi) {
		// A positive rssi gives the unknown text. Otherwise the result is 10 raised to (|rssi| -
		// 59) / 20, truncated. For example, -79 gives 10^1 = "10", -59 gives "1", and -50 gives
		// 10^-0.45, which truncates to "0".
		return (rssi > 0) ? "距离未知" : ( ((int) Math.pow(10d, (float) ((Math.abs(rssi) - 59) / (10 * 2.0)))) +"");
	}

	public String coarseDistance() {
		// An rssi of zero, as in a model built with the no-argument constructor, is treated as
		// unknown.
		return (mRssi != 0) ? coarseDistance(mRssi) : "距离未知";
	}

	// 反序列化缓存下来的设备数据
	public DeviceModel fromJson(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			mRssi = jObject.getInt("mRssi");
			mAddress = jObject.getString("mAddress");
			mProtocol = jObject.getInt("mProtocol");
			mPriority = jObject.getLong("mPriority");
			mName = jObject.getString("mName");
		} catch (Exception e) {
			// Fields read before the failing key keep their new values, and the same object is
			// returned either way.
			BTLog.e("DeviceModel", "invalid json:" + json);
		}
		return this;
	}

	// 序列化到json
	public String toJson() {
		JSONObject deviceObject = new JSONObject();
		try {
			deviceObject.put("mRssi", mRssi);
			deviceObject.put("mAddress", mAddress);
			deviceObject.put("mProtocol", mProtocol);
			deviceObject.put("mPriority", mPriority);
			deviceObject.put("mName", mName);
		} catch (JSONException e) {
			BTLog.e("DeviceModel", e.toString());
		}
		return deviceObject.toString();
	}

}
