/*
 * Constants naming each device id source by a fixed number from 1 to 4.
 */
package cn.jpush.android.http;

/**
 * Where the device id came from, in the order they are tried.
 */
final class DeviceIdSource {
	static final int CACHED = 1;
	static final int SYSTEM_SETTINGS = 2;
	static final int SD_CARD = 3;
	static final int GENERATED = 4;

	private DeviceIdSource() {
	}
}
