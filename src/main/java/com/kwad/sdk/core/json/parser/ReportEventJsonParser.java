/*
 * Maps the six fields of a ReportEvent to and from a JSONObject: method name, two flags, an ad
 * count, extra info and ad source. On read, strings get the null-to-empty rule, while booleans and
 * the count take the library defaults of false and 0. On write, strings need to be non-empty,
 * flags true and the count non-zero. A field left at its default therefore produces no key, and a
 * missing key reads back as that same default.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.d.ReportEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportEventJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ReportEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ReportEvent) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param reportEvent      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final ReportEvent reportEvent, final JSONObject json) {
        if (json == null) {
            return;
        }
        reportEvent.methodName = json.optString(StringDecryptor.decryptString(new byte[]{}, 190));
        // optString gives the text "null" for a JSON null; it is replaced with empty here, and
        // extraInfo and adSource are handled the same way below.
        if (JSONObject.NULL.toString().equals(reportEvent.methodName)) {
            reportEvent.methodName = "";
        }
        // optBoolean returns false when the key is missing or the value is neither a boolean nor
        // the text "true" or "false" in any letter case.
        reportEvent.flag = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 22));
        // A missing or non-numeric count reads as 0.
        reportEvent.adNum = json.optInt(NativeDecoder.decodeString(new byte[]{}, 112));
        reportEvent.extraFlag = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 17));
        reportEvent.extraInfo = json.optString(StringDecryptor.decryptString(new byte[]{}, 13));
        if (JSONObject.NULL.toString().equals(reportEvent.extraInfo)) {
            reportEvent.extraInfo = "";
        }
        reportEvent.adSource = json.optString(NativeDecoder.decodeString(new byte[]{}, 221));
        if (JSONObject.NULL.toString().equals(reportEvent.adSource)) {
            reportEvent.adSource = "";
        }
    }

    /**
     * 各字段的序列化。
     * @param reportEvent      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final ReportEvent reportEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String methodName = reportEvent.methodName;
        if (methodName != null && !methodName.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 171), reportEvent.methodName);
        }
        // False is skipped on write, matching the optBoolean default, so an unset flag and a false
        // flag serialize the same way.
        if (reportEvent.flag) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 27), reportEvent.flag);
        }
        // A zero count leaves the key out; optInt restores 0 when it is read back.
        if (reportEvent.adNum != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 253), reportEvent.adNum);
        }
        if (reportEvent.extraFlag) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 40), reportEvent.extraFlag);
        }
        String extraInfo = reportEvent.extraInfo;
        // The null test comes before equals, so a null extraInfo is skipped rather than
        // dereferenced.
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 78), reportEvent.extraInfo);
        }
        String adSource = reportEvent.adSource;
        if (adSource != null && !adSource.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 137), reportEvent.adSource);
        }
        return json;
    }
}
