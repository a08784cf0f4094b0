/*
 * Reports whether the device has an available active network by asking the ConnectivityManager of
 * this Activity.
 */
package xx.fjnuit.Global;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkConnect extends Activity {
	
	//检查网络状态
	public boolean isConnectInternet(){
		
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        boolean hasNetwork ;
        // A null NetworkInfo means no active network, so the result is false.
        if(networkInfo != null)
                hasNetwork = networkInfo.isAvailable();
        else
                hasNetwork = false;
        
        return  hasNetwork;
	}
		
}
