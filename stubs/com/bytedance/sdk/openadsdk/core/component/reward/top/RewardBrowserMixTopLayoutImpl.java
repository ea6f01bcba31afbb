// Stand-in for the ad SDK's top bar of the reward page with a browser part (not in the sources): the plain
// top bar stand-in under this name.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class RewardBrowserMixTopLayoutImpl extends TopLayoutImpl {
    public RewardBrowserMixTopLayoutImpl(Context context) {
        super(context);
    }

    @Override
    public RewardBrowserMixTopLayoutImpl bind(AdInfo3 adInfo) {
        return this;
    }
}
