/*
 * Theme settings screen: a grid of eleven tiles, each using the boy_4 drawable as its background,
 * plus a back button that finishes the activity. getData2 supplies the entries, and the inner
 * adapter turns each one into a tile.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//主题设置类
public class beijingshezhi extends Activity {
	GridView theme;
	Button backButton;
	Context context1;
	List<HashMap<String, Object>> Data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.beijingshezhi);
		theme = (GridView) findViewById(R.id.GridView_theme);
		backButton = (Button) findViewById(R.id.Button_back);
		context1 = beijingshezhi.this;
		theme.setAdapter(new DialogViewAdater(context1, getData2()));

		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Puts one map into the list eleven times, so every entry is the same object and reads the
	 * last value stored under "dialogImageView"; the grid therefore shows eleven cells.
	 */
	private List<HashMap<String,Object>> getData2(){
		List<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> map = new HashMap<String, Object>();
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		list.add(map);
		
		return list;
		
	}


	/**
	 * Count follows the list size, while getItem and getItemId return the fixed values null and 0
	 * for every position.
	 */
	public class DialogViewAdater extends BaseAdapter {
		private LayoutInflater mInflater;
		List<HashMap<String, Object>> mData;
		public ImageView dialogImageView;

		public DialogViewAdater(Context context,
				List<HashMap<String, Object>> Data) {
			mInflater = LayoutInflater.from(context);
			mData = Data;
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Inflates a new tile on every call without reusing convertView and sets its background
		 * from the resource id stored under "dialogImageView"; that value must be an Integer or
		 * the cast fails. dialogImageView ends up holding the image view of the tile built last.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;

			view = mInflater.inflate(R.layout.genghuanzhuti_item, null);

			dialogImageView = (ImageView) view
					.findViewById(R.id.ImageView_theme);
			view.setBackgroundResource((Integer) mData.get(position).get(
					"dialogImageView"));

			return view;
		}

	}

}
