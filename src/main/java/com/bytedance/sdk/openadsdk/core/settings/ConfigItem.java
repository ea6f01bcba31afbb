/*
 * Holds one settings entry parsed from JSON: a name, an enabled flag, a timestamp, an extras
 * object and an auto-start flag. parse always returns an item, using defaults when the JSON is
 * null or fields are missing, and toString writes the fields back as a JSON string. Two defaults
 * come from the static fields of DefaultValues as they stand when the item is created.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ConfigItem {
    /**
     * Read from DefaultValues.defaultEnabled at construction, so a change to that static field
     * affects only items created afterwards.
     */
    private boolean autoStart = DefaultValues.defaultEnabled;
    private boolean enabled;
    private JSONObject extras;
    private String name;
    private long timestamp = 0;

    public static ConfigItem parse(JSONObject json) {
        // With null JSON the item keeps name null, enabled false, timestamp 0, extras null and the
        // default auto-start.
        ConfigItem configItem = new ConfigItem();
        if (json != null) {
            configItem.setName(json.optString(NativeDecoder.decodeString(new byte[0], 5)));
            configItem.enabled = json.optBoolean(StringDecryptor.decryptString(new byte[0], 130), false);
            // A missing timestamp falls back to DefaultValues.defaultCount widened to long, which
            // is 0 unless it has been changed.
            configItem.timestamp = json.optLong(NativeDecoder.decodeString(new byte[0], 137), DefaultValues.defaultCount);
            // Null when the field is absent or is not an object.
            configItem.extras = json.optJSONObject(NativeDecoder.decodeString(new byte[0], 180));
            // This second setName replaces the name read above, so the final name comes from this
            // lookup; an absent key gives an empty string.
            configItem.setName(json.optString(StringDecryptor.decryptString(new byte[0], 143)));
            configItem.autoStart = json.optBoolean(NativeDecoder.decodeString(new byte[0], 27), DefaultValues.defaultEnabled);
        }
        return configItem;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeDecoder.decodeString(new byte[0], 219), this.name);
            json.put(StringDecryptor.decryptString(new byte[0], 71), this.enabled);
            json.put(NativeDecoder.decodeString(new byte[0], 255), this.timestamp);
            json.put(StringDecryptor.decryptString(new byte[0], 226), this.extras);
            json.put(StringDecryptor.decryptString(new byte[]{79, 86, 99, 56, 82, 82, 74, 78, 79, 101, 97, 106, 118, 100, 65, 113, 68, 105, 48, 115, 48, 65, 61, 61, 10}, 122), this.autoStart);
        } catch (Exception e) {
            // The error is logged and the JSON built up to that point is still returned.
            Logger2.logException(StringDecryptor.decryptString(new byte[0], 171), e);
        }
        return json.toString();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
