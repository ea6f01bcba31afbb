/*
 * Maps the three text fields of a WebPageInfo, url, title and params, to and from a JSONObject
 * through the same cast-and-delegate pattern as the other parsers. Reading turns missing keys and
 * JSON nulls into "", and writing skips fields that are null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.data.WebPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebPageInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((WebPageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((WebPageInfo) jsonModel, jsonObject);
    }

    /**
     * A null object changes nothing; a non-null one overwrites all three fields, with "" for any
     * missing key.
     */
    private static void readFromJson(WebPageInfo webPageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webPageInfo.url = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 102));
        // optString yields the text "null" for a JSON null; store it as empty instead
        if (JSONObject.NULL.toString().equals(webPageInfo.url)) {
            webPageInfo.url = "";
        }
        webPageInfo.title = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 113));
        // The same null-text rule applied to url is applied to title.
        if (JSONObject.NULL.toString().equals(webPageInfo.title)) {
            webPageInfo.title = "";
        }
        webPageInfo.params = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 163));
        // params follows the same rule, so after a read none of the three fields is null.
        if (JSONObject.NULL.toString().equals(webPageInfo.params)) {
            webPageInfo.params = "";
        }
    }

    /**
     * A WebPageInfo whose three fields are all null or empty yields a new empty object, or the
     * passed object with no keys added.
     */
    private static JSONObject writeToJson(WebPageInfo webPageInfo, JSONObject jsonObject) {
        JSONObject target = jsonObject == null ? new JSONObject() : jsonObject;
        if (webPageInfo.url != null && !webPageInfo.url.equals("")) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 177), webPageInfo.url);
        }
        if (webPageInfo.title != null && !webPageInfo.title.equals("")) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 100), webPageInfo.title);
        }
        if (webPageInfo.params != null && !webPageInfo.params.equals("")) {
            // params is written only when set, like url and title above.
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 155), webPageInfo.params);
        }
        return target;
    }
}
