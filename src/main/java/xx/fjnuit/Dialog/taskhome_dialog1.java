/*
 * Shows the first task-home dialog as soon as it is constructed. The builder creates its
 * AlertDialog, sets the inflated dialog_task_home01 layout as its view and shows it.
 */
package xx.fjnuit.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import fxyy.fjnuit.Activity.R;

/**
 * @name taskhome_dialog1.java
 * @use 任务主页对话框
 * 
 */
public class taskhome_dialog1 extends AlertDialog.Builder{
	Context context;
	AlertDialog dialog;
	public taskhome_dialog1(Context context) {
		super(context);
		this.context=context;
		dialog=this.create();
		LayoutInflater inflater = LayoutInflater.from(context);
		View textView = inflater.inflate(R.layout.dialog_task_home01, null);
		
		dialog.setView(textView);
		dialog.show();	
	}
}
