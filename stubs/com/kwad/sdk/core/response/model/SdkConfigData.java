package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SdkConfigData: the plain fields its JSON parser reads and writes. */
public class SdkConfigData extends BaseResponseModel {
    /** Good-IDC threshold (ms); 200 as ConfigManager2 answers when no config is loaded. */
    public int goodIdcThresholdMs = 200;
    /** The app-config part of the server config (its key is hidden: nothing fills it here). */
    public JSONObject appConfig;
    /** The H5 offline-package preload configs (their key is hidden: nothing fills them here). */
    public java.util.List<com.kwad.sdk.apk.H5PreloadConfig> h5PreloadConfigs;

    /** What the function makes of the app config, or the default when there is none or it makes nothing. */
    @SuppressWarnings("unchecked")
    public <T> T getAppConfigData(T defaultValue, com.kwad.sdk.function.JsonFunction function) {
        if (appConfig == null || function == null) {
            return defaultValue;
        }
        try {
            T value = (T) function.apply(appConfig);
            return value != null ? value : defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static class CouponActiveConfig extends BaseResponseModel {
        public com.kwad.sdk.contentalliance.coupon.model.ActivityInfo activityInfo;
        public String bottomTitle;
        public com.kwad.sdk.core.response.model.TemplateConfig couponInfoConfig;
        public com.kwad.sdk.core.response.model.TemplateConfig couponOpenConfig;
        public int popUpShowTimeSeconds;
        public String secondTitle;
        public String title;
        public int videoSeconds;
        public int videoThreshold;
    }

    public static class TemplateConfigMap extends BaseResponseModel {
        public com.kwad.sdk.core.response.model.TemplateConfig couponInfoConfig;
        public com.kwad.sdk.core.response.model.TemplateConfig couponOpenConfig;
    }
}
