// Stand-in for the ad SDK's boolean config item (not in the sources).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    public boolean getBooleanValue() {
        return getValue();
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putBoolean(getKey(), getValue());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        setValue(prefs.getBoolean(getKey(), getDefaultValue()));
    }
}
