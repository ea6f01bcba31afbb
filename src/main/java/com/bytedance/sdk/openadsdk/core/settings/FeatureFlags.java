/*
 * Parses a JSON string into five boolean feature flags, and toString serializes them back. Each
 * flag defaults to false. On a parse error the flags already read stay set and the rest keep their
 * defaults. When the directory flag is true, parsing also creates the native library directory as
 * a side effect.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.util.NativeLibraryLoader;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class FeatureFlags {
    public boolean cacheEnabled = false;
    public boolean debugMode = false;
    private boolean dirCreated = false;
    public boolean logEnabled = false;
    public boolean preloadEnabled = false;

    public static FeatureFlags parse(String config) {
        FeatureFlags featureFlags = new FeatureFlags();
        // A null or empty config gives all flags false.
        if (TextUtils.isEmpty(config)) {
            return featureFlags;
        }
        try {
            JSONObject json = new JSONObject(config);
            featureFlags.debugMode = json.optBoolean(NativeDecoder.decodeString(new byte[0], 234), false);
            featureFlags.logEnabled = json.optBoolean(StringDecryptor.decryptString(new byte[0], 0), false);
            featureFlags.cacheEnabled = json.optBoolean(StringDecryptor.decryptString(new byte[0], 27), false);
            featureFlags.preloadEnabled = json.optBoolean(StringDecryptor.decryptString(new byte[0], 220), false);
            featureFlags.dirCreated = json.optBoolean(StringDecryptor.decryptString(new byte[0], 190), false);
            if (featureFlags.dirCreated) {
                // Runs on every parse that sets the flag; the result of mkdirs is ignored.
                NativeLibraryLoader.getLibraryDir().mkdirs();
            }
        } catch (Throwable t) {
        }
        // Errors are swallowed, including invalid JSON and failures while creating the directory,
        // so parse never throws.
        return featureFlags;
    }

    @Override
    @NonNull
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put(NativeDecoder.decodeString(new byte[0], 210), this.debugMode);
            json.put(StringDecryptor.decryptString(new byte[0], 15), this.logEnabled);
            json.put(StringDecryptor.decryptString(new byte[0], 108), this.cacheEnabled);
            json.put(StringDecryptor.decryptString(new byte[0], 155), this.preloadEnabled);
            json.put(StringDecryptor.decryptString(new byte[0], 105), this.dirCreated);
            return json.toString();
        } catch (Throwable t) {
            // Returns an empty string on failure rather than null, which keeps the @NonNull
            // contract.
            return "";
        }
    }
}
