package com.kwad.sdk.core.sensor;

/** Stand-in for the SDK's shake-detector callback (not in the sources). */
public interface ShakeCallback {
    void onShake(double acceleration);

    void onSensorFailed();
}
