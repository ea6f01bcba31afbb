// Stand-in for the ad SDK's internal ProviderClient (not in the sources): only the members its callers use.
// The cross-process preference client, here in-process: one in-memory table per file name that keeps what is put
// and hands it back (a missing key answers the default). No context is set on it, so getContext() stays null.
package com.bytedance.sdk.component.prefs.provider;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderClient {
    private static final Map<String, Map<String, Object>> FILES = new ConcurrentHashMap<>();

    private static Map<String, Object> file(String name) {
        String n = name == null ? "" : name;
        Map<String, Object> f = FILES.get(n);
        if (f == null) {
            FILES.putIfAbsent(n, new ConcurrentHashMap<>());
            f = FILES.get(n);
        }
        return f;
    }
    private static void put(String name, String key, Object value) {
        if (key == null) return;
        if (value == null) file(name).remove(key); else file(name).put(key, value);
    }
    @SuppressWarnings("unchecked")
    private static <T> T get(String name, String key, Class<T> type, T def) {
        Object v = key == null ? null : file(name).get(key);
        return type.isInstance(v) ? (T) v : def;
    }

    public static Context getContext() { return null; }
    public static String getString(String string, String string2, String string3) { return get(string, string2, String.class, string3); }
    public static boolean getBoolean(String string, String string2, boolean b) { return get(string, string2, Boolean.class, b); }
    public static long getLong(String string, String string2, long l) { return get(string, string2, Long.class, l); }
    public static float getFloat(String string, String string2, float f) { return get(string, string2, Float.class, f); }
    public static int getInt(String string, String string2, int i) { return get(string, string2, Integer.class, i); }
    public static void putString(String string, String string2, String string3) { put(string, string2, string3); }
    public static void putBoolean(String string, String string2, Boolean booleanValue) { put(string, string2, booleanValue); }
    public static void putLong(String string, String string2, Long longValue) { put(string, string2, longValue); }
    public static void putFloat(String string, String string2, Float floatValue) { put(string, string2, floatValue); }
    public static void putInt(String string, String string2, Integer integer) { put(string, string2, integer); }
    public static void clear(String string) { file(string).clear(); }
    public static void putInt(String string, String string2, int i) { put(string, string2, i); }
    public static void putLong(String string, String string2, long l) { put(string, string2, l); }
}
