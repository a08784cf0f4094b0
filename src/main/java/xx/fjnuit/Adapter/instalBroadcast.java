/*
 * Broadcast receiver whose onReceive compares the incoming action with
 * Intent.ACTION_PACKAGE_ADDED. getAction must return non-null there, or the call throws.
 */
package xx.fjnuit.Adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class instalBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED);
		intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED);
	}

}
