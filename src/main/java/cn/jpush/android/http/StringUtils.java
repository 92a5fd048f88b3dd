/*
 * Text helpers: a blank check and a hex SHA-1 digest.
 */
package cn.jpush.android.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		// Text of only whitespace counts as empty, so "  " gives true.
		return s == null || s.trim().length() == 0;
	}

	/** hex SHA-1 of the text's UTF-8 bytes. */
	public static String hash(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
				// Masking makes each byte 0 to 255 before two-digit hex, so the 20-byte digest
				// becomes 40 characters.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
