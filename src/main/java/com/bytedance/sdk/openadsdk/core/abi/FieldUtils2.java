/*
 * Looks up a named field on a class or any of its superclasses by reflection, makes it accessible
 * and caches it under a key built from the class and the name. getFieldValue then reads a field's
 * value from an object in one call. The cache is shared static state, guarded by locking on the
 * map itself.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helper that caches looked-up fields.
 */
public class FieldUtils2 {

    /**
     * Only successful lookups are stored, so a missing field walks the whole hierarchy on every
     * call.
     */
    private static Map<String, Field> sFieldCache = new HashMap<>();

    private static String getCacheKey(Class<?> cls, String str) {
        return cls.toString() + NativeDecoder.decode(new byte[]{-13}, 10) + str;
    }

    public static Field findField(Class<?> clazz, String str) {
        String cacheKey = getCacheKey(clazz, str);
        Field field;
        // Lookup and insertion take the lock separately, so two threads may both search for and
        // store the same field. The later put just replaces an equal entry.
        synchronized (sFieldCache) {
            field = sFieldCache.get(cacheKey);
        }
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }
        // walk up the class hierarchy until the field is found
        Class<?> cls = clazz;
        while (cls != null) {
            try {
                // getDeclaredField sees only fields declared on this exact class, including
                // private ones, hence the climb. The loop ends after Object, whose superclass is
                // null.
                Field declaredField = cls.getDeclaredField(str);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                synchronized (sFieldCache) {
                    sFieldCache.put(cacheKey, declaredField);
                }
                return declaredField;
            } catch (NoSuchFieldException unused) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Field.get accepts null as the object for static fields.
     */
    public static Object readField(Field field, Object obj) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        return field.get(obj);
    }

    /**
     * obj must be non-null because its runtime class starts the search. A null result means either
     * that no such field exists or that the field holds null.
     */
    public static Object getFieldValue(Object obj, String str) throws IllegalAccessException {
        Field findField = findField(obj.getClass(), str);
        if (findField != null) {
            return readField(findField, obj);
        }
        return null;
    }
}
