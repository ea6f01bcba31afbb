/*
 * Moves the two text fields of a ReportDetailExt between a JSONObject and the model. Parsing turns
 * missing and null values into the empty string. Building writes a field only when it is non-null
 * and non-empty, so empty text and a missing key end in the same state.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.adreport.ReportDetailExt;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportDetailExtJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportDetailExt) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ReportDetailExt) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param reportDetailExt      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final ReportDetailExt reportDetailExt, final JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "" for a missing key, but it renders a JSON null as the text "null".
        // The check below maps that, and a literal "null" string, to empty.
        reportDetailExt.extInfo = json.optString(NativeDecoder.decodeString(new byte[]{}, 246));
        if (JSONObject.NULL.toString().equals(reportDetailExt.extInfo)) {
            reportDetailExt.extInfo = "";
        }
        reportDetailExt.extData = json.optString(NativeDecoder.decodeString(new byte[]{}, 157));
        if (JSONObject.NULL.toString().equals(reportDetailExt.extData)) {
            reportDetailExt.extData = "";
        }
    }

    /**
     * 各字段的序列化。
     * @param reportDetailExt      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final ReportDetailExt reportDetailExt, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String extInfo = reportDetailExt.extInfo;
        // Null and empty are both treated as absent, so no key is written for them.
        if (extInfo != null && !extInfo.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 174), reportDetailExt.extInfo);
        }
        String extData = reportDetailExt.extData;
        if (extData != null && !extData.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 252), reportDetailExt.extData);
        }
        return json;
    }
}
