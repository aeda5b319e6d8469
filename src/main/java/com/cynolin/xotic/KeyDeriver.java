/*
 * Turns a text input into a serialized key. The input's digest is written out as decimal digits,
 * doubled segmentCount times, cut into 18-digit slices, and each slice is reduced by parseChunk to
 * a long. These longs become ids, the reversed ids become sizes, and both are placed in a
 * ByteCheckpoint that CheckpointIo serializes. Every loop checks CheckpointIo.strict and stops
 * early when it is set.
 */
package com.cynolin.xotic;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class KeyDeriver {
    public static String deriveKey(int segmentCount, String input) throws Exception {
        String hashedKey = null;
        // segmentCount must be between 1 and 9 and the input must be non-empty; otherwise, and on
        // any failure inside, a plain Exception with Counters.keyError is thrown, and the original
        // cause is not kept.
        if (input != null && input.length() >= 1 && segmentCount >= 1 && segmentCount <= 9) {
            try {
                hashedKey = hashToDigits(input);
                Checkpoint checkpoint = expandKey(segmentCount, hashedKey);
                hashedKey = CheckpointIo.serialize(checkpoint);
            } catch (Exception e) {
                throw new Exception(Counters.keyError);
            }
        } else {
            throw new Exception(Counters.keyError);
        }
        return hashedKey;
    }

    private static Checkpoint expandKey(int segmentCount, String hashedKey) throws Exception {
        // The length of the id block comes from the header built for segmentCount, and it fixes
        // how many 18-digit slices are cut below.
        long[] ids = StreamMixer.createKeyBlock(Counters.createHeader(segmentCount));
        boolean flag = CheckpointIo.strict;
        long[] sizes = new long[ids.length];
        String keystreamInput;

        int index = 0;
        // Each pass doubles the digit string, e.g. 40 digits doubled 3 times gives 320, enough for
        // 17 slices; too few digits makes substring throw, which deriveKey reports as keyError.
        while (index < segmentCount) {
            hashedKey = hashedKey + hashedKey;
            index++;
            if (flag) {
                break;
            }
        }
        index = 0;
        while (index < ids.length) {
            int startIndex = index * 18;
            // Slice i covers digits 18i up to 18i+18.
            String slice = hashedKey.substring(startIndex, startIndex + 18);
            ids[index] = parseChunk(slice);
            index++;
            if (flag) {
                break;
            }
        }
        // sizes receives the ids in reverse order
        int position = 0;
        index = sizes.length;
        while (index > 0) {
            sizes[index - 1] = ids[position++];
            index--;
            if (flag) {
                break;
            }
        }

        Checkpoint checkpoint = new ByteCheckpoint();
        long[] mixedValues = new long[sizes.length];
        index = 0;
        // Each pass concatenates the unsigned byte values of a keystream generated from sizes, ids
        // and the checkpoint as decimal text and reduces it with parseChunk; ids and sizes are set
        // on the checkpoint only after this loop.
        while (index < sizes.length) {
            int[] digits = ByteConverter.toUnsignedArray(StreamMixer.generateKeystream(sizes, ids, sizes.length, checkpoint));
            keystreamInput = "";
            if (flag) {
                // In strict mode the checkpoint is returned before ids and sizes are set on it.
                return checkpoint;
            }

            int i = 0;
            while (i < digits.length) {
                int token = digits[i];
                keystreamInput = keystreamInput + token;
                i++;
                if (flag) {
                    break;
                }
            }
            mixedValues[index] = parseChunk(keystreamInput);
            index++;
            if (flag) {
                break;
            }
        }

        checkpoint.setIds(ids);
        checkpoint.setSizes(sizes);
        return checkpoint;
    }

    // Alternately appends the sum of the digits so far and the input, and reverses the digits, until 18 digits are reached
    private static long parseChunk(String input) throws Exception {
        boolean flag = CheckpointIo.strict;
        StringBuffer reversedBuffer = null;
        // Keeping 18 digits keeps Long.valueOf within range, since every 18-digit number is below
        // Long.MAX_VALUE; non-digit input makes it throw NumberFormatException.
        if (!flag && input.length() > 18) {
            input = input.substring(0, 18);
        }
        String result = "1";
        int toggle = 0;
        while (result.length() < 18) {
            long low = Long.valueOf(result);
            long high = Long.valueOf(input);
            if (flag) {
                break;
            }
            if ((toggle++) % 2 > 0) {
                reversedBuffer = new StringBuffer();
                int index = result.length();
                while (index > 0) {
                    reversedBuffer.append(result.charAt(index - 1));
                    index--;
                }
                result = reversedBuffer.toString();
            } else {
                // Example with input "5": "1" becomes "16", reversed to "61", then "6166", "6616",
                // "66166621", "12666166", and so on until at least 18 digits remain.
                result = result + (low + high);
            }
        }
        result = result.substring(0, 18);
        return Long.valueOf(result);
    }

    private static String hashToDigits(String value) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(Counters.digestAlgorithm);
        digest.update(value.getBytes(StandardCharsets.UTF_16));
        boolean flag = CheckpointIo.strict;
        StringBuffer digitBuffer = new StringBuffer();
        // Each digest byte is written as an unsigned value from 0 to 255 with no separator, so
        // bytes {10, 255} give "10255" and the length varies with the digest content.
        int[] digits = ByteConverter.toUnsignedArray(digest.digest());
        int index = 0;
        while (index < digits.length) {
            digitBuffer.append(digits[index]);
            if (flag) {
                break;
            }
            index++;
        }
        return digitBuffer.toString();
    }
}
