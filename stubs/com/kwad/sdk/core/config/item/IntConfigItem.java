// Stand-in for the ad SDK's int config item (not in the sources).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }

    public Integer getIntValue() {
        return getValue();
    }

    public boolean isEnabled() {
        return getValue() > 0;
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optInt(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putInt(getKey(), getValue());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        setValue(prefs.getInt(getKey(), getDefaultValue()));
    }
}
