/*
 * Carries the single content string of a TachikomaData to and from JSON. The JsonParser methods
 * cast the model and call private static overloads that use decoder-made keys.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaModelJsonParser implements JsonParser {
    private static void fromJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives an empty string. A JSON null arrives as the text of JSONObject.NULL
        // and is turned back into an empty string. As a result, content is not null after fromJson
        // runs on a non-null object.
        tachikomaData.content =
                jSONObject.optString(NativeDecoder.decodeString(new byte[]{},
                        140));
        if (JSONObject.NULL.toString().equals(tachikomaData.content)) {
            tachikomaData.content = "";
        }
    }

    private static JSONObject toJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = tachikomaData.content;
        // Null and empty content are both left out, which mirrors the empty string a missing key
        // produces on read.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 240), tachikomaData.content);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((TachikomaData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaData) jsonModel, jSONObject);
    }
}
