/*
 * Tests the string tool on a long mixed-script text. It covers a round trip with a new key, and a
 * wrapped key that decrypts only with its flag. It also checks that a checksum catches one flipped
 * bit and that a passphrase key reads only its own ciphertext.
 */
package com.cynolin.xotic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StringToolTest {

	/**
	 * Greek and Japanese characters check that the UTF-16 encoding survives the round trip, and
	 * 200 copies make the input long.
	 */
	private static final String text = "Grüße, Ελληνικά, 日本語: ".repeat(200);

	private final XoticString tool;

	public StringToolTest() throws Exception {
		tool = XoticEncryption.xoticString();
	}

	@Test
	public void textRoundTripsWithANewKey() throws Exception {
		Object[] result = tool.doEncryptString(text, 2);
		assertEquals(text, tool.doDecryptString((byte[]) result[0], (String) result[1]));
	}

	@Test
	public void wrappedKeyNeedsItsFlagAndTheChecksumCatchesAChangedByte() throws Exception {
		// Size 5 with doubleTag and isDetailed both true, so the key comes back wrapped and the
		// ciphertext carries a checksum.
		Object[] result = tool.doEncryptString(text, 5, true, true);
		byte[] encrypted = (byte[]) result[0];
		String key = (String) result[1];
		assertEquals(text, tool.doDecryptString(encrypted, key, true));
		// Without the flag the wrapped text is parsed as a plain key and fails with keyError.
		assertEquals(Counters.keyError, assertThrows(Exception.class, () -> tool.doDecryptString(encrypted, key)).getMessage());
		encrypted[100] ^= 1;
		// With the right key and flag, one flipped bit in byte 100 is reported as tampering rather
		// than misread.
		assertEquals(Counters.tamperMessage, assertThrows(Exception.class, () -> tool.doDecryptString(encrypted, key, true)).getMessage());
	}

	@Test
	public void passphraseKeyDecryptsOnlyWithItself() throws Exception {
		XoticKeyTool keys = XoticEncryption.xoticKeyTool();
		String key = keys.genKey(4, "correct horse");
		byte[] encrypted = (byte[]) tool.doEncryptString(text, key)[0];
		assertEquals(text, tool.doDecryptString(encrypted, key));
		String other = keys.genKey(4, "battery staple");
		assertEquals(Counters.errorMessage, assertThrows(Exception.class, () -> tool.doDecryptString(encrypted, other)).getMessage());
	}

}
