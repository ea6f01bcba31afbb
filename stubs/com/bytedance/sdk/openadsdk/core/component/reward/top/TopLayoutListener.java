// Stand-in for the ad SDK's listener of the reward page top bar (not in the sources): no member is called.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

public interface TopLayoutListener {
}
