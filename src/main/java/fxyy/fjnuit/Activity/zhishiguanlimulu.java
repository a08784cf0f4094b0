/*
 * Lists one organization's knowledge entries in a grid, read from the database, and opens the
 * viewer for an entry when its image file exists on external storage. onCreate picks the
 * organization id from the "chakanyuepu" extra or from PublicParameters.Organization_id. It hands
 * the rows to listViewAdapter, which shows each row's name. A tap on a name copies that row's
 * fields into PublicParameters statics, checks for the file, then starts zhishichakan and finishes
 * this screen. If the file is missing it only shows a toast.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class zhishiguanlimulu extends Activity {

	public TextView titleTextView;
	Button black;
	GridView GridView_mulu;
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * One holder shared by every getView call; each call reassigns it before use, so it is only
	 * meaningful inside a single bind.
	 */
	ViewHolder holder = null;
	String organizationlist_id;
	TextView title;
	public int paiduan = 0;
	LinearLayout LinearLayout_linearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhishichakanmulu);
		if (myDataBaseAdapter == null) {
			myDataBaseAdapter = new MyDataBaseAdapter(this);

		}

		title = (TextView) findViewById(R.id.TextView_mulu);
		GridView_mulu = (GridView) findViewById(R.id.GridView_mulu);
		black = (Button) findViewById(R.id.Button_back);
		titleTextView = (TextView) findViewById(R.id.TextView_mulu);
		LinearLayout_linearLayout = (LinearLayout) findViewById(R.id.LinearLayout_linearLayout);
		black.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


		// An empty zhishichakan_zhishiguanlimulu means the id comes from the launching intent's
		// "chakanyuepu" extra. Otherwise the id already in PublicParameters.Organization_id is
		// reused. Both branches show PublicParameters.OrganizationName as the title.
		if (PublicParameters.zhishichakan_zhishiguanlimulu.equals("")) {
			organizationlist_id = this.getIntent().getExtras()
					.getString("chakanyuepu");
			titleTextView.setText(PublicParameters.OrganizationName);
			GridView_mulu
					.setAdapter(new listViewAdapter(
							this,
							new MyDataBaseAdapter(zhishiguanlimulu.this)
									.getOrganizationToMusicKnowedList(organizationlist_id)));
		} else {
			titleTextView.setText(PublicParameters.OrganizationName);
			GridView_mulu
					.setAdapter(new listViewAdapter(
							this,
							new MyDataBaseAdapter(zhishiguanlimulu.this)
									.getOrganizationToMusicKnowedList(PublicParameters.Organization_id)));
		}

	}
	public final class ViewHolder {
		public TextView textView;
	}

	/**
	 * Binds rows as maps keyed "musicknowedname", "musicknowed_id", "content", "organization_id"
	 * and "pagenum". Every value is read with toString(), so a row missing one of these keys
	 * throws NullPointerException when it is bound or tapped.
	 */
	public class listViewAdapter extends BaseAdapter {
		private Activity activity;
		private LayoutInflater mInflater;
		List<HashMap<String, Object>> mData;

		public listViewAdapter(Context context, List<HashMap<String, Object>> dadta) {
			this.mInflater = LayoutInflater.from(context);
			mData = dadta;
			activity = (Activity) context;

		}

		public int getCount() {
			return mData.size();
		}

		/**
		 * Returns the position rather than the row map; callers needing the row must index mData
		 * themselves.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {


			// Inflates only when there is no recycled view, and keeps the holder in the view's tag
			// so recycled rows skip findViewById.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.zhishiguanli_mulu_listview_item, null);

				holder.textView = (TextView) convertView.findViewById(R.id.TextView_listview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText("" + mData.get(position).get("musicknowedname").toString());
			// The listener is replaced on every bind and captures the final position, so a
			// recycled view always acts on the row it currently shows.
			holder.textView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// These statics are written before the file check, so they change even when
					// the file is missing and the toast is shown.
					PublicParameters.MusicKnowed_id = mData.get(position)
							.get("musicknowed_id").toString();
					PublicParameters.MusicKnowedName = mData.get(position)
							.get("musicknowedname").toString();
					PublicParameters.MusicKnowedContent = mData.get(position)
							.get("content").toString();
					
					PublicParameters.Organization_id = mData.get(position)
							.get("organization_id").toString();
					PublicParameters.PageNum = mData.get(position).get("pagenum")
							.toString();
					// "content" is appended straight after the SD card path, so it needs a leading
					// slash: "/a/b.png" gives "<sdcard>/a/b.png", the file zhishichakan shows.
					File file = new File(Environment.getExternalStorageDirectory().getPath()+PublicParameters.MusicKnowedContent);
					if (file.exists()) {
						Intent itIntent = new Intent(
								zhishiguanlimulu.this, zhishichakan.class);
						itIntent.putExtra("musicknowed_id", mData.get(position)
								.get("musicknowed_id").toString());
						PublicParameters.MusicKnowed_id = mData.get(position)
								.get("musicknowed_id").toString();
						startActivity(itIntent);
						// Finishing removes this grid from the back stack; returning from
						// zhishichakan does not come back here.
						finish();
					} else {
						Toast.makeText(zhishiguanlimulu.this.getApplicationContext(),
								"图片文件丢失!", Toast.LENGTH_LONG).show();
					}
									}
			});

			return convertView;
		}

	}
}
