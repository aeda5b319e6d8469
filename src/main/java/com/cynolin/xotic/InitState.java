/*
 * Turns text into UTF-16 bytes and hands them to MediaCipher, either with a fresh header of the
 * given size or with an existing key text. Decryption goes through StreamDecoder's text reading.
 * The short overloads pass false for doubleTag and isDetailed.
 */
package com.cynolin.xotic;

import java.nio.charset.StandardCharsets;

/**
 * The string tool: encrypts text as UTF-16 bytes.
 */
public class InitState implements XoticString {

	public static boolean initialized = false;

	@Override
	public Object[] doEncryptString(final String input, final int keySize, final boolean doubleTag, final boolean isDetailed) throws Exception {
		// createHeader checks keySize first, so 0 or 10 throws keyError before any encryption.
		return MediaCipher.encryptWithInit(input.getBytes(StandardCharsets.UTF_16), Counters.createHeader(keySize), true, doubleTag, isDetailed);
	}

	@Override
	public Object[] doEncryptString(final String input, final int keySize) throws Exception {
		return doEncryptString(input, keySize, false, false);
	}

	/**
	 * @param doubleTag whether the key is a wrapped one
	 * @return Object[]{ byte[] encrypted, String key }
	 */
	@Override
	public Object[] doEncryptString(final String input, final String key, final boolean doubleTag) throws Exception {
		// A wrapped key is unwrapped only for the encryption. The array returns the key as it was
		// given, so a wrapped key stays wrapped for a later decrypt with doubleTag.
		String plainKey = doubleTag ? TextCipher.decrypt(key) : key;
		return new Object[] { MediaCipher.encryptWithKey(input.getBytes(StandardCharsets.UTF_16), plainKey, true, false), key };
	}

	@Override
	public Object[] doEncryptString(final String input, final String key) throws Exception {
		return doEncryptString(input, key, false);
	}

	@Override
	public String doDecryptString(final byte[] input, final String key, final boolean doubleTag) throws Exception {
		// A wrapped key read without doubleTag fails with keyError, as StringToolTest checks.
		return StreamDecoder.readHiddenText(input, key, doubleTag);
	}

	@Override
	public String doDecryptString(final byte[] input, final String key) throws Exception {
		return doDecryptString(input, key, false);
	}

}
