// Stand-in for the ad SDK's internal ValueParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

public class ValueParser {
    public static boolean parseBoolean(String string, boolean b) { return false; }
    public static float parseFloat(String string, float f) { return 0; }
}
