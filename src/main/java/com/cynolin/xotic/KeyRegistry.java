package com.cynolin.xotic;

public abstract class KeyRegistry {

	/**
	 * Puts a frame of the ids and sizes, with its key bytes, in the MeshStore.
	 *
	 * @return the id of the new frame
	 */
	public static long registerKeys(long[] ids, long[] sizes) throws Exception {
		Checkpoint checkpoint = new ByteCheckpoint();
		StreamMixer.generateKeystream(sizes, ids, ids.length, checkpoint);
		checkpoint.setIds(ids);
		checkpoint.setSizes(sizes);
		return MeshStore.getInstance().addFrame(checkpoint);
	}

}
