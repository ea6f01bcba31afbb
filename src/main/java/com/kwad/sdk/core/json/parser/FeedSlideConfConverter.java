/*
 * Maps FeedSlideConf's two int range fields to and from JSON. Parsing uses optInt, so absent or
 * non-numeric values become 0. Building writes each range only when it is nonzero.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.FeedSlideConf;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class FeedSlideConfConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((FeedSlideConf) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((FeedSlideConf) obj, json);
    }

    private static void fillFromJson(FeedSlideConf target, JSONObject json) {
        // A null source leaves both ranges unchanged rather than resetting them to 0.
        if (json == null) {
            return;
        }
        target.maxRange = json.optInt(NativeDecoder.decodeString(new byte[]{}, 29));
        target.minRange = json.optInt(NativeDecoder.decodeString(new byte[]{}, 215));
    }

    private static JSONObject buildJson(FeedSlideConf target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A range of 0 adds no key. If both are 0, the result is an empty new object, or the
        // caller's object left as it was.
        if (target.maxRange != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 131), target.maxRange);
        }
        if (target.minRange != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 224), target.minRange);
        }
        return json;
    }
}
