// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core;

public class mp_2 {
    /** The SDK's version code (none here). */
    public static int s;

    /** A switch of the SDK (none here). */
    public static boolean qv() { return false; }
}
