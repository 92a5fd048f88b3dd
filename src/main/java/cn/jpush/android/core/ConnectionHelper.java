/*
 * Runs the stages of bringing up a push connection, each reporting success so the caller can stop
 * at the first failure. loadConfig gets the server address from the saved token, and connect calls
 * PushProtocol.Connect. register then obtains a uid, and login starts a session. Results are
 * stored in JPushConfig. register also raises a static flag that the caller reads with
 * needsReschedule and lowers with clearReschedule.
 */
package cn.jpush.android.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.http.ReportThread;
import cn.jpush.android.http.StringUtils;
import cn.jpush.android.service.ConnectionConfig;
import cn.jpush.android.service.PushConnectionTask;
import cn.jpush.android.service.PushProtocol;

/**
 * The steps of opening a push connection: to the server, registered, logged in.
 */
public final class ConnectionHelper {
	public static final String CONNECTION_ID = "connection_id";
	/**
	 * Static and not volatile. Only register sets it and only clearReschedule clears it.
	 */
	private static boolean reschedule;

	private ConnectionHelper() {
	}

	/** the push server's address as fetched before; without one, it is fetched now. */
	public static ConnectionConfig loadConfig(Context context) {
		String address = JPushConfig.getToken(context);
		if (StringUtils.isEmpty(address)) {
			// The fetch is only scheduled here, so null tells the caller to try again once the
			// address has arrived.
			ReportThread.schedule(context);
			return null;
		}
		return new ConnectionConfig(address);
	}

	public static boolean connect(PushConnectionTask task, Context context, long connectionId,
			ConnectionConfig config) {
		// Short-circuits: with no config or a stopped task, PushProtocol.Connect is never called.
		// Any non-zero result counts as failure.
		return config != null && !task.isStopped()
				&& PushProtocol.Connect(connectionId, config.getHost(), config.getPort()) == 0;
	}

	public static boolean register(Context context, long connectionId, boolean skipCheck) {
		String registrationId = PushUtils.getOrCreateRegistrationId(context);
		long uid = PushProtocol.Register(connectionId, JPushConfig.getAppKey(), registrationId,
				context.getPackageName());
		// A uid of 0 or below means the server refused.
		if (uid <= 0) {
			return false;
		}
		// The registration id is saved as the password, which login later sends together with the
		// uid.
		JPushConfig.setRegistration(uid, registrationId);
		JPushConfig.setDeviceIds(PushUtils.getImei(context, ""), PushUtils.getAndroidId(context),
				PushUtils.getMacAddress2(context, ""));
		// a new registration starts the heartbeat alarm
		reschedule = true;
		return true;
	}

	public static boolean needsReschedule() {
		return reschedule;
	}

	public static void clearReschedule() {
		reschedule = false;
	}

	/** 0 logged in, below 0 failed, above 0 the server's code to come back later. */
	public static int login(Context context, long connectionId) {
		// Login fills the array with sid, server id and session id, in that order. The first and
		// last are narrowed to int by casts.
		long[] session = new long[3];
		int result = PushProtocol.Login(connectionId, JPushConfig.getUid(), JPushConfig.getPassword(), session);
		if (result == 0) {
			JPushConfig.setLogin((int) session[0], session[1], (int) session[2]);
		}
		return result;
	}

	public static void sendWithId(Message message, long connectionId) {
		// Replaces any data the message had, so the receiver finds only connection_id.
		Bundle data = new Bundle();
		data.putLong(CONNECTION_ID, connectionId);
		message.setData(data);
		message.sendToTarget();
	}
}
