/*
 * Lists the current user's history entries, loaded once in onCreate through
 * setHistoryReId(PublicParameters.userid), in a GridView. Each row shows a bold music name and
 * three action labels. Every label calls tiaozhuang with the row position: the first opens
 * chakanyuepu, and the second and third open LoadingActivity after setting PublicParameters.moshi
 * to 1 or 0. tiaozhuang copies the row's level, name and id into PublicParameters and global and
 * builds the score file path. It starts the target activity only when that file exists, passing
 * the id as the "musicid" extra.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class yuepuguanli_lishijilu extends Activity {
	final String TAG="yuepuguanli_lishijilu";
	GridView contentListView;
	listViewAdapter chongxinshezhiAdapter;
	
	MyDataBaseAdapter myDataBaseAdapter=null;
    /**
     * The adapter reads rows from this field. It is replaced in onCreate with the database result.
     */
    List<HashMap<String,Object>> mData=new ArrayList<HashMap<String,Object>>();
    
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuepuguanli_lishijilu);
		contentListView=(GridView)findViewById(R.id.ListView_contentApps1);
		myDataBaseAdapter=new MyDataBaseAdapter(this);
		mData=myDataBaseAdapter.setHistoryReId(PublicParameters.userid);
		chongxinshezhiAdapter=new listViewAdapter(this,mData);
		contentListView.setAdapter(chongxinshezhiAdapter);
	}
	
    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder{
		public TextView textView;
		public TextView TextView_yanchang1,TextView_yanchang2,TextView_yanchang3;
		public LinearLayout LinearLayout_yanchang;
	}
	
	public class listViewAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		ViewHolder holder = null;
		private Activity activity;
		/**
		 * The list argument is not stored, so rows always come from the activity's mData.
		 */
		public listViewAdapter(Context context, List<HashMap<String,Object>> dadta){
			this.mInflater = LayoutInflater.from(context);
			activity=(Activity) context;
		}
		@Override
		public int getCount() {
			return mData.size();
		}
		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			//如果convertView为空，引用布局并且获取id  
			if(convertView == null){
				holder = new ViewHolder();
				convertView=mInflater.inflate(R.layout.yuepuguanli_mulu_listview_lishijilu_item, null);
				holder.textView=(TextView) convertView.findViewById(R.id.TextView_listview);
				// Lets a long music name scroll inside its TextView instead of being cut off.
				holder.textView.setMovementMethod(ScrollingMovementMethod.getInstance());
				holder.LinearLayout_yanchang=(LinearLayout) convertView.findViewById(R.id.LinearLayout_yanchang);
				holder.TextView_yanchang1=(TextView) convertView.findViewById(R.id.TextView_yanchang1);
				holder.TextView_yanchang2=(TextView) convertView.findViewById(R.id.TextView_yanchang2);
				holder.TextView_yanchang3=(TextView) convertView.findViewById(R.id.TextView_yanchang3);
				holder.textView.getPaint().setFakeBoldText(true);
				convertView.setTag(holder);
			}else{holder=(ViewHolder) convertView.getTag();}
			holder.textView.setText(""+mData.get(position).get("musicname").toString());
			// Listeners are set on every bind, not only when a row is first created. This way a
			// recycled row's labels capture the position it now shows, not the one it showed
			// before.
			holder.textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			holder.TextView_yanchang1.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					tiaozhuang(chakanyuepu.class, position);
				}
			});
			holder.TextView_yanchang2.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					PublicParameters.moshi=1;
					tiaozhuang(LoadingActivity.class, position);
				}
			});
			holder.TextView_yanchang3.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					PublicParameters.moshi=0;
					tiaozhuang(LoadingActivity.class, position);
				}
			});
			return convertView;
		}
	}
	
	
	public void tiaozhuang(Class<?> aClass,int position){
		// Every global is written before the file check. They change even when the score is
		// missing and no activity starts.
		PublicParameters.museiclevel=mData.get(position).get("musiclevel").toString();
		PublicParameters.museiclevel_wsl=PublicParameters.museiclevel;
		PublicParameters.isTask2Exam=-1;
		global.getyuepuname=mData.get(position).get("musicname").toString();
		global.music_id=mData.get(position).get("musicnameid").toString();
      	// fiveaddress already names FloorData1 (setHistoryReId rewrites it), so it is used as it is.
      	global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+(mData.get(position).get("fiveaddress").toString())+"/"+global.getyuepuname+"/"+"qupu.en";
      	PublicParameters.chengjiuguanli_musicname=global.getyuepuname;
		PublicParameters.chengjiuguanli_musicid=global.music_id;
			  // For a fiveaddress of "A" and a musicname of "B", the path is the external storage
			  // root followed by /A/B/qupu.en.
			  File file =new File(global.lujing);
			  if(file.exists()){
				  // shuji_id is set only on this path, just before launching.
				  global.shuji_id=1;
					Intent itIntent=new Intent(yuepuguanli_lishijilu.this,aClass);
					itIntent.putExtra("musicid", mData.get(position).get("musicnameid").toString());
					startActivity(itIntent);   
			  }else{
				  // When the file is missing, the path is logged, a short toast is shown, and
				  // nothing is launched.
				  ELFLog.w(TAG,global.lujing+"not exist");
				  Toast.makeText(getApplicationContext(),
							R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
			  }
	}
}
