// Stand-in for an ad SDK internal not in the sources: the joint end card's frame (an empty frame here).
package com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class RewardJointEndCardFrameLayout extends FrameLayout {
    public RewardJointEndCardFrameLayout(Context context, AdInfo3 adInfo) {
        super(context);
    }
}
