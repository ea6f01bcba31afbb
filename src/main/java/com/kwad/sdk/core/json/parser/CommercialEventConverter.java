/*
 * Maps an AdEventBuilder's event fields to and from a JSONObject: a status, url, error text and
 * code, download id, file path, host, byte total, download and cost times, and retry count.
 * parseJson fills the model from the object, treating the JSON-null text as empty and absent
 * numbers as 0. toJson writes only the fields that differ from those defaults, into a
 * caller-supplied or new object that it returns.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.a.AdEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialEventConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // Fields are assigned directly onto the builder passed in. Nothing is returned, so the
        // caller reads the results from that same object.
        AdEventBuilder adEventBuilder2 = (AdEventBuilder) model;
        JSONObject jSONObject2 = jSONObject;
        // No key is read from a null object, so a null input keeps all of the builder's previous
        // values.
        if (jSONObject2 != null) {
            adEventBuilder2.status = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 68));
            adEventBuilder2.url = jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 127));
            // Each string field gets the same step: the "null" text produced for a JSON null is
            // replaced by "", which keeps the emptiness checks in toJson uniform.
            if (JSONObject.NULL.toString().equals(adEventBuilder2.url)) {
                adEventBuilder2.url = "";
            }
            adEventBuilder2.errorMsg = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 77));
            if (JSONObject.NULL.toString().equals(adEventBuilder2.errorMsg)) {
                adEventBuilder2.errorMsg = "";
            }
            adEventBuilder2.downloadId = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 211));
            if (JSONObject.NULL.toString().equals(adEventBuilder2.downloadId)) {
                adEventBuilder2.downloadId = "";
            }
            adEventBuilder2.filePath = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 7));
            if (JSONObject.NULL.toString().equals(adEventBuilder2.filePath)) {
                adEventBuilder2.filePath = "";
            }
            adEventBuilder2.host = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 167));
            if (JSONObject.NULL.toString().equals(adEventBuilder2.host)) {
                adEventBuilder2.host = "";
            }
            // totalBytes, downloadTime and costTime are read as long, so values beyond the int
            // range survive. A string such as "1500" is coerced to 1500 by optLong, while a
            // non-numeric one gives 0.
            adEventBuilder2.totalBytes = jSONObject2.optLong(StringDecryptor.decryptString(new byte[]{}, 165));
            adEventBuilder2.downloadTime = jSONObject2.optLong(StringDecryptor.decryptString(new byte[]{}, 199));
            adEventBuilder2.costTime = jSONObject2.optLong(NativeDecoder.decodeString(new byte[]{}, 55));
            // retryCount and errorCode use optInt, so a stored value such as 3.7 is truncated to
            // 3.
            adEventBuilder2.retryCount = jSONObject2.optInt(NativeDecoder.decodeString(new byte[]{}, 171));
            adEventBuilder2.errorCode = jSONObject2.optInt(NativeDecoder.decodeString(new byte[]{}, 113));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AdEventBuilder adEventBuilder2 = (AdEventBuilder) model;
        JSONObject jSONObject2 = jSONObject;
        // A null target makes a new JSONObject. Otherwise keys are added to the given object,
        // which is also the one returned.
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // A status or code of 0 is treated as unset and left out. For example, errorCode 0
        // produces no entry, while errorCode -1 is written.
        if (adEventBuilder2.status != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 96), adEventBuilder2.status);
        }
        // String fields are copied only when they are non-null and non-empty.
        if (adEventBuilder2.url != null && !adEventBuilder2.url.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 96), adEventBuilder2.url);
        }
        if (adEventBuilder2.errorMsg != null && !adEventBuilder2.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 68), adEventBuilder2.errorMsg);
        }
        if (adEventBuilder2.downloadId != null && !adEventBuilder2.downloadId.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 71), adEventBuilder2.downloadId);
        }
        if (adEventBuilder2.filePath != null && !adEventBuilder2.filePath.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 156), adEventBuilder2.filePath);
        }
        if (adEventBuilder2.host != null && !adEventBuilder2.host.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 83), adEventBuilder2.host);
        }
        // The long timings use the same zero check, so a costTime of 0 is omitted.
        if (adEventBuilder2.totalBytes != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 236), adEventBuilder2.totalBytes);
        }
        if (adEventBuilder2.downloadTime != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 141), adEventBuilder2.downloadTime);
        }
        if (adEventBuilder2.costTime != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 182), adEventBuilder2.costTime);
        }
        if (adEventBuilder2.retryCount != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 213), adEventBuilder2.retryCount);
        }
        if (adEventBuilder2.errorCode != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 82), adEventBuilder2.errorCode);
        }
        return jSONObject2;
    }
}
