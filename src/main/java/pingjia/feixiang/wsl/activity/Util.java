/*
 * Static helpers for a network check, the local IPv4 address, starting an activity, handing a
 * message to TimeStatistical, trimming date text and splitting picture lists. None of them keeps
 * state.
 */
package pingjia.feixiang.wsl.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import xx.fjnuit.Global.TimeStatistical;

/**
 * 网络判断、界面跳转、消息发送、日期与图片地址处理
 */
public class Util {

	/** 是否有可用网络 */
	public static boolean netWorkConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 本机对外的 IPv4 地址，取不到时返回"" */
	public static String fetchWAN(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in the order the interfaces and their
			// addresses are enumerated. Any exception falls through to "".
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void Activity_start(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for Android to start an
		// activity from it.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void Handler_Present(Handler handler, int what, Object obj, int arg1, int arg2) {
		TimeStatistical.Handler_OutClass(handler, what, obj, arg1, arg2);
	}

	/** .NET 的 DateTime 文本（如 2014-07-28T10:20:30.123+08:00）转为 2014-07-28 10:20:30 */
	public static String Calendar_turn(String time) {
		String text = time.replace('T', ' ');
		int end = text.length();
		// Scanning starts at index 11, after the "yyyy-MM-dd " part, so the date's own hyphens
		// never end the text. For example, "2014-07-28T10:20:30Z" stops at the Z at index 19 and
		// gives "2014-07-28 10:20:30". Text with no suffix is returned whole.
		for (int i = 11; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '.' || c == '+' || c == 'Z' || (c == '-' && i > 12)) {
				end = i;
				break;
			}
		}
		return text.substring(0, end);
	}

	/** '#' 分隔的图片地址 */
	public static String[] slpitImage(String pictures) {
		// String.split drops trailing empty parts, so a final '#' adds no entry.
		return pictures.split("#");
	}
}
