/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, carrying the cipher
 * text as unwrapped Base64; both directions build the cipher from the same key.
 */
package cn.jpush.android.http;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 16-character key (it is the IV too), on Base64 text.
 */
public final class AesCipher {

	private AesCipher() {
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] bytes = key.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key's UTF-8 bytes serve as both key and IV, so they must be exactly 16 bytes long;
		// any other length makes init throw.
		cipher.init(mode, new SecretKeySpec(bytes, "AES"), new IvParameterSpec(bytes));
		return cipher;
	}

	public static String encrypt(String text, String key) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decrypt(String text, String key) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
