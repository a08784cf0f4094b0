/*
 * An Activity that fills a GridView with score rows from MyDataBaseAdapter and lets each row open
 * a detail screen or a launch dialog. Three spinners write shared int fields: progress mode,
 * search kind and day range. Each selection handler reads those fields, runs the matching query,
 * and swaps in a new listViewAdapter; the search button runs the fuzzy name query. Every adapter
 * writes its list into the activity's mData, and every adapter and row listener reads that field.
 * Rows and the dialog pass the chosen piece on only through static fields of PublicParameters and
 * global, so those fields are written before each startActivity.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Screen listing the user's scores in a grid. Results are filtered by progress mode, and either by
 * score name or by a day range ending today (reaching into the month before early in a month).
 * Every query passes chengjiuguanli_musiclevel, chengjiuguanli_musiclevel_rumen and userid from
 * PublicParameters.
 */
public class chengji_Dialog extends Activity {

	public TextView titleTextView1;
	/**
	 * Search-kind spinner. Position 0 shows editText for name search and position 1 shows spinner1
	 * for day search. Its handler copies the choice into moshisuosou_int, which every other
	 * handler tests before choosing a query.
	 */
	Spinner spinner;
	/**
	 * Day-range spinner, made visible only in day search. Its position becomes shijiansuosou_int,
	 * the number of days subtracted from mDay for the start of each day query.
	 */
	Spinner spinner1;
	/**
	 * Name filter. Each handler reads its text again at the moment it runs. An empty string
	 * selects the unfiltered query of the current mode instead of a fuzzy match.
	 */
	EditText editText;
	/**
	 * Runs the fuzzy name query for the current mode. Every branch of its handler requires
	 * moshisuosou_int 0, so in day search a tap does nothing.
	 */
	Button sousuoButton;
	/**
	 * Its click only calls chushihua, which clears the text field and rebuilds the three spinner
	 * adapters.
	 */
	Button paixuButton;
	/**
	 * Progress-mode spinner. Its position, 0 to 3, becomes chengjiumoshi_int, and the order of
	 * chengjiumoshilist1 fixes which query each number selects.
	 */
	Spinner chengjiumoshi;
	/**
	 * Back button: requests a collection and finishes this activity.
	 */
	Button black;
	/**
	 * The list the grid currently shows. Every listViewAdapter constructor overwrites it.
	 * getCount, getItem, getView and the row listeners all read this field when they run, so every
	 * adapter ever built sees the list of the newest one.
	 */
	List<HashMap<String, Object>> mData;
	/**
	 * Only the search button assigns this field. The spinner handlers declare local lists with the
	 * same name, which shadow it, so the field holds the last button result, or null before any
	 * button search.
	 */
	List<HashMap<String, Object>> valueslistHashMaps;// 批量数据
	/**
	 * Because it is static, one list is shared by every instance of this screen. Each path that
	 * finds no rows hands it to a new listViewAdapter, after which mData points at it and the grid
	 * shows no cells.
	 */
	static List<HashMap<String, Object>> chaxujieguo = new ArrayList<HashMap<String, Object>>();// 查询为空时显示的空列表
	/**
	 * Tag passed to ELFLog.w when longclik finds that the score file is missing.
	 */
	final String TAG = "chengji_Dialog";// 日志标识
	/**
	 * Grid of result rows. Handlers replace its adapter outright on every query; they never
	 * refresh the data of an existing adapter.
	 */
	GridView GridView_mulu;
	/**
	 * The three spinner adapters are built in chushihua, not here. Each call makes new adapters
	 * over the same three string lists.
	 */
	private ArrayAdapter<String> adapter;// 适配器
	private ArrayAdapter<String> adapter1;
	/**
	 * Entries of the search-kind spinner. Both spinner handlers test position 0 for name search
	 * and 1 for day search, so the order of the two adds in onCreate must stay as it is.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Seven day-range labels. Position n starts the range n days before mDay, so position 6 spans
	 * seven days counting today.
	 */
	private List<String> list1 = new ArrayList<String>();
	private ArrayAdapter<String> chengjiumoshiadapter1;
	/**
	 * Progress modes in spinner order. Their indices are the values of chengjiumoshi_int, and
	 * every handler branches on them.
	 */
	private List<String> chengjiumoshilist1 = new ArrayList<String>();
	/**
	 * Set to this activity in onCreate and passed to every listViewAdapter, which casts it to
	 * Activity, and to the MyDataBaseAdapter constructor.
	 */
	Context context = null;
	public int paiduan = -1;
	/**
	 * Popup built by paixushowCustomMessage. It is kept in a field so that a second call can find
	 * it showing and dismiss it rather than stack another popup.
	 */
	PopupWindow m_popupWindow;

	/**
	 * Value returned by MyListener.onTouch. Because it is a field, the choice made on ACTION_DOWN
	 * is also returned for the move and up events of the same gesture, which do not change it.
	 */
	Boolean returnBoolean = false;
	/**
	 * Set when the user switches to day search. A later switch back to name search reloads the
	 * grid only while this is true, then clears it. Reselecting name search without having visited
	 * day search therefore leaves the grid unchanged.
	 */
	Boolean shijiansousuoBoolean = false;
	/**
	 * Progress mode from the chengjiumoshi spinner. While it is still -1, no branch in any handler
	 * matches: no query runs and the grid keeps whatever adapter it already had.
	 */
	int chengjiumoshi_int = -1;
	/**
	 * Search kind, 0 for name and 1 for day. Only these two values are ever assigned, so each
	 * position of the progress-mode spinner meets a matching branch and sets chengjiumoshi_int.
	 */
	int moshisuosou_int = 0;
	/**
	 * Index chosen in spinner1, 0 to 6. Every day query runs from day mDay minus this value to day
	 * mDay of yearmonth. With mDay 10 and index 2, the query gets "8" and "10"; with mDay 2 and
	 * index 6 it gets "-4", which the query reads as 5 days before the 1st, in the month before.
	 */
	int shijiansuosou_int = 0;// 时间搜索

