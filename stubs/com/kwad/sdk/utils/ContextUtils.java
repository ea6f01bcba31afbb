/** Stand-in for a Kuaishou SDK internal not in the sources: its reflection helper (plain java.lang.reflect calls; a failure is thrown unchecked). */
package com.kwad.sdk.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class, or null when the loader does not have it. */
    public static Class<?> loadClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static Object newInstance(Class<?> type, Object... args) {
        try {
            Constructor<?> constructor = findConstructor(type, args);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object newInstanceByName(String className, Object... args) {
        return newInstance(classForName(className), args);
    }

    /** Calls an instance method found on the object's class or its supers. */
    /** Calls an instance method found on the object's class or its supers. */
    public static Object invokeMethod(Object target, String name, Object... args) {
        return call(target.getClass(), target, name, args);
    }

    public static Object callStaticMethod(Class<?> type, String name, Object... args) {
        return call(type, null, name, args);
    }

    public static Object callStaticMethod(String className, String name, Object... args) {
        return call(classForName(className), null, name, args);
    }

    public static Object getField(Object target, String name) {
        return readField(findField(target.getClass(), name), target);
    }

    /** Reads the field declared by the named class from the object. */
    public static Object readValue(Object target, String declaringClassName, String name) {
        try {
            return readField(classForName(declaringClassName).getDeclaredField(name), target);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setFieldValue(Object target, String name, Object value) {
        writeField(findField(target.getClass(), name), target, value);
    }

    public static Object readField(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeField(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running application, read from the platform's activity thread. */
    public static Context getApplicationContext() {
        return (Context) callStaticMethod("android.app.ActivityThread", "currentApplication");
    }

    private static Object call(Class<?> type, Object target, String name, Object[] args) {
        try {
            Method method = findMethod(type, name, args);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the super class
            }
        }
        throw new IllegalStateException(new NoSuchFieldException(name));
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Constructor<?> findConstructor(Class<?> type, Object[] args) throws NoSuchMethodException {
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                return c;
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        return Character.class;
    }
}
