// Stand-in for the ad SDK's internal TTEncryptUtils (not in the sources): only the members its callers use.
package com.bytedance.embedapplog.util;

public class TTEncryptUtils {
    public static byte[] a(byte[] bs, int i) { return null; }
}
