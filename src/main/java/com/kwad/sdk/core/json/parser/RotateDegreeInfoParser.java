/*
 * Maps a rotation degree model, holding a degree and a direction, both ints, to and from a JSON
 * object. Both fields read as 0 when missing, and both are written only when non-zero, so zero
 * values round-trip through an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.RotateDegreeInfo as JSON.
public final class RotateDegreeInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Any model other than AdMatrixInfo.RotateDegreeInfo fails the cast with
        // ClassCastException.
        RotateDegreeInfoParser.parseFromJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RotateDegreeInfoParser.toJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, jsonObject);
    }

    private static void parseFromJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Without fallbacks, a missing or non-numeric value yields 0 for rotateDegree and
        // direction alike.
        rotateDegreeInfo.rotateDegree = jSONObject.optInt(StringDecryptor.decrypt(new byte[]{}, 80));
        rotateDegreeInfo.direction = jSONObject.optInt(NativeDecoder.decode(new byte[]{}, 73));
    }

    private static JSONObject toJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A degree of 0 adds no key. For example, 90 is written and read back as 90, while 0 is
        // omitted and read back as 0.
        if (rotateDegreeInfo.rotateDegree != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 125), rotateDegreeInfo.rotateDegree);
        }
        if (rotateDegreeInfo.direction != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 245), rotateDegreeInfo.direction);
        }
        return jSONObject;
    }
}
