// Stand-in for the ad SDK's obfuscated config item `s` (not in the sources): a list-of-strings item (a JSON array of strings); kept in SharedPreferences as the array's text.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class s extends ConfigItem<List<String>> {
    public s(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    public List<String> getStringList() {
        List<String> value = getValue();
        return value != null ? value : new ArrayList<String>(0);
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            list.add(array.optString(index));
        }
        return list;
    }

    @Override
    public void readFromJson(JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray(getKey());
        setValue(array != null ? toList(array) : getDefaultValue());
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        List<String> value = getValue();
        editor.putString(getKey(), value == null ? null : new JSONArray(value).toString());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        String text = prefs.getString(getKey(), null);
        try {
            setValue(text == null ? getDefaultValue() : toList(new JSONArray(text)));
        } catch (JSONException e) {
            setValue(getDefaultValue());
        }
    }
}
