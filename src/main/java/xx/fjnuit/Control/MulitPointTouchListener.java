/*
 * Keeps a working matrix and a savedMatrix snapshot. Each move starts from the snapshot and
 * applies the full finger movement since the gesture began, so small steps are not added up. mode
 * goes to DRAG on the first finger, to ZOOM when a second finger lands more than 10 pixels away,
 * and to NONE when any finger lifts. The gesture state belongs to the instance, so views sharing
 * one instance share one gesture.
 */
package xx.fjnuit.Control;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of a page ImageView: one finger drags the image, two fingers pinch-zoom it
 * around their midpoint, by changing the view's image matrix. gintama holds the full-size page
 * bitmap that the page screen measures its zoom limits against.
 */
public class MulitPointTouchListener implements View.OnTouchListener {
	public static Bitmap gintama;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;

	public MulitPointTouchListener() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// setImageMatrix only takes effect with the MATRIX scale type.
		view.setScaleType(ImageView.ScaleType.MATRIX);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix lets a new drag continue from wherever the
			// image was left.
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers 10 pixels apart or closer start no zoom, which also keeps oldDist away from
			// zero as a divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After one of two fingers lifts, the other finger's moves are ignored until a new
			// ACTION_DOWN.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers moving from 100 to 150 pixels apart give scale 1.5
					// around the starting midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		// The matrix is written on every event, including UP, so the image stays where the gesture
		// left it.
		view.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}
}
