// Stand-in for an ad SDK internal not in the sources: the ad show/click statistics (kept nowhere here).
package com.bytedance.sdk.openadsdk.core.device2;

public class AdStatsManager {
    public static void onShow(int sortValue) {}

    public static void onClick(int sortValue) {}

    /** The web view's material record of the ad (a blank one here). */
    public static com.bytedance.sdk.component.widget.meta.MaterialMeta buildMaterialMeta(com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad) { return new com.bytedance.sdk.component.widget.meta.MaterialMeta(); }
    public static void recordDestroy(int sortValue) {}
}
