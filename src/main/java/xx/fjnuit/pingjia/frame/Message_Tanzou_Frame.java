/*
 * A fragment that shows a paged list of play-evaluation reminder rows for the student in
 * BuplicParameter.stuID, with pull-to-refresh and load-more. onCreateView inflates the layout
 * once, binds the views and queues a startup thread on ThreadPool, and that thread posts the first
 * InitData call to handler. InitData fetches one page on a worker thread, then on handler's thread
 * appends the rows to Countservie and sends one of the codes that handler's switch acts on.
 * PageIndex is shared state: refresh and the retry tap reset it to 1, load-more increments it, and
 * an offline load-more rolls it back.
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
import xx.fjnuit.pingjia.adapter.Message_Tanzou_Frame_Adapter;
import xx.fjnuit.pingjia.widget.XListView;

public class Message_Tanzou_Frame extends Fragment implements XListView.IXListViewListener {

	String pinglun = "良";
	String dafen = null;
	WSL_WebService wsl_WebService = null;
	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	// 变量定义区
	private Handler mHandler = new Handler();
	/**
	 * Page size sent to the service, and also the comment count a page must reach for load-more to
	 * stay enabled.
	 */
	private int maxAount = 10;
	private Message_Tanzou_Frame_Adapter adapter = null;
	/**
	 * One-based page number passed to the service on each fetch.
	 */
	private int PageIndex = 1;
	private boolean isDownRefresh = false;
	View frame = null;
	// 创建加载对话框
	Dialog dialog = null;
	/**
	 * Every row loaded so far, across all pages; the adapter is built over this same list, so
	 * appending to it and calling notifyDataSetChanged shows the new rows.
	 */
	ArrayList<HashMap<String, Object>> Countservie = new ArrayList<HashMap<String, Object>>();
	/**
	 * Codes: 1 shows a message and ends refresh, 2 shows an appended page, 3 shows a reloaded
	 * list, and 4 shows the empty label. The getActivity check drops messages that arrive after
	 * the fragment has been detached.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null)
				return;
			switch (msg.what) {
			case 0:
				diaolg();
				break;
			case 1:// 提示信息
				Toast.makeText(getActivity(), msg.obj.toString(),
						3000).show();
				createDialogFactory.DismissDialog(dialog);
				ListView_1.stopRefresh();
				ListView_1.setPullLoadEnable(false);
				break;
			case 2:
				createDialogFactory.DismissDialog(dialog);
				// Scrolls to maxAount rows before the end; for example, 25 rows puts position 15
				// at the top.
				ListView_1.setSelection(Countservie.size() - maxAount);
				if (adapter == null) {
					adapter = new Message_Tanzou_Frame_Adapter(
							(ArrayList<HashMap<String, Object>>) msg.obj,
							getActivity(), ListView_1, handler);
					ListView_1.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				ListView_1.stopLoadMore();
				// An arg1 of 0 marks a short page, so there is nothing more to load.
				if (Integer.valueOf(msg.arg1) == 0) {
					ListView_1.setPullLoadEnable(false);
				} else {
					ListView_1.setPullLoadEnable(true);
				}

				break;
			case 3:
				createDialogFactory.DismissDialog(dialog);
				// A refresh always builds a new adapter over Countservie instead of notifying the
				// old one.
				adapter = new Message_Tanzou_Frame_Adapter(
						(ArrayList<HashMap<String, Object>>) msg.obj,
						getActivity(), ListView_1, handler);
				ListView_1.setAdapter(adapter);
				ListView_1.stopRefresh();
				TextView_homework.setVisibility(View.GONE); // 下拉刷新有了数据，不再显示"暂无数据"
				if (Integer.valueOf(msg.arg1) == 0) {
					ListView_1.setPullLoadEnable(false);
				} else {
					ListView_1.setPullLoadEnable(true);
				}
				break;
			case 4:
				TextView_homework.setVisibility(View.VISIBLE);
				ListView_1.stopRefresh(); // 下拉刷新仍无数据，也结束刷新
				break;
			default:
				break;
			}
		}
	};
	private XListView ListView_1 = null;
	private TextView TextView_homework = null;
	View nowifi_id = null;
	RelativeLayout RelativeLayout_wifi = null;
	/**
	 * Startup task; it only posts InitData(true, true) to handler, so the first load is dispatched
	 * from handler's thread.
	 */
	Thread thread = new Thread(new Runnable() {
		public void run() {
			System.out.println("弹奏评价");
			handler.post(new Runnable() {
				public void run() {
					InitData(true, true);
				}
			});
		}
	});

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Keeps the dialog in a field so that codes 1 to 3 can dismiss it.
	 */
	public void diaolg() {
		dialog = createDialogFactory.createDialog(getActivity(), "弹奏访问数据中...");
		dialog.show();
	}

	/**
	 * Needs the views from onCreateView to be bound first. isFirst together with isRefresh clears
	 * Countservie before new rows are added, and isFirst also decides how an empty page is
	 * reported.
	 */
	public synchronized void InitData(final Boolean isFirst,
			final boolean isRefresh) {
		if (getActivity() == null)
			return;
		if (Util.netWorkConnect(getActivity())) {

			nowifi_id.setVisibility(View.GONE);
			new Thread(new Runnable() {
				public void run() {
					final ArrayList<HashMap<String, Object>> servie = wsl_WebService
							.QueryStatisticsInfoReplyRemindsByStuIdV10(
									BuplicParameter.stuID, maxAount, PageIndex);
					// A null result from the service is reported as a server error through code 1.
					if (servie == null) {
						Util.Handler_Present(handler, 1, "服务器出错！", 0, 0);
					} else {
						// Rows are merged on handler's thread, so Countservie is only changed
						// there.
						handler.post(new Runnable() {
							public void run() {
						// An empty ArrayList prints as "[]", so this tests whether the page has no
						// rows.
						if (!servie.toString().equals("[]")) {

							if (!(servie.toString().equals("[]")) && isRefresh
									&& isFirst) {
								// 第一次
								Countservie.clear();
							}
							// Each comment (node 1) comes with its play record (node 0); a page
							// holds maxAount comments at most.
							int comments = 0;
							for (int i = 0; i < servie.size(); i++) {
								Countservie.add(servie.get(i));
								if ("1".equals(String.valueOf(servie.get(i).get("node"))))
									comments++;
							}
							// Pull-load stays off once a page comes back short, e.g. 7 comments
							// with maxAount 10 sends arg1 0.
							if (comments < maxAount) {

								if (isRefresh) {
									Util.Handler_Present(handler, 3, Countservie,
											0, 0);
								} else {

									Util.Handler_Present(handler, 2, Countservie,
											0, 0);

								}
							} else {
								if (isRefresh) {
									Util.Handler_Present(handler, 3, Countservie,
											1, 0);
								} else {

									Util.Handler_Present(handler, 2, Countservie,
											1, 0);
								}
							}
						} else {
							// An empty load-more page shows a toast; an empty first load or
							// refresh shows the empty label instead.
							if (!isFirst) {
								// 提示没有数据
								Util.Handler_Present(handler, 1, "没有数据！", 0, 0);
							} else {

								Util.Handler_Present(handler, 4, "", 0, 0);
							}

						}
							}
						});
					}
				}
			}).start();

		} else {
			// Offline: a load-more has already incremented PageIndex, so it is stepped back, and
			// the next attempt then asks for the same page.
			nowifi_id.setVisibility(View.VISIBLE);
			if (!isRefresh)
				PageIndex--;
			ListView_1.stopRefresh();
			ListView_1.stopLoadMore();
		}
	}

	/**
	 * Registers this fragment for the list's onRefresh and onLoadMore callbacks.
	 */
	public void ListView_1() {
		ListView_1 = (XListView) frame
				.findViewById(R.id.ListView_tframe_1_tanzou);
		ListView_1.setXListViewListener(this);
	}

	public void TextView_homework() {
		TextView_homework = (TextView) frame.findViewById(R.id.TextView_tanzuo);
	}

	public void nowifi_id() {
		nowifi_id = (View) frame.findViewById(R.id.nowifi_id);

	}

	public void RelativeLayout_wifi() {
		RelativeLayout_wifi = (RelativeLayout) frame
				.findViewById(R.id.RelativeLayout_wifi);
		RelativeLayout_wifi.setOnClickListener(new View.OnClickListener() {

			// Tapping the no-network area retries from page 1.
			public void onClick(View arg0) {

				PageIndex = 1;
				InitData(true, true);
			}
		});
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// frame is kept when the view is recreated, so setup and the first load run only once.
		if (frame == null) {// 判断布局是否存在，如果不存在开始创建

			frame = inflater.inflate(R.layout.message_tanzou_frame_list,
					container, false);// 初始化布局的地方
			wsl_WebService = new WSL_WebService();
			ListView_1();
			TextView_homework();
			RelativeLayout_wifi();
			nowifi_id();
			ThreadPool.addThread(thread);
		}
		// A view can have only one parent, so the retained frame is removed from its old container
		// before it is returned.
		ViewGroup parent = (ViewGroup) frame.getParent();
		if (parent != null) {
			parent.removeView(frame);// 将布局从父容器中移除
		}
		return frame;

	}

	public void name() {
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onDetach() {
		super.onDetach();
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// The reload starts 1500 ms after the pull.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				isDownRefresh = true;
				// Refresh reloads from the first page, replacing the rows.
				PageIndex = 1;
				InitData(true, true);
			}
		}, 1500L);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Advances before fetching, for example from page 2 to page 3; InitData undoes
				// this when there is no network.
				PageIndex++;
				InitData(false, false);
			}
		}, 1500L);

	}
}
