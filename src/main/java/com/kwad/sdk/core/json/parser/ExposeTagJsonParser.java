/*
 * Carries the single text field of an AdStyleInfo.ExposeTagInfo between the model and a
 * JSONObject. A model of any other type makes the casts in parseJson and toJson fail with
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

public final class ExposeTagJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdStyleInfo.ExposeTagInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdStyleInfo.ExposeTagInfo)jsonmodel, json);
    }

    private static void readFields(AdStyleInfo.ExposeTagInfo exposetaginfo, JSONObject json) {
	if(json == null)
	    return;
	exposetaginfo.text = json.optString(NativeDecoder.decodeString(new byte []{}, 45));
	// The text null that optString returns for JSONObject.NULL is stored as an empty string, as is
	// a literal string null.
	if(JSONObject.NULL.toString().equals(exposetaginfo.text))
	    exposetaginfo.text = "";
    }

    private static JSONObject writeFields(AdStyleInfo.ExposeTagInfo exposetaginfo, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// An empty or null text is not written; a missing key reads back as an empty string, so the
	// round trip keeps the same value.
	if(exposetaginfo.text != null && !exposetaginfo.text.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 89), exposetaginfo.text);
	return json;
    }
}
