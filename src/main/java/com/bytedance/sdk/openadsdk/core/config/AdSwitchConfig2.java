/*
 * Parses an optional nested JSON block of switch settings, forcing out-of-range values to
 * defaults. Static getters fetch the instance from an ad through getRewardInfo. Each getter
 * returns a fixed default when the ad or its config is null, so callers need no null check.
 * writeJson writes the block again only when it was present at parse time.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitchConfig2 {
    private boolean enabled = false;
    private int style;
    private int type;
    private String label;
    private int retryLimit;
    private int delay;

    public AdSwitchConfig2(JSONObject root) {
        // enabled becomes true only when the nested object exists; without it every field keeps
        // its zero value and writeJson writes nothing.
        JSONObject config = root.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 91));
        if (config != null) {
            enabled = true;
            // setType must run before setLabel, because setLabel chooses its fallback from type.
            // Missing keys default to style 1, type 1, delay 5 and retry limit 10.
            setStyle(config.optInt(StringDecryptor.decryptString(new byte[]{}, 46), 1));
            setType(config.optInt(StringDecryptor.decryptString(new byte[]{}, 188), 1));
            setLabel(config.optString(StringDecryptor.decryptString(new byte[]{}, 111)));
            setDelay(config.optInt(NativeDecoder.decodeString(new byte[]{}, 42), 5));
            setRetryLimit(config.optInt(NativeDecoder.decodeString(new byte[]{}, 116), 10));
        }
    }

    public static boolean isEnabled(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        return config == null ? false : config.enabled;
    }

    public static int getType(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        return config == null ? 1 : config.type;
    }

    public static int getRetryLimit(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        // A null config gives 10; otherwise the stored limit, which setRetryLimit has already
        // raised to at least 3.
        return config == null ? 10 : Math.max(config.retryLimit, 3);
    }

    /**
     * Returns true when there is no config or its block was absent; otherwise only style 1 returns
     * true.
     */
    public static boolean shouldShowAd(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        if (config == null) return true;
        if (!config.enabled) return true;
        return config.style == 1;
    }

    /**
     * True only for an enabled config, an ad that LiveAdManager reports as live, and style 3 or 4.
     */
    public static boolean isPlayableStyle(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        if (config == null) return false;
        if (!config.enabled) return false;
        if(LiveAdManager.getInstance().isLiveAd(info)){
            return config.style == 3 || config.style == 4;
        }else{
            return false;
        }
    }

    public static int getStyle(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        return config == null ? 1 : config.style;
    }


    public void writeJson(JSONObject jsonObject) {
        if (!enabled) return;

        try {
            JSONObject item = new JSONObject();
            item.put(NativeDecoder.decodeString(new byte[]{}, 215), style);
            item.put(StringDecryptor.decryptString(new byte[]{}, 70), type);
            item.put(NativeDecoder.decodeString(new byte[]{}, 146), label);
            item.put(NativeDecoder.decodeString(new byte[]{}, 187), delay);
            item.put(NativeDecoder.decodeString(new byte[]{}, 143), retryLimit);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 34), item);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    public static int getDelay(AdInfo3 info) {
        AdSwitchConfig2 config = getConfig(info);
        // setDelay stores delay unclamped, so a parsed -4 comes back here as 0; a null config
        // gives 5.
        return config == null ? 5 : Math.max(config.delay, 0);
    }

    private static AdSwitchConfig2 getConfig(AdInfo3 info) {
        return info == null ? null : info.getRewardInfo();
    }

    public static String getLabel(AdInfo3 ad) {
        AdSwitchConfig2 config = getConfig(ad);
        // A null config gives a fixed decoded default instead of null.
        return config == null ? NativeDecoder.decodeString(new byte[]{}, 80) : config.label;
    }

    private void setStyle(int style) {
        // Allowed styles are 1 to 4; anything else, such as 7 or 0, becomes 1.
        if (style != 2 && style != 3 && style != 4 && style != 1) {
            style = 1;
        }

        this.style = style;
    }

    private void setType(int type) {
        // A type outside 1 to 3 becomes 1.
        if (type != 1 && type != 2 && type != 3) {
            type = 1;
        }

        this.type = type;
    }

    private void setRetryLimit(int retryLimit) {
        // A limit of 3 or less is raised to 3, so a parsed 2 is stored as 3.
        if (retryLimit <= 3) {
            retryLimit = 3;
        }

        this.retryLimit = retryLimit;
    }

    // Falls back to a default label that depends on the type.
    private void setLabel(String label) {
        // Empty covers both null and "", and "" is what optString returns for a missing key.
        if (TextUtils.isEmpty(label)) {
            if (type == 3) {
                label = StringDecryptor.decryptString(new byte[]{}, 73);
            } else {
                label = NativeDecoder.decodeString(new byte[]{}, 204);
            }

        }

        this.label = label;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
