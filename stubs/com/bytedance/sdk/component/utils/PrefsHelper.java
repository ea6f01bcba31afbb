// Stand-in for the ad SDK's internal PrefsHelper (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class PrefsHelper {
    public static void putInt(android.content.Context p0, String p1, int p2) {}
}
