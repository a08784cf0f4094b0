/*
 * Lets the user pick a song and returns the choice to the caller. On the first creation in a
 * process, onCreate copies PianoBabyActivity.dateList into three static lists: the last "/"
 * segment of column 0, then column 1 and column 3. Because the lists are static and are filled
 * only while all three are empty, later instances reuse them and don't see later changes to
 * dateList. RadioAdapter draws one row per name. A row tap returns that row's index and name with
 * RESULT_OK and closes the screen.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class directoryActivity extends Activity{
	
	private ListView listView;
	private ArrayList<String[]> mList=new ArrayList<String[]>();
	/**
	 * Display names. list1 and list2 hold the matching columns, using the same index for each
	 * song.
	 */
	private static ArrayList<String> list =new ArrayList<String>();
	private static ArrayList<String> list1 =new ArrayList<String>();
	private static ArrayList<String> list2 =new ArrayList<String>();
	public String[] musicnameStrings = new String[100];
	private RadioAdapter adapter=null;
	/**
	 * Marks the checked row: the key is a position, and any non-null value counts as checked.
	 */
	private HashMap<Integer, Integer> map =new HashMap<Integer, Integer>();
		

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			
		return super.onKeyDown(keyCode, event);		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  // 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The lists are filled only when all three are empty, so a second instance doesn't append
		// duplicates.
		if (list.size()==0&&list1.size()==0&&list2.size()==0) {			
			for (int i = 0; i < PianoBabyActivity.dateList.size(); i++) {	
				// For an entry such as "a/b/song.mid", the split gives a, b and song.mid, and only
				// the last part is kept as the name.
				musicnameStrings = PianoBabyActivity.dateList.get(i)[0].split("/");	
				list.add(musicnameStrings[musicnameStrings.length-1]);
				list1.add(PianoBabyActivity.dateList.get(i)[1]);
				list2.add(PianoBabyActivity.dateList.get(i)[3]);
			}
        }

     		
		setContentView(R.layout.pianobabydirectory);
		if (listView == null) {
			listView=(ListView) findViewById(R.id.listview);
		}		
		if (adapter==null) {
			adapter=new RadioAdapter(this);
		}
	
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The map is cleared first so that at most one position is marked.
				map.clear();
				map.put(arg2, 100);
				Intent intent=new Intent();
				intent.setClass(directoryActivity.this, PianoBabyActivity.class);
				Bundle bundle=new Bundle();	
				// The position equals the dateList index as it stood when the static lists were
				// filled. "musicname" carries the index and "musicname1" the display name.
				bundle.putInt("musicname",arg2);
				bundle.putString("musicname1",list.get(arg2));
				intent.putExtras(bundle);
				// The result is set before finish so that the caller receives it when this screen
				// closes.
				setResult(Activity.RESULT_OK, intent);
				finish();
				adapter.notifyDataSetChanged();
				
			}
		});
	}	

	class RadioAdapter extends BaseAdapter{
		
		private Context context;
		
		public RadioAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RadioHolder holder;
			// A row is inflated only when there is no recycled view. Its holder is stored in the
			// tag so that later binds skip the lookups.
			if (convertView==null) {
				convertView=LayoutInflater.from(context).inflate(R.layout.pianobabyitem, null);
				holder=new RadioHolder(convertView);
				convertView.setTag(holder);//将Holder存储到convertView中
			}else {
				holder=(RadioHolder) convertView.getTag();//获取ViewHolder
			}
			//从holder中获取控件
			holder.radio.setChecked(map.get(position)!=null);
			holder.item.setText(list.get(position));
			holder.item2.setText(list1.get(position));
			holder.item3.setText(list2.get(position));
			return convertView;
		}		
	}
	
	class RadioHolder{
		private RadioButton radio;
		private TextView item;
		private TextView item2;
		private TextView item3;
		public RadioHolder(View view) {
			radio=(RadioButton) view.findViewById(R.id.item_radio);
			item=(TextView) view.findViewById(R.id.item_text);
			item2=(TextView) view.findViewById(R.id.item_text2);
			item3=(TextView) view.findViewById(R.id.item_text3);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Clearing the root background before super.onDestroy drops the view's reference to its
		// drawable.
		LinearLayout view = (LinearLayout) findViewById(R.id.directoryid);    
        view.setBackgroundDrawable(null);
		super.onDestroy();
	}
	
}
