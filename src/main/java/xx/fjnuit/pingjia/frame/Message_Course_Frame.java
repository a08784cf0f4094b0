/*
 * Shows a paged, pull-to-refresh list of course review reminders for BuplicParameter.stuID.
 * onCreateView inflates the view once, binds the widgets and hands ThreadPool a thread that posts
 * the first InitData call. InitData fetches one page through WSL_WebService on a worker thread. On
 * the main thread it then appends the rows to Countservie and sends a numbered message to handler,
 * which dismisses the dialog, builds or refreshes the adapter and toggles load-more. onRefresh and
 * the offline panel reset PageIndex to 1, onLoadMore raises it, and an offline load-more lowers it
 * back.
 */
package xx.fjnuit.pingjia.frame;

import pingjia.feixiang.wsl.activity.Util;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.pingjia.Dialog.createDialogFactory;
import xx.fjnuit.pingjia.Global.ThreadPool;
import xx.fjnuit.pingjia.adapter.Message_Course_Frame_Adapter;
import xx.fjnuit.pingjia.widget.XListView;

public class Message_Course_Frame extends Fragment implements XListView.IXListViewListener{
	
	String pinglun = "良";
	String dafen = null;
	/**
	 * Created in onCreateView; InitData's worker calls it, so it must exist before the first load.
	 */
	WSL_WebService wsl_WebService = null;

	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/**
	 * Delays the pull-to-refresh and load-more callbacks by 1500 ms.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Page size sent to the service. It is also the review count that marks a page as full, and
	 * the offset used when scrolling after an append.
	 */
	private int maxAount = 10;
	/**
	 * One-based page number, read by the worker thread when it runs, not when InitData is called.
	 */
	private int PageIndex = 1;
	private Message_Course_Frame_Adapter adapter = null;
	View fragment = null;
	private boolean isDownRefresh = false;
	Dialog dialog = null;
	/**
	 * Rows gathered across pages; InitData sends codes 2 and 3 with this same list as their
	 * object.
	 */
	ArrayList<HashMap<String, Object>> Countservie = new ArrayList<HashMap<String,Object>>();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}
	
    
    

	/**
	 * Keeps the dialog in a field so that every later handler code can dismiss it.
	 */
	public void diaolg(){
    	dialog = createDialogFactory.createDialog(getActivity(), "访问数据中...");
		dialog.show();
    }
	/**
	 * isFirst shows the loading dialog, and together with isRefresh it clears the old rows;
	 * isRefresh picks code 3 (new adapter) over code 2 (append). The lock is held only while the
	 * worker is started, not during the network call.
	 */
	public synchronized void InitData(final Boolean isFirst,final boolean isRefresh )
	{
		// Returns when detached, because the network check and the dialog both need the activity.
		if(getActivity()==null) return;
		if(Util.netWorkConnect(getActivity())){
			nowifi_id.setVisibility(View.GONE);
			if(isFirst)
			Util.Handler_Present(handler, 0, "", 0, 0);
			new Thread(new Runnable()
			{			
				@Override
				public void run()
				{
					// Blocking web call, kept off the main thread.
					final ArrayList<HashMap<String, Object>> servie = wsl_WebService.QueryClassReplyRemindsByStuIdV10(BuplicParameter.stuID,maxAount,PageIndex);
					// A null result is reported as a server error through code 1.
					if(servie == null){
						Util.Handler_Present(handler, 1, "服务器出错！", 0, 0);
					}
					else {
						// The list mutation and message dispatch run on the handler's thread, the
						// same thread that draws the list.
						handler.post(new Runnable() { @Override public void run() {
						// An empty list prints as "[]", so this branch handles a non-empty page.
						if(!servie.toString().equals("[]")){
							// Rows are cleared only for a first-page refresh, so load-more appends
							// after the existing rows.
							if(servie.toString().equals("[]")==false&&isRefresh==true&&isFirst==true){
								Countservie.clear();
							}
							// The page holds maxAount reviews at most, each followed by its replies.
							int reviews = 0;
							for (int i = 0; i < servie.size(); i++)
							{
								Countservie.add(servie.get(i));
								// Boolean.valueOf on the string is true only for "true" in any
								// case; any other node value counts the row as a reply.
								if(Boolean.valueOf(servie.get(i).get("node").toString())) reviews++;
							}
							// arg1 is 1 when this page holds maxAount reviews (it may have a next
							// one). That turns load-more on.
							if(reviews<maxAount){
								if(isRefresh==true){
									Util.Handler_Present(handler, 3, Countservie, 0, 0);
									// Returning here stops code 2 from also being sent for the
									// same page.
									return;
								}
								Util.Handler_Present(handler, 2, Countservie, 0, 0);
							}else{
							if(isRefresh==true){
								Util.Handler_Present(handler, 3, Countservie, 1, 0);
								return;
							}
							Util.Handler_Present(handler, 2, Countservie, 1, 0);
							}
						}else {
							// An empty page on load-more sends code 1, which also disables
							// load-more; on a first load it sends code 4, which shows the
							// empty-state text.
							if(isFirst==false)
							Util.Handler_Present(handler, 1, "没有数据！", 0, 0);
							else {
							Util.Handler_Present(handler, 4, "", 0, 0);	
							}
						}
						}});
							
					}
				
				}
			}).start();
		}else {
			// Offline: show the no-network panel and undo onLoadMore's increment, so the next
			// attempt asks for the same page, then stop both spinners.
			nowifi_id.setVisibility(View.VISIBLE);
			if(!isRefresh){
				PageIndex--;
			}
			ListView_1.stopRefresh();
			ListView_1.stopLoadMore();
		}
		
	}
	
    /**
     * 线程
     */
    Thread thread = new Thread(new Runnable()
	{
		
		@Override
		public void run()
		{
			
			System.out.println("课程评价");
			// InitData touches views, so the first load is posted to the main-thread handler
			// instead of running on this thread.
			handler.post(new Runnable() { @Override public void run() { InitData(true, true); } });
		}
	});
    
	/**
	 * Codes: 0 shows the dialog; 1 toasts msg.obj and disables load-more; 2 refreshes the adapter
	 * after an append; 3 installs a new adapter after a refresh; 4 shows the empty-state text.
	 * Every branch is skipped once the fragment is detached.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if(getActivity()==null) return;
			switch (msg.what)
			{
			case 0:
				diaolg();
				break;
			case 1:
				Toast.makeText(getActivity(), msg.obj.toString(), 3000).show();
				createDialogFactory.DismissDialog(dialog);
				ListView_1.stopRefresh();
				ListView_1.setPullLoadEnable(false);
				break;
			case 2:
				createDialogFactory.DismissDialog(dialog);
				// Example: with 35 rows, this selects position 25, ten rows above the end.
				ListView_1.setSelection(Countservie.size()-maxAount);
				adapter.notifyDataSetChanged();
				ListView_1.stopLoadMore();
				if(Integer.valueOf(msg.arg1)==0){
					ListView_1.setPullLoadEnable(false);
				}else {
					ListView_1.setPullLoadEnable(true);
				}
				break;
			case 3:
				createDialogFactory.DismissDialog(dialog);
				// A new adapter replaces the displayed rows after a refresh; code 2 relies on this
				// adapter already existing.
				adapter = new Message_Course_Frame_Adapter((ArrayList<HashMap<String, Object>>) msg.obj, getActivity(),ListView_1,handler);
            	ListView_1.setAdapter(adapter);
            	ListView_1.stopRefresh();
            	TextView_homework.setVisibility(View.GONE); // 下拉刷新有了数据，不再显示"暂无数据"
            	// arg1 is the "page was full" flag from InitData.
            	if(Integer.valueOf(msg.arg1)==0){
					ListView_1.setPullLoadEnable(false);
				}else {
					ListView_1.setPullLoadEnable(true);
				}
				break;
			case 4:
				createDialogFactory.DismissDialog(dialog);
				TextView_homework.setVisibility(View.VISIBLE);
				ListView_1.stopRefresh(); // 下拉刷新仍无数据，也结束刷新
				break;
			default:
				break;
			}
		}

		
	};
	
	View view = null;
	/**
	 * Inflates the footer layout into a field; headViewGone works only after this has run, because
	 * view is null until then.
	 */
	public View  headView(){

		
		view =  LayoutInflater.from(this.getActivity()).inflate(R.layout.listview_footer, null);
		
		return view;
		
	}
	public void headViewGone(){
		view.setVisibility(View.GONE);
	}
	
	/**
	 * ListView
	 */
	private XListView ListView_1 = null;
	public void ListView_1()
	{
		ListView_1 = (XListView) fragment.findViewById(R.id.ListView_frame_1);
		// Registers this fragment, so a pull calls onRefresh and a bottom swipe calls onLoadMore.
		ListView_1.setXListViewListener(this);
	}
	
	/**
	 * 作业提示
	 */
	private TextView TextView_homework = null;
	public void TextView_homework(){
		TextView_homework = (TextView) fragment.findViewById(R.id.TextView_course);
	}
	
	 /**
	 *  没wifi页面
	 */
	View nowifi_id = null;
	RelativeLayout RelativeLayout_wifi = null;
	/**
	 * Must be bound before the first InitData runs, since both of its branches toggle this view.
	 */
	public void nowifi_id()
	{
		nowifi_id = fragment.findViewById(R.id.nowifi_id);
	}
	public void RelativeLayout_wifi(){
		RelativeLayout_wifi = (RelativeLayout)fragment.findViewById(R.id.RelativeLayout_wifi);
		RelativeLayout_wifi.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Tapping the offline panel retries from page one as a refresh.
				PageIndex = 1;
				InitData(true, true);
			}
		});
	}
	
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused when the fragment's view is recreated, so the widgets
		// and the first load are set up only on the first call.
		if(fragment==null)
		{
			
		fragment = inflater.inflate(
				R.layout.message_frame_list, container, false);
		wsl_WebService = new WSL_WebService();
		ListView_1();
		TextView_homework();
		RelativeLayout_wifi();
		nowifi_id();
		// Queued only on the first creation, so the initial load is not repeated.
		ThreadPool.addThread(thread);
		}
		ViewGroup parent = (ViewGroup) fragment.getParent();
		if(parent!=null){
			// A view can have only one parent; the cached view is detached from its old container
			// before Android attaches it again.
			parent.removeView(fragment);
		}
			return fragment;
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onRefresh() {
		
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Pull-down reloads from page one and replaces the rows after the 1500 ms delay.
				isDownRefresh = true;
				// Pull-down reloads from the first page, replacing the rows.
				PageIndex = 1;
				InitData(true, true);

			}
		}, 1500);
	
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
					// Advances the page and fetches without clearing. This notify runs before the
					// worker returns, so the new rows appear through code 2's notify.
					PageIndex++;
					InitData(false, false);
					adapter.notifyDataSetChanged();
					
			}
		}, 1500);
		
	}
	
	
		   
	/**
	 * 静态数据
	 */
	public ArrayList<HashMap<String, Object>> getInitData(){
		
		// Six hand-built rows with the same keys as the service rows. node is true on four and
		// false on two, so InitData's count would give 4 reviews, under maxAount 10.
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("rcrId", "1");
		map.put("crId", "1");
		map.put("crScore", "优");
		map.put("senderId", "demosender1");
		map.put("receiverId", "laoshi1");
		map.put("senderAccount", "张三老师");
		map.put("receiverAccount", "小明学生");
		map.put("SendTime", "2014-10-20");
		map.put("rcrContent", "今天上课很认真，状态很好，nice今天上课很认真，状态很好，nice");
		map.put("rcrIsHaveVoice", false);
		map.put("rcrVoiceAddr", "");
		map.put("rcrIsHavePhoto", false);
		map.put("rcrTitle", "2014-10-20 课程评价");
		map.put("IsDeleted", false);
		map.put("CreateDate", "2015-12-10");
		map.put("node", true);

		map.put("editext", "");
		map.put("isEnd", false);
		map.put("crPhotoAddr", "http://image.baidu.com/detail/newindex?col=%E5%8A%A8%E6%BC%AB&tag=%E5%8A%A8%E6%BC%AB%E4%BA%BA%E7%89%A9&pn=0&pid=9557408942&aid=&user_id=10086&setid=-1&sort=0&newsPn=&star=&fr=&from=1");
		list.add(map);
		
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("rcrId", "2");
		map1.put("crId", "2");
		map1.put("senderId", "demosender2");
		map1.put("receiverId", "laoshi2");
		map1.put("senderAccount", "李四老师");
		map1.put("receiverAccount", "小明学生");
		map1.put("SendTime", "2014-10-22");
		map1.put("rcrContent", "111111111111111111111111");
		map1.put("rcrIsHaveVoice", false);
		map1.put("rcrVoiceAddr", "");
		map1.put("rcrIsHavePhoto", false);
		map1.put("rcrTitle", "2014-10-22 课程评价");
		map1.put("IsDeleted", false);
		map1.put("CreateDate", "2015-12-12");
		map1.put("node",false);
		map1.put("crScore", "优");
		map1.put("isEnd", true);
		map1.put("editext", "");
		map1.put("crPhotoAddr", "http://image.baidu.com/detail/newindex?col=%E5%8A%A8%E6%BC%AB&tag=%E5%85%A8%E9%83%A8&pn=37&pid=9570948980&aid=&user_id=915100067&setid=-1&sort=1&from=1");
		list.add(map1);
		
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("rcrId", "3");
		map2.put("crId", "3");
		map2.put("senderId", "demosender3");
		map2.put("receiverId", "laoshi3");
		map2.put("senderAccount", "333老师");
		map2.put("receiverAccount", "333学生");
		map2.put("SendTime", "2014-10-23");
		map2.put("rcrContent", "333333");
		map2.put("rcrIsHaveVoice", false);
		map2.put("rcrVoiceAddr", "");
		map2.put("rcrIsHavePhoto", true);
		map2.put("rcrTitle", "2014-10-20 课程评价");
		map2.put("IsDeleted", false);
		map2.put("CreateDate", "2015-12-13");
		map2.put("node", true);
		map2.put("isEnd", false);
		map2.put("crScore", "优");
		map2.put("editext", "");
		map2.put("crPhotoAddr", "http://image.baidu.com/detail/newindex?col=%E5%8A%A8%E6%BC%AB&" +
				"tag=%E5%85%A8%E9%83%A8&pn=42&pid=9387368961&aid=&user_id=405356847&setid=-1&sort=1&from=1"); 
		list.add(map2);
		
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("rcrId", "4");
		map3.put("crId", "4");
		map3.put("senderId", "demosender4");
		map3.put("receiverId", "laoshi4");
		map3.put("senderAccount", "444老师");
		map3.put("receiverAccount", "44444学生");
		map3.put("SendTime", "2014-10-22");
		map3.put("rcrContent", "444444444444444");
		map3.put("rcrIsHaveVoice", false);
		map3.put("rcrVoiceAddr", "");
		map3.put("rcrIsHavePhoto", false);
		map3.put("rcrTitle", "2014-10-24 课程评价");
		map3.put("IsDeleted", false);
		map3.put("CreateDate", "2015-12-14");
		map3.put("node",false);
		map3.put("isEnd", true);
		map3.put("editext", "");
		map3.put("crScore", "优");
		map3.put("crPhotoAddr", "http://g.hiphotos.baidu.com/image" +
				"/w%3D310/sign=c368ed2b0cf41bd5da53eef561db81a0/eac4b74543a98226718a21278882b9014a90eb63.jpg");
		list.add(map3);
		
		
		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("rcrId", "5");
		map4.put("crId", "5");
		map4.put("senderId", "demosender5");
		map4.put("receiverId", "laoshi5");
		map4.put("senderAccount", "555老师");
		map4.put("receiverAccount", "555学生");
		map4.put("SendTime", "2014-10-25");
		map4.put("rcrContent", "5555555");
		map4.put("rcrIsHaveVoice", false);
		map4.put("rcrVoiceAddr", "");
		map4.put("rcrIsHavePhoto", false);
		map4.put("rcrTitle", "2014-10-25课程评价");
		map4.put("IsDeleted", false);
		map4.put("CreateDate", "2015-12-15");
		map4.put("node",true);
		map4.put("isEnd", true);
		map4.put("crScore", "优");
		map4.put("editext", "");
		map4.put("crPhotoAddr", "http://image.baidu.com/detail/newindex?col=%E5%8A%A8%E6%BC%AB&tag=%E5%85%A8%E9%83%A8&pn=56&pid=9352719413&aid=&user_id=129439738&setid=-1&sort=1&from=1");
		list.add(map4);
		
		HashMap<String, Object> map5 = new HashMap<String, Object>();
		map5.put("rcrId", "6");
		map5.put("crId", "6");
		map5.put("senderId", "demosender6");
		map5.put("receiverId", "laoshi6");
		map5.put("senderAccount", "6666老师");
		map5.put("receiverAccount", "666666学生");
		map5.put("SendTime", "2014-10-20");
		map5.put("rcrContent", "今天上课666666666好，nice");
		map5.put("rcrIsHaveVoice", false);
		map5.put("rcrVoiceAddr", "");
		map5.put("rcrIsHavePhoto", false);
		map5.put("rcrTitle", "2014-10-26 课程评价");
		map5.put("IsDeleted", false);
		map5.put("CreateDate", "2015-12-16");
		map5.put("node",true);
		map5.put("isEnd", true);
		map5.put("editext", "");
		map5.put("crScore", "优");
		map5.put("crPhotoAddr", "http://image.baidu.com/detail/newindex?col=%E5%8A%A8%E6%BC%AB&tag=%E5%85%A8%E9%83%A8&pn=65&pid=9531414428&aid=&user_id=862756315&setid=-1&sort=1&from=1");
		list.add(map5);
		return list;
		
	}
	
	
	
}
