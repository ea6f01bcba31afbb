/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. A static initializer fills two lookup tables once: one maps a 6-bit
 * value to its character for encoding, and the other maps an ASCII character back to its 6-bit
 * value, or to -1 for anything outside the alphabet. decode first strips spaces, tabs, CR and LF,
 * then reads four characters at a time, and only the last group may carry padding. Both methods
 * return null for null input, and decode also returns null for malformed text instead of throwing.
 */
package app.asset.cache;

public final class Base64 {
    private static final boolean ENABLE_STRICT = false;
    private static final int ENCODED_CHARS_PER_GROUP = 4;
    private static final int RAW_BYTES_PER_GROUP = 3;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_GROUP = RAW_BYTES_PER_GROUP * BITS_PER_BYTE;
    private static final char PAD = '=';
    private static final int SHIFT_16 = 16;
    private static final int ALPHABET_SIZE = 64;
    /**
     * Sized to cover 7-bit ASCII only; isBase64Char checks that a character is below 128 before
     * indexing, so wider characters cannot go out of bounds.
     */
    private static final byte[] DECODE_TABLE = new byte['\u0080'];
    private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];
    private static final int ASCII_LIMIT = '\u0080';
    private static final int SIGN_MASK = -128;

    static {
        for (int i = 0; i < ASCII_LIMIT; ++i) {
            // -1 marks every character as invalid until the alphabet loops below overwrite its
            // entry; '=' and whitespace keep -1.
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            // Lowercase letters follow the 26 uppercase values, so 'a' is 26 and 'z' is 51; digits
            // then take 52 to 61.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = (byte) ALPHABET_SIZE - 2;
        DECODE_TABLE['/'] = (byte) ALPHABET_SIZE - 1;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static byte[] decode(final String encodedString) {
        if (encodedString == null) {
            return null;
        }
        final char[] encodedChars = encodedString.toCharArray();
        // Whitespace is squeezed out in place in the char copy, and only the first encodedLength
        // chars are read afterwards.
        final int encodedLength = removeWhitespace(encodedChars);
        // Padded Base64 always comes in whole groups of four, so any other length left after
        // removing whitespace is rejected with null.
        if (encodedLength % 4 != 0) {
            return null;
        }
        final int quadruplesCount = encodedLength / ENCODED_CHARS_PER_GROUP;
        if (quadruplesCount == 0) {
            return new byte[0];
        }

        // Allocated for three bytes per group; when the last group is padded, a shorter array is
        // copied out below.
        final byte[] decodedBytes = new byte[quadruplesCount * RAW_BYTES_PER_GROUP];
        int encodedIndex = 0;
        int decodedIndex = 0;

        // Every group except the last must hold four alphabet characters; '=' maps to -1, so
        // padding anywhere before the final group fails here.
        for (int i = 0; i < quadruplesCount - 1; ++i) {
            final char ch0 = encodedChars[encodedIndex++];
            if (!isBase64Char(ch0)) return null;

            final char ch1 = encodedChars[encodedIndex++];
            if (!isBase64Char(ch1)) return null;

            final char ch2 = encodedChars[encodedIndex++];
            if (!isBase64Char(ch2)) return null;

            final char ch3 = encodedChars[encodedIndex++];
            if (!isBase64Char(ch3)) return null;

            final byte idx0 = DECODE_TABLE[ch0];
            final byte idx1 = DECODE_TABLE[ch1];
            final byte idx2 = DECODE_TABLE[ch2];
            final byte idx3 = DECODE_TABLE[ch3];

            // Four 6-bit values pack into three bytes as 6+2 bits, then 4+4, then 2+6; the byte
            // casts keep only the low eight bits of the shifted values.
            decodedBytes[decodedIndex++] = (byte) ((idx0 << 2) | (idx1 >> 4));
            decodedBytes[decodedIndex++] = (byte) ((idx1 & 15) << 4 | (idx2 >> 2 & 15));
            decodedBytes[decodedIndex++] = (byte) ((idx2 << 6) | idx3);
        }

        final char a0 = encodedChars[encodedIndex++];
        if (!isBase64Char(a0)) return null;

        final char a1 = encodedChars[encodedIndex++];
        if (!isBase64Char(a1)) return null;

        final byte v0 = DECODE_TABLE[a0];
        final byte v1 = DECODE_TABLE[a1];

        // The last two chars are read without validation because they may be '=', and the three
        // cases below sort them out.
        final char a2 = encodedChars[encodedIndex];
        final char a3 = encodedChars[encodedIndex + 1];

        if (isBase64Char(a2) && isBase64Char(a3)) {
            final byte v2 = DECODE_TABLE[a2];
            final byte v3 = DECODE_TABLE[a3];
            decodedBytes[decodedIndex++] = (byte) ((v0 << 2) | (v1 >> 4));
            decodedBytes[decodedIndex++] = (byte) ((v1 & 15) << 4 | (v2 >> 2 & 15));
            decodedBytes[decodedIndex] = (byte) ((v2 << 6) | v3);
            return decodedBytes;
        }

        // Two pads leave one byte, built from 6 bits of v0 and the top 2 of v1; the low 4 bits of
        // v1 must be zero. Example "QQ==": Q is 16, so the byte is (16<<2)|(16>>4) = 65, and 16&15
        // is 0.
        if (isPad(a2) && isPad(a3)) {
            if ((v1 & 15) != 0) {
                return null;
            }
            final byte[] tmp = new byte[3 * (quadruplesCount - 1) + 1];
            System.arraycopy(decodedBytes, 0, tmp, 0, 3 * (quadruplesCount - 1));
            tmp[decodedIndex] = (byte) ((v0 << 2) | (v1 >> 4));
            return tmp;
        }

        // One pad leaves two bytes, and the low 2 bits of v2 carry nothing and must be zero.
        // Example "QUI=": Q=16, U=20, I=8 gives 65 and then (4<<4)|2 = 66, and 8&3 is 0.
        if (!isPad(a2) && isPad(a3)) {
            final byte v2 = DECODE_TABLE[a2];
            if ((v2 & 3) != 0) {
                return null;
            }
            final byte[] tmp = new byte[3 * (quadruplesCount - 1) + 2];
            System.arraycopy(decodedBytes, 0, tmp, 0, 3 * (quadruplesCount - 1));
            tmp[decodedIndex++] = (byte) ((v0 << 2) | (v1 >> 4));
            tmp[decodedIndex] = (byte) ((v1 & 15) << 4 | (v2 >> 2 & 15));
            return tmp;
        }

        // Reached when a2 is '=' but a3 is not, or when either one is some other non-alphabet
        // char.
        return null;
    }

    public static String encode(final byte[] data) {
        if (data == null) {
            return null;
        }
        final int dataBits = data.length * BITS_PER_BYTE;
        if (dataBits == 0) {
            return "";
        }
        // Rounds down to whole 24-bit groups, leaving 0, 8 or 16 bits for a final padded group.
        // Example: 4 bytes are 32 bits, so fullBits is 24 and remainingBits is 8, and two groups
        // give 8 characters.
        final int fullBits = dataBits / BITS_PER_GROUP * BITS_PER_GROUP;
        final int remainingBits = dataBits - fullBits;
        final int quadrupletCount = fullBits / BITS_PER_GROUP;
        final int totalQuadruplets = remainingBits != 0
                ? quadrupletCount + 1
                : quadrupletCount;
        final char[] encodedChars = new char[totalQuadruplets * ENCODED_CHARS_PER_GROUP];

        int byteOffset = 0;
        int charOffset = 0;

        for (int i = 0; i < quadrupletCount; ++i) {
            final int b0 = data[byteOffset++];
            final int b1 = data[byteOffset++];
            final int b2 = data[byteOffset++];

            final byte l2 = (byte) (b1 & 15);
            final byte l1 = (byte) (b0 & 3);
            // Java bytes are signed, so the shift copies the sign bit into the top of the low
            // byte, and XOR with 192 clears those two bits for negative values. Example: byte 0xFF
            // is -1, -1>>2 is -1, and (byte)(-1 ^ 192) is 63, the index of '/'.
            final byte h1 = (byte) ((b0 & SIGN_MASK) == 0
                    ? b0 >> 2
                    : (b0 >> 2) ^ 192);
            // The same sign correction applies for a 4-bit shift, masked with 240, and for h3's
            // 6-bit shift, masked with 252.
            final byte h2 = (byte) ((b1 & SIGN_MASK) == 0
                    ? b1 >> ENCODED_CHARS_PER_GROUP
                    : (b1 >> ENCODED_CHARS_PER_GROUP) ^ 240);
            final byte h3 = (byte) ((b2 & SIGN_MASK) == 0
                    ? b2 >> 6
                    : (b2 >> 6) ^ 252);

            encodedChars[charOffset++] = ENCODE_TABLE[h1];
            // The second char joins the low 2 bits of b0 with the high 4 of b1; the third joins
            // the low 4 of b1 with the high 2 of b2.
            encodedChars[charOffset++] = ENCODE_TABLE[h2 | (l1 << 4)];
            encodedChars[charOffset++] = ENCODE_TABLE[l2 << 2 | h3];
            encodedChars[charOffset++] = ENCODE_TABLE[b2 & 63];
        }

        if (remainingBits == BITS_PER_BYTE) {
            final int b0 = data[byteOffset];
            final byte l1 = (byte) (b0 & 3);
            final byte h1 = (byte) ((b0 & SIGN_MASK) == 0
                    ? (b0 >> 2)
                    : (b0 >> 2) ^ 192);

            encodedChars[charOffset++] = ENCODE_TABLE[h1];
            // One leftover byte yields two characters, the second holding its low 2 bits shifted
            // up, followed by two pads; byte 65 gives "QQ==", matching the decode example.
            encodedChars[charOffset++] = ENCODE_TABLE[l1 << ENCODED_CHARS_PER_GROUP];
            encodedChars[charOffset++] = PAD;
            encodedChars[charOffset] = PAD;

        } else if (remainingBits == SHIFT_16) {
            final int b0 = data[byteOffset++];
            final int b1 = data[byteOffset];

            final byte l3 = (byte) (b1 & 15);
            final byte l1 = (byte) (b0 & 3);
            final byte h1 = (byte) ((b0 & SIGN_MASK) == 0
                    ? b0 >> 2
                    : (b0 >> 2) ^ 192);
            final byte h2 = (byte) ((b1 & SIGN_MASK) == 0
                    ? b1 >> ENCODED_CHARS_PER_GROUP
                    : (b1 >> ENCODED_CHARS_PER_GROUP) ^ 240);

            encodedChars[charOffset++] = ENCODE_TABLE[h1];
            encodedChars[charOffset++] = ENCODE_TABLE[h2 | (l1 << 4)];
            // Two leftover bytes yield three characters and one pad; the third carries the low 4
            // bits of b1 shifted up by 2.
            encodedChars[charOffset++] = ENCODE_TABLE[l3 << 2];
            encodedChars[charOffset] = PAD;
        }
        return new String(encodedChars);
    }

    private static int removeWhitespace(final char[] data) {
        if (data == null) {
            return 0;
        }
        int count = 0;
        int length = data.length;
        for (int i = 0; i < length; ++i) {
            if (!isWhitespace(data[i])) {
                // Moves non-whitespace chars to the front of the same array; count is both the
                // write position and the returned length, and chars past it are stale.
                data[count++] = data[i];
            }
        }
        return count;
    }

    private static boolean isBase64Char(final char ch) {
        return ch < ASCII_LIMIT && DECODE_TABLE[ch] != -1;
    }

    private static boolean isPad(final char ch) {
        return ch == PAD;
    }

    private static boolean isWhitespace(final char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
