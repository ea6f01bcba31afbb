// Stand-in for the ad SDK's internal KeyEncoder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class KeyEncoder {
    public static Object encode(String string) { return null; }
}
