/** Stand-in for an ad SDK internal not in the sources: the reward page layout with an end card; it shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class RewardEndCardLayout extends RewardLayout {
    public RewardEndCardLayout(TTBaseVideoActivity activity, AdInfo3 adInfo, boolean paused) {}
}
