package com.cynolin.xotic;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps a key text under a fixed AES key of its own; the result is Base64 text.
 */
public abstract class TextCipher {

	private static final byte[] wrappingKey = { 87, -13, 42, 9, -101, 66, 120, -7, 31, -88, 54, 17, -60, 99, 2, -45 };

	public static String encrypt(String text) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text)), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(wrappingKey, "AES"));
		return cipher;
	}

}
