// Stand-in for the ad SDK's internal Reflector (not in the sources): only the members its callers use.
package com.bytedance.pangle.reflect.cache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflector {
    public static Field getField(Class<?> classValue, String string) { return null; }
    public static Method getMethod(Class<?> classValue, String string, Class<?>[] classs) { return null; }
    public static Constructor getConstructor(Class<?> classValue, Class<?>[] classs) { return null; }
}
