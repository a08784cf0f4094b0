/*
 * Static helpers for BLE: timing constants used by BluetoothLeService's handler, a hex-string
 * decoder, and a parser that walks raw advertising data as length-type-value entries, keeping
 * 16-bit and 128-bit service UUIDs and the complete local name.
 */
package com.zennotec.conn.ble;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BLETools {
	/**
	 * All three values are milliseconds.
	 */
	public static final int SCAN_PERIOD=15*1000; //扫描时长
	public static final int TIME_OUT=5*1000; //建立连接超时
	public static final int REFLESH_PERIOD=3*1000; //信号的刷新周期
	
	/** 把一个十六进制字符串转换为一个字节数组 */  
	public static byte[] getHexBytes(String message) {  
	    // Two characters make one byte, and an odd trailing character is ignored: "a1f" gives the
	    // single byte 0xA1. A non-hex pair throws NumberFormatException.
	    int len = message.length() / 2;  
	    char[] chars = message.toLowerCase(Locale.getDefault()).toCharArray();  
	    String[] hexStr = new String[len];  
	    byte[] bytes = new byte[len];  
	    for (int i = 0, j = 0; j < len; i += 2, j++) {  
	        hexStr[j] = "" + chars[i] + chars[i + 1];  
	        bytes[j] = (byte) Integer.parseInt(hexStr[j], 16);  
	    }  
	    return bytes;  
	}  
	/**
	 * Parses advertising data into its service UUIDs and local name.
	 */
	public static BleAdvertisedData parseAdertisedData(byte[] advertisedData){
		
		List<UUID> uuids=new ArrayList<UUID>();
		String name=null;
		if(advertisedData==null){
			return new BleAdvertisedData(uuids,null);
		}
		ByteBuffer buffer=ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
		while(buffer.remaining()>2){
			// Each entry's length byte counts the type byte plus the data, so the data is length-1
			// bytes. A zero length, or one running past the buffer end, stops parsing.
			byte length=buffer.get();
			if(length==0) break;
			if(length<0||length>buffer.remaining()) break;
			byte type=buffer.get();
			switch (type) {
			
				case 0x02:
				case 0x03:
					while(length>=3){
						// Two little-endian bytes fill the Bluetooth base UUID: bytes E0 FF give
						// 0000ffe0-0000-1000-8000-00805f9b34fb.
						uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
						length-=2;
					}
					// Skips a leftover odd byte. For length 5, two UUIDs are read (5→3→1), and the
					// skip then moves 0 bytes.
					buffer.position(buffer.position()+length-1);
					break;
				case 0x06:
				case 0x07:
					while(length>=17){
						long lsb=buffer.getLong();
						long msb=buffer.getLong();
						uuids.add(new UUID(msb, lsb));
						length -= 16;
					}
					buffer.position(buffer.position()+length-1);
					break;
				case 0x09:
					// Type 0x09 (complete local name) is decoded as UTF-8, and a later 0x09 entry
					// overwrites an earlier one.
					byte[] nameBytes=new byte[length-1];
					buffer.get(nameBytes);
					try {
						name= new String(nameBytes,"utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					break;
				default:
					buffer.position(buffer.position()+length-1);
					break;
			}
		}
		
		
		return new BleAdvertisedData(uuids,name);
	}
}
