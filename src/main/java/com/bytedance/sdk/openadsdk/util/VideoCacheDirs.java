/*
 * Picks the video cache base directory and keeps two process-wide proxies, each built lazily on
 * top of that directory. The directory type comes from the SDK settings the first time getBaseDir
 * computes the base, and baseDir stays fixed after that. The subdirectory paths are derived from
 * that base and cached. getProxyStats works apart from this state: it creates both directory
 * variants afresh and reports their subfolders.
 */
package com.bytedance.sdk.openadsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.cache.VideoProxy;
import com.bykv.vk.openvk.component.video.cache.proxy.local.LocalVideoProxy;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.video.cache.CacheDirConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;

import java.io.File;

import app.common.text.StringDecryptor;

public class VideoCacheDirs {


    /**
     * Built lazily under the class lock; the unlocked null check lets later calls skip locking.
     */
    public static volatile VideoProxy primaryProxy;
    public static volatile VideoProxy secondaryProxy;
    private static String cacheSubdir;
    private static String tempSubdir;
    /**
     * Starts at 1 and is overwritten from settings when getBaseDir first computes the base, so
     * getDirType returns 1 before that.
     */
    private static int dirType = 1;
    public static String baseDir;

    public static VideoProxy getProxy(int cacheType) {
        // Any value other than 1, including 0, selects the secondary proxy.
        if (cacheType == 1) {
            return getPrimaryProxy();
        }
        return getSecondaryProxy();
    }

    private static VideoProxy getPrimaryProxy() {
        if (primaryProxy != null) {
            return primaryProxy;
        }
        synchronized (VideoCacheDirs.class) {
            if (primaryProxy == null) {
                primaryProxy = new CacheDirConfig();
                primaryProxy.setBaseDir(getBaseDir());
                primaryProxy.init();
            }
        }
        return primaryProxy;
    }


    private static VideoProxy getSecondaryProxy() {
        if (secondaryProxy != null) {
            return secondaryProxy;
        }
        synchronized (VideoCacheDirs.class) {
            if (secondaryProxy == null) {
                secondaryProxy = new LocalVideoProxy();
                secondaryProxy.setBaseDir(getBaseDir());
                secondaryProxy.init();
            }
        }
        return secondaryProxy;
    }


    private static String getBaseDir() {
        // Once the path is non-empty it is returned as is. Because baseDir is public, a value set
        // from outside also skips the settings lookup.
        if (!TextUtils.isEmpty(baseDir)) {
            return baseDir;
        }
        dirType = SdkContext.getSettings().getCacheDirType();
        baseDir = createDir(dirType);
        return baseDir;
    }

    private static String createDir(int cacheType) {
        Context context = SdkContext.getContext();
        File dirFile;
        // Type 1 picks the primary location and any other value the secondary; for example,
        // settings returning 2 use the secondary directory.
        if (cacheType == 1) {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 108), NativeDecoder.decodeString(new byte[]{}, 89));
            dirFile = FileUtils.getPrimaryCacheDir(context, MultiProcessUtils.isMultiProcess(), NativeDecoder.decodeString(new byte[]{}, 156));
        } else {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 105), StringDecryptor.decrypt(new byte[]{}, 24));
            dirFile = FileUtils.getSecondaryCacheDir(context, MultiProcessUtils.isMultiProcess(), NativeDecoder.decodeString(new byte[]{}, 111));
        }


        // A plain file at the directory path is removed so that mkdirs can create the directory.
        // The mkdirs result is not checked.
        if (dirFile.isFile()) {
            dirFile.delete();
        }
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }


    public static long[] getEmptyLongArray() {
        return new long[]{};
    }

    public static String getCacheSubdir() {
        // Computed once, so the path stays fixed even if baseDir is set again later.
        if (cacheSubdir == null) {
            cacheSubdir = getCachePath(NativeDecoder.decodeString(new byte[]{}, 115));
        }
        return cacheSubdir;
    }

    public static String getTempSubdir() {
        if (tempSubdir == null) {
            tempSubdir = getCachePath(StringDecryptor.decrypt(new byte[]{}, 125));
        }
        return tempSubdir;
    }

    public static String getCachePath(String extra) {
        String baseDir = getBaseDir();
        // For example, a base of /a/cache with extra "v" gives /a/cache/v.
        return baseDir + File.separator + extra;
    }

    public static int getDirType() {
        return dirType;
    }

    public static String[] getProxyStats() {
        // 主目录信息
        String primaryDir = createDir(1);
        CacheDirConfig pCfg = new CacheDirConfig();
        pCfg.setBaseDir(primaryDir);
        // 备份目录信息
        String secondaryDir = createDir(0);
        CacheDirConfig sCfg = new CacheDirConfig();
        sCfg.setBaseDir(secondaryDir);
        // Eight entries: the cache, video, data and media directories for the primary base, then
        // the same four for the secondary.
        return new String[]{
                pCfg.getCacheDir(), pCfg.getVideoDir(), pCfg.getDataDir(), pCfg.getMediaDir(),
                sCfg.getCacheDir(), sCfg.getVideoDir(), sCfg.getDataDir(), sCfg.getMediaDir()
        };
    }

    public static String getDefaultCachePath() {
        return getBaseDir() + File.separator + StringDecryptor.decrypt(new byte[]{}, 187);
    }
}
