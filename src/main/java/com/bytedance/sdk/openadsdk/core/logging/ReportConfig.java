/*
 * Holds the four values of a log report setting: an enabled flag, a level limit, a size in
 * megabytes and a threshold. fromJsonString and fromJson build one from JSON, and toString writes
 * the four values out as a JSON string. LogBootstrap reads it to set up logging and later to
 * adjust the level.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger;


import org.json.JSONException;
import org.json.JSONObject;

public class ReportConfig {
    private boolean enabled;
    /**
     * Passed to the backend as its level, both at setup and on later configure calls.
     */
    private int limit;
    /**
     * Megabytes; LogBootstrap converts it to bytes before passing it on.
     */
    private int size;
    private int threshold;

    public int getSize() {
        return this.size;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getThreshold() {
        return this.threshold;
    }

    @Override
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            // If a put fails, the stack trace is logged and the fields added before the failure
            // are still returned.
            jSONObject.put(StringDecryptor.decrypt(new byte[]{}, 159), getThreshold());
            jSONObject.put(NativeDecoder.decode(new byte[]{}, 234), getLimit());
            jSONObject.put(NativeDecoder.decode(new byte[]{}, 126), getSize());
            jSONObject.put(StringDecryptor.decrypt(new byte[]{}, 127), isEnabled());
        } catch (JSONException e) {
            Logger.printStackTrace(e);
        }
        return jSONObject.toString();
    }

    public int getLimit() {
        return this.limit;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public void setThreshold(int value) {
        this.threshold = value;
    }

    public void setLimit(int value) {
        this.limit = value;
    }

    public static ReportConfig fromJsonString(String str) {
        // Null or empty input and unparsable JSON all give null, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(str));
        } catch (JSONException e) {
            Logger.warn(NativeDecoder.decode(new byte[]{}, 107), StringDecryptor.decrypt(new byte[]{}, 117) + e);
            return null;
        }
    }

    public static ReportConfig fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        ReportConfig reportConfig = new ReportConfig();
        // optInt and optBoolean give 0 and false for missing or mistyped keys, so an empty object
        // yields a disabled config with all numbers zero.
        reportConfig.setThreshold(jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 46)));
        reportConfig.setLimit(jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 2)));
        reportConfig.setSize(jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 233)));
        reportConfig.setEnabled(jSONObject.optBoolean(StringDecryptor.decrypt(new byte[]{}, 232)));
        return reportConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
