/** Stand-in for an ad SDK internal not in the sources: the live reward page's layout with its end card; it shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class RewardVideoLayout2 extends RewardLayout {
    public RewardVideoLayout2(TTBaseVideoActivity activity, AdInfo3 adInfo, boolean paused) {}
    public void showEndCard() {}
    public void hideEndCard() {}
}
