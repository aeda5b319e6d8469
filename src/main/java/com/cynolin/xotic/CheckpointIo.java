package com.cynolin.xotic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a checkpoint into key text and back.
 */
public abstract class CheckpointIo {

	public static boolean strict = false;

	/**
	 * @return the Java serialization of the checkpoint, as Base64 text
	 */
	public static String serialize(Checkpoint checkpoint) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(checkpoint);
		}
		return Base64.encodeToString(bytes.toByteArray());
	}

	/**
	 * @param doubleTag whether the text was wrapped by {@link TextCipher#encrypt(String)}
	 * @return Object[]{ long[] ids, long[] sizes }
	 */
	public static Object[] parse(String text, boolean doubleTag) throws Exception {
		try {
			if (doubleTag) {
				text = TextCipher.decrypt(text);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text)))) {
				Checkpoint checkpoint = (Checkpoint) in.readObject();
				return new Object[] { checkpoint.getIds(), checkpoint.getSizes() };
			}
		} catch (Exception e) {
			throw new Exception(Counters.keyError);
		}
	}

}
