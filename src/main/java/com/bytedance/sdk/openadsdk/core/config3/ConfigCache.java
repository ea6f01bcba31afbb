/*
 * Keeps a process-wide set of configuration values that are read lazily from key-value storage and
 * cached in volatile fields. Each getter checks its field against a sentinel and only then calls a
 * typed reader. On every call, a typed reader uses ProviderClient when RemoteConfigManager's
 * remote flag is on and the local SharedPreferences when it is off, and falls back to the default
 * on any Throwable. Writes go through the nested Editor, which updates the cached field at once,
 * queues the value and persists the batch in commit.
 */
package com.bytedance.sdk.openadsdk.core.config3;

import android.content.SharedPreferences;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.prefs.provider.ProviderClient;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 配置缓存
 */
public class ConfigCache {
    /**
     * Cached account id; null means not yet loaded, so getAccountId reads storage, while the empty
     * string set by resetAccountInfo counts as loaded.
     */
    private volatile String accountId;
    private volatile String sdkVersion;
    public String packageName;
    /**
     * Each -1 below marks a value not yet read; a getter that finds it reads storage, and if
     * storage also yields -1 the sentinel stays and the next call reads again.
     */
    private volatile int pageSize = -1;
    private volatile long timeoutMillis = -1L;
    private volatile float scaleFactor = -1f;
    private volatile int retryCount = -1;
    /**
     * Has no lazy loader here: it stays -1 until setMaxSize assigns it.
     */
    private volatile int maxSize = -1;
    private volatile int mode = -1;
    private volatile int flag = -1;
    /**
     * Uses 0 instead of -1 as its sentinel, so getBatchSize reloads while the value is zero or
     * negative.
     */
    private volatile int batchSize = 0;
    private volatile int switchState = -1;
    private volatile int port = -1;
    private volatile int version = -1;

    /**
     * Opened when the singleton is built, with mode 0 (private), so SdkContext must already hold a
     * context by the first getInstance call.
     */
    private volatile SharedPreferences prefs = PluginDirUtils.getSharedPreferences(SdkContext.getContext(), defaultPrefsName(), 0);

    private static String defaultPrefsName() {
        return StringDecryptor.decryptString(new byte[]{}, 251);
    }

    /**
     * Loads the stored version the first time, defaulting to 0 when the key is missing; afterwards
     * returns the cached value until setVersion or the Editor changes it.
     */
    public int getVersion() {
        if (version == -1) {
            version = getInt(NativeDecoder.decodeString(new byte[]{}, 35), 0);
        }
        return version;
    }

