package com.cynolin.xotic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * <b>MediaCipher</b> provides byte-level helpers for encrypting raw byte arrays
 * using the frames held in the MeshStore.
 *
 */
public abstract class MediaCipher {

	public static byte[] encryptWithKey(final byte[] data, final String key, final boolean removeFrame, final boolean isDetailed) throws Exception {
		
		ElapsedTimer timer = new ElapsedTimer();
		timer.start(1);
		final long id = FrameBuilder.fromKey(key, isDetailed);
		timer.start(2);
		return encryptBytes(data, id, removeFrame, isDetailed);
	}

	/**
	 * Encrypts the provided bytes with the specified frame id. If <code>removeFrame</code> is true the
	 * frame will be removed after encryption completes.
	 *
	 * @param data media bytes to encrypt
	 * @param id frame identifier
	 * @param removeFrame whether to remove the frame from the MeshStore after use
	 * @return transformed media bytes, or null when the MeshStore is not ready
	 */
	public static byte[] encryptBytes(final byte[] data, final long id, final boolean removeFrame, final boolean isDetailed)  throws Exception {

		byte[] ret = null;
		MeshStore meshStore = MeshStore.getInstance();

		if(!meshStore.isReady()) {
			System.err.println(Counters.storeNotReadyMessage);
			return ret;
		}
		
		ElapsedTimer timer = new ElapsedTimer();
		
		if(meshStore.getHandle(id) != null) {
	     	timer.start(1);
		} else
		{
			throw new Exception(Counters.missingFrameMessage +  "[" + id + "]");
		}
		
		ret = transform(data, id, isDetailed);
		
		timer.start(2);
		
		if(removeFrame) meshStore.removeFrame(id);
		
		return ret;
		 
	}


	/**
	 * Encrypts media bytes, returns encrypted bytes and the serialized block descriptor.
	 *
	 * @param data media bytes
	 * @param encodedStructure header describing the frame to create
	 * @param removeFrame whether to remove the produced MeshStore frame after serialization
	 * @param doubleTag whether to encrypt the serialized block string
	 * @return Object[] where [0]=byte[] encrypted, [1]=String serialized block (maybe TextCipher-encrypted), [2]=Long id
	 */
	public static Object[] encryptWithInit(final byte[] data, final Header encodedStructure, final boolean removeFrame, final boolean doubleTag, final boolean isDetailed) throws Exception {
		Object[] ret = new Object[3];
		final byte[] encryptedData;
		// ensure the MeshStore is ready
		MeshStore meshStore = MeshStore.getInstance();
		
		if(!meshStore.isReady()) {
			System.err.println(Counters.storeNotReadyMessage);
			return ret;
		}

		ElapsedTimer timer = new ElapsedTimer(); 
		timer.start(1);
		
		long id = FrameBuilder.fromHeader(encodedStructure, isDetailed);
		
		timer.start(2);

		encryptedData = transform(data, id, isDetailed);
		
		timer.start(3);

		String blockString = CheckpointIo.serialize(meshStore.getHandle(id));

		// optional encryption of the block string
		if(doubleTag) blockString = TextCipher.encrypt(blockString);

		if(removeFrame) meshStore.removeFrame(id);

		ret[0] = encryptedData;
		ret[1] = blockString;
		ret[2] = id;
		

		return ret;
	}


	private static byte[] transform(byte[] data, long id, boolean isDetailed) throws Exception {
		
		MeshStore meshStore = MeshStore.getInstance();

		if(meshStore.getHandle(id) == null) {
			System.err.println(Counters.transformErrorMessage);
			return null;
		}

		ByteArrayInputStream inStream = new ByteArrayInputStream(data);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		MessageDigest md = null;


		if(isDetailed){

			md = MessageDigest.getInstance(Counters.digestAlgorithm);

			for(final long singleId : meshStore.getFrameValues(id)) {
				md.update(ByteConverter.padBytes(singleId));
			}
			

			for(final long singleId : meshStore.getFrameIds(id)) {
				md.update(ByteConverter.padBytes(singleId));
			}
			
		}


		byte[] output = null;

		try {

			// the header tells the reader whether a checksum follows, as isDetailed decides here
			meshStore.getHeader(id).setChecksum(isDetailed);
			outStream.write(FrameTransformer.apply(meshStore.getFrameBytes(id), id));

			if (isDetailed){

				outStream.write(new byte[64]);
				md.update(data);
			}

			outStream.write(FrameTransformer.apply(data, id));

			if (isDetailed){

				byte[] blkHash = ByteConverter.padBytes(CipherFactory.getRandomSource().nextLong());

				md.update(blkHash);
				outStream.write(blkHash);

				byte[] mac = md.digest();

				if (mac.length == 64){
					output = outStream.toByteArray();
					// embed the digest starting at offset 10 of the output
					for (int i=0;i<mac.length;i++){
						output[i+10] = mac[i];
					}
				}else{
					throw new Exception(Counters.digestLengthMessage);
				}
			}else{
				output = outStream.toByteArray();
			}

		} catch (Exception e) {
			System.err.println(Counters.transformErrorMessage);
			throw e;
		} finally {
			try {
				if(inStream != null) inStream.close();
				if(outStream != null) outStream.close();
			} catch (Exception e) {
				System.err.println(Counters.transformErrorMessage);
			}
		}
		
		return output;
	}

}
