/*
 * Shows the current user's teachers in a grid, each with a checkbox whose state mirrors the row's
 * haveStu value (0 or 1). Thread_date type 1 loads the list on a plain thread and posts a new
 * adapter to the main thread. Tapping the name, tapping the wider row area, or changing the
 * checkbox flips haveStu locally at once and queues type 2 (add) or type 3 (remove) on the shared
 * single-thread executor. When a call returns false, restoreRow posts the previous value back and
 * refreshes the grid. ListGridView_laoshi, the adapter's list and the holder field are shared
 * state.
 */
package pingjia.fjfxyy.wjg.client.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.mUser;
import pingjia.fjfxyy.wjg.client.model.mUser_child;

/**
 * 名师进退圈
 */

public class pj_teacher_directions extends Activity {

	private GridView GridView_laoshi = null; // 老师列表
	private List<mUser_child> ListGridView_laoshi = null;

	Handler handler = new Handler();
	// Add and remove calls run one at a time, in the order they were requested, on one thread for all screens.
	private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
	/**
	 * One holder shared across getView calls; each call assigns it before use.
	 */
	ViewHolder holder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pj_teacher_directions);
		ffGridView_laoshi();
	}

	/**
	 * 界面: 老师列表
	 */
	private void ffGridView_laoshi() {
		GridView_laoshi = (GridView) this.findViewById(R.id.GridView_laoshi);
		// The grid gets an adapter over an empty list before the load starts.
		ListGridView_laoshi = new ArrayList<mUser_child>();
		listViewAdapter AdapterGridView_laoshi = new listViewAdapter( this,ListGridView_laoshi);
		GridView_laoshi.setAdapter(AdapterGridView_laoshi);

		Map<String, Object> hMap = new HashMap<String, Object>();
		// The load runs on its own thread, not on writeExecutor, so it is never queued behind add
		// or remove calls.
		Thread_date thread_date = new Thread_date(1, hMap);
		thread_date.start();
	}

	/*
	 * 得到名单是否有false true :都是true false true 有false
	 */
	public Boolean isTrue(List<HashMap<String, Object>> bookData) {
		// Returns false at the first "false" entry, true if every entry is "true", and false for
		// an empty list. Example: ["true","false"] sets true, then breaks with false.
		Boolean values = false;
		for (int i = 0; i < bookData.size(); i++) {
			if (bookData.get(i).get("isfalse").toString().equals("false")) {
				values = Boolean.valueOf(bookData.get(i).get("isfalse")
						.toString());
				break;
			}
			values = true;
		}
		return values;
	}

	/*
	 * 得到名单是否有true :有true 返回 true，否则 false
	 */
	public Boolean isFlase(List<HashMap<String, Object>> bookData) {
		// Returns true at the first "true" entry and false otherwise, including for an empty list.
		// Example: ["false","true"] gives true.
		Boolean values = false;
		for (int i = 0; i < bookData.size(); i++) {
			if (bookData.get(i).get("isfalse").toString().equals("true")) {
				values = Boolean.valueOf(bookData.get(i).get("isfalse")
						.toString());
				break;
			}
			values = false;
		}
		return values;
	}

	/**
	 * 线程访问:
	 */
	class Thread_date extends Thread {
		int leixing;
		Map<String, Object> hMap;

		public Thread_date(int i, Map<String, Object> hMap) {
			this.leixing = i;
			this.hMap = hMap;
		}

		/**
		 * Reads tcId from this thread's map and, on the main thread, sets haveStu on every row
		 * whose ID matches as a string. It then refreshes the grid, which holds the same list
		 * object once the load has installed it.
		 */
		private void restoreRow(final int haveStu) {
			final String tcId = hMap.get("tcId").toString();
			handler.post(new Runnable() {
				public void run() {
					for (mUser_child child : ListGridView_laoshi) {
						if (String.valueOf(child.getID()).equals(tcId)) {
							child.setHaveStu(haveStu);
						}
					}
					((BaseAdapter) GridView_laoshi.getAdapter()).notifyDataSetChanged();
				}
			});
		}

		public void run() {
			super.run();
			// Type 1 loads the list, type 2 adds and type 3 removes; the two write types are only
			// ever queued on writeExecutor.
			if (leixing == 1) {
				// 得到老师列表
				ListGridView_laoshi = webservice.web.get_mUser_child(mUser.get_mUser().getID());

				// 调用完webservice返回之后要更新界面需要利用到handler对象。
				handler.post(new Runnable() {
					public void run() {
						// A new adapter is needed because the adapter created earlier holds the
						// initial empty list, not the loaded one.
						listViewAdapter AdapterGridView_laoshi = new listViewAdapter(pj_teacher_directions.this,ListGridView_laoshi);
						GridView_laoshi.setAdapter(AdapterGridView_laoshi);
					}

				});
			} else if (leixing == 2) {
				//添加名师
				boolean sy = webservice.web.AddFamousTeacher(hMap.get("tcId").toString(),hMap.get("stuId").toString());
				if (!sy) {
					restoreRow(0);
				}
				
				// The row state was already changed before the call; a failed call restores it.
				System.out.println(hMap.get("tcId").toString()+"  stuId"+hMap.get("stuId").toString()+"  "+leixing+" "+sy);
			}else if (leixing == 3) {
				
				//删除名师
				boolean sy = webservice.web.DeleteFamousTeacherByFtId(hMap.get("tcId").toString(),hMap.get("stuId").toString());
				// A failed removal puts the row back to 1, the reverse of the add case.
				if (!sy) {
					restoreRow(1);
				}
				
				System.out.println(hMap.get("tcId").toString()+"  stuId"+hMap.get("stuId").toString()+"  "+leixing+" "+sy);
			}
		}
	}

	public final class ViewHolder {
		public CheckBox checkBox;
		public TextView textView;
		public LinearLayout LinearLayout_yanchang;
	}

	// /////////////////////////////////////////////////////////////convertView列表////////////////////////////////////////////////////
	public class listViewAdapter extends BaseAdapter {
		private int weizhi = -1;
		private LayoutInflater mInflater;
		private Activity activity;
		List<mUser_child> mData;

		public listViewAdapter(Context context, List<mUser_child> dadta) {
			// 根据context上下文加载布局
			this.mInflater = LayoutInflater.from(context);
			this.mData = dadta;
			activity = (Activity) context;
		}

		public List<mUser_child> getList() {
			return mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectPosion(int postion) {
			weizhi = postion;
		}

		

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A row is inflated only once; later binds reuse the views cached in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.pj_teacher_directions_griveview, null);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.CheckBox_updadteitem);
				holder.textView = (TextView) convertView
						.findViewById(R.id.TextView_listview);
				holder.LinearLayout_yanchang=(LinearLayout)convertView.findViewById(R.id.LinearLayout_yanchang);
				//粗体
				TextPaint paint = holder.textView.getPaint();
				// Set only when a row is inflated, and kept when the row is recycled.
				paint.setFakeBoldText(true); 
								
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.checkBox.setId(position);
			holder.textView.setText(mData.get(position).getName() + "");
			// A recycled row still carries its old listener; setChecked below must not fire it.
			holder.checkBox.setOnCheckedChangeListener(null);
			// Set the state of the checkbox
			if (mData.get(position).getHaveStu()==0) {
				holder.checkBox.setChecked(false);
			} else {
				holder.checkBox.setChecked(true);
			}
			
			
			//点击名字
			holder.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// Flips haveStu and queues the matching call: 1 becomes 0 with a remove,
						// anything else becomes 1 with an add. The refresh rebinds the checkbox,
						// and because the listener is cleared before setChecked, that rebind
						// queues no second call.
						Map<String, Object> hMap = new HashMap<String, Object>();
						// stuId is the current user and tcId is this row's teacher; Thread_date
						// reads both with toString, and restoreRow matches tcId against the row
						// IDs.
						hMap.put("stuId", mUser.get_mUser().getID());
						hMap.put("tcId", mData.get(position).getID());
						if (mData.get(position).getHaveStu() == 1) {
							mData.get(position).setHaveStu(0);
							// 删除
							Thread_date thread_date = new Thread_date(3,hMap);
							writeExecutor.execute(thread_date);
						} else {
							mData.get(position).setHaveStu(1);
							Thread_date thread_date = new Thread_date(2,hMap);
							writeExecutor.execute(thread_date);
						}
						notifyDataSetChanged();//listview刷新
				}
			});
			
			/**
			 * 监听: 点击按钮颜长
			 */
			holder.LinearLayout_yanchang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// The same toggle as the name click, for the row's wider area.
						Map<String, Object> hMap = new HashMap<String, Object>();
						hMap.put("stuId", mUser.get_mUser().getID());
						hMap.put("tcId", mData.get(position).getID());
						if (mData.get(position).getHaveStu() == 1) {
							mData.get(position).setHaveStu(0);
							// 删除
							Thread_date thread_date = new Thread_date(3,hMap);
							writeExecutor.execute(thread_date);
						} else {
							mData.get(position).setHaveStu(1);
							Thread_date thread_date = new Thread_date(2,hMap);
							writeExecutor.execute(thread_date);
						}
						notifyDataSetChanged();//listview刷新
				}
			});

			// Fires only on a user change, since binds set the state while the listener is
			// cleared. A checked box queues an add and an unchecked one queues a remove.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {		
						Map<String, Object> hMap = new HashMap<String, Object>();
						hMap.put("stuId", mUser.get_mUser().getID());
						hMap.put("tcId", mData.get(position).getID());
						if(isChecked){							
							//添加
							Thread_date thread_date = new Thread_date(2,hMap);
							writeExecutor.execute(thread_date);
							// haveStu is set after the call is queued; Thread_date reads only its
							// own map, so this order does not change which call is made.
							mData.get(position).setHaveStu(1);
						}else{							
							//删除
							Thread_date thread_date = new Thread_date(3,hMap);
							writeExecutor.execute(thread_date);
							mData.get(position).setHaveStu(0);
						}	
				}
			});

			return convertView;
		}
	}
}
