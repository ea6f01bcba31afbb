package com.kwad.sdk.report;

import org.json.JSONObject;

/** Stand-in for the report module's JSON model interface (not in the sources): a model writes itself and may read itself. */
public interface JsonConvertible {
    JSONObject toJson();

    default void parseJson(JSONObject json) {
    }
}
