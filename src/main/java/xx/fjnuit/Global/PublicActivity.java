/*
 * Shared helpers for a screen built on ActivityGroup. getView hosts a child activity's window
 * inside a LinearLayout of this activity's layout. haveInternet checks the active network from any
 * Context and shows a toast when none is connected. getProgressBarMax maps a grade string to a
 * progress bar ceiling.
 */
package xx.fjnuit.Global;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

// 该类为让嵌入式Activity通用的方法
public class PublicActivity extends ActivityGroup
{
	// 根据id对应的LinearLayout控件来嵌套所要加入的Activity界面
	public void getView(Context context, int id, String str)
	{
		// findViewById searches this activity's own content view, not the passed context, so the
		// layout holding id must already be set; otherwise the result is null and removeAllViews
		// throws.
		final LinearLayout LinearLayout_content = (LinearLayout) findViewById(id);
		LinearLayout_content.removeAllViews();

		final Intent intent = new Intent(str).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Every call uses the same id, so the LocalActivityManager tracks one embedded activity
		// under that name; its decor view is what gets added below.
		final Window suWindow = getLocalActivityManager().startActivity("suWindow", intent);
		
		final View view = suWindow.getDecorView();

		LinearLayout_content.addView(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	/**
	 * 判断是否连接互联网
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean haveInternet(Context context)
	{
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null test must come
		// before isConnected.
		if (info == null || !info.isConnected())
		{
			result = false;
			Toast.makeText(context.getApplicationContext(), "没连接网络", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		else
		{
			result = true;
		}
		return result;
	}

	/**
	 * Returns a fixed ceiling per exact grade string, e.g. 小学二年 gives 130; any unmatched string,
	 * including empty, falls through to 600, and a null str throws at equals.
	 */
	public int getProgressBarMax(String str)
	{
		int progerssBarMax = 0;
		if (str.equals("小学一年"))
		{
			progerssBarMax = 100;
		}
		else if (str.equals("小学二年"))
		{
			progerssBarMax = 130;
		}
		else if (str.equals("小学三年"))
		{
			progerssBarMax = 160;
		}
		else if (str.equals("中学一年"))
		{
			progerssBarMax = 200;
		}
		else if (str.equals("中学二年"))
		{
			progerssBarMax = 250;
		}
		else if (str.equals("中学三年"))
		{
			progerssBarMax = 300;
		}
		else if (str.equals("大学一年"))
		{
			progerssBarMax = 360;
		}
		else if (str.equals("大学二年"))
		{
			progerssBarMax = 420;
		}
		else if (str.equals("大学三年"))
		{
			progerssBarMax = 500;
		}
		else
		{
			progerssBarMax = 600;
		}
		return progerssBarMax;
	}
}
