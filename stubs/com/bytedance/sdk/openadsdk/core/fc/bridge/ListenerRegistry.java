package com.bytedance.sdk.openadsdk.core.fc.bridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ListenerRegistry {
    public interface Listener {
        boolean handle(int key, String payload, String method, String action, Object extra);
    }
}
