package com.cynolin.xotic;

public abstract class FrameTransformer {

	/**
	 * XORs the bytes with the key bytes of the frame, repeated from the first byte.
	 * XOR is its own inverse, so this both encrypts and decrypts.
	 */
	public static byte[] apply(byte[] bytes, long id) {
		byte[] keyBytes = MeshStore.getInstance().getHandle(id).getKeyBytes();
		byte[] ret = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			ret[i] = (byte) (bytes[i] ^ keyBytes[i % keyBytes.length]);
		}
		return ret;
	}

}
