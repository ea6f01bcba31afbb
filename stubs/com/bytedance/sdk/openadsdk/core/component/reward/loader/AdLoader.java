// Stand-in for an ad SDK internal not in the sources: loads a reward ad (no network here, so none comes).
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() { return INSTANCE; }

    public void load(com.bytedance.sdk.openadsdk.ad.slot.model.AdData data, String posId, int count, RewardLoadListener listener) {}
}
