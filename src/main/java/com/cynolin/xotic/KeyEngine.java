package com.cynolin.xotic;

/**
 * The key tool: keys from a passphrase.
 */
public class KeyEngine implements XoticKeyTool {

	@Override
	public String genKey(final int length_bytes, final String key) throws Exception {
		return KeyDeriver.deriveKey(length_bytes, key);
	}

}
