// Stand-in for the ad SDK's config item `i` (not in the sources): holds the IDC (server-room) config model. Its key is
// hidden inside the SDK class: none here, so it keeps its default (an empty model).
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.network.idc.model.IdcConfigData;

import org.json.JSONObject;

public class i extends ConfigItem<IdcConfigData> {
    public i() {
        super("", new IdcConfigData());
    }

    @Override
    public void readFromJson(JSONObject json) {
        JSONObject object = json == null ? null : json.optJSONObject(getKey());
        if (object == null) {
            setValue(getDefaultValue());
            return;
        }
        IdcConfigData value = new IdcConfigData();
        value.parseJson(object);
        setValue(value);
    }

    @Override
    public void saveToEditor(SharedPreferences.Editor editor) {
    }

    @Override
    public void loadFromPreferences(SharedPreferences prefs) {
    }
}
