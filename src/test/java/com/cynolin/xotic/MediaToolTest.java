/*
 * Tests the data tool on 100,000 seeded random bytes. It covers round trips with a new key, and a
 * frame kept in the MeshStore by a keyed read and then used by id until a call removes it. It also
 * covers passphrase keys with a digest, and how the header's version byte is read back.
 */
package com.cynolin.xotic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Random;

import org.junit.Test;

public class MediaToolTest {

	private final XoticMedia tool;
	private final byte[] data = new byte[100000];

	public MediaToolTest() throws Exception {
		tool = XoticEncryption.xoticMedia();
		new Random(7).nextBytes(data);
	}

	@Test
	public void emptyAndLongDataRoundTripWithANewKeyAndNoDigest() throws Exception {
		for (byte[] input : new byte[][] { new byte[0], data }) {
			Object[] result = tool.doEncryptDataWithInit(input, 4, true, false, false);
			byte[] encrypted = (byte[]) result[0];
			// Without a digest the ciphertext is the input plus the ten header bytes, so empty
			// input gives 10 bytes.
			assertEquals(input.length + 10, encrypted.length);
			assertArrayEquals(input, tool.doDecryptData(encrypted, (String) result[1]));
		}
	}

	@Test
	public void frameKeptByAKeyedReadServesCallsById() throws Exception {
		Object[] result = tool.doEncryptDataWithInit(data, 4, true, true, true);
		// The frame stays in the MeshStore after this read, so read[1] is an id that later calls
		// can use.
		Object[] read = tool.doDecryptDataWithInit((byte[]) result[0], (String) result[1], false, true);
		assertArrayEquals(data, (byte[]) read[0]);
		long id = (Long) read[1];
		assertArrayEquals(data, tool.doDecryptData(tool.doEncryptData(data, id, false, false), id, false));
		// Size 4 gives a block of 2^(4+1) = 32 entries, the cycle reported here.
		assertEquals(32, tool.getDSGCycle(id));
		// 33 rounds up to whole cycles of 32: (33 + 31) / 32 * 32 = 64.
		assertEquals(64, tool.spinToDSGCycle(id, 33));
		// Passing true removes the frame after this call, so each later call by this id fails with
		// the missing-frame message.
		tool.doEncryptData(data, id, true);
		String message = Counters.missingFrameMessage + "[" + id + "]";
		assertEquals(message, assertThrows(Exception.class, () -> tool.doEncryptData(data, id, false)).getMessage());
		assertEquals(message, assertThrows(Exception.class, () -> tool.doDecryptData(data, id, false)).getMessage());
		assertEquals(message, assertThrows(Exception.class, () -> tool.getDSGCycle(id)).getMessage());
	}

	@Test
	public void passphraseKeyWithDigestCatchesAChangedByteAndRefusesAnotherKey() throws Exception {
		XoticKeyTool keys = XoticEncryption.xoticKeyTool();
		String key = keys.genKey(3, "correct horse");
		byte[] encrypted = tool.doEncryptData(data, key, false, true);
		assertArrayEquals(data, tool.doDecryptData(encrypted, key));
		String other = keys.genKey(3, "battery staple");
		// A key from another passphrase gives errorMessage, not the tamper message.
		assertEquals(Counters.errorMessage, assertThrows(Exception.class, () -> tool.doDecryptData(encrypted, other)).getMessage());
		encrypted[500] ^= 1;
		assertEquals(Counters.tamperMessage, assertThrows(Exception.class, () -> tool.doDecryptData(encrypted, key)).getMessage());
	}

	@Test
	public void headerVersionByteHoldsSizeAndChecksumAndNoOtherByteIsAVersion() {
		// toUnsigned turns the signed version byte into the int that headerFor takes.
		Header header = HeaderRegistry.headerFor(ByteConverter.toUnsigned(new Header(9, true).getVersion()));
		assertEquals(9, header.getSize());
		assertEquals(true, header.hasChecksum());
		// 0 and 10 carry sizes out of range; 0x20 and 0xFF also set bits outside the size and
		// checksum bits.
		for (int version : new int[] { 0, 10, 0x20, 0xFF }) {
			assertNull(HeaderRegistry.headerFor(version));
		}
	}

}
