/*
 * Parses a JSON string into two flags, enabled (default false) and sync (default true), and
 * toString writes them back. A null or empty string or invalid JSON leaves the defaults.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class SwitchConfig {
    public boolean enabled = false;
    public boolean sync = true;

    public static SwitchConfig parse(String config) {
        SwitchConfig switchConfig = new SwitchConfig();
        if (TextUtils.isEmpty(config)) {
            return switchConfig;
        }
        try {
            JSONObject json = new JSONObject(config);
            switchConfig.enabled = json.optBoolean(StringDecryptor.decryptString(new byte[0], 87), false);
            // Unlike enabled, sync is true when the field is missing.
            switchConfig.sync = json.optBoolean(StringDecryptor.decryptString(new byte[0], 244), true);
        } catch (Throwable t) {
        }
        return switchConfig;
    }

    @Override
    @NonNull
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put(NativeDecoder.decodeString(new byte[0], 89), this.enabled);
            json.put(NativeDecoder.decodeString(new byte[0], 22), this.sync);
            return json.toString();
        } catch (Throwable t) {
            // Returns an empty string on failure, which keeps the @NonNull contract.
            return "";
        }
    }
}
