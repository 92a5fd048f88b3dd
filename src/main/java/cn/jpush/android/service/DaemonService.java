/*
 * Started service that starts the push service, then stops itself.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Woken by the push clients of other apps: starts this app's push service.
 */
public class DaemonService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushServiceHelper.startPushService(this);
		stopSelf(startId);
		// Not restarted if killed; stopSelf(startId) stops only when no newer start request has
		// come.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
