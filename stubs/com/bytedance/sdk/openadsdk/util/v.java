// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.util;

public class v {
    /** The image cache folder's path (none here). */
    public static String x() { return ""; }
}
