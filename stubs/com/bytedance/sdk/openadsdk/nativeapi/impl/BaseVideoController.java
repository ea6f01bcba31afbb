// Stand-in for an ad SDK internal not in the sources: the native (feed) ad base over its state holder; a feed ad
// container and the key the video reporter keeps its sessions under. Shows nothing of its own.
package com.bytedance.sdk.openadsdk.nativeapi.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.bridge.VideoController;
import com.bytedance.sdk.openadsdk.entity.model.ad.AdContainer;
import com.bytedance.sdk.openadsdk.express.events.AdInteractionSender;
import com.bytedance.sdk.openadsdk.express.events.EasyPlayWidgetSender;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.callback.PlayStateListener;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.callback.ProgressCallback;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.tracker.ProgressTracker;
import com.bytedance.sdk.openadsdk.mediation.ad.api.bridge.nativead.MediationViewConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.api.bridge.nativead.MediationNativeManager;

import java.util.List;
import java.util.Map;

public abstract class BaseVideoController extends com.bykv.vk.openvk.component.video.api.player.VideoController implements AdContainer {
    private final VideoController delegate;

    protected BaseVideoController(VideoController delegate) { this.delegate = delegate; }

    public VideoController getDelegate() { return delegate; }

    public Map<String, Object> getMediaExtraInfo() { return null; }
    public ProgressTracker getProgressTracker() { return null; }
    public double getVideoDuration() { return 0D; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public View getAdView() { return null; }
    public Bitmap getAdLogo() { return null; }
    public abstract MediationNativeManager getMediationManager();
    public void setPlayStateListener(PlayStateListener listener) {}
    public void setProgressCallback(ProgressCallback callback) {}
    public void setEasyPlayWidgetSender(EasyPlayWidgetSender widgetSender) {}
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, List<View> otherViews, AdInteractionSender interactionSender,
            MediationViewConfig viewConfig) {}
    /** Binds the ad's views to the interaction sender: nothing is bound here. */
    public void bindViews(ViewGroup container, List<View> imageViews, List<View> clickViews, List<View> creativeViews,
            List<View> otherViews, View dislikeView, AdInteractionSender interactionSender) {}
    public void destroy() {}
}
