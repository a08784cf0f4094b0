package com.zenrorel.Core;

import android.content.Context;
import android.view.View;

/**
 * 通用面板: the view the sight-singing and rhythm staves are drawn on; fangda() redraws it after
 * a change of size or content.
 */
public abstract class General_Panel extends View {

	public General_Panel(Context context) {
		super(context);
	}

	public abstract void fangda();
}
