/*
 * Maps the single string value of a ReportItem to and from a JSONObject. A model of any other type
 * makes the casts in parseJson and toJson fail with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportItem;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportItemJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((ReportItem)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((ReportItem)jsonmodel, json);
    }

    private static void readFields(ReportItem reportitem, JSONObject json) {
	if(json == null)
	    return;
	reportitem.value = json.optString(StringDecryptor.decryptString(new byte []{}, 223));
	// JSONObject.NULL, which optString returns as the text null, becomes an empty string, and a
	// missing key already gives an empty string.
	if(JSONObject.NULL.toString().equals(reportitem.value))
	    reportitem.value = "";
    }

    private static JSONObject writeFields(ReportItem reportitem, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Writes the value only when it is non-null and non-empty, into the given object or into a new
	// one when json is null.
	if(reportitem.value != null && !reportitem.value.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 144), reportitem.value);
	return json;
    }
}
