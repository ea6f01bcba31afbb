// Stand-in for the ad SDK's JSON-object config item (not in the sources); kept in SharedPreferences as a string.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigItem extends ConfigItem<JSONObject> {
    public JsonConfigItem(String key, JSONObject defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        JSONObject value = json == null ? null : json.optJSONObject(getKey());
        setValue(value != null ? value : getDefaultValue());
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
            setValue(text == null ? getDefaultValue() : new JSONObject(text));
        } catch (JSONException e) {
            setValue(getDefaultValue());
        }
    }
}
