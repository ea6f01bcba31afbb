package com.kwad.sdk.core.sensor;

/** Stand-in for the SDK's shake-detector callback (not in the sources): a shake, and a sensor failure (ignored by
 * default). */
public interface ShakeCallback {
    void onShake(double acceleration);

    default void onSensorFailed() {
    }
}
