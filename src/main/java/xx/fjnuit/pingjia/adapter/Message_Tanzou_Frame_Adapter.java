/*
 * Renders a list of evaluation rows, each a HashMap, into one recycled item layout, and uses the
 * row's "node" value to pick one of three sections. Section 0 is a play record, 1 is a teacher's
 * evaluation and 2 is a reply. Worker threads download teacher voice clips to a cache folder and
 * send replies through WSL_WebService. They hand results back through the internal handler, which
 * hides progress bars, plays audio and shows toasts. Row views are found again later through the
 * ListView, by ids and tags set to the row position, so getView must have bound a row before its
 * clicks can find anything.
 */
package xx.fjnuit.pingjia.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pingjia.feixiang.wsl.activity.Util;
import xx.fjnuit.pingjia.frame.WSL_WebService;

/**
 * 信息列表适配器
 * 
 */
public class Message_Tanzou_Frame_Adapter extends BaseAdapter 
{
	/**
	 * Row data shared with the caller; every row must hold "isEnd" and "node", and teacher rows
	 * also need the voice, content, photo and reply keys read below, or toString throws.
	 */
	ArrayList<HashMap<String, Object>> mList;
	/* 上下文 */
	Context mContext;
	/**
	 * Handler supplied by the caller; only SendFlag posts to it, while every message inside this
	 * class goes to the internal handler field.
	 */
	Handler mHandler;
	/**
	 * One holder field shared by all rows, reassigned on every getView, so listeners never keep it
	 * and look their views up again instead.
	 */
	ViewHolder holder = null;
	/**
	 * Used to look up row views by the position id given to progress bars and the position tag
	 * given to edit boxes.
	 */
	ListView mListView;
	/**
	 * Holds only the photo grid adapter made by the most recent teacher-row bind.
	 */
	PhotoWallAdapter mAdapter=null;

	private LayoutInflater mInflater;

	/**
	 * The ArrayList created just before the assignment is replaced at once by the caller's list,
	 * so both sides share one list and later changes show after notifyDataSetChanged.
	 */
	public Message_Tanzou_Frame_Adapter(ArrayList<HashMap<String, Object>> list,Context context,ListView listview,
			Handler handler) 
	{
		this.mInflater = LayoutInflater.from(context);
		mList = new ArrayList<HashMap<String, Object>>();
		mList = list;
		mContext = context;
		mHandler = handler;
		mListView = listview;
	}

	public int getCount() 
	{
		return mList.size();
	}

	public Object getItem(int position) 
	{
		return mList.get(position);
	}

