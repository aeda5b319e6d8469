/*
 * Static helpers from signed Java bytes to unsigned ints, and from a long to the eight bytes fed
 * to a digest.
 */
package com.cynolin.xotic;

import java.nio.ByteBuffer;

public abstract class ByteConverter {

	public static int toUnsigned(byte b) {
		// The mask keeps the low eight bits, so byte -1 becomes 255.
		return b & 0xFF;
	}

	public static int[] toUnsignedArray(byte[] bytes) {
		int[] ret = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			ret[i] = toUnsigned(bytes[i]);
		}
		return ret;
	}

	/**
	 * @return the eight big-endian bytes of the value
	 */
	public static byte[] padBytes(long value) {
		return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
	}

}
