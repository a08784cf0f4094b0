/*
 * Draws three rows of adapter items around currentItem and turns vertical drags into whole-row
 * steps through setCurrentItem. setCurrentItem is the only place the index changes and the change
 * listeners fire. onDraw and onTouchEvent both read the shared adapter, currentItem and cyclic
 * fields. itemHeight is a third of the view's height, so the drag step follows the laid-out size.
 * Without an adapter, the backgrounds are drawn but no text, and touches are swallowed.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import fxyy.fjnuit.Activity.R;

/**
 * A vertical wheel of string items from a WheelAdapter: the current item sits in the middle on
 * the wheel_val highlight, its neighbours above and below on the wheel_bg background. Dragging
 * moves the current item one row per item height; changes go to the OnWheelChangedListeners and
 * drags to the OnWheelScrollListeners. A wheel that is not modifyable ignores touches.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 3;

	private WheelAdapter adapter;
	/**
	 * setAdapter does not reset this index, so callers that swap adapters must set it again
	 * themselves.
	 */
	private int currentItem = 0;
	private boolean cyclic = false;
	private boolean modifyable = true;
	private boolean scrolling = false;
	private float lastY;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable background, valueBackground;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(24 * context.getResources().getDisplayMetrics().density);
		background = context.getResources().getDrawable(R.drawable.wheel_bg);
		valueBackground = context.getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setModifyable(boolean modifyable) {
		this.modifyable = modifyable;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index (wrapped on a cyclic wheel, else ignored out of range) and notifies. */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps negative values as well, for example with count 12, -1 becomes 11 and 12
			// becomes 0.
			index = ((index % count) + count) % count;
		}
		// Setting the current index again fires no listener and causes no redraw.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/**
	 * Before layout the height is 0; the floor of 1 keeps onTouchEvent from dividing by zero.
	 */
	private int itemHeight() {
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text size is 24dp scaled by density. The preferred height gives each of the three rows
		// twice the text size, and the width three text sizes; resolveSize still obeys the
		// parent's spec.
		int h = (int) (textPaint.getTextSize() * 2 * VISIBLE_ITEMS);
		setMeasuredDimension(resolveSize((int) (textPaint.getTextSize() * 3), widthMeasureSpec),
				resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		background.setBounds(0, 0, getWidth(), getHeight());
		background.draw(canvas);
		int h = itemHeight();
		valueBackground.setBounds(0, h, getWidth(), 2 * h);
		valueBackground.draw(canvas);
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			// VISIBLE_ITEMS / 2 is 1, so the rows show currentItem-1, currentItem and
			// currentItem+1. On a non-cyclic wheel at index 0, the top index is -1, getItem is
			// skipped and that row stays blank.
			int index = currentItem + row - VISIBLE_ITEMS / 2;
			if (cyclic && count > 0) {
				index = ((index % count) + count) % count;
			}
			String item = index >= 0 && index < count ? adapter.getItem(index) : null;
			if (item != null) {
				// The baseline centres the text in its row because ascent is negative. For
				// example, h 60, ascent -22 and descent 6 give 38 pixels below the row's top.
				canvas.drawText(item, getWidth() / 2f,
						row * h + (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!modifyable || adapter == null) {
			// Returns true even when touches are ignored, so the event is consumed rather than
			// passed to the parent.
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives positive rows and later items. The cast truncates toward
			// zero, so with itemHeight 50 a 120-pixel drag gives 2 rows.
			int rows = (int) ((lastY - event.getY()) / itemHeight());
			if (rows != 0) {
				// Only the distance used is taken off; in the example above, 20 pixels carry over
				// to the next move.
				lastY -= rows * itemHeight();
				// On a non-cyclic wheel a step past either end is dropped whole, so a 2-row step
				// from the second-last item does not move.
				setCurrentItem(currentItem + rows);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The flag makes finished fire once for each started, even when both UP and CANCEL
			// arrive.
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
