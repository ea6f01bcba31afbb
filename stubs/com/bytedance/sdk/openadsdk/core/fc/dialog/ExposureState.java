// Stand-in for the ad SDK's exposure flags (not in the sources): whether a download guard's action ran and was
// handled, and whether a splash exposure waits to be sent.
package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class ExposureState {
    public static volatile boolean actionTriggered;
    public static volatile boolean actionHandled;
    public static volatile boolean pending;
    public static volatile boolean dialogConfirmed;
    public static volatile boolean forceExposed;
}
