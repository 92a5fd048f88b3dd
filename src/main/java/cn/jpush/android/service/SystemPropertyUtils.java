/*
 * Calls android.os.SystemProperties.get by reflection; the one-argument form passes an empty
 * default.
 */
package cn.jpush.android.service;

import android.content.Context;

/**
 * Reads Android system properties (android.os.SystemProperties is not public API).
 */
public final class SystemPropertyUtils {

	private SystemPropertyUtils() {
	}

	public static String get(Context context, String key) {
		return get(context, key, "");
	}

	public static String get(Context context, String key, String defaultValue) {
		try {
			// Any failure, from a missing class to a failed call, returns the default instead of
			// throwing.
			return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
					.invoke(null, key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