	/**
	 * Row ids are plain positions, so they are not stable once rows are inserted or removed.
	 */
	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) 
	{
		// A new row inflates the layout and caches every child in a holder stored as the view's
		// tag, and a recycled row reads that holder back, so findViewById runs once per created
		// view.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.message_list_tanzou_frame_item, null);

			/*---------------------------------点选-----------------------*/
			holder.RelativeLayout_tframe_1 = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_tframe_1);
			holder.LinearLayout_tframe_1=(LinearLayout) convertView.findViewById(R.id.LinearLayout_tframe_1);
			holder.ImageView_tframe_1=(ImageView) convertView.findViewById(R.id.ImageView_tframe_1);
			holder.TextView_tframe_username = (TextView) convertView.findViewById(R.id.TextView_tframe_username);
			holder.TextView_tframe_time = (TextView) convertView.findViewById(R.id.TextView_tframe_time);
			holder.RelativeLayout_tframe_11= (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_tframe_11);
			holder.ImageButton_tframe_id=(ImageButton) convertView.findViewById(R.id.ImageButton_tframe_id);
			holder.ProgressBar_tframe_id=(ProgressBar) convertView.findViewById(R.id.ProgressBar_tframe_id);
			/*--------------------------------老师-----------------------*/
			holder.RelativeLayout_tframe_2 = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_tframe_2);
			holder.LinearLayout_tframe_2=(LinearLayout) convertView.findViewById(R.id.LinearLayout_tframe_2);
			holder.ImageView_tframe_2=(ImageView) convertView.findViewById(R.id.ImageView_tframe_2);
			holder.TextView_tframe_username2= (TextView) convertView.findViewById(R.id.TextView_tframe_username2);
			holder.TextView_tframe_time2 = (TextView) convertView.findViewById(R.id.TextView_tframe_time2);
			holder.TextView_tframe_pingjia2= (TextView) convertView.findViewById(R.id.TextView_tframe_pingjia2);
			holder.TextView_tframe_chengji=(TextView) convertView.findViewById(R.id.TextView_tframe_chengji);
			holder.ImageButton_tframe_id2=(ImageButton) convertView.findViewById(R.id.ImageButton_tframe_id2);
			holder.ProgressBar_tframe_id2=(ProgressBar) convertView.findViewById(R.id.ProgressBar_tframe_id2);
			
			holder.tframe_gridview2=(MyGridView) convertView.findViewById(R.id.tframe_gridview2);
			
			/*--------------------------------回复-----------------------*/
			holder.RelativeLayout_tframe_2_huifu = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_tframe_2_huifu);
			holder.ImageView_tframe_2_huifu=(ImageView) convertView.findViewById(R.id.ImageView_tframe_2_huifu);
			holder.TextView_tframe_username2_huifu= (TextView) convertView.findViewById(R.id.TextView_tframe_username2_huifu);
			holder.TextView_tframe_time2_huifu = (TextView) convertView.findViewById(R.id.TextView_tframe_time2_huifu);
			holder.TextView_tframe_pingjia2_huifu= (TextView) convertView.findViewById(R.id.TextView_tframe_pingjia2_huifu);
			holder.ImageButton_tframe_id2_huifu=(ImageButton) convertView.findViewById(R.id.ImageButton_tframe_id2_huifu);
			holder.ProgressBar_tframe_id2_huifu=(ProgressBar) convertView.findViewById(R.id.ProgressBar_tframe_id2_huifu);
			holder.tframe_gridview2_huifu=(MyGridView) convertView.findViewById(R.id.tframe_gridview2_huifu);
			
			holder.LinearLayout_tframe_edit=(LinearLayout) convertView.findViewById(R.id.LinearLayout_tframe_edit);
			holder.EditText_tframe_1=(EditText) convertView.findViewById(R.id.EditText_tframe_1);
			holder.Button_tframe_1=(Button) convertView.findViewById(R.id.Button_tframe_1);
			
			holder.TextView_tframe_11=(TextView) convertView.findViewById(R.id.TextView_tframe_11);
			holder.View_end=(View) convertView.findViewById(R.id.View_end);
			
			convertView.setTag(holder);
		} else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Both progress bars take the row position as their id so the voice click can find a bar
		// with mListView.findViewById(position).
		holder.ProgressBar_tframe_id2_huifu.setId(position);
		holder.ProgressBar_tframe_id2.setId(position);
		
		// The tag joins position and suffix, e.g. row 3 gets "3EditText", which both the send
		// button and handler case 5 rebuild to find this box.
		holder.EditText_tframe_1.setTag(position+"EditText");
		
		// Only rows whose "isEnd" parses as true show the reply box, its label and the end
		// divider; any other text, including "TRUE" in other cases aside, parses as false.
		Boolean Isend=Boolean.valueOf(mList.get(position).get("isEnd").toString());
		if(Isend)
		{
			holder.LinearLayout_tframe_edit.setVisibility(View.VISIBLE);
			holder.TextView_tframe_11.setVisibility(View.VISIBLE);
			holder.View_end.setVisibility(View.VISIBLE);
			
		}else
		{
			holder.LinearLayout_tframe_edit.setVisibility(View.GONE);
			holder.TextView_tframe_11.setVisibility(View.GONE);
			holder.View_end.setVisibility(View.GONE);
			
		}

		// 区分用户
		if (Integer.valueOf(mList.get(position).get("node").toString()) == 0) // 非老师的部分
		{

			/* 点选部分 All */
			holder.RelativeLayout_tframe_1.setVisibility(View.VISIBLE);
			holder.RelativeLayout_tframe_2.setVisibility(View.GONE);
			holder.RelativeLayout_tframe_2_huifu.setVisibility(View.GONE);
			
			
			// //////////////////////////////////////////各种控件
			holder.LinearLayout_tframe_1=(LinearLayout) convertView.findViewById(R.id.LinearLayout_tframe_1);
			holder.ImageView_tframe_1=(ImageView) convertView.findViewById(R.id.ImageView_tframe_1);

			holder.TextView_tframe_username.setText("曲谱：" + mList.get(position).get("MusicName"));
			holder.TextView_tframe_time.setText("弹奏时间：" + mList.get(position).get("YMDTime"));

			holder.TextView_tframe_chengji.setText("成绩：" + mList.get(position).get("score")
					+ "分");
			
			// Setting a listener marks the area clickable; the listener body does nothing.
			holder.RelativeLayout_tframe_11.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
				}
			});

			// 考级或练习
			if (Boolean.valueOf(mList.get(position).get("examorpratices").toString())) 
				holder.RelativeLayout_tframe_11.setVisibility(View.VISIBLE);
			else 
				holder.RelativeLayout_tframe_11.setVisibility(View.INVISIBLE);
			
		} else if (Integer.valueOf(mList.get(position).get("node").toString()) == 1)
		{
			holder.RelativeLayout_tframe_1.setVisibility(View.GONE);
			holder.RelativeLayout_tframe_2.setVisibility(View.VISIBLE);
			holder.RelativeLayout_tframe_2_huifu.setVisibility(View.GONE);
			
			String tcname=mList.get(position).get("tcName").toString();
			Boolean isreply=Boolean.valueOf(mList.get(position).get("IsReply").toString());
			boolean isHaveVoice=Boolean.valueOf(mList.get(position).get("isHaveVoice").toString());
			
			String sirReplyTime=mList.get(position).get("sirReplyTime").toString();
			
			String pingjia=mList.get(position).get("sirContent").toString();
			
			/* 老师评价部分 Teacher */
			holder.ImageView_tframe_2.setImageResource(R.drawable.ic_teacher);
			
			holder.TextView_tframe_username2.setText(""+tcname);
			holder.TextView_tframe_time2.setText(""+sirReplyTime);
			
			// Without a voice clip both the play button and its progress bar are hidden; with one,
			// the click checks the flag again from the current list data.
			if(isHaveVoice)
			{
				holder.ImageButton_tframe_id2.setVisibility(View.VISIBLE);
				
				holder.ImageButton_tframe_id2.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Toast.makeText(mContext, "播放语音", 3000).show();
						// Looks up the bar at click time through the position id set during
						// binding, not through the shared holder.
						final ProgressBar ProgressBar_id=(ProgressBar) mListView.findViewById(position);
						if(Boolean.valueOf(mList.get(position).get("isHaveVoice").toString()))
						{
							// The voice address is split on "|" and only the second part is used,
							// e.g. "x|dir/clip.mp3" caches as mp3Cache + "clip.mp3"; with no
							// second part, message 4 reports the missing voice.
							final String[] vioce=mList.get(position).get("sirVoiceAddr").toString().split("\\|");
							
							if(vioce.length>1 && vioce[1]!=null && !vioce[1].toString().equals(""))
							{
								// This uses the same last path segment that down_file saves under,
								// so a file that is already cached is played without downloading
								// it again. The click's own path goes to handler case 1 with the message.
								mp3Path=BuplicParameter.mp3Cache+vioce[1].substring(vioce[1].lastIndexOf("/") + 1);
								final String clipPath=mp3Path;
								File file=new File(mp3Path);
								if(file.exists())
									sendPlay(ProgressBar_id, clipPath);
								else
								{
									// The bar stays visible until the handler hides it in case 1
									// after playback starts or in case 2 after a download error.
									ProgressBar_id.setVisibility(View.VISIBLE);
									new Thread(new Runnable()
									{
										public void run()
										{
											// Creates the cache folder before downloading so the
											// file can be written there.
											File dir=new File(BuplicParameter.mp3Cache);
											if(!dir.exists())
											{
												dir.mkdirs();
											}
											try {
												Message_HomeWork_Frame_Adapter.down_file(vioce[1], BuplicParameter.mp3Cache);
												sendPlay(ProgressBar_id, clipPath);
											} catch (IOException e) {
												sendFlag(2, ProgressBar_id);
												e.printStackTrace();
											}
										}
									}).start();
								}
							}else
								sendFlag(4, ProgressBar_id);
						}
					}
				});
			}else
			{
				holder.ImageButton_tframe_id2.setVisibility(View.GONE);
				holder.ProgressBar_tframe_id2.setVisibility(View.GONE);
			}
			
			System.out.println("=============="+"pingjia:"+pingjia);
			if(pingjia.equals("") || pingjia==null)
			{
				holder.TextView_tframe_pingjia2.setVisibility(View.GONE);
			}else
			{
				
				holder.TextView_tframe_pingjia2.setVisibility(View.VISIBLE);
				holder.TextView_tframe_pingjia2.setText(""+pingjia);
			}
			
			final String pictrue=mList.get(position).get("sirPhotoAddr").toString();
			
			System.out.println("==============="+"pictrue:"+pictrue);
			// A non-empty photo address string gets a fresh grid adapter for every bind, built
			// from the pieces Util.slpitImage returns.
			if(pictrue!=null && !pictrue.equals(""))
			{
				holder.tframe_gridview2.setVisibility(View.VISIBLE);
				
				mAdapter = new PhotoWallAdapter(mContext, Util.slpitImage(pictrue), holder.tframe_gridview2);
				holder.tframe_gridview2.setAdapter(mAdapter);
				
				holder.tframe_gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int ID, long id) 
					{
						// Clears the shared bitmap list and passes the photo string and the
						// clicked index through static fields, which the viewer activity reads
						// once started.
						BuplicParameter.bitmaps.clear();
						
						BuplicParameter.pictruesUrl=pictrue;
						BuplicParameter.ID = ID;
						Util.Activity_start(mContext, Discuss_Image_ViewPager.class);
					}
				});
			} 
			else
			{
				holder.tframe_gridview2.setVisibility(View.GONE);
			}
		
			
		} else if (Integer.valueOf(mList.get(position).get("node").toString()) == 2)
		{
			holder.RelativeLayout_tframe_1.setVisibility(View.GONE);
			holder.RelativeLayout_tframe_2.setVisibility(View.GONE);
			holder.RelativeLayout_tframe_2_huifu.setVisibility(View.VISIBLE);
			
			
		}
		
		// The send button is rebound for every row type, capturing this bind's position.
		holder.Button_tframe_1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Finds the box by its position tag, since the holder field may already belong to
				// another row; the search returns null if that row's view is no longer in the
				// list.
				final EditText editText=(EditText) mListView.findViewWithTag(position+"EditText");
				final String content=editText.getText().toString().trim();
				
				// Trimmed empty text sets an error on the box and sends nothing.
				if(content.equals(""))
				{
					editText.setError("内容不能为空");
					editText.requestFocus();
				}else
				{
					new Thread(new Runnable() 
					{
						@Override
						public void run() 
						{
							// The web service call runs off the UI thread, and the handler reports
							// the result with message 5.
							WSL_WebService wsl_WebService = new WSL_WebService();
							
							String crId = mList.get(position).get("sirId").toString();// 讨论组id
							String crTitle = mList.get(position).get("srTitle").toString();// 讨论组标题
							
							String tcUId = mList.get(position).get("tcUId").toString();// 要回复人的uid
					
							boolean istrue = wsl_WebService.AddReplyStatisticsInfoReply(crId,
									BuplicParameter.stuUID, tcUId, content,false,"","",false,crTitle);
							
							System.out.println("isTrue:"+istrue);
							// On success the position goes in so case 5 can clear that row's box;
							// failure sends flag 1 and position 0.
							if (istrue) 
								Util.Handler_Present(handler, 5, "回复成功！",0,position);
							else 
								Util.Handler_Present(handler, 5, "回复失败！",1,0);
						}
					}).start();
				}
			}
		});

		return convertView;

	}
	/** 待播放音频的本地路径 */
	String mp3Path;
	
	
	/**
	 * Created with the thread that builds the adapter, so its messages run there and can touch
	 * views. Cases 2 and 3 both hide the bar and show a load error, and case 4 only shows a toast.
	 */
	Handler handler = new Handler() 
	{
		public void handleMessage(android.os.Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) 
			{
			case 1:
				ProgressBar p=(ProgressBar)msg.obj;
				p.setVisibility(View.GONE);
				
				PlayVioce playVioce=new PlayVioce();
				// This plays the path carried in the message, else the most recent click's mp3Path.
				String clip=msg.getData().getString("mp3Path");
				playVioce.start(0, clip!=null ? clip : mp3Path, "", null, 0);
				break;
			case 2:
				ProgressBar p2=(ProgressBar)msg.obj;
				p2.setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;
			case 3:
				ProgressBar p3=(ProgressBar)msg.obj;
				p3.setVisibility(View.GONE);
				Toast.makeText(mContext, "加载音频出错！", 3000).show();
				break;
			case 4:
				Toast.makeText(mContext, "服务器语音UID丢失！", 3000).show();
				break;
				
			case 5:
				// arg1 0 means success, so the text is cleared in the row whose position is in
				// arg2; 1 only shows the message text.
				int flag=Integer.valueOf(msg.arg1);
				switch(flag)
				{
				case 0:
					final EditText editText=(EditText) mListView.findViewWithTag(msg.arg2+"EditText");
					if(editText!=null)
						editText.setText("");
					Toast.makeText(mContext, msg.obj.toString(), 3000).show();
					break;
				case 1:
					Toast.makeText(mContext,  msg.obj.toString(), 3000).show();
					break;
				}
				
				break;
			
			}
		}
	};

	/**
	 * Posts to the caller's handler with what set to the code and obj to the payload.
	 */
	public void SendFlag(int uid, Object obj) 
	{
		Message msg = mHandler.obtainMessage();
		msg.what = uid;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * Posts to this adapter's own handler; the voice paths pass the row's progress bar as obj so
	 * the handler can hide it.
	 */
	public void sendFlag(int uid, Object obj) 
	{
		Message msg = new Message();
		msg.what = uid;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Putting the path in the message's Bundle gives each play message its own clip, so a later
	 * click that changes mp3Path does not change which file plays.
	 */
	private void sendPlay(ProgressBar bar, String path)
	{
		Message msg = handler.obtainMessage(1, bar);
		msg.getData().putString("mp3Path", path);
		handler.sendMessage(msg);
	}

	/**
	 * Caches one row's views, grouped as play-record, teacher, reply and reply-box widgets, and is
	 * kept as the row view's tag.
	 */
	public final class ViewHolder 
	{
		RelativeLayout RelativeLayout_tframe_1,RelativeLayout_tframe_2,RelativeLayout_tframe_2_huifu;
		
		ImageButton ImageButton_tframe_id,ImageButton_tframe_id2,ImageButton_tframe_id2_huifu;
		ProgressBar ProgressBar_tframe_id,ProgressBar_tframe_id2,ProgressBar_tframe_id2_huifu;
		LinearLayout LinearLayout_tframe_1,LinearLayout_tframe_2;
		ImageView ImageView_tframe_1,ImageView_tframe_2,ImageView_tframe_2_huifu;
		TextView TextView_tframe_username,TextView_tframe_time,
		TextView_tframe_username2,TextView_tframe_time2,TextView_tframe_pingjia2,
		TextView_tframe_username2_huifu,TextView_tframe_time2_huifu,TextView_tframe_pingjia2_huifu;
		TextView TextView_tframe_chengji,TextView_tframe_11;
		
		MyGridView tframe_gridview2,tframe_gridview2_huifu;
		RelativeLayout RelativeLayout_tframe_11;
		
		LinearLayout LinearLayout_tframe_edit;
		EditText EditText_tframe_1;
		Button Button_tframe_1;
		View View_end;
	}
}
