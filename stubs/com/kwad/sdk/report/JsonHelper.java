package com.kwad.sdk.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the report module's JSON helper (not in the sources): puts a value, a model or a list of models under a key. */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        if (value instanceof JsonConvertible) {
            value = ((JsonConvertible) value).toJson();
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item instanceof JsonConvertible ? ((JsonConvertible) item).toJson() : item);
            }
            value = array;
        }
        put(json, key, value);
    }
}
