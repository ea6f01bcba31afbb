// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.config;

public class bz {
    public static Object m(yr ad) { return null; }
}
