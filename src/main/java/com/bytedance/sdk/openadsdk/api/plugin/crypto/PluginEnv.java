/*
 * Decides whether the runtime counts as restricted by loading a small rule list once into a static
 * cache and checking the device's supported ABIs. isRestrictedDevice combines the two checks:
 * exactly one matching rule and no ABI containing a decoded marker.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import app.common.text.StringDecryptor;

import org.json.JSONArray;

public class PluginEnv {
    /**
     * Stays null until loadRules parses successfully. A parse failure or an empty guard string
     * leaves it null, so the next call tries again.
     */
    public static String[] rules;

    public static boolean isRestricted() {
        loadRules();
        String[] loaded = rules;
        // True only when exactly one rule is loaded and its lowercase form contains a decoded
        // substring; a null list or any other count gives false.
        return (loaded == null || loaded.length == 0 || loaded.length != 1
                || !loaded[0].toLowerCase().contains(StringDecryptor.decryptString(new byte[]{}, 96))) ? false : true;
    }

    private static void loadRules() {
        if (rules == null) {
            if (TextUtils.isEmpty(StringDecryptor.decryptString(new byte[]{}, 61))) {
                return;
            }
            try {
                // A fixed byte table is decoded here into the JSON array text that holds the
                // rules.
                byte[] encoded = new byte[9];

                encoded[0] = 52;
                encoded[1] = 74;
                encoded[2] = 88;
                encoded[3] = 55;
                encoded[4] = 109;
                encoded[5] = 103;
                encoded[6] = 61;
                encoded[7] = 61;
                encoded[8] = 10;
                String json = StringDecryptor.decryptString(encoded, 87);
                JSONArray array = new JSONArray(json);
                String[] loaded = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    loaded[i] = array.getString(i);
                }
                rules = loaded;
            } catch (Exception e) {
            }
        }
    }

    public static boolean isRestrictedDevice() {
        return isRestricted() && !hasSupportedAbi();
    }

    public static boolean hasSupportedAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Logs the array's default toString, which shows its identity rather than its elements,
        // before scanning.
        DebugLog.log(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 57)).append(abis == null
                ? StringDecryptor.decryptString(new byte[]{}, 35) : abis.toString()).toString());
        if (abis == null) {
            return false;
        }
        // Matches case-insensitively by lowercasing each entry, and skips null or empty entries.
        for (String abi : abis) {
            if (!TextUtils.isEmpty(abi) && abi.toLowerCase().contains(StringDecryptor.decryptString(new byte[]{}, 190))) {
                return true;
            }
        }
        return false;
    }
}
