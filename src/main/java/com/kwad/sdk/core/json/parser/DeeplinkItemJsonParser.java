/*
 * Maps an AdInfo.AdConversionInfo.DeeplinkItemInfo to and from JSON: two integer lists, sceneConf
 * and areaConf, and one url string. When the object is non-null, the reader replaces both lists
 * with new ones, so they are non-null afterwards even if the arrays are absent. The writer stores
 * both lists with no emptiness check but drops a null or empty url.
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

public final class DeeplinkItemJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readDeeplinkFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeDeeplinkFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) model, json);
    }

    private static void readDeeplinkFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        // Returning here leaves the lists as they were, possibly null, because they are only
        // rebuilt further down.
        if (json == null) {
            return;
        }
        // A new list is assigned before reading, so entries from an earlier parse are discarded
        // rather than added to.
        deeplinkItemInfo.sceneConf = new ArrayList<>();
        JSONArray sceneConfArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 147));
        if (sceneConfArray != null) {
            for (int i = 0; i < sceneConfArray.length(); i++) {
                // Each element must be an Integer object, because a long, a double, a string or a
                // JSON null in the array makes the cast throw ClassCastException. For an array [3,
                // 7] the list becomes [3, 7], in array order.
                deeplinkItemInfo.sceneConf.add((Integer)sceneConfArray.opt(i));
            }
        }
        deeplinkItemInfo.areaConf = new ArrayList<>();
        JSONArray areaConfArray = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 101));
        if (areaConfArray != null) {
            for (int i2 = 0; i2 < areaConfArray.length(); i2++) {
                deeplinkItemInfo.areaConf.add((Integer)areaConfArray.opt(i2));
            }
        }
        deeplinkItemInfo.url = json.optString(StringDecryptor.decryptString(new byte[]{}, 85));
        // A JSON null that comes back as the text "null" is turned into an empty url.
        if (JSONObject.NULL.toString().equals(deeplinkItemInfo.url)) {
            deeplinkItemInfo.url = "";
        }
    }

    private static JSONObject writeDeeplinkFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the url, both lists are written even when they are empty.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 120), deeplinkItemInfo.sceneConf);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 177), deeplinkItemInfo.areaConf);
        if (deeplinkItemInfo.url != null && !deeplinkItemInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 176), deeplinkItemInfo.url);
        }
        return json;
    }
}
