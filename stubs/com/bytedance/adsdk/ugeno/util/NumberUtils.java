// Stand-in for the ad SDK's internal NumberUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

public class NumberUtils {
    public static long parseLong(String string, int i) { return 0; }
    public static double parseDouble(String string, int i) { return 0; }
    public static int parseInt(String string, int i) { return 0; }
}
