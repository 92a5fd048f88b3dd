/*
 * Gathers device, OS, locale, time zone, screen and app attributes into a string map, and reports
 * it only when it differs from the last report. The map's keys all come from the shared keys
 * table. Every set of reported values is saved in one private shared-preferences file, and the
 * same file holds the device id. On its first call in a process, reportDeviceInfo rebuilds the
 * last report from that file into lastInfo. From then on it compares in memory and saves and
 * uploads only when something has changed.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.JPushConfig;

public class DeviceInfo {
	/**
	 * Table of every map key, preference key and file name used here, filled once by the static
	 * initializer; indices 0 through 18 are all in use.
	 */
	private static final String[] keys;
	private static final String tag;
	/**
	 * In-memory copy of the last reported map; null only until reportDeviceInfo first loads it
	 * from preferences, after which it stays non-null for the process.
	 */
	private static Map<String, String> lastInfo;
	/**
	 * Returns a new map holding only the attributes that came out non-empty; an attribute that is
	 * null or empty gets no entry at all.
	 */
	public static Map<String, String> collectDeviceInfo(Context context) {
		context.getPackageManager();
		context.getPackageName();

		Map<String, String> info = new HashMap<String, String>();
		String systemInfo = null, deviceInfo = null, resolution = null, sdk = null, appId = null, resVersion = null, androidId = null, packageNameStr = null, osVersion = null, model = null, language = null, timeZone = null;
		
		// Fields are read in order, so an exception keeps the values already read and leaves every
		// later one null, which drops those entries from the map.
		try {
			systemInfo = PushUtils.readSystemInfo();
			deviceInfo = PushUtils.getDeviceInfo(context, "");
			// Formats the screen diagonal from PushUtils with the DecimalFormat pattern held in
			// keys[2].
			resolution = new DecimalFormat(keys[2]).format(PushUtils.getScreenSizeInches(context));
			sdk = JPushConfig.getSdk();
			appId = JPushConfig.getAppId();
			androidId =  "" + BuildConfigInfo.androidId;
			resVersion = BuildConfigInfo.resVersion;
			// replaceAll treats keys[13] as a regular expression and removes each match from the
			// resource version.
			resVersion = resVersion.replaceAll(keys[13], "");
			osVersion = "" + Build.VERSION.RELEASE;
			packageNameStr = keys[8];
			model = Build.MODEL;
			language = context.getResources().getConfiguration().locale.toString();
			// 时区信息
			long timeZoneRawOffset = TimeZone.getDefault().getRawOffset() / 3600000;
			// The raw offset in milliseconds is divided as an integer by 3600000, which truncates
			// toward zero. A +5:30 zone gives 19800000 / 3600000 = 5, and -3:30 gives -3. All
			// three branches produce the same decimal string.
			if (timeZoneRawOffset > 0) {
				timeZone = "" + timeZoneRawOffset;
			} else if (timeZoneRawOffset < 0) {
				timeZone = "" + timeZoneRawOffset;
			} else {
				timeZone = "" + timeZoneRawOffset;
			}
		} catch (Exception e) {
			e.getMessage();
			Logger.error();
		}

		// Each put is guarded by the same empty check that reportDeviceInfo applies when it
		// rebuilds the saved map, so a fresh map and a saved one can be compared with equals.
		if (!StringUtils.isEmpty(systemInfo)) {
			info.put(keys[4], systemInfo);
		}
		if (!StringUtils.isEmpty(deviceInfo)) {
			info.put(keys[14], deviceInfo);
		}

		if (!StringUtils.isEmpty(sdk)) {
			info.put(keys[10], sdk);
		}
		if (!StringUtils.isEmpty(appId)) {
			info.put(keys[0], appId);
		}
		if (!StringUtils.isEmpty(androidId)) {
			info.put(keys[9], androidId);
		}
		if (!StringUtils.isEmpty(resVersion)) {
			info.put(keys[11], resVersion);
		}
		if (!StringUtils.isEmpty(osVersion)) {
			info.put(keys[5], osVersion);
		}
		if (!StringUtils.isEmpty(language)) {
			info.put(keys[12], language);
		}
		if (!StringUtils.isEmpty(timeZone)) {
			info.put(keys[7], timeZone);
		}
		if (!StringUtils.isEmpty(packageNameStr)) {
			info.put(keys[1], packageNameStr);
		}
		if (!StringUtils.isEmpty(model)) {
			info.put(keys[6], model);
		}
		if (!StringUtils.isEmpty(resolution)) {
			info.put(keys[3], resolution);
		}
		return info;
	}

	/**
	 * Writes the id with commit under keys[1], the key saveInfo also uses for the package value,
	 * so a later changed report overwrites it.
	 */
	public static void setDeviceId(Context context, String deviceId) {
		SharedPreferences sPref = context.getSharedPreferences(keys[15],
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPref.edit();
		editor.putString(keys[1], deviceId);
		editor.commit();
	}

	/**
	 * Copies every entry into the shared preferences file and commits once; a null or empty map
	 * writes nothing and does not touch the file.
	 */
	private static void saveInfo(Context context, Map<String, String> info) {

		if (info == null) {
			return;
		}
		Set<String> keys = info.keySet();
		if (keys != null && keys.size() > 0) {
			SharedPreferences sPref = context.getSharedPreferences(
					DeviceInfo.keys[15], android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sPref.edit();
			Iterator<String> keysit = keys.iterator();
			while (keysit.hasNext()) {
				String key = keysit.next();
				editor.putString(key, info.get(key));
			}
			editor.commit();
		}
	}

	public static String getDeviceId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				keys[15], Context.MODE_PRIVATE);
		return sharedPreferences.getString(keys[1], null);
	}

	/**
	 * Returns at once if reporting is switched off in the config or if nothing could be collected.
	 * Otherwise it uploads the collected map only when it differs from lastInfo.
	 */
	public static void reportDeviceInfo(Context context) {
		Logger.trace();
		if (!JPushConfig.isReportEnabled()) {
			return;
		}

		Map<String, String> deviceInfoMap = DeviceInfo
				.collectDeviceInfo(context);
		if (deviceInfoMap == null || deviceInfoMap.isEmpty()) {
			return;
		}
		boolean isInfoChanged = true;
		// Rebuilds the last report from the twelve saved keys with the same empty filtering. If
		// nothing was saved, an empty map is stored here, so the file is read only once.
		if (DeviceInfo.lastInfo == null) {
			Map<String, String> tlastInfo = new HashMap<String, String>();

			String systemInfo = null, deviceInfo = null, resolution = null, sdk = null, appId = null, androidId = null, resVersion = null, osVersion = null, language = null, timeZone = null, packageNameStr = null, model = null;

			SharedPreferences sPref = context.getSharedPreferences(
					keys[15], Context.MODE_PRIVATE);
			systemInfo = sPref.getString(keys[4], null);
			deviceInfo = sPref.getString(keys[14], null);
			sdk = sPref.getString(keys[10], null);
			appId = sPref.getString(keys[0], null);
			androidId = sPref.getString(keys[9], null);
			resVersion = sPref.getString(keys[11], null);
			language = sPref.getString(keys[12], null);
			osVersion = sPref.getString(keys[5], null);
			timeZone = sPref.getString(keys[7], null);
			packageNameStr = sPref.getString(keys[1], null);
			model = sPref.getString(keys[6], null);
			resolution = sPref.getString(keys[3], null);
			if (!StringUtils.isEmpty(systemInfo)) {
				tlastInfo.put(keys[4], systemInfo);
			}
			if (!StringUtils.isEmpty(deviceInfo)) {
				tlastInfo.put(keys[14], deviceInfo);
			}
			if (!StringUtils.isEmpty(sdk)) {
				tlastInfo.put(keys[10], sdk);
			}
			if (!StringUtils.isEmpty(appId)) {
				tlastInfo.put(keys[0], appId);
			}
			if (!StringUtils.isEmpty(androidId)) {
				tlastInfo.put(keys[9], androidId);
			}
			if (!StringUtils.isEmpty(resVersion)) {
				tlastInfo.put(keys[11], resVersion);
			}
			if (!StringUtils.isEmpty(osVersion)) {
				tlastInfo.put(keys[5], osVersion);
			}
			if (!StringUtils.isEmpty(language)) {
				tlastInfo.put(keys[12], language);
			}
			if (!StringUtils.isEmpty(timeZone)) {
				tlastInfo.put(keys[7], timeZone);
			}
			if (!StringUtils.isEmpty(packageNameStr)) {
				tlastInfo.put(keys[1], packageNameStr);
			}
			if (!StringUtils.isEmpty(model)) {
				tlastInfo.put(keys[6], model);
			}
			if (!StringUtils.isEmpty(resolution)) {
				tlastInfo.put(keys[3], resolution);
			}
			DeviceInfo.lastInfo = tlastInfo;
		}
		// Map.equals compares entries regardless of order. An empty lastInfo skips the check, so
		// the first report after install always goes out.
		if (DeviceInfo.lastInfo != null && !DeviceInfo.lastInfo.isEmpty()) {
			if (deviceInfoMap.equals(DeviceInfo.lastInfo)) {
				isInfoChanged = false;
			}
		}

		// lastInfo and the preferences are updated before the JSON is built, so a JSONException
		// still counts these values as reported and they are not retried.
		if (isInfoChanged) {
			DeviceInfo.lastInfo = deviceInfoMap;
			saveInfo(context, deviceInfoMap);
			try {
				JSONObject jo = new JSONObject(deviceInfoMap);
				jo.put(DeviceInfo.keys[16], JPushConfig.getReportTag());
				jo.put(
						DeviceInfo.keys[18],
						DeviceInfo.keys[17]);
				// The object sent carries the device entries plus the report tag under keys[16]
				// and the fixed keys[18] to keys[17] pair.
				JsonFileCache.uploadObject(context, jo);
			} catch (JSONException e) {
				e.getMessage();
				Logger.error();
			}
		}
	}

	// XOR-decodes an obfuscated string constant with a rotating five-value key.
	private static String decode(String s) {
		char[] c = s.toCharArray();
		int j = 0;
		// Each char is XORed with one of five key values chosen by j % 5, so the sixth char reuses
		// the first key value; applying XOR twice restores the input.
		do {
			int k;
			switch (j % 5) {
			case 0:
				k = 64;
				break;
			case 1:
				k = 41;
				break;
			case 2:
				k = 69;
				break;
			case 3:
				k = 16;
				break;
			default:
				k = 51;
				break;
			}
			c[j] = (char) (c[j] ^ k);
			j++;
		} while (j < c.length);
		// intern returns the pooled instance, so equal results share one String object.
		return new String(c).intern();
	}

	static {
		// Runs once when the class loads and fills keys before any static method can use it.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[19];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		keys = decoded;

		tag = DeviceInfo.class.getSimpleName();

		lastInfo = null;
	}
}
