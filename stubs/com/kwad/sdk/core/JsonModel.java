package com.kwad.sdk.core;

import org.json.JSONObject;

/** Stand-in for the SDK's JSON model interface: a model fills itself from JSON and writes itself back. */
public interface JsonModel {
    void parseJson(JSONObject json);

    JSONObject toJson();
}
