/*
 * Shows short toasts with a custom rectangular layout through one static Toast that every instance
 * shares. The first constructor call builds the Toast and its view from the application context.
 * Later calls only find the same TextView again and change its text and color, so a new message
 * replaces the one on screen. show displays the shared toast, cancel hides it, and dispose also
 * drops it so the next constructor inflates a fresh view.
 */
package com.ds;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

public class ToastRectView {
	/**
	 * custom toast content view
	 */
    public static Toast toast;
    
	public ToastRectView(Context context,int resId){
		this(context, context.getString(resId), -1);
	}
	public ToastRectView(Context context,String content){
		this(context, content, -1);
	}
	public ToastRectView(Context context,int resId,int colorId){
		this(context, context.getString(resId), colorId);
	}
	public ToastRectView(Context context,String content,int colorId){
		TextView textView;
		// The toast is built from the application context, so the static field does not hold an
		// Activity context.
		if (toast == null) {
			toast=new Toast(context.getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			View v = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.bt_toast_rect_view, null);
			toast.setView(v);
			textView = (TextView) v.findViewById(R.id.toast_text);
		}else {
			textView = (TextView) toast.getView().findViewById(R.id.toast_text);
		}
		// The layout must contain a TextView with id toast_text. Otherwise a
		// Resources.NotFoundException is thrown.
		if (textView == null) {
			throw new Resources.NotFoundException("toast textview -> @+id/toast_view ");
		}
		textView.setText(content);
		// A colorId of -1 selects white. Any other value is read as a color resource id.
		textView.setTextColor(colorId==-1 ? 
				ContextCompat.getColor(context, R.color.white):
					ContextCompat.getColor(context, colorId));
	}

	public void show(){
		// A zero offset leaves the toast's gravity and position unchanged.
		show(0);
	}

	private void show(int yOffset) {
		if (toast != null) {
			if (yOffset!=0) {
				toast.setGravity(toast.getGravity(), toast.getXOffset(), yOffset);
			}
			toast.show();
		}
	}
	
	public static void cancel(){
		if (toast!=null) {
			toast.cancel();
		}
	}
	
	/**
	 * Setting the field to null makes the next constructor rebuild the toast and its layout.
	 */
	static void dispose(){
		if (toast!=null) {
			toast.cancel();
			toast=null;
		}
	}
}
