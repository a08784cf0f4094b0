/*
 * A dialog that lists scores in a grid, one cell per map in the caller's list, each offering three
 * actions. Every action goes through tiaozhuang, which copies the row's musiclevel, musicname,
 * musicnameid and fiveaddress values into static fields of PublicParameters and global, builds the
 * score file path, and opens the target activity only if that file exists. The grid, its adapter
 * and tiaozhuang all read the same mData list.
 */
package xx.fjnuit.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.LoadingActivity;
import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.chakanyuepu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class yuepuguanli_lishijilu extends Dialog {
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * Replaced in the constructor by the caller's list itself, not a copy, so later changes to
	 * that list are what the grid shows.
	 */
	List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
	Context getContext = null;
	GridView contentListView;
	public Button Button_back;
	listViewAdapter chongxinshezhiAdapter;

	/**
	 * The context must be an Activity, because the adapter casts it to one.
	 */
	public yuepuguanli_lishijilu(final Context context, int theme,
			List<HashMap<String, Object>> Data) {
		super(context, theme);
		// Must come before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuepuguanli_lishijilu);
		getContext = context;
		contentListView = (GridView) findViewById(R.id.ListView_contentApps1);
		Button_back = (Button) findViewById(R.id.Button_back);
		myDataBaseAdapter = new MyDataBaseAdapter(getContext);
		mData = Data;
		chongxinshezhiAdapter = new listViewAdapter(getContext, mData);
		contentListView.setAdapter(chongxinshezhiAdapter);
		Button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yuepuguanli_lishijilu.this.dismiss();
			}
		});
	}

	public final class ViewHolder {
		public TextView TextView_yanchang3;
		public TextView TextView_yanchang2;
		public TextView textView;
		public LinearLayout LinearLayout_yanchang;
		public TextView TextView_yanchang1;
	}

	/**
	 * Each of the four keys read here must map to a non-null value, or toString throws. With
	 * fiveaddress "a" and musicname "b" the path is the external storage directory, then
	 * /a/b/qupu.en.
	 */
	public void tiaozhuang(Class<?> class_va, int position) {
		PublicParameters.museiclevel = mData.get(position).get("musiclevel")
				.toString();
		PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;

		PublicParameters.isTask2Exam = -1;
		global.ishome = 0;
		global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
		global.getyuepuname = mData.get(position).get("musicname").toString();
		global.music_id = mData.get(position).get("musicnameid").toString();
		global.lujing = Environment.getExternalStorageDirectory().getPath()
				+ "/"
				+ mData.get(position).get("fiveaddress").toString()
				+ "/" + global.getyuepuname + "/" + "qupu.en";
		File lujingfile = new File(global.lujing);
		// The globals above are already written even when the file is missing; only shuji_id and
		// the launch depend on the check.
		if (lujingfile.exists()) {
			global.shuji_id = 1;
			Intent itIntent = new Intent(getContext, class_va);
			itIntent.putExtra("musicid", mData.get(position)
					.get("musicnameid").toString());
			getContext.startActivity(itIntent);
		} else {
			Toast.makeText(getContext, R.string.qupu_diushi, Toast.LENGTH_SHORT)
					.show();
		}
		
	}

	/**
	 * getCount, getItem and getView read the enclosing dialog's mData, so the list passed to the
	 * constructor is not used for data.
	 */
	public class listViewAdapter extends BaseAdapter {
		private Activity activity;

		private LayoutInflater mInflater;
		/**
		 * One field shared by all getView calls and reassigned on each, so it only holds the row
		 * currently being bound.
		 */
		ViewHolder holder = null;

		public listViewAdapter(Context context, List<HashMap<String, Object>> dadta) {
			mInflater = LayoutInflater.from(context);
			activity = (Activity) context;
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Views are inflated and looked up once, then reused through the tag; a recycled view
			// keeps its holder and only gets new text and listeners.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.yuepuguanli_mulu_listview_lishijilu_item,
						null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.TextView_listview);
				holder.textView.setMovementMethod(ScrollingMovementMethod
						.getInstance());

				holder.LinearLayout_yanchang = (LinearLayout) convertView
						.findViewById(R.id.LinearLayout_yanchang);

				holder.TextView_yanchang1 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang1);
				holder.TextView_yanchang2 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang2);
				holder.TextView_yanchang3 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang3);

				holder.textView.getPaint().setFakeBoldText(true);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			holder.textView.setText("" + mData.get(position).get("musicname").toString());

			// An empty listener still makes the title clickable, so taps on it are taken by the
			// title and do nothing.
			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			// Listeners are set again on every bind so a recycled cell acts on its current
			// position, not the row it first showed.
			holder.TextView_yanchang1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tiaozhuang(chakanyuepu.class, position);

				}
			});
			holder.TextView_yanchang2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Mode 1 also resets rukou to 0 before loading.
					PublicParameters.moshi = 1;
					global.rukou = 0;
					tiaozhuang(LoadingActivity.class, position);

				}
			});
			holder.TextView_yanchang3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Mode 0 leaves rukou at whatever value it already had.
					PublicParameters.moshi = 0;
					tiaozhuang(LoadingActivity.class, position);
				}
			});

			return convertView;
		}
	}

}
