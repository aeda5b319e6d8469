package com.cynolin.xotic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory store of frames: a checkpoint and its header under a long id.
 */
public class MeshStore {

	private static final MeshStore instance = new MeshStore();

	private final Map<Long, Frame> frames = new ConcurrentHashMap<Long, Frame>();
	private final AtomicLong nextId = new AtomicLong();
	private volatile boolean ready;

	private MeshStore() {
	}

	public static MeshStore getInstance() {
		return instance;
	}

	/**
	 * Makes the store ready for work.
	 */
	public void refresh() {
		ready = true;
	}

	/**
	 * @return whether the store is ready
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Holds the checkpoint under a fresh id.
	 */
	public long addFrame(Checkpoint checkpoint) {
		long id = nextId.incrementAndGet();
		frames.put(id, new Frame(checkpoint));
		return id;
	}

	public Checkpoint getHandle(long id) {
		Frame frame = frames.get(id);
		return frame == null ? null : frame.checkpoint;
	}

	public void removeFrame(long id) {
		frames.remove(id);
	}

	public long[] getFrameValues(long id) {
		return frames.get(id).checkpoint.getSizes();
	}

	public long[] getFrameIds(long id) {
		return frames.get(id).checkpoint.getIds();
	}

	public void setHeader(long id, Header header) {
		frames.get(id).header = header;
	}

	public Header getHeader(long id) {
		return frames.get(id).header;
	}

	/**
	 * @return the ten header bytes of the frame, before encryption
	 */
	public byte[] getFrameBytes(long id) throws Exception {
		return PacketCodec.encode(getHeader(id), true);
	}

	private static class Frame {

		private final Checkpoint checkpoint;
		private Header header;

		private Frame(Checkpoint checkpoint) {
			this.checkpoint = checkpoint;
		}

	}

}
