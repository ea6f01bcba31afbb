// Stand-in for the ad SDK's internal BridgeRegistry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.bridge.registry;

import com.bytedance.sdk.component.bind.runtime.api.BindHandler;

public class BridgeRegistry {
    private static final BridgeRegistry INSTANCE = new BridgeRegistry();
    public static BridgeRegistry getInstance() { return INSTANCE; }
    public void register(String string, BindHandler endCardController) {}

    public static class EndCardController {
    }
}
