// Stand-in for the ad SDK's list helper (not in the sources): empty checks on lists.
package com.kwad.sdk.utils;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** Whether a configured name matches a value; the SDK's rule is in no file, so names must be equal. */
    public static boolean isMatched(String pattern, String value) {
        return pattern != null && pattern.equals(value);
    }
}
