/*
 * Moves a CommercialStatusData model's status, url, error message, session id, extra info, retry
 * count and error code between the model and a JSONObject. parseJson overwrites every field from
 * the object. toJson writes back only non-empty strings and non-zero ints, into the given object
 * or a new one, and returns that object.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.b.CommercialStatusData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CommercialStatusConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // Any JsonModel that is not CommercialStatusData makes this cast throw ClassCastException
        // before any field is read.
        CommercialStatusData commercialStatusData2 = (CommercialStatusData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 != null) {
            // A missing or non-numeric status reads as 0, which toJson later treats as unset.
            commercialStatusData2.status = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 127));
            commercialStatusData2.url = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 180));
            // Maps the "null" text that optString returns for a JSON null to "". For example, a
            // key holding null gives url "", the same as a missing key.
            if (JSONObject.NULL.toString().equals(commercialStatusData2.url)) {
                commercialStatusData2.url = "";
            }
            commercialStatusData2.errorMsg = jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 70));
            if (JSONObject.NULL.toString().equals(commercialStatusData2.errorMsg)) {
                commercialStatusData2.errorMsg = "";
            }
            commercialStatusData2.sessionId = jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 26));
            if (JSONObject.NULL.toString().equals(commercialStatusData2.sessionId)) {
                commercialStatusData2.sessionId = "";
            }
            // extraInfo is read as plain text. If the JSON holds an object there, optString stores
            // its JSON text form instead of failing.
            commercialStatusData2.extraInfo = jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 244));
            if (JSONObject.NULL.toString().equals(commercialStatusData2.extraInfo)) {
                commercialStatusData2.extraInfo = "";
            }
            commercialStatusData2.retryCount = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 214));
            commercialStatusData2.errorCode = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 227));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        CommercialStatusData commercialStatusData2 = (CommercialStatusData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // Zero is the skip value for each int here, so a status of 0 and no status give the same
        // output.
        if (commercialStatusData2.status != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 46), commercialStatusData2.status);
        }
        // Empty and null strings are both dropped, which matches the "" that parseJson stores for
        // absent keys.
        if (commercialStatusData2.url != null && !commercialStatusData2.url.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 23), commercialStatusData2.url);
        }
        if (commercialStatusData2.errorMsg != null && !commercialStatusData2.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 47), commercialStatusData2.errorMsg);
        }
        if (commercialStatusData2.sessionId != null && !commercialStatusData2.sessionId.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 67), commercialStatusData2.sessionId);
        }
        if (commercialStatusData2.extraInfo != null && !commercialStatusData2.extraInfo.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 187), commercialStatusData2.extraInfo);
        }
        if (commercialStatusData2.retryCount != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 21), commercialStatusData2.retryCount);
        }
        if (commercialStatusData2.errorCode != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 178), commercialStatusData2.errorCode);
        }
        // The target is returned whether or not any key was added, so an all-default model yields
        // the given object unchanged, or an empty new one.
        return jSONObject2;
    }
}
