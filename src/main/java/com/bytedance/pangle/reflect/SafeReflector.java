/*
 * Looks up fields, methods and constructors on a class by invoking Class's own lookup methods,
 * captured once in the static initializer, and marks each result accessible. Each getter tries its
 * captured lookup first and falls back to ReflectCache when that lookup was not resolved, threw,
 * or returned null. If the static initializer fails partway, the lookups resolved before the
 * failure stay set and the rest stay null, so their getters go straight to the cache.
 */
package com.bytedance.pangle.reflect;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect.cache.ReflectCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

public class SafeReflector {
    /**
     * A Class method taking one String, invoked with the target class as receiver; it is null when
     * it could not be resolved.
     */
    private static Method fieldLookup;
    private static Method methodLookup;
    private static Method constructorLookup;
    private static Method nameMethodLookup;

    // Resolves Class's own declared-member lookups reflectively, so members are fetched through them
    static {
        try {
            fieldLookup = Class.class.getDeclaredMethod(NativeDecoder.decodeString(new byte[] {}, 63), String.class);
            methodLookup = Class.class.getDeclaredMethod(NativeDecoder.decodeString(new byte[] {}, 41), String.class, Class[].class);
            constructorLookup = Class.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[] {
    113,
    99,
    121,
    54,
    56,
    53,
    55,
    68,
    118,
    88,
    99,
    108,
    76,
    72,
    113,
    103,
    104,
    54,
    79,
    121,
    85,
    97,
    78,
    79,
    106,
    53,
    52,
    53,
    88,
    81,
    61,
    61,
    10
    }, 55), Class[].class);
            nameMethodLookup = Class.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[] {}, 155), String.class);
        } catch (Throwable e) {
            // Any failure is only reported, so lookups not yet assigned stay null and their
            // getters rely on ReflectCache alone.
            ZeusLogger.errReport(StringDecryptor.decryptString(new byte[] {}, 107), NativeDecoder.decodeString(new byte[] {}, 7), e);
        }
    }

    public static Field getField(Class<?> cls, String name) {
        Field field = null;

        if (fieldLookup != null) {
            try {
                // Running the lookup with cls as receiver acts as if it were called on cls
                // directly. A missing member surfaces as an exception wrapped by invoke, which is
                // logged and then falls through to the cache.
                field = (Field) fieldLookup.invoke(cls, name);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(NativeDecoder.decodeString(new byte[] {}, 120), StringDecryptor.decryptString(new byte[] {}, 109)
                        + String.format(StringDecryptor.decryptString(new byte[] {}, 23), cls.getName(), name), e);
            }
        }

        if (field != null) {
            return field;
        }
        // Reached when the lookup is unavailable, threw, or found nothing.
        return ReflectCache.getField(cls, name);
    }

    public static Method getMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        if (methodLookup != null) {
            try {
                // parameterTypes travels as the single Class[] argument; a call with no varargs
                // passes an empty array.
                method = (Method) methodLookup.invoke(cls, methodName, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringDecryptor.decryptString(new byte[] {}, 154), StringDecryptor.decryptString(new byte[] {}, 45)
                        + String.format(StringDecryptor.decryptString(new byte[] {}, 109), cls.getName(), methodName), e);
            }
        }
        if (method != null) {
            return method;
        }

        return ReflectCache.getMethod(cls, methodName, parameterTypes); // fall back to the cached lookup
    }

    public static Constructor getConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        Constructor<?> c = null;
        if (constructorLookup != null) {
            try {
                // The array is wrapped in an Object[] so invoke takes it as the one Class[]
                // argument rather than spreading its elements out as separate arguments.
                c = (Constructor<?>) constructorLookup.invoke(clazz, new Object[]{parameterTypes});
                if (c != null) {
                    c.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(NativeDecoder.decodeString(new byte[] {}, 245), StringDecryptor.decryptString(new byte[] {}, 210)
                        + String.format(StringDecryptor.decryptString(new byte[] {}, 252), clazz.getName(),
                        (parameterTypes != null ? parameterTypes.length : 0)), e);
            }
        }

        if (c != null) {
            return c;
        }
        return ReflectCache.getConstructor(clazz, parameterTypes); // fall back to the cached lookup
    }


}
