/*
 * Converts an AutoCloseController.CloseEvent to and from a JSONObject using two int fields, type
 * and remaining. The JsonModel overloads cast and delegate to private static helpers. The helpers
 * read with optInt and write only non-zero values. Because optInt defaults to 0, an omitted field
 * reads back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.jsbridge.AutoCloseController;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageStatsJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        parseJson((AutoCloseController.CloseEvent) paramJsonModel, paramJSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return toJson((AutoCloseController.CloseEvent) paramJsonModel, paramJSONObject);
    }

    private static void parseJson(AutoCloseController.CloseEvent paramPageStatsInfo, JSONObject paramJSONObject) {
        // With a null object, type and remaining keep their current values.
        if (paramJSONObject == null) {
            return;
        }
        paramPageStatsInfo.type = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 141));
        paramPageStatsInfo.remaining = paramJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 34));
    }

    private static JSONObject toJson(AutoCloseController.CloseEvent paramPageStatsInfo, JSONObject paramJSONObject) {
        // The given object is filled in and returned; a new one is created only when the argument
        // is null.
        JSONObject localJSONObject = paramJSONObject;
        if (paramJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        // A 0 value is skipped. For example, remaining 0 writes nothing and parses back as 0.
        if (paramPageStatsInfo.type != 0) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 214), paramPageStatsInfo.type);
        }
        if (paramPageStatsInfo.remaining != 0) {
            JsonUtils.putValue(localJSONObject, NativeDecoder.decodeString(new byte[]{}, 215), paramPageStatsInfo.remaining);
        }
        return localJSONObject;
    }
}
