// Stand-in for the ad SDK's native video view (its layout, controls, cover and end card are not in the sources):
// a plain class whose controls do nothing; it is the key its video's play reports are filed under.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.api.base.MediaController;
import com.bykv.vk.openvk.component.video.api.controller.PlayerController;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;
import com.bykv.vk.openvk.component.video.api.view.IVideoView;
import com.bykv.vk.openvk.component.video.api.view.VideoViewCallback;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class NativeVideoView extends MediaController implements PlayerController {
    private VideoViewCallback callback;

    public NativeVideoView(Context context, LayoutVideoPlayLayoutForLive layout, boolean live,
                           EnumSet<IVideoView.Flag> flags, AdInfo3 adInfo, PlaybackController controller,
                           AdConfig config) {
    }

    public void setCallback(VideoViewCallback callback) { this.callback = callback; }
    public void setSoundOn(boolean soundOn) {}
    /** The view the video draws on: none, the stand-in has no video surface. */
    public IRenderView getRenderView() { return null; }
    public boolean isViewReady() { return false; }
    public void attachTo(ViewGroup container) {}
    public void dismissNetworkTip() {}
    public void enterFullScreen(ViewGroup container) {}
    public void exitFullScreen(ViewGroup container) {}
    public void hideControls() {}
    public void hideCover() {}
    public void refreshControlsTimeout() {}
    public void refreshViews() {}
    public void release() {}
    public void resetProgress() {}
    public void resetStatus() {}
    public void setCompleted(boolean completed) {}
    public void setControlsVisible(boolean visible, boolean animate) {}
    public void setCoverVisibility(int visibility) {}
    public void setPlayButtonState(boolean paused, boolean animate) {}
    public void setProgressPercent(int percent) {}
    public void setVideoSize(int width, int height) {}
    public void setVideoViewVisibility(int visibility) {}
    public boolean shouldResetOnSeek(int progress) { return false; }
    public void showControls(boolean show, boolean animate, boolean fromUser) {}
    public void showEndCard(AdInfo3 adInfo, WeakReference<Context> contextRef, boolean show) {}
    /** Shows the mobile-network tip: none is shown. */
    public boolean showNetworkTip(int type, VideoModel video, boolean show) { return false; }
    public void showProgressBar(boolean show) {}
    public void showReplay() {}
    public void stopLoading() {}
    public void updateProgress(long position, long duration) {}
    public void setSeekPosition(long position) {}
}
