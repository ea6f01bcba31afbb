/*
 * Reads and writes the single int value of a TachikomaInfo2 through a JSONObject, with 0 standing
 * for an absent key in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoParser2 implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillTachikomaInfo((TachikomaInfo2) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildTachikomaJson((TachikomaInfo2) jsonModel, jsonObject);
    }

    /**
     * A null object leaves value unchanged, and a missing or non-numeric key sets it to 0.
     */
    private static void fillTachikomaInfo(TachikomaInfo2 tachikomaInfo2, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        tachikomaInfo2.value = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 223));
    }

    /**
     * Builds into the given object or a new one. For example, value 7 adds one key, while value 0
     * adds none and returns the object unchanged.
     */
    private static JSONObject buildTachikomaJson(TachikomaInfo2 tachikomaInfo2, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (tachikomaInfo2.value != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 111), tachikomaInfo2.value);
        }
        return jsonObject;
    }
}
