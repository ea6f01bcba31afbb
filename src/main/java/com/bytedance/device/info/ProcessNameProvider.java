/*
 * Finds the current process name once and caches it in a static field. It tries three sources in
 * order: Application.getProcessName on API 28 and later, a reflective static call through
 * Application's class loader, and reading a file whose path contains the current pid. Each helper
 * catches its own failure and returns null, so getProcessName moves on to the next source.
 */
package com.bytedance.device.info;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

public class ProcessNameProvider {

    /**
     * Holds the first non-empty name found. While it is null or empty, every call runs the lookups
     * again.
     */
    private static String cachedProcessName;

    /**
     * Reads one character at a time while read returns more than 0, so it stops at a NUL character
     * as well as at end of stream. Any exception yields null.
     */
    private static String readProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            // The path is a decoded prefix, then android.os.Process.myPid(), then a decoded
            // suffix. The charset name for the reader is decoded too.
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(
                                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 94)).append(android.os.Process.myPid()).append(NativeDecoder.decodeString(new byte[]{}, 211)).toString()
                            ), StringDecryptor.decryptString(new byte[]{}, 145)
                    )
            );
            StringBuilder builder = new StringBuilder();
            int c;
            while ((c = reader.read()) > 0) {
                builder.append((char) c);
            }
            final String processName = builder.toString();
            return processName;
        } catch (Throwable ignored) {
        } finally {
            // The close runs in finally so the stream is released on both paths. A failure to
            // close is ignored and does not change the result.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Loads the class without initializing it because of the false argument. The null receiver
     * passed to invoke means the method must be static, and only a String result is returned.
     */
    private static String reflectProcessName() {
        try {
            final Class<?> applicationClass = Class.forName(
                    NativeDecoder.decodeString(new byte[]{}, 23),
                    false,
                    Application.class.getClassLoader()
            );
            Method method = applicationClass.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 110));
            // Without this, a non-public method makes invoke throw, and the catch below logs that
            // and returns null.
            method.setAccessible(true);
            final Object object = method.invoke(null);
            if (object instanceof String) {
                return (String) object;
            }
        } catch (Throwable throwable) {
            com.bytedance.sdk.component.utils.Logger2.log(throwable);
        }

        return null;
    }

    /**
     * The Context argument is not used. Each step stores its result in the cache before testing
     * it, and the result of the last source is returned even when it is null.
     */
    public static String getProcessName(Context ctx) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameApi28();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = reflectProcessName();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = readProcessNameFromProc();
        return cachedProcessName;
    }

    private static String getProcessNameApi28() {
        String processName = null;
        // Application.getProcessName exists only from API 28, so older devices get null and the
        // caller falls back.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.Logger2.log(e);
            }
        }
        return processName;
    }
}
