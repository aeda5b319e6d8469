/*
 * Tests the file tool in a temporary folder. A small text file round trips through a separate
 * encrypted copy. A 3 MiB random file encrypted in place with a checksum decrypts, then fails with
 * the tamper message after one flipped bit. Encrypting a missing file throws
 * FileNotFoundException.
 */
package com.cynolin.xotic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final XoticFile tool;

	public FileToolTest() throws Exception {
		tool = XoticEncryption.xoticFile();
	}

	@Test
	public void fileRoundTripsThroughAnEncryptedCopyThatHoldsItsKey() throws Exception {
		byte[] text = "A text file.\nIts second line.\n".getBytes();
		File in = folder.newFile(), out = folder.newFile(), back = folder.newFile();
		Files.write(in.toPath(), text);
		long written = tool.doEncryptFile(in.getPath(), out.getPath());
		assertEquals(out.length(), written);
		// The copy differs from the text, if only because it begins with the key line.
		assertFalse(Arrays.equals(text, Files.readAllBytes(out.toPath())));
		assertEquals(text.length, tool.doDecryptFile(out.getPath(), back.getPath()));
		assertArrayEquals(text, Files.readAllBytes(back.toPath()));
	}

	@Test
	public void largeFileEncryptedInPlaceWithChecksumDecryptsAndCatchesAChangedByte() throws Exception {
		// 3 << 20 is 3,145,728 bytes, and the fixed seed makes the data the same on every run.
		byte[] data = new byte[3 << 20];
		new Random(3).nextBytes(data);
		File file = folder.newFile(), back = folder.newFile();
		Files.write(file.toPath(), data);
		// Key size 2 with isDetailed true; the last flag changes nothing in the result.
		tool.doEncryptFile(file.getPath(), 2, true, true);
		tool.doDecryptFile(file.getPath(), back.getPath());
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));
		byte[] encrypted = Files.readAllBytes(file.toPath());
		// A byte 100 from the end lies in the ciphertext, past the key line, so the change reaches
		// the checksum.
		encrypted[encrypted.length - 100] ^= 1;
		Files.write(file.toPath(), encrypted);
		assertEquals(Counters.tamperMessage, assertThrows(Exception.class, () -> tool.doDecryptFile(file.getPath(), back.getPath())).getMessage());
		assertThrows(FileNotFoundException.class, () -> tool.doEncryptFile(new File(folder.getRoot(), "missing").getPath(), back.getPath()));
	}

}
