// Stand-in for an obfuscated ad SDK internal (not in the sources): reads of an ad's other video material
// (its sizes, duration and urls); nothing known here.
package com.bytedance.sdk.openadsdk.core.bz;

public class sf {
    public static boolean vf(yr ad) { return false; }
    public static int p(yr ad) { return 0; }
    public static int n(yr ad) { return 0; }
    public static int s(yr ad) { return 0; }
    public static String uv(yr ad) { return ""; }
    public static String ei(yr ad) { return ""; }
}
