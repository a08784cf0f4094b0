/*
 * Binds each apkCache of the SparseArray to a row, and routes row clicks to act. act either starts
 * a DownloadManager task or fires an install or launch intent. The apkCache objects are shared:
 * the download thread, the receiver and act all change downloadState, and each path calls
 * notifyDataSetChanged so getView redraws from the current values. The constructor registers the
 * receiver, so unRegis has to be called before the adapter is dropped.
 */
package xx.fjnuit.Adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import fxyy.fjnuit.Activity.R;

/**
 * The list of babyApp: one row per app of the server's config.xml with its name, a progress
 * bar and one button whose action follows downloadState: 0 download, 1 downloading (no
 * action), 6 downloaded (install the APK), 5 installed (open the app). A receiver for
 * PACKAGE_ADDED marks an app installed; unRegis removes it.
 */
public class AppListAdapter extends BaseAdapter {
	private Context context;
	private SparseArray<apkCache> apps;
	private ListView listView;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			// With no data, pkg is null, which a non-null apkPakage never equals, so nothing is
			// marked but the list is still redrawn.
			String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
			for (int i = 0; i < apps.size(); i++) {
				// The loop does not stop at the first match, so duplicate entries for one package
				// are all marked.
				if (apps.valueAt(i).apkPakage.equals(pkg)) {
					apps.valueAt(i).downloadState = 5;
				}
			}
			notifyDataSetChanged();
		}
	};
	/**
	 * registered makes unRegis safe to call twice, since unregistering a receiver that is not
	 * registered throws.
	 */
	private boolean registered = false;

	public AppListAdapter(Context context, SparseArray<apkCache> apps) {
		this.context = context;
		this.apps = apps;
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// PACKAGE_ADDED broadcasts carry a package: URI, and a filter without a data scheme only
		// matches intents that have no data.
		filter.addDataScheme("package");
		context.registerReceiver(receiver, filter);
		registered = true;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void unRegis(Context context) {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows follow the SparseArray's index order (sorted by key), not the key values
		// themselves.
		return apps.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old contents, so every widget below is set again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.babyapp_item, parent, false);
		}
		final apkCache apk = apps.valueAt(position);
		((TextView) convertView.findViewById(R.id.babyapp_item_name)).setText(apk.apkName);
		ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.babyapp_item_progress);
		bar.setMax(apk.totalSize);
		bar.setProgress(apk.loadProgress);
		bar.setVisibility(apk.downloadState == 1 ? View.VISIBLE : View.INVISIBLE);
		Button button = (Button) convertView.findViewById(R.id.babyapp_item_button);
		// Any state other than 5, 6 or 1, such as 0, shows the download label.
		button.setText(apk.downloadState == 5 ? "打开" : apk.downloadState == 6 ? "安装"
				: apk.downloadState == 1 ? "下载中" : "下载");
		// A new listener on each bind captures this row's apk, so a recycled row acts on its
		// current entry.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				act(apk);
			}
		});
		return convertView;
	}

	/** The button's action for apk. */
	public void act(apkCache apk) {
		switch (apk.downloadState) {
		case 0:
			DownloadManager.getInstance().startDownLoadTask(apk, new Runnable() {
				public void run() {
					notifyDataSetChanged();
				}
			});
			// startDownLoadTask sets downloadState to 1 before its thread starts, so this redraw
			// already shows the downloading label and the progress bar.
			notifyDataSetChanged();
			break;
		case 6:
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(DownloadManager.apkPath(apk))),
					"application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
			break;
		case 5:
			Intent open = new Intent();
			open.setClassName(apk.apkPakage, apk.apkMainActivity);
			open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
			break;
		// State 1 and any unknown state do nothing.
		default:
			break;
		}
	}
}
