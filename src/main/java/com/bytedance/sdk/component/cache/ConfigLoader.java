/*
 * Keeps one SdkConfig2 per config id and refreshes it from three sources: a stored string in
 * ConfigStore (loadFromCache), a string in the provider's SharedPreferences (loadFromPrefs), and a
 * server JSON object (applyUpdate). All three pass JSON through parseConfig. The current config is
 * replaced only when parsing returns non-null, so a bad source leaves the previous value in place.
 * applyUpdate also writes the merged JSON back to SharedPreferences and ConfigStore under a shared
 * static lock, or blanks both when the update can't be used.
 */
package com.bytedance.sdk.component.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.info.ConfigStore;
import com.bytedance.sdk.component.network.info.SdkLogger;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置管理
 */
public class ConfigLoader {

    private Context context;
    /**
     * Static, so storage writes from every loader, whatever its config id, are serialized against
     * each other.
     */
    private static final Object LOCK = new Object();
    /**
     * When false, applyUpdate and loadFromPrefs return at once, but loadFromCache still runs.
     */
    private boolean enabled = true;
    /**
     * Set to defaults in the constructor and later replaced only by non-null values, so getConfig
     * never returns null.
     */
    private SdkConfig2 config;
    /**
     * Selects both the ConfigManager provider and the ConfigStore slot used for reads and writes.
     */
    private int configId;

    public ConfigLoader(Context context, boolean enabled, int configId) {
        this.context = context;
        this.enabled = enabled;
        this.configId = configId;
        config = new SdkConfig2();
    }

    /**
     * Returns the live instance, so callers see whichever config was installed last.
     */
    public SdkConfig2 getConfig() {
        return config;
    }

