/*
 * Central store for the push client's settings and session state, in two kinds. Static fields live
 * only as long as the process: uid, password, the login session, device ids, report timers and the
 * pending action. Other values go through the private SharedPreferences file named by PREFS and
 * outlive the process. Connection code calls setRegistration after registering and setLogin after
 * logging in, and clearRegistration and resetState void those. Several getters only pass through
 * to BuildConfigInfo, PushService, PushUtils or ReportThread, so getAppId and getSdkVersion return
 * null until BuildConfigInfo has been initialized.
 */
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.jpush.android.dispatch.ActionHandler;
import cn.jpush.android.http.AesCipher;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.http.ReportThread;
import cn.jpush.android.service.PushService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings and state of the push client. What is read without a context lives for the process (the
 * connection and device state); what is read with one is kept in the client's preferences.
 */
public final class JPushConfig {
	private static final String PREFS = "cn.jpush.android.config";
	private static final int HEARTBEAT_INTERVAL = 290;
	private static final int PROTOCOL_VERSION = 1;
	/**
	 * One day in milliseconds, 86,400,000: the minimum gap between state reports, login reports
	 * and tag syncs.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	/**
	 * Set once when the class loads, so getReportStartTime gives the time this class was first
	 * used in the process, not the time of any report.
	 */
	private static final long startTime = System.currentTimeMillis();

	private static long uid;
	private static String password;
	private static int sid;
	private static long serverId;
	private static int sessionId;
	private static String appKey;
	private static String deviceId;
	private static String deviceTag;
	private static String imei;
	private static String androidId;
	private static String mac;
	private static String savedPackageName;
	private static String reportHost;
	private static boolean reportEnabled = true;
	private static String pendingAction;
	private static long stateReportTime;
	private static long tagSyncTime;
	private static long sequence;

	private JPushConfig() {
	}

	/**
	 * Always goes through the application context, so callers may pass an activity or service
	 * context. MODE_PRIVATE keeps the file to this app.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	// registration and login

	public static long getUid() {
		return uid;
	}

	public static String getPassword() {
		return password;
	}

	public static int getSid() {
		return sid;
	}

	public static long getServerId() {
		return serverId;
	}

	public static int getSessionId() {
		return sessionId;
	}

	/**
	 * Called after a successful registration. PushSettings.isRegistered compares uid with 0, so a
	 * zero uid counts as unregistered.
	 */
	public static void setRegistration(long newUid, String newPassword) {
		uid = newUid;
		password = newPassword;
	}

	public static void setLogin(int newSid, long newServerId, int newSessionId) {
		sid = newSid;
		serverId = newServerId;
		sessionId = newSessionId;
	}

	// a new server address voids the login session
	public static void resetState() {
		// Only the session fields are zeroed. uid and password survive, so the client can log in
		// again without registering again.
		setLogin(0, 0L, 0);
	}

	public static void clearRegistration() {
		// Zeroing uid as well makes PushSettings.isRegistered false, so the next connection must
		// register again.
		setRegistration(0L, null);
		setLogin(0, 0L, 0);
	}

	public static int getHeartbeatInterval() {
		return HEARTBEAT_INTERVAL;
	}

	public static int getProtocolVersion() {
		return PROTOCOL_VERSION;
	}

	public static synchronized long nextSequence() {
		// Synchronized so two threads never get the same number. The first call returns 1, and the
		// counter starts over at 0 in each new process.
		return ++sequence;
	}

	// the app and the device

	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static String getAppId() {
		// The package name that BuildConfigInfo read, or null until BuildConfigInfo.initialize has
		// succeeded.
		return BuildConfigInfo.packageName;
	}

	public static String getSdk() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getSdkVersion(Context context) {
		// The app's versionCode as text, as read by BuildConfigInfo. The context is not used.
		return BuildConfigInfo.resVersion;
	}

	public static String getSavedPackageName() {
		return savedPackageName;
	}

