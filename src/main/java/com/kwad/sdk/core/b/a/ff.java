/*
 * Converts a HybridLoadMsg to and from a JSONObject, covering six string fields (sceneId,
 * h5Version, interval, failReason, url, packageUrl) and three integer fields (loadType, state,
 * failState). parseJson and toJson cast the model and pass it to a and b. Reading fills every
 * field, turning missing strings into "" and missing numbers into 0. Writing leaves out exactly
 * those default values, so a message with only some fields set gives a small object. interval is
 * kept as a string, not a number.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class ff implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.sdk.commercial.model.HybridLoadMsg) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.sdk.commercial.model.HybridLoadMsg) model, json);
    }

    /**
     * A null json leaves the message untouched; otherwise all nine fields are overwritten, so
     * values set before parsing are replaced even when their key is missing.
     */
    private static void a(com.kwad.sdk.commercial.model.HybridLoadMsg msg, JSONObject json) {
        if (json == null) {
            return;
        }
        msg.sceneId = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 10));
        // Replaces the word null, which is how JSONObject.NULL prints, with "", so a JSON null and
        // a missing key give the same result.
        if (org.json.JSONObject.NULL.toString().equals(msg.sceneId)) {
            msg.sceneId = "";
        }
        msg.h5Version = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 58));
        if (org.json.JSONObject.NULL.toString().equals(msg.h5Version)) {
            msg.h5Version = "";
        }
        // loadType, state and failState use optInt, so a missing key or a value that is not a
        // number reads as 0.
        msg.loadType = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 146));
        msg.state = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 51));
        msg.interval = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 13));
        if (org.json.JSONObject.NULL.toString().equals(msg.interval)) {
            msg.interval = "";
        }
        msg.failState = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 28));
        msg.failReason = json.optString(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 102));
        if (org.json.JSONObject.NULL.toString().equals(msg.failReason)) {
            msg.failReason = "";
        }
        msg.url = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 131));
        if (org.json.JSONObject.NULL.toString().equals(msg.url)) {
            msg.url = "";
        }
        msg.packageUrl = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 222));
        if (org.json.JSONObject.NULL.toString().equals(msg.packageUrl)) {
            msg.packageUrl = "";
        }
    }

    private static JSONObject b(com.kwad.sdk.commercial.model.HybridLoadMsg msg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (msg.sceneId != null && !msg.sceneId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 228), msg.sceneId);
        }
        if (msg.h5Version != null && !msg.h5Version.equals("")) {
            // The decoder argument is written as the expression 5250 - 5232, which evaluates to
            // 18, the same as passing that constant.
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 5250 - 5232), msg.h5Version);
        }
        // Integer fields are written only when non-zero and string fields only when non-null and
        // non-empty, matching the defaults that a gives back.
        if (msg.loadType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 245), msg.loadType);
        }
        if (msg.state != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 148), msg.state);
        }
        if (msg.interval != null && !msg.interval.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 108), msg.interval);
        }
        if (msg.failState != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 21), msg.failState);
        }
        if (msg.failReason != null && !msg.failReason.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 223), msg.failReason);
        }
        if (msg.url != null && !msg.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 40), msg.url);
        }
        if (msg.packageUrl != null && !msg.packageUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 71), msg.packageUrl);
        }
        return json;
    }
}
