/*
 * Converts an AdMatrixInfo.SplashSlideInfo between model and JSON: two text fields, two int fields
 * and a nested DownloadTexts object. The public methods cast the JsonModel and pass it to private
 * static workers. Parsing gives absent scalars 0 or an empty string and always builds a new nested
 * DownloadTexts. Serializing writes scalars only when set and always hands the nested model to
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashSlideInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.SplashSlideInfo) model, json);
    }
    private static void parseFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        // A null object leaves every field, including downloadTexts, as it was.
        if (json == null) {
            return;
        }
        splashSlideInfo.title = json.optString(StringDecryptor.decryptString(new byte[]{}, 74));
        // JSON nulls come back from optString as the text of JSONObject.NULL, and both title and
        // subtitle turn that into an empty string.
        if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
            splashSlideInfo.title = "";
        }
        splashSlideInfo.subtitle = json.optString(StringDecryptor.decryptString(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
            splashSlideInfo.subtitle = "";
        }
        // style and convertDistance default to 0 when their keys are missing or not numeric.
        splashSlideInfo.style = json.optInt(StringDecryptor.decryptString(new byte[]{}, 178));
        splashSlideInfo.convertDistance = json.optInt(NativeDecoder.decodeString(new byte[]{}, 242));
        // The nested DownloadTexts is recreated on every parse, and its own parseJson receives
        // null when the child key is absent.
        splashSlideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashSlideInfo.downloadTexts.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 42)));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashSlideInfo) model, json);
    }
    private static JSONObject toJson(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = splashSlideInfo.title;
        // Null and empty strings are skipped, so a title read back as an empty string is not
        // written out again.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 70), splashSlideInfo.title);
        }
        String subtitle = splashSlideInfo.subtitle;
        if (subtitle != null && !subtitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 222), splashSlideInfo.subtitle);
        }
        // Zero style and zero convertDistance produce no keys, mirroring the 0 default used when
        // parsing.
        if (splashSlideInfo.style != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 32), splashSlideInfo.style);
        }
        if (splashSlideInfo.convertDistance != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 21), splashSlideInfo.convertDistance);
        }
        // The nested model is passed without a null or empty check; the helper decides what is
        // written.
        JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte[]{}, 96), splashSlideInfo.downloadTexts);
        return json;
    }
}
