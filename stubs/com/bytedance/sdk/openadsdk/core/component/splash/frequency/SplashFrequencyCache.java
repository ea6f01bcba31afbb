// Stand-in for an ad SDK internal not in the sources: the splash frequency cache.
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

public class SplashFrequencyCache {
    private static final SplashFrequencyCache INSTANCE = new SplashFrequencyCache();

    public static SplashFrequencyCache getInstance() { return INSTANCE; }
    /** Nothing is cached here, so there is nothing to clear. */
    public void clear() {}
}
