/*
 * Exposes a Keva repository through the KeyValueStore interface, with typed reads and writes
 * passed straight to the underlying Keva object. getInstance sets up KevaBuilder on first use,
 * caches one instance per repo name in a static map, and returns null once the class has been
 * disabled. Any Throwable during that setup clears a static enabled flag for good. Listener
 * registration and flush do nothing, and edit returns null, so writes go only through the put
 * methods.
 */
package com.bytedance.sdk.component.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.keva.KevaMonitor;
import com.bytedance.sdk.component.kv.api.KeyValueStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基于Keva实现的多进程SharedPreferences
 */
public class KevaPreferences implements KeyValueStore {

    /**
     * Assigned once in the constructor by initRepo or initRepoSync; every read and write uses it.
     */
    private Keva keva;

    /**
     * Keyed by repo name; the first caller's multi-process and repoType choice sticks for later
     * calls with the same name. It is a plain HashMap with no locking.
     */
    private static final Map<String, KeyValueStore> repoCache = new HashMap<>();

    /**
     * Set from initKevaBuilder's result, so a null context leaves it false and the next call tries
     * again.
     */
    private static volatile boolean initialized = false;

    /**
     * Only ever cleared, in getInstance's failure path, after which getInstance always returns
     * null.
     */
    private static volatile boolean enabled = true;

    private KevaPreferences(String key, boolean transaction, int repoType) {
        // repoType 1 uses getRepo, and any other value, including 0, uses getRepoSync.
        switch (repoType) {
            case 1:
                initRepo(key, transaction);
                break;
            default:
                initRepoSync(key, transaction);
                break;
        }
    }

    private void initRepo(String key, boolean multiProcess) {
        // Mode 1 is passed for multi-process storage and 0 otherwise.
        if (multiProcess) {
            keva = Keva.getRepo(key, 1);
        } else {
            keva = Keva.getRepo(key, 0);
        }
    }

    private void initRepoSync(String key, boolean multiProcess) {
        if (multiProcess) {
            keva = Keva.getRepoSync(key, 1);
        } else {
            keva = Keva.getRepoSync(key, 0);
        }
    }

    /**
     * 获取KevaPreferences实例，按缓存名缓存
     *
     * @param context     应用上下文
     * @param key         缓存名
     * @param multiPreces 是否进行多进程存储
     * @param repoType    为1时使用getRepo，否则使用getRepoSync
     * @return KevaPreferences实例，不可用时返回null
     */
    public static KeyValueStore getInstance(Context context,
                                            String key,
                                            boolean multiPreces,
                                            int repoType) {

        if (!enabled) {
            return null;
        }

        try {
            if (!initialized) {
                initialized = initKevaBuilder(context);
            }

            // A null or empty name is replaced by one decoded default, so all such callers share
            // one cached repo.
            if (TextUtils.isEmpty(key)) {
                key = NativeDecoder.decodeString(new byte[]{}, 96);
            }

            // These repeated checks of the volatile flag stop this call from caching or returning
            // an instance once a failure elsewhere has disabled the class.
            if (!enabled) {
                return null;
            }

            KeyValueStore preferences = repoCache.get(key);
            if (preferences == null) {
                preferences = new KevaPreferences(key, multiPreces, repoType);
                if (enabled) {
                    repoCache.put(key, preferences);
                }
            }

            if (!enabled) {
                return null;
            }

            return preferences;
        } catch (Throwable e) {
        }

        // Reached only through the catch: a failure in builder setup or repo creation disables
        // every later getInstance call.
        enabled = false;
        return null;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // ignore
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // ignore
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Returns null, so callers must write through the put methods.
        return null;
    }

    @Override
    public boolean contains(String key) {
        return keva.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        return keva.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return keva.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return keva.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return keva.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return keva.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return keva.getString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return keva.getStringSet(key, defaultValue);
    }

    /**
     * The overload is chosen by the default value's static type; for example, get("k", 5L) goes to
     * getLong.
     */
    @Override
    public int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    @Override
    public long get(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    @Override
    public float get(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    @Override
    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public Set<String> get(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    @Override
    public void flush() {
        // ignore
    }

    private static boolean initKevaBuilder(Context context) {
        if (context == null) {
            return false;
        }
        KevaBuilder kevaBuilder = KevaBuilder.getInstance();
        // An empty monitor is installed before the context is set.
        kevaBuilder.setMonitor(new KevaMonitor() {
        });
        kevaBuilder.setContext(context);
        return true;
    }

    @Override
    public void readAll(Callback<Map<String, ?>> callback) {
        // The callback runs synchronously on the calling thread with the full map.
        Map<String, ?> allResult = getAll();
        callback.onResult(allResult);
    }

    @Override
    public void put(String key, int value) {
        keva.storeInt(key, value);
    }

    @Override
    public void put(String key, long value) {
        keva.storeLong(key, value);
    }

    @Override
    public void put(String key, float value) {
        keva.storeFloat(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        keva.storeBoolean(key, value);
    }

    @Override
    public void put(String key, String value) {
        keva.storeString(key, value);
    }

    @Override
    public void put(String key, Set<String> value) {
        keva.storeStringSet(key, value);
    }

    @Override
    public void remove(String key) {
        keva.erase(key);
    }

    @Override
    public void clear() {
        keva.clear();
    }
}
