/*
 * A plain holder of a key's ids, its sizes and the key bytes derived from them, given a
 * serialVersionUID so CheckpointIo can write it with Java serialization and read it back.
 */
package com.cynolin.xotic;

public class ByteCheckpoint extends VersionedSerializable implements Checkpoint {

	private static final long serialVersionUID = 1L;

	/**
	 * Each setter keeps the array it is given by reference.
	 */
	private long[] ids;
	private long[] sizes;
	private byte[] keyBytes;

	@Override
	public void setIds(long[] ids) {
		this.ids = ids;
	}

	@Override
	public void setSizes(long[] sizes) {
		this.sizes = sizes;
	}

	@Override
	public void setKeyBytes(byte[] keyBytes) {
		this.keyBytes = keyBytes;
	}

	@Override
	public long[] getIds() {
		return ids;
	}

	@Override
	public long[] getSizes() {
		return sizes;
	}

	@Override
	public byte[] getKeyBytes() {
		return keyBytes;
	}

}
