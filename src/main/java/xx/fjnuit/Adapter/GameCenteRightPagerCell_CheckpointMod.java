/*
 * Drives one right-hand pager cell of the game center: it wires the cell's tab buttons, start-game
 * buttons, purchase-result views and pull-to-refresh list, and switches the list between a store
 * page and a local-record page. The constructor builds a loading popup, runs initComponment to
 * find views and chain the animations, then calls loadingStore, so the store page shows first. The
 * shared field flag names the page on screen; each tab handler checks it to skip reloading the
 * current page, then resets the bars, purchase panel and list background for the new one. Store
 * rows and purchase text come from static arrays and the stocks map on GameCenterMain.instance,
 * which must exist before this object is built.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for its own buttons and as the list's refresh listener, registered
 * with id 1.
 */
public class GameCenteRightPagerCell_CheckpointMod implements View.OnClickListener,XListViewRecord.IXListViewListenerRecord
{
	private Context context;
	private View cellView;
	/**
	 * Values stored in flag; tab_rank gets no click listener here, so the world page is reached
	 * only if that button's click arrives from elsewhere.
	 */
	public static final int FLAG_LOCAL=0;
	public static final int FLAG_WORLD=1;
	public static final int FLAG_STORE=2;
	public int flag;
	
	// 异步加载记录 
	public LoadHandler mHandler;
	/**
	 * Cleared whenever the loading popup is dismissed by the back key or a page change.
	 */
	public boolean isload_rank=false;
	private boolean allRecordLoadOver=false;
	private PopupWindow loadWindow;
	public GameNoteStoreAdapter storeAdapter=null;
	/**
	 * Created on the first multiplayer click and reused afterwards.
	 */
	private GameCenterMain.WorldBattleDialog wDialog=null;
	
