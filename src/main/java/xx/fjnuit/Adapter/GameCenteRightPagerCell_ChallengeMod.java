/*
 * Runs the challenge-mode panel of the game center, which has three tabs sharing one list,
 * lv_ranking: local play records read from the SQLite table gamedata_challenge, a world score
 * ranking fetched by school from a web service, and a prop store built from tables held by
 * GameCenterMain. The field flag records which tab is showing, and each click handler rebuilds the
 * top bar, the margins and the list adapter to match it. Local records load in pages of 20:
 * firstRead resets and fills local_list, and each pull-to-refresh calls afterRead to prepend older
 * rows until readOver is set. Ranking searches, score uploads and school checks run on background
 * threads that post their results to LoadHanler. The flags isload_world_score, isUpload_data and
 * isOnlineCheck block duplicate requests, and clearing a flag makes a late result be dropped.
 * Three inner dialogs show a record's details, upload a score, and pick a school whose code and
 * name are kept in curSchoolCode and curSchoolName.
 */
package xx.fjnuit.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.model.CheckpointPackage;

/**
 * Handles clicks for every tab button, start button and search control in the panel, and answers
 * pull-to-refresh on the record list by loading older records.
 */
public class GameCenteRightPagerCell_ChallengeMod implements View.OnClickListener,XListViewRecord.IXListViewListenerRecord
{
	private ImageButton btn_localRanking, btn_worldRanking_score, btn_gamestore;
	private ImageButton btn_startGame_single, btn_startGame_multi;
	private RelativeLayout layout_purchaseresult;
	private LinearLayout layout_startgamebar, layout_topbar;
	private XListViewRecord lv_ranking;
	private TextView tv_purchase_shine, tv_purchase_result;;
	/**
	 * Current tab: FLAG_LOCAL, FLAG_WORLD_SCORE or FLAG_STORE. The other constants share the same
	 * number space because they are also used as LoadHanler message codes.
	 */
	public  int  flag; 
	public  static final int FLAG_LOCAL = 0;
	public  static final int FLAG_WORLD_MONEY  = 1;
	public  static final int FLAG_WORLD_SCORE = 2;
	public  static final int FLAG_UPLOAD = 3;  //上传
	public  static final int FLAG_ONLINE_CHECK = 4;  //在线校验
	public  static final int FLAG_STORE = 6;
	public static final int FLAG_CONFIG_OVER = 7;
	/**
	 * Each flag is set before its worker thread starts and is checked by that worker before it
	 * posts a result. Clearing it from the UI thread through the back key, a tab switch or destory
	 * cancels the pending result.
	 */
	private boolean isUpload_data,isload_world_score; 
	private SimpleAdapter simpleAdapter;
	public GameNoteStoreAdapter storeAdapter=null;
	private GameNoteRankAdapter rankAdapter;
	private Matrix matrix = null;
	private Animation scaleAnim, rotateAnim;
	/**
	 * local_list is ordered oldest first, because each page read from the database is inserted at
	 * index 0. ranking_money_list is only filled by a FLAG_WORLD_MONEY message.
	 */
	private List<HashMap<String, Object>> ranking_money_list, ranking_score_list,local_list;  //世界金币,分数
	private List<HashMap<String, Object>> gameprop_list;
	private Thread thread;
	private View headbar, serachbar;
	private ImageButton btn_search;
	private TextView tv_show_diction;
    /**
     * Reused across clicks on the multiplayer button; later clicks reset its type instead of
     * building a new dialog.
     */
    private GameCenterMain.WorldBattleDialog wbatDialog = null;
    /**
     * Each dialog field is non-null only while that dialog is open, and every opener checks for
     * null so that two copies never stack.
     */
    private DetailDialog detailDialog;
    private MessageDialog messageDialog;
    private SearchDialog searchDialog;
    private ImageButton ib_sift_gamerecord;
    /**
     * Code and name of the chosen school. They start from SharedPreferences, or from the string
     * "null" and the placeholder name, change when a school is picked in SearchDialog, and are
     * written back by saveConfig.
     */
    private String curSchoolCode, curSchoolName;
    @SuppressWarnings("unused")
	private final int READ_BLOCK_SIZE=20;
    /**
     * The "game4data" preferences hold both the per-user default school keys and the shared
     * "schoolSet" list of known schools.
     */
    private SharedPreferences spf;
    private SharedPreferences.Editor editor;
    private PopupWindow loadWindow=null;
    private View cellView;
    /**
     * -1 means no page has been read yet; it is reset together with readOver before every
     * firstRead.
     */
    private int nextPos=-1;  //记录上次onRefresh结束时，获取的最小的‘_id’
    private boolean readOver=false;  // 判断数据是否全部读完
    private Context context;
    /**
     * Sizes of the rank-number images. The score handler scales matrix by destination over source
     * for each axis.
     */
    private float NUM_IMAGE_SRC_WIDTH,NUM_IMAGE_SRC_HEIGHT,NUM_IMAGE_DST_WIDTH,NUM_IMAGE_DST_HEIGHT;
    public LoadHanler mHandler;
    /**
     * Cycles 2 to 0 to 1 and back to 2. Values 0 and 1 are matched against the table's type
     * column; SIFT_ALLOF applies no type filter.
     */
    private int sift_type; 
    private  final int SIFT_ALLOF=2;
    private  final int SIFT_ONLINE=1;
    private  final int SIFT_OFFLINE=0;
    
    private WebServiceHelper webServiceHelper;
	/**
	 * Builds the panel on the local tab. initComponment must run before tv_show_diction is set,
	 * because it is what finds that view.
	 */
	public GameCenteRightPagerCell_ChallengeMod(View cellView,Context context){
		
		this.cellView  = cellView;
		this.context=context;
		Resources mResource = context.getResources();
		
	    NUM_IMAGE_SRC_WIDTH = mResource.getDimension(R.dimen.gamecenter_num_image_src_width);  
		NUM_IMAGE_SRC_HEIGHT = mResource.getDimension(R.dimen.gamecenter_num_image_src_height); 
		NUM_IMAGE_DST_WIDTH = mResource.getDimension(R.dimen.gamecenter_num_image_dst_width);  
		NUM_IMAGE_DST_HEIGHT = mResource.getDimension(R.dimen.gamecenter_num_image_dst_height);  
		spf = context.getSharedPreferences("game4data", Context.MODE_PRIVATE);
		editor = spf.edit();
		matrix = new Matrix();
            mHandler =  new LoadHanler();
		local_list=new ArrayList<HashMap<String,Object>>();
		ranking_score_list= new ArrayList<HashMap<String, Object>>();
		ranking_money_list= new ArrayList<HashMap<String, Object>>();

		webServiceHelper = new WebServiceHelper();
		initComponment();
		// The preference key is username, an underscore and music category, so each user and
		// category keeps its own default school.
		String strkey = PublicParameters.username +"_"+PublicParameters.music_cate;
		curSchoolCode=spf.getString(strkey+"_defaultSchoolCode", "null");
		curSchoolName=spf.getString(strkey+"_defaultSchoolName", "点击选择");	
		tv_show_diction.setText(curSchoolName);
		// The panel opens on the local tab showing all records. No records are read here;
		// initGameRecordData does that.
		flag = FLAG_LOCAL;
		sift_type=SIFT_ALLOF;
		
	}
	
