// Stand-in for a Kuaishou SDK internal not in the sources: the kinds of prefetch request (values hidden; plain tags).
package com.kwad.components.core.prefetch;

public final class CacheType {
    public static final int AGGREGATION = 1;
    public static final int SINGLE = 2;

    private CacheType() {
    }
}
