package xx.fjnuit.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Pull-to-refresh list of the game center cells. Pulling down at the top of the list opens the
 * XListViewHeaderRecord; released past its height it shows the refreshing state and calls
 * onRefresh(id) of the listener until stopRefresh(). Pulling up to load more is only a flag: the
 * callers keep it off.
 */
public class XListViewRecord extends ListView {
	private static final float OFFSET_RADIO = 1.8f;

	private XListViewHeaderRecord mHeaderView;
	private IXListViewListenerRecord mListViewListener;
	private int mListenerId;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing = false;
	private float mLastY = -1;
	private int mHeaderViewHeight;

	public interface IXListViewListenerRecord {
		public void onRefresh(int id);

		public void onLoadMore(int id);
	}

	public XListViewRecord(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListViewRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mHeaderView = new XListViewHeaderRecord(context);
		addHeaderView(mHeaderView, null, false);
		mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListenerRecord l, int id) {
		mListViewListener = l;
		mListenerId = id;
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
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				int height = (int) (deltaY / OFFSET_RADIO) + mHeaderView.getVisiableHeight();
				mHeaderView.setVisiableHeight(height);
				mHeaderView.setState(height > mHeaderViewHeight ? XListViewHeaderRecord.STATE_READY
						: XListViewHeaderRecord.STATE_NORMAL);
				setSelection(0);
			}
			break;
		default:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
				if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeaderRecord.STATE_REFRESHING);
					mHeaderView.setVisiableHeight(mHeaderViewHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh(mListenerId);
					}
				} else {
					mHeaderView.setVisiableHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
