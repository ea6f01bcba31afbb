/*
 * Turns a scene value into a scene-name string. A String is returned as given, except when it
 * equals one fixed string, ignoring case; then normalizeSceneName rewrites it. A
 * TTAdConstant.RitScenes value gives its getScenesName, but only once a class lookup, cached in
 * sAvailable, has succeeded. Any other type gives null.
 */
package com.bytedance.sdk.openadsdk.core.log;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConstant;


public class SceneNameConverter {

    private static Boolean sAvailable;

    private static boolean isClassAvailable() {
        if (sAvailable == null) {
            try {
                Class.forName(NativeDecoder.decode(new byte[]{}, 196));
                sAvailable = true;
            } catch (Throwable e) {
                sAvailable = false;
            }
        }
        return sAvailable;
    }

    public static String toSceneName(Object value) {

        if (value == null) {
            return null;
        }

        if (value instanceof String) {
            String strValue = (String) value;
            // The fixed string is on the left, so this comparison never needs a null check on the
            // input.
            if (StringDecryptor.decrypt(new byte[]{}, 244).equalsIgnoreCase(strValue)) {
                return normalizeSceneName(strValue);
            }
            return strValue;
        }

        // The RitScenes type is touched only after the class lookup succeeds, and any Throwable
        // falls through to null.
        if (isClassAvailable()) {
            try {
                if (value instanceof TTAdConstant.RitScenes) {
                    return ((TTAdConstant.RitScenes) value).getScenesName();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * Tests two marker substrings in order and returns "" when neither is present. String.replace
     * swaps every occurrence of the target, not only the first.
     */
    private static String normalizeSceneName(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) return "";

        String newString = NativeDecoder.decode(new byte[]{}, 146);
        String newString2 = StringDecryptor.decrypt(new byte[]{}, 160);

        if (sceneName.contains(NativeDecoder.decode(new byte[]{}, 134))) {
            return sceneName.replace(StringDecryptor.decrypt(new byte[]{}, 160), newString);
        } else if (sceneName.contains(StringDecryptor.decrypt(new byte[]{}, 43))) {
            return sceneName.replace(StringDecryptor.decrypt(new byte[]{}, 120), newString2);
        } else {
            return "";
        }
    }
}
