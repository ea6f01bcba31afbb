/*
 * Starts video ad loads through the shared SDK ad loader and, once a response arrives, turns each
 * ad with a valid video into a controller for the caller while queueing background video preloads.
 * The three public entry points stamp the listener's callback tag onto a new EventRecord and pass
 * a distinct load type (6, 5 or 9) with a callback object that keeps the context, request and
 * start time. The static methods forward a response and its event log to the private handler for
 * the same kind of load. Each handler reports -3 when the response has no ads and -4 when no
 * controller could be built. Otherwise it reports the elapsed time against the first ad and hands
 * the controller list to the listener.
 */
package com.bytedance.sdk.openadsdk.core.component.preload;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.cache.PreloadTask;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.openadsdk.bridge.listener.ad.load.FeedAdListener;
import com.bytedance.sdk.openadsdk.bridge.listener.ad.load.VideoAdListener;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.EventLog;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.listener.MainThreadCallback;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoLoader;
import com.bytedance.sdk.openadsdk.entity.model.ad.AdContainer;
import com.bytedance.sdk.openadsdk.entity.model.ad.VideoAdContainer;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;

import java.util.ArrayList;
import java.util.List;


public class VideoPreloader {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VideoPreloader instance;


    /**
     * Captured once in the constructor and reused by all three load methods.
     */
    private final SdkContext.AdLoader adLoader;


    private VideoPreloader() {
        adLoader = SdkContext.getAdLoader();
    }


    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static VideoPreloader getInstance() {
        if (instance == null) {
            synchronized (VideoPreloader.class) {
                if (instance == null) {
                    instance = new VideoPreloader();
                }
            }
        }

        return instance;
    }

    /**
     * Starts a feed video load with load type 6; the start time goes to the callback so the
     * success event can measure from this moment.
     */
    public void preloadVideo(final Context context, final AdData adData, FeedAdListener listener) {
        final long startTime = System.currentTimeMillis();
        EventRecord eventRecord = new EventRecord();
        //preload video  task
        if (listener != null && listener instanceof MainThreadCallback) {
            eventRecord.callbackTag = ((MainThreadCallback) listener).getCallbackTag();
        }
        adLoader.loadAd(adData, eventRecord, 6, new PreloadVideoCallback(this, listener, context, adData, startTime));
    }

    /**
     * Same flow as preloadVideo, but with load type 5 and PreloadStreamCallback.
     */
    public void preloadVideoStream(final Context context, final AdData adData, FeedAdListener listener) {
        final long startTime = System.currentTimeMillis();
        EventRecord eventRecord = new EventRecord();
        //preload video  task
        if (listener != null && listener instanceof MainThreadCallback) {
            eventRecord.callbackTag = ((MainThreadCallback) listener).getCallbackTag();
        }
        adLoader.loadAd(adData, eventRecord, 5, new PreloadStreamCallback(this, listener, context, adData, startTime));
    }

    /**
     * Variant for a VideoAdListener, using load type 9 and PreloadAdCallback.
     */
    public void preloadVideoAd(final Context context, final AdData adData, VideoAdListener listener) {
        final long startTime = System.currentTimeMillis();
        EventRecord eventRecord = new EventRecord();
        //preload video  task
        if (listener != null && listener instanceof MainThreadCallback) {
            eventRecord.callbackTag = ((MainThreadCallback) listener).getCallbackTag();
        }
        adLoader.loadAd(adData, eventRecord, 9, new PreloadAdCallback(this, listener, context, adData, startTime));
    }

    /**
     * Forwards to doPreloadVideoList so a response for a load type 6 request can reach the private
     * handler.
     */
    public static void preloadVideoList(VideoPreloader preloader, AdResponse response, Context context, AdData adData, long startTime, FeedAdListener listener, EventLog eventLog) {
        preloader.doPreloadVideoList(response, context, adData, startTime, listener, eventLog);
    }

    public static void preloadVideoListStatic(VideoPreloader preloader, AdResponse response, Context context, AdData adData, long startTime, FeedAdListener listener, EventLog eventLog) {
        preloader.doPreloadVideoStream(response, context, adData, startTime, listener, eventLog);
    }

