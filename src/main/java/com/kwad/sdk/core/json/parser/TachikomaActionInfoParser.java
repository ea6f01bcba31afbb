/*
 * Maps a TachikomaActionInfo, made of two strings and two values read with optInt, to and from
 * JSON. parseFields reads every key and blanks the text "null" in the strings. buildJson writes
 * back only non-zero numbers and non-empty strings, into the caller's object or into a new one
 * when that is null.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaActionInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaActionInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((TachikomaActionInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((TachikomaActionInfo) jsonModel, json);
    }

    private static void parseFields(TachikomaActionInfo bean, JSONObject json) {
        if (json == null) {
            return;
        }
        bean.pageUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 250));
        // A JSON null comes back from optString as "null". Resetting it to "" stops buildJson from
        // writing it back as a literal string.
        if (JSONObject.NULL.toString().equals(bean.pageUrl)) {
            bean.pageUrl = "";
        }
        // Both numbers default to 0 when the key is missing or the value is not numeric.
        bean.actionType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 47));
        bean.jumpType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 245));
        // params is kept as raw text and nothing nested is parsed here, so a sub-object value
        // arrives as its JSON text from optString.
        bean.params = json.optString(StringDecryptor.decryptString(new byte[]{}, 236));
        if (JSONObject.NULL.toString().equals(bean.params)) {
            bean.params = "";
        }
    }

    private static JSONObject buildJson(TachikomaActionInfo bean, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (bean.pageUrl != null && !bean.pageUrl.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 154), bean.pageUrl);
        }
        if (bean.actionType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 139), bean.actionType);
        }
        if (bean.jumpType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 189), bean.jumpType);
        }
        if (bean.params != null && !bean.params.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 138), bean.params);
        }
        return json;
    }
}
