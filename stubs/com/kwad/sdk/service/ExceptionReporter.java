package com.kwad.sdk.service;

/** Stand-in for the SDK's exception gatherer (not in the sources). */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void gatherException(Throwable throwable) {
    }
}
