package com.kwad.sdk.core.log;

/** Stand-in for the SDK's log settings: debug logging (verbose/debug lines, stack traces, call sites) is off in a release build. */
public final class LogConfig {
    public static boolean debugMode = false;

    private LogConfig() {
    }
}
