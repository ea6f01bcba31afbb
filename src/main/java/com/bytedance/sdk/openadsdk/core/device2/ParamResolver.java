/*
 * Picks one of two map entries, depending on whether a primary entry is present.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import java.util.Map;

import app.common.text.StringDecryptor;

public class ParamResolver {

    /**
     * A missing or empty primary entry selects one key, and a non-empty one selects another. A
     * null or empty map returns null.
     */
    public static String getPreferredValue(Map<String, String> params){
        if (params != null && !params.isEmpty()){
            String primaryValue = params.get(StringDecryptor.decryptString(new byte[]{}, 235));
            return params.get(TextUtils.isEmpty(primaryValue) ? StringDecryptor.decryptString(new byte[]{}, 14) : StringDecryptor.decryptString(new byte[]{}, 143));
        }
        return null;
    }
}
