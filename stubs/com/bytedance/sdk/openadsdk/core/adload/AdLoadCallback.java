// Stand-in for an ad SDK internal not in the sources: what an ad-type loader answers to the load pipeline.
package com.bytedance.sdk.openadsdk.core.adload;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadCallbackHolder;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadTask;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.EventLog;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;

public interface AdLoadCallback {
    boolean loadAd(AdData data, AdInfo3 adInfo);
    AdLoadTask createLoadTask(AdInfo3 adInfo, AdData data, AdLoadCallbackHolder holder, Bundle bundle);
    void notifyLoadError(AdData data, int errorCode, String errorMsg, EventLog log);
    AdLoadTask onLoadSuccess(AdResponse response, EventLog log, EventRecord event, AdData data, AdLoadCallbackHolder holder);
    void prefetchAd(AdData data);
}
