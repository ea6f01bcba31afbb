/*
 * Carries one string of playable extra data between a PlayableExtraData model and a JSONObject.
 * parseJson and toJson cast the generic model and delegate to the static reader and writer below.
 */
package com.kwad.sdk.core.json.parser;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class PlayableExtraDataConverter implements com.kwad.sdk.core.JsonParser {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        readFromJson((com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableExtraData) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return writeToJson((com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableExtraData) model, json);
    }

    private static void readFromJson(com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableExtraData playableExtraData, org.json.JSONObject json) {
        if (json == null) {
        } else {
            // A JSON null arrives from optString as the text "null" and is turned into an empty
            // string here. A missing key gives "" directly.
            playableExtraData.playableExtraData = json.optString(StringDecryptor.decryptString(new byte[]{}, 62));
            if (JSONObject.NULL.toString().equals(playableExtraData.playableExtraData)) {
                playableExtraData.playableExtraData = "";
            }
        }
    }

    private static org.json.JSONObject writeToJson(com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler.PlayableExtraData playableExtraData, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // Null and empty strings are left out, so an empty value and an absent key both read back
        // as "".
        if (playableExtraData.playableExtraData != null && !playableExtraData.playableExtraData.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 162), playableExtraData.playableExtraData);
        }
        return json;
    }
}
