package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the SDK's JSON helpers: put values and models into JSON objects and arrays. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            if (value instanceof JsonModel) {
                value = ((JsonModel) value).toJson();
            } else if (value instanceof List) {
                value = toJsonArray((List<?>) value);
            }
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, int value) {
        putValue(json, key, (Object) value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        putValue(json, key, (Object) value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        putValue(json, key, (Object) value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        putValue(json, key, (Object) value);
    }

    public static void putModel(JSONObject json, String key, Object model) {
        if (model != null) {
            putValue(json, key, model);
        }
    }

    public static void putJsonModel(JSONObject json, String key, Object model) {
        putModel(json, key, model);
    }

    public static void addToArray(JSONArray array, Object value) {
        if (array != null && value != null) {
            array.put(value instanceof JsonModel ? ((JsonModel) value).toJson() : value);
        }
    }

    public static JSONArray toJsonArray(List<?> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Object item : list) {
                addToArray(array, item);
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T extends JsonModel> T fromJson(String json, com.kwad.sdk.core.ConfigProvider provider) {
        if (json == null || json.isEmpty() || provider == null) {
            return null;
        }
        try {
            T model = (T) provider.create();
            model.parseJson(new JSONObject(json));
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
