/*
 * Requests splash ad data through the SDK's ad loader and turns the outcome into a LoadCallback
 * call. Success is reported through onAdLoaded with a SplashAd3 that carries timing from the event
 * log plus the request's timeout and request id. Errors go to onError with the instance's
 * SplashMaterial holding a status and message. The loader is read from SdkContext when the fetcher
 * is built, so if it was null then, loadSplash returns without doing anything.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.EventLog;

import app.common.text.StringDecryptor;

/**
 * 广告加载器
 */
public class SplashAdFetcher {
    private SplashMaterial result = new SplashMaterial();
    /**
     * Passed to loadAd as is; nothing here changes it.
     */
    private int retryCount = 3;
    private final SdkContext.AdLoader adLoader = SdkContext.getAdLoader();

    public void loadSplash(SplashRequest request, LoadCallback<SplashAd3, SplashMaterial> callback) {
        if(this.adLoader == null || request == null) {
            return;
        }
        
        // Marks the shared status object as not loading before the request starts.
        result.setLoading(false);
        
        this.adLoader.loadAd(request.getAdData(), request.getEventRecord(), retryCount, new AdDataProvider.LoadListener() {
            @Override
            public void onError(int i, String s, EventLog eventLog) {
                result.setStatus(i);
                // The error type is the event log's error code, or 0 when no log is supplied; an
                // empty message from the loader is replaced with a fixed fallback text.
                result.setErrorType(eventLog != null ? eventLog.getErrorCode() : 0);
                String message = TextUtils.isEmpty(s) ? StringDecryptor.decrypt(new byte[]{}, 123) : s;
                result.setMessage(message);
                callback.onError(result);
            }

            @Override
            public void onAdLoaded(AdResponse adResponse, EventLog eventLog) {
                // A response without ad info is treated as an error with status 1 instead of being
                // passed on.
                if (adResponse == null || adResponse.getAdInfo() == null) {
                    result.setStatus(1);
                    result.setMessage(StringDecryptor.decrypt(new byte[]{}, 68));
                    callback.onError(result);
                    return;
                }
                
                // Builds the ad from the response, copies the four timing values from the event
                // log, then the timeout and request id from the original request.
                SplashAd3 splashAd = new SplashAd3(adResponse, false);
                splashAd.setElapsed(eventLog.getElapsed());
                splashAd.setCreateTime(eventLog.getCreateTime());
                splashAd.setStartTime(eventLog.getStartTime());
                splashAd.setEndTime(eventLog.getEndTime());
                splashAd.setTimeout(request.getTimeout());
                splashAd.setRequestId(request.getRequestId());
                callback.onAdLoaded(splashAd);
            }
        });
    }

}