    /**
     * Wipes every key in the local preferences only; the cached fields keep their values, so
     * getters keep returning them until changed through the Editor or the static setters.
     */
    public void clearAll() {
        try {
            SharedPreferences.Editor e = prefs.edit();
            e.clear();
            e.apply();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Not cached: each call reads storage again, defaulting to false.
     */
    public boolean isLogEnabled() {
        return getBoolean(NativeDecoder.decodeString(new byte[]{}, 186), false);
    }

    /**
     * Reads once with default 14; a stored -1 leaves the sentinel and forces a read on the next
     * call.
     */
    public int getRetryCount() {
        if (retryCount == -1)
            retryCount = getInt(NativeDecoder.decodeString(new byte[]{}, 220), 14);
        return retryCount;
    }

    /**
     * Reloads while the cached value is zero or negative; with no stored key it becomes 100, and a
     * stored 0 would be reread on every call.
     */
    public int getBatchSize() {
        if (batchSize <= 0)
            batchSize = getInt(NativeDecoder.decodeString(new byte[]{}, 22), 100);
        return batchSize;
    }

    public int getMode() {
        if (mode == -1)
            mode = getInt(StringDecryptor.decryptString(new byte[]{}, 21), 1);
        return mode;
    }

    public int getFlag() {
        if (flag == -1)
            flag = getInt(StringDecryptor.decryptString(new byte[]{}, 254), 0);
        return flag;
    }

    public String getInstanceName() {
        if (sdkVersion == null)
            sdkVersion = getString(NativeDecoder.decodeString(new byte[]{}, 174), "");
        return sdkVersion;
    }

    /**
     * Loads the state once with default 1 and reports true only for exactly 1; for example a
     * stored 0 or 2 gives false.
     */
    public boolean isSwitchOn() {
        if (switchState == -1)
            switchState = getInt(NativeDecoder.decodeString(new byte[]{}, 238), 1);
        return 1 == switchState;
    }

    public int getPageSize() {
        if (pageSize == -1)
            pageSize = getInt(NativeDecoder.decodeString(new byte[]{}, 59), 50);
        return pageSize;
    }

    /**
     * The default equals the sentinel, so while no value is stored every call reads storage again
     * and returns -1.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1f)
            scaleFactor = getFloat(StringDecryptor.decryptString(new byte[]{}, 235), -1f);
        return scaleFactor;
    }

    /**
     * Empties both cached strings and writes empty strings under two keys; because the fields
     * become empty rather than null, the getters will not reread storage afterwards.
     */
    public void resetAccountInfo() {
        accountId = "";
        sdkVersion = "";
        putString(StringDecryptor.decryptString(new byte[]{}, 74), "");
        putString(StringDecryptor.decryptString(new byte[]{}, 62), "");
    }

    public int getPort() {
        if (port == -1) {
            port = getInt(NativeDecoder.decodeString(new byte[]{}, 200), 40001);
        }
        return port;
    }

    public String getAccountId() {
        if (accountId == null)
            accountId = getString(StringDecryptor.decryptString(new byte[]{}, 12), "");
        return accountId;
    }

    public long getTimeoutMillis() {
        if (timeoutMillis == -1L)
            timeoutMillis = getLong(StringDecryptor.decryptString(new byte[]{}, 205), 10000L);
        return timeoutMillis;
    }

    /**
     * Returns the one instance held by Instance, created on first use.
     */
    public static ConfigCache getInstance() {
        return ConfigCache.Instance.get();
    }

    /**
     * Picks the storage on every call, so a change of the remote flag takes effect at once; any
     * Throwable, including one from RemoteConfigManager, yields def.
     */
    public String getString(String key, String def) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                return ProviderClient.getString(defaultPrefsName(), key, def);
            else
                return prefs.getString(key, def);
        } catch (Throwable ignore) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                return ProviderClient.getBoolean(defaultPrefsName(), key, def);
            else
                return prefs.getBoolean(key, def);
        } catch (Throwable ignore) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                return ProviderClient.getLong(defaultPrefsName(), key, def);
            else
                return prefs.getLong(key, def);
        } catch (Throwable ignore) {
            return def;
        }
    }

    public float getFloat(String key, float def) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                return ProviderClient.getFloat(defaultPrefsName(), key, def);
            else
                return prefs.getFloat(key, def);
        } catch (Throwable ignore) {
            return def;
        }
    }

    /**
     * Used by most lazy getters; on the local path a value stored under another type throws
     * ClassCastException, which is caught and turns into def.
     */
    public int getInt(String key, int def) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                return ProviderClient.getInt(defaultPrefsName(), key, def);
            else
                return prefs.getInt(key, def);
        } catch (Throwable ignore) {
            return def;
        }
    }

    /**
     * Writes one key through the chosen storage and swallows failures, so a caller cannot tell
     * whether it was saved; the local path uses apply, which persists asynchronously.
     */
    public void putString(String key, String v) {
        try {
            if (RemoteConfigManager.getInstance().loadRemoteFlag())
                ProviderClient.putString(defaultPrefsName(), key, v);
            else {
                SharedPreferences.Editor e = prefs.edit();
                e.putString(key, v);
                e.apply();
            }
        } catch (Throwable ignore) {
        }
    }

    public static String getPrefsName() {
        return defaultPrefsName();
    }

    /**
     * These static setters assign the field directly and return the new value; they touch only
     * memory, never storage.
     */
    public static int setFlag(ConfigCache cache, int v) {
        return cache.flag = v;
    }

    public static int setSwitchState(ConfigCache cache, int v) {
        return cache.switchState = v;
    }

    public static int setRetryCount(ConfigCache cache, int v) {
        return cache.retryCount = v;
    }

    public static int setMode(ConfigCache cache, int v) {
        return cache.mode = v;
    }

    public static int setPort(ConfigCache cache, int v) {
        return cache.port = v;
    }

    public static int setMaxSize(ConfigCache cache, int v) {
        return cache.maxSize = v;
    }

    public static float setScaleFactor(ConfigCache cache, float v) {
        return cache.scaleFactor = v;
    }

    public static int setBatchSize(ConfigCache cache, int v) {
        return cache.batchSize = v;
    }

    public static long setTimeoutMillis(ConfigCache cache, long v) {
        return cache.timeoutMillis = v;
    }

    public static String setAccountId(ConfigCache cache, String v) {
        return cache.accountId = v;
    }

    public static String setSdkVersion(ConfigCache cache, String v) {
        return cache.sdkVersion = v;
    }

    public static int setPageSize(ConfigCache cache, int v) {
        return cache.pageSize = v;
    }

    public static int setVersion(ConfigCache cache, int v) {
        return cache.version = v;
    }

    // 通过静态方法暴露字段，以便 Editor 使用
    public static int getMaxSize(ConfigCache cache) { return cache.maxSize; }
    /**
     * They return the raw field without loading it, so an unloaded field (-1 or null) differs from
     * any real value and the Editor queues the change.
     */
    public static int getPort(ConfigCache cache) { return cache.port; }
    public static int getSwitchState(ConfigCache cache) { return cache.switchState; }
    public static int getRetryCount(ConfigCache cache) { return cache.retryCount; }
    public static int getBatchSizeOf(ConfigCache cache) { return cache.batchSize; }
    public static long getTimeoutMillisOf(ConfigCache cache) { return cache.timeoutMillis; }
    public static String getSdkVersionOf(ConfigCache cache) { return cache.sdkVersion; }
    public static int getVersionOf(ConfigCache cache) { return cache.version; }
    public static float getScaleFactorOf(ConfigCache cache) { return cache.scaleFactor; }
    public static int getFlagOf(ConfigCache cache) { return cache.flag; }
    public static int getPageSize(ConfigCache cache) { return cache.pageSize; }
    public static int getMode(ConfigCache cache) { return cache.mode; }
    public static String getAccountIdOf(ConfigCache cache) { return cache.accountId; }
    public static SharedPreferences getPrefs(ConfigCache cache) { return cache.prefs; }

    /**
     * Each setter compares with the cached field and returns early when equal; otherwise it
     * updates the singleton's field right away and queues the value. Readers therefore see the new
     * value before commit, and keep seeing it even if commit is never called or fails.
     */
    public static class Editor {
        /**
         * The boxed type of each value (Integer, Long, Float, Boolean, String) decides which put
         * method commit uses; commit does not clear the map, so committing twice writes the same
         * entries again.
         */
        private Map<String, Object> pending = new HashMap<>();

        public Editor setSwitchState(int v) {
            if (getSwitchState(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setSwitchState(ConfigCache.getInstance(), v);
            pending.put(StringDecryptor.decryptString(new byte[]{}, 88), v);
            return this;
        }

        /**
         * Has no cached field to compare with, so the value is always queued.
         */
        public Editor setLogEnabled(boolean v) {
            pending.put(NativeDecoder.decodeString(new byte[]{}, 21), v);
            return this;
        }

        public Editor setBatchSize(int v) {
            if (getBatchSizeOf(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setBatchSize(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 63), v);
            return this;
        }

        public Editor setTimeoutMillis(long v) {
            if (getTimeoutMillisOf(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setTimeoutMillis(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 255), v);
            return this;
        }

        public Editor setRetryCount(int v) {
            if (getRetryCount(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setRetryCount(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 132), v);
            return this;
        }

        public Editor setPageSize(int v) {
            if (getPageSize(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setPageSize(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 57), v);
            return this;
        }

        public Editor setPort(int v) {
            if (getPort(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setPort(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 55), v);
            return this;
        }

        public Editor setFlag(int v) {
            if (getFlagOf(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setFlag(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 44), v);
            return this;
        }

        /**
         * A null value is always queued, stored as the empty string, and leaves packageName null;
         * a non-null value equal to the current one is skipped.
         */
        public Editor setPackageName(String v) {
            if (null != v && v.equals(ConfigCache.getInstance().packageName))
                return this;
            ConfigCache.getInstance().packageName = v;
            pending.put(StringDecryptor.decryptString(new byte[]{}, 208), v == null ? "" : v);
            return this;
        }

        public Editor setMaxSize(int v) {
            if (getMaxSize(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setMaxSize(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 106), v);
            return this;
        }

        public Editor setScaleFactor(float v) {
            if (getScaleFactorOf(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setScaleFactor(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 76), v);
            return this;
        }

        /**
         * A null JSON changes nothing, and a missing key reads as version 0. Example: current
         * version 3 and JSON version 5 set the field to 5 and queue 5.
         */
        public Editor setVersionFromJson(JSONObject json) {
            if (null == json)
                return this;
            int ver = json.optInt(StringDecryptor.decryptString(new byte[]{}, 117), 0);
            if (getVersionOf(ConfigCache.getInstance()) == ver)
                return this;
            ConfigCache.setVersion(ConfigCache.getInstance(), ver);
            pending.put(StringDecryptor.decryptString(new byte[]{}, 41), ver);
            return this;
        }

        /**
         * A null id is queued as the empty string but sets the field to null, so the next
         * getAccountId reads storage again.
         */
        public Editor setAccountId(String v) {
            if (null != v && v.equals(ConfigCache.getAccountIdOf(ConfigCache.getInstance())))
                return this;
            ConfigCache.setAccountId(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 137), v == null ? "" : v);
            return this;
        }

        public Editor setMode(int v) {
            if (getMode(ConfigCache.getInstance()) == v)
                return this;
            ConfigCache.setMode(ConfigCache.getInstance(), v);
            pending.put(NativeDecoder.decodeString(new byte[]{}, 149), v);
            return this;
        }

        public Editor setSdkVersion(String v) {
            if (null != v && v.equals(ConfigCache.getSdkVersionOf(ConfigCache.getInstance())))
                return this;
            ConfigCache.setSdkVersion(ConfigCache.getInstance(), v);
            pending.put(StringDecryptor.decryptString(new byte[]{}, 54), v == null ? "" : v);
            return this;
        }

        /**
         * With the remote flag on, each entry is written by its own ProviderClient call; otherwise
         * all go into one SharedPreferences editor saved by a synchronous commit. Values of other
         * types are skipped, and an Exception is logged rather than thrown, so some remote writes
         * may be done and others not.
         */
        public void commit() {
            try {
                if (RemoteConfigManager.getInstance().loadRemoteFlag()) {
                    String prefsName = ConfigCache.getPrefsName();
                    for (Map.Entry<String, Object> entry : pending.entrySet()) {
                        String key = entry.getKey();
                        Object obj = entry.getValue();
                        if (obj instanceof Boolean)
                            ProviderClient.putBoolean(prefsName, key, (Boolean) obj);
                        else if (obj instanceof Long)
                            ProviderClient.putLong(prefsName, key, (Long) obj);
                        else if (obj instanceof Float)
                            ProviderClient.putFloat(prefsName, key, (Float) obj);
                        else if (obj instanceof Integer)
                            ProviderClient.putInt(prefsName, key, (Integer) obj);
                        else if (obj instanceof String)
                            ProviderClient.putString(prefsName, key, (String) obj);
                    }
                } else {
                    SharedPreferences.Editor e = ConfigCache.getPrefs(ConfigCache.getInstance()).edit();
                    for (Map.Entry<String, Object> entry : pending.entrySet()) {
                        String key = entry.getKey();
                        Object obj = entry.getValue();
                        if (obj instanceof Boolean)
                            e.putBoolean(key, (Boolean) obj);
                        else if (obj instanceof Long)
                            e.putLong(key, (Long) obj);
                        else if (obj instanceof Float)
                            e.putFloat(key, (Float) obj);
                        else if (obj instanceof Integer)
                            e.putInt(key, (Integer) obj);
                        else if (obj instanceof String)
                            e.putString(key, (String) obj);
                    }
                    e.commit();
                }
            } catch (Exception ex) {
                Logger2.logError(ex);
            }
        }
    }

    /**
     * Holds the singleton in a static field set when this holder class is first used, which the
     * JVM performs once even with concurrent callers.
     */
    public static class Instance {
        private static ConfigCache instance = new ConfigCache();

        public static ConfigCache get() {
            return instance;
        }
    }
    /**
     * Has no loader or setter here, so it reads 0 until assigned.
     */
    private int splashFlags;
    public int getSplashFlags() {
        return splashFlags;
    }
}
