/*
 * The volatile mode is shared across threads and starts as ConnectMode.b.
 */
package cn.jpush.android;

import cn.jpush.android.service.ConnectMode;

/**
 * The connection mode the push service is in now.
 */
public final class RuntimeConfig {
	public static volatile ConnectMode current = ConnectMode.b;

	private RuntimeConfig() {
	}
}
