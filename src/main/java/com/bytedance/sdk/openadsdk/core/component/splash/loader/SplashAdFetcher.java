package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashLoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.EventLog;

import app.common.text.StringDecryptor;

/**
 * 广告加载器
 */
public class SplashAdFetcher {
    private SplashLoadCallback result = new SplashLoadCallback();
    private int retryCount = 3;
    private final AdDataProvider adLoader = SdkContext.getAdDataProvider();

    public void loadSplash(SplashRequest request, LoadCallback<SplashAd3, SplashLoadCallback> callback) {
        if(this.adLoader == null || request == null) {
            return;
        }
        
        result.setLoading(false);
        
        this.adLoader.loadAd(request.getAdData(), request.getEventRecord(), retryCount, new AdDataProvider.Callback() {
            @Override
            public void onFailure(int i, String s, EventLog eventLog) {
                result.setCode(i);
                result.setErrorCode(eventLog != null ? eventLog.getErrorCode() : 0);
                String message = TextUtils.isEmpty(s) ? StringDecryptor.decrypt(new byte[]{}, 123) : s;
                result.setMessage(message);
                callback.onFailure(result);
            }

            @Override
            public void onSuccess(AdResponse adResponse, EventLog eventLog) {
                if (adResponse == null || adResponse.getAdInfo() == null) {
                    result.setCode(1);
                    result.setMessage(StringDecryptor.decrypt(new byte[]{}, 68));
                    callback.onFailure(result);
                    return;
                }
                
                SplashAd3 splashAd = new SplashAd3(adResponse, false);
                splashAd.setElapsed(eventLog.getElapsed());
                splashAd.setCreateTime(eventLog.getCreateTime());
                splashAd.setStartTime(eventLog.getStartTime());
                splashAd.setEndTime(eventLog.getEndTime());
                splashAd.setTimeout(request.getTimeout());
                splashAd.setRequestId(request.getRequestId());
                callback.onSuccess(splashAd);
            }
        });
    }

}
