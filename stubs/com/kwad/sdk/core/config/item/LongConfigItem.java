// Stand-in for the ad SDK's long config item (not in the sources).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    public Long getLongValue() {
        return getValue();
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optLong(getKey(), getDefaultValue()));
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), getValue());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        setValue(prefs.getLong(getKey(), getDefaultValue()));
    }
}
