package com.bytedance.sdk.openadsdk.core.logging;

import android.text.TextUtils;

import com.Oo.o.Oo.O;
import com.bytedance.sdk.component.utils.Logger;

import app.common.text.o0O0oo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportConfig {
    private boolean enabled;
    private int limit;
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
            jSONObject.put(o0O0oo.o0O0oo(new byte[]{}, 159), getThreshold());
            jSONObject.put(O.o0O0oo(new byte[]{}, 234), getLimit());
            jSONObject.put(O.o0O0oo(new byte[]{}, 126), getSize());
            jSONObject.put(o0O0oo.o0O0oo(new byte[]{}, 127), isEnabled());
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
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(str));
        } catch (JSONException e) {
            Logger.warn(O.o0O0oo(new byte[]{}, 107), o0O0oo.o0O0oo(new byte[]{}, 117) + e);
            return null;
        }
    }

    public static ReportConfig fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        ReportConfig reportConfig = new ReportConfig();
        reportConfig.setThreshold(jSONObject.optInt(o0O0oo.o0O0oo(new byte[]{}, 46)));
        reportConfig.setLimit(jSONObject.optInt(O.o0O0oo(new byte[]{}, 2)));
        reportConfig.setSize(jSONObject.optInt(O.o0O0oo(new byte[]{}, 233)));
        reportConfig.setEnabled(jSONObject.optBoolean(o0O0oo.o0O0oo(new byte[]{}, 232)));
        return reportConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
