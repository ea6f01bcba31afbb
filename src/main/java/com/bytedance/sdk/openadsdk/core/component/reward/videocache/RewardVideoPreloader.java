/*
 * Downloads an ad's video into a local cache file and reports the outcome as an event. preload
 * records a start time per ad in a shared synchronized map, then either ends early or starts a
 * file download. The download callbacks notify the caller's Callback2 and then report. sendReport
 * removes the start time from the map to work out the elapsed time. The early exit and both
 * download callbacks report, which clears the map entry.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.videocache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


public class RewardVideoPreloader {
    /**
     * Keyed by the ad object; holds elapsedRealtime from preload start until sendReport removes
     * it.
     */
    private static final Map<AdInfo3, Long> startTimes = Collections.synchronizedMap(new HashMap<>());

    public interface Callback2<T> {
        /**
         * Every call in this class passes a null result, so only the success flag carries
         * information.
         */
        void onResult(boolean success, T result);
    }

    private static void sendReport(boolean isReward, boolean downloadSuccess, AdInfo3 adInfo, long contentLength, String msg) {
        Long startTime = startTimes.remove(adInfo);
        // No recorded start gives a duration of 0. Example: a start at 10000 ms and a report at
        // 12500 ms give 2500 ms; elapsedRealtime keeps wall-clock changes out of this.
        long downloadDuration = startTime == null ? 0L : SystemClock.elapsedRealtime() - startTime;
        // The stage label is picked by download outcome; the event label below is picked by
        // isReward.
        String stage = downloadSuccess ? NativeDecoder.decodeString(new byte[]{102, 66, 78, 119, 71, 85, 52, 71, 102, 98, 76, 51, 57, 74, 108, 122, 84, 109, 100, 109, 108, 71, 101, 77, 10}, 162) : NativeDecoder.decodeString(new byte[]{55, 73, 80, 103, 105, 100, 54, 87, 55, 83, 74, 110, 90, 65, 110, 49, 122, 47, 102, 54, 72, 119, 61, 61, 10}, 220);
        // The message is only reported for failed downloads
        Map<String, Object> logParams = AdUtils2.buildLogParams(downloadSuccess, adInfo, downloadDuration, contentLength, !downloadSuccess && msg != null ? msg : null);
        AdEventReporter2.sendMapEvent(adInfo, isReward ? NativeDecoder.decodeString(new byte[]{}, 220) : NativeDecoder.decodeString(new byte[]{}, 72), stage, logParams);
    }

    /**
     * Public route into sendReport, used by the download callbacks. contentLength is -1 for the
     * early exit and -2 for an IO failure, otherwise the response's length.
     */
    public static void report(boolean isReward, boolean success, AdInfo3 adInfo3, long j, String s) {
        sendReport(isReward, success, adInfo3, j, s);
    }

    public static void preload(final boolean isReward, final AdInfo3 adInfo3, final Callback2<Object> callback2) {
        // Trackable ads return at once, with no callback, no start time and no report.
        if (AdMetricsHelper.canTrack(adInfo3)) {
            return;
        }
        startTimes.put(adInfo3, SystemClock.elapsedRealtime());
        // A non-empty local path ends here with a failed callback and a report; that report
        // removes the start time recorded just above.
        if (!TextUtils.isEmpty(AdVideoInfo.getVideoLocalPath(adInfo3))) {
            if (callback2 != null) {
                callback2.onResult(false, null);
            }
            sendReport(isReward, false, adInfo3, -1L, NativeDecoder.decodeString(new byte[]{}, 179));
            return;
        }
        String videoUrl = AdVideoInfo.getVideoLocalPath(adInfo3);
        // The target file sits in the proxy's default cache dir for the ad's skip mode and is
        // named after the video source.
        File cacheFile = getCacheFile(AdVideoInfo.getVideoSource(adInfo3), adInfo3.getSkipMode());
        CacheFileLoader loader = AdRequestFactory.getInstance().getClient().newFileLoader();
        loader.setUrl(videoUrl);
        loader.initPaths(cacheFile.getParent(), cacheFile.getName());
        loader.download(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader request, HttpResponse response) {
                // Success needs a successful response and a file that exists on disk; anything
                // else takes the failure branch.
                if (response.isSuccessful() && response.getFile() != null && response.getFile().exists()) {
                    // The caller is notified before the report is sent, in this branch and the
                    // others.
                    Callback2 cb = callback2;
                    if (cb != null) {
                        cb.onResult(true, null);
                    }
                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 150), NativeDecoder.decodeString(new byte[]{}, 52));
                    com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardVideoPreloader.report(isReward, true, adInfo3, response.getContentLength(), response.getErrorMessage());
                    return;
                }
                Callback2 cb = callback2;
                if (cb != null) {
                    cb.onResult(false, null);
                }
                Logger2.log(NativeDecoder.decodeString(new byte[]{}, 148), NativeDecoder.decodeString(new byte[]{}, 87));
                com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardVideoPreloader.report(isReward, false, adInfo3, response.getContentLength(), response.getErrorMessage());
            }

            @Override
            public void onFailure(BaseLoader request, IOException exception) {
                Callback2 cb = callback2;
                if (cb != null) {
                    cb.onResult(false, null);
                }
                Logger2.log(NativeDecoder.decodeString(new byte[]{}, 131), NativeDecoder.decodeString(new byte[]{}, 207));
                // IO failures report a fixed -2 length together with the exception's message.
                com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardVideoPreloader.report(isReward, false, adInfo3, -2L, exception.getMessage());
            }
        });
    }

    private static File getCacheFile(String videoSource, int skip) {
        return new File(VideoCacheDirs.getProxy(skip).getDefaultCachePath(), videoSource);
    }

}
