/** Stand-in for an ad SDK internal not in the sources: a splash ad whose material a loader made ready (image or video, response details). */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;

import java.util.Map;

public class SplashAdResult {
    private ImageResult image;
    private final AdInfo3 adInfo;
    private final String slotId;
    private boolean ready;
    private long timeout;
    private String requestId;
    private Map headers;
    private int statusCode;
    private String preferredValue;
    private long duration;
    private String format;
    private boolean playable;
    private boolean isFinal;
    private boolean secondary;
    private boolean videoAd;
    private String videoPath;
    private HttpResponse imageResponse;

    public SplashAdResult(AdInfo3 adInfo, String slotId) {
        this.adInfo = adInfo;
        this.slotId = slotId;
    }

    public SplashAdResult(ImageResult image, AdInfo3 adInfo, String slotId) {
        this(adInfo, slotId);
        this.image = image;
    }

    public void setReady(boolean v) { ready = v; }
    public void setTimeout(long v) { timeout = v; }
    public void setRequestId(String v) { requestId = v; }
    public void setHeaders(Map v) { headers = v; }
    public void setStatusCode(int v) { statusCode = v; }
    public void setPreferredValue(String v) { preferredValue = v; }
    public void setDuration(long v) { duration = v; }
    public void setFormat(String v) { format = v; }
    public void setPlayable(boolean v) { playable = v; }
    public void setFinal(boolean v) { isFinal = v; }
    public void setSecondary(boolean v) { secondary = v; }
    public void setVideoAd(boolean v) { videoAd = v; }
    public void setVideoPath(String v) { videoPath = v; }
    public void setImageResponse(HttpResponse v) { imageResponse = v; }
}
