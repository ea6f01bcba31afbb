package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.response.base.BaseResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's config item h (not in the sources): holds the model h.a (two strings its JSON parser fh reads and
 * writes), answered as the IMEI and OAID in field order. Its key is hidden inside the SDK class: none here, so it keeps
 * its default (no model) and the getters answer "".
 */
public class h extends ConfigItem<h.a> {

    public h() {
        super("", null);
    }

    public String getImei() {
        a value = getValue();
        return value == null || value.azf == null ? "" : value.azf;
    }

    public String getOaid() {
        a value = getValue();
        return value == null || value.azg == null ? "" : value.azg;
    }

    @Override
    public void readFromJson(JSONObject json) {
        JSONObject object = json == null ? null : json.optJSONObject(getKey());
        if (object == null) {
            setValue(null);
            return;
        }
        a value = new a();
        value.parseJson(object);
        setValue(value);
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
        a value = getValue();
        editor.putString(getKey(), value == null ? null : value.toJson().toString());
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
        String text = prefs.getString(getKey(), null);
        if (text == null) {
            setValue(null);
            return;
        }
        try {
            readFromJson(new JSONObject().put(getKey(), new JSONObject(text)));
        } catch (JSONException e) {
            setValue(null);
        }
    }

    public static class a extends BaseResponseModel {
        public String azf;
        public String azg;
    }
}
