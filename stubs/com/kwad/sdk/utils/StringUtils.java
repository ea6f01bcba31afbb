package com.kwad.sdk.utils;

import android.text.TextUtils;

/** Stand-in for the SDK's string helpers: equality, empty and image URL checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /** An image URL that is not an http(s) address. */
    public static boolean isInvalidImageUrl(String url) {
        return isNullString(url) || !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
