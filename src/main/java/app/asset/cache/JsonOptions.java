package app.asset.cache;

import org.json.JSONObject;

/** Typed reads of a JSON object's fields, with a default where the field is missing or null. */
public class JsonOptions {
    protected JsonOptions() {
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        return json == null || json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        return json == null || json.isNull(key) ? defaultValue : json.optInt(key, defaultValue);
    }
}
