/*
 * Status codes. RequestTracker.clear hands SERVICE_ERROR to every waiting callback.
 */
package cn.jpush.android.api;

/**
 * Result codes the push client hands to the app.
 */
public final class ApiConstants {
	public static final int DEFAULT_STATUS = 0;
	public static final int SERVICE_ERROR = -1;

	private ApiConstants() {
	}
}