	/**
	 * Filled once in onCreate from calSelected, with mMonth one-based. Every later day query uses
	 * these values, so the ranges stay relative to the day on which the screen was created.
	 */
	int mYear, mMonth, mDay;// 年月日
	/**
	 * Read when the field initializer runs, so it holds the time of construction in the default
	 * time zone.
	 */
	private Calendar calSelected = Calendar.getInstance();
	/**
	 * Year and month joined by a hyphen with no zero padding. For the third month the string ends
	 * in -3, not -03. It is the month argument of every day query.
	 */
	String yearmonth;
	String organizationlist_id;

	LinearLayout LinearLayout_linearLayout;

	// 数据库
	MyDataBaseAdapter myDataBaseAdapter = null;

	/**
	 * Builds the spinner lists, reads today's date, finds the views, wires every listener, and
	 * calls chushihua to attach the spinner adapters. No query runs directly in this method; the
	 * grid is filled only when one of the handlers below runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengjiuzhanxian_duihua);
		// On a new instance both fields start null, so the context and the database adapter are
		// created here each time the activity is launched.
		if (context == null) {
			context = this;
		}
		if (myDataBaseAdapter == null) {
			myDataBaseAdapter = new MyDataBaseAdapter(context);
		}

		// 成绩展现进度模式类型列表
		chengjiumoshilist1.add("全部数据查看");
		// The order of these entries is the progress-mode numbering. 0 (view all data) uses
		// getRumen and chengjiugetMoHu; 1 (exam passed), 2 (practised) and 3 (not tried) each have
		// their own queries, and 3 has no day query. Inserting or moving an entry shifts the query
		// that every later position selects.
		chengjiumoshilist1.add("考试通过");
		chengjiumoshilist1.add("练习过");
		chengjiumoshilist1.add("未尝试");
		// 获得spinner列表的值
		list.add("乐谱搜索");
		// Index 0 is name search, index 1 is day search; the handlers compare against these
		// positions.
		list.add("时间搜索");
		// 获得spinner1列表的值
		list1.add("一天内");
		// Index n starts the range n days before today, so the last label, index 6, covers seven
		// days.
		list1.add("二天内");
		list1.add("三天内");
		list1.add("四天内");
		list1.add("五天内");
		list1.add("六天内");
		list1.add("一周内");

		// Calendar.MONTH counts from 0, hence the +1 on the next line; the day of month is used as
		// is.
		mYear = calSelected.get(Calendar.YEAR);
		mMonth = calSelected.get(Calendar.MONTH) + 1;
		mDay = calSelected.get(Calendar.DATE);
		yearmonth = (String.valueOf(mYear))+ "-" + String.valueOf(mMonth);

		// The views must be found before chushihua runs, because it clears editText and sets the
		// spinner adapters.
		spinner = (Spinner) findViewById(R.id.Spinner_suosou);
		spinner1 = (Spinner) findViewById(R.id.Spinner1_suosou);
		GridView_mulu = (GridView) findViewById(R.id.GridView_mulu);
		sousuoButton = (Button) findViewById(R.id.Button_sousuo);
		paixuButton = (Button) findViewById(R.id.Button_paixu);
		chengjiumoshi = (Spinner) findViewById(R.id.Spinner_chengjiumoshi);
		black = (Button) findViewById(R.id.Button_back);
		editText = (EditText) findViewById(R.id.EditText_suosou);

		// 返回
		black.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for a garbage collection; finish then closes this screen and returns to the
				// previous one on the back stack.
				System.gc();
				chengji_Dialog.this.finish();// 关闭对话框窗口
			}
		});

		// 初始化显示
		this.chushihua();

		// Search-kind handler. It records the choice in moshisuosou_int, toggles which input is
		// visible, and reloads the grid for the current progress mode. Position 0 requeries only
		// when coming back from day search. Position 1 always runs the day query for the last
		// stored range.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Name search: hides spinner1, shows the text field and focuses it, then decides
				// whether a requery is needed.
				if (position == 0) {
					moshisuosou_int = 0;
					editText.setVisibility(View.VISIBLE);
					spinner1.setVisibility(View.GONE);
					editText.requestFocus();

					// False on the first selection event and after any earlier return from day
					// search. No query runs here then; the grid keeps what the progress-mode
					// handler or an earlier search put there.
					if (shijiansousuoBoolean == true) {
						// With moshisuosou_int now 0, the branch for the current mode runs that
						// mode's full query when the field is empty and its fuzzy query otherwise.
						if (chengjiumoshi_int == 0 && moshisuosou_int == 0) {
							// 全部模乐谱查询
							if (chengjiumoshi_int == 0) {
								// An empty field means no filter, so getRumen returns the
								// unfiltered list for the current level values and user.
								if (editText.getText().toString().equals("")) {
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													myDataBaseAdapter
															.getRumen(
																	PublicParameters.chengjiuguanli_musiclevel,
																	PublicParameters.chengjiuguanli_musiclevel_rumen,
																	PublicParameters.userid)));
								} else {
									// chengjiugetMoHu takes the search text before userid, while
									// the _mohuchaxu queries of modes 1 to 3 take userid first.
									// Keep each order when editing these calls.
									List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
											.chengjiugetMoHu(
													PublicParameters.chengjiuguanli_musiclevel,
													PublicParameters.chengjiuguanli_musiclevel_rumen,
													editText.getText()
															.toString(),
													PublicParameters.userid);
									// An empty list prints as [], so this string test detects that
									// no row matched. The text is then selected for retyping and
									// the grid is shown empty. No toast is shown on this path,
									// unlike the day-search paths.
									if (valueslistHashMaps.toString().equals(
											"[]")) {
										editText.selectAll();
										GridView_mulu
												.setAdapter(new listViewAdapter(
														context,
														chaxujieguo));
									} else {
										GridView_mulu
												.setAdapter(new listViewAdapter(
														context,
														valueslistHashMaps));
									}

								}
							}
						} else if (chengjiumoshi_int == 0
								&& moshisuosou_int == 1) {
						} else if (chengjiumoshi_int == 1
								&& moshisuosou_int == 0) {
							// Mode 1: the plain exam-passed query when the field is empty,
							// otherwise its _mohuchaxu variant with the text as the last argument.
							if (editText.getText().toString().equals("")) {
								GridView_mulu.setAdapter(new listViewAdapter(
										context,
										myDataBaseAdapter
												.gettChengjiuJinKaoShiTongGuo(
														PublicParameters.chengjiuguanli_musiclevel,
														PublicParameters.chengjiuguanli_musiclevel_rumen,
														PublicParameters.userid)));
							} else {
								List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
										.gettChengjiuJinKaoShiTongGuo_mohuchaxu(
												PublicParameters.chengjiuguanli_musiclevel,
												PublicParameters.chengjiuguanli_musiclevel_rumen,
												PublicParameters.userid,
												editText.getText().toString());
								if (valueslistHashMaps.toString().equals("[]")) {
									editText.selectAll();
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													chaxujieguo));
								} else {
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													valueslistHashMaps));
								}

							}
						} else if (chengjiumoshi_int == 1
								&& moshisuosou_int == 1) {
						} else if (chengjiumoshi_int == 2
								&& moshisuosou_int == 0) {
							// Mode 2 follows the same split between an empty field and a fuzzy
							// match.
							if (editText.getText().toString().equals("")) {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context,
												myDataBaseAdapter
														.gettChengjiuJinLianXi_KaoWeiGuo(
																PublicParameters.chengjiuguanli_musiclevel,
																PublicParameters.chengjiuguanli_musiclevel_rumen,
																PublicParameters.userid)));
							} else {
								List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
										.gettChengjiuJinLianXi_KaoWeiGuo_mohuchaxu(
												PublicParameters.chengjiuguanli_musiclevel,
												PublicParameters.chengjiuguanli_musiclevel_rumen,
												PublicParameters.userid,
												editText.getText().toString());
								if (valueslistHashMaps.toString().equals("[]")) {
									editText.selectAll();
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													chaxujieguo));
								} else {
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													valueslistHashMaps));
								}

							}
						} else if (chengjiumoshi_int == 2
								&& moshisuosou_int == 1) {
						} else if (chengjiumoshi_int == 3
								&& moshisuosou_int == 0) {
							// Mode 3 supports name search even though it has no day search.
							if (editText.getText().toString().equals("")) {
								GridView_mulu.setAdapter(new listViewAdapter(
										context, myDataBaseAdapter
												.gettChengjiuWeiChangShi(
														PublicParameters.chengjiuguanli_musiclevel,
														PublicParameters.chengjiuguanli_musiclevel_rumen,
														PublicParameters.userid)));
							} else {
								List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
										.gettChengjiuWeiChangShi_mohuchaxu(
												PublicParameters.chengjiuguanli_musiclevel,
												PublicParameters.chengjiuguanli_musiclevel_rumen,
												PublicParameters.userid,
												editText.getText().toString());
								if (valueslistHashMaps.toString().equals("[]")) {
									editText.selectAll();
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													chaxujieguo));
								} else {
									GridView_mulu
											.setAdapter(new listViewAdapter(
													context,
													valueslistHashMaps));
								}

							}
						} else if (chengjiumoshi_int == 3
								&& moshisuosou_int == 1) {
							Toast.makeText(getApplicationContext(),
									"未尝试没有时间搜索", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						}
						// Cleared so that later reselections of name search do not requery until
						// day search has been shown again.
						shijiansousuoBoolean = false;
					}

				} else if (position == 1) {
					// Day search: hides the text field, shows spinner1, and sets the flag that
					// makes the next return to name search reload the grid.
					moshisuosou_int = 1;
					editText.setVisibility(View.GONE);
					spinner1.setVisibility(View.VISIBLE);
					shijiansousuoBoolean = true;
					// Mode 3 has no day query. The grid is emptied and a toast explains why.
					if (chengjiumoshi_int == 3 && moshisuosou_int == 1) {
						Toast.makeText(getApplicationContext(), "未尝试没有分天数",
								Toast.LENGTH_LONG).show();
						GridView_mulu.setAdapter(new listViewAdapter(context,
								chaxujieguo));
					} else if (chengjiumoshi_int == 0 && moshisuosou_int == 1) {
						// Mode 0 range. shijiansuosou_int keeps the last range chosen in day
						// search, so switching kinds reruns that range. With mDay 15 and index 3,
						// the query gets "12" and "15". The same seven cases are repeated in the
						// spinner1 and progress-mode handlers, so a change to a range must be made
						// in all three places.
						if (shijiansuosou_int == 0) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay), String
													.valueOf(mDay));
							// Unlike name search, an empty day result shows a no-results toast as
							// well as the empty grid.
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 1) {
							// Index 1: yesterday and today. With mDay 20 the query gets "19" and
							// "20"; with mDay 1 it gets "0" and "1".
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 1), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						} else if (shijiansuosou_int == 2) {
							// Index 2 spans three days; with mDay 20 the query gets "18" and "20".
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 2), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 3) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 3), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 4) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 4), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 5) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 5), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 6) {
							// Index 6, the widest range, spans seven days; with mDay 20 the query
							// gets "14" and "20".
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 6), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						}
					} else if (chengjiumoshi_int == 1 && moshisuosou_int == 1) {
						// Mode 1 uses the same seven ranges, sent to
						// gettChengjiuJinKaoShiTongGuo_shijian_tianshu with the same argument
						// order.
						if (shijiansuosou_int == 0) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 1) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 1), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						} else if (shijiansuosou_int == 2) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 2), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 3) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 3), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 4) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 4), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 5) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 5), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 6) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 6), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						}
					} else if (chengjiumoshi_int == 2 && moshisuosou_int == 1) {
						// Mode 2 uses the same seven ranges, sent to its own day query,
						// gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu.
						if (shijiansuosou_int == 0) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 1) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 1), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						} else if (shijiansuosou_int == 2) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 2), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 3) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 3), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 4) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 4), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 5) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 5), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 6) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String.valueOf(mDay - 6), String
											.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						}
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Day-range handler. It stores the position and queries only while day search is active
		// and a mode has been chosen. In name search, or while chengjiumoshi_int is -1, no branch
		// matches: the position is not stored, and shijiansuosou_int keeps its earlier value.
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (chengjiumoshi_int == 0 && moshisuosou_int == 1) {
					// Each position p sets shijiansuosou_int to p, then queries from mDay - p to
					// mDay. For p 1 with mDay 5, that is "4" to "5".
					if (position == 0) {
						shijiansuosou_int = 0;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay), String
												.valueOf(mDay));
						// Empty result: toast and an empty grid, the same as in the search-kind
						// handler.
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 1) {
						shijiansuosou_int = 1;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay - 1), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 2) {
						shijiansuosou_int = 2;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 2), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 3) {
						shijiansuosou_int = 3;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 3), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 4) {
						shijiansuosou_int = 4;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 4), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 5) {
						shijiansuosou_int = 5;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 5), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 6) {
						// Position 6 is stored as 6, so later switches of mode or search kind
						// rerun the seven-day range.
						shijiansuosou_int = 6;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinchakanquanbushuju_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 6), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					}

				} else if (chengjiumoshi_int == 1 && moshisuosou_int == 1) {
					// Mode 1 applies the same position-to-range rule to the exam-passed day query.
					if (position == 0) {
						shijiansuosou_int = 0;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 1) {
						shijiansuosou_int = 1;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay - 1), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 2) {
						shijiansuosou_int = 2;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 2), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 3) {
						shijiansuosou_int = 3;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 3), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 4) {
						shijiansuosou_int = 4;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 4), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 5) {
						shijiansuosou_int = 5;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 5), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 6) {
						shijiansuosou_int = 6;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 6), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					}

				} else if (chengjiumoshi_int == 2 && moshisuosou_int == 1) {
					// Mode 2 applies the same rule to its own day query.
					if (position == 0) {
						shijiansuosou_int = 0;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 1) {
						shijiansuosou_int = 1;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
												.valueOf(mDay - 1), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 2) {
						shijiansuosou_int = 2;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 2), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 3) {
						shijiansuosou_int = 3;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 3), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 4) {
						shijiansuosou_int = 4;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 4), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 5) {
						shijiansuosou_int = 5;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 5), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					} else if (position == 6) {
						shijiansuosou_int = 6;
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String.valueOf(mDay - 6), String
												.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu.setAdapter(new listViewAdapter(
									context, valueslistHashMaps));
						}
					}
				} else if (chengjiumoshi_int == 3 && moshisuosou_int == 1) {
					// Mode 3 stores the position, so the range is kept if the mode changes later,
					// but it runs no query.
					shijiansuosou_int = position;
					Toast.makeText(getApplicationContext(), "未尝试没有分天数查询",
							Toast.LENGTH_LONG).show();
					GridView_mulu.setAdapter(new listViewAdapter(context,
							chaxujieguo));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Progress-mode handler. Every position sets chengjiumoshi_int, then runs the query for
		// the current search kind: name search uses the text field, day search uses the stored
		// shijiansuosou_int.
		chengjiumoshi.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Mode 0 in name search: the full list from getRumen when the field is empty, the
				// fuzzy chengjiugetMoHu otherwise.
				if (position == 0 && moshisuosou_int == 0) {
					if (position == 0) {
						chengjiumoshi_int = 0;
						if (editText.getText().toString().equals("")) {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											myDataBaseAdapter
													.getRumen(
															PublicParameters.chengjiuguanli_musiclevel,
															PublicParameters.chengjiuguanli_musiclevel_rumen,
															PublicParameters.userid)));
						} else {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.chengjiugetMoHu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											editText.getText().toString(),
											PublicParameters.userid);
							if (valueslistHashMaps.toString().equals("[]")) {
								editText.selectAll();
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context,
												chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context,
												valueslistHashMaps));
							}
						}
					}
				} else if (position == 0 && moshisuosou_int == 1) {

					// Mode 0 in day search reuses shijiansuosou_int, so a range picked under
					// another mode is applied to this one.
					if (position == 0) {
						chengjiumoshi_int = 0;
						if (shijiansuosou_int == 0) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						} else if (shijiansuosou_int == 1) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 1), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}
						} else if (shijiansuosou_int == 2) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 2), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 3) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 3), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 4) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 4), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 5) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 5), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						} else if (shijiansuosou_int == 6) {
							List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
									.gettChengjiuJinchakanquanbushuju_tianshu(
											PublicParameters.chengjiuguanli_musiclevel,
											PublicParameters.chengjiuguanli_musiclevel_rumen,
											PublicParameters.userid,
											yearmonth, String
													.valueOf(mDay - 6), String
													.valueOf(mDay));
							if (valueslistHashMaps.toString().equals("[]")) {
								Toast.makeText(getApplicationContext(),
										"没有搜索结果", Toast.LENGTH_LONG).show();
								GridView_mulu.setAdapter(new listViewAdapter(
										context, chaxujieguo));
							} else {
								GridView_mulu
										.setAdapter(new listViewAdapter(
												context, valueslistHashMaps));
							}

						}
					}

				} else if (position == 1 && moshisuosou_int == 0) {
					// Mode 1 in name search, with the same split between an empty field and a
					// fuzzy match.
					chengjiumoshi_int = 1;
					if (editText.getText().toString().equals("")) {
						GridView_mulu
								.setAdapter(new listViewAdapter(
										context,
										myDataBaseAdapter
												.gettChengjiuJinKaoShiTongGuo(
														PublicParameters.chengjiuguanli_musiclevel,
														PublicParameters.chengjiuguanli_musiclevel_rumen,
														PublicParameters.userid)));
					} else {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid, editText
												.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											valueslistHashMaps));
						}
					}
				} else if (position == 1 && moshisuosou_int == 1) {
					// Mode 1 in day search: the stored range against the exam-passed day query.
					chengjiumoshi_int = 1;
					if (shijiansuosou_int == 0) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 1) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 1), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}
					} else if (shijiansuosou_int == 2) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 2), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 3) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 3), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 4) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 4), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 5) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 5), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 6) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 6), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					}
				} else if (position == 2 && moshisuosou_int == 0) {
					// Mode 2 in name search.
					chengjiumoshi_int = 2;
					if (editText.getText().toString().equals("")) {
						GridView_mulu
								.setAdapter(new listViewAdapter(
										context,
										myDataBaseAdapter
												.gettChengjiuJinLianXi_KaoWeiGuo(
														PublicParameters.chengjiuguanli_musiclevel,
														PublicParameters.chengjiuguanli_musiclevel_rumen,
														PublicParameters.userid)));
					} else {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianXi_KaoWeiGuo_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid, editText
												.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											valueslistHashMaps));
						}
					}
				} else if (position == 2 && moshisuosou_int == 1) {
					// Mode 2 in day search, using the stored range.
					chengjiumoshi_int = 2;

					if (shijiansuosou_int == 0) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 1) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 1), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}
					} else if (shijiansuosou_int == 2) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 2), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 3) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 3), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 4) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 4), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 5) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 5), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (shijiansuosou_int == 6) {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										yearmonth, String
										.valueOf(mDay - 6), String
										.valueOf(mDay));
						if (valueslistHashMaps.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(),
									"没有搜索结果", Toast.LENGTH_LONG).show();
							GridView_mulu.setAdapter(new listViewAdapter(
									context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					}
				} else if (position == 3 && moshisuosou_int == 0) {
					// Mode 3 in name search; this mode's only queries are the full list and the
					// fuzzy match.
					chengjiumoshi_int = 3;

					if (editText.getText().toString().equals("")) {
						GridView_mulu
								.setAdapter(new listViewAdapter(
										context,
										myDataBaseAdapter
												.gettChengjiuWeiChangShi(
														PublicParameters.chengjiuguanli_musiclevel,
														PublicParameters.chengjiuguanli_musiclevel_rumen,
														PublicParameters.userid)));
					} else {
						List<HashMap<String, Object>> valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuWeiChangShi_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid, editText
												.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context,
											valueslistHashMaps));
						}
					}

				} else if (position == 3 && moshisuosou_int == 1) {
					// Mode 3 in day search only shows the toast and an empty grid. The mode is
					// still recorded, so a later switch back to name search loads the mode-3 list.
					chengjiumoshi_int = 3;
					Toast.makeText(getApplicationContext(), "未尝试没有时间搜索",
							Toast.LENGTH_LONG).show();
					GridView_mulu.setAdapter(new listViewAdapter(context,
							chaxujieguo));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 点击输入框时选中全部内容并弹出输入法
		editText.setOnTouchListener(new MyListener());

		// Resets the screen through chushihua: the text is cleared and each spinner gets a new
		// adapter, which puts it back on its first entry.
		paixuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chushihua();
			}
		});

		// 搜索功能 全部数据查询
		sousuoButton.setOnClickListener(new OnClickListener() {

			// Name search button. An empty field is refused with an inline error and focus.
			// Otherwise the current mode's fuzzy query runs.
			@Override
			public void onClick(View v) {
				if (editText.getText().toString().equals("")) {
					editText.setError("不能为空");
					editText.requestFocus();
				} else {
					// 全部模乐谱查询
					if (chengjiumoshi_int == 0 && moshisuosou_int == 0) {
						// The result goes to the field valueslistHashMaps. When it is empty, the
						// text is selected but the grid keeps its previous adapter, whereas the
						// spinner paths show the empty list.
						valueslistHashMaps = myDataBaseAdapter.chengjiugetMoHu(
								PublicParameters.chengjiuguanli_musiclevel,
								PublicParameters.chengjiuguanli_musiclevel_rumen,
								editText.getText().toString(),
								PublicParameters.userid);
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					} else if (chengjiumoshi_int == 1 && moshisuosou_int == 0) {
						// Modes 1 to 3 call their _mohuchaxu queries, which take userid before the
						// search text.
						valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinKaoShiTongGuo_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										editText.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}
					} else if (chengjiumoshi_int == 2 && moshisuosou_int == 0) {
						valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuJinLianXi_KaoWeiGuo_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										editText.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}
					} else if (chengjiumoshi_int == 3 && moshisuosou_int == 0) {
						valueslistHashMaps = myDataBaseAdapter
								.gettChengjiuWeiChangShi_mohuchaxu(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid,
										editText.getText().toString());
						if (valueslistHashMaps.toString().equals("[]")) {
							editText.selectAll();
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, valueslistHashMaps));
						}

					}
				}
			}
		});
	}

	// 长按对话框
	public void longclik() {

		// Shows a title-less dialog for the piece named in
		// PublicParameters.chengjiuguanli_musicname. The caller must first set that name,
		// chengjiuguanli_musicid and fiveaddress; the two long-click listeners in getView do so
		// just before calling. The yes button starts LoadingActivity with moshi 1, the practice
		// button with moshi 0, and cancel only closes. The intents carry no extras, so all
		// hand-over goes through the static fields.
		final Dialog lDialog = new Dialog(chengji_Dialog.this, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.new_dialog_task_primary_child);

		TextView TextView_dialog_primary = (TextView) lDialog
				.findViewById(R.id.TextView_dialog_primary);

		// Shows the name the long-click listener stored, not a value read again from the row.
		TextView_dialog_primary.setText("曲谱名："
				+ PublicParameters.chengjiuguanli_musicname);

		ImageButton ImageButton_dialogtaskday_yes = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_yes);

		ImageButton_dialogtaskday_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// These globals are written before the file check, so they change even when the
				// file is missing and nothing is started.
				global.rukou = 0;

				global.task_id = "-1";
				global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
				// The path is the external storage root, then fiveaddress, the piece name and
				// qupu.en, joined by slashes. fiveaddress must already be set, which the
				// long-click listeners do through getmusic_name.
				global.lujing = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/"
						+ PublicParameters.fiveaddress.toString()
						+ "/"
						+ global.getyuepuname + "/" + "qupu.en";// 路径

				// The music id comes from the same static field the long-click listener wrote,
				// keeping id, name and path consistent.
				global.music_id=PublicParameters.chengjiuguanli_musicid;
				// Every dialog button, cancel included, writes -1 here.
				PublicParameters.isTask2Exam = -1;
				// the piece's own level, as the library's links set it (the exam's card and experience use it)
				PublicParameters.museiclevel = myDataBaseAdapter.getmusic_level(PublicParameters.chengjiuguanli_musicid);
				// Both level fields receive the same value looked up for this piece.
				PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;

				// 判断乐谱的路径是否存在
				File f = new File(global.lujing);
				// Starts the loader only if the score file exists on storage. Otherwise the path
				// is logged and the missing-score toast is shown.
				if (f.exists()) {

					try {
						Intent intent = new Intent(chengji_Dialog.this,
								LoadingActivity.class);
						// moshi is set before startActivity because the intent carries nothing.
						// The value 1 here, against 0 from the practice button, is the only
						// difference the loader can see between the two launches.
						PublicParameters.moshi = 1;
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// The logged text is the path followed directly by not exist, with no
					// separator.
					ELFLog.w(TAG, global.lujing + "not exist");
					Toast.makeText(getApplicationContext(), R.string.qupu_diushi,
							Toast.LENGTH_SHORT).show();
				}

				// The dialog closes whether or not the loader was started.
				lDialog.dismiss();
			}
		});

		// 普通练习
		ImageButton ImageButton_dialogtaskday_lianxi = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_lianxi);

		ImageButton_dialogtaskday_lianxi
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same setup as the yes button, except that it also sets ishome and does
						// not look up the piece's level.
						global.rukou = 0;
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
						global.lujing = Environment.getExternalStorageDirectory()
								.getPath()
								+ "/"
								+ PublicParameters.fiveaddress.toString()
								+ "/"
								+ global.getyuepuname + "/" + "qupu.en";// 路径

						global.music_id=PublicParameters.chengjiuguanli_musicid;
						global.task_id = "-1";
						global.ishome = 0; // not a homework: practice_Panel checks it
						PublicParameters.isTask2Exam = -1;
						// 判断乐谱的路径是否存在
						File f = new File(global.lujing);
						if (f.exists()) {

							try {
								Intent intent = new Intent(chengji_Dialog.this, LoadingActivity.class);
								// Practice launch uses moshi 0, set before the activity starts for
								// the same reason as above.
								PublicParameters.moshi = 0;
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							ELFLog.w(TAG, global.lujing + "not exist");
							Toast.makeText(getApplicationContext(), R.string.qupu_diushi,
									Toast.LENGTH_SHORT).show();
						}

						// Closes the dialog in both the found and missing cases.
						lDialog.dismiss();
					}
				});

		// 取消
		ImageButton ImageButton_dialogtaskday_no = (ImageButton) lDialog
				.findViewById(R.id.ImageButton_dialogtaskday_no);

		ImageButton_dialogtaskday_no
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel writes only isTask2Exam, then closes; the other globals keep
						// their values.
						PublicParameters.isTask2Exam = -1;
						lDialog.dismiss();
					}
				});
		lDialog.show();
	}

	// 点击输入框时选中全部内容并弹出输入法
	class MyListener implements OnTouchListener {

		/**
		 * Focus requests run on every event. Only ACTION_DOWN changes returnBoolean. With no
		 * selection, the text is selected, the keyboard is shown and the touch is consumed. With a
		 * selection, the caret moves to the end and the touch passes on. Example: for text abc
		 * with the caret at 3, start and end are both 3, so the difference is 0 and the first tap
		 * selects all three characters. The next tap sees 3 - 0 > 0 and puts the caret back at 3.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			editText.requestFocus();// 获取焦点
			editText.setFocusableInTouchMode(true);
			editText.setFocusable(true);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 没有选中内容时全选
				if (!(editText.getSelectionEnd() - editText
						.getSelectionStart() > 0)) {
					editText.selectAll();
					// 输入法自动弹出
					InputMethodManager m = (InputMethodManager) getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);

					// Passes the touched view. This listener is attached only to editText in
					// onCreate, so that is the field.
					m.showSoftInput(v, 0);
					// The else branch below sets it back to false. Until then, every touch is
					// reported as consumed, and the EditText's own onTouchEvent does not run.
					returnBoolean = true;
				} else {
					returnBoolean = false;
					editText.setSelection(editText.getText().toString()
							.length());
				}
			}
			return returnBoolean;
		}

	}

	// 搜索方式下拉数据
	private List<HashMap<String, Object>> myspiner_getData() {
		// Builds two maps keyed myspiner, in the same order as list: name search, then day search.
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("myspiner", "乐谱搜索");
		mData.add(map);

		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("myspiner", "时间搜索");
		mData.add(map1);

		return mData;

	}

	// 排序显示注意下拉框功能
	public void paixushowCustomMessage(Button button) {
		// Toggle. A call while the popup is showing only closes it, and the next call builds a
		// fresh popup and layout.
		if (m_popupWindow != null && m_popupWindow.isShowing()) {
			m_popupWindow.dismiss();
		} else {
			// 得到自定义布局
			View customLayout = getLayoutInflater().inflate(
					R.layout.myspiner_chaxu_item, null);
			// 实例化一个PopupWindow，还可以自己设置宽高
			m_popupWindow = new PopupWindow(customLayout, 200, 270);
			// The constructor size is 200 by 270 pixels; touch is enabled so that its buttons
			// receive clicks.
			m_popupWindow.setTouchable(true);
			// 找到自定义布局中的按钮，并添加listener
			Button btn1 = (Button) customLayout
					.findViewById(R.id.TextView_myspiner1);
			btn1.setOnClickListener(new OnClickListener() {

				// 根据显示全部数据查询
				@Override
				public void onClick(View v) {
					// 全部模乐谱查询 并且输入框为空
					if (chengjiumoshi_int == 0 && moshisuosou_int == 0
							&& editText.getText().toString().equals("")) {

						// This query runs only for mode 0, name search and an empty field. In any
						// other state the button just closes the popup.
						List<HashMap<String, Object>> paixuvalues = myDataBaseAdapter
								.gettChengjiuJinQiTanZou(
										PublicParameters.chengjiuguanli_musiclevel,
										PublicParameters.chengjiuguanli_musiclevel_rumen,
										PublicParameters.userid);
						// Same [] test for no rows as elsewhere: toast plus an empty grid.
						if (paixuvalues.toString().equals("[]")) {
							Toast.makeText(getApplicationContext(), "没有搜索结果",
									Toast.LENGTH_LONG).show();
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, chaxujieguo));
						} else {
							GridView_mulu
									.setAdapter(new listViewAdapter(
											context, paixuvalues));
						}

					}
					// Closes the popup after either outcome.
					m_popupWindow.dismiss();
				}
			});

			// Buttons 4 and 5 only close the popup.
			Button btn4 = (Button) customLayout
					.findViewById(R.id.TextView_myspiner4);
			btn4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					m_popupWindow.dismiss();
				}
			});

			Button btn5 = (Button) customLayout
					.findViewById(R.id.TextView_myspiner5);
			btn5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					m_popupWindow.dismiss();
				}
			});

			// 设置好参数之后再show
			m_popupWindow.showAsDropDown(button, 0, 0);
		}
	}

	// 初始化
	public void chushihua() {
		// Clearing the text means the next name query for a mode falls back to that mode's
		// unfiltered list.
		editText.setText("");// 清除输入的值
		// 将可选内容与ArrayAdapter连接起来
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		// Each call builds new adapters over lists that onCreate filled before calling this
		// method; the lists themselves are not rebuilt.
		adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list1);
		chengjiumoshiadapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, chengjiumoshilist1);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		chengjiumoshiadapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
		spinner1.setAdapter(adapter1);
		chengjiumoshi.setAdapter(chengjiumoshiadapter1);
	}

	// 适配器
	public class listViewAdapter extends BaseAdapter {
		/**
		 * Built from the context passed in and used to inflate each grid cell.
		 */
		private LayoutInflater mInflater;// 动态布局映射
		private Activity activity;

