// Stand-in for a Kuaishou SDK internal not in the sources: the splash web page's monitor calls; they report nowhere.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class c {
    private c() {
    }

    public static void a(AdTemplate adTemplate, String url, long duration, int type, String message) {
    }

    public static void b(AdTemplate adTemplate, String url, long duration) {
    }

    public static void d(String url, AdTemplate adTemplate) {
    }

    public static void as(AdTemplate adTemplate) {
    }
}
