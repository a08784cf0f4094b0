/*
 * Renders a message thread of evaluations and replies in a ListView, one HashMap per row, with
 * each row inflating a single layout that holds two sub-layouts. Rows whose "node" flag is true
 * show the first sub-layout (an own evaluation with score icon); other rows show the second (a
 * reply with a blue "sender 回复 receiver:" header). Image and reply taps write their arguments into
 * static fields of BuplicParameter before starting Discuss_Image_ViewPager or Discuss_Pop, so
 * those screens read that shared state. Voice taps play a cached mp3 or download it on a worker
 * thread, then post to the inner handler, which hides the row's ProgressBar and starts PlayVioce
 * on the handler's thread.
 */
package xx.fjnuit.pingjia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.pingjia.Global.PlayVioce;
import xx.fjnuit.pingjia.frame.BuplicParameter;
import xx.fjnuit.pingjia.frame.Discuss_Image_ViewPager;
import xx.fjnuit.pingjia.frame.Discuss_Pop;
import pingjia.feixiang.wsl.activity.Util;

/**
 * Binds message maps to rows; the fields below are shared by every row bound through this
 * instance.
 */
public class Message_Music_List_Info_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	ArrayList<HashMap<String, Object>> mList;
	/**
	 * Reassigned on each getView call; listeners capture position and map rather than this field,
	 * so they are unaffected when it moves to another row.
	 */
	ViewHolder holder = null;
	Context mContext;
	Handler mHandler ;
	/**
	 * Last cache path built by any voice click; the handler falls back to it only when a play
	 * message carries no path.
	 */
	String mp3Path;
	/**
	 * Overwritten for each row with pictures, so it only ever points at the most recently bound
	 * grid's adapter.
	 */
	PhotoWallAdapter mAdapter = null;
	/**
	 * Used by the voice click handlers to find a row's ProgressBar by the id set to its position
	 * in getView.
	 */
	ListView mListView;
	

	/**
	 * Keeps the caller's list reference (the freshly created list is replaced at once), so
	 * additions through addArrrylist also appear in the caller's list.
	 */
	public Message_Music_List_Info_Adapter(
			ArrayList<HashMap<String, Object>> mList, Context mContext , Handler handler,ListView listView) {
		mInflater = LayoutInflater.from(mContext);
		this.mList = new ArrayList<HashMap<String, Object>>();
		this.mList = mList;
		this.mContext = mContext;
		this.mHandler = handler;
		this.mListView=listView;

	}

	/**
	 * Appends one message map and refreshes the list; like any adapter notification it belongs on
	 * the UI thread.
	 */
	public void addArrrylist(HashMap<String, Object> map) {
		this.mList.add(map);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id; the maps carry no stable id used here.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when there is none to recycle; otherwise the holder saved in
		// the tag supplies the already looked-up widgets for both sub-layouts.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.message_info_item, null);
			
			//====================第一种显示
			holder.RelativeLayout_1 = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_1);
			holder.ImageView_1 = (ImageView) convertView
					.findViewById(R.id.ImageView_1);

			holder.TextView_username = (TextView) convertView
					.findViewById(R.id.TextView_username);
			holder.TextView_time = (TextView) convertView
					.findViewById(R.id.TextView_time);

			holder.TextView_pingjia = (TextView) convertView
					.findViewById(R.id.TextView_pingjia);
			holder.gridview = (GridView) convertView.findViewById(R.id.gridview);
			holder.ImageButton_id = (ImageButton) convertView
					.findViewById(R.id.ImageButton_id);
			holder.ProgressBar_id = (ProgressBar) convertView
					.findViewById(R.id.ProgressBar_id);
			holder.ImageView_score = (ImageView) convertView
					.findViewById(R.id.ImageView_score);

		
			//===============上面是第一种显示类型
			
			//====================第二种显示
			holder.RelativeLayout_2 = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_2);
			holder.ImageView_2 = (ImageView) convertView
					.findViewById(R.id.ImageView_2);

			holder.TextView_username2 = (TextView) convertView
					.findViewById(R.id.TextView_username2);
			holder.TextView_time2 = (TextView) convertView
					.findViewById(R.id.TextView_time2);

			holder.TextView_pingjia2 = (TextView) convertView
					.findViewById(R.id.TextView_pingjia2);
			holder.gridview2 = (GridView) convertView.findViewById(R.id.gridview2);
			holder.ImageButton_id2 = (ImageButton) convertView
					.findViewById(R.id.ImageButton_id2);
			holder.ProgressBar_id2 = (ProgressBar) convertView
					.findViewById(R.id.ProgressBar_id2);
			holder.ImageView_score2 = (ImageView) convertView
					.findViewById(R.id.ImageView_score2);
			
			holder.RelativeLayout_12= (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_12);
			//===============上面是第二种显示类型
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every branch below reads keys from this map with toString(), so each key it uses must be
		// present for the row's type.
		final HashMap<String, Object> map = mList.get(position);
		
		//把position保存到view，方便定位
		 holder.ProgressBar_id2.setId(position);
		 // Both bars of the row get the position as their id so a later click can look the bar up
		 // in the ListView; the id changes whenever the view is recycled for another row.
		 holder.ProgressBar_id.setId(position);
		 //判断是否是我发出的消息
		if (Boolean.valueOf(map.get("node").toString())) {//说明是我自己发出的，显示在左边
			
			// Stores the teacher name in shared state; reply rows compare senderAccount against
			// it, so their avatar and reply roles depend on an own row having been bound first.
			BuplicParameter.tcName =mList.get(position).get("tcName").toString() ;//老师的名字
			final String pictrue = mList.get(position).get("crPhotoAddr").toString() ;
			
			// An empty crPhotoAddr means no pictures and hides the grid, which matters because a
			// recycled view may still show the last row's grid.
			if(pictrue!=null&&! pictrue.equals("")){//显示图片
				holder.gridview.setVisibility(View.VISIBLE);
				// Picture URLs are joined with '#', so "a.jpg#b.jpg" gives a two-cell grid.
				final String [] pictrues = pictrue.split("#") ;
				 mAdapter = new PhotoWallAdapter(mContext, pictrues, holder.gridview);
				holder.gridview.setAdapter( mAdapter);
				 holder.gridview.setOnItemClickListener(new OnItemClickListener() {
			            @Override
			            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			            	BuplicParameter.bitmaps.clear() ;
			            	BuplicParameter.pictruesUrl= pictrue;
							BuplicParameter.ID=position;
							Util.Activity_start(mContext,Discuss_Image_ViewPager.class);
			            }
			        });
			}else{//不显示图片
				holder.gridview.setVisibility(View.GONE);
			}
			
			// Both sub-layouts are set on every bind because a recycled view may have shown the
			// other message type.
			holder.RelativeLayout_1.setVisibility(View.VISIBLE);
			holder.RelativeLayout_2.setVisibility(View.GONE);
			
			//如果有语音就显示语音的，没有的话就显示文字
			if(Boolean.valueOf(mList.get(position).get("isHaveVoice").toString()) ){
				holder.TextView_pingjia.setVisibility(View.GONE);
				holder.ImageButton_id.setVisibility(View.VISIBLE);
			}else{
				
				holder.TextView_pingjia.setVisibility(View.VISIBLE);
				holder.TextView_pingjia.setText("" +mList.get(position).get("crContent"));
				holder.ImageButton_id.setVisibility(View.GONE);
			}
			
			// The content text is set in both cases; when the row has voice the text view is
			// simply hidden.
			holder.TextView_time.setText("" +map.get("crAddTime").toString());
			holder.TextView_pingjia.setText("" +map.get("crContent").toString());

				holder.TextView_username.setText("" + map.get("tcName").toString());
			
					holder.ImageButton_id.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Looked up at click time through the ListView, using the id given to
							// the bar in getView.
							ProgressBar progressbar=(ProgressBar) mListView.findViewById(position); //通过position查找到控件
							if(Boolean.valueOf(mList.get(position).get("isHaveVoice").toString())){
							//判断是否有语音
							final String vioce[]= mList.get(position).get("crVoiceAddr").toString().split("\\|") ;
							// The address must contain a '|' followed by the path. split drops
							// trailing empty strings, so "a|" gives a single element, which the
							// length check catches.
							if(vioce.length>1&&vioce[1]!=null&&! vioce[1].toString().equals("")) {
								
								// The cache file is named after the last path segment of the voice
								// URL. down_file saves under the same name, so the exists() check
								// hits after one download. A download plays the path of its own
								// click, which is passed along with the message.
								mp3Path=BuplicParameter.mp3Cache+vioce[1].substring(vioce[1].lastIndexOf("/")+1);
								// Captured as a final copy so the worker thread plays this click's
								// path even if the shared mp3Path field changes meanwhile.
								final String playPath = mp3Path;
								final File mp3File =new File(mp3Path) ;
								if(mp3File.exists()){
									sendPlay(progressbar, playPath);//播放语音
								}else{//先下载后播放
									// The bar is shown only on the download path; both the play
									// message (1) and the failure message (2) hide it again.
									progressbar.setVisibility(View.VISIBLE);//显示动态滚动
									new Thread(new Runnable() {
										public void run() {
											// The cache directory is created before the download
											// so down_file has somewhere to write.
											File file=new File(BuplicParameter. mp3Cache); //判断是否存在
											if(!file.exists()){
												file.mkdirs();
											}
											try {
												Message_HomeWork_Frame_Adapter.down_file(vioce[1],BuplicParameter. mp3Cache);//下载语音
											} catch (IOException e) {
												// On an IO failure, message 2 hides the bar and
												// shows an error toast, and the return skips
												// playback.
												sendFlag(2 , progressbar);
												
												e.printStackTrace();
												return;
											}
												sendPlay(progressbar, playPath);
										          }
										      }).start();
									
									}
								
								}else{
									// A voice flag without a usable path sends message 4, which
									// only shows a toast; no bar was shown in this branch.
									sendFlag(4 , progressbar);
								}
							}
						}
					});
					
					//设置评分图标
				
					holder.ImageView_score.setImageDrawable(null);
					// Because the icon was cleared just above, a recycled view never keeps the
					// previous row's score; a missing or empty crScore leaves it blank.
					if(mList.get(position).get("crScore")!=null&& !mList.get(position).get("crScore").toString().equals("")){
							
							// Trimmed so surrounding spaces in the server value still match the
							// labels.
							String s=mList.get(position).get("crScore").toString().trim() ;
							// Only these four labels set an icon. Any other value leaves the icon
							// cleared.
							if(s.equals("不及格")){
								
								holder.ImageView_score.setImageResource(R.drawable.score_1);
							}else if(s.equals("及格")){
								holder.ImageView_score.setImageResource(R.drawable.score_2);
							}else if(s.equals("良")){
								holder.ImageView_score.setImageResource(R.drawable.score_3);
							}else if(s.equals("优")){
								holder.ImageView_score.setImageResource(R.drawable.score_4);
							}
				
				}
		}else{//说明是别人发的，显示在右边
			
			
			//设置头像
			if(mList.get(position).get("senderAccount").toString().equals(BuplicParameter. tcName)){
				// A reply sent by the stored teacher name gets the teacher avatar; every other
				// sender gets the parent avatar.
				holder.ImageView_2.setImageResource(R.drawable.ic_teacher);
			}else{
				holder.ImageView_2.setImageResource(R.drawable.ic_parents);
			}
			
			
			// Reply rows read their pictures from rcrPhotoAddr, split on '#' the same way as own
			// rows.
			final String pictrue = mList.get(position).get("rcrPhotoAddr").toString() ;
			if(pictrue!=null&&! pictrue.equals("")){//显示图片
				holder.gridview2.setVisibility(View.VISIBLE);
				final String [] pictrues = pictrue.split("#") ;
				 mAdapter = new PhotoWallAdapter(mContext, pictrues, holder.gridview2);
				holder.gridview2.setAdapter( mAdapter);
				 holder.gridview2.setOnItemClickListener(new OnItemClickListener() {
			            @Override
			            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			            	BuplicParameter.bitmaps.clear() ;
			            	BuplicParameter.pictruesUrl= pictrue;
			            	 System.out.println("==========:"+BuplicParameter.pictruesUrl);
							BuplicParameter.ID=position;
							Util.Activity_start(mContext,Discuss_Image_ViewPager.class);
			            }
			        });
			}else{//不显示图片
				holder.gridview2.setVisibility(View.GONE);
			}
			
			
			holder.RelativeLayout_1.setVisibility(View.GONE);
			holder.RelativeLayout_2.setVisibility(View.VISIBLE);
			
			//如果有语音就显示语音的，没有的话就显示文字
			if(Boolean.valueOf(mList.get(position).get("rcrIsHaveVoice").toString()) ){
				holder.TextView_pingjia2.setVisibility(View.GONE);
				holder.ImageButton_id2.setVisibility(View.VISIBLE);
				
			}else{
				
				holder.TextView_pingjia2.setVisibility(View.VISIBLE);
				holder.TextView_pingjia2.setText("" +mList.get(position).get("rcrContent") );
				holder.ImageButton_id2.setVisibility(View.GONE);
			}
			
		
					//**************************显示 蓝****************************
					final String  username= mList.get(position).get("senderAccount") +"回复"+mList.get(position).get("receiverAccount")+":";
					
							// Both names are colored blue and the "回复" between them is left plain.
							// For "A回复B:", index1 is 1 and index2 is 4, giving spans [0,1) and
							// [3,4); the +2 skips the two characters of "回复".
							SpannableStringBuilder style=new SpannableStringBuilder(username);     
							ForegroundColorSpan blueSpan = new     ForegroundColorSpan(Color.BLUE);     
							ForegroundColorSpan blueSpan1;  
							blueSpan1 = new    ForegroundColorSpan(Color.BLUE);
							int index1 = username.toString().lastIndexOf("回复"); 
							int index2 = username.toString().lastIndexOf(":"); 
						      
						        style.setSpan(blueSpan,0,index1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);     
						        style.setSpan(blueSpan1,index1+2,index2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
				holder.TextView_username2.setText( style);
			
		

			// Reply rows take their time from SendTime, whereas own rows use crAddTime.
			holder.TextView_time2.setText("" +map.get("SendTime").toString());
			holder.TextView_pingjia2.setText("" +map.get("rcrContent").toString());

				
				// Tapping the reply area prepares a reply to this reply. When the teacher sent it,
				// sender and receiver are kept as they are; otherwise they are swapped so the
				// reply is addressed back to whoever sent it. DiscussCotent becomes "回复<name>:" as
				// the input prefix.
				holder.RelativeLayout_12
						.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								//发表评价
								BuplicParameter.hhuifu_rcrId= mList.get(position).get("rcrId").toString();//回复Id
								BuplicParameter.hhuifu_crId=mList.get(position).get("crId").toString();//评价Id
								
								String s = username;
								
								System.out.println(" senderAccount: "+  mList.get(position).get("senderAccount").toString()+" tcName:"+BuplicParameter.tcName+" receiverAccount:"+  mList.get(position).get("receiverAccount").toString());
								
								if(mList.get(position).get("senderAccount").toString().equals(BuplicParameter.tcName)){
									BuplicParameter.hhuifu_senderId=mList.get(position).get("senderId").toString();//回复者Id
									BuplicParameter.hhuifu_receiverId=mList.get(position).get("receiverId").toString();//被回复者id
									BuplicParameter. hhuifu_senderAccount=mList.get(position).get("senderAccount").toString();//回复者名称
									BuplicParameter. hhuifu_receiverAccount=mList.get(position).get("receiverAccount").toString();//被回复者名称
									
									
									BuplicParameter.DiscussCotent=  "回复"+BuplicParameter. hhuifu_receiverAccount+":";//回复谁
								}else{
									BuplicParameter.hhuifu_senderId=mList.get(position).get("receiverId").toString();//回复者Id
									BuplicParameter.hhuifu_receiverId=mList.get(position).get("senderId").toString();//被回复者id
									BuplicParameter. hhuifu_senderAccount=mList.get(position).get("receiverAccount").toString();//回复者名称
									BuplicParameter. hhuifu_receiverAccount=mList.get(position).get("senderAccount").toString();//被回复者名称

									
									BuplicParameter.DiscussCotent=  "回复"+BuplicParameter. hhuifu_receiverAccount+":";//回复谁
								}
									
									
								Intent intent = new Intent(mContext, Discuss_Pop.class);
								
							
								((Activity) mContext). startActivityForResult(intent, 107);
								

							}
						});
			// Tapping the reply text does the same as tapping the reply area above.
			holder.TextView_pingjia2.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							BuplicParameter.hhuifu_rcrId= mList.get(position).get("rcrId").toString();//回复Id
							BuplicParameter.hhuifu_crId=mList.get(position).get("crId").toString();//评价Id
							
							String s = username;
							
							System.out.println("22222222 senderAccount: "+  mList.get(position).get("senderAccount").toString()+" tcName:"+BuplicParameter.tcName+" receiverAccount:"+  mList.get(position).get("receiverAccount").toString());
							
							if(mList.get(position).get("senderAccount").toString().equals(BuplicParameter.tcName)){
								BuplicParameter.hhuifu_senderId=mList.get(position).get("senderId").toString();//回复者Id
								BuplicParameter.hhuifu_receiverId=mList.get(position).get("receiverId").toString();//被回复者id
								BuplicParameter. hhuifu_senderAccount=mList.get(position).get("senderAccount").toString();//回复者名称
								BuplicParameter. hhuifu_receiverAccount=mList.get(position).get("receiverAccount").toString();//被回复者名称
								
								
								BuplicParameter.DiscussCotent=  "回复"+BuplicParameter. hhuifu_receiverAccount+":";//回复谁
							}else{
								BuplicParameter.hhuifu_senderId=mList.get(position).get("receiverId").toString();//回复者Id
								BuplicParameter.hhuifu_receiverId=mList.get(position).get("senderId").toString();//被回复者id
								BuplicParameter. hhuifu_senderAccount=mList.get(position).get("receiverAccount").toString();//回复者名称
								BuplicParameter. hhuifu_receiverAccount=mList.get(position).get("senderAccount").toString();//被回复者名称

								
								BuplicParameter.DiscussCotent=  "回复"+BuplicParameter. hhuifu_receiverAccount+":";//回复谁
							}
								
								
							Intent intent = new Intent(mContext, Discuss_Pop.class);
							
						
							((Activity) mContext). startActivityForResult(intent, 107);

						}

				
					});
					holder.ImageButton_id2.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
						
							ProgressBar progressbar=(ProgressBar) mListView.findViewById(position); //通过position查找到控件

								//判断是否有语音
							if((Boolean) mList.get(position).get("rcrIsHaveVoice")){//有语音
								final String vioce[]= mList.get(position).get("rcrVoiceAddr").toString().split("\\|") ;
								// Only the part count is checked here; with fewer than two parts
								// message 4 shows the missing-UID toast.
								if(vioce.length<2){
									sendFlag(4 , progressbar);
									return;
								}
								mp3Path=BuplicParameter.mp3Cache+vioce[1].substring(vioce[1].lastIndexOf("/")+1);
								final String playPath = mp3Path;
								final File mp3File =new File(mp3Path) ;
								if(mp3File.exists()){//查看以前是否有缓存
									sendPlay(progressbar, playPath);//播放语音
								}else{//先下载后播放
									progressbar.setVisibility(View.VISIBLE);
									new Thread(new Runnable() {
								      public void run() {
								    	
								    		  File file=new File(BuplicParameter. mp3Cache); //判断是否存在
								    		  if(!file.exists()){
								    			  file.mkdirs();
								    		  }
								    		  try {
													Message_HomeWork_Frame_Adapter.down_file(vioce[1],BuplicParameter. mp3Cache);//下载语音
												} catch (IOException e) {
													sendFlag(2 , progressbar);
													e.printStackTrace();
													return;
												}
								    
												sendPlay(progressbar, playPath);
								    		  

								          }
								      }).start();
								}
							}
							
							

						}
						
					}
					);
					
		}
		

		return convertView;
	}
	
	//发送handler消息
	public void SendFlag(int i,Object progressbar){
		Message msg = mHandler.obtainMessage();
		msg.what=i;
		msg.obj=progressbar;
		msg.sendToTarget();
	}
	//发送handler消息
	public void sendFlag(int i,Object progressbar){
		Message msg = new Message();
		msg.what=i;
		msg.obj=progressbar;
		handler.sendMessage(msg);
	}
	/**
	 * Message 1 carries the bar in obj and the file path in the data bundle, which the handler
	 * reads back under "path".
	 */
	private void sendPlay(Object progressbar, String path){
		Message msg = new Message();
		msg.what=1;
		msg.obj=progressbar;
		msg.getData().putString("path", path);
		handler.sendMessage(msg);
	}
	//处理播放语音
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 1 to 3 hide the bar passed in obj; code 4 does not, since it is sent before
			// any bar is shown.
			switch (msg.what) {
			case 1: // 播放
				((ProgressBar)msg.obj).setVisibility(View.GONE);
				PlayVioce  p=new PlayVioce();
				String path = msg.getData().getString("path");
				// A new PlayVioce is created for each play message, using the path from the bundle
				// and falling back to the shared mp3Path.
				p.start(0, path != null ? path : mp3Path, "",null,0 );
				
				break;
			case 2: // 下载失败
				((ProgressBar)msg.obj).setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;
			case 3:
				((ProgressBar)msg.obj).setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;
			case 4: // 没有语音UID
				Toast.makeText(mContext, "服务器语音UID丢失！", 3000).show();
				break;
		 
			}
		}
	};

	/**
	 * Holds the widgets of both sub-layouts so a recycled view can show either message type
	 * without new lookups.
	 */
	public final class ViewHolder {
		public ImageView ImageView_1;
		public TextView TextView_username;
		public TextView TextView_time;
		public TextView TextView_pingjia;
		public ImageButton ImageButton_id;
		public ImageView ImageView_score;
		public RelativeLayout RelativeLayout_1;
		public RelativeLayout RelativeLayout_2;
		public ProgressBar ProgressBar_id;
		public ImageView ImageView_2;
		public TextView TextView_username2;
		public TextView TextView_time2;
		public TextView TextView_pingjia2;
		public ImageButton ImageButton_id2;
		public ProgressBar ProgressBar_id2;
		public ImageView ImageView_score2;
		public RelativeLayout RelativeLayout_12;
		public GridView gridview ;
		public GridView gridview2 ;
	}
}
