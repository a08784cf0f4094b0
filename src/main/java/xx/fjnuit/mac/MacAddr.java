/*
 * Loads the nativetools library when the class loads and exposes two native MAC address getters.
 */
package xx.fjnuit.mac;

import android.content.Context;

public class MacAddr {
    static{
		System.loadLibrary("nativetools");
	}
	static final String TAG = "MacAddr";
	public static native byte[] getMac(Context context);
	/**
	 *return the mac address after Processing
	 * */
	public static native String getMacAddr(Context mContext);
}
