/*
 * Moves the templateId string of a TkTemplateInfo into and out of a JSONObject. Both public
 * methods cast to TkTemplateInfo, so another model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkTemplateInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TemplateJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TkTemplateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildFields((TkTemplateInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TkTemplateInfo templateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key yields "", and a JSON null yields the text "null", which is reset to ""
        // below. After parsing a non-null object, templateId is therefore never null.
        templateInfo.templateId = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 193));
        if (JSONObject.NULL.toString().equals(templateInfo.templateId)) {
            templateInfo.templateId = "";
        }
    }

    private static JSONObject buildFields(TkTemplateInfo templateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An empty templateId is omitted, which matches the "" that a later parse produces for the
        // missing key.
        if (!(templateInfo.templateId == null || templateInfo.templateId.equals(""))) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 244), templateInfo.templateId);
        }
        return jSONObject;
    }
}
