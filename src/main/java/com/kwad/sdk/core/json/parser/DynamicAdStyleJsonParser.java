/*
 * Moves the nested slide info of an AdMatrixInfo.DynamicAdStyleInfo to and from a JSONObject by
 * handing the inner object to the slide model's own JSON handling. parseJson and toJson cast the
 * model and then call the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class DynamicAdStyleJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdMatrixInfo.DynamicAdStyleInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdMatrixInfo.DynamicAdStyleInfo)jsonmodel, json);
    }

    private static void readFields(AdMatrixInfo.DynamicAdStyleInfo dynamicadstyleinfo, JSONObject json) {
	if(json == null)
	    return;
	// Always replaces slideInfo with a new object, even when the key turns out to be absent, so
	// earlier slide data is dropped.
	dynamicadstyleinfo.slideInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SlideInfo();
	dynamicadstyleinfo.slideInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte []{}, 48)));
    }

    private static JSONObject writeFields(AdMatrixInfo.DynamicAdStyleInfo dynamicadstyleinfo, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Written with no null or default check, unlike the simple fields in the other parsers;
	// JsonUtils.putJsonModel receives slideInfo as it is.
	com.kwad.sdk.utils.JsonUtils.putJsonModel(json, NativeDecoder.decodeString(new byte []{}, 232), dynamicadstyleinfo.slideInfo);
	return json;
    }
}
