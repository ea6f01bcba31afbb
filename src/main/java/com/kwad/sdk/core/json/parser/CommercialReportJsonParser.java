/*
 * Converts a CommercialReportInfo to and from a JSONObject through the JsonParser interface, which
 * passes in a generic JsonModel. parseJson reads an int status and three strings, url, ats and
 * atz, using 0 or empty as the fallback. toJson writes each field only when it differs from that
 * fallback, so zero and empty values never reach the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.report.CommercialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialReportJsonParser implements JsonParser {
    /**
     * The cast requires model to be a CommercialReportInfo; any other JsonModel throws
     * ClassCastException before a field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readReportFields((CommercialReportInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeReportFields((CommercialReportInfo) model, json);
    }

    private static void readReportFields(CommercialReportInfo commercialReportInfo, JSONObject json) {
        // A null object leaves every field as it was instead of resetting it to a default.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        commercialReportInfo.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 208));
        commercialReportInfo.url = json.optString(NativeDecoder.decodeString(new byte[]{}, 216));
        // If optString returns the text of JSONObject.NULL, as it can for a JSON null value, the
        // field is reset to empty; a string that literally reads "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(commercialReportInfo.url)) {
            commercialReportInfo.url = "";
        }
        commercialReportInfo.ats = json.optString(NativeDecoder.decodeString(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(commercialReportInfo.ats)) {
            commercialReportInfo.ats = "";
        }
        commercialReportInfo.atz = json.optString(NativeDecoder.decodeString(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(commercialReportInfo.atz)) {
            commercialReportInfo.atz = "";
        }
    }

    private static JSONObject writeReportFields(CommercialReportInfo commercialReportInfo, JSONObject json) {
        // A null target is replaced by a new object, so the result is never null; a given object
        // is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is skipped, and parsing the result again restores 0 through
        // optInt's default: a status of 0 writes no key and reads back as 0.
        if (commercialReportInfo.status != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 69), commercialReportInfo.status);
        }
        // Null and empty strings are both left out, which matches the empty fallback the reader
        // produces.
        if (commercialReportInfo.url != null && !commercialReportInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 151), commercialReportInfo.url);
        }
        if (commercialReportInfo.ats != null && !commercialReportInfo.ats.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 160), commercialReportInfo.ats);
        }
        if (commercialReportInfo.atz != null && !commercialReportInfo.atz.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 176), commercialReportInfo.atz);
        }
        return json;
    }
}
