/*
 * A ListView whose record header grows as the user drags down at the top of the list, with the
 * drag damped by OFFSET_RADIO. onTouchEvent follows the drag through mLastY and switches the
 * header between its normal and ready states. On release it either starts a refresh through
 * autoReflesh or collapses the header. mPullRefreshing blocks new pulls and repeat refreshes until
 * stopRefresh closes the header.
 */
package com.zenrorel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import xx.fjnuit.Adapter.XListViewHeaderRecord;

/**
 * Pull-to-refresh list (the grade description cell of the game center). Pulling down at the top
 * opens the header; released past its height, or on autoReflesh(), it shows the refreshing state
 * and calls onRefresh(id) until stopRefresh(). Loading more is only a flag the caller keeps off.
 */
public class XListView extends ListView {
	/**
	 * The drag is divided by this value: a 90 px finger move opens the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private XListViewHeaderRecord mHeaderView;
	private IXListViewListener mListViewListener;
	private int mListenerId;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing = false;
	/**
	 * -1 means there is no previous y; it is reset on every release so the next gesture starts
	 * fresh.
	 */
	private float mLastY = -1;
	private int mHeaderViewHeight;

	public interface IXListViewListener {
		public void onRefresh(int id);

		public void onLoadMore(int id);
	}

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mHeaderView = new XListViewHeaderRecord(context);
		addHeaderView(mHeaderView, null, false);
		// A threshold of 60 dp, which is 120 px at density 2; a release past it starts a refresh.
		mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener l, int id) {
		mListViewListener = l;
		mListenerId = id;
	}

	/** opens the header in the refreshing state and asks the listener to refresh */
	public void autoReflesh() {
		// Keeps one refresh at a time; onRefresh is not called again until stopRefresh clears the
		// flag.
		if (mPullRefreshing)
			return;
		mPullRefreshing = true;
		mHeaderView.setState(XListViewHeaderRecord.STATE_REFRESHING);
		mHeaderView.setVisiableHeight(mHeaderViewHeight);
		setSelection(0);
		if (mListViewListener != null) {
			mListViewListener.onRefresh(mListenerId);
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XListViewHeaderRecord.STATE_NORMAL);
			mHeaderView.setVisiableHeight(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header only changes while the list is at its top, and only when the header is
			// already open or the finger moves down, so ordinary upward scrolls pass through.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				int height = (int) (deltaY / OFFSET_RADIO) + mHeaderView.getVisiableHeight();
				mHeaderView.setVisiableHeight(height);
				mHeaderView.setState(height > mHeaderViewHeight ? XListViewHeaderRecord.STATE_READY
						: XListViewHeaderRecord.STATE_NORMAL);
				// Keeps the list pinned to its first row while the header changes height.
				setSelection(0);
			}
			break;
		default:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
				if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					autoReflesh();
				} else {
					mHeaderView.setVisiableHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
