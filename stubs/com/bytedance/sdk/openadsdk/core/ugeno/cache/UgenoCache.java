// Stand-in for an ad SDK internal not in the sources: the template cache.
package com.bytedance.sdk.openadsdk.core.ugeno.cache;

public class UgenoCache {
    private static final UgenoCache INSTANCE = new UgenoCache();

    public static UgenoCache getInstance() { return INSTANCE; }
    /** Nothing is cached here, so there is nothing to clear. */
    public void clear() {}
}
