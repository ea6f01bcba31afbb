// Stand-in for the ad SDK's internal ImageFormat (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class ImageFormat {
    public static boolean isSupported(byte[] bs) { return false; }
}
