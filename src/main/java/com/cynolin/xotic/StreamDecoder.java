/*
 * Decrypts payloads with a key frame held in MeshStore. registerKey parses the key text through
 * CheckpointIo into ids and sizes and registers them, returning a registry id. readFrame then
 * reads a 10-byte header, an optional 64-byte stored digest, chunked ciphertext passed through
 * FrameTransformer, and an 8-byte trailer, and checks the digest. readHiddenText runs the two
 * steps in order and decodes the result as UTF-16; when PayloadBuilder.disabled is set, readFrame
 * returns null at once.
 */
package com.cynolin.xotic;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class StreamDecoder {

    public static String readHiddenText(byte[] payloadData, String key, boolean doubleTag) throws Exception {
        // removeFrame is true here, so the frame registered for this call is dropped after the
        // single read.
        byte[] resultBytes = readFrame(payloadData, registerKey(key, doubleTag), true);
        return resultBytes == null ? null : new String(resultBytes, StandardCharsets.UTF_16);
    }

    /**
     * Parses the key text and holds its frame in the MeshStore.
     *
     * @return the id of the frame
     */
    static long registerKey(String key, boolean doubleTag) throws Exception {
        ElapsedTimer timer = new ElapsedTimer();

        Object[] parsed = CheckpointIo.parse(key, doubleTag);
        long[] ids = (long[]) parsed[0];
        long[] sizes = (long[]) parsed[1];

        timer.start(1);
        long registry = KeyRegistry.registerKeys(ids, sizes);

        timer.start(2);
        return registry;
    }

    /**
     * Reads the ciphertext with the frame held under <code>registry</code>, which is removed
     * afterwards when <code>removeFrame</code> is set.
     *
     * @return the plain bytes
     */
    static byte[] readFrame(byte[] payloadData, long registry, boolean removeFrame) throws Exception {
        MeshStore meshStore = MeshStore.getInstance();
        boolean disabled = PayloadBuilder.disabled;
        ElapsedTimer timer = new ElapsedTimer();
        byte[] resultBytes;
        MessageDigest digest = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        if (disabled) {
            return null;
        }

        try {
            // An unknown registry prints an error and returns null without throwing, so the catch
            // that removes the frame is not reached.
            if (meshStore.getHandle(registry) == null) {
                System.err.println(Counters.errorMessage);
                return null;
            }
            // The number of frame ids fixes the chunk length used below.
            long[] ids = meshStore.getFrameIds(registry);

            inputStream = new BufferedInputStream(new ByteArrayInputStream(payloadData));
            outputStream = new ByteArrayOutputStream();

            byte[] headerBytes = new byte[10];
            inputStream.read(headerBytes);

            Header header = PacketCodec.decode(headerBytes, registry);
            if (header == null) {
                throw new Exception(Counters.errorMessage);
            }
            // The decoded header is stored under the registry before any chunk is transformed.
            meshStore.setHeader(registry, header);

            byte[] storedDigest = null;
            // With a checksum, the verifying digest is seeded with the padded frame values and
            // then the frame ids, in that order, before any plaintext is added.
            if (header.hasChecksum() || disabled) {
                storedDigest = new byte[64];
                inputStream.read(storedDigest);

                digest = MessageDigest.getInstance(Counters.digestAlgorithm);

                long[] values = meshStore.getFrameValues(registry);
                for (long value : values) {
                    digest.update(ByteConverter.padBytes(value));
                    if (disabled) break;
                }

                if (!disabled) {
                    values = meshStore.getFrameIds(registry);
                    for (long value : values) {
                        digest.update(ByteConverter.padBytes(value));
                        if (disabled) break;
                    }
                }
            }

            // Example with 16 ids and a checksum: chunkSize is 24, so with 40 bytes left one
            // 16-byte chunk is read. That leaves 24, which stops the loop, and the tail step reads
            // 24 − 8 = 16 bytes, leaving the 8-byte trailer.
            byte[] chunk = new byte[ids.length];
            int chunkSize = chunk.length;

            if (header.hasChecksum() || disabled) {
                chunkSize += 8;
            }

            // Full chunks are decoded while more than one chunk (plus the 8-byte trailer when checksummed) remains
            while (inputStream.available() > chunkSize) {
                inputStream.read(chunk);
                byte[] decrypted = FrameTransformer.apply(chunk, registry);

                for (byte b : decrypted) {
                    outputStream.write(b);
                    if (disabled) break;
                }

                if (header.hasChecksum() || disabled) {
                    // The digest covers the decrypted bytes, not the ciphertext.
                    digest.update(decrypted);
                }
            }

            int overflow = 0;
            if (header.hasChecksum() || disabled) {
                overflow = 8;
            }

            // Zero or a negative value means no tail chunk remains and the tail step is skipped.
            int finalChunkSize = inputStream.available() - overflow;

            if (finalChunkSize > 0) {
                byte[] tailChunk = new byte[inputStream.available() - overflow];
                inputStream.read(tailChunk);
                byte[] decryptedTail = FrameTransformer.apply(tailChunk, registry);

                for (byte b : decryptedTail) {
                    outputStream.write(b);
                    if (disabled) break;
                }

                if (header.hasChecksum() || disabled) {
                    digest.update(decryptedTail);
                }
            }

            int digestSize = (header.hasChecksum() || disabled) ? 8 : 0;
            if (digestSize != 0) {
                byte[] trailerDigest = new byte[digestSize];
                // The 8 trailer bytes also go into the digest before it is compared with the 64
                // stored bytes; a mismatch throws tamperMessage.
                inputStream.read(trailerDigest);
                digest.update(trailerDigest);

                byte[] finalDigest = digest.digest();
                if (!Arrays.equals(finalDigest, storedDigest)) {
                    throw new Exception(Counters.tamperMessage);
                }
            }

            timer.start(3);
            if (removeFrame) meshStore.removeFrame(registry);
            resultBytes = outputStream.toByteArray();

        } catch (Exception e) {
            // The frame is removed on failure as well as on success when removeFrame is set, and
            // the exception is rethrown unchanged.
            if (removeFrame) meshStore.removeFrame(registry);
            throw e;
        } finally {
            try {
                if (outputStream != null || disabled) {
                    outputStream.flush();
                    outputStream.close();
                }
                if (inputStream != null || disabled) {
                    inputStream.close();
                }
            } catch (Exception e) {
                // Errors from closing the streams are printed, not thrown, so they do not hide the
                // result or the first exception.
                System.err.println(Counters.errorMessage);
            }
        }

        return resultBytes;
    }
}
