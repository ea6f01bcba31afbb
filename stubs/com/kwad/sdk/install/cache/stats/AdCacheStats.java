// Stand-in for the ad SDK's install-cache counter (not in the sources): what it counts is hidden and nothing counts here: 0.
package com.kwad.sdk.install.cache.stats;

public final class AdCacheStats {
    private AdCacheStats() {
    }

    public static int getCount() {
        return 0;
    }
}
