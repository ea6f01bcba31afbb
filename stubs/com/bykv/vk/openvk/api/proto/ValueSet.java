// Stand-in for the ad SDK's internal ValueSet bridge (not in the sources): values keyed by int, read through typed
// getters over one SparseArray.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    SparseArray<Object> sparseArray();

    default <T> T objectValue(int key, Class<T> type) {
        Object value = sparseArray().get(key);
        if (value instanceof ValueGetter) {
            value = ((ValueGetter<?>) value).get();
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    default <T> T arrayValue(int key, Class<T> type) {
        return objectValue(key, type);
    }

    default String stringValue(int key) {
        return stringValue(key, null);
    }

    default String stringValue(int key, String defaultValue) {
        Object value = sparseArray().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    default int intValue(int key) {
        return intValue(key, 0);
    }

    default int intValue(int key, int defaultValue) {
        Object value = sparseArray().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    default long longValue(int key) {
        Object value = sparseArray().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    default float floatValue(int key) {
        Object value = sparseArray().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    default boolean booleanValue(int key) {
        Object value = sparseArray().get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    interface ValueGetter<T> {
        T get();
    }
}