	/**********游戏战绩【本地战绩控件】**********/
	private ArrayList<HashMap<String, Object>> recordList,storeList;
	private ArrayList<HashMap<String,Object>> rankList; // 世界排行绑定数据List
	/**
	 * readHistortRecord assigns a fresh map per row, so rows never share one map.
	 */
	private HashMap<String, Object> map;
	private SimpleAdapter adapter;
	private GameNoteRankAdapter rankAdapter;
	private XListViewRecord mListView;
	private ImageButton tab_local, tab_rank, tab_store; // 三个Tab页按钮
	private LinearLayout layout_bar;
	private View searchbar,headbar;
	private LinearLayout layout_startgamebar; 
	private ImageButton btn_startGame_single,btn_startGame_multi;
	private ImageButton ib_sift_record;  // 本地战绩独有
	private Animation rotateAnim, scaleAnim;
	private TextView tv_purchase_result, tv_purchase_shine;
	private RelativeLayout layout_purchaseresult;
	
	
	public GameCenteRightPagerCell_CheckpointMod(View cellView, Context context)
	{
		this.context = context;
		this.cellView = cellView;

		/**********异步加载数据**********/
		mHandler = new LoadHandler();
		
		// The handler is created first because onRefresh and destory rely on it.
		View loadView = LayoutInflater.from(context).inflate(R.layout.gamecenter_loading_view, null);
		// The final true makes the popup focusable, so its content view can receive the back key
		// below.
		loadWindow = new PopupWindow(loadView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		loadView.setFocusable(true);
		loadView.setFocusableInTouchMode(true);
		// Returns true for every key, so all keys are consumed while the popup has focus; only
		// back dismisses it.
		loadView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("手动取消加载计划");
					loadWindow.dismiss();
					isload_rank = false;
				}
				return true;
			}
		});
		
		/**********整个能力模块的资源组件的初始化，包括响应事件**********/
		recordList = new ArrayList<HashMap<String, Object>>();
		storeList=new ArrayList<HashMap<String, Object>>();
		// initComponment must run before loadingStore, which uses the views and list it looks up.
		initComponment();
		loadingStore();
	}

	/********************************************************************/
	/*																	*/
	/* 					组件的加载，获取控件，设置监听器					*/
	/* 																	*/
	/********************************************************************/

	@SuppressWarnings("deprecation")
	private void initComponment() {
		// 获取右区域的Tab分页按钮
		tab_local = (ImageButton) cellView.findViewById(R.id.btn_ranking_local);
		// The local tab is hidden but still listens, so a click on it still reaches onClick.
		tab_local.setOnClickListener(this);	tab_local.setVisibility(View.GONE);
		
		tab_rank = (ImageButton) cellView.findViewById(R.id.btn_ranking_world_score);
		tab_rank.setVisibility(View.GONE);
		
		tab_store = (ImageButton) cellView.findViewById(R.id.btn_gamestore);
		tab_store.setOnClickListener(this);
		
		// 头部控制层
		layout_bar = (LinearLayout) cellView.findViewById(R.id.topbar_linearlayout);
		layout_bar.setVisibility(View.GONE);
		
		// 搜索框
		searchbar = LayoutInflater.from(context).inflate(R.layout.gamecenter_rightpanel_searchbar, null);
		
		// 本地战绩的头
		headbar = LayoutInflater.from(context).inflate(R.layout.gamecenter_rightpanel_gamerecordhead, null);

		// 开始游戏按钮控制层
		layout_startgamebar=(LinearLayout)cellView.findViewById(R.id.startbtn_linearLayout);
		layout_startgamebar.setVisibility(View.GONE);
		btn_startGame_single=(ImageButton)cellView.findViewById(R.id.btn_startgame_single);
		btn_startGame_single.setOnClickListener(this);
		
		btn_startGame_multi=(ImageButton)cellView.findViewById(R.id.btn_startgame_multi);
		btn_startGame_multi.setOnClickListener(this);
		
		layout_purchaseresult=(RelativeLayout)cellView.findViewById(R.id.gamecenter_purchase_resultlayout);
		layout_purchaseresult.setVisibility(View.GONE);
		tv_purchase_shine=(TextView)cellView.findViewById(R.id.textview2);
		tv_purchase_shine.setVisibility(View.GONE);
		tv_purchase_result=(TextView)cellView.findViewById(R.id.textview3);
		tv_purchase_result.setVisibility(View.GONE);
		
		// 本地分页独有的筛选Button
		ib_sift_record = (ImageButton) cellView.findViewById(R.id.ib_gamcerecord);
		ib_sift_record.setVisibility(View.INVISIBLE);
		
		// 默认显示商店，初始化ListView
		flag=FLAG_STORE;
		mListView = (XListViewRecord) cellView.findViewById(R.id.lv_ranking);
		mListView.setPullLoadEnable(false); // 设置刷新模式
		mListView.setPullRefreshEnable(true);
		// Pull-to-load stays off; refresh is turned on here but loadingStore turns it off for the
		// store page.
		mListView.setXListViewListener(this,1);
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams)mListView.getLayoutParams();
		// loadingStore, called next in the constructor, resets this margin to 0.
		lp.bottomMargin=(int)(context.getResources().getDimension(R.dimen.gamecenter_worldscorerank_listview_margin));
		mListView.setLayoutParams(lp);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			}
		});
		
		/**
		 * 购买结果动画：先缩放，结束后旋转，最后显示结果
		 */
		scaleAnim=AnimationUtils.loadAnimation(context, R.anim.gamepurchaseresult_scale);
		rotateAnim=AnimationUtils.loadAnimation(context, R.anim.gamepurchaseresult_rotate);	
		// Ending the scale starts the rotation on the same view, chaining the two animations.
		scaleAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{				
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{					
			}
			@Override
			public void onAnimationEnd(Animation animation)
			{					
				tv_purchase_shine.startAnimation(rotateAnim);		
			}
		});
		
		rotateAnim.setAnimationListener(new Animation.AnimationListener()
		{				
			@Override
			public void onAnimationStart(Animation animation)
			{					
			}				
			@Override
			public void onAnimationRepeat(Animation animation)
			{					
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{	
				// The result text was already filled in by purchaseAnim, so it shows only once
				// both animations finish.
				tv_purchase_shine.setVisibility(View.GONE);
				tv_purchase_result.setVisibility(View.VISIBLE);
				
			}
		});	
	}

	/********************************************************************/
	/*																	*/
	/* 							异步数据加载及内部类							*/
	/* 																	*/
	/********************************************************************/
	@SuppressWarnings("deprecation")
	@Deprecated
	public class LoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};

	// 加载商店
	public void loadingStore()
	{
		// Rebuilds the store page: resets tab images, the purchase panel and list layout, then
		// refills storeList and sets a new adapter.
		if (loadWindow.isShowing()) {	loadWindow.dismiss();	}
		isload_rank = false;
		mListView.setPullRefreshEnable(false); // 商店页不可下拉刷新
		tab_local.setImageResource(R.drawable.gamecenter_tab_local_1);
		tab_store.setImageResource(R.drawable.gamecenter_tab_store_2);
		
		layout_purchaseresult.setVisibility(View.VISIBLE);
		tv_purchase_shine.clearAnimation();
		tv_purchase_shine.setVisibility(View.GONE);
		
		// The stock value must parse as an integer, or parseInt throws; -1 means no result is
		// shown, any other value indexes ranProp, e.g. "2" shows ranProp[2].
		int prop=Integer.parseInt(GameCenterMain.instance.stocks.get("checkpoint\u795e\u5723\u795d\u798f"));
		if(-1!=prop)
		{
			tv_purchase_result.setText(GameCenterMain.ranProp[prop]);
			tv_purchase_result.setVisibility(View.VISIBLE);
		}else{
			tv_purchase_result.setVisibility(View.GONE);
		}
		
		layout_startgamebar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams)mListView.getLayoutParams();
		// The store page uses no bottom margin on the list.
		lp.bottomMargin=0;
		mListView.setLayoutParams(lp);
		mListView.setBackgroundColor(Color.TRANSPARENT);
		flag=FLAG_STORE;		
		
		// The list is reused when present so the old rows are cleared before refilling.
		if (storeList == null) {
			storeList = new ArrayList<HashMap<String, Object>>();}
		else{
			storeList.clear();			}
		
		// index stays 0, so only the first row of each two-dimensional prop array is read;
		// propName[0] sets the count and the other arrays must be at least that long.
		int index=0;
		for (int i = 0; i<GameCenterMain.propName[index].length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pic", GameCenterMain.propPicture[index][i]);
			map.put("name", GameCenterMain.propName[index][i]);
			// The prop whose name equals the escaped string reads its value under "ran" from the
			// checkpoint-prefixed key used above; every other prop reads "count" from the key of
			// its bare name.
			if("\u795e\u5723\u795d\u798f".equals(GameCenterMain.propName[index][i]))
			{
				map.put("ran", GameCenterMain.instance.stocks.get("checkpoint"+GameCenterMain.propName[index][i]));
			}else{
				map.put("count", GameCenterMain.instance.stocks.get(GameCenterMain.propName[index][i]));		
			}	
		    map.put("price", GameCenterMain.propPrice[index][i]);
		    map.put("explain", GameCenterMain.propExplain[index][i]);
			storeList.add(map);
		}
		// A new adapter is made on every call, replacing the previous one.
		storeAdapter=new GameNoteStoreAdapter(context,storeList);
		mListView.setAdapter(storeAdapter);
	}
	
	// 显示本地战绩
	public void showPlayRecord() {
		// With no rows, the list shows the no-data background and an existing adapter is notified;
		// otherwise a new SimpleAdapter maps user, time and score to three text views.
		if (recordList.size() == 0) {	/** 无数据 **/
			mListView.setBackgroundResource(R.drawable.gamecenter_listview_nodata);
			if(adapter!=null)	adapter.notifyDataSetChanged(); 
		} else {
			mListView.setBackgroundColor(Color.TRANSPARENT);
			adapter = new SimpleAdapter(context, recordList, R.layout.gamenote_itemslayout_local, new String[] { "user", "time",	"score" },
					new int[] { R.id.textView1, R.id.textView2,	R.id.textView3 });
			mListView.setAdapter(adapter);
		}
	}
	// 填充测试战绩数据
	public void readHistortRecord() {
		// Appends ten sample rows with scores 20, 120 up to 920 (100*9+20); it never clears, so a
		// second call leaves twenty rows.
		for (int i = 0; i < 10; i++) {
			map = new HashMap<String, Object>();
			map.put("user", "用户 马猴烧酒" + i);
			map.put("time", "10-11 23:59");
			map.put("score", 100 * i + 20);
			recordList.add(map);
		}
	}
	/**
	 * Shows the shine, resets its animation, hides the result, stores the item index as the
	 * result's tag and sets its text from ranProp[index]; the text becomes visible when the
	 * chained animations end, and index must be within ranProp.
	 */
	public void purchaseAnim(int index){
		if(tv_purchase_shine.getVisibility()==View.GONE) tv_purchase_shine.setVisibility(View.VISIBLE);
		if(tv_purchase_shine!=null){	tv_purchase_shine.clearAnimation(); } // 动画复位
		if(tv_purchase_result.getVisibility()==View.VISIBLE) tv_purchase_result.setVisibility(View.GONE);
		tv_purchase_result.setTag(index); // 保存物品索引
		tv_purchase_result.setText(GameCenterMain.ranProp[index]);
		tv_purchase_shine.startAnimation(scaleAnim);
	}
	/********************************************************************/
	/*																	*/
	/* 					Tab页及按钮的点击响应							*/
	/* 																	*/
	/********************************************************************/
	@Override
	public void onClick(View v) {
		/**
		 * 键盘关闭操作
		 */
		((GameCenterMain) context).closeKeyBoard();

		// The cast just above means the context must be a GameCenterMain for any click to work.
		switch (v.getId()) {
		case R.id.btn_ranking_local:	
			/**
			 * 加载本地记录 
			 */
	        if(flag!=FLAG_LOCAL)
	        { 
	        	// Selecting local swaps the tab images so local shows its selected picture and
	        	// hides the purchase and start bars.
	        	isload_rank = false;	flag = FLAG_LOCAL;
	        	mListView.setPullRefreshEnable(true);
	        	tab_local.setImageResource(R.drawable.gamecenter_tab_local_2);
	    		tab_store.setImageResource(R.drawable.gamecenter_tab_store_1);
	        	layout_purchaseresult.setVisibility(View.GONE);
	        	layout_startgamebar.setVisibility(View.GONE);
	        	if (loadWindow.isShowing()) {	loadWindow.dismiss();	}
	        	// While records are not all loaded, refresh stays enabled; otherwise only
	        	// pull-to-load is turned off.
	        	if(!allRecordLoadOver)
	        	{
	        		mListView.setPullRefreshEnable(true); // 允许下拉刷新		
	        	}else{
	        		mListView.setPullLoadEnable(false);
	        	}        	
	        	showPlayRecord();
	        }
			break;
		case R.id.btn_ranking_world_score:
			/**
			 * 加载世界排行
			 */	
	    	if(flag!=FLAG_WORLD)
	    	{	
	    		// Switching to the world page resets the tab images and hides the store-only bars.
	    		flag = FLAG_WORLD;
		    	tab_local.setImageResource(R.drawable.gamecenter_tab_local_1);
		    	tab_store.setImageResource(R.drawable.gamecenter_tab_store_1);
		    	layout_purchaseresult.setVisibility(View.GONE);
	        	layout_startgamebar.setVisibility(View.GONE);    
		    	if(loadWindow!=null&&loadWindow.isShowing())  loadWindow.dismiss();
		    	if(rankList.size() != 0)	{	mListView.setBackgroundResource(R.drawable.gamecenter_listview_nodata);	    }
		    	else{
		    		// The rank adapter is built once and reused on later visits.
		    		mListView.setBackgroundColor(Color.TRANSPARENT);		    	if(rankAdapter==null)
			    	rankAdapter = new GameNoteRankAdapter(context,rankList , R.layout.gamenote_itemslayout_world, 
			    			new String[] { "rankNo", "account", "data" },new int[] { R.id.imageView1, R.id.textView1, R.id.textView2 });
			    	mListView.setAdapter(rankAdapter);
			    	rankAdapter.notifyDataSetChanged();
		    	}
	    	}
			
			break;
		case R.id.btn_gamestore:
			// Reloads only when leaving another page, so repeated store clicks keep the current
			// list.
			if(flag!=FLAG_STORE)
			{
				loadingStore();			
			}				
			break;
			
		case R.id.btn_startgame_single:
			// Sets single-player type 1 and turns PK mode off before opening the MIDI chooser
			// window.
			StaticData.gameType=1;
			AssetManagerData.isPKModel=false;
			GameCenterMain.instance.GetMidiChooseWindow();
			break;
			
		case R.id.btn_startgame_multi:	
			// The dialog is built once with type 1; on reuse setType(1) restores that type before
			// showing it.
			if(wDialog==null)
			{
				wDialog = GameCenterMain.instance.new WorldBattleDialog(context,1);
			}else{
				wDialog.setType(1);
			}
			wDialog.show();
			break;
		}
	}

	public void initGameRecordData()
	{
	}
	
	
	/**
	 * On the local page this scrolls to the last item; on the store page it rebuilds the store so
	 * counts and the purchase text are reread.
	 */
	public void game_go_back() {
		// On the world page back does nothing here.
		if (flag == FLAG_LOCAL) {
			// 显示最后一项
			mListView.setSelection(mListView.getCount() - 1);
		} else if (flag == FLAG_STORE) {
			// 重新加载商店
			loadingStore();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Fetches nothing: the id is ignored and the refresh indicator stops after 3000 ms through
		// mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.stopRefresh();
			}
		}, 3000);
	}

	@Override
	public void onLoadMore(int id) {
	}
	
	public void saveConfig()
	{
		
	}
	public void destory()
	{		
		// Removing every callback and message drops a pending stopRefresh, so it cannot run after
		// teardown.
		if(mHandler!= null){
			mHandler.removeCallbacksAndMessages(null);
			}
		// After this the context is gone, so this object should not handle clicks any more.
		context=null;
	}
}
