// Stand-in for the ad SDK's string config item (not in the sources).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class StringConfigItem extends ConfigItem<String> {
    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optString(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putString(getKey(), getValue());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        setValue(prefs.getString(getKey(), getDefaultValue()));
    }
}
