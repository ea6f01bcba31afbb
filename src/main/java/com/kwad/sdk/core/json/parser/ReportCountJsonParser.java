/*
 * Maps the reportCount and reportType of ReportData.ReportExtra to and from a JSONObject through
 * the JsonParser entry points, which cast the model and call the static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportCountJsonParser implements JsonParser {
    private static void parseFromJson(ReportData.ReportExtra extra, JSONObject json) {
        // A null json leaves both fields untouched; otherwise a missing or non-numeric value gives
        // 0.
        if (json == null) {
            return;
        }

        extra.reportCount = json.optInt(StringDecryptor.decryptString(new byte[]{}, 125));
        extra.reportType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 62));
    }

    private static JSONObject writeToJson(ReportData.ReportExtra extra, JSONObject json) {
        // With a null json a new object is made; otherwise the given one is updated and returned.
        if (json == null) {
            json = new JSONObject();
        }

        // Zero values are left out, and the reader turns an absent key back into 0, so a round
        // trip keeps them.
        if (extra.reportCount != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 90), extra.reportCount);
        }

        if (extra.reportType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 23), extra.reportType);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        this.parseFromJson((ReportData.ReportExtra) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((ReportData.ReportExtra) model, json);
    }
}
