// Stand-in for the ad SDK's internal ByteEncoder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class ByteEncoder {
    public static String encode(byte[] bs) { return null; }
}
