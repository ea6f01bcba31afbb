// Stand-in for the ad SDK's internal CacheKeyUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class CacheKeyUtils {
    public static String fromUrl(String string) { return null; }
}