    public static void preloadVideoListAd(VideoPreloader preloader, AdResponse response, Context context, AdData serverRequestInfo, long startTime, VideoAdListener listener, EventLog eventLog) {
        preloader.doPreloadVideoAd(response, context, serverRequestInfo, startTime, listener, eventLog);
    }

    /**
     * Adds a NativeVideoController with load type 6 for each ad whose video is valid, and
     * separately queues a background preload for each ad with a local video path when settings
     * allow it. Example: with three ads of which only the second has a valid video, the listener
     * gets one controller, while all three may still be preloaded.
     */
    private void doPreloadVideoList(AdResponse response, Context context, AdData adData, long startTime, FeedAdListener listener, EventLog eventLog) {
        // A null or empty ad list ends here: error -3 goes to the listener and to the event log.
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorMessages.getMessage(-3));
            eventLog.setCode(-3);
            EventLog.reportEvent(eventLog);
            return;
        }

        final List<AdInfo3> adList = response.getAds();
        // Sized to the ad count because at most one controller is added per ad.
        List<AdContainer> adContainers = new ArrayList<>(adList.size());
        String key;
        for (AdInfo3 ad : adList) {
            if (ad.isVideoAdValid()) {
                adContainers.add(new NativeVideoController(context, ad, 6, adData));
            }

            // The continue only skips the preload; a controller added above for the same ad stays
            // in the list.
            if (AdInfo3.requiresVideoCheck(ad) && !AdVideoChecker.isSupported(ad)) {
                continue;
            }

            // An empty local path means this ad is not preloaded.
            key = AdVideoInfo.getVideoLocalPath(ad);
            if (!TextUtils.isEmpty(key)) {
                int adType = AdUtils2.getAdStyle(ad);
                // Both the switch for this ad style, keyed by the style number as a string, and
                // the global preload switch must be on.
                if (SdkContext.getSettings().isVideoPreloadEnabled(String.valueOf(adType))
                        && SdkContext.getSettings().isPreloadAllowed()) {
                    if (AdVideoInfo.getPrimaryVideo(ad) != null) {
                        AdVideoInfo.getPrimaryVideo(ad).setLoadType(1);
                    }
                    if (AdVideoInfo.getPrimaryVideo(ad) != null) {
                        AdVideoInfo.getPrimaryVideo(ad).setLoadType(1);
                    }
                    VideoRequest request = AdVideoInfo.buildVideoRequest(4, ad);
                    // Attaches the ad and the requested ad type, 0 when adData is null, to the
                    // request.
                    request.put(StringDecryptor.decryptString(new byte[]{}, 153), ad);
                    request.put(StringDecryptor.decryptString(new byte[]{}, 158), adData != null ? adData.getAdType() : 0);
                    // Sent without a listener, so the preload's outcome has no effect on what the
                    // listener receives.
                    VideoLoader.loadAsync(request, (PreloadTask.Listener) null);
                }
            }

        }

        // The timing event uses the first ad of the response, which need not be the ad behind the
        // first controller.
        if (!adContainers.isEmpty()) {
            AdEventReporter2.sendTypedTimeEvent(adList.get(0), AdUtils2.getTypeName(adData.getAdType()), startTime);
            listener.onAdLoaded(adContainers);
            return;
        }

        // No ad had a valid video, so error -4 is sent and logged.
        listener.onError(-4, ErrorMessages.getMessage(-4));
        eventLog.setCode(-4);
        EventLog.reportEvent(eventLog);
    }

    /**
     * Same steps as doPreloadVideoList, but controllers get load type 5 and both the primary and
     * the secondary video receive load type 1 before preloading.
     */
    private void doPreloadVideoStream(AdResponse response, Context context, AdData adData, long startTime, FeedAdListener listener, EventLog eventLog) {
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorMessages.getMessage(-3));
            eventLog.setCode(-3);
            EventLog.reportEvent(eventLog);
            return;
        }

        final List<AdInfo3> adList = response.getAds();
        List<AdContainer> adContainers = new ArrayList<>(adList.size());

        String key;
        for (AdInfo3 ad : adList) {

            if (ad.isVideoAdValid()) {
                adContainers.add(new NativeVideoController(context, ad, 5, adData));
            }
            if (AdInfo3.requiresVideoCheck(ad) && !AdVideoChecker.isSupported(ad)) {
                continue;
            }
            key = AdVideoInfo.getVideoLocalPath(ad);
            if (!TextUtils.isEmpty(key)) {
                int adType = AdUtils2.getAdStyle(ad);
                if (SdkContext.getSettings().isVideoPreloadEnabled(String.valueOf(adType))
                        && SdkContext.getSettings().isPreloadAllowed()) {
                    if (AdVideoInfo.getPrimaryVideo(ad) != null) {
                        AdVideoInfo.getPrimaryVideo(ad).setLoadType(1);
                    }
                    // The secondary video is marked too, so both videos of the ad carry load type
                    // 1 when the request is built.
                    if (AdVideoInfo.getSecondaryVideo(ad) != null) {
                        AdVideoInfo.getSecondaryVideo(ad).setLoadType(1);
                    }
                    VideoRequest request = AdVideoInfo.buildVideoRequest(4, ad);
                    request.put(StringDecryptor.decryptString(new byte[]{}, 43), ad);
                    request.put(StringDecryptor.decryptString(new byte[]{}, 126), adData != null ? adData.getAdType() : 0);
                    VideoLoader.loadAsync(request, (PreloadTask.Listener) null);
                }
            }

        }

        if (!adContainers.isEmpty()) {
            AdEventReporter2.sendTypedTimeEvent(adList.get(0), AdUtils2.getTypeName(adData.getAdType()), startTime);
            listener.onAdLoaded(adContainers);
            return;
        }

        listener.onError(-4, ErrorMessages.getMessage(-4));
        eventLog.setCode(-4);
        EventLog.reportEvent(eventLog);
    }

    /**
     * Builds VideoAdController objects with load type 9 for a VideoAdListener; unlike the other
     * two handlers it has no video-support check, so every ad with a local video path is
     * considered for preload.
     */
    private void doPreloadVideoAd(AdResponse response, Context context, AdData adData, long startTime, VideoAdListener listener, EventLog eventLog) {
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorMessages.getMessage(-3));
            eventLog.setCode(-3);
            EventLog.reportEvent(eventLog);
            return;
        }

        final List<AdInfo3> adList = response.getAds();
        List<VideoAdContainer> adContainers = new ArrayList<>(adList.size());

        String key;
        for (AdInfo3 ad : adList) {

            if (ad.isVideoAdValid()) {
                adContainers.add(new VideoAdController(context, ad, 9, adData));
            }

            key = AdVideoInfo.getVideoLocalPath(ad);
            if (!TextUtils.isEmpty(key)) {
                int adType = AdUtils2.getAdStyle(ad);
                if (SdkContext.getSettings().isVideoPreloadEnabled(String.valueOf(adType))
                        && SdkContext.getSettings().isPreloadAllowed()) {

                    if (AdVideoInfo.getPrimaryVideo(ad) != null) {
                        AdVideoInfo.getPrimaryVideo(ad).setLoadType(1);
                    }
                    if (AdVideoInfo.getSecondaryVideo(ad) != null) {
                        AdVideoInfo.getSecondaryVideo(ad).setLoadType(1);
                    }
                    VideoRequest request = AdVideoInfo.buildVideoRequest(4, ad);
                    request.put(NativeDecoder.decodeString(new byte[]{}, 126), ad);
                    request.put(NativeDecoder.decodeString(new byte[]{}, 249), adData != null ? adData.getAdType() : 0);
                    VideoLoader.loadAsync(request, (PreloadTask.Listener) null);
                }
            }
        }

        // Same success rule as the other handlers: any controller means success, with the timing
        // event tied to the first ad of the response.
        if (!adContainers.isEmpty()) {
            AdEventReporter2.sendTypedTimeEvent(adList.get(0), AdUtils2.getTypeName(adData.getAdType()), startTime);
            listener.onAdLoaded(adContainers);
            return;
        }

        listener.onError(-4, ErrorMessages.getMessage(-4));
        eventLog.setCode(-4);
        EventLog.reportEvent(eventLog);
    }

}
