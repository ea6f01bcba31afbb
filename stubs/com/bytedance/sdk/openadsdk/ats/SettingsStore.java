// Stand-in for the ad SDK's settings store (not in the sources): the host's SharedPreferences by name, and one
// key-value store per name.
package com.bytedance.sdk.openadsdk.ats;

import android.content.Context;
import android.content.SharedPreferences;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsStore {
    private static final Map<String, KeyValueStore> STORES = new ConcurrentHashMap<>();

    private SettingsStore() {
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static KeyValueStore get(String name) {
        KeyValueStore store = STORES.get(name);
        if (store == null) {
            STORES.putIfAbsent(name, new KeyValueStore());
            store = STORES.get(name);
        }
        return store;
    }

    public static KeyValueStore getStore(String name) {
        return get(name);
    }
}
