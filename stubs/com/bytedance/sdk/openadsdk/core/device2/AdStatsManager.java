// Stand-in for an ad SDK internal not in the sources: the ad show/click statistics (kept nowhere here).
package com.bytedance.sdk.openadsdk.core.device2;

public class AdStatsManager {
    public static void onShow(int sortValue) {}

    public static void onClick(int sortValue) {}

    public static void recordDestroy(int sortValue) {}
}
