/*
 * Walks through the three tools in order: it derives key text of size 3 from a passphrase, round
 * trips a string with that key, then encrypts one temporary file into a second and decrypts that
 * into a third, comparing their bytes. The files are deleted only at the end, so an exception
 * before the loop leaves them in place.
 */
import com.cynolin.xotic.XoticEncryption;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * A short use of the library: a key from a passphrase, a string round trip and a file round trip.
 */
public class XoticExample {

	public static void main(String[] args) throws Exception {
		String key = XoticEncryption.xoticKeyTool().genKey(3, "correct horse");
		System.out.println("key text: " + key.length() + " characters, starting " + key.substring(0, 24));

		Object[] encrypted = XoticEncryption.xoticString().doEncryptString("Grüße, world", key);
		// Element 0 of the returned array holds the ciphertext bytes.
		byte[] cipher = (byte[]) encrypted[0];
		System.out.println("ciphertext: " + cipher.length + " bytes");
		System.out.println("decrypted: " + XoticEncryption.xoticString().doDecryptString(cipher, key));

		Path plain = Files.createTempFile("xotic", ".txt");
		Path locked = Files.createTempFile("xotic", ".enc");
		Path back = Files.createTempFile("xotic", ".out");
		Files.writeString(plain, "A file of a few words.\n");
		// The true flag asks for a checksum; the count covers everything written to the locked
		// file, key line included.
		long written = XoticEncryption.xoticFile().doEncryptFile(plain.toString(), locked.toString(), true);
		XoticEncryption.xoticFile().doDecryptFile(locked.toString(), back.toString());
		System.out.println("file: " + written + " bytes written, round trip equal: "
				+ Arrays.equals(Files.readAllBytes(plain), Files.readAllBytes(back)));
		for (Path path : new Path[] { plain, locked, back }) {
			Files.delete(path);
		}
	}

}
