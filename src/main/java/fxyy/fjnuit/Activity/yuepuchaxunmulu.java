/*
 * Shows a grid of music scores, either one organization's list or a fuzzy-search result, and lets
 * each row be ticked or opened; onCreate picks the mode from
 * PublicParameters.yuepuguanlimulu_button. The rows come from MyDataBaseAdapter queries chosen by
 * PublicParameters.button and peixunjigou. Every listViewAdapter writes its rows into the shared
 * mData field, which getView, the click listeners and tiaozhuang all read. The check box listener
 * gives a tick one of three meanings, tested in this order: a custom-exam pick when diy_exam is 1,
 * a pick tracked in PublicParameters.map and arrayList when isCJsend is set, or else a database
 * flip of the row's isfalse flag. The three TextView_yanchang labels set moshi and call
 * tiaozhuang, which stores the row in static fields and starts LoadingActivity only when the score
 * file exists on external storage.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Core.kaoji_stave_diy;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Most state lives in static fields of PublicParameters, global and kaoji_stave_diy, so picks,
 * counts and the chosen score outlive this activity instance.
 */
public class yuepuchaxunmulu extends Activity {

	public TextView titleTextView1;
	/**
	 * 1 after onCreate took the organization-list branch, 0 after the search branch. The check box
	 * and name listeners read it to choose how to reload the rows after a database flip.
	 */
	public int paiduan = -1;
	/**
	 * 1 only in the organization-list branch; the check just after the branches uses it to show or
	 * hide Button_cancelall.
	 */
	public int paiduan1 = -1;

	/** 查询列表 */
	List<HashMap<String, Object>> bookData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Shared by every row: each getView call overwrites it, and the click listeners read it when
	 * the click happens, not when the row was bound.
	 */
	ViewHolder holder = null;

	/** 查询列表名 */
	TextView title;

	/** 显示查询结果的列表 */
	GridView GridView_mulu;
	/** 用于存放列表中实时加载的查询的数据 */
	List<HashMap<String, Object>> mData;
	// 重新自定义adapter用于实现CheckBox和名字一起命名
	listViewAdapter chongxinshezhiAdapter;
	/**
	 * Created once in onCreate and used by all queries and updates below, including those fired
	 * from the adapter's listeners.
	 */
	MyDataBaseAdapter myDataBaseAdapter = null;

	/**
	 * Read from the "chakanyuepu" extra in the organization-list branch only; in search mode it
	 * stays null, and only the list-mode queries use it.
	 */
	String organizationlist_id;

	/** 返回按钮 */
	Button black;
	/** 全部清空按钮 */
	Button Button_cancelall;

