package com.bytedance.sdk.openadsdk.core.device2;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

/**
 * 反射获取字段
 */
public final class ReflectFieldUtil {

    private static Method classLookupMethod;
    private static Method methodLookupMethod;
    private static Method fieldLookupMethod;

    static {
        try {
            classLookupMethod = Class.class.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 61), String.class);
            methodLookupMethod = Class.class.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 1), String.class, Class[].class);
            fieldLookupMethod = Class.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 121), String.class);
        } catch (NoSuchMethodException ignored) {
        } catch (NullPointerException ignored) {
        }
    }

    public static Object getFieldValue(Object receiver, String className,
                                       String fieldName, Object defaultValue) {
        try {
            Field field = findField(className, fieldName);
            if (field == null) {
                return defaultValue;
            }
            field.setAccessible(true);
            return field.get(receiver);
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }

    public static Field findField(String className, String fieldName) {
        if (methodsAvailable()) {
            try {
                Class<?> clazz = (Class<?>) classLookupMethod.invoke(null, className);
                Field field = (Field) fieldLookupMethod.invoke(clazz, fieldName);

                try {
                    field.setAccessible(true);
                } catch (Throwable ignored) {
                }

                return field;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static boolean methodsAvailable() {
        return classLookupMethod != null && methodLookupMethod != null && fieldLookupMethod != null;
    }
}
