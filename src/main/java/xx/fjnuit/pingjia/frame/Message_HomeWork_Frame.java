/*
 * Shows the student's paged list of homework-evaluation replies in a pull-to-refresh list.
 * Refresh, load-more, the retry view and a startup thread queued on ThreadPool all end in
 * InitData, which fetches one page of maxAount rows for BuplicParameter.stuID on a worker thread.
 * Each page is appended to Countservie on the main thread, and a message code then tells handler
 * to rebuild the adapter (3), notify it (2), show an error toast (1) or show the empty view (4).
 * PageIndex is shared by these paths: callers set or bump it before calling InitData, and the
 * worker reads it when the request runs.
 */
package xx.fjnuit.pingjia.frame;

import pingjia.feixiang.wsl.activity.Util;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import xx.fjnuit.pingjia.adapter.Message_HomeWork_Frame_Adapter;
import xx.fjnuit.pingjia.widget.XListView;

/**
 * 家庭布置评价列表
 */
public class Message_HomeWork_Frame extends Fragment implements  XListView.IXListViewListener{
	
	
	String pinglun="良";
	String dafen=null;
	WSL_WebService wsl_WebService=null;
	private ArrayList<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
	/**
	 * @Field mHandler 
	 * 用于延时执行Handler
	 */
	private Handler mHandler=new Handler();
	/**
	 * @Field maxAount 
	 * 一次加载条目
	 */
	private int maxAount=10;

	/**
	 * Null until the first code 2 or 3 message arrives; code 3 replaces it on every refresh, while
	 * code 2 reuses it and only notifies it.
	 */
	private Message_HomeWork_Frame_Adapter adapter = null;

	/**
	 * @Field PageIndex 
	 * 当前页码
	 */
	private int PageIndex=1;

	/**
	 * @Field isDownRefresh 
	 * 是刷新还是加载
	 */
	private boolean isDownRefresh=false;
	 
	 View frame=null;
	 
