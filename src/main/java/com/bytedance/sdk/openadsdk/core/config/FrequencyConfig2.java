/*
 * Parses a nested JSON block of delays, counts, a mode, a threshold and an enable flag. It also
 * records whether a second block holds a non-empty string. Static getters keyed on an AdInfo3
 * serve these values, resolving the instance through AdInfo3.getShareInfo. Each getter has its own
 * fallback when no instance is found: 10 for the delay, retry and resolved-count getters, 25 for
 * the threshold, and 0 or false otherwise. getResolvedCount combines the config with AdVideoInfo's
 * video duration when mode is 1, and writeJson serialises the parsed fields under one key of a
 * target object.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyConfig2 {

    /**
     * initialDelay and retryCount default to 10 both when the block is missing and when their key
     * is absent. Their getters also replace any non-positive value with 10.
     */
    private int initialDelay;
    private int retryCount;
    private int maxCount;
    private int frequency;
    private boolean enabled;
    private int mode;
    private int threshold;

    /**
     * True only when the override block exists and its string item is non-empty. It is parsed
     * separately from the frequency block.
     */
    private boolean hasOverride;

    public FrequencyConfig2(JSONObject json) {
        if (json == null) {
            return;
        }
        // If the block is absent, only initialDelay and retryCount get non-zero values. The
        // resulting mode of 0 makes getResolvedCount return the retry count.
        JSONObject frequency = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 110));
        if (frequency != null) {
            this.initialDelay = frequency.optInt(StringDecryptor.decryptString(new byte[]{}, 210), 10);
            this.retryCount = frequency.optInt(StringDecryptor.decryptString(new byte[]{}, 232), 10);
            this.maxCount = frequency.optInt(NativeDecoder.decodeString(new byte[]{}, 64), 0);
            this.frequency = frequency.optInt(StringDecryptor.decryptString(new byte[]{}, 183), 0);
            this.enabled = frequency.optBoolean(StringDecryptor.decryptString(new byte[]{}, 215), false);

            this.mode = frequency.optInt(StringDecryptor.decryptString(new byte[]{}, 232), 0);
            this.threshold = frequency.optInt(StringDecryptor.decryptString(new byte[]{}, 237), 0);
        } else {
            this.initialDelay = 10;
            this.retryCount = 10;
        }

        // This runs whichever branch above was taken.
        JSONObject override = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 206));
        if (override != null) {
            hasOverride = !TextUtils.isEmpty(override.optString(NativeDecoder.decodeString(new byte[]{}, 106)));
        }
    }

    public static boolean isEnabled(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return false;
        }
        return shareInfo.enabled;
    }

    public static boolean hasOverride(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return false;
        }
        return shareInfo.hasOverride;
    }

    private static FrequencyConfig2 getConfig(AdInfo3 m) {

        if (m == null) {
            return null;
        }
        return m.getShareInfo();
    }

    /**
     * With mode 1 and a retry count of 10, a 45-second video gives min(max(45,10),60)=45, a
     * 5-second video gives 10, and a 90-second video gives 60. Any other mode returns
     * getRetryCount, which is never below 1.
     */
    public static int getResolvedCount(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 10;
        }
        if (shareInfo.mode == 1) {
            // Video duration, at least the retry count, capped at 60.
            return Math.min((int) Math.max(AdVideoInfo.getVideoDurationSeconds(m), getRetryCount(m)), 60);
        }
        return getRetryCount(m);
    }

    /**
     * A configured delay of 0 or below counts as unset and becomes 10.
     */
    public static int getInitialDelay(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 10;
        }
        int delay = shareInfo.initialDelay;
        return delay > 0 ? delay : 10;
    }

    public static int getMaxCount(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 0;
        }
        return shareInfo.maxCount;
    }

    public static int getRetryCount(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 10;
        }
        int count = shareInfo.retryCount;
        return count > 0 ? count : 10;
    }

    /**
     * The fallback of 25 applies only when no config is reachable; a parsed config whose key was
     * absent gives 0.
     */
    public static int getThreshold(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 25;
        }
        return shareInfo.threshold;
    }

    public static int getFrequency(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        if (shareInfo == null) {
            return 0;
        }
        return shareInfo.frequency;
    }

    // The draw page's load timeout, video action and skip style: items no parse fills (the four unused int
    // items above could each be one of them; nothing tells which), so they stay at 0.
    private int loadTimeout;
    private int videoAction;
    private int skipStyle;

    public static int getLoadTimeout(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        return shareInfo == null ? 0 : shareInfo.loadTimeout;
    }

    public static int getVideoAction(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        return shareInfo == null ? 0 : shareInfo.videoAction;
    }

    public static int getSkipStyle(AdInfo3 m) {
        FrequencyConfig2 shareInfo = getConfig(m);
        return shareInfo == null ? 0 : shareInfo.skipStyle;
    }

    /**
     * Unlike AdConfig3.writeJson, this writes even when enabled is false. hasOverride and the
     * three draw-page fields are left out. Only JSONException is caught, and it is logged.
     */
    public void writeJson(JSONObject target) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 146), this.initialDelay);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 91), this.retryCount);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 180), this.maxCount);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 153), this.frequency);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 24), this.enabled);

            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 197), this.mode);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 239), this.threshold);
            // The nested object is attached last, so a failed put above leaves target unchanged.
            target.put(NativeDecoder.decodeString(new byte[]{}, 113), jsonObject);

        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }
}
