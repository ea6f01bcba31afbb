// Stand-in for an ad SDK internal not in the sources: the reward video cache.
package com.bytedance.sdk.openadsdk.core.component.reward.videocache.store;

public class RewardVideoCache {
    private static final RewardVideoCache INSTANCE = new RewardVideoCache();

    public static RewardVideoCache getInstance() { return INSTANCE; }
    /** Nothing is cached here, so there is nothing to clear. */
    public void clear() {}
}
