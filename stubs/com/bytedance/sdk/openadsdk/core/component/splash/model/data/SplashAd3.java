// Stand-in for an ad SDK internal not in the sources: a splash ad loaded from the cache (its response, whether
// the cache was valid, and its ad).
package com.bytedance.sdk.openadsdk.core.component.splash.model.data;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;

public class SplashAd3 {
    private final AdResponse response;
    private final boolean cacheValid;
    private AdInfo3 adInfo;
    public SplashAd3(AdResponse response, boolean cacheValid) { this.response = response; this.cacheValid = cacheValid; }
    public AdResponse getResponse() { return response; }
    public boolean isCacheValid() { return cacheValid; }
    public AdInfo3 getAdInfo() { return adInfo; }
    public void setAdInfo(AdInfo3 v) { adInfo = v; }
    private long elapsed;
    private long createTime;
    private long startTime;
    private long endTime;
    private long timeout;
    private String requestId;
    public void setElapsed(long v) { elapsed = v; }
    public void setCreateTime(long v) { createTime = v; }
    public void setStartTime(long v) { startTime = v; }
    public void setEndTime(long v) { endTime = v; }
    public void setTimeout(long v) { timeout = v; }
    public void setRequestId(String v) { requestId = v; }
    private int errorCode;
    private String errorMessage;
    /** The id of the ad it holds. */
    public String getId() { return adInfo == null ? null : adInfo.getAdId(); }
    /** Records the other load path's failure code / message on the ad. */
    public void applyError(int code) { errorCode = code; }
    public void applyError(String message) { errorMessage = message; }
    private String extra;
    public String getExtra() { return extra; }
}
