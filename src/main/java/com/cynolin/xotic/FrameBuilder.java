package com.cynolin.xotic;

/**
 * Makes frames in the MeshStore from a key text or from a header.
 */
public abstract class FrameBuilder {

	/**
	 * Registers the frame of a key text, with a header of the key's size.
	 *
	 * @return the id of the new frame
	 */
	public static long fromKey(String key, boolean isDetailed) throws Exception {
		Object[] parsed = CheckpointIo.parse(key, false);
		long[] ids = (long[]) parsed[0];
		long id = KeyRegistry.registerKeys(ids, (long[]) parsed[1]);
		Header header = Counters.createHeader(Integer.numberOfTrailingZeros(ids.length) - 1);
		header.setChecksum(isDetailed);
		MeshStore.getInstance().setHeader(id, header);
		return id;
	}

	/**
	 * Registers a frame of random ids and sizes of the header's key size.
	 *
	 * @return the id of the new frame
	 */
	public static long fromHeader(Header header, boolean isDetailed) throws Exception {
		int length = StreamMixer.createKeyBlock(header).length;
		RandomSource random = CipherFactory.getRandomSource();
		long id = KeyRegistry.registerKeys(random.nextLongs(length), random.nextLongs(length));
		header.setChecksum(isDetailed);
		MeshStore.getInstance().setHeader(id, header);
		return id;
	}

}
