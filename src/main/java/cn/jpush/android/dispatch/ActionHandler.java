/*
 * Sends report JSON to the statistics upload cache and acts on server commands. Every report path
 * ends in report, which hands the object to JsonFileCache. reportState runs at most once a day
 * unless forced, and handle holds one payload in JPushConfig until the network is up. handleReset
 * forgets the registration and clears the upload cache.
 */
package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.http.JsonFileCache;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.http.ReportThread;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports of the push client to its statistics server, and the server's refresh and reset commands.
 */
public final class ActionHandler {

	private ActionHandler() {
	}

	public static void report(Context context, JSONObject report) {
		JsonFileCache.uploadObject(context, report);
	}

	// what became of a message: shown, opened, handed to the app...
	public static void reportAction(String msgId, int code, Context context) {
		JSONObject report = PushUtils.buildJsonPayload(String.valueOf(code), msgId);
		// A null from buildJsonPayload is dropped.
		if (report != null) {
			report(context, report);
		}
	}

	public static void reportState(Context context, boolean force, String tag, boolean silent, boolean debug) {
		if (!force && !JPushConfig.isStateReportDue()) {
			return;
		}
		try {
			JSONObject state = new JSONObject().put("uid", JPushConfig.getUid()).put("tag", tag)
					.put("silent", silent).put("debug", debug);
			report(context, state);
			// Marked only after report returns, so a JSON error leaves the next call still due.
			JPushConfig.markStateReported();
		} catch (JSONException e) {
			Logger.jsonError();
		}
	}

	// reports the payload, or the one kept back, once the network is there
	public static void handle(Context context, String payload) {
		if (payload != null) {
			// Only one payload is kept: a new one replaces any older one still waiting.
			JPushConfig.setPendingAction(payload);
		}
		if (!JPushConfig.isActionPending() || !PushUtils.isNetworkConnected(context)) {
			return;
		}
		try {
			// The payload is taken before parsing, so malformed JSON is logged and dropped, not
			// retried.
			report(context, new JSONObject(JPushConfig.takePendingAction()));
		} catch (JSONException e) {
			Logger.jsonError();
		}
	}

	public static void handleRefresh(Context context) {
		ReportThread.schedule(context);
	}

	public static void handleReset(Context context) {
		// Clearing uid and session means the next connection registers anew.
		JPushConfig.clearRegistration();
		JsonFileCache.resetCache(context);
	}
}
