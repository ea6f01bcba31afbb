/*
 * Reads and writes the enabled flag and the int type of a TkTypeInfo. parseFields overwrites both
 * from opt getters, giving false and 0 for missing keys. buildFields writes each one only when it
 * differs from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkTypeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TkTypeInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TkTypeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildFields((TkTypeInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TkTypeInfo typeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        typeInfo.enabled = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 247));
        // optInt also converts a type given as a numeric string, so "3" becomes 3.
        typeInfo.type = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 216));
    }

    /**
     * Returns the supplied object with the keys added, or a new one when null is passed.
     */
    private static JSONObject buildFields(TkTypeInfo typeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (typeInfo.enabled) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 83), typeInfo.enabled);
        }
        if (typeInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 149), typeInfo.type);
        }
        return jSONObject;
    }
}
