/*
 * Keeps one Toast for the whole app, so a new message replaces the text of the one showing instead
 * of queueing another; it is built from the application context.
 */
package com.zenrorel.Control;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
	private Context context;
	private static ToastShow ts;
	private static Toast toast = null;

	private ToastShow(Context context) {
		this.context = context;
	}

	public static ToastShow getInstance(Context context) {
		if (ts == null) {
			ts = new ToastShow(context.getApplicationContext());
		}
		return ts;
	}

	/**
	 * The first call creates the toast; later calls only change its text and show it again.
	 */
	public void show(String str) {
		if (toast == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	public void closed() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
