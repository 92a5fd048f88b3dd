package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.http.PushUtils;

/**
 * A notification of the push client was tapped (sent straight to this receiver): opens the app. Any other
 * broadcast it hears (network, boot, packages) starts the push service again.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getComponent() != null) {
			PushUtils.launchMainActivity(context);
		} else {
			PushServiceHelper.startPushService(context);
		}
	}
}
