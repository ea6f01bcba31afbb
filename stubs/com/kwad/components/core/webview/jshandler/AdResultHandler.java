// Stand-in for the ad SDK's ad-result JS handler types (not in the sources): the payload that carries an ad response
// to a web page, written as the response's JSON.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdResultData;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResultHandler {
    private AdResultHandler() {
    }

    public static final class Payload implements JsonModel {
        private final AdResultData adResultData;

        public Payload(AdResultData adResultData) {
            this.adResultData = adResultData;
        }

        @Override
        public void parseJson(JSONObject json) {
        }

        @Override
        public JSONObject toJson() {
            String json = adResultData == null ? null : adResultData.getResponseJson();
            try {
                return json == null ? new JSONObject() : new JSONObject(json);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }
}
