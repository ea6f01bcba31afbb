// Stand-in for the ad SDK's custom-OAID setting (not in the sources): the host app gives no OAID of its own here.
package com.kwad.sdk.utils;

public final class OaidConfig {
    private OaidConfig() {
    }

    public static boolean isCustomOaidEnabled() {
        return false;
    }

    public static String getCustomOaid() {
        return "";
    }
}
