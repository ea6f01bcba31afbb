package com.kwad.sdk.utils;

import android.hardware.SensorEventListener;

/** Stand-in for the SDK's shared sensor registry (not in the sources): the shake/rotate detectors register with it. */
public final class SensorHub {
    private static final SensorHub INSTANCE = new SensorHub();

    public static SensorHub getInstance() {
        return INSTANCE;
    }

    public void registerListener(int sensorType, int rate, SensorEventListener listener, FailCallback failCallback) {
    }

    public void unregisterListener(SensorEventListener listener) {
    }

    public interface FailCallback {
        void onFailed();
    }
}
