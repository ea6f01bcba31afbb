/*
 * Moves three long timing fields of an action-bar model to and from a JSONObject. The two
 * interface methods cast the generic JsonModel and hand off to static helpers, so passing any
 * other model type throws ClassCastException. Field keys are not literals but strings returned by
 * decoder calls at each use.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ActionBarJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    private static void parseFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
        // A null object leaves the model untouched, and a missing key reads as 0 because that is
        // the default of optLong.
        if (json != null) {
            actionBarInfo.translateBtnShowTime = json.optLong(StringDecryptor.decryptString(new byte[0], 134));
            actionBarInfo.lightBtnShowTime = json.optLong(StringDecryptor.decryptString(new byte[0], 175));
            actionBarInfo.cardShowTime = json.optLong(NativeDecoder.decodeString(new byte[0], 151));
        }
    }

    private static JSONObject toJsonFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are left out of the output, which loses nothing because parseFields reads an
        // absent key back as 0.
        if (actionBarInfo.translateBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 76), actionBarInfo.translateBtnShowTime);
        }
        if (actionBarInfo.lightBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[0], 101), actionBarInfo.lightBtnShowTime);
        }
        if (actionBarInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[0], 123), actionBarInfo.cardShowTime);
        }
        return json;
    }
}
