package com.sydelor.Data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by GameCenterMain.onDestroy with the extra "uid" of a PK game that was left before its
 * result was sent, to release that competitor on the game server. The server has no operation
 * for this (WebServiceLink names none), so the service only logs the uid and stops.
 */
public class WebLinkService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int uid = intent == null ? 0 : intent.getIntExtra("uid", 0);
		System.out.println("WebLinkService uid:" + uid);
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
