/*
 * Converts the two int fields of an AdMatrixInfo.EndCardInfo to and from a JSONObject. A model of
 * any other type makes the casts in parseJson and toJson fail with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class EndCardInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdMatrixInfo.EndCardInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdMatrixInfo.EndCardInfo)jsonmodel, json);
    }

    private static void readFields(AdMatrixInfo.EndCardInfo endcardinfo, JSONObject json) {
	if(json == null)
	    return;
	// Both fields come from optInt, so a missing or non-numeric value becomes 0.
	endcardinfo.cardShowPlayCount = json.optInt(NativeDecoder.decodeString(new byte []{}, 255));
	endcardinfo.cardType = json.optInt(StringDecryptor.decryptString(new byte []{}, 255));
    }

    private static JSONObject writeFields(AdMatrixInfo.EndCardInfo endcardinfo, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Zero values are not written, which matches the read side, where an absent key yields 0.
	if(endcardinfo.cardShowPlayCount != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 204), endcardinfo.cardShowPlayCount);
	if(endcardinfo.cardType != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 56), endcardinfo.cardType);
	return json;
    }
}