	/**
	 * Used only to open the dialog once the custom-exam pick count reaches kaoji - 1; the
	 * adapter's handler is passed along so a message with what == 1 can refresh the grid.
	 */
	kaoji_stave_diy kaoji_stave_diy_2 = new kaoji_stave_diy();
	/**
	 * True when onCreate took the organization-list branch, false in search mode; the cancel-all
	 * listener uses it to repeat the same query that filled the grid.
	 */
	boolean sousuo_button = false;
	/**
	 * Running pick count for the isCJsend mode, mirrored into PublicParameters.getCount under
	 * countKey after every change. It starts at -1 when nothing is stored, so the first pick
	 * stores 0.
	 */
	int count = -1;
	/**
	 * Built once in onCreate from three static strings. Row keys built later append the music name
	 * to the same three values, so with "K", "A" and "B" the count key is "KAB" and the row "C"
	 * uses "KABC".
	 */
	String countKey = "";
	static final String TAG = "yuepuchaxunmulu";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_yuepuchaxunmulu);
		if (myDataBaseAdapter == null) {
			myDataBaseAdapter = new MyDataBaseAdapter(yuepuchaxunmulu.this);
		}
		// Reset before the lookup so a missing entry leaves -1, the same value that is then seeded
		// into the map.
		count = -1;
		countKey = PublicParameters.yi_hashkey + PublicParameters.authorname
				+ global.getyuepuname;
		// Seeds the shared map on first visit so later reads of this key find an entry; on a
		// revisit the stored count is carried over.
		if (PublicParameters.getCount.get(countKey) == null) {
			PublicParameters.getCount.put(countKey, count);
		} else {
			count = PublicParameters.getCount.get(countKey);
		}

		title = (TextView) findViewById(R.id.TextView_mulu);
		GridView_mulu = (GridView) findViewById(R.id.GridView_mulu);
		black = (Button) findViewById(R.id.Button_back);
		titleTextView1 = (TextView) findViewById(R.id.TextView_mulu);
		Button_cancelall = (Button) findViewById(R.id.Button_cancelall);
		black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Any value other than 1 means organization-list mode, which needs the "chakanyuepu" extra
		// on the launching intent.
		if (PublicParameters.yuepuguanlimulu_button != 1) {
			sousuo_button = true;
			// Both branches reset the flag to 0, so the next opening of this screen defaults to
			// organization-list mode unless the caller sets 1 again.
			PublicParameters.yuepuguanlimulu_button = 0;
			paiduan = 1;
			paiduan1 = 1;
			Bundle bunde = this.getIntent().getExtras();
			organizationlist_id = bunde.getString("chakanyuepu");

			titleTextView1.setText(PublicParameters.OrganizationName);

			// Buttons 0 and 2 share the organization queries, with peixunjigou picking the Tech
			// variant; button 1 filters by author name. Any other value leaves bookData empty.
			if (PublicParameters.button == 0 || PublicParameters.button == 2) {
				if (PublicParameters.peixunjigou) {
					bookData = myDataBaseAdapter.getTechOrganizationList(
							organizationlist_id, PublicParameters.userid);
				} else {
					bookData = myDataBaseAdapter.getOrganizationList(
							organizationlist_id, PublicParameters.userid);
				}
			} else if (PublicParameters.button == 1) {
				bookData = myDataBaseAdapter.getAuOrganizationList(
						organizationlist_id, PublicParameters.userid,
						PublicParameters.authorname);
			}

			resetListViewAdater(bookData);
			// Building a second adapter on a fresh query replaces the shared mData, so the adapter
			// installed by resetListViewAdater reads these rows. The second adapter itself is
			// never set on the grid.
			if (PublicParameters.button == 0 || PublicParameters.button == 2) {
				if (PublicParameters.peixunjigou) {
					listViewAdapter mListViewAdapter = new listViewAdapter(
							yuepuchaxunmulu.this,
							myDataBaseAdapter.getTechOrganizationList(
									organizationlist_id, PublicParameters.userid));
					mListViewAdapter.notifyDataSetChanged();
				} else {
					listViewAdapter mListViewAdapter = new listViewAdapter(
							yuepuchaxunmulu.this,
							myDataBaseAdapter.getOrganizationList(
									organizationlist_id, PublicParameters.userid));
					mListViewAdapter.notifyDataSetChanged();
				}
			} else if (PublicParameters.button == 1) {
				listViewAdapter mListViewAdapter = new listViewAdapter(
						yuepuchaxunmulu.this,
						myDataBaseAdapter.getAuOrganizationList(
								organizationlist_id, PublicParameters.userid,
								PublicParameters.authorname));
				mListViewAdapter.notifyDataSetChanged();
			}

		} else if (PublicParameters.yuepuguanlimulu_button == 1) {
			PublicParameters.yuepuguanlimulu_button = 0;
			sousuo_button = false;
			paiduan = 0;
			paiduan1 = -1;
			titleTextView1.setText("搜索结果");

			if (PublicParameters.button == 0) {
				bookData = myDataBaseAdapter.getMoHuChaXun(
						PublicParameters.yuepuguanli_suosou,
						PublicParameters.userid);

				resetListViewAdater(bookData);
				refreshListViewAdater();
			} else if (PublicParameters.button == 1) {
				bookData = myDataBaseAdapter.setAuthorMoGetOrganId(
						PublicParameters.authorname,
						PublicParameters.music_cate,
						PublicParameters.yuepuguanli_suosou,
						PublicParameters.userid);

				resetListViewAdater(bookData);
				refreshListViewAdater();
			} else if (PublicParameters.button == 2 && PublicParameters.peixunjigou) {
				bookData = myDataBaseAdapter.setTechMoGetOrganId(
						PublicParameters.music_cate,
						PublicParameters.yuepuguanli_suosou,
						PublicParameters.userid);

				resetListViewAdater(bookData);
				refreshListViewAdater();
			} else if (PublicParameters.button == 2) {
				bookData = myDataBaseAdapter.setQupuMoGetOrganId(
						PublicParameters.authorname,
						PublicParameters.music_cate,
						PublicParameters.yuepuguanli_suosou,
						PublicParameters.userid);

				resetListViewAdater(bookData);
				refreshListViewAdater();
			}
		}
		// Hidden here in search mode, but getView shows the button again whenever neither diy_exam
		// nor isCJsend is active.
		if (paiduan1 == 1) {
			black.setBackgroundResource(R.drawable.yuepuguanlimulu_but_back);
			Button_cancelall.setVisibility(View.VISIBLE);
		} else {
			Button_cancelall.setVisibility(View.GONE);
		}
		isTrue(bookData).booleanValue();
		// Clears every ticked row of the current list. It re-runs the query instead of trusting
		// mData, so the database decides which rows still carry "true".
		Button_cancelall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stays null if PublicParameters.button matches no branch; isFlase then fails on
				// data.size().
				List<HashMap<String, Object>> data = null;
				if (sousuo_button) {
					if (PublicParameters.button == 0
							|| PublicParameters.button == 2) {
						if (PublicParameters.peixunjigou) {
							data = myDataBaseAdapter
									.getTechOrganizationList(
											organizationlist_id,
											PublicParameters.userid);

						} else {
							data = myDataBaseAdapter
									.getOrganizationList(
											organizationlist_id,
											PublicParameters.userid);
						}

					} else if (PublicParameters.button == 1) {
						data = myDataBaseAdapter
								.getAuOrganizationList(
										organizationlist_id,
										PublicParameters.userid,
										PublicParameters.authorname);
					}
				} else {
					if (PublicParameters.button == 0) {
						data = myDataBaseAdapter.getMoHuChaXun(PublicParameters.yuepuguanli_suosou,
								PublicParameters.userid);
					} else if (PublicParameters.button == 1) {
						data = myDataBaseAdapter
								.setAuthorMoGetOrganId(
										PublicParameters.authorname,
										PublicParameters.music_cate,
										PublicParameters.yuepuguanli_suosou,
										PublicParameters.userid);
					} else if (PublicParameters.button == 2) {
						if (PublicParameters.peixunjigou) {
							data = myDataBaseAdapter
									.setTechMoGetOrganId(
											PublicParameters.music_cate,
											PublicParameters.yuepuguanli_suosou,
											PublicParameters.userid);
						} else {

							data = myDataBaseAdapter
									.setQupuMoGetOrganId(
											PublicParameters.authorname,
											PublicParameters.music_cate,
											PublicParameters.yuepuguanli_suosou,
											PublicParameters.userid);
						}
					}
				}
				// True if at least one row's isfalse is exactly "true"; otherwise there is nothing
				// to clear and only the toast is shown.
				boolean isflase = isFlase(data);
				if (isflase) {
					// One connection is opened for the whole loop and passed to each cancel call,
					// then closed once all rows are done.
					SQLiteDatabase sqliteDatabase_ke = MyDataBaseAdapter
							.open();
					// Only rows whose isfalse reads "true" are cancelled, by user id and
					// musicnameid; other rows are left as they are.
					for (int i = 0; i < data.size(); i++) {
						if (data.get(i).get("isfalse").toString()
								.equals(String.valueOf(true))) {
							myDataBaseAdapter.getUser_getMusicID_cancelDelete(
									sqliteDatabase_ke, PublicParameters.userid,
									data.get(i).get("musicnameid").toString());
						}
					}
					sqliteDatabase_ke.close();
					// The reload repeats the query used above, so the grid shows the cleared
					// flags; this time the new adapter is installed on the grid.
					if (sousuo_button) {
						if (PublicParameters.button == 0
								|| PublicParameters.button == 2) {
							if (PublicParameters.peixunjigou) {
								bookData = myDataBaseAdapter
										.getTechOrganizationList(
												organizationlist_id,
												PublicParameters.userid);
								resetListViewAdater(bookData);

							} else {
								bookData = myDataBaseAdapter
										.getOrganizationList(
												organizationlist_id,
												PublicParameters.userid);
								resetListViewAdater(bookData);
							}

						} else if (PublicParameters.button == 1) {
							bookData = myDataBaseAdapter
									.getAuOrganizationList(
											organizationlist_id,
											PublicParameters.userid,
											PublicParameters.authorname);
							resetListViewAdater(bookData);
						}
					} else {
						if (PublicParameters.button == 0) {
							bookData = myDataBaseAdapter.getMoHuChaXun(PublicParameters.yuepuguanli_suosou,
									PublicParameters.userid);

							resetListViewAdater(bookData);
						} else if (PublicParameters.button == 1) {
							bookData = myDataBaseAdapter
									.setAuthorMoGetOrganId(
											PublicParameters.authorname,
											PublicParameters.music_cate,
											PublicParameters.yuepuguanli_suosou,
											PublicParameters.userid);

							resetListViewAdater(bookData);
						} else if (PublicParameters.button == 2) {
							if (PublicParameters.peixunjigou) {
								bookData = myDataBaseAdapter
										.setTechMoGetOrganId(
												PublicParameters.music_cate,
												PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);

								resetListViewAdater(bookData);
							} else {
								bookData = myDataBaseAdapter
										.setQupuMoGetOrganId(
												PublicParameters.authorname,
												PublicParameters.music_cate,
												PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);

								resetListViewAdater(bookData);
							}
						}
					}

				} else {
					Toast.makeText(yuepuchaxunmulu.this, "已经清空,不能再清空！",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Returns false as soon as a row reads "false", and true only when the list is non-empty and
	 * no row is exactly "false". Examples: ["true","false"] gives false, ["true","true"] gives
	 * true, an empty list gives false. Each row must have an "isfalse" entry.
	 */
	public Boolean isTrue(List<HashMap<String, Object>> data) {
		Boolean itme1 = false;
		Boolean flase = false;
		for (int i = 0; i < data.size(); i++) {
			String item = data.get(i).get("isfalse").toString();
			if (item.equals("false")) {
				itme1 = Boolean.valueOf(data.get(i).get("isfalse").toString());
				flase = itme1;
				break;
			} else {
				itme1 = true;
				flase = itme1;
			}
		}

		return flase;
	}

	/**
	 * Returns true at the first row that reads exactly "true", else false; an empty list gives
	 * false. Example: ["false","true"] gives true.
	 */
	public Boolean isFlase(List<HashMap<String, Object>> data) {
		Boolean itme1 = false;
		Boolean flase = false;
		for (int i = 0; i < data.size(); i++) {
			String item = data.get(i).get("isfalse").toString();
			if (item.equals("true")) {
				itme1 = Boolean.valueOf(data.get(i).get("isfalse").toString());
				flase = itme1;
				break;
			} else {
				itme1 = false;
				flase = itme1;
			}
		}

		return flase;
	}

	/**
	 * The new adapter also replaces the shared mData, so listeners and tiaozhuang read these rows
	 * from here on.
	 */
	public void resetListViewAdater(List<HashMap<String, Object>> date) {
		chongxinshezhiAdapter = new listViewAdapter(yuepuchaxunmulu.this, date);
		GridView_mulu.setAdapter(chongxinshezhiAdapter);
	}

	/**
	 * Does nothing before the first resetListViewAdater call, when no adapter exists yet.
	 */
	public void refreshListViewAdater() {
		if (chongxinshezhiAdapter != null) {
			chongxinshezhiAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies row j of mData into static fields that the started activity and other screens read.
	 * These fields are written even when the score file turns out to be missing.
	 */
	public void tiaozhuang(Class<?> cls, int j) {
		ELFLog.i(TAG, "tiaozhuang(...)");

		PublicParameters.museiclevel = mData.get(j).get("musiclevel")
				.toString();
		PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
		PublicParameters.isTask2Exam = -1;
		global.ishome = 0;
		global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
		global.getyuepuname = mData.get(j).get("musicname").toString();

		global.music_id = mData.get(j).get("musicnameid").toString();
		// Example: fiveaddress "a" and music name "b" give "<external storage>/a/b/qupu.en"; only
		// this file's presence decides whether the activity starts.
		global.lujing = Environment.getExternalStorageDirectory().getPath()
				+ "/" + mData.get(j).get("fiveaddress").toString() + "/"
				+ global.getyuepuname + "/" + "qupu.en";

		PublicParameters.chengjiuguanli_musicid = global.music_id;
		PublicParameters.chengjiuguanli_musicname = global.getyuepuname;
		// Looked up again by music id from the database, not taken from the row's fiveaddress used
		// for the path above.
		PublicParameters.fiveaddress = myDataBaseAdapter
				.getmusic_name(PublicParameters.chengjiuguanli_musicid);

		// The row's music id is passed both as the "musicid" extra and through global.music_id.
		if (new File(global.lujing).exists()) {
			global.shuji_id = 1;
			Intent itIntent = new Intent(yuepuchaxunmulu.this, cls);
			itIntent.putExtra("musicid", mData.get(j).get("musicnameid")
					.toString());// 曲谱ID
			startActivity(itIntent);
		} else {
			ELFLog.w(TAG, global.lujing + "not exist");
			Toast.makeText(getApplicationContext(), R.string.qupu_diushi,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Runs for the back button and for any other finish call. In isCJsend mode it raises two
	 * static flags before the activity closes.
	 */
	@Override
	public void finish() {
		if (PublicParameters.isCJsend) {
			PublicParameters.wal_isCJsend = 1;
			PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 1;
		}
		super.finish();
	}

	/**
	 * Adapter over the activity's shared mData. The constructor reassigns that field, so every
	 * adapter, whether installed on the grid or not, reads the list of the one built last.
	 */
	public class listViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Activity activity;

		/**
		 * Holds each bound position's isfalse value as read in getView, and is updated when a
		 * database toggle flips a row.
		 */
		private SparseBooleanArray checkBoxesSparse;
		private int weizhi = -1;

		/**
		 * Returns the activity-wide mData, which may hold a later adapter's rows rather than those
		 * given to this constructor.
		 */
		public List<HashMap<String, Object>> getList() {
			return mData;
		}

		/**
		 * Each row map must hold "isfalse", "musicname", "musicnameid", "musiclevel" and
		 * "fiveaddress" as non-null values; getView, the listeners and tiaozhuang call toString on
		 * them.
		 */
		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			this.mInflater = LayoutInflater.from(context);
			mData = dadta;
			activity = (Activity) context;
			int size = dadta.size();
			checkBoxesSparse = new SparseBooleanArray();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int postion) {
			return mData.get(postion);
		}

		@Override
		public long getItemId(int postion) {
			return postion;
		}

		public void setSelectPosion(int postion) {
			this.weizhi = postion;
		}

		/**
		 * Created without a Looper, so it binds to the thread that builds the adapter; only what
		 * == 1 is handled, and it redraws the rows.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					listViewAdapter.this.notifyDataSetChanged();
					break;
				}
			}
		};

		/** The row's piece dropped from the picks, found by music id (an earlier pick may be unticked). */
		private void removePick(int postion) {
			// Stops at the first entry whose music id matches, so duplicate picks of the same id
			// need one call each; nothing is removed when no entry matches.
			for (int m = 0; m < PublicParameters.arrayList.size(); m++) {
				if (PublicParameters.arrayList.get(m).get("musicid").toString().equals(mData.get(postion).get("musicnameid").toString())) {
					PublicParameters.arrayList.remove(m);
					break;
				}
			}
		}

		/**
		 * Binds one row and sets fresh listeners on every call. The postion captured by the
		 * listeners is the row being bound now, even when convertView is reused from another row.
		 */
		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			checkBoxesSparse.put(postion,
					Boolean.valueOf(mData.get(postion).get("isfalse")
							.toString()));
			// Row views are recycled: the child lookups run once per inflated view, and the holder
			// is then fetched back through the view tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.new_yuepuguanli_mulu_listview_item, null);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.CheckBox_updadteitem);
				holder.textView = (TextView) convertView
						.findViewById(R.id.TextView_listview);
				holder.LinearLayout_yanchang = (LinearLayout) convertView
						.findViewById(R.id.LinearLayout_yanchang);
				holder.TextView_yanchang1 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang1);
				holder.TextView_yanchang2 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang2);
				holder.TextView_yanchang3 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang3);
				// Bolds the name by faking bold on the TextView's own paint, so it applies to this
				// view only.
				TextPaint localTextPaint = holder.textView.getPaint();
				localTextPaint.setFakeBoldText(true);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The check box id is set to the row position on each bind, so a recycled view carries
			// the position of the row it now shows.
			holder.checkBox.setId(postion);
			// In both pick modes the tick comes from PublicParameters.map, not from the database
			// flag; a row counts as ticked when a drawable is stored under its key.
			if (PublicParameters.diy_exam == 1) {
				black.setBackgroundResource(R.drawable.queren);
				Button_cancelall.setVisibility(View.GONE);
				// The same string as countKey plus the music name, as long as the three static
				// parts have not changed since onCreate.
				String key = PublicParameters.yi_hashkey
						+ PublicParameters.authorname + global.getyuepuname
						+ mData.get(postion).get("musicname").toString();
				Drawable drawable = PublicParameters.map.get(key);
				if (drawable != null) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}

			} else if (PublicParameters.isCJsend == true) {
				black.setBackgroundResource(R.drawable.queren);
				Button_cancelall.setVisibility(View.GONE);
				String key = PublicParameters.yi_hashkey
						+ PublicParameters.authorname + global.getyuepuname
						+ mData.get(postion).get("musicname").toString();
				Drawable drawable = PublicParameters.map.get(key);
				if (drawable != null) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
			} else {
				// Default mode: the tick mirrors the row's database isfalse flag, and cancel-all
				// is shown.
				black.setBackgroundResource(R.drawable.yuepuguanlimulu_but_back);
				Button_cancelall.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(Boolean.valueOf(mData.get(postion)
						.get("isfalse").toString()));
			}
			holder.textView
					.setText(mData.get(postion).get("musicname").toString());
			// Every branch ends with notifyDataSetChanged or an adapter reset, which rebinds the
			// visible rows from map or mData. This corrects any tick set on the shared holder,
			// which may belong to a row other than the clicked one.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Custom-exam mode: a pick is recorded in PublicParameters.map,
					// PublicParameters.arrayList and kaoji_stave_diy.maps, and counted in
					// diy_exam_count.
					if (PublicParameters.diy_exam == 1) {
						String key = PublicParameters.yi_hashkey
								+ PublicParameters.authorname
								+ global.getyuepuname
								+ mData.get(postion).get("musicname")
										.toString();
						Drawable drawable = PublicParameters.map.get(key);
						// Unpicking undoes all three records for this row: map entry, arrayList
						// entry via removePick, and the first kaoji_stave_diy.maps entry whose
						// first element equals the music id.
						if (drawable != null) {
							holder.checkBox.setChecked(false);
							PublicParameters.map.remove(key);
							removePick(postion);
							System.out.println("移除 key：" + countKey);
							// Unboxed to int; the value is only printed.
							int values = kaoji_stave_diy.getCount
									.get(countKey
											+ mData.get(postion).get("musicname")
													.toString());
							System.out.println("移除 values：" + values);
							for (int m = 0; m < kaoji_stave_diy.maps.size(); m++) {
								if (kaoji_stave_diy.maps.get(m)[0].equals(mData.get(postion).get("musicnameid").toString())) {
									kaoji_stave_diy.maps.remove(m);
									break;
								}
							}
							PublicParameters.getCount.put(countKey,
									PublicParameters.diy_exam_count);
							PublicParameters.diy_exam_count--;
							listViewAdapter.this.notifyDataSetChanged();
						} else {
							// A new pick is refused once diy_exam_count exceeds kaoji - 1. With
							// kaoji 5, counts 0 to 4 accept and a count of 5 refuses, leaving the
							// box unticked.
							if (PublicParameters.diy_exam_count > PublicParameters.kaoji - 1) {
								((CheckBox) v).setChecked(false);
							} else {
								PublicParameters.museiclevel = mData.get(
										postion).get("musiclevel").toString();
								PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
								// Integer.valueOf fails with NumberFormatException if musicnameid
								// is not a decimal number.
								PublicParameters.musicid = Integer
										.valueOf(mData.get(postion)
												.get("musicnameid").toString());
								PublicParameters.musicname = mData.get(postion)
										.get("musicname").toString();
								// Entry layout: music id, "-1", music name, fiveaddress, then the
								// label "自定义考级"; the removal branch matches on element 0 only.
								String map_array[] = {
										String.valueOf(PublicParameters.musicid),
										"-1", PublicParameters.musicname,
										mData.get(postion).get("fiveaddress")
												.toString(), "自定义考级" };
								kaoji_stave_diy.maps.add(map_array);
								// The icon drawable serves only as a marker: getView and the
								// listeners test for its presence under key, never its content.
								PublicParameters.map.put(key, getResources()
										.getDrawable(R.drawable.icon));
								holder.checkBox.setId(postion);
								holder.checkBox.setChecked(true);
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("museiclevel",
										PublicParameters.museiclevel);
								map.put("musicid", PublicParameters.musicid);
								map.put("musicname",
										PublicParameters.musicname);
								PublicParameters.arrayList.add(map);
								// The count changes only after all three records are added, so the
								// stored counts reflect the new pick.
								PublicParameters.diy_exam_count++;

								PublicParameters.getCount.put(countKey,
										PublicParameters.diy_exam_count);

								// The count after the increment is stored under countKey plus the
								// music name. The removal branch reads it back (it drops the entry
								// of kaoji_stave_diy.maps by music id, as the counts shift once an
								// earlier pick is dropped), so removing a name that was never
								// stored here fails when the missing value is unboxed.
								kaoji_stave_diy.getCount.put(countKey
										+ PublicParameters.musicname,
										PublicParameters.diy_exam_count);
								System.out.println("添加 key：" + countKey
										+ PublicParameters.musicname
										+ "  values:"
										+ PublicParameters.diy_exam_count);

								listViewAdapter.this.notifyDataSetChanged();
								System.out
										.println("PublicParameters.dghfhfhham_count:"
												+ PublicParameters.diy_exam_count);
								// The dialog opens once, when a pick brings the count exactly to
								// kaoji - 1; with kaoji 5 that is the pick taking it from 3 to 4.
								if (PublicParameters.diy_exam_count == PublicParameters.kaoji - 1) {
									System.out.println("弹出框dddddd:"
											+ PublicParameters.diy_exam_count);
									kaoji_stave_diy_2.showDialog(-1,
											yuepuchaxunmulu.this, handler);
								}
							}

						}

					} else if (PublicParameters.isCJsend == true) {
						// isCJsend mode: the same map and arrayList records as above, but counted
						// in the activity's count field, with no upper limit and no
						// kaoji_stave_diy.maps entry.
						String key = PublicParameters.yi_hashkey
								+ PublicParameters.authorname
								+ global.getyuepuname
								+ mData.get(postion).get("musicname")
										.toString();
						Drawable drawable = PublicParameters.map.get(key);
						if (drawable != null) {
							holder.checkBox.setChecked(false);
							PublicParameters.map.remove(key);
							removePick(postion);
							// The new count is written back under countKey at once, so onCreate
							// restores it the next time this list is opened.
							count--;
							PublicParameters.getCount.put(countKey, count);
							listViewAdapter.this.notifyDataSetChanged();
						} else {
							// The marker is stored before the row's values are copied, so a
							// failure in Integer.valueOf below leaves the marker set with no
							// arrayList entry.
							PublicParameters.map.put(key, getResources()
									.getDrawable(R.drawable.icon));
							holder.checkBox.setId(postion);
							holder.checkBox.setChecked(true);
							PublicParameters.museiclevel = mData.get(postion)
									.get("musiclevel").toString();
							PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
							PublicParameters.musicid = Integer
									.valueOf(mData.get(postion)
											.get("musicnameid").toString());
							PublicParameters.musicname = mData.get(postion)
									.get("musicname").toString();
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("museiclevel", PublicParameters.museiclevel);
							map.put("musicid", PublicParameters.musicid);
							map.put("musicname", PublicParameters.musicname);
							PublicParameters.arrayList.add(map);
							/** 计数器 */

							count++;
							PublicParameters.getCount.put(countKey, count);
							listViewAdapter.this.notifyDataSetChanged();
						}
					} else {
						// Default mode: the flag is flipped in the database, and the matching
						// user-music record is added on tick and removed on untick.
						if (Boolean.valueOf(mData.get(postion).get("isfalse")
								.toString()).booleanValue()) {

							checkBoxesSparse.put(postion,
									Boolean.valueOf(false));
							holder.checkBox.setChecked(Boolean
									.valueOf(checkBoxesSparse.get(postion)));

							myDataBaseAdapter.updateMusicFalseToTrueMusicName(
									mData.get(postion).get("musicnameid")
											.toString(), String.valueOf(false));

							myDataBaseAdapter.getUser_getMusicID_toDelete(
									PublicParameters.userid, mData
											.get(postion).get("musicnameid")
											.toString());
							listViewAdapter.this.notifyDataSetChanged();

						} else if (!Boolean.valueOf(mData.get(postion)
								.get("isfalse").toString()).booleanValue()) {
							checkBoxesSparse.put(postion, Boolean.valueOf(true));
							holder.checkBox.setChecked(Boolean
									.valueOf(checkBoxesSparse.get(postion)));
							myDataBaseAdapter.updateMusicFalseToTrueMusicName(
									mData.get(postion).get("musicnameid")
											.toString(), String.valueOf(true));
							myDataBaseAdapter.getUser_getMusicID(
									PublicParameters.userid, mData
											.get(postion).get("musicnameid")
											.toString());
							listViewAdapter.this.notifyDataSetChanged();
						}

						// Organization-list mode only builds a new adapter on a re-queried list.
						// That replaces the shared mData, and the installed grid adapter reads it
						// at its next redraw; the new adapter is not set on the grid.
						if (paiduan == 1) {
							if (PublicParameters.peixunjigou && PublicParameters.button != 1) {
								// Same query choice as onCreate, but the Tech query is tested
								// first for every button except 1.
								listViewAdapter mListViewAdapter = new listViewAdapter(
										yuepuchaxunmulu.this,
										myDataBaseAdapter
												.getTechOrganizationList(
														organizationlist_id,
														PublicParameters.userid));
								mListViewAdapter.notifyDataSetChanged();
							} else {
								if (PublicParameters.button == 0) {
									listViewAdapter mListViewAdapter = new listViewAdapter(
											yuepuchaxunmulu.this,
											myDataBaseAdapter
													.getOrganizationList(
															organizationlist_id,
															PublicParameters.userid));
									mListViewAdapter.notifyDataSetChanged();
								} else if (PublicParameters.button == 1) {
									listViewAdapter mListViewAdapter = new listViewAdapter(
											yuepuchaxunmulu.this,
											myDataBaseAdapter
													.getAuOrganizationList(
															organizationlist_id,
															PublicParameters.userid,
															PublicParameters.authorname));
									mListViewAdapter.notifyDataSetChanged();
								} else if (PublicParameters.button == 2) {
									if (PublicParameters.peixunjigou) {
										listViewAdapter mListViewAdapter = new listViewAdapter(
												yuepuchaxunmulu.this,
												myDataBaseAdapter
														.getTechOrganizationList(
																organizationlist_id,
																PublicParameters.userid));
										mListViewAdapter
												.notifyDataSetChanged();
									} else {
										listViewAdapter mListViewAdapter = new listViewAdapter(
												yuepuchaxunmulu.this,
												myDataBaseAdapter
														.getOrganizationList(
																organizationlist_id,
																PublicParameters.userid));
										mListViewAdapter
												.notifyDataSetChanged();
									}
								}
							}

						} else if (paiduan == 0) {
							// Search mode re-runs the fuzzy query and installs a new adapter, so
							// the flipped flag shows at once.
							if (PublicParameters.button == 0) {
								bookData = myDataBaseAdapter
										.getMoHuChaXun(PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);
								resetListViewAdater(bookData);

							} else if (PublicParameters.button == 1) {
								bookData = myDataBaseAdapter
										.setAuthorMoGetOrganId(
												PublicParameters.authorname,
												PublicParameters.music_cate,
												PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);
								resetListViewAdater(bookData);

							} else if (PublicParameters.button == 2) {
								if (PublicParameters.peixunjigou) {
									bookData = myDataBaseAdapter
											.setTechMoGetOrganId(
													PublicParameters.music_cate,
													PublicParameters.yuepuguanli_suosou,
													PublicParameters.userid);

									resetListViewAdater(bookData);
								} else {
									bookData = myDataBaseAdapter
											.setQupuMoGetOrganId(
													PublicParameters.authorname,
													PublicParameters.music_cate,
													PublicParameters.yuepuguanli_suosou,
													PublicParameters.userid);
									resetListViewAdater(bookData);
								}
							}
						}

					}
				}
			});
			// Same toggling as the check box, without the custom-exam branch: with diy_exam set
			// and isCJsend clear, tapping the name flips the database flag.
			holder.textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					holder.textView.requestFocus();
					// Mirrors the check box's isCJsend branch step for step, sharing count,
					// countKey and the map key.
					if (PublicParameters.isCJsend == true) {
						String key = PublicParameters.yi_hashkey
								+ PublicParameters.authorname
								+ global.getyuepuname
								+ mData.get(postion).get("musicname")
										.toString();
						Drawable drawable = PublicParameters.map.get(key);
						if (drawable != null) {
							holder.checkBox.setChecked(false);
							PublicParameters.map.remove(key);
							removePick(postion);
							count--;
							PublicParameters.getCount.put(countKey, count);
							listViewAdapter.this.notifyDataSetChanged();
						} else {
							PublicParameters.map.put(key, getResources()
									.getDrawable(R.drawable.icon));
							holder.checkBox.setChecked(true);
							// 给判断数组元素是否已储存，然后设置勾勾的状态
							Drawable drawable1 = PublicParameters.map.get(key);
							PublicParameters.museiclevel = mData.get(postion)
									.get("musiclevel").toString();
							PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
							PublicParameters.musicid = Integer
									.valueOf(mData.get(postion)
											.get("musicnameid").toString());
							PublicParameters.musicname = mData.get(postion)
									.get("musicname").toString();
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("museiclevel", PublicParameters.museiclevel);
							map.put("musicid", PublicParameters.musicid);
							map.put("musicname", PublicParameters.musicname);
							PublicParameters.arrayList.add(map);
							/** 计数器 */

							count++;
							PublicParameters.getCount.put(countKey, count);
							listViewAdapter.this.notifyDataSetChanged();
						}
					} else {
						// Same database flip and reload as the check box's default branch.
						if (Boolean.valueOf(mData.get(postion).get("isfalse")
								.toString()).booleanValue()) {

							checkBoxesSparse.put(postion,
									Boolean.valueOf(false));
							holder.checkBox.setChecked(Boolean
									.valueOf(checkBoxesSparse.get(postion)));

							myDataBaseAdapter.updateMusicFalseToTrueMusicName(
									mData.get(postion).get("musicnameid")
											.toString(), String.valueOf(false));

							myDataBaseAdapter.getUser_getMusicID_toDelete(
									PublicParameters.userid, mData
											.get(postion).get("musicnameid")
											.toString());
							listViewAdapter.this.notifyDataSetChanged();

						} else if (!Boolean.valueOf(mData.get(postion)
								.get("isfalse").toString()).booleanValue()) {
							checkBoxesSparse.put(postion, Boolean.valueOf(true));
							holder.checkBox.setChecked(Boolean
									.valueOf(checkBoxesSparse.get(postion)));

							myDataBaseAdapter.updateMusicFalseToTrueMusicName(
									mData.get(postion).get("musicnameid")
											.toString(), String.valueOf(true));
							myDataBaseAdapter.getUser_getMusicID(
									PublicParameters.userid, mData
											.get(postion).get("musicnameid")
											.toString());
							listViewAdapter.this.notifyDataSetChanged();
						}

						// Organization-list reload with the same query order as the check box
						// listener; the new adapter only swaps mData.
						if (paiduan == 1) {

							if (PublicParameters.peixunjigou && PublicParameters.button != 1) {
								listViewAdapter mListViewAdapter = new listViewAdapter(
										yuepuchaxunmulu.this,
										myDataBaseAdapter
												.getTechOrganizationList(
														organizationlist_id,
														PublicParameters.userid));
								mListViewAdapter.notifyDataSetChanged();
							} else {
								if (PublicParameters.button == 0) {
									listViewAdapter mListViewAdapter = new listViewAdapter(
											yuepuchaxunmulu.this,
											myDataBaseAdapter
													.getOrganizationList(
															organizationlist_id,
															PublicParameters.userid));
									mListViewAdapter.notifyDataSetChanged();
								} else if (PublicParameters.button == 1) {
									listViewAdapter mListViewAdapter = new listViewAdapter(
											yuepuchaxunmulu.this,
											myDataBaseAdapter
													.getAuOrganizationList(
															organizationlist_id,
															PublicParameters.userid,
															PublicParameters.authorname));
									mListViewAdapter.notifyDataSetChanged();
								} else if (PublicParameters.button == 2) {
									if (PublicParameters.peixunjigou) {
										listViewAdapter mListViewAdapter = new listViewAdapter(
												yuepuchaxunmulu.this,
												myDataBaseAdapter
														.getTechOrganizationList(
																organizationlist_id,
																PublicParameters.userid));
										mListViewAdapter
												.notifyDataSetChanged();
									} else {
										listViewAdapter mListViewAdapter = new listViewAdapter(
												yuepuchaxunmulu.this,
												myDataBaseAdapter
														.getOrganizationList(
																organizationlist_id,
																PublicParameters.userid));
										mListViewAdapter
												.notifyDataSetChanged();
									}
								}
							}

						} else if (paiduan == 0) {
							if (PublicParameters.button == 0) {
								bookData = myDataBaseAdapter
										.getMoHuChaXun(PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);
								resetListViewAdater(bookData);
							} else if (PublicParameters.button == 1) {
								bookData = myDataBaseAdapter
										.setAuthorMoGetOrganId(
												PublicParameters.authorname,
												PublicParameters.music_cate,
												PublicParameters.yuepuguanli_suosou,
												PublicParameters.userid);
								resetListViewAdater(bookData);
							} else if (PublicParameters.button == 2) {
								if (PublicParameters.peixunjigou) {
									bookData = myDataBaseAdapter
											.setTechMoGetOrganId(
													PublicParameters.music_cate,
													PublicParameters.yuepuguanli_suosou,
													PublicParameters.userid);
									resetListViewAdater(bookData);

								} else {
									bookData = myDataBaseAdapter
											.setQupuMoGetOrganId(
													PublicParameters.authorname,
													PublicParameters.music_cate,
													PublicParameters.yuepuguanli_suosou,
													PublicParameters.userid);
									resetListViewAdater(bookData);
								}
							}
						}
					}
				}
			});
			// Returns false so the long press is not consumed and the view's default long-press
			// handling still runs.
			holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					holder.textView.requestFocus();
					return false;
				}
			});
			// The three labels differ only in the moshi value they set before tiaozhuang. The
			// first two also reset global.rukou to 0, while the third leaves it as it was.
			holder.TextView_yanchang1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PublicParameters.moshi = 2;
					global.rukou = 0;
					tiaozhuang(LoadingActivity.class, postion);
				}
			});
			holder.TextView_yanchang2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PublicParameters.moshi = 1;
					global.rukou = 0;
					tiaozhuang(LoadingActivity.class, postion);
				}
			});
			// Leaves global.rukou unchanged, unlike the other two labels.
			holder.TextView_yanchang3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PublicParameters.moshi = 0;
					tiaozhuang(LoadingActivity.class, postion);
				}
			});

			return convertView;
		}
	}

	/**
	 * Caches one row's child views on its tag so a recycled row skips the findViewById calls;
	 * LinearLayout_yanchang is looked up but not used elsewhere in this file.
	 */
	public final class ViewHolder {
		public CheckBox checkBox;
		public TextView textView;
		public LinearLayout LinearLayout_yanchang;
		public TextView TextView_yanchang1;
		public TextView TextView_yanchang2;
		public TextView TextView_yanchang3;
	}
}
