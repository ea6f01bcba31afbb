// Stand-in for an ad SDK internal not in the sources: counts ad shows in this process.
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicInteger;

public class AdShowTracker {
    private static final AtomicInteger SHOWS = new AtomicInteger();

    public static void onShow() { SHOWS.incrementAndGet(); }
    public static int getShowCount() { return SHOWS.get(); }
}
