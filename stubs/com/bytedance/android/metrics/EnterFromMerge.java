// Stand-in for the ad SDK's internal EnterFromMerge (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class EnterFromMerge {
    public static Object AD_UNION_DRAW;
    public static Object AD_UNION_EXCITATION;
    public static Object AD_UNION_FEED;
    public static Object AD_UNION_INSERT;
    public static Object NO_VALUE;
}
