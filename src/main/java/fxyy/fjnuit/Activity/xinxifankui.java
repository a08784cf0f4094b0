/*
 * Shows a full-screen feedback page in a WebView, loading the address held in global.wentifankui.
 * If there is no usable network, it shows a toast and opens the wireless settings instead, leaving
 * the WebView empty.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import xx.fjnuit.Global.global;

/**
 * 信息反馈
 * */
public class xinxifankui extends Activity {
	WebView  WebView_xinxifankui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
		setContentView(R.layout.xinxifankui);
		
		WebView_xinxifankui=(WebView) findViewById(R.id.WebView_xinxifankui);
		
		// Without a network, this activity stays open but blank underneath the settings screen.
		if(!isConnectInternet()){
			Toast.makeText(getApplicationContext(), R.string.isconnectinternet,
					Toast.LENGTH_LONG).show();
			startActivity(new Intent(
					Settings.ACTION_WIRELESS_SETTINGS));
		}else{
			WebView_xinxifankui.loadUrl(global.wentifankui);
		}
	}
	
	/**
	 * 判断是否已连接网络
	 * */
	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, which is reported as
		// not connected.
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

}
