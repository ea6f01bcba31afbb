/** Stand-in for an ad SDK internal not in the sources: one ad of a multi-ad (draw) reward page; it loads and plays nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class DrawItem {
    private final AdInfo3 adInfo;
    private ItemListener listener;
    private boolean muted;

    public DrawItem(Activity activity, AdInfo3 adInfo, String sourceTag, boolean landscape, boolean main) {
        this.adInfo = adInfo;
    }

    public AdInfo3 getAdInfo() { return adInfo; }
    public int getDuration() { return 0; }
    public com.bykv.vk.openvk.component.video.api.m.qv getVideoModel() { return null; }
    public void setListener(ItemListener listener) { this.listener = listener; }
    public void setMute(boolean muted) { this.muted = muted; }
    public void preload() {}
    public void release() {}
    public void destroy() {}

    /** What an item tells its page (nothing here). */
    public interface ItemListener {
    }
}
