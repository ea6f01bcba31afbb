// Stand-in for an ad SDK internal not in the sources: a top layout that also shows a reward countdown.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class CountdownLayout extends RewardTopLayout {
    public CountdownLayout(android.content.Context context, com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo, boolean isLandscape) {}
    public void updateCountdown(int visibility, int seconds) {}
}
