// Stand-in for a Kuaishou SDK internal not in the sources: the last click time of an ad (none is kept here: 0).
package com.kwad.sdk.utils;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class ClickTimeUtils {
    private ClickTimeUtils() {
    }

    public static long getClickTime(AdTemplate adTemplate) {
        return 0L;
    }
}
