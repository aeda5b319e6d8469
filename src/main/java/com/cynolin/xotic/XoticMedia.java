package com.cynolin.xotic;

/**
 * <b>XoticMedia</b> provides encryption methods for binary media data (e.g., images, arrays of bytes).
 *
 */
public interface XoticMedia {

	/**
	 * <p>Encrypts media byte array with a pre-generated key.</p>
	 * 
	 * @param media_data is the binary input as a byte array
	 * @return ciphertext result as a byte array
	 * @throws Exception on error
	 * 
	 */
	public byte[] doEncryptData(final byte[] media_data, final String key, final boolean removeFrame, final boolean isDetailed) throws Exception;
	
	public byte[] doEncryptData(final byte[] media_data, final long id, final boolean removeFrame, final boolean isDetailed ) throws Exception;
	
	/**
	 * <p>Encrypts media byte array and generates a new encryption key.</p>
	 * 
	 * @param media_data is the binary input as a byte array
	 * @return result object array
	 * @throws Exception on error
	 * 
	 */
	public Object[] doEncryptDataWithInit(final byte[] media_data, final int keySize, final boolean removeFrame,  final boolean doubleTag, final boolean isDetailed) throws Exception;
	
	public Object[] doEncryptDataWithInit(final byte[] media_data, final int keySize, final boolean removeFrame) throws Exception;
	
	/**
	 * <p>Decrypts media byte array with a pre-generated key.</p>
	 * 
	 * @param media_data is the binary input as a byte array
	 * @return decrypted result as a byte array
	 * @throws Exception on error
	 * 
	 */
	public byte[] doDecryptData(final byte[] media_data, final String key) throws Exception;
	
	/**
	 * <p>Encrypts media byte array with a pre-generated block.</p>
	 * 
	 * @param media_data is the binary input as a byte array
	 * @return ciphertext result as a byte array
	 * @throws Exception on error
	 * 
	 */
	
	public byte[] doEncryptData(final byte[] media_data, final long id, final boolean removeFrame) throws Exception;
	
	public byte[] doDecryptData(final byte[] media_data, final long id, final boolean removeFrame) throws Exception;
	
	public Object[] doDecryptDataWithInit(final byte[] media_data, final String key, final boolean removeFrame, final boolean doubleTag) throws Exception;
	
	public Object[] doDecryptDataWithInit(final byte[] media_data, final String key, final boolean removeFrame) throws Exception;
	
	public long getDSGCycle(final long id) throws Exception;
	
	public long spinToDSGCycle(long id, long size) throws Exception;

}
