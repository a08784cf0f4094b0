/*
 * Shows a list of replies fetched for the current user and config.DATETIME, each row showing
 * either text or a voice button. onCreate first attaches an adapter over an empty list, then
 * starts Thread_date with type 1. That thread writes the time value to a file on external storage,
 * calls the web service, and posts back to the main thread through handler. There the field
 * ListListView_1 holds the fetched list: an empty result shows a toast, and any other result
 * installs a new adapter around it. Tapping a voice row's button plays the part of its voice
 * address after the first '|'.
 */
package pingjia.fjfxyy.wjg.client.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.pingjia.Global.PlayVioce;
import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.StatisticsInfoReply;
import pingjia.fjfxyy.wjg.client.model.mUser;

import xx.fjnuit.Control.ReadWriteFile;

public class pj_tanzoujilu extends Activity {
	
	private Button Button_fanhui=null; //返回
	private ListView ListView_1 = null;  //评价记录
	/**
	 * Replaced by the web service result on the worker thread; the Runnable posted afterwards
	 * reads it only after that assignment.
	 */
	private List<StatisticsInfoReply> ListListView_1 =null; 
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pj_tanzoujilu);
		
	    ffListView_1();
		ffButton_fanhui();
	}

	/**
	 * 事件: 返回
	 */
	private void ffButton_fanhui() {
		Button_fanhui = (Button) this.findViewById(R.id.Button_fanhui);
		Button_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					finish();
			}
		});
	}
	/**
	 * 事件: 得到列表
	 */
	private void ffListView_1() {
		ListView_1 = (ListView) this.findViewById(R.id.ListView_1);
		// The empty list gives the ListView an adapter before the data arrives; the loaded list
		// later gets its own adapter instead of being added to this one.
		ListListView_1= new ArrayList<StatisticsInfoReply>(); 
		Midi_Info_ListView_Adapter adapter = new Midi_Info_ListView_Adapter(ListListView_1, this);
		ListView_1.setAdapter(adapter);		
		
		Map<String, Object> hMap = new HashMap<String, Object>();
		// Type 1 is the only branch run handles; the map is just stored.
		Thread_date thread_date = new Thread_date(1,hMap);
		thread_date.start();
	}

	/**
	 * 线程访问:
	 */
	class Thread_date extends Thread {
		int leixing;
		Map<String, Object> hMap;
		public Thread_date(int i,Map<String, Object> hMap) {
			this.leixing = i;
			this.hMap=hMap;
		}
		@SuppressWarnings("static-access")
		public void run() {
			super.run();
			System.out.println("DATETIME:"+config.DATETIME);			
			// Writes the time value to time.txt at the root of external storage before the query
			// is made.
			String WjgfileAddr = Environment.getExternalStorageDirectory().getPath();			
			//写日志文件
			ReadWriteFile.writeFile_txtV10(WjgfileAddr + "/time.txt", "DATETIME:"+config.DATETIME);
			//得到讲课记录列表
			if (leixing == 1) {
				ListListView_1=webservice.web.QueryStatisticsInfoReplyByTime(mUser.get_mUser().getID(), config.DATETIME);
				//调用完webservice返回之后要更新界面需要利用到handler对象。
				System.out.println("*********"+ListListView_1.size());
				// Views may only be changed on the main thread, so the result is shown from a
				// Runnable posted through handler.
				handler.post(new Runnable(){
					public void run() {
						// An empty list prints as "[]", so this branch is the no-result case and
						// leaves the initial empty adapter in place.
						if(ListListView_1.toString().equals("[]")){
							Toast.makeText(pj_tanzoujilu.this, "没有评价信息！", 3000).show();
						}else{						
							Midi_Info_ListView_Adapter adapter = new Midi_Info_ListView_Adapter(ListListView_1, pj_tanzoujilu.this);
							ListView_1.setAdapter(adapter);
						}
					}
				});
			} 
		}
	}
	class Midi_Info_ListView_Adapter extends BaseAdapter {
		private LayoutInflater mInflater;
		List<StatisticsInfoReply> mList;
		Context mContext;
		/**
		 * A single holder field is shared by all getView calls; each call sets it before use, so
		 * it always refers to the row being bound.
		 */
		ViewHolder holder = null;  
		public Midi_Info_ListView_Adapter(List<StatisticsInfoReply> list,
				Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.mList = list;
			this.mContext = context;
		}
		@Override
		public int getCount() {
			return mList.size();
		}
		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		public final class ViewHolder {
			public TextView  TextView_username;
			public TextView  TextView_time;
			public TextView  TextView_pingjia;
			public ImageButton ImageButton_id;
			public ImageView ImageView_1;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A row is inflated only once and its child views are cached in the tag; a recycled
			// row reuses them.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.midi_info_listview_item, null);
				holder.ImageView_1=(ImageView)convertView.findViewById(R.id.ImageView_1);
				holder.TextView_username =(TextView) convertView.findViewById(R.id.TextView_username);
				holder.TextView_time =(TextView) convertView.findViewById(R.id.TextView_time);
				holder.TextView_pingjia =(TextView) convertView.findViewById(R.id.TextView_pingjia);
				holder.ImageButton_id =(ImageButton) convertView.findViewById(R.id.ImageButton_id);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Both branches set both views, because a recycled row may still show the other state.
			if(mList.get(position).isHaveVoice()){
				holder.TextView_pingjia.setVisibility(View.GONE);
				holder.ImageButton_id.setVisibility(View.VISIBLE);				
			}else{
				holder.TextView_pingjia.setVisibility(View.VISIBLE);
				holder.TextView_pingjia.setText(mList.get(position).getSirContent());				
				holder.ImageButton_id.setVisibility(View.GONE);
			}
						
			holder.TextView_username.setText(mList.get(position).getTcName()+"");
			holder.TextView_time.setText(mList.get(position).getSirReplyTime());			
			// The listener is replaced on every bind so that it captures this row's position, not
			// the position the recycled view showed before.
			holder.ImageButton_id.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(mList.get(position).isHaveVoice()){
						// The voice address must contain a '|', and only the part after the first
						// one is played. For example, "a|b" plays "b"; "a" or "a|" has nothing to play.
						String[] vioce=mList.get(position).getSirVoiceAddr().toString().split("\\|");
						if(vioce.length>1){
							PlayVioce playVioce=new PlayVioce();
							playVioce.start(0, vioce[1], "", null, 0);
						}
					}
				}
			});
			
			return convertView;
		}
	}
}
