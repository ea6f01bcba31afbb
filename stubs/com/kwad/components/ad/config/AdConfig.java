// Stand-in for the ad SDK's ad config reader (not in the sources): the commercial logo's address, set by nobody here.
package com.kwad.components.ad.config;

public final class AdConfig {
    public static String logoUrl;

    private AdConfig() {
    }

    public static String getLogoUrl() {
        return logoUrl;
    }
}
