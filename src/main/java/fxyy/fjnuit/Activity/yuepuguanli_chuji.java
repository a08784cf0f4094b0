/*
 * Lists scores in a grid with a checkbox for each, showing whether the stored flag "isfalse" is
 * true. Toggling a checkbox reads the score's current flag from the database, writes the opposite
 * string and installs a new adapter built from a fresh query, which redraws the grid. All adapters
 * share the outer mData list: each new adapter replaces it, so the first adapter, kept in
 * darpterAdapter, also shows the latest rows. The lifecycle and scroll callbacks only show toasts,
 * apart from onResume re-setting the adapter.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 乐谱管理
 * */
public class yuepuguanli_chuji extends Activity implements OnScrollListener{
	MyDataBaseAdapter myDataBaseAdapter;
	public listViewAdapter darpterAdapter;
	private GridView listView;
	Context yueContext;
	TextView textView;
	CompoundButton button;
	int temp=0;
	static int count;
	/**
	 * Static, so it is shared across instances. It holds the last position passed to getView.
	 */
	static int pos;
	static int falsecount=0;
	static int truecount=0;
	static int itemcount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuepuguanli_update_listview);
		yueContext=this;

		myDataBaseAdapter=new MyDataBaseAdapter(yueContext);
		
		// The adapter's constructor also sets mData, which getCount and getView read.
		darpterAdapter=new listViewAdapter(yueContext, myDataBaseAdapter.getFalseMusicCount());
		listView=(GridView) findViewById(R.id.GridView_listviiew_item);
		listView.setAdapter(darpterAdapter);

	}
	
	/**
	 * 重新刷新Adapter
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_LONG).show();
		// Re-sets the first adapter without querying again. Because that adapter reads the shared
		// mData, it shows the list loaded by the most recent toggle.
		listView.setAdapter(darpterAdapter);
		
	}

	/**
	 * 重新开始
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_LONG).show();
	
		
	}



	/**
	 * listView适配器
	 * */
	public class listViewAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public CheckBox checkBox;
		public TextView bottomTV;
		int count=20;
		private Activity activity;
		
		/**
		 * The context must be an Activity, because of the cast. findViewById is later called on it
		 * to locate a row's checkbox.
		 */
		public listViewAdapter(Context context,List<HashMap<String,Object>> dadta){
			mInflater = LayoutInflater.from(context);
			// Overwrites the outer mData shared by every adapter instance, not a per-adapter copy.
			mData=dadta;
			activity= (Activity) context;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the row map.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			pos=position;
			View view = mInflater.inflate(R.layout.yuepuguanli_update_listview_item, null);
			checkBox=(CheckBox) view.findViewById(R.id.CheckBox_updadteitem);
			bottomTV=(TextView) view.findViewById(R.id.TextView_listview);
		
			// Boolean.valueOf checks the box only for "true" in any letter case. Any other text,
			// such as "1", leaves it unchecked.
			checkBox.setChecked(Boolean.valueOf(
					mData.get(position).get("isfalse").toString()));
			bottomTV.setText(""+mData.get(position).get("musicname").toString());
			// The checkbox id becomes the row position, so activity.findViewById(position) below
			// returns the first view carrying that id.
			checkBox.setId(position);
			
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					CheckBox temcheckbox= (CheckBox) activity.findViewById(position);
					Toast.makeText(getApplicationContext(),isChecked+""+
					temcheckbox.getId()+"position"+position, Toast.LENGTH_LONG).show();
					// Looks up the score's musicnameid at this position in a freshly queried list
					// and reads its flag. "true" is rewritten as "false" and "false" as "true".
					// Any other value leaves the database and the grid unchanged. A single toggle
					// can run getFalseMusicCount up to five times.
					if(myDataBaseAdapter.setMusicId_getIsTrue(
							myDataBaseAdapter.getFalseMusicCount()
							.get(position).get("musicnameid").toString()).equals("true")){
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(
								myDataBaseAdapter.getFalseMusicCount()
								.get(position).get("musicnameid").toString(), "false");
						// A new adapter built from the reloaded list replaces the grid's adapter
						// and mData, so every checkbox is redrawn from the database.
						listView.setAdapter(new listViewAdapter(yueContext, 
								myDataBaseAdapter.getFalseMusicCount()));
						
					}else if(myDataBaseAdapter.setMusicId_getIsTrue(
							myDataBaseAdapter.getFalseMusicCount()
							.get(position).get("musicnameid").toString()).equals("false")){
						
						myDataBaseAdapter.updateMusicFalseToTrueMusicName(
								myDataBaseAdapter.getFalseMusicCount()
								.get(position).get("musicnameid").toString(), "true");
						listView.setAdapter(new listViewAdapter(yueContext, 
								myDataBaseAdapter.getFalseMusicCount()));
					}
					// Keeps the most recently toggled button in the outer field.
					button=buttonView;
				}
			});
			return view;
		}
	}
	
	private List<HashMap<String, Object>> mData;
	private LinearLayout loadingLayout;
	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	private ProgressBar progressBar;
	private Thread mThread;


	/**
	 * Builds a centred horizontal row with a spinner and the loading text, wrapped in
	 * loadingLayout.
	 */
	private void init() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		layout.addView(progressBar, mLayoutParams);
		textView = new TextView(this);
		textView.setTextColor(Color.BLACK);
		textView.setText("加载中...");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(textView, FFlayoutParams);
		layout.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(layout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Toast.makeText(getApplicationContext(), "2222222222", Toast.LENGTH_LONG).show();
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_LONG).show();
	}
	

	
}
