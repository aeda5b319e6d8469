/*
 * Declares file encryption, either by key size or to a named output path, and decryption from one
 * path to another. Each method returns a long.
 */
package com.cynolin.xotic;

/**
 * <b>XoticFile</b> provides encryption methods for file-based operations.
 *
 *
 */
public interface XoticFile {

	public long doEncryptFile(final String input, final int keySize) throws Exception;
	
	/**
	 * Adds detail and multithreading switches to the key-size form.
	 */
	public long doEncryptFile(final String input, final int keySize, final boolean isDetailed, final boolean useMultiThreading) throws Exception;
	
	public long doEncryptFile(final String input, final String output, final boolean isDetailed ) throws Exception;
	
	public long doEncryptFile(final String input, final String output) throws Exception;

	public long doDecryptFile(final String input, final String output) throws Exception;

}
