/*
 * Queues background preloads of video requests through the video engine and counts their outcomes
 * in shared static counters. preload first chooses how many bytes to fetch, using
 * Integer.MAX_VALUE for the whole file. It then checks the engine's existing cache info to mark
 * the request as already cached (1) or not (0), and builds a preload item with a callback before
 * adding it to the engine. The callback holds the shared lock while it forwards completion (2),
 * error (3) or status (5) keys to the caller's callback and raises the matching counter. taskCount
 * is raised under the same lock just before each item is queued, and getLock returns that lock for
 * use outside this class.
 */
package com.bytedance.sdk.component.video.preload;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.IPreLoaderItemCallBackListener;
import com.bykv.vk.component.ttvideo.PreLoaderItemCallBackInfo;
import com.bykv.vk.component.ttvideo.PreloaderURLItem;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.preload.PreloadManager;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.log.TraceLog;

import app.common.text.StringDecryptor;

public class VideoPreloader implements PreloadManager {

    /**
     * Single lock that guards every update of the counters below.
     */
    private static Object lock = new Object();

    /**
     * Volatile for cross-thread reads, while increments happen under the lock. The sum of the
     * three outcome counters can trail taskCount while items are still running, and keys other
     * than 2, 3 and 5 raise none of them.
     */
    public volatile static int taskCount = 0;
    public volatile static int completeCount = 0;
    public volatile static int errorCount = 0;
    public volatile static int otherCount = 0;

    public static Object getLock() {
        return lock;
    }

    @Override
    public void preload(Context context, VideoRequest videoRequest, Callback callback) {
        // Integer.MAX_VALUE stands for preloading the whole file
        long preloadSize = videoRequest.getPreloadSize();
        if (videoRequest.isFullPreload()) {
            preloadSize = Integer.MAX_VALUE;
        }
        int customPreloadSize = videoRequest.getCustomPreloadSize();
        // A positive custom size overrides even a full preload. For example, with a video of
        // 1500000 bytes, custom 300000 fetches 300000, while custom 2000000 reaches the video size
        // and becomes the whole-file marker.
        if (customPreloadSize > 0) {
            preloadSize = customPreloadSize;
            if (preloadSize >= videoRequest.getVideoSize()) {
                preloadSize = Integer.MAX_VALUE;
            }
        }
        // Cache status passed to the request: 1 when enough is already cached, otherwise 0,
        // including when the engine has no info.
        int ie = 0;
        DataLoaderHelper.DataLoaderCacheInfo info = TTVideoEngine.getCacheInfoByFilePath(videoRequest.getCacheKey(), videoRequest.getFilePath());

        TraceLog.log(StringDecryptor.decrypt(new byte[]{}, 0),
                NativeDecoder.decodeString(new byte[]{}, 202), 0,
                NativeDecoder.decodeString(new byte[]{}, 58), preloadSize);

        if (info != null) {

            boolean isCachedAlready = false;
            // For a whole-file preload, reaching either the request's video size or the engine's
            // media size counts as fully cached.
            if (preloadSize == Integer.MAX_VALUE) {
                if (info.mCacheSizeFromZero >= videoRequest.getVideoSize() ||
                        info.mCacheSizeFromZero >= info.mMediaSize) {
                    isCachedAlready = true;
                }
            } else {
                // A partial preload counts as cached only when the bytes stored from offset zero
                // cover the requested size.
                if (info.mCacheSizeFromZero >= preloadSize) {
                    isCachedAlready = true;
                }
            }
            if (isCachedAlready) {
                ie = 1;
            }

            TraceLog.log(NativeDecoder.decodeString(new byte[]{}, 157),
                    NativeDecoder.decodeString(new byte[]{}, 77), info.mCacheSizeFromZero,
                    NativeDecoder.decodeString(new byte[]{}, 169), info.mMediaSize,
                    StringDecryptor.decrypt(new byte[]{}, 146), ie);
        }
        // Set before queueing, and the item is added even when the status is 1.
        videoRequest.setCacheStatus(ie);

        PreloaderURLItem videoModelUrlKey = new PreloaderURLItem(videoRequest.getCacheKey(), null, preloadSize, new String[]{videoRequest.getUrl()}, videoRequest.getFilePath());
        videoModelUrlKey.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                // Holding the shared lock keeps this callback's counter updates from interleaving
                // with other callbacks or with taskCount increments.
                synchronized (getLock()) {
                    // A null info is dropped without logging, forwarding or counting.
                    if (preLoaderItemCallBackInfo == null) {
                        return;
                    }
                    int preLoadStatus = preLoaderItemCallBackInfo.getKey();
                    TraceLog.log(StringDecryptor.decrypt(new byte[]{}, 58),
                            StringDecryptor.decrypt(new byte[]{}, 213), preLoadStatus,
                            StringDecryptor.decrypt(new byte[]{}, 220), videoRequest.getCacheKey());
                    switch (preLoadStatus) {

                        // Key 2 is reported as completion, and the key itself is passed as the
                        // code.
                        case 2:
                            if (callback != null) {
                                callback.onComplete(videoRequest, preLoaderItemCallBackInfo.getKey());
                            }
                            completeCount++;
                            break;
                        // Key 3 is reported as an error with a fixed message.
                        case 3:
                            if (callback != null) {
                                callback.onError(videoRequest, preLoaderItemCallBackInfo.getKey(), NativeDecoder.decodeString(new byte[]{}, 216));
                            }
                            errorCount++;
                            break;
                        // Key 5 goes to onStatus and is tallied in otherCount.
                        case 5:
                            if (callback != null) {
                                callback.onStatus(videoRequest, preLoaderItemCallBackInfo.getKey());
                            }
                            otherCount++;
                            break;
                        // Any other key is only logged, never forwarded or counted.
                        default:
                            break;
                    }

                    // Summary of queued tasks and outcome counters, logged after each non-null
                    // callback.
                    TraceLog.log(StringDecryptor.decrypt(new byte[]{}, 156),
                            StringDecryptor.decrypt(new byte[]{}, 14), taskCount,
                            StringDecryptor.decrypt(new byte[]{}, 6), completeCount + errorCount + otherCount,
                            StringDecryptor.decrypt(new byte[]{}, 122), completeCount,
                            StringDecryptor.decrypt(new byte[]{}, 24), errorCount,
                            StringDecryptor.decrypt(new byte[]{}, 220), otherCount);
                }

            }
        });
        TraceLog.log(NativeDecoder.decodeString(new byte[]{}, 120),
                StringDecryptor.decrypt(new byte[]{}, 143), videoRequest.getCacheKey(),
                NativeDecoder.decodeString(new byte[]{}, 89), videoRequest.getUrl(),
                StringDecryptor.decrypt(new byte[]{}, 180), videoRequest.isPreloadEnabled(),
                NativeDecoder.decodeString(new byte[]{}, 117), videoRequest.getPreloadSize(),
                StringDecryptor.decrypt(new byte[]{}, 10), videoRequest.getFilePath());

        // Raised before addTask so that a callback that arrives at once is measured against an
        // already raised task count.
        synchronized (lock) {
            taskCount++;
        }
        TTVideoEngine.addTask(videoModelUrlKey);
        TraceLog.log(StringDecryptor.decrypt(new byte[]{}, 225),
                StringDecryptor.decrypt(new byte[]{}, 25), videoRequest.getCacheKey());
    }
}
