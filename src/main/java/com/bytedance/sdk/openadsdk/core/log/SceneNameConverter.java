package com.bytedance.sdk.openadsdk.core.log;

import android.text.TextUtils;

import com.Oo.o.Oo.O;
import com.bytedance.sdk.openadsdk.TTAdConstant;

import app.common.text.o0O0oo;

public class SceneNameConverter {

    private static Boolean sAvailable;

    private static boolean isClassAvailable() {
        if (sAvailable == null) {
            try {
                Class.forName(O.o0O0oo(new byte[]{}, 196));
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
            if (o0O0oo.o0O0oo(new byte[]{}, 244).equalsIgnoreCase(strValue)) {
                return normalizeSceneName(strValue);
            }
            return strValue;
        }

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

    private static String normalizeSceneName(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) return "";

        String newString = O.o0O0oo(new byte[]{}, 146);
        String newString2 = o0O0oo.o0O0oo(new byte[]{}, 160);

        if (sceneName.contains(O.o0O0oo(new byte[]{}, 134))) {
            return sceneName.replace(o0O0oo.o0O0oo(new byte[]{}, 160), newString);
        } else if (sceneName.contains(o0O0oo.o0O0oo(new byte[]{}, 43))) {
            return sceneName.replace(o0O0oo.o0O0oo(new byte[]{}, 120), newString2);
        } else {
            return "";
        }
    }
}
