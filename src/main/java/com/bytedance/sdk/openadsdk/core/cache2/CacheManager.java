/*
 * Keeps one cache instance per ad type, each wrapping its own CacheBackend, and converts ads to
 * and from stored entries. save stores an ad's JSON as Base64 text with its server time, an expiry
 * in milliseconds and its request id as tag. load reverses this and marks the parsed ad as coming
 * from cache. The other methods pass straight to the backend, some after rejecting empty keys or
 * tags.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import app.common.text.StringDecryptor;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;


import org.json.JSONObject;

public class CacheManager {
    private static final CacheManager cacheType7 = new CacheManager(7);
    private static final CacheManager cacheType8 = new CacheManager(8);
    private static final CacheManager cacheType3 = new CacheManager(3);
    private static final CacheManager cacheType0 = new CacheManager(0);
    private final CacheBackend backend;

    private CacheManager(int i) {
        this.backend = new CacheBackend(i);
    }

    /**
     * Types 3, 7 and 8 each get their own instance; every other value, negatives included, shares
     * the type-0 instance, so forType(5) and forType(0) return the same object.
     */
    public static CacheManager forType(int i) {
        if (i != 3) {
            if (i != 7) {
                if (i != 8) {
                    return cacheType0;
                }
                return cacheType8;
            }
            return cacheType7;
        }
        return cacheType3;
    }

    public void removeKey(String str) {
        this.backend.removeKey(str);
    }

    public void markUnused(String str) {
        this.backend.markUnused(str);
    }

    public void save(AdData adData, AdInfo3 adInfo3, boolean z) {
        if (adData == null || adInfo3 == null) {
            return;
        }
        // An ad whose track JSON holds 1 under the looked-up key is not stored; a missing track
        // JSON counts as 0, so the ad is stored.
        if ((adInfo3.getTrackJson() != null ? adInfo3.getTrackJson().optInt(NativeDecoder.decodeString(new byte[]{}, 177)) : 0) == 1) {
            return;
        }
        String cacheKey = adData.getCacheKey();
        String strEncode = Base64Utils.encode(adInfo3.toJson().toString());
        // The download start time is multiplied by 1000 to become the expiry in milliseconds. The
        // last argument is whole three-hour periods since the epoch plus the display type:
        // 36,000,000 ms gives 36,000 s, 600 min, 10 h and 3 periods, so the value is 3 plus the
        // display type.
        this.backend.put(cacheKey, new CacheBackend.CacheEntry(strEncode, adInfo3.getServerTime(), adInfo3.getDownloadStartTime() * 1000L, adInfo3.getRequestId()), z, (System.currentTimeMillis() / 1000L / 60L / 60L / 3L) + AdUtils2.getDisplayType(adInfo3));
    }

    public AdInfo3 load(String str, boolean z, long j) {
        System.currentTimeMillis();
        CacheBackend.CacheEntry cacheEntry = this.backend.get(str, z, j);
        if (cacheEntry == null) {
            System.currentTimeMillis();
            return null;
        }
        System.currentTimeMillis();
        // Stored content is Base64 text, so it is decoded before JSON parsing; a parse failure
        // below returns null, just like a cache miss.
        String strDecode = Base64Utils.decode(cacheEntry.content);
        try {
            AdInfo3 adInfo3 = AdParser.parse(new JSONObject(strDecode));
            // The entry's timestamp and tag are copied back onto the parsed ad along with the
            // cache flags.
            adInfo3.setAdMark(true);
            adInfo3.setSf(101);
            adInfo3.setWt(cacheEntry.timestamp);
            adInfo3.setCachedJson(cacheEntry.tag);
            return adInfo3;
        } catch (Exception unused) {
            return null;
        }
    }

    public void remove(String str) {
        this.backend.remove(str);
    }

    public void removeByTag(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        this.backend.removeByTag(str, str2);
    }

    public void setFlag(String str, String str2, boolean z) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        this.backend.setFlag(str, str2, z);
    }

    public void clear() {
        this.backend.clear();
    }

    /**
     * Returns false for null; otherwise returns true unless the track JSON holds 1 under the
     * looked-up key, and a missing track JSON counts as 0.
     */
    public static boolean shouldCache(AdInfo3 adInfo3) {
        if (adInfo3 == null) {
            return false;
        }
        return (adInfo3.getTrackJson() != null ? adInfo3.getTrackJson().optInt(StringDecryptor.decryptString(new byte[]{}, 198)) : 0) != 1;
    }
}
