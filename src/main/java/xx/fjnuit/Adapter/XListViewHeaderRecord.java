/*
 * Builds a pull-down list header. It inflates a layout into a container that starts at zero height
 * and pins it to the bottom. Callers reveal the header by setting its height and switch its
 * display with setState among normal, ready and refreshing. Only the refreshing state shows the
 * hint text and progress bar, and the arrow stays hidden throughout.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

public class XListViewHeaderRecord extends LinearLayout {
	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;

	public static final int STATE_NORMAL = 0;//初始状态
	public static final int STATE_READY = 1;//准备状态
	public static final int STATE_REFRESHING = 2;//刷新状态
	
	private int mState = STATE_NORMAL;

	private final int ROTATE_ANIM_DURATION = 180;

	private final String TAG = "XListViewHeader";
	
	public XListViewHeaderRecord(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeaderRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/*初始化界面*/
	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		// Inflated with a null parent, so the layout root's own size attributes are dropped, and
		// lp supplies the width and the zero height instead.
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header_record,null);
		addView(mContainer, lp);
		// Bottom gravity keeps the container anchored to the bottom edge, so growing the height
		// reveals the header from its lower part upward.
		setGravity(Gravity.BOTTOM);

		mArrowImageView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		mArrowImageView.setVisibility(View.GONE);
		mHintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		mHintTextView.setVisibility(View.INVISIBLE);
		mProgressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);
	}
	
	public void setState(int state) {
		// Repeating the current state does nothing. An early call with STATE_NORMAL is therefore a
		// no-op, and the initial look comes from initView and the layout.
		if (state == mState) return ;
		
		// Example: going READY to REFRESHING shows hint and progress, then the switch sets the
		// loading text. NORMAL and READY both just hide hint and progress, so they look the same.
		if (state == STATE_REFRESHING) {
			mHintTextView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintTextView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		switch(state){
		case STATE_REFRESHING:			
			mHintTextView.setVisibility(View.VISIBLE);
			mHintTextView.setText(R.string.xlistview_header_hint_loading);	
			break;
		default:
		}		
		
		mState = state;
		
	}
	
	/**
	 * Negative heights are clamped. For example, -15 becomes 0, leaving the header fully collapsed
	 * instead of passing an invalid size to layout.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	/**
	 * Returns the last laid-out height, which lags behind a value just set through
	 * setVisiableHeight until the next layout pass.
	 */
	public int getVisiableHeight() {
		return mContainer.getHeight();
	}
	
}
