/*
 * Wraps one private SharedPreferences file in static helpers for scalar values, string sets and
 * JSON-encoded maps. init must run first, because every other method dereferences the static prefs
 * field, which is null until then. The scalar methods take a namespace and a key that joinKey
 * concatenates into the stored key, while the map and set methods use their key as given. Scalar
 * puts and remove use commit, which writes synchronously. clear, putMap and putStringSet2 use
 * apply, which writes in the background.
 */
package app.asset.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.text.StringDecryptor;

public class SharedPrefs {
    private static SharedPreferences prefs;

    /**
     * Plain concatenation with no separator, e.g. ("net_", "timeout") becomes "net_timeout".
     */
    private static String joinKey(String namespace, String key) {
        return namespace + key;
    }

    public static boolean getBoolean(String key, String value, boolean defaultValue) {
        return prefs.getBoolean(joinKey(key, value), defaultValue);
    }

    public static int getInt(String key, String value, int defaultValue) {
        return prefs.getInt(joinKey(key, value), defaultValue);
    }

    /**
     * Despite its name, the third argument is the value written, here and in every put below.
     */
    public static void putBoolean(String key, String value, boolean defaultValue) {
        prefs.edit().putBoolean(joinKey(key, value), defaultValue).commit();
    }

    public static void putString3(String key, String value, String defaultValue) {
        prefs.edit().putString(joinKey(key, value), defaultValue).commit();
    }

    public static void putLong(String key, String value, long defaultValue) {
        prefs.edit().putLong(joinKey(key, value), defaultValue).commit();
    }

    public static void putFloat(String key, String value, float defaultValue) {
        prefs.edit().putFloat(joinKey(key, value), defaultValue).commit();
    }

    public static void putInt(String key, String value, int defaultValue) {
        prefs.edit().putInt(joinKey(key, value), defaultValue).commit();
    }

    public static long getLong(String key, String value, long defaultValue) {
        return prefs.getLong(joinKey(key, value), defaultValue);
    }

    public static float getFloat(String key, String value, float defaultValue) {
        return prefs.getFloat(joinKey(key, value), defaultValue);
    }

    public static String getString(String key, String value, String defaultValue) {
        return prefs.getString(joinKey(key, value), defaultValue);
    }

    public static void init(Context context) {
        // Only the first call opens the file; later calls ignore their context.
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 223), Context.MODE_PRIVATE);

        }

    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    public static void remove(String mobileTimeRangeKey, String key) {
        prefs.edit().remove(joinKey(mobileTimeRangeKey, key)).commit();
    }

    public static <K, V> void putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // If converting the map fails, the editor is applied with no change, so the old stored
            // value remains.
            String json = new JSONObject(map).toString();
            editor.putString(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static boolean contains(String key, String value) {
        return prefs.contains(joinKey(key, value));
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String key) {
        // Returns null when the key is absent or holds an empty string, but an empty map for a
        // stored "{}".
        String json = prefs.getString(key, "");

        HashMap<String, HashMap<String, String>> map = new HashMap<>();
        if (json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String mapKey = keys.next();
                    // Each top-level value is read as text and parsed as its own object. Invalid
                    // outer JSON yields an empty map, and a failure partway keeps the entries read
                    // so far.
                    String mapValue = jsonObject.getString(mapKey);
                    map.put(mapKey, parseJsonToMap(mapValue));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return map;
    }

    public static void putStringSet2(String configTypeKey, Set<String> source) {
        // The set is stored as given under the raw key, without joinKey.
        prefs.edit().putStringSet(configTypeKey, source).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValues) {
        return prefs.getStringSet(key, defaultValues);
    }

    public static HashMap<String, String> parseJsonToMap(String json) {
        // Invalid JSON is logged instead of thrown, and whatever entries were read before the
        // failure, possibly none, are returned.
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
