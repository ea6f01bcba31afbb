// Stand-in for the ad SDK's internal TextCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class TextCodec {
    public static String decode(String string) { return null; }
    public static String encode(String string) { return null; }
}
