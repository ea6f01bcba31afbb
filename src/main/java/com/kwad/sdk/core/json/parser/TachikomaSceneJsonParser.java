/*
 * Maps the int scene of a TachikomaScene to and from a JSONObject, with parseJson and toJson
 * casting the model and delegating to parseFields and buildJson.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaScene;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaSceneJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be a TachikomaScene, or the cast throws ClassCastException.
        parseFields((TachikomaScene) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaScene) jsonModel, jSONObject);
    }

    private static void parseFields(TachikomaScene tachikomaScene, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0; a null source returned before this and left
        // scene untouched.
        tachikomaScene.scene = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 118));
    }

    private static JSONObject buildJson(TachikomaScene tachikomaScene, JSONObject jSONObject) {
        // Without a target a new object is made; a given one is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A scene of 0 counts as unset and writes nothing.
        if (tachikomaScene.scene != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 163), tachikomaScene.scene);
        }
        return jSONObject;
    }
}
