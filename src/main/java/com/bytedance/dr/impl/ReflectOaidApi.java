/*
 * Resolves a provider reflectively once, at class initialisation. It loads a class by name,
 * creates it with its no-argument constructor and looks up a method taking a Context. All
 * instances share these three static fields. support reports whether all three were resolved, and
 * getOaid invokes the method and wraps its String result.
 */
package com.bytedance.dr.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilders;
import com.bytedance.dr.OaidApi;

import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

public final class ReflectOaidApi implements OaidApi {

    public static Class<?> providerClass;
    public static Object providerInstance;
    public static Method oaidMethod;

    static {
        // Failures are logged, not rethrown, so the class still loads; any step after the failing
        // one leaves its field null, for example a failing constructor leaves providerInstance and
        // oaidMethod null.
        String process = NativeDecoder.decodeString(new byte[]{}, 74);
        try {
            providerClass = Class.forName(process);
            providerInstance = providerClass.newInstance();
            String method = NativeDecoder.decodeString(new byte[]{}, 136);
            oaidMethod = providerClass.getMethod(method, Context.class);
        } catch (Throwable throwable) {
            LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 206), throwable);
        }
    }

    public static boolean isAvailable() {

        LoggerImpl.global().debug(StringBuilders.of(StringDecryptor.decryptString(new byte[]{}, 43)).append(providerClass != null
                && providerInstance != null
                && oaidMethod != null).toString());

        return providerClass != null
                && providerInstance != null
                && oaidMethod != null;
    }

    @Override
    public String getName() {
        return StringDecryptor.decryptString(new byte[]{}, 76);
    }

    @Override
    public OaidResult getOaid(@NonNull Context context) {
        try {
            String id = null;
            OaidResult result = new OaidResult();
            // The statics are copied to locals so that the pair checked for null is the same pair
            // invoked.
            Method localOaidMethod = oaidMethod;
            Object localOaidInstance = providerInstance;
            if (localOaidInstance != null && localOaidMethod != null) {
                try {
                    // Any failure here, including a non-String return value, is swallowed and
                    // leaves oaid null.
                    id = (String) localOaidMethod.invoke(localOaidInstance, context);
                } catch (Throwable ignored) {
                }
            }
            result.oaid = id;
            return result;
        } catch (Throwable e) {
            LoggerImpl.global().error(1, NativeDecoder.decodeString(new byte[]{}, 110), e);
        }
        // null is returned only if something outside the inner try throws.
        return null;
    }

    @Override
    public boolean support(Context context) {

        return isAvailable();
    }
}
