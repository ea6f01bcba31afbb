/*
 * Converts the two text fields of UrlPackageInfo, a URL and a package name, to and from JSON. Keys
 * are computed at call time by NativeDecoder.decodeString. Missing or null values read as "", and
 * empty values are left out on write.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.bridge.model.UrlPackageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class UrlPackageJsonParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readUrlPackage((UrlPackageInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeUrlPackage((UrlPackageInfo) jsonModel, jSONObject);
    }

    /**
     * A null source leaves both fields unchanged. The "null" checks map a JSON null, or the
     * literal text "null", to "".
     */
    private static void readUrlPackage(UrlPackageInfo urlPackageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        urlPackageInfo.url = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 0));
        if (JSONObject.NULL.toString().equals(urlPackageInfo.url)) {
            urlPackageInfo.url = "";
        }
        urlPackageInfo.packageName = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 47));
        if (JSONObject.NULL.toString().equals(urlPackageInfo.packageName)) {
            urlPackageInfo.packageName = "";
        }
    }

    /**
     * Creates a target object when none is given, writes each field only if it is non-null and
     * non-empty, and returns the filled object.
     */
    private static JSONObject writeUrlPackage(UrlPackageInfo urlPackageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (urlPackageInfo.url != null && !urlPackageInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 147), urlPackageInfo.url);
        }
        if (urlPackageInfo.packageName != null && !urlPackageInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 72), urlPackageInfo.packageName);
        }
        return jSONObject;
    }
}
