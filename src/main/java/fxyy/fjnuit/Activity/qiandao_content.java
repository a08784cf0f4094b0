/*
 * Shows a monthly sign-in calendar for the current user and lets them drill down from a day to the
 * pieces played and to each stored result. The calendar is driven by the static
 * baocunYear/baocunMonth pair: every step to another month, and updateData, rebuilds the grid
 * through judgeMonth, setDay and cal, then reloads that month's day records from MyDataBaseAdapter
 * into valuesHashMaps. GridViewAdater reads valuesHashMaps and baocunvalues to colour days that
 * have records and today's cell. Tapping a day with a record stores baoday and opens
 * Show_QianDaoInfo, whose spinner fills a grid through listViewAdapter. Tapping a result there
 * writes PublicParameters, global and config fields and then starts a practice or exam result
 * screen. A broadcast with the action "android.con.USERMAMA_TO_QIANDAO" rebuilds the month in
 * view.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pingjia.feixiang.wsl.activity.Discuss_Report;
import pingjia.feixiang.wsl.activity.Util;
import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 签到界面
 */

public class qiandao_content extends Activity{
	
	GridView rili_bodyGridView;
	 Button rili_leftButton,rili_rightButton;
	 TextView rili_titleTextView;
	 LinearLayout LinearLayout_qiaodaomain,LinearLayout_right,LinearLayout_left;
	 GridView  GridView_chengjiuxinxi;
	 PopupWindow m_popupWindow;
	 Adapter  qupu_qiandaoAdapter;
	//日期
	 Calendar calSelected = Calendar.getInstance();//获取代表系统当前时间的Calendar
	 /**
	  * mYear, mMonth (1-based) and mDay hold today's date and are set once in onCreate. values is
	  * a scratch counter that cal increments and setDay copies and then zeroes. baocunvalues is
	  * the number of blank cells before day 1 of the month in view.
	  */
	 int mYear,values=0,mMonth,mDay,baocunvalues=0;
	 /**
	  * Static fields outlive this activity. onCreate resets the year and month to today's, and
	  * baoday holds the day last tapped in the grid.
	  */
	 public static int baocunYear,baocunMonth = 0,baoday=0;
	 public static ArrayList<String> baocun_value = new ArrayList<String>();
	 /**
	  * Holds the day records of the month in view. Each month change replaces it, and the grid
	  * adapter reads it every time it draws a cell.
	  */
	 List<HashMap<String, Object>> valuesHashMaps = new ArrayList<HashMap<String, Object>>();
	 MyDataBaseAdapter  myDataBaseAdapter = new MyDataBaseAdapter(qiandao_content.this);
	 Pubicfunction pubicfunction = new Pubicfunction();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.qiandao_content);
		
		//注册广播
		pubicfunction.registerBro(this, broadcastReceiver, "android.con.USERMAMA_TO_QIANDAO");
		mYear = calSelected.get(Calendar.YEAR); // 获取Calendar对象中的年
		mMonth = calSelected.get(Calendar.MONTH) + 1;// 获取Calendar对象中的月
		mDay = calSelected.get(Calendar.DATE);// 获取这个月的第几天
		// The shared month state is copied from today, so the calendar always opens on the current
		// month even if an earlier instance left another month in these statics.
		baocunMonth = mMonth;
		baocunYear = mYear;
		LinearLayout_right = (LinearLayout) findViewById(R.id.LinearLayout_right);
		LinearLayout_left = (LinearLayout) findViewById(R.id.LinearLayout_left);
		rili_bodyGridView = (GridView)findViewById(R.id.GridView_shouchang);
		rili_leftButton = (Button) findViewById(R.id.Button_left_rili);
		rili_rightButton = (Button) findViewById(R.id.Button_right_rili);
		rili_titleTextView = (TextView)findViewById(R.id.TextView_center_rili);
		rili_titleTextView.setText(mYear + "-" + mMonth); // 首先加载当前年和月
		// mMonth equals baocunMonth at this point, so this builds the current month.
		rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this, setDay(judgeMonth(baocunYear, mMonth)))); // 加载当前月的adapter
		rili_titleTextView.setText(baocunYear + "-" + baocunMonth); // 首先加载当前年和月
		// The key is year and month joined with a dash and no zero padding, so March ends in "-3",
		// not "-03". The grid draws its cells on a later layout pass, so it sees this list even
		// though it is loaded after setAdapter.
		valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+baocunMonth, PublicParameters.userid);

		// The whole left area and the left button step back one month with the same logic.
		LinearLayout_left.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// From January, going back moves to December of the previous year. In the other
				// months only the month is decremented.
				if (baocunMonth == 1) { // 如果是当年的一月并且是点击上一月，那么返回上一年的12月
					baocunvalues = 0;
					baocunYear -= 1;
					baocunMonth = 12;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this,setDay(judgeMonth(baocunYear, baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,
							PublicParameters.userid);
				} else { // 否则在原月份的基础上减1
					baocunvalues = 0;
					// The pre-decrement runs before setDay, and setDay (through cal) reads
					// baocunMonth itself, so the field must already hold the new month.
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this,	setDay(judgeMonth(baocunYear, --baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,PublicParameters.userid);
				}
			}
			
		});
		rili_leftButton.setOnClickListener(new OnClickListener() { // 向左的button的单击事件

			@Override
			public void onClick(View v) {
				if (baocunMonth == 1) { // 如果是当年的一月并且是点击上一月，那么返回上一年的12月
					baocunvalues = 0;
					baocunYear -= 1;
					baocunMonth = 12;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this,setDay(judgeMonth(baocunYear, baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,PublicParameters.userid);
				} else { // 否则在原月份的基础上减1
					baocunvalues = 0;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this,setDay(judgeMonth(baocunYear, --baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,PublicParameters.userid);
				}
			}

		});
		
		// The right area and the right button both step forward one month with the same logic.
		LinearLayout_right.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// From December, going forward moves to January of the next year.
				if (baocunMonth == 12) { // 如果是当年的12月并且是点击下一月，那么接着显示下一年的一月
					baocunvalues = 0;
					baocunYear += 1;
					baocunMonth = 1;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this, setDay(judgeMonth(baocunYear, baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,	PublicParameters.userid);
				} else { // 否则在原月份的基础上加1
					baocunvalues = 0;
					// The pre-increment updates the field before setDay reads it, for the same
					// reason as the left step.
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this, setDay(judgeMonth(baocunYear, ++baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,PublicParameters.userid);
				}
			}
			
		});
		rili_rightButton.setOnClickListener(new OnClickListener() { // 向右的button的单击事件

			@Override
			public void onClick(View v) {
				if (baocunMonth == 12) { // 如果是当年的12月并且是点击下一月，那么接着显示下一年的一月
					baocunvalues = 0;
					baocunYear += 1;
					baocunMonth = 1;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this, setDay(judgeMonth(baocunYear, baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,PublicParameters.userid);
				} else { // 否则在原月份的基础上加1
					baocunvalues = 0;
					rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this, setDay(judgeMonth(baocunYear,	++baocunMonth))));
					rili_titleTextView.setText(baocunYear + "-" + baocunMonth);
					valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,	PublicParameters.userid);
				}
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerBro call in onCreate, so the receiver is not left registered
		// after this screen is destroyed.
		pubicfunction.unRegis(this, broadcastReceiver);
	}
	/**
	 * Called from the broadcast receiver. It rebuilds the grid and records for the month currently
	 * in view, not for today's month. The first title text is immediately replaced by
	 * baocunYear-baocunMonth.
	 */
	public void updateData() {
		rili_titleTextView.setText(mYear + "-" + mMonth); // 首先加载当前年和月
		rili_bodyGridView.setAdapter(new GridViewAdater(qiandao_content.this,
				setDay(judgeMonth(baocunYear, baocunMonth)))); // 加载当前月的adapter
		rili_titleTextView.setText(baocunYear + "-" + baocunMonth); // 首先加载当前年和月
		valuesHashMaps = myDataBaseAdapter.getStatistics_day(baocunYear+"-"+ baocunMonth,
				PublicParameters.userid);
	}
	
	/**
	 * Builds one cell per entry from setDay, where "rili" is the day text, or an empty string for
	 * the padding cells before day 1. The day in a cell is position - baocunvalues + 1.
	 */
	public class GridViewAdater extends BaseAdapter{
		List<HashMap<String, Object>> mData;
		private LayoutInflater mInflater;
		public TextView title;
		Context contex;
		public GridViewAdater(Context context,	List<HashMap<String, Object>> Data) {
			mInflater = LayoutInflater.from(context);
			this.mData = Data;
			contex = context;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		
			// A new view is inflated for every call and convertView is never reused, so each cell
			// gets fresh listeners and a fresh background.
			convertView = mInflater.inflate(R.layout.qiandaomain_gridview_item, null);
			title = (TextView) convertView.findViewById(R.id.TextView_title);
			title.setText((String) mData.get(position).get("rili"));
			// The cell's view id is set to its position, so the click handler below can find it
			// again with findViewById(position).
			title.setId(position);
			// Padding cells are hidden and disabled, but they still take grid slots so that day 1
			// lands under the right weekday.
			if (mData.get(position).get("rili").equals("")) {
				title.setVisibility(View.INVISIBLE);
				title.setEnabled(false);// 将不是这个月的数字设置为透明
			}
			if (valuesHashMaps!=null) {
				for (int i = 0; i < valuesHashMaps.size(); i++) {
					// Each record's statisticsinfo_day must be an integer string. Integer.valueOf
					// throws NumberFormatException on anything else.
					int valueString =  Integer.valueOf(valuesHashMaps.get(i).get("statisticsinfo_day").toString());
					// With 3 padding cells, position 5 is day 3. The first branch is a record day
					// that is also today while the title shows today's year-month. The next is
					// today without this record. The last is any other record day. Each record in
					// the list is tested in turn against the same cell.
					if (position - baocunvalues + 1 ==valueString &&  mDay == position - baocunvalues + 1 && rili_titleTextView.getText().equals(mYear + "-" + mMonth)) {
						title.setBackgroundResource(R.drawable.qiandaomain_nowday_shuju_bg );
					}else {
						String duibiString = mYear + "-" + mMonth;
						if (mDay == position - baocunvalues + 1 && rili_titleTextView.getText().equals(duibiString)) {
							title.setBackgroundResource(R.drawable.qiandaomain_nowday_noshuju_bg );
						}else {
							if (position - baocunvalues + 1 == valueString) {
								title.setBackgroundResource(R.drawable.body_press );
							}
						}
					}
				}
			}
			// With no records for the month, the loop above never runs, so today's "no data"
			// background is set here instead.
			if (valuesHashMaps.toString().equals("[]")) {
				String duibiString = mYear + "-" + mMonth;
				if (mDay == position - baocunvalues + 1 && rili_titleTextView.getText().equals(duibiString)) {
					title.setBackgroundResource(R.drawable.qiandaomain_nowday_noshuju_bg );
				}
			}
			//触摸事件
			title.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the touch unconsumed, so the click listener set next
					// still fires.
					return false;
				}
			});
			// Only a day that has a record reacts to a tap. A day listed in several records opens
			// the dialog once for each matching record.
			title.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (valuesHashMaps!=null) {
								for (int i = 0; i < valuesHashMaps.size(); i++ ) {
									if (position - baocunvalues + 1 == Integer.valueOf(valuesHashMaps.get(i).get("statisticsinfo_day").toString())) {
										// Finds the tapped cell through the id set from its
										// position and marks it with the pressed background.
										TextView daoying = (TextView)((Activity) contex).findViewById(position);
										daoying.setBackgroundResource(R.drawable.qiandaomian_press_bg);
										baoday = Integer.valueOf(valuesHashMaps.get(i).get("statisticsinfo_day").toString());
										// Stores the full year-month-day of the tapped day in
										// config.DATETIME1 before the dialog opens.
										config.DATETIME1 = baocunYear+"-"+baocunMonth+"-"+baoday;
										Show_QianDaoInfo(baocunYear+"-"+baocunMonth, baoday+"");
									}
								}
							}
						}
					});
			return convertView;
		}
		
	}
	
	 //得到某年的某月的天数
    public static int judgeMonth(int Year, int Month){  
        // Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 or 28 for month 2 depending on
        // judgeYear, and 30 for everything else, including values outside 1 to 12.
        int days = 30;  
        if (Month == 1 || Month == 3 || Month == 5 || Month == 7 || Month == 8 || Month == 10 || Month  
                == 12) {  
            days = 31;  
        }else{  
            if (judgeYear(Year) == 1 && Month == 2) {//判断是否为闰年,闰年2月是29天  
                days = 29;  
            }  
            else if (judgeYear(Year) == 2 && Month == 2) {  
                days = 28;  
            }  
            else {  
                days = 30;  
            }  
        }  
        return days;  
    }

    //判断平年闰年  
    public static int judgeYear(int year) {  
        // Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100
        // without being divisible by 400. It returns 1 for leap and 2 for common years.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {  
            return 1;//闰年  
        } else {  
            return 2;//平年  
        }  
    }  
	
	/**
	 * Builds the cell list for baocunYear/baocunMonth from the blank padding count and the day
	 * count. For a 30-day month whose 1st is a Wednesday it yields 3 blanks and then "1" to "30",
	 * which is 33 entries.
	 */
	public List<HashMap<String, Object>> setDay(int Days) {
		List<HashMap<String, Object>> map_list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// cal adds the month's padding count to values. That count is copied into baocunvalues,
		// which the grid adapter uses to turn positions into days.
		cal(baocunYear + "-" + baocunMonth + "-" + "1");
		baocunvalues = values;
		for (int index = 0; index < values; index++ ) {
			map = new HashMap<String, Object>();
			map.put("rili", "");
			map_list.add(map);// 最前面的补空，俩月共有几天以及由第一天是星期几决定
		}
		// values must be zeroed after use, because cal only increments it and never resets it.
		values = 0;
			// Days 1 to 28 are always added, and up to three more follow depending on Days. Any
			// Days other than 29, 30 or 31 gives a 28-day grid.
			for (int index = 1; index <= 28; index++) {
				map = new HashMap<String, Object>();
				map.put("rili", index+"");
				map_list.add(map);// 中前部分是所有天数
			}
				if (Days == 29) {
					map = new HashMap<String, Object>();
					map.put("rili", "29");
					map_list.add(map);
				}else if (Days == 30) {
					map = new HashMap<String, Object>();
					map.put("rili", "29");
					map_list.add(map);
					HashMap<String, Object> mapThirty = new HashMap<String, Object>();
					mapThirty.put("rili", "30");
					map_list.add(mapThirty);
				}else if (Days ==31) {
					map = new HashMap<String, Object>();
					map.put("rili", "29");
					map_list.add(map);
					HashMap<String, Object> mapThirty = new HashMap<String, Object>();
					mapThirty.put("rili", "30");
					map_list.add(mapThirty);
					HashMap<String, Object> mapThirtyOne = new HashMap<String, Object>();
					mapThirtyOne.put("rili", "31");
					map_list.add(mapThirtyOne);
				}

			 return map_list;
	}
	/**
	 *显示选择某天后弹现的窗口 
	 */
	public void Show_QianDaoInfo(String YearMonth, String Day) {
		// Opens a dialog for one day. YearMonth and Day select the pieces recorded that day, and
		// each spinner choice loads that piece's results into the dialog's grid.
		final Dialog dialog = new Dialog(this,R.style.showdialog);
		dialog.setContentView(R.layout.kaoqin_information);
		//获取控件
		GridView_chengjiuxinxi = (GridView)dialog.findViewById(R.id.GridView_kaoqin_chengjiuxinxi);
		Spinner Spinner_kaoqin_title = (Spinner) dialog.findViewById(R.id.Spinner_kaoqin_title);
		Button Button_kaoqin_fanhui = (Button) dialog.findViewById(R.id.Button_kaoqin_fanhui);
		Button button1 = (Button) dialog.findViewById(R.id.button1);

		button1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The report screen opens only when Util.netWorkConnect reports a connection.
				// Otherwise a long toast is shown.
				if (Util.netWorkConnect(qiandao_content.this)) {
					 Util.Activity_start(qiandao_content.this, Discuss_Report.class);
				} else {
					Toast.makeText(qiandao_content.this, "没网络,请连接网络！", Toast.LENGTH_LONG).show();
				}

			}
			
		});
		//关闭按钮
		Button_kaoqin_fanhui.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//数据
		final List<HashMap<String, Object>> quupu_infoHashMaps = myDataBaseAdapter.QianDao_GetQuPuInfo(YearMonth, Day, PublicParameters.userid);
		// info is filled in the same order as quupu_infoHashMaps, so a spinner position indexes
		// the matching record below.
		String [] info = new String[quupu_infoHashMaps.size()];
		for (int index = 0; index < quupu_infoHashMaps.size(); index++) {
			info[index] = quupu_infoHashMaps.get(index).get("MusicName").toString();
		}
		qupu_qiandaoAdapter = new ArrayAdapter(this, R.layout.parent_spinner_item, info);//用户选择的下拉框list
		((ArrayAdapter) qupu_qiandaoAdapter).setDropDownViewResource(R.layout.spinner_item_child_usermanager);
		Spinner_kaoqin_title.setAdapter((SpinnerAdapter) qupu_qiandaoAdapter);
		Spinner_kaoqin_title.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The results query uses the static baocunYear, baocunMonth and baoday, which the
				// day click sets just before this dialog opens, rather than the YearMonth and Day
				// parameters.
				String music_id = quupu_infoHashMaps.get(position).get("Music_id").toString();
				String music_name = quupu_infoHashMaps.get(position).get("MusicName").toString();
				GridView_chengjiuxinxi.setAdapter(new listViewAdapter(qiandao_content.this,
						myDataBaseAdapter.lianxijiluFuntion(baocunYear+"-"+baocunMonth, baoday+"", quupu_infoHashMaps.get(position).get("Music_id").toString(), PublicParameters.userid, music_name)));
			}
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	        }
		});
		dialog.show();
	}
	/**
	 * Expects "year-month-day". Integer.valueOf throws on a missing or non-numeric part. For day 1
	 * it adds to values the number of cells before the 1st in a week that starts on Sunday.
	 */
	public void cal(String time) {
			int year = Integer.valueOf(time.split("-")[0]).intValue();
			int mon = Integer.valueOf(time.split("-")[1]).intValue();
			int day = Integer.valueOf(time.split("-")[2]).intValue();

			Calendar oDate = Calendar.getInstance();
			// Calendar months are zero-based, hence mon - 1.
			oDate.set(year, mon - 1, day);
			int mCurrentWeekNum = oDate.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting it lands on the
			// Saturday before that week, so the loop's first step reaches that week's Sunday.
			oDate.add(Calendar.DAY_OF_MONTH, mCurrentWeekNum * (-1));

			String s = "";
			// If the 1st is a Wednesday (4), the loop visits Sunday, Monday and Tuesday of the
			// previous month while s is still empty, so values grows by 3. From the 1st on, s
			// holds a day number. If the 1st is a Sunday, values grows by 0.
			for (int i = 1; i < 8; i++) {
				oDate.add(Calendar.DAY_OF_MONTH, 1);
				if(oDate.get(Calendar.MONTH) + 1 == mon)
					s = oDate.get(Calendar.DAY_OF_MONTH) + "";
				
					if(s.equals(""))
						values++;
				}
			return ;
	}
	
	
	/**
	 * Shows one row per practice or exam result of the chosen piece. Tapping a row or its
	 * evaluation label copies the record into shared static fields and opens the matching result
	 * screen.
	 */
	public class listViewAdapter extends BaseAdapter{

		List<HashMap<String, Object>> mData;
		private LayoutInflater mInflater;
		private Activity activity;
		public listViewAdapter(Context context,List<HashMap<String, Object>> dadta){
			mInflater = LayoutInflater.from(context);
			this.mData = dadta;
			activity = (Activity) context;
		}
		public TextView tanzoushijian,defen,zhunquelv,tanzoumoshi,pingcexinxi;
		LinearLayout expLinearLayout;

		public List<HashMap<String, Object>> getList() {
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every field below must be reset on each call, including the
			// evaluation label's text.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.lianxijilu_item, null);
			}
			tanzoushijian = (TextView)convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoushijian);
			defen = (TextView)convertView.findViewById(R.id.TextView_chengjiuchakan_dengfen);
			zhunquelv = (TextView)convertView.findViewById(R.id.TextView_chengjiuchakan_zhunquelu);
			tanzoumoshi = (TextView)convertView.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi);
			pingcexinxi = (TextView)convertView.findViewById(R.id.TextView_chengjiuchakan_pingcexixin);
			expLinearLayout = (LinearLayout) convertView.findViewById(R.id.expLinearLayout);
			// A missing time or score shows as empty text, but the mode, midi and accuracy values
			// are read with toString and must be present.
			if(mData.get(position).get("chengjiu_shijian") != null)//探奏时间
				tanzoushijian.setText(""+mData.get(position).get("chengjiu_shijian").toString() );//探奏时间
			else
				tanzoushijian.setText("");
			if (mData.get(position).get("score") != null) {
				defen.setText(""+ mData.get(position).get("score").toString() );//得分
			} else {
				defen.setText("");
			}
			// Truncates rather than rounds, starting from the float's shortest decimal form, so a
			// stored 87.6 shows as 87.6%. A missing accuracy value throws
			// here, since toString is called on it.
			Float accuracy = Float.valueOf(mData.get(position).get("chengjiu_zhunquelv").toString());
			BigDecimal b1 = new BigDecimal(accuracy.toString());
			zhunquelv.setText(b1.setScale(1, RoundingMode.DOWN)+"%" );//准确率
			tanzoumoshi.setText(""+mData.get(position).get("chengjiu_tanzoumoshi").toString() );//探奏模式
			// The label's first text, from the layout, is kept in its tag, so a recycled row that
			// once showed "没有评测信息" can get the original label back.
			if (pingcexinxi.getTag() == null) {
				pingcexinxi.setTag(pingcexinxi.getText());
			}
			// A practice-mode result whose midi string is shorter than 3 characters gets the
			// no-evaluation text. Every other row shows the original label.
			if (mData.get(position).get("chengjiu_tanzoumoshi").toString().equals("练习模式") && mData.get(position).get("midi").toString().length() < 3) {
				pingcexinxi.setText("没有评测信息");
			} else {
				pingcexinxi.setText((CharSequence) pingcexinxi.getTag());
			}
			//点击事件
			pingcexinxi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A practice result opens practice_stave_result only when its midi string is
					// longer than 3 characters. Any other mode is treated as an exam.
					if (mData.get(position).get("chengjiu_tanzoumoshi").toString().equals("练习模式")) {//练习模式
						if (mData.get(position).get("midi").toString().length() > 3) {
							PublicParameters.chengjiuguanli_musicid = mData.get(position).get("Music_id").toString();
							PublicParameters.chengjiuguanli_musicname = mData.get(position).get("MusicName").toString();
							PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
							PublicParameters.fiveaddress = myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
							global.getyuepuname = PublicParameters.chengjiuguanli_musicname;						
							// The score path is external storage, then the folder name returned by
							// getmusic_name for the piece, then the piece name, then qupu.en.
							global.lujing = Environment.getExternalStorageDirectory().getPath() +"/"+  PublicParameters.fiveaddress.toString() +"/"+ global.getyuepuname +"/"+"qupu.en";
							global.music_id = PublicParameters.chengjiuguanli_musicid;
							PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
							config.DATETIME = mData.get(position).get("YMDTime").toString();//获取练习时间
						// The intent carries no extras, so the statics set above are the only data
						// passed here, and they must be written before startActivity.
						Intent intent = new Intent();
						intent.setClass(qiandao_content.this, practice_stave_result.class);
						startActivity(intent);
						}
					}else {//考试模式
						PublicParameters.chengjiuguanli_musicid = mData.get(position).get("Music_id").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(position).get("MusicName").toString();
						PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
						PublicParameters.fiveaddress = myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						//乐谱
						global.errorcount = mData.get(position).get("errorcount").toString();
						// Unlike the practice branch, the exam branch also copies error count, max
						// combo, score and accuracy into global. Each of these must be present in
						// the row.
						global.maxcombo = mData.get(position).get("maxcombo").toString();
						global.score = mData.get(position).get("score").toString();
						global.zhunquelv = mData.get(position).get("chengjiu_zhunquelv").toString();
						System.out.println("错误 :"+global.errorcount+"maxcombo:"+global.maxcombo+" global.score:"+global.score+" global.zhunquelv:"+global.zhunquelv);
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;						
						global.lujing = Environment.getExternalStorageDirectory().getPath() +"/"+  PublicParameters.fiveaddress.toString() +"/"+ global.getyuepuname +"/"+"qupu.en";
						global.music_id = PublicParameters.chengjiuguanli_musicid;
						PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
						config.DATETIME = mData.get(position).get("YMDTime").toString();//获取练习时间
						Intent intent = new Intent(qiandao_content.this,exam_stave_result.class);
						startActivity(intent);
					}
				}
			});
			//点击事件
			expLinearLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The whole row follows the same rules as the evaluation label, so either tap
					// opens the same result screen.
					if (mData.get(position).get("chengjiu_tanzoumoshi").toString().equals("练习模式")) {//练习模式
						if (mData.get(position).get("midi").toString().length() > 3) {
							PublicParameters.chengjiuguanli_musicid = mData.get(position).get("Music_id").toString();
							PublicParameters.chengjiuguanli_musicname = mData.get(position).get("MusicName").toString();
							PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
							PublicParameters.fiveaddress = myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
							global.getyuepuname = PublicParameters.chengjiuguanli_musicname;						
							global.lujing = Environment.getExternalStorageDirectory().getPath() +"/"+  PublicParameters.fiveaddress.toString() +"/"+ global.getyuepuname +"/"+"qupu.en";
							global.music_id = PublicParameters.chengjiuguanli_musicid;
							PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
							config.DATETIME = mData.get(position).get("YMDTime").toString();//获取练习时间
						Intent intent = new Intent();
						intent.setClass(qiandao_content.this, practice_stave_result.class);
						startActivity(intent);
						}
					}else {//考试模式
						PublicParameters.chengjiuguanli_musicid = mData.get(position).get("Music_id").toString();
						PublicParameters.chengjiuguanli_musicname = mData.get(position).get("MusicName").toString();
						PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
						PublicParameters.fiveaddress = myDataBaseAdapter.getmusic_name(PublicParameters.chengjiuguanli_musicid);
						//乐谱
						global.errorcount = mData.get(position).get("errorcount").toString();
						global.maxcombo = mData.get(position).get("maxcombo").toString();
						global.score = mData.get(position).get("score").toString();
						global.zhunquelv = mData.get(position).get("chengjiu_zhunquelv").toString();
						System.out.println("错误 :"+global.errorcount+"maxcombo:"+global.maxcombo+" global.score:"+global.score+" global.zhunquelv:"+global.zhunquelv);
						global.getyuepuname = PublicParameters.chengjiuguanli_musicname;						
						global.lujing = Environment.getExternalStorageDirectory().getPath() +"/"+  PublicParameters.fiveaddress.toString() +"/"+ global.getyuepuname +"/"+"qupu.en";
						global.music_id = PublicParameters.chengjiuguanli_musicid;
						PublicParameters.statistics_id = mData.get(position).get("Statistics_id").toString();
						config.DATETIME = mData.get(position).get("YMDTime").toString();//获取练习时间
						
						Intent intent = new Intent(qiandao_content.this,exam_stave_result.class);
						startActivity(intent);
					}
				}
			});
			return convertView;
		}

	}
	 private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the action registered in onCreate triggers a rebuild, and any other action
				// is ignored.
				String CurBroadName = intent.getAction().toString();// 获得当前的广播Name
				if(CurBroadName.equals("android.con.USERMAMA_TO_QIANDAO")){
					updateData();
				}
			}
		};
}
