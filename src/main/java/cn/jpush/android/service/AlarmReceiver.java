/*
 * Receives the repeating alarm broadcast and asks PushServiceHelper to send a heartbeat, doing
 * nothing else.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The repeating alarm went off: time for a heartbeat.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushServiceHelper.sendHeartbeat(context);
	}
}
