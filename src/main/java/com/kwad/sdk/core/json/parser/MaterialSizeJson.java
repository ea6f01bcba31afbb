/*
 * Reads and writes the width and height of an AdInfo.MaterialSize as JSON integers. The keys come
 * from the two decoder classes, and zero is treated as absent on output.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class MaterialSizeJson implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFrom((AdInfo.MaterialSize) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTo((AdInfo.MaterialSize) model, jsonObject);
    }

    /**
     * With a null source the size is left unchanged; when the source exists, a missing key yields
     * 0.
     */
    private static void readFrom(AdInfo.MaterialSize materialSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        materialSize.width = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 39));
        materialSize.height = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 139));
    }

    private static JSONObject writeTo(AdInfo.MaterialSize materialSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A width or height of 0 is left out, so a size of 0 by 480 writes only the height key.
        if (materialSize.width != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 222), materialSize.width);
        }
        if (materialSize.height != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 224), materialSize.height);
        }
        return jsonObject;
    }
}
