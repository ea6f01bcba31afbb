// Stand-in for the ad SDK's internal ZipUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class ZipUtils {
    public static void unzip(String string, String string2) {}
}
