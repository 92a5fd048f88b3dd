/*
 * Lists the installed packages as AppEntry records, optionally leaving out system apps, with the
 * package manager's label as each name.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class AppListUtils {

	private AppListUtils() {
	}

	/** the apps installed, without the system's own when asked. */
	public static ArrayList<AppEntry> getInstalledApps(Context context, boolean withoutSystemApps) {
		PackageManager pm = context.getPackageManager();
		ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
		// Flags 0 asks for the basic PackageInfo only.
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			ApplicationInfo app = info.applicationInfo;
			// A package whose ApplicationInfo is null is always kept, since its flags cannot be
			// checked, and is named by its package name.
			if (app != null && withoutSystemApps && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			String name = app == null ? info.packageName : String.valueOf(app.loadLabel(pm));
			apps.add(new AppEntry(name, info.packageName, info.versionName, info.versionCode));
		}
		return apps;
	}
}
