// Stand-in for the ad SDK's internal ClockUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class ClockUtils {
    public static long currentTime() { return 0; }
}
