/*
 * Moves the two identifiers, the score, the ad number and the source of a ReportHandler between
 * its fields and a JSONObject; parseJson and toJson cast the model and call the static reader and
 * writer. Default values, 0 and empty strings, are never written, and the reader turns absent keys
 * back into those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportHandler;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportHandlerJsonParser implements JsonParser {
    private static void parseFromJson(ReportHandler report, JSONObject json) {
        if (json == null) {
            return;
        }

        // optLong keeps the full 64-bit range for both identifiers, and a missing key gives 0L.
        report.llsid = json.optLong(NativeDecoder.decodeString(new byte[]{}, 141));
        report.creativeId = json.optLong(NativeDecoder.decodeString(new byte[]{}, 158));
        // A missing or non-numeric value for score or adNumber reads as 0.
        report.score = json.optInt(StringDecryptor.decryptString(new byte[]{}, 101));
        report.adNumber = json.optInt(StringDecryptor.decryptString(new byte[]{}, 7));
        report.source = json.optString(StringDecryptor.decryptString(new byte[]{}, 7));
        // optString returns a JSON null as "null", which is mapped to the empty string here.
        if (JSONObject.NULL.toString().equals(report.source)) {
            report.source = "";
        }

    }

    private static JSONObject writeToJson(ReportHandler report, JSONObject json) {
        // A null json is replaced by a new object; a given one is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }

        if (report.llsid != 0L) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 61), report.llsid);
        }

        if (report.creativeId != 0L) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 205), report.creativeId);
        }

        if (report.score != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 223), report.score);
        }

        if (report.adNumber != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 103), report.adNumber);
        }

        // A null or empty source adds no key.
        if (report.source != null && !report.source.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 0), report.source);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Passing any other JsonModel type throws ClassCastException.
        this.parseFromJson((ReportHandler) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return this.writeToJson((ReportHandler) model, json);
    }
}
