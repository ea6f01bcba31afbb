// Stand-in for the ad SDK's config item base (not in the sources): one named setting with a default; it joins
// ConfigManager when made, takes its value from the server JSON, and keeps it in SharedPreferences.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.config.ConfigManager;

import org.json.JSONObject;

public abstract class ConfigItem<T> {
    private final String key;
    private final T defaultValue;
    private T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        ConfigManager.register(this);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void readFromJson(JSONObject json);

    public abstract void saveToEditor(SharedPreferences.Editor editor);

    public abstract void loadFromPreferences(SharedPreferences prefs);
}
