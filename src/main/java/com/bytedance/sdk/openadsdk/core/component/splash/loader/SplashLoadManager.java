/*
 * Coordinates a splash load. A request whose ad data and event record make
 * SplashController.isAdValid return true stops at once; otherwise the SplashAdLoader is asked for
 * material. That call is timed, and the loaded ad is run through an AdLoadTracker before
 * LoadCallback is answered. When the tracker times out and caching is enabled in the SDK config, a
 * cache query decides between success and error; otherwise the ad is passed on. Errors reuse one
 * SplashMaterial instance, and the request's ad data and slot id are kept in fields.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashController;
import com.bytedance.sdk.openadsdk.core.component.splash.frequency.SplashAdLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;
import com.bytedance.sdk.openadsdk.core.rewardcheck.AdLoadTracker;
import com.bytedance.sdk.openadsdk.core.rewardcheck.LoadListener;

import app.common.text.StringDecryptor;

/**
 * 加载管理，负责加载
 */
public class SplashLoadManager {
    /**
     * Ad data of the latest request, used by checkCache when reporting the media result.
     */
    private AdData adInfo;
    /**
     * Read once from the SDK config in the constructor; decides whether a tracker timeout triggers
     * a cache check.
     */
    private boolean cacheEnabled;
    private SplashMaterial result = new SplashMaterial();
    private String slotId;
    private SplashAdLoader loader;
    /**
     * Tracker created with the value 4; before each load call it receives the start and end times
     * of the material load.
     */
    private AdLoadTracker timer = new AdLoadTracker(4);
    
    /**
     * The constructor calls showSplash on the given loader right away, so a null loader throws a
     * NullPointerException here.
     */
    public SplashLoadManager(SplashAdLoader loader) {
        this.loader = loader;
        loader.showSplash();
        cacheEnabled = SdkContext.getConfig().isCacheEnabled();
    }

    public void loadSplash(SplashRequest request, LoadCallback<SplashAd3, SplashMaterial> callback) {
        if(request == null || callback == null) {
            return;
        }
        
        // Loading is marked before any check, so an early error still hands over an object flagged
        // as loading.
        result.setLoading(true);
        adInfo = request.getAdData();
        slotId = request.getSlotId();

        EventRecord record = request.getEventRecord();
        // When isAdValid returns true the request stops with status 1 and no material is fetched.
        if(SplashController.isAdValid(adInfo, record)) {
            result.setStatus(1);
            result.setMessage(StringDecryptor.decrypt(new byte[]{}, 70));
            callback.onError(result);
            return;
        }
        
        // 加载素材
        fetchAd(slotId, callback);
    }

    private void fetchAd(String slotId, final LoadCallback<SplashAd3, SplashMaterial> callback) {
        // Wall-clock start taken before the loader call; it feeds the elapsed-time log and the
        // tracker's start time.
        final long startTime = System.currentTimeMillis();
        
        loader.loadMaterial(result, slotId, new SplashAdLoader.SplashLoadCallback() {
            @Override
            public void onAdLoaded(SplashAd3 ad) {
                com.bytedance.sdk.openadsdk.core.logging.LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 85), new StringBuilder(NativeDecoder.decode(new byte[]{}, 150)).append(System.currentTimeMillis() - startTime).toString());
                
                // The log line above runs even when there is no callback; only the reporting is
                // skipped.
                if(callback == null) {
                    return;
                }
                
                // A missing ad and an ad without ad info both give status 1 but different
                // messages, so the two cases stay distinguishable.
                if (ad == null || ad.getAdInfo() == null) {
                    if (ad == null) {
                        result.setStatus(1);
                        result.setMessage(NativeDecoder.decode(new byte[]{}, 141));
                        callback.onError(result);
                        return;
                    } else if (ad.getAdInfo() == null) {
                        result.setStatus(1);
                        result.setMessage(StringDecryptor.decrypt(new byte[]{}, 91));
                        callback.onError(result);
                        return;
                    }
                }
                
                AdInfo3 adInfo = ad.getAdInfo();
                // Start and end bracket only the loader call; for example, a start at 1000 ms and
                // a load at 1250 ms give the tracker a 250 ms span.
                timer.setStartTime(startTime);
                timer.setEndTime(System.currentTimeMillis());
                
                // onReady and a successful onResult both pass the ad on; an unsuccessful result
                // gives status 22.
                timer.load(adInfo, new LoadListener() {
                    @Override
                    public void onReady() {
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onResult(boolean success, long duration) {
                        if(success) {
                            callback.onAdLoaded(ad);
                            return;
                        }
                        
                        result.setStatus(22);
                        result.setMessage(NativeDecoder.decode(new byte[]{}, 161));
                        callback.onError(result);
                    }

                    @Override
                    public void onTimeout() {
                        // On tracker timeout, with caching enabled the outcome waits on the cache
                        // query; with caching disabled the ad is passed on as loaded.
                        if(SplashLoadManager.this.cacheEnabled) {
                            SplashLoadManager.this.checkCache(ad, callback);
                        } else {
                            callback.onAdLoaded(ad);
                        }
                    }
                });
            }
            
            @Override
            public void onTimeout() {
                // Loader timeout sends the shared status object as it stands, with whatever status
                // and message earlier steps left in it.
                com.bytedance.sdk.openadsdk.core.logging.LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 94), StringDecryptor.decrypt(new byte[]{}, 183));
                if(callback == null) {
                    return;
                }
                
                callback.onError(result);
            }
        });
    }

    /**
     * 检查缓存
     *
     * @param ad 广告
     */
    private void checkCache(final SplashAd3 ad, final LoadCallback<SplashAd3, SplashMaterial> callback) {
        if (callback == null) {
            return;
        }
        
        final long startTime = System.currentTimeMillis();
        AdInfo3 adInfo = ad.getAdInfo();
        
        // Asks the ad data provider whether the ad's media is cached, keyed by the ad's unique key
        // and cache tag, then reports the outcome and answers the callback.
        SdkContext.getAdDataProvider().queryCache(adInfo.getUniqueKey(), adInfo.getCacheTag(), new AdDataProvider.CacheCallback() {
            @Override
            public void onResult(boolean isCached, long duration, long millis) {
                // Reports the query outcome before deciding. The report carries the request's ad
                // data, the cached flag, the two values from the provider, the time this query
                // took, and the value 4.
                EventReporter.reportMediaResult(SplashLoadManager.this.adInfo, isCached, duration, millis, System.currentTimeMillis() - startTime, 4);
                if(isCached) {
                    callback.onAdLoaded(ad);
                    return;
                }
                
                // A cache miss reports status 22, the same as a failed tracker result, and also
                // records the duration given by the provider.
                result.setStatus(22);
                result.setMessage(NativeDecoder.decode(new byte[]{}, 83));
                result.setDuration(duration);
                callback.onError(result);
            }
        });
    }

}
