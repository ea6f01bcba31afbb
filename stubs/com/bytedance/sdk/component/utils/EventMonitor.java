// Stand-in for the ad SDK's internal EventMonitor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class EventMonitor {
    public EventMonitor() {}

    public EventMonitor(android.content.Context context, int type, Object config) {}

    public boolean start(int i) { return false; }
    public void stop(int i) {}
    public void setListener(com.bytedance.sdk.component.utils.EventMonitor.Listener listener) {}

    public static class Listener {
        public void onEvent() {}
    }
}
