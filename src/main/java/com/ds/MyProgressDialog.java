/*
 * Wraps a styled Dialog whose content is an inflated loading layout with one tip TextView. The
 * constructor hides the tip when the title is null or empty, and updateMessage later replaces it
 * only with non-empty text. lock turns off both cancel paths. dismiss hides the dialog if it is
 * showing and resets the tip to the default connecting text, so the instance can be shown again.
 */
package com.ds;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

public class MyProgressDialog {
	
	public Dialog mDialog;
	private Context mContext;
	private TextView mText;

	public MyProgressDialog(Context context, String title){
		LayoutInflater inflater = LayoutInflater.from(context);
		
		mContext = context;
		View view = inflater.inflate(R.layout.updateapkloading_layout, null);
		mText = (TextView) view.findViewById(R.id.textview_tip);
		// An empty title collapses the tip with GONE. Later updateMessage calls set its text but
		// do not make it visible again.
		if (title==null||title.length()==0) {
			mText.setVisibility(View.GONE);
		}else {
			mText.setText(title);
		}
		mDialog = new Dialog(context,R.style.showdialog);
		mDialog.setContentView(view);
	}
	
	/**
	 * Resolves the string resource and passes it to the String constructor.
	 */
	public MyProgressDialog(Context context,int id){
		this(context, context.getString(id));
	}
	public void updateMessage(int id){
		updateMessage(mContext.getString(id));
	}
	public void updateMessage(String str){
		// Null or empty strings are ignored, so the current tip stays on screen.
		if (mText != null && !TextUtils.isEmpty(str)) {
			mText.setText(str);
		}
	}
	/**
	 * show
	 */
	public void show(){
		mDialog.show();
	}
	
	public boolean isShowing(){
		return mDialog!=null ? mDialog.isShowing() : false;
	}
	
	/**
	 * After this, the back key and touches outside the dialog no longer close it. Only dismiss
	 * does.
	 */
	public void lock(){
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	
	public void setCanceledOnTouchOutside(boolean cancel){
		mDialog.setCanceledOnTouchOutside(cancel);
	}
	
	public void setCancelable(boolean cancel){
		mDialog.setCancelable(cancel);
	}
	
	/**
	 * dismiss dialog
	 */
	public void dismiss(){
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
		if (mText != null) {
			// The reset runs even when the dialog was not showing.
			mText.setText("建立连接...");
		}
	}
}
