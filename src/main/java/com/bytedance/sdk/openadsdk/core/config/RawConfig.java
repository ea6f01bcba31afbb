/*
 * Wraps a JSON object without validating it and reads a single string from a nested object on
 * demand. Factories build it from text or from an existing object.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包装一个原始 JSON 对象
 */
public class RawConfig {
    public JSONObject json;

    @Override
    public String toString() {
        return this.json == null ? "" : this.json.toString();
    }

    public String getText() {
        JSONObject j = this.json == null ? null : this.json.optJSONObject(NativeDecoder.decode(new byte[]{}, 226));
        return j != null ? j.optString(NativeDecoder.decode(new byte[]{}, 133)) : "";
    }

    public static RawConfig fromString(String str) {
        // Empty text, or text that fails to parse, yields null rather than an exception. fromJson
        // itself accepts null and wraps it.
        if (TextUtils.isEmpty(str)) return null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            return fromJson(jsonObject);
        } catch (JSONException ignored) {
        }
        return null;
    }

    public static RawConfig fromJson(JSONObject jsonObject) {
        RawConfig info = new RawConfig();
        info.json = jsonObject;
        return info;
    }
}
