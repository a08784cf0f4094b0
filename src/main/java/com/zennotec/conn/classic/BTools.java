/*
 * Static helpers for the classic Bluetooth side: scan and retry constants, service UUIDs, a check
 * for whether the app's process is in the foreground, and conversions between bytes, hex text and
 * binary text.
 */
package com.zennotec.conn.classic;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 蓝牙工具类
 */
public class BTools {

	/**搜索的超时时间*/
	public static final int SCAN_PERIOD = 12;
	
	public static final String AUTO_PIN_1GENERATION = "12345";
	
	public static final UUID PRIVATE_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	//对自己
	public static final UUID UUID_ANDROID_DEVICE = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	//对其他设备
	public static final UUID UUID_OTHER_DEVICE   = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
	
	public static final int RETRY_COUNT = 10;
	
	int retryCounter = 0;
	
	/**
	 * 是否在后台
	 */
	public static boolean isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (context.getPackageName().equals(appProcess.processName)) {
                if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
	
	/**
	 * Masks the byte to 0–255 and pads to two upper-case digits: -1 gives "FF" and 10 gives "0A".
	 */
	public static String bytes2HexString(byte b) {
		String ret = "";  
	    String hex = Integer.toHexString(b & 0xFF);  
	    if (hex.length() < 2) {  
	        hex = '0' + hex;  
	    }  
	    ret += hex;  
	    return (ret.toUpperCase());  
	}
	
	/**
	 * Parses two characters per byte, so an odd trailing character is ignored: "0AFF" gives {10,
	 * -1}.
	 */
	public static byte[] getHexBytes(String strIn) {
		byte[] bArrOut = new byte[strIn.length() / 2];
		char[] chArray = strIn.toCharArray();
		String[] strChar2 = new String[strIn.length() / 2];
		
		for (int i = 0, k = 0; i < bArrOut.length; i++, k += 2) {
			strChar2[i] = "" + chArray[k] + chArray[k + 1];
			
			bArrOut[i] = (byte) Integer.parseInt(strChar2[i], 16);
		}
		return bArrOut;
	}
	
	public static boolean checkHexValid(String text){
		boolean mValid = false;
		
		// The text is upper-cased first, so lower-case a–f pass the check. Only 0–9 (48–57) and
		// A–F (65–70) are accepted, and an empty string returns true.
		char[] chars = text.toUpperCase(Locale.getDefault()).toCharArray();
		for(int i = 0; i < chars.length; i++){
			int asii = chars[i] & 0xff;
			if((asii < 48 || asii > 57) && (asii < 65 || asii > 70)){
				return mValid;
			}
		}
		mValid = true;
		return mValid;
	}
	
	public static String byte_toString(byte[] arr){
	    String str = "字节长度：" + arr.length + "  字节：";
	    for(int i=0;i<arr.length;i++){
	    	str += arr[i] + " ";
	    }
	    return str;
	}
	
	public static String byte_erjingzhi(byte[] bytes){
		int value = toInt(bytes);
		StringBuffer sb = new StringBuffer();  
		sb = sb.append(intToBinary(value));  
		return sb.toString();  
	}

	/**
	 * Little-endian: byte i is shifted by 8*i, so {0x01, 0x02} gives 0x0201 = 513. Each byte is
	 * masked, so negative bytes add 128–255 rather than a negative number.
	 */
	public static int toInt(byte[] bRefArr) {
		int iOutcome = 0;
		for(int i=0;i<bRefArr.length;i++){
			byte bLoop = bRefArr[i];
			iOutcome+= (bLoop & 0xFF) << (8 * i);
		}
		return iOutcome;
	}
	
	/**
	 * Collects bits from least to most significant, then left-pads to at least 8 digits: 5 gives
	 * "101", then "00000101".
	 */
	private static String intToBinary(int x) {  
		StringBuffer sb = new StringBuffer();  
		while (x != 0 && x != 1) {  
			sb.insert(0, x & 1);  
			x >>>= 1;  
			if (x == 0 || x == 1) {  
				sb.insert(0, x % 2);  
			}  
		}  
		String str = sb.toString();  
		for (int i = str.length(); i < 8; i++) {  
			str = "0" + str;  
		}  
		return str;  
	}
	
	/**
	 * Same pairing as getHexBytes, but each digit is decoded on its own via hexPairToByte.
	 */
	public static byte[] hexStr2Bytes(String src){
		int m=0,n=0;
		byte[] ret=new byte[src.length()/2];
		for (int i = 0; i<ret.length; i++) {
			m=i*2+1;
			n=m+1;
			ret[i]=hexPairToByte(src.substring(i*2, m), src.substring(m,n));
		}
		return ret;
	}
	
	private static byte hexPairToByte(String src1, String src2) {
		// High digit shifted into the top nibble and OR-ed with the low one: "A","5" gives 0xA0 |
		// 0x05 = 0xA5, which is -91 as a signed byte.
		byte high=(byte) (Byte.decode("0x"+src1).byteValue()<< 4);
		byte low=Byte.decode("0x"+src2).byteValue();
		return (byte) (high | low);
	}
}
