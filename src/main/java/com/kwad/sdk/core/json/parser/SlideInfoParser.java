/*
 * Converts an AdMatrixInfo.SlideInfo to and from a JSONObject holding its angle list. The public
 * JsonParser methods cast the generic model and pass it to private static overloads: parseJson
 * rebuilds the list from a JSON array, and toJson writes the list back through JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlideInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.SlideInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SlideInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject json) {
        // A null object returns early and keeps the current list.
        if (json == null) {
            return;
        }
        // The list is replaced before the array lookup, so a missing key leaves an empty list
        // instead of earlier entries.
        slideInfo.angle = new ArrayList<>();
        JSONArray angleArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 229));
        if (angleArray != null) {
            for (int i = 0; i < angleArray.length(); i++) {
                // The cast throws ClassCastException for any element that is not an Integer, such
                // as a Long or a String.
                slideInfo.angle.add((Integer) angleArray.opt(i));
            }
        }
    }

    private static JSONObject toJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 246), slideInfo.angle);
        return json;
    }
}
