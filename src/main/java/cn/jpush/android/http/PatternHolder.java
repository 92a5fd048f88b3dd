/*
 * Precompiled server address pattern; the port is one to five digits, so 99999 matches.
 */
package cn.jpush.android.http;

import java.util.regex.Pattern;

final class PatternHolder {
	// a push server's address: host and port
	static final Pattern ADDRESS_PATTERN = Pattern.compile("[A-Za-z0-9.-]+:\\d{1,5}");

	private PatternHolder() {
	}
}
