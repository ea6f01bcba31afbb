/** Stand-in for an ad SDK internal not in the sources: the video page of a draw item; it plays nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.countdown.RewardVideoController;

public class DrawVideo {
    private boolean selected;
    private boolean muted;
    private RewardVideoController.PlayCallback playCallback;

    public boolean isActive() { return false; }
    public boolean isStarted() { return false; }
    public com.bykv.vk.openvk.component.video.api.qv.m getPlayer() { return null; }
    public Object getMeta() { return null; }
    public void bindView(View view) {}
    public void setMute(boolean muted) { this.muted = muted; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setPlayCallback(RewardVideoController.PlayCallback callback) { this.playCallback = callback; }
    public void pause() {}
    public void resume() {}
}
