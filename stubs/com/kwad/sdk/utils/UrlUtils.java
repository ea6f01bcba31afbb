// Stand-in for the ad SDK's URL helper (not in the sources): the SDK's macro filling is unknown, so a landing or
// deep link URL is used as the ad gives it.
package com.kwad.sdk.utils;

import android.content.Context;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The click location an ad log carries (its fields are not in the sources). */
    public static final class Location {
    }

    public static String processUrl(Context context, String url, boolean proofreadTime) {
        return url;
    }
}
