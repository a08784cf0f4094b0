/*
 * Draws a pill-shaped on/off switch whose knob sits on the left when off and on the right when on.
 * A click flips nowStatus, redraws, and then reports the new state to the single
 * OnChangedListener, if one is set.
 */
package fxyy.fjnuit.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关（节拍器设置和护眼闹钟的开关）。点击切换状态并通知监听器；
 * setChecked 只改变显示，不通知监听器。
 */
public class metronome_setting_view_WiperSwitch extends View implements View.OnClickListener {

	public interface OnChangedListener {
		void OnChanged(metronome_setting_view_WiperSwitch wiperSwitch, boolean checkState);
	}

	private boolean nowStatus = false;
	private OnChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public metronome_setting_view_WiperSwitch(Context context) {
		this(context, null);
	}

	public metronome_setting_view_WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view registers itself as its own click listener. Calling setOnClickListener from
		// outside would replace it and stop the toggling.
		setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// The default size is 64×32 dp, honoured unless the parent forces a size. For example, at
		// density 2 it asks for 128×64 px.
		setMeasuredDimension(resolveSize((int) (64 * d), widthMeasureSpec),
				resolveSize((int) (32 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		rect.set(0, 0, w, h);
		paint.setColor(nowStatus ? Color.rgb(76, 175, 80) : Color.GRAY);
		// A corner radius of half the height rounds both ends into a semicircle.
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob's centre is h/2 from the chosen end, and its radius leaves a 2 px margin. For
		// example, with w=128 and h=64, "on" puts the centre at x=96 with radius 30.
		canvas.drawCircle(nowStatus ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}

	@Override
	public void onClick(View v) {
		nowStatus = !nowStatus;
		// The redraw is requested before the listener runs, so the new position shows even if the
		// listener acts slowly or changes other views.
		invalidate();
		if (listener != null) {
			listener.OnChanged(this, nowStatus);
		}
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public void setChecked(boolean checked) {
		nowStatus = checked;
		invalidate();
	}
}
