// Stand-in for the ad SDK's internal ActionType (not in the sources): only the members its callers use.
package com.bytedance.android.metrics;

public class ActionType {
    public static Object CLICK;
}
