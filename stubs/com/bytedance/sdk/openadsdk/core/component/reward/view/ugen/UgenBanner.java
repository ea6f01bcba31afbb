// Stand-in for the ad SDK's template banner of the reward page (not in the sources): an empty view; the
// template render is not in the sources, so nothing is shown.
package com.bytedance.sdk.openadsdk.core.component.reward.view.ugen;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.interaction.AdInteractionCallback;

public class UgenBanner extends View {
    public UgenBanner(Context context) {
        super(context);
    }

    public void show(AdInfo3 adInfo, AdInteractionCallback callback) {
    }

    public void release() {
    }
}
