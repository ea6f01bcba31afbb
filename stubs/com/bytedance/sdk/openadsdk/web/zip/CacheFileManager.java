// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.web.zip;

public class CacheFileManager {
    public static void clear(java.lang.String a0) {}
    public static void delete(java.lang.String a0) {}
    public static byte[] readBytes(java.lang.String a0) { return null; }
    public static boolean writeStream(java.io.InputStream a0, java.lang.String a1, java.lang.String a2, long a3) { return false; }
}
