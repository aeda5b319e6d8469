/*
 * Holds the messages that the tools throw and the tests compare against, the digest name that
 * StreamMixer uses, and the key-size check inside createHeader.
 */
package com.cynolin.xotic;

/**
 * Messages, the digest algorithm and the header factory shared by the tools.
 */
public abstract class Counters {

	public static final String keyError = "Invalid key: the key size must be 1 to 9 and the key text must not be empty or malformed";
	public static final String errorMessage = "Error: the frame could not be read";
	public static final String tamperMessage = "Checksum mismatch: the ciphertext has been tampered with";
	public static final String storeNotReadyMessage = "Error: the MeshStore is not ready";
	public static final String missingFrameMessage = "Error: no frame is held under the id ";
	public static final String transformErrorMessage = "Error: the data could not be transformed";
	public static final String digestLengthMessage = "Error: the digest is not 64 bytes long";
	public static final String markerFoundMessage = "The lookup answered with its marker";

	/**
	 * Its 64-byte output is the block width in which StreamMixer fills a keystream.
	 */
	public static final String digestAlgorithm = "SHA-512";

	public static int counter = 0;

	public static Header createHeader(int size) throws Exception {
		// A size of 0 or 10 throws keyError instead of giving a header.
		if (size < 1 || size > 9) {
			throw new Exception(keyError);
		}
		// New headers start without a checksum; FrameBuilder sets that flag after it registers the
		// frame.
		return new Header(size, false);
	}

}
