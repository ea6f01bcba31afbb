/*
 * Maps AdLabelImpl to and from JSON through the JsonParser interface, with parseJson and toJson
 * casting the model and handing off to parse and serialize. parse reads two ints, five strings and
 * one long, each under a key produced by a decoder call, and turns JSON nulls in the strings into
 * empty text. serialize works the other way but skips any field still at its default, so zero
 * numbers and null or empty strings never appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLabelParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parse((AdLabelImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((AdLabelImpl) model, json);
    }

    private static void parse(AdLabelImpl modelIn, JSONObject jsonLeft) {
        AdLabelImpl model = modelIn;
        // Returning on null input keeps whatever values the model already had.
        if (jsonLeft == null) {
            return;
        }
        // Missing or non-numeric entries give 0 for these two ints.
        model.thirdAge = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 205));
        model.thirdGender = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 207));
        model.thirdInterest = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 116));
        // Each string field gets the same treatment: a JSON null, read back as "null", is stored
        // as empty so later code sees "" instead of the literal word.
        if (JSONObject.NULL.toString().equals(model.thirdInterest)) {
            model.thirdInterest = "";
        }
        model.prevTitle = jsonLeft.optString(StringDecryptor.decrypt(new byte[]{}, 155));
        if (JSONObject.NULL.toString().equals(model.prevTitle)) {
            model.prevTitle = "";
        }
        model.postTitle = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(model.postTitle)) {
            model.postTitle = "";
        }
        model.historyTitle = jsonLeft.optString(StringDecryptor.decrypt(new byte[]{}, 78));
        if (JSONObject.NULL.toString().equals(model.historyTitle)) {
            model.historyTitle = "";
        }
        model.channel = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(model.channel)) {
            model.channel = "";
        }
        // optLong returns 0 when the key is absent, which matches the zero check in serialize.
        model.cpmBidFloor = jsonLeft.optLong(StringDecryptor.decrypt(new byte[]{}, 29));
    }

    private static JSONObject serialize(AdLabelImpl modelIn, JSONObject returnValue) {
        AdLabelImpl model = modelIn;
        JSONObject json = returnValue;
        // Writes into the caller's object when one is given, so keys already there are kept unless
        // overwritten.
        if (json == null) {
            json = new JSONObject();
        }
        // Each field below is written only when set. For example, thirdAge 0 produces no entry,
        // while 25 is written under its key.
        if (model.thirdAge != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 190), model.thirdAge);
        }
        if (model.thirdGender != 0) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 168), model.thirdGender);
        }
        if (model.thirdInterest != null && !model.thirdInterest.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 185), model.thirdInterest);
        }
        if (model.prevTitle != null && !model.prevTitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 205), model.prevTitle);
        }
        if (model.postTitle != null && !model.postTitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 130), model.postTitle);
        }
        if (model.historyTitle != null && !model.historyTitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 119), model.historyTitle);
        }
        if (model.channel != null && !model.channel.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 245), model.channel);
        }
        // A zero bid floor is left out, like the other defaults.
        if (model.cpmBidFloor != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 157), model.cpmBidFloor);
        }
        return json;
    }

}
