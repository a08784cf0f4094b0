/*
 * An Android screen that lists names on the left and shows a grid of score entries for the
 * selected name. PublicParameters.button picks the mode: 0 lists exam names, 1 lists composers
 * with a letter column, and 2 leaves the lists unset at start. Tapping a name runs a database
 * query on a new thread through RxJava, and the result is padded in setContentStyle before it is
 * shown in the grid. The inner adapters share activity fields such as data, gridItems,
 * baocunArrayList and the CompositeDisposable. Those fields tie the name list, the letter column
 * and the pending queries together.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.ListViewAdater;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class yuepuguanli_zuoqujia extends Activity {
	

	/**
	 * Holds the GridView that shows one cell per result row plus any "##" placeholder cells.
	 */
	GridView contentListView;
	/**
	 * Set by setContentStyle to the row count before padding is added.
	 */
	int countValues = 0;
	/**
	 * 如果是培训教材 值变为真
	 */
	boolean peixun=false;
	ViewHolder holder = null;
	Boolean refresh = true;
	MyDataBaseAdapter myDataBaseAdapter = null;
	ListView zimu = null;
	ListView mingcheng = null;
	TextView text_costar = null;

	HashMap<String, Object> latter = new HashMap<String, Object>();

	ArrayList<HashMap<String, String>> ebook = new ArrayList<HashMap<String, String>>();

	/**
	 * 查找名称后需要传递的list
	 */
	List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
	/**
	 * 判断是否是首次进入
	 */
	boolean isdiyici = false;
	/**
	 * 保存名称
	 */
	ArrayList<String> baocunArrayList = new ArrayList<String>();

	List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

	/**
	 * Initial letters loaded by the background thread in getValues and read later by the handler
	 * on the main thread.
	 */
	ArrayList<String> zimushuzu = new ArrayList<String>();

	listview_mingzi_item mingchengAdapter;

	/**
	 * Not set in the activity's own code: the listview_mingzi_item constructor assigns it, so it
	 * always refers to the list of the most recent name adapter. sampleObservable reads it to turn
	 * a tapped position into a name.
	 */
	private ArrayList<String> data;

	/**
	 * Holds each running grid query. Clearing it disposes them, so their onNext no longer updates
	 * the grid after onStop or after a letter tap.
	 */
	CompositeDisposable disposable = new CompositeDisposable();


	static final String TAG = "yuepuguanli_zuoqujia";

	/**
	 * The views are looked up before getValues because getValues changes their visibility and
	 * adapters. getValues reads PublicParameters.button, which is not set on this screen.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_yuepuguanli);

		isdiyici = false;
		PublicParameters.listviewadater = 0;
		myDataBaseAdapter = new MyDataBaseAdapter(yuepuguanli_zuoqujia.this);
		contentListView = (GridView) findViewById(R.id.ListView_contentApps1);
		zimu = (ListView) findViewById(R.id.listview_zimu);
		mingcheng = (ListView) findViewById(R.id.listview_mingcheng);
		text_costar = (TextView) findViewById(R.id.text_costar);

		PublicParameters.authorname = "";
		PublicParameters.yi_hashkey = "yuepuguanli_zuoqujia";

		peixun=false;

		// 设置隐藏字母

		zimu.setVisibility(View.GONE);


		// 获取传递的值
		getValues();

		// setSelectePositon returns true only when pos differs from the stored selection, so
		// tapping the already highlighted name starts no new query.
		mingcheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				/**
				 * 如果点击的不一样，就更新
				 */
				if (mingchengAdapter.setSelectePositon(pos)) {
					/**
					 * 点击不一样更新
					 */
					updateGridview(pos);
				}
			}
		});
	}

	/**
	 * Created on first use by sampleObservable and reused afterwards. It is dismissed on a result,
	 * an error, onStop or a letter tap.
	 */
	ProgressDialog loadingDialog;

	/**
	 * Runs on the caller's thread: it shows the dialog and reads the name and the current grid
	 * list at once. Observable.defer delays the database query until subscription, so the query
	 * runs on the thread given to subscribeOn.
	 */
	private Observable<List<HashMap<String, Object>>> sampleObservable(final int pos) {
		if (loadingDialog == null) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				loadingDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
			} else {
				loadingDialog = new ProgressDialog(this, 3);
			}
			loadingDialog.setMessage("加载中...");
		}
		// The dialog is not shown if it is already up or if the activity is finishing.
		if (!loadingDialog.isShowing() && !isFinishing()) {
			loadingDialog.show();
		}

		// The name and the previous list are read here on the calling thread.
		final String name = data.get(pos).toString();
		final List<HashMap<String, Object>> previous = gridItems;
		// authorname is set before the query runs, so it names the tapped entry even when the
		// query later fails.
		PublicParameters.authorname = name;
		return Observable.defer(new Callable<Observable<List<HashMap<String, Object>>>>() {
			@Override
			public Observable<List<HashMap<String, Object>>> call() throws Exception {

				List<HashMap<String, Object>> result = previous;
				// button selects the query: 0 is exam names, 1 is composers, 2 is tags. Any other
				// value leaves gridItems unchanged and emits the previous result.
				if (PublicParameters.button == 0) {// 考级的点击
					result = myDataBaseAdapter.setExamGetOrganId(name,
							PublicParameters.music_cate);

				} else if (PublicParameters.button == 1)// 作曲家的点击
				{
					result = myDataBaseAdapter.setAuthorgetOrganId(name,
							PublicParameters.music_cate);
				} else if (PublicParameters.button == 2)// 按标签的点击
				{
					// peixun is written on the query thread. The "培训机构教材" tag uses a category-only
					// query instead of the name-based tag query.
					if (name.equals("培训机构教材")) {
						peixun=true;
						File file=new File(MyDataBaseAdapter.DATABASE_PATH1+"/"+"teachmaterial");
						result=myDataBaseAdapter.setTechGetOrganId(PublicParameters.music_cate);
						}else {
						peixun=false;
						result = myDataBaseAdapter.setTypeGetOrganId(name,
						PublicParameters.music_cate);
					}
				}
				// just emits the one list and then completes, so onNext runs once and is followed
				// by onComplete.
				return Observable.just(result);
			}
		});
	}

	/**
	 * subscribeOn moves the deferred query to a new thread, and observeOn returns the result to
	 * the main thread so onNext can touch views. Adding the subscription to disposable lets onStop
	 * and letter taps cancel it.
	 */
	public void updateGridview(final int pos) {
		Disposable d = sampleObservable(pos)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new ResourceObserver<List<HashMap<String, Object>>>() {

					@Override
					public void onNext(List<HashMap<String, Object>> t) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// gridItems is replaced with the emitted list before padding, so later reads
						// see the padded list.
						gridItems = t;
						setContentStyle(t);
					}

					@Override
					public void onError(Throwable e) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// On error the grid keeps its previous content; the failure is only
						// logged.
						ELFLog.e(TAG,e.toString());
					}

					@Override
					public void onComplete() {
                        ELFLog.i(TAG,"onCompleted");
					}
				});
        ELFLog.i(TAG,"updateGridview:" + d);
		disposable.add(d);
	}

	/**
	 * Clearing the disposables stops results from reaching a stopped screen. The dialog is
	 * dismissed so it does not stay up after the screen.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		disposable.clear();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * values must be a list that accepts add, because placeholders are appended to it in place. An
	 * empty result becomes 16 placeholders. A result of exactly 16 rows gains none, because 16 % 4
	 * is 0.
	 */
	public void setContentStyle(List<HashMap<String, Object>> values) {
		countValues = values.size();
		// Short results are padded with "##" placeholder cells up to 16. Longer ones get size % 4
		// extra placeholders. For example, 5 rows gain 11 to make 16, and 18 rows gain 2 to make
		// 20. The check reads gridItems, which equals values at every call in this file.
		if (gridItems.size() < 16) {
			for (int i = 1; countValues + i <= 16; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("OrganizationName", "##");
				// Placeholders are added to the caller's list itself, so gridItems holds the padding
				// afterwards.
				values.add(map);
			}

		} else {
			for (int i = 0; i < (gridItems.size() % 4); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("OrganizationName", "##");
				values.add(map);
			}

		}

		// A new adapter is built on each call with the padded list.
		contentListView.setAdapter(new ListViewAdater(this, values));
	}

	/**
	 * 设置用户列表栏目名称
	 */
	public void ListviwSetselectPostion() {
		// Selects row 0 of the current name adapter. On a fresh adapter, whose stored selection is
		// -1, this changes the selection and redraws. If row 0 is already selected, it does
		// nothing.
		mingchengAdapter.setSelectePositon(0);
	}

	/**
	 * 此方法用于页面跳转
	 *
	 * @param class_va
	 *            要跳转的页面类对象
	 * @param position
	 *            点击位置
	 * @param mData
	 *            数据
	 */
	public void tiaozhuang(Class<?> class_va, int position,
			List<HashMap<String, Object>> mData) {
		// Integer.valueOf throws if musicnameid is not a number. The row map must hold
		// musicnameid, musiclevel, musicname and fiveaddress.
		PublicParameters.musicid = Integer.valueOf(mData.get(position)
				.get("musicnameid").toString());
		PublicParameters.museiclevel = mData.get(position).get("musiclevel")
				.toString();
		PublicParameters.isTask2Exam = -1;
		global.ishome = 0;
		global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
		global.getyuepuname = mData.get(position).get("musicname").toString();
		global.music_id = mData.get(position).get("musicnameid").toString();
		// The path is external storage, then fiveaddress, then the score name, then qupu.en. For
		// example, fiveaddress "a" and name "b" give "<storage>/a/b/qupu.en".
		global.lujing = Environment.getExternalStorageDirectory().getPath()
				+ "/"
				+ mData.get(position).get("fiveaddress").toString()
				+ "/"
				+ global.getyuepuname + "/" + "qupu.en";
		File file = new File(global.lujing);
		// The global values above are set whether or not the file exists. The target activity is
		// started only when it does.
		if (file.exists()) {
			global.shuji_id = 0;
			Intent itIntent = new Intent(yuepuguanli_zuoqujia.this, class_va);
			itIntent.putExtra("musicid", mData.get(position).get("musicnameid")
					.toString());
			PublicParameters.back_values = 0;
			PublicParameters.back_values1 = 0;
			startActivity(itIntent);
		} else {
            ELFLog.w(TAG,global.lujing + "not exist");
			Toast.makeText(getApplicationContext(), R.string.qupu_diushi, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 获取传递过来的值
	 */
	public void getValues() {
		// For button 2 it returns at once, leaving the name list without an adapter and the grid
		// empty. Both other branches take get(0) of the name list, so an empty list throws.
		if (PublicParameters.button == 2)
		{
			return;
		}
		if (PublicParameters.button == 1) {
			text_costar.setVisibility(View.GONE);
			zimu.setVisibility(View.VISIBLE);
			PublicParameters.button = 1;

			// The composer queries run off the main thread. The views are then filled by the
			// handler through setflag(1), because views must be changed on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {

					// 数据库查询所有首字母
					zimushuzu = myDataBaseAdapter
							.getAuthorLatter(PublicParameters.music_cate);
					// 数据库查询所有名字
					baocunArrayList = myDataBaseAdapter
							.getAuthor(PublicParameters.music_cate);

					// 首字母选择开始时显示对应字母的作曲家列表
					gridItems = myDataBaseAdapter.setAuthorgetOrganId(baocunArrayList
							.get(0).toString(), PublicParameters.music_cate);
					PublicParameters.authorname = baocunArrayList.get(0)
							.toString();
					setflag(1);
				}
			}).start();
		} else if (PublicParameters.button == 0) {

			/**
			 * 考级状态
			 */
			text_costar.setVisibility(View.VISIBLE);
			zimu.setVisibility(View.GONE);
			PublicParameters.button = 0;

			// 获取考级名称
			baocunArrayList = myDataBaseAdapter
					.getExamName(PublicParameters.music_cate);

			mingchengAdapter = new listview_mingzi_item(
					yuepuguanli_zuoqujia.this, baocunArrayList);
			mingcheng.setAdapter(mingchengAdapter);
			ListviwSetselectPostion();

			gridItems = myDataBaseAdapter.setExamGetOrganId(
					baocunArrayList.get(0).toString(),
					PublicParameters.music_cate);
			PublicParameters.authorname = baocunArrayList.get(0).toString();
			setContentStyle(gridItems);

		}

	}

	/**
	 * The handler is created during construction on the main thread, so handleMessage runs there.
	 */
	public void setflag(int values) {
		Message msg = new Message();
		msg.what = values;
		handler.sendMessage(msg);
	}

	/**
	 * On a new adapter the first selection call changes the selection from -1 to 0. The repeated
	 * calls after it return false and do not redraw.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				zimu.setAdapter(new latter_item(yuepuguanli_zuoqujia.this,
						zimushuzu));
				mingchengAdapter = new listview_mingzi_item(
						yuepuguanli_zuoqujia.this, baocunArrayList);
				mingcheng.setAdapter(mingchengAdapter);
				ListviwSetselectPostion();
				setContentStyle(gridItems);
				mingcheng.setDividerHeight(0);
				ListviwSetselectPostion();
				mingchengAdapter.setSelectePositon(0);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Row views for listViewAdapter. The activity's holder field is shared and reassigned on each
	 * getView call.
	 */
	public final class ViewHolder {
		public TextView textView;
		public CheckBox checkBox;
		public LinearLayout LinearLayout_yanchang;
		public TextView TextView_yanchang1;
		public TextView TextView_yanchang2;
		public TextView TextView_yanchang3;

	}

	/**
	 * Letter column in composer mode. Tapping "#" reloads every composer; any other letter loads
	 * the composers for that letter. The first composer's grid is then loaded on the main thread.
	 */
	public class latter_item extends BaseAdapter {
		int values = 0;

		int buttonlayout;
		ViewHolder holder = null;
		private LayoutInflater mInflater;
		private ArrayList<String> data;
		Context context1;

		public latter_item(Context context, ArrayList<String> list) {
			this.mInflater = LayoutInflater.from(context);
			data = list;
			this.context1 = context;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.letter_item, null);

				holder.textView = (TextView) convertView
						.findViewById(R.id.text_letter);
				// The text style depends on music_cate being "1" or "2"; other values keep the
				// layout's style. The style is set only when a row is inflated, so recycled rows
				// keep it.
				if (PublicParameters.music_cate.equals("1")) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						holder.textView.setTextAppearance(R.style.GQTextViewStyle);
					} else {
						holder.textView.setTextAppearance(context1, R.style.GQTextViewStyle);
					}
				} else if (PublicParameters.music_cate.equals("2")) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						holder.textView.setTextAppearance(R.style.DZTextViewStyle);
					} else {
						holder.textView.setTextAppearance(context1, R.style.DZTextViewStyle);
					}
				}

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText("" + data.get(position).toString());

			/**
			 * 字母显示监听 点击字母后选择作曲家
			 */
			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 用于返回类别
					if (data.get(position).toString().equals("#")) {
						baocunArrayList = myDataBaseAdapter
								.getAuthor(PublicParameters.music_cate);
					}
					else {
						baocunArrayList = myDataBaseAdapter
								.setLattergetAuthor(data.get(position),
										PublicParameters.music_cate);
					}
					// Pending asynchronous queries are disposed first, so an older result cannot
					// replace the grid that is loaded just below.
					disposable.clear();
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					// 两者都显示所选中的第一位作曲家的书目
					mingchengAdapter = new listview_mingzi_item(
							yuepuguanli_zuoqujia.this, baocunArrayList);
					mingcheng.setAdapter(mingchengAdapter);
					ListviwSetselectPostion();
					gridItems = myDataBaseAdapter.setAuthorgetOrganId(
							baocunArrayList.get(0).toString(),
							PublicParameters.music_cate);
					PublicParameters.authorname = baocunArrayList.get(0)
							.toString();
					setContentStyle(gridItems);

				}
			});

			return convertView;
		}

		public final class ViewHolder {
			public TextView textView;
		}
	}

	/**
	 * listview适配器 显示作曲家名字
	 *
	 *
	 */
	public class listview_mingzi_item extends BaseAdapter {
		int values = 0;
		int savePositon = -1;
		int buttonlayout;
		ViewHolder holder = null;
		TextView textView;
		private LayoutInflater mInflater;
		Context context1;

		public listview_mingzi_item(Context context, ArrayList<String> list) {
			this.mInflater = LayoutInflater.from(context);
			data = list;
			this.context1 = context;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns whether the selection changed. Only a change redraws the list.
		 */
		public boolean setSelectePositon(int position) {
			if (savePositon != position) {
				savePositon = position;
				notifyDataSetChanged();
				return true;
			}
			return false;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.listview_mingzi_item,
						null);

				holder.textView = (TextView) convertView
						.findViewById(R.id.text_letter);
				if (PublicParameters.music_cate.equals("1")) {

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						holder.textView
								.setTextAppearance(R.style.GQTextViewStyle);
					} else {
						holder.textView.setTextAppearance(context1,
								R.style.GQTextViewStyle);
					}
					holder.textView.setTextAppearance(context1,
							R.style.GQTextViewStyle);
				} else if (PublicParameters.music_cate.equals("2")) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						holder.textView
								.setTextAppearance(R.style.DZTextViewStyle);
					} else {
						holder.textView.setTextAppearance(context1,
								R.style.DZTextViewStyle);
					}
				}

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			textView = holder.textView;
			/**
			 * listview键值同步更新
			 */
			if (savePositon == position) {
				textView.setSelected(true);
				textView.setPressed(true);
				textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_press);

			} else {
				textView.setSelected(false);
				textView.setPressed(false);
				textView.setBackgroundResource(R.drawable.yuepuguali_lanmu_nopress);
			}
			holder.textView.setText("" + data.get(position).toString());
			return convertView;
		}

		public final class ViewHolder {
			public TextView textView;
		}
	}

	/**
	 * Score rows with a check box. booleans holds one flag per row, and all start true. A toggle
	 * stores the new flag in the database and adds or removes the user's link to that score.
	 */
	public class listViewAdapter extends BaseAdapter {
		List<HashMap<String, Object>> mData;

		private Context activity;

		public ArrayList<Boolean> booleans;
		private LayoutInflater mInflater;

		/**
		 * 设置booleans大小
		 *
		 * @param dadta
		 */
		public listViewAdapter(Context context,
				List<HashMap<String, Object>> dadta) {
			mInflater = LayoutInflater.from(context);
			// The size passed here is only the initial capacity. The loop below adds the flags, so
			// index i is valid after the loop.
			booleans = new ArrayList<Boolean>(dadta.size());

			this.mData = dadta;
			this.activity = context;
			for (int i = 0; i < dadta.size(); i++) {
				booleans.add(i,true);
			}
		}

		public int getCount() {
			return mData.size();
		}

		/**
		 * Returns the position itself rather than the row map.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.yuepuguanli_update_listview_item, null);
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
				/**
				 * 设置可以滚动
				 */
				holder.textView.setMovementMethod(ScrollingMovementMethod
						.getInstance());
				holder.textView.getPaint().setFakeBoldText(true);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Captured as final because the shared holder field is overwritten by later getView
			// calls. The listeners must act on this row's own views.
			final ViewHolder rowHolder = holder;
			if (PublicParameters.isCJsend) {
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			holder.textView.setText("" + mData.get(position).get("musicname").toString());
			holder.checkBox.setId(position);// 输入position的值,使根据位置找对应id
			holder.checkBox.setChecked(booleans.get(position));// 设置checkbox的状态
			holder.checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the flag. The else-if condition is always true when reached, so it
					// acts as a plain else.
					if (booleans.get(position)) {
						booleans.set(position, false);
					} else if (!booleans.get(position)) {
						booleans.set(position, true);
					}
					rowHolder.checkBox.setChecked(booleans.get(position));
					// The new state is stored as the string "true" or "false". The user's link for
					// this score is then added when the flag is true and removed when it is false.
					myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(
							mData.get(position).get("musicnameid").toString(),
							String.valueOf(booleans.get(position)));

					if (booleans.get(position)) {
						myDataBaseAdapter
								.getUser_getMusicID(PublicParameters.userid,
										mData.get(position).get("musicnameid")
												.toString());
					} else if (!booleans.get(position)) {
						myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid,
								mData.get(position).get("musicnameid").toString());
					}
					notifyDataSetChanged();

				}
			});

			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In this mode a title tap does not toggle the row. It stores the row's level,
					// id and name in PublicParameters, closes the screen and resets isCJsend to
					// false.
					if(PublicParameters.isCJsend){
						PublicParameters.yuepuguanlimulu_to_zhuxianrenwu=1;
						PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
						PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
						PublicParameters.isTask2Exam = -1;
						PublicParameters.musicid = Integer.valueOf(mData.get(position)
								.get("musicnameid").toString());
						PublicParameters.musicname = mData.get(position)
								.get("musicname").toString();

						yuepuguanli_zuoqujia.this.finish();
						PublicParameters.isCJsend = false;
					}else{
						if (booleans.get(position)) {
							booleans.set(position, false);
						} else if (!booleans.get(position)) {
							booleans.set(position, true);
						}
						rowHolder.checkBox.setChecked(booleans.get(position));
						myDataBaseAdapter
								.updateMusicFalseToTrueMusicName_isPeiXun(mData
										.get(position).get("musicnameid")
										.toString(), String.valueOf(booleans
										.get(position)));

						if (booleans.get(position)) {
							myDataBaseAdapter.getUser_getMusicID(PublicParameters.userid,
									mData.get(position).get("musicnameid").toString());
						} else if (!booleans.get(position)) {
							myDataBaseAdapter.getUser_getMusicID_toDelete(PublicParameters.userid,
									mData.get(position).get("musicnameid").toString());
						}
						notifyDataSetChanged();
					}
				}
			});

			holder.textView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					rowHolder.textView.requestFocus();
					// Returning false leaves the long press unconsumed after focus moves to the
					// title.
					return false;
				}
			});

			/**
			 * 查谱
			 */
			holder.TextView_yanchang1
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							yuepuguanli_zuoqujia.this.tiaozhuang(
									chakanyuepu.class, position, mData);
						}
					});

			// 练唱按钮
			holder.TextView_yanchang2
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 正常录音
							PublicParameters.moshi = 1;
							// Both recording buttons open LoadingActivity and differ only in
							// moshi, which must be set before tiaozhuang runs.
							yuepuguanli_zuoqujia.this.tiaozhuang(
									LoadingActivity.class, position, mData);
						}
					});

			holder.TextView_yanchang3
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 播放录音
							PublicParameters.moshi = 0;
							yuepuguanli_zuoqujia.this.tiaozhuang(
									LoadingActivity.class, position, mData);
						}
					});
			return convertView;
		}
	}

}
