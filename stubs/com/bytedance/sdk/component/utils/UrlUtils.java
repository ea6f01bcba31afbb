// Stand-in for the ad SDK's internal UrlUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class UrlUtils {
    public static boolean isWebUrl(String string) { return false; }
    public static boolean isValidUrl(String string) { return false; }
}
