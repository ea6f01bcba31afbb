/*
 * Reads typed values by calling getter methods through reflection on a class that is loaded by
 * name from this class's loader. The constructor resolves the class and its String getter and
 * records in ready whether both were found. The int, long and boolean getters are looked up on
 * first use and cached. Every call goes through invokeGetter, which turns a missing method or a
 * failed call into null, and the public getters turn that null into 0, 0L or false; set has no
 * effect.
 */
package com.bytedance.sdk.openadsdk.ats.probe;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.props.AtsValueSource;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

public class ReflectAtsProvider implements AtsValueSource {
    private boolean ready;
    private Method stringGetter;
    private Method boolGetter;
    private Class targetClass;
    private Method intGetter;
    private Method longGetter;

    public ReflectAtsProvider() {
        try {
            // If loading the class or finding its String getter fails, targetClass is cleared so
            // that later lookups fail as well, and ready stays false.
            targetClass =
                    getClass().getClassLoader().loadClass(
                            StringDecryptor.decryptString(new byte[]{}, 226));
            stringGetter = targetClass.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 14), String.class);
            stringGetter.setAccessible(true);
            ready = true;
        } catch (Exception e) {
            targetClass = null;
            ready = false;
        }
    }

    /**
     * Returns null instead of throwing. When targetClass is null, the resulting
     * NullPointerException is also caught here, so each getter falls back to its default.
     */
    private Method findMethod(String name, Class<?>... params) {
        try {
            Method m = targetClass.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @ATSMethod(1)
    public String getString(String s) {
        return invokeGetter(stringGetter, s);
    }

    @Override
    @ATSMethod(2)
    public int getInt(String s) {
        // A failed lookup leaves the field null, so the lookup is tried again on every call until
        // it succeeds.
        if (intGetter == null) {
            intGetter = findMethod(StringDecryptor.decryptString(new byte[]{}, 96), String.class,
                    int.class);
        }
        // The second argument is the getter's default value, matching the (String, int) signature.
        // A null result, such as from a failed invoke, becomes 0.
        Integer result = invokeGetter(intGetter, s, 0);
        return result != null ? result : 0;
    }

    @Override
    @ATSMethod(3)
    public long getLong(String s) {
        if (longGetter == null) {
            longGetter = findMethod(NativeDecoder.decodeString(new byte[]{}, 12), String.class,
                    long.class);
        }
        Long result = invokeGetter(longGetter, s, 0L);
        return result != null ? result : 0L;
    }

    @Override
    @ATSMethod(4)
    public boolean getBoolean(String s) {
        if (boolGetter == null) {
            boolGetter = findMethod(StringDecryptor.decryptString(new byte[]{}, 48),
                    String.class, boolean.class);
        }
        Boolean result = invokeGetter(boolGetter, s, false);
        return result != null ? result : false;
    }

    @Override
    @ATSMethod(5)
    public void set(String s, String v) {
    }

    private <T> T invokeGetter(Method m, Object... args) {
        if (m == null) {
            return null;
        }
        try {
            // targetClass is passed as the receiver; Method.invoke ignores the receiver for static
            // methods. Any exception, including one thrown inside the getter, is logged and
            // reported as null.
            return (T) m.invoke(targetClass, args);
        } catch (Exception e) {
            Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 14),
                    StringDecryptor.decryptString(new byte[]{}, 121),
                    e);
            return null;
        }
    }

    /**
     * True only when the constructor found both the class and its String getter; the lazily found
     * getters are not checked.
     */
    public boolean isAvailable() {
        return ready;
    }
}
