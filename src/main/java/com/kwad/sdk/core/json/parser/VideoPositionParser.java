/*
 * Moves a video's placement between a WebCardVideoPositionHandler.VideoPosition and a JSONObject.
 * Four double ratios are read with optDouble and five int sizes with optInt. The public methods
 * cast the model and delegate to private static helpers. Reading overwrites every field, while
 * writing emits only values other than zero, into the caller's object when one is given.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class VideoPositionParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jSONObject);
    }

    private static void readFromJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        // A null object returns at once and leaves all nine fields as they were.
        if (jSONObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric. An absent ratio
        // therefore leaves NaN in the field, while an absent int size further down reads as 0.
        videoPosition.leftMarginRation = jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 54));
        videoPosition.topMarginRation = jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 52));
        videoPosition.widthRation = jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 28));
        videoPosition.heightWidthRation = jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 231));
        // optInt truncates a fractional number, so a margin of 12.7 becomes 12, and a missing key
        // gives 0.
        videoPosition.leftMargin = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 176));
        videoPosition.topMargin = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 88));
        videoPosition.width = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 210));
        videoPosition.height = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 8));
        videoPosition.borderRadius = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 57));
    }

    private static JSONObject writeToJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jSONObject) {
        // A new object is created only when none is passed; otherwise the passed one is filled and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Ratios are compared exactly with 0.0d, so a tiny value such as 0.0001 is still written.
        // NaN also compares unequal to 0.0d, so this check does not filter it out.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 4), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 188), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 18), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 190), videoPosition.heightWidthRation);
        }
        // The int sizes follow the same rule: a margin of 0 is omitted, and optInt reads the
        // absent key back as 0.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 211), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 34), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 120), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 63), videoPosition.height);
        }
        // A negative radius passes the nonzero check and is written like any other value.
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 19), videoPosition.borderRadius);
        }
        return jSONObject;
    }
}
