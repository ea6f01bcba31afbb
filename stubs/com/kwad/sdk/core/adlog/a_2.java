// Stand-in for a Kuaishou SDK internal not in the sources: the ad-log extra data (one plain field).
package com.kwad.sdk.core.adlog;

public final class a_2 {
    private a_2() {
    }

    public static class a {
        public int aur;
    }
}
