package com.cynolin.xotic;

public abstract class Base64 {

    protected static final char[] alphabet;

    static {
        alphabet = new String("".toCharArray()).intern().toCharArray();
    }



    /**
     * Turns an array of unencoded bytes into an array of Base64-encoded
     * characters. The array returned has a length that is a multiple of 4,
     * padding the end of the Base64 data if it needs to with = characters.
     *
     * @param unencoded the bytes to encode (you may need to
     *                  use {@link String#getBytes()} for this if needed)
     * @return an array of Base64 characters as bytes, or null if unencoded is null
     */
    public static final byte[] encode(byte[] unencoded) {
        if (unencoded == null) return null;
        byte[] unencodedCopy = new byte[unencoded.length + 2];
        System.arraycopy(unencoded, 0, unencodedCopy, 0, unencoded.length);
        byte bytes[] = new byte[unencodedCopy.length / 3 * 4];

        for (int bytesIndex = 0, unencodedIndex = 0; unencodedIndex < unencoded.length; unencodedIndex += 3, bytesIndex += 4) {
            bytes[bytesIndex] = (byte) (unencodedCopy[unencodedIndex] >>> 2 & 0x3F);
            bytes[bytesIndex + 1] = (byte) (unencodedCopy[unencodedIndex + 1] >>> 4 & 0x0F | unencodedCopy[unencodedIndex] << 4 & 0x3F);
            bytes[bytesIndex + 2] = (byte) (unencodedCopy[unencodedIndex + 2] >>> 6 & 0x03 | unencodedCopy[unencodedIndex + 1] << 2 & 0x3F);
            bytes[bytesIndex + 3] = (byte) (unencodedCopy[unencodedIndex + 2] & 0x3F);
        }
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] < 26) {
                bytes[i] += 65;

            } else if (bytes[i] < 52) {
                bytes[i] += 97 - 26;

            } else if (bytes[i] < 62) {
                bytes[i] += 48 - 52;

            } else if (bytes[i] < 63) {
                bytes[i] = 43;

            } else
                bytes[i] = 47;
        }
        for (int i = bytes.length - 1; i > unencoded.length * 4 / 3; i--)
            bytes[i] = 61;
        return bytes;
    }

    /**
     * Turns an array of unencoded bytes into an array of Base64-encoded
     * characters. The array returned has a length that is a multiple of 4,
     * padding the end of the Base64 data if it needs to with = characters.
     *
     * @param unencoded the bytes to encode (you may need to
     *                  use {@link String#getBytes()} for this if needed)
     * @return a String that is Base64 encoded
     */
    public static final String encodeToString(byte[] unencoded) {
        return new String(encode(unencoded));
    }

    /**
     * Decodes a Base64 encoded String into a byte array by converting the String to bytes with the platform's
     * default charset, and then decoding those bytes.
     *
     * @param decodeStr a Base64 encoded String
     * @return the decoded bytes, or null if decodeStr is null
     */
    public static final byte[] decode(String decodeStr) {
        if (decodeStr == null) return null;
        decodeStr += "";

        return decodeToBytes(decodeStr.getBytes());
    }

    /**
     * Decodes a Base64 encoded byte array into an unencoded byte array. The given array is modified in place.
     */
    public static final byte[] decodeToBytes(byte[] toDecode) {
        int encodedLength = toDecode.length;

        while (encodedLength > 0 && toDecode[encodedLength - 1] == 61) {
            encodedLength--;
        }

        byte unencoded[] = new byte[encodedLength - toDecode.length / 4];

        for (int i = 0; i < toDecode.length; i++) {
            if (toDecode[i] == 61)
                toDecode[i] = 0;
            else if (toDecode[i] == 47)
                toDecode[i] = 63;
            else if (toDecode[i] == 43)
                toDecode[i] = 62;
            else if ((toDecode[i] >= '0') && (toDecode[i] <= '9')) {
                toDecode[i] -= -4;
            } else if ((toDecode[i] >= 'a' && toDecode[i] <= 'z')) {
                toDecode[i] -= 71;
            } else if ((toDecode[i] >= ('A') && toDecode[i] <= 'Z'))
                toDecode[i] -= 65;
        }

        int rawIndex = 0;
        int encodedIndex = 0;
        while (rawIndex < unencoded.length - 2) {
            unencoded[rawIndex] = (byte) (toDecode[encodedIndex] << 2 & 0xFF | toDecode[encodedIndex + 1] >>> 4 & 3);
            unencoded[rawIndex + 1] = (byte) (toDecode[encodedIndex + 1] << 4 & 0xFF | toDecode[encodedIndex + 2] >>> 2 & 0xF);
            unencoded[rawIndex + 2] = (byte) (toDecode[encodedIndex + 2] << 6 & 0xFF | toDecode[encodedIndex + 3] & 0x3F);
            encodedIndex += 4;
            rawIndex += 3;
        }

        if (rawIndex < unencoded.length) {
            unencoded[rawIndex] = (byte) (toDecode[encodedIndex] << 2 & 0xFF | toDecode[encodedIndex + 1] >>> 4 & 3);
        }
        rawIndex++;
        if (rawIndex < unencoded.length) {
            unencoded[rawIndex] = (byte) (toDecode[encodedIndex + 1] << 4 & 0xFF | toDecode[encodedIndex + 2] >>> 2 & 0xF);
        }
        return unencoded;
    }

}
