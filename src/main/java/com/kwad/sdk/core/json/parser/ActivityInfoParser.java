/*
 * Converts an ActivityInfo model to and from a JSONObject holding two integer fields, actTypeId
 * and sceneTypeId. parseJson and toJson cast the generic JsonModel and hand it to static helpers.
 * Each key name is computed at runtime by a decode call that takes an empty byte array and an
 * index.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ActivityInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // Any model that is not an ActivityInfo makes this cast throw ClassCastException.
        readFields((ActivityInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeFields((ActivityInfo) model, jsonObject);
    }

    private static void readFields(ActivityInfo object, JSONObject jsonObject) {
        // A null object leaves both fields of the model as they were.
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, so a missing field reads as 0.
        object.actTypeId = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 209));
        object.sceneTypeId = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 219));
    }

    private static JSONObject writeFields(ActivityInfo object, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is treated as unset: a model with actTypeId 0 writes no key for it.
        if (object.actTypeId != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 106), object.actTypeId);
        }
        if (object.sceneTypeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 214), object.sceneTypeId);
        }
        return jsonObject;
    }
}