	public static void setSavedPackageName(String packageName) {
		savedPackageName = packageName;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getDeviceId(Context context) {
		// Same value as getDeviceId(). The context is not used.
		return deviceId;
	}

	public static void setDeviceId(String id) {
		deviceId = id;
	}

	public static String getDeviceTag() {
		return deviceTag;
	}

	public static String getImei() {
		return imei;
	}

	// the identifiers the device had when it registered
	public static void setDeviceIds(String newImei, String newAndroidId, String newMac) {
		imei = newImei;
		androidId = newAndroidId;
		mac = newMac;
	}

	public static boolean isDeviceCheckDisabled() {
		return false;
	}

	public static boolean matchesImeiAndAndroidId(String otherImei, String otherAndroidId) {
		// Compares against the ids saved at registration. A null argument throws
		// NullPointerException. While the saved ids are null, for example after clearDeviceIds,
		// the result is false.
		return otherImei.equals(imei) && otherAndroidId.equals(androidId);
	}

	public static boolean matchesAndroidIdAndMac(String otherAndroidId, String otherMac) {
		return otherAndroidId.equals(androidId) && otherMac.equals(mac);
	}

	public static void clearDeviceIds() {
		// Also forgets the device id, so both match methods return false until the next
		// registration stores new ids.
		deviceId = null;
		setDeviceIds(null, null, null);
	}

	public static String getUdid(Context context) {
		// Unlike deviceId, udid and uuid are kept in the preferences and so outlive the process.
		return prefs(context).getString("udid", null);
	}

	public static void setUdid(Context context, String udid) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a read right after sees the new value.
		prefs(context).edit().putString("udid", udid).apply();
	}

	public static String getUuid(Context context) {
		return prefs(context).getString("uuid", null);
	}

	public static void setUuid(Context context, String uuid) {
		prefs(context).edit().putString("uuid", uuid).apply();
	}

	public static String getClientId(Context context) {
		return PushUtils.getOrCreateRegistrationId(context);
	}

	// signs the address requests and is the AES key of the answers: the app's fingerprint
	public static String getSecretKey(Context context) {
		// Nothing is cached here; each call asks ReportThread again.
		return ReportThread.computeFingerprint(context);
	}

	// servers

	public static String getToken(Context context) {
		// The token doubles as the push server address. ConnectionHelper.loadConfig builds its
		// ConnectionConfig from it and schedules a fetch when it is empty.
		return prefs(context).getString("token", null);
	}

	public static void setToken(Context context, String token) {
		prefs(context).edit().putString("token", token).apply();
	}

	public static String getServerAddress(Context context, int index) {
		// Addresses are kept under the keys server0, server1 and so on. An index that was never
		// set gives null.
		return prefs(context).getString("server" + index, null);
	}

	public static void setHostAddress(Context context, int index, String address) {
		prefs(context).edit().putString("server" + index, address).apply();
	}

	public static void setType(Context context, String type) {
		prefs(context).edit().putString("type", type).apply();
	}

	public static String getReportHost() {
		return reportHost;
	}

	public static void setHost(Context context, String host) {
		// Only the in-memory reportHost changes and the context is unused, so the host is lost
		// when the process ends.
		reportHost = host;
	}

	public static String encrypt(String content) throws Exception {
		// The key is the first 16 characters of the app key. appKey must therefore be set and at
		// least 16 characters long, or substring throws.
		return AesCipher.encrypt(content, appKey.substring(0, 16));
	}

	public static String decryptContent(String content, String key) throws Exception {
		return AesCipher.decrypt(content, key);
	}

	// what the app asked for

	public static int getPushStopState(Context context) {
		// 0 when nothing was stored.
		return prefs(context).getInt("stop_state", 0);
	}

	public static void setPushStopState(Context context, int state) {
		prefs(context).edit().putInt("stop_state", state).apply();
	}

	public static boolean isPushTimeEnabled(Context context) {
		return prefs(context).getBoolean("push_time_enabled", true);
	}

	public static String getPushTime(Context context) {
		return prefs(context).getString("push_time", null);
	}

	public static String getSilenceTime(Context context) {
		return prefs(context).getString("silence_time", null);
	}

