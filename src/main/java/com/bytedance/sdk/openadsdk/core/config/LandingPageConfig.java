/*
 * Reads a small landing-page switch set from a nested JSON object: an enabled flag, an auto-open
 * flag, a delay in seconds and a maximum count. toJson writes it back in the same nested shape.
 * Static helpers answer per-ad questions by getting the instance from AdSwitchConfig.getSettings,
 * and they return false or 0 when it is absent. isEligible combines this config with the
 * TemplateConfig2 render type and style, the ad's logo value and its landing URL.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingPageConfig {

    private boolean enabled;
    private boolean autoOpen;
    private int delaySeconds;
    private int maxTimes;

    /**
     * The landing URL is the ad's source text. A null ad yields an empty string, which isEligible
     * treats as not eligible.
     */
    public static String getLandingUrl(AdInfo3 adInfo3) {
        if (null == adInfo3) {
            return "";
        }
        return adInfo3.getSourceText();
    }

    public static int getDelaySeconds(AdInfo3 adInfo3) {
        LandingPageConfig config = AdSwitchConfig.getSettings(adInfo3);
        if (null == config) {
            return 0;
        }
        return config.delaySeconds;
    }

    public static int getMaxTimes(AdInfo3 adInfo3) {
        LandingPageConfig config = AdSwitchConfig.getSettings(adInfo3);
        if (null == config) {
            return 0;
        }
        return config.maxTimes;
    }

    public static boolean isAutoOpen(AdInfo3 adInfo3) {
        LandingPageConfig config = AdSwitchConfig.getSettings(adInfo3);
        if (null == config) {
            return false;
        }
        return config.autoOpen;
    }

    /**
     * A null target is ignored. The nested object is attached last, so a JSONException leaves the
     * target unchanged and only its message is logged.
     */
    public void toJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        JSONObject landing_setting = new JSONObject();
        try {
            landing_setting.put(StringDecryptor.decryptString(new byte[]{}, 94), enabled);
            landing_setting.put(NativeDecoder.decodeString(new byte[]{}, 61), autoOpen);
            landing_setting.put(NativeDecoder.decodeString(new byte[]{}, 204), delaySeconds);
            landing_setting.put(NativeDecoder.decodeString(new byte[]{}, 237), maxTimes);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 62), landing_setting);
        } catch (JSONException e) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 178) + e.getMessage());
        }

    }

    /**
     * The argument must be non-null, because optJSONObject is called on it directly. If the nested
     * object is absent, every field stays false or 0, and isEligible then returns false for this
     * config.
     */
    public LandingPageConfig(JSONObject jsonObject) {
        JSONObject o = jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 8));
        if (null == o) {
            return;
        }
        enabled = o.optBoolean(StringDecryptor.decryptString(new byte[]{}, 169), false);
        autoOpen = o.optBoolean(StringDecryptor.decryptString(new byte[]{}, 60), false);
        delaySeconds = o.optInt(StringDecryptor.decryptString(new byte[]{}, 63), 0);
        maxTimes = o.optInt(NativeDecoder.decodeString(new byte[]{}, 93), 0);
    }




    /**
     * Each check rejects early, in this order: no config, disabled, render type 1, render type 2
     * with style 3 or 7, a logo other than 5 or 15, or an empty landing URL. For example, render
     * type 2, style 4, logo 15 and a non-empty source text pass every check and return true.
     */
    public static boolean isEligible(AdInfo3 adInfo3) {
        LandingPageConfig config = AdSwitchConfig.getSettings(adInfo3);
        if (null == config) {
            return false;
        }
        if (!config.enabled) {
            return false;
        }
        if (TemplateConfig2.getRenderType(adInfo3) == 1) {
            return false;
        }
        if ((TemplateConfig2.getRenderType(adInfo3) == 2) && TemplateConfig2.getStyle(adInfo3) == 3) {
            return false;
        }
        if ((TemplateConfig2.getRenderType(adInfo3) == 2) && TemplateConfig2.getStyle(adInfo3) == 7) {
            return false;
        }
        if (adInfo3.getLogo() != 5 && adInfo3.getLogo() != 15) {
            return false;
        }
        return !TextUtils.isEmpty(LandingPageConfig.getLandingUrl(adInfo3));
    }
    public static boolean shouldShowBar(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return false;
    }
}
