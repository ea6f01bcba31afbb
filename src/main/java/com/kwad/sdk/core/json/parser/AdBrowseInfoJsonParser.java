/*
 * Converts an AdStyleInfo.AdBrowseInfo to and from a JSONObject: two int fields and one string
 * field. The JsonModel overloads cast the model and forward to private static helpers. parseJson
 * reads keys produced by NativeDecoder, and toJson writes keys produced by StringDecryptor. toJson
 * writes only non-default values, so an omitted field reads back as 0 or the empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdBrowseInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        // The cast requires an AdBrowseInfo; any other JsonModel raises ClassCastException here.
        parseJson((AdStyleInfo.AdBrowseInfo) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((AdStyleInfo.AdBrowseInfo) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(AdStyleInfo.AdBrowseInfo paramAdBrowseInfo, JSONObject paramJSONObject) {
        // A null object leaves every field of the model unchanged rather than resetting it.
        if (paramJSONObject == null) {
            return;
        }
        paramAdBrowseInfo.enableAdBrowse = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 139));
        paramAdBrowseInfo.adBrowseDuration = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 74));
        paramAdBrowseInfo.rewardDescription = paramJSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 155));
        // optString turns a JSON null value into the text "null", so that text is mapped back to
        // the empty string. A genuine "null" string value is cleared as well.
        if (JSONObject.NULL.toString().equals(paramAdBrowseInfo.rewardDescription)) {
            paramAdBrowseInfo.rewardDescription = "";
        }
    }

    private static JSONObject toJson(AdStyleInfo.AdBrowseInfo paramAdBrowseInfo, JSONObject paramJSONObject) {
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // 0 is the optInt default, so skipping it loses nothing: enableAdBrowse 0 is not written
        // and parses back as 0.
        if (paramAdBrowseInfo.enableAdBrowse != 0) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 253), paramAdBrowseInfo.enableAdBrowse);
        }
        if (paramAdBrowseInfo.adBrowseDuration != 0) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 253), paramAdBrowseInfo.adBrowseDuration);
        }
        String rewardDescription = paramAdBrowseInfo.rewardDescription;
        if ((rewardDescription != null) && (!rewardDescription.equals(""))) {
            JsonUtils.putValue(localJSONObject, StringDecryptor.decryptString(new byte[]{}, 174), paramAdBrowseInfo.rewardDescription);
        }
        return localJSONObject;
    }
}
