// Stand-in for a Kuaishou SDK internal not in the sources: the splash ad's web page URL, style checks and web
// timeout, whose fields and rules are not in the sources (no URL, checks answer no, no timeout).
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class b {
    private b() {
    }

    public static String cx(AdTemplate adTemplate) {
        return "";
    }

    public static boolean dP(AdInfo adInfo) {
        return false;
    }

    public static boolean dR(AdInfo adInfo) {
        return false;
    }

    public static boolean dU(AdInfo adInfo) {
        return false;
    }

    public static boolean dV(AdInfo adInfo) {
        return false;
    }

    public static boolean dW(AdInfo adInfo) {
        return false;
    }

    public static boolean dX(AdInfo adInfo) {
        return false;
    }

    public static boolean dZ(AdInfo adInfo) {
        return false;
    }

    public static long eb(AdInfo adInfo) {
        return 0L;
    }
}
