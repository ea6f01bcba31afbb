/*
 * Works out cache, media, video and data directories under a base directory, and answers cache
 * checks by asking the video engine how many bytes of a request are stored from offset zero. Each
 * directory getter builds its path from baseDir once, creates the directory if it is missing, and
 * then returns the kept path, so setBaseDir must be called before any getter. Switching to a
 * different base clears the kept paths so that they are rebuilt. getCacheSize returns the size
 * recorded by the most recent isCached call that found cache info.
 */
package com.bytedance.sdk.component.video.cache;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.cache.VideoProxy;

import java.io.File;

import app.common.text.StringDecryptor;

public class CacheDirConfig implements VideoProxy {

    private String cacheDirName = StringDecryptor.decrypt(new byte[]{}, 119);

    private String mediaDirName = NativeDecoder.decodeString(new byte[]{}, 157);
    private String videoDirName = StringDecryptor.decrypt(new byte[]{}, 147);
    private String dataDirName = NativeDecoder.decodeString(new byte[]{}, 96);

    private String sessionDir = null;
    /**
     * Paths built on first use; null means not yet built for the current base directory.
     */
    private String cacheDir = null;
    private String mediaDir = null;
    private String videoDir = null;
    private String dataDir = null;

    private String baseDir = null;
    /**
     * Bytes cached from offset zero, as recorded by isCached; 0 until a lookup finds info, and
     * unchanged when a lookup finds none.
     */
    private long cacheSize;


    @Override
    public String getVideoDir() {
        if (videoDir == null) {
            // The path is built and the directory created only once per base directory; later
            // calls return the kept string.
            videoDir = baseDir + File.separator + videoDirName;
            File file = new File(videoDir);
            if (!file.exists()) file.mkdirs();
        }
        return videoDir;
    }

    @Override
    public String getDataDir() {
        if (dataDir == null) {
            dataDir = baseDir + File.separator + dataDirName;
            File file = new File(dataDir);
            if (!file.exists()) file.mkdirs();
        }
        return dataDir;
    }

    @Override
    public String getMediaDir() {
        if (mediaDir == null) {
            mediaDir = baseDir + File.separator + mediaDirName;
            File file = new File(mediaDir);
            if (!file.exists()) file.mkdirs();
        }
        return mediaDir;
    }

    @Override
    public void setBaseDir(String baseDir) {
        // Kept paths are cleared only when an existing non-empty base changes to a different
        // value; setting the same base again keeps them.
        if (!TextUtils.isEmpty(this.baseDir) && !this.baseDir.equals(baseDir)) {
            sessionDir = null;
            cacheDir = null;
            mediaDir = null;
            videoDir = null;
            dataDir = null;
        }
        this.baseDir = baseDir;
    }

    @Override
    public long getCacheSize(VideoRequest videoRequest) {
        return cacheSize;
    }

    @Override
    public String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = baseDir + File.separator + cacheDirName;
            File file = new File(cacheDir);
            if (!file.exists()) file.mkdirs();
        }
        return cacheDir;
    }

    @Override
    public boolean isCached(VideoRequest videoRequest) {
        DataLoaderHelper.DataLoaderCacheInfo dataLoaderCacheInfo = TTVideoEngine.getCacheInfoByFilePath(videoRequest.getCacheKey(), videoRequest.getFilePath());
        if (dataLoaderCacheInfo !=null) {
            boolean preload = videoRequest.isFullPreload();
            // Recorded before the threshold test, so getCacheSize reflects this lookup even when
            // the result is false.
            cacheSize = dataLoaderCacheInfo.mCacheSizeFromZero;
            // A positive custom size takes priority, and a full preload overrides both with the
            // whole video size; for example, custom 0 and preload 500000 gives a threshold of
            // 500000.
            int preloadSize = videoRequest.getCustomPreloadSize() > 0 ? videoRequest.getCustomPreloadSize() : videoRequest.getPreloadSize();
            preloadSize = preload ? (int) videoRequest.getVideoSize() : preloadSize;
            // Only contiguous bytes from the start count, so scattered cached ranges do not meet
            // the threshold.
            if (dataLoaderCacheInfo.mCacheSizeFromZero >= preloadSize) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
    }
}
