package com.cynolin.xotic;

/**
 * The header of a frame: its key size, whether its ciphertext carries a checksum,
 * and whether the header was decoded with the signed markers.
 */
public class Header {

	private final int size;
	private boolean checksum;
	private boolean valid;

	public Header(int size, boolean checksum) {
		this.size = size;
		this.checksum = checksum;
	}

	public int getSize() {
		return size;
	}

	public boolean hasChecksum() {
		return checksum;
	}

	public void setChecksum(boolean checksum) {
		this.checksum = checksum;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * One byte that holds the key size in its low four bits and the checksum flag in bit 4.
	 */
	public byte getVersion() {
		return (byte) (size | (checksum ? HeaderRegistry.CHECKSUM_BIT : 0));
	}

}
