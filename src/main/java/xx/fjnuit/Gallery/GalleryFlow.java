/*
 * Turns each gallery child about a vertical axis and pushes it back by how far its centre lies
 * from the gallery's centre, measured in child widths and clamped to one width. A child a full
 * width or more to the left turns by 50 degrees and moves 120 units back, while the centred child
 * is left flat.
 */
package xx.fjnuit.Gallery;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow gallery: items away from the centre are turned and pushed back.
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {
	private Camera mCamera = new Camera();
	private static final int MAX_ROTATION = 50;
	private static final int MAX_ZOOM = -120;

	public GalleryFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getWidth() / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		// At least 1, so a child not yet laid out gives no division by zero.
		int childWidth = Math.max(child.getWidth(), 1);
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		float ratio = Math.max(-1f, Math.min(1f, (centre - childCentre)
				/ (float) childWidth));
		mCamera.save();
		Matrix matrix = t.getMatrix();
		mCamera.translate(0, 0, Math.abs(ratio) * -MAX_ZOOM);
		mCamera.rotateY(ratio * MAX_ROTATION);
		mCamera.getMatrix(matrix);
		// Shifting before and after the camera matrix makes the turn and push happen about the
		// child's centre rather than its top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		mCamera.restore();
		return true;
	}
}
