/*
 * Shows the senior-level music list from getSeniorFalseMusicName in a GridView, one checkbox row
 * per entry labelled with its music name. Clicking a checkbox reads the entry's stored flag
 * through setMusicId_getIsTrue, writes the opposite value with updateMusicFalseToTrueMusicName,
 * then attaches a new adapter built from a fresh query. Each adapter constructor overwrites the
 * activity's mData field, and every adapter reads that field, so any attached adapter lists
 * whatever was loaded most recently.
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
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * @category 用于升级乐谱的高级页面
 */

public  class yuepuguanli_gaoji extends Activity  {
	static int count;
	static int itemcount;
	public listViewAdapter darpterAdapter;
	private List<HashMap<String, Object>> mData;
	TextView textView;
	static int falsecount=0;
	static int truecount=0;
	Context yueContext;
	/**
	 * Created with the activity as its context when the instance is built, before onCreate runs;
	 * every database read and write on this screen goes through it.
	 */
	MyDataBaseAdapter myDataBaseAdapter=new MyDataBaseAdapter(this);
	private GridView listView;
	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
    private Thread mThread;
	/**
	 * Holds the position of the last row built by getView and is overwritten on every bind.
	 */
	static int pos;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuepuguanli_update_listview);
		yueContext=this;
		//读取数据,并设置单元格的处理适配器,设置属性
		darpterAdapter = new listViewAdapter(yueContext,myDataBaseAdapter.getSeniorFalseMusicName());
		listView = (GridView) findViewById(R.id.GridView_listviiew_item); 
		listView.setAdapter(darpterAdapter);
	}

	protected void onResume() {
		super.onResume();
		   Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_LONG).show();
		   // Re-attaching makes the grid rebind. The adapter reads the shared mData, so it shows
		   // the list loaded by the most recently constructed adapter, which may be newer than the
		   // one from onCreate.
		   listView.setAdapter(darpterAdapter);
	}

	protected void onRestart() {
		super.onRestart();
		listView.setAdapter(darpterAdapter);
		 Toast.makeText(getApplicationContext(), "onRestart", Toast.LENGTH_LONG).show();
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		 Toast.makeText(getApplicationContext(), "onScroll", Toast.LENGTH_LONG).show();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	 Toast.makeText(getApplicationContext(), "onScrollStateChanged", Toast.LENGTH_LONG).show();
	}
	
	
	
	public class listViewAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
		public CheckBox checkBox;
		public TextView bottomTV;
		int count=20;

		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			mInflater = LayoutInflater.from(context);
			// Assigns the activity-wide list instead of keeping a copy, so building any adapter
			// changes what every existing adapter reports.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			pos=position;
				// A new row is inflated on every call and convertView is ignored, so checkBox and
				// bottomTV end up pointing at the last row built.
				convertView = mInflater.inflate(R.layout.yuepuguanli_update_listview_item, null);
				  checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox_updadteitem);
				  bottomTV = (TextView) convertView.findViewById(R.id.TextView_listview);
				// The flag is stored as text, and Boolean.valueOf is true only for "true" in any
				// letter case, so values such as "false" or "1" leave the box unchecked.
				checkBox.setChecked(Boolean.valueOf(mData.get(position).get("isfalse").toString()));
		    bottomTV.setText(""+ mData.get(position).get("musicname").toString());
			checkBox.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// The list is queried again rather than read from mData, and the id at the
					// same position is taken from it. The flag comes back as the string "true" or
					// "false"; any other result matches neither branch, and nothing is written.
					if(myDataBaseAdapter
							.setMusicId_getIsTrue(myDataBaseAdapter.getSeniorFalseMusicName().get(position).get("musicnameid").toString()).equals("true")){
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(
								myDataBaseAdapter.getSeniorFalseMusicName().get(position).get("musicnameid").toString(), "false");
						// The fresh adapter re-reads the database, so the checked states match the
						// value just written.
						listView.setAdapter(new listViewAdapter(yueContext,myDataBaseAdapter.getSeniorFalseMusicName()));
					}else if(myDataBaseAdapter.setMusicId_getIsTrue(
							myDataBaseAdapter.getSeniorFalseMusicName().get(position).get("musicnameid").toString()).equals("false")){
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(//讲felse更新到true跟所需更新的音频ID  				
								myDataBaseAdapter.getSeniorFalseMusicName().get(position).get("musicnameid").toString(), "true");
						listView.setAdapter(new listViewAdapter(yueContext,myDataBaseAdapter.getSeniorFalseMusicName()));
					}
					
				}
			});
	
			return convertView;
		}

	}

	
}
