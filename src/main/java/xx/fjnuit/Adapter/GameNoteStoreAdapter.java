/*
 * Builds a store list whose items show an image, a count badge, a price, a description and a buy
 * button. getView inflates the item layout only for new views, caches its five widgets in a
 * ViewHodler tag, then binds them from the map at that position. Each bind attaches a new
 * ButtonClick that carries that item's map, and a click hands the map to the hosting
 * GameCenterMain activity. List rows themselves stay disabled, so the button is what reacts to
 * touch.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameNoteStoreAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Read on every call rather than copied, so changes to this list appear after
	 * notifyDataSetChanged.
	 */
	private List<? extends Map<String, ?>> data;
	
	public GameNoteStoreAdapter(Context context,List<? extends Map<String, ?>> data)
	{
		this.data=data;
		this.context=context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		 return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv=null;
		TextView tv1=null;
		TextView tv2=null;
		TextView tv3=null;
		ImageButton btn=null;
		if(convertView==null)
		{
			convertView=LayoutInflater.from(context).inflate(R.layout.gamenote_itemslayout_store, null);
			iv=(ImageView) convertView.findViewById(R.id.imageView1);
			tv1=(TextView) convertView.findViewById(R.id.textView1);
			tv2=(TextView)convertView.findViewById(R.id.textView2);
			tv3=(TextView)convertView.findViewById(R.id.textView3);
			btn=(ImageButton)convertView.findViewById(R.id.button1);
			ViewHodler vHodler=new ViewHodler(tv1, tv2, tv3, iv, btn);
			convertView.setTag(vHodler);
		}else
		{
			ViewHodler vHodler=(ViewHodler) convertView.getTag();
			iv=vHodler.getIv();
			tv1=vHodler.getTv1();
			tv2=vHodler.getTv2();
			tv3=vHodler.getTv3();
			btn=vHodler.getBtn();
		}
		
		HashMap<String, Object> map=(HashMap<String, Object>) data.get(position);
		// pic must be an Integer drawable id, and price and explain must be present, since
		// toString is called on them below.
		iv.setImageResource((Integer)map.get("pic"));
		// The badge caps the count at 99: "150" shows "99+" and "42" shows "42". A missing count
		// or the String "0" hides the badge with INVISIBLE, which keeps its layout space.
		if(map.get("count")!=null)
		{
			if(!"0".equals(map.get("count")))
			{
				int count=Integer.parseInt(map.get("count").toString());
				if(count>99)
					tv1.setText("99+");
				else
					tv1.setText(count+"");
				
				tv1.setVisibility(View.VISIBLE);
			}else
			{
				tv1.setVisibility(View.INVISIBLE);
			}
		}else
		{
			tv1.setVisibility(View.INVISIBLE);
		}
		tv2.setText(map.get("price").toString());
		tv3.setText(map.get("explain").toString());
		// A new listener on each bind replaces the one from the view's earlier position, so a
		// recycled button acts on the item it now shows.
		btn.setOnClickListener(new ButtonClick(map));
		return convertView;
	}
	public class ViewHodler {
		
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private ImageView iv;
		private ImageButton btn;
		public ViewHodler(TextView tv1, TextView tv2, TextView tv3,
				ImageView iv, ImageButton btn) {
			this.tv1 = tv1;
			this.tv2 = tv2;
			this.tv3 = tv3;
			this.iv = iv;
			this.btn = btn;
		}
		
		public TextView getTv1() {
			return tv1;
		}

		public void setTv1(TextView tv1) {
			this.tv1 = tv1;
		}

		public TextView getTv2() {
			return tv2;
		}

		public void setTv2(TextView tv2) {
			this.tv2 = tv2;
		}

		public TextView getTv3() {
			return tv3;
		}

		public void setTv3(TextView tv3) {
			this.tv3 = tv3;
		}

		public ImageView getIv() {
			return iv;
		}

		public void setIv(ImageView iv) {
			this.iv = iv;
		}

		public ImageButton getBtn() {
			return btn;
		}

		public void setBtn(ImageButton btn) {
			this.btn = btn;
		}
	}
	/**
	 * The context given to the adapter must be a GameCenterMain, or the cast in onClick throws
	 * ClassCastException.
	 */
	public class ButtonClick implements android.view.View.OnClickListener
	{
		private HashMap<String, Object> map;
		public ButtonClick(HashMap<String, Object> map)
		{
			this.map=map;
		}
		@Override
		public void onClick(View v) {
			((GameCenterMain)context).updateWealthAndStock(map);
		}
	}

	/**
	 * Disabling every row leaves the button inside each item as the only click target.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
