// Stand-in for the ad SDK's internal EnterMethod (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class EnterMethod {
    public static Object LIVE_CARD;
    public static Object LIVE_CELL;
    public static Object NO_VALUE;
}
