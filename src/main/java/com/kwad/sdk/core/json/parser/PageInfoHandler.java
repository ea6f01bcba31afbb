/*
 * Reads and writes the result code, message and nested PageDetail of a WebViewJsonModel as a
 * JSONObject, with the JsonParser methods casting and delegating to static helpers. The nested
 * object is handled by PageDetail's own parseJson and by JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.bridge.model.PageDetail;
import com.kwad.sdk.core.webview.handler.template.WebViewJsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PageInfoHandler implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parsePageInfo((WebViewJsonModel) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toPageInfoJson((WebViewJsonModel) jsonModel, jsonObject);
    }

    private static void parsePageInfo(WebViewJsonModel webViewJsonModel, JSONObject jSONObject) {
        // A null source leaves the model unchanged, including any existing pageDetail.
        if (jSONObject == null) {
            return;
        }
        webViewJsonModel.resultCode = jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 143));
        webViewJsonModel.message = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 1));
        // A JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(webViewJsonModel.message)) {
            webViewJsonModel.message = "";
        }
        // Each parse of a non-null source replaces any previous PageDetail with a new one before
        // reading its contents.
        PageDetail pageDetail = new PageDetail();
        webViewJsonModel.pageDetail = pageDetail;
        // optJSONObject gives null when the key is missing or its value is not an object, and
        // PageDetail.parseJson then receives that null.
        pageDetail.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 166)));
    }

    private static JSONObject toPageInfoJson(WebViewJsonModel webViewJsonModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero result code, which is what parsing gives for a missing key, is not written.
        if (webViewJsonModel.resultCode != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 87), webViewJsonModel.resultCode);
        }
        String str = webViewJsonModel.message;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 235), webViewJsonModel.message);
        }
        // The nested model is passed on here without the null or empty check the other fields get.
        JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 250), webViewJsonModel.pageDetail);
        return jSONObject;
    }
}
