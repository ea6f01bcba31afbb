/*
 * Converts a TachikomaWebPage, made of a url, a title and a needAd flag, to and from a JSONObject.
 * The JsonParser methods cast the model and call parseFields and buildJson. Reading uses optString
 * and optBoolean, and writing skips fields that hold default values.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaWebPage;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaWebPageJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The model must be a TachikomaWebPage, or the cast throws ClassCastException.
        parseFields((TachikomaWebPage) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaWebPage) jsonModel, jSONObject);
    }

    private static void parseFields(TachikomaWebPage tachikomaWebPage, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null source leaves all three fields unchanged.
            return;
        }
        tachikomaWebPage.url = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 136));
        // Example: a url key holding null gives "null" from optString, which is replaced by "", so
        // callers see an empty url.
        if (JSONObject.NULL.toString().equals(tachikomaWebPage.url)) {
            tachikomaWebPage.url = "";
        }
        tachikomaWebPage.title = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 97));
        if (JSONObject.NULL.toString().equals(tachikomaWebPage.title)) {
            tachikomaWebPage.title = "";
        }
        // needAd is false when the key is missing.
        tachikomaWebPage.needAd = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 190));
    }

    private static JSONObject buildJson(TachikomaWebPage tachikomaWebPage, JSONObject jSONObject) {
        // A null target gets a new object; otherwise the caller's object is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty url and title are left out.
        if (!(tachikomaWebPage.url == null || tachikomaWebPage.url.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 149), tachikomaWebPage.url);
        }
        if (!(tachikomaWebPage.title == null || tachikomaWebPage.title.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 56), tachikomaWebPage.title);
        }
        // Only true is written; a false flag leaves the key out, matching the false that
        // optBoolean gives for an absent key.
        if (tachikomaWebPage.needAd) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 105), tachikomaWebPage.needAd);
        }
        return jSONObject;
    }
}
