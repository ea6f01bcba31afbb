/*
 * Copies an ad log result's integer code and message text between the model and a JSONObject, in
 * both directions. parseJson and toJson only cast the model to AdLogReporter.AdLogResult and hand
 * off to the private helpers, so a model of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdErrorInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdLogReporter.AdLogResult)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdLogReporter.AdLogResult)jsonmodel, json);
    }

    private static void readFields(AdLogReporter.AdLogResult adlogresult, JSONObject json) {
	if(json == null)
	    return;
	adlogresult.code = json.optInt(NativeDecoder.decodeString(new byte []{}, 135));
	adlogresult.msg = json.optString(StringDecryptor.decryptString(new byte []{}, 6));
	// optString returns the text null when the key holds JSONObject.NULL, so that text is cleared
	// to an empty message; a real string null is cleared the same way.
	if(JSONObject.NULL.toString().equals(adlogresult.msg))
	    adlogresult.msg = "";
    }

    private static JSONObject writeFields(AdLogReporter.AdLogResult adlogresult, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Zero codes and null or empty messages are not written; optInt and optString give 0 and an
	// empty string for absent keys, so a later read restores the same values.
	if(adlogresult.code != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 165), adlogresult.code);
	if(adlogresult.msg != null && !adlogresult.msg.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 182), adlogresult.msg);
	return json;
    }
}
