package com.kwad.sdk.core.adlog;

/** Stand-in for the SDK's ad-log retry flusher (not in the sources): AdLogQueue.scheduleFlush asks it to flush. */
public final class AdLogFlusher {
    private AdLogFlusher() {
    }

    public static void flush() {
    }
}
