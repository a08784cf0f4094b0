/*
 * Both methods build an untitled dialog in the showdialog style that does not close on an outside
 * touch, load a layout, and put the tip into its textview_tip view. Neither method shows the
 * dialog, so the caller must call show().
 */
package xx.fjnuit.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

/**
 * @name createDialogFactory.java
 * @use 提示对话款
 * 
 */
public class createDialogFactory {

	
	/**
	 * The loading_layout must hold a view with id textview_tip, or findViewById returns null and
	 * setText fails.
	 */
	public static Dialog createDialog(final Context context,String tip) {
		
		Dialog proDialog = new Dialog(context, R.style.showdialog);
		proDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		proDialog.setContentView(R.layout.loading_layout);
		proDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip = (TextView) proDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);	
		return proDialog;
		
	}
	
	/**
	 * Same steps as createDialog but with the tip_configuration layout; updateTipDialog shows it
	 * while patch data is being configured.
	 */
	public static Dialog showTipDialog_tip(final Context context,String tip) {
		
		Dialog proDialog = new Dialog(context, R.style.showdialog);
		proDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		proDialog.setContentView(R.layout.tip_configuration);
		proDialog.setCanceledOnTouchOutside(false);
		TextView textview_tip = (TextView) proDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);	
		return proDialog;
	}

	
	
}
