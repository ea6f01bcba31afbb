package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;

/** Stand-in for the SDK's main-thread block monitor (an engine not in the sources): takes its config, watches nothing. */
public final class BlockMonitor {
    private BlockMonitor() {
    }

    public static void init(MonitorConfig config) {
    }
}
