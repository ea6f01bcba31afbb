/*
 * Converts an AdInfo.AdTrackInfo, holding an int type and a list of string urls, to and from JSON.
 * parseJson casts the model and reads the int and each array element. toJson writes the type only
 * when it is non-zero and always hands the url list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readTrackInfo((AdInfo.AdTrackInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeTrackInfo((AdInfo.AdTrackInfo) jsonModel, json);
    }

    private static void readTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        if (json != null) {
            adTrackInfo.type = json.optInt(NativeDecoder.decodeString(new byte[0], 223));
            // The list is replaced before the array is checked, so a missing or non-array value
            // gives an empty list, not null.
            adTrackInfo.urls = new ArrayList<>();
            JSONArray urlArray = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 9));
            if (urlArray != null) {
                for (int i = 0; i < urlArray.length(); i++) {
                    // Each element must be a String; a number or a JSON null element makes the
                    // cast throw ClassCastException. For example, ["a","b"] gives a list of size 2
                    // in the same order.
                    adTrackInfo.urls.add((String) urlArray.opt(i));
                }
            }
        }
    }

    private static JSONObject writeTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject json) {
        // Unlike the other parsers, the parameter itself is reassigned, and that object is what
        // gets returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A zero type is omitted from the output.
        if (adTrackInfo.type != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 10), adTrackInfo.type);
        }
        // urls is passed with no null or empty check, so an empty list is still handed to
        // putValue.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 180), adTrackInfo.urls);
        return json;
    }
}
