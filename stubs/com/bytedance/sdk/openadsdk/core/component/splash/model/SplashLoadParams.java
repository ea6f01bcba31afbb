/** Stand-in for an ad SDK internal not in the sources: what a splash material loader is asked to load (slot, ad, image or video, size, timing). */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

public class SplashLoadParams {
    private String slotId;
    private AdInfo3 adInfo;
    private int slotType;
    private long timeout;
    private String requestId;
    private ImageRequest imageRequest;
    private int width;
    private int height;
    private VideoModel videoModel;
    private boolean video;

    public String getSlotId() { return slotId; }
    public AdInfo3 getAdInfo() { return adInfo; }
    public int getSlotType() { return slotType; }
    public long getTimeout() { return timeout; }
    public String getRequestId() { return requestId; }
    public ImageRequest getImageRequest() { return imageRequest; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public VideoModel getVideoModel() { return videoModel; }
    public boolean isVideo() { return video; }
    private boolean preloaded;
    private SplashRequest request;
    private android.content.Context context;
    private com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3 adSlot;
    private com.bytedance.sdk.openadsdk.core.component.splash.load.data.SplashConfigInfo configInfo;
    private com.bytedance.sdk.openadsdk.ad.slot.model.AdData adData;
    public boolean isPreloaded() { return preloaded; }
    public SplashRequest getRequest() { return request; }
    public android.content.Context getContext() { return context; }
    public com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3 getAdSlot() { return adSlot; }
    public com.bytedance.sdk.openadsdk.core.component.splash.load.data.SplashConfigInfo getConfigInfo() { return configInfo; }
    public com.bytedance.sdk.openadsdk.ad.slot.model.AdData getAdData() { return adData; }
}
