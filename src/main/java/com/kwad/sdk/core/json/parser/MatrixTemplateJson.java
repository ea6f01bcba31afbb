/*
 * Serializes an AdMatrixInfo.MatrixTemplate: its template URL, version text, numeric version code
 * and checksum text. parseJson and toJson cast the model and delegate to readFrom and writeTo, and
 * each key comes from StringDecryptor or NativeDecoder at call time. Absent or JSON-null strings
 * are read as empty, and empty strings are not written back, so a partly filled template makes the
 * round trip without gaining keys.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class MatrixTemplateJson implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFrom((AdMatrixInfo.MatrixTemplate) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTo((AdMatrixInfo.MatrixTemplate) model, jsonObject);
    }

    private static void readFrom(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each string field gets the same mapping of "null" to empty, because optString returns
        // the text "null" for a JSON null value.
        matrixTemplate.templateUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateUrl)) {
            matrixTemplate.templateUrl = "";
        }
        matrixTemplate.templateVersion = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateVersion)) {
            matrixTemplate.templateVersion = "";
        }
        // The version code is the only numeric field and is read as a long; a missing or
        // non-numeric value yields 0.
        matrixTemplate.templateVersionCode = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 109));
        matrixTemplate.templateMd5 = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 188));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateMd5)) {
            matrixTemplate.templateMd5 = "";
        }
    }

    /**
     * Writes into the supplied object, or into a new one when it is null. For example, a template
     * with only a templateVersionCode of 7 produces a single key holding 7.
     */
    private static JSONObject writeTo(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String templateUrl = matrixTemplate.templateUrl;
        if (templateUrl != null && !templateUrl.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 157), matrixTemplate.templateUrl);
        }
        String templateVersion = matrixTemplate.templateVersion;
        if (templateVersion != null && !templateVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 113), matrixTemplate.templateVersion);
        }
        // 0 is what optLong gives for a missing value, so it is skipped just like an absent value.
        if (matrixTemplate.templateVersionCode != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 70), matrixTemplate.templateVersionCode);
        }
        String templateMd5 = matrixTemplate.templateMd5;
        // A null or empty checksum is omitted, in the same way as the URL and version strings
        // above.
        if (templateMd5 != null && !templateMd5.equals("")) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 229), matrixTemplate.templateMd5);
        }
        return jsonObject;
    }
}
