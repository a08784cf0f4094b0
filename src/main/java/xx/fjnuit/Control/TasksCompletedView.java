package xx.fjnuit.Control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fxyy.fjnuit.Activity.R;

/**
 * Ring progress view (styleable TasksCompletedView: radius, strokeWidth, circleColor,
 * ringColor): a filled circle with a ring drawn around it. The bookshelf only declares a field
 * of this type and never sets a progress, so none is kept.
 */
public class TasksCompletedView extends View {
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private float strokeWidth;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
		radius = a.getDimension(R.styleable.TasksCompletedView_radius, 40);
		strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 6);
		circlePaint.setColor(a.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF));
		ringPaint.setColor(a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFF39A0E0));
		a.recycle();
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f;
		canvas.drawCircle(x, y, radius, circlePaint);
		canvas.drawCircle(x, y, radius + strokeWidth / 2, ringPaint);
	}
}
