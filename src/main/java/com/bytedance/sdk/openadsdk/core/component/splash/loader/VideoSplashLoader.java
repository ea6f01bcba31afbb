/*
 * Gets the video for a splash ad ready and reports the outcome through a SplashCallback. loadVideo
 * checks the video model, its URL and a cache key, then builds a VideoRequest from the ad info. If
 * the proxy for the ad's skip mode already holds the video, it reports ready at once and records
 * the hit with cache state 1. Otherwise it may refuse off Wi-Fi, or answer at once for mute mode 3
 * with a local video path; failing both, playVideo starts an async load. Failures reuse one
 * SplashMaterial marked as a video source, with status 2.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.callback.PreloadListener;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.preload.VideoPreload;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.utils.CacheKeyUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.contract.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashLoadParams;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoLoader;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import app.common.text.StringDecryptor;

/**
 * 开屏视频 ad 加载器
 */
public class VideoSplashLoader implements SplashLoader {
    /**
     * Shared failure payload; after the null check, each load sets its slot id, ad info and video
     * flag before any later check can fail.
     */
    private SplashMaterial result = new SplashMaterial();

    @Override
    public void load(SplashLoadParams loadParams, SplashCallback<SplashAdResult, SplashMaterial> callback) {
        loadVideo(loadParams, callback);
    }

    private void loadVideo(final SplashLoadParams loadParams, final SplashCallback<SplashAdResult, SplashMaterial> callback) {
        if (loadParams == null || callback == null) {
            return;
        }
        
        result.setSlotId(loadParams.getSlotId());
        result.setAdInfo(loadParams.getAdInfo());
        
        final int slotType = loadParams.getSlotType();
        VideoModel videoModel = loadParams.getVideoModel();
        
        // Set before validation, so each failure from this loader carries the video-source flag.
        result.setVideoSource(true);
        
        if (videoModel == null) {
            result.setStatus(2);
            result.setMessage(StringDecryptor.decrypt(new byte[]{}, 90));
            callback.onFailure(result);
            return;
        }
        
        String videoUrl = videoModel.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            result.setStatus(2);
            result.setMessage(NativeDecoder.decode(new byte[]{}, 172));
            callback.onFailure(result);
            return;
        }
        
        String videoCachePath = videoModel.getCacheKey();
        // The model's own cache key wins; only when it is empty is a key derived from the URL, and
        // if that is empty too the load fails.
        videoCachePath = TextUtils.isEmpty(videoCachePath) ? CacheKeyUtils.fromUrl(videoUrl) : videoCachePath;
        if (TextUtils.isEmpty(videoCachePath)) {
            result.setStatus(2);
            result.setMessage(StringDecryptor.decrypt(new byte[]{}, 189));
            callback.onFailure(result);
            return;
        }
        
        com.bytedance.sdk.openadsdk.core.logging.LogBootstrap.logError(StringDecryptor.decrypt(new byte[]{}, 44), StringDecryptor.decrypt(new byte[]{}, 216));
        
        AdInfo3 adInfo = loadParams.getAdInfo();
        
        // A missing ad info ends the load with no callback at all, unlike the earlier checks,
        // which report failure.
        if(adInfo == null) {
            return;
        }

        boolean isVideoMode = loadParams.isVideo();
        // The model is changed in place: load type 1, and a preload size of 307200 when the size
        // is 0.
        videoModel.setLoadType(1);
        
        if (videoModel.getPreloadSize() == 0) {
            videoModel.setPreloadSize(307200);
        }
        
        VideoRequest videoRequest;
        
        // Video mode builds the request with type 2, other ads with type 3; the ad info is then
        // attached to the request as an extra.
        if (isVideoMode) {
            videoRequest = AdVideoInfo.buildVideoRequest(2, adInfo);
        } else {
            videoRequest = AdVideoInfo.buildVideoRequest(3, adInfo);
        }
        
