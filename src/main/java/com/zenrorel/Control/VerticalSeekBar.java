/*
 * A SeekBar turned upright by swapping width and height in measuring and layout and by rotating
 * the canvas a quarter turn, so the stock horizontal drawing runs bottom to top. Touches are read
 * here instead of by the superclass: trackTouch maps the finger's y to progress and reports it to
 * the bar's own listener, with start and stop calls around each drag.
 */
package com.zenrorel.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直进度条 (0..100, bottom to top) of the speed and volume pop-ups. It reports to its own
 * listener, which gets this bar; setProgress does not call the listener.
 */
public class VerticalSeekBar extends SeekBar {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress,
				boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener mListener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		mListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes the sizes swapped so the superclass lays out its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// Rotating and then shifting by the height maps the horizontal track onto the view from
		// bottom to top.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Re-running the size change moves the thumb to the new progress.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mListener != null)
				mListener.onStartTrackingTouch(this);
			trackTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			trackTouch(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			trackTouch(event);
			if (mListener != null)
				mListener.onStopTrackingTouch(this);
			break;
		}
		return true;
	}

	private void trackTouch(MotionEvent event) {
		int h = getHeight() - getPaddingLeft() - getPaddingRight();
		if (h <= 0)
			return;
		float y = Math.max(0, Math.min(h, event.getY() - getPaddingRight()));
		// Example: max 100, track height 200, finger 50 px below the top padding gives 100 - 25 =
		// 75; the top end gives max, the bottom 0.
		int progress = getMax() - (int) (getMax() * y / h);
		super.setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
		if (mListener != null)
			mListener.onProgressChanged(this, getProgress(), true);
	}
}
