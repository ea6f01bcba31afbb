// Stand-in for the ad SDK's float config item (not in the sources).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    public Float getFloatValue() {
        return getValue();
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : (float) json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putFloat(getKey(), getValue());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        setValue(prefs.getFloat(getKey(), getDefaultValue()));
    }
}