	/**
	 * Clears last week's data, resets paging and shows the newest page of records. While the
	 * config thread is running it returns without doing anything; the FLAG_CONFIG_OVER message
	 * runs the same steps afterwards.
	 */
	public void initGameRecordData(){
		if(GameCenterMain.instance.configThread!=null && GameCenterMain.instance.configThread.isAlive()) return; //配置线程运行时不进行初始化
		if(deletPlayRecord()) GameCenterMain.instance.giveToastTips("上周数据已经被清空啦");
		readOver=false;
		nextPos=-1;
		firstRead();
		showPlayRecord();
	}

	/**
	 * Creates the loading popup, binds the panel's widgets and listeners, and chains the two
	 * purchase animations.
	 */
	public void initComponment() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.gamecenter_loading_view, null);
		// The popup is created focusable so that the key listener on its content view receives the
		// back key.
		loadWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		
		view.setFocusable(true);   
		view.setFocusableInTouchMode(true);
		// Back cancels loading. On the score tab it also clears isload_world_score, so the handler
		// ignores the result that arrives later. The key is consumed in every case.
		view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadWindow.dismiss();
                    System.out.println("手动取消加载计划");
                    if(flag == FLAG_LOCAL) return true;
                    if(flag == FLAG_WORLD_SCORE){
                 	  isload_world_score=false;
                 	  btn_search.setEnabled(true);
                 	   tv_show_diction.setEnabled(true);
                    }
                 }
                 return true;
            }
        });

		btn_localRanking = (ImageButton) cellView
				.findViewById(R.id.btn_ranking_local);
		btn_localRanking.setOnClickListener(this);
		
		btn_worldRanking_score = (ImageButton) cellView
				.findViewById(R.id.btn_ranking_world_score);
		btn_worldRanking_score.setOnClickListener(this);
		
		btn_gamestore = (ImageButton) cellView.findViewById(R.id.btn_gamestore);
		btn_gamestore.setOnClickListener(this);
		
		layout_startgamebar = (LinearLayout) cellView.findViewById(R.id.startbtn_linearLayout);
		layout_startgamebar.setVisibility(View.GONE);
		
		btn_startGame_single = (ImageButton) cellView.findViewById(R.id.btn_startgame_single);
		btn_startGame_single.setOnClickListener(this);
		btn_startGame_multi = (ImageButton) cellView.findViewById(R.id.btn_startgame_multi);
		btn_startGame_multi.setOnClickListener(this);
		
		layout_purchaseresult = (RelativeLayout) cellView.findViewById(R.id.gamecenter_purchase_resultlayout);
		layout_purchaseresult.setVisibility(View.GONE);
		tv_purchase_shine = (TextView) cellView.findViewById(R.id.textview2);
		tv_purchase_shine.setVisibility(View.GONE);
		tv_purchase_result = (TextView) cellView.findViewById(R.id.textview3);
		tv_purchase_result.setVisibility(View.GONE);

		layout_topbar = (LinearLayout) cellView.findViewById(R.id.topbar_linearlayout);
		// The search bar and the record header are inflated once here and later swapped into
		// layout_topbar as the tab changes.
		serachbar=LayoutInflater.from(context).inflate(R.layout.gamecenter_rightpanel_searchbar, null);
		tv_show_diction=(TextView) serachbar.findViewById(R.id.tv_rank_diction_show);
		tv_show_diction.setOnClickListener(this);
		btn_search=(ImageButton) serachbar.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		// Inflated with layout_topbar as parent but not attached, so it gets that parent's layout
		// params without being added yet.
		headbar = LayoutInflater.from(context).inflate(R.layout.gamecenter_rightpanel_gamerecordhead, layout_topbar, false);
		

		
		lv_ranking = (XListViewRecord) cellView.findViewById(R.id.lv_ranking);
		// Only pull-to-refresh is used. It loads older records through onRefresh.
		lv_ranking.setPullLoadEnable(false);
		lv_ranking.setPullRefreshEnable(true);
		lv_ranking.setXListViewListener(this,1);
		flag = FLAG_LOCAL;
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lv_ranking.getLayoutParams();
		lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.gamecenter_worldscorerank_listview_margin);
		lv_ranking.setLayoutParams(lp);
		
		// List positions are one ahead of local_list indices, so position 1 reads index 0. A
		// gameresult of -1 marks a record that cannot be uploaded. The event is consumed on every
		// tab.
		lv_ranking.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					if(flag != FLAG_LOCAL) return true ;
					String result=local_list.get(arg2-1).get("gameresult").toString();
					if(!"-1".equals(result)){
						String score = local_list.get(arg2-1).get("score").toString();
						String name = local_list.get(arg2-1).get("myname").toString();
						String data=(String) local_list.get(arg2-1).get("encrypt");
						System.out.println("上传的加密数据:"+data);
						if(messageDialog == null){
							messageDialog = new MessageDialog(GameCenteRightPagerCell_ChallengeMod.this.context,name,score,data);
							messageDialog.show();
						}
						return true;
					}else{
						GameCenterMain.instance.giveToastTips("游戏记录异常,无法上传!");
						return true;
					}
				}
		});
		// Opens the detail dialog for the tapped record, keyed by its _id. It only responds on the
		// local tab and never for records whose gameresult is -1.
		lv_ranking.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if(flag != FLAG_LOCAL) return;
				String _id = local_list.get(position-1).get("_id").toString();
				String result=local_list.get(position-1).get("gameresult").toString();
				if(!"-1".equals(result)){
					if(detailDialog == null){
						detailDialog = new DetailDialog(context,_id);
						detailDialog.show();
					}
				}else{
					GameCenterMain.instance.giveToastTips("该游戏记录异常,获取失败!");
				}
				
			}
			
		});
		ib_sift_gamerecord=(ImageButton)cellView.findViewById(R.id.ib_gamcerecord);
		ib_sift_gamerecord.setBackgroundResource(R.drawable.gamecenter_sifticon_allof);
		ib_sift_gamerecord.setOnClickListener(this);
		
		// The scale animation starts the rotation when it ends, and the end of the rotation hides
		// the shine and reveals the result text.
		scaleAnim = AnimationUtils.loadAnimation(context, R.anim.gamepurchaseresult_scale);
		rotateAnim = AnimationUtils.loadAnimation(context, R.anim.gamepurchaseresult_rotate);
		scaleAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tv_purchase_shine.startAnimation(rotateAnim);
			}
			
		});
		
		rotateAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tv_purchase_shine.setVisibility(View.GONE);
				tv_purchase_result.setVisibility(View.VISIBLE);
			}
			
		});
	}

	/**
	 * Shows the prop drawn at index in GameCenterMain.ranProp. The index is also stored as the
	 * result view's tag.
	 */
	public void purchaseAnim(int index) {
		if (tv_purchase_shine.getVisibility() == View.GONE) {
			tv_purchase_shine.setVisibility(View.VISIBLE);
		}
		if (tv_purchase_shine != null) {
			// A running animation is cleared first, so a new purchase restarts the sequence from
			// the scale step.
			tv_purchase_shine.clearAnimation();
		}
		if (tv_purchase_result.getVisibility() == View.VISIBLE) {
			tv_purchase_result.setVisibility(View.GONE);
		}
		tv_purchase_result.setTag(index);
		tv_purchase_result.setText(GameCenterMain.ranProp[index]);
		tv_purchase_shine.startAnimation(scaleAnim);
	}
	
	/**
	 * True only when an active network exists and reports itself available; no server is actually
	 * contacted.
	 */
	public Boolean netWorkConnect(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	
	//删除上周数据 
	public boolean deletPlayRecord(){
		// Reads the newest record of the current music category and builds a key for the current
		// week: the zero-based month followed by the week of the month. For example, month 2 and
		// week 3 give "23". If the stored key differs and now is later than that record's date,
		// all rows carrying the stored key are deleted and true is returned.
		boolean bool=false;
		SQLiteDatabase db;
		db = MyDataBaseAdapter.open();
		
		Cursor cursor=db.query("gamedata_challenge", new String[]{"week_of_month","longdate"}, "music_cate= ?", 
				                                     new String[]{PublicParameters.music_cate}, null, null,"longdate desc",null);
		Calendar calendar = Calendar.getInstance();
		if(cursor.moveToFirst()){
			Date nowDate = new Date(System.currentTimeMillis());
			String nowTime=String.valueOf(calendar.get(Calendar.MONTH))+String.valueOf(calendar.get(Calendar.WEEK_OF_MONTH));
			String beforTime=cursor.getString(cursor.getColumnIndex("week_of_month"));
			Date beforeDate=new Date(cursor.getLong(cursor.getColumnIndex("longdate")));
			if(!nowTime.equals(beforTime)&&nowDate.after(beforeDate)){
				int x=db.delete("gamedata_challenge", "week_of_month=?", new String[]{beforTime});
				System.out.println("删除的上周数据，一共："+x);
				bool=true;
			}
		}
		cursor.close();
		db.close();
		return bool;
	}
	/**
	 * Any click first closes the soft keyboard, then dispatches on the view id.
	 */
	@Override
	public void onClick(View v) {
		((GameCenterMain) context).closeKeyBoard();
		switch (v.getId()) {
		// Leaving the score tab cancels any pending ranking load. Clicking the local tab while
		// already on it does nothing.
		case R.id.btn_ranking_local:
			if(FLAG_WORLD_MONEY == flag){
			}else if(FLAG_WORLD_SCORE == flag){
				isload_world_score = false;
			}else if(flag==FLAG_LOCAL){
				break;
			}

			ib_sift_gamerecord.setVisibility(View.VISIBLE);
			btn_search.setEnabled(true);
			tv_show_diction.setEnabled(true);
			lv_ranking.setPullRefreshEnable(true);
			flag=FLAG_LOCAL;
			btn_localRanking.setImageResource(R.drawable.gamecenter_tab_local_2);
			btn_worldRanking_score.setImageResource(R.drawable.gamecenter_tab_score_1);
			btn_gamestore.setImageResource(R.drawable.gamecenter_tab_store_1);
			layout_topbar.removeAllViews();
			layout_topbar.addView(headbar);
			layout_topbar.setVisibility(View.VISIBLE);
			layout_purchaseresult.setVisibility(View.GONE);
			layout_startgamebar.setVisibility(View.GONE);		
			RelativeLayout.LayoutParams lp_local = (RelativeLayout.LayoutParams) lv_ranking.getLayoutParams();
			lp_local.bottomMargin = (int) context.getResources().getDimension(R.dimen.gamecenter_worldscorerank_listview_margin);
			lv_ranking.setLayoutParams(lp_local);
			tv_purchase_shine.clearAnimation();
			// Shows the records already in local_list without querying the database again.
			showPlayRecord();
			break;
		// Rebinds ranking_score_list at once, so the last search result is shown again without a
		// new request. Pull-to-refresh is off on this tab.
		case R.id.btn_ranking_world_score:
			if(flag==FLAG_WORLD_SCORE) break;
			ib_sift_gamerecord.setVisibility(View.INVISIBLE);
			btn_search.setEnabled(true);
			tv_show_diction.setEnabled(true);
			lv_ranking.setPullRefreshEnable(false);
			rankAdapter = new GameNoteRankAdapter(context, ranking_score_list, 
					R.layout.gamenote_itemslayout_world, new String[] { "rankNo",
					"account", "data" }, new int[] { R.id.imageView1, R.id.textView1,
					R.id.textView2 });
			lv_ranking.setAdapter(rankAdapter);
			if(loadWindow != null&&loadWindow.isShowing()){
				loadWindow.dismiss();
			}
			flag=FLAG_WORLD_SCORE;
			btn_localRanking.setImageResource(R.drawable.gamecenter_tab_local_1);
			btn_worldRanking_score.setImageResource(R.drawable.gamecenter_tab_score_2);
			btn_gamestore.setImageResource(R.drawable.gamecenter_tab_store_1);
			layout_topbar.removeAllViews();
			layout_topbar.addView(serachbar);
			layout_topbar.setVisibility(View.VISIBLE);
			layout_purchaseresult.setVisibility(View.GONE);
			layout_startgamebar.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp_score = (RelativeLayout.LayoutParams) lv_ranking.getLayoutParams();
			lp_score.bottomMargin = (int) context.getResources().getDimension(R.dimen.gamecenter_worldscorerank_listview_margin);
			lv_ranking.setLayoutParams(lp_score);
			tv_purchase_shine.clearAnimation();
			lv_ranking.setBackgroundColor(Color.TRANSPARENT);
			break;
		case R.id.btn_gamestore:
			if(flag==FLAG_STORE) break;
			loadingStore();
			break;
		// Advances the filter: all, then offline (0), then online (1), then back to all. The tip
		// and icon follow the new value, and paging restarts from the first page.
		case R.id.ib_gamcerecord:
			if(sift_type==SIFT_ALLOF){
				sift_type=SIFT_OFFLINE;
			}else{
				++sift_type;
			}
			if(sift_type==SIFT_ALLOF){
				GameCenterMain.instance.giveToastTips("切换至全部记录");
				ib_sift_gamerecord.setBackgroundResource(R.drawable.gamecenter_sifticon_allof);
			}else if(sift_type==SIFT_ONLINE){
				GameCenterMain.instance.giveToastTips("切换至联网记录");
				ib_sift_gamerecord.setBackgroundResource(R.drawable.gamecenter_sifticon_online);
			}else if(sift_type==SIFT_OFFLINE){
				GameCenterMain.instance.giveToastTips("切换至单机记录");
				ib_sift_gamerecord.setBackgroundResource(R.drawable.gamecenter_sifticon_offline);
			}

			readOver=false;
			nextPos=-1;
			firstRead();
			showPlayRecord();
			break;
		// Sets the single-player flags in both static holders before GameCenterMain switches mode.
		case R.id.btn_startgame_single:  //单人游戏
			tv_purchase_shine.clearAnimation();
			StaticData.isPKModel=false;
			AssetManagerData.isPKModel=false;
			StaticData.gameType = 0;
			GameCenterMain.instance.tochangemoshi();
			GameNoteSurfaceView.moshi = 2;
			break;
		case R.id.btn_startgame_multi:  //多 人对战游戏
			tv_purchase_shine.clearAnimation();
			if (wbatDialog == null) {
				wbatDialog = GameCenterMain.instance.new WorldBattleDialog(
						context, 0);
			} else {
				wbatDialog.setType(0);
			}
			wbatDialog.show();
			
			break;
		// The school dialog opened from here uses flag 1, so a selection only updates the ranking
		// bar.
		case R.id.tv_rank_diction_show:
			if(searchDialog==null){
				searchDialog=new SearchDialog(context,1);
				searchDialog.show();
			}
			break;
		case R.id.btn_search:
			System.out.println("返回需要查询的学校编码:"+curSchoolCode);
			// The search is refused while the bar still shows the placeholder name, because no
			// school code has been chosen yet.
			if("点击选择".equals(tv_show_diction.getText().toString()))
			{
				GameCenterMain.instance.giveToastTips("请先选择学校在查询");
				break;
			}
				if(netWorkConnect(context)){
					// Centers the popup over the list. The popup is dropped from the list's bottom
					// edge, so yoff moves it up by half the list height plus half the popup
					// height. For example, a list 600 high and a popup 100 high give yoff 350,
					// which puts the popup at 250–350, centered on 300.
					int xofff =(int) ((lv_ranking.getWidth()-context.getResources().getDimension(R.dimen.gamecenter_loading_view_width))/2.0f);
					int yoff =(int) ((lv_ranking.getHeight()+context.getResources().getDimension(R.dimen.gamecenter_loading_view_height))/2.0f);
					loadWindow.showAsDropDown(lv_ranking,xofff,-yoff);
					if(flag!=FLAG_WORLD_MONEY){
						// Only one ranking request runs at a time. The worker posts its result
						// only if the flag is still set, so a cancelled request shows nothing.
						if(!isload_world_score){
							isload_world_score=true;
							thread=new Thread(){
								//积分排行加载
								@Override
								public void run(){
									ArrayList<String> obj=webServiceHelper.searchGameData("score",curSchoolCode);
									if(isload_world_score){
										System.out.println("查询积分榜的结果？"+obj);
										Message msg = mHandler.obtainMessage(FLAG_WORLD_SCORE,obj);
										mHandler.sendMessage(msg);
									}
								}
								};
							thread.start();
							
						}else{
							GameCenterMain.instance.giveToastTips("load world score is runing");
						}
					}
				}else{
					GameCenterMain.instance.giveToastTips("无网络,请检查!");
				}
		break;
		}
	}

	/**
	 * Runs on the looper of the thread that built this panel, so every widget update driven by a
	 * worker's result happens here. msg.obj is an ArrayList<String> for rankings and a String for
	 * uploads and school checks.
	 */
	public class LoadHanler extends Handler {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			ArrayList<String> array1;
			HashMap<String, Object> map;
			String str;
			switch (msg.what) {
			case FLAG_WORLD_MONEY:
				//财富排名加载完成
				if(ranking_money_list != null){
					ranking_money_list.clear();
				}
				array1=(ArrayList<String>) msg.obj;
				if(array1!=null){
					// matrix is scaled before the rows are built and reset afterwards, so every
					// load starts from identity.
					matrix.postScale(0.8333333f,0.88461536f);
					for(int i=0;i<array1.size();i++){
						// Each entry has the form "account:value". For example, "li:1200" gives
						// account li and data 1200; the rank image comes from the list position
						// plus one.
						String[] strs1=array1.get(i).split(":");
						map = new HashMap<String, Object>();
						map.put("rankNo", GameCenterMain.instance.getImage(i+1, 0));
						map.put("account", strs1[0]);
						map.put("data", strs1[1]);
						ranking_money_list.add(map);
					}
					matrix.reset();
					rankAdapter = new GameNoteRankAdapter(context, ranking_money_list, 
							R.layout.gamenote_itemslayout_world, new String[] { "rankNo",
							"account", "data" }, new int[] { R.id.imageView1, R.id.textView1,
							R.id.textView2 });
					lv_ranking.setAdapter(rankAdapter);
					System.out.println("array1:"+array1);
					GameCenterMain.instance.giveToastTips("财富排名已更新!");
				}else{
					GameCenterMain.instance.giveToastTips("财富排行榜加载失败!请重新查询");
				}
				loadWindow.dismiss();
				btn_search.setEnabled(true);
				tv_show_diction.setEnabled(true);
				break;
			case FLAG_WORLD_SCORE: 
				//积分排名加载完成
				if(!isload_world_score) break;
				isload_world_score = false;
				if(ranking_score_list != null){					
					ranking_score_list.clear();
				}				
				array1=(ArrayList<String>) msg.obj;
				System.out.println("flag_world_score:"+array1);
				if(array1!=null){
					// Scales the matrix by the ratio of the destination image size to the source
					// image size on each axis.
					matrix.postScale(NUM_IMAGE_DST_WIDTH/NUM_IMAGE_SRC_WIDTH,NUM_IMAGE_DST_HEIGHT/NUM_IMAGE_SRC_HEIGHT);
					for(int i=0;i<array1.size();i++){
						String[] strs=array1.get(i).split(":");
						map = new HashMap<String, Object>();
						map.put("rankNo", GameCenterMain.instance.getImage(i+1, 0));
						map.put("account", strs[0]);
						map.put("data", strs[1]);
						ranking_score_list.add(map);
					}	
					matrix.reset();
					rankAdapter = new GameNoteRankAdapter(context, ranking_score_list, 
					R.layout.gamenote_itemslayout_world, new String[] { "rankNo",
					"account", "data" }, new int[] { R.id.imageView1, R.id.textView1,
					R.id.textView2 });
					lv_ranking.setAdapter(rankAdapter);	
					GameCenterMain.instance.giveToastTips("分数排名已更新,快去看看你有上榜没!");
				}else{
					GameCenterMain.instance.giveToastTips("分数排行榜加载失败!请重试");
				}
				if(loadWindow != null&&loadWindow.isShowing()){
					loadWindow.dismiss();
				}
				btn_search.setEnabled(true);
				tv_show_diction.setEnabled(true);
				break;
			// The server replies "1" for success, which closes the upload dialog and clears its
			// field, "2" for bad data, and "noregister" for an unregistered device. A null result
			// means the request failed.
			case FLAG_UPLOAD: // 上传
				str=(String) msg.obj;
				if(str!=null){
					if("1".equals(str)){
						GameCenterMain.instance.giveToastTips("上传成功");
						if(messageDialog!=null&&messageDialog.isShowing()){
							messageDialog.dismiss();
							messageDialog=null;
						}
					}else if("2".equals(str)){
						GameCenterMain.instance.giveToastTips("上传数据异常");
						messageDialog.progressBar.setVisibility(View.INVISIBLE);
					}else if("noregister".equals(str)){
						GameCenterMain.instance.giveToastTips("设备未进行产品注册,不能上传!");
						messageDialog.progressBar.setVisibility(View.GONE);
					}
				}else{
					messageDialog.progressBar.setVisibility(View.INVISIBLE);
					GameCenterMain.instance.giveToastTips("由于当前网络环境不稳定,上传失败!请稍后尝试");
				}

				break;
			// arg1 is the input kind from checkInput. For 0 the user typed a code and str is the
			// school name returned; for 1 the user typed a name and str is its code. Replies "0"
			// and "2" mean not found and blocked.
			case FLAG_ONLINE_CHECK:   //在线校验
				if(searchDialog == null) break;
				str = (String) msg.obj;
				if(str!=null){
					if(msg.arg1 == 0){
						System.out.println("1学校编码进行检索:"+searchDialog.et.getText()+","+str);
						if("0".equals(str)){
							GameCenterMain.instance.giveToastTips("学校不存在");
						}else if("2".equals(str)){
							GameCenterMain.instance.giveToastTips("学校被屏蔽");
						}else{
							// curSchool holds names, so the duplicate check uses the name returned
							// by the server. The local variable code holds the typed code.
							if(!searchDialog.curSchool.contains(str)){
								String code = searchDialog.et.getText().toString();
								map=new HashMap<String, Object>();
								map.put("code", code);
								map.put("name", str);
								searchDialog.curSchool.add(str);
								searchDialog.schoolList.add(map);
								System.out.println("1重新加载学校列表："+String.valueOf(searchDialog.lv_school));
								SimpleAdapter adapter = new SimpleAdapter(context, searchDialog.schoolList,R.layout.gamenote_itemlayout_search, 
										new String[]{"name","code"}, new int[]{R.id.textView1,R.id.textView2});
								searchDialog.lv_school.setAdapter(adapter);
							}else{
								GameCenterMain.instance.giveToastTips("学校已存在列表中");
							}
						}
					}else{
						System.out.println("2学校名字进行检索:"+str+","+searchDialog.et.getText());
						if("0".equals(str)){
							GameCenterMain.instance.giveToastTips("学校不存在");
						}else if("2".equals(str)){
							GameCenterMain.instance.giveToastTips("学校被屏蔽");
						}else{
							
							// Here the typed text is the name, so it is both checked against
							// curSchool and stored as name, while str becomes the code.
							if(!searchDialog.curSchool.contains(searchDialog.et.getText().toString())){
								String code = searchDialog.et.getText().toString();
								map=new HashMap<String, Object>();
								map.put("code", str);
								map.put("name", code);
								searchDialog.curSchool.add(searchDialog.et.getText().toString());
								searchDialog.schoolList.add(map);
								System.out.println("2重新加载学校列表："+String.valueOf(searchDialog.lv_school));
								SimpleAdapter adapter = new SimpleAdapter(context, searchDialog.schoolList,R.layout.gamenote_itemlayout_search, 
										new String[]{"name","code"}, new int[]{R.id.textView1,R.id.textView2});
								searchDialog.lv_school.setAdapter(adapter);
							}else{
								GameCenterMain.instance.giveToastTips("学校已存在列表中");
							}
						}
					}
				}else{
					GameCenterMain.instance.giveToastTips("由于当前网络环境不稳定,校验失败!请稍后尝试");
				}
				// The progress indicator is stopped and hidden whatever the outcome.
				searchDialog.progressBar.clearAnimation();
				searchDialog.progressBar.setVisibility(View.INVISIBLE);
				break;
			// Repeats the steps of initGameRecordData without its config-thread check.
			case FLAG_CONFIG_OVER:   //配置完后调用
				if(deletPlayRecord()) GameCenterMain.instance.giveToastTips("上周数据已经被清空啦");
				readOver=false;
				nextPos=-1;
				firstRead();
				showPlayRecord();
				break;
			}
		}
	}

	/**
	 * Saves the chosen school under the same per-user, per-category keys the constructor reads.
	 * commit writes synchronously.
	 */
	public void saveConfig(){
		editor.putString(PublicParameters.username+"_"+PublicParameters.music_cate+"_defaultSchoolCode", curSchoolCode);
		editor.putString(PublicParameters.username+"_"+PublicParameters.music_cate+"_defaultSchoolName", curSchoolName);
		editor.commit();
	}
	/**
	 * Removes every pending message and posted runnable and cancels the ranking load. Because
	 * context is cleared, this must be the last call made on the panel.
	 */
	public void destory() {
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
		isload_world_score = false;
		context = null;
	}
	
	/**
	 * Switches to the store tab: cancels a pending ranking load, shows the purchase result and
	 * start bar, and fills the list with every prop from both groups in GameCenterMain's tables.
	 */
	public void loadingStore() {
		if(flag==FLAG_WORLD_SCORE){
			isload_world_score = false;
		}
		ib_sift_gamerecord.setVisibility(View.INVISIBLE);
		btn_search.setEnabled(true);
		tv_show_diction.setEnabled(true);
		lv_ranking.setPullRefreshEnable(false);
		lv_ranking.setBackgroundColor(Color.TRANSPARENT);
		btn_localRanking.setImageResource(R.drawable.gamecenter_tab_local_1);
		btn_worldRanking_score.setImageResource(R.drawable.gamecenter_tab_score_1);
		btn_gamestore.setImageResource(R.drawable.gamecenter_tab_store_2);
		layout_topbar.setVisibility(View.GONE);
		layout_purchaseresult.setVisibility(View.VISIBLE);
		tv_purchase_shine.clearAnimation();
		tv_purchase_shine.setVisibility(View.GONE);
		// The stock entry "challenge神圣祝福" holds an index into ranProp, or -1 when nothing has been
		// drawn. The value is parsed as an integer here.
		int prop = Integer.parseInt(GameCenterMain.instance.stocks.get("challenge神圣祝福"));
		if (-1 != prop) {
			tv_purchase_result.setText(GameCenterMain.ranProp[prop]);
			tv_purchase_result.setVisibility(View.VISIBLE);
		} else {
			tv_purchase_result.setVisibility(View.GONE);
		}
		layout_startgamebar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lv_ranking.getLayoutParams();
		// The bottom margin used on the other tabs is removed on this one.
		lp.bottomMargin = 0;
		lv_ranking.setLayoutParams(lp);
		flag=FLAG_STORE;
		if (gameprop_list == null) {
			gameprop_list = new ArrayList<HashMap<String, Object>>();
		} else {
			gameprop_list.clear();
		}
		HashMap<String, Object> map;
		for (int i = 0; i < GameCenterMain.propName[0].length; i++) {
			map = new HashMap<String, Object>();
			map.put("pic", GameCenterMain.propPicture[0][i]);
			map.put("name", GameCenterMain.propName[0][i]);
			// That prop's row carries its drawn index under "ran"; every other row carries its
			// stock count under "count".
			if ("神圣祝福".equals(GameCenterMain.propName[0][i])) {
				map.put("ran",GameCenterMain.instance.stocks.get("challenge" + GameCenterMain.propName[0][i]));
			} else {
				map.put("count",GameCenterMain.instance.stocks.get(GameCenterMain.propName[0][i]));
			}
			map.put("price", GameCenterMain.propPrice[0][i]);
			map.put("explain", GameCenterMain.propExplain[0][i]);
			gameprop_list.add(map);
		}
		for (int i = 0; i < GameCenterMain.propName[1].length; i++) {
			map = new HashMap<String, Object>();
			map.put("pic", GameCenterMain.propPicture[1][i]);
			map.put("name", GameCenterMain.propName[1][i]);
			map.put("count",GameCenterMain.instance.stocks.get(GameCenterMain.propName[1][i]));
			map.put("price", GameCenterMain.propPrice[1][i]);
			map.put("explain", GameCenterMain.propExplain[1][i]);
			gameprop_list.add(map);
		}
		storeAdapter = new GameNoteStoreAdapter(context, gameprop_list);
		lv_ranking.setAdapter(storeAdapter);
	}
	/**
	 * Reads the newest 20 records, ordered by longdate, for the current category and filter, and
	 * replaces local_list with them. The column indices used below follow the projection order.
	 */
	public void firstRead(){
		SQLiteDatabase db = MyDataBaseAdapter.open();
		Cursor cursor;
		if(sift_type==SIFT_ALLOF){
					System.out.println("firstRead1-->"+PublicParameters.music_cate);
			cursor = db.query("gamedata_challenge", new String[] { "stringdate",
					"timelen", "_id", "encrypt", "myscore", "myname", "othername","gameresult" }, "music_cate=?", 
					new String[] { PublicParameters.music_cate}, null, null,"longdate desc", "20");
		}else{
					System.out.println("firstRead2-->"+PublicParameters.music_cate);
			cursor = db.query("gamedata_challenge", new String[] { "stringdate",
					"timelen", "_id", "encrypt", "myscore", "myname", "othername","gameresult" }, "music_cate=?"+" and "+"type=? ", 
					new String[] { PublicParameters.music_cate ,String.valueOf(sift_type)}, null, null,"longdate desc", "20");
		}
		if (local_list != null) {
			local_list.clear();
		}
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("time", cursor.getString(0));
				if (cursor.getString(1) != null) {
					map.put("tlen", cursor.getString(1));
				} else {
					map.put("tlen", "未知");
				}
				map.put("_id", cursor.getInt(2));
				map.put("encrypt", cursor.getString(3));
				map.put("score", cursor.getInt(4));
				map.put("myname", cursor.getString(5));
				map.put("othername", cursor.getString(6));
				map.put("gameresult", cursor.getInt(7));
				// Inserting at index 0 reverses the cursor order, so the newest record ends up at
				// the bottom of the list.
				local_list.add(0, map);
			} while (cursor.moveToNext());
			// The do-while stops only after moveToNext fails, so the cursor is past the end.
			// Stepping back reaches the last, oldest row, whose _id becomes nextPos.
			if(cursor.isAfterLast()){
				cursor.moveToPrevious();
				nextPos=cursor.getInt(2);
			}
			// A short page means there is nothing older. For example, 45 stored rows read as 20,
			// then 20, then 5, and the third read sets readOver. With exactly 40 rows the third
			// read is empty and the else branch sets it.
			if(cursor.getCount()!=20)  readOver=true;
		} else {
			System.out.println("read over is true?");
			readOver=true;
		}
		cursor.close();
		if(db!=null){
			db.close();
		}
	}
	//  分批读取
	public void afterRead() {
		// Reads up to 20 more records with _id below nextPos under the same filter, prepends them
		// to local_list, and moves nextPos to the last row read.
		SQLiteDatabase db = MyDataBaseAdapter.open();
		Cursor cursor;
		if(sift_type==SIFT_ALLOF){
			cursor=db.query("gamedata_challenge", new String[] { "stringdate",	"timelen", "_id", "encrypt", "myscore", "myname", "othername","gameresult" }, "music_cate=? "+" and _id < ? ", 
					            new String[]{PublicParameters.music_cate,String.valueOf(nextPos)}, null, null,"longdate desc", "20");
		}else{
			cursor = db.query("gamedata_challenge", new String[] { "stringdate",
				"timelen", "_id", "encrypt", "myscore", "myname", "othername","gameresult" }, "music_cate=?"+" and _id < ?"+" and type= ?",
				new String[]{PublicParameters.music_cate, String.valueOf(nextPos), String.valueOf(sift_type) }, null, null,"longdate desc", "20");
		}
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("time", cursor.getString(0));
				if (cursor.getString(1) != null) {
					map.put("tlen", cursor.getString(1));
					
				} else {
					map.put("tlen", "未知");
				}
				map.put("_id", cursor.getInt(2));
				map.put("encrypt", cursor.getString(3));
				map.put("score", cursor.getInt(4));
				map.put("myname", cursor.getString(5));
				map.put("othername", cursor.getString(6));
				map.put("gameresult", cursor.getInt(7));
				local_list.add(0, map);
			} while (cursor.moveToNext());
			if(cursor.isAfterLast()){
				cursor.moveToPrevious();
				nextPos=cursor.getInt(2);
			}
			if(cursor.getCount()!=20){
				readOver=true;
			}
		}else{
			readOver=true;
		}
		cursor.close();
		if(db!=null){
			db.close();
		}
	}
	
	/**
	 * With no records, the list shows a no-data background, its adapter is removed and the header
	 * is hidden. Otherwise a new adapter is bound showing time, score and length.
	 */
	public void showPlayRecord(){
		if(local_list.size()==0){
			lv_ranking.setBackgroundResource(R.drawable.gamecenter_listview_nodata);
			lv_ranking.setAdapter(null);
			layout_topbar.setVisibility(View.GONE);
		}else{
			layout_topbar.setVisibility(View.VISIBLE);
			lv_ranking.setBackgroundColor(Color.TRANSPARENT);
			simpleAdapter = new SimpleAdapter(context, local_list, 
					R.layout.gamenote_itemslayout_local, new String[] { "time", "score",
					"tlen" }, new int[] { R.id.textView1, R.id.textView2,
					R.id.textView3 });
			lv_ranking.setAdapter(simpleAdapter);
		}
	}
	
	/**
	 * Reloads the first page of records after a game. It redraws the local tab, or the store tab
	 * so stock counts are refreshed; on the score tab only the data is reloaded.
	 */
	public void game_go_back() {
		readOver = false;
		nextPos=-1;
		firstRead();
		System.out.println("记录已经跟新："+local_list.size());
		if (flag == FLAG_LOCAL) {
			showPlayRecord();
		}else if(flag == FLAG_STORE){
			loadingStore();
		}
	}
	/**
	 * The id is ignored. stopRefresh is posted to mHandler, so it runs on that handler's thread
	 * after this call returns.
	 */
	@Override
	public void onRefresh(int id) {
		if(!readOver){
			afterRead();
			showPlayRecord();
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					lv_ranking.stopRefresh();
				}
				
			});
		}else{
			GameCenterMain.instance.giveToastTips("无更多数据");
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					lv_ranking.stopRefresh();
				}
			});
		}
	}
	/**
	 * Pull-load is disabled in initComponment, so nothing is done here.
	 */
	@Override
	public void onLoadMore(int id) {
		
	}
	
	
	public void xx2() {
		CheckpointPackage obj = null;
		obj.save2database();
	}
