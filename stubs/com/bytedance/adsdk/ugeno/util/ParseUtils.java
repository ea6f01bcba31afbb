// Stand-in for the ad SDK's internal ParseUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

public class ParseUtils {
    public static boolean parseBoolean(String string, boolean b) { return false; }
    public static float parseFloat(String string, float f) { return 0; }
    public static int parseInt(String string, int i) { return 0; }
}
