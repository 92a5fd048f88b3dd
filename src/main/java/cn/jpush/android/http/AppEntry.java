/*
 * Immutable record of one installed package's label, package name and version, filled by
 * AppListUtils.
 */
package cn.jpush.android.http;

/**
 * An app installed on the device.
 */
public final class AppEntry {
	public final String name;
	public final String packageName;
	public final String versionName;
	public final int versionCode;

	AppEntry(String name, String packageName, String versionName, int versionCode) {
		this.name = name;
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	@Override
	public String toString() {
		// Only the package name is printed, so a list of entries prints as its package names.
		return packageName;
	}
}
