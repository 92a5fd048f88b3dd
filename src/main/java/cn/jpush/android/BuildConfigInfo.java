/*
 * Holds process-wide static facts about the host app, filled by initialize from the package
 * manager and PushUtils. isReady lets callers initialize lazily, since it reads the package
 * manager only while packageName is still null. The boolean flags and activeService are plain
 * public statics that other code reads and writes directly.
 */
package cn.jpush.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.http.PushUtils;

/**
 * What the push client knows about the app it runs in, read once from the package manager.
 */
public final class BuildConfigInfo {
	public static String packageName;
	public static String appKey;
	public static String versionName;
	public static String resVersion;
	public static String androidId;
	// broadcasts of the push client are addressed to the app's own package
	public static String CATEGORY;
	public static boolean remoteServiceEnabled = false;
	public static boolean pushServiceInAppProcess = false;
	public static boolean daemonEnabled = false;
	public static boolean serviceRunning = false;
	public static boolean skipInstrumentedCheck = false;
	// the context of the push service when it runs in this process
	public static Context activeService;

	private BuildConfigInfo() {
	}

	/**
	 * When getPackageInfo throws, nothing is assigned and false is returned. packageName therefore
	 * stays null, and the next isReady call tries again.
	 */
	public static boolean initialize(Context context) {
		Context app = context.getApplicationContext();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionName = info.versionName;
			resVersion = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		packageName = app.getPackageName();
		// CATEGORY is always the same string as packageName.
		CATEGORY = packageName;
		appKey = PushUtils.getAppKey(app);
		androidId = PushUtils.getAndroidId(app);
		return true;
	}

	public static boolean isReady(Context context) {
		return packageName != null || initialize(context);
	}
}
