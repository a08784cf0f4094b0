/*
 * Feeds the list in the TaskPad widget. The system asks onGetViewFactory for a factory, which
 * loads the task strings in onCreate and again on each onDataSetChanged, then builds one
 * widget_item row per string. Each row's click fills in the username the list was loaded for; this
 * is merged into the widget's pending-intent template.
 */
package xx.fjnuit.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面小部件 TaskPad 的列表数据：今日任务（TaskPad.getHomeWork），每项点击时带 username 打开应用。
 */
public class UpdateService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new ListRemoteViewsFactory(this);
	}

	class ListRemoteViewsFactory implements RemoteViewsFactory {
		private final Context context;
		private String username;
		private List<String> list = new ArrayList<String>();

		ListRemoteViewsFactory(Context context) {
			this.context = context;
		}

		@Override
		public void onCreate() {
			// The first load uses the same path as every refresh.
			onDataSetChanged();
		}

		/** 刷新时重新读取：小部件选的用户（否则应用当前的角色）今日的任务 */
		@Override
		public void onDataSetChanged() {
			// The username and the list are reloaded together, so fill-in intents always name the
			// user whose tasks are shown.
			username = TaskPad.getUserName(context);
			// The list is replaced, not updated in place, and getCount and getViewAt read the new
			// one. RemoteViewsFactory calls onDataSetChanged off the main thread, so blocking
			// reads are allowed here.
			list = new TaskPad().getHomeWork(username);
		}

		@Override
		public void onDestroy() {
			list.clear();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public RemoteViews getViewAt(int position) {
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_item);
			rv.setTextViewText(R.id.widget_item_text, list.get(position));
			Intent fillInIntent = new Intent();
			fillInIntent.putExtra("username", username);
			rv.setOnClickFillInIntent(R.id.widget_item_text, fillInIntent);
			return rv;
		}

		@Override
		public RemoteViews getLoadingView() {
			// Returning null lets the widget host show its default loading row.
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}
}
