// Stand-in for the ad SDK's obfuscated config item `n` (not in the sources): an item holding a JSON object of named int switches; a name it lacks reads 0.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class n extends ConfigItem<JSONObject> {
    public n(String key) {
        super(key, null);
    }

    public int getIntForKey(String name) {
        JSONObject value = getValue();
        return value == null ? 0 : value.optInt(name, 0);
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
