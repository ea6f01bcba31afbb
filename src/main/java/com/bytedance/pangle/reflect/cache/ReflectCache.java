/*
 * Memoizes fields, methods and constructors found through Reflector in per-kind maps, keyed by
 * strings built from the class name, member name and parameter type names. Each getter reads its
 * map under that map's own lock and re-enables access on a hit. On a miss it asks Reflector,
 * stores only non-null results and returns them, while exceptions are logged and give null. Locks
 * cover only the get and the put, so two threads can both miss and resolve the same member, and
 * the later put replaces the earlier entry.
 */
package com.bytedance.pangle.reflect.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class ReflectCache {

    /**
     * Keyed by fieldKey and guarded by synchronizing on the map itself, as are the other caches.
     */
    private static Map<String, Field> fieldCache = new HashMap<String, Field>();
    private static Map<String, Method> methodCache = new HashMap<String, Method>();
    private static Map<String, Constructor> constructorCache = new HashMap<String, Constructor>();
    private static Map<String, Class> classCache = new HashMap<String, Class>();

    static {
        try {
            // Sets a static field of Reflector, named by a decrypted string, to null once when
            // this class loads. A failure is reported and class loading continues.
            FieldUtils.writeField(Reflector.class, StringDecryptor.decryptString(new byte[] {}, 47), null);
            ZeusLogger.w(StringDecryptor.decryptString(new byte[] {}, 177), NativeDecoder.decodeString(new byte[] {}, 192));
        } catch (Exception e) {
            ZeusLogger.errReport(StringDecryptor.decryptString(new byte[] {}, 200), NativeDecoder.decodeString(new byte[] {}, 121), e);
        }
    }

    private static String fieldKey(Class<?> clazz, String name) {
        // Joining the class name and field name means same-named fields on different classes get
        // separate entries.
        return clazz.getName() + StringDecryptor.decryptString(new byte[] {}, 161) + name;
    }

    public static Field getField(Class<?> clazz, String name) {
        String key = fieldKey(clazz, name);
        Field f = null;
        synchronized (fieldCache) {
            f = fieldCache.get(key);
        }
        if (f != null) {
            // A cached member is shared by all callers, so access is re-enabled if it was turned
            // off after being stored.
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            return f;
        }
        try {
            f = Reflector.getField(clazz, name);
            if (f != null) {
                synchronized (fieldCache) {
                    fieldCache.put(key, f);
                }
            }
            // A null result is returned but not cached, so the next call with the same key asks
            // Reflector again.
            return f;
        } catch (Throwable e) {
            ZeusLogger.w(StringDecryptor.decryptString(new byte[] {}, 223), StringDecryptor.decryptString(new byte[] {}, 97)
                    + String.format(NativeDecoder.decodeString(new byte[] {}, 196), clazz.getName(), name), e);
        }

        return null;
    }

    private static String methodKey(Class<?> clazz, String name, Class<?>... parameterTypes) {
        StringBuilder key = new StringBuilder();
        key.append(clazz.getName());
        key.append(NativeDecoder.decodeString(new byte[] {
    35
    }, 104));
        key.append(name);
        // Each type name is followed by a separator; for (int, String) the tail is int, separator,
        // java.lang.String, separator. With null or no types, Void's class name is appended
        // instead, so a no-argument key still ends in a type name.
        if (parameterTypes != null && parameterTypes.length > 0) {
            int l = parameterTypes.length;
            for (int i=0; i < l; i++) {
                key.append(parameterTypes[i].getName());
                key.append(StringDecryptor.decryptString(new byte[] {}, 27));
            }
        } else {
            key.append(Void.class.getName());
        }
        return key.toString();
    }

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        String key = methodKey(clazz, methodName, parameterTypes);
        Method m = null;
        synchronized (methodCache) {
            m = methodCache.get(key);
        }
        if (m != null) {
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m;
        }
        try {
            m = Reflector.getMethod(clazz, methodName, parameterTypes);
            if (m != null) {
                synchronized (methodCache) {
                    methodCache.put(key, m);
                }
            }
            // As with fields, a null result is not cached and will be looked up again.
            return m;
        } catch (Throwable e) {
            ZeusLogger.w(NativeDecoder.decodeString(new byte[] {}, 26), StringDecryptor.decryptString(new byte[] {}, 177)
                    + String.format(NativeDecoder.decodeString(new byte[] {}, 194), clazz.getName(), methodName), e);
        }
        // Reached only when Reflector threw.
        return null;
    }

    public static Constructor getConstructor(Class<?> clazz, Class<?>... parameterTypes) {

        // A fixed decoded name is passed in place of a member name so constructor keys reuse the
        // method-key format. Their separate map keeps them apart from method entries.
        String key = methodKey(clazz, NativeDecoder.decodeString(new byte[] {}, 2), parameterTypes);
        Constructor c = null;
        synchronized (constructorCache) {
            c = constructorCache.get(key);
        }
        if (c != null) {
            if (!c.isAccessible()) {
                c.setAccessible(true);
            }
            return c;
        }

        try {
            c = Reflector.getConstructor(clazz, parameterTypes);
            if (c != null) {
                synchronized (constructorCache) {
                    constructorCache.put(key, c);
                }
            }
            return c;
        } catch (Throwable e) {
            // Only the class name is logged; the parameter types are not.
            ZeusLogger.w(NativeDecoder.decodeString(new byte[] {}, 234), StringDecryptor.decryptString(new byte[] {}, 235)
                    + String.format(NativeDecoder.decodeString(new byte[] {}, 22), clazz.getName()), e);
        }

        return null;
    }
}
