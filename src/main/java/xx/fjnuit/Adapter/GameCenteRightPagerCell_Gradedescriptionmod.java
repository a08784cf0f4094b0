/*
 * Runs the grade page of a game-center cell: a two-page ViewPager whose first page is a
 * pull-to-refresh XListView with a header showing points and rank titles for challenge mode and
 * checkpoint mode, and whose second page is a static layout. Stored values come from the "gamer"
 * SQLite table through loadMyGameGrade. A pull-to-refresh starts an UpdateThread that calls the
 * web services off the UI thread and posts Messages to UpdateHandler, which fills the header,
 * swaps progress bars for values and ends the refresh. A non-null uThread marks an update in
 * flight, and cutoff stops a running thread from delivering results. saveConfig writes the
 * displayed values back to the same table row.
 */
package xx.fjnuit.Adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrorel.customview.XListView;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Data.Model.CPT_AdventurerPattern;
import com.sydelor.Data.Model.CPT_ChallengerPattern;
import com.sydelor.Data.Model.CPT_users;
import com.sydelor.Data.WebServiceLink;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Listens both for pager page changes and for list refresh; the cellView passed in must contain
 * viewPager1 and the two indicator images imageView2 and imageView3.
 */
public class GameCenteRightPagerCell_Gradedescriptionmod implements ViewPager.OnPageChangeListener,
		XListView.IXListViewListener {
	private Context context;
	private View cellView;
	private ViewPager mPager;
	private ImageView dot1;
	private ImageView dot2;
	public XListView mListView;
	private TextView tv_show_grade1;// 挑战用户称号
	private TextView tv_show_point1;// 挑战用户积分
	private TextView tv8;
	private TextView tv_show_grade2;// 闯关用户等级
	private TextView tv_show_point2;// 闯关用户积分
	private TextView tv9;
	private ImageView iv_show_grade1;// 挑战用户称号图标
	private ImageView iv_show_grade2;// 闯关用户等级图标
	private ProgressBar pb_load_point1;
	private ProgressBar pb_load_grade1;
	private ProgressBar pb_load_point2;
	private ProgressBar pb_load_grade2;
	private Dialog dialog;
	/**
	 * Title shown when the server returns no data for a mode (messages 0 and 2), together with a
	 * point value of "0".
	 */
	private String initGrade = "雏莺初鸣V级";
	/**
	 * Built in the constructor with Handler's default looper, so the constructor must run on the
	 * UI thread for handleMessage and posted runnables to touch the views.
	 */
	public UpdateHandler uHandler;
	/**
	 * Non-null while an update is running; cleared on the handler's thread by message 5, message
	 * -1 or the runnable posted by interruptUpdate.
	 */
	private UpdateThread uThread;
	
	public GameCenteRightPagerCell_Gradedescriptionmod(View cellView,
			Context context) {
		super();
		this.context = context;
		this.cellView = cellView;
		uHandler = new UpdateHandler();
		initComponment();
	}

	/**
	 * Shows a modal loading dialog that neither back nor an outside touch can close; in this class
	 * only destory dismisses it.
	 */
	public void gradeActivate() {
		dialog = new Dialog(context, R.style.loadingdialogstyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(context).inflate(
				R.layout.gamecenter_loading_view2, null);
		((TextView) mView.findViewById(R.id.textView1)).setText("首次激活中...");
		dialog.setContentView(mView);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Does nothing while GameCenterMain's configThread is alive; otherwise shows the stored grades
	 * first and after 1500 ms starts the list's automatic refresh. GameCenterMain.instance must be
	 * set before this call.
	 */
	public void initGradeData() {
		if (GameCenterMain.instance.configThread == null || !GameCenterMain.instance.configThread.isAlive()) {
			loadMyGameGrade();
			uHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.autoReflesh();
				}
			}, 1500);

		}
	}

	/**
	 * Reads the one row keyed by the current username and music_cate; projection order fixes the
	 * indices, so 0 is vp_challenge, 1 lv_challenge, 2 vp_checkpoint and 3 lv_checkpoint.
	 */
	public void loadMyGameGrade() {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		Cursor cursor = db.query(
				"gamer",
				new String[] { "vp_challenge", "lv_challenge", "vp_checkpoint",
						"lv_checkpoint" },
				"name =? and music_cate =?",
				new String[] { PublicParameters.username,
						PublicParameters.music_cate }, null, null, null);
		if (cursor.moveToFirst()) {
			String grade = cursor.getString(1);
			// A null title leaves the point and title texts as they are and only clears the icon
			// to transparent.
			if (grade != null) {
				tv_show_point1.setText(cursor.getInt(0) + "");
				tv_show_grade1.setText(grade);
				int resid = GameStaticFunc.GetRankImage(grade);
				iv_show_grade1.setImageResource(resid);
			} else
				iv_show_grade1
						.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			grade = cursor.getString(3);
			if (grade != null) {
				tv_show_point2.setText(cursor.getInt(2) + "");
				tv_show_grade2.setText(grade);
				int resid = GameStaticFunc.GetRankImage(grade);
				iv_show_grade2.setImageResource(resid);
			} else
				iv_show_grade2
						.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			// 无此数据
			ContentValues cv = new ContentValues();
			cv.put("name", PublicParameters.username);
			cv.put("music_cate", PublicParameters.music_cate);
			db.insert("gamer", null, cv);
		}
		if (cursor != null)
			cursor.close();
		if (db != null)
			db.close();
	
		// Values are revealed and spinners hidden in every case, including the insert path, so
		// loading never stays on screen after this runs.
		tv_show_point1.setVisibility(View.VISIBLE);
		tv_show_grade1.setVisibility(View.VISIBLE);
		iv_show_grade1.setVisibility(View.VISIBLE);
		tv8.setVisibility(View.VISIBLE);

		tv_show_point2.setVisibility(View.VISIBLE);
		tv_show_grade2.setVisibility(View.VISIBLE);
		iv_show_grade2.setVisibility(View.VISIBLE);
		tv9.setVisibility(View.VISIBLE);

		pb_load_grade1.setVisibility(View.INVISIBLE);
		pb_load_point1.setVisibility(View.INVISIBLE);
		pb_load_grade2.setVisibility(View.INVISIBLE);
		pb_load_point2.setVisibility(View.INVISIBLE);
		
	}

	/**
	 * Wires the two pages and the list header; every value view starts invisible with its spinner
	 * visible until local or server data arrives.
	 */
	private void initComponment() {
		dot1 = (ImageView) cellView.findViewById(R.id.imageView2);
		dot2 = (ImageView) cellView.findViewById(R.id.imageView3);
		final ArrayList<View> views = new ArrayList<>();
		View introduce1 = LayoutInflater.from(context).inflate(
				R.layout.gamecenter_gradeintroduce1, null);
		mListView = (XListView) introduce1.findViewById(R.id.xlistview);
		mListView.setPullLoadEnable(false);// 设置无上拉
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this, 0);
		View head = LayoutInflater.from(context).inflate(
				R.layout.gamecenter_gradeintroduce1_1, null);
		// The header is added with isSelectable false, so taps on it are not list item clicks; the
		// list has no adapter of its own.
		mListView.addHeaderView(head, null, false);// 添加头部布局
		mListView.setAdapter(null);
		tv_show_point1 = ((TextView) head.findViewById(R.id.textView3));
		tv_show_point1.setVisibility(View.INVISIBLE);
		tv_show_grade1 = ((TextView) head.findViewById(R.id.textView4));
		tv_show_grade1.setVisibility(View.INVISIBLE);
		iv_show_grade1 = (ImageView) head.findViewById(R.id.imageView1);
		iv_show_grade1.setVisibility(View.INVISIBLE);
		tv8 = (TextView) head.findViewById(R.id.textView8);
		tv8.setVisibility(View.INVISIBLE);
		pb_load_point1 = (ProgressBar) head.findViewById(R.id.progressBar3);
		pb_load_point1.setVisibility(View.VISIBLE);
		pb_load_grade1 = (ProgressBar) head.findViewById(R.id.progressBar4);
		pb_load_grade1.setVisibility(View.VISIBLE);


		tv_show_point2 = (TextView) head.findViewById(R.id.textView6);
		tv_show_point2.setVisibility(View.INVISIBLE);
		tv_show_grade2 = (TextView) head.findViewById(R.id.textView7);
		tv_show_grade2.setVisibility(View.INVISIBLE);
		iv_show_grade2 = (ImageView) head.findViewById(R.id.imageView2);
		iv_show_grade2.setVisibility(View.INVISIBLE);
		tv9 = (TextView) head.findViewById(R.id.textView9);
		tv9.setVisibility(View.INVISIBLE);
		pb_load_point2 = (ProgressBar) head.findViewById(R.id.progressBar6);
		pb_load_point2.setVisibility(View.VISIBLE);
		pb_load_grade2 = (ProgressBar) head.findViewById(R.id.progressBar7);
		pb_load_grade2.setVisibility(View.VISIBLE);
		
		View introduce2 = LayoutInflater.from(context).inflate(
				R.layout.gamecenter_gradeintroduce2, null);
		views.add(introduce1);
		views.add(introduce2);
		mPager = (ViewPager) cellView.findViewById(R.id.viewPager1);
		// Each page view is inflated once and reused: instantiateItem adds and returns the same
		// object, so the identity check in isViewFromObject matches it.
		mPager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}
		});
		mPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 gives dot2 the current-indicator drawable and page 1 gives it to dot1; other
		// positions change nothing.
		switch (position) {
		case 0:
			dot2.setBackgroundResource(R.drawable.gamecenter_indicator_current);
			dot1.setBackgroundResource(R.drawable.gamecenter_indicator);
			break;
		case 1:
			dot1.setBackgroundResource(R.drawable.gamecenter_indicator_current);
			dot2.setBackgroundResource(R.drawable.gamecenter_indicator);
			break;
		}
	}

	@Override
	public void onRefresh(int id) {
		// Starts an update only with a network connection and no update already running; a second
		// pull during an update only prints a line and does not start another thread.
		if(GameCenterMain.instance != null){
			if(GameCenterMain.instance.netWorkConnect(context)){
				if (uThread == null) {
					updateMyGrade();
				} else {
					System.out.println("onReflesh() is not null");
				}

			}else{//无网络
				// Without a network the refresh spinner is stopped through the handler and a toast
				// asks the user to turn on the network.
				uHandler.post(new Runnable() {									
					@Override
					public void run() {
						mListView.stopRefresh();
					}
				});				
				GameCenterMain.instance.giveToastTips("请先开启网络再拉取数据");
			}
		}		
	}

	@Override
	public void onLoadMore(int id) {

	}

	/**
	 * Hides all values and shows the four spinners before starting the thread. It does not check
	 * uThread itself, so onRefresh's null check is what keeps updates from overlapping.
	 */
	public void updateMyGrade() {
		// 更新等级与积分
		tv_show_point1.setVisibility(View.INVISIBLE);
		tv_show_grade1.setVisibility(View.INVISIBLE);
		iv_show_grade1.setVisibility(View.INVISIBLE);
		tv8.setVisibility(View.INVISIBLE);

		tv_show_point2.setVisibility(View.INVISIBLE);
		tv_show_grade2.setVisibility(View.INVISIBLE);
		iv_show_grade2.setVisibility(View.INVISIBLE);
		tv9.setVisibility(View.INVISIBLE);

		pb_load_grade1.setVisibility(View.VISIBLE);
		pb_load_point1.setVisibility(View.VISIBLE);
		pb_load_grade2.setVisibility(View.VISIBLE);
		pb_load_point2.setVisibility(View.VISIBLE);
		System.out.println("updateMyGrade()");
		uThread = new UpdateThread();
		uThread.start();
	}
	

	/**
	 * Logs in first; if login returns null only message -1 is sent, otherwise both modes are
	 * fetched and messages 1 or 0, then 3 or 2, then 5 are sent. cutoff is read only after the
	 * network calls return, so setting it does not shorten them but suppresses every message.
	 */
	class UpdateThread extends Thread {
		public boolean cutoff = false;

		@Override
		public void run() {
			CPT_users cpt_users = WebServiceLink.cpt_CompetitorLogin(
					PublicParameters.mac, PublicParameters.userid,
					PublicParameters.userlooks);

			if (cpt_users != null) {
				// 挑战模式
				CPT_ChallengerPattern back1 = WebServiceLink
						.cpt_GetSingleChallengerPatternByMac(
								PublicParameters.mac, PublicParameters.userid);
				// 闯关模式
				CPT_AdventurerPattern back2 = WebServiceLink
						.cpt_GetSingleAdventurerPatternByMac(
								PublicParameters.mac, PublicParameters.userid);
				// For example, if destory sets cutoff while the two fetches are running, nothing
				// is sent and the header keeps its current state.
				if (!cutoff) {
					// 更新挑战信息
					Message challengerMsg;
					if (back1 != null) {
						challengerMsg = uHandler
								.obtainMessage(1, back1);
					} else {
						challengerMsg = uHandler
								.obtainMessage(0);
					}
					uHandler.sendMessage(challengerMsg);

					// 更新闯关信息
					Message adventurerMsg;
					if (back2 != null) {
						adventurerMsg = uHandler.obtainMessage(3, back2);
					} else {
						adventurerMsg = uHandler.obtainMessage(2);
					}
					uHandler.sendMessage(adventurerMsg);

					try {
						// Messages to one handler are handled in the order sent, so message 5
						// follows both mode results; the sleep only delays it by 300 ms.
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					uHandler.sendEmptyMessage(5);
				}
			} else {
				if (!cutoff) {
					boolean bol = uHandler.sendEmptyMessage(-1);
					System.out.println("bol:" + bol + ",,," + getName());
				}
			}
		}
	}
	
	/**
	 * Drops pending messages and posted runnables, stops a running thread from reporting and
	 * closes the dialog. context is nulled, so the object must not be used for anything needing it
	 * afterwards.
	 */
	public void destory(){
		if(uHandler != null)
		uHandler.removeCallbacksAndMessages(null);
		if(uThread != null){
			uThread.cutoff = true;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		context = null;
	}

	/**
	 * error1 and error2 record a failed challenge or checkpoint fetch between the start of an
	 * update and message 5, which reads and resets them.
	 */
	public class UpdateHandler extends Handler {
		public boolean error1 = false;
		public boolean error2 = false;

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				error1 = true;
				tv_show_point1.setText("0");
				tv_show_grade1.setText(initGrade);
				break;
			case 1:
				CPT_ChallengerPattern cc = (CPT_ChallengerPattern) msg.obj;
				tv_show_point1.setText(cc.get_credits() + "");
				// The server's rank id is turned into a title, and the title picks the icon, the
				// same mapping loadMyGameGrade uses for stored titles.
				String grade = GameStaticFunc.GetRankName(cc.get_rkid());
				tv_show_grade1.setText(grade);
				iv_show_grade1.setImageResource(GameStaticFunc
						.GetRankImage(grade));
				break;
			case 2:
				tv_show_point2.setText("0");
				tv_show_grade2.setText(initGrade);
				error2 = true;
				break;
			case 3:
				CPT_AdventurerPattern ca = (CPT_AdventurerPattern) msg.obj;
				tv_show_point2.setText(ca.get_credits() + "");
				grade = GameStaticFunc.GetRankName(ca.get_rkid());
				tv_show_grade2.setText(grade);
				iv_show_grade2.setImageResource(GameStaticFunc
						.GetRankImage(grade));
				break;
			// 本地数据刷新
			case 4:
				loadMyGameGrade();
				break;
			case 5:// 回到初定的数据显示状态（各个模块）
				// For example, challenge data missing (message 0) and checkpoint data present
				// (message 3) leave error1 true and error2 false, giving the challenge-failure
				// toast.
				if (error1 && error2) {
					GameCenterMain.instance.giveToastTips("获取数据失败!");
				} else if (error1 && !error2) {
					GameCenterMain.instance.giveToastTips("挑战等级获取失败");
				} else if (error2 && !error1) {
					GameCenterMain.instance.giveToastTips("闯关等级获取失败");
				} else {
					GameCenterMain.instance.giveToastTips("数据已更新!");
				}
				error2 = false;
				error1 = false;
				mListView.stopRefresh();	
				uThread = null;
				break;
			case -1://发送网络异常
				// If either point text still shows the "暂无" placeholder, the toast asks whether
				// the network is on; otherwise it reports a failed fetch.
				if(!"暂无".equals(tv_show_point1.getText().toString()) && !"暂无".equals(tv_show_point2.getText().toString())){
					GameCenterMain.instance.giveToastTips("数据拉取失败,请稍后再试");
				}else{
					GameCenterMain.instance.giveToastTips("初始化异常,请稍后再试(是否开启网络？)");
				}
				System.out.println("msg.what=" + msg.what);
				uHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.stopRefresh();
					}
				}, 500);				
				uThread = null;
				break;
			default:
				break;
			}
			// 数据回显
			if (msg.what == 0 || msg.what == 1) {
				tv_show_point1.setVisibility(View.VISIBLE);
				tv_show_grade1.setVisibility(View.VISIBLE);
				iv_show_grade1.setVisibility(View.VISIBLE);
				tv8.setVisibility(View.VISIBLE);
				pb_load_grade1.setVisibility(View.INVISIBLE);
				pb_load_point1.setVisibility(View.INVISIBLE);
			}
			if (msg.what == 2 || msg.what == 3) {
				tv_show_point2.setVisibility(View.VISIBLE);
				tv_show_grade2.setVisibility(View.VISIBLE);
				iv_show_grade2.setVisibility(View.VISIBLE);
				tv9.setVisibility(View.VISIBLE);
				pb_load_grade2.setVisibility(View.INVISIBLE);
				pb_load_point2.setVisibility(View.INVISIBLE);
			}
			if(msg.what == -1){
				//数据回显,加载图标隐藏
				tv_show_point1.setVisibility(View.VISIBLE);
				tv_show_grade1.setVisibility(View.VISIBLE);
				iv_show_grade1.setVisibility(View.VISIBLE);
				tv8.setVisibility(View.VISIBLE);
				pb_load_grade1.setVisibility(View.INVISIBLE);
				pb_load_point1.setVisibility(View.INVISIBLE);			
				tv_show_point2.setVisibility(View.VISIBLE);
				tv_show_grade2.setVisibility(View.VISIBLE);
				iv_show_grade2.setVisibility(View.VISIBLE);
				tv9.setVisibility(View.VISIBLE);
				pb_load_grade2.setVisibility(View.INVISIBLE);
				pb_load_point2.setVisibility(View.INVISIBLE);
			}
		}
	}	

	/**
	 * 中断更新
	 */
	public void interruptUpdate(){
		// Acts only on a live thread. The error flags are reset, cutoff is set and the values are
		// revealed at once, while stopRefresh and clearing uThread are posted so they run after
		// any mode result already queued.
		if (uThread != null &&  uThread.isAlive()) {
			uHandler.error1 = uHandler.error2 = false;
			final UpdateThread stopped = uThread;
			uHandler.post(new Runnable() {
				@Override
				public void run() {
					System.out.println("interruptUpdate()手动停止段位的更新:"+ stopped.getName());
					mListView.stopRefresh();
					uThread = null;
				}
			});
			uThread.cutoff = true;
			tv_show_grade1.setVisibility(View.VISIBLE);
			tv_show_grade2.setVisibility(View.VISIBLE);
			iv_show_grade1.setVisibility(View.VISIBLE);
			iv_show_grade2.setVisibility(View.VISIBLE);
			tv_show_point1.setVisibility(View.VISIBLE);
			tv_show_point2.setVisibility(View.VISIBLE);
			tv8.setVisibility(View.VISIBLE);
			tv9.setVisibility(View.VISIBLE);
			pb_load_grade1.setVisibility(View.INVISIBLE);
			pb_load_grade2.setVisibility(View.INVISIBLE);
			pb_load_point1.setVisibility(View.INVISIBLE);
			pb_load_point2.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 配置文件同步
	 */
	public void saveConfig(){
		// Writes back only fields that do not show a placeholder ("暂无" for points, "暂无称号" for
		// titles). Point text must be an integer or the placeholder, because Integer.parseInt
		// throws NumberFormatException on anything else.
		SQLiteDatabase db = MyDataBaseAdapter.open();
		if(GameCenterMain.instance.tableExist("gamer", db)){
			ContentValues values = new ContentValues();
			String x = tv_show_point1.getText().toString();
			if(!"暂无".equals(x)){
				values.put("vp_challenge", Integer.parseInt(x));
			}
			x = tv_show_grade1.getText().toString();
			if(!"暂无称号".equals(x)){
				values.put("lv_challenge", x);
			}
			String y = tv_show_point2.getText().toString();
			if(!"暂无".equals(y)){
				values.put("vp_checkpoint", Integer.parseInt(y));
			}
			y = tv_show_grade2.getText().toString();
			if(!"暂无称号".equals(y)){
				values.put("lv_checkpoint", y);
			}
			System.out.println("saveConfig===>"+values.size());
			if(values.size() != 0){
				// Matches the same name and music_cate row that loadMyGameGrade reads or inserts;
				// with no such row the update changes nothing.
				long l = db.update("gamer", values, "music_cate = ? and name = ?", new String[]{PublicParameters.music_cate,PublicParameters.username});
			}
		}
		// The database is closed whether or not the table exists.
		db.close();
		
	}
}
