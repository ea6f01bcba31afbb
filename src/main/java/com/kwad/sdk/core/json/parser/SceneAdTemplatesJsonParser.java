/*
 * Converts an H5PreloadConfig, a scene id plus a list of ApkInfo entries, to and from a
 * JSONObject. Parsing builds each ApkInfo through its own parseJson, and writing passes the whole
 * list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.apk.H5PreloadConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SceneAdTemplatesJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be an H5PreloadConfig, or the cast throws ClassCastException.
        parseFields((H5PreloadConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((H5PreloadConfig) jsonModel, jSONObject);
    }

    private static void parseFields(H5PreloadConfig h5PreloadConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        h5PreloadConfig.sceneId = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 86));
        // optString reports a JSON null as the text "null", which is replaced by "".
        if (JSONObject.NULL.toString().equals(h5PreloadConfig.sceneId)) {
            h5PreloadConfig.sceneId = "";
        }
        // The list is replaced before reading, so a missing or non-array value leaves it empty
        // rather than null or stale.
        h5PreloadConfig.apkInfos = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 225));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ApkInfo apkInfo = new ApkInfo();
                // One new ApkInfo is added per array slot, in array order; a slot that is not an
                // object gives null from optJSONObject, and that null is what ApkInfo.parseJson
                // receives.
                apkInfo.parseJson(optJSONArray.optJSONObject(i));
                h5PreloadConfig.apkInfos.add(apkInfo);
            }
        }
    }

    private static JSONObject buildJson(H5PreloadConfig h5PreloadConfig, JSONObject jSONObject) {
        // A null target gets a new object; otherwise the caller's object is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(h5PreloadConfig.sceneId == null || h5PreloadConfig.sceneId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 212), h5PreloadConfig.sceneId);
        }
        // The list is always passed, even when empty, unlike sceneId, which is skipped when null
        // or empty.
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 129), h5PreloadConfig.apkInfos);
        return jSONObject;
    }
}
