// Stand-in for an ad SDK internal not in the sources: a reward ad load listener around a plain one.
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.bridge.load.listener.base.AdLoadListener;

public class RewardLoadListener {
    private final AdLoadListener listener;

    public RewardLoadListener(AdLoadListener listener) { this.listener = listener; }
}
