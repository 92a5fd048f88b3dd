/*
 * Answers the server's app-list request by wrapping the installed-app JSON and the next sequence
 * number, as text, into one payload and reporting it.
 */
package cn.jpush.android.http;

import android.content.Context;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.dispatch.ActionHandler;

import org.json.JSONObject;

/**
 * The server's request for the list of installed apps.
 */
public final class ServiceActions {

	private ServiceActions() {
	}

	public static void handle(Context context) {
		JSONObject report = PushUtils.buildJsonPayload(String.valueOf(JPushConfig.nextSequence()),
				PushUtils.getAppListJson(context));
		// A null payload is not reported.
		if (report != null) {
			ActionHandler.report(context, report);
		}
	}
}
