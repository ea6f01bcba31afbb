// Stand-in for a Kuaishou SDK internal not in the sources: an ad-info check whose rule is not in the sources
// (answers no).
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.model.AdInfo;

public final class a {
    private a() {
    }

    public static boolean do__2(AdInfo adInfo) {
        return false;
    }
}
