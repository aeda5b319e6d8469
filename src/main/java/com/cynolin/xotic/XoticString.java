/*
 * Declares string encryption, either with a new key of a given size or with an existing key, with
 * results returned as Object arrays. It also declares decryption of bytes back to a String with a
 * key.
 */
package com.cynolin.xotic;

/**
 * <b>XoticString</b> provides encryption methods for String-based operations.
 *
 */
public interface XoticString{

	/**
	 * The shorter forms leave out the doubleTag and isDetailed switches.
	 */
	public Object[] doEncryptString(final String input, final int keySize, final boolean doubleTag, final boolean isDetailed) throws Exception;

	public Object[] doEncryptString(final String input, final int keySize) throws Exception;

	public Object[] doEncryptString(final String input, final String key, final boolean doubleTag) throws Exception;

	public Object[] doEncryptString(final String input, final String key) throws Exception;

	/**
	 * Input is taken as bytes, while encryption takes a String.
	 */
	public String doDecryptString(final byte[] input, final String key, final boolean doubleTag) throws Exception;

	public String doDecryptString(final byte[] input, final String key) throws Exception;
	

}
