package com.reyun.solar.engine;

/** Stand-in for the SolarEngine attribution SDK (outside code, not available here): the init callback (0 is success). */
public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
