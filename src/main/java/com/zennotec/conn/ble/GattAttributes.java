/*
 * Holds the UUID strings for the characteristics and the descriptor that BluetoothLeService uses.
 * It also keeps a static map from UUID string to readable name, which lookup consults for log
 * messages.
 */
package com.zennotec.conn.ble;

import java.util.HashMap;

/**
 * A small subset of GATT attributes and their readable names.
 */
public class GattAttributes {
    private static HashMap attributes = new HashMap();
    public static String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String MANUFACTURER_NAME_STRING = "00002a29-0000-1000-8000-00805f9b34fb";
    public static String DEVICE_NAME ="00002a00-0000-1000-8000-00805f9b34fb";
    public static String CUSTOM_CHAR="0000ffe1-0000-1000-8000-00805f9b34fb";
    /**
     * UUID of the client characteristic configuration descriptor, which is written to switch
     * notifications on or off.
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
   

    
    static {
        // Services.
        attributes.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access Service");
        attributes.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        attributes.put("0000ffe0-0000-1000-8000-00805f9b34fb", "Custom Service");
        // Characteristics.
        attributes.put(HEART_RATE_MEASUREMENT, "Heart Rate Measurement");
        attributes.put(MANUFACTURER_NAME_STRING, "Manufacturer Name String");
        attributes.put(DEVICE_NAME, "Device Name");
        attributes.put(CUSTOM_CHAR, "Custom Charactistics");
       
    }

    public static String lookup(String uuid, String defaultName) {
		// The match is on the exact string, so an uppercase UUID misses and returns defaultName,
		// which may itself be null.
		String name = (String) attributes.get(uuid);
		return name == null ? defaultName : name;
	}
}
