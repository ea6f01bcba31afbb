/*
 * Maps AdMatrixInfo.FullScreenInfo's single nested interactionInfo model to and from JSON. The
 * nested content is handled by AdInteractionInfo's own parseJson when reading and by
 * JsonUtils.putModel when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class FullScreenInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        fillFromJson((AdMatrixInfo.FullScreenInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        return buildJson((AdMatrixInfo.FullScreenInfo) obj, json);
    }

    private static void fillFromJson(AdMatrixInfo.FullScreenInfo target, JSONObject json) {
        if (json == null) {
            return;
        }
        // Whenever json is non-null, a fresh AdInteractionInfo replaces the earlier one. This
        // happens even when the nested key is missing, in which case optJSONObject passes null to
        // parseJson.
        target.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        target.interactionInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 134)));
    }

    private static JSONObject buildJson(AdMatrixInfo.FullScreenInfo target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // There is no null check here, so what a null interactionInfo produces is left to
        // putModel.
        com.kwad.sdk.utils.JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 112), target.interactionInfo);
        return json;
    }
}
