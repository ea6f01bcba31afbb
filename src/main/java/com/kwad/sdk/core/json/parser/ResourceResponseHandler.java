/*
 * Moves a CacheEntry to and from a JSONObject: a status number, three strings and a nested
 * ResourceExtra, with the JsonParser methods casting and delegating to static helpers. Strings
 * parse to empty when missing or a JSON null and are written only when non-empty. The status is
 * written only when non-zero. The nested ResourceExtra is read by its own parseJson and written
 * through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.cache.model.ResourceExtra;
import com.kwad.sdk.utils.JsonUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ResourceResponseHandler implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseResourceResponse((CacheEntry) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toResourceResponseJson((CacheEntry) jsonModel, jsonObject);
    }

    private static void parseResourceResponse(CacheEntry cacheEntry, JSONObject jSONObject) {
        // A null source leaves every field as it was, including resourceExtra.
        if (jSONObject == null) {
            return;
        }
        // An absent status key gives 0.
        cacheEntry.status = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 21));
        cacheEntry.contentEncoding = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 137));
        // A JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(cacheEntry.contentEncoding)) {
            cacheEntry.contentEncoding = "";
        }
        cacheEntry.mimeType = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 65));
        if (JSONObject.NULL.toString().equals(cacheEntry.mimeType)) {
            cacheEntry.mimeType = "";
        }
        cacheEntry.resourcePath = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(cacheEntry.resourcePath)) {
            cacheEntry.resourcePath = "";
        }
        // Each parse attaches a fresh ResourceExtra, replacing any earlier one, even when the
        // nested key is missing.
        ResourceExtra resourceExtra = new ResourceExtra();
        cacheEntry.resourceExtra = resourceExtra;
        // optJSONObject hands null to ResourceExtra.parseJson when the key is absent or holds a
        // value that is not an object.
        resourceExtra.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 11)));
    }

    private static JSONObject toResourceResponseJson(CacheEntry cacheEntry, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is omitted, which matches what parsing yields for a missing key.
        if (cacheEntry.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 82), cacheEntry.status);
        }
        String str = cacheEntry.contentEncoding;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 39), cacheEntry.contentEncoding);
        }
        String str2 = cacheEntry.mimeType;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 140), cacheEntry.mimeType);
        }
        String str3 = cacheEntry.resourcePath;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 79), cacheEntry.resourcePath);
        }
        // The nested model is always handed to putModel, whatever the state of the other fields.
        JsonUtils.putModel(jSONObject, StringDecryptor.decryptString(new byte[]{}, 208), cacheEntry.resourceExtra);
        return jSONObject;
    }
}
