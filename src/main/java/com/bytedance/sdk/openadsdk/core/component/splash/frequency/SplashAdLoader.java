/*
 * Drives the loading of a splash ad through a network request, a cached-ad path and a material
 * download, while rendering, showing and release are left to subclasses. Three atomic flags
 * coordinate these paths. isLoading is set by loadCachedAd and makes a network fetch return early
 * or skip rendering. isRequesting allows one fetch at a time and is cleared on a load error, when
 * the response has no usable ad, or when the material download finishes either way. A fetched ad
 * with a valid video goes through renderAd and then loadSplashMaterial, the same order
 * loadCachedAd uses for a stored ad, and create picks the subclass from a bit in the cached splash
 * flags.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

import app.common.text.StringDecryptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashUtils;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashResource;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.LoadResult;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.AdWrapper;
import com.bytedance.sdk.openadsdk.core.config.EventLog;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;
import com.bytedance.sdk.openadsdk.core.config.ResourceMetric;
import com.bytedance.sdk.openadsdk.core.config3.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.MaterialUtils;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.core.logging.LogBootstrap;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * 开屏广告加载器
 * 负责开屏广告的请求、缓存广告的加载与素材下载
 */
public abstract class SplashAdLoader {

    /**
     * 加载开始时间（毫秒时间戳），用于计算加载耗时
     */
    public long loadStartTime = 0;
    /**
     * 加载开始的 elapsedRealtime 时间戳
     */
    public long loadStartRealtime = 0;

    /**
     * 是否正在加载中标志
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * 请求中标志
     */
    public AtomicBoolean isRequesting = new AtomicBoolean(false);

    public AtomicBoolean isSplashShown = new AtomicBoolean(false);

    /**
     * 根据配置开关选择加载器实现
     */
    public static SplashAdLoader create() {
        // 0x10 equals 16, so this tests bit 4 of the splash flags; for example flags 0x12 give
        // FlaggedSplashAdLoader and flags 0x02 give DefaultSplashAdLoader.
        if ((ConfigCache.getInstance().getSplashFlags() & 0x10) == 16) {
            return new FlaggedSplashAdLoader();
        }
        return new DefaultSplashAdLoader();
    }

    /**
     * 释放资源，需要在子类中实现
     */
    public abstract void release();

    /**
     * 显示开屏广告，需要在子类中实现
     */
    public abstract void showSplash();

    /**
     * 広告データをリクエスト（public入口）
     * 広告タイプが有効で、広告データがまだ無い場合のみ処理を実行
     *
     * @param req        広告リクエストデータ
     * @param eventRecord イベント追跡用レコード
     */
    public void requestAd(AdData req, EventRecord eventRecord) {
        // The settings switch for the request's ad type is checked before anything else runs.
        if (!SdkContext.getSettings().isAdTypeEnabled(AdUtils2.parseIntValue(req))) {
            return;
        }

        // A request that already carries ad markup is not fetched here.
        if (null == req || !TextUtils.isEmpty(req.getAdMarkup())) {
            return;
        }

        LogBootstrap.logError(StringDecryptor.decryptString(new byte[]{}, 227),
                NativeDecoder.decodeString(new byte[]{}, 11));

        // Stamps the request time and app status onto the record returned by copy(), or onto a new
        // record when none is given, before fetching.
        EventRecord eventRecordCopy;
        if (null == eventRecord) {
            eventRecordCopy = new EventRecord();
        } else {
            eventRecordCopy = eventRecord.copy();
        }

        eventRecordCopy.requestTime = System.currentTimeMillis();
        eventRecordCopy.appStatus = AdSdkManager.getInstance().getAppStatus();

        fetchSplashAd(req, eventRecordCopy);
    }

    /**
     * キャッシュされた開屏広告を読み込む
     * 広告データをフレームワークに設定し、必要に応じて素材ダウンロードを開始
     *
     * @param splashAd      開屏広告データ
     * @param req           広告リクエストデータ
     * @param needDownload  素材ダウンロードが必要かどうか
     * @param adType        広告タイプ
     */
    public void loadCachedAd(SplashAd3 splashAd, AdData req, boolean needDownload, int adType) {
        // Needs the type enabled, an ad that passes CacheManager.shouldCache, and no load already
        // under way. Once set, isLoading makes fetchSplashAd return early and keeps its callback
        // from rendering.
        if (!isTypeEnabled(adType)) {
            return;
        }

        if (!CacheManager.shouldCache(splashAd.getAdInfo())) {
            return;
        }

        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);

