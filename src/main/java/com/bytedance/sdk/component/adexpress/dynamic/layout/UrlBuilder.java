/*
 * Builds a URL by putting a decoded base in front of the name and appending a decoded suffix
 * unless a decoded marker occurs after position 0; empty or null input is returned unchanged.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class UrlBuilder {
    public static String buildUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 158));
        if (str.indexOf(StringDecryptor.decryptString(new byte[]{}, 57)) > 0) {
            return sb.append(str).toString();
        }
        return sb.append(str).append(NativeDecoder.decodeString(new byte[]{}, 194)).toString();
    }
}
