/*
 * Encodes a slice in one call through android.util.Base64 and copies the text bytes into the
 * caller's output array, which must be long enough to hold them.
 */
package cn.jpush.android.http;

/**
 * Encodes for {@link Base64}, with the flags of android.util.Base64.
 */
final class Base64Encoder {
	final int flags;
	final boolean usePadding;
	final boolean wrapLines;
	final boolean useCrlf;
	byte[] output;
	int outputLength;

	Base64Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		// With NO_WRAP alone (2), usePadding is true, wrapLines false and useCrlf false.
		usePadding = (flags & android.util.Base64.NO_PADDING) == 0;
		wrapLines = (flags & android.util.Base64.NO_WRAP) == 0;
		useCrlf = (flags & android.util.Base64.CRLF) != 0;
	}

	boolean process(byte[] input, int offset, int length, boolean finish) {
		byte[] encoded = android.util.Base64.encode(input, offset, length, flags);
		System.arraycopy(encoded, 0, output, 0, encoded.length);
		outputLength = encoded.length;
		return true;
	}
}
