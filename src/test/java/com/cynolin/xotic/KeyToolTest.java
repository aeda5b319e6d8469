/*
 * Tests passphrase keys: the same size and passphrase give the same text, and a change in either
 * gives another. Parsed key text holds ids and sizes of the block length for its size. Bad sizes,
 * an empty passphrase and malformed key text all throw keyError.
 */
package com.cynolin.xotic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class KeyToolTest {

	private final XoticKeyTool tool;

	public KeyToolTest() throws Exception {
		tool = XoticEncryption.xoticKeyTool();
	}

	@Test
	public void genKeyIsFixedByPassphraseAndSizeAndParsesToBlocksOfItsSize() throws Exception {
		String key = tool.genKey(3, "correct horse");
		assertEquals(key, tool.genKey(3, "correct horse"));
		assertNotEquals(key, tool.genKey(3, "battery staple"));
		assertNotEquals(key, tool.genKey(4, "correct horse"));
		Object[] parsed = CheckpointIo.parse(key, false);
		// 16 is 2^(3+1), the block length that StreamMixer.createKeyBlock gives size 3.
		assertEquals(16, ((long[]) parsed[0]).length);
		assertEquals(16, ((long[]) parsed[1]).length);
	}

	@Test
	public void badSizesPassphrasesAndKeyTextsThrowTheKeyError() {
		assertEquals(Counters.keyError, assertThrows(Exception.class, () -> tool.genKey(0, "x")).getMessage());
		assertEquals(Counters.keyError, assertThrows(Exception.class, () -> tool.genKey(10, "x")).getMessage());
		// An empty passphrase is refused with the same message as a bad size.
		assertEquals(Counters.keyError, assertThrows(Exception.class, () -> tool.genKey(3, "")).getMessage());
		// Text that does not deserialize to a checkpoint fails inside parse, which turns any
		// failure into keyError.
		assertEquals(Counters.keyError, assertThrows(Exception.class, () -> CheckpointIo.parse("bm90IGEga2V5", false)).getMessage());
	}

}
