/*
 * Builds the app's two message dialogs, both untitled, not cancelled by an outside tap and showing
 * the given text in textview_tip; they differ only in layout, and callers must call show()
 * themselves. DismissDialog closes one only when it is non-null and showing.
 */
package xx.fjnuit.pingjia.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

public class createDialogFactory {

	/**
	 * 加载Dialog
	 * @param context
	 * @return
	 */
	public static Dialog createDialog(Context context,String text){
		Dialog tipDialog = new Dialog(context,R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		tipDialog.setContentView(R.layout.loading_layout);
		tipDialog.setCanceledOnTouchOutside(false);//点击外部不取消
		// The layout must contain textview_tip, otherwise findViewById returns null and setText
		// throws.
		TextView textview_tip = (TextView) tipDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(text);
		return tipDialog;
	}
	
	/**
	 * 取消Dialog
	 * @param tipDialog
	 */
	public static void DismissDialog(Dialog tipDialog){
		if(tipDialog != null && tipDialog.isShowing()){
			tipDialog.dismiss();
		}
	}
	
	
	/**
	 * 使用Dialog加载提示信息,有按钮加载
	 */
	public static Dialog showTipDialog_tip(Context context,String tip){
		Dialog tipDialog = new Dialog(context,R.style.showdialog);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		tipDialog.setContentView(R.layout.tip_configuration);//设置布局文件
		tipDialog.setCanceledOnTouchOutside(false);//点击外部不取消
		TextView textview_tip = (TextView) tipDialog.findViewById(R.id.textview_tip);
		textview_tip.setText(tip);
		return tipDialog;
	}
	
}
