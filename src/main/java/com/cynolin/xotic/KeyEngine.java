package com.cynolin.xotic;

/**
 * The key tool: keys from a passphrase.
 */
public class KeyEngine implements XoticKeyTool {

	@Override
	public String genKey(final int keySize, final String passphrase) throws Exception {
		return KeyDeriver.deriveKey(keySize, passphrase);
	}

}
