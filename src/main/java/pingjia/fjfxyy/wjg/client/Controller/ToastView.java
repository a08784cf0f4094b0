/*
 * Shows short centered toasts with a custom layout through one static Toast shared by every
 * instance. The first construction builds that toast with its context and inflates toast_view.
 * Later constructions only change its text. show() shows the shared toast and cancel() hides it.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

public class ToastView {
	/**
	 * Static, so the toast keeps the context of the first construction and each new text replaces
	 * the last.
	 */
	private static Toast toast = null;

	public ToastView(Context context, String tip) {
		TextView t;
		if (toast == null) {
			toast = new Toast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			View view = LayoutInflater.from(context).inflate(
					R.layout.toast_view, null);
			toast.setView(view);
			t = (TextView) view.findViewById(R.id.toast_text);
		} else {
			// Reuses the existing view, so a new context passed here is not used.
			t = (TextView) toast.getView().findViewById(R.id.toast_text);
		}
		t.setText(tip);
	}

	public ToastView(Context context, int resId) {
		TextView t;
		if (toast == null) {
			toast = new Toast(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			View view = LayoutInflater.from(context).inflate(
					R.layout.toast_view, null);
			toast.setView(view);
			t = (TextView) view.findViewById(R.id.toast_text);
		} else {
			t = (TextView) toast.getView().findViewById(R.id.toast_text);
		}
		t.setText(resId);
	}

	/**
	 * Shows the shared toast with whatever text the latest construction set.
	 */
	public void show() {
		toast.show();
	}

	/**
	 * Does nothing if no ToastView has been constructed yet.
	 */
	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
