/*
 * Builds grid cells from a list of maps. Each entry supplies an Integer drawable resource id under
 * "headIV", used as the image background, and a String under "bottomTV" for the caption. getCount
 * follows the list size, and getView inflates a fresh cell for each position.
 */
package xx.fjnuit.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.HashMap;
import java.util.List;

// 提供数据源
public class GridViewAdater extends BaseAdapter {
	/**
	 * Hold the views of the most recently built cell; each getView call overwrites them.
	 */
	public ImageView headIV;
	public TextView bottomTV;

	private LayoutInflater mInflater;

	List<HashMap<String, Object>> mData;

	public GridViewAdater(Context context,
			List<HashMap<String, Object>> Data) {
		mInflater = LayoutInflater.from(context);
		mData = Data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item and a constant id, so callers must index the data list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is not reused; every call inflates a new cell.
		View view = mInflater.inflate(R.layout.yuepuguanli_gride_item, null);
		headIV = (ImageView) view.findViewById(R.id.ImageView_scorebank);
		bottomTV = (TextView) view.findViewById(R.id.TextView_describe);

		// The "headIV" value must be an Integer: another type throws ClassCastException and null
		// throws NullPointerException on intValue.
		headIV.setBackgroundResource(((Integer) mData.get(position).get(
				"headIV")).intValue());
		bottomTV.setText((String) mData.get(position).get("bottomTV"));

		return view;

	}
}