//////--------------------------------------详情对话框--------------------------------------------//
	private class DetailDialog extends Dialog {
		/**
		 * The record's primary key, kept as a string for the query's selection argument.
		 */
		private String _id;
		private TextView tv_othername, tv_otherscore, tv_date, tv_ballon, tv_money, tv_tlen, tv_score;
		private RelativeLayout rlayout_other;

		public DetailDialog(Context context, String _id) {
			super(context);
			this._id = _id;
		}
		/**
		 * requestFeature must come before setContentView, as Android requires. dimAmount 0 leaves
		 * the screen behind undimmed.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			 getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setContentView(R.layout.deatildialoglayout_challenge);
			getWindow().getAttributes().dimAmount=0f;
			
			((TextView)findViewById(R.id.textView_title0)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title1)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title2)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title3)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title4)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title5)).getPaint().setFakeBoldText(true);
			((TextView)findViewById(R.id.textView_title6)).getPaint().setFakeBoldText(true);

			tv_othername = (TextView) findViewById(R.id.textView1);
			tv_otherscore = (TextView) findViewById(R.id.textView2);
			tv_date = (TextView) findViewById(R.id.textView3);
			tv_ballon = (TextView) findViewById(R.id.textView4);
			tv_money = (TextView) findViewById(R.id.textView5);
			tv_tlen = (TextView) findViewById(R.id.textView6);
			tv_score = (TextView) findViewById(R.id.textView7);
			rlayout_other = (RelativeLayout) findViewById(R.id.rlayout2);
			// The close button dismisses through the outer field; the overridden dismiss then
			// clears that field.
			findViewById(R.id.imageButton1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detailDialog.dismiss();
				}
			});

			SQLiteDatabase db = MyDataBaseAdapter.open();
		
			// The projection order sets the indices the two fill methods read: 0–6 for the
			// details, 7–14 for prop1 to prop8, and 15 for type.
			Cursor cursor = db.query("gamedata_challenge", new String[] { "othername", "otherscore", 
					"longdate", "ballon", "money", "timelen", "myscore", "prop1", "prop2", "prop3", "prop4", 
					"prop5", "prop6", "prop7", "prop8","type" }, "_id = ?",new String[] { _id }, null, null, null); 

			cursor.moveToFirst();
			fentchData(cursor);
			fentchPropUasge(cursor);
			cursor.close();
			db.close();
		}

		@SuppressWarnings("deprecation")
		public void fentchData(Cursor cursor) {
			// For a type 0 record the opponent section is hidden; otherwise the opponent's name
			// and score are filled in.
			if(cursor.getShort(15)==0){  //利用type值来判断单机和联网
				rlayout_other.setVisibility(View.GONE);
			}else{
				tv_othername.setText("对手名: " + cursor.getString(0));
				tv_otherscore.setText("对手分数: " + cursor.getInt(1));
			}

			// Formats longdate as month, day and 24-hour time, for example "03月15日 14:30".
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
			tv_date.setText(sdf.format(new Date(cursor.getLong(2))));
			tv_ballon.setText(cursor.getInt(3) + "");
			tv_money.setText(cursor.getInt(4) + "");
			tv_tlen.setText(cursor.getString(5));
			tv_score.setText(cursor.getInt(6) +"");
		}

		/**
		 * Overlays an "unused" icon on each prop slot whose column shows no use: -1 for prop1 and
		 * 0 for prop2 to prop8.
		 */
		public void fentchPropUasge(Cursor cursor) {
			
			if(cursor.getInt(7)==-1){
				setLoaction(new ImageView(context), R.id.imageView1);
			}
			if(cursor.getShort(8)==0){
				setLoaction(new ImageView(context), R.id.imageView2);
			}
			if(cursor.getShort(9)==0){
				setLoaction(new ImageView(context), R.id.imageView3);
			}
			if(cursor.getShort(10)==0){
				setLoaction(new ImageView(context), R.id.imageView4);
			}
			if(cursor.getShort(11)==0){
				setLoaction(new ImageView(context), R.id.imageView5);
			}
			if(cursor.getShort(12)==0){
				setLoaction(new ImageView(context), R.id.imageView6);
			}
			if(cursor.getShort(13)==0){
				setLoaction(new ImageView(context), R.id.imageView7);
			}
			if(cursor.getShort(14)==0){
				setLoaction(new ImageView(context), R.id.imageView8);
			}
		}

		/**
		 * Adds the icon to rlayout9 at a square size taken from a dimension resource, aligned to
		 * the left and top edges of the given slot view so it covers that slot.
		 */
		public void setLoaction(ImageView iv, int relativeContentid) {
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setImageResource(R.drawable.gamecenter_detaildialog_prop_unuse); 	
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.width = lp.height = (int)context.getResources().getDimension(R.dimen.detaildialog_prop_unuse_size);
			lp.addRule(RelativeLayout.ALIGN_LEFT, relativeContentid);
			lp.addRule(RelativeLayout.ALIGN_TOP, relativeContentid);
			iv.setLayoutParams(lp);
			
			RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlayout9);
			relativeLayout.addView(iv);
		}
		
		/**
		 * super.dismiss runs first while detailDialog still points at this dialog. Clearing the
		 * field afterwards lets the next tap create a new dialog.
		 */
		@Override
		public void dismiss() {
			super.dismiss();
			int x=detailDialog.getWindow().getAttributes().width;
			int y=detailDialog.getWindow().getAttributes().height;
			System.out.println("detailDialog.dismiss()-->"+x+","+y);
			detailDialog = null;
		} 
	}
	
