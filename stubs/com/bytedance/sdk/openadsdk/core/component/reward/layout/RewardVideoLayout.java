/** Stand-in for an ad SDK internal not in the sources: the draw (multi-video) reward layout; it shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoLayout extends RewardLayout {
    private final Adapter adapter = new Adapter();
    private final DrawPager pager = new DrawPager();
    private float[] size;

    public RewardVideoLayout(Activity activity, AdInfo3 adInfo, boolean rerun) {
    }

    public void setSize(float[] size) { this.size = size; }
    public Adapter getAdapter() { return adapter; }
    public DrawPager getPager() { return pager; }
    public DrawPager getPageView() { return pager; }
    public void onPageChanged() {}
    public void setProgressVisible(boolean visible) {}
    public void showTimeout() {}

    /** The pager's items. */
    public static class Adapter {
        private final List<DrawItem> items = new ArrayList<>();
        public void setItems(List<? extends DrawItem> items) { this.items.clear(); this.items.addAll(items); }
        public void clear() { items.clear(); }
    }
}
