// Stand-in for a Kuaishou SDK internal not in the sources: ad-log report calls; they send nothing.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.adlog.c.b;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class c_2 {
    private c_2() {
    }

    public static void a(AdTemplate adTemplate, b params, JSONObject extra) {
    }

    public static void d(AdTemplate adTemplate, JSONObject extra, b params) {
    }
}
