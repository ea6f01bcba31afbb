// Stand-in for the ad SDK's obfuscated config item `l` (not in the sources): an item holding a JSON object of named values; getValue(name) answers the one under that name, or null.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class l<T> extends ConfigItem<JSONObject> {
    public l(String key) {
        super(key, null);
    }

    @SuppressWarnings("unchecked")
    public T getValue(String name) {
        JSONObject value = getValue();
        Object item = value == null ? null : value.opt(name);
        return item == null || item == JSONObject.NULL ? null : (T) item;
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? null : json.optJSONObject(getKey()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        JSONObject value = getValue();
        editor.putString(getKey(), value == null ? null : value.toString());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        String text = prefs.getString(getKey(), null);
        try {
            setValue(text == null ? null : new JSONObject(text));
        } catch (JSONException e) {
            setValue(null);
        }
    }
}
