/*
 * Reads and writes the display settings of a TemplateParams (flags, sizes, ids, status, style and
 * a nested listener model) against a JSONObject; parseJson and toJson cast the model and hand off
 * to the private helpers. Several fields fall back to defaults obtained by parsing decoded strings
 * with the boxed-type constructors. When writing, most fields are left out at their zero, false or
 * empty value. templateType, listener, autoLoad, creativeId and adStyle are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.core.webview.handler.template.WebViewJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewConfigParser implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((TemplateParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeToJson((TemplateParams) model, jSONObject);
    }

    private static void fillFromJson(TemplateParams templateParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean reads a missing boolean as false, and optInt reads a missing int as 0.
        templateParams.hideFlag = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[0], 17));
        templateParams.status = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 177));
        templateParams.pageWidth = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 61));
        // The fallback is built by parsing a decoded string with the Integer constructor, which
        // throws NumberFormatException if that text is not a valid int. The fallback is evaluated
        // on every call, even when the key is present.
        templateParams.templateType = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 250), new Integer(StringDecryptor.decryptString(new byte[0], 44)).intValue());
        // The listener is always replaced with a new WebViewJsonModel, and a missing or non-object
        // key passes null to its parseJson.
        templateParams.listener = new WebViewJsonModel();
        templateParams.listener.parseJson(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[0], 128)));
        // The Boolean constructor never throws: it gives true only for text equal to "true"
        // ignoring case, and false otherwise.
        templateParams.autoLoad = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 112), new Boolean(StringDecryptor.decryptString(new byte[0], 76)).booleanValue());
        // The Long constructor throws NumberFormatException on text that is not a valid long.
        templateParams.creativeId = jSONObject.optLong(StringDecryptor.decryptString(new byte[0], 120), new Long(StringDecryptor.decryptString(new byte[0], 35)).longValue());
        templateParams.templateId = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 16));
        if (JSONObject.NULL.toString().equals(templateParams.templateId)) {
            templateParams.templateId = "";
        }
        templateParams.pageHeight = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 108));
        templateParams.adStyle = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 54), new Integer(StringDecryptor.decryptString(new byte[0], 173)).intValue());
        templateParams.preloadable = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 253));
        templateParams.closeable = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 183));
    }

    private static JSONObject writeToJson(TemplateParams templateParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // False, zero and empty values are skipped for the guarded fields, so the output carries
        // only values that differ from what optBoolean, optInt and optString return for a missing
        // key.
        if (templateParams.hideFlag) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 42), templateParams.hideFlag);
        }
        if (templateParams.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 255), templateParams.status);
        }
        if (templateParams.pageWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 248), templateParams.pageWidth);
        }
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 37), templateParams.templateType);
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decryptString(new byte[0], 142), templateParams.listener);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 90), templateParams.autoLoad);
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 173), templateParams.creativeId);
        String str = templateParams.templateId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 88), templateParams.templateId);
        }
        if (templateParams.pageHeight != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 143), templateParams.pageHeight);
        }
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 155), templateParams.adStyle);
        boolean preloadable = templateParams.preloadable;
        if (preloadable) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 116), preloadable);
        }
        boolean closeable = templateParams.closeable;
        if (closeable) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 140), closeable);
        }
        return jSONObject;
    }
}
