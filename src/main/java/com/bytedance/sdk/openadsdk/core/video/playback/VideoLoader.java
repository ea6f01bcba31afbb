/*
 * Preloads ad videos: it may first ask a plugin service for a result, record that result or a
 * failure code in the video model's extra JSON, and then hand the model to a preloader picked by
 * player type. Calls start at loadAsync or one of the load overloads and go through loadVideo.
 * Every recorded outcome of loadVideo and parsePluginResult is followed by doLoad, except when an
 * exception is thrown. doLoad sets timeouts, may stop early, wraps the caller's callback so
 * results are also reported as ad video events, and starts the preload. The two preloader
 * instances are shared static state, created lazily.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bykv.vk.openvk.component.video.core.legacy.cache.LegacyPreloadManager;
import com.bykv.vk.openvk.component.video.core.preload.engine.DefaultVideoPreloader;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.video.preload.VideoPreloader;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SessionCounter;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.plugin2.AdReportHelper;
import com.bytedance.sdk.openadsdk.core.plugin2.BaseInvokeHandler;
import com.bytedance.sdk.openadsdk.core.plugin2.DeviceReport;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginService;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.event.payload.AdSessionEvent;
import com.bytedance.sdk.openadsdk.event.payload.BaseEvent;
import com.bytedance.sdk.openadsdk.event.payload.ContentPayload;
import com.bytedance.sdk.openadsdk.report.payload.EventWrapper;
import com.bytedance.sdk.openadsdk.event.payload.NamedValuePayload;
import com.bytedance.sdk.openadsdk.event.payload.PlaybackEvent;
import com.bytedance.sdk.openadsdk.bridge.ConfigEntry;
import com.bytedance.sdk.openadsdk.report.counter.VideoEventReporter;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class VideoLoader {
    /**
     * Shared preloaders, created lazily by selectPlayer with double-checked locking; volatile
     * ensures a thread never sees a half-built instance, so each is created at most once.
     */
    private static volatile IVideoPreloader innerPlayer;
    private static volatile IVideoPreloader pluginPlayer;

    /**
     * Decides whether the plugin is consulted before preloading. A null adInfo gives ad type 0,
     * which never passes the gate. Only ad types 7 or 8, with the debug switch on and component
     * 10003 present, reach the plugin. An exception is only logged: no result is recorded, no
     * preload starts and the callback is not called.
     */
    private static void loadVideo(final VideoModel videoModel, final IVideoPreloader.Callback callback, final AdInfo3 adInfo) {
        try {
            final long startTime = System.currentTimeMillis();
            int adType = adInfo != null ? AdUtils2.getAdType(adInfo) : 0;
            boolean debugEnabled = PluginSwitch.isDebugEnabled();
            // Both gate failures go through failLoad. Ad type 7 with debug off records -9; ad type
            // 5 with debug on records -6.
            if (!isReadyStatus(adType) || !debugEnabled) {
                failLoad(videoModel, callback, adInfo, startTime, debugEnabled);
            } else if (SdkContext.getComponent(10003) == null) {
                failLoad(videoModel, callback, adInfo, startTime, debugEnabled);
            } else {
                final PluginService pluginService = AutoService.getService(PluginService.class);
                if (pluginService != null && pluginService.isReady()) {
                    // The same JSON is sent to the plugin and reported again inside the handler,
                    // so both see identical ad info.
                    final JSONObject adInfoJson = new AdReportHelper().getAdInfoJson(videoModel.getVideoInfo());
                    // The return below skips doLoad, so the preload for this path starts only when
                    // the handler runs parsePluginResult.
                    pluginService.sendEvent(StringDecryptor.decryptString(new byte[0], 102), adInfoJson, new BaseInvokeHandler() {
                        @Override
                        public PluginValueSet handleEventCall(int status, DeviceReport report) {
                            EventReporter.getInstance().reportNamedJson(report == null ? null : report.getName(), adInfoJson);
                            return VideoLoader.handlePluginResult(status, report, videoModel, callback, startTime, adInfo);
                        }
                    });
                    return;
                }
                // Plugin service missing or not ready: record -8 and preload without a plugin
                // result.
                putResult(videoModel, -1000, -8, StringDecryptor.decryptString(new byte[0], 126), null, System.currentTimeMillis() - startTime);
                doLoad(videoModel, callback, adInfo);
            }
        } catch (Exception e) {
            Logger2.e(StringDecryptor.decryptString(new byte[0], 232) + e.getMessage());
        }
    }

    /**
     * Records result -1000 with code -6 when the debug switch was on and -9 when it was off, then
     * preloads anyway.
     */
    private static void failLoad(VideoModel videoModel, IVideoPreloader.Callback callback, AdInfo3 adInfo, long startTime, boolean isDebug) {
        putResult(videoModel, -1000, isDebug ? -6 : -9, StringDecryptor.decryptString(new byte[0], 222), null, System.currentTimeMillis() - startTime);
        doLoad(videoModel, callback, adInfo);
    }

    /**
     * Ad types 7 and 8 can use the plugin path in loadVideo; finishLoad also reports them.
     */
    private static boolean isReadyStatus(int status) {
        return status == 8 || status == 7;
    }

    /**
     * Ad types 3 and 4; in this class this is checked only by finishLoad.
     */
    private static boolean isErrorStatus(int status) {
        return status == 3 || status == 4;
    }

    /**
     * Entry point called from the plugin event handler; it returns whatever parsePluginResult
     * returns, which is null on every path.
     */
    public static PluginValueSet handlePluginResult(int status, DeviceReport report, VideoModel videoModel, IVideoPreloader.Callback callback, long startTime, AdInfo3 adInfo) {
        return parsePluginResult(status, report, videoModel, callback, startTime, adInfo);
    }

    /**
     * Walks report, then config, then value set. A missing level records -2, -3 or -4 and still
     * preloads. Any exception returns before doLoad, so the callback gets no result.
     */
    private static PluginValueSet parsePluginResult(int status, DeviceReport report, VideoModel videoModel, IVideoPreloader.Callback callback, long startTime, AdInfo3 adInfo) {
        try {
            if (report == null) {
                putResult(videoModel, -1000, -2, NativeDecoder.decodeString(new byte[0], 132), null, System.currentTimeMillis() - startTime);
                doLoad(videoModel, callback, adInfo);
                return null;
            }
            ConfigEntry config = report.getConfig();
            if (config == null) {
                putResult(videoModel, -1000, -3, NativeDecoder.decodeString(new byte[0], 142), null, System.currentTimeMillis() - startTime);
                doLoad(videoModel, callback, adInfo);
                return null;
            }
            PluginValueSet valueSet = config.getValueSet();
            if (valueSet == null) {
                putResult(videoModel, -1000, -4, StringDecryptor.decryptString(new byte[0], 214), null, System.currentTimeMillis() - startTime);
                doLoad(videoModel, callback, adInfo);
                return null;
            }
            // Value set slots 2, 3 and 4 are read as the result, parameter and error JSON objects.
            JSONObject resultJson = valueSet.objectValue(2, JSONObject.class);
            valueSet.stringValue(5);
            JSONObject paramsJson = valueSet.objectValue(3, JSONObject.class);
            JSONObject errorJson = valueSet.objectValue(4, JSONObject.class);
            String detail = null;
            int resultCode;
            int statusCode;
            // A disabled config or a missing result JSON records -1000/-5. Otherwise the codes
            // come from the result JSON, defaulting to -1 and 200 when a key is absent. A result
            // JSON with neither key gives resultCode -1 and statusCode 200, and it is cached with
            // those codes.
            if (!config.isEnabled() || resultJson == null) {
                resultCode = -1000;
                statusCode = -5;
            } else {
                resultCode = resultJson.optInt(StringDecryptor.decryptString(new byte[0], 175), -1);
                statusCode = resultJson.optInt(StringDecryptor.decryptString(new byte[0], 222), 200);
                detail = StringDecryptor.decryptString(new byte[0], 187);
                AdReportHelper.cacheAdJson(videoModel.getVideoInfo(), resultJson, resultCode, statusCode);
            }
            // For a disabled config the first branch left detail null, so the error JSON text,
            // when present, becomes the detail.
            if (!config.isEnabled()) {
                if (errorJson != null) {
                    detail = errorJson.toString();
                }
            }
            putResult(videoModel, resultCode, statusCode, detail, paramsJson, System.currentTimeMillis() - startTime);
            doLoad(videoModel, callback, adInfo);
            return null;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Adapts the request-based callback. onCached and onSuccess both become onSuccess, and a null
     * callback is ignored. Passing a null adInfo means loadVideo never uses the plugin, and doLoad
     * skips all tracking checks and reports.
     */
    public static void load(final com.bykv.vk.openvk.component.video.api.model.VideoRequest request, final com.bykv.vk.openvk.component.video.api.callback.VideoLoadCallback callback) {
        load(request, new IVideoPreloader.Callback() {
            @Override
            public void onCached(VideoModel model, int code) {
                if (callback != null) callback.onSuccess(request, code);
            }

            @Override
            public void onFailure(VideoModel model, int code, String errorMsg) {
                if (callback != null) callback.onFailure(request, code, errorMsg);
            }

            @Override
            public void onSuccess(VideoModel model, int code) {
                if (callback != null) callback.onSuccess(request, code);
            }
        }, null);
    }

    /**
     * Runs loadVideo on the caller's thread; loadAsync uses this from a pool thread.
     */
    public static void load(VideoModel videoModel, IVideoPreloader.Callback callback, AdInfo3 adInfo) {
        loadVideo(videoModel, callback, adInfo);
    }

    /**
     * Writes six entries into the model's extra JSON: result, code, detail, session count, params
     * and cost. With org.json, putting a null detail or params removes that key instead of storing
     * null. A null JSON or a failing put is swallowed, and entries written before the failure
     * stay.
     */
    private static void putResult(VideoModel videoModel, int rst, int code, String detailMsg, JSONObject params, long costTime) {
        JSONObject json = videoModel.getExtraJson();
        try {
            json.put(NativeDecoder.decodeString(new byte[0], 9), rst);
            json.put(StringDecryptor.decryptString(new byte[0], 14), code);
            json.put(NativeDecoder.decodeString(new byte[0], 215), detailMsg);
            json.put(NativeDecoder.decodeString(new byte[0], 76), SessionCounter.getCount());
            json.put(NativeDecoder.decodeString(new byte[0], 17), params);
            json.put(NativeDecoder.decodeString(new byte[0], 120), costTime);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reporting applies on API 23 and above, or for any non-default player type. This gates all
     * four event reporters.
     */
    private static boolean isSupported(VideoModel videoModel) {
        return Build.VERSION.SDK_INT >= 23 || videoModel.getPlayerType() != 0;
    }

    /**
     * Timeouts are set on every call, even when the method returns early below.
     */
    private static void doLoad(final VideoModel videoModel, IVideoPreloader.Callback callback, final AdInfo3 adInfo) {
        videoModel.setConnectTimeout(6000);
        videoModel.setReadTimeout(6000);
        videoModel.setWriteTimeout(6000);
        if (adInfo != null) {
            // When canTrack is true, nothing is preloaded, reported or sent to the callback.
            if (AdMetricsHelper.canTrack(adInfo)) {
                return;
            }
            // Status 400 is reported without starting a new preload
            if (videoModel.getStatusCode() == 400) {
                reportLoadStart(videoModel, adInfo);
                return;
            }
            // Pause-style event sized by total or preload size, sent before the preload starts.
            reportProgress(videoModel, adInfo);
        }
        // Monotonic start time used for the durations passed to reportError and reportPlayFinish.
        final long startTime = SystemClock.elapsedRealtime();
        // Final aliases so the anonymous callback can capture the non-final parameters.
        final IVideoPreloader.Callback callback2 = callback;
        final AdInfo3 adInfo2 = adInfo;
        IVideoPreloader.Callback preloadCallback = new IVideoPreloader.Callback() {
            @Override
            public void onCached(VideoModel model, int code) {
                // A cached result is forwarded to the caller as a success
                if (callback2 != null) {
                    callback2.onSuccess(model, code);
                }
                if (adInfo2 != null) {
                    // The cached path reports a buffer event without a duration.
                    VideoLoader.reportPreload(videoModel, adInfo2);
                }
                Logger2.d(StringDecryptor.decryptString(new byte[0], 177), new Object[0]);
            }

            @Override
            public void onFailure(VideoModel model, int code, String errorMsg) {
                if (callback2 != null) {
                    callback2.onFailure(model, code, errorMsg);
                }
                if (adInfo2 != null) {
                    // If startTime was 1000 and the failure arrives at 1450, the failure is
                    // reported with a cost of 450.
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    VideoLoader.reportError(videoModel, adInfo2, duration, code, errorMsg);
                }
                Logger2.d(StringDecryptor.decryptString(new byte[0], 94), new Object[0]);
            }

            @Override
            public void onSuccess(VideoModel model, int code) {
                if (callback2 != null) {
                    callback2.onSuccess(model, code);
                }
                if (adInfo2 != null) {
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    VideoLoader.reportPlayFinish(videoModel, adInfo2, duration);
                }
                Logger2.d(StringDecryptor.decryptString(new byte[0], 13), new Object[0]);
            }
        };
        try {
            // Below API 23 the default player type goes through the legacy preloader
            if (videoModel.getPlayerType() == 0 && Build.VERSION.SDK_INT < 23) {
                // The legacy preloader gets no callback, so on this path the caller is never
                // notified and no completion event is reported.
                LegacyPreloadManager.getInstance().preload(videoModel);
                return;
            }
            selectPlayer(videoModel).preload(SdkContext.getContext(), videoModel, preloadCallback);
        } catch (Exception e) {
            // Exceptions from starting the preload bypass preloadCallback: the caller gets code -1
            // and the failure is reported directly with the elapsed time.
            if (callback != null) {
                Logger2.d(StringDecryptor.decryptString(new byte[0], 191), new Object[0]);
                callback.onFailure(videoModel, -1, e.getMessage());
            }
            if (adInfo != null) {
                reportFailure(videoModel, adInfo, SystemClock.elapsedRealtime() - startTime, -1, e.getMessage());
            }
            Logger2.e(e);
        }
    }

    /**
     * Player type 1 uses the plugin VideoPreloader; any other type uses DefaultVideoPreloader.
     * Both are locked on the class object.
     */
    private static IVideoPreloader selectPlayer(VideoModel videoModel) {
        if (videoModel.getPlayerType() == 1) {
            if (pluginPlayer == null) {
                synchronized (VideoLoader.class) {
                    if (pluginPlayer == null) {
                        pluginPlayer = new VideoPreloader();
                    }
                }
            }
            return pluginPlayer;
        }
        if (innerPlayer == null) {
            synchronized (VideoLoader.class) {
                if (innerPlayer == null) {
                    innerPlayer = new DefaultVideoPreloader();
                }
            }
        }
        return innerPlayer;
    }

    /**
     * Buffer event carrying the URL and preload size. It is used for status 400 in doLoad and for
     * cached results.
     */
    private static void reportLoadStart(final VideoModel videoModel, AdInfo3 adInfo) {
        if (isSupported(videoModel)) {
            String adTypeName = AdUtils2.getAdTypeName(adInfo);
            JSONObject buildReportJson = VideoEventReporter.buildReportJson(videoModel, null, -1, videoModel.getPlayerType(), adInfo, -1L);
            BaseEvent namedValuePayload = new NamedValuePayload(videoModel.getUrl(), videoModel.getPreloadSize());
            namedValuePayload.setSessionInfo(videoModel);
            VideoEventReporter.reportBuffer(new EventWrapper<NamedValuePayload>(adInfo, adTypeName, buildReportJson, namedValuePayload));
        }
    }

    private static void reportProgress(final VideoModel videoModel, AdInfo3 adInfo) {
        if (isSupported(videoModel)) {
            // With full preload the whole size is reported. For example, total 5000 and preload
            // 1000 gives 5000 with full preload and 1000 without.
            long size = videoModel.isFullPreload() ? videoModel.getTotalSize() : videoModel.getPreloadSize();
            String adTypeName = AdUtils2.getAdTypeName(adInfo);
            JSONObject buildReportJson = VideoEventReporter.buildReportJson(videoModel, null, -1, videoModel.getPlayerType(), adInfo, -1L);
            BaseEvent adSessionEvent = new AdSessionEvent(videoModel.getUrl(), size);
            adSessionEvent.setSessionInfo(videoModel);
            VideoEventReporter.reportPause(new EventWrapper<AdSessionEvent>(adInfo, adTypeName, buildReportJson, adSessionEvent));
        }
    }

    /**
     * Public wrapper so the anonymous callback in doLoad can report a cached result.
     */
    public static void reportPreload(final VideoModel videoModel, AdInfo3 adInfo) {
        reportLoadStart(videoModel, adInfo);
    }

    /**
     * Public wrapper used by the doLoad callback's onFailure.
     */
    public static void reportError(VideoModel videoModel, AdInfo3 adInfo, long totalCost, int errorCode, String errorMsg) {
        reportFailure(videoModel, adInfo, totalCost, errorCode, errorMsg);
    }

    /**
     * Close event carrying URL, preload size and cost; finishLoad passes a cost of 0.
     */
    public static void reportPlayFinish(final VideoModel videoModel, AdInfo3 adInfo, long totalCost) {
        if (isSupported(videoModel)) {
            String adTypeName = AdUtils2.getAdTypeName(adInfo);
            JSONObject buildReportJson = VideoEventReporter.buildReportJson(videoModel, null, -1, videoModel.getPlayerType(), adInfo, -1L);
            PlaybackEvent playbackEvent = new PlaybackEvent();
            playbackEvent.setEventName(videoModel.getUrl());
            playbackEvent.setStartMs(videoModel.getPreloadSize());
            playbackEvent.setEndMs(totalCost);
            playbackEvent.setSessionInfo(videoModel);
            // Source type 1 is marked with elapsed 1; every other source type gets 0.
            if (videoModel.getSourceType() == 1) {
                playbackEvent.setElapsed(1L);
            } else {
                playbackEvent.setElapsed(0L);
            }
            VideoEventReporter.reportClose(new EventWrapper<PlaybackEvent>(adInfo, adTypeName, buildReportJson, playbackEvent));
        }
    }

    /**
     * Prepared event carrying URL, preload size, cost and error code; the URL field is left empty.
     */
    private static void reportFailure(final VideoModel videoModel, AdInfo3 adInfo, long totalCost, int errorCode, String errorMsg) {
        if (isSupported(videoModel)) {
            String adTypeName = AdUtils2.getAdTypeName(adInfo);
            JSONObject buildReportJson = VideoEventReporter.buildReportJson(videoModel, null, -1, videoModel.getPlayerType(), adInfo, -1L);
            ContentPayload contentPayload = new ContentPayload();
            contentPayload.setTitle(videoModel.getUrl());
            contentPayload.setPublishTime((long) videoModel.getPreloadSize());
            contentPayload.setDuration(totalCost);
            contentPayload.setPageCount(errorCode);
            // An empty or null message is sent as an empty string, so the payload never holds
            // null.
            contentPayload.setSource(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            contentPayload.setUrl("");
            contentPayload.setSessionInfo(videoModel);
            VideoEventReporter.reportPrepared(new EventWrapper<ContentPayload>(adInfo, adTypeName, buildReportJson, contentPayload));
        }
    }

    /**
     * Returns the AdInfo3 stored as a tag on the model. Returns null when the model is null or the
     * tag is absent or of another type.
     */
    public static AdInfo3 getVideoModel(VideoModel videoModel) {
        if (videoModel == null) {
            return null;
        }
        Object tag = videoModel.getTag(StringDecryptor.decryptString(new byte[0], 101));
        if (tag instanceof AdInfo3) {
            return (AdInfo3) tag;
        }
        return null;
    }

    /**
     * A null model skips loading, and the callback gets onSuccess with a null model and code -100.
     */
    public static void loadAsync(final VideoModel videoModel, final IVideoPreloader.Callback callback) {
        if (videoModel == null) {
            finishLoad(null, callback, null);
            return;
        }
        videoModel.getPreloadSize();
        videoModel.isFullPreload();
        final AdInfo3 adInfo = getVideoModel(videoModel);
        // Only a positive preload size or a full preload starts loading. A model with size 0 and
        // no full preload completes at once through finishLoad.
        if (videoModel.getPreloadSize() > 0 || videoModel.isFullPreload()) {
            // With the pool enabled, loading runs on a named pool thread; otherwise it runs inline
            // on the caller's thread.
            if (ThreadPool.isEnabled()) {
                ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 10)) {
                    @Override
                    public void run() {
                        VideoLoader.load(videoModel, callback, adInfo);
                    }
                });
            } else {
                loadVideo(videoModel, callback, adInfo);
            }
        } else {
            finishLoad(videoModel, callback, adInfo);
        }
    }

    /**
     * Completes with success code -100 without preloading. Only ad types 3, 4, 7 or 8 also report
     * a close event, with zero cost.
     */
    private static void finishLoad(VideoModel videoModel, IVideoPreloader.Callback callback, AdInfo3 adInfo) {
        if (callback != null) {
            callback.onSuccess(videoModel, -100);
        }
        // The null adInfo check comes first, so a null model from loadAsync never reaches
        // reportPlayFinish.
        if (adInfo != null && (isReadyStatus(AdUtils2.getAdType(adInfo)) || isErrorStatus(AdUtils2.getAdType(adInfo)))) {
            reportPlayFinish(videoModel, adInfo, 0L);
        }
    }
}
