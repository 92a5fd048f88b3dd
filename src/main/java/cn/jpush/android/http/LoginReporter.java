/*
 * Sends the statistics server a JSON record of the uid and the current time, then saves that same
 * time as the last login report.
 */
package cn.jpush.android.http;

import android.content.Context;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.dispatch.ActionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the statistics server, once a day, that the device is logged in to the push server.
 */
public final class LoginReporter {

	private LoginReporter() {
	}

	public static void report(Context context) {
		long now = System.currentTimeMillis();
		try {
			ActionHandler.report(context, new JSONObject().put("uid", JPushConfig.getUid()).put("login_time", now));
			// Saved only after report returns; if building the JSON throws, nothing is saved.
			JPushConfig.setLoginReportTime(context, now);
		} catch (JSONException e) {
			Logger.jsonError();
		}
	}
}