		/**
		 * Does not keep data in the adapter: it writes it into the activity's mData. Building a
		 * new adapter therefore also changes what any older adapter returns.
		 */
		public listViewAdapter(Context context, List<HashMap<String, Object>> data) {
			this.mInflater = LayoutInflater.from( context);//动态布局映射
			mData = data;
			activity = (Activity) context;
			// The size is discarded. A null list would throw NullPointerException here, before the
			// adapter reaches the grid.
			data.size();
		}
		
		/**
		 * Returns the activity's current mData, which is this adapter's list only while no newer
		 * adapter has been built.
		 */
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

			// Positions serve as ids, so the same piece can get a different id after another
			// query.
			return position;
		}

		/**
		 * Binds one cell: the name text, a star background chosen from the accuracy, and click and
		 * long-click listeners. The listeners read the row from mData at the time of the event.
		 */
		@Override
		public View getView(final  int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// Recycled cells keep their ViewHolder in the view tag, so findViewById runs only for
			// newly inflated cells.
			if (convertView == null) {

				// This assigns the local holder, which shadows the activity field. The
				// listeners below capture this row's holder.
				holder = new ViewHolder();

				// Inflated without a parent, so the LayoutInflater does not apply layout
				// parameters from the item layout's root.
				convertView = mInflater.inflate(R.layout.chengjiuzhanxian_duihua_griver_item, null);

				 holder.textView = (TextView)convertView.findViewById(R.id.TextView_listview);//曲谱文件名字
				 holder.TextView_ratingBar = (TextView)convertView.findViewById(R.id.TextView_ratingBar);//准确率
				 holder.chengiuzhanxian_LinearLayout = (LinearLayout)convertView.findViewById(R.id.chengiuzhanxian_LinearLayout);//背景

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			
			// Each row map needs a non-null musicname; toString on a missing key would throw.
			holder.textView.setText( ""+ mData.get(position).get("musicname").toString());//曲谱名字
			
			float accuracy_values = 0;
			// A missing or empty accuracy counts as 0. Any other value must parse as a float, or
			// Float.valueOf throws NumberFormatException.
			if (mData.get(position).get("accuracy") == null || mData.get(position).get("accuracy").toString().equals("")) {
				accuracy_values = 0;
			}else {
				accuracy_values =Float.valueOf( mData.get(position).get("accuracy").toString());
			}
			
			
			// Tenths map to star images, assuming a fraction between 0 and 1. Exactly 0 gets
			// xingxing_0, 0.05 gets xingxing_1, and 0.35 falls in [0.3, 0.4) and gets xingxing_4.
			if (accuracy_values == 0) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_0);
			} else if (accuracy_values>0 && accuracy_values<0.1F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_1);
			}else if (accuracy_values>=0.1F && accuracy_values<0.2F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_2);
			}else if (accuracy_values>=0.2F && accuracy_values<0.3F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_3);
			}else if (accuracy_values>=0.3F && accuracy_values<0.4F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_4);
			}else if (accuracy_values>=0.4F && accuracy_values<0.5F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_5);
			}else if (accuracy_values>=0.5F && accuracy_values<0.6F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_6);
			}else if (accuracy_values>=0.6F && accuracy_values<0.7F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_7);
			}else if (accuracy_values>=0.7F && accuracy_values<0.8F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_8);
			}else if (accuracy_values>=0.8F && accuracy_values<0.9F) {
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_9);
			}else {
				// Reached for 0.9 and above, so 0.95 and a perfect 1.0 both get xingxing_10.
				holder.TextView_ratingBar.setBackgroundResource(R.drawable.xingxing_10);
			}
			
			
			
			//正常情况下直接打开
			holder.textView.setOnClickListener(new OnClickListener() {
				
				// Listeners are set again on every bind, so a recycled cell always acts on the
				// position it was last bound to.
				@Override
				public void onClick(View v) {
					holder.textView.requestFocus();
					
					// The count is compared as the string 0, and only that exact text blocks the
					// detail screen. The row's musicnameid must be non-null for this call.
					if (myDataBaseAdapter.gettongjixinxi_zongshu(PublicParameters.userid,  mData.get(position).get("musicnameid").toString()).toString().equals("0")) {
						Toast.makeText(getApplicationContext(), "该乐谱没有详细信息", Toast.LENGTH_LONG).show();
					} else {
						//让信息传到chengjiucchakan窗口
						PublicParameters.chengjiuguanli_musicid = mData.get(position).get("musicnameid").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(position).get("musicname").toString();
						PublicParameters.statistics_id = mData.get(position).get("statistics_id").toString();
						
						// fiveaddress is looked up from the music id, then used to build the same
						// score path that longclik builds.
						PublicParameters.fiveaddress= myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
						global.lujing = Environment.getExternalStorageDirectory().getPath()
								+ "/"
								+ PublicParameters.fiveaddress.toString()
								+ "/"
								+ global.getyuepuname
								+ "/"
								+ "qupu.en";
						global.music_id=PublicParameters.chengjiuguanli_musicid;
						
						// The Intent uses the activity held in context; it carries no extras.
						Intent chengjiucchakanIntent = new Intent(chengji_Dialog.this.context,
								chengjiuchakan.class);
						startActivity(chengjiucchakanIntent);//跳转到相应的chengjiuchakan窗口
					}
				}
			});
			
			//点击准确率
			holder.TextView_ratingBar.setOnClickListener(new OnClickListener() {
				
				// The accuracy cell behaves exactly like a tap on the name.
				@Override
				public void onClick(View v) {
					holder.textView.requestFocus();
					if (myDataBaseAdapter.gettongjixinxi_zongshu(PublicParameters.userid,  mData.get(position).get("musicnameid").toString()).toString().equals("0")) {
						Toast.makeText(getApplicationContext(), "该乐谱没有详细信息", Toast.LENGTH_LONG).show();
					} else {
						//让信息传到chengjiucchakan窗口
						PublicParameters.chengjiuguanli_musicid = mData.get(position).get("musicnameid").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(position).get("musicname").toString();
						PublicParameters.statistics_id = mData.get(position).get("statistics_id").toString();
						
						PublicParameters.fiveaddress= myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
						global.lujing = Environment.getExternalStorageDirectory().getPath()
								+ "/"
								+ PublicParameters.fiveaddress.toString()
								+ "/"
								+ global.getyuepuname
								+ "/"
								+ "qupu.en";
						global.music_id=PublicParameters.chengjiuguanli_musicid;
						
						Intent chengjiucchakanIntent = new Intent(chengji_Dialog.this.context,
								chengjiuchakan.class);
						startActivity(chengjiucchakanIntent);//跳转到相应的chengjiuchakan窗口
					}
				}
			});
			
			//点击背景
			holder.chengiuzhanxian_LinearLayout.setOnClickListener(new OnClickListener() {
				
				// The cell background does the same, so a tap anywhere in the cell opens the same
				// detail screen.
				@Override
				public void onClick(View v) {
					holder.textView.requestFocus();
					if (myDataBaseAdapter.gettongjixinxi_zongshu(PublicParameters.userid,  mData.get(position).get("musicnameid").toString()).toString().equals("0")) {
						Toast.makeText(getApplicationContext(), "该乐谱没有详细信息", Toast.LENGTH_LONG).show();
					} else {
						//让信息传到chengjiucchakan窗口
						PublicParameters.chengjiuguanli_musicid = mData.get(position).get("musicnameid").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(position).get("musicname").toString();
						PublicParameters.statistics_id = mData.get(position).get("statistics_id").toString();
						
						PublicParameters.fiveaddress= myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;
						global.lujing = Environment.getExternalStorageDirectory().getPath()
								+ "/"
								+ PublicParameters.fiveaddress.toString()
								+ "/"
								+ global.getyuepuname
								+ "/"
								+ "qupu.en";
						global.music_id=PublicParameters.chengjiuguanli_musicid;
						
						Intent chengjiucchakanIntent = new Intent(chengji_Dialog.this.context,
								chengjiuchakan.class);
						startActivity(chengjiucchakanIntent);//跳转到相应的chengjiuchakan窗口
					}
				
				}
			});
			
			
			
			//长按曲谱名，容许开始长按对话框
			holder.textView.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// A long press stores id, name and fiveaddress, then opens longclik. It does
					// not write statistics_id or check the count, so the dialog opens even for
					// rows the tap path would refuse.
					PublicParameters.chengjiuguanli_musicid = mData.get(position).get("musicnameid").toString();
					PublicParameters.chengjiuguanli_musicname = mData.get(position).get("musicname").toString();
					PublicParameters.fiveaddress= myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
					longclik();
					// Returning true marks the long press as handled, so the view's click listener
					// does not also fire.
					return true;
				}
			});
			
			//长按准确率，容许开始长按对话框
			holder.TextView_ratingBar.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Same as the long press on the name: it stores the three fields longclik
					// needs, then opens the dialog.
					PublicParameters.chengjiuguanli_musicid = mData.get(position).get("musicnameid").toString();
					PublicParameters.chengjiuguanli_musicname = mData.get(position).get("musicname").toString();
					PublicParameters.fiveaddress= myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
					longclik();
					return true;
				}
			});

			return convertView;
		}

	}
	
	 /**
	  * A ViewHolder field of the activity. getView uses its own local holder, so it does not
	  * assign this field.
	  */
	 ViewHolder holder = null;
		 
		 /**
		  * Holds the three views of one grid cell, found once per inflated cell and kept in its
		  * tag. It is an inner class of the activity, so each instance is tied to the activity
		  * that created it.
		  */
		 public final class ViewHolder {
			 public LinearLayout chengiuzhanxian_LinearLayout;
			 public TextView textView;
			 public TextView TextView_ratingBar;
		 }
}
