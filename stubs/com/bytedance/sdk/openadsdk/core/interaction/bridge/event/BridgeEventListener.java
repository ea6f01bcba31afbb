// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.interaction.bridge.event;

public class BridgeEventListener {
    public boolean onEvent(int eventType, String channel, String component, String action, Object data) { return false; }
}
