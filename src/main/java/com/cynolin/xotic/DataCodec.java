package com.cynolin.xotic;

/**
 * Reads ciphertexts back as bytes, through the same reading as StreamDecoder's text.
 */
public abstract class DataCodec {

	public static byte[] readByName(byte[] data, String key) throws Exception {
		return StreamDecoder.readFrame(data, StreamDecoder.registerKey(key, false), true);
	}

	/**
	 * Reads with a frame already held in the MeshStore.
	 */
	public static byte[] readById(byte[] data, long id, boolean removeFrame) throws Exception {
		frame(id);
		return StreamDecoder.readFrame(data, id, removeFrame);
	}

	/**
	 * @return Object[]{ byte[] data, Long id }; the frame is kept unless removeFrame
	 */
	public static Object[] readKeyed(byte[] data, String key, boolean removeFrame, boolean doubleTag) throws Exception {
		long id = StreamDecoder.registerKey(key, doubleTag);
		return new Object[] { StreamDecoder.readFrame(data, id, removeFrame), id };
	}

	/**
	 * @return the cycle of the frame: the length of its key block
	 */
	public static long getSize(long id) throws Exception {
		return frame(id).getIds().length;
	}

	/**
	 * @return the size rounded up to whole cycles of the frame
	 */
	public static long getLength(long id, long size) throws Exception {
		long cycle = getSize(id);
		return (size + cycle - 1) / cycle * cycle;
	}

	private static Checkpoint frame(long id) throws Exception {
		Checkpoint checkpoint = MeshStore.getInstance().getHandle(id);
		if (checkpoint == null) {
			throw new Exception(Counters.missingFrameMessage + "[" + id + "]");
		}
		return checkpoint;
	}

}
