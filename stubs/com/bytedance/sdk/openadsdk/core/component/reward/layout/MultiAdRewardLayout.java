/** Stand-in for an ad SDK internal not in the sources: the swiped multi-ad reward layout; it shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.ArrayList;
import java.util.List;

public class MultiAdRewardLayout extends RewardLayout {
    private final List<DrawItem> items = new ArrayList<>();
    private float[] scale;

    public MultiAdRewardLayout(Activity activity, AdInfo3 adInfo, boolean landscape) {
    }

    public void setScale(float[] scale) { this.scale = scale; }
    public void setItems(List<? extends DrawItem> items) { this.items.clear(); this.items.addAll(items); }
    public int getCurrentIndex() { return 0; }
    public void reset() {}
    public void start() {}
    public void pause() {}
    public void resume() {}
}
