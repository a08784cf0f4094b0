/*
 * Service stub: onBind returns null, so no binder reaches clients, and showAlertView does nothing.
 */
package com.zennotec.conn.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BTService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * 弹出提示信息
	 */
	public void showAlertView() {
		return;
	}
}
