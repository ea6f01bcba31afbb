/*
 * Maps a rotation info model to and from a JSON object. It has title and subtitle text, download
 * texts, and three degree models named x, y and z. Reading creates a new instance for each nested
 * model and passes it its own nested JSON object. Writing adds the non-empty text fields and then
 * places the four nested models under their keys. It returns the target object, creating it when
 * null.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

// Reads and writes AdMatrixInfo.RotateInfo as JSON.
public final class RotateInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast requires AdMatrixInfo.RotateInfo, so any other JsonModel throws
        // ClassCastException.
        RotateInfoParser.parseFromJson((AdMatrixInfo.RotateInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return RotateInfoParser.toJson((AdMatrixInfo.RotateInfo) jsonModel, jsonObject);
    }

    /**
     * With a null JSON object nothing is read, and the nested models keep whatever instances they
     * held before.
     */
    private static void parseFromJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rotateInfo.title = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 153));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
            rotateInfo.title = "";
        }
        rotateInfo.subTitle = jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
            rotateInfo.subTitle = "";
        }
        // The DownloadTexts instance is replaced on every read, even when its key is absent. It
        // then receives null from optJSONObject for a missing or non-object value.
        rotateInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        rotateInfo.downloadTexts.parseJson(jSONObject.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 224)));
        // Each axis gets its own RotateDegreeInfo instance, so x, y and z never share state.
        rotateInfo.x = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.x.parseJson(jSONObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 82)));
        rotateInfo.y = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.y.parseJson(jSONObject.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 42)));
        rotateInfo.z = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.z.parseJson(jSONObject.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 39)));
    }

    private static JSONObject toJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The title and subtitle are skipped when they are null or empty. Reading the result back
        // restores them as "".
        if (rotateInfo.title != null && !rotateInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 31), rotateInfo.title);
        }
        if (rotateInfo.subTitle != null && !rotateInfo.subTitle.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decode(new byte[]{}, 104), rotateInfo.subTitle);
        }
        // The nested models are written in the same order they are read.
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decode(new byte[]{}, 160), rotateInfo.downloadTexts);
        JsonUtils.putJsonModel(jSONObject, StringDecryptor.decrypt(new byte[]{}, 54), rotateInfo.x);
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decode(new byte[]{}, 139), rotateInfo.y);
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decode(new byte[]{}, 92), rotateInfo.z);
        return jSONObject;
    }
}
