/*
 * Converts the load statistics of an ImageLoaderInfo, three integer counts and a double duration,
 * to and from a JSONObject. parseJson and toJson cast the model and delegate to a and b, and b
 * writes only values that differ from zero.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class fi implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        a((com.kwad.sdk.core.imageloader.ImageLoaderInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return b((com.kwad.sdk.core.imageloader.ImageLoaderInfo) model, json);
    }

    private static void a(com.kwad.sdk.core.imageloader.ImageLoaderInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each count is read on its own with optInt and is 0 when missing; the counts are not
        // checked against one another.
        info.totalCount = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 238));
        info.failedCount = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 131));
        info.successCount = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 126));
        // optDouble without a fallback returns NaN, not 0, when the key is missing or not a
        // number.
        info.duration = json.optDouble(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 126));
    }

    private static JSONObject b(com.kwad.sdk.core.imageloader.ImageLoaderInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.totalCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 62), info.totalCount);
        }
        if (info.failedCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 35), info.failedCount);
        }
        if (info.successCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 249), info.successCount);
        }
        // NaN != 0.0 is true, so a duration read as NaN from a missing key is not skipped here and
        // is passed on to putValue.
        if (info.duration != 0.0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 77), info.duration);
        }
        return json;
    }
}
