/*
 * Checks a header map for a fixed marker by taking the first of two fixed header keys that has a
 * non-empty value and testing whether it contains a fixed substring. HttpCall uses the result to
 * keep a response body as raw bytes instead of text.
 */
package com.bytedance.sdk.component.network.info;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

public class ResponseChecker {
    public static boolean hasKeyword(Map<String, String> header) {
        // A null map is treated as having no marker.
        if (header == null) {
            return false;
        }

        String headerValue;
        if (!TextUtils.isEmpty(header.get(NativeDecoder.decode(new byte[]{}, 143))))
            headerValue = header.get(StringDecryptor.decrypt(new byte[]{}, 72));
        else if (!TextUtils.isEmpty(header.get(StringDecryptor.decrypt(new byte[]{}, 244))))
            headerValue = header.get(NativeDecoder.decode(new byte[]{}, 68));
        else
            headerValue = "";

        if (headerValue.contains(StringDecryptor.decrypt(new byte[]{}, 87))) {
            return true;
        }

        return false;
    }
}
