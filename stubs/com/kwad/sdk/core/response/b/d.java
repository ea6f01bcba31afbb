// Stand-in for a Kuaishou SDK internal not in the sources: a value of the splash ad that the native action bar is
// made with; its field is not in the sources (0).
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class d {
    private d() {
    }

    public static int dX(AdTemplate adTemplate) {
        return 0;
    }
}
