// Stand-in for the ad SDK's top bar listener for the playable of the reward page (not in the sources): only its constructor is called.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.playback.RewardTopBarController;
import com.bytedance.sdk.openadsdk.core.component.reward.playback.RewardVideoManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class PlayableTopLayout implements TopLayoutListener {
    public PlayableTopLayout(TTBaseVideoActivity activity, AdInfo3 adInfo, RewardVideoManager manager,
                         RewardTopBarController controller, boolean closePreventable) {
    }
}