	public static int getRequestLimit(Context context) {
		// Defaults to Integer.MAX_VALUE, so a limit that was never set is larger than any count.
		return prefs(context).getInt("notification_limit", Integer.MAX_VALUE);
	}

	public static void handleBadgeCount(Context context, int limit) {
		// Stores the value that getRequestLimit reads back.
		prefs(context).edit().putInt("notification_limit", limit).apply();
	}

	public static void handleCallback(Context context, String key, String value) {
		// Each key gets its own entry, prefixed callback_. callback_a and callback_b never
		// overwrite each other, while a repeated key replaces its earlier value.
		prefs(context).edit().putString("callback_" + key, value).apply();
	}

	public static void saveCommandText(Context context, String text) {
		prefs(context).edit().putString("command_text", text).apply();
	}

	public static void handlePushFlag(Context context, boolean flag) {
		prefs(context).edit().putBoolean("push_flag", flag).apply();
	}

	public static void handleReport(Context context, String data) {
		try {
			ActionHandler.report(context, new JSONObject(data));
		} catch (JSONException e) {
			// Malformed JSON is only printed and dropped, and nothing is reported.
			e.printStackTrace();
		}
	}

	public static void setAppListPending(Context context, boolean pending) {
		prefs(context).edit().putBoolean("app_list_pending", pending).apply();
	}

	public static void setReportPending(Context context, boolean pending) {
		prefs(context).edit().putBoolean("report_pending", pending).apply();
	}

	public static void setDelay(Context context, long delay) {
		prefs(context).edit().putLong("delay", delay).apply();
	}

	// reports

	public static boolean isReportEnabled() {
		// All three report checks read this one flag, which starts true and has no setter.
		return reportEnabled;
	}

	public static boolean isDeviceReportEnabled() {
		return reportEnabled;
	}

	public static boolean isStatsReportEnabled() {
		return reportEnabled;
	}

	public static String getReportTag() {
		// Reads the tag that the push service keeps in its static pushTag field.
		return PushService.pushTag;
	}

	public static String getSi() {
		// The server id from the last login, as text. It is "0" before any login or after
		// resetState.
		return String.valueOf(serverId);
	}

	public static long getReportStartTime() {
		return startTime;
	}

	public static boolean isStateReportEnabled(Context context) {
		return prefs(context).getBoolean("enabled", true);
	}

	public static void setEnabled(Context context, boolean enabled) {
		prefs(context).edit().putBoolean("enabled", enabled).apply();
	}

	public static boolean isStateReportDue() {
		// stateReportTime starts at 0, so the first check in a process is always due. After
		// markStateReported at 10:00, it is due again at 10:00 the next day.
		return System.currentTimeMillis() - stateReportTime >= DAY;
	}

	public static void markStateReported() {
		stateReportTime = System.currentTimeMillis();
	}

	public static void reset() {
		// Puts the last report time back to 0, so the next isStateReportDue returns true.
		stateReportTime = 0L;
	}

	public static boolean isLoginReportDue(Context context) {
		// Unlike the state report time, this one is kept in the preferences, so the one-day gap
		// holds across process restarts. With nothing stored, it is due.
		return System.currentTimeMillis() - prefs(context).getLong("login_report_time", 0L) >= DAY;
	}

	public static void setLoginReportTime(Context context, long time) {
		prefs(context).edit().putLong("login_report_time", time).apply();
	}

	public static boolean isActionPending() {
		return pendingAction != null;
	}

	public static void setPendingAction(String payload) {
		pendingAction = payload;
	}

	public static String takePendingAction() {
		// Returns the payload and clears it in one step, so the same payload is handed out once.
		// The result is null when nothing was pending.
		String payload = pendingAction;
		pendingAction = null;
		return payload;
	}

	public static boolean shouldSyncTags() {
		// Same one-day rule as isStateReportDue, but held only in memory, so a new process syncs
		// tags at once.
		return System.currentTimeMillis() - tagSyncTime >= DAY;
	}

	public static void markTagsSynced() {
		tagSyncTime = System.currentTimeMillis();
	}
}
