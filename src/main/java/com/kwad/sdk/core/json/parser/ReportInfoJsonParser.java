/*
 * Converts a CommercialEvent's name, time, duration, report id and extra parameters to and from
 * JSON, with parseJson and toJson casting the model and delegating to readFromJson and
 * writeToJson. Most fields fall back to 0 or "" on read and are left out on write when zero or
 * empty. reportId is the exception: it has a computed default on read and is written even when
 * zero.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.commercial.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((CommercialEvent) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((CommercialEvent) jsonModel, jsonObject);
    }

    /**
     * A null object changes nothing; otherwise every field is assigned, with missing keys giving 0
     * or "" except for reportId.
     */
    private static void readFromJson(CommercialEvent commercialEvent, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        commercialEvent.eventName = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 204));
        // optString yields the text "null" for a JSON null; store it as empty instead
        if (JSONObject.NULL.toString().equals(commercialEvent.eventName)) {
            commercialEvent.eventName = "";
        }
        commercialEvent.eventTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 15));
        commercialEvent.duration = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 230));
        // fallback value is parsed from a string when the key is missing
        commercialEvent.reportId = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 8), new Long(StringDecryptor.decryptString(new byte[]{}, 146)).longValue());
        commercialEvent.extraParams = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 173));
        if (JSONObject.NULL.toString().equals(commercialEvent.extraParams)) {
            commercialEvent.extraParams = "";
        }
    }

    /**
     * Zero and empty fields are omitted; a non-null argument is filled in place and returned.
     */
    private static JSONObject writeToJson(CommercialEvent commercialEvent, JSONObject jsonObject) {
        JSONObject target = jsonObject == null ? new JSONObject() : jsonObject;
        if (commercialEvent.eventName != null && !commercialEvent.eventName.equals("")) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 237), commercialEvent.eventName);
        }
        if (commercialEvent.eventTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 168), commercialEvent.eventTime);
        }
        if (commercialEvent.duration != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 156), commercialEvent.duration);
        }
        // reportId has no zero check, so its key appears in every output, including when the id is
        // 0.
        JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 253), commercialEvent.reportId);
        if (commercialEvent.extraParams != null && !commercialEvent.extraParams.equals("")) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 5), commercialEvent.extraParams);
        }
        return target;
    }
}
