/*
 * Tells its two uses apart by the intent's component: an explicit intent has one, and an implicit
 * broadcast to a receiver registered at run time has none.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.http.PushUtils;

/**
 * A notification of the push client was tapped (an intent sent to this receiver as declared): opens the app.
 * Registered at run time instead (network, boot, packages), it starts the push service again.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getComponent() != null) {
			// Opens this app's own package, with null as the third argument.
			PushUtils.startAppActivity(context, context.getPackageName(), null);
		} else {
			PushServiceHelper.startPushService(context);
		}
	}
}