////////////////////////////上传对话框///////////////////////////////////////////////////////////////
	private class MessageDialog extends AlertDialog {

		private ImageButton btnCancel, btnUpload;
		private TextView tv_role, tv_score, tv_diction;
		private ProgressBar progressBar;
		private Context context;
		/**
		 * s1 is the player name shown as role. s2 is the score, which is shown and is also the
		 * value sent on upload.
		 */
		private String s1, s2;
		private String encrypt;
		private View view;

		public TextView getTv_diction() {
			return tv_diction;
		}

		/**
		 * Built by the long-press handler with the record's name, score and encrypt value.
		 */
		protected MessageDialog(Context context, String s1, String s2,String encrypt) {
			super(context);
			this.context = context;
			this.s1 = s1;
			this.s2 = s2;
			this.encrypt = encrypt;
		}

		/**
		 * The dialog cannot be cancelled by back or an outside touch, so the cancel button is the
		 * only way to close it. Upload is enabled only when the stored account is not "0".
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			view = getLayoutInflater().inflate(R.layout.messagedialoglayout,null);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setContentView(view);
			setCanceledOnTouchOutside(false);
			setCancelable(false);
			progressBar = (ProgressBar) findViewById(R.id.progressBar1);
			progressBar.setVisibility(View.GONE);
			tv_role=(TextView) findViewById(R.id.msgdial_role);
			tv_role.setText("角色："+s1);
			tv_score=(TextView) findViewById(R.id.msgdial_score);
			tv_score.setText("分数："+s2);
			tv_diction=(TextView) findViewById(R.id.msgdial_diction);
			tv_diction.setText(curSchoolName);
			tv_diction.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Opens the school dialog with flag 0, so a selection updates this dialog's
					// label as well as the ranking bar.
					if(searchDialog==null){
						searchDialog=new SearchDialog(context,0);
						searchDialog.show();
					}
				}
			});
			btnCancel = (ImageButton) findViewById(R.id.button1);
			btnUpload = (ImageButton) findViewById(R.id.button2);
			if (!PublicParameters.zhanghao.equals("0")) {
				System.out.println("当前平板的账号:" + PublicParameters.zhanghao);
				btnUpload.setEnabled(true);
			} else {
				btnUpload.setEnabled(false);
			}

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing is refused while an upload is running, because the handler reads
					// messageDialog when the result arrives.
					if(isUpload_data){
						GameCenterMain.instance.giveToastTips("数据上传中...请稍后再点击");
					}else{
						dismiss();
						messageDialog = null;
					}

				}
			});
			btnUpload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An upload needs a chosen school; the placeholder text means none has been
					// picked.
					if("点击选择".equals(tv_diction.getText().toString())){
						GameCenterMain.instance.giveToastTips("请先选择上传学校");
					}else{
						upLoading();
					}
				}
			});
		}

		/**
		 * Shows progress and starts at most one upload worker. The worker re-checks registration
		 * by MAC address, which also updates the global account. It uploads the account, school
		 * code and score only if the account is not "0", and posts the reply as a FLAG_UPLOAD
		 * message.
		 */
		public void upLoading(){
			if (netWorkConnect(context)) {
				progressBar.setVisibility(View.VISIBLE);
				if (!isUpload_data) {
					isUpload_data = true;
					thread = new Thread() {
						@Override
						public void run() {
							try {
								PublicParameters.zhanghao = webServiceHelper.is_not_registered(PublicParameters.mac);
								if (!PublicParameters.zhanghao.equals("0")) {
									String str = webServiceHelper.upLoadGameData(PublicParameters.zhanghao, curSchoolCode, s2);
									Message msg = null;
									if (isUpload_data) {
										msg = mHandler.obtainMessage(FLAG_UPLOAD, str);
										isUpload_data = false;

									}
									mHandler.sendMessage(msg);
								} else {
									if (isUpload_data) {
										Message msg = mHandler.obtainMessage(FLAG_UPLOAD, "noregister");
										mHandler.sendMessage(msg);
										isUpload_data = false;
									}
								}
							} catch (Exception e) {
								// Any exception in the worker is reported as a null result, which
								// the handler treats as a network failure.
								e.printStackTrace();
								if (isUpload_data) {
									isUpload_data = false;
									mHandler.sendMessage(mHandler.obtainMessage(FLAG_UPLOAD, null));
								}
							}
						}

					};
					thread.start();

				} else {
					GameCenterMain.instance
							.giveToastTips("数据上传中...请稍后点击");
				}
			} else {
				GameCenterMain.instance.giveToastTips("无网络,请检查!");
			}
		}
	}
