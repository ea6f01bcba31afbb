/*
 * Converts a CommercialReporter.ReportConfig to and from a JSONObject through a single list of
 * strings, blockedKeywords. The JsonModel overloads cast and forward to the private static pair.
 * Reading rebuilds the list from a JSON array element by element. Writing hands the whole list to
 * JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.report2.CommercialReporter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommercialUrlListJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((CommercialReporter.ReportConfig) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((CommercialReporter.ReportConfig) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(CommercialReporter.ReportConfig paramReportConfig, JSONObject paramJSONObject) {
        if (paramJSONObject == null) {
            return;
        }
        // The list is replaced before the lookup, so earlier entries are discarded. A missing or
        // non-array value leaves an empty list, not null.
        paramReportConfig.blockedKeywords = new ArrayList<>();
        JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 61));
        if (localJSONArray != null) {
            int i = 0;
            while (i < localJSONArray.length()) {
                // opt returns the raw element, and the cast requires each one to be a String. For
                // example, ["a","b"] yields a list of size 2 in the same order.
                paramReportConfig.blockedKeywords.add((String) localJSONArray.opt(i));
                i += 1;
            }
        }
    }

    private static JSONObject toJson(CommercialReporter.ReportConfig paramReportConfig, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // Unlike scalar fields in sibling parsers, the list is written without a null or empty
        // check.
        JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 114), paramReportConfig.blockedKeywords);
        return localJSONObject;
    }
}
