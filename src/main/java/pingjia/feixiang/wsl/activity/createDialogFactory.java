/*
 * Static helpers that build title-less dialogs in the showdialog style that stay open on outside
 * touches, with a message put in their textview_tip. The two builders differ only in layout, and
 * neither shows its dialog: the caller calls show(). DismissDialog closes a dialog only if it
 * exists and is showing.
 */
package pingjia.feixiang.wsl.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

public class createDialogFactory {

	public static Dialog createDialog(Context mContext, String message) {
		Dialog tipDialog = new Dialog(mContext, R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipDialog.setContentView(R.layout.loading_layout);
		tipDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip = (TextView) tipDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(message);
		return tipDialog;
	}

	/**
	 * Does nothing on null or on a dialog that isn't showing, so repeat or early calls are
	 * harmless.
	 */
	public static void DismissDialog(Dialog tipDialog) {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
	}

	public static Dialog showTipDialog_tip(Context mContext, String tip) {
		Dialog tipDialog = new Dialog(mContext, R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipDialog.setContentView(R.layout.tip_configuration);
		tipDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip = (TextView) tipDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);
		return tipDialog;
	}
}
