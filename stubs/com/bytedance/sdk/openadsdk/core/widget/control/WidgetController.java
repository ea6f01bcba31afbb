package com.bytedance.sdk.openadsdk.core.widget.control;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class WidgetController {
    public void toggleAutoPlay(Object p0) {}
    public void resumeAutoPlay(Object p0) {}
    public void disableInfinite() {}
    public void enableInfinite(Object p0) {}
    public void pauseAutoPlay(Object p0) {}
}
