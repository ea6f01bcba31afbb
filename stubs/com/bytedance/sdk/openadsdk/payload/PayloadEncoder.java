// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.payload;

public class PayloadEncoder {
    public static byte[] encode(byte[] a0, int a1) { return null; }
}