        LogBootstrap.logError(StringDecryptor.decryptString(new byte[]{}, 93),
                NativeDecoder.decodeString(new byte[]{}, 103));

        // The cached ad is rendered before any download, with needTimeout false.
        renderAd(new AdWrapper(splashAd.getResponse(), splashAd.getAdInfo(), null), req, false);

        // Material is downloaded only when the caller asks for it.
        if (needDownload) {
            loadSplashMaterial(splashAd.getResponse(), splashAd.getAdInfo(), req);
        }

        LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 253),
                StringDecryptor.decryptString(new byte[]{}, 129));
    }

    /**
     * 广告タイプが有効かどうかを判定
     * 根据配置判断各类型广告是否启用
     *
     * @param type 広告タイプ（1、2、3）
     * @return 有効ならtrue
     */
    public static boolean isTypeEnabled(int type) {
        // Type 2 depends on bit value 2, types 1 and 3 share bit value 32, and any other type is
        // off. Example: flags 34 enable types 1, 2 and 3, while flags 2 enable only type 2.
        int config = ConfigCache.getInstance().getSplashFlags();
        return type == 2 ? (config & 2) == 2
                : ((type == 3 || type == 1) ? (config & 32) == 32 : false);
    }

    /**
     * 開屏広告データを取得
     * 取得後：显示广告，下载素材
     *
     * @param req        广告请求数据
     * @param eventRecord 事件跟踪记录
     */
    public void fetchSplashAd(AdData req, EventRecord eventRecord) {
        // No network request is made while a cached ad is loading.
        if (this.isLoading.get()) {
            LogBootstrap.logError(NativeDecoder.decodeString(new byte[]{}, 240),
                    NativeDecoder.decodeString(new byte[]{}, 228));
            return;
        }
        // getAndSet checks and claims the flag in one atomic step, so two concurrent calls cannot
        // both start a request.
        if (this.isRequesting.getAndSet(true)) {
            LogBootstrap.logError(StringDecryptor.decryptString(new byte[]{}, 210),
                    NativeDecoder.decodeString(new byte[]{}, 172));
            return;
        }

        // When settings prefer the cache for this code id, request mode 2 is recorded on the event
        // record.
        if (SdkContext.getSettings().isPreferCache(req.getCodeId()) && eventRecord != null) {
            eventRecord.requestMode = 2;
        }

        // Requests with load type 4; the callback below decides whether to render and download.
        SdkContext.getAdLoader().loadAd(req, eventRecord, 4, new AdDataProvider.LoadListener() {
            @Override
            public void onAdLoaded(AdResponse response, EventLog eventLog) {
                // Without a usable ad the request flag is freed so a later call can fetch again.
                if (!SplashUtils.hasValidAd(response)) {
                    SplashAdLoader.this.isRequesting.set(false);
                    return;
                }

                // Only the first ad of the response is used.
                AdInfo3 adInfo = response.getAds().get(0);
                if (adInfo.isVideoAdValid()) {
                    // Skips rendering if a cached ad started loading while this request was in
                    // flight.
                    if (SplashAdLoader.this.isLoading == null || !SplashAdLoader.this.isLoading.get()) {
                        if (CacheManager.shouldCache(adInfo)) {
                            SplashAdLoader.this.renderAd(new AdWrapper(response, adInfo, null), req, false);
                            SplashAdLoader.this.loadSplashMaterial(response, adInfo, req);
                        }
                    }
                } else {
                    // A first ad without a valid video is logged with code -4.
                    eventLog.setCode(-4);
                    EventLog.reportEvent(eventLog);
                }
            }

            @Override
            public void onError(int i, String str, EventLog eventLog) {
                // A load error frees the request flag and logs the loader's error code.
                SplashAdLoader.this.isRequesting.set(false);
                eventLog.setCode(i);
                EventLog.reportEvent(eventLog);
            }
        });
    }

    /**
     * 开屏广告素材下载
     * 下载完成或失败后上报耗时并重置请求标志
     *
     * @param response 广告响应数据
     * @param ad       广告数据
     * @param request  广告请求数据
     */
    public void loadSplashMaterial(final AdResponse response, final AdInfo3 ad, final AdData request) {
        // Downloads only the first material item. Whether a primary video exists decides which
        // metric is reported on completion.
        if (ad.getAdItems() == null || ad.getAdItems().size() <= 0) {
            return;
        }
        final List<AdMaterial2> materialList = ad.getAdItems();
        AdMaterial2 material = materialList.get(0);
        boolean isVideo = AdVideoInfo.getPrimaryVideo(ad) != null;
        String url = material.getUrl();
        int width = material.getWidth();
        int height = material.getHeight();
        // Wall-clock time feeds the interval event for image materials, and elapsed realtime feeds
        // the video load report.
        this.loadStartTime = System.currentTimeMillis();
        this.loadStartRealtime = SystemClock.elapsedRealtime();
        ResourceMetric resourceMetric = AdRequestFactory.getInstance().getMonitor().getResourceMetric();
        // The image monitor's resource metric, if present, is turned off before this fetch.
        if (resourceMetric != null) {
            resourceMetric.setEnabled(false);
        }
        // Fetches the item's URL at its width and height with its cache key, into the video cache
        // subdirectory with type 4.
        MaterialUtils.fetchMaterial(new ImageRequest(url, material.getCacheKey()), width, height, new MaterialUtils.LoadCallback() {
            @Override
            public void onSuccess(ImageResult image, ImageResponse imageResponse) {
                SplashUtils.finishLoad(response);
                // Image materials report the download duration here, while video ones report
                // through reportVideoLoad below.
                if (!isVideo) {
                    AdEventReporter2.sendIntervalEvent(ad, NativeDecoder.decodeString(new byte[]{}, 61), System.currentTimeMillis() - SplashAdLoader.this.loadStartTime);
                }
                // Reset to 0 once the duration has been reported.
                SplashAdLoader.this.loadStartTime = 0;
                if (isVideo) {
                    SplashUtils.reportVideoLoad(SplashAdLoader.this.loadStartRealtime, false, true, ad, 0, StringDecryptor.decryptString(new byte[]{}, 67));
                }
                // Either outcome clears isRequesting, which ends the request that fetchSplashAd
                // started.
                SplashAdLoader.this.isRequesting.set(false);
            }

            @Override
            public void onFailure() {
                SplashUtils.finishLoad(response);
                if (isVideo) {
                    // A failure is reported only for video materials, with code -7; an image
                    // failure sends no event here.
                    SplashUtils.reportVideoLoad(SplashAdLoader.this.loadStartRealtime, false, false, ad, -7, StringDecryptor.decryptString(new byte[]{}, 33));
                }
                SplashAdLoader.this.isRequesting.set(false);
            }
        }, VideoCacheDirs.getCacheSubdir(), 4, null, false);
    }

    /**
     * 加载开屏广告素材
     *
     * @param ad           开屏素材
     * @param eventTag     事件标签
     * @param loadCallback 素材加载回调
     */
    public abstract void loadMaterial(SplashMaterial ad, String eventTag, SplashLoadCallback loadCallback);

    /**
     * 渲染开屏广告
     *
     * @param response    广告响应数据
     * @param adData      广告请求数据
     * @param needTimeout 是否需要超时扩展
     */
    public abstract void renderAd(AdWrapper response, AdData adData, boolean needTimeout);

    /**
     * 渲染开屏广告
     *
     * @param ad          开屏加载结果
     * @param adInfo      广告数据
     * @param adData      广告请求数据
     * @param needTimeout 是否需要超时扩展
     */
    public abstract void renderSplash(LoadResult<SplashResource, SplashMaterial> ad, AdInfo3 adInfo, AdData adData,
            boolean needTimeout);

    /**
     * 事件上报的方法
     */
    public abstract void reportEvent(String clientEventLabel, String eventData, boolean isSdkEvent,
            boolean isMonitorEvent, Object extra);

    /**
     * 开屏广告素材加载回调接口
     */
    public interface SplashLoadCallback {
        /**
         * 素材加载成功
         *
         * @param model 加载成功的开屏广告
         */
        void onAdLoaded(SplashAd3 model);

        /**
         * 素材未能加载成功
         */
        void onTimeout();
}
}
