/*
 * Shared entry point for cached reward-related ads, reached through getInstance. Ads are read from
 * cache type 7 or 8, depending on the reward flag. Unusable or expired ads are filtered out, and a
 * JSON summary is returned, throttled by a window whose length is looked up per code id. The
 * last-return time behind that window is shared across all code ids. The class also wipes both
 * cache types and matching files on disk, and hands raw ad storage by code id to a RewardAdCache.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.videocache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.RomUtils;

import java.io.File;
import java.io.FileFilter;


import org.json.JSONException;
import org.json.JSONObject;

public class RewardCacheManager {

    @SuppressLint({"StaticFieldLeak"})
    private static volatile RewardCacheManager sInstance;
    private final Context context;
    private final RewardAdCache adCache;
    /**
     * Wall-clock time of the last JSON return from getAdInfo. It stays zero until then, so the
     * first call passes the throttle.
     */
    private long lastReturnTime;

    private RewardCacheManager(Context context) {
        // Falls back to the SDK-wide context when none is given; otherwise keeps the application
        // context so the long-lived singleton does not hold on to the caller's context.
        this.context = context == null ? SdkContext.getContext() : context.getApplicationContext();
        this.adCache = new RewardAdCache();
    }

    public static RewardCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardCacheManager(SdkContext.getContext());
                }
            }
        }
        return sInstance;
    }

    public void clearCache() {
        CacheManager.forType(7).clear();
        CacheManager.forType(8).clear();
        File dir;
        // Evaluated as (ROM check && removable storage) || no internal dir. The external plugin
        // dir is chosen when the ROM type differs from a fixed value and external storage is
        // removable, or when there is no internal dir at all.
        if (!NativeDecoder.decodeString(new byte[]{}, 171).equals(RomUtils.getRomType()) && Environment.isExternalStorageRemovable() || PluginDirUtils.getInternalDir(this.context) == null) {
            dir = PluginDirUtils.getExternalDir(this.context);
        } else {
            dir = PluginDirUtils.getInternalDir(this.context);
        }
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // Only entries whose name contains a fixed marker are deleted; a null result from
            // listFiles is tolerated below.
            File[] listFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File candidate) {
                    return candidate != null && candidate.getName().contains(NativeDecoder.decodeString(new byte[]{}, 119));
                }
            });
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    // Each delete is guarded on its own, so one failure does not stop the rest.
                    try {
                        FileUtils.delete(file);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * Returns one of three fixed strings or the ad's JSON. Example: with a 5000 ms duration and a
     * return 3000 ms ago, the first branch answers without touching the cache; a duration of zero
     * or less turns the throttle off.
     */
    public String getAdInfo(boolean z, String codeId) {
        long cacheDuration = SdkContext.getSettings().getCacheDuration(codeId);
        if (cacheDuration > 0 && System.currentTimeMillis() - this.lastReturnTime < cacheDuration) {
            return NativeDecoder.decodeString(new byte[]{}, 47);
        }
        int i = z ? 7 : 8;
        AdInfo3 validAd = getValidAd(z, codeId);
        if (validAd != null) {
            // The ad counts as expired once lastShowTime plus appExtra lies in the past, e.g. 1000
            // + 500 < 2000.
            long appExtra = validAd.getAppExtra();
            // Expired ad: drop it from the cache
            if (validAd.getLastShowTime() + appExtra < System.currentTimeMillis()) {
                CacheManager.forType(i).remove(codeId);
                return NativeDecoder.decodeString(new byte[]{}, 10);
            }
            JSONObject json = toJson(validAd);
            if (json != null) {
                // Only a JSON return restarts the throttle window; the expired and missing paths
                // leave it alone.
                this.lastReturnTime = System.currentTimeMillis();
                return json.toString();
            }
        }
        return NativeDecoder.decodeString(new byte[]{}, 83);
    }

    public void cacheAd(AdData adSlot, String codeId) {
        if (!TextUtils.isEmpty(codeId)) {
            saveAd(adSlot, codeId);
        }
    }

    /**
     * Synchronized, so lookups are serialized. Special ads are refused when the key ends in a
     * fixed suffix; trackable ads pass as they are; any other ad needs a primary video.
     */
    public synchronized AdInfo3 getValidAd(boolean isReward, String key) {
        AdInfo3 adInfo = CacheManager.forType(isReward ? 7 : 8).load(key, false, 0L);
        if (adInfo == null) {
            return null;
        } else if (AdUtils.isSpecialAd(adInfo)) {
            if (!TextUtils.isEmpty(key) && key.endsWith(NativeDecoder.decodeString(new byte[]{}, 64))) {
                return null;
            }
            return adInfo;
        } else if (AdMetricsHelper.canTrack(adInfo)) {
            return adInfo;
        } else {
            if (AdVideoInfo.getPrimaryVideo(adInfo) == null) {
                return null;
            }
            return adInfo;
        }
    }

    /**
     * A JSONException is logged and yields null, which sends getAdInfo to its final fallback.
     */
    private JSONObject toJson(AdInfo3 adInfo) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 7), adInfo.getSplashMode());
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 213), Long.valueOf(adInfo.getSceneTag()));
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 71), Long.valueOf(adInfo.getUniqueKey()));
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 72), adInfo.getShakeLevel());
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 24), adInfo.getActionUrl());
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 116), adInfo.getLastShowTime());
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 44), adInfo.getAppExtra());
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 46), adInfo.getButtonText());

            return jSONObject;
        } catch (JSONException e) {
            Logger2.log(e);
            return null;
        }
    }
    /**
     * Does not check codeId itself, though RewardAdCache skips empty ids anyway.
     */
    public void saveAd(AdData adSlot, String codeId) {
        this.adCache.saveAd(codeId, adSlot);
    }

    public AdData getCachedAd(String codeId) {
        return this.adCache.getCachedAd(codeId);
    }
}
