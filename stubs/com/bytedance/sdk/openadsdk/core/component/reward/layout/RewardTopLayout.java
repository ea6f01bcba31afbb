// Stand-in for an ad SDK internal not in the sources: a reward page's top layout (skip, countdown and sound views).
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class RewardTopLayout {
    public void setSkipVisibility(int visibility) {}
    public void setCountdownVisibility(int visibility) {}
    public void setSoundVisibility(int visibility) {}
}
