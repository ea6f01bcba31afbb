// Stand-in for the ad SDK's internal ProgressUtils (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.core.utils;

public class ProgressUtils {
    public static int getPercent(long l, long l2) { return 0; }
}
