/*
 * Defines a typed key-value store with put/get pairs for primitives, strings, Serializable,
 * Parcelable and byte arrays, plus removal of one key or all keys. Each primitive and string
 * getter takes a caller-supplied default. The nested DefaultArgs helpers wrap those getters. When
 * the mask bit with value 2 is set, they substitute the type's zero value for the given default.
 * They refuse any non-null handler by throwing UnsupportedOperationException before reading the
 * store.
 */
package app.prefs.store;

import android.os.Parcelable;

import com.Oo.o.Oo.NativeDecoder;

import java.io.Serializable;

import app.common.text.StringDecryptor;

/**
 * 键值存储接口
 * 提供基本的键值对存储和读取功能
 */
public interface KeyValueStore {

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    void putDouble(String key, double value);

    double getDouble(String key, double defaultValue);

    void putSerializable(String key, Serializable value);

    <T extends Serializable> T getSerializable(String key, Class<T> clazz);

    void putParcelable(String key, Parcelable value);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    void putBytes(String key, byte[] value);

    /**
     * Unlike the other getters, this one takes no default, so what an absent key returns is left
     * to the implementation.
     */
    byte[] getBytes(String key);

    void remove(String key);

    void clear();

    /**
     * 带默认参数的读取方法：mask第2位置位时使用类型默认值
     */
    final class DefaultArgs {
        /**
         * With mask 2 or 3 the read uses false as its default, though a stored true still comes
         * back true. With mask 0 or 1 defaultValue is passed through. Mask bits other than the
         * value-2 bit are ignored.
         */
        public static boolean getBooleanDefault(KeyValueStore store, String key, boolean defaultValue, int mask, Object handler) {
            // The handler check runs before the store is touched, so a non-null handler never
            // causes a read.
            if (handler != null) {
                throw new UnsupportedOperationException(NativeDecoder.decode(new byte[]{}, 38));
            }
            return store.getBoolean(key, (mask & 2) != 0 ? false : defaultValue);
        }

        public static double getDoubleDefault(KeyValueStore store, String key, double defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(NativeDecoder.decode(new byte[]{}, 81));
            }
            return store.getDouble(key, (mask & 2) != 0 ? 0.0 : defaultValue);
        }

        public static String getStringDefault(KeyValueStore store, String key, String defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecryptor.decrypt(new byte[]{}, 207));
            }
            // When the bit is set, the default handed to the store is "" rather than defaultValue,
            // which may itself be null.
            return store.getString(key, (mask & 2) != 0 ? "" : defaultValue);
        }

        /**
         * Example: getIntDefault(store, "k", 5, 2, null) calls store.getInt("k", 0). With mask 4
         * the value-2 bit is clear, so 5 is passed instead.
         */
        public static int getIntDefault(KeyValueStore store, String key, int defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecryptor.decrypt(new byte[]{}, 222));
            }
            return store.getInt(key, (mask & 2) != 0 ? 0 : defaultValue);
        }

        public static long getLongDefault(KeyValueStore store, String key, long defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(NativeDecoder.decode(new byte[]{}, 217));
            }
            return store.getLong(key, (mask & 2) != 0 ? 0L : defaultValue);
        }

        public static float getFloatDefault(KeyValueStore store, String key, float defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(NativeDecoder.decode(new byte[]{}, 40));
            }
            return store.getFloat(key, (mask & 2) != 0 ? 0.0F : defaultValue);
        }
    }
}
