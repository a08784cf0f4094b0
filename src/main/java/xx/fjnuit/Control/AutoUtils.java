/*
 * setSize stores two static ratios: screen width to design width, and usable height to design
 * height. auto then walks the content view tree, multiplying each fixed size, margin and padding
 * by those ratios and text by the smaller of the two. Since auto multiplies current values,
 * running it twice on the same tree scales it twice.
 */
package xx.fjnuit.Control;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a screen laid out for a design size (e.g. 1024x768) to the device: setSize before
 * setContentView records the ratio, auto after it scales the sizes, margins, paddings and text
 * of every view of the content.
 */
public class AutoUtils {
	private static float scaleX = 1f, scaleY = 1f;

	public static void setSize(Activity act, boolean hasStatusBar,
			int designWidth, int designHeight) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		if (hasStatusBar) {
			int id = act.getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			// getIdentifier returns 0 when the resource is absent, and then the full height is
			// used.
			if (id > 0)
				height -= act.getResources().getDimensionPixelSize(id);
		}
		// For example, a 1280-pixel-wide screen and a design width of 1024 give scaleX 1.25.
		scaleX = dm.widthPixels / (float) designWidth;
		scaleY = height / (float) designHeight;
	}

	public static void auto(Activity act) {
		View content = act.findViewById(android.R.id.content);
		if (content != null)
			auto(content);
	}

	private static void auto(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			// Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
			// their meaning.
			if (lp.width > 0)
				lp.width = (int) (lp.width * scaleX);
			if (lp.height > 0)
				lp.height = (int) (lp.height * scaleY);
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
				mp.leftMargin = (int) (mp.leftMargin * scaleX);
				mp.rightMargin = (int) (mp.rightMargin * scaleX);
				mp.topMargin = (int) (mp.topMargin * scaleY);
				mp.bottomMargin = (int) (mp.bottomMargin * scaleY);
			}
			view.setLayoutParams(lp);
		}
		view.setPadding((int) (view.getPaddingLeft() * scaleX),
				(int) (view.getPaddingTop() * scaleY),
				(int) (view.getPaddingRight() * scaleX),
				(int) (view.getPaddingBottom() * scaleY));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// Using the smaller ratio keeps text from outgrowing either axis; with scaleX 1.25 and
			// scaleY 1.0, text stays at 1.0 times its size.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize()
					* Math.min(scaleX, scaleY));
		}
		// Children are scaled after their parent, each exactly once per call.
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++)
				auto(vg.getChildAt(i));
		}
	}
}
