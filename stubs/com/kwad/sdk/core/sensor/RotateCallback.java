package com.kwad.sdk.core.sensor;

/** Stand-in for the SDK's rotate-detector callback (not in the sources). */
public interface RotateCallback {
    void onRotate(String result);

    void onSensorFailed();
}
