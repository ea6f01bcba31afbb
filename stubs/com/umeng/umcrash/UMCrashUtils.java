/* Stand-in for the Umeng crash SDK's utilities (outside code; not on Maven Central). */
package com.umeng.umcrash;

import java.nio.charset.StandardCharsets;

public class UMCrashUtils {
    /** The longest prefix of the text whose UTF-8 form fits in the given number of bytes. */
    public static String splitByByte(String text, int maxBytes) {
        if (text == null) return null;
        int bytes = 0;
        for (int i = 0; i < text.length(); i++) {
            int len = String.valueOf(text.charAt(i)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + len > maxBytes) return text.substring(0, i);
            bytes += len;
        }
        return text;
    }
}
