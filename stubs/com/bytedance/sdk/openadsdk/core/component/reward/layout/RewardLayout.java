/** Stand-in for an ad SDK internal not in the sources: a reward page's layout (top, bottom and content parts); it shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class RewardLayout {
    public void setTopVisibility(int visibility) {}
    public void setBottomVisibility(int visibility) {}
    public void setContentVisibility(int visibility) {}
    public void setCloseVisible(boolean visible) {}
    public void setup(boolean showing) {}
    public void setSkipped(boolean skipped) {}
    public void stop() {}
    public void release() {}
}
