/*
 * Moves a page count and two flags between a TkStateInfo model and a JSONObject. The public
 * methods cast to TkStateInfo and delegate to private static helpers. Reading replaces every
 * field, while writing emits only non-default values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkStateInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TkStateInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((TkStateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((TkStateInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(TkStateInfo tkStateInfo, JSONObject jSONObject) {
        // A null object returns at once and leaves the model's current values untouched.
        if (jSONObject == null) {
            return;
        }
        tkStateInfo.pageCount = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 122));
        // optBoolean gives false for a missing key or for a value that is neither a boolean nor
        // the text "true"/"false", so missing and false read the same.
        tkStateInfo.isVisible = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 96));
        tkStateInfo.isFinished = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 90));
    }

    private static JSONObject writeToJson(TkStateInfo tkStateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The count is written only when nonzero, so a count of 0 leaves no key in the output.
        if (tkStateInfo.pageCount != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 10), tkStateInfo.pageCount);
        }
        // Flags are written only when true. A false flag leaves no key, which optBoolean later
        // reads back as false.
        if (tkStateInfo.isVisible) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 227), tkStateInfo.isVisible);
        }
        if (tkStateInfo.isFinished) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 191), tkStateInfo.isFinished);
        }
        return jSONObject;
    }
}
