/*
 * Reads a stream to its end in 4 KB chunks into one byte array; the stream is left open for the
 * caller to close.
 */
package cn.jpush.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

	private StreamUtil() {
	}

	/** all the bytes left in the stream. */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
