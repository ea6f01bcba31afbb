// Stand-in for an ad SDK internal not in the sources: a splash material load's state (status, error type, message).
package com.bytedance.sdk.openadsdk.core.component.splash.model.data;

public class SplashMaterial {
    private int status;
    private int errorType;
    private String message;
    public void setStatus(int v) { status = v; }
    public void setErrorType(int v) { errorType = v; }
    public void setMessage(String v) { message = v; }
    private boolean loading;
    public void setLoading(boolean v) { loading = v; }
    private long duration;
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public void setDuration(long v) { duration = v; }
    private String slotId;
    private com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo;
    private boolean videoSource;
    public void setSlotId(String v) { slotId = v; }
    public void setAdInfo(com.bytedance.sdk.openadsdk.core.config.AdInfo3 v) { adInfo = v; }
    public void setVideoSource(boolean v) { videoSource = v; }
    private boolean preloaded;
    private com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest request;
    private com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel ad;
    public void setPreloaded(boolean v) { preloaded = v; }
    public void setRequest(com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest v) { request = v; }
    public void setAd(com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel v) { ad = v; }
}
