/*
 * Holds per-ad integer and string settings that the constructor parses once from a JSON object.
 * Most values are read through static lookups that take an AdInfo3, get its attached instance via
 * getInteractionExtra, and return a fixed default when the ad or its settings are missing.
 * Building an instance also passes the parsed name and url to UgenoUtils.cacheTemplate, so
 * construction has that side effect. toJson writes the parsed fields back out as one nested object
 * under a single key of a JSONObject the caller supplies.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings {
    private int duration;
    private String name;
    private String url;
    private int skipEnabled;
    private int pageMode;
    /**
     * Fields with non-zero initializers keep these values when the constructor gets null. The
     * optInt fallbacks in the constructor repeat the same numbers, so a null argument and a
     * missing key give the same result.
     */
    private int fetchMode = 1;
    private int cacheStrategy = 1;
    private int preloadMode = 1;
    /**
     * Size in megabytes. getSizeBytes multiplies it by 1024 * 1024, so the default of 30 becomes
     * 31,457,280 bytes.
     */
    private int sizeMb = 30;
    private int timeoutMillis = 300;
    private int expireSeconds = -1;
    /**
     * Only the value 1 counts as enabled in isEnabled and isEnabledFor. Any other number, such as
     * 0 or 2, reads as disabled.
     */
    private int enabledFlag = 1;
    private int reuseEnabled;
    private int preloadEnabled;
    private int showStyle;
    private int adType;
    private int limit;
    private int maxCount;
    private int sessionLimit = 1;

    private int loadMode = 1;
    private int bidMode = 1;

    public int getMaxCount() {
        return maxCount;
    }

    public int duration() {
        return duration;
    }

    public int getAdType() {
        return adType;
    }

    public int getPageMode() {
        return cacheStrategy;
    }

    public boolean isEnabled() {
        return enabledFlag == 1;
    }

    /**
     * A null argument returns at once and leaves every field at its initializer. In that case name
     * and url stay null and UgenoUtils.cacheTemplate is never called. Every key is read with
     * optInt or optString, so a missing or non-numeric entry falls back to the default given here
     * instead of throwing.
     */
    public AdSettings(JSONObject json) {
        if (null == json) {
            return;
        }
        sessionLimit = json.optInt(NativeDecoder.decodeString(new byte[]{}, 109), 1);
        adType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 54), 0);
        skipEnabled = json.optInt(NativeDecoder.decodeString(new byte[]{}, 176), 0);
        showStyle = json.optInt(NativeDecoder.decodeString(new byte[]{}, 88), 0);
        timeoutMillis = json.optInt(StringDecryptor.decryptString(new byte[]{}, 94), 300);
        expireSeconds = json.optInt(StringDecryptor.decryptString(new byte[]{}, 9), -1);
        enabledFlag = json.optInt(StringDecryptor.decryptString(new byte[]{}, 108), 1);
        pageMode = json.optInt(NativeDecoder.decodeString(new byte[]{}, 143), 0);
        cacheStrategy = json.optInt(StringDecryptor.decryptString(new byte[]{}, 57), 1);
        preloadMode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 252), 1);
        bidMode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 155), 1);
        loadMode = json.optInt(StringDecryptor.decryptString(new byte[]{}, 253), 1);
        fetchMode = json.optInt(NativeDecoder.decodeString(new byte[]{}, 79), 1);
        sizeMb = json.optInt(StringDecryptor.decryptString(new byte[]{}, 37), 30);
        reuseEnabled = json.optInt(StringDecryptor.decryptString(new byte[]{}, 207), 0);
        preloadEnabled = json.optInt(StringDecryptor.decryptString(new byte[]{}, 145), 0);
        // In multi-process mode maxCount is forced to 0 whatever the JSON holds, so getMaxCount
        // and getMaxCountOf then report 0.
        if (MultiProcessUtils.isMultiProcess()) {
            maxCount = 0;
        } else {
            maxCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 152), 0);
        }
        duration = json.optInt(NativeDecoder.decodeString(new byte[]{}, 0), 0);
        limit = json.optInt(StringDecryptor.decryptString(new byte[]{}, 30), 0);
        // optString returns an empty string for a missing key, so name and url are non-null once
        // this branch is reached.
        name = json.optString(NativeDecoder.decodeString(new byte[]{}, 15));
        url = json.optString(StringDecryptor.decryptString(new byte[]{}, 121));
        // This runs after every field has been assigned, so the template cache receives the final
        // name and url of this instance.
        UgenoUtils.cacheTemplate(name, url);
    }

    /**
     * A missing ad or missing settings gives false. A default-constructed instance, whose
     * enabledFlag is 1, would give true instead.
     */
    public static boolean isEnabledFor(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return false;
        }
        return settings.enabledFlag == 1;
    }

    /**
     * Every static lookup below goes through this method. It returns null for a null ad; otherwise
     * it returns the settings object the ad carries, which may itself be null.
     */
    private static AdSettings getSettings(AdInfo3 info) {
        if (null == info) {
            return null;
        }
        return info.getInteractionExtra();
    }

    public static String getUrl(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return "";
        }
        return settings.url;
    }

    public static int getAdTypeOf(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 0;
        }
        return settings.adType;
    }

    public static int getFetchMode(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.fetchMode;
    }

    /**
     * Only a showStyle of exactly 1 yields true.
     */
    public static boolean isShowStyleEnabled(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return false;
        }
        return settings.showStyle == 1;
    }

    public static int getPageModeOf(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 0;
        }
        return settings.pageMode;
    }

    public static int getBidMode(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.bidMode;
    }

    /**
     * The && short-circuit keeps a null settings object from being dereferenced. The result is
     * true only when reuseEnabled equals 1.
     */
    public static boolean isReuseEnabled(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        return settings != null && settings.reuseEnabled == 1;
    }

    /**
     * Chooses one of three keys. With no settings it returns one fixed decoded key. When duration
     * is 1 and the ad has a deep link, it returns a second fixed key. Otherwise it builds a
     * composed key. For example, duration 2 and deep link "x" give the first decoded prefix, then
     * "2", then the decoded separator, then "x".
     */
    public static String getCacheKey(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return StringDecryptor.decryptString(new byte[]{}, 201);
        }
        int duration = settings.duration();
        // info is non-null here because getSettings only returns a non-null object for a non-null
        // ad.
        String deepLinkUrl = info.getDeepLinkUrl();
        if (duration == 1 && deepLinkUrl != null) {
            return StringDecryptor.decryptString(new byte[]{}, 146);
        }
        // Any duration other than 1, and also duration 1 with a null deep link, ends up here.
        // StringBuilder appends a null deep link as the text "null".
        return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 16))
                .append(duration)
                .append(NativeDecoder.decodeString(new byte[]{}, 89))
                .append(deepLinkUrl)
                .toString();
    }

    public static int getCacheStrategy(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.cacheStrategy;
    }

    public static int getPreloadMode(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.preloadMode;
    }

    /**
     * The conversion uses int arithmetic. With no settings it returns 30 MB, which is 31,457,280
     * bytes. A sizeMb of 2048 or more goes past Integer.MAX_VALUE and wraps: 2048 gives
     * Integer.MIN_VALUE and 4096 gives 0.
     */
    public static int getSizeBytes(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 30 * 1024 * 1024;
        }
        return settings.sizeMb * 1024 * 1024;
    }

    public static int getSessionLimit(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.sessionLimit;
    }

    public static int getDurationOf(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 0;
        }
        return settings.duration();
    }

    public static String getName(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return "";
        }
        return settings.name;
    }

    /**
     * Returns 0 in multi-process mode because the constructor stored 0 there.
     */
    public static int getMaxCountOf(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 0;
        }
        return settings.maxCount;
    }

    public static boolean isSkipEnabledFor(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return false;
        }
        return settings.skipEnabled == 1;
    }

    /**
     * Falls back to 300, the same value used by the field initializer and by the constructor's
     * JSON default.
     */
    public static int getTimeoutMillis(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 300;
        }
        return settings.timeoutMillis;
    }

    public static boolean isPreloadEnabled(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        return settings != null && settings.preloadEnabled == 1;
    }

    /**
     * -1 comes back both when the ad has no settings and when the key was missing from the parsed
     * JSON.
     */
    public static int getExpireSeconds(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return -1;
        }
        return settings.expireSeconds;
    }

    public static int getLoadMode(AdInfo3 info) {
        AdSettings settings = getSettings(info);
        if (settings == null) {
            return 1;
        }
        return settings.loadMode;
    }

    /**
     * The nested object is built first and attached to json only at the end. If a put throws
     * JSONException, the caller's object gets nothing and the error is only logged. json must be
     * non-null, because the catch covers JSONException only. A null name or url, which happens
     * only after construction from null, is left out, since put removes the key for a null value.
     */
    public void toJson(JSONObject json) {
        try {
            JSONObject setJson = new JSONObject();
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 25), sessionLimit);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 253), adType);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 95), expireSeconds);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 32), skipEnabled);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 113), showStyle);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 150), timeoutMillis);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 88), enabledFlag);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 97), pageMode);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 46), cacheStrategy);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 246), preloadMode);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 83), bidMode);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 249), loadMode);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 128), fetchMode);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 203), sizeMb);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 131), reuseEnabled);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 22), preloadEnabled);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 0), maxCount);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 232), duration);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 218), name);
            setJson.put(StringDecryptor.decryptString(new byte[]{}, 251), url);
            setJson.put(NativeDecoder.decodeString(new byte[]{}, 14), limit);
            json.put(StringDecryptor.decryptString(new byte[]{}, 250), setJson);
        } catch (JSONException e) {
            Logger2.e(e);
        }

    }
    public static int getActionIdOf(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return 0;
    }
    private int jumpType;
    public int getJumpType() {
        return jumpType;
    }
}
