/*
 * Converts ABParams to and from JSON for the JsonParser interface; parseJson and toJson cast the
 * generic model and delegate to parse and serialize. Parsing reads five values, each under a key
 * produced by a decoder call at runtime, and uses defaults for any that are missing. Serializing
 * writes only the values that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ABParamsParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if a model of another type is passed.
        parse((ABParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((ABParams) model, json);
    }

    private static void parse(ABParams modelIn, JSONObject jsonLeft) {
        ABParams model = modelIn;
        // A null object leaves every field of the model as it was.
        if (jsonLeft == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric.
        model.videoBlackAreaClick = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 70));
        model.videoBlackAreaNewStyle = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 187));
        model.drawActionBarTimes = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 69));
        // optString turns a JSON null into the text "null", and this maps it back to empty. A real
        // string value "null" is caught as well.
        if (JSONObject.NULL.toString().equals(model.drawActionBarTimes)) {
            model.drawActionBarTimes = "";
        }
        model.showVideoAtH5 = jsonLeft.optInt(NativeDecoder.decode(new byte[]{}, 104));
        model.playableStyle = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 16));
    }

    private static JSONObject serialize(ABParams modelIn, JSONObject returnValue) {
        ABParams model = modelIn;
        JSONObject json = returnValue;
        // With no target supplied, a fresh object is built; otherwise keys are added to the
        // caller's object, which is also returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero, null and empty values are left out, so parsing the output restores the same
        // defaults.
        if (model.videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 1), model.videoBlackAreaClick);
        }
        if (model.videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 223), model.videoBlackAreaNewStyle);
        }
        if (model.drawActionBarTimes != null && !model.drawActionBarTimes.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 140), model.drawActionBarTimes);
        }
        if (model.showVideoAtH5 != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 82), model.showVideoAtH5);
        }
        if (model.playableStyle != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 166), model.playableStyle);
        }
        return json;
    }

}
