/*
 * Builds small action-and-tag objects, so buildAddJson("vip") yields {"action":"add","tag":"vip"}.
 */
package cn.jpush.android.service;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reports that a tag was added or taken away.
 */
public final class TagAliasJson {

	private TagAliasJson() {
	}

	private static JSONObject build(String action, String tag) {
		try {
			return new JSONObject().put("action", action).put("tag", tag);
		} catch (JSONException e) {
			// Callers get null when building fails and must handle it.
			return null;
		}
	}

	public static JSONObject buildAddJson(String tag) {
		return build("add", tag);
	}

	public static JSONObject buildDeleteJson(String tag) {
		return build("delete", tag);
	}
}
