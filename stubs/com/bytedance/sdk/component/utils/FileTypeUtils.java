// Stand-in for the ad SDK's internal FileTypeUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class FileTypeUtils {
    public static String getType(byte[] bs) { return null; }
    public static int getHeaderLength() { return 0; }
}
