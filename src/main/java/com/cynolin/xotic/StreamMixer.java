package com.cynolin.xotic;

import java.security.MessageDigest;

/**
 * Makes key blocks and the key bytes of a key.
 */
public abstract class StreamMixer {

	/**
	 * @return an empty block of 2^(n+1) entries for the key size n of the header
	 */
	public static long[] createKeyBlock(Header header) {
		return new long[1 << (header.getSize() + 1)];
	}

	/**
	 * Makes <code>length</code> key bytes from the sizes and ids: SHA-512 blocks of a seed
	 * digest and a block counter. The key bytes are recorded on the checkpoint and returned.
	 */
	public static byte[] generateKeystream(long[] sizes, long[] ids, int length, Checkpoint checkpoint) throws Exception {
		MessageDigest digest = MessageDigest.getInstance(Counters.digestAlgorithm);
		for (long size : sizes) {
			digest.update(ByteConverter.padBytes(size));
		}
		for (long id : ids) {
			digest.update(ByteConverter.padBytes(id));
		}
		byte[] seed = digest.digest();
		byte[] keystream = new byte[length];
		for (int offset = 0; offset < length; offset += seed.length) {
			digest.update(seed);
			digest.update(ByteConverter.padBytes(offset));
			System.arraycopy(digest.digest(), 0, keystream, offset, Math.min(seed.length, length - offset));
		}
		checkpoint.setKeyBytes(keystream);
		return keystream;
	}

}
