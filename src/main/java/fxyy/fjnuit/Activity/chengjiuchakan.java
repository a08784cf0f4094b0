/*
 * Shows the current user's past performances of the current score (global.music_id,
 * global.getyuepuname) as an expandable list. The groups are the last three days, the last week,
 * and then one group per year-month. initData fills groupItem with the group titles and child with
 * each group's rows keyed by group index, so both must be built in the same order. After the list
 * is set up, the first group is opened and the expand listener keeps only one group open at a
 * time. The inner listViewAdapter formats one record per row. On a tap it stores the record's ids
 * and time in shared globals and opens the practice or the exam result screen.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Adapter.MyElistAdapter;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class chengjiuchakan extends Activity implements View.OnClickListener {
	Button back;
	TextView TextView_title;
	MyDataBaseAdapter myDataBaseAdapter = null;
	Context context = null;
	boolean values = false;

	HashMap<Integer, List<HashMap<String, Object>>> child;
	ExpandableListView ecpandable;
	ArrayList<String> groupItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏手机的顶部的信息栏
		setContentView(R.layout.chakanchengjiu);
		// context starts as null, so it always becomes this activity, and the database adapter is
		// created once with it.
		context = (context == null) ? this : context;
		if(myDataBaseAdapter==null){
			myDataBaseAdapter=new MyDataBaseAdapter(context);
		}
		ecpandable = (ExpandableListView) findViewById(R.id.ecpandable);
		back = (Button) findViewById(R.id.Button_fanhui);
		TextView_title = (TextView) findViewById(R.id.TextView_title);
		back.setOnClickListener(this);
		TextView_title.setText(global.getyuepuname);
		initData();
		ecpandable.setAdapter(new MyElistAdapter(this, groupItem, child));
		// Group 0 is whichever group was added first, which is the most recent range that had
		// records.
		ecpandable.expandGroup(0);
		// 同一时间只展开一个分组
		ecpandable.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every group except the one just opened.
				for (int i = 0; i < ecpandable.getExpandableListAdapter().getGroupCount(); i++) {
					if (groupPosition != i) {
						ecpandable.collapseGroup(i);
					}
				}

			}
		});
	}

	/**
	 * i advances only when a group is added, which keeps the child keys equal to positions in
	 * groupItem. If the three-day range is empty, the week group becomes group 0.
	 */
	public void initData() {
		groupItem = new ArrayList<String>();
		int i = 0;
		child = new HashMap<Integer, List<HashMap<String, Object>>>();
		List<HashMap<String, Object>> list_child = new ArrayList<HashMap<String, Object>>();
		String time = Pubicfunction.calendar_GetData();
		// 三天内
		String timeSkip = Pubicfunction.calendar_ChangeData(-2);
		// Both range queries end at 23:59:59 today. The three-day query starts at
		// calendar_ChangeData(-2) and the week query at calendar_ChangeData(-6), so the week range
		// contains the three-day range and one record can show in both groups.
		list_child = myDataBaseAdapter.getStaInfo(timeSkip, time + " 23:59:59",global.music_id,PublicParameters.userid,global.getyuepuname);
		// A list's toString gives "[]" only when the list is empty, so an empty range adds no
		// group.
		if (!list_child.toString().equals("[]")) {
			groupItem.add("三天内");
			child.put(i, list_child);
			i++;
		}
		// 一周内
		time = Pubicfunction.calendar_GetData();
		timeSkip = Pubicfunction.calendar_ChangeData(-6);
		list_child = myDataBaseAdapter.getStaInfo(timeSkip, time + " 23:59:59",global.music_id,PublicParameters.userid,global.getyuepuname);
		if (!list_child.toString().equals("[]")) {
			groupItem.add("一周内");
			child.put(i, list_child);
			i++;
		}
		// 之前
		ArrayList<String> list_year = new ArrayList<String>();
		// getStaInfoYearMonth takes userid before music_id, while getStaInfo and
		// setYearMonthGetStaInfo take music_id first.
		list_year = myDataBaseAdapter.getStaInfoYearMonth(PublicParameters.userid,global.music_id);
		if (!list_year.toString().equals("[]")) {
			// Each year-month label gets a group without an emptiness check on its rows.
			for (int z = 0; z < list_year.size(); z++) {
				groupItem.add("" + list_year.get(z).toString());
				list_child = myDataBaseAdapter.setYearMonthGetStaInfo(list_year
						.get(z).toString(),global.music_id,PublicParameters.userid);
				child.put(i, list_child);
				i++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_fanhui:
			finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * A non-static inner adapter, so it can reach the activity's context and myDataBaseAdapter
	 * when handling taps.
	 */
	public class listViewAdapter extends BaseAdapter {
		List<HashMap<String, Object>> mData;
		private LayoutInflater mInflater;
		private Activity activity;

		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			this.mInflater = LayoutInflater.from(context);
			mData = dadta;
			activity = (Activity) context;
		}

		public List<HashMap<String, Object>> getList() {
			return mData;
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

		/**
		 * These row views are held in fields and reassigned on every getView call, so after any
		 * call they refer only to the last row built.
		 */
		public TextView tanzoushijian, defen, zhunquelv, tanzoumoshi,
				pingcexinxi;
		LinearLayout expLinearLayout;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled, so the conditional texts below are cleared first to keep a reused
			// row from showing the earlier row's time, score or 没有评测信息.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.chengjiuchakan_item, null);
			}
			expLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.expLinearLayout);
			tanzoushijian = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_tanzoushijian);
			defen = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_dengfen);
			zhunquelv = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_zhunquelu);
			tanzoumoshi = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi);
			pingcexinxi = (TextView) convertView
					.findViewById(R.id.TextView_chengjiuchakan_pingcexixin);
			tanzoushijian.setText("");
			defen.setText("");
			pingcexinxi.setText("");

			if (mData.get(position).get("chengjiu_shijian") != null) {
				tanzoushijian.setText(""
						+ mData.get(position).get("chengjiu_shijian")
								.toString());
			}

			if (mData.get(position).get("score") != null) {
				defen.setText(""
						+ mData.get(position).get("score").toString());
			}
			// chengjiu_zhunquelv must be present and parse as a float. BigDecimal takes the
			// float's decimal string and DOWN truncates, so 87.96 shows as 87.9%.
			Float Fscore = Float.valueOf(mData.get(position)
					.get("chengjiu_zhunquelv").toString());
			BigDecimal bigDecimal = new BigDecimal(Fscore.toString());
			zhunquelv.setText(bigDecimal.setScale(1, RoundingMode.DOWN)
					+ "%");
			tanzoumoshi.setText(""
					+ mData.get(position).get("chengjiu_tanzoumoshi")
							.toString());
			// In practice mode, a midi value shorter than 3 characters marks a record that has no
			// evaluation data.
			if (mData.get(position).get("chengjiu_tanzoumoshi").toString()
					.equals("练习模式")) {
				if (mData.get(position).get("midi").toString().length() < 3) {
					pingcexinxi.setText("没有评测信息");
				}
			}
			expLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A practice record opens practice_stave_result only when its midi value is
					// longer than 3 characters. Every other mode opens exam_stave_result.
					if (mData.get(position).get("chengjiu_tanzoumoshi")
							.toString().equals("练习模式")) {
						if (mData.get(position).get("midi").toString().length() > 3) 
						{
							PublicParameters.chengjiuguanli_musicid = mData
									.get(position).get("Music_id").toString();
							PublicParameters.chengjiuguanli_musicname = mData
									.get(position).get("MusicName").toString();
							PublicParameters.statistics_id = mData
									.get(position).get("Statistics_id")
									.toString();
							// 每一个音乐的存放的位置保存一个文件夹。
							PublicParameters.fiveaddress = myDataBaseAdapter
									.getmusic_name(PublicParameters.chengjiuguanli_musicid);
							//保存音乐的名称，便于读取乐谱数据
							global.getyuepuname=PublicParameters.chengjiuguanli_musicname;
							// The path is built from storage, folder, name and file, for example
							// folder a and music b give <external storage>/a/b/qupu.en.
							global.lujing = Environment
									.getExternalStorageDirectory().getPath()
									+ "/"
									+ PublicParameters.fiveaddress.toString()
									+ "/"
									+global.getyuepuname
									+ "/" + "qupu.en";
							// These writes replace the same globals that onCreate used for the
							// title and the queries, so they also change what a later opening of
							// this screen shows.
							global.music_id=PublicParameters.chengjiuguanli_musicid;
							PublicParameters.statistics_id = mData
									.get(position).get("Statistics_id")
									.toString();
							// 时间要获取得到
							config.DATETIME = mData.get(position).get("YMDTime")
									.toString();
							Intent intent = new Intent(context,
									practice_stave_result.class);
							startActivity(intent);
						}
					} else {
						// Non-practice records pass only the statistics id and YMDTime, and leave
						// the music and score-path globals unchanged.
						PublicParameters.statistics_id = mData.get(position)
								.get("Statistics_id").toString();
						// 时间要获取得到
						config.DATETIME = mData.get(position).get("YMDTime")
								.toString();
						Intent intent = new Intent(context,
								exam_stave_result.class);
						startActivity(intent);
					}
				}
			});
			return convertView;
		}
	}
}
