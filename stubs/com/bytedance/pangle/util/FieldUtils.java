// Stand-in for the ad SDK's internal FieldUtils (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

import com.bytedance.pangle.reflect.cache.Reflector;

public class FieldUtils {
    public static void writeField(Class<Reflector> classValue, String string, Object object) {}
}
