// Stand-in for the ad SDK's URL helper (not in the sources): the SDK's macro filling is unknown, so a landing or
// deep link URL is used as the ad gives it.
package com.kwad.sdk.utils;

import android.content.Context;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String processUrl(Context context, String url, boolean proofreadTime) {
        return url;
    }

    /** Stand-in for the SDK's click location model: no member is read. */
    public static class Location {
    }
}
