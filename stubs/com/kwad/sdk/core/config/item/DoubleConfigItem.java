// Stand-in for the ad SDK's double config item (not in the sources); kept in SharedPreferences as a string.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, Double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putString(getKey(), String.valueOf(getValue()));
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        try {
            setValue(Double.parseDouble(prefs.getString(getKey(), String.valueOf(getDefaultValue()))));
        } catch (NumberFormatException e) {
            setValue(getDefaultValue());
        }
    }
}