        videoRequest.putExtra(StringDecryptor.decrypt(new byte[]{}, 157), adInfo);
        
        // Monotonic clock start, used only to time the cached path.
        long startTime = SystemClock.elapsedRealtime();

        // On a cache hit, success is reported as ready and as a video ad. The request is then
        // marked cache state 1 and reported with the time elapsed since this check began.
        if (VideoCacheDirs.getProxy(adInfo.getSkipMode()).isCached(videoRequest)) {
            // 如果是缓存了，直接回调成功
            SplashAdResult ad = new SplashAdResult(loadParams.getAdInfo(), loadParams.getSlotId());
            ad.setReady(true);
            ad.setVideoAd(true);
            ad.setTimeout(loadParams.getTimeout());
            ad.setRequestId(loadParams.getRequestId());
            callback.onSuccess(ad);
            
            videoRequest.setCacheState(1);
            
            VideoLoader.reportPlayFinish(videoRequest, adInfo, SystemClock.elapsedRealtime() - startTime);
            return;
        }
        
        // When the slot type is enabled in the config and the device is not on Wi-Fi, the uncached
        // video is not downloaded and the load fails with status 2.
        if (SdkContext.getConfig().isSlotEnabled(String.valueOf(slotType)) && !NetworkUtils.isWifi(SdkContext.getContext())) {
            result.setStatus(2);
            result.setMessage(NativeDecoder.decode(new byte[]{}, 193));
            callback.onFailure(result);
            return;
        }
        
        // Mute mode 3 reports success without loading: ready, not a video ad, and with the ad's
        // local video path attached.
        if(loadParams.getAdInfo() != null && loadParams.getAdInfo().getMuteMode() == 3) {
            SplashAdResult ad = new SplashAdResult(loadParams.getAdInfo(), loadParams.getSlotId());
            ad.setReady(true);
            ad.setVideoAd(false);
            ad.setTimeout(loadParams.getTimeout());
            ad.setRequestId(loadParams.getRequestId());
            
            String videoPath = AdVideoInfo.getVideoLocalPath(loadParams.getAdInfo());
            ad.setVideoPath(videoPath);
            callback.onSuccess(ad);
            return;
        }
        
        // Prepares the preloader before handing off to the async load.
        VideoPreload.prepare();
        playVideo(videoRequest, loadParams, loadParams.getAdInfo(), callback);
    }

    private void playVideo(VideoRequest videoRequest,
                         final SplashLoadParams loadParams, AdInfo3 adInfo, final SplashCallback<SplashAdResult, SplashMaterial> callback) {
        if (adInfo == null || callback == null || loadParams == null || videoRequest == null) {
            return;
        }
        
        // Without a primary video in the ad info the load stops with no callback.
        if (AdVideoInfo.getPrimaryVideo(adInfo) == null) {
            return;
        }
        
        VideoLoader.loadAsync(videoRequest, new IVideoPreloader.Callback() {
            @Override
            public void onSuccess(VideoModel vGVar, int i) {
                // The async success result is marked ready, not a video ad, with no image
                // response; the returned model and code are not used.
                if(callback != null) {
                    SplashAdResult ad = new SplashAdResult(loadParams.getAdInfo(), loadParams.getSlotId());
                    ad.setReady(true);
                    ad.setVideoAd(false);
                    ad.setImageResponse((HttpResponse) null);
                    ad.setTimeout(loadParams.getTimeout());
                    ad.setRequestId(loadParams.getRequestId());
                    callback.onSuccess(ad);
                }
            }

            @Override
            public void onFailure(VideoModel vGVar, int i, String str) {
                if(callback != null) {
                    // Async failure reports status 2 through the shared payload, whose
                    // video-source flag loadVideo set earlier.
                    result.setStatus(2);
                    result.setMessage(NativeDecoder.decode(new byte[]{}, 78));
                    callback.onFailure(result);
                }
            }
        });
    }
}
