package com.cynolin.xotic;

/**
 * A key: its ids, its sizes and the key bytes made from them.
 */
public interface Checkpoint {

	void setIds(long[] ids);

	void setSizes(long[] sizes);

	void setKeyBytes(byte[] keyBytes);

	long[] getIds();

	long[] getSizes();

	byte[] getKeyBytes();

}
