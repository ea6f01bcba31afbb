package com.kwad.sdk.core.response.base;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.json.JsonParserRegistry;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's base of its JSON models: parseJson/toJson hand the model to the parser the
 * registry holds for its class (the SDK's annotation processor joins them; here JsonParserRegistry).
 */
public abstract class BaseResponseModel implements JsonModel {
    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JsonParser parser = JsonParserRegistry.parserFor(getClass());
        if (parser != null) {
            parser.parseJson(this, json);
        }
        afterParseJson(json);
    }

    public void afterParseJson(JSONObject json) {
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonParser parser = JsonParserRegistry.parserFor(getClass());
        if (parser != null) {
            parser.toJson(this, json);
        }
        afterToJson(json);
        return json;
    }

    public void afterToJson(JSONObject json) {
    }
}
