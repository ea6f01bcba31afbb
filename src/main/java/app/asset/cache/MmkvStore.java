/*
 * Wraps a single MMKV instance, opened in multi-process mode under storeName, with static typed
 * getters and setters. init must run first: it initializes MMKV when no root directory is set and
 * performs a one-time migration, guarded by the initialized flag. It then initializes
 * AppUsageTracker on every call. Every accessor, including the numbered aliases at the end,
 * fetches the store through getStore and delegates one call to it.
 */
package app.asset.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.tencent.mmkv.MMKV;

import app.common.text.StringDecryptor;

public final class MmkvStore {

    /**
     * The name is computed once at class load by running xorBytes over the literal array and
     * building a String in the default charset.
     */
    private static final String storeName = new String(xorBytes(new byte[] { },Integer.valueOf(29)));

    /**
     * This transform works in place on the caller's array. Going from the last index down to 1,
     * each byte is XORed with its predecessor, which is still unmodified because the walk runs
     * backward. Then byte 0 is XORed with the key's low 8 bits. For example, {5,3} with key 29
     * gives data[1]=3^5=6 and data[0]=5^29=24. An empty array is returned unchanged.
     */
    private static byte[] xorBytes(byte[] data, Integer key) {
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        if (data.length > 0) data[0] ^= key;
        return data;
    }

    /**
     * After the first init, this flag makes later calls skip MMKV setup and migration.
     */
    private static boolean initialized = false;

    private MmkvStore() {
    }

    public static MMKV getStore() {
        // The instance is looked up on every call, and MMKV requires initialize to have run first.
        return MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
    }

    public static void init(Context ctx) {
        if (!initialized) {
            // Initialization happens only when no root directory exists, so an MMKV already set up
            // elsewhere is left alone.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(ctx);
            }
            migrateLegacyPrefs(ctx);
        }

        AppUsageTracker.sharedInstance().init();
        initialized = true;
    }

    private static void migrateLegacyPrefs(Context ctx) {
        // Migration runs only when one int key reads 0 (absent or zero) and a boolean flag is
        // false. It then either copies an int from the default MMKV instance or imports a legacy
        // SharedPreferences file, and finally writes a boolean true.
        if (getInt(NativeDecoder.decodeString(new byte[] {}, 134),0) == 0 &&
                !getBoolean(NativeDecoder.decodeString(new byte[] {}, 169),false)) {

            if (MMKV.defaultMMKV().getInt(NativeDecoder.decodeString(new byte[] {}, 26),0) == 0) {
                int val  = MMKV.defaultMMKV().getInt(NativeDecoder.decodeString(new byte[] {}, 241),0);
                putInt(StringDecryptor.decryptString(new byte[] {}, 110),val);
            } else {
                // 从SharedPreferences导入一次
                SharedPreferences oldSp  = ctx.getSharedPreferences(StringDecryptor.decryptString(new byte[] {}, 153),
                        Context.MODE_PRIVATE);
                getStore().importFromSharedPreferences(oldSp);
            }
            putBoolean(NativeDecoder.decodeString(new byte[] {}, 73), true);
        }
    }

    public static boolean contains(String key) {
        return getStore().contains(key);
    }

    public static void remove(String key) {
        getStore().remove(key);
    }

    public static String getString(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    public static void putString(String key, String val) {
        getStore().putString(key, val);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getStore().getBoolean(key, defaultValue );
    }

    public static void putBoolean(String key, boolean val) {
        getStore().putBoolean(key, val);
    }

    public static float getFloat(String key, float defaultValue) {
        return getStore().getFloat(key, defaultValue );
    }

    public static void putFloat(String key, float val) {
        getStore().putFloat(key, val);
    }

    public static long getLong(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    public static void putLong(String key, long val) {
        getStore().putLong(key, val);
    }

    public static int getInt(String key, int defaultValue) {
        return getStore().getInt(key, defaultValue );
    }

    public static void putInt(String key, int val) {
        getStore().putInt(key, val);
    }

    public static void clearAll() {
        getStore().clearAll();
    }

    // the names the callers use
    public static String getString6(String key, String defaultValue) { return getString(key, defaultValue); }
    /**
     * These numbered aliases forward their arguments and results unchanged to the plain accessors
     * above.
     */
    public static void putString4(String key, String val) { putString(key, val); }
    public static boolean getBoolean3(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }
    public static void putBoolean4(String key, boolean val) { putBoolean(key, val); }
    public static long getLong4(String key, long defaultValue) { return getLong(key, defaultValue); }
    public static void putLong4(String key, long val) { putLong(key, val); }
    public static int getInt5(String key, int defaultValue) { return getInt(key, defaultValue); }
    public static void putInt4(String key, int val) { putInt(key, val); }
}
