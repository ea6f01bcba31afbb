// Stand-in for the ad SDK's reward video player drawn on a TextureView (not in the sources): the controller base over a
// player that plays nothing; the reward page's own switches are kept and not read.
package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.base.MediaController;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;

import java.util.Map;

public class TextureVideoPlayer extends BaseVideoController implements VideoPlayer {
    private boolean autoPlay;
    private int playerOption;

    public TextureVideoPlayer(TTBaseVideoActivity activity, FrameLayout container, AdInfo3 adInfo, AdConfig config) {
        super(activity, container, adInfo, config);
    }

    @Override
    public int getVideoType() { return 0; }
    @Override
    public boolean isStartOffsetIgnored() { return false; }
    @Override
    public boolean isVisible() { return false; }
    @Override
    public Map<String, Object> getCompletionExtra() { return null; }
    @Override
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    @Override
    public MediaController getVideoInfo() { return getNativeVideoController(); }
    @Override
    public void setPlayerOption(int option) { this.playerOption = option; }
}
