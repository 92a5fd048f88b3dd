/*
 * Thin view over JPushConfig for the connection code. Registered means a non-zero uid, and the
 * interval is JPushConfig's fixed heartbeat value.
 */
package cn.jpush.android;

/**
 * Registration state and wake-up times of the push connection.
 */
public final class PushSettings {
	/**
	 * -1 until setLastWakeTime is first called.
	 */
	private static long lastWakeTime = -1L;

	private PushSettings() {
	}

	public static boolean isRegistered() {
		return JPushConfig.getUid() != 0L;
	}

	public static int getInterval() {
		return JPushConfig.getHeartbeatInterval();
	}

	public static long getLastWakeTime() {
		return lastWakeTime;
	}

	public static void setLastWakeTime(long seconds) {
		lastWakeTime = seconds;
	}
}
