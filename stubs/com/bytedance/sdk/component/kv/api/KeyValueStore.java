// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.kv.api;

import android.content.SharedPreferences;
import com.bytedance.sdk.component.storage.Callback;
import java.util.Map;
import java.util.Set;

public interface KeyValueStore {
    void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener);
    void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener);
    SharedPreferences.Editor edit();
    boolean contains(String string);
    Map<String, ?> getAll();
    boolean getBoolean(String string, boolean b);
    float getFloat(String string, float f);
    int getInt(String string, int i);
    long getLong(String string, long l);
    String getString(String string, String string2);
    Set<String> getStringSet(String string, Set<String> set);
    int get(String string, int i);
    long get(String string, long l);
    float get(String string, float f);
    boolean get(String string, boolean b);
    String get(String string, String string2);
    Set<String> get(String string, Set<String> set);
    void flush();
    void readAll(Callback<Map<String, ?>> callback);
    void put(String string, int i);
    void put(String string, long l);
    void put(String string, float f);
    void put(String string, boolean b);
    void put(String string, String string2);
    void put(String string, Set<String> set);
    void remove(String string);
    void clear();
}
