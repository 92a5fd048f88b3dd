/*
 * Decodes a whole Base64 slice in one call through android.util.Base64 and copies the bytes into
 * the caller's output array.
 */
package cn.jpush.android.http;

/**
 * Decodes for {@link Base64}, with the flags of android.util.Base64.
 */
final class Base64Decoder {
	final int flags;
	byte[] output;
	int outputLength;

	Base64Decoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
	}

	/** false when the input is not Base64. */
	boolean process(byte[] input, int offset, int length, boolean finish) {
		byte[] decoded;
		try {
			decoded = android.util.Base64.decode(input, offset, length, flags);
		} catch (IllegalArgumentException e) {
			return false;
		}
		// Each call decodes its whole slice; output must be at least as long as the decoded bytes.
		// On invalid input, output and outputLength keep their earlier values.
		System.arraycopy(decoded, 0, output, 0, decoded.length);
		outputLength = decoded.length;
		return true;
	}
}
