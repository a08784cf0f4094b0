/*
 * Shows the official website in a full-screen WebView. If no usable network is found, it shows a
 * toast and opens the system wireless settings instead of loading global.guanwang.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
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
 * 官网模块
 */
public class guanwang extends Activity{

	/*官方WebView*/
	WebView OfficerNetwork;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		/*
		 * 去标题全屏
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.guanwang);
		
		OfficerNetwork=(WebView)findViewById(R.id.WebView_Officernetwork);
		// Loading happens only in this branch of onCreate, so after the user turns on a network in
		// settings, the page loads only when the activity is created again.
		if(!isConnectInternet())
		{
			Toast.makeText(getApplicationContext(), R.string.isconnectinternet, Toast.LENGTH_LONG).show();
			
			Intent intentSetting=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intentSetting);
		}else {
			OfficerNetwork.loadUrl(global.guanwang);
		}
	}
	/** 
     * 网络是否可用 
     */  
    public boolean isConnectInternet() {  
        ConnectivityManager conManager = (ConnectivityManager) this  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        // A null active network means there is no connection at all; otherwise isAvailable()
        // decides.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();  
        if (networkInfo != null) {  
            return networkInfo.isAvailable();  
        }  
        return false;  
    }
}