     /**
 	 * @Field dialog 
 	 * 进度条
 	 */
 	Dialog dialog=null;
 	/**
 	 * @Field Countservie 
 	 * 重新定义一个数据的集合
 	 */
 	ArrayList<HashMap<String, Object>> Countservie=new ArrayList<HashMap<String,Object>>();
 	
 	
 	/**
 	 * @Field handler 
 	 * 声明更新通知
 	 */
 	Handler handler=new Handler(){
 		// Returns early once the fragment has no activity, because the toast, the dialog and the
 		// adapter all need getActivity().
 		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(getActivity()==null) return;
			switch (msg.what)
			{
				case 0:
					diaolg();
					break;
					
				case 1:
					// msg.obj is the error text sent by InitData; load-more stays off until a
					// later code 3 message turns it back on.
					Toast.makeText(getActivity(), msg.obj.toString(), 3000).show();
					
					createDialogFactory.DismissDialog(dialog);
					
					ListView_1.stopRefresh();
					ListView_1.setPullLoadEnable(false);
					break;
	 			case 2:
	 				//这里返回的数据是添加
	 				createDialogFactory.DismissDialog(dialog);
	 				// Scrolls to near the first row of the new page: with 20 rows and maxAount 10
	 				// the selection is row 10, and with a short last page of 17 rows it is row 7.
	 				ListView_1.setSelection(Countservie.size()-maxAount);//定位到新加载的条目附近
	 				if(adapter==null){
	 					// The list passed in is Countservie, the same object that every data
	 					// message from InitData carries.
	 					adapter=new Message_HomeWork_Frame_Adapter((ArrayList<HashMap<String, Object>>) msg.obj, getActivity(), ListView_1, handler);
	 					ListView_1.setAdapter(adapter);
	 				}else{
	 					adapter.notifyDataSetChanged();
	 				}
	 				
	 				
	 				ListView_1.stopLoadMore();
					// arg1 is the 0 or 1 flag chosen in InitData from the page length.
					if(Integer.valueOf(msg.arg1)==0)
					{
						ListView_1.setPullLoadEnable(false);
					}
					else{
						ListView_1.setPullLoadEnable(true);
					}
					
					
					break;
	            case 3:
	            	createDialogFactory.DismissDialog(dialog);
					//这里返回的数据是刷新的；第一次加载数据
	            	adapter=new Message_HomeWork_Frame_Adapter((ArrayList<HashMap<String, Object>>) msg.obj, getActivity(), ListView_1,handler);
	            	ListView_1.setAdapter(adapter);
					
					ListView_1.stopRefresh();
					TextView_homework.setVisibility(View.GONE); // 下拉刷新有了数据，不再显示"暂无数据"
					if(Integer.valueOf(msg.arg1)==0)
					{
						ListView_1.setPullLoadEnable(false);
					}
					else{
						ListView_1.setPullLoadEnable(true);
					}
					break;
	            
	            case 4:
	            	// A refresh came back empty, so the old rows are dropped and the list agrees
	            	// with the "no data" text.
	            	Countservie.clear();
	            	if(adapter!=null){
	            		adapter.notifyDataSetChanged();
	            	}
	            	TextView_homework.setVisibility(View.VISIBLE);
	            	ListView_1.stopRefresh(); // 下拉刷新仍无数据，也结束刷新
	            	break;
			}
			
 		};
 		
 	
 	};
 	
 	/**
 	 * 
 	 * @Fields ListView_1 : 控件声明
 	 */
 	private XListView ListView_1=null;
 	
 	private TextView TextView_homework=null;
 	View nowifi_id=null;
 	RelativeLayout RelativeLayout_wifi=null;
	  
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void diaolg(){
		    dialog=createDialogFactory.createDialog(getActivity(), "家庭访问数据中...");
			dialog.show();
		}
		
	
	/**
	 * 
	 * @Title: InitData 
	 * @Description: 在子线程中分页加载数据，结果通过handler通知
	 * @param isFirst
	 * @param isRefresh
	 */
	public synchronized void InitData(Boolean isFirst,boolean isRefresh){
		// InitData also runs from delayed and posted callbacks, which may fire after the fragment
		// has detached; in that case it does nothing.
		if(getActivity()==null) return;
		// When offline, no request is made; the no-network view is shown and the spinners stop.
		if(Util.netWorkConnect(getActivity())){
    		nowifi_id.setVisibility(View.GONE);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Runs off the main thread because the web-service call blocks; PageIndex is
					// read here, so it must already be set when InitData is called.
					ArrayList<HashMap<String, Object>> servie = wsl_WebService.QueryClassReplyOneRemindsByStuIdV10(BuplicParameter.stuID, maxAount, PageIndex);
					if(servie!=null){
						// An empty page prints as "[]" and goes to the else branch below.
						if(!servie.toString().equals("[]")){
							final ArrayList<HashMap<String, Object>> page = servie;
							// The collected list is changed on the main thread, before the result message is handled.
							handler.post(new Runnable() {
								@Override
								public void run() {
									// Clears only on a refresh from page 1, so load-more pages
									// accumulate. After two pages Countservie holds 20 rows; a
									// refresh empties it and adds only the new page 1.
									if((!page.toString().equals("[]"))&&(isRefresh==true&&isFirst==true))
									{
										Countservie.clear();
									}
									
									for(int i=0;i<page.size();i++){
										Countservie.add(page.get(i));
									}
								}
							});
							// A page shorter than maxAount is taken as the last page. With
							// maxAount 10, a page of 7 rows sends flag 0 and disables load-more,
							// while a page of 10 sends 1.
							if(servie.size()<maxAount){
								// isRefresh chooses code 3, which rebuilds the adapter and stops
								// the refresh spinner, or code 2, which notifies the adapter and
								// stops load-more.
								if(isRefresh==true){//适用与刷新
									Util.Handler_Present(handler, 3, Countservie, 0, 0);
								}else{
									Util.Handler_Present(handler, 2,Countservie, 0, 0);
								}
							}else{
								if(isRefresh==true){//适用与刷新
									Util.Handler_Present(handler, 3, Countservie, 1, 0);
								}else{
									Util.Handler_Present(handler, 2,Countservie, 1, 0);
								}
							}
						}
						else {
							// An empty load-more page gives a toast, and an empty first load
							// switches to the "no data" view through code 4.
							if(!isFirst){
								Util.Handler_Present(handler,1, "没有数据！", 0, 0);   
							}else{
								Util.Handler_Present(handler, 4,"" , 0, 0);  
							}
						} 
					}
					else{
						Util.Handler_Present(handler,1, "服务器出错！", 0, 0);  
					}
				}
			}).start();
    	}else{
    		nowifi_id.setVisibility(View.VISIBLE);
    		if(!isRefresh){
    			// Undoes the increment from onLoadMore so that the next load-more asks for the
    			// same page again: 2 becomes 3 there and goes back to 2 here.
    			PageIndex=PageIndex-1;
    		}
    		handler.post(new Runnable() {
    			@Override
    			public void run() {
    				ListView_1.stopRefresh();
    				ListView_1.stopLoadMore();
    			}
    		});
    	}
	}
	

	public void ListView_1()
	{
		ListView_1 = (XListView)frame.findViewById(R.id.ListView_tframe_1_homework);
		ListView_1.setXListViewListener(this);
	}	
  
   
    public void TextView_homework()
    {
    	TextView_homework=(TextView)frame.findViewById(R.id.TextView_homework);
    }
     
    
    public void nowifi_id()
    {
    	nowifi_id=(View)frame.findViewById(R.id.nowifi_id);
    }
    
    
    public void RelativeLayout_wifi()
    {
    	RelativeLayout_wifi=(RelativeLayout)frame.findViewById(R.id.RelativeLayout_wifi);
    	RelativeLayout_wifi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The retry view reloads from page 1 as a full refresh.
				PageIndex=1;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept when the fragment's view is re-created, so the widgets, the
		// web-service object and the startup load are each set up only once.
		if(frame==null){
			//为了减少资源加载
			frame=inflater.inflate(R.layout.message_homework_frame_list, container, false);
			
			 wsl_WebService=new WSL_WebService();
		     
			 ListView_1();
			 
			
			 TextView_homework();
			 
			 RelativeLayout_wifi();
			 
			 // Must be found before the startup load runs, because InitData toggles this view.
			 nowifi_id();
			 
			 // Queues the one-time startup load.
			 ThreadPool.addThread(thread);
		}
		
		
		// A cached view may still be attached to its old container, and Android allows a view only
		// one parent, so it is detached before it is returned.
		ViewGroup parent = (ViewGroup) frame.getParent();
		if(parent!=null){
			parent.removeView(frame);
		}
		
		return frame;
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
	public void onRefresh() {
		// Both pull-down refresh and load-more wait 1500 ms; refresh reloads from the first page,
		// load-more requests the next page number.
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	isDownRefresh=true;    //表示有下拉过这一次了
            	PageIndex=1;
            	InitData(true,true);
            }
        }, 1500);
		
	}
	
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Advances the page before InitData reads PageIndex; InitData rolls this back when
            	// offline.
            	PageIndex=PageIndex+1;
            	InitData(false,false);
            }
        }, 1500);
	}  
	
	
	
	  Thread thread=new Thread(new Runnable() {
		
		@Override
		public void run() {
			System.out.println("家庭布置评价");
			// InitData touches views and fragment state, so it is posted to the main thread
			// instead of running on this thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					InitData(true,true);
				}
			});
		}
	});



}
