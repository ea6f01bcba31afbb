/*
 * Maps the style id, type text and hide flag of an AdMatrixInfo.MatrixTag to and from JSON. The
 * cast in each JsonParser method selects the model, and readFrom and writeTo do the field work,
 * with keys built by StringDecryptor or NativeDecoder.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class MatrixTagJson implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFrom((AdMatrixInfo.MatrixTag) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTo((AdMatrixInfo.MatrixTag) model, jsonObject);
    }

    private static void readFrom(AdMatrixInfo.MatrixTag matrixTag, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        matrixTag.styleId = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 148));
        matrixTag.type = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(matrixTag.type)) {
            matrixTag.type = "";
        }
        // optBoolean gives false when the key is missing or cannot be converted, so isHide
        // defaults to false.
        matrixTag.isHide = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 147));
    }

    /**
     * Adds to the given object, or to a new one when it is null. A styleId of 0, a null or empty
     * type, and a false isHide are all left out.
     */
    private static JSONObject writeTo(AdMatrixInfo.MatrixTag matrixTag, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 208), matrixTag.styleId);
        }
        String type = matrixTag.type;
        if (type != null && !type.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 155), matrixTag.type);
        }
        // Only true is written, so false and absent read back the same.
        if (matrixTag.isHide) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 239), matrixTag.isHide);
        }
        return jsonObject;
    }
}
