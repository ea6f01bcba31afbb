/*
 * Converts byte arrays to lowercase hexadecimal text and produces a hex-encoded message digest of
 * a string. digest encodes the text with a decoded charset name, hashes it with a decoded
 * algorithm name, and passes the digest bytes to toHex.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import com.Oo.o.Oo.NativeDecoder;

import java.security.MessageDigest;

import app.common.text.StringDecryptor;

public class HexDigest {
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            return toHex(bytes, 0, bytes.length);
        }
        throw new NullPointerException(StringDecryptor.decryptString(new byte[]{}, 179));
    }

    public static String toHex(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            throw new NullPointerException(StringDecryptor.decryptString(new byte[]{}, 112));
        }
        // Rejects negative offsets and ranges past the end. A negative length passes this check
        // but then makes the char array allocation throw NegativeArraySizeException.
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        int charCount = length * 2;
        char[] chars = new char[charCount];
        int pos = 0;
        // Each byte becomes two chars, high nibble first. For example, byte 0xAF masks to 175; 175
        // >> 4 = 10 gives 'a' and 175 & 15 = 15 gives 'f'.
        for (int index = 0; index < length; index++) {
            int value = bytes[index + offset] & 255;
            int next = pos + 1;
            char[] digits = hexDigits;
            chars[pos] = digits[value >> 4];
            pos = next + 1;
            chars[next] = digits[value & 15];
        }
        return new String(chars, 0, charCount);
    }

    /**
     * Returns null for null or empty input and for any exception, such as an unknown algorithm or
     * charset name.
     */
    public static String digest(String text) {
        try {
            if (text != null && text.length() != 0) {
                MessageDigest messageDigest = MessageDigest.getInstance(NativeDecoder.decodeString(new byte[]{}, 121));
                messageDigest.update(text.getBytes(StringDecryptor.decryptString(new byte[]{}, 80)));
                return toHex(messageDigest.digest());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
