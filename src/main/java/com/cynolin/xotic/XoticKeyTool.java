package com.cynolin.xotic;

/**
 * <b>XoticKeyTool</b> provides key generation.
 *
 */
public interface XoticKeyTool {

	/**
	 * Generates a key.
	 *
	 * @return generated key string
	 * @throws Exception on error
	 * 
	 */
	public String genKey(final int keySize, final String passphrase) throws Exception;
}
