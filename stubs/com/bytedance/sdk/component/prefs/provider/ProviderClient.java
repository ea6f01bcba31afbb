// Stand-in for the ad SDK's internal ProviderClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.prefs.provider;

import android.content.Context;

public class ProviderClient {
    public static Context getContext() { return null; }
    public static String getString(String string, String string2, String string3) { return null; }
    public static boolean getBoolean(String string, String string2, boolean b) { return false; }
    public static long getLong(String string, String string2, long l) { return 0; }
    public static float getFloat(String string, String string2, float f) { return 0; }
    public static int getInt(String string, String string2, int i) { return 0; }
    public static void putString(String string, String string2, String string3) {}
    public static void putBoolean(String string, String string2, Boolean booleanValue) {}
    public static void putLong(String string, String string2, Long longValue) {}
    public static void putFloat(String string, String string2, Float floatValue) {}
    public static void putInt(String string, String string2, Integer integer) {}
    public static void clear(String string) {}
    public static void putInt(String string, String string2, int i) {}
    public static void putLong(String string, String string2, long l) {}
}
