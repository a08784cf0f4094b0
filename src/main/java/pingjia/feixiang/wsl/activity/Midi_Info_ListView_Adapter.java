/*
 * Binds evaluation replies, one HashMap per row, to list item views. A row shows either the reply
 * text or a play button, chosen by its "isHaveVoice" value. Pressing the button plays the part of
 * "crVoiceAddr" after the first bar. Views are recycled through a ViewHolder kept in each view's
 * tag.
 */
package pingjia.feixiang.wsl.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import xx.fjnuit.pingjia.Global.PlayVioce;

public class Midi_Info_ListView_Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<HashMap<String, Object>> mList;
	Context mContext;
	/**
	 * A single field that each getView call points at the holder of the view being bound. It is
	 * not per-row state.
	 */
	ViewHolder holder = null;

	public Midi_Info_ListView_Adapter(
			ArrayList<HashMap<String, Object>> returnList, Context context) {
		mInflater = LayoutInflater.from(context);
		mList = returnList;
		mContext = context;
	}

	public int getCount() {
		return mList.size();
	}

	/**
	 * Swaps in a new backing list and redraws. The caller's list is kept by reference, not copied.
	 */
	public void refresh(ArrayList<HashMap<String, Object>> returnList) {
		mList = returnList;
		this.notifyDataSetChanged();
	}

	/**
	 * Appends to the same list object the caller passed in, so that caller also sees the new
	 * entry.
	 */
	public void addArrrylist(HashMap<String, Object> hashMap) {
		mList.add(hashMap);
		this.notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * When convertView is null, a new item view is inflated and its children are looked up once
	 * and stored in its tag. A recycled view returns its stored holder. The click listener is set
	 * again on every bind so a recycled button plays its current row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.midi_info_listview_item,
					null);
			holder.ImageView_1 = (ImageView) convertView
					.findViewById(R.id.ImageView_1);
			holder.TextView_username = (TextView) convertView
					.findViewById(R.id.TextView_username);
			holder.TextView_time = (TextView) convertView
					.findViewById(R.id.TextView_time);
			holder.TextView_pingjia = (TextView) convertView
					.findViewById(R.id.TextView_pingjia);
			holder.ImageButton_id = (ImageButton) convertView
					.findViewById(R.id.ImageButton_id);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The check parses the value's text, so any value printing as "true" in any case shows the
		// button. The click handler below casts the same value to Boolean, so there it must be an
		// actual Boolean.
		if (Boolean.valueOf(mList.get(position).get("isHaveVoice").toString())) {
			holder.TextView_pingjia.setVisibility(View.GONE);
			holder.ImageButton_id.setVisibility(View.VISIBLE);
		} else {
			holder.TextView_pingjia.setVisibility(View.VISIBLE);
			holder.TextView_pingjia.setText(""
					+ mList.get(position).get("sirContent"));
			holder.ImageButton_id.setVisibility(View.GONE);
		}

		holder.TextView_username.setText(""
				+ mList.get(position).get("username"));
		holder.TextView_time.setText(""
				+ mList.get(position).get("sirReplyTime"));
		holder.ImageButton_id.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if ((Boolean) mList.get(position).get("isHaveVoice")) {
					// The address is split on a literal "|" and the part after the first bar is
					// played. An address without a part after the bar has nothing to play.
					String[] vioce = mList.get(position).get("crVoiceAddr")
							.toString().split("\\|");
					if (vioce.length > 1) {
						PlayVioce playVioce = new PlayVioce();
						System.out.println(vioce[1] + "=============fff==========(vioce[0]===:"
								+ vioce[0]+"  :"+mList.get(position).get("crVoiceAddr").toString());
						playVioce.start(0, vioce[1], "", null, 0);
					}
				}
			}
		});
		return convertView;
	}

	public final class ViewHolder {
		public TextView TextView_username;
		public ImageView ImageView_1;
		public TextView TextView_time;
		public TextView TextView_pingjia;
		public ImageButton ImageButton_id;
	}
}
