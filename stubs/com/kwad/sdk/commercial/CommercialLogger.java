package com.kwad.sdk.commercial;

import com.kwad.sdk.core.log.LogCenter;
import java.util.Random;

/**
 * Stand-in for the SDK's commercial (business event) logger: register() readies it for LogCenter; report() keeps an
 * event with its sampling ratio and writes it as JSON to LogCenter (no upload service here).
 */
public final class CommercialLogger {
    private static final String TAG = "CommercialLogger";
    private static final Random RANDOM = new Random();
    private static volatile boolean registered;

    private CommercialLogger() {
    }

    public static void register() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    /** Returns whether the event was kept (sampled in) and written. */
    public static boolean report(CommercialEventBuilder event) {
        if (event == null || RANDOM.nextDouble() >= event.getRatio()) {
            return false;
        }
        LogCenter.i(TAG, event.toJson().toString());
        return true;
    }
}
