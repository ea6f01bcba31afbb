/*
 * Holds block-monitor settings filled from JSON through the KsJson mapping: bit flags, an
 * interval, a count, a sample ratio and include/exclude lists. After parsing, afterParseJson moves
 * the appConfigs list into appConfigMap, keyed by appId, and then empties the list. For that
 * reason, per-app lookups must go through findAppConfig, which falls back to the entry under one
 * fixed key.
 */
package com.kwad.sdk.crash.online.monitor.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.ksad.json.annotation.KsJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@KsJson
public class MonitorConfig extends BaseResponseModel {
    /**
     * Bitmask read by the isFlag methods. For example, flags = 5 (binary 101) makes isFlag1Set and
     * isFlag4Set true and isFlag2Set false.
     */
    public int flags;
    public int intervalSeconds;
    public int maxCount;
    public double sampleRatio;
    public List<String> includeStackKeys = new ArrayList();
    public List<String> excludeStackKeys = new ArrayList();
    public List<String> includeThreads = new ArrayList();
    public List<String> excludeThreads = new ArrayList();
    public List<AppConfig> appConfigs = new ArrayList();
    public Map<String, AppConfig> appConfigMap = new HashMap();

    public final boolean isFlag4Set() {
        return (this.flags & 4) != 0;
    }

    public final boolean isFlag1Set() {
        return (this.flags & 1) != 0;
    }

    public final boolean isFlag2Set() {
        return (this.flags & 2) != 0;
    }

    public final boolean isFlagsEmpty() {
        return this.flags == 0;
    }

    @Override // com.kwad.sdk.core.response.model.BaseResponseModel
    public void afterParseJson(JSONObject jSONObject) {
        super.afterParseJson(jSONObject);
        List<AppConfig> list = this.appConfigs;
        if (list != null) {
            for (AppConfig appConfig : list) {
                this.appConfigMap.put(appConfig.appId, appConfig);
            }
            this.appConfigs.clear();
        }
    }

    @Nullable
    public final AppConfig findAppConfig(String str) {
        AppConfig appConfig = null;
        if (this.appConfigMap == null) {
            return null;
        }
        if (!TextUtils.isEmpty(str)) {
            appConfig = this.appConfigMap.get(str);
        }
        return appConfig == null ? this.appConfigMap.get(NativeDecoder.decodeString(new byte[0], 225)) : appConfig;
    }
}
