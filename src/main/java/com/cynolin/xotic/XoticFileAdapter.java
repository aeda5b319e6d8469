/*
 * Reads a whole file into memory and encrypts it with a fresh header through MediaCipher. It
 * writes the generated key text as an ASCII line, then the ciphertext. Decryption splits the file
 * at its first newline, takes the text before it as the key and reads the rest through DataCodec.
 * The overloads that take a size encrypt the input path in place; the overloads that take an input
 * and an output path use key size 9.
 */
package com.cynolin.xotic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The file tool. An encrypted file holds its key text, a newline, then the ciphertext.
 */
public class XoticFileAdapter implements XoticFile {

	private static final int defaultKeySize = 9;

	@Override
	public long doEncryptFile(final String input, final int keySize) throws Exception {
		return doEncryptFile(input, keySize, false, false);
	}

	/**
	 * Encrypts the file in place. useMultiThreading changes nothing in the result.
	 */
	@Override
	public long doEncryptFile(final String input, final int keySize, final boolean isDetailed, final boolean useMultiThreading) throws Exception {
		// Input and output are the same path. read finishes before FileOutputStream truncates the
		// file, so the file can be rewritten in place.
		return encrypt(input, input, keySize, isDetailed);
	}

	@Override
	public long doEncryptFile(final String input, final String output, final boolean isDetailed) throws Exception {
		return encrypt(input, output, defaultKeySize, isDetailed);
	}

	@Override
	public long doEncryptFile(final String input, final String output) throws Exception {
		return doEncryptFile(input, output, false);
	}

	@Override
	public long doDecryptFile(final String input, final String output) throws Exception {
		byte[] data = read(input);
		// Stops at the first newline. With no newline the whole file becomes the key and the
		// ciphertext is empty.
		int newline = 0;
		while (newline < data.length && data[newline] != '\n') {
			newline++;
		}
		String key = new String(data, 0, newline, StandardCharsets.US_ASCII);
		// Math.min keeps the start inside the array: for a 5-byte file with no newline, newline is
		// 5 and copyOfRange(data, 5, 5) gives an empty array.
		byte[] plain = DataCodec.readByName(Arrays.copyOfRange(data, Math.min(newline + 1, data.length), data.length), key);
		// The count returned is the plaintext length, which FileToolTest compares to the original
		// file's size.
		return write(output, plain);
	}

	private static long encrypt(String input, String output, int size, boolean isDetailed) throws Exception {
		Object[] result = MediaCipher.encryptWithInit(read(input), Counters.createHeader(size), true, false, isDetailed);
		// result[1] is the new key text. The count covers the key, the newline and the ciphertext,
		// so it equals the output file's length.
		return write(output, (result[1] + "\n").getBytes(StandardCharsets.US_ASCII), (byte[]) result[0]);
	}

	private static byte[] read(String path) throws Exception {
		File file = new File(path);
		byte[] buffer = BufferAllocator.allocateBuffer(file.length());
		// The loop appends chunks until read returns -1, so the result holds the full content
		// whatever size the buffer has.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = new FileInputStream(file)) {
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * The parts go to one stream in order, and the count is the sum of their lengths.
	 */
	private static long write(String path, byte[]... parts) throws Exception {
		long written = 0;
		try (OutputStream out = new FileOutputStream(path)) {
			for (byte[] part : parts) {
				out.write(part);
				written += part.length;
			}
		}
		return written;
	}

}
