/*
 * Shows a pause dialog as soon as it is constructed. The builder first creates its AlertDialog,
 * then gives it the inflated dialog_game_vs_pause layout and shows it, so callers only need to
 * construct it.
 */
package xx.fjnuit.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import fxyy.fjnuit.Activity.R;

/**
 * @name gamevs_dialog_pause.java
 * @use 对战暂停对话框
 * 
 */
public class gamevs_dialog_pause extends AlertDialog.Builder{
	Context context;
	AlertDialog dialog;
	public gamevs_dialog_pause(Context context) {
		super(context);
		this.context=context;
		dialog=this.create();
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View textView = inflater.inflate(R.layout.dialog_game_vs_pause, null);
		
		dialog.setView(textView);
		dialog.show();
		
	}

	
}
