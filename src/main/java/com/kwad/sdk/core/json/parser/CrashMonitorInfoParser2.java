/*
 * Converts a CrashMonitorInfo to and from JSON through its one nested MonitorConfig. That nested
 * model parses and writes its own fields, so this class only picks the sub-object out of the outer
 * one or puts it back.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CrashMonitorInfoParser2 implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((CrashMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject jSONObject) {
        return writeFields((CrashMonitorInfo) instance, jSONObject);
    }

    private static void readFields(CrashMonitorInfo crashMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh MonitorConfig replaces any earlier one before parsing, even when the sub-object
        // is missing and optJSONObject passes null on.
        crashMonitorInfo.monitorConfig = new MonitorConfig();
        crashMonitorInfo.monitorConfig.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 127)));
    }

    private static JSONObject writeFields(CrashMonitorInfo crashMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // There is no default check here; JsonUtils.putJsonModel decides what a null monitorConfig
        // produces.
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 86), crashMonitorInfo.monitorConfig);
        return jSONObject;
    }
}
