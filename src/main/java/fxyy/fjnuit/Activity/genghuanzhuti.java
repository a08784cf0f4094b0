/*
 * Theme chooser screen: onCreate builds a list of drawable entries and hands it to
 * DialogViewAdater, which shows each entry as the background of a grid cell; it also wires the
 * back button to close the screen. getData2 supplies eleven entries, all the same map holding
 * R.drawable.boy_4, so every cell shows that one image. No click handling is set on the grid, so
 * choosing a cell has no effect here.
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

/**
 * 更换主题模块
 */
public class genghuanzhuti extends Activity{

	/*主题专区*/
	GridView theme;
	/*返回按钮*/
	Button backButton;
	/*上下文*/
	Context context1;
	/*图片信息集合*/
	List<HashMap<String,Object>> Data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		/*
		 * 去标题
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.genghuanzhuti);
		
		theme=(GridView)findViewById(R.id.GridView_theme);
		
		backButton=(Button)findViewById(R.id.Button_back);
		
		context1=this;
		
		// context1 is set just above because the adapter's constructor takes its LayoutInflater
		// from it.
		theme.setAdapter(new DialogViewAdater(context1, getData2()));
		
		backButton.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
	}
	
	private List<HashMap<String,Object>> getData2()
	{
		// One map instance is added eleven times, so each put replaces the same key in that one
		// map. Changing one entry's image would change them all unless a new map is made for each
		// entry.
		List<HashMap<String, Object>> data2=new ArrayList<HashMap<String,Object>>();
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		
		map.put("dialogImageView", R.drawable.boy_4);
		data2.add(map);
		return data2;
	}
	
	public class DialogViewAdater extends BaseAdapter
	{

		private LayoutInflater mInflater;
		List<HashMap<String,Object>> mData;
		public ImageView dialogImageView;
		
		public DialogViewAdater(Context context, List<HashMap<String,Object>> Data)
		{
			mInflater=LayoutInflater.from(context);
			mData=Data;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new item view is inflated on each call rather than reusing convertView. Its
			// background is set from the entry's "dialogImageView" resource id, which must be an
			// Integer or the cast fails.
			convertView=mInflater.inflate(R.layout.genghuanzhuti_item, null);
			
			dialogImageView=(ImageView)convertView.findViewById(R.id.ImageView_theme);
			
			convertView.setBackgroundResource((Integer) mData.get(position).get("dialogImageView"));
			
			return convertView;
		}
	}
	
}
