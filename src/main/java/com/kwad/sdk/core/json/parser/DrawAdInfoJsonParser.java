/*
 * Maps the single forcedWatch flag of a draw ad's play detail info to and from a JSONObject. A
 * model of any other type makes the casts in parseJson and toJson fail with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class DrawAdInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo)jsonmodel, json);
    }

    private static void readFields(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo d, JSONObject json) {
	if(json == null)
	    return;
	// optBoolean gives false for a missing key or a value that is not a boolean.
	d.forcedWatch = json.optBoolean(NativeDecoder.decodeString(new byte []{}, 176));
    }

    private static JSONObject writeFields(com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.DrawAdInfo d, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Only true is written; false is left out, and a later read returns false for the missing key.
	if(d.forcedWatch)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 241), d.forcedWatch);
	return json;
    }
}
