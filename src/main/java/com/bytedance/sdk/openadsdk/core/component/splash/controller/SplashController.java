/*
 * Runs one of several splash ad loading strategies for a single request, combining a
 * SplashAdFetcher and a SplashLoadManager and reporting to the caller's LoadCallback.
 * dispatchStage picks the strategy by an integer type: fetcher only, manager with a fetcher
 * fallback, both in parallel with every result forwarded, both in parallel where the first success
 * wins, or manager only. The parallel strategies share volatile flags and the last ad and error
 * fields, so each path's callback can see what the other path produced. Calling cancel makes some
 * late successes go to the SplashAdLoader's cached-ad handling instead of the callback.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.controller;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.component.splash.frequency.SplashAdLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashAdFetcher;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashLoadManager;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;
import com.bytedance.sdk.openadsdk.core.logging.LogBootstrap;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;

import app.common.text.StringDecryptor;

public class SplashController {
    /**
     * Set when the fetcher fails in type 3; the manager's failure is forwarded only once this is
     * true. This class never resets it, nor the other flags.
     */
    public volatile boolean firstResponseReceived;
    /**
     * Set when the manager fails in type 3; the fetcher's failure is forwarded only once this is
     * true.
     */
    public volatile boolean secondaryLoaded;
    /**
     * Read only by the type 1 fallback success and the type 3 fetcher success; other types ignore
     * it.
     */
    public volatile boolean cancelled;
    /**
     * Set before forwarding the first type 3 success, so a later success from the other path is
     * not forwarded.
     */
    public volatile boolean loaded;
    /**
     * Last manager error in types 2 and 3, copied onto the fetcher's ad if that ad arrives later.
     */
    private SplashMaterial response;
    private SplashAdLoader context;
    private LoadCallback<SplashAd3, SplashMaterial> callback;
    /**
     * Last fetcher ad in types 2 and 3, which receives the manager's status and message if the
     * manager fails later.
     */
    private SplashAd3 ad;
    private SplashRequest request;

    public SplashController(SplashRequest request, LoadCallback<SplashAd3, SplashMaterial> callback, SplashAdLoader context) {
        // With a null request or callback the fields stay null and every dispatchStage call
        // returns at once. The context may be null, and direct calls on it are guarded.
        if (request == null || callback == null) {
            return;
        }

        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Starts the loads for the given type and returns without waiting; results arrive through the
     * callbacks. Types outside 0 to 4 start nothing.
     */
    public void dispatchStage(int type) {
        if (request == null || callback == null) {
            return;
        }
        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 102), NativeDecoder.decodeString(new byte[]{}, 82).concat(String.valueOf(type)));

        switch (type) {
            case 0:
                new SplashAdFetcher().loadSplash(request, callback);
                break;
            case 1:
                // 先用加载器请求，失败后再用拉取器补拉
                new SplashLoadManager(context).loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        // The success is forwarded first. Then, if SplashAdLoader enables this
                        // type, the context is asked for another ad using the request's ad data
                        // and event record.
                        callback.onAdLoaded(ad);
                        if (SplashAdLoader.isTypeEnabled(type) && context != null && request != null) {
                            context.requestAd(request.getAdData(), request.getEventRecord());
                        }
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        // The manager's status and message are recorded on the request before the
                        // fallback fetch reuses that same request.
                        if (error != null && request != null) {
                            request.applyError(error.getStatus());
                            request.applyError(error.getMessage());
                        }
                        new SplashAdFetcher().loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                            @Override
                            public void onAdLoaded(SplashAd3 ad) {
                                // If cancel was called before the fallback succeeds, the callback
                                // never sees this ad; it goes to loadCachedAd with true and 1
                                // instead.
                                if (cancelled) {
                                    if (context != null && request != null) {
                                        context.loadCachedAd(ad, request.getAdData(), true, 1);
                                    }
                                    return;
                                }
                                callback.onAdLoaded(ad);
                            }

                            @Override
                            public void onError(SplashMaterial retryError) {
                                // When both attempts fail, only the fetcher's error reaches the
                                // callback, and the context may still be asked for another ad.
                                callback.onError(retryError);
                                if (SplashAdLoader.isTypeEnabled(type) && context != null && request != null) {
                                    context.requestAd(request.getAdData(), request.getEventRecord());
                                }
                            }
                        });
                    }
                });
                break;
            case 2:
                // 拉取器与加载器同时请求，各自的结果都直接回调
                new SplashAdFetcher().loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        SplashController.this.ad = ad;
                        // Whichever of the two finishes second does the copying. If the manager
                        // fails first, response is already set and is applied here. If the fetcher
                        // succeeds first, the manager's onError applies its error to this stored
                        // ad.
                        if (response != null && ad != null) {
                            ad.applyError(response.getStatus());
                            ad.applyError(response.getMessage());
                        }
                        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 216),
                                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 229)).append(ad.getId()).toString());
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 131), NativeDecoder.decodeString(new byte[]{}, 176));
                        callback.onError(error);
                    }
                });

                new SplashLoadManager(context).loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 220),
                                new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 254)).append(ad.getId()).toString());
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        // Stored so that a fetcher success arriving after this failure can still
                        // pick up the status and message.
                        response = error;
                        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 14), StringDecryptor.decrypt(new byte[]{}, 193));
                        if (ad != null && error != null) {
                            ad.applyError(error.getStatus());
                            ad.applyError(error.getMessage());
                        }
                        // Both paths forward their own result, so the callback can get two
                        // successes, or a success and an error, from one dispatch.
                        callback.onError(error);
                    }
                });
                break;
            case 3:
                // 两路同时请求：先成功的一路回调广告，两路都失败才回调失败
                new SplashAdFetcher().loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        SplashController.this.ad = ad;
                        // The first success wins. A success after another has been forwarded, or
                        // after cancel, goes to loadCachedAd with true and 3.
                        if (!loaded && !cancelled) {
                            if (response != null && ad != null) {
                                ad.applyError(response.getStatus());
                                ad.applyError(response.getMessage());
                            }
                            loaded = true;
                            callback.onAdLoaded(ad);
                            return;
                        }
                        if (context != null && request != null) {
                            context.loadCachedAd(ad, request.getAdData(), true, 3);
                        }
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        // Example: the fetcher fails first, so this flag becomes true and nothing
                        // is forwarded. Then the manager fails, sets secondaryLoaded, sees this
                        // flag, and forwards its own error. If the manager had succeeded, no error
                        // would be reported.
                        firstResponseReceived = true;
                        if (secondaryLoaded) {
                            callback.onError(error);
                        }
                        // This runs even when the manager already delivered an ad.
                        if (SplashAdLoader.isTypeEnabled(type) && context != null && request != null) {
                            context.requestAd(request.getAdData(), request.getEventRecord());
                        }
                    }
                });
                new SplashLoadManager(context).loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        // Unlike the fetcher path, a late manager success is dropped here instead
                        // of being cached.
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        // This error is kept for a fetcher ad that may still arrive, and it is
                        // applied at once if that ad already came.
                        response = error;
                        if (ad != null && error != null) {
                            ad.applyError(error.getStatus());
                            ad.applyError(error.getMessage());
                        }
                        secondaryLoaded = true;
                        if (firstResponseReceived) {
                            callback.onError(error);
                        }
                    }
                });
                break;
            case 4:
                new SplashLoadManager(context).loadSplash(request, new LoadCallback<SplashAd3, SplashMaterial>() {
                    @Override
                    public void onAdLoaded(SplashAd3 ad) {
                        callback.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(SplashMaterial error) {
                        callback.onError(error);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * No load is stopped. The flag only changes where later successes go, and only in types 1 and
     * 3.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Returns true only when both arguments are non-null, the request id is non-empty, and
     * record.count is zero or less. For example, id "abc" with count 0 gives true, and the same id
     * with count 1 gives false.
     */
    public static boolean isAdValid(AdData ad, EventRecord record) {
        if (ad == null || record == null) {
            return false;
        }
        return !TextUtils.isEmpty(ad.getRequestId()) && record.count <= 0;
    }

}
