/*
 * Publishes the push connection state to the rest of the client and the app, and hands out
 * sequence numbers from one shared counter.
 */
package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.RuntimeConfig;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.service.ConnectMode;

/**
 * The state of the push connection, told to the app as it changes.
 */
public final class ConnectionStatus {
	private static short sequence;

	private ConnectionStatus() {
	}

	public static void update(Context context, ConnectMode mode) {
		RuntimeConfig.current = mode;
		// Only mode a is broadcast as connected; mode b broadcasts false.
		PushUtils.broadcastConnectionState(context, mode == ConnectMode.a);
	}

	/**
	 * The counter is pre-incremented under the class lock, so the first call returns 1, and after
	 * 32767 the next value is -32768.
	 */
	public static synchronized short nextSequence() {
		return ++sequence;
	}

	// no reconnecting once the push service is gone
	public static boolean isSuspended() {
		return !BuildConfigInfo.serviceRunning;
	}
}
