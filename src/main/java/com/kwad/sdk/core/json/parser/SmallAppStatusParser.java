/*
 * Maps a SmallAppInfo (an int status plus six string fields) to and from a JSONObject. The
 * JsonParser methods cast the model and pass it to private static overloads. parseJson reads each
 * field with org.json's lenient opt getters and normalizes JSON nulls to empty strings. toJson
 * omits zero and empty values. Those are exactly what parseJson yields for missing keys, so a
 * write-then-read round trip keeps every field.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SmallAppStatusParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((SmallAppInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SmallAppInfo) model, json);
    }

    private static void parseJson(SmallAppInfo smallAppInfo, JSONObject json) {
        // With a null object nothing is read and the model keeps its current values.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing key or a value that cannot be converted. A numeric string
        // such as "3" is coerced to 3.
        smallAppInfo.status = json.optInt(NativeDecoder.decodeString(new byte[]{}, 18));
        smallAppInfo.url = json.optString(StringDecryptor.decryptString(new byte[]{}, 77));
        // optString renders a JSON null as "null"; this and the five checks below replace that
        // text with "", so every string field ends up non-null after a parse.
        if (JSONObject.NULL.toString().equals(smallAppInfo.url)) {
            smallAppInfo.url = "";
        }
        smallAppInfo.tag = json.optString(StringDecryptor.decryptString(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(smallAppInfo.tag)) {
            smallAppInfo.tag = "";
        }
        smallAppInfo.label = json.optString(StringDecryptor.decryptString(new byte[]{}, 15));
        if (JSONObject.NULL.toString().equals(smallAppInfo.label)) {
            smallAppInfo.label = "";
        }
        smallAppInfo.note = json.optString(StringDecryptor.decryptString(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(smallAppInfo.note)) {
            smallAppInfo.note = "";
        }
        smallAppInfo.detail = json.optString(StringDecryptor.decryptString(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(smallAppInfo.detail)) {
            smallAppInfo.detail = "";
        }
        smallAppInfo.extra = json.optString(StringDecryptor.decryptString(new byte[]{}, 109));
        if (JSONObject.NULL.toString().equals(smallAppInfo.extra)) {
            smallAppInfo.extra = "";
        }
    }

    private static JSONObject toJson(SmallAppInfo smallAppInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = smallAppInfo.status;
        // A status of 0 is left out. Reading the result back, optInt's default restores 0, so zero
        // still round-trips.
        if (status != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 9), status);
        }
        String url = smallAppInfo.url;
        // Each string field is written only when non-null and non-empty. For example, url "" adds
        // no key and parses back as "".
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 88), smallAppInfo.url);
        }
        String tag = smallAppInfo.tag;
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 215), smallAppInfo.tag);
        }
        String label = smallAppInfo.label;
        if (label != null && !label.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 151), smallAppInfo.label);
        }
        String note = smallAppInfo.note;
        if (note != null && !note.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 255), smallAppInfo.note);
        }
        String detail = smallAppInfo.detail;
        if (detail != null && !detail.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 68), smallAppInfo.detail);
        }
        String extra = smallAppInfo.extra;
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 61), smallAppInfo.extra);
        }
        return json;
    }
}
