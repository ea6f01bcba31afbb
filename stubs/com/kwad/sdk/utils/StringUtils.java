package com.kwad.sdk.utils;

import android.text.TextUtils;

/** Stand-in for the SDK's string helpers: equality and empty checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }
}
