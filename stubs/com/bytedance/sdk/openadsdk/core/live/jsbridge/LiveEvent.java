// Stand-in for an internal class of the ad SDK (its code is not in the sources): an event the live plug-in is handed.
package com.bytedance.sdk.openadsdk.core.live.jsbridge;

public class LiveEvent {
    /** Hears the plug-in's answer to the event. */
    public void onCallback(Object result) {}
}
