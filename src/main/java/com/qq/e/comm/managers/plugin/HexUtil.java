/*
 * Converts a byte array into a string by looking up each byte's two 4-bit halves in a 16-entry
 * table; PluginVerifier and PluginInstaller use it to turn message digests into text.
 */
package com.qq.e.comm.managers.plugin;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class HexUtil {

    /**
     * Indexed only by values 0 to 15; toHex takes one entry for the high half and one for the low
     * half of each byte.
     */
    public static final String HEX_DIGITS[] = { StringDecryptor.decryptString(new byte[]{}, 196), StringDecryptor.decryptString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 244),
            StringDecryptor.decryptString(new byte[]{}, 248), StringDecryptor.decryptString(new byte[]{}, 154), StringDecryptor.decryptString(new byte[]{}, 138),
            NativeDecoder.decodeString(new byte[]{54}, 120), NativeDecoder.decodeString(new byte[]{55}, 64), StringDecryptor.decryptString(new byte[]{}, 98),
            NativeDecoder.decodeString(new byte[]{-71}, 172), NativeDecoder.decodeString(new byte[]{83}, 73), StringDecryptor.decryptString(new byte[]{}, 230),
            NativeDecoder.decodeString(new byte[]{-7}, 245), StringDecryptor.decryptString(new byte[]{}, 219), NativeDecoder.decodeString(new byte[]{53}, 90),
            NativeDecoder.decodeString(new byte[]{88}, 223)
    };

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so negative values are shifted into 0..255; for example -1
            // becomes 255, giving d1 = 15 and d2 = 15. An empty array yields an empty string.
            int n = bytes[i];
            if (n < 0) {
                n = 256 + n;
            }
            int d1 = n / 16;
            int d2 = n % 16;
            sb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
        }
        return sb.toString();
    }
}
