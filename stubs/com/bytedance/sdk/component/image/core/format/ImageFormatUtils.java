// Stand-in for the ad SDK's internal ImageFormatUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.core.format;

public class ImageFormatUtils {
    public static boolean isDecodable(byte[] bs) { return false; }
    public static boolean isGif(byte[] bs) { return false; }
}
