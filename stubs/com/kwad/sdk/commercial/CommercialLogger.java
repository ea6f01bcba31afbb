package com.kwad.sdk.commercial;

/** Stand-in for the SDK's commercial (business event) logger: register() readies it for LogCenter; no upload service here. */
public final class CommercialLogger {
    private static volatile boolean registered;

    private CommercialLogger() {
    }

    public static void register() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