    /**
     * 从缓存加载配置
     */
    public void loadFromCache() {
        try {
            // Reads slot type 1 for this id; an empty or null value is logged and the current
            // config is kept.
            String config = ConfigStore.loadValue(context, 1, configId);
            if (TextUtils.isEmpty(config)) {
                SdkLogger.info(NativeDecoder.decodeString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 162));
                return;
            }
            // Malformed JSON throws here and is only logged below, leaving the current config
            // unchanged.
            JSONObject jsonConfig = new JSONObject(config);
            SdkConfig2 sdkConfig = parseConfig(jsonConfig);
            SdkLogger.info(StringDecryptor.decryptString(new byte[]{}, 27), NativeDecoder.decodeString(new byte[]{}, 48) +
                    (sdkConfig == null ? StringDecryptor.decryptString(new byte[]{}, 229) : sdkConfig.toString()));
            if (sdkConfig != null) {
                this.config = sdkConfig;
            }
        } catch (Throwable e) {
            SdkLogger.info(NativeDecoder.decodeString(new byte[]{}, 63), StringDecryptor.decryptString(new byte[]{}, 200) + e.getMessage());
        }
    }

    /**
     * 更新配置
     */
    public void applyUpdate(JSONObject config) {
        if (!enabled) {
            SdkLogger.info(NativeDecoder.decodeString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 155));
            return;
        }
        // The provider is cleared before anything is parsed, so it stays cleared even when the
        // update later fails.
        ConfigManager.getInstance().getProvider(configId).clear();
        SdkConfig2 sdkConfig = null;
        String savedConfig = null;
        try {
            JSONArray configs = null;
            // The switch is on only for a positive integer; a missing or non-numeric value gives
            // 0, which is off.
            boolean blockedSwitch = config.optInt(StringDecryptor.decryptString(new byte[]{}, 70), 0) > 0;
            configs = config.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 30));
            JSONObject jsonConfig = null;
            if (ConfigManager.getInstance().getProvider(configId).isEnabled() && blockedSwitch && configs != null) {
                ArrayList<JSONObject> blockedConfig = new ArrayList<>();
                for (int i = 0; i < configs.length(); i++) {
                    // Each element must be an object holding a nested object; otherwise this
                    // throws and control jumps to the catch block, which blanks stored config.
                    JSONObject rawData = ((JSONObject) configs.get(i)).getJSONObject(NativeDecoder.decodeString(new byte[]{}, 87));
                    String key = rawData.optString(StringDecryptor.decryptString(new byte[]{}, 12), "");
                    // Only entries whose key field equals one specific value contribute; all
                    // others are skipped.
                    if (key.equals(StringDecryptor.decryptString(new byte[]{}, 232))) {
                        blockedConfig.add(rawData.getJSONObject(NativeDecoder.decodeString(new byte[]{}, 17)));
                    }
                }
                if (!blockedConfig.isEmpty()) {
                    jsonConfig = new JSONObject();
                    // Entries merge in array order, and a key repeated later overwrites the
                    // earlier value, e.g. {"a":"x"} then {"a":"y","b":"z"} gives
                    // {"a":"y","b":"z"}.
                    for (JSONObject object : blockedConfig) {
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            jsonConfig.put(key, object.getString(key));
                        }
                    }
                }
            }

            JSONObject mainConfig = config.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 204));
            JSONObject finalConfig = mainConfig;
            // Four cases: neither object present logs an error and leaves finalConfig null; only
            // merged wraps it in a new object; both adds merged into the main object, changing the
            // input; only main uses it as-is.
            if (mainConfig == null && jsonConfig == null) {
                SdkLogger.error(NativeDecoder.decodeString(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 181));
            } else if (mainConfig == null) {
                finalConfig = new JSONObject();
                finalConfig.put(NativeDecoder.decodeString(new byte[]{}, 216), jsonConfig);
            } else if (jsonConfig != null) {
                finalConfig.put(StringDecryptor.decryptString(new byte[]{}, 35), jsonConfig);
            }
            // parseConfig returns null when finalConfig is null
            sdkConfig = parseConfig(finalConfig);
            SdkLogger.info(NativeDecoder.decodeString(new byte[]{}, 74), NativeDecoder.decodeString(new byte[]{}, 93) +
                    (sdkConfig == null ? NativeDecoder.decodeString(new byte[]{}, 221) :
                            sdkConfig.toString()));
            // savedConfig is set only with a parsed config, so the success write below never
            // stores null.
            if (sdkConfig != null) {
                this.config = sdkConfig;
                savedConfig = finalConfig.toString();
            }
        } catch (Throwable e) {
            // Any exception logs and resets to a default config; if that step itself throws,
            // storage is blanked and the throwable is rethrown.
            try {
                Logger2.logError(e);
                this.config = new SdkConfig2();
            } catch (Throwable t) {
                synchronized (LOCK) {
                    SharedPreferences sp = PluginDirUtils.getSharedPrefs(context, ConfigManager.getInstance().getProvider(configId).getName(), 0);
                    sp.edit().putString(NativeDecoder.decodeString(new byte[]{}, 151), "").apply();
                    ConfigStore.saveValue(context, 1, "", configId);
                }
                throw t;
            }
            // on failure the stored configuration is cleared
            synchronized (LOCK) {
                // Both stores get an empty string, so a later loadFromCache finds nothing and
                // keeps its current config.
                SharedPreferences sp = PluginDirUtils.getSharedPrefs(context, ConfigManager.getInstance().getProvider(configId).getName(), 0);
                sp.edit().putString(NativeDecoder.decodeString(new byte[]{}, 10), "").apply();
                ConfigStore.saveValue(context, 1, "", configId);
            }
            return;
        }
        // Parsing gave null, for example when neither object was present; storage is blanked as on
        // failure, but the config in memory is kept.
        if (sdkConfig == null) {
            synchronized (LOCK) {
                SharedPreferences sp = PluginDirUtils.getSharedPrefs(context, ConfigManager.getInstance().getProvider(configId).getName(), 0);
                sp.edit().putString(StringDecryptor.decryptString(new byte[]{}, 56), "").apply();
                ConfigStore.saveValue(context, 1, "", configId);
            }
            return;
        }
        // Success path: the merged JSON string goes to both SharedPreferences and ConfigStore slot
        // 1.
        synchronized (LOCK) {
            SharedPreferences sp = PluginDirUtils.getSharedPrefs(context, ConfigManager.getInstance().getProvider(configId).getName(), 0);
            sp.edit().putString(NativeDecoder.decodeString(new byte[]{}, 5), savedConfig).apply();
            ConfigStore.saveValue(context, 1, savedConfig, configId);
        }
    }

    /**
     * Starts from SdkConfig2 defaults and overwrites only fields present in the JSON; any
     * exception, including null input or a wrongly typed value, yields null instead of a partial
     * config.
     */
    private SdkConfig2 parseConfig(JSONObject jsonConfig) {
        try {
            SdkConfig2 config = new SdkConfig2();
            if (jsonConfig.has(NativeDecoder.decodeString(new byte[]{}, 191))) {
                // Any non-zero integer means true, e.g. 2 gives true and 0 gives false.
                config.enabled = jsonConfig.getInt(StringDecryptor.decryptString(new byte[]{}, 30)) != 0;
            }
            if (jsonConfig.has(StringDecryptor.decryptString(new byte[]{}, 24))) {
                config.autoUpdate = jsonConfig.getInt(StringDecryptor.decryptString(new byte[]{}, 125)) != 0;
            }

            if (jsonConfig.has(StringDecryptor.decryptString(new byte[]{}, 16))) {
                // A present array gives a map, possibly empty; an absent one gives null. Empty
                // strings are skipped, duplicates collapse to one entry, and every value is 0.
                JSONArray blockedKeysArray = jsonConfig.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 154));
                Map<String, Integer> blockedKeysMap = new HashMap<>();
                if (blockedKeysArray.length() > 0) {
                    for (int i = 0; i < blockedKeysArray.length(); i++) {
                        String key = blockedKeysArray.getString(i);
                        if (!TextUtils.isEmpty(key)) {
                            blockedKeysMap.put(key, 0);
                        }
                    }
                }
                config.blockedKeys = blockedKeysMap;
            } else {
                config.blockedKeys = null;
            }

            if (jsonConfig.has(StringDecryptor.decryptString(new byte[]{}, 115))) {
                // Only pairs with a non-empty key and a non-empty value are kept; an absent object
                // leaves overrides null.
                JSONObject overridesObject = jsonConfig.getJSONObject(StringDecryptor.decryptString(new byte[]{}, 132));
                Map<String, String> overridesMap = new HashMap<>();
                if (overridesObject.length() > 0) {
                    Iterator<String> iterator = overridesObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = overridesObject.getString(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            overridesMap.put(key, value);
                        }
                    }
                }
                config.overrides = overridesMap;
            } else {
                config.overrides = null;
            }

            // optInt keeps the SdkConfig2 default when a key is absent or not numeric, e.g.
            // maxRetries stays 10.
            config.maxRetries = jsonConfig.optInt(StringDecryptor.decryptString(new byte[]{}, 47), config.maxRetries);
            config.sampleRate = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 243), config.sampleRate);
            config.batchSize = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 228), config.batchSize);
            config.timeoutSeconds = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 91), config.timeoutSeconds);
            config.priority = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 89), config.priority);
            config.level = jsonConfig.optInt(StringDecryptor.decryptString(new byte[]{}, 134), config.level);
            config.cacheTtlSeconds = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 13), config.cacheTtlSeconds);
            config.limit = jsonConfig.optInt(NativeDecoder.decodeString(new byte[]{}, 149), config.limit);
            config.tag = jsonConfig.optString(NativeDecoder.decodeString(new byte[]{}, 15), config.tag);
            return config;
        } catch (Throwable e) {
            Logger2.logError(e);
        }
        return null;
    }

    /**
     * Reads a JSON string from the provider's SharedPreferences; empty values and parse failures
     * are only logged.
     */
    public void loadFromPrefs() {
        if (!enabled) {
            return;
        }
        SharedPreferences sp = PluginDirUtils.getSharedPrefs(context, ConfigManager.getInstance().getProvider(configId).getName(), 0);
        String json = sp.getString(StringDecryptor.decryptString(new byte[]{}, 75), null);
        if (TextUtils.isEmpty(json)) {
            SdkLogger.info(NativeDecoder.decodeString(new byte[]{}, 188), NativeDecoder.decodeString(new byte[]{}, 125));
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            SdkConfig2 config = parseConfig(object);
            // Unlike applyUpdate, nothing is written back to storage here.
            if (config != null) {
                this.config = config;
            }
            SdkLogger.info(StringDecryptor.decryptString(new byte[]{}, 208), NativeDecoder.decodeString(new byte[]{}, 106) +
                    (config == null ? StringDecryptor.decryptString(new byte[]{}, 36) : config.toString()));
        } catch (Throwable e) {
            Logger2.logError(e);
            SdkLogger.info(StringDecryptor.decryptString(new byte[]{}, 114), NativeDecoder.decodeString(new byte[]{}, 78) + e.getMessage());
        }
    }
}
