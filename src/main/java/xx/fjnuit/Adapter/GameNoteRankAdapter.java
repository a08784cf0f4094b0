/*
 * Renders a game leaderboard list in which each row shows an account, a data value and a rank
 * bitmap, all taken from that position's map. getView inflates the row layout only when no
 * recycled view is given and caches its three widgets in a ViewHodler stored as the view's tag. It
 * then rebinds text, image and colour for the requested position. The row whose account equals
 * PublicParameters.zhanghao gets a different text colour from the rest, and no row is enabled for
 * clicks.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.PublicParameters;

public class GameNoteRankAdapter extends SimpleAdapter{
	
	/**
	 * Kept so getView can inflate rows with the layout id passed to the constructor.
	 */
	private Context context;
	private int resource;
	private boolean isBillBoard;

	public GameNoteRankAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.resource = resource;
		this.isBillBoard=false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView tv_user=null;
		TextView tv_data=null;
		ImageView iv_rank=null;
		
		if (convertView == null) {
			
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(this.resource, null);
			tv_user=(TextView) convertView.findViewById(R.id.textView1);
			tv_data=(TextView) convertView.findViewById(R.id.textView2);
			iv_rank=(ImageView) convertView.findViewById(R.id.imageView1);
			ViewHodler vHodler=new ViewHodler();
			vHodler.setTv_user(tv_user);
			vHodler.setTv_data(tv_data);
			vHodler.setIv_rank(iv_rank);
			convertView.setTag(vHodler);

		} else {
			ViewHodler vHodler=(ViewHodler) convertView.getTag();
			iv_rank=vHodler.getIv_rank();
			tv_user=vHodler.getTv_user();
			tv_data=vHodler.getTv_data();
		
		}
		// Items are cast to HashMap, so the list given to the constructor must hold HashMap
		// instances.
		HashMap<String, Object> map=(HashMap<String, Object>) getItem(position);
		String str=map.get("account").toString();
		// Both branches set both colours, so a recycled row never keeps the highlight of the
		// account it showed before.
		if(str!=null&&str.equals(PublicParameters.zhanghao))
		{
			tv_user.setTextColor(Color.parseColor("#6fbd40"));
			tv_data.setTextColor(Color.parseColor("#6fbd40"));
		}else {
			tv_user.setTextColor(Color.parseColor("#7f3500"));
			tv_data.setTextColor(Color.parseColor("#7f3500"));
		}
		
		if(map.get("rankNo")!=null)
		{
			// rankNo must hold a Bitmap; any other type fails this cast.
			iv_rank.setImageBitmap((Bitmap)map.get("rankNo"));
		}
		if(map.get("account")!=null)
		{
			tv_user.setText(map.get("account").toString());
		}
		if(map.get("data")!=null)
		{
			tv_data.setText(map.get("data").toString());
		}
		return convertView;
		
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes rows neither clickable nor selectable.
		return false;
	}
	
	/**
	 * Holds the widgets found once at inflation, so rebinding a recycled row skips repeated
	 * findViewById lookups.
	 */
	private class ViewHodler {
		private TextView tv_account;
		private TextView tv_user;
		private TextView tv_data;
		private ImageView iv_rank;
		

		public TextView getTv_account() {
			return tv_account;
		}

		public void setTv_account(TextView tv_account) {
			this.tv_account = tv_account;
		}

		public TextView getTv_user() {
			return tv_user;
		}

		public void setTv_user(TextView tv_user) {
			this.tv_user = tv_user;
		}

		public TextView getTv_data() {
			return tv_data;
		}

		public void setTv_data(TextView tv_data) {
			this.tv_data = tv_data;
		}
		
		public ImageView getIv_rank() {
			return iv_rank;
		}

		public void setIv_rank(ImageView iv_rank) {
			this.iv_rank = iv_rank;
		}
	}
}
