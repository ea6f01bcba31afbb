// Stand-in for an ad SDK internal not in the sources: the native ad's state holder (ad, context, scene, slot,
// auto-play and mute choices) that the native video ad delegates to; it keeps what it is given.
package com.bytedance.sdk.openadsdk.core.bridge;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.express.events.AdInteractionSender;
import com.bytedance.sdk.openadsdk.express.events.EasyPlayWidgetSender;

import java.lang.ref.WeakReference;
import java.util.Map;

public class VideoController {
    private final Context context;
    private final AdInfo3 adInfo;
    private final int sceneType;
    private final AdData adData;
    private final ExtraHolder extraHolder = new ExtraHolder();
    private AdInteractionSender clickListener;
    private EasyPlayWidgetSender widgetSender;
    private WeakReference<NativeVideoTsView> videoViewRef;
    private Map<String, Object> extraInfo;
    private boolean autoPlay;
    private boolean autoPlayConfigured;
    private boolean muted;

    public VideoController(Context context, AdInfo3 adInfo, int sceneType, AdData adData, boolean flag) {
        this.context = context;
        this.adInfo = adInfo;
        this.sceneType = sceneType;
        this.adData = adData;
    }

    public Context getContext() { return context; }
    public AdInfo3 getAdInfo() { return adInfo; }
    public int getSceneType() { return sceneType; }
    public ExtraHolder getExtraHolder() { return extraHolder; }
    public void setClickListener(AdInteractionSender v) { clickListener = v; }
    public void setWidgetSender(EasyPlayWidgetSender v) { widgetSender = v; }
    public void setVideoViewRef(WeakReference<NativeVideoTsView> v) { videoViewRef = v; }
    public void notifyVideoCreated() {}
    public Map<String, Object> getExtraInfo() { return extraInfo; }
    public boolean isAutoPlay() { return autoPlay; }
    public void setAutoPlay(boolean v) { autoPlay = v; }
    public boolean isAutoPlayConfigured() { return autoPlayConfigured; }
    public void setMuted(boolean v) { muted = v; }

    /** The ad's extra click data holder, bound to the ad that owns it. */
    public static class ExtraHolder {
        private Object owner;
        private AdExtraData extraData;
        public void bind(Object owner) { this.owner = owner; }
        public AdExtraData get() { return extraData; }
        public void onCreativeClick(View view, int type) {}
    }
}
