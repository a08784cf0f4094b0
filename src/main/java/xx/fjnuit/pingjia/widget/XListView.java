/*
 * Extends ListView with a text header and footer that serve as the refresh and load-more controls.
 * onTouchEvent follows a drag from ACTION_DOWN: while the first row is visible, dragging down
 * shows the header, and releasing after more than PULL_DISTANCE starts a refresh.
 * onScrollStateChanged and a footer tap both go through startLoadMore. mPullRefreshing and
 * mPullLoading each block the other from starting, so at most one runs at a time.
 */
package xx.fjnuit.pingjia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。列表在顶部时下拉超过一定距离松手即回调 onRefresh；
 * 开启加载更多后，滚到底部或点击底部的"加载更多"回调 onLoadMore。回调后由使用者调用
 * stopRefresh / stopLoadMore 结束。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Raw pixels, not density-independent units, so the pull needed looks shorter on dense
	 * screens.
	 */
	private static final int PULL_DISTANCE = 80;
	private IXListViewListener mListener;
	private TextView mHeader;
	private TextView mFooter;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mEnablePullLoad = false;
	/**
	 * -1 means no ACTION_DOWN has been seen in the current gesture, so MOVE and release events
	 * without one are ignored.
	 */
	private float mDownY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setText("下拉刷新");
		mHeader.setVisibility(View.GONE);
		// The header and footer are added as not selectable, so taps on them do not count as list
		// item clicks.
		addHeaderView(mHeader, null, false);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setText("加载更多");
		mFooter.setVisibility(View.GONE);
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooter, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Disabling also clears a load still running, so a later enable can start a new one.
		if (!enable) {
			mPullLoading = false;
		}
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeader.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooter.setText("加载更多");
	}

	private void startLoadMore() {
		// Requires load-more enabled, nothing in progress and a listener. This makes repeated
		// scroll-end events and taps during a load do nothing.
		if (mEnablePullLoad && !mPullLoading && !mPullRefreshing && mListener != null) {
			mPullLoading = true;
			mFooter.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates keep the measured distance independent of the list's own
			// scrolling.
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		// A second finger going down or up is ignored here; otherwise the default branch would
		// treat it as the end of the drag.
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDownY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > 0 && !mPullRefreshing) {
				mHeader.setVisibility(View.VISIBLE);
				// For example, a touch down at 300 and a move to 400 gives 100, which exceeds 80,
				// so the release text shows.
				mHeader.setText(ev.getRawY() - mDownY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		// ACTION_UP, ACTION_CANCEL and any other action all land here and end the gesture the same
		// way.
		default:
			if (mDownY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > PULL_DISTANCE
					&& !mPullRefreshing && !mPullLoading && mListener != null) {
				mPullRefreshing = true;
				mHeader.setText("正在刷新...");
				mListener.onRefresh();
			} else if (!mPullRefreshing) {
				mHeader.setVisibility(View.GONE);
			}
			mDownY = -1;
			break;
		}
		// Every event also goes to ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows even when GONE, so the footer's position
		// being visible means the list is scrolled to its end.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
