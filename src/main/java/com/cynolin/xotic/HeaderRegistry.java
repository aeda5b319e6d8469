package com.cynolin.xotic;

/**
 * Makes a Header back from its version byte.
 */
public abstract class HeaderRegistry {

	static final int CHECKSUM_BIT = 0x10;

	public static int count = 0;

	/**
	 * @return the header that the version byte stands for, or null for a byte that is no version
	 */
	public static Header headerFor(int version) {
		int size = version & 0x0F;
		if ((version & ~(CHECKSUM_BIT | 0x0F)) != 0 || size < 1 || size > 9) {
			return null;
		}
		return new Header(size, (version & CHECKSUM_BIT) != 0);
	}

}