//////////////////////////学校名检索对话框///////////////////////////////////////////////////////////////
	private class SearchDialog extends Dialog{
		private ImageButton ib_check,ib_close;
		private Context context;
		private EditText et;
		/**
		 * Shadows the outer tab flag inside this dialog.
		 */
		private int flag;
		/**
		 * schoolList rows have the keys "name" and "code". curSchool holds the same names in the
		 * same order and is used for duplicate checks.
		 */
		private ArrayList<HashMap<String, Object>> schoolList;
		private HashMap<String, Object> map;
		private ArrayList<String>curSchool;
		private ListView lv_school;
		private SimpleAdapter adapter;
		private boolean isOnlineCheck;
		private ProgressBar progressBar;
		private String str;
		protected SearchDialog(Context context,int flag) {
			super(context);
			this.flag=flag;
			this.context=context;
			schoolList=new ArrayList<HashMap<String,Object>>();
			curSchool=new ArrayList<String>();
			isOnlineCheck=false;
		}
		/**
		 * Loads known schools from "schoolSet", which stores alternating name and code values
		 * separated by commas. For example, "A,101,B,102" gives two rows; the string "null" means
		 * nothing has been saved yet.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.searchdialoglayout);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			str=spf.getString("schoolSet", "null");
			if(!"null".equals(str)){
				String[] sArray=str.split(",");
				for(int i=0;i<sArray.length;i=i+2){
					map=new HashMap<String, Object>();
					map.put("name", sArray[i]);
					map.put("code", sArray[i+1]);
					schoolList.add(map);
					curSchool.add(sArray[i]);
				}
			}

			lv_school = (ListView) findViewById(R.id.listView1);
			adapter = new SimpleAdapter(context, schoolList,R.layout.gamenote_itemlayout_search, 
					new String[]{"name","code"}, new int[]{R.id.textView1,R.id.textView2});
			lv_school.setAdapter(adapter);
			
			ib_check=(ImageButton) findViewById(R.id.imageButton1);
			ib_close=(ImageButton) findViewById(R.id.imageButton2);
			et=(EditText) findViewById(R.id.editText1);	
			progressBar=(ProgressBar) findViewById(R.id.textView1);
			progressBar.setVisibility(View.INVISIBLE);
			registerListener();
		}
		
		public void registerListener(){
			lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							TextView tv_name =(TextView) view .findViewById(R.id.textView1);
							TextView tv_code =(TextView) view .findViewById(R.id.textView2);
							// flag 1 means the dialog was opened from the ranking search bar.
							// Otherwise it was opened from the upload dialog, which must still
							// exist here; the ranking bar shows the school picked there too.
							if(flag==1){
								tv_show_diction.setText(tv_name.getText());
							}else{
								messageDialog.getTv_diction().setText(tv_name.getText());
								tv_show_diction.setText(tv_name.getText());
							}
							// The code picked here is what ranking searches and uploads send. It
							// is persisted only when saveConfig runs.
							curSchoolCode=tv_code.getText().toString();
							curSchoolName=tv_name.getText().toString();
							searchDialog=null;
							System.out.println("选择上传学校编码:"+curSchoolCode);
							dismiss();
				}
			});
			//校验输入
			ib_check.setOnClickListener(new View.OnClickListener(){
				boolean exist;
				HashMap<String, Object> map;
				@Override
				public void onClick(View v) {
					// Digits-only input is checked against stored codes and Chinese-only input
					// against stored names. Only an unknown entry is sent for online checking;
					// mixed input is rejected.
					String str=et.getText().toString();
					if(str.length()!=0){
						int code=checkInput(str);
						if(code==0){
							exist=false;
							for(int i=0;i<schoolList.size();++i){
								map=schoolList.get(i);
								if(str.equals(map.get("code").toString())){
									exist=true;
									break;
								}
							}
							if(!exist){
								onLineCheck(code);
							}else{
								GameCenterMain.instance.giveToastTips("已经存在");
							}
						}
						else if(code==1){
							exist=false;
							for(int i=0;i<schoolList.size();++i){
								map=schoolList.get(i);
								if(str.equals(map.get("name").toString())){
									exist=true;
									break;
								}
							}
							if(!exist){
								onLineCheck(code);
							}else{
								GameCenterMain.instance.giveToastTips("已经存在");
							}
						}
						else{
							exist=false;
							GameCenterMain.instance.giveToastTips("非法字符");
						}
					}else{
						GameCenterMain.instance.giveToastTips("请输入后再校验");
					}
			}});
			//关闭
			ib_close.setOnClickListener(new View.OnClickListener(){
				// Clearing isOnlineCheck before closing makes the worker drop its result instead
				// of posting it.
				@Override
				public void onClick(View v) {
						isOnlineCheck=false;
						dismiss();
			}});
		}
		
		//输入检查
		public int checkInput(String str){
			// Returns 0 when every character is an ASCII digit, 1 when every character lies in the
			// range U+4E00–U+9FA5, and -1 otherwise. For example, "123" gives 0 and "12a" gives
			// -1. The caller passes only non-empty text, so chars[0] exists.
			int i=-1;
			char[] chars=str.toCharArray();
			if(String.valueOf(chars[0]).matches("[\u4e00-\u9fa5]")){
				for(int i1=1;i1<chars.length;++i1){	
					if(!String.valueOf(chars[i1]).matches("[\u4e00-\u9fa5]")){
						return i; 
					}
				}
				return 1;   //中文
			}
			else if(String.valueOf(chars[0]).matches("[0123456789]")){
				for(int i1=1;i1<chars.length;++i1){	
					if(!String.valueOf(chars[i1]).matches("[0123456789]")){
						return i;
					}
				}
				return 0; //数字
			}
			return i;
		}

		//在线校验学校
		public void onLineCheck(final int code){
			// The input kind is sent as both arg1 and arg2 of the message. The result is posted
			// only if the check was not cancelled in the meantime.
			if(netWorkConnect(context)){
				progressBar.setVisibility(View.VISIBLE);
				if(!isOnlineCheck){
					isOnlineCheck=true;
					thread=new Thread(){
						@Override
						public void run(){
							String school_name_code=webServiceHelper.schoolCheck(code, et.getText().toString());
							System.out.println("校验结果数据："+school_name_code+","+code);
							if(isOnlineCheck){
								Message msg=mHandler.obtainMessage(FLAG_ONLINE_CHECK,code,code,school_name_code);
								mHandler.sendMessage(msg);
								isOnlineCheck=false;
							}
						}
					};
					thread.start();
				}else{
					GameCenterMain.instance.giveToastTips("on line check is runing");
				}
			}else{
				GameCenterMain.instance.giveToastTips("无网络,请检查!");
			}
		}
	
		@Override
		public void dismiss() {
			// Writes the school list back to "schoolSet" as name,code pairs, but only when the
			// list is non-empty. It then clears the outer field and the check flag, and hides the
			// soft keyboard on the upload dialog if one is open, otherwise on this one.
			System.out.println("searchDialog---->dismiss()");
			StringBuffer sb=new StringBuffer();
			if(schoolList.size()>0){
				map=schoolList.get(0);
				sb.append(map.get("name").toString()+","+map.get("code").toString());
				for(int i=1;i<schoolList.size();++i){
					map=schoolList.get(i);
					sb.append(","+map.get("name").toString()+","+map.get("code").toString());
				}
				editor.putString("schoolSet", sb.toString());
				editor.commit();
			}
			searchDialog=null;
			isOnlineCheck=false;
			if(messageDialog!=null){
				messageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}else{
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
			super.dismiss();
		}
	}
}
