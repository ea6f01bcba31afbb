package com.kwad.sdk.core;

import org.json.JSONObject;

/** Stand-in for the SDK's JSON parser interface: one parser per model class fills it and writes it. */
public interface JsonParser {
    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}
