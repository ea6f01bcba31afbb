/*
 * Parses a nested JSON object into a flat set of ad settings, writes them back out as JSON, and
 * serves them through static getters keyed on an AdInfo3. The constructor is the only place the
 * fields are filled. The enabled flag turns true only when the nested object is present, and
 * writeJson emits nothing while it is false. Every static getter finds its instance through
 * getConfig, which reads AdInfo3.getAdExtra. When the AdInfo3 or its config is null, the int
 * getters return 0 and the String getters return an empty string.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdConfig3 {

    /**
     * True only after the constructor finds the nested config object; isEnabled and writeJson both
     * depend on it.
     */
    private boolean enabled;

    /**
     * Once set through setTimeout this is always in (0, 300]; it stays 0 when the nested object is
     * missing.
     */
    private int timeout;
    private String   label;
    private int      maxRetry;
    private int      minDuration;
    private String   action;
    private String scene;
    private String   extra;
    private String   channel;
    private int    ratio;
    private int      priority;
    private int      interval;
    private int      limit;

    /**
     * A null json, or a json without the nested object, leaves every field at its Java default
     * (false, 0, null). An instance that exists but is disabled therefore hands null, not "", to
     * the String getters.
     */
    public AdConfig3(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject config = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 57));
        if (config != null) {
            this.enabled = true;

            // A missing key gives 60, and every value read passes through setTimeout, so 0 or 500
            // becomes 60 while 120 is kept.
            setTimeout(config.optInt(StringDecryptor.decryptString(new byte[]{}, 60), 60));
            label = config.optString(StringDecryptor.decryptString(new byte[]{}, 79));

            // Here -1 marks an absent key, unlike the int items further down, whose optInt default
            // is 0.
            maxRetry = config.optInt(NativeDecoder.decodeString(new byte[]{}, 100), -1);
            minDuration = config.optInt(NativeDecoder.decodeString(new byte[]{}, 41), -1);

            channel = config.optString(NativeDecoder.decodeString(new byte[]{}, 123));
            scene = config.optString(StringDecryptor.decryptString(new byte[]{}, 37));
            action = config.optString(StringDecryptor.decryptString(new byte[]{}, 129));
            extra = config.optString(NativeDecoder.decodeString(new byte[]{}, 87));
            this.ratio = config.optInt(NativeDecoder.decodeString(new byte[]{}, 228));
            this.priority = config.optInt(StringDecryptor.decryptString(new byte[]{}, 174));
            interval = config.optInt(StringDecryptor.decryptString(new byte[]{}, 37));
            limit = config.optInt(StringDecryptor.decryptString(new byte[]{}, 67));
        }
    }

    // Values outside (0, 300] fall back to 60.
    public void setTimeout(int timeout) {
        if (timeout <= 0 || timeout > 300) {
            timeout = 60;
        }
        this.timeout = timeout;
    }

    /**
     * Returns false both for a null AdInfo3 and for an AdInfo3 with no attached config.
     */
    public static boolean isEnabled(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.enabled;
    }

    /**
     * All static getters share this single lookup, so they read whichever instance
     * AdInfo3.getAdExtra holds.
     */
    private static AdConfig3 getConfig(AdInfo3 m) {

        if (m == null) {
            return null;
        }
        return m.getAdExtra();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Mirrors the fields into a new nested object stored under one key of data, replacing any
     * value already there. The keys written are decoded separately from the keys the constructor
     * reads. Any exception, including one from a null data, is swallowed, so data may be left
     * unchanged.
     */
    public void writeJson(JSONObject data) {
        if (!this.enabled) {
            return;
        }
        try {

            JSONObject adConfig = new JSONObject();
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 130), this.timeout);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 114), this.label);

            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 127), this.maxRetry);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 13), this.minDuration);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 223), this.channel);
            adConfig.put(NativeDecoder.decodeString(new byte[]{}, 89), this.scene);
            adConfig.put(NativeDecoder.decodeString(new byte[]{}, 217), this.action);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 50), this.extra);
            adConfig.put(NativeDecoder.decodeString(new byte[]{}, 15), this.interval);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 216), this.limit);

            adConfig.put(NativeDecoder.decodeString(new byte[]{}, 108), this.ratio);
            adConfig.put(StringDecryptor.decryptString(new byte[]{}, 188), this.priority);

            // The nested object is attached last, so a failure in any earlier put leaves data
            // untouched.
            data.put(NativeDecoder.decodeString(new byte[]{}, 151), adConfig);
        } catch (Exception ignored) {

        }
    }

    public static int getRatio(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.ratio;
    }

    public static int getInterval(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.interval;
    }

    public static int getLimit(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.limit;
    }

    /**
     * A missing config gives 0, which setTimeout never stores, so callers can tell "no config"
     * apart from a real timeout.
     */
    public static int getTimeout(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.timeout;
    }

    /**
     * For a reachable config whose key was absent this returns -1, which differs from the 0
     * returned when no config exists.
     */
    public static int getMaxRetry(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.maxRetry;
    }

    /**
     * Returns minDuration: -1 when its key was absent, 0 when no config is reachable.
     */
    public static int getFrequencyLevel(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.minDuration;
    }

    public static int getPriority(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.priority;
    }

    /**
     * The empty-string fallback applies only when no config is reachable.
     */
    public static String getChannel(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.channel;
    }

    public static String getScene(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.scene;
    }

    public static String getAction(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.action;
    }

    public static String getExtra(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.extra;
    }

    public static String getLabel(AdInfo3 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.label;
    }
}
