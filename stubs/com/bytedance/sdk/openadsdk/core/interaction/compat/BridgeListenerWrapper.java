// Stand-in for an ad SDK internal not in the sources: wraps a bridge event listener for plug-ins that predate
// the value-set protocol.
package com.bytedance.sdk.openadsdk.core.interaction.compat;

import com.bytedance.sdk.openadsdk.core.interaction.bridge.event.BridgeEventListener;

public class BridgeListenerWrapper {
    private final BridgeEventListener listener;
    public BridgeListenerWrapper(BridgeEventListener listener) { this.listener = listener; }
}
