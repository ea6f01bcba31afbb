/*
 * Maps the three string fields of AdInfo.SmallAppJumpInfo to and from a JSONObject. Each
 * JsonParser method casts the JsonModel and passes it to a private static overload. Parsing turns
 * absent keys and JSON nulls into empty strings. Serializing writes only non-empty values, so
 * parsing that output gives the same fields back.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SmallAppJumpInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdInfo.SmallAppJumpInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.SmallAppJumpInfo) model, json);
    }

    private static void parseJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        // A null object leaves all three fields at their previous values.
        if (json == null) {
            return;
        }
        smallAppJumpInfo.smallAppJumpUrl = json.optString(NativeDecoder.decodeString(new byte[]{}, 42));
        // optString turns a JSON null into the text "null", so this check maps it to an empty
        // string; a real string value "null" is emptied the same way.
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.smallAppJumpUrl)) {
            smallAppJumpInfo.smallAppJumpUrl = "";
        }
        smallAppJumpInfo.originId = json.optString(StringDecryptor.decryptString(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.originId)) {
            smallAppJumpInfo.originId = "";
        }
        smallAppJumpInfo.mediaSmallAppId = json.optString(NativeDecoder.decodeString(new byte[]{}, 166));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.mediaSmallAppId)) {
            smallAppJumpInfo.mediaSmallAppId = "";
        }
    }

    private static JSONObject toJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String jumpUrl = smallAppJumpInfo.smallAppJumpUrl;
        // Null and empty values get no key. On the next parse, optString's empty default restores
        // them as "".
        if (jumpUrl != null && !jumpUrl.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 108), smallAppJumpInfo.smallAppJumpUrl);
        }
        String originId = smallAppJumpInfo.originId;
        if (originId != null && !originId.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 138), smallAppJumpInfo.originId);
        }
        String mediaSmallAppId = smallAppJumpInfo.mediaSmallAppId;
        if (mediaSmallAppId != null && !mediaSmallAppId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 174), smallAppJumpInfo.mediaSmallAppId);
        }
        return json;
    }
}
