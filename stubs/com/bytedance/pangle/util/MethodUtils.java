// Stand-in for the plug-in framework's MethodUtils (not in the sources): calls a static method by reflection.
package com.bytedance.pangle.util;

import java.lang.reflect.Method;

public class MethodUtils {
    public static Object invokeStaticMethod(Class<?> type, String name) throws ReflectiveOperationException {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }
}
