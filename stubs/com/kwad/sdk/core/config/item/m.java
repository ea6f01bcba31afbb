// Stand-in for the ad SDK's obfuscated config item `m` (not in the sources): an item whose value is read as text (an object in the JSON is kept as its text); the third constructor argument's meaning is hidden and not used.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class m extends ConfigItem<String> {
    public m(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public m(String key, String defaultValue, boolean flag) {
        this(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        Object value = json == null ? null : json.opt(getKey());
        setValue(value == null || value == JSONObject.NULL ? getDefaultValue() : value.toString());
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
