/*
 * Converts the detail and extra-detail strings of a ReportDetail to and from a JSONObject. After a
 * non-null object is parsed, neither field is null and "null" text is stored as empty. When
 * building, empty or null fields add no key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.adreport.ReportDetail;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportDetailJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportDetail) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ReportDetail) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param reportDetail      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final ReportDetail reportDetail, final JSONObject json) {
        if (json == null) {
            return;
        }
        reportDetail.detail = json.optString(StringDecryptor.decryptString(new byte[]{}, 148));
        // This comparison catches a JSON null, which optString renders as "null", and stores empty
        // instead so the field reads as absent.
        if (JSONObject.NULL.toString().equals(reportDetail.detail)) {
            reportDetail.detail = "";
        }
        reportDetail.extraDetail = json.optString(StringDecryptor.decryptString(new byte[]{}, 48));
        if (JSONObject.NULL.toString().equals(reportDetail.extraDetail)) {
            reportDetail.extraDetail = "";
        }
    }

    /**
     * 各字段的序列化。
     * @param reportDetail      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final ReportDetail reportDetail, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String detail = reportDetail.detail;
        // The null test comes first so equals is never called on null; an empty detail produces no
        // key.
        if (detail != null && !detail.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 122), reportDetail.detail);
        }
        String extraDetail = reportDetail.extraDetail;
        if (extraDetail != null && !extraDetail.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 229), reportDetail.extraDetail);
        }
        return json;
    }
}
