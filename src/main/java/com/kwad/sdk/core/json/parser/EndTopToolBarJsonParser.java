/*
 * Maps the call button description and reward icon URL of an end-of-play top toolbar to and from a
 * JSONObject. parseJson and toJson cast the model to AdStyleInfo.PlayEndInfo.EndTopToolBarInfo and
 * then call the private helpers, so a model of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class EndTopToolBarJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo)jsonmodel, json);
    }

    /**
     * A null JSONObject leaves both fields unchanged; otherwise both are replaced, and a missing
     * key gives an empty string.
     */
    private static void readFields(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endtoptoolbarinfo, JSONObject json) {
	if(json == null)
	    return;
	endtoptoolbarinfo.callButtonDescription = json.optString(NativeDecoder.decodeString(new byte []{}, 190));
	// JSONObject.NULL comes back from optString as the text null, which is stored as an empty
	// string; rewardIconUrl gets the same treatment below.
	if(JSONObject.NULL.toString().equals(endtoptoolbarinfo.callButtonDescription))
	    endtoptoolbarinfo.callButtonDescription = "";
	endtoptoolbarinfo.rewardIconUrl = json.optString(NativeDecoder.decodeString(new byte []{}, 180));
	if(JSONObject.NULL.toString().equals(endtoptoolbarinfo.rewardIconUrl))
	    endtoptoolbarinfo.rewardIconUrl = "";
    }

    /**
     * Uses the given object, or a new one when json is null, and returns it so that callers can
     * pass null.
     */
    private static JSONObject writeFields(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endtoptoolbarinfo, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// Null or empty strings are not written; both read back as an empty string.
	if(endtoptoolbarinfo.callButtonDescription != null && !endtoptoolbarinfo.callButtonDescription.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 0), endtoptoolbarinfo.callButtonDescription);
	if(endtoptoolbarinfo.rewardIconUrl != null && !endtoptoolbarinfo.rewardIconUrl.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 210), endtoptoolbarinfo.rewardIconUrl);
	return json;
    }
}
