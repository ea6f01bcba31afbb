/*
 * Routes integer-code lookups and event dispatch to another SDK component through bridge function
 * 4 from AdSdkManager. Each call passes a value set carrying a method id and one string argument.
 * The get*Code methods answer one fixed key locally and send every other key to callRemote.
 * dispatchEvent chooses reflection or the bridge by comparing SdkVersion.VERSION_CODE with 5500.
 */
package com.bytedance.sdk.openadsdk.util;

import app.common.text.StringDecryptor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;


public final class ServiceInvoker {
    private static Map<String, Field> fieldCache = new HashMap();

    private static void invokeReflective(String className) {
        try {
            // Loads a class by name and invokes one of its static methods with className. Any
            // Throwable, including a missing class or method, is discarded.
            Class.forName(NativeDecoder.decodeString(new byte[]{}, 21)).getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 187), String.class).invoke(null, className);
        } catch (Throwable unused) {
        }
    }

    public static int getNetworkCode(String str) {
        if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 8), str)) {
            // The matching key is answered locally with 7010. Any other string, including null,
            // goes to the bridge as method 103.
            return 7010;
        }
        return callRemote(str, 103);
    }

    public static int getAdCode(String str) {
        if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 169), str)) {
            return SdkVersion.VERSION_CODE;
        }
        // Each lookup uses its own method id: 102 here, 101 in getSdkCode and 103 in
        // getNetworkCode.
        return callRemote(str, 102);
    }

    public static int getSdkCode(String str) {
        if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 237), str)) {
            return SdkVersion.VERSION_CODE;
        }
        return callRemote(str, 101);
    }

    public static void dispatchEvent(String str) {
        try {
            // Older SDK versions are reached by reflection
            if (SdkVersion.VERSION_CODE < 5500) {
                invokeReflective(str);
                return;
            }
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction(4);
            if (function != null) {
                // Method id 100 with a Void return type. When the bridge function is missing, the
                // event is dropped without logging.
                function.apply(ValueSetBuilder.create().methodId(100).returnType(Void.class).put(0, str).build());
            }
            return;
        } catch (Throwable th) {
            Logger2.logThrowable(th);
            return;
        }
    }

    /**
     * Returns 0 when the bridge function is absent, returns null, returns a non-Integer or throws,
     * so 0 also stands for no answer.
     */
    private static int callRemote(String str, int i) {
        try {
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction(4);
            if (function != null) {
                Object result = function.apply(ValueSetBuilder.create().methodId(i).returnType(Integer.class).put(0, str).build());
                if (result != null) {
                    return (Integer) result;
                }
            }
        } catch (Throwable th) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 6), th);
        }
        return 0;
    }
}
