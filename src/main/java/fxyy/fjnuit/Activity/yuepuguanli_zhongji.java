/*
 * Shows the middle-level music list from getMiddleFlseMusicName in a GridView of checkbox rows
 * labelled with the music name. Clicking a checkbox reads the entry's stored flag through
 * setMusicId_getIsTrue, writes the opposite string through updateMusicFalseToTrueMusicName, and
 * attaches a new adapter built from a fresh query. Every adapter reads and overwrites the
 * activity's mData field. Because of this, the adapter re-attached in onResume and onRestart lists
 * whatever was loaded last.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * @category 用于升级乐谱的中级页面
 */

public class yuepuguanli_zhongji extends Activity {
	static int count;
	static int itemcount;
	public listViewAdapter darpterAdapter;
	private List<HashMap<String, Object>> mData;
	TextView textView;
	static int falsecount = 0;
	static int truecount = 0;
	Context yueContext;
	/**
	 * Created with the activity as its context at construction, before onCreate; all reads and
	 * writes on this screen use it.
	 */
	MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
	private GridView listView;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private Thread mThread;
	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Position of the last row built by getView, overwritten on each bind.
	 */
	static int pos;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuepuguanli_update_listview);
		yueContext = this;
		// 读取数据,并设置单元格的处理适配器,设置属性
		darpterAdapter = new listViewAdapter(yueContext, myDataBaseAdapter
				.getMiddleFlseMusicName());
		listView = (GridView) findViewById(R.id.GridView_listviiew_item);
		listView.setAdapter(darpterAdapter);
	}

	protected void onResume() {
		super.onResume();
		// Re-attaching forces a rebind, which picks up the list most recently stored in mData.
		listView.setAdapter(darpterAdapter);
	}

	protected void onRestart() {
		super.onRestart();
		listView.setAdapter(darpterAdapter);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public class listViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		public CheckBox checkBox;
		public TextView bottomTV;
		int count = 20;

		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			mInflater = LayoutInflater.from(context);
			// Replaces the shared mData rather than keeping its own copy.
			mData = dadta;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the row's map.
			return position;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			pos = position;
			// A row is inflated on every call without reusing convertView, so checkBox and
			// bottomTV refer to the last row built.
			convertView = mInflater.inflate(
					R.layout.yuepuguanli_update_listview_item, null);
			checkBox = (CheckBox) convertView
					.findViewById(R.id.CheckBox_updadteitem);
			bottomTV = (TextView) convertView
					.findViewById(R.id.TextView_listview);
			// Boolean.valueOf gives true only for "true" in any letter case; any other stored text
			// leaves the box unchecked.
			checkBox.setChecked(Boolean.valueOf(mData.get(position)
					.get("isfalse").toString()));
			bottomTV.setText(""
					+ mData.get(position).get("musicname").toString());
			checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The id is taken from a new query at the same position, not from mData. Only
					// the strings "true" and "false" trigger a write; any other result leaves the
					// database unchanged.
					if (myDataBaseAdapter
							.setMusicId_getIsTrue(
									myDataBaseAdapter.getMiddleFlseMusicName()
											.get(position).get("musicnameid")
											.toString()).equals("true")) {
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(
								myDataBaseAdapter.getMiddleFlseMusicName().get(
										position).get("musicnameid")
										.toString(), "false");
						// A new adapter over a fresh query shows the checked states as just
						// stored.
						listView.setAdapter(new listViewAdapter(yueContext,
								myDataBaseAdapter.getMiddleFlseMusicName()));
					} else if (myDataBaseAdapter.setMusicId_getIsTrue(
							myDataBaseAdapter.getMiddleFlseMusicName().get(
									position).get("musicnameid").toString())
							.equals("false")) {
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(// 讲felse更新到true跟所需更新的音频ID
								myDataBaseAdapter.getMiddleFlseMusicName().get(
										position).get("musicnameid")
										.toString(), "true");
						listView.setAdapter(new listViewAdapter(yueContext,
								myDataBaseAdapter.getMiddleFlseMusicName()));
					}

				}
			});

			return convertView;
		}

	}

}
