package com.ds;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 蓝牙调试界面的数据日志适配器: one text block per row, shown in the given layout (a TextView).
 */
public class TextAdapter extends ArrayAdapter<String> {

	public TextAdapter(Context context, int resource) {
		super(context, resource);
	}
}
