/*
 * Turns a delivered message into a PushMessage and starts the download that carries a message and
 * its file to the app. parse sets msgId and package name first, so they are filled even when the
 * body is not JSON. process copies the parsed fields into a DownloadRequest for the download
 * service.
 */
package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jpush.android.data.DownloadRequest;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.PushServiceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the body of a delivered message: a JSON object, or else plain text.
 */
public final class MessageBuilder {

	private MessageBuilder() {
	}

	public static PushMessage parse(Context context, String message, String packageName, String category,
			String msgId) {
		PushMessage pushMessage = new PushMessage();
		pushMessage.msgId = msgId;
		pushMessage.packageName = packageName;
		try {
			// For a JSON body, missing string keys become empty strings, a missing type becomes 0
			// and a missing custom flag false, as the org.json opt methods return.
			JSONObject json = new JSONObject(message);
			pushMessage.title = json.optString("title");
			pushMessage.body = json.optString("content");
			pushMessage.extra = json.optString("extras");
			pushMessage.url = json.optString("url");
			pushMessage.type = json.optInt("type");
			pushMessage.isCustom = json.optBoolean("custom");
		} catch (JSONException e) {
			// Text that is not a JSON object becomes the body as it stands; title, extra and url
			// are left unset.
			pushMessage.body = message;
		}
		return pushMessage;
	}

	// a message that comes with a file: fetched first, then handed on
	public static void process(Context context, PushMessage message) {
		DownloadRequest request = new DownloadRequest();
		request.msgId = message.msgId;
		request.packageName = message.packageName;
		request.title = message.title;
		request.message = message.body;
		request.extras = message.extra;
		request.url = message.url;
		PushServiceHelper.startDownload(context, request);
	}
}
