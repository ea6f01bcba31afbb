/*
 * Maps an AdMatrixInfo.SplashActionBarInfo, a title plus a nested DownloadTexts model, to and from
 * a JSONObject. The JsonParser methods cast the model and pass it to private static overloads. The
 * title is handled inline, while the nested object is passed to the DownloadTexts model's own
 * parseJson and to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class SplashActionBarInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.SplashActionBarInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashActionBarInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashActionBarInfo.title = json.optString(StringDecryptor.decryptString(new byte[]{}, 10));
        // optString turns a JSON null into "null"; this maps it back to an empty title.
        if (JSONObject.NULL.toString().equals(splashActionBarInfo.title)) {
            splashActionBarInfo.title = "";
        }
        // A fresh DownloadTexts is created on every parse of a non-null object, whether or not the
        // nested key exists, so the field is never left null or stale after a parse.
        splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashActionBarInfo.downloadTexts.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 245)));
    }

    private static JSONObject toJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = splashActionBarInfo.title;
        // An empty or null title adds no key. Parsing reads the missing key back as "".
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 197), splashActionBarInfo.title);
        }
        // The nested model is handed to putJsonModel with no null or empty check at this level.
        JsonUtils.putJsonModel(json, StringDecryptor.decryptString(new byte[]{}, 186), splashActionBarInfo.downloadTexts);
        return json;
    }
}
